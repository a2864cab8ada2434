/*
 * Shows a list of sensor locations for one of three sensor types chosen by the "id" argument (1, 2
 * or 3). onActivityCreated binds the views, builds the adapter and requests the list once, sending
 * the stored userkey and the type. A successful reply appends its rows, while an empty reply or a
 * failed request hides the list and shows the failure layout. Each row gets a type-specific icon,
 * reading and range text; only the address comes from the item.
 */
package cn.mellavan.bright_kitchen.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.mellavan.bright_kitchen.bean.SensormonitorBean;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SensormonitorFragment extends Fragment {

    private RecyclerView rv;
    private List<SensormonitorBean.ListObjectBean> mAgentList = new ArrayList<>();
    private CommonAdapter<SensormonitorBean.ListObjectBean> mAgentAdapter;
    /**
     * Sensor type from the arguments. It is sent as "type" and also picks each row's icon and
     * texts.
     */
    private int id;
    private FrameLayout common_layout_failure;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sensormonitor,container,false);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = getView();
        rv = (RecyclerView) view.findViewById(R.id.sensormonitor_rv);
        common_layout_failure = (FrameLayout) view.findViewById(R.id.common_layout_failure);

        Bundle arguments = getArguments();
        // getInt returns 0 when the key is missing, which matches no branch, so no request is
        // made.
        id = arguments.getInt("id");
        // The adapter is created before the request so the success callback can notify it.
        okAdapter();
        // The three branches differ only in the type number passed.
        if(id == 1){
            initOkHttp(SharedPrefrenceUtils.getString(getActivity(),"userkey"),1);
        }else if(id == 2){
            initOkHttp(SharedPrefrenceUtils.getString(getActivity(),"userkey"),2);
        }else if(id == 3){
            initOkHttp(SharedPrefrenceUtils.getString(getActivity(),"userkey"),3);
        }

    }

    private void okAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAgentAdapter = new CommonAdapter<SensormonitorBean.ListObjectBean>(getActivity(), R.layout.item_sensor_monitor, mAgentList) {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, SensormonitorBean.ListObjectBean listObjectBean, int position) {
                // Branches on the fragment's id, not on item data, so all rows in one fragment
                // show the same icon, reading and range; only the address line varies. Any other
                // id leaves the row's views unset.
                if(id == 1){
                    holder.setImageResource(R.id.sensor_iv1,R.drawable.wendu);
                    holder.setText(R.id.sensor_tv1,"当前温度:25℃");
                    holder.setText(R.id.sensor_tv2,"位置:"+listObjectBean.getAddr());
                    holder.setText(R.id.sensor_tv3,"要求范围:15-25℃");
                }else if(id == 2){
                    holder.setImageResource(R.id.sensor_iv1,R.drawable.shidu);
                    holder.setText(R.id.sensor_tv1,"当前湿度:30%rh");
                    holder.setText(R.id.sensor_tv2,"位置:"+listObjectBean.getAddr());
                    holder.setText(R.id.sensor_tv3,"要求范围:25-35%rh");
                }else if(id == 3){
                    holder.setImageResource(R.id.sensor_iv1,R.drawable.wasidu);
                    holder.setText(R.id.sensor_tv1,"当前瓦斯浓度:10%LEL");
                    holder.setText(R.id.sensor_tv2,"位置:"+listObjectBean.getAddr());
                    holder.setText(R.id.sensor_tv3,"要求范围:10-20%LEL");
                }

            }
        };
        rv.setAdapter(mAgentAdapter);
    }

    private void initOkHttp(String userkey,int id) {
        // Empties the list before each request so that a repeated load does not duplicate rows.
        if (mAgentList != null && mAgentList.size() > 0) {
            mAgentList.clear();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("userkey", userkey);
        map.put("type",id+"");

        // The callback is delivered on the main looper, so views are changed directly in it.
        OKHttp3Task.newInstance(map, getActivity().getMainLooper()).test()
                .responseBean(SystemConfig.URL.SENSOR_MONITOR, new IBeanCallBack<SensormonitorBean>() {
            @Override
            public void success(String result, SensormonitorBean sensormonitorBean) {

                // When the flag is false, nothing changes and no message is shown.
                if (sensormonitorBean.isTerminalExistFlag()) {
                    List<SensormonitorBean.ListObjectBean> listObject = sensormonitorBean.getListObject();
                    if(listObject != null && listObject.size()>0){
                        mAgentList.addAll(listObject);
                        mAgentAdapter.notifyDataSetChanged();
                    }else {
                        // Nothing in this fragment makes the list visible again once an empty
                        // reply has hidden it.
                        rv.setVisibility(View.GONE);
                        common_layout_failure.setVisibility(View.VISIBLE);
                    }
                }

            }
            @Override
            public void fail(String result) {
                // Any failure gets the same failure layout as an empty reply.
                rv.setVisibility(View.GONE);
                common_layout_failure.setVisibility(View.VISIBLE);
            }
        });
    }

}
