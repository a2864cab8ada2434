/*
 * BaseActivity sets the layout from getLayout, binds the fields below and then calls initView.
 * initView picks add or edit mode from the "bean" extra and, when editing, copies the record into
 * the views. Codes live in view tags: the tag of the self-built field, and the orgcode tags of the
 * three region levels. lng and lat are held in fields, and commit sends all of these. Regions are
 * chosen top down, and each choice clears the levels beneath it. The location comes back from
 * MyMapActivity on request 100. The lookup and the commit both show BaseActivity's wait dialog
 * until their request finishes.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdStorageEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
import cn.mellavan.ningxia.bean.OrgBean;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 冷库备案: adds a cold store (no extras) or shows and edits one ("bean", a row of COLD_STORAGE_LIST). The credit
 * code can be looked up (QUERY_SYNC) to fill the operating company; the region is picked level by level
 * (GET_ORG_LIST_URL2 from SystemConfig.ORGCODE) and the location on the map.
 */
@SuppressLint("NonConstantResourceId")
public class LT_ColdStorageRecordActivity extends BaseActivity {
    /**
     * ButterKnife binds these fields in BaseActivity.onCreate before initView runs; its binding
     * cannot reach private fields, which is why none of them is private.
     */
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.food_cold_storage_code)
    EditText food_cold_storage_code;
    @BindView(R.id.food_cold_storage_name)
    EditText food_cold_storage_name;
    /**
     * Its text shows 是 or 否, and its tag holds "1" or "0", which is sent as isself.
     */
    @BindView(R.id.food_cold_storage_self)
    TextView food_cold_storage_self;
    @BindView(R.id.food_cold_storage_bah)
    EditText food_cold_storage_bah;
    /**
     * Each of the three region levels keeps the orgcode of its chosen region in its tag. That code
     * is the parent for the next level's list.
     */
    @BindView(R.id.food_cold_storage_org1)
    TextView food_cold_storage_org1;
    @BindView(R.id.food_cold_storage_org2)
    TextView food_cold_storage_org2;
    @BindView(R.id.food_cold_storage_org3)
    TextView food_cold_storage_org3;
    @BindView(R.id.food_cold_storage_addr)
    EditText food_cold_storage_addr;
    @BindView(R.id.food_cold_storage_type)
    EditText food_cold_storage_type;
    @BindView(R.id.food_cold_storage_cap)
    EditText food_cold_storage_cap;
    @BindView(R.id.food_cold_storage_com)
    EditText food_cold_storage_com;
    @BindView(R.id.food_cold_storage_fzr)
    EditText food_cold_storage_fzr;
    @BindView(R.id.food_cold_storage_lxr)
    EditText food_cold_storage_lxr;
    @BindView(R.id.food_cold_storage_phone)
    EditText food_cold_storage_phone;
    /**
     * This view is display only; showLatLon writes it from lng and lat.
     */
    @BindView(R.id.food_cold_storage_latlon)
    TextView food_cold_storage_latlon;
    @BindView(R.id.food_cold_storage_search)
    TextView food_cold_storage_search;
    @BindView(R.id.food_cold_storage_commit_text)
    TextView food_cold_storage_commit_text;

    /**
     * Index 0 maps to isself "1" and index 1 to "0".
     */
    private static final String[] SELF = {"是", "否"};

    /** The record being edited; null when adding. */
    private LT_ColdStorageEntity.ListObjectBean.RowsBean bean;
    /**
     * Both start as empty strings and change only through an edit record or a map result; commit
     * sends them untrimmed.
     */
    private String lng = "";
    private String lat = "";

    @Override
    public int getLayout() {
        return R.layout.food_lt_cold_storage_record;
    }

    @Override
    public void initView() {
        // An absent extra yields null, which selects add mode; with no extra the views keep their
        // layout state and their tags stay null.
        bean = (LT_ColdStorageEntity.ListObjectBean.RowsBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            ccwb_common_title_bar_tv_title.setText("冷库备案");
            food_cold_storage_commit_text.setText("提交");
            return;
        }
        ccwb_common_title_bar_tv_title.setText("冷库详情");
        food_cold_storage_commit_text.setText("修改");
        food_cold_storage_code.setText(bean.getRegno());
        food_cold_storage_name.setText(bean.getLkname());
        // Any isself other than "1", null included, shows 否, while the tag keeps the raw value.
        food_cold_storage_self.setText("1".equals(bean.getIsself()) ? SELF[0] : SELF[1]);
        food_cold_storage_self.setTag(bean.getIsself());
        food_cold_storage_bah.setText(bean.getRecordno());
        food_cold_storage_org1.setText(bean.getOrgnamedl());
        // In edit mode the stored codes go into the tags, so lower levels can be opened at once,
        // without choosing from the top again.
        food_cold_storage_org1.setTag(bean.getOrgcodedl());
        food_cold_storage_org2.setText(bean.getOrgnamezl());
        food_cold_storage_org2.setTag(bean.getOrgcodezl());
        food_cold_storage_org3.setText(bean.getOrgnamexl());
        food_cold_storage_org3.setTag(bean.getOrgcodexl());
        food_cold_storage_addr.setText(bean.getAddr());
        food_cold_storage_type.setText(bean.getLktype());
        food_cold_storage_cap.setText(bean.getCapacity());
        food_cold_storage_com.setText(bean.getEntname());
        food_cold_storage_fzr.setText(bean.getFzr());
        food_cold_storage_lxr.setText(bean.getLxr());
        food_cold_storage_phone.setText(bean.getPhone());
        // Null coordinates become empty text, so showLatLon and commit never see null from the
        // record.
        lng = bean.getLng() == null ? "" : bean.getLng();
        lat = bean.getLat() == null ? "" : bean.getLat();
        showLatLon();
    }

    @OnClick({R.id.food_cold_storage_self, R.id.food_cold_storage_org1, R.id.food_cold_storage_org2,
            R.id.food_cold_storage_org3, R.id.food_cold_storage_search, R.id.food_cold_storage_commit_text,
            R.id.food_cold_storage_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_cold_storage_self:
                // Choosing an item sets both text and tag; dismissing the dialog leaves them as
                // they were.
                new AlertDialog.Builder(this).setTitle("是否自建").setItems(SELF, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        food_cold_storage_self.setText(SELF[which]);
                        food_cold_storage_self.setTag(which == 0 ? "1" : "0");
                    }
                }).show();
                break;
            case R.id.food_cold_storage_org1:
                // The top level lists the regions under SystemConfig.ORGCODE.
                getOrgs(food_cold_storage_org1, SystemConfig.ORGCODE);
                break;
            case R.id.food_cold_storage_org2:
                // A level needs its parent's tag. After org1 is rechosen, org2's tag is null, so
                // org3 asks the user to pick org2 first.
                if (food_cold_storage_org1.getTag() == null) {
                    Toast.makeText(mContext, "请先选择上一级区域", Toast.LENGTH_SHORT).show();
                } else {
                    getOrgs(food_cold_storage_org2, food_cold_storage_org1.getTag().toString());
                }
                break;
            case R.id.food_cold_storage_org3:
                if (food_cold_storage_org2.getTag() == null) {
                    Toast.makeText(mContext, "请先选择上一级区域", Toast.LENGTH_SHORT).show();
                } else {
                    getOrgs(food_cold_storage_org3, food_cold_storage_org2.getTag().toString());
                }
                break;
            case R.id.food_cold_storage_search:
                searchRegno();
                break;
            case R.id.food_cold_storage_location:
                // The current longitude goes under the key "lang", together with type "1". The
                // result arrives in onActivityResult with request code 100.
                Intent intent = new Intent(mContext, MyMapActivity.class);
                intent.putExtra("lang", lng);
                intent.putExtra("lat", lat);
                intent.putExtra("shopaddr", food_cold_storage_addr.getText().toString());
                intent.putExtra("type", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.food_cold_storage_commit_text:
                commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 that carries data is used. The map returns newlang
        // and newlat, not lng and lat.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            food_cold_storage_addr.setText(data.getStringExtra("address"));
            // If the map leaves out a key, lng or lat becomes null. showLatLon treats a null lng
            // as empty.
            lng = data.getStringExtra("newlang");
            lat = data.getStringExtra("newlat");
            showLatLon();
        }
    }

    private void showLatLon() {
        // For example, lng "106.2" and lat "38.5" show as "106.2,38.5". An empty lng shows
        // nothing, even when lat is set.
        food_cold_storage_latlon.setText(TextUtils.isEmpty(lng) ? "" : lng + "," + lat);
    }

    /** Offers the regions under parentCode; the chosen one is shown on level, its code kept as the tag. */
    private void getOrgs(final TextView level, String parentCode) {
        RequestParams params = new RequestParams(SystemConfig.URL.GET_ORG_LIST_URL2);
        // The parent code is sent with addParameter as orgcode, unlike the body parameters used
        // elsewhere in this class.
        params.addParameter("orgcode", parentCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OrgBean entity = JSONHelper.getObject(result, OrgBean.class);
                // When there is no list or it is empty, the user is told there are no lower
                // regions and the level is left unchanged.
                if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
                    Toast.makeText(mContext, "暂无下级区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                final List<OrgBean.ListObjectBean> orgs = entity.getListObject();
                String[] names = new String[orgs.size()];
                // names keeps the order of orgs, so the dialog index which selects the matching
                // region.
                for (int i = 0; i < orgs.size(); i++) {
                    names[i] = orgs.get(i).getOrgname();
                }
                new AlertDialog.Builder(mContext).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        level.setText(orgs.get(which).getOrgname());
                        level.setTag(orgs.get(which).getOrgcode());
                        // A new choice clears the levels below it.
                        TextView[] levels = {food_cold_storage_org1, food_cold_storage_org2, food_cold_storage_org3};
                        boolean below = false;
                        for (TextView tv : levels) {
                            if (below) {
                                tv.setText("");
                                tv.setTag(null);
                            }
                            below = below || tv == level;
                        }
                    }
                }).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "获取监管机构失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Looks the credit code up and fills the operating company, person in charge, phone and address. */
    private void searchRegno() {
        String regno = food_cold_storage_code.getText().toString().trim();
        if (TextUtils.isEmpty(regno)) {
            Toast.makeText(mContext, "请输入统一社会信用代码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(SystemConfig.URL.QUERY_SYNC);
        // The userkey goes both in the Authorization header and as a body field.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("regno", regno);
        params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
        // The wait dialog closes in onFinished, which covers success and error alike.
        openProgressDialog();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                EnterDetailBean entity = JSONHelper.getObject(result, EnterDetailBean.class);
                // The manufacturer part must be present. Its four values then overwrite whatever
                // the user had typed in those fields.
                if (entity != null && entity.isTerminalExistFlag() && entity.getListObject() != null
                        && entity.getListObject().getManufacturer() != null) {
                    EnterDetailBean.ListObjectBean.Manufacturer m = entity.getListObject().getManufacturer();
                    food_cold_storage_com.setText(m.getEntname());
                    food_cold_storage_fzr.setText(m.getFzr());
                    food_cold_storage_phone.setText(m.getPhone());
                    food_cold_storage_addr.setText(m.getAddr());
                } else {
                    Toast.makeText(mContext, "未查询到企业信息", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "查询失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    private void commit() {
        // Only the credit code, name and company are required. Region, location and the other
        // fields may go as empty text.
        if (TextUtils.isEmpty(food_cold_storage_code.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入统一社会信用代码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(food_cold_storage_name.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入冷库名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(food_cold_storage_com.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入冷库经营企业", Toast.LENGTH_SHORT).show();
            return;
        }
        // bean decides the endpoint: null posts to COLD_STORAGE_SAVE, and otherwise
        // COLD_STORAGE_UPDATE is used with the record's id.
        RequestParams params = new RequestParams(bean == null ? SystemConfig.URL.COLD_STORAGE_SAVE
                : SystemConfig.URL.COLD_STORAGE_UPDATE);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        if (bean != null) {
            params.addBodyParameter("id", bean.getId());
        }
        params.addBodyParameter("regno", food_cold_storage_code.getText().toString().trim());
        params.addBodyParameter("lkname", food_cold_storage_name.getText().toString().trim());
        // If the self-built field was never set in add mode, isself goes as empty text.
        params.addBodyParameter("isself", food_cold_storage_self.getTag() == null ? "" : food_cold_storage_self.getTag().toString());
        params.addBodyParameter("recordno", food_cold_storage_bah.getText().toString().trim());
        // tagOf turns a null tag into "", so a level that was never chosen sends an empty code,
        // while its name sends whatever text is shown.
        params.addBodyParameter("orgcodedl", tagOf(food_cold_storage_org1));
        params.addBodyParameter("orgcodezl", tagOf(food_cold_storage_org2));
        params.addBodyParameter("orgcodexl", tagOf(food_cold_storage_org3));
        params.addBodyParameter("orgnamedl", food_cold_storage_org1.getText().toString());
        params.addBodyParameter("orgnamezl", food_cold_storage_org2.getText().toString());
        params.addBodyParameter("orgnamexl", food_cold_storage_org3.getText().toString());
        params.addBodyParameter("addr", food_cold_storage_addr.getText().toString().trim());
        params.addBodyParameter("lktype", food_cold_storage_type.getText().toString().trim());
        params.addBodyParameter("capacity", food_cold_storage_cap.getText().toString().trim());
        params.addBodyParameter("entname", food_cold_storage_com.getText().toString().trim());
        params.addBodyParameter("fzr", food_cold_storage_fzr.getText().toString().trim());
        params.addBodyParameter("lxr", food_cold_storage_lxr.getText().toString().trim());
        params.addBodyParameter("phone", food_cold_storage_phone.getText().toString().trim());
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("lat", lat);
        LogUtil.e("param", params.toString());
        openProgressDialog();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                if (entity != null && entity.isTerminalExistFlag()) {
                    // The toast wording follows the mode, and the screen closes only on a true
                    // flag.
                    Toast.makeText(mContext, bean == null ? "保存成功" : "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (entity != null && "usertimeout".equals(entity.getErrMessage())) {
                    startActivity(new Intent(mContext, CY_PwdLoginActivity.class));
                    CustomApplication.manager.exit();
                } else {
                    // Any other failure keeps the form open with the server's message, or with a
                    // fixed text if the response could not be parsed.
                    Toast.makeText(mContext, entity == null ? "保存失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    /**
     * This reads a tag without risking null; commit uses it for the three region codes.
     */
    private static String tagOf(TextView tv) {
        return tv.getTag() == null ? "" : tv.getTag().toString();
    }
}
