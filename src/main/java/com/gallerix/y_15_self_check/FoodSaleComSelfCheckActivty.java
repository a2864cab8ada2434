/*
 * Shows a food sale enterprise checklist and submits it, in self-check mode ("zicha") or review
 * mode ("hecha"), as set by the "tiaojian" intent extra. onCreate runs its setup steps in a fixed
 * order: initTitle reads the ObjectBean extra, initFootView uses it to fill the footer and set
 * checkResult, initDate splits checkResult into 100 item answers, and setView gives the groups,
 * items and answers to the expandable adapter. A picked photo is compressed, turned into Base64
 * JSON and passed to MYAsynTask. Each submit button checks the form, clears button_flage and posts
 * one JSON string through OKHttp3Task; the callbacks reset the flag and close the shared progress
 * dialog.
 */
package com.gallerix.y_15_self_check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_15_self_check.adapter.FoodSaleComExpandbleAdapter;
import com.gallerix.y_15_self_check.bean.BaseParm;
import com.gallerix.y_15_self_check.bean.FoodSaleComSCBean;
import com.gallerix.y_15_self_check.bean.ObjectBean;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_15_self_check.util.JsonUtil;
import com.gallerix.y_15_self_check.util.MyHttpUtil;
import com.gallerix.y_15_self_check.util.MyPictureZipUtil;
import com.gallerix.y_15_self_check.util.Picture;
import com.gallerix.y_15_self_check.util.okhttps.IOkCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_15_self_check.widget.MyExpandbleListView;
import com.gallerix.y_15_self_check.widget.MyGroupClickListner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 食品销售企业自查表
 */
public class FoodSaleComSelfCheckActivty extends Activity implements OnClickListener {

    /**
     * The expandable list holds the scqyzcheader header, the 24 checklist groups and footView as
     * its footer, so the whole form scrolls as one list.
     */
    private MyExpandbleListView listView;
    /**
     * enter_name_edt, enter_faren_edt, produce_address_edt, xkzbh_zdt and photo_path_edt come from
     * the activity layout. All the others are looked up in footView, so they exist only after
     * initView has inflated it.
     */
    private EditText enter_name_edt, enter_faren_edt, produce_address_edt, xkzbh_zdt,
            zgcs_edt, zcry_edt, fzr_zdt, zcsj_edt, bufuhex_edt,
            endtime_edt, hecha_bufuhex_edt, hecha_qkjl_edt, hecha_jfqk_edt, hecha_ry_edt,
            hecha_sjedt, photo_path_edt;
    /**
     * Built in setView from headerStrings, map, firstRadioGroup_type, both non-conforming count
     * fields and the mode. The submit methods read the answer strings back from it.
     */
    private FoodSaleComExpandbleAdapter adapter;
    /**
     * In initView, selfcheckcommit_btn is hidden in "hecha" mode and commit_btn in "zicha" mode,
     * so each mode shows a single submit button.
     */
    private Button check_btn, scan_photo_btn, commit_btn, selfcheckcommit_btn;
    private TextView title_tv, checknum_tv;
    /**
     * Maps a group index (0 to 23) to that group's items. addItemtoMap fills it during initDate,
     * and initFirstRadiaGroup and the adapter then read it.
     */
    private HashMap<Integer, ArrayList<FoodSaleComSCBean>> map = new HashMap<Integer, ArrayList<FoodSaleComSCBean>>();
    private View footView;
    private ImageView check_imageview;
    private LinearLayout toBack, sent_photo_layout, hecha_layout;
    /**
     * checkResult holds the per-item answers as one comma-separated string. It must be set by
     * initFootView before initDate splits it, which only happens for the "zicha" and "hecha"
     * modes. tiaojian is compared with .equals throughout, so the extra must not be null.
     */
    private String checkResult, tiaojian;
    private Intent intent;
    /**
     * headerStrings holds one title per group and its length sets the number of groups in
     * initFirstRadiaGroup. item_array is indexed by the 0-based item index, so item "1" is
     * item_array[0].
     */
    private String[] headerStrings, item_array;
    /**
     * 0-based item indices that addItemtoMap builds with type 2 instead of 3. For example, 81 here
     * makes item "82" type 2. The first fifteen values are scattered, and every index from 81 to
     * 99 is listed.
     */
    private int[] item_label = {0, 2, 3, 5, 6, 7, 8, 10, 11, 12, 19, 23, 26, 27, 37,
            81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99};
    private ScrollView scrollView;
    /**
     * The record passed as the "objectbean" extra. It supplies the header fields, the self-check
     * values shown in review mode, and several submitted values.
     */
    private ObjectBean bean;
    /**
     * File path of the last picked image, read from the MediaStore DATA column in
     * onActivityResult.
     */
    private String srcPath;
    private Resources resources;
    /**
     * Filled only in "zicha" mode by initTitle. commitzichaInfo reads the keys "id", "name" and
     * "code" from it.
     */
    private HashMap<String, String> orginfo;// 机构信息
    /**
     * Group index to (item position within the group to answer string), built by
     * initFirstRadiaGroup from the split checkResult.
     */
    private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
    /**
     * Created in initView, shown at the start of both submit methods, and dismissed in both the
     * success and failure callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Set to false just before a request is sent. Each callback first sets it back to true, and a
     * server reply with status true sets it to false again.
     */
    protected boolean button_flage = true;// 提交按钮标志：true，可以提交；false，不能提交


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only locks the screen to portrait when the activity starts in portrait. A start in
        // landscape leaves rotation free.
        if ((getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.scqyzc_layout);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 on, so older devices skip it.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置View为浅色
        }
        StatusBarUtil.setColor(this, Color.WHITE,0);
        // The order matters: initTitle sets bean, initFootView reads bean and sets checkResult,
        // initDate needs checkResult, and setView needs map, headerStrings and
        // firstRadioGroup_type.
        initView();
        initTitle();
        initFootView();
        initDate();
        setView();
        initEvent();
    }

    private void initEvent() {
        // This activity is the single click handler. onClick picks the action by view id.
        selfcheckcommit_btn.setOnClickListener(this);
        scan_photo_btn.setOnClickListener(this);
        check_btn.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
        toBack.setOnClickListener(this);
        listView.setOnGroupClickListener(new MyGroupClickListner());
    }

    /**
     * 初始化每个组选择的选项
     *
     * @param label
     */
    private void initFirstRadiaGroup(String[] label) {
        // x is a running index across all groups, so labels are handed out in item order. Group 0
        // (items 0–1) gets label[0] and label[1], and group 1 (items 2–3) gets label[2] and
        // label[3]. label needs at least 100 entries, and map needs a list for every header index,
        // or this loop throws.
        int x = 0;
        for (int i = 0; i < headerStrings.length; i++) {
            Map<Integer, String> xxMap = new HashMap<Integer, String>();
            for (int j = 0; j < map.get(i).size(); j++) {
                xxMap.put(j, label[x]);
                x++;
            }
            firstRadioGroup_type.put(i, xxMap);
        }
    }

    private void initView() {
        intent = getIntent();
        // The extra must be present, since it is compared with .equals on the next lines and in
        // later methods.
        tiaojian = intent.getStringExtra("tiaojian");
        scrollView = (ScrollView) findViewById(R.id.this_layout);
        toBack = (LinearLayout) findViewById(R.id.ccwb_common_title_bar_layout_left);
        sent_photo_layout = (LinearLayout) findViewById(R.id.sent_photo_layout);
        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
        check_btn = (Button) findViewById(R.id.check_photo_btn);
        // The photo check button starts hidden. check_btn is later passed to MYAsynTask together
        // with the path field.
        check_btn.setVisibility(View.GONE);
        check_imageview = (ImageView) findViewById(R.id.check_imageview);
        scan_photo_btn = (Button) findViewById(R.id.scan_photo_btn);
        photo_path_edt = (EditText) findViewById(R.id.photopath_edt);

        listView = (MyExpandbleListView) findViewById(R.id.scqyzc_explistview);
        commit_btn = (Button) findViewById(R.id.check_commit);
        selfcheckcommit_btn = (Button) findViewById(R.id.selfcheck_commit);
        // Only these two values hide a button, so any other mode value would show both submit
        // buttons.
        if (tiaojian.equals("zicha")) {
            commit_btn.setVisibility(View.GONE);
        } else if (tiaojian.equals("hecha")) {
            selfcheckcommit_btn.setVisibility(View.GONE);
        }
        listView.setGroupIndicator(null);
        // footView is inflated here because initFootView looks up its fields next, and setView
        // later attaches it as the list footer.
        footView = LayoutInflater.from(this).inflate(R.layout.selfcheck_layout, null);
        // Only set up here. commit and commitzichaInfo show it.
        dialog = new ProgressDialog(this);
        dialog.setTitle("信息提示");
        dialog.setMessage("正在上传核查记录！");
        dialog.setProgress(0);

    }

    private void initTitle() {
        title_tv = (TextView) findViewById(R.id.title);
        title_tv.setText("食品销售企业自查表");
        enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
        enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
        produce_address_edt = (EditText) findViewById(R.id.enter_dizhi_edt);
        xkzbh_zdt = (EditText) findViewById(R.id.enter_licno_edt);
        // bean must be present, since its getters are called without a null check here and in
        // initFootView.
        bean = (ObjectBean) intent.getSerializableExtra("objectbean");
        checknum_tv = (TextView) findViewById(R.id.checknum);
        // In review mode the stored check number is shown as is. commitzichaInfo later splits
        // checknum_tv on ":" and takes part [1], so in self-check mode the text set by setBianhao2
        // must contain a colon.
        if (tiaojian.equals("hecha")) {
            checknum_tv.setText(bean.getChecknum());
        } else {
            // 自查的编号
            MyHttpUtil.setBianhao2(checknum_tv, bean.getEnttype());
        }
        enter_name_edt.setText(bean.getEntname());
        produce_address_edt.setText(bean.getAddress());
        if (tiaojian.equals("zicha")) {
            // In self-check mode bean.getId() is used as the enterprise id here, and
            // commitzichaInfo also sends it as "fsuserid". Review mode uses bean.getFsuserid()
            // instead.
            MyHttpUtil.getLicno(null, xkzbh_zdt, bean.getId() + "");
            // 负责人
            enter_faren_edt.setText(bean.getFzr());
            // Fetched only in this branch, so orginfo stays null in review mode.
            orginfo = MyHttpUtil.getOrgInfo(bean.getId() + "");
        } else {
            MyHttpUtil.getLicno(null, xkzbh_zdt, bean.getFsuserid() + "");
            enter_faren_edt.setText(bean.getFddbr());
            xkzbh_zdt.setText(bean.getLicno());
        }

    }

    /**
     * 将逗号分隔的结果字符串转为数组，每个选项一个元素
     *
     * @param str
     * @return
     */
    private String[] strToshuzu(String str) {
        // Example: "1,0,1" gives {"1","0","1"}. String.split drops trailing empty strings, so a
        // string ending in commas gives fewer elements.
        return str.split(",");
    }

    private void initFootView() {
        bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);
        endtime_edt = (EditText) footView.findViewById(R.id.zicha_endtime_edt);
        // Both dates default to today through BaseParm.getYYMMDD. In review mode they are then
        // replaced by the bean's values.
        endtime_edt.setText(BaseParm.getYYMMDD());
        zgcs_edt = (EditText) footView.findViewById(R.id.zicha_zgcs_edt);
        zcry_edt = (EditText) footView.findViewById(R.id.zicha_ry_edt);
        fzr_zdt = (EditText) footView.findViewById(R.id.zicha_fzr_edt);
        zcsj_edt = (EditText) footView.findViewById(R.id.zicha_shijian_edt);
        zcsj_edt.setText(BaseParm.getYYMMDD());

        hecha_bufuhex_edt = (EditText) footView.findViewById(R.id.hecha_bfh_edt);
        hecha_qkjl_edt = (EditText) footView.findViewById(R.id.hecha_qkjl_edt);
        hecha_jfqk_edt = (EditText) footView.findViewById(R.id.hecha_jfqk_edt);
        hecha_ry_edt = (EditText) footView.findViewById(R.id.hecha_hcry_edt);
        hecha_sjedt = (EditText) footView.findViewById(R.id.hecha_hcsj_edt);
        hecha_sjedt.setText(BaseParm.getYYMMDD());
        hecha_layout = (LinearLayout) footView.findViewById(R.id.hecha_layout);
        // 核查的时候需要解析不符合项，以及核查的信息填写在核查补录信息上面
        if (tiaojian.equals("hecha")) {
            bufuhex_edt.setText(bean.getCheckfailnum() + "");
            if (!TextUtils.isEmpty(bean.getRectifytime())) {
                // split(" ")[0] keeps only the date part of a "date time" value. For example,
                // "2020-01-02 10:00:00" becomes "2020-01-02".
                endtime_edt.setText(bean.getRectifytime().split(" ")[0]);
                zgcs_edt.setBackgroundResource(R.drawable.shape2);
                fzr_zdt.setBackgroundResource(R.drawable.shape2);
                zcry_edt.setBackgroundResource(R.drawable.shape2);
            } else {
                endtime_edt.setText("");
            }
            if (!TextUtils.isEmpty(bean.getChecktime())) {
                zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
            } else {
                zcsj_edt.setText("");
            }

            zcry_edt.setText(bean.getChecker());
            zgcs_edt.setText(bean.getCheckremark());
            fzr_zdt.setText(bean.getFzr());
            // In review mode the checklist opens with the stored self-check answers. This string
            // must contain at least 100 comma-separated values for initFirstRadiaGroup.
            checkResult = bean.getCheckresult();
            bufuhex_edt.setEnabled(false);
            endtime_edt.setEnabled(false);
            zgcs_edt.setEnabled(false);
            zcry_edt.setEnabled(false);
            fzr_zdt.setEnabled(false);
            zcsj_edt.setEnabled(false);
        }
        // 自查的时候将核查布局隐藏
        if (tiaojian.equals("zicha")) {
            hecha_layout.setVisibility(View.GONE);
            // Builds "1,1,…,1" with exactly 100 values, one for each item that initDate spreads
            // over the 24 groups (indices 0–99), so every item starts with answer "1".
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= 100; i++) {
                if (i != 100) {
                    builder.append("1").append(",");
                } else {
                    builder.append("1");
                }
            }
            checkResult = builder.toString();
        }
    }

    private void setView() {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.scqyzcheader, null);
        listView.setGroupIndicator(null);
        // The header and footer are added before setAdapter, which ListView requires on older
        // Android versions.
        listView.addHeaderView(layout1);
        listView.addFooterView(footView);
        adapter = new FoodSaleComExpandbleAdapter(headerStrings, map, this, firstRadioGroup_type,
                hecha_bufuhex_edt, bufuhex_edt, tiaojian);
        listView.setAdapter(adapter);
        // Resets the count field of the active mode to "0". The adapter holds references to both
        // fields.
        if (tiaojian.equals("zicha")) {
            bufuhex_edt.setText("0");
        } else {
            hecha_bufuhex_edt.setText("0");
        }
        // Every group is expanded so the full checklist is visible without tapping the headers.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

    }

    private void initDate() {
        resources = getResources();
        // Group titles and item texts come from string-array resources. The indices used below
        // must stay within item_array.
        headerStrings = resources.getStringArray(R.array.foodsalecomselfcheck_array);
        item_array = resources.getStringArray(R.array.foodsalecehck_item_array);
        // Each call places the 0-based items start..end into group position. For example, (5, 10,
        // 3, …) puts items "6" to "11" into group 3. The ranges run from 0 to 99 with no gaps,
        // which gives 100 items.
        addItemtoMap(0, 1, 0, 3);
        addItemtoMap(2, 3, 1, 3);
        addItemtoMap(4, 4, 2, 3);
        addItemtoMap(5, 10, 3, 3);
        addItemtoMap(11, 18, 4, 3);
        addItemtoMap(19, 25, 5, 3);
        addItemtoMap(26, 31, 6, 3);
        addItemtoMap(32, 35, 7, 3);
        addItemtoMap(36, 39, 8, 3);
        addItemtoMap(40, 45, 9, 3);
        addItemtoMap(46, 47, 10, 3);
        addItemtoMap(48, 51, 11, 3);
        addItemtoMap(52, 57, 12, 3);
        addItemtoMap(58, 61, 13, 3);
        addItemtoMap(62, 65, 14, 3);
        addItemtoMap(66, 68, 15, 3);
        addItemtoMap(69, 70, 16, 3);
        addItemtoMap(71, 74, 17, 3);
        addItemtoMap(75, 79, 18, 3);
        addItemtoMap(80, 91, 19, 2);
        addItemtoMap(92, 94, 20, 2);
        addItemtoMap(95, 95, 21, 2);
        addItemtoMap(96, 98, 22, 2);
        addItemtoMap(99, 99, 23, 2);
        // Runs last, because it needs every group list already in map.
        initFirstRadiaGroup(strToshuzu(checkResult));
    }

    private void addItemtoMap(int start, int end, int position, int item_num) {
        ArrayList<FoodSaleComSCBean> list = new ArrayList<FoodSaleComSCBean>();
        // The end index is inclusive, so (95, 95, …) adds exactly one item.
        for (int i = start; i <= end; i++) {
            boolean flage = false;
            // Linear search of item_label, which is enough for 34 entries.
            for (int j = 0; j < item_label.length; j++) {
                if (i == item_label[j]) {
                    flage = true;
                    break;
                }
            }
            if (flage) {
                // The display number is the 1-based index: i = 81 gives ("82", item_array[81], …,
                // 2), while i = 13 is not listed and gets type 3.
                list.add(new FoodSaleComSCBean((i + 1) + "", item_array[i], "true", "true", 2));
            } else {
                list.add(new FoodSaleComSCBean((i + 1) + "", item_array[i], "true", "true", 3));
            }

        }
        // put replaces any list already stored for this position.
        map.put(position, list);

    }

    @Override
    public void onClick(View v) {
        // Each branch is its own if, compared with one view id, so at most one action runs per
        // click.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.check_photo_btn) {
                if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
                    // The stored path is turned into a loadable URL by BaseParm.transPicpath
                    // before Picasso shows it.
                    String imageUrl = BaseParm.transPicpath(photo_path_edt.getText().toString());
                    Picasso.with(getApplicationContext()).load(imageUrl).into(check_imageview);
                    check_imageview.setVisibility(View.VISIBLE);
                }
            }
            if (id == R.id.scan_photo_btn) {
                // A new pick first clears the previous path, hides the image and hides the check
                // button, so a failed pick leaves the path empty and submission is refused.
                if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
                    check_btn.setVisibility(View.GONE);
                    photo_path_edt.setText("");
                    check_imageview.setVisibility(View.GONE);
                }
                Intent local = new Intent();
                /* 开启Pictures画面Type设定为image */
                local.setType("image/*");
                /* 使用Intent.ACTION_GET_CONTENT这个Action */
                local.setAction(Intent.ACTION_GET_CONTENT);
                /* 取得相片后返回本画面 */
                startActivityForResult(local, 2);
            }
            if (id == R.id.zicha_endtime_edt) {
                DateUtil.getData(this, null, endtime_edt);
            }
            if (id == R.id.zicha_shijian_edt) {
                DateUtil.getData(this, null, zcsj_edt);
            }
            if (id == R.id.hecha_hcsj_edt) {
                DateUtil.getData(this, null, hecha_sjedt);
            }
            if (id == R.id.ccwb_common_title_bar_layout_left) {
                finish();
            }
            if (id == R.id.check_commit) {
                // button_flage is false while a submission is under way and after a successful one,
                // so such taps only show the duplicate-submission toast.
                if (button_flage) {
                    // Submission checks run in order: license number, then photo path, then the
                    // required fields through BaseParm.getBitianStation.
                    if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT)
                                .show();
                    } else if (TextUtils.isEmpty(photo_path_edt.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ArrayList<EditText> list = new ArrayList<>();
                        list.add(hecha_ry_edt);
                        // Review mode requires only the reviewer field.
                        if (BaseParm.getBitianStation(list)) {
                            // The flag is cleared before the request starts, so further taps hit
                            // the duplicate-submission branch until a callback runs.
                            button_flage = false;
                            commit();
                        } else {
                            Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
                }
            }
            if (id == R.id.selfcheck_commit) {
                if (button_flage) {
                    if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT)
                                .show();
                    } else if (TextUtils.isEmpty(photo_path_edt.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ArrayList<EditText> list = new ArrayList<>();
                        // Self-check mode requires the remark, checker and responsible-person
                        // fields.
                        list.add(zgcs_edt);
                        list.add(zcry_edt);
                        list.add(fzr_zdt);
                        if (BaseParm.getBitianStation(list)) {
                            button_flage = false;
                            commitzichaInfo();
                        } else {
                            Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * 核查的时候提交核查信息
     */
    @SuppressLint("WrongConstant")
    private void commit() {
        // The dialog stays up until one of the two callbacks dismisses it.
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The self-check values (checktime, checkresult, checkfailnum, checker, checkremark,
        // checkpath, rectifytime) are resent from bean unchanged. The review fields come from the form.
        hashMap.put("id", bean.getId() + "");
        hashMap.put("checknum", bean.getChecknum());
        hashMap.put("fsuserid", bean.getFsuserid());
        hashMap.put("entname", bean.getEntname());
        hashMap.put("licno", xkzbh_zdt.getText().toString());
        hashMap.put("addr", bean.getAddress());
        hashMap.put("fddbr", enter_faren_edt.getText().toString().trim());
        hashMap.put("enttype", bean.getEnttype());
        hashMap.put("checktime", bean.getChecktime());
        hashMap.put("checkresult", bean.getCheckresult());
        hashMap.put("checkfailnum", bean.getCheckfailnum() + "");
        hashMap.put("checker", bean.getChecker());
        hashMap.put("fzr", fzr_zdt.getText().toString().trim());
        hashMap.put("checkremark", bean.getCheckremark());
        hashMap.put("checkpath", bean.getCheckpath());
        hashMap.put("rectifytime", bean.getRectifytime());
        // Four values come from the "update" preferences file. A missing key gives "".
        hashMap.put("userid", getSharedPreferences("update", Context.MODE_APPEND).getString(
                "user_id", ""));
        hashMap.put("reviewer", hecha_ry_edt.getText().toString().trim());
        hashMap.put("orgid",
                getSharedPreferences("update", Context.MODE_APPEND).getString("userorgid", ""));
        hashMap.put("orgname", getSharedPreferences("update", Context.MODE_APPEND).getString(
                "userorgname", ""));
        hashMap.put("orgcode",
                getSharedPreferences("update", Context.MODE_APPEND).getString("orgcode", ""));
        // The hhmmss text from BaseParm is appended directly to the date text, with no separator
        // added here.
        hashMap.put("reviewtime", hecha_sjedt.getText().toString().trim() + BaseParm.gethhmmss());
        // The review answers come from the adapter, while "checkresult" above resends the stored
        // self-check answers.
        hashMap.put("reviewresult", adapter.getCheckResult());
        hashMap.put("reviewremark", hecha_qkjl_edt.getText().toString().trim());
        hashMap.put("handremark", hecha_jfqk_edt.getText().toString().trim());
        hashMap.put("reviewfailnum", hecha_bufuhex_edt.getText().toString().trim());
        hashMap.put("picpath", photo_path_edt.getText().toString());
        // Sends the fixed status value "2" with every review.
        hashMap.put("status", "2");

        HashMap<String, String> params = new HashMap<String, String>();
        // The same map is serialised three times with Gson: once to log, once to print, and once
        // for the request. All three give the same JSON.
        String xx = new Gson().toJson(hashMap);
        Log.i("---------", xx);
        System.out.println("-------------" + new Gson().toJson(hashMap));
        // The whole record goes as the single form value "strObject".
        params.put("strObject", new Gson().toJson(hashMap));
        OKHttp3Task.newInstance(params, getMainLooper()).startTask(Constant.CHECK_STRING, new IOkCallBack() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // The flag is reset first, so both the failure branch and the exception branch
                // leave the button usable again.
                button_flage = true;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // 响应缺少msg字段时抛出JSONException
                    jsonObject.getString("msg");
                    // optBoolean returns false when "status" is missing or not a boolean, which
                    // falls into the failure toast.
                    if (jsonObject.optBoolean("status")) {

                        button_flage = false;
                        Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交核查成功！", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(FoodSaleComSelfCheckActivty.this, "核查提交失败，请完善核查情况！",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FoodSaleComSelfCheckActivty.this, "核查提交失败，请完善核查情况！",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void fail() {
                // button_flage turns true again on failure, so the user can submit again.
                dialog.dismiss();
                button_flage = true;
                Toast.makeText(FoodSaleComSelfCheckActivty.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT)
                        .show();

            }
        });

    }

    /**
     * 自查的时候提交自查的信息
     */
    public void commitzichaInfo() {
        dialog.show();
        HashMap<String, String> mapInfo = new HashMap<String, String>();
        // For example, "编号:123" gives "123". Text with no colon makes index [1] throw
        // ArrayIndexOutOfBoundsException.
        mapInfo.put("checknum", checknum_tv.getText().toString().trim().split(":")[1]);
        // In self-check mode the bean's own id is sent as fsuserid, the same id initTitle used for
        // getLicno.
        mapInfo.put("fsuserid", bean.getId() + "");
        mapInfo.put("entname", bean.getEntname());
        mapInfo.put("licno", xkzbh_zdt.getText().toString());
        mapInfo.put("addr", bean.getAddress());
        mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());
        mapInfo.put("phone", bean.getPhone());
        mapInfo.put("enttype", bean.getEnttype());
        mapInfo.put("checktime", zcsj_edt.getText().toString().trim() + BaseParm.gethhmmss());
        mapInfo.put("checkresult", adapter.getselfCheckResult());
        mapInfo.put("checkfailnum", bufuhex_edt.getText().toString().trim());
        mapInfo.put("checker", zcry_edt.getText().toString().trim());
        mapInfo.put("fzr", fzr_zdt.getText().toString().trim());
        mapInfo.put("checkremark", zgcs_edt.getText().toString().trim());
        mapInfo.put("checkpath", photo_path_edt.getText().toString());
        // orginfo is only filled in "zicha" mode, which is the only mode that shows this method's
        // button.
        mapInfo.put("orgid", orginfo.get("id"));
        mapInfo.put("orgname", orginfo.get("name"));
        mapInfo.put("orgcode", orginfo.get("code"));
        // An empty rectification date is sent as "" instead of just a time of day.
        if (TextUtils.isEmpty(endtime_edt.getText().toString().trim())) {
            mapInfo.put("rectifytime", "");
        } else {
            mapInfo.put("rectifytime", endtime_edt.getText().toString().trim()
                    + BaseParm.gethhmmss());
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String xx = new Gson().toJson(mapInfo);
        Log.i("---------", xx);
        System.out.println("-------------" + new Gson().toJson(mapInfo));
        params.put("strObject", new Gson().toJson(mapInfo));
        OKHttp3Task.newInstance(params, getMainLooper()).startTask(Constant.ADDENTSELFCHECK, new IOkCallBack() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                button_flage = true;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike commit, this reply is not checked for a "msg" field. Only "status"
                    // decides the outcome.
                    boolean status = jsonObject.optBoolean("status");
                    if (status) {
                        button_flage = false;
                        Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交自查成功！", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交自查提交失败，请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交自查提交失败，请重试！",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void fail() {
                dialog.dismiss();
                button_flage = true;
                Toast.makeText(FoodSaleComSelfCheckActivty.this, "failure提交失败，请重试！",
                        Toast.LENGTH_SHORT).show();

            }

        });

    }


    /**
     * 从相册选择图片后压缩并上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, is ignored and leaves the path
        // field empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    // A null cursor means the provider could not answer the query, so the user
                    // gets a toast and nothing is uploaded.
                    Cursor c = cr.query(uri, null, null, null, null);
                    if (c == null) {
                        Toast.makeText(getApplicationContext(), "图片选择失败，请重试！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    c.moveToFirst();
                    // getColumnIndex returns -1 when the provider has no DATA column, so that case
                    // is rejected before getString.
                    int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex < 0) {
                        c.close();
                        Toast.makeText(getApplicationContext(), "图片选择失败，请重试！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    srcPath = c.getString(columnIndex);
                    c.close();
                    // The image is reduced to a thumbnail within 540×960 before encoding, which
                    // keeps the Base64 payload small.
                    Bitmap bitmap = MyPictureZipUtil.getImageThumbnail(srcPath, 540, 960);
                    String str = MyPictureZipUtil.bitmap2Base64(bitmap);
                    Picture p = new Picture();
                    p.setBase64(str);
                    // The size is the length of the Base64 text, not the byte count of the image.
                    p.setSize(str.length());
                    System.out.println(JsonUtil.toJsonString(p));
                    String s = JsonUtil.toJsonString(p);
                    // The JSON is handed to MYAsynTask together with photo_path_edt and check_btn.
                    // Submission later requires photo_path_edt to be non-empty.
                    new MYAsynTask(s + "", photo_path_edt, check_btn).execute();
                    break;
                default:
                    break;
            }
        }
    }

}
