/*
 * Screen for creating or viewing one sales bill. In view mode onCreate fills the buyer and date
 * from extras, hides the entry controls and asks getDetail for the bill number and lines; in add
 * mode it sets today's date and wires the stock picker, addLine and save. The bill is kept as two
 * parallel lists: lines holds what is shown and summed, and lineStock holds the stock row id of
 * each line; save pairs them by index into the JSON bill. goods and goodsLeft record the current
 * pick and cap the quantity addLine accepts, and showTotal recomputes the summary from lines after
 * each change.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp2;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.common.entity.SC_CPXHSPListEntity;
import cn.mellavan.scbiz.app.common.entity.SC_CPXHdetailEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.SC_Answer;
import cn.mellavan.scbiz.app.ui.adapter.SC_CPXHSPToolsListAdapter;
import cn.mellavan.scbiz.app.ui.adapter.SC_CPXH_Detail_Adapter;

/**
 * One sales bill of 产品销货台账. Add (isAdd true): the buyer, then per line a product picked from the stock
 * (SC_SPGL_LIST, rows show what is left), its quantity (at most what is left) and unit price; 保存 sends the
 * bill (SC_CPXH_SAVE). View (isAdd false, id, entname): the bill's lines (SC_CPXH_DETAIL).
 */
public class SC_CPXHRecordActivity extends CustomActivity {

    private EditText edEntname, edEntphone, edQuan, edPrice;
    private TextView tvGoods, tvTotal;
    private RecyclerView stockList;
    /**
     * Filled by getStock and given to the picker adapter as this same list, so
     * notifyDataSetChanged shows the refill.
     */
    private final List<SC_CPXHSPListEntity.ListObjectBean> stock = new ArrayList<>();
    /**
     * Shown by linesAdapter in both modes: the lines added here when creating, the server's lines
     * when viewing.
     */
    private final List<SC_CPXHdetailEntity.ListObjectBean.BillBean> lines = new ArrayList<>();
    /** Id of the stock row of each line, in the order of lines. */
    private final List<String> lineStock = new ArrayList<>();
    private SC_CPXH_Detail_Adapter linesAdapter;
    /**
     * The stock row last picked; it stays null until a pick, and addLine refuses to add a line
     * before one.
     */
    private SC_CPXHSPListEntity.ListObjectBean goods;
    /**
     * What is left of the picked row, as reported by the picker's callback rather than read from
     * goods.
     */
    private float goodsLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_cpxh_record);
        // Defaults to true, so an intent without the extra opens a new bill.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText(isAdd ? "添加销货单" : "销货单详情");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edEntname = (EditText) findViewById(R.id.food_sc_cpxh_record_entname);
        edEntphone = (EditText) findViewById(R.id.food_sc_cpxh_record_entphone);
        edQuan = (EditText) findViewById(R.id.food_sc_cpxh_record_quan);
        edPrice = (EditText) findViewById(R.id.food_sc_cpxh_record_price);
        tvGoods = (TextView) findViewById(R.id.food_sc_cpxh_record_goods);
        tvTotal = (TextView) findViewById(R.id.food_sc_cpxh_record_total);
        linesAdapter = new SC_CPXH_Detail_Adapter(this, lines);
        ((ListView) findViewById(R.id.food_sc_cpxh_record_lines)).setAdapter(linesAdapter);
        // View mode: buyer and date come from extras and cannot be edited, and the return skips
        // all add-mode wiring, so stockList stays null.
        if (!isAdd) {
            edEntname.setText(getIntent().getStringExtra("entname"));
            edEntname.setEnabled(false);
            ((TextView) findViewById(R.id.food_sc_cpxh_record_regdate)).setText(getIntent().getStringExtra("regdate"));
            ((View) edEntphone.getParent()).setVisibility(View.GONE);
            // Hiding the line entry block and the save button keeps addLine and save from being
            // reached in this mode.
            findViewById(R.id.food_sc_cpxh_record_layout_line).setVisibility(View.GONE);
            findViewById(R.id.food_sc_cpxh_record_save).setVisibility(View.GONE);
            getDetail(getIntent().getStringExtra("id"));
            return;
        }
        ((TextView) findViewById(R.id.food_sc_cpxh_record_regdate)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Add mode: the date just set is today's, formatted year-month-day, and save sends that
        // text as regdate.
        stockList = (RecyclerView) findViewById(R.id.food_sc_cpxh_record_stock_list);
        stockList.setLayoutManager(new LinearLayoutManager(this));
        // The callback gives the row index and the amount left; picking stores both, shows them in
        // tvGoods and closes the list.
        stockList.setAdapter(new SC_CPXHSPToolsListAdapter(this, this, stock, new RecyclerItemClickImp2() {
            @Override
            public void RecyclerItemOnClick(int index, float number) {
                goods = stock.get(index);
                goodsLeft = number;
                tvGoods.setText(goods.getMdsename() + "（库存：" + StringUtils.getDecimalFormatStr2("" + number) + "）");
                stockList.setVisibility(View.GONE);
            }
        }));
        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap fetches the stock again before the list is shown.
                getStock();
            }
        });
        findViewById(R.id.food_sc_cpxh_record_add_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLine();
            }
        });
        findViewById(R.id.food_sc_cpxh_record_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Every request here carries the stored userid and userkey; callers add their own fields
     * afterwards.
     */
    private RequestParams params(String url) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        return params;
    }

    /** The enterprise's stock rows, shown in the picker. */
    private void getStock() {
        x.http().post(params(SystemConfig.URL.SC_SPGL_LIST), new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                SC_CPXHSPListEntity entity = JSONHelper.getObject(result, SC_CPXHSPListEntity.class);
                stock.clear();
                if (entity != null && entity.getListObject() != null) {
                    stock.addAll(entity.getListObject());
                }
                // Unlike the producer picker in the product form, an empty result still shows the
                // list, which is then empty.
                if (stock.isEmpty()) {
                    Toast.makeText(SC_CPXHRecordActivity.this, "暂无库存商品", Toast.LENGTH_SHORT).show();
                }
                stockList.getAdapter().notifyDataSetChanged();
                stockList.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Adds the picked product with its quantity and price as a line of the bill. */
    private void addLine() {
        // Without a pick there is no stock row to copy or to check the quantity against.
        if (goods == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        int quan;
        double price;
        try {
            // The quantity must parse as a whole number and the price as a decimal; a quantity of
            // 2.5 or an empty field fails here.
            quan = Integer.parseInt(edQuan.getText().toString().trim());
            price = Double.parseDouble(edPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的数量和单价", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sums what earlier lines already take from the same stock row, matched by id through
        // lineStock; lines of 3 and 2 from one row give 5.
        float onBill = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (TextUtils.equals(lineStock.get(i), goods.getId())) {
                onBill += lines.get(i).quan;
            }
        }
        // A quantity of zero or less and a negative price are refused; a price of 0 is allowed.
        if (quan <= 0 || price < 0) {
            Toast.makeText(this, "请输入正确的数量和单价", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new quantity plus onBill must fit in goodsLeft: with 10 left and 5 already on the
        // bill, 6 is refused and 5 is accepted.
        if (quan + onBill > goodsLeft) {
            Toast.makeText(this, "销售数量不能大于库存", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies the stock row's barcode, name, lot number and shelf life into the new line; save
        // sends them as they are.
        SC_CPXHdetailEntity.ListObjectBean.BillBean line = new SC_CPXHdetailEntity.ListObjectBean.BillBean();
        line.barcode = goods.getBarcode();
        line.mdsename = goods.getMdsename();
        line.lotnumber = goods.getLotnumber();
        line.savedate = goods.getSavedate();
        line.quan = quan;
        line.price = price;
        // lines and lineStock grow together, so index i of each refers to the same line; save and
        // the onBill sum rely on that.
        lines.add(line);
        lineStock.add(goods.getId());
        linesAdapter.notifyDataSetChanged();
        showTotal();
        // Clears the inputs but keeps goods, so more of the same product can be added up to what
        // is left.
        edQuan.setText("");
        edPrice.setText("");
    }

    private void showTotal() {
        // Recomputes over all lines instead of keeping a running sum, so it also fits the lines
        // loaded in view mode; lines of 2 × 3.5 and 1 × 4 give 11, passed through
        // getDecimalFormatStr2.
        double total = 0;
        for (SC_CPXHdetailEntity.ListObjectBean.BillBean line : lines) {
            total += line.quan * line.price;
        }
        // 品种数 is the number of lines, so a product added as two lines counts twice.
        tvTotal.setText("品种数：" + lines.size() + " | 金额：" + StringUtils.getDecimalFormatStr2("" + total));
    }

    private void save() {
        // The buyer and at least one line are required; the phone may be empty.
        if (TextUtils.isEmpty(edEntname.getText().toString().trim())) {
            Toast.makeText(this, "请输入购货单位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (lines.isEmpty()) {
            Toast.makeText(this, "请添加商品", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray bill = new JSONArray();
        try {
            // Pairs line i with lineStock entry i to give each entry its stockid, next to the
            // copied fields, quan and price.
            for (int i = 0; i < lines.size(); i++) {
                SC_CPXHdetailEntity.ListObjectBean.BillBean line = lines.get(i);
                bill.put(new JSONObject().put("stockid", lineStock.get(i)).put("barcode", line.barcode)
                        .put("mdsename", line.mdsename).put("lotnumber", line.lotnumber).put("savedate", line.savedate)
                        .put("quan", line.quan).put("price", line.price));
            }
        } catch (org.json.JSONException e) {
            // A JSON error is logged and ends the save with no request and no message to the user.
            LogUtil.e("error", e.toString());
            return;
        }
        RequestParams params = params(SystemConfig.URL.SC_CPXH_SAVE);
        params.addBodyParameter("entname", edEntname.getText().toString().trim());
        params.addBodyParameter("entphone", edEntphone.getText().toString().trim());
        // The date text shown on screen, set to today in onCreate.
        params.addBodyParameter("regdate", ((TextView) findViewById(R.id.food_sc_cpxh_record_regdate)).getText().toString());
        // The whole bill travels as one JSON array string in the bill parameter.
        params.addBodyParameter("bill", bill.toString());
        LogUtil.e("param", params.toString());
        x.http().post(params, new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                // Success shows a fixed message and closes; otherwise the server message or 保存失败
                // shows and the entered lines stay for another try.
                if (entity != null && entity.isTerminalExistFlag()) {
                    Toast.makeText(SC_CPXHRecordActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SC_CPXHRecordActivity.this, entity == null ? "保存失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The saved bill: its number and lines. */
    private void getDetail(String id) {
        // Called only in view mode, with the id extra from the list.
        RequestParams params = params(SystemConfig.URL.SC_CPXH_DETAIL);
        params.addBodyParameter("id", id);
        x.http().post(params, new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                SC_CPXHdetailEntity entity = JSONHelper.getObject(result, SC_CPXHdetailEntity.class);
                if (entity == null || entity.getListObject() == null) {
                    Toast.makeText(SC_CPXHRecordActivity.this, entity == null ? "暂无数据，请稍候再试" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((TextView) findViewById(R.id.food_sc_cpxh_record_billno)).setText("单号：" + entity.getListObject().getBillno());
                // The bill number comes from this reply, while buyer and date came from extras.
                // lines is replaced by the server's lines and lineStock stays empty; lineStock is
                // read only by addLine and save, both hidden in this mode.
                lines.clear();
                if (entity.getListObject().getBill() != null) {
                    lines.addAll(entity.getListObject().getBill());
                }
                linesAdapter.notifyDataSetChanged();
                // The summary is recomputed from the loaded lines' quan and price.
                showTotal();
            }
        });
    }
}
