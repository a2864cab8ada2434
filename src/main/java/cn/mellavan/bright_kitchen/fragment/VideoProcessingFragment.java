/*
 * Shows a paged list of application records (applicant, reason, time and review state), filtered
 * by the audit status given in the fragment arguments. initView binds the views, wires
 * pull-to-refresh and load-more, and requests page 1. initOKhttp posts the user key, the status,
 * the page number and a page size of 20, then either replaces or extends the shared mAgentList
 * that the adapter renders. The shared page counter is reset to 1 by refresh and onResume and
 * advanced by load-more. Tapping a row opens VideoDetailsActivity with the status and the row's
 * id.
 */
package cn.mellavan.bright_kitchen.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.Activity.VideoDetailsActivity;
import cn.mellavan.bright_kitchen.bean.VideoProcessingBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoProcessingFragment extends Fragment {
    private SmartRefreshLayout refreshLayout;
    private FrameLayout common_layout_failure;
    private RecyclerView recyclerView;
    /**
     * 1-based page number sent as pageno; written by refresh, load-more, onResume and the failure
     * paths of the request callback.
     */
    private int page=1;
    private CommonAdapter<VideoProcessingBean.DataBean> mAgentAdapter;
    /**
     * Backing list handed to the adapter at construction; it is changed in place, so the adapter
     * only shows new rows after notifyDataSetChanged.
     */
    private List<VideoProcessingBean.DataBean> mAgentList = new ArrayList<>();
    /**
     * Read once from the arguments; "1" and "2" are the values the row binding and the click
     * handler react to.
     */
    private String auditstatus;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_processing,container,false);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here because it reads getView(), which is only set after onCreateView has
        // returned the inflated layout.
        initView();
    }
    private void initView() {
        View view = getView();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        common_layout_failure = view.findViewById(R.id.common_layout_failure);
        recyclerView=view.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        // The fragment must be created with an arguments Bundle holding "auditstatus", or
        // getArguments() returns null here.
        auditstatus = getArguments().getString("auditstatus");
        initRecycleView();
        // The adapter must exist before the request is sent, since a successful response calls
        // mAgentAdapter.notifyDataSetChanged.
        initAdapter();
        initOKhttp(false,auditstatus);
    }

    private void initRecycleView() {
        if(refreshLayout!=null) {
            // DensityUtil.px2dp converts the pixel values 120 and 100 before they are set as
            // header and footer heights.
            refreshLayout.setHeaderHeight(DensityUtil.px2dp(120));
            refreshLayout.setFooterHeight(DensityUtil.px2dp(100));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page=1;
                    initOKhttp(false,auditstatus);
                    // The refresh indicator is closed right after the request is sent, not when
                    // the response arrives.
                    refreshLayout.finishRefresh();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page advances before the response arrives; a failure or an empty page
                    // steps it back.
                    page++;
                    initOKhttp(true,auditstatus);
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }
    //初始化RecyclerView

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mAgentAdapter = new CommonAdapter<VideoProcessingBean.DataBean>(getActivity(),R.layout.item_videoprocessing,mAgentList) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, final VideoProcessingBean.DataBean dataBean, int position) {
                holder.setText(R.id.videoprocessing_tv1,"申请人: "+dataBean.getApplyname());
                TextView videoprocessing_tv2 = holder.getView(R.id.videoprocessing_tv2);
                // The fragment's status sets the label's visibility: "1" hides it, "2" shows it;
                // any other value leaves the recycled holder's visibility as it was.
                if (auditstatus.equals("1")) {
                    videoprocessing_tv2.setVisibility(View.GONE);
                }else if (auditstatus.equals("2")){
                    videoprocessing_tv2.setVisibility(View.VISIBLE);
                }
                // The row's own status chooses the label: 1 under review, 2 approved, 3 rejected;
                // any other value keeps the text from the recycled holder.
                String auditstatuss = dataBean.getAuditstatus();
                if (auditstatuss.equals("1")){
                    videoprocessing_tv2.setText("审核中");
                }else if (auditstatuss.equals("2")){
                    videoprocessing_tv2.setText("申请通过");
                }else if (auditstatuss.equals("3")){
                    videoprocessing_tv2.setText("申请未通过");
                }
                holder.setText(R.id.videoprocessing_tv3,dataBean.getApplyreason());
                // Keeps the first ten characters of the apply time; a value shorter than ten
                // characters makes substring throw.
                String applytime = dataBean.getApplytime().substring(0, 10);
                holder.setText(R.id.videoprocessing_tv4,"申请时间: "+applytime);
                holder.setOnClickListener(R.id.videoprocessing_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        // The detail screen gets the fragment's list status, not the row's own
                        // audit status.
                        if (auditstatus.equals("1")){
                            intent.putExtra("auditstatus","1");
                        }else if (auditstatus.equals("2")){
                            intent.putExtra("auditstatus","2");
                        }
                        intent.putExtra("id",""+dataBean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAgentAdapter);
    }

    private void initOKhttp( final boolean whether, String auditstatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(getActivity(),"userkey"));
        params.put("auditstatus",auditstatus);
        params.put("pageno",""+page);
        params.put("rows","20");
        // The task is handed the main looper, which the callbacks rely on to touch views.
        OKHttp3Task.newInstance(params, Looper.getMainLooper()).test().responseBean(SystemConfig.URL.VIDEO_PROCESSING, new IBeanCallBack<VideoProcessingBean>() {
            @Override
            public void success(String result, VideoProcessingBean videoProcessingBean) {
                // After the fragment is detached getActivity() is null, so the response is dropped
                // without touching views.
                if (getActivity() == null) return;
                if (videoProcessingBean.isFlag()){
                    List<VideoProcessingBean.DataBean> data = videoProcessingBean.getData();
                    if(data!=null&&data.size()>0){
                        // whether is false for the first load, refresh and resume, so the list is
                        // replaced; load-more passes true and appends, e.g. page 2 adds up to 20
                        // rows after the first 20.
                        if (!whether){
                            mAgentList.clear();
                        }
                        mAgentList.addAll(videoProcessingBean.getData());
                        mAgentAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        common_layout_failure.setVisibility(View.GONE);
                    }else{
                        Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        // An empty load-more page steps the counter back, e.g. an empty page 3
                        // sets page to 2 so the next load-more asks for page 3 again.
                        if (whether && page > 1) page--;
                    }
                }else{
                    // A false flag hides the list and shows the failure layout whether this was a
                    // refresh or a load-more.
                    recyclerView.setVisibility(View.GONE);
                    common_layout_failure.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(String result) {
                // The page is stepped back before the detach check, so the counter stays in step
                // even when no toast can be shown.
                if (whether && page > 1) page--;
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, replacing the list rather than appending
        // to it.
        page=1;
        initOKhttp(false,auditstatus);
        // Closes any refresh indicator; the reload above runs regardless of whether one was
        // showing.
        refreshLayout.finishRefresh();
    }
}
