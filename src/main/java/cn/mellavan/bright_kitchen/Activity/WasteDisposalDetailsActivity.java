/*
 * Shows a form for one waste disposal record and posts it back as either a new record or an
 * amendment. With no "id" intent extra the form starts empty; with one, the record is loaded from
 * the server. onCreate starts a dictionary request for disposal methods and builds the spinner
 * over the two parallel lists that request fills. It then reads the id and, in edit mode, requests
 * the record itself. The two responses can arrive in either order, so both keep the disposal code
 * in dealtype, and the side that finds the code-to-name map filled shows the name. Submitting
 * checks every visible field, builds the shared params map and sends it to the add or amend URL
 * depending on id.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.CompanyTypeBean;
import cn.mellavan.bright_kitchen.bean.StickBean;
import cn.mellavan.bright_kitchen.bean.WasteDisposalDetailsBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WasteDisposalDetailsActivity extends AppCompatActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.wastedisposal_edt1)
    EditText wastedisposalEdt1;
    @BindView(R.id.wastedisposal_edt2)
    EditText wastedisposalEdt2;
    @BindView(R.id.wastedisposal_iv)
    ImageView wastedisposalIv;
    @BindView(R.id.wastedisposal_tv1)
    TextView wastedisposalTv1;
    @BindView(R.id.wastedisposal_edt3)
    EditText wastedisposalEdt3;
    @BindView(R.id.wastedisposal_edt4)
    EditText wastedisposalEdt4;
    @BindView(R.id.wastedisposal_edt5)
    EditText wastedisposalEdt5;
    @BindView(R.id.wastedisposal_edt6)
    EditText wastedisposalEdt6;
    @BindView(R.id.wastedisposal_submit)
    TextView wastedisposalSubmit;
    @BindView(R.id.spinner_wastedisposal)
    Spinner spinnerWastedisposal;
    @BindView(R.id.wastedisposal_tv2)
    TextView wastedisposalTv2;
    /**
     * id is empty or null for a new record. dealtype holds the disposal code (the dictionary
     * value, not its display name), and that code is what submit sends. createTime is the moment
     * the form was set up, formatted "yyyy-MM-dd HH:mm:ss".
     */
    private String id, dealtype, createTime;//传递过来的记录ID,//处理方式,//创建时间
    /**
     * Display names and codes from the dictionary are appended in the same loop, so index i in one
     * list matches index i in the other. The spinner shows mList_dname, and its listener reads the
     * code at the same position.
     */
    private List<String> mList_dname = new ArrayList<>();
    private List<String> mList_dvalue = new ArrayList<>();
    /**
     * Maps a disposal code to its display name, so a loaded record's code can be shown as text.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Built by initOKHttp_submit and read by init_add or init_amend, so it holds the values of the
     * latest valid submit.
     */
    private HashMap<String, String> params;
    private ArrayAdapter<String> adapter;//创建一个数组适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_disposal_details);
        ButterKnife.bind(this);

        // The dictionary callback calls adapter.notifyDataSetChanged, which relies on initSpinner
        // having created the adapter. initToolBar reads the intent id and may start the detail
        // request.
        initOKhTTP_disposeWay();
        initSpinner();
        initToolBar();
    }

    private void initToolBar() {
        int[] custom_ids = {R.id.wastedisposal_must_tv1, R.id.wastedisposal_must_tv2, R.id.wastedisposal_must_tv3,
                R.id.wastedisposal_must_tv4, R.id.wastedisposal_must_tv5, R.id.wastedisposal_must_tv6,
                R.id.wastedisposal_must_tv7, R.id.wastedisposal_must_tv8};
        StringTool.updateLabelTextView(this, custom_ids);

        //获取系统时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        // createTime is taken once here, so an amendment sends the time this form was set up, not
        // the time of the tap.
        createTime = simpleDateFormat.format(date);

        id = getIntent().getStringExtra("id");
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        // A non-empty id puts the form in edit mode: the title and button use the detail/modify
        // wording and the record is fetched. Otherwise it is an add form and the fields start
        // empty.
        if (!TextUtils.isEmpty(id)) {
            ccwbCommonTitleBarTvTitle.setText("废弃物处理详情");
            wastedisposalSubmit.setText("修改");
            initOKHttp_detail();
        } else {
            ccwbCommonTitleBarTvTitle.setText("废弃物处理新增");
            wastedisposalSubmit.setText("提交");
        }
    }

    /**
     * The adapter wraps mList_dname itself, so names appended later by the dictionary callback
     * appear after notifyDataSetChanged without building a new adapter.
     */
    private void initSpinner() {
        //创建一个数组适配器
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mList_dname);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中
        spinnerWastedisposal.setAdapter(adapter);
        //添加Spinner事件监听
        spinnerWastedisposal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //得到用户选中的是什么，然后把它设置到textview中
                String item = adapter.getItem(position);
                wastedisposalTv1.setText(item);
                // position indexes both lists alike, which keeps the shown name and the saved code
                // paired. For example, with names [N0, N1] and codes [C0, C1], choosing row 1
                // shows N1 and sets dealtype to C1.
                dealtype = mList_dvalue.get(position);
                parent.setVisibility(View.VISIBLE);
                LogUtil.e("tag", item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 处理方式
     */
    private void initOKhTTP_disposeWay() {
        // Asks the dictionary endpoint for entries of type RE_WASTEDEALTYPE using the stored user
        // key. Each entry contributes a display name and a code.
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("dtype", "RE_WASTEDEALTYPE");//处理方式
        OKHttp3Task
                .newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {
                    @Override
                    public void success(String result, CompanyTypeBean companyTypeBean) {
                        List<CompanyTypeBean.DataBean> data = companyTypeBean.getListObject();
                        // Missing or empty data only shows a toast and leaves both lists empty, so
                        // the spinner offers no choices.
                        if (data != null && data.size() > 0) {
                            //解析json
                            for (int i = 0; i < data.size(); i++) {
                                mList_dname.add(data.get(i).getDname());
                                mList_dvalue.add(data.get(i).getDvalue());
                            }

                            // The map is filled here so that codes can be resolved to names, both
                            // below and in the detail callback. If two entries share a code, the
                            // later name wins.
                            for (int i = 0; i < data.size(); i++) {
                                map.put(data.get(i).getDvalue(), data.get(i).getDname());
                            }
                            adapter.notifyDataSetChanged();
                            // Covers the case where the detail response came first and already set
                            // dealtype. Its name is shown now and the spinner moves to the
                            // matching index; if the listener fires, it stores the same code
                            // again.
                            if (dealtype != null && map.containsKey(dealtype)) {
                                wastedisposalTv1.setText(map.get(dealtype));
                                spinnerWastedisposal.setSelection(mList_dvalue.indexOf(dealtype));
                            }
                        } else {
                            Toast.makeText(WasteDisposalDetailsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed dictionary request is ignored, leaving the spinner empty.
                    @Override
                    public void fail(String result) {
                    }
                });
    }

    /**
     * 详情
     */
    private void initOKHttp_detail() {
        // Shows a loading dialog that both callbacks below hide, whether the request succeeds or
        // fails.
        LoadingUtils.newInstance(this, true);
        final HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("id", id + "");
        OKHttp3Task
                .newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.WASTE_DISPOSAL_DETAIL, new IBeanCallBack<WasteDisposalDetailsBean>() {
                    @Override
                    public void success(String result, WasteDisposalDetailsBean wasteDisposalDetailsBean) {
                        // isTerminalExistFlag decides success. When it is false, the server's
                        // error message is shown and the fields keep their current contents.
                        if (wasteDisposalDetailsBean.isTerminalExistFlag()) {
                            WasteDisposalDetailsBean.ListObjectBean data = wasteDisposalDetailsBean.getListObject();
                            wastedisposalEdt1.setText(data.getWtype());
                            wastedisposalEdt2.setText(data.getContainer());
                            wastedisposalEdt3.setText(data.getSendname());
                            // The quantity is concatenated with "" to turn it into text for the
                            // EditText.
                            wastedisposalEdt4.setText(data.getQuan() + "");
                            wastedisposalEdt5.setText(data.getRecname());
                            wastedisposalEdt6.setText(data.getUsefor());
                            //处理方式：根据Key值从map获取处理方式的中文
                            dealtype = data.getDealtype();
                            // This is null when the code is not in the map, for example before the
                            // dictionary response has filled it. The text view then stays empty
                            // until the dictionary response arrives and fills in the name.
                            String dealName = map.get(dealtype);
                            wastedisposalTv1.setText(dealName);
                            //处理日期
                            String dealdate = data.getDealdate().substring(0, 10);
                            wastedisposalTv2.setText(dealdate);

                        } else {
                            Toast.makeText(WasteDisposalDetailsActivity.this, wasteDisposalDetailsBean.getErrMessage(), Toast.LENGTH_SHORT).show();
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * 点击提交
     */
    private void initOKHttp_submit() {
        // Reads all eight fields as text first. The checks below stop at the first empty one in
        // form order, show its message and send nothing.
        String wtype = wastedisposalEdt1.getText().toString();//废弃物种类
        String container = wastedisposalEdt2.getText().toString();//存放容器
        String sendname = wastedisposalEdt3.getText().toString();//发送人
        String quan = wastedisposalEdt4.getText().toString();//废弃物数量
        String recname = wastedisposalEdt5.getText().toString();//收运人
        String usefor = wastedisposalEdt6.getText().toString();//用途
        // The disposal method is checked through its displayed name, while the request sends the
        // dealtype code set by the spinner or by the detail load.
        String dealtypes = wastedisposalTv1.getText().toString();
        String dealdate = wastedisposalTv2.getText().toString();
        if (TextUtils.isEmpty(wtype)) {
            Toast.makeText(this, "废弃物种类不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(container)) {
            Toast.makeText(this, "存放容器不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(sendname)) {
            Toast.makeText(this, "发送人不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(quan)) {
            Toast.makeText(this, "废弃物数量不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(recname)) {
            Toast.makeText(this, "收运人不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(usefor)) {
            Toast.makeText(this, "用途不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(dealtypes)) {
            Toast.makeText(this, "处理方式不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(dealdate)) {
            Toast.makeText(this, "处理日期不能为空", Toast.LENGTH_SHORT).show();
        } else {

            // The loading dialog shown here is hidden by the add or amend callback.
            LoadingUtils.newInstance(this, true);
            params = new HashMap<>();
            params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.put("userid", SystemUtils.getSharedPreferences(this, "userid"));
            // New records send an empty id and edits send the intent id. The same test below
            // chooses amend over add.
            if (!TextUtils.isEmpty(id)) {
                params.put("id", id);
            } else {
                params.put("id", "");
            }            params.put("createtime", createTime);//创建时间
            params.put("dealdate", dealdate);//处理日期
            params.put("wtype", wtype);//废弃物种类
            params.put("quan", quan);//废弃物数量
            params.put("container", container);//存放容器
            params.put("dealtype", dealtype);//处理方式
            params.put("sendname", sendname);//发送人
            // The receiving unit number, the receiving unit name and entity are always sent as
            // empty strings.
            params.put("recdeptregno", "");//收运单位证号
            params.put("recdeptname", "");//收运单位名称
            params.put("recname", recname);//收运人
            params.put("usefor", usefor);//用途
            params.put("entity", "");//空字符
            if (!TextUtils.isEmpty(id)) {
                init_amend();
            } else {
                init_add();
            }
        }
    }

    /**
     * Posts the params built by initOKHttp_submit to the add URL. On a true flag it closes the
     * screen; otherwise it shows a failure toast and stays open so the user can submit again.
     */
    private void init_add() {
        OKHttp3Task
                .newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.WASTE_DISPOSAL_ADD, new IBeanCallBack<StickBean>() {
                    @Override
                    public void success(String result, StickBean stickBean) {
                        if (stickBean.isTerminalExistFlag()) {
                            Toast.makeText(WasteDisposalDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(WasteDisposalDetailsActivity.this, "添加失败,请重新添加!!!", Toast.LENGTH_SHORT).show();
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        Toast.makeText(WasteDisposalDetailsActivity.this, "添加失败,请重新添加!!!", Toast.LENGTH_SHORT).show();
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * Follows the same flow as init_add against the amend URL, with modify wording in its
     * messages.
     */
    private void init_amend() {
        OKHttp3Task
                .newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.WASTE_DISPOSAL_AMEND, new IBeanCallBack<StickBean>() {
                    @Override
                    public void success(String result, StickBean stickBean) {
                        if (stickBean.isTerminalExistFlag()) {
                            Toast.makeText(WasteDisposalDetailsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(WasteDisposalDetailsActivity.this, "修改失败,请重新修改!!!", Toast.LENGTH_SHORT).show();
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        Toast.makeText(WasteDisposalDetailsActivity.this, "修改失败,请重新修改!!!", Toast.LENGTH_SHORT).show();
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * Handles the three click targets wired by the binding class. Back closes the screen, the icon
     * opens a date picker given wastedisposalTv2, and submit runs the checks and the request.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.wastedisposal_submit, R.id.wastedisposal_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.wastedisposal_iv://选择日期
                UIHelper.showDatePicerDialog(WasteDisposalDetailsActivity.this, wastedisposalTv2);
                break;
            case R.id.wastedisposal_submit:
                initOKHttp_submit();//提交
                break;
        }
    }

}
