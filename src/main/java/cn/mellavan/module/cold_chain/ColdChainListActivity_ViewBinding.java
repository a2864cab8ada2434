/*
 * Wires ColdChainListActivity to its layout. The constructor looks up each required view in
 * source, casts it into the matching target field, and sends clicks on the back area, the search
 * button and the scan image to target.onViewClicked. unbind() may run only once after binding: it
 * clears the fields and listeners, and a second call throws.
 */
package cn.mellavan.module.cold_chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and click handlers of ColdChainListActivity into its fields. It keeps the three
 * clickable views so unbind() can remove their listeners later.
 */
public class ColdChainListActivity_ViewBinding<T extends ColdChainListActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; a null here marks the binding as already
   * cleared.
   */
  protected T target;

  private View includeBackView;

  private View searchBtnView;

  /**
   * The scan image has no field on the target; this reference exists only so unbind can detach its
   * listener.
   */
  private View zxingView;

  @UiThread
  public ColdChainListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source, so a
    // layout that lacks the view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'includeBack' and method 'onViewClicked'");
    target.includeBack = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'includeBack'", LinearLayout.class);
    includeBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. All three listeners
    // pass their view to the same onViewClicked, which has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'includeTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.queryRegisterSearchEdt = Utils.findRequiredViewAsType(source, R.id.query_register_search_edt, "field 'queryRegisterSearchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_first_zxing_img, "method 'onViewClicked'");
    zxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before anything is cleared, so a second unbind throws without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.includeBack = null;
    target.includeTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.queryRegisterSearchEdt = null;
    target.searchBtn = null;

    // Detaching the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through its views.
    includeBackView.setOnClickListener(null);
    includeBackView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    zxingView.setOnClickListener(null);
    zxingView = null;

    this.target = null;
  }
}
