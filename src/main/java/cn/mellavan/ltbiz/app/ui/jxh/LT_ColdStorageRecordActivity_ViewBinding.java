/*
 * Connects LT_ColdStorageRecordActivity to its layout. The constructor finds each view by id under
 * a root view, stores it in the activity's fields, and routes clicks on seven of those views to
 * the activity's single onClick(View). unbind() undoes this by clearing those fields and removing
 * the listeners, and it may run only once; a second call throws. Each view that has a listener is
 * also kept in a private field here, so unbind can reach it even when the activity has no field
 * for it.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class LT_ColdStorageRecordActivity_ViewBinding<T extends LT_ColdStorageRecordActivity> implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled at the end of unbind, and
   * that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the six below hold the views that got a click listener, so that unbind can
   * remove each listener again.
   */
  private View foodColdStorageSelfView;

  private View foodColdStorageOrg1View;

  private View foodColdStorageOrg2View;

  private View foodColdStorageOrg3View;

  private View foodColdStorageSearchView;

  private View foodColdStorageCommitTextView;

  /**
   * The location view has no field on the activity, so this is the only reference unbind has to
   * it.
   */
  private View foodColdStorageLocationView;

  /**
   * Must run on the main thread, with source being a root that contains every id used here. A
   * missing id, or a view of the wrong class, throws IllegalStateException whose message includes
   * the quoted field or method text. A layout change that drops or retypes one of these views
   * therefore fails here, and any fields set before the failing one stay set on the activity.
   */
  @UiThread
  public LT_ColdStorageRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.food_cold_storage_code = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_code, "field 'food_cold_storage_code'", EditText.class);
    target.food_cold_storage_name = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_name, "field 'food_cold_storage_name'", EditText.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. That way the same object is stored on the activity, given the listener and remembered
    // for unbind.
    view = Utils.findRequiredView(source, R.id.food_cold_storage_self, "field 'food_cold_storage_self' and method 'onClick'");
    target.food_cold_storage_self = Utils.castView(view, R.id.food_cold_storage_self, "field 'food_cold_storage_self'", TextView.class);
    foodColdStorageSelfView = view;
    // Every clickable view sends its clicks to the one onClick, which has to tell them apart by
    // p0's id. Butter Knife's debouncing listener drops a click that arrives before the main
    // thread has re-enabled clicks after the previous one, and all such listeners share that gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_cold_storage_bah = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_bah, "field 'food_cold_storage_bah'", EditText.class);
    view = Utils.findRequiredView(source, R.id.food_cold_storage_org1, "field 'food_cold_storage_org1' and method 'onClick'");
    target.food_cold_storage_org1 = Utils.castView(view, R.id.food_cold_storage_org1, "field 'food_cold_storage_org1'", TextView.class);
    foodColdStorageOrg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_cold_storage_org2, "field 'food_cold_storage_org2' and method 'onClick'");
    target.food_cold_storage_org2 = Utils.castView(view, R.id.food_cold_storage_org2, "field 'food_cold_storage_org2'", TextView.class);
    foodColdStorageOrg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_cold_storage_org3, "field 'food_cold_storage_org3' and method 'onClick'");
    target.food_cold_storage_org3 = Utils.castView(view, R.id.food_cold_storage_org3, "field 'food_cold_storage_org3'", TextView.class);
    foodColdStorageOrg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_cold_storage_addr = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_addr, "field 'food_cold_storage_addr'", EditText.class);
    target.food_cold_storage_type = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_type, "field 'food_cold_storage_type'", EditText.class);
    target.food_cold_storage_cap = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_cap, "field 'food_cold_storage_cap'", EditText.class);
    target.food_cold_storage_com = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_com, "field 'food_cold_storage_com'", EditText.class);
    target.food_cold_storage_fzr = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_fzr, "field 'food_cold_storage_fzr'", EditText.class);
    target.food_cold_storage_lxr = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_lxr, "field 'food_cold_storage_lxr'", EditText.class);
    target.food_cold_storage_phone = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_phone, "field 'food_cold_storage_phone'", EditText.class);
    target.food_cold_storage_latlon = Utils.findRequiredViewAsType(source, R.id.food_cold_storage_latlon, "field 'food_cold_storage_latlon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.food_cold_storage_search, "field 'food_cold_storage_search' and method 'onClick'");
    target.food_cold_storage_search = Utils.castView(view, R.id.food_cold_storage_search, "field 'food_cold_storage_search'", TextView.class);
    foodColdStorageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_cold_storage_commit_text, "field 'food_cold_storage_commit_text' and method 'onClick'");
    target.food_cold_storage_commit_text = Utils.castView(view, R.id.food_cold_storage_commit_text, "field 'food_cold_storage_commit_text'", TextView.class);
    foodColdStorageCommitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound for this id, so the quoted text names just the method.
    view = Utils.findRequiredView(source, R.id.food_cold_storage_location, "method 'onClick'");
    foodColdStorageLocationView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwb_common_title_bar_tv_title = null;
    target.food_cold_storage_code = null;
    target.food_cold_storage_name = null;
    target.food_cold_storage_self = null;
    target.food_cold_storage_bah = null;
    target.food_cold_storage_org1 = null;
    target.food_cold_storage_org2 = null;
    target.food_cold_storage_org3 = null;
    target.food_cold_storage_addr = null;
    target.food_cold_storage_type = null;
    target.food_cold_storage_cap = null;
    target.food_cold_storage_com = null;
    target.food_cold_storage_fzr = null;
    target.food_cold_storage_lxr = null;
    target.food_cold_storage_phone = null;
    target.food_cold_storage_latlon = null;
    target.food_cold_storage_search = null;
    target.food_cold_storage_commit_text = null;

    // Setting the listener to null drops the anonymous listener, which holds the activity through
    // the captured target.
    foodColdStorageSelfView.setOnClickListener(null);
    foodColdStorageSelfView = null;
    foodColdStorageOrg1View.setOnClickListener(null);
    foodColdStorageOrg1View = null;
    foodColdStorageOrg2View.setOnClickListener(null);
    foodColdStorageOrg2View = null;
    foodColdStorageOrg3View.setOnClickListener(null);
    foodColdStorageOrg3View = null;
    foodColdStorageSearchView.setOnClickListener(null);
    foodColdStorageSearchView = null;
    foodColdStorageCommitTextView.setOnClickListener(null);
    foodColdStorageCommitTextView = null;
    foodColdStorageLocationView.setOnClickListener(null);
    foodColdStorageLocationView = null;

    // Nulled last, so the guard at the top fails on any later call.
    this.target = null;
  }
}
