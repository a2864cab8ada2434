/*
 * Shows, edits or creates one monthly food-safety meeting record on a single form, switching mode
 * by the "pageType" intent extra ("add", "edit" or "view"). On open, initView sets the mode and
 * either fills today's date (add) or requests the saved record by id (edit/view), and initListener
 * then wires the date row, the meeting-type radios and the bottom button. The button validates the
 * required fields and calls postCheckData, or just closes the page in view mode. The meetingType
 * field is shared state: only the radio listener writes it, and the save request reads it. Leaving
 * an editable form asks for confirmation, while view mode closes at once.
 */
package cn.mellavan.common.activity.safety;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.activity.entity.MonthDataEntity;
import cn.mellavan.common.activity.entity.MonthDataEntityResponse;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.ui.R;

import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.DateUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class FoodSafetyMonthCheckActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_safety_check_checker)
    EditText tvChecker;//食品安全总监、食品安全员
    @BindView(R.id.food_safety_check_time)
    TextView tvTime;
    @BindView(R.id.food_safety_check_address)
    EditText tvAddress;
    @BindView(R.id.food_safety_check_type_rb)
    RadioGroup radioGroup;//会议形式
    @BindView(R.id.item_food_safety_rb1)
    RadioButton radioButton1;
    @BindView(R.id.item_food_safety_rb2)
    RadioButton radioButton2;
    @BindView(R.id.food_safety_check_fzr)
    EditText tvFzr;//主要负责人
    @BindView(R.id.food_safety_check_join)
    EditText tvJoin;//其他参加人员
    @BindView(R.id.food_safety_check_record)
    EditText tvRecord;//记录人
    @BindView(R.id.food_safety_check_month_last)
    EditText tvMonthLast;//上月工作情况
    @BindView(R.id.food_safety_check_month_this)
    EditText tvMonthThis;//本月工作安排
    @BindView(R.id.food_safety_check_month_other)
    EditText tvOther;//其他情况
    @BindView(R.id.food_safety_check_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.submit_tv)
    TextView tvSubmit;

    /**
     * Stays empty until a radio button is checked, and submit refuses to post while it is empty.
     */
    private String meetingType = "";//选择的会议形式：1 或 2
    /**
     * pageType-页面类型：
     * add 添加
     * edit、view 修改、查看，此时传入id，进入页面接口获取详情，显示界面
     */
    private String pageType = "add";//默认为add
    /**
     * Stays empty in add mode, so the save request sends an empty id; in edit and view it comes
     * from the intent and goes to both the detail and save requests.
     */
    private String id = "";//id
    /**
     * Null until the detail request succeeds; initAddData(false) dereferences it and is only
     * called after it is assigned.
     */
    private MonthDataEntity monthDataEntity;//详情数据
    /*企业类型*/
    private String entType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and initView must run before
        // initListener because the button behaviour depends on the pageType it reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_safety_check_month);
        ButterKnife.bind(this);
        initView();
        initListener();

    }

    private void initView() {
        ccwbCommonTitleBarTvTitle.setText("食品安全月调度会议纪要");
        // Used as "scheduletype" in both requests and as "enttype" on save, and passed on to the
        // list page after a save.
        entType = getUserType();
        // With no "pageType" extra this is null, so neither branch below matches, the page opens
        // as a new record, and the submit button stays active because null never equals "view".
        pageType = getIntent().getStringExtra("pageType");
        if ("edit".equals(pageType) || "view".equals(pageType)) {
            id = getIntent().getStringExtra("id");
            if ("view".equals(pageType)) {
                // Read-only mode disables the inputs, and initListener turns the submit button
                // into a close button.
                tvTime.setEnabled(false);
                tvAddress.setEnabled(false);
                radioGroup.setEnabled(false);
                tvChecker.setEnabled(false);
                tvFzr.setEnabled(false);
                tvJoin.setEnabled(false);
                tvRecord.setEnabled(false);
                tvMonthLast.setEnabled(false);
                tvMonthThis.setEnabled(false);
                tvOther.setEnabled(false);
            }
            // The form stays blank until the detail response arrives and initAddData(false) fills
            // it.
            getDetailData();
        } else {
            initAddData(true);
        }


    }

    private void initListener() {
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole time row is clickable, not only the text; DateUtil handles the picker
                // with tvTime as its target.
                DateUtil.getData(FoodSafetyMonthCheckActivity.this, tvTime, null);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to the codes "1" and "2", the same codes initAddData compares
                // against when restoring a saved record.
                if (checkedId == R.id.item_food_safety_rb1) {
                    meetingType = "1";
                } else if (checkedId == R.id.item_food_safety_rb2) {
                    meetingType = "2";
                }
            }
        });

        // The choice is made once at setup, so the button keeps this behaviour for the life of the
        // page.
        if ("view".equals(pageType)) {
            tvSubmit.setText("关闭");
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FoodSafetyMonthCheckActivity.this.finish();
                }
            });
        } else {
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields are checked top to bottom, and the first empty one shows its message
                    // and stops; only "other cases" may be left blank.
                    String time = tvTime.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "会议时间不能为空");
                        return;
                    }
                    String address = tvAddress.getText().toString();
                    if (StringUtils.isEmpty(address)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "会议地点不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(meetingType)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "请选择会议形式");
                        return;
                    }
                    String fzr = tvFzr.getText().toString();
                    if (StringUtils.isEmpty(fzr)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "主要负责人不能为空");
                        return;
                    }
                    String checker = tvChecker.getText().toString();
                    if (StringUtils.isEmpty(checker)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "食品安全总监、食品安全员不能为空");
                        return;
                    }
                    String join = tvJoin.getText().toString();
                    if (StringUtils.isEmpty(join)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "其他参加人员不能为空");
                        return;
                    }
                    String record = tvRecord.getText().toString();
                    if (StringUtils.isEmpty(record)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "记录人不能为空");
                        return;
                    }
                    String monthLast = tvMonthLast.getText().toString();
                    if (StringUtils.isEmpty(monthLast)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "上月工作情况不能为空");
                        return;
                    }
                    String monthThis = tvMonthThis.getText().toString();
                    if (StringUtils.isEmpty(monthThis)) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "本月工作安排不能为空");
                        return;
                    }
                    String monthOther = tvOther.getText().toString();
                    // postCheckData reads every view again rather than using the locals above, so
                    // the posted values are whatever the views hold at that moment.
                    postCheckData();
                }
            });
        }
    }


    /**
     * With isFirst true it prepares a blank form with today's date; with false it copies every
     * field of monthDataEntity into the views.
     */
    private void initAddData(boolean isFirst) {
        if (isFirst) {
            tvChecker.setText("");
            tvTime.setText(TimeTools.getSystemDateTime(" yyyy-MM-dd"));
        } else {
            tvTime.setText(TimeTools.cutTime(monthDataEntity.meetingtime));//会议时间

            tvAddress.setText(monthDataEntity.meetingaddr);
            // A meetingtype other than "1" or "2" leaves both buttons unchecked, so meetingType
            // stays empty and saving is blocked until the user picks one.
            if ("1".equals(monthDataEntity.meetingtype)) {
                // setChecked fires the group's change listener, which is what sets meetingType for
                // a loaded record.
                radioButton1.setChecked(true);
            } else if ("2".equals(monthDataEntity.meetingtype)) {
                radioButton2.setChecked(true);
            }
            tvFzr.setText(monthDataEntity.keyworker);
            tvChecker.setText(monthDataEntity.foodsafeofficer);
            tvJoin.setText(monthDataEntity.otherparticipant);
            tvRecord.setText(monthDataEntity.recorder);
            tvMonthLast.setText(monthDataEntity.lastmonthwork);
            tvMonthThis.setText(monthDataEntity.thismonthwork);
            tvOther.setText(monthDataEntity.othercases);
        }
    }


    /**
     * The title-bar back arrow goes through onBackPressed, so it gets the same confirmation as the
     * system back key.
     */
    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // In view mode there are no edits to lose, so the page closes without asking.
        if ("view".equals(pageType)) {
            FoodSafetyMonthCheckActivity.this.finish();
        } else {
            String title = "是否退出当前页面？";
            // The negative button has no listener, so "取消" only dismisses the dialog and keeps the
            // page open.
            new android.app.AlertDialog.Builder(FoodSafetyMonthCheckActivity.this).setTitle(title).setView(null).setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            FoodSafetyMonthCheckActivity.this.finish();
                        }
                    }).setNegativeButton(
                    "取消", null).show();
        }
    }

    /**
     * 获取月调度会议纪要详情
     */
    private void getDetailData() {
        // Sends id, entType and the stored user credentials, then fills the form only when the
        // response parses to a non-null record.
        String url = SystemConfig.URL.SAFETY_MONTH_DETAIL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);
        params.addBodyParameter("scheduletype", entType);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "userkey"));
        LogUtil.e("param", url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty response leaves the form blank and only shows a message.
                if (StringUtils.isEmpty(result)) {
                    ToastUtil.show(FoodSafetyMonthCheckActivity.this, "未查询到数据....");
                } else {
                    try {
                        MonthDataEntityResponse entity = JSONHelper.getObject(result, MonthDataEntityResponse.class);
                        // Both a null parse result and a response without a record fall to the
                        // same parse-error message.
                        if (entity != null && entity.getListObject() != null) {
                            monthDataEntity = entity.getListObject();
                            initAddData(false);
                        } else {
                            ToastUtil.show(FoodSafetyMonthCheckActivity.this, "解析错误....");
                        }
                    } catch (Exception e) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "解析错误....");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the form stays blank and the page stays open.
                ToastUtil.show(FoodSafetyMonthCheckActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 提交数据
     */
    private void postCheckData() {
        String url = SystemConfig.URL.SAFETY_MONTH_ADD;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);
        // Always sent empty, on both new and edited records.
        params.addBodyParameter("scheduleno", "");
        params.addBodyParameter("scheduletype", entType);//类型
        params.addBodyParameter("meetingtime", tvTime.getText().toString());//日期
        params.addBodyParameter("meetingaddr", tvAddress.getText().toString());//会议地点
        params.addBodyParameter("meetingtype", meetingType);//会议形式
        params.addBodyParameter("keyworker", tvFzr.getText().toString());//主要负责人
        params.addBodyParameter("foodsafeofficer", tvChecker.getText().toString());//食品安全总监、食品安全员
        params.addBodyParameter("otherparticipant", tvJoin.getText().toString());//其他参与人员
        params.addBodyParameter("recorder", tvRecord.getText().toString());//记录人
        params.addBodyParameter("lastmonthwork", tvMonthLast.getText().toString());//上月工作情况
        params.addBodyParameter("thismonthwork", tvMonthThis.getText().toString());//本月工作安排
        params.addBodyParameter("othercases", tvOther.getText().toString());//其他情况
        params.addBodyParameter("regno", getSystemUserRegno());
        // The "entname" parameter carries the value stored under the "empcode" preference key.
        params.addBodyParameter("entname", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "empcode"));
        params.addBodyParameter("enttype", entType);//企业类型
        params.addBodyParameter("orgcode", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "orgcode"));//机构代码
        params.addBodyParameter("orgname", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "orgname"));
        params.addBodyParameter("orgid", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "orgid"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(FoodSafetyMonthCheckActivity.this, "userkey"));
        LogUtil.e("param", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    MonthDataEntityResponse model = JSONHelper.getObject(result, MonthDataEntityResponse.class);
                    // With a parsed response, the server's message is always shown, but the page
                    // only closes when isTerminalExistFlag is true; otherwise it stays open with
                    // the entered data so the user can retry.
                    if (model != null) {
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, model.getErrMessage());
                        if (model.isTerminalExistFlag()) {
                            //跳转到列表页面
                            Intent intent = new Intent();
                            // Opens the list page for the same entType, sets result code 200 for a
                            // caller that started this page for a result, and finishes this page.
                            intent.setClass(FoodSafetyMonthCheckActivity.this, FoodSafetyMonthListActivity.class);
                            intent.putExtra("entType", entType);
                            startActivity(intent);
                            setResult(200);
                            FoodSafetyMonthCheckActivity.this.finish();
                        }
                    } else {
                        // An unparseable-to-null response is treated as a successful save and
                        // closes the page.
                        ToastUtil.show(FoodSafetyMonthCheckActivity.this, "提交成功");
                        setResult(200);
                        FoodSafetyMonthCheckActivity.this.finish();
                    }
                } catch (Exception e) {
                    // A parse exception also closes the page with result 200, after showing the
                    // failure message.
                    e.printStackTrace();
                    ToastUtil.show(FoodSafetyMonthCheckActivity.this, "数据解析失败");
                    setResult(200);
                    FoodSafetyMonthCheckActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error keeps the page and its entered data open, so submit can be
                // pressed again.
                ToastUtil.show(FoodSafetyMonthCheckActivity.this, "暂无数据，请稍候再试");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
