/*
 * Reads its question and mode from the arguments in onCreateView, binds the layout, and fills the
 * views in onActivityCreated once they exist. Each of the four option rows compares its text with
 * the question's answer. A match marks the option blue and moves the pager. A miss marks it red
 * and disables the other three rows; in mode "1" it also shows the correct answer. The pager is
 * taken from the container in onCreateView, which replaces the one given to the constructor.
 */
package com.gallerix.y_19_exam_control;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallerix.y_19_exam_control.bean.HistoryBean;

/**
 * One question page: title, four options and the correct answer. The question and the mode are
 * kept in the arguments, so the system can build the page again through the no-argument constructor.
 */
public class ExamView extends Fragment {
    /**
     * Pager moved on a correct answer; set by the constructor and again from the container when
     * the view is created.
     */
    private ViewPager mViewPager;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_name_tab1)
    TextView tvNameTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;

    @BindView(R.id.tv_name_tab2)
    TextView tvNameTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @BindView(R.id.tv_name_tab3)
    TextView tvNameTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;

    @BindView(R.id.tv_name_tab4)
    TextView tvNameTab4;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;

    @BindView(R.id.tv_reslut_true)
    TextView tvReslutTrue;
    @BindView(R.id.ll_reslut)
    LinearLayout llReslut;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    /**
     * Read from the arguments; every option handler compares against its getReslut().
     */
    private HistoryBean.ItemExamInfo.Qusetion qusetion;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    /**
     * Mode string; only "1" reveals the correct answer after a miss.
     */
    private String mType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold both keys, which the three-argument constructor puts in.
        qusetion = (HistoryBean.ItemExamInfo.Qusetion) getArguments().getSerializable("qusetion");
        mType = getArguments().getString("type");
        // The pager is the container the page is added to, also when the system built the page.
        mViewPager = (ViewPager) container;
        // Inflated without a parent because the pager adds the returned view itself.
        View inflate = inflater.inflate(R.layout.exam_question, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Filled here, after ButterKnife has bound the views in onCreateView.
        setData();
    }

    private void setData() {
        // The number is joined straight onto the title: number 3 and title T give "3T".
        tvQuestionTitle.setText(qusetion.getNum() + qusetion.getTitle());
        tvTab1.setText(qusetion.getTab1());
        tvTab2.setText(qusetion.getTab2());
        tvTab3.setText(qusetion.getTab3());
        tvTab4.setText(qusetion.getTab4());
        tvReslutTrue.setText(String.format("正确答案 %s", qusetion.getReslut()));
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact string match between getReslut() and the option's shown text, so the
                // answer must be stored as the option text itself.
                if (qusetion.getReslut().equals(tvTab1.getText().toString())) {
                    tvNameTab1.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp);
                    // Moves to page index getNum(); if questions are numbered from 1 in page
                    // order, question 3 sits at index 2 and this moves to index 3, the next
                    // question.
                    mViewPager.setCurrentItem(qusetion.getNum());
                } else {
                    tvNameTab1.setBackgroundResource(R.drawable.ic_cancel_red_24dp);
                    if (mType.equals("1")) {
                        llReslut.setVisibility(View.VISIBLE);
                    }
                    // After a miss the other three rows stop taking clicks; this row stays enabled
                    // and can be tapped again.
                    llTab2.setEnabled(false);
                    llTab3.setEnabled(false);
                    llTab4.setEnabled(false);
                }
            }
        });
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qusetion.getReslut().equals(tvTab2.getText().toString())) {
                    tvNameTab2.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp);
                    mViewPager.setCurrentItem(qusetion.getNum());
                } else {
                    tvNameTab2.setBackgroundResource(R.drawable.ic_cancel_red_24dp);
                    if (mType.equals("1")) {
                        llReslut.setVisibility(View.VISIBLE);
                    }
                    llTab1.setEnabled(false);
                    llTab3.setEnabled(false);
                    llTab4.setEnabled(false);
                }
            }
        });
        llTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qusetion.getReslut().equals(tvTab3.getText().toString())) {
                    tvNameTab3.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp);
                    mViewPager.setCurrentItem(qusetion.getNum());
                } else {
                    tvNameTab3.setBackgroundResource(R.drawable.ic_cancel_red_24dp);
                    if (mType.equals("1")) {
                        llReslut.setVisibility(View.VISIBLE);
                    }
                    llTab2.setEnabled(false);
                    llTab1.setEnabled(false);
                    llTab4.setEnabled(false);
                }
            }
        });
        llTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qusetion.getReslut().equals(tvTab4.getText().toString())) {
                    tvNameTab4.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp);
                    mViewPager.setCurrentItem(qusetion.getNum());
                } else {
                    tvNameTab4.setBackgroundResource(R.drawable.ic_cancel_red_24dp);
                    if (mType.equals("1")) {
                        llReslut.setVisibility(View.VISIBLE);
                    }
                    llTab2.setEnabled(false);
                    llTab3.setEnabled(false);
                    llTab1.setEnabled(false);
                }
            }
        });

    }

    /**
     * Used when the system rebuilds the page; it then relies on the arguments saved earlier.
     */
    public ExamView() {
    }

    /**
     * The question, the pager to move on a correct answer, and the mode string compared with "1";
     * the question and the mode go into the arguments.
     */
    public ExamView(HistoryBean.ItemExamInfo.Qusetion qusetion, ViewPager examHistoryVp, String mType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("qusetion", qusetion);
        arguments.putString("type", mType);
        setArguments(arguments);
        // Kept for use before the view exists; onCreateView replaces it with the container.
        mViewPager = examHistoryVp;
    }
}
