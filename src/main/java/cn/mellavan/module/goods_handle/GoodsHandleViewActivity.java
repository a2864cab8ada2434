/*
 * Shows one goods-handling record or takes a new one, depending on the isAdd extra. initView maps
 * the type extra to a handling kind, relabels the date and info headers, and shows only the
 * sections that kind uses. In add mode it builds a date picker and registers foodReceiver for the
 * broadcast that SC_ChooseFoodListActivity sends, so a tapped food fills the barcode and name;
 * onDestroy unregisters it under the same isAdd test. Otherwise the record comes from the bean
 * extra, the inputs are disabled and onClick ignores every click.
 */
package cn.mellavan.module.goods_handle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import butterknife.BindView;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.entity.GoodHandleEntity;
import cn.mellavan.module.warehouse.SC_ChooseFoodListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_FoodListEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One goods-handling record (type "1" 下架, "2" 销毁, "3" 无害化, "4" 召回). Extras: title, type and either
 * bean (GoodHandleEntity.RowsBean, shown read-only) or isAdd=true (a new record: the goods are picked
 * with tv_btn_check through SC_ChooseFoodListActivity and the handling date with the date field).
 */
public class GoodsHandleViewActivity extends BaseActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.food_info_img)
    ImageView food_info_img;
    @BindView(R.id.food_inflow_record_code)
    EditText food_inflow_record_code;
    @BindView(R.id.tv_btn_check)
    TextView tv_btn_check;
    @BindView(R.id.food_inflow_record_name)
    TextView food_inflow_record_name;
    @BindView(R.id.food_inflow_record_gui)
    EditText food_inflow_record_gui;
    @BindView(R.id.food_inflow_record_number)
    TextView food_inflow_record_number;
    @BindView(R.id.food_inflow_record_area)
    EditText food_inflow_record_area;
    @BindView(R.id.food_inflow_record_jyjy_code_tv)
    TextView food_inflow_record_jyjy_code_tv;
    @BindView(R.id.food_inflow_record_jyjy_code)
    TextView food_inflow_record_jyjy_code;
    @BindView(R.id.food_inflow_record_shr_tv)
    TextView food_inflow_record_shr_tv;
    @BindView(R.id.food_inflow_record_shr)
    EditText food_inflow_record_shr;
    @BindView(R.id.food_inflow_record_ckmc)
    EditText food_inflow_record_ckmc;
    @BindView(R.id.food_inflow_record_ccmj_tv)
    TextView food_inflow_record_ccmj_tv;
    @BindView(R.id.food_inflow_record_ccmj)
    EditText food_inflow_record_ccmj;
    @BindView(R.id.food_inflow_record_ccmj_sy)
    EditText food_inflow_record_ccmj_sy;
    @BindView(R.id.food_inflow_record_cyqy)
    EditText food_inflow_record_cyqy;
    @BindView(R.id.food_inflow_record_cyqy_tv)
    TextView food_inflow_record_cyqy_tv;
    @BindView(R.id.xdjl_tv)
    TextView xdjl_tv;
    @BindView(R.id.food_lt_edt_xdjl_hg_tv)
    TextView food_lt_edt_xdjl_hg_tv;
    @BindView(R.id.goods_handle_stock_layout)
    LinearLayout goods_handle_stock_layout;
    @BindView(R.id.food_lt_xdjl_layout)
    LinearLayout food_lt_xdjl_layout;
    @BindView(R.id.goods_handle_witness_layout)
    LinearLayout goods_handle_witness_layout;
    @BindView(R.id.goods_handle_place_layout)
    LinearLayout goods_handle_place_layout;
    @BindView(R.id.save_date_unit)
    TextView save_date_unit;
    @BindView(R.id.goods_handle_goods_type_layout)
    LinearLayout goods_handle_goods_type_layout;
    @BindView(R.id.goods_handle_goods_type)
    TextView goods_handle_goods_type;

    /**
     * Read once in initView. It decides both whether foodReceiver is registered and whether
     * onDestroy unregisters it, which keeps the two paired.
     */
    private boolean isAdd;
    /**
     * Created only in add mode. onClick returns early in every other mode, so the picker is never
     * shown while this is null.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    public int getLayout() {
        return R.layout.food_goods_handle_view;
    }

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("type");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        ccwb_common_title_bar_tv_title.setText(getIntent().getStringExtra("title"));
        String[] handling = {"下架", "销毁", "无害化处理", "召回"};
        // Maps type "2", "3" and "4" to 1, 2 and 3; "1", any other value or a missing extra falls
        // to 0 (下架). For example, type "3" gives index 2, so the labels become "无害化处理时间" and
        // "无害化处理信息".
        int index = "2".equals(type) ? 1 : "3".equals(type) ? 2 : "4".equals(type) ? 3 : 0;
        food_lt_edt_xdjl_hg_tv.setText(handling[index] + "时间");
        xdjl_tv.setText(handling[index] + "信息");
        // Off-shelf and recall leave the goods in stock; destruction and harmless disposal need a
        // witness and a place; only a recall states the kind of goods.
        goods_handle_stock_layout.setVisibility(index == 0 || index == 3 ? View.VISIBLE : View.GONE);
        // Witness and place rows belong only to index 1 and 2; the stock row shows for 0 and 3;
        // the goods-type row only for 3.
        goods_handle_witness_layout.setVisibility(index == 1 || index == 2 ? View.VISIBLE : View.GONE);
        goods_handle_place_layout.setVisibility(index == 1 || index == 2 ? View.VISIBLE : View.GONE);
        goods_handle_goods_type_layout.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        if (isAdd) {
            datePickerDialog = new DatePickerDialog(this);
            // The picker opens on the current date.
            datePickerDialog.date(Calendar.getInstance().getTimeInMillis());
            datePickerDialog.neutralAction("确定");
            datePickerDialog.negativeAction("取消");
            datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog.dismiss();
                }
            });
            datePickerDialog.neutralActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmed date is written into the handling-date field as yyyy-MM-dd,
                    // with zero-padded month and day.
                    food_inflow_record_jyjy_code.setText(datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd")));
                    datePickerDialog.dismiss();
                }
            });
            // The action string must equal the one SC_ChooseFoodListActivity broadcasts. Returning
            // here skips the read-only branch, so the add form keeps its inputs enabled and
            // tv_btn_check visible.
            registerReceiver(foodReceiver, new IntentFilter("cn.mellavan.scbiz.common.sc"));
            return;
        }
        tv_btn_check.setVisibility(View.GONE);
        // A missing bean leaves the form blank, but the loop below still disables the inputs.
        GoodHandleEntity.RowsBean bean = (GoodHandleEntity.RowsBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            food_inflow_record_code.setText(bean.getBarcode());
            food_inflow_record_name.setText(bean.getMdsename());
            food_inflow_record_gui.setText(bean.getLotnumber());
            food_inflow_record_number.setText(bean.getQuan());
            save_date_unit.setText(bean.getSavedate());
            food_inflow_record_jyjy_code.setText(bean.getHandledate());
        }
        // These eight inputs are disabled. The name, number and date TextViews are left out, and
        // clicks on the date are already dropped by onClick outside add mode.
        View[] fields = {food_inflow_record_code, food_inflow_record_gui, food_inflow_record_area, food_inflow_record_shr,
                food_inflow_record_ckmc, food_inflow_record_ccmj, food_inflow_record_ccmj_sy, food_inflow_record_cyqy};
        for (View field : fields) {
            field.setEnabled(false);
        }
    }

    /** The goods chosen in SC_ChooseFoodListActivity. */
    private final BroadcastReceiver foodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The food arrives as a Serializable "databean" extra; a broadcast without it leaves
            // the form unchanged.
            SC_FoodListEntity.ListObjectBean food = (SC_FoodListEntity.ListObjectBean) intent.getSerializableExtra("databean");
            if (food != null) {
                food_inflow_record_code.setText(food.getBarcode());
                food_inflow_record_name.setText(food.getMdsename());
            }
        }
    };

    public void onClick(View view) {
        // Outside add mode every click is dropped. This also keeps datePickerDialog, which is null
        // then, from being used.
        if (!isAdd) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn_check:
                startActivity(new Intent(this, SC_ChooseFoodListActivity.class));
                break;
            // The date field, the date row and its icon all open the same picker.
            case R.id.food_inflow_record_jyjy_code:
            case R.id.food_lt_edt_xdjl_hg:
            case R.id.food_lt_edt_xdjl_hg_img:
                datePickerDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only what initView registered. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (isAdd) {
            unregisterReceiver(foodReceiver);
        }
        super.onDestroy();
    }
}
