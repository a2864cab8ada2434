/*
 * Runs a catering-service self-check form. The form fills from the record passed in the launching
 * intent, and in the "add" mode the user can also pick, watermark, upload and submit a new check.
 * onCreate binds the top views and reads the intent. The first onResume posts the rest of the
 * setup, which loads nine groups of items from resources, splits the comma-separated result string
 * into per-item answers and hands them to the expandable-list adapter. A picked image is resized
 * and watermarked on a worker thread, then uploaded, and the returned path is stored.
 * commitzichaInfo needs that stored path before it posts the form, and the button_flage field
 * guards against a second submit.
 */
package com.gallerix.y_15_self_check.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_15_self_check.Constant;
import com.gallerix.y_15_self_check.R;
import com.gallerix.y_15_self_check.activity.MultiImageSelectorSelfCheckActivity;
import com.gallerix.y_15_self_check.adapter.FoodSaleComExpandbleAdapter;
import com.gallerix.y_15_self_check.bean.BaseParm;
import com.gallerix.y_15_self_check.bean.FoodSaleComSCBean;
import com.gallerix.y_15_self_check.bean.SelfCheckImageUploadEntity;
import com.gallerix.y_15_self_check.bean.SelfCheckListResponse;
import com.gallerix.y_15_self_check.util.DateUtil;
import cn.mellavan.common.util.ImageUtil;
import com.gallerix.y_15_self_check.util.MyHttpUtil;
import com.gallerix.y_15_self_check.util.SelfCheckVpAdapter;
import com.gallerix.y_15_self_check.util.SelfStringTool;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_15_self_check.widget.MyGroupClickListner;
import com.gallerix.y_15_self_check.widget.SelfCheckPinchImageView;
import com.rey.material.app.DatePickerDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The fields are shared by the setup steps, which must run in a fixed order. initView and
 * initTitle fill intent, tiaojian, userKey and bean. initFootView sets checkResult. initDate
 * builds map and firstRadioGroup_type from checkResult. setView and initEvent then use all of
 * them.
 */
public class CanyinServiceComSCActivty extends Activity implements View.OnClickListener {
    // 文件存储缓存路径
    public static final String FILERESOURCES = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "food" + File.separator;
    private EditText zcsj_edt;
    private EditText endtime_edt;
    private EditText xkzbh_zdt;
    private EditText zcry_edt;
    private EditText fzr_zdt;
    private EditText zgcs_edt;
    private EditText bufuhex_edt;
    private EditText enter_faren_edt, enter_name_edt, produce_address_edt;
    private String[] headerStrings;
    private String[] item_array;
    private ExpandableListView listView;
    private Resources resources;
    /**
     * Maps a group index (0 to 8) to that group's item beans, in item order, as built by
     * addItemtoMap.
     */
    private HashMap<Integer, ArrayList<FoodSaleComSCBean>> map = new HashMap<Integer, ArrayList<FoodSaleComSCBean>>();
    private Button commit_btn;
    private FoodSaleComExpandbleAdapter adapter;
    private EditText hecha_qkjl_edt;
    private EditText hecha_jfqk_edt;
    private EditText hecha_ry_edt;
    private EditText hecha_sjedt;
    private EditText photo_path_edt;
    private LinearLayout sent_photo_layout;
    private EditText hecha_bufuhex_edt;
    private String userKey;
    private LinearLayout hecha_layout;
    private Intent intent;
    private HashMap<String, String> orginfo;
    private String tiaojian;
    private ScrollView scrollView;
    private Button check_btn;
    private ImageView check_imageview;
    private Button scan_photo_btn;
    //使用第3种条目类型的条目下标
    private int[] item_label = {9, 19, 33, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54};
    //每组各条目的自查结果
    private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<>();
    /**
     * True while a submit may be sent. It is cleared just before commitzichaInfo posts, and set
     * back on a network failure or a non-200 reply, so the user can retry.
     */
    protected boolean button_flage = true;
    private Context mContext;
    private SelfCheckListResponse.SelfCheckBean bean;
    private View footView;
    private Button selfcheckcommit_btn;
    private String srcPath;
    private TextView title_tv;
    private TextView checknum_tv;
    private ImageView iv_add_img;
    private PopupWindow mPopupWindow;
    /**
     * Makes onResume run the deferred setup only once, so returning from the image picker does not
     * rebuild the list or add the header and footer again.
     */
    private boolean isLoadFirst = true;
    /**
     * Stays empty until an image upload returns a non-empty message. The submit branch refuses to
     * post while it is empty, and its value is sent as checkpath.
     */
    private String uploadImgUrl = "";
    /**
     * Set only outside the "add" mode, from the record's checkpath. showBigImage treats null or
     * empty as having no image.
     */
    private String selfCheckSignImage;
    private ImageView zicha_endtime_img;
    private DatePickerDialog datePickerDialog;
    /**
     * Comma-separated per-item answers, one per item across all groups. In the "add" mode it is 55
     * copies of "1". Otherwise it is the record's stored result.
     */
    private String checkResult;
    /**
     * Used for the submit progress. progressDialog is used separately for the image upload.
     */
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;

    /**
     * 选择日期事件-关闭选择框
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();

        }
    };

    /**
     * 选择日期事件-确定选择
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Formats the picked date as zero-padded year-month-day, writes it into the
            // rectification end-date field and closes the picker.
            String end_time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            endtime_edt.setText(end_time);
            datePickerDialog.dismiss();
        }
    };

    /**
     * 选择日期按钮监听事件
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // datePickerDialog is created by initDateDialog. initDateDialog runs in the same
            // posted runnable as initFootView, which attaches this listener, so no click can
            // arrive while the dialog is still null.
            datePickerDialog.show();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //锁定竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.scqyzc_layout);
        //状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. It gives dark icons, which
            // stay readable on the white status bar set next.
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, Color.WHITE,0);
        mContext=this;
        // initView must come first because it stores the intent that initTitle reads the record
        // from.
        initView();
        initTitle();
    }

    @Override
    protected void onResume() {
        Glide.with(this).resumeRequests();
        // The heavy setup is posted to the main looper, so it runs after this onResume returns and
        // the layout is attached, not inside the lifecycle call.
        if (isLoadFirst) {
            isLoadFirst = false;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Order matters here. initFootView sets checkResult and binds the footer
                    // fields. initDate splits checkResult against the item groups. setView needs
                    // the groups and the footer. initEvent needs the footer's end-date field and
                    // the record.
                    initFootView();
                    initDate();
                    setView();
                    initEvent();
                    initDateDialog();
                }
            });
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    private void initEvent() {
        commit_btn.setOnClickListener(this);
        // This replaces the showDateClickListener set in initFootView. In the "add" mode a tap on
        // the end-date field therefore goes through onClick to DateUtil, while the calendar icon
        // still opens datePickerDialog.
        endtime_edt.setOnClickListener(this);
        listView.setOnGroupClickListener(new MyGroupClickListner());
        check_btn.setOnClickListener(this);
        selfcheckcommit_btn.setOnClickListener(this);
        scan_photo_btn.setOnClickListener(this);
        iv_add_img.setOnClickListener(this);
        // A new record gets its check number from MyHttpUtil.setBianhao2 using the enterprise type
        // and user key. An existing record shows its stored number.
        if (tiaojian.equals("add")) {
            MyHttpUtil.setBianhao2(checknum_tv,bean.getEnttype(),userKey);
        }else {
            checknum_tv.setText(bean.getChecknum());
        }
        xkzbh_zdt.setText(bean.getLicno());

    }

    /**
     * Walks the groups in order and keeps a running index into the flat answers. Group 0 has six
     * items and takes strings[0..5]. Group 1 has four items and takes strings[6..9], and so on.
     * strings must hold at least as many entries as all groups together (55), or indexing fails.
     */
    private void initFirstRadiaGroup(String[] strings) {
        int x = 0;
        // Relies on the header array having no more entries than the nine groups in map, since
        // map.get(i) is dereferenced directly.
        for (int i = 0; i < headerStrings.length; i++) {
            Map<Integer, String> xxMap = new HashMap<Integer, String>();
            for (int j = 0; j < map.get(i).size(); j++) {
                xxMap.put(j, strings[x]);
                x = x + 1;
            }
            firstRadioGroup_type.put(i, xxMap);
        }
    }

    private String[] strToshuzu(String str) {
        // String.split drops trailing empty strings, so "1,0," yields two entries, not three.
        return str.split(",");
    }


    /**
     * Reads the mode and user key from the intent, binds the scroll, list and button views, and
     * inflates the footer. The footer's fields are bound later in initFootView.
     */
    private void initView() {
        setProgressDialog();
        intent = getIntent();
        tiaojian = intent.getStringExtra("tiaojian");
        userKey = intent.getStringExtra("userkey");
        scrollView = (ScrollView) findViewById(R.id.this_layout);
        check_btn = (Button) findViewById(R.id.check_photo_btn);
        check_btn.setVisibility(View.GONE);
        check_imageview = (ImageView) findViewById(R.id.check_imageview);
        sent_photo_layout = (LinearLayout) findViewById(R.id.sent_photo_layout);
        scrollView.smoothScrollTo(0, 0);
        listView = (ExpandableListView) findViewById(R.id.scqyzc_explistview);
        commit_btn = (Button) findViewById(R.id.check_commit);
        selfcheckcommit_btn = (Button) findViewById(R.id.selfcheck_commit);
        scan_photo_btn = (Button) findViewById(R.id.scan_photo_btn);
        photo_path_edt = (EditText) findViewById(R.id.photopath_edt);
        // Only the "add" mode shows the submit button. Otherwise its visibility is left as the
        // layout sets it.
        if (tiaojian.equals("add")) {
            selfcheckcommit_btn.setVisibility(View.VISIBLE);
        }
        listView.setGroupIndicator(null);
        // The footer is inflated without a parent. It is attached to the list only in setView,
        // after its fields have been filled.
        footView = LayoutInflater.from(this).inflate(R.layout.selfcheck_layout, null);
        dialog = new ProgressDialog(this);
        dialog.setTitle("信息提示");
        dialog.setMessage("正在上传核查记录！");
        dialog.setProgress(0);
        SelfStringTool.updateLabelTextView(this, footView, new int[]{R.id.zicha_bfh_tv, R.id.zicha_zgcs_tv, R.id.zicha_ry_tv, R.id.zicha_fzr_tv, R.id.zicha_shijian_tv});
    }


    /**
     * Binds the enterprise header fields and reads the record from the "objectbean" extra. Almost
     * every later step dereferences that record.
     */
    private void initTitle() {
        title_tv = (TextView) findViewById(R.id.title);
        title_tv.setText("餐饮服务企业自查表");
        enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
        enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
        produce_address_edt = (EditText) findViewById(R.id.enter_dizhi_edt);
        xkzbh_zdt = (EditText) findViewById(R.id.enter_licno_edt);
        bean = (SelfCheckListResponse.SelfCheckBean) intent.getSerializableExtra("objectbean");
        checknum_tv = (TextView) findViewById(R.id.checknum);
        iv_add_img = (ImageView) findViewById(R.id.iv_add_img);
        enter_name_edt.setText(bean.getEntname());
        produce_address_edt.setText(bean.getAddr());
        enter_faren_edt.setText(bean.getFddbr());
        // The legal-representative field is hidden but still filled, and its text is sent as fddbr
        // on submit.
        enter_faren_edt.setVisibility(View.GONE);
    }

    /**
     * Fills the footer. In the "add" mode it starts with zero failures, a full default answer
     * string and editable inputs. Otherwise it shows the record's stored values with the inputs
     * made non-focusable.
     */
    private void initFootView() {
        bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);
        endtime_edt = (EditText) footView.findViewById(R.id.zicha_endtime_edt);
        zicha_endtime_img = (ImageView) footView.findViewById(R.id.zicha_endtime_img);
        zgcs_edt = (EditText) footView.findViewById(R.id.zicha_zgcs_edt);
        zcry_edt = (EditText) footView.findViewById(R.id.zicha_ry_edt);
        fzr_zdt = (EditText) footView.findViewById(R.id.zicha_fzr_edt);
        zcsj_edt = (EditText) footView.findViewById(R.id.zicha_shijian_edt);
        zcsj_edt.setText(BaseParm.getYYMMDD());
        if (tiaojian.equals("add")) {
            endtime_edt.setOnClickListener(showDateClickListener);
            zicha_endtime_img.setOnClickListener(showDateClickListener);
            bufuhex_edt.setText("0");
            StringBuilder builder = new StringBuilder();
            // Builds "1,1,...,1" with 55 ones and 54 commas, one answer per item index 0 to 54
            // across the nine groups that initDate loads.
            for (int i = 1; i <= 55; i++) {
                if (i != 55) {
                    builder.append("1").append(",");
                } else {
                    builder.append("1");
                }
            }
            checkResult = builder.toString();
            SelfStringTool.setEditTextInhibitInputSpeChat(zgcs_edt, 50);
            SelfStringTool.setEditTextInhibitInputSpeChat(zcry_edt, 20);
            SelfStringTool.setEditTextInhibitInputSpeChat(fzr_zdt, 20);
        } else {
            zicha_endtime_img.setVisibility(View.GONE);
            // The image URL is Constant.HTTP0 plus the transformed stored path. This is the same
            // form that uploadPic uses for its preview.
            selfCheckSignImage = Constant.HTTP0 + SelfStringTool.transPicpath(bean.getCheckpath());
            Picasso.with(mContext).load(selfCheckSignImage).placeholder(R.drawable.upload_icon).into(iv_add_img);
            zgcs_edt.setFocusable(false);
            zgcs_edt.setText(bean.getCheckremark());
            bufuhex_edt.setText("" + bean.getCheckfailnum());
            checkResult = bean.getCheckresult();
            zcry_edt.setFocusable(false);
            zcry_edt.setText(bean.getChecker());
            if (!TextUtils.isEmpty(bean.getChecktime())) {
                // Keeps only the text before the first space, dropping the time part of the stored
                // check time.
                zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
            }
        }
        fzr_zdt.setFocusable(false);
        // Treats null, empty and the literal text "null" alike and falls back to a fixed name. The
        // field is non-focusable in both modes.
        if (bean.getFzr() != null&&!bean.getFzr().equals("")&&!bean.getFzr().equals("null")) {
            fzr_zdt.setText(bean.getFzr());
        }else {
            fzr_zdt.setText("测试负责人");
        }


    }

    /**
     * Attaches the header and footer before setAdapter. Before API 19, ListView-based widgets
     * reject addHeaderView after an adapter is set.
     */
    private void setView() {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.scqyzcheader, null);
        listView.setGroupIndicator(null);
        listView.addHeaderView(layout1);
        listView.addFooterView(footView);
        // The adapter receives the group titles, the item beans and the per-item answers. It also
        // receives the footer's failure-count field and the mode.
        adapter = new FoodSaleComExpandbleAdapter(headerStrings, map, this, firstRadioGroup_type, hecha_bufuhex_edt, bufuhex_edt, tiaojian);
        listView.setAdapter(adapter);
        if (tiaojian.equals("add")) {
            endtime_edt.setText("");
            endtime_edt.setHint("请选择");
        } else {
            // An existing record shows its stored rectification time. In the "add" mode the field
            // is cleared and shows a prompt hint instead.
            endtime_edt.setText(bean.getRectifytime());
        }

        // Expands every group so all items are visible at once inside the scroll view.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }


    /**
     * Loads group titles and item texts from resources, then builds nine contiguous inclusive
     * ranges. The ranges hold 6, 4, 7, 9, 13, 6, 4, 3 and 3 items, covering item indices 0 to 54,
     * which is 55 items in total.
     */
    private void initDate() {
        resources = getResources();
        headerStrings = resources.getStringArray(R.array.canyinserviceselfcheck_header);
        item_array = resources.getStringArray(R.array.canyinserviceselfcheck_items_array);
        addItemtoMap(0, 5, 0, 2);
        addItemtoMap(6, 9, 1, 2);
        addItemtoMap(10, 16, 2, 2);
        addItemtoMap(17, 25, 3, 2);
        addItemtoMap(26, 38, 4, 3);
        addItemtoMap(39, 44, 5, 3);
        addItemtoMap(45, 48, 6, 3);
        addItemtoMap(49, 51, 7, 3);
        addItemtoMap(52, 54, 8, 3);
        // Must follow the addItemtoMap calls, because it sizes each group from map.
        initFirstRadiaGroup(strToshuzu(checkResult));
    }

    /**
     * Adds items i through j inclusive, numbering each from one. Example: x = 9 lies in
     * item_label, so it becomes item "10" with type 3. x = 8 is absent, so it becomes type 2. The
     * list is stored under group po.
     */
    private void addItemtoMap(int i, int j, int po, int num) {
        ArrayList<FoodSaleComSCBean> list = new ArrayList<>();
        for (int x = i; x <= j; x++) {
            boolean flage = false;
            for (int m = 0; m < item_label.length; m++) {
                if (x == item_label[m]) {
                    flage = true;
                    break;
                }
            }
            if (flage) {
                list.add(new FoodSaleComSCBean("" + (x + 1), item_array[x], "true", "true", 3));
            } else {
                list.add(new FoodSaleComSCBean("" + (x + 1), item_array[x], "true", "true", 2));
            }
        }
        map.put(po, list);
    }

    @Override
    public void onClick(View v) {
        // The checks below are independent ifs keyed on the view id, so at most one matches a
        // given view.
        if (v != null) {
            if (v.getId() == R.id.check_photo_btn) {
                if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
                    String imageUrl = BaseParm.transPicpath(photo_path_edt.getText().toString());
                    Picasso.with(getApplicationContext()).load(imageUrl).into(check_imageview);
                    check_imageview.setVisibility(View.VISIBLE);
                }
            }

            // Clears any earlier path and preview, then opens the system content picker for images
            // with request code 2.
            if (v.getId() == R.id.scan_photo_btn) {
                if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
                    check_btn.setVisibility(View.GONE);
                    photo_path_edt.setText("");
                    check_imageview.setVisibility(View.GONE);
                }
                Intent local = new Intent();
                local.setType("image/*");
                local.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(local, 2);
            }
            if (v.getId() == R.id.zicha_endtime_edt) {
                DateUtil dateUtil = new DateUtil();
                DateUtil.getData(this, null, endtime_edt);
            }
            if (v.getId() == R.id.zicha_shijian_edt) {
                DateUtil dateUtil = new DateUtil();
                DateUtil.getData(this, null, zcsj_edt);
            }
            if (v.getId() == R.id.hecha_hcsj_edt) {
                DateUtil dateUtil = new DateUtil();
                DateUtil.getData(this, null, hecha_sjedt);
            }

            // Checks in order: the licence number is present, an image has been uploaded, and the
            // three required footer fields pass BaseParm.getBitianStation. The flag is cleared
            // before posting so a second tap only shows the repeat warning.
            if (v.getId() == R.id.selfcheck_commit) {
                if (button_flage) {
                    if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(uploadImgUrl)){
                        Toast.makeText(getApplicationContext(), "请先上传自查图片，再提交！", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<EditText> list = new ArrayList<EditText>();
                        list.add(zgcs_edt);
                        list.add(zcry_edt);
                        list.add(fzr_zdt);
                        if (BaseParm.getBitianStation(list)) {
                            button_flage = false;
                            commitzichaInfo();
                        } else {
                            Toast.makeText(getApplicationContext(), "带*的选项为必填项！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
                }
            }
            if (v.getId() == R.id.iv_add_img) {
                // The "add" mode picks a new image. Otherwise the tap shows the stored image
                // enlarged.
                if (tiaojian.equals("add")) {
                    addImage();
                }else {
                    showBigImage();
                }
            }
        }

    }

    private void addImage() {

        // Opens the selector with the camera enabled and select_count_mode 0. Request code 200 is
        // the one onActivityResult handles.
        Intent intent = new Intent(CanyinServiceComSCActivty.this, MultiImageSelectorSelfCheckActivity.class);

                intent.putExtra("show_camera", true);

                intent.putExtra("select_count_mode", 0);



            startActivityForResult(intent, 200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result for request 200. Only the first returned path is
        // processed.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            //获取返回的图片列表
            List<String> path = data.getStringArrayListExtra("select_result");
            String strImgPath = CanyinServiceComSCActivty.FILERESOURCES;
            // Names the output after the current time down to the second, followed by .jpg.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            //水印处理
            merge(path.get(0), strImgPath, fileName);
        }
    }
    /**
     * Writes the watermarked copy on a background thread, then uploads it. Failures are printed and
     * shown to the user, and nothing is uploaded.
     */
    private void merge(final String path, final String strImgPath, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置宽高
                int width = 480;
                int height = 480;
                try {
                    Bitmap bitmap1 = ImageUtil.getSmallBitmap(path, width, height);

                    File zhangphil = new File(strImgPath, fileName);
                    // Creates the DCIM/Camera/food directories first, because createNewFile fails
                    // when the parent is missing.
                    zhangphil.getParentFile().mkdirs();
                    if (!zhangphil.exists()) {
                        zhangphil.createNewFile();
                    }
                    //水印
                    //设置水印显示的字
                    int textSize = 30;
                    String nowDay = DateUtil.getSystemDateTime();
                    nowDay = nowDay + " ";
                    // Draws the current date-time and a trailing space in red at size 30, at x 0
                    // and ten pixels above the bottom edge.
                    Bitmap bitmap2 = WatermarkUtil.addTextWatermark(bitmap1, nowDay, textSize, Color.RED, 0, bitmap1.getHeight() - 10, true);
                    WatermarkUtil.save(bitmap2, zhangphil, Bitmap.CompressFormat.JPEG, true);
                    //上传图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // uploadPic is switched back to the main thread because it shows a
                            // dialog and creates a Handler, which needs the main looper.
                            // FILERESOURCES ends in a separator, so plain concatenation forms the
                            // full file path.
                            uploadPic(strImgPath + fileName, fileName);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "图片处理失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Sends every field twice, once as a JSON body and once as query parameters. orgcode appears
     * only in the query. Times get BaseParm.gethhmmss appended to the chosen date.
     */
    public void commitzichaInfo() {
        dialog.show();
        HashMap<String, String> mapInfo = new HashMap<String, String>();
        mapInfo.put("checknum", checknum_tv.getText().toString());
        mapInfo.put("userkey", userKey);
        mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());
        mapInfo.put("enttype", bean.getEnttype());
        mapInfo.put("checktime", zcsj_edt.getText().toString().trim() + BaseParm.gethhmmss());
        // Takes the answers from the adapter rather than the checkResult field, so the user's
        // current choices are what gets submitted.
        mapInfo.put("checkresult", adapter.getselfCheckResult());
        mapInfo.put("checkfailnum", bufuhex_edt.getText().toString().trim());
        mapInfo.put("checker", zcry_edt.getText().toString().trim());
        mapInfo.put("checkremark", zgcs_edt.getText().toString().trim());
        mapInfo.put("checkpath", uploadImgUrl);
        String endTime = "";
        // An empty end date is sent as an empty rectifytime. Otherwise the time of day is
        // appended, the same as for checktime.
        if (TextUtils.isEmpty(endtime_edt.getText().toString().trim())) {
            mapInfo.put("rectifytime", endTime);
        } else {
            endTime = endtime_edt.getText().toString().trim() + BaseParm.gethhmmss();
            mapInfo.put("rectifytime", endTime);
        }
        String json = new Gson().toJson(mapInfo);
        String url = Constant.ADD_SELF_CHECK + "?userkey=" + userKey + "&checknum=" + checknum_tv.getText().toString() + "&fddbr=" + enter_faren_edt.getText().toString().trim()
                + "&enttype=" + bean.getEnttype() + "&checktime=" + zcsj_edt.getText().toString().trim() + BaseParm.gethhmmss()
                + "&checkresult=" + adapter.getselfCheckResult() + "&checkfailnum=" + bufuhex_edt.getText().toString().trim() + "&checker=" + zcry_edt.getText().toString().trim()
                + "&checkremark=" + zgcs_edt.getText().toString().trim() + "&checkpath=" + uploadImgUrl + "&rectifytime=" + endTime+ "&orgcode="+bean.getOrgcode();
        OKHttp3Task.okhttpPostJson(url, json, userKey, new OKHttp3Task.OnUploadListener() {
            @Override
            public void onSuccess(Response response) {
                dialog.dismiss();
                // Any non-200 reply re-enables submit so the user can retry. A 200 reply shows a
                // success toast and closes the screen.
                button_flage = response.code() != 200;
                if (response.code() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "提交自查成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                dialog.dismiss();
                // On a network failure, submit is re-enabled so the form can be sent again.
                button_flage = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CanyinServiceComSCActivty.this, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                });

            }

        });

    }

    /**
     * Closes the form without submitting anything.
     */
    public void onClickBack(View view) {
        this.finish();
    }


    /**
     * Builds the spinner dialog that the user can cancel. uploadPic reuses it and overwrites its
     * message.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);

    }

    private void uploadPic(final String path, final String fileName) {
        // Shows the upload spinner, then waits 1500 ms before starting the upload.
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        //稍微停顿一下，再上传
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posts the watermarked file to Constant.webuploader under its timestamp name,
                // with the user key.
                OKHttp3Task.startUploadTask(Constant.webuploader, fileName, new File(path), userKey, new OKHttp3Task.OnUploadListener() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String responseResult = response.body().string();
                            Log.e("onSuccess", "onSuccess: " + responseResult);
                            // The reply body is parsed as SelfCheckImageUploadEntity, and its msg
                            // is taken as the stored image path. A null result or an empty msg
                            // resets uploadImgUrl and closes the spinner without a toast.
                            SelfCheckImageUploadEntity result = new Gson().fromJson(responseResult, SelfCheckImageUploadEntity.class);
                            //上传图片成功，后台返回url地址

                            if (result != null && !TextUtils.isEmpty(result.getMsg())) {

                                uploadImgUrl = result.getMsg();
                                Log.e("uploadImgUrl", "uploadImgUrl: " + uploadImgUrl);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Previews the uploaded image from the server path, built
                                        // the same way as the stored image shown outside the "add"
                                        // mode.
                                        Picasso.with(mContext).load(Constant.HTTP0+
                                                SelfStringTool.transPicpath(uploadImgUrl)).placeholder(R.drawable.upload_icon).into(iv_add_img);
                                        progressDialog.cancel();
                                    }
                                });
                            } else {
                                progressDialog.cancel();
                                uploadImgUrl = "";
                            }
                        } catch (Exception e) {
                            // Catches failures from reading the body and from JSON parsing, and
                            // reports both as an upload failure.
                            progressDialog.cancel();
                            e.printStackTrace();
                            Log.e("IOException", "IOException: " + e.getMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        progressDialog.cancel();
                        Log.e("onFail", "Exception: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

        }, 1500);
    }
    //显示放大的图片

    private void showBigImage() {
        // Only a record opened outside the "add" mode sets this URL, so it is the only case that
        // gets a popup.
        if (selfCheckSignImage!=null&&!selfCheckSignImage.equals("")) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.popupitem_self, null, false);
            RelativeLayout layout = (RelativeLayout) inflate.findViewById(R.id.rl);
            ImageView view = (ImageView) inflate.findViewById(R.id.iv_black);
            ViewPager mItem_vp = (ViewPager) inflate.findViewById(R.id.item_vp);
            final TextView tv_pagination = (TextView) inflate.findViewById(R.id.tv_pagination);
            // The popup window is created once and reused on later taps.
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setBackgroundDrawable(null);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            }

            // Anchors the full-size popup below the title bar.
            mPopupWindow.showAsDropDown(title_tv);
            ArrayList<View> views = new ArrayList<>();
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_self_check, null);
            SelfCheckPinchImageView iv = (SelfCheckPinchImageView) view1.findViewById(R.id.iv);
            Picasso.with(mContext).load(selfCheckSignImage).placeholder(R.drawable.upload_icon).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            views.add(view1);
            // Holds a single page, so the page label is fixed at one of one.
            SelfCheckVpAdapter adapter = new SelfCheckVpAdapter(views);


            mItem_vp.setAdapter(adapter);
            mItem_vp.setCurrentItem(0);
            tv_pagination.setText("当前页面:1/1");
            // Scrolls the form to its bottom.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            mItem_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tv_pagination.setText("当前页面:" + (position + 1) + "/" + 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else{
            Toast.makeText(mContext, "暂无图片信息", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open image popup first. Only when no popup is showing does it leave the
        // activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * 初始化时间选择对话框
     */
    private void initDateDialog() {
        // Builds the end-date picker once, after initFootView has attached showDateClickListener
        // to the calendar icon.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1,1,2000,30,12,2050);
        // Opens on the current date.
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        // The negative action only closes the picker. The neutral action writes the chosen date
        // through dateSelectClickListener.
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
    }
}
