/*
 * Shows two signature images fetched from the server, lets the user redraw either one on a
 * handwriting screen, and posts both signature paths back. onCreate binds the views, sets the
 * title and calls requestData, which loads the legalPath and insiderPath images into commitmentImg
 * and commitmentImg2 with Picasso. Tapping an image starts CommitmentHandWriteActivity with type 1
 * or 2 under request code 16 or 17. onActivityResult stores the returned "pic" value in path or
 * path2 and shows a small preview. postData sends the user key with both paths and closes the
 * screen when the response flag is true.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Suppresses the lint check on switch cases over R.id values, which onClick relies on.
 */
@SuppressLint("NonConstantResourceId")
public class Commitment2Activity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    /**
     * This id comes from another module's R class, not the app's own R.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.commitment_img)
    ImageView commitmentImg;
    @BindView(R.id.commitment_img2)
    ImageView commitmentImg2;

    private Context mContext;
    /**
     * Set only by onActivityResult for request code 16; it stays null until the first image has
     * been signed, and postData sends it as it stands.
     */
    String path;
    /**
     * Counterpart of path for the second image and request code 17; also null until that image has
     * been signed.
     */
    String path2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment2);
        mContext = this;
        // Binding has to follow setContentView, because it looks views up in the inflated layout;
        // initTitle and requestData both use bound views, so they come after it.
        ButterKnife.bind(this);
        initTitle();
        requestData();
    }

    private void initTitle() {
        ccwbCommonTitleBarTvTitle.setText("知情书");

    }

    /**
     * Handles four views: the right title-bar image closes the screen, each signature image opens
     * the handwriting screen, and the post text submits.
     */
    @OnClick({R.id.food_common_title_bar_right_image, R.id.commitment_img, R.id.commitment_post_tv, R.id.commitment_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_common_title_bar_right_image:
                finish();
                break;
            case R.id.commitment_img:
                // The type extra, 1 here and 2 below, together with request codes 16 and 17, is
                // what lets onActivityResult tell the two signatures apart.
                Intent intent = new Intent(mContext, CommitmentHandWriteActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 16);
                break;
            case R.id.commitment_img2:
                Intent intent2 = new Intent(mContext, CommitmentHandWriteActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, 17);
                break;
            case R.id.commitment_post_tv:
                postData();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current signature images for the two ImageViews.
     */
    private void requestData() {
        LoadingUtils.hideDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.put("timestamp", "");
        params.put("nonce", "");
        params.put("signature", "");
        // The task is given the main looper, and both callbacks touch views directly.
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_SIGN_BOOK_NOTICE, new IBeanCallBack<RequestBean>() {
            @Override
            public void success(String result, RequestBean bean) {
                // A null or empty path skips the load, so the ImageView keeps its layout default;
                // each image is checked separately, so one can load without the other.
                if (bean.getLegalPath() != null && bean.getLegalPath().length() > 0) {
                    Picasso.with(mContext).load(bean.getLegalPath()).into(commitmentImg);
                }
                if (bean.getInsiderPath() != null && bean.getInsiderPath().length() > 0) {
                    Picasso.with(mContext).load(bean.getInsiderPath()).into(commitmentImg2);
                }
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }
        });
    }

    /**
     * Uploads the paths held in path and path2 along with the user key stored in shared
     * preferences.
     */
    private void postData() {
        LoadingUtils.newInstance(mContext, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.put("legalpath", path);
        params.put("insiderpath", path2);
        params.put("timestamp", "");
        params.put("nonce", "");
        params.put("signature", "");

        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_SIGN_PIC_UPLOAD_NOTICE, new IBeanCallBack<ResultBean>() {
            @Override
            public void success(String result, ResultBean bean) {
                // A true terminalExistFlag counts as success: the server message is shown and the
                // screen finishes. A false flag only shows the message and leaves the user on the
                // screen to retry.
                if (bean.isTerminalExistFlag()) {
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                    LoadingUtils.hideDialog();
                    finish();

                } else {
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches, so the dialog is dismissed even when the upload is
                // rejected.
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }
        });
    }


    /**
     * Only results with the custom code 200 count as a finished signature; any other code, such as
     * a cancel, leaves path, path2 and the previews unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (16 == requestCode) {
            if (resultCode == 200) {
                path = data.getStringExtra("pic");
                int width = 150;
                int height = 150;
                // The 150 by 150 preview is read from the fixed file handwrite1.png under
                // FILERESOURCES, not from the returned pic value; the second branch reads
                // handwrite2.png in the same way.
                Bitmap bitmap=ImageUtil.getSmallBitmap(SystemConfig.AndroidConfig.FILERESOURCES+"handwrite1.png",width,height);
                commitmentImg.setImageBitmap(bitmap);
            }

        }else if(17==requestCode){
            if(resultCode==200){
                path2=data.getStringExtra("pic");
                int width=150;
                int height=150;
                Bitmap bitmap=ImageUtil.getSmallBitmap(SystemConfig.AndroidConfig.FILERESOURCES+"handwrite2.png",width,height);
                commitmentImg2.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Response of the notice fetch; requestData reads only legalPath and insiderPath from it.
     */
    public static class RequestBean {

        private boolean terminalExistFlag;
        private String errMessage;
        public String legalPath;
        public String insiderPath;

        public boolean isTerminalExistFlag() {
            return terminalExistFlag;
        }

        public void setTerminalExistFlag(boolean terminalExistFlag) {
            this.terminalExistFlag = terminalExistFlag;
        }

        public String getErrMessage() {
            return errMessage;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }

        public String getInsiderPath() {
            return insiderPath;
        }

        public void setInsiderPath(String insiderPath) {
            this.insiderPath = insiderPath;
        }

        public String getLegalPath() {
            return legalPath;
        }

        public void setLegalPath(String legalPath) {
            this.legalPath = legalPath;
        }
    }

    /**
     * Response of the upload; postData branches on the flag and shows errMessage in both cases.
     */
    public static class ResultBean {

        private boolean terminalExistFlag;
        private String errMessage;

        public boolean isTerminalExistFlag() {
            return terminalExistFlag;
        }

        public void setTerminalExistFlag(boolean terminalExistFlag) {
            this.terminalExistFlag = terminalExistFlag;
        }

        public String getErrMessage() {
            return errMessage;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }
    }
}
