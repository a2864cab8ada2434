/*
 * Builds the item table from a screen's string arrays, seeds it with stored or all-"1" answers
 * and, in "add" mode, collects the footer fields and one uploaded picture before posting the
 * record. The adapter writes answers into firstRadioGroup_type and the failure count into
 * bufuhex_edt, and commitzichaInfo reads both back. A picked picture passes through
 * watermarkAndUpload on a worker thread and then uploadPic. The path returned by uploadPic, kept
 * in uploadImgUrl, must be present before a submit is allowed.
 */
package com.gallerix.y_15_self_check.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerix.y_15_self_check.Constant;
import com.gallerix.y_15_self_check.R;
import com.gallerix.y_15_self_check.activity.MultiImageSelectorSelfCheckActivity;
import com.gallerix.y_15_self_check.bean.BaseParm;
import com.gallerix.y_15_self_check.bean.SelfCheckImageUploadEntity;
import com.gallerix.y_15_self_check.bean.SelfCheckListResponse;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_15_self_check.util.MyHttpUtil;
import com.gallerix.y_15_self_check.util.SelfCheckVpAdapter;
import com.gallerix.y_15_self_check.util.SelfStringTool;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_15_self_check.widget.MyExpandbleListView;
import com.gallerix.y_15_self_check.widget.MyGroupClickListner;
import com.gallerix.y_15_self_check.widget.SelfCheckPinchImageView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import okhttp3.Response;

/**
 * The enterprise self-check form shared by the food-sales (FoodSaleComSelfCheckActivty) and
 * food-production (ProduceCompnySelfCheckActivity) screens. Started by SelfCheckListActivity with the
 * extras objectbean (the record, or for a new one the enterprise prefilled from the session), fsuserid,
 * tiaojian and userkey. In "add" mode the enterprise answers the items, gives the failure count,
 * measures, checker, deadline and one photo (watermarked and uploaded), and submits to ADD_SELF_CHECK;
 * in "check" mode the stored record is shown read-only. A screen supplies its title, string arrays,
 * item groups, item beans and table adapter through the hooks below.
 *
 * @param <B> the item bean of the table
 * @param <A> the table adapter
 */
public abstract class SelfCheckFormActivity<B, A extends BaseExpandableListAdapter> extends Activity implements View.OnClickListener {

    protected Context mContext;
    private MyExpandbleListView listView;
    private EditText enter_name_edt, enter_faren_edt, produce_address_edt, xkzbh_zdt;
    protected EditText bufuhex_edt, endtime_edt, zgcs_edt, zcry_edt, fzr_zdt, zcsj_edt;
    private TextView title_tv, checknum_tv;
    private ImageView iv_add_img;
    private Button selfcheckcommit_btn;
    private View footView;
    protected A adapter;
    /**
     * Item beans per group index, built by initDate and shared with the adapter.
     */
    protected HashMap<Integer, ArrayList<B>> map = new HashMap<Integer, ArrayList<B>>();
    /**
     * Group index to item index to answer code. initDate fills it from checkResult, and the
     * adapter then changes it in place, so it always holds the current answers.
     */
    protected HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
    protected String[] headerStrings, item_array;
    /**
     * checkResult only seeds the table: all "1" in add mode, or the stored answers in check mode.
     */
    protected String tiaojian, userKey, checkResult;
    private SelfCheckListResponse.SelfCheckBean bean;
    /**
     * Server path of the uploaded picture. It stays empty until an upload returns a path, and the
     * submit is refused while it is empty.
     */
    private String uploadImgUrl = "";
    /**
     * Full address of the stored picture, set only outside add mode and loaded again by
     * showBigImage.
     */
    private String selfCheckSignImage;
    private PopupWindow mPopupWindow;
    /**
     * dialog covers the submit, and progressDialog covers stamping and uploading a picture.
     */
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * False while a submit is in flight or after it succeeded; reset to true on a failed submit so
     * the user can retry.
     */
    protected boolean button_flage = true;

    /** The title bar text. */
    protected abstract String formTitle();

    /** The string array with the group headers. */
    protected abstract int headerArray();

    /** The string array with the item texts, in order. */
    protected abstract int itemArray();

    /** The groups as {first, last} item indexes (0-based, inclusive), in order. */
    protected abstract int[][] itemGroups();

    /** The number of items (the length of a new record's checkresult). */
    protected abstract int itemCount();

    /** The bean for item i (0-based) with the given text. */
    protected abstract B newItem(int i, String content);

    /** The table adapter over headerStrings, map and firstRadioGroup_type, counting failures into bufuhex_edt. */
    protected abstract A newAdapter();

    /** The enterprise's answers from the adapter, comma-joined in item order. */
    protected abstract String selfCheckResult();

    /** Called at the end of setView; the production form shows its photo grid here. */
    protected void setPhotoView() {
    }

    /** Called on the UI thread once a picked picture is stamped into file, just before it is uploaded. */
    protected void onPhotoStamped(File file) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scqyzc_layout);
        // The light status bar flag exists only from API 23, so it is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        mContext = this;
        // The order matters. initFootView needs bean and footView from initView, initDate needs
        // checkResult from initFootView, and setView needs map and the states from initDate.
        initView();
        initFootView();
        initDate();
        setView();
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        tiaojian = intent.getStringExtra("tiaojian");
        userKey = intent.getStringExtra("userkey");
        // The record is read in both modes; every later step takes the enterprise fields from it.
        bean = (SelfCheckListResponse.SelfCheckBean) intent.getSerializableExtra("objectbean");
        title_tv = (TextView) findViewById(R.id.title);
        title_tv.setText(formTitle());
        enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
        enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
        produce_address_edt = (EditText) findViewById(R.id.enter_dizhi_edt);
        xkzbh_zdt = (EditText) findViewById(R.id.enter_licno_edt);
        checknum_tv = (TextView) findViewById(R.id.checknum);
        iv_add_img = (ImageView) findViewById(R.id.iv_add_img);
        listView = (MyExpandbleListView) findViewById(R.id.scqyzc_explistview);
        listView.setGroupIndicator(null);
        selfcheckcommit_btn = (Button) findViewById(R.id.selfcheck_commit);
        if (tiaojian.equals("add")) {
            selfcheckcommit_btn.setVisibility(View.VISIBLE);
        }
        enter_name_edt.setText(bean.getEntname());
        produce_address_edt.setText(bean.getAddr());
        enter_faren_edt.setText(bean.getFddbr());
        // The legal representative field is filled but hidden, and its text is still sent with the
        // record.
        enter_faren_edt.setVisibility(View.GONE);
        xkzbh_zdt.setText(bean.getLicno());
        // Inflated here so that initFootView can look up the footer fields and setView can attach
        // the footer.
        footView = LayoutInflater.from(this).inflate(R.layout.selfcheck_layout, null);
        SelfStringTool.updateLabelTextView(this, footView, new int[]{R.id.zicha_bfh_tv, R.id.zicha_zgcs_tv, R.id.zicha_ry_tv, R.id.zicha_fzr_tv, R.id.zicha_shijian_tv});
        dialog = new ProgressDialog(this);
        dialog.setTitle("信息提示");
        dialog.setMessage("正在上传自查记录！");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.setCancelable(true);
    }

    private void initFootView() {
        bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);
        endtime_edt = (EditText) footView.findViewById(R.id.zicha_endtime_edt);
        zgcs_edt = (EditText) footView.findViewById(R.id.zicha_zgcs_edt);
        zcry_edt = (EditText) footView.findViewById(R.id.zicha_ry_edt);
        fzr_zdt = (EditText) footView.findViewById(R.id.zicha_fzr_edt);
        zcsj_edt = (EditText) footView.findViewById(R.id.zicha_shijian_edt);
        // Defaults to today in both modes; check mode overwrites it with the stored date when
        // there is one.
        zcsj_edt.setText(BaseParm.getYYMMDD());
        fzr_zdt.setText(bean.getFzr());
        fzr_zdt.setFocusable(false);
        if (tiaojian.equals("add")) {
            bufuhex_edt.setText("0");
            // Builds itemCount entries of "1" joined by commas (3 items give "1,1,1"), so a new
            // record starts fully conforming with a failure count of 0.
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= itemCount(); i++) {
                builder.append("1");
                if (i != itemCount()) {
                    builder.append(",");
                }
            }
            checkResult = builder.toString();
            SelfStringTool.setEditTextInhibitInputSpeChat(zgcs_edt, 50);
            SelfStringTool.setEditTextInhibitInputSpeChat(zcry_edt, 20);
        } else {
            // Hides the deadline icon; the date picker listeners are only attached in add mode.
            footView.findViewById(R.id.zicha_endtime_img).setVisibility(View.GONE);
            selfCheckSignImage = Constant.HTTP0 + SelfStringTool.transPicpath(bean.getCheckpath());
            Picasso.with(mContext).load(selfCheckSignImage).placeholder(R.drawable.upload_icon).into(iv_add_img);
            bufuhex_edt.setText("" + bean.getCheckfailnum());
            bufuhex_edt.setFocusable(false);
            zgcs_edt.setText(bean.getCheckremark());
            zgcs_edt.setFocusable(false);
            zcry_edt.setText(bean.getChecker());
            zcry_edt.setFocusable(false);
            endtime_edt.setText(bean.getRectifytime());
            if (!TextUtils.isEmpty(bean.getChecktime())) {
                // Keeps the part before the first space, which is the date of a "date time" value.
                zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
            }
            zcsj_edt.setFocusable(false);
            checkResult = bean.getCheckresult();
        }
    }

    private void initDate() {
        headerStrings = getResources().getStringArray(headerArray());
        item_array = getResources().getStringArray(itemArray());
        int[][] groups = itemGroups();
        for (int g = 0; g < groups.length; g++) {
            addItemtoMap(groups[g][0], groups[g][1], g);
        }
        // A null checkResult yields no stored answers, so every item reads as "1".
        String[] results = checkResult == null ? new String[0] : checkResult.split(",");
        int x = 0;
        // x runs across the groups in order, so the nth stored answer goes to the nth item of the
        // table. For example, "1,0" over groups of 1 and 2 items gives {0:"1"} and {0:"0",1:"1"}.
        // map must hold an entry for every header index, so itemGroups must be at least as long as
        // the header array.
        for (int i = 0; i < headerStrings.length; i++) {
            Map<Integer, String> states = new HashMap<Integer, String>();
            for (int j = 0; j < map.get(i).size(); j++) {
                states.put(j, x < results.length ? results[x] : "1");
                x++;
            }
            firstRadioGroup_type.put(i, states);
        }
    }

    private void addItemtoMap(int start, int end, int position) {
        ArrayList<B> list = new ArrayList<B>();
        // The end is inclusive: {0, 2} adds items 0, 1 and 2.
        for (int i = start; i <= end; i++) {
            list.add(newItem(i, item_array[i]));
        }
        map.put(position, list);
    }

    private void setView() {
        // Header and footer are added before setAdapter, the order that older ListView versions
        // require.
        listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.scqyzcheader, null));
        listView.addFooterView(footView);
        adapter = newAdapter();
        listView.setAdapter(adapter);
        // Every group is expanded up front so that all items show.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // Runs last, after the adapter is in place, so a subclass's own views are set up on a
        // finished form.
        setPhotoView();
    }

    private void initEvent() {
        listView.setOnGroupClickListener(new MyGroupClickListner());
        iv_add_img.setOnClickListener(this);
        selfcheckcommit_btn.setOnClickListener(this);
        // Deadline picking is only wired in add mode. A stored record shows its stored checknum,
        // while add mode leaves checknum_tv to setBianhao2.
        if (tiaojian.equals("add")) {
            endtime_edt.setOnClickListener(this);
            footView.findViewById(R.id.zicha_endtime_img).setOnClickListener(this);
            MyHttpUtil.setBianhao2(checknum_tv, bean.getEnttype(), userKey);
        } else {
            checknum_tv.setText(bean.getChecknum());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zicha_endtime_edt || id == R.id.zicha_endtime_img) {
            // Both the deadline field and its icon open the same date picker, which writes into
            // endtime_edt.
            DateUtil.getData(this, null, endtime_edt);
        } else if (id == R.id.iv_add_img) {
            if (tiaojian.equals("add")) {
                Intent intent = new Intent(this, MultiImageSelectorSelfCheckActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("select_count_mode", 0);
                // Request code 200 identifies the picker's answer in onActivityResult.
                startActivityForResult(intent, 200);
            } else {
                showBigImage();
            }
        } else if (id == R.id.selfcheck_commit) {
            // The checks run in order: repeated tap, licence number, uploaded picture, then the
            // three required footer fields, each with its own message.
            if (!button_flage) {
                Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
                Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(uploadImgUrl)) {
                Toast.makeText(getApplicationContext(), "请先上传自查图片，再提交！", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<EditText> list = new ArrayList<EditText>();
                list.add(zgcs_edt);
                list.add(zcry_edt);
                list.add(fzr_zdt);
                if (BaseParm.getBitianStation(list)) {
                    // The flag drops before the request, so a second tap during the call only
                    // shows the repeat warning.
                    button_flage = false;
                    commitzichaInfo();
                } else {
                    Toast.makeText(getApplicationContext(), "带*的选项为必填项！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // Only the first picked path is used.
            if (path == null || path.isEmpty()) {
                return;
            }
            // The copy is named by the time to the second and goes to the external cache, or to
            // the internal cache when no external cache is available.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), fileName);
            watermarkAndUpload(path.get(0), file);
        }
    }

    /** Stamps the picked picture with the current time (red, bottom left), then uploads the copy. */
    private void watermarkAndUpload(final String path, final File file) {
        progressDialog.show();
        // Created on the UI thread, where onActivityResult runs, so the posted runnable comes back
        // there to touch views and start the upload.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap small = ImageUtil.getSmallBitmap(path, 480, 480);
                    Bitmap stamped = WatermarkUtil.addTextWatermark(small, DateUtil.getSystemDateTime() + " ", 30, Color.RED, 0, small.getHeight() - 10, true);
                    WatermarkUtil.save(stamped, file, Bitmap.CompressFormat.JPEG, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Subclasses receive the stamped file before the upload starts.
                        onPhotoStamped(file);
                        uploadPic(file);
                    }
                });
            }
        }).start();
    }

    private void uploadPic(File file) {
        // With no stamped file, the dialog closes, an error is shown and uploadImgUrl is left as
        // it was.
        if (!file.exists()) {
            progressDialog.cancel();
            Toast.makeText(mContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        OKHttp3Task.startUploadTask(Constant.webuploader, file.getName(), file, userKey, new OKHttp3Task.OnUploadListener() {
            @Override
            public void onSuccess(Response response) {
                // An empty path stands for failure; an unreadable body or JSON without msg keeps
                // it empty.
                String path = "";
                try {
                    SelfCheckImageUploadEntity result = new Gson().fromJson(response.body().string(), SelfCheckImageUploadEntity.class);
                    if (result != null && result.getMsg() != null) {
                        path = result.getMsg();
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                final String uploaded = path;
                // The body is read on the callback thread, and only the view and field updates run
                // on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        // Set even when empty, so a failed re-upload clears an earlier picture and
                        // the submit then asks for a new one.
                        uploadImgUrl = uploaded;
                        if (uploaded.length() > 0) {
                            Picasso.with(mContext).load(Constant.HTTP0 + SelfStringTool.transPicpath(uploaded)).placeholder(R.drawable.upload_icon).into(iv_add_img);
                        } else {
                            Toast.makeText(mContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        Toast.makeText(mContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /** Sends the record as a JSON body and as query parameters (with orgcode), as the catering form does. */
    public void commitzichaInfo() {
        dialog.show();
        // The check time is the date field followed by the current time as " HH:mm:ss".
        String checktime = zcsj_edt.getText().toString().trim() + BaseParm.gethhmmss();
        // An empty deadline is sent as ""; otherwise the current time is appended in the same way.
        String endTime = TextUtils.isEmpty(endtime_edt.getText().toString().trim()) ? ""
                : endtime_edt.getText().toString().trim() + BaseParm.gethhmmss();
        HashMap<String, String> mapInfo = new HashMap<String, String>();
        mapInfo.put("checknum", checknum_tv.getText().toString());
        mapInfo.put("userkey", userKey);
        mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());
        mapInfo.put("enttype", bean.getEnttype());
        mapInfo.put("checktime", checktime);
        mapInfo.put("checkresult", selfCheckResult());
        mapInfo.put("checkfailnum", bufuhex_edt.getText().toString().trim());
        mapInfo.put("checker", zcry_edt.getText().toString().trim());
        mapInfo.put("checkremark", zgcs_edt.getText().toString().trim());
        mapInfo.put("checkpath", uploadImgUrl);
        mapInfo.put("rectifytime", endTime);
        // The same values go out both as the JSON body and as the query string, and orgcode
        // appears only in the query string.
        String json = new Gson().toJson(mapInfo);
        String url = Constant.ADD_SELF_CHECK + "?userkey=" + userKey + "&checknum=" + checknum_tv.getText().toString()
                + "&fddbr=" + enter_faren_edt.getText().toString().trim() + "&enttype=" + bean.getEnttype()
                + "&checktime=" + checktime + "&checkresult=" + selfCheckResult()
                + "&checkfailnum=" + bufuhex_edt.getText().toString().trim() + "&checker=" + zcry_edt.getText().toString().trim()
                + "&checkremark=" + zgcs_edt.getText().toString().trim() + "&checkpath=" + uploadImgUrl
                + "&rectifytime=" + endTime + "&orgcode=" + bean.getOrgcode();
        OKHttp3Task.okhttpPostJson(url, json, userKey, new OKHttp3Task.OnUploadListener() {
            @Override
            public void onSuccess(final Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Only HTTP 200 counts as success: the flag stays false and the screen
                        // closes. Any other code re-enables the submit.
                        if (response.code() == 200) {
                            button_flage = false;
                            Toast.makeText(mContext, "提交自查成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            button_flage = true;
                            Toast.makeText(mContext, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // A failed call re-enables the submit so the user can retry.
                        button_flage = true;
                        Toast.makeText(mContext, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /** The stored picture, zoomable, in a popup over the form. */
    private void showBigImage() {
        // With no stored path there is nothing to load, so only a message is shown.
        if (TextUtils.isEmpty(bean.getCheckpath())) {
            Toast.makeText(mContext, "暂无图片信息", Toast.LENGTH_SHORT).show();
            return;
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popupitem_self, null, false);
        ViewPager pager = (ViewPager) inflate.findViewById(R.id.item_vp);
        TextView pagination = (TextView) inflate.findViewById(R.id.tv_pagination);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inflate.findViewById(R.id.iv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_self_check, null);
        SelfCheckPinchImageView iv = (SelfCheckPinchImageView) page.findViewById(R.id.iv);
        // Loads selfCheckSignImage, which initFootView sets only outside add mode; add mode never
        // reaches this method.
        Picasso.with(mContext).load(selfCheckSignImage).placeholder(R.drawable.upload_icon).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        ArrayList<View> views = new ArrayList<View>();
        views.add(page);
        pager.setAdapter(new SelfCheckVpAdapter(views));
        pagination.setText("当前页面:1/1");
        // The popup is full size and anchored below the title bar.
        mPopupWindow.showAsDropDown(title_tv);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the picture popup first; a second back leaves the screen.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
