/*
 * Looks up ExamDetailActivity's views by id in the given root view and writes them into its
 * fields, then clears them on unbind. Each lookup is required: Utils.findRequiredViewAsType throws
 * if the id is absent or the view is not of the named class, and the quoted field name goes into
 * the message. No listeners are attached, so unbind only has to null the ten fields.
 */
package com.gallerix.y_19_exam_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds ExamDetailActivity's pager, timer, counters, hand-in bar, photo and title.
 */
public class ExamDetailActivity_ViewBinding<T extends ExamDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ExamDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.examHistoryVp = Utils.findRequiredViewAsType(source, R.id.exam_history_vp, "field 'examHistoryVp'", ViewPager.class);
    // The field and id names differ here: tvTimeName comes from tv_module, so renaming either side
    // needs this line changed.
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tvTimeName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgP = Utils.findRequiredViewAsType(source, R.id.img_p, "field 'imgP'", ImageView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNameExam = Utils.findRequiredViewAsType(source, R.id.tv_name_exam, "field 'tvNameExam'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examHistoryVp = null;
    target.tvTimeName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llBottom = null;
    target.tvSave = null;
    target.imgP = null;
    target.tvPage = null;
    target.tvNameExam = null;
    target.titleBar = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
