/*
 * Bottom sheet for picking a province, then a city, then a county from organisation entries, each
 * level in its own list under a tab header. The province list comes from the two-argument
 * constructor, which is the only one that supplies the list initData reads. Tapping a province or
 * city stores it and posts a ClickEvent with its orgcode on EventBus; the popup loads nothing
 * itself, and the next list appears only when updateCityUI or updateCountyUI is called with the
 * entries. Tapping a county stores it and closes the sheet. getAddress builds an AddressModel from
 * whatever selections are stored at call time.
 */
package cn.mellavan.bright_kitchen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.adapter.ChooseCityAdapter;
import cn.mellavan.bright_kitchen.bean.AddressModel;
import cn.mellavan.bright_kitchen.bean.ClickEvent;
import cn.mellavan.bright_kitchen.bean.RegulatorBean;
import cn.mellavan.scbiz.app.ui.R;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityPopup extends BottomPopupView {
    private Context context;
    private TextView chooseClose, chooseCity, chooseConfirm, chooseProvince, chooseCounty;
    private VerticalRecyclerView recyclerViewProvince, recyclerViewCity, recyclerViewCounty;
    /**
     * Province entries shown in the first list; set only by the two-argument constructor.
     */
    private List<RegulatorBean.OrgListBean> mAgentItemModels;
    private List<RegulatorBean.OrgListBean> cityList;
    private List<RegulatorBean.OrgListBean> countyList;
    private ChooseCityAdapter provinceAdapter;
    private ChooseCityAdapter cityAdapter;
    private ChooseCityAdapter countyAdapter;
    /**
     * Current selections, set by item taps (province also by initData), read by getAddress and the
     * update methods; clearUI resets city and county.
     */
    private RegulatorBean.OrgListBean province, city, county;
    private View chooseProvinceLine, chooseCityLine, chooseCountyLine;

    public ChooseCityPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ChooseCityPopup(List<RegulatorBean.OrgListBean> mAgentItemModels,@NonNull Context context) {
        super(context);
        this.mAgentItemModels = mAgentItemModels;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_choose_city_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Order matters: initView creates the views and adapters that initListener and initData
        // then use.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        chooseClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm only closes the sheet; the caller reads the result through getAddress.
        chooseConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        chooseProvince.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps switch the visible list without resetting labels or selections.
                chooseTab(1, false);
            }
        });
        chooseCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTab(2, false);
            }
        });
        chooseCounty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTab(3, false);
            }
        });
    }

    private void initView() {
        chooseProvince = findViewById(R.id.choose_province);
        chooseCity = findViewById(R.id.choose_city);
        chooseCounty = findViewById(R.id.choose_county);
        chooseClose = findViewById(R.id.choose_close);
        chooseConfirm = findViewById(R.id.choose_confirm);
        chooseProvinceLine = findViewById(R.id.choose_province_line);
        chooseCityLine = findViewById(R.id.choose_city_line);
        chooseCountyLine = findViewById(R.id.choose_county_line);
        //省区域
        recyclerViewProvince = findViewById(R.id.recyclerViewProvince);
        provinceAdapter = new ChooseCityAdapter(new ChooseCityAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RegulatorBean.OrgListBean model, int position) {
                province = model;
                // Posts CHOOSE_PROVINCE with the entry's orgcode; the city list is filled only
                // when updateCityUI is called.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHOOSE_PROVINCE,null, model.getOrgcode()));
            }
        });
        recyclerViewProvince.setHasFixedSize(true);
        recyclerViewProvince.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewProvince.setAdapter(provinceAdapter);
        //市区域
        recyclerViewCity = findViewById(R.id.recyclerViewCity);
        cityAdapter = new ChooseCityAdapter(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegulatorBean.OrgListBean model, int position) {
                city = model;
                // Same as the province list: store the choice, post CHOOSE_CITY, and wait for
                // updateCountyUI.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHOOSE_CITY,null,model.getOrgcode()));
            }
        });
        recyclerViewCity.setHasFixedSize(true);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewCity.setAdapter(cityAdapter);
        //区域
        recyclerViewCounty = findViewById(R.id.recyclerViewCounty);
        countyAdapter = new ChooseCityAdapter(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegulatorBean.OrgListBean model, int position) {
                county = model;
                // Unlike the other two levels, a county tap posts no event: it writes the name
                // into its tab and closes the sheet.
                chooseCounty.setText(county.getOrgname());
                dismiss();
            }
        });
        recyclerViewCounty.setHasFixedSize(true);
        recyclerViewCounty.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewCounty.setAdapter(countyAdapter);
    }

    private void initData() {
            // Defaults the province to the first entry, so getAddress(true) has a value before any
            // tap; an empty list makes get(0) throw.
            province =mAgentItemModels.get(0);
            provinceAdapter.replaceAll(mAgentItemModels);
    }

    /**
     * 切换省/市/区标签，unShow 为 true 时把市、区重置为"请选择"
     */
    private void chooseTab(int position, boolean unShow) {
        // Each of cases 1 to 3 marks its tab red and the others black_222222, shows only the
        // matching underline and list; any other value changes nothing.
        switch (position) {
            case 1:
                chooseProvince.setTextColor(context.getResources().getColor(R.color.red));
                chooseCity.setTextColor(context.getResources().getColor(com.gallerix.y_15_self_check.R.color.black_222222));
                chooseCounty.setTextColor(context.getResources().getColor(com.gallerix.y_15_self_check.R.color.black_222222));

                chooseProvinceLine.setVisibility(View.VISIBLE);
                chooseCityLine.setVisibility(View.GONE);
                chooseCountyLine.setVisibility(View.GONE);
                if (unShow) {
                    chooseCity.setText("请选择");
                    chooseCounty.setText("请选择");
                }

                recyclerViewProvince.setVisibility(View.VISIBLE);
                recyclerViewCity.setVisibility(View.GONE);
                recyclerViewCounty.setVisibility(View.GONE);
                break;
            case 2:
                chooseProvince.setTextColor(context.getResources().getColor(com.gallerix.y_15_self_check.R.color.black_222222));
                // The city tab is made visible here, so its visibility before the first switch
                // comes from the layout.
                chooseCity.setVisibility(View.VISIBLE);
                chooseCity.setTextColor(context.getResources().getColor(R.color.red));
                chooseCounty.setTextColor(context.getResources().getColor(com.gallerix.y_15_self_check.R.color.black_222222));

                chooseProvinceLine.setVisibility(View.GONE);
                chooseCityLine.setVisibility(View.VISIBLE);
                chooseCountyLine.setVisibility(View.GONE);
                if (unShow) {
                    chooseCity.setText("请选择");
                    chooseCounty.setText("请选择");
                }

                recyclerViewProvince.setVisibility(View.GONE);
                recyclerViewCity.setVisibility(View.VISIBLE);
                recyclerViewCounty.setVisibility(View.GONE);

                break;
            // Unlike cases 1 and 2, this case ignores unShow and never resets the labels.
            case 3:
                chooseProvince.setTextColor(context.getResources().getColor(com.gallerix.y_15_self_check.R.color.black_222222));
                chooseCity.setTextColor(context.getResources().getColor(com.gallerix.y_15_self_check.R.color.black_222222));
                chooseCounty.setVisibility(View.VISIBLE);
                chooseCounty.setTextColor(context.getResources().getColor(R.color.red));

                chooseProvinceLine.setVisibility(View.GONE);
                chooseCityLine.setVisibility(View.GONE);
                chooseCountyLine.setVisibility(View.VISIBLE);

                recyclerViewProvince.setVisibility(View.GONE);
                recyclerViewCity.setVisibility(View.GONE);
                recyclerViewCounty.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Every show returns to the province tab without clearing labels or stored selections.
        chooseTab(1, false);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at half the window height, e.g. 900 for a 1800 pixel window after the int
        // cast.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .5f);
    }

    /**
     * 得到当前选择地址
     */
    public AddressModel getAddress(boolean isProvinceOther) {
        AddressModel address = new AddressModel();
        // With isProvinceOther only the province is needed: city name, city code and address are
        // blank and the county code repeats the province code, e.g. orgcode P gives provinceCode P
        // and countyCode P.
        if (isProvinceOther) {
            if (province == null) {
                address = null;
            } else {
                address.setProvinceName(province.getOrgname());
                address.setProvinceCode(province.getOrgcode());
                address.setCityName("");
                address.setCityCode("");
                address.setAddress("");
                address.setCountyCode(province.getOrgcode());
            }
        } else if (province == null || city == null || county == null) {
            address = null;
        } else {
            address.setProvinceName(province.getOrgname());
            address.setProvinceCode(province.getOrgcode());
            address.setCityName(city.getOrgname());
            address.setCityCode(city.getOrgcode());
            address.setAddress(county.getOrgname());
            address.setCountyCode(county.getOrgcode());
        }
        return address;
    }

    public void updateCityUI(List<RegulatorBean.OrgListBean> cityList) {
        cityAdapter.replaceAll(cityList);
        // Writes the chosen province into its tab, then switches to the city tab with the city and
        // county labels reset to the prompt.
        chooseProvince.setText(province.getOrgname());
        chooseTab(2, true);
    }

    public void updateCountyUI(List<RegulatorBean.OrgListBean> countyList) {
        countyAdapter.replaceAll(countyList);
        // Needs a stored city; after clearUI, or before any city tap, city is null and
        // getOrgname() throws.
        chooseCity.setText(city.getOrgname());
        chooseTab(3, true);
    }

    /**
     * Drops the city and county choices and passes null to both adapters' replaceAll; the province
     * choice and the tab labels are left as they are.
     */
    public void clearUI() {
        city = null;
        county = null;
        cityAdapter.replaceAll(null);
        countyAdapter.replaceAll(null);
    }
}
