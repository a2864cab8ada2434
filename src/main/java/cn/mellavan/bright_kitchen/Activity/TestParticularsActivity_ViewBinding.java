/*
 * Connects TestParticularsActivity to its inflated views. The constructor looks up the title bar,
 * the two question texts, six option text views and four marker views by id in source, and stores
 * each in the matching field. It also routes clicks on the title bar's left area to the activity's
 * onClick. unbind reverses every assignment, detaches the listener and clears target, so it may
 * run only once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class TestParticularsActivity_ViewBinding<T extends TestParticularsActivity> implements Unbinder {
  protected T target;

  /**
   * This holds the clickable title-bar view, the same one stored in ccwbCommonTitleBarLayoutLeft,
   * so unbind can remove its listener.
   */
  private View view2131756216;

  @UiThread
  public TestParticularsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View. It serves as the field value after castView
    // checks that it is a LinearLayout, and also as the click source.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, and then reach
    // target.onClick, where the id switch decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // not a TextView. So particularsIv1 to particularsIv4 must be TextViews in the layout even
    // though the activity only sets their backgrounds.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.testParticularsTv1 = Utils.findRequiredViewAsType(source, R.id.test_particulars_tv1, "field 'testParticularsTv1'", TextView.class);
    target.testParticularsTv2 = Utils.findRequiredViewAsType(source, R.id.test_particulars_tv2, "field 'testParticularsTv2'", TextView.class);
    target.particularsTv1 = Utils.findRequiredViewAsType(source, R.id.particulars_tv1, "field 'particularsTv1'", TextView.class);
    target.particularsTv2 = Utils.findRequiredViewAsType(source, R.id.particulars_tv2, "field 'particularsTv2'", TextView.class);
    target.particularsTv3 = Utils.findRequiredViewAsType(source, R.id.particulars_tv3, "field 'particularsTv3'", TextView.class);
    target.particularsTv4 = Utils.findRequiredViewAsType(source, R.id.particulars_tv4, "field 'particularsTv4'", TextView.class);
    target.particularsTv5 = Utils.findRequiredViewAsType(source, R.id.particulars_tv5, "field 'particularsTv5'", TextView.class);
    target.particularsTv6 = Utils.findRequiredViewAsType(source, R.id.particulars_tv6, "field 'particularsTv6'", TextView.class);
    target.particularsIv1 = Utils.findRequiredViewAsType(source, R.id.particulars_iv1, "field 'particularsIv1'", TextView.class);
    target.particularsIv2 = Utils.findRequiredViewAsType(source, R.id.particulars_iv2, "field 'particularsIv2'", TextView.class);
    target.particularsIv3 = Utils.findRequiredViewAsType(source, R.id.particulars_iv3, "field 'particularsIv3'", TextView.class);
    target.particularsIv4 = Utils.findRequiredViewAsType(source, R.id.particulars_iv4, "field 'particularsIv4'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind: target is nulled at the end, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field releases the views; the activity must not touch these fields
    // after unbind.
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.testParticularsTv1 = null;
    target.testParticularsTv2 = null;
    target.particularsTv1 = null;
    target.particularsTv2 = null;
    target.particularsTv3 = null;
    target.particularsTv4 = null;
    target.particularsTv5 = null;
    target.particularsTv6 = null;
    target.particularsIv1 = null;
    target.particularsIv2 = null;
    target.particularsIv3 = null;
    target.particularsIv4 = null;

    // Detaches the title-bar click listener so the released views can no longer call onClick on
    // the activity.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;

    this.target = null;
  }
}
