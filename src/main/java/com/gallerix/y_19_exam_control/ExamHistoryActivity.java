/*
 * Lists the saved exams from Data.getHistoryBean() in a vertical RecyclerView. Tapping a row opens
 * ExamDetailActivity in exam mode. Each row shows the exam name and the student name joined by a
 * space, and the same text is passed on as the "name" extra; the back view closes the screen
 * through the ButterKnife click binding.
 */
package com.gallerix.y_19_exam_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallerix.y_19_exam_control.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;

/**
 * 考试查询
 */
public class ExamHistoryActivity extends Activity {

    private Context mContext;
    /**
     * Starts empty and is replaced in onCreate by the list from Data before the adapter is built
     * around it.
     */
    private List<HistoryBean.ItemExamInfo> mList = new ArrayList<>();
    private CommonAdapter<HistoryBean.ItemExamInfo> mAdapter;
    @BindView(R.id.back)
    TextView back;

    @BindView(R.id.exam_history_recycler)
    RecyclerView examHistoryRecycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);
        ButterKnife.bind(this);
        mContext = this;
        mList = Data.getHistoryBean().getList();
        examHistoryRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // convert binds one row; itemExamInfo is final so the row's click listener can read that
        // row's item.
        mAdapter = new CommonAdapter<HistoryBean.ItemExamInfo>(mContext, R.layout.item_exam_history_list, mList) {
            @Override
            protected void convert(ViewHolder holder, final HistoryBean.ItemExamInfo itemExamInfo, int position) {
                holder.setText(R.id.item_exam_history_title_tv, itemExamInfo.geteName() + " " + itemExamInfo.getStudentName());
                holder.setOnClickListener(R.id.item_exam_history_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen needs its mode ("2": exam) and shows the tapped exam's name.
                        Intent intent = new Intent(mContext, ExamDetailActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("name", itemExamInfo.geteName() + " " + itemExamInfo.getStudentName());
                        startActivity(intent);
                    }
                });
            }
        };

        examHistoryRecycler.setAdapter(mAdapter);
    }

    /**
     * Bound to both back and the list, but only back acts; a click on the list view itself does
     * nothing.
     */
    @OnClick({R.id.back, R.id.exam_history_recycler})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exam_history_recycler:
                break;
        }
    }
}
