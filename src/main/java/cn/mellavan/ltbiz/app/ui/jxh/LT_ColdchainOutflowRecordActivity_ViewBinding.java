/*
 * Connects the outflow record screen's views to fields of the target activity and sends clicks on
 * six views to the target's single onClick(View) method. The constructor looks up each view by
 * resource id under the given root, casts it to the field's type and, for clickable views,
 * installs a listener and keeps the view in a private field. unbind() reverses all of this. It
 * clears the target's fields, detaches every stored listener and drops the target, so it may run
 * only once per binding.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Bounding T by the activity lets the same binding fill in a subclass of that activity, because
 * every field it assigns is declared on the activity.
 */
public class LT_ColdchainOutflowRecordActivity_ViewBinding<T extends LT_ColdchainOutflowRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings were
   * already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the view itself is also reachable through
   * the target's field, which unbind clears separately.
   */
  private View lclkView;

  private View provinceView;

  private View jydhView;

  private View codeSearchView;

  private View commitTextView;

  private View lcrqBtnView;

  @UiThread
  public LT_ColdchainOutflowRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Both finds and casts the view; a missing id or a view of another type throws an exception
    // whose message quotes the description string, so a layout change fails here rather than later
    // in the activity.
    target.food_outflow_record_code = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_code, "field 'food_outflow_record_code'", EditText.class);
    target.food_outflow_record_name = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_name, "field 'food_outflow_record_name'", TextView.class);
    target.food_outflow_record_pc = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_pc, "field 'food_outflow_record_pc'", EditText.class);
    target.food_outflow_record_weight = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_weight, "field 'food_outflow_record_weight'", EditText.class);
    target.food_outflow_record_lcqy = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_lcqy, "field 'food_outflow_record_lcqy'", EditText.class);
    target.food_outflow_record_qxqy = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_qxqy, "field 'food_outflow_record_qxqy'", EditText.class);
    target.food_outflow_record_lclkqy = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_lclkqy, "field 'food_outflow_record_lclkqy'", TextView.class);
    target.food_outflow_record_qxlkqy = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_qxlkqy, "field 'food_outflow_record_qxlkqy'", EditText.class);
    target.food_outflow_record_lcqyno = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_lcqyno, "field 'food_outflow_record_lcqyno'", EditText.class);
    target.food_outflow_record_ssqy = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_ssqy, "field 'food_outflow_record_ssqy'", EditText.class);
    target.food_outflow_record_qxlk = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_qxlk, "field 'food_outflow_record_qxlk'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    View view = Utils.findRequiredView(source, R.id.food_outflow_record_lclk, "field 'food_outflow_record_lclk' and method 'onClick'");
    target.food_outflow_record_lclk = Utils.castView(view, R.id.food_outflow_record_lclk, "field 'food_outflow_record_lclk'", TextView.class);
    lclkView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap on this view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target method, so onClick must tell the views apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    target.food_outflow_record_lcrq = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_lcrq, "field 'food_outflow_record_lcrq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.food_outflow_record_province, "field 'food_outflow_record_province' and method 'onClick'");
    target.food_outflow_record_province = Utils.castView(view, R.id.food_outflow_record_province, "field 'food_outflow_record_province'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_outflow_record_jydh, "field 'food_outflow_record_jydh' and method 'onClick'");
    target.food_outflow_record_jydh = Utils.castView(view, R.id.food_outflow_record_jydh, "field 'food_outflow_record_jydh'", TextView.class);
    jydhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.food_outflow_record_code_search, "field 'food_outflow_record_code_search' and method 'onClick'");
    target.food_outflow_record_code_search = Utils.castView(view, R.id.food_outflow_record_code_search, "field 'food_outflow_record_code_search'", TextView.class);
    codeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_outflow_record_commit_text, "field 'food_outflow_record_commit_text' and method 'onClick'");
    target.food_outflow_record_commit_text = Utils.castView(view, R.id.food_outflow_record_commit_text, "field 'food_outflow_record_commit_text'", TextView.class);
    commitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_outflow_record_xhrq = Utils.findRequiredViewAsType(source, R.id.food_outflow_record_xhrq, "field 'food_outflow_record_xhrq'", TextView.class);
    target.zj_xdjl_rv = Utils.findRequiredViewAsType(source, R.id.zj_xdjl_rv, "field 'zj_xdjl_rv'", RecyclerView.class);
    target.food_lt_edt_xdjl = Utils.findRequiredViewAsType(source, R.id.food_lt_edt_xdjl, "field 'food_lt_edt_xdjl'", EditText.class);
    // This button has no field on the target; only its click is bound, so lcrqBtnView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.food_outflow_record_lcrq_btn, "method 'onClick'");
    lcrqBtnView = view;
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
    // A second unbind, or one after a failed construction, ends here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing each field stops the activity from holding views after its layout is gone. Later
    // code that reads these fields sees null.
    target.food_outflow_record_code = null;
    target.food_outflow_record_name = null;
    target.food_outflow_record_pc = null;
    target.food_outflow_record_weight = null;
    target.food_outflow_record_lcqy = null;
    target.food_outflow_record_qxqy = null;
    target.food_outflow_record_lclkqy = null;
    target.food_outflow_record_qxlkqy = null;
    target.food_outflow_record_lcqyno = null;
    target.food_outflow_record_ssqy = null;
    target.food_outflow_record_qxlk = null;
    target.food_outflow_record_lclk = null;
    target.food_outflow_record_lcrq = null;
    target.food_outflow_record_province = null;
    target.food_outflow_record_jydh = null;
    target.ccwb_common_title_bar_tv_title = null;
    target.food_outflow_record_code_search = null;
    target.food_outflow_record_commit_text = null;
    target.food_outflow_record_xhrq = null;
    target.zj_xdjl_rv = null;
    target.food_lt_edt_xdjl = null;

    // Each listener captures the target, so a view that kept its listener would keep the activity
    // reachable; removing them breaks that link.
    lclkView.setOnClickListener(null);
    lclkView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    jydhView.setOnClickListener(null);
    jydhView = null;
    codeSearchView.setOnClickListener(null);
    codeSearchView = null;
    commitTextView.setOnClickListener(null);
    commitTextView = null;
    lcrqBtnView.setOnClickListener(null);
    lcrqBtnView = null;

    // Cleared last so the check above treats any later call as a repeat.
    this.target = null;
  }
}
