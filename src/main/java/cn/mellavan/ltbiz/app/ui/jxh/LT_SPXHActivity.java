/*
 * Records a sale: the user picks a purchase that has stock, types a quantity and a buyer, and the
 * form is posted to the sale endpoint. pickGoods fetches the purchases, drops rows whose stock
 * parses to zero or less, and stores the chosen row in goods. commit reads goods, checks the
 * quantity against its stock and posts, so a row must be picked first. Subclasses change only the
 * title and the saletype, through getFormTitle and getSaleType. Both requests send the stored
 * userid and userkey, and a usertimeout reply to commit sends the user to password login.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPKCEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 销货 (wholesale): sells goods out of stock. The goods are picked from the enterprise's purchases that still
 * have stock (GetPurchase), the quantity may not exceed what is left, and the buyer's name and phone go on the
 * bill (SaveSaleAct), which then shows in the sales / scan-purchase lists.
 */
public class LT_SPXHActivity extends CustomActivity {

    /**
     * Protected so subclasses can reach the buyer fields; the phone is sent as typed and may be
     * empty, because only the name is checked.
     */
    protected EditText edName;
    protected EditText edPhone;
    private TextView tvGoods;
    private EditText edQuan;
    /**
     * The purchase row chosen in the dialog; it stays null until a pick, and commit rejects a null
     * row.
     */
    private LT_SPKCEntity.ListObjectBean goods;

    /** Title of the form. */
    protected String getFormTitle() {
        return "批发销货";
    }

    /** Kind of sale sent as saletype: 1 wholesale, 2 retail, 3 scan purchase. */
    protected String getSaleType() {
        return "1";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_spxh);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText(getFormTitle());
        edName = (EditText) findViewById(R.id.lt_spxh_username);
        edPhone = (EditText) findViewById(R.id.lt_spxh_userphone);
        tvGoods = (TextView) findViewById(R.id.lt_spxh_goods);
        edQuan = (EditText) findViewById(R.id.lt_spxh_quan);
        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickGoods();
            }
        });
        findViewById(R.id.lt_spxh_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Turns quantity text into a whole number by parsing it as a double and truncating toward
     * zero, so "3.9" gives 3 and "-0.5" gives 0. Null, empty or non-numeric text gives 0 because
     * every exception is caught, so callers treat bad input the same as zero.
     */
    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Offers the purchases with stock left; the chosen one is shown with its stock. */
    private void pickGoods() {
        RequestParams params = new RequestParams(SystemConfig.URL.GetPurchase);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LT_SPKCEntity entity = JSONHelper.getObject(result, LT_SPKCEntity.class);
                if (entity == null || entity.getListObject() == null) {
                    Toast.makeText(LT_SPXHActivity.this, "暂无库存商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                final List<LT_SPKCEntity.ListObjectBean> rows = entity.getListObject();
                // Walks backwards so that removing index i leaves the lower, not yet visited
                // indices in place; with stocks 2, 0, 0 the zero rows go at i=2 and then i=1, and
                // none is skipped.
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (num(rows.get(i).getKcNum()) <= 0) {
                        rows.remove(i);
                    }
                }
                // Every row may have been filtered out, and that case gets the same message as an
                // empty reply.
                if (rows.isEmpty()) {
                    Toast.makeText(LT_SPXHActivity.this, "暂无库存商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // names is built from the filtered rows in order, so the dialog's which index
                // picks the matching entry in rows.
                String[] names = new String[rows.size()];
                for (int i = 0; i < rows.size(); i++) {
                    names[i] = rows.get(i).getMdsename() + "（库存：" + rows.get(i).getKcNum() + "）";
                }
                new AlertDialog.Builder(LT_SPXHActivity.this).setTitle("选择商品").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is kept as fetched; its kcNum is the stock that commit checks
                        // against, as of this fetch.
                        goods = rows.get(which);
                        tvGoods.setText(goods.getMdsename() + "（库存：" + goods.getKcNum() + "）");
                    }
                }).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LT_SPXHActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void commit() {
        String quan = edQuan.getText().toString().trim();
        // The checks run in this order and stop at the first failure: a row is picked, the
        // quantity is above zero, the quantity is not above the stock, and a buyer name is given.
        // With stock "5" and quantity "6", the first two checks pass and the third fails because 6
        // > 5.
        if (goods == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        } else if (num(quan) <= 0) {
            Toast.makeText(this, "请输入销货数量", Toast.LENGTH_SHORT).show();
        } else if (num(quan) > num(goods.getKcNum())) {
            Toast.makeText(this, "销货数量不能超过库存", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edName.getText().toString().trim())) {
            Toast.makeText(this, "请输入购买人姓名", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams(SystemConfig.URL.SaveSaleAct);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            // The only field subclasses vary; everything else comes from the picked row and the
            // form.
            params.addBodyParameter("saletype", getSaleType());
            params.addBodyParameter("purchaseid", goods.getId());
            params.addBodyParameter("mdsename", goods.getMdsename());
            params.addBodyParameter("barcode", goods.getBarcode());
            params.addBodyParameter("lotnumber", goods.getLotnumber());
            params.addBodyParameter("quan", quan);
            params.addBodyParameter("username", edName.getText().toString().trim());
            params.addBodyParameter("userphone", edPhone.getText().toString().trim());
            LogUtil.e("param", params.toString());
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                    // A reply that parses with terminalExistFlag true counts as success: a toast,
                    // then finish closes the form.
                    if (entity != null && entity.isTerminalExistFlag()) {
                        Toast.makeText(LT_SPXHActivity.this, "销货成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (entity != null && "usertimeout".equals(entity.getErrMessage())) {
                        startActivity(new Intent(LT_SPXHActivity.this, CY_PwdLoginActivity.class));
                        CustomApplication.manager.exit();
                    } else {
                        // entity is null when the reply does not parse, and a fixed message is
                        // shown then; otherwise the server's errMessage is shown.
                        Toast.makeText(LT_SPXHActivity.this, entity == null ? "销货失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(LT_SPXHActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
}
