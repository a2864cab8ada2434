/*
 * Connects a SC_YPYMCodeActivity to its views. The constructor finds codephoto and the title view
 * in the source view, stores them in the target's fields, and attaches a long-press listener and a
 * click listener that call the target's longClick and onClick. The two listener views are kept so
 * unbind can detach them. unbind can run only once, since a second call finds target null and
 * throws.
 */
package cn.mellavan.scbiz.app.ui.ypym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Binds the code view's picture and title, routes tv_get_code clicks to onClick and codephoto long
 * presses to longClick. unbind drops them all.
 */
public class SC_YPYMCodeActivity_ViewBinding<T extends SC_YPYMCodeActivity> implements Unbinder {
  protected T target;

  private View view2131756690;

  private View view2131756691;

  @UiThread
  public SC_YPYMCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and uses the description in its message.
    view = Utils.findRequiredView(source, R.id.codephoto, "field 'codephoto' and method 'longClick'");
    target.codephoto = Utils.castView(view, R.id.codephoto, "field 'codephoto'", ImageView.class);
    view2131756690 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The target's boolean is returned as is, so longClick decides whether the press is
        // consumed.
        return target.longClick();
      }
    });
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
    view2131756691 = view;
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

    target.codephoto = null;
    target.ccwb_common_title_bar_tv_title = null;

    view2131756690.setOnLongClickListener(null);
    view2131756690 = null;
    view2131756691.setOnClickListener(null);
    view2131756691 = null;

    this.target = null;
  }
}
