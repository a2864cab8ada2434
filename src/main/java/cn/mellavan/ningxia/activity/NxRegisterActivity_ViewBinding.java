/*
 * Binds the registration screen's title, input fields, organisation pickers, area filter panel and
 * location control to NxRegisterActivity through Butter Knife. Seven views send their clicks to
 * the activity's single onClick method: ed_regist_jyyt, the three organisation text views, the
 * floating filter layout, sure_tv and tv_loca. onClick must tell them apart by view id. The
 * constructor runs on the UI thread against an inflated layout. unbind undoes it exactly once,
 * nulling the fields and then detaching each listener it added.
 */
package cn.mellavan.ningxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class NxRegisterActivity_ViewBinding<T extends NxRegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * Each of these seven private references holds a clickable view, so unbind can remove that
   * view's listener after the matching target field, if any, has been nulled.
   */
  private View edRegistJyytView;

  private View orgTvView;

  private View orgTv2View;

  private View orgTv3View;

  private View filterFloatingLayoutView;

  private View sureTvView;

  /**
   * tv_loca has no field on the activity, so this reference is the only handle to that view and
   * the only way to detach its listener later.
   */
  private View tvLocaView;

  @UiThread
  public NxRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the named class. A layout change that drops or retypes one of these ids therefore fails
    // at bind time, not later as a null field.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.edRegistEntname = Utils.findRequiredViewAsType(source, R.id.ed_regist_entname, "field 'edRegistEntname'", EditText.class);
    target.edRegistRegcode = Utils.findRequiredViewAsType(source, R.id.ed_regist_regcode, "field 'edRegistRegcode'", EditText.class);
    target.ed_regist_lxr = Utils.findRequiredViewAsType(source, R.id.ed_regist_lxr, "field 'ed_regist_lxr'", EditText.class);
    target.tvRegistPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_regist_phone_tv, "field 'tvRegistPhoneTv'", EditText.class);
    target.edRegistAddr = Utils.findRequiredViewAsType(source, R.id.ed_regist_addr, "field 'edRegistAddr'", EditText.class);
    // A clickable view is looked up once untyped and then cast for the field, so the listener and
    // the field always refer to the same view object.
    view = Utils.findRequiredView(source, R.id.ed_regist_jyyt, "field 'ed_regist_jyyt' and method 'onClick'");
    target.ed_regist_jyyt = Utils.castView(view, R.id.ed_regist_jyyt, "field 'ed_regist_jyyt'", TextView.class);
    edRegistJyytView = view;
    // Each listener forwards the clicked view to target.onClick. The debouncing base class drops a
    // repeat click that comes before the previous one is released on the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_tv, "field 'orgTv' and method 'onClick'");
    target.orgTv = Utils.castView(view, R.id.org_tv, "field 'orgTv'", TextView.class);
    orgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_tv_2, "field 'orgTv2' and method 'onClick'");
    target.orgTv2 = Utils.castView(view, R.id.org_tv_2, "field 'orgTv2'", TextView.class);
    orgTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_tv_3, "field 'orgTv3' and method 'onClick'");
    target.orgTv3 = Utils.castView(view, R.id.org_tv_3, "field 'orgTv3'", TextView.class);
    orgTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegistPass = Utils.findRequiredViewAsType(source, R.id.tv_regist_pass, "field 'tvRegistPass'", TextView.class);
    target.edRegistPass = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass, "field 'edRegistPass'", EditText.class);
    target.edRegistPassAgain = Utils.findRequiredViewAsType(source, R.id.ed_regist_pass_again, "field 'edRegistPassAgain'", EditText.class);
    // btnRegist is bound only as a field with no click handler, so any listener on it has to be
    // set by the activity itself.
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", MaterialRippleLayout.class);
    target.filterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filterTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_floating_layout, "field 'filterFloatingLayout' and method 'onClick'");
    target.filterFloatingLayout = Utils.castView(view, R.id.filter_floating_layout, "field 'filterFloatingLayout'", RelativeLayout.class);
    filterFloatingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaFilterResult = Utils.findRequiredViewAsType(source, R.id.area_filter_result, "field 'areaFilterResult'", LinearLayout.class);
    target.areaFilterList = Utils.findRequiredViewAsType(source, R.id.area_filter_list, "field 'areaFilterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // button_submit likewise gets a field but no listener from this binding.
    target.button_submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'button_submit'", TextView.class);
    target.regist_ll3 = Utils.findRequiredViewAsType(source, R.id.regist_ll3, "field 'regist_ll3'", LinearLayout.class);
    target.regist_ll4 = Utils.findRequiredViewAsType(source, R.id.regist_ll4, "field 'regist_ll4'", LinearLayout.class);
    target.tv_btn_code_ocr = Utils.findRequiredViewAsType(source, R.id.tv_btn_code_ocr, "field 'tv_btn_code_ocr'", ImageView.class);
    target.tv_regist_lng = Utils.findRequiredViewAsType(source, R.id.tv_regist_lng, "field 'tv_regist_lng'", TextView.class);
    target.tv_regist_lat = Utils.findRequiredViewAsType(source, R.id.tv_regist_lat, "field 'tv_regist_lat'", TextView.class);
    target.foodScLoginEdtIv = Utils.findRequiredViewAsType(source, R.id.food_sc_login_edt_iv, "field 'foodScLoginEdtIv'", EditText.class);
    target.pwd_tip = Utils.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwd_tip'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", LinearLayout.class);
    target.foodLoginImageCode = Utils.findRequiredViewAsType(source, R.id.food_login_image_code, "field 'foodLoginImageCode'", ImageView.class);
    // The description names only the method because no field receives this view; it shares the
    // same onClick as the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_loca, "method 'onClick'");
    tvLocaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently succeeding, because target is set to null at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops the activity from holding the view tree once unbound.
    target.ccwbCommonTitleBarTvTitle = null;
    target.edRegistEntname = null;
    target.edRegistRegcode = null;
    target.ed_regist_lxr = null;
    target.tvRegistPhoneTv = null;
    target.edRegistAddr = null;
    target.ed_regist_jyyt = null;
    target.orgTv = null;
    target.orgTv2 = null;
    target.orgTv3 = null;
    target.tvRegistPass = null;
    target.edRegistPass = null;
    target.edRegistPassAgain = null;
    target.btnRegist = null;
    target.filterTabLayout = null;
    target.filterFloatingLayout = null;
    target.areaFilterResult = null;
    target.areaFilterList = null;
    target.sureTv = null;
    target.button_submit = null;
    target.regist_ll3 = null;
    target.regist_ll4 = null;
    target.tv_btn_code_ocr = null;
    target.tv_regist_lng = null;
    target.tv_regist_lat = null;
    target.foodScLoginEdtIv = null;
    target.pwd_tip = null;
    target.imgCheck = null;
    target.foodLoginImageCode = null;

    // These private references, not the already-nulled fields, are what still point at the
    // clickable views. Each anonymous listener captures target, so leaving one attached would keep
    // the activity reachable from its view.
    edRegistJyytView.setOnClickListener(null);
    edRegistJyytView = null;
    orgTvView.setOnClickListener(null);
    orgTvView = null;
    orgTv2View.setOnClickListener(null);
    orgTv2View = null;
    orgTv3View.setOnClickListener(null);
    orgTv3View = null;
    filterFloatingLayoutView.setOnClickListener(null);
    filterFloatingLayoutView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    tvLocaView.setOnClickListener(null);
    tvLocaView = null;

    // Cleared last, so the null check at the top detects any later call.
    this.target = null;
  }
}
