/*
 * Shows a splash image picked by SystemConfig.EVN, stores the app version, then asks for storage
 * permissions; only when they are granted does it create working folders and go on. For EVN 0, 2
 * or 22, the first launch shows a privacy notice that cannot be cancelled, and its agree button
 * starts a one-second timer; later launches start the timer straight away, and other EVN values
 * open login at once. When the timer ends, a guide ViewPager is shown if "has_shown_pager" is
 * unset; otherwise login opens. Swiping past the last guide page and tapping that page both end in
 * intentActivity, which starts login and finishes this activity.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.adapter.GuidePagerAdapter;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.scbiz.app.ui.R;

import java.io.File;
import java.util.List;

/**
 * 初始欢迎界面
 */
public class CY_WelcomeActivity extends CustomActivity implements GuidePagerAdapter.OnLastPageClickListener {

    private ImageView mWelcomeIv;//应用标志
    /**
     * Latest ViewPager scroll state, copied in by onPageScrollStateChanged; -1 matches no
     * ViewPager state, so onPageScrolled ignores scrolls until the first state change arrives.
     */
    int viewPagerState = -1;

    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_welcome);
        mWelcomeIv = (ImageView) findViewById(R.id.welcome_iv);//获取应用标志显示imageView
        // initialize dereferences mWelcomeIv, so it must run after the findViewById above.
        initialize();
        // Runs before the permission request, so the version is saved on every launch even when
        // storage access is denied.
        SystemUtils.setSharedPreferences(this, "appversion", getVersionName(this));
        // 要申请的权限
        checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                initView();
            }
            @Override
            public void onDenied(List<String> deniedPermission) {
                Toast.makeText(CY_WelcomeActivity.this, "请开启存储权限，禁止可能导致应用无法正常使用", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initView() {
        createFiles();
        // Only these EVN values pass through the privacy notice and the timer; any other value
        // skips both and opens login directly.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            // The "started" flag is written only by the agree button below, so the notice returns
            // on each launch until the user agrees once.
            if (SharedPrefrenceUtils.getString(getApplicationContext(), "started").equals("true")) {
                welcomeTime.start();
            } else {
                permissionTips();
            }
        } else {
            intentActivity();
        }
    }

    /**
     * 隐私须知提示
     */
    private void permissionTips() {
        String tips1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请你务必审慎阅读，充分理解“隐私政策”各条款，包括但不限于：" +
                "为了更好的向你提供服务，我们需要搜集你的设备标识和操作日志等信息用于分析、优化应用性能。<br>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;你可阅读</br>";
        // Html.fromHtml yields styled text; wrapping it in a SpannableString lets a ClickableSpan
        // cover it from index 0 to its length.
        SpannableString tips2 = new SpannableString(Html.fromHtml("<font color=\"#1e90ff\"><u>《隐私政策》</u></font>"));
        tips2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(CY_WelcomeActivity.this, UserPrivacyActivity.class));
            }
        }, 0, tips2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString tips3 = new SpannableString(Html.fromHtml("<font color=\"#1e90ff\"><u>《儿童信息保护政策》</u></font>"));
        tips3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(CY_WelcomeActivity.this, UserPrivacyActivity.class);
                // Opens the same activity as the first link, and only this extra "type" = "yong"
                // sets the two links apart.
                intent.putExtra("type", "yong");
                startActivity(intent);
            }
        }, 0, tips3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tips, null);
        // The id is resolved from the xpopup library's R class, so layout_tips must hold a view
        // with that id.
        TextView textView = (TextView) view.findViewById(com.lxj.xpopup.R.id.content);
        textView.setText(Html.fromHtml(tips1));
        textView.append(tips2);
        textView.append(tips3);
        textView.append("了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。");
        // Without LinkMovementMethod the ClickableSpans appended above would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // With cancel turned off, back or an outside tap cannot dismiss the notice; only agree or
        // disagree leave it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.setView(view).show();
        view.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                welcomeTime.start();          // 第一次启动
                SharedPrefrenceUtils.saveString(getApplicationContext(), "started", "true");
            }
        });
        view.findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved on disagree, so the notice appears again on the next launch.
                finish();
            }
        });
    }

    /**
     * 根据配置加载不同的启动页
     */
    private void initialize() {
        // Values not listed here fall back to splash_bg, the same image as EVN 0.
        if (SystemConfig.EVN == 0) {
            mWelcomeIv.setImageResource(R.drawable.splash_bg);
        } else if (SystemConfig.EVN == 1) {
            mWelcomeIv.setImageResource(R.drawable.splash_bg1);
        } else if (SystemConfig.EVN == 3) {
            mWelcomeIv.setImageResource(R.drawable.nx_splash);
        } else if(SystemConfig.EVN == 6){
            mWelcomeIv.setImageResource(R.drawable.splash_jx);
        } else if(SystemConfig.EVN == 8){
            mWelcomeIv.setImageResource(R.drawable.splash_bg1_nx);
        } else {
            mWelcomeIv.setImageResource(R.drawable.splash_bg);
        }
    }

    /**
     * 创建欢迎界面的倒计时器
     */
    private CountDownTimer welcomeTime = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            welcomeTime.cancel();
            // 未展示过介绍页时加载介绍页
            if (!SystemUtils.getBoolean(CY_WelcomeActivity.this, "has_shown_pager", false)) {
                // The guide is set up only for these EVN values; an EVN of 1 gets four pages, and
                // 0, 2 and 22 get three.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1 || SystemConfig.EVN == 2
                        || SystemConfig.EVN == 22) {
                    viewPager = (ViewPager) findViewById(R.id.guide_pager);
                    int[] gildes = new int[0];
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2
                            || SystemConfig.EVN == 22) {
                        gildes = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
                    } else if (SystemConfig.EVN == 1) {
                        gildes = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
                    } else if(SystemConfig.EVN == 3 ||SystemConfig.EVN == 4 ||SystemConfig.EVN == 5){
                        gildes = new int[]{R.drawable.guide_1};
                    }
                    GuidePagerAdapter adapter = new GuidePagerAdapter(CY_WelcomeActivity.this, gildes);
                    viewPager.setAdapter(adapter);
                    // Registering this activity lets a tap on the last guide page reach
                    // OnLastPageClicked.
                    adapter.setListener(CY_WelcomeActivity.this);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Only a user drag counts. Resting on the last page with zero offset
                            // while dragging means the user is swiping past the end, so that swipe
                            // leaves the guide, once: the drag reports every move, and the later
                            // ones find the guide already finishing. Settling onto the last page by
                            // itself does not.
                            if (viewPagerState == ViewPager.SCROLL_STATE_DRAGGING) {
                                if (position == adapter.getCount() - 1 && positionOffset == 0 && !isFinishing()) {
                                    intentActivity();
                                }
                            }
                        }
                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // Feeds viewPagerState, which onPageScrolled checks for
                            // SCROLL_STATE_DRAGGING.
                            viewPagerState = state;
                        }
                    });
                    // Set as soon as the guide is built, not when it is left, so a launch cut
                    // short during the guide skips the guide next time.
                    SystemUtils.setBoolean(CY_WelcomeActivity.this, "has_shown_pager", true);
                }
            } else {
                intentActivity();
            }
        }
    };

    private void intentActivity() {
        // Either branch opens CY_PwdLoginActivity; the first also writes isFirst = "false" when
        // the value is empty or "true".
        String isFirst = SystemUtils.getSharedPreferences(CY_WelcomeActivity.this, "isFirst");
        Intent i = null;
        if (isFirst.equals("") || isFirst == null || isFirst.equals("true")) {
            SystemUtils.setSharedPreferences(CY_WelcomeActivity.this, "isFirst", "false");
            i = new Intent(CY_WelcomeActivity.this, CY_PwdLoginActivity.class);
        } else {
            i = new Intent(CY_WelcomeActivity.this, CY_PwdLoginActivity.class);
        }
        startActivity(i);
        // Finishing removes the welcome screen from the back stack, and it makes isFinishing()
        // true, which onPageScrolled checks before calling again.
        finish();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from building the guide or starting login after the
        // activity is gone.
        welcomeTime.cancel();
        super.onDestroy();
    }

    /**
     * 创建必要的文件夹
     */
    private void createFiles() {
        // The first path comes from SystemConfig; the rest are fixed folders under
        // /mnt/sdcard/mellavan.
        String[] s = new String[]{SystemConfig.AndroidConfig.FILERESOURCES,
                "/mnt/sdcard/mellavan/config/",
                "/mnt/sdcard/mellavan/图片下载/",
                "/mnt/sdcard/mellavan/headimg/",
                "/mnt/sdcard/mellavan/DB/",
                "/mnt/sdcard/mellavan/plugin/",
                "/mnt/sdcard/mellavan/视频拍摄/"};
        for (int i = 0; i < s.length; i++) {
            File file = new File(s[i]);
            // The mkdirs result is ignored, so folders that already exist or cannot be made do not
            // stop the loop.
            file.mkdirs(); // 一次可以创建多层目录
        }
    }

    @Override
    public void OnLastPageClicked() {
        // Called by GuidePagerAdapter for a tap on its last page; it leaves the guide the same way
        // a swipe past the end does.
        intentActivity();
    }
}
