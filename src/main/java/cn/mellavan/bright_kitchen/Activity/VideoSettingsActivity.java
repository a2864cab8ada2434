/*
 * Lets the user pick a video playback permission mode from a spinner, keeps a phone-number list
 * for the two partial modes, and submits the choice to the server. onCreate binds views, builds
 * the list adapter, and then restores the last submitted spinner position from shared preferences.
 * That restore sets the online code and may load the list. The fields online, phone and mAgentList
 * are shared by the spinner listener, the add-number result handler, the row delete dialog and the
 * submit request. Only a successful submit stores the spinner position, so the next launch reopens
 * on that choice.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.VideoBean;
import cn.mellavan.bright_kitchen.bean.VideoStateSelectionBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.DeteleUserResult;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class VideoSettingsActivity extends AppCompatActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.videosettings_spinner)
    Spinner videosettingsSpinner;
    /**
     * onItemSelected looks up the selected text here by position, and initData maps saved
     * positions by number, so this order must match the position-to-code mapping used in both
     * places.
     */
    String[] videosettingsSpinner_list = {"请选择", "全部可播", "全部不可播", "部分可播", "部分不可播", "禁用(对公众不可见)"};
    @BindView(R.id.video_list_tv)
    TextView videoListTv;
    @BindView(R.id.video_list_iv)
    TextView videoListIv;
    @BindView(R.id.video_list_rv)
    RecyclerView videoListRv;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;

    /**
     * Rows shown in the list: server entries loaded by initOKHttp plus numbers added locally,
     * which carry id "0".
     */
    private List<VideoStateSelectionBean.DataBean> mAgentList = new ArrayList<>();
    private CommonAdapter<VideoStateSelectionBean.DataBean> mAgentAdapter;

    /**
     * Numbers added through VideoAddPhoneActivity and not yet submitted; only these are joined
     * into Aphone on submit. Server-loaded rows are never put here, and initOKHttp clears it along
     * with mAgentList.
     */
    private ArrayList<String> phone = new ArrayList<>();
    private String Aphone;
    private int online;// 0全部可播 1禁用 2全部不可播 3部分可播 4部分不可播 -1请选择
    /**
     * Spinner position picked in this session; it stays -1 until onItemSelected runs, and in that
     * case a successful submit saves the restored value sp instead.
     */
    private int mPosition = -1;
    /**
     * Raw saved position text read in initData; it is null or empty when no earlier submit stored
     * one.
     */
    private String sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_settings);
        // Views must be bound before the three init steps because each touches bound fields.
        // initData runs last because it may call initOKHttp, which fills the adapter created by
        // initAdapter.
        ButterKnife.bind(this);
        initToolBar();
        initAdapter();
        initData();
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText("视频权限设置");
    }

    private void initAdapter() {
        //为recycleview添加适配器
        videoListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds mAgentList itself, so every add or remove on that list is followed by
        // notifyDataSetChanged to refresh the rows.
        mAgentAdapter = new CommonAdapter<VideoStateSelectionBean.DataBean>(this, R.layout.item_video_stateselection, mAgentList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final VideoStateSelectionBean.DataBean dataBean, final int position) {
                //给option的textView赋值
                holder.setText(R.id.video_stateselection_tv, dataBean.getPhone());
                holder.setOnClickListener(R.id.video_stateselection_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Id "0" is the id onActivityResult gives locally added numbers; any other
                        // id is a server record.
                        final String id = dataBean.getId();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoSettingsActivity.this);
                        alertDialog.setTitle("系统提示");
                        alertDialog.setMessage("是否删除数据？");
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (id.equals("0")) {
                                    // 本地新增的号码，未提交，只需从待提交列表中移除
                                    phone.remove(dataBean.getPhone());
                                    // Removes by the position captured when this row was bound;
                                    // notifyDataSetChanged rebinds the rows, which refreshes that
                                    // captured position.
                                    mAgentList.remove(position);
                                    mAgentAdapter.notifyDataSetChanged();
                                    Toast.makeText(VideoSettingsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The row is removed as soon as the request starts, without
                                    // waiting for the server's answer. A failed delete only shows
                                    // a toast, and the row stays gone until the list is loaded
                                    // again.
                                    initOKHttp_delete(id);
                                    mAgentList.remove(position);
                                    mAgentAdapter.notifyDataSetChanged();
                                }
                                dialog.cancel();
                            }
                        });
                        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    }
                });
            }
        };
        videoListRv.setAdapter(mAgentAdapter);
    }

    /**
     * 删除白、黑名单中的号码
     */
    private void initOKHttp_delete(String id) {
        // Shows a loading dialog; both callback paths below, success and fail, hide it again.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> param = new HashMap<>();
        param.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        param.put("id", id + "");
        OKHttp3Task.newInstance(param, getMainLooper()).test().responseBean(
                SystemConfig.URL.VIDEO_DELETE_LIST, new IBeanCallBack<DeteleUserResult>() {
                    @Override
                    public void success(String code, DeteleUserResult result) {
                        // The flag only decides which toast shows, because the caller has already
                        // removed the row.
                        if (result.isFlag()) {
                            Toast.makeText(VideoSettingsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(VideoSettingsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String errorCode) {
                        LoadingUtils.hideDialog();
                    }
                });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Spinner position saved by the last successful submit, stored as text. When nothing is
        // saved, online keeps its field default of 0 until the spinner listener fires.
        sp = SystemUtils.getSharedPreferences(this, "mPosition");
        if (!TextUtils.isEmpty(sp)) {
            // The value is only ever written as an int's text, or as sp itself in the submit
            // callback.
            int sp_position = Integer.parseInt(sp);
            // Maps the saved position to the same online code as onItemSelected: 0→-1, 1→0, 2→2,
            // 3→3, 4→4, 5→1. Positions 3 and 4 also show the list and load it. The listener is
            // attached only after this block, so this block sets the state directly.
            videosettingsSpinner.setSelection(sp_position, true);
            if (sp_position == 0) {
                online = -1;
            } else if (sp_position == 1) {
                videoListTv.setVisibility(View.GONE);
                videoListIv.setVisibility(View.GONE);
                videoListRv.setVisibility(View.GONE);
                online = 0;
            } else if (sp_position == 2) {
                videoListTv.setVisibility(View.GONE);
                videoListIv.setVisibility(View.GONE);
                videoListRv.setVisibility(View.GONE);
                online = 2;
            } else if (sp_position == 3) {
                videoListTv.setText("白名单");
                videoListTv.setVisibility(View.VISIBLE);
                videoListIv.setVisibility(View.VISIBLE);
                videoListRv.setVisibility(View.VISIBLE);
                initOKHttp(3, false);
                online = 3;
            } else if (sp_position == 4) {
                videoListTv.setText("黑名单");
                videoListTv.setVisibility(View.VISIBLE);
                videoListIv.setVisibility(View.VISIBLE);
                videoListRv.setVisibility(View.VISIBLE);
                initOKHttp(4, false);
                online = 4;
            } else if (sp_position == 5) {
                videoListTv.setVisibility(View.GONE);
                videoListIv.setVisibility(View.GONE);
                videoListRv.setVisibility(View.GONE);
                online = 1;
            }
        }
        // Choosing position 3 or 4 calls initOKHttp with a clear, so unsubmitted added numbers are
        // dropped and the list reloads from the server for that mode.
        videosettingsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recorded so a successful submit can save it as the starting position for the
                // next launch.
                mPosition = position;
                String spinner_list = videosettingsSpinner_list[position];
                // Only the placeholder sets online to -1, which blocks submit; it leaves the list
                // views as the previous choice set them.
                if (spinner_list.equals("请选择")) {
                    online = -1;
                } else if (spinner_list.equals("全部可播")) {
                    videoListTv.setVisibility(View.GONE);
                    videoListIv.setVisibility(View.GONE);
                    videoListRv.setVisibility(View.GONE);
                    online = 0;
                } else if (spinner_list.equals("全部不可播")) {
                    videoListTv.setVisibility(View.GONE);
                    videoListIv.setVisibility(View.GONE);
                    videoListRv.setVisibility(View.GONE);
                    online = 2;
                } else if (spinner_list.equals("部分可播")) {
                    videoListTv.setText("白名单");
                    videoListTv.setVisibility(View.VISIBLE);
                    videoListIv.setVisibility(View.VISIBLE);
                    videoListRv.setVisibility(View.VISIBLE);
                    initOKHttp(3, false);
                    online = 3;
                } else if (spinner_list.equals("部分不可播")) {
                    videoListTv.setText("黑名单");
                    videoListTv.setVisibility(View.VISIBLE);
                    videoListIv.setVisibility(View.VISIBLE);
                    videoListRv.setVisibility(View.VISIBLE);
                    initOKHttp(4, false);
                    online = 4;
                } else if (spinner_list.equals("禁用(对公众不可见)")) {
                    videoListTv.setVisibility(View.GONE);
                    videoListIv.setVisibility(View.GONE);
                    videoListRv.setVisibility(View.GONE);
                    online = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 视频权限设置提交
     */
    private void initOkHttp_submit() {
        // online is -1 only while the placeholder entry is selected, so no request is sent in that
        // state.
        if (online == -1) {
            Toast.makeText(this, "请选择企业状态", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result is a comma list, e.g. ["a","b"] → "a,b".
        Aphone = TextUtils.join(",", phone);
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> param = new HashMap<>();
        param.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        param.put("online", online + "");
        // Aphone is sent only for the two partial modes; for the others the request carries just
        // userkey and online. With no pending numbers it is sent as an empty string.
        if (online == 3 || online == 4) {
            if (phone != null && phone.size() > 0) {
                param.put("Aphone", Aphone);
            } else {
                param.put("Aphone", "");
            }
        }
        OKHttp3Task.newInstance(param, getMainLooper()).test().responseBean(
                SystemConfig.URL.VIDEO_AMEND_SUBMIT, new IBeanCallBack<VideoBean>() {
                    @Override
                    public void success(String code, VideoBean result) {
                        if (result.isFlag()) {
                            // If the spinner listener never ran, sp is written back so the stored
                            // position stays the same. Otherwise the new position is stored, e.g.
                            // choosing 部分可播 stores "3".
                            if (mPosition == -1) {
                                SystemUtils.setSharedPreferences(VideoSettingsActivity.this, "mPosition", sp);
                            } else {
                                SystemUtils.setSharedPreferences(VideoSettingsActivity.this, "mPosition", mPosition + "");
                            }
                            Toast.makeText(VideoSettingsActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only on success; with a false flag the user stays
                            // on it and can submit again.
                            finish();
                        } else {
                            Toast.makeText(VideoSettingsActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String errorCode) {
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * The online parameter shadows the field and names the list type to load; the callers here
     * pass 3 or 4. With mIsRefresh false, the list and pending numbers are cleared first so
     * results replace rather than append. Only the first page of up to 30 rows is requested.
     */
    private void initOKHttp(int online, boolean mIsRefresh) {
        if (!mIsRefresh) {
            mAgentList.clear();
            phone.clear();
        }
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> param = new HashMap<>();
        param.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        param.put("online", online + "");
        param.put("pageno", "1");
        param.put("rows", "30");
        OKHttp3Task.newInstance(param, getMainLooper()).test().responseBean(
                SystemConfig.URL.VIDEO_STATE_SELECTION, new IBeanCallBack<VideoStateSelectionBean>() {
                    @Override
                    public void success(String code, VideoStateSelectionBean result) {
                        if (result.isFlag()) {
                            List<VideoStateSelectionBean.DataBean> data = result.getData();
                            // An empty or missing result shows the failure layout in place of the
                            // list; a false flag changes no views.
                            if (data != null && data.size() > 0) {
                                videoListRv.setVisibility(View.VISIBLE);
                                commonLayoutFailure.setVisibility(View.GONE);
                                mAgentList.addAll(data);
                                mAgentAdapter.notifyDataSetChanged();
                            } else {
                                videoListRv.setVisibility(View.GONE);
                                commonLayoutFailure.setVisibility(View.VISIBLE);
                            }
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String errorCode) {
                        LoadingUtils.hideDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 50 is the one onClick uses to start VideoAddPhoneActivity, and 100 is the
        // result code accepted from it. The phone_list extra must be present because it is added
        // to phone directly.
        if (requestCode == 50 && resultCode == 100) {
            ArrayList<String> phone_list = data.getStringArrayListExtra("phone_list");
            // Each number goes into phone so submit sends it, and into the list as a row with id
            // "0" so deleting it stays local.
            phone.addAll(phone_list);
            videoListRv.setVisibility(View.VISIBLE);
            commonLayoutFailure.setVisibility(View.GONE);
            for (int i = 0; i < phone_list.size(); i++) {
                VideoStateSelectionBean.DataBean dataBean = new VideoStateSelectionBean.DataBean();
                dataBean.setPhone(phone_list.get(i));
                dataBean.setId("0");
                mAgentList.add(dataBean);
                mAgentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The generated view binding routes clicks from these three views here.
     */
    @OnClick({R.id.video_list_iv, R.id.ccwb_common_title_bar_layout_left, R.id.videoprocessing_btn_settings})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_list_iv:
                Intent intent = new Intent(this, VideoAddPhoneActivity.class);
                // The request code must match the 50 that onActivityResult checks.
                startActivityForResult(intent, 50);
                break;
            case R.id.videoprocessing_btn_settings://提交
                initOkHttp_submit();
                break;
            case R.id.ccwb_common_title_bar_layout_left:// 返回事件
                finish();
                break;
            default:
                break;
        }
    }
}
