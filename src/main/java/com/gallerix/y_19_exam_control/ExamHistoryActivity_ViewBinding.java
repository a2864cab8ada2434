/*
 * Binds ExamHistoryActivity's two views and sends clicks on both to the activity's single onClick,
 * which gets the clicked View to tell them apart. It keeps its own references to those views so
 * that unbind can remove the listeners after nulling the activity's fields.
 */
package com.gallerix.y_19_exam_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ExamHistoryActivity's back button and list; taps on both go to onClick.
 */
public class ExamHistoryActivity_ViewBinding<T extends ExamHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back so the listener can still be detached once the field is nulled.
   */
  private View view_back;

  private View view_exam_history_recycler;

  @UiThread
  public ExamHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view_back = view;
    // DebouncingOnClickListener filters quick repeated taps so they do not each call onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_history_recycler, "field 'examHistoryRecycler' and method 'onClick'");
    target.examHistoryRecycler = Utils.castView(view, R.id.exam_history_recycler, "field 'examHistoryRecycler'", RecyclerView.class);
    view_exam_history_recycler = view;
    // The listener sits on the RecyclerView itself, not on its rows.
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
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.examHistoryRecycler = null;

    // Removing the listeners stops the views calling into the target after it is released.
    view_back.setOnClickListener(null);
    view_back = null;
    view_exam_history_recycler.setOnClickListener(null);
    view_exam_history_recycler = null;

    this.target = null;
  }
}
