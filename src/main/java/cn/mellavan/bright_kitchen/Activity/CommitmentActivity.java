/*
 * Shows the server's list of promise paragraphs with one signature image, lets the user redraw the
 * signature on a handwriting screen, and posts the new signature path. onCreate binds the views,
 * sets the title and calls requestData. requestData joins the paragraph contents into commitmentTv
 * and loads the image with Picasso. Tapping the image starts CommitmentHandWriteActivity under
 * request code 16, and onActivityResult stores the returned "pic" value in path and shows a
 * preview. postData then uploads path and finishes the screen when the response flag is true.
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
import java.util.List;

/**
 * Suppresses the lint check on switch cases over R.id values used in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class CommitmentActivity extends CustomActivity {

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
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    /**
     * Receives the joined promise paragraphs built in requestData.
     */
    @BindView(R.id.commitment_tv)
    TextView commitmentTv;
    @BindView(R.id.commitment_img)
    ImageView commitmentImg;

    private Context mContext;
    /**
     * Set only by onActivityResult after a signature is returned; until then it is null, and
     * postData sends it as it stands.
     */
    String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment);
        mContext = this;
        // Must follow setContentView, because the binding looks up views in the inflated layout
        // that initTitle and requestData then use.
        ButterKnife.bind(this);
        initTitle();
        requestData();
    }

    private void initTitle() {
        ccwbCommonTitleBarTvTitle.setText("承诺书");

    }

    @OnClick({R.id.food_common_title_bar_right_image, R.id.commitment_img, R.id.commitment_post_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_common_title_bar_right_image:
                finish();
                break;
            case R.id.commitment_img:
                // Unlike the two-image screen, no type extra is added, and only request code 16 is
                // used.
                Intent intent = new Intent(mContext, CommitmentHandWriteActivity.class);
                startActivityForResult(intent, 16);
                break;
            case R.id.commitment_post_tv:
                postData();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the promise text and the current signature image, showing a loading dialog that each
     * callback dismisses.
     */
    private void requestData() {
        LoadingUtils.newInstance(mContext, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.put("timestamp", "");
        params.put("nonce", "");
        params.put("signature", "");

        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_SIGN_BOOK, new IBeanCallBack<RequestBean>() {
            @Override
            public void success(String result, RequestBean bean) {
                // The text and image are filled only when terminalExistFlag is true; otherwise
                // only errMessage is shown.
                if (bean.isTerminalExistFlag()) {
                    String show = "";
                    // Each entry's content is followed by two line breaks, so entries "A" and "B"
                    // give "A\n\nB\n\n". The loop reads the private content field directly, which
                    // Java permits from the enclosing class.
                    for (RequestBean.PromiseimgListBean data : bean.getPromiseimgList()) {
                        show = show + data.content + "\n\n";
                    }
                    commitmentTv.setText(show);
                    // A null or empty image URL leaves commitmentImg unchanged.
                    if (bean.getImg() != null && bean.getImg().length() > 0) {
                        Picasso.with(mContext).load(bean.getImg()).into(commitmentImg);
                    }
                    // The server message is shown on success as well as on failure.
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }
        });
    }

    /**
     * Uploads the signature path held in path under the key undertakepath.
     */
    private void postData() {
        LoadingUtils.newInstance(mContext, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.put("undertakepath", path);
        params.put("timestamp", "");
        params.put("nonce", "");
        params.put("signature", "");

        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_SIGN_PIC_UPLOAD, new IBeanCallBack<ResultBean>() {
            @Override
            public void success(String result, ResultBean bean) {
                // A true flag counts as success: the server message is shown and the screen
                // closes. A false flag shows the message and keeps the screen open.
                if (bean.isTerminalExistFlag()) {
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                    LoadingUtils.hideDialog();
                    finish();
                } else {
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
                // Dismisses the dialog on both branches, including a rejected upload.
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 with the custom result code 200 is handled; any other result leaves
        // path and the preview unchanged.
        if (16 == requestCode) {
            if (resultCode == 200) {
                path = data.getStringExtra("pic");
                int width = 150;
                int height = 150;
                // The 150 by 150 preview is read from the fixed file handwrite1.png under
                // FILERESOURCES rather than from the returned pic value.
                Bitmap bitmap=ImageUtil.getSmallBitmap(SystemConfig.AndroidConfig.FILERESOURCES+"handwrite1.png",width,height);
                commitmentImg.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Response of the promise fetch; requestData reads the flag, the message, img and each entry's
     * content.
     */
    public static class RequestBean {

        private boolean terminalExistFlag;
        private String errMessage;
        private String img;
        private List<PromiseimgListBean> promiseimgList;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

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

        public List<PromiseimgListBean> getPromiseimgList() {
            return promiseimgList;
        }

        public void setPromiseimgList(List<PromiseimgListBean> promiseimgList) {
            this.promiseimgList = promiseimgList;
        }

        /**
         * A single promise paragraph; requestData uses only its content.
         */
        public static class PromiseimgListBean {

            private String content;
            private int rowsindex;
            private String id;
            private String idSecKey;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getRowsindex() {
                return rowsindex;
            }

            public void setRowsindex(int rowsindex) {
                this.rowsindex = rowsindex;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }
        }
    }

    /**
     * Response of the signature upload; postData branches on the flag and shows errMessage either
     * way.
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
