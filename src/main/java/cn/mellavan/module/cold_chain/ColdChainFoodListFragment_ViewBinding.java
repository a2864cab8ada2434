/*
 * Binds the list fragment's recycler view and empty-state text to its fields by id; if either id
 * is missing or has the wrong type, IllegalStateException is thrown. unbind nulls both fields and
 * the target, and a second call throws.
 */
package cn.mellavan.module.cold_chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ColdChainFoodListFragment_ViewBinding<T extends ColdChainFoodListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ColdChainFoodListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.responseDefault = Utils.findRequiredViewAsType(source, R.id.response_default, "field 'responseDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pullLoadMoreRecyclerView = null;
    target.responseDefault = null;

    // Clearing the target is what makes any later unbind fail its null check.
    this.target = null;
  }
}
