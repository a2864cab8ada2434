/*
 * Fills sixteen fields of an ExamView from one question page's view tree: the stem and type text,
 * and for each of the four options an llTab container with a tvNameTab and a tvTab text view, plus
 * the llReslut row holding tvReslutTrue. Each lookup is required, so the page layout must contain
 * every one of these ids with the matching view class, or the constructor throws. unbind nulls the
 * same sixteen fields and then the target, and no listeners are involved.
 */
package com.gallerix.y_19_exam_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds one question page of ExamView: title, type, the four options and the correct-answer row.
 */
public class ExamView_ViewBinding<T extends ExamView> implements Unbinder {
  /**
   * Set for the life of the binding; null after unbind, which the check there relies on.
   */
  protected T target;

  @UiThread
  public ExamView_ViewBinding(T target, View source) {
    this.target = target;

    // If any lookup fails, the exception leaves the fields assigned before it already set.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvNameTab1 = Utils.findRequiredViewAsType(source, R.id.tv_name_tab1, "field 'tvNameTab1'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvNameTab2 = Utils.findRequiredViewAsType(source, R.id.tv_name_tab2, "field 'tvNameTab2'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvNameTab3 = Utils.findRequiredViewAsType(source, R.id.tv_name_tab3, "field 'tvNameTab3'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.tvNameTab4 = Utils.findRequiredViewAsType(source, R.id.tv_name_tab4, "field 'tvNameTab4'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.tvReslutTrue = Utils.findRequiredViewAsType(source, R.id.tv_reslut_true, "field 'tvReslutTrue'", TextView.class);
    target.llReslut = Utils.findRequiredViewAsType(source, R.id.ll_reslut, "field 'llReslut'", LinearLayout.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    // The option containers are bound separately from their text views, so a whole option row can
    // be reached.
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    target.llTab4 = Utils.findRequiredViewAsType(source, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionTitle = null;
    target.tvNameTab1 = null;
    target.tvTab1 = null;
    target.tvNameTab2 = null;
    target.tvTab2 = null;
    target.tvNameTab3 = null;
    target.tvTab3 = null;
    target.tvNameTab4 = null;
    target.tvTab4 = null;
    target.tvReslutTrue = null;
    target.llReslut = null;
    target.tvQuestionType = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab4 = null;

    // Releasing the target lets the ExamView be collected and marks this binding as spent.
    this.target = null;
  }
}
