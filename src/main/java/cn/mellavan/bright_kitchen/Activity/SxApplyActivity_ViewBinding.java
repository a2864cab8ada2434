/*
 * Binds the views of SxApplyActivity's layout into the activity's fields. Clicks on sx_org,
 * sx_end, sx_start, the four image views, sx_apply, filter_floating_layout, sure_tv and dzzz_iv go
 * to the activity's single onClick. The constructor resolves every view from source and stores it
 * on target, and also keeps each clicked view in a private field. unbind later nulls every target
 * field, detaches those listeners and clears target, so it can run only once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class SxApplyActivity_ViewBinding<T extends SxApplyActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind nulls it, and the guard there relies on that.
   */
  protected T target;

  /**
   * Each private View field holds one view with a click listener so unbind can detach it; it plays
   * no other part.
   */
  private View view2131757967;

  private View view2131757965;

  private View view2131757964;

  private View view2131757968;

  private View view2131757969;

  private View view2131757970;

  private View view2131757971;

  private View view2131757974;

  private View view2131755938;

  private View view2131755946;

  private View view2131757956;

  /**
   * Must run on the UI thread. target is final because each anonymous listener captures it. Any
   * missing view or wrong class makes the Utils lookups throw IllegalStateException naming the
   * field, so the activity fails at bind time instead of holding a null field.
   */
  @UiThread
  public SxApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once untyped,
    // cast for the field, then kept for unbind.
    View view;
    // Plain lookups: these fields get no listener, so nothing extra is stored for unbind.
    target.mCcwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.mCcwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'mCcwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbar_right_btn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbar_right_btn'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    // When both a field and a method are bound, the description string names both, so a missing
    // view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.sx_org, "field 'orgTv' and method 'onClick'");
    target.orgTv = Utils.castView(view, R.id.sx_org, "field 'orgTv'", TextView.class);
    view2131757967 = view;
    // DebouncingOnClickListener ignores a click that arrives before the last debounced click is
    // re-enabled on the next frame, and this gate is shared by all listeners here, so quick taps
    // on two views deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick, which must branch on the clicked view.
        target.onClick(p0);
      }
    });
    target.sx_name = Utils.findRequiredViewAsType(source, R.id.sx_name, "field 'sx_name'", EditText.class);
    target.sx_addr = Utils.findRequiredViewAsType(source, R.id.sx_addr, "field 'sx_addr'", EditText.class);
    target.sx_phone = Utils.findRequiredViewAsType(source, R.id.sx_phone, "field 'sx_phone'", EditText.class);
    target.sx_sfz = Utils.findRequiredViewAsType(source, R.id.sx_sfz, "field 'sx_sfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sx_end, "field 'sx_end' and method 'onClick'");
    target.sx_end = Utils.castView(view, R.id.sx_end, "field 'sx_end'", TextView.class);
    view2131757965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sx_start, "field 'sx_start' and method 'onClick'");
    target.sx_start = Utils.castView(view, R.id.sx_start, "field 'sx_start'", TextView.class);
    view2131757964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Spinners and check boxes get no listener from this binder; they are only looked up and
    // typed.
    target.sx_yxq = Utils.findRequiredViewAsType(source, R.id.sx_yxq, "field 'sx_yxq'", Spinner.class);
    target.sx_sex = Utils.findRequiredViewAsType(source, R.id.sx_sex, "field 'sx_sex'", Spinner.class);
    target.sx_xs = Utils.findRequiredViewAsType(source, R.id.sx_xs, "field 'sx_xs'", CheckBox.class);
    target.sx_zs = Utils.findRequiredViewAsType(source, R.id.sx_zs, "field 'sx_zs'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sfzzm_iv, "field 'sfzzm_iv' and method 'onClick'");
    target.sfzzm_iv = Utils.castView(view, R.id.sfzzm_iv, "field 'sfzzm_iv'", ImageView.class);
    view2131757968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfzfm_iv, "field 'sfzfm_iv' and method 'onClick'");
    target.sfzfm_iv = Utils.castView(view, R.id.sfzfm_iv, "field 'sfzfm_iv'", ImageView.class);
    view2131757969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zpz_iv, "field 'zpz_iv' and method 'onClick'");
    target.zpz_iv = Utils.castView(view, R.id.zpz_iv, "field 'zpz_iv'", ImageView.class);
    view2131757970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grqm_iv, "field 'grqm_iv' and method 'onClick'");
    target.grqm_iv = Utils.castView(view, R.id.grqm_iv, "field 'grqm_iv'", ImageView.class);
    view2131757971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sx_apply, "field 'sx_apply' and method 'onClick'");
    target.sx_apply = Utils.castView(view, R.id.sx_apply, "field 'sx_apply'", Button.class);
    view2131757974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating filter layer is clickable itself, so a click on that layer reaches onClick like
    // a button click.
    view = Utils.findRequiredView(source, R.id.filter_floating_layout, "field 'filterFloatingLayout' and method 'onClick'");
    target.filterFloatingLayout = Utils.castView(view, R.id.filter_floating_layout, "field 'filterFloatingLayout'", RelativeLayout.class);
    view2131755938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The filter panel's inner views are only looked up; sure_tv below is the one clicked view
    // among them.
    target.areaFilterLayout = Utils.findRequiredViewAsType(source, R.id.area_filter_layout, "field 'areaFilterLayout'", LinearLayout.class);
    target.filterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filterTabLayout'", TabLayout.class);
    target.areaFilterResult = Utils.findRequiredViewAsType(source, R.id.area_filter_result, "field 'areaFilterResult'", LinearLayout.class);
    target.areaFilterList = Utils.findRequiredViewAsType(source, R.id.area_filter_list, "field 'areaFilterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131755946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reason and dzzz containers are bound as plain layouts; only dzzz_iv inside them gets a
    // listener.
    target.layout_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layout_reason'", LinearLayout.class);
    target.sx_reason = Utils.findRequiredViewAsType(source, R.id.sx_reason, "field 'sx_reason'", TextView.class);
    target.layout_dzzz = Utils.findRequiredViewAsType(source, R.id.layout_dzzz, "field 'layout_dzzz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dzzz_iv, "field 'dzzz_iv' and method 'onClick'");
    target.dzzz_iv = Utils.castView(view, R.id.dzzz_iv, "field 'dzzz_iv'", ImageView.class);
    view2131757956 = view;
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
    // Because target is cleared at the end, a second unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.mCcwbCommonTitleBarLayoutLeft = null;
    target.mCcwbCommonTitleBarTvTitle = null;
    target.toolbar_right_btn = null;
    target.titlebar = null;
    target.orgTv = null;
    target.sx_name = null;
    target.sx_addr = null;
    target.sx_phone = null;
    target.sx_sfz = null;
    target.sx_end = null;
    target.sx_start = null;
    target.sx_yxq = null;
    target.sx_sex = null;
    target.sx_xs = null;
    target.sx_zs = null;
    target.sfzzm_iv = null;
    target.sfzfm_iv = null;
    target.zpz_iv = null;
    target.grqm_iv = null;
    target.sx_apply = null;
    target.filterFloatingLayout = null;
    target.areaFilterLayout = null;
    target.filterTabLayout = null;
    target.areaFilterResult = null;
    target.areaFilterList = null;
    target.sureTv = null;
    target.layout_reason = null;
    target.sx_reason = null;
    target.layout_dzzz = null;
    target.dzzz_iv = null;

    // Each listener captures target, so detaching it breaks the link from the views back to the
    // activity.
    view2131757967.setOnClickListener(null);
    view2131757967 = null;
    view2131757965.setOnClickListener(null);
    view2131757965 = null;
    view2131757964.setOnClickListener(null);
    view2131757964 = null;
    view2131757968.setOnClickListener(null);
    view2131757968 = null;
    view2131757969.setOnClickListener(null);
    view2131757969 = null;
    view2131757970.setOnClickListener(null);
    view2131757970 = null;
    view2131757971.setOnClickListener(null);
    view2131757971 = null;
    view2131757974.setOnClickListener(null);
    view2131757974 = null;
    view2131755938.setOnClickListener(null);
    view2131755938 = null;
    view2131755946.setOnClickListener(null);
    view2131755946 = null;
    view2131757956.setOnClickListener(null);
    view2131757956 = null;

    // Set last so the guard at the top can detect a repeated call.
    this.target = null;
  }
}
