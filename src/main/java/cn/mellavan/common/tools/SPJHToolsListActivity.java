/*
 * Shows a paged product list fetched from the server, filtered by the text in the search field,
 * and returns one chosen product to the rest of the app. A refresh resets to page 1 and replaces
 * the list. Scrolling to the bottom appends the next page. refreshGeneration lets a refresh
 * discard next-page replies that are still in flight. Tapping a row fetches that product's detail,
 * adds a user check when BuildConfig.EVN is 4, then broadcasts the product's fields and closes the
 * screen. A barcode broadcast can also fill the search field and reload the list.
 */
package cn.mellavan.common.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.ltbiz.app.common.entity.LT_SPListEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPXH_ORGEntity;
import cn.mellavan.scbiz.app.common.entity.SPInfoEntity;
import cn.mellavan.scbiz.app.ui.BuildConfig;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class SPJHToolsListActivity extends CustomActivity {
    //----------------顶部返回-------------------------
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    //--------------------------------------------

    private Intent intent;

    @ViewInject(R.id.ed_query)
    private EditText food_sc_jh_edt_code;//搜索

    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;//搜索

    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;//二维码

    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;//列表

    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;//数据加载失败界面

    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;//数据加载动画

    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;//列表刷新控件

    /**
     * Page number of the last page in the list. Refresh sets it to 1. A next-page load increments
     * it before sending and decrements it when that page is empty, unparseable or fails, so the
     * next scroll asks for the same page again. For example, 1 becomes 2 for the request, and an
     * empty reply turns it back to 1.
     */
    private int page = 1;//当前页码

    /**
     * A successful refresh replaces this list with the server's list, and next-page loads append
     * to it. Row clicks index into it, so it must stay in step with what the adapter shows.
     */
    private List<LT_SPListEntity.ListObjectBean> listObjectBeans = new ArrayList<>();

    /**
     * Built only in bindView, after a refresh returned rows. Next-page loads call
     * notifyDataSetChanged on it.
     */
    private SPJHToolsListAdapter adapter;

    /**
     * Initial search text taken from the launching intent's "code" extra. It only prefills the
     * field.
     */
    private String code="";

    //动作绑定
    private View.OnKeyListener searchKeyListener=new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down runs this branch, so it runs once per Enter press.
            switch (keyCode){
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() != KeyEvent.ACTION_DOWN) break;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the list reloads. The refresh reads the field text
                    // when the request is built, about 100 ms later.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    setOnRefresh();
                    break;
            }
            return false;
        }
    };

    //二维码点击监听
    private View.OnClickListener showQRClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens CaptureActivity only after camera permission is granted. A denial only shows a
            // toast.
            checkpressmision(new String[]{
                    Manifest.permission.CAMERA,
            }, new PermissionListener() {
                @Override
                public void onGranted() {
                    //在有权限后要做的动作或通知用户已获权限
                    Intent intent=new Intent(SPJHToolsListActivity.this,CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SPJHToolsListActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    //分页加载标示
    private boolean isLoadMore=false;

    //刷新次数，用于丢弃刷新前发出的分页结果
    private int refreshGeneration=0;

    //设置滚动监听
    private RecyclerView.OnScrollListener onScrollListener=new RecyclerView.OnScrollListener() {

        // Records only the direction of the latest onScrolled delta. The idle check below uses it
        // so that resting at the bottom without a forward scroll loads nothing.
        boolean isSlidingToLast = false;//是否正在向上滑动

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Example: with 10 items, the last completely visible position 9 equals 10 - 1, so
                // together with a forward scroll the next page is requested.
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部，并且是向上滚动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    LogUtil.e("加载更多","加载更多");
                    if(!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dx表示横向滑动距离，dy表示竖直滑动距离

            //大于0表示正在向上滑动，小于等于0表示停止或向下滑动
            if(dy>0){
                isSlidingToLast=true;
            }else{
                isSlidingToLast=false;
            }
        }
    };

    //下拉刷新
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Allows a pull-to-refresh only when the list content can be pulled down, that is,
            // when it sits at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };

    //失败界面点击监听
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the failure layout first; updateListData shows it again if the retry fails or
            // comes back empty.
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };

    //--------------初始化下拉刷新回调------------------------------
    private Handler handlerRefresh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateListData();
                    break;
                default:
                    break;
            }
        }

    };

    //-----------------下拉刷新--------------------------
    public void setOnRefresh(){
        // Posts a runnable that fires about 100 ms later and sends message 1, which starts
        // updateListData. Each call schedules its own reload, so rapid calls send several page-1
        // requests.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    //-------------------上拉加载-------------------------------
    private Handler handlerLoadMore = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
                default:
                    break;
            }
        }

    };

    public void onLoadMore(){
        // Delays the next-page request by about 100 ms via message 1. isLoadMore is already true
        // at this point, so scrolls in the meantime add nothing.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    //条形码字符回调
    private CodeReceiver codeReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView injects views. initView also schedules the first
        // load, and codeIF then registers the barcode receiver.
        setContentView(R.layout.food_lt_sp_tools_layout);
        initView();
        codeIF();
    }

    private void initView() {
        //XUtils绑定
        x.view().inject(this);

        ccwb_common_title_bar_tv_title.setText("商品列表");

        intent=getIntent();

        code=intent.getStringExtra("code");

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);

        //刷新控件数据处理
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);//设置最后更新时间Key
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);//刷新的时候保持头部显示

        //绑定搜索监听
        food_sc_jh_edt_code.setOnKeyListener(searchKeyListener);
        // SystemConfig.EVN values 3, 4 and 5 ask for a product code; any other value asks for a
        // barcode. Either way the text is sent as the "barcode" parameter.
        food_sc_jh_edt_code.setHint(!(SystemConfig.EVN==3||SystemConfig.EVN==4||SystemConfig.EVN==5)? "请输入条形码：" : "请输入商品编码：");
        food_sc_jh_edt_code.setText(code);

        //二维码监听
        app_common_img_qr.setOnClickListener(showQRClickListener);

        //设置加载监听
        app_common_list.addOnScrollListener(onScrollListener);


        // The search icon is wired only when injection found it, so a layout without it still
        // works through the Enter key.
        if(food_img_icon_search!=null){
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRefresh();
                }
            });
        }

        // First load of page 1 with the prefilled text.
        setOnRefresh();
    }

    private void bindView(){
        // A new adapter is made over the current list reference, because a refresh replaces
        // listObjectBeans with a new list object.
        adapter=new SPJHToolsListAdapter(this, SPJHToolsListActivity.this,listObjectBeans,recyclerItemClickImp);
        app_common_list.setAdapter(adapter);
        common_layout_failure.setVisibility(View.GONE);
    }

    private RecyclerItemClickImp recyclerItemClickImp=new RecyclerItemClickImp() {
        @Override
        public void RecyclerItemOnClick(int index) {
            // The index is the clicked row's position. That row's barcode is the key for the
            // detail request, and the index is passed on so bindJson can read the same row.
            getSPDetailData(listObjectBeans.get(index).getBarcode(),index);
        }
    };

    /**
     * Requests page 1 with 10 rows, filtered by the field text. A non-empty reply with the flag
     * set replaces the list and rebinds the adapter. An empty reply or an error shows the failure
     * layout and leaves the previous list in place. onFinished stops the pull-to-refresh animation
     * after both success and error.
     */
    private void updateListData(){
        //处理页码数据
        page=1;
        // Incremented before sending, so next-page requests already in flight become stale the
        // moment a refresh starts.
        refreshGeneration++;

        String url= SystemConfig.URL.GetCeFoodinfo;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows","10");
        params.addBodyParameter("page",""+page);
        // Both credentials come from shared preferences on every request. The detail and
        // user-check requests send them too.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(),"userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(getApplicationContext(),"userkey"));
        params.addBodyParameter("barcode", food_sc_jh_edt_code.getText().toString());

        LogUtil.e("url",url);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json",result);

                LT_SPListEntity SPKCEntity = JSONHelper.getObject(result, LT_SPListEntity.class);

                // Both the flag and a non-empty list are required. Otherwise the failure layout is
                // shown and the adapter keeps its old rows.
                if (SPKCEntity.isTerminalExistFlag()&&SPKCEntity.getListObject().size()>0) {

                    listObjectBeans=SPKCEntity.getListObject();

                    bindView();

                    common_layout_failure.setVisibility(View.GONE);
                } else {
                    common_layout_failure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                app_common_refresh.refreshComplete();
            }
        });
    }

    /**
     * Requests the next page, which is page + 1, with the same filter and row count as
     * updateListData. The current generation is captured so a reply that arrives after a refresh
     * can be ignored.
     */
    private void addListData(){
        //处理页码数据
        page+=1;
        final int generation=refreshGeneration;

        String url= SystemConfig.URL.GetCeFoodinfo;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows","10");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(),"userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(getApplicationContext(),"userkey"));
        params.addBodyParameter("barcode", food_sc_jh_edt_code.getText().toString());

        LogUtil.e("url",url);

        x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(SPJHToolsListActivity.this,SPJHToolsListActivity.this)) {
                }
                // Returning false means cached content is not accepted in place of the network
                // reply.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // A refresh started after this request, so the page is not appended. Only the load
                // flag is reset.
                if(generation!=refreshGeneration){
                    isLoadMore=false;
                    return;
                }
                LT_SPListEntity entity = JSONHelper.getObject(result, LT_SPListEntity.class);

                try {
                    // An empty page counts as the end of the data: a toast is shown and the page
                    // increment is undone.
                    if(entity.getListObject().size()>0) {
                        listObjectBeans.addAll(entity.getListObject());
                    }else{
                        Toast.makeText(SPJHToolsListActivity.this,"没有更多数据了....",Toast.LENGTH_SHORT).show();
                        page-=1;
                    }
                }catch (Exception e){
                    LogUtil.e("HTTPERROR",e.toString());
                    Toast.makeText(SPJHToolsListActivity.this,"没有更多数据了....",Toast.LENGTH_SHORT).show();
                    page-=1;
                }

                // Notifies the adapter even when nothing was added; isLoadMore is then cleared so
                // the next bottom scroll can load again.
                adapter.notifyDataSetChanged();
                isLoadMore=false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(generation!=refreshGeneration){
                    isLoadMore=false;
                    return;
                }
                // Undoes the increment so the failed page number is asked for again on the next
                // scroll.
                page-=1;
                LogUtil.e("HTTPERROR",ex.getMessage());
                Toast.makeText(SPJHToolsListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();

                isLoadMore=false;
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Holds the latest product detail reply. checkUserAndFood and bindJson read it later, so it
     * must be set before either one runs.
     */
    private SPInfoEntity spInfoEntity;

    //------------获取食品的信息-----------------------------
    private void getSPDetailData(String id,int index){
        String url=SystemConfig.URL.GetCeFoodDtailinfo;

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("userid",SystemUtils.getSharedPreferences(this,"userid"));
        params.addBodyParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
        params.addBodyParameter("barcode",id);

        LogUtil.e("url",url);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json",result);

                try {

                    spInfoEntity = JSONHelper.getObject(result, SPInfoEntity.class);

                    // Assertions are off unless the runtime enables them, so a null reply reaches
                    // the next line and lands in the catch below.
                    assert spInfoEntity != null;
                    if (spInfoEntity.isTerminalExistFlag()) {
                        //绑定数据即可
                        if(BuildConfig.EVN.intValue()==4){
                            checkUserAndFood(index);
                        }else{
                            bindJson(index);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),spInfoEntity.getErrMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e("error",e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR",ex.toString());

                Toast.makeText(getApplicationContext(),"网络不给力",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    //-----------------处理商品后期跳转----------
    private void bindJson(int index){
        // Copies the detail fields into one entity and leaves price, quantity, registration date
        // and total price empty.
        LT_SPXH_ORGEntity lt_spxh_orgEntity=new LT_SPXH_ORGEntity();
        lt_spxh_orgEntity.setMdsename(spInfoEntity.getListObject().getMdsename());
        lt_spxh_orgEntity.setBarcode(spInfoEntity.getListObject().getBarcode());
        lt_spxh_orgEntity.setBrand(spInfoEntity.getListObject().getBrand());
        lt_spxh_orgEntity.setPrice("");
        lt_spxh_orgEntity.setProadd(spInfoEntity.getListObject().getProadd());
        lt_spxh_orgEntity.setQuan("");
        lt_spxh_orgEntity.setRegdate("");
        lt_spxh_orgEntity.setSavedate(spInfoEntity.getListObject().getSavedate());
        lt_spxh_orgEntity.setTotalprice("");
        lt_spxh_orgEntity.setTypespf(spInfoEntity.getListObject().getTypespf());
        lt_spxh_orgEntity.setUnit(spInfoEntity.getListObject().getUnit());

        LinkedList<LT_SPXH_ORGEntity> list=new LinkedList<>();
        list.add(lt_spxh_orgEntity);

        Gson gson=new Gson();

        // A one-element list is serialized, so the JSON is an array even for a single product.
        String json=gson.toJson(list);

        LogUtil.e("tojson",json);

        Intent intent = new Intent();
        intent.setAction("cn.mellavan.scbiz.common");
        // Restricts the broadcast to this app's own package.
        intent.setPackage(getPackageName());
        // The 14 strings are read by position, so their order must not change. Position 4 is the
        // barcode of the clicked row rather than the detail's barcode, position 7 is the JSON
        // array, position 6 is empty and position 11 is the fixed "2".
        intent.putExtra("result",new String[]{
                spInfoEntity.getListObject().getId()+"",
                spInfoEntity.getListObject().getMdsename(),
                spInfoEntity.getListObject().getBrand(),
                spInfoEntity.getListObject().getProadd(),
                listObjectBeans.get(index).getBarcode(),
                spInfoEntity.getListObject().getUnit(),
                "",
                json,
                spInfoEntity.getListObject().getSavedate(),
                spInfoEntity.getListObject().getTypespf(),
                spInfoEntity.getListObject().getFoodtype(),
                "2",
                spInfoEntity.getListObject().getSpfwdl(),
                spInfoEntity.getListObject().getSpfwzl()});//结果返回
        sendBroadcast(intent);

        // The screen closes once the result has been broadcast.
        finish();
    }

    //------------------数据释放--------------------------------------
    @Override
    public void onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws, for example if onCreate
            // stopped before codeIF. The catch keeps onDestroy reaching super.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Registers the receiver for the barcode action; onDestroy unregisters it.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");//条形码
        registerReceiver(codeReceiver, filter);

    }

    //-----------------------广播-----------------------
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                // Puts the received "result" extra into the search field and reloads at once. This
                // skips setOnRefresh's 100 ms delay but still bumps refreshGeneration.
                food_sc_jh_edt_code.setText(code);
                updateListData();
            }
        }
    }

    //-----------------校验用户与商品------------
    private void checkUserAndFood(int index){
        String url=SystemConfig.URL.GetCeFoodCheckUser;

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("userid",SystemUtils.getSharedPreferences(this,"userid"));
        params.addBodyParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
        params.addBodyParameter("spfwdl",spInfoEntity.getListObject().getSpfwdl());

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json",result);

                try {

                    // This local shadows the field, so bindJson still reads the detail reply
                    // rather than this check reply.
                    SPInfoEntity spInfoEntity = JSONHelper.getObject(result, SPInfoEntity.class);

                    assert spInfoEntity != null;
                    if (spInfoEntity.isTerminalExistFlag()) {
                        bindJson(index);
                    } else {
                        showCustomDialog(spInfoEntity.getErrMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e("error",e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR",ex.toString());

                Toast.makeText(getApplicationContext(),"网络不给力",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

}
