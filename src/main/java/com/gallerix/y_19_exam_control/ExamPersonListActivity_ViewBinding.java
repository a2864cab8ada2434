/*
 * Puts the exam_person_recycler view into ExamPersonListActivity's field and nulls it on unbind; a
 * missing id or a view that is not a RecyclerView makes the constructor throw.
 */
package com.gallerix.y_19_exam_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds ExamPersonListActivity's list of persons.
 */
public class ExamPersonListActivity_ViewBinding<T extends ExamPersonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamPersonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.examPersonRecycler = Utils.findRequiredViewAsType(source, R.id.exam_person_recycler, "field 'examPersonRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examPersonRecycler = null;

    this.target = null;
  }
}
