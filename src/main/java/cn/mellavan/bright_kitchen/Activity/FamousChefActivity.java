/*
 * Shows the famous-chef screen: onCreate inflates the layout, binds views through ButterKnife and
 * sets the title, and a click on the left title-bar area closes the screen. addListData is a paged
 * loader that posts rows and page to SC_CPSC_LIST with xUtils and keeps page equal to the last
 * page requested successfully.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FamousChefActivity extends CustomActivity{

    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nodata_frame)
    FrameLayout nodataFrame;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.food_sc_scs_record_btn_add)
    MaterialRippleLayout foodScScsRecordBtnAdd;
    /**
     * Kept for the Toast in the request callback.
     */
    private FamousChefActivity mContext;
    /**
     * Last page number requested; it is 0 before any request, so the first call asks for page 1.
     */
    private int page=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_chef);
        mContext=this;
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ccwbCommonTitleBarTvTitle.setText("名品明厨");

    }
    private void addListData(){
        // Incremented before the request so that the next page is sent; onError undoes it, so a
        // retry asks for the same page again.
        page++;
        String url = SystemConfig.URL.SC_CPSC_LIST;
        RequestParams params = new RequestParams(url);
        // Ten rows per page, sent as form body parameters.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page+"");
        LogUtil.e("url", url);
        x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page--;
                LogUtil.e("HTTPERROR",ex.getMessage());
                Toast.makeText(mContext,"暂无数据，请稍候再试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Both the left title-bar area and the no-data frame are bound here, but only the left area
     * has a case; a click on the no-data frame reaches default and does nothing.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.nodata_frame})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            default:
                break;
        }
    }
}
