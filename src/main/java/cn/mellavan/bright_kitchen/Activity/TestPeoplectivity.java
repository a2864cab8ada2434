/*
 * Lets the user pick exam personnel from a list fetched from the server, then returns the choice
 * to the calling activity. onCreate reads the "from" extra once to set the mode. The value "multi"
 * builds a MultiPeopleAdapter; any other value, or none, builds a TestPeopleAdapter. Both adapters
 * read the shared dataListBeans list, which the single request in initOKHttp fills before it
 * notifies whichever adapter exists. The confirm button in the toolbar then writes the selection
 * into the launching Intent and finishes with result code 101 in multi mode or 100 in single mode.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.adapter.MultiPeopleAdapter;
import cn.mellavan.bright_kitchen.adapter.TestPeopleAdapter;
import cn.mellavan.bright_kitchen.bean.TestPeopleBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestPeoplectivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.test_people_rv)
    RecyclerView testPeopleRv;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    private TestPeopleAdapter testPeopleAdapter;
    /**
     * Shared by reference with whichever adapter is built, so rows appear by adding to this list
     * and calling notifyDataSetChanged. It starts empty and is only ever appended to.
     */
    private List<TestPeopleBean.DataListBean> dataListBeans = new ArrayList<>();
    /**
     * name, idcard and type hold the last tapped row in single mode. An empty name is what blocks
     * confirmation.
     */
    private String name;
    private String idcard;
    private MultiPeopleAdapter multiPeopleAdapter;
    /**
     * Mode flag from the launching Intent; only the exact value "multi" selects multi-select. The
     * same test is repeated wherever an adapter is used, because only one of the two adapter
     * fields is ever assigned.
     */
    private String from;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_peoplectivity);
        // Binding must come before initToolBar and the adapter setup, since both use the bound
        // views.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        initToolBar();
        // StringUtils.isEmpty is checked first so that equals is never called on a missing extra.
        if (!StringUtils.isEmpty(from) && from.equals("multi")) {
            initMutiAdapter();
        } else {
            initAdapter();
        }
        // Started only after an adapter exists, because the success callback notifies it.
        initOKHttp();

    }

    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText("选择人员");
        toolbarRightBtn.setVisibility(View.VISIBLE);
        toolbarRightBtn.setText("确定");
    }

    private void initAdapter() {
        testPeopleRv.setLayoutManager(new LinearLayoutManager(this));

        testPeopleAdapter = new TestPeopleAdapter(this, dataListBeans);
        testPeopleRv.setAdapter(testPeopleAdapter);
        testPeopleAdapter.setTestPeopleOnListener(new TestPeopleAdapter.TestPeopleOnListener() {
            @Override
            public void OnClick(int position) {
                // Each tap overwrites the previous values, so only the most recently tapped row is
                // returned. The position indexes the same list the adapter displays.
                name = dataListBeans.get(position).getName();
                idcard = dataListBeans.get(position).getIdcard();
                type = dataListBeans.get(position).getJobtype();
            }
        });
    }

    private void initMutiAdapter() {
        testPeopleRv.setLayoutManager(new LinearLayoutManager(this));
        multiPeopleAdapter = new MultiPeopleAdapter(this, dataListBeans);
        testPeopleRv.setAdapter(multiPeopleAdapter);
    }

    private void initOKHttp() {
        // Opens the loading indicator; both callbacks below close it through hideDialog.
        LoadingUtils.newInstance(this, false);

        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // reeName and jobno are sent as empty strings alongside the stored userkey.
        params.put("reeName", "");
        params.put("jobno", "");

        // Handed the main looper, and the callbacks below update views directly.
        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.Test_PEOPLE, new IBeanCallBack<TestPeopleBean>() {
                    @Override
                    public void success(String result, TestPeopleBean testPeopleBean) {
                        // When this flag is false nothing changes on screen: the list stays empty
                        // and only the loading indicator is closed.
                        if (testPeopleBean.isTerminalExistFlag()) {

                            List<TestPeopleBean.DataListBean> dataList = testPeopleBean.getDataList();
                            // A null or empty list hides the RecyclerView and shows the failure
                            // layout in its place.
                            if (dataList != null && dataList.size() > 0) {

                                dataListBeans.addAll(testPeopleBean.getDataList());

                                if (!StringUtils.isEmpty(from) && from.equals("multi")) {
                                    multiPeopleAdapter.notifyDataSetChanged();
                                } else {
                                    testPeopleAdapter.notifyDataSetChanged();
                                }
                            } else {
                                testPeopleRv.setVisibility(View.GONE);
                                commonLayoutFailure.setVisibility(View.VISIBLE);
                            }

                        }

                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        LoadingUtils.hideDialog();
                    }
                });
    }


    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.toolbar_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.toolbar_right_btn:
                if (!StringUtils.isEmpty(from) && from.equals("multi")) {
                    // In multi mode the adapter's chosen items are serialised to JSON under
                    // "testlist". An empty choice only shows a toast, and the screen stays open.
                    if (multiPeopleAdapter.getChoose().size() == 0) {
                        Toast.makeText(this, "请先选择考试人员", Toast.LENGTH_SHORT).show();
                    } else {
                        // The launching Intent is reused as the result, so it still carries its
                        // original extras such as "from".
                        Intent intent = getIntent();
                        intent.putExtra("testlist", JSONHelper.getStringFromObject(multiPeopleAdapter.getChoose()));
                        setResult(101, intent);
                        finish();
                    }
                } else {
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(this, "请先选择考试人员", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = getIntent();
                        intent.putExtra("name", name);
                        intent.putExtra("type", type);
                        intent.putExtra("idcard", idcard);
                        // Result code 100 marks a single pick and 101 a multi pick, so the caller
                        // can tell which extras to read.
                        setResult(100, intent);
                        finish();
                    }

                }
                break;
        }

    }
}
