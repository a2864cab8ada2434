/*
 * Settings screen for the signed-in user. On creation it measures and shows the app's cache size,
 * wires the menu rows to other screens, and reloads the user's head image from the server each
 * time it resumes. Views are bound by two injectors: ButterKnife binds the cache-size label in
 * onCreate, and xUtils injects the rest in initView, so initView must run before any listener is
 * attached. The numeric SystemConfig.EVN value decides which rows are visible, what the recommend
 * row shows, and which screen two of the rows open. Both logout and a "usertimeout" reply open the
 * password login screen and call CustomApplication.manager.exit().
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.Activity.GsStoreEditActivity;
import cn.mellavan.bright_kitchen.Activity.GtasksActivity;
import cn.mellavan.bright_kitchen.Activity.ShdfActivity;
import cn.mellavan.bright_kitchen.Activity.StoreUpholdActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UpdataApk;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.ui.rcgl.DishesRecommendActivity;
import cn.mellavan.cybiz.app.ui.rcgl.EvaluateRecordActivity;
import cn.mellavan.cybiz.app.ui.rcgl.PrefersListsActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The lint warning about non-constant resource ids is suppressed because the click handler
 * switches on R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class CY_SettingActivity extends CustomActivity {

    @ViewInject(R.id.ll_user_infor)
    private LinearLayout ll_user_infor;

    @ViewInject(R.id.ll_user_recommend)
    private LinearLayout ll_user_recommend;

    @ViewInject(R.id.ll_user_recommend_iv)
    private ImageView ll_user_recommend_iv;

    @ViewInject(R.id.ll_user_recommend_tv)
    private TextView ll_user_recommend_tv;

    @ViewInject(R.id.ll_user_preferential)
    private LinearLayout ll_user_preferential;

    @ViewInject(R.id.ll_user_appraise)
    private LinearLayout ll_user_appraise;


    @ViewInject(R.id.food_setting_tv_username)
    private TextView food_setting_tv_username;

    @ViewInject(R.id.food_setting_tv_version)
    private TextView food_setting_tv_version;

    @ViewInject(R.id.food_setting_layout_function_1)
    private FrameLayout food_setting_layout_function_1;

    @ViewInject(R.id.food_setting_layout_function_2)
    private FrameLayout food_setting_layout_function_2;

    @ViewInject(R.id.food_setting_layout_function_3)
    private FrameLayout food_setting_layout_function_3;

    @ViewInject(R.id.food_setting_layout_function_4)
    private FrameLayout food_setting_layout_function_4;

    @ViewInject(R.id.food_setting_layout_function_5)
    private FrameLayout food_setting_layout_function_5;

    @ViewInject(R.id.food_setting_layout_function_6)
    private FrameLayout food_setting_layout_function_6;

    @ViewInject(R.id.food_setting_layout_function_7)
    private FrameLayout food_setting_layout_function_7;

    @ViewInject(R.id.food_setting_layout_function_8)
    private FrameLayout food_setting_layout_function_8;

    @ViewInject(R.id.food_setting_layout_function_9)
    private FrameLayout food_setting_layout_function_9;

    /**
     * Row 19 and its divider are made visible, and row 19 gets a click listener, only when EVN is
     * 0.
     */
    @ViewInject(R.id.food_setting_layout_function_19)
    private FrameLayout food_setting_layout_function_19;

    @ViewInject(R.id.function_19_line)
    private View function_19_line;

    /**
     * This field is bound by ButterKnife.bind in onCreate rather than by xUtils, which is why
     * onCreate can write the cache size into it before initView runs.
     */
    @BindView(R.id.cashe_info_tv)
    TextView casheInfoTv;

    @ViewInject(R.id.iv_me_back)
    private ImageView iv_me_back;

    @ViewInject(R.id.iv_me_head)
    private ImageView iv_me_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_more_layout);
        ButterKnife.bind(this);
        // The label shows the internal cache directory's size, plus the external one when external
        // storage is mounted. Any exception skips the label update, leaving the layout's own text.
        long size = 0;
        //获取缓存大小
        try {
            size = getFolderSize(getCacheDir());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                size += getFolderSize(getExternalCacheDir());
            }
            casheInfoTv.setText(getFormatSize(size));
        } catch (Exception e) {

        }
        // 初始化界面
        initView();
    }

    /**
     * Returns the recursive byte total of every regular file under file. If listFiles returns null
     * (missing, unreadable or non-directory path), or file itself is null, the exception is caught
     * and the size gathered so far, usually 0, is returned. A failing subdirectory therefore adds
     * 0 instead of aborting the whole sum.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {

                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Converts a byte count to a two-decimal string, dividing by 1024 until the value at the next
     * unit would drop below 1. For example, 500 gives "0K" because anything under 1024 bytes is
     * reported as zero. 1536 gives 1.5 KB, printed "1.50K". 5242880 gives 5120 KB and then 5 MB,
     * printed "5.00M".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the double's short decimal form,
            // so HALF_UP rounding works on the printed digits rather than on the binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 初始化监听器
     */
    private void initView() {
        // This must run first because it fills every @ViewInject field that the listener setup
        // below uses.
        x.view().inject(this);         //xUtils3

        // Rows 2, 8 and 9, the four ll_user rows and the back icon share infoClickListener, which
        // picks the action by view id.
        food_setting_layout_function_3.setOnClickListener(clearCacheClickListener);
        food_setting_layout_function_6.setOnClickListener(updateClickListener);
        food_setting_layout_function_7.setOnClickListener(logoutClickListener);
        food_setting_layout_function_8.setOnClickListener(infoClickListener);
        food_setting_layout_function_9.setOnClickListener(infoClickListener);
        food_setting_layout_function_2.setOnClickListener(infoClickListener);
        ll_user_infor.setOnClickListener(infoClickListener);
        ll_user_recommend.setOnClickListener(infoClickListener);
        ll_user_preferential.setOnClickListener(infoClickListener);
        ll_user_appraise.setOnClickListener(infoClickListener);
        iv_me_back.setOnClickListener(infoClickListener);

        // The EVN checks apply independently. For example, EVN 6 hides both rows 2 and 9, EVN 1
        // hides only row 9, and EVN 2 or 22 swaps the recommend row's icon and label.
        if (SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            ll_user_recommend_iv.setImageResource(R.drawable.home_mingpin_icon);
            ll_user_recommend_tv.setText("名品名厨");
        }
        if (SystemConfig.EVN == 4 || SystemConfig.EVN == 3 || SystemConfig.EVN == 1) {
            food_setting_layout_function_9.setVisibility(View.GONE);
        }
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            food_setting_layout_function_2.setVisibility(View.GONE);
            food_setting_layout_function_9.setVisibility(View.GONE);
        }
        if (SystemConfig.EVN == 0) {
            food_setting_layout_function_19.setVisibility(View.VISIBLE);
            function_19_line.setVisibility(View.VISIBLE);
            food_setting_layout_function_19.setOnClickListener(infoClickListener);
        }
        bindView();// 绑定视图
    }

    /**
     * 获取用户信息并加载头像
     */
    private void getInfoData() {

        //请求地址
        String url = SystemConfig.URL.YN_GET_USER_URL;

        // Posts the stored userid and userkey as form fields; the same userkey is also sent as the
        // Authorization header.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));

        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));

        LogUtil.e("url", url);
        //网络访问
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast, and the head image keeps whatever it
                // already showed.
                Toast.makeText(CY_SettingActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // Parsing and the chained getters run inside this try, so a malformed body or a
                // missing listObject or user only prints a stack trace.
                try {
                    Gson gson = new Gson();
                    CY_UserInfoResult entity = gson.fromJson(result, CY_UserInfoResult.class);
                    // A "usertimeout" error message means the stored session was rejected, so the
                    // login screen is opened and CustomApplication.manager.exit() is called.
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        //重新登录
                        Intent intent = new Intent(CY_SettingActivity.this, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(CY_SettingActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else if (entity.isTerminalExistFlag()) {
                        // The image is loaded only when the terminal-exists flag is set and
                        // picpath is non-empty. A bare name containing neither "http" nor "/"
                        // becomes a full address by putting SystemConfig.HTTP0 before
                        // StringTool.transPicpath's result; any other value is loaded as given.
                        String picpath = entity.getListObject().getUser().getPicpath();
                        if (!StringUtils.isEmpty(picpath)) {
                            if (!picpath.contains("http") && !picpath.contains("/")) {
                                picpath = SystemConfig.HTTP0 + StringTool.transPicpath(picpath);
                            }
                            LogUtil.e("picpath", picpath);
                            // A 150-pixel corner radius rounds the head image, and the
                            // me_menu_head drawable is shown when the source is null or the load
                            // fails.
                            RoundedCorners roundedCorners = new RoundedCorners(150);
                            RequestOptions options = new RequestOptions();
                            options = RequestOptions.bitmapTransform(roundedCorners).fallback(R.drawable.me_menu_head).error(R.drawable.me_menu_head);
                            Glide.with(CY_SettingActivity.this).load(picpath).apply(options).into(iv_me_head);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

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


    /**
     * 绑定基本信息
     */
    private void bindView() {
        // Username and version come from shared preferences, not from the network request.
        food_setting_tv_username.setText(SystemUtils.getSharedPreferences(this, "username"));
        food_setting_tv_version.setText(SystemUtils.getSharedPreferences(this, "appversion"));
    }

    /**
     * 清除本应用内部缓存目录，外部存储已挂载时同时清除外部缓存目录
     */
    public static void clearAllCache(Context context) {
        // Each deleteDir call removes the directory itself as well as its contents.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }


    /**
     * Deletes depth-first: children are removed before their parent because File.delete cannot
     * remove a non-empty directory. The first child that fails stops the walk and returns false,
     * leaving later entries in place. A null dir returns false, and a plain file is simply
     * deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    // 定义控件监听
    private View.OnClickListener infoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each case assigns intent, and it is started after the switch; the whole handler sits
            // inside try, so an exception there only prints a stack trace.
            Intent intent = null;
            try {
                switch (v.getId()) {
                    //返回
                    case R.id.iv_me_back:
                        CY_SettingActivity.this.finish();
                        break;
                    case R.id.ll_user_recommend://我的推荐
                        // The destination for the recommend row follows the same EVN 2/22 test
                        // that relabels the row in initView.
                        if (SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                            intent = new Intent(CY_SettingActivity.this, DishesRecommendActivity.class);//名品名厨
                        } else {
                            intent = new Intent(CY_SettingActivity.this, GtasksActivity.class);
                        }
                        break;
                    case R.id.ll_user_infor://我的信息
                        // EVN 6 or 1 opens GsStoreEditActivity; every other value opens
                        // StoreUpholdActivity.
                        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 1) {
                            intent = new Intent(CY_SettingActivity.this, GsStoreEditActivity.class);
                        } else {
                            intent = new Intent(CY_SettingActivity.this, StoreUpholdActivity.class);
                        }
                        break;
                    case R.id.ll_user_preferential://我的优惠
                        intent = new Intent(CY_SettingActivity.this, PrefersListsActivity.class);
                        break;
                    case R.id.ll_user_appraise://商家评价
                        intent = new Intent(CY_SettingActivity.this, EvaluateRecordActivity.class);
                        break;
                    case R.id.food_setting_layout_function_2://扫码
                        intent = new Intent(CY_SettingActivity.this, CY_QrcodeActivity.class);
                        break;
                    case R.id.food_setting_layout_function_8:
                        intent = new Intent(CY_SettingActivity.this, ShdfActivity.class);
                        break;
                    case R.id.food_setting_layout_function_9://隐私策略
                        intent = new Intent(CY_SettingActivity.this, UserPrivacyActivity.class);
                        break;
                    // This opens the same screen as row 9, told apart only by the "type" extra set
                    // to "yong".
                    case R.id.food_setting_layout_function_19://用户协议
                        intent = new Intent(CY_SettingActivity.this, UserPrivacyActivity.class);
                        intent.putExtra("type", "yong");
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private View.OnClickListener logoutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The account is cleared only after the user confirms; the negative button has a null
            // listener, so it just closes the dialog.
            new AlertDialog.Builder(CY_SettingActivity.this).setTitle("是否退出当前账号").setView(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Empty strings overwrite the stored userkey and userid, so getInfoData would
                    // afterwards send empty credentials.
                    SystemUtils.setSharedPreferences(CY_SettingActivity.this, "userkey", "");
                    SystemUtils.setSharedPreferences(CY_SettingActivity.this, "userid", "");

                    Intent intent = new Intent(CY_SettingActivity.this, CY_PwdLoginActivity.class);
                    startActivity(intent);
                    CY_SettingActivity.this.finish();
                    Toast.makeText(CY_SettingActivity.this, "退出登录成功", Toast.LENGTH_LONG).show();
                    CustomApplication.manager.exit();        //退出全部的活动
                }
            }).setNegativeButton("取消", null).show();
        }
    };

    private View.OnClickListener updateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //检查版本号
            UpdataApk updataApk = new UpdataApk(CY_SettingActivity.this, SystemUtils.getSharedPreferences(CY_SettingActivity.this, "appversion"), 0, "CY");
            // Passes the stored version string, 0 and "CY" to UpdataApk, whose update() carries
            // out the version check.
            updataApk.update();

        }
    };

    private View.OnClickListener feedbackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    private View.OnClickListener aboutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    /**
     * 删除缓存
     */
    private View.OnClickListener clearCacheClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // clearAllCache already removes the internal cache directory recursively, and the
            // external one when mounted. The loops below then sweep what is left one level deep,
            // including the FILERESOURCES directory, and ignore every delete result.
            clearAllCache(CY_SettingActivity.this);
            File file = getCacheDir();
            if (file != null && file.exists() && file.isDirectory() && file.listFiles() != null) {
                for (File item : file.listFiles()) {
                    item.delete();
                }
                file.delete();
            }
            // Only top-level entries are deleted here; a subdirectory that still has contents
            // stays, and then so does its parent.
            File filefileResources = new File(SystemConfig.AndroidConfig.FILERESOURCES);
            if (filefileResources != null && filefileResources.exists() && filefileResources.isDirectory() && filefileResources.listFiles() != null) {
                for (File item : filefileResources.listFiles()) {
                    item.delete();
                }
                filefileResources.delete();
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File filecach = getApplicationContext().getExternalCacheDir();
                if (filecach != null && filecach.exists() && filecach.isDirectory() && filecach.listFiles() != null) {
                    for (File item : filecach.listFiles()) {
                        item.delete();
                    }
                    filecach.delete();
                }
            }
            // Removes these four databases through Context.deleteDatabase; a name that does not
            // exist just returns false.
            deleteDatabase("filedownlog");
            deleteDatabase("filedown");
            deleteDatabase("webview.db");//删除webview缓存
            deleteDatabase("webviewCache.db");

            // The label is set to "0" directly rather than re-measured with getFolderSize, so it
            // does not account for anything that could not be deleted.
            casheInfoTv.setText("0");
            Toast.makeText(CY_SettingActivity.this, "缓存已清理", Toast.LENGTH_LONG).show();

        }
    };


    @Override
    public void onDestroy() {
        try {
            // Stops Glide's request manager for this activity; it is wrapped in try so a Glide
            // failure during teardown still lets super.onDestroy run.
            Glide.with(this).onDestroy();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user-info request is sent again on every resume, so the head image is refreshed each
        // time the screen returns to the foreground.
        getInfoData();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
