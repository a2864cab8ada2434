/*
 * Constructing it with the activity and its root view finds each required view under source and
 * writes eighteen of them into the activity's fields. Ten views get click listeners that all call
 * target.onClick with the clicked view, so one method tells them apart by id. Five of the
 * clickable views are also fields; the other five are held only here. unbind, called once after
 * construction, nulls the eighteen fields, detaches the ten listeners and drops the target; a
 * second call throws IllegalStateException.
 */
package cn.mellavan.bright_kitchen.Activity;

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

/** Binds StoreUpholdActivity's views and routes their clicks through a debouncing listener. */
public class StoreUpholdActivity_ViewBinding<T extends StoreUpholdActivity> implements Unbinder {
  /**
   * Null after unbind, which checks it to refuse a second call.
   */
  protected T target;

  /**
   * These ten fields keep the clickable views only so unbind can detach their listeners. Their
   * order here differs from the order of binding, and the constructor shows which view each one
   * holds; for example, view2131760003 holds org_tv.
   */
  private View view2131760000;
  private View view2131760001;
  private View view2131760002;
  private View view2131760003;
  private View view2131760004;
  private View view2131760005;
  private View view2131760006;
  private View view2131760007;
  private View view2131760008;
  private View view2131760009;

  @UiThread
  public StoreUpholdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the quoted
    // text; castView then checks the view's type before it is stored.
    view = Utils.findRequiredView(source, R.id.org_tv, "field 'orgTv' and method 'onClick'");
    target.orgTv = Utils.castView(view, R.id.org_tv, "field 'orgTv'", TextView.class);
    view2131760003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Address, its right-hand icon and business category are fields only.
    target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.store_address_tv, "field 'mStoreAddressTv'", TextView.class);
    target.orgTvRight = Utils.findRequiredViewAsType(source, R.id.org_tv_right, "field 'orgTvRight'", ImageView.class);
    target.businessCategoryTv = Utils.findRequiredViewAsType(source, R.id.business_category_tv, "field 'businessCategoryTv'", TextView.class);
    // The manager type view gets both a field and a listener, and is stored as view2131760007.
    view = Utils.findRequiredView(source, R.id.info_sc_managertype_tv, "field 'infoScManagertypeTv' and method 'onClick'");
    target.infoScManagertypeTv = Utils.castView(view, R.id.info_sc_managertype_tv, "field 'infoScManagertypeTv'", TextView.class);
    view2131760007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoScShopaddrTv = Utils.findRequiredViewAsType(source, R.id.info_sc_shopaddr_tv, "field 'infoScShopaddrTv'", TextView.class);
    // The business hours view is bound as a TextView and takes clicks like a button.
    view = Utils.findRequiredView(source, R.id.store_uphold_businesshours_edit, "field 'storeUpholdBusinesshoursEdit' and method 'onClick'");
    target.storeUpholdBusinesshoursEdit = Utils.castView(view, R.id.store_uphold_businesshours_edit, "field 'storeUpholdBusinesshoursEdit'", TextView.class);
    view2131760009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The introduction is an EditText and gets no listener.
    target.storeUpholdIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.store_uphold_introduce_edit, "field 'storeUpholdIntroduceEdit'", EditText.class);
    // The four filter views here get fields but no listeners.
    target.filterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filterTabLayout'", TabLayout.class);
    target.areaFilterList = Utils.findRequiredViewAsType(source, R.id.area_filter_list, "field 'areaFilterList'", RecyclerView.class);
    target.areaFilterLayout = Utils.findRequiredViewAsType(source, R.id.area_filter_layout, "field 'areaFilterLayout'", LinearLayout.class);
    target.areaFilterResult = Utils.findRequiredViewAsType(source, R.id.area_filter_result, "field 'areaFilterResult'", LinearLayout.class);
    // sure_tv gets a field and a listener.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131760006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating filter layout is a RelativeLayout that takes clicks, stored as view2131760004.
    view = Utils.findRequiredView(source, R.id.filter_floating_layout, "field 'filterFloatingLayout' and method 'onClick'");
    target.filterFloatingLayout = Utils.castView(view, R.id.filter_floating_layout, "field 'filterFloatingLayout'", RelativeLayout.class);
    view2131760004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are fields only.
    target.scaleOperationTv = Utils.findRequiredViewAsType(source, R.id.scale_operation_tv, "field 'scaleOperationTv'", TextView.class);
    target.scaleOperationLl = Utils.findRequiredViewAsType(source, R.id.scale_operation_ll, "field 'scaleOperationLl'", LinearLayout.class);
    target.qylx_layout = Utils.findRequiredViewAsType(source, R.id.qylx_layout, "field 'qylx_layout'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // From here on, each view gets a listener but no field is set on the activity, so unbind
    // reaches it only through the view fields of this class.
    view = Utils.findRequiredView(source, R.id.info_sc_tv_1, "method 'onClick'");
    view2131760000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loca, "method 'onClick'");
    view2131760001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_sc_tv_3, "method 'onClick'");
    view2131760002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_path, "method 'onClick'");
    view2131760005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_sc_tv_type, "method 'onClick'");
    view2131760008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then listeners are removed through the stored views, which stay
    // reachable even where the activity had no field for them.
    target.orgTv = null;
    target.mStoreAddressTv = null;
    target.orgTvRight = null;
    target.businessCategoryTv = null;
    target.infoScManagertypeTv = null;
    target.infoScShopaddrTv = null;
    target.storeUpholdBusinesshoursEdit = null;
    target.storeUpholdIntroduceEdit = null;
    target.filterTabLayout = null;
    target.areaFilterList = null;
    target.areaFilterLayout = null;
    target.areaFilterResult = null;
    target.sureTv = null;
    target.filterFloatingLayout = null;
    target.scaleOperationTv = null;
    target.scaleOperationLl = null;
    target.qylx_layout = null;
    target.textView4 = null;

    // Each listener is removed before its reference is dropped; after these ten pairs no bound
    // view keeps a listener that calls the activity.
    view2131760000.setOnClickListener(null);
    view2131760000 = null;
    view2131760001.setOnClickListener(null);
    view2131760001 = null;
    view2131760002.setOnClickListener(null);
    view2131760002 = null;
    view2131760003.setOnClickListener(null);
    view2131760003 = null;
    view2131760004.setOnClickListener(null);
    view2131760004 = null;
    view2131760005.setOnClickListener(null);
    view2131760005 = null;
    view2131760006.setOnClickListener(null);
    view2131760006 = null;
    view2131760007.setOnClickListener(null);
    view2131760007 = null;
    view2131760008.setOnClickListener(null);
    view2131760008 = null;
    view2131760009.setOnClickListener(null);
    view2131760009 = null;

    // Dropping the target makes any later unbind throw.
    this.target = null;
  }
}
