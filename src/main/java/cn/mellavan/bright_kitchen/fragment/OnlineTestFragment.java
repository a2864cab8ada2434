/*
 * Shows the signed-in user's exams as a paged list of 10 rows per request, filtered by exam
 * status, pass result and exam type taken from the fragment arguments. onStart binds the views,
 * reads the arguments and wires the refresh listeners and adapter, and onResume then loads page 1.
 * Pull-to-refresh, load-more and a tap on the failure image reload through the same status/pass
 * branching. They share the page counter and mAgentList: a refresh reply replaces the rows, while
 * a load-more reply appends to them. Tapping a row either posts a ClickEvent, opens
 * IndependentTestActivity for a pending exam, or opens TestResultActivity for a finished one.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.Activity.IndependentTestActivity;
import cn.mellavan.bright_kitchen.Activity.TestResultActivity;
import cn.mellavan.bright_kitchen.bean.OnlinetestBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_19_exam_control.bean.ClickEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineTestFragment extends Fragment{

    private RecyclerView recyclerView;
    /**
     * Rows drawn by mAgentAdapter; replies change this list in place and then call
     * notifyDataSetChanged.
     */
    private List<OnlinetestBean.DataListBean> mAgentList = new ArrayList<>();
    private CommonAdapter<OnlinetestBean.DataListBean> mAgentAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request, starting at 1. Refresh paths reset it to 1, load-more
     * raises it, and an empty or failed load-more steps it back.
     */
    private int page =1;
    private String examstatus;
    /**
     * Filter sent as "examtype", set from the tab label in initView: "" for 在线考试, "1" for 抽查考试,
     * "6" for 自主考试; any other label leaves the previous value in place.
     */
    private String examtype="";
    private String ispass;
    private FrameLayout common_layout_failure;
    private ImageView common_failure_tv_info_img;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_online_test,container,false);

    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
    }
    //接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
    }



    public void onDestroyView() {
        super.onDestroyView();
        //解除接收
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so views, listeners and the adapter are rebound each time. This
        // must finish before onResume, which calls refreshLayout.
        initView();
    }

    private void initView() {
        View view = getView();
        // The RecyclerView id comes from another module's R class; the other ids come from this
        // app's R.
        recyclerView = (RecyclerView) view.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        common_layout_failure = view.findViewById(R.id.common_layout_failure);
        common_failure_tv_info_img = view.findViewById(R.id.common_failure_tv_info_img);
        // The failure image works as a retry: it goes back to page 1 and reloads, so the reply
        // replaces the list.
        common_failure_tv_info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                // Filter choice: both empty means all exams, status "0" with no pass value means
                // pending, and status "1" with pass "1" or "0" means passed or failed. Any other
                // pair, e.g. status "1" with empty pass, sends no request.
                if(TextUtils.isEmpty(examstatus) && TextUtils.isEmpty(ispass)){
                    initOkHttp("","",examtype,false);
                }else if(examstatus.equals("0") && TextUtils.isEmpty(ispass)){
                    initOkHttp("0","",examtype,false);
                }else if(examstatus.equals("1") && ispass.equals("1")){
                    initOkHttp("1","1",examtype,false);
                }else if(examstatus.equals("1") && ispass.equals("0")){
                    initOkHttp("1","0",examtype,false);
                }
                // Ends the header animation at once; the request runs asynchronously and the list
                // changes when the reply arrives.
                refreshLayout.finishRefresh();
            }
        });

        Bundle bundle = getArguments();
        // Missing keys give null here; the branches treat null like an empty string through
        // TextUtils.isEmpty.
        examstatus = bundle.getString("examstatus");
        String type = bundle.getString("examtype");
        // The "examtype" argument must be present, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "在线考试":

                examtype = "";
                break;
            case "抽查考试":

                examtype = "1";
                break;
            case "自主考试":
                examtype = "6";
                break;
        }
        ispass = bundle.getString("ispass");

        // The listeners and the adapter must exist before onResume's request, since its reply
        // calls mAgentAdapter.notifyDataSetChanged.
        initRecycleView();
        okAdapter();

    }


    /**
     * Parameters shadow the fields of the same names. check=false is a page-1 reload that replaces
     * the rows; check=true is a load-more that appends them.
     */
    private void initOkHttp(String examstatus,String ispass,String examtype,final boolean check) {


        HashMap<String, String> map = new HashMap<>();
        map.put("userkey", SystemUtils.getSharedPreferences(getActivity(), "userkey"));
        map.put("examstatus", examstatus);
        map.put("ispass", ispass);
        map.put("examtype",examtype);


        // When the stored "isEmployee" value is "TEST", the request also carries flag=1 and the
        // stored login name as idcard.
        if (SystemUtils.getSharedPreferences(getActivity(), "isEmployee").equals("TEST")) {
            map.put("flag", "1");
            map.put("idcard", SystemUtils.getSharedPreferences(getActivity(), "loginname"));
        }
        map.put("page", page+"");
        // The page size is fixed at 10 rows.
        map.put("rows", "10");
        LogUtil.e("params",map.toString());
        // The callback is posted on the main looper, so its code can touch views directly.
        OKHttp3Task.newInstance(map, Looper.getMainLooper()).test()
                .responseBean(SystemConfig.URL.ONLINE_TEST, new IBeanCallBack<OnlinetestBean>() {
            @Override
            public void success(String s, OnlinetestBean onlinetestBean) {
                // A null context means the fragment was detached before the reply arrived, so the
                // reply is dropped.
                if (getContext() == null) {
                    return;
                }
                if (onlinetestBean.isTerminalExistFlag()) {
                    List<OnlinetestBean.DataListBean> dataList = onlinetestBean.getDataList();
                    // An empty page shows a toast and steps a load-more's page back, so existing
                    // rows stay even after a refresh.
                    if (dataList != null && dataList.size() > 0) {
                        // Clearing happens only once new rows have arrived. Example: a page-2
                        // load-more returning 10 rows after a 10-row page 1 leaves 20 rows.
                        if(!check){
                            mAgentList.clear();
                        }
                        mAgentList.addAll(onlinetestBean.getDataList());
                        mAgentAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                        if (check && page > 1) {
                            page--;
                        }
                    }
                } else {
                    // When the flag is false, the server's error message is shown and the list
                    // stays as it was.
                    Toast.makeText(getContext(),onlinetestBean.getErrMessage(),Toast.LENGTH_SHORT).show();
                }

                // The failure layout shows only when page 1 has no rows at all. A refresh that
                // returns nothing while older rows remain keeps those rows visible.
                if(page == 1 && mAgentList.size() == 0){
                    recyclerView.setVisibility(View.GONE);
                    common_layout_failure.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    common_layout_failure.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String s) {
                // A failed load-more rolls the page back, so the next swipe asks for the same page
                // again. Example: page 3 fails, page returns to 2, and the next load-more requests
                // 3 again.
                if (check && page > 1) {
                    page--;
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(),"加载失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void initRecycleView() {

        // Skips all wiring if the layout has no refreshLayout. onResume still calls
        // refreshLayout.finishRefresh.
        if (refreshLayout != null) {

            refreshLayout.setHeaderHeight(DensityUtil.px2dp(120));
            refreshLayout.setFooterHeight(DensityUtil.px2dp(100));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // The reset must come before the request, because initOkHttp reads page when
                    // it builds the map.
                    page = 1;
                    if(TextUtils.isEmpty(examstatus) && TextUtils.isEmpty(ispass)){
                            initOkHttp("","",examtype,false);
                    }else if(examstatus.equals("0") && TextUtils.isEmpty(ispass)){
                            initOkHttp("0","",examtype,false);
                    }else if(examstatus.equals("1") && ispass.equals("1")){
                            initOkHttp("1","1",examtype,false);
                    }else if(examstatus.equals("1") && ispass.equals("0")){
                        initOkHttp("1","0",examtype,false);
                    }
                    refreshlayout.finishRefresh();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // The increment comes first, so the request asks for the next page.
                    // finishLoadMore then runs at once, not when the reply arrives.
                    page ++;
                    if(TextUtils.isEmpty(examstatus) && TextUtils.isEmpty(ispass)){
                        initOkHttp("","",examtype,true);
                    }else if(examstatus.equals("0") && TextUtils.isEmpty(ispass)){
                        initOkHttp("0","",examtype,true);
                    }else if(examstatus.equals("1") && ispass.equals("1")){
                        initOkHttp("1","1",examtype,true);
                    }else if(examstatus.equals("1") && ispass.equals("0")){
                        initOkHttp("1","0",examtype,true);
                    }
                    refreshlayout.finishLoadMore();
                }
            });
        }
    }

    private void okAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAgentAdapter = new CommonAdapter<OnlinetestBean.DataListBean>(getActivity(), R.layout.item_online_test, mAgentList) {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final OnlinetestBean.DataListBean dataListBean, int position) {


                // These locals hold the row's own status and pass values and shadow the fragment's
                // filter fields. The click listener below uses them.
                String examstatus = dataListBean.getExamstatus();
                String ispass = dataListBean.getIspass();

                // Status "1" marks a finished exam: a pass or fail icon chosen by ispass, the
                // examiner name and the exam time, with the deadline and start-time lines hidden.
                // Any other status shows the pending icon, start time, examiners and deadline.
                if(examstatus.equals("1")){
                    if(ispass.equals("1")){
                        holder.setImageResource(R.id.online_test_iv,R.drawable.hege);
                    }else if(ispass.equals("0")){
                        holder.setImageResource(R.id.online_test_iv,R.drawable.buhege);
                    }
                    holder.setVisible(R.id.online_test_tv3,false);
                    holder.setVisible(R.id.online_test_tv6,true);
                    holder.setVisible(R.id.online_test_tv4,false);

                    holder.setText(R.id.online_test_tv5,"考试人员:"+dataListBean.getExamername());
                    holder.setText(R.id.online_test_tv6,"考试时间:"+dataListBean.getExametime());
                }else {

                    holder.setVisible(R.id.online_test_tv3,true);
                    holder.setVisible(R.id.online_test_tv6,false);
                    holder.setVisible(R.id.online_test_tv4,true);

                    holder.setImageResource(R.id.online_test_iv,R.drawable.daikao);
                    holder.setText(R.id.online_test_tv4,"发起时间:"+dataListBean.getCreatedate());
                    holder.setText(R.id.online_test_tv5,"考试人员:"+dataListBean.getExaminers());
                    holder.setText(R.id.online_test_tv3,"截止时间:"+dataListBean.getEndtime());
                }


                String examtitle = null;
                holder.setVisible(R.id.online_test_tv2,true);
                // The type block runs after the status block and overrides its visibility. Type
                // "3" hides the deadline even for pending rows, type "6" hides the sponsor line,
                // and type "4" rewrites tv5 with the examiners and registration number. Any other
                // type, including "1", gets the 抽查 prefix.
                switch (dataListBean.getExamtype()) {
                    case "2":
                        examtitle = "(销分) "+dataListBean.getExamtitle();
                        holder.setVisible(R.id.online_test_tv5,true);
                        break;
                    case "3":
                        examtitle = "(商户解锁考试) "+ dataListBean.getExamtitle();
                        holder.setVisible(R.id.online_test_tv3,false);
                        break;
                    case "4":
                        examtitle = dataListBean.getExamtitle();
                        holder.setVisible(R.id.online_test_tv5,true);
                        holder.setVisible(R.id.online_test_tv3,false);
                        holder.setText(R.id.online_test_tv5,"考试人员:"+dataListBean.getExaminers() +"("+dataListBean.getRegistrationnumber()+")");
                        break;
                    case "6":
                        examtitle = "(自主) "+dataListBean.getExamtitle();
                        holder.setVisible(R.id.online_test_tv5,true);
                        holder.setVisible(R.id.online_test_tv2,false);
                        break;
                    default:
                        examtitle = "(抽查) "+dataListBean.getExamtitle();
                        holder.setVisible(R.id.online_test_tv5,true);
                        break;

                }

                // Sponsor types "1" and "3" and any other value append the paper number to the
                // title and show the organisation or enterprise name. Type "2" shows a fixed
                // sponsor label and the bare title.
                if(dataListBean.getSponsortype().equals("1")){
                    holder.setText(R.id.online_test_tv2,"发起机构:" +dataListBean.getOrgname());
                    holder.setText(R.id.online_test_tv1, examtitle +"-"+dataListBean.getPaperno());
                }else if(dataListBean.getSponsortype().equals("2")){
                    holder.setText(R.id.online_test_tv2,"发起人:自主考试");
                    holder.setText(R.id.online_test_tv1,examtitle);
                }else if(dataListBean.getSponsortype().equals("3")){
                    holder.setText(R.id.online_test_tv2,"发起企业:"+dataListBean.getEntname());
                    holder.setText(R.id.online_test_tv1, examtitle +"-"+dataListBean.getPaperno());
                }else{
                    holder.setText(R.id.online_test_tv2,"发起机构:" +dataListBean.getOrgname());
                    holder.setText(R.id.online_test_tv1, examtitle +"-"+dataListBean.getPaperno());
                }




                // An effectively final copy, because the anonymous listener cannot capture the
                // reassigned examtitle.
                String finalExamtitle = examtitle;
                holder.setOnClickListener(R.id.online_test_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if(examstatus.equals("0")) {
                            // In SystemConfig.EVN 6 or 8, a pending exam is posted as a ClickEvent
                            // with the row data, the title and position 0. Otherwise the exam
                            // screen opens with the row's fields as extras.
                            if(SystemConfig.EVN == 6 || SystemConfig.EVN  == 8){
                                ClickEvent event = new ClickEvent();
                                event.setData(dataListBean);
                                event.setStr(finalExamtitle);
                                event.setPosition(0);
                                EventBus.getDefault().post(event);
                            }else {
                                Intent intent = new Intent(getActivity(), IndependentTestActivity.class);
                                intent.putExtra("bean",dataListBean);
                                intent.putExtra("examtitle", finalExamtitle);
                                intent.putExtra("id",dataListBean.getId()+"");
                                intent.putExtra("examid",dataListBean.getExamid()+"");
                                intent.putExtra("examiner",dataListBean.getExaminers());
                                intent.putExtra("userid",dataListBean.getUserid());
                                intent.putExtra("idcard",dataListBean.getRegistrationnumber());
                                intent.putExtra("examtype",dataListBean.getExamtype());
                                startActivity(intent);
                            }

                        }else {
                            Intent intent = new Intent(getActivity(), TestResultActivity.class);
                            // examid is passed here with its own type, while the pending branch
                            // sends it as a String, so TestResultActivity must read it with the
                            // matching getter.
                            intent.putExtra("id", dataListBean.getExamid());
                            startActivity(intent);
                        }

                    }
                });

            }
        };
        recyclerView.setAdapter(mAgentAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, e.g. after returning from an exam screen, so status
        // changes show up. It relies on the fields and views set in onStart.
        if(TextUtils.isEmpty(examstatus) && TextUtils.isEmpty(ispass)){
            initOkHttp("","",examtype,false);
        }else if(examstatus.equals("0") && TextUtils.isEmpty(ispass)){
            initOkHttp("0","",examtype,false);
        }else if(examstatus.equals("1") && ispass.equals("1")){
            initOkHttp("1","1",examtype,false);
        }else if(examstatus.equals("1") && ispass.equals("0")){
            initOkHttp("1","0",examtype,false);
        }
        refreshLayout.finishRefresh();
    }

}
