/*
 * Starts an exam for chosen people. The user enters a title and picks people in TestPeoplectivity
 * (request 1002), which returns a JSON list with result code 101. That list is merged into list
 * and shown in the RecyclerView. submit checks the title and the selection, then posts the title,
 * the joined ids and a time window together with the stored credentials. On a successful flag it
 * shows the server message and closes.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.TestPeopleBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import com.gallerix.y_15_self_check.util.DateUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发起考试页面
 */
public class NewExamActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.new_exam_title_et)
    EditText newExamTitleEt;
    @BindView(R.id.exam_person_list_tv)
    TextView examPersonListTv;
    @BindView(R.id.exam_people_rv)
    RecyclerView examPeopleRv;
    /**
     * Adapter over the same list instance, so adding to list and notifying is enough to refresh
     * the rows.
     */
    private CommonAdapter<TestPeopleBean.DataListBean> mAdapter;
    private Context mContext;
    /**
     * Single source of truth for the chosen people: onActivityResult appends to it, the adapter
     * renders it and submit reads ids from it.
     */
    private List<TestPeopleBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.common_failure_tv_info)
    TextView commonFailureTvInfo;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exam);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initView();
        initRecycleview();
    }

    private void initRecycleview() {
        examPeopleRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<TestPeopleBean.DataListBean>(
                mContext, R.layout.item_score_record, list) {
            @Override
            protected void convert(ViewHolder holder, TestPeopleBean.DataListBean dataListBean, int position) {
                // Reads by position from the shared list, which is the same list the adapter was
                // built on.
                TestPeopleBean.DataListBean bean = NewExamActivity.this.list.get(position);
                holder.setText(R.id.record_num, "姓名：" + bean.getName());
                holder.setText(R.id.record_time, "身份证号：" + bean.getIdcard());
                // Hides the score field, because this row layout is reused from the score record
                // list.
                holder.setVisible(R.id.record_value, false);
            }
        };
        examPeopleRv.setAdapter(mAdapter);
    }

    private void initView() {

    }

    private void initTitle() {
        ccwbCommonTitleBarTvTitle.setText("发起考试");
    }

    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.exam_person_list_tv, R.id.new_exam_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_person_list_tv:
                Intent intent = new Intent(mContext, TestPeoplectivity.class);
                // "multi" asks the picker for multiple selection; the reply comes back to
                // onActivityResult under request code 1002.
                intent.putExtra("from", "multi");
                startActivityForResult(intent, 1002);
                break;
            case R.id.new_exam_submit:
                submit();
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;

        }
    }

    private void submit() {
        // The title is checked before the people, so an empty form reports the missing title
        // first.
        if (StringUtils.isEmpty(newExamTitleEt.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入考试标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (list.size() == 0) {
            Toast.makeText(getApplicationContext(), "请选择考试人员", Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins ids with a trailing comma; ids 3 and 7 give "3,7,".
        StringBuffer sb = new StringBuffer();
        for (TestPeopleBean.DataListBean bean : list) {
            sb.append(bean.getId()).append(",");
        }
        RequestParams rp = new RequestParams(SystemConfig.URL.TEST_SPONSOR);
        // userid and userkey come from shared preferences and are sent with every submit.
        rp.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        rp.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        rp.addBodyParameter("examtitle", newExamTitleEt.getText().toString());
        rp.addBodyParameter("ids", sb.toString());
        //结束时间为当前时间加3天
        rp.addBodyParameter("starttime", DateUtil.getCurrentTime());
        rp.addBodyParameter("endtime", DateUtil.getAfterDate(3));


        LogUtil.e("param", rp.toString());
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                BaseEntity baseEntity = null;
                try {
                    baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // The server message is shown in both branches; only a true flag closes the
                    // screen.
                    if (baseEntity.isFlag()) {
                        Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the entity ends here with a generic
                    // failure toast, and the screen stays open.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the picker's custom result code; RESULT_OK is not accepted here.
        if (requestCode == 1002 && resultCode == 101) {
            Log.i("返回从业人员json" + data.getStringExtra("testlist"));
            ArrayList<TestPeopleBean.DataListBean> employeeList = JSONHelper.getList(data.getStringExtra("testlist"), TestPeopleBean.DataListBean.class);
            for (TestPeopleBean.DataListBean person : employeeList) {
                // Skips people already present, as judged by the bean's equals, so picking someone
                // twice does not add a duplicate row.
                if (!list.contains(person)) {
                    list.add(person);
                }
            }
            Log.i("返回从业人员json" + list.size());
            mAdapter.notifyDataSetChanged();
        }
    }
}
