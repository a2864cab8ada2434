/*
 * Form for adding or editing one product filing. onCreate wires the back button, the producer
 * picker, the save button and, when editing, loads the record; getProducers, getDetail and save
 * all build their requests with params, which adds the stored userid and userkey. fields and names
 * are parallel arrays: getDetail writes the six product values into fields by index, and save
 * reads them back and sends each under the name at the same index. The producer is kept outside
 * those arrays, as the text of producer plus an optional tag, and goes out as proenter and regno.
 */
package cn.mellavan.scbiz.app.ui.sp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.common.entity.SC_CPGLUpdateRecordEntity;
import cn.mellavan.scbiz.app.common.entity.SC_SCSListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.SC_Answer;
import cn.mellavan.scbiz.app.ui.adapter.SC_SP_SCSListAdapter;

/**
 * One product filing of 产品备案: name, barcode, specification, unit, shelf life, brand and its producer, picked
 * from the enterprise's producer filings (CY_GetReManuftinfo) in the panel food_sc_sp_record_layout_list, which
 * SC_SP_SCSListAdapter fills into food_sc_scs_record_edt_9 (name, regno as tag). Extras: isAdd, and id when
 * editing (loaded with SC_CPGL_DETAIL). 保存 sends SC_CPGL_SAVE.
 */
public class SC_CPGLRecordUpdateActivity extends CustomActivity {

    /**
     * Index i here matches names[i] and the values array in getDetail; reordering one without the
     * others puts values under the wrong keys or into the wrong boxes.
     */
    private final int[] fields = {R.id.food_sc_cpgl_record_name, R.id.food_sc_cpgl_record_barcode, R.id.food_sc_cpgl_record_typespf,
            R.id.food_sc_cpgl_record_unit, R.id.food_sc_cpgl_record_savedate, R.id.food_sc_cpgl_record_brand};
    private final String[] names = {"mdsename", "barcode", "typespf", "unit", "savedate", "brand"};
    /**
     * Filled by getProducers and handed to the adapter as this same list object; it is cleared and
     * refilled, never replaced, so the adapter keeps seeing the current contents.
     */
    private final List<SC_SCSListEntity.ListObjectBean> producers = new ArrayList<>();
    private TextView producer;
    private RecyclerView producerList;
    /**
     * Null when adding; save adds an id parameter only when it is set, so a new filing goes out
     * without one.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_cpgl_record);
        // Defaults to true, so an intent without the extra opens an empty add form.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText(isAdd ? "添加产品备案" : "修改产品备案");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        producer = (TextView) findViewById(R.id.food_sc_scs_record_edt_9);
        producerList = (RecyclerView) findViewById(R.id.food_sc_cpgl_record_scs_list);
        producerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the producers list itself, so notifyDataSetChanged after refilling
        // that list is enough to redraw it.
        producerList.setAdapter(new SC_SP_SCSListAdapter(this, this, producers, new RecyclerItemClickImp() {
            @Override
            public void RecyclerItemOnClick(int index) {
                LogUtil.e("producer", producer.getText().toString());
            }
        }));
        // Each tap on the producer field fetches the list again rather than reusing the earlier
        // result.
        producer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProducers();
            }
        });
        findViewById(R.id.food_sc_cpgl_record_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Only an edit loads the detail; the id extra is read here and kept for save.
        if (!isAdd) {
            id = getIntent().getStringExtra("id");
            getDetail();
        }
    }

    /**
     * Every request of this form carries the stored userid and userkey as body parameters; callers
     * add their own fields afterwards.
     */
    private RequestParams params(String url) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        return params;
    }

    /** The enterprise's producer filings, shown in the picker panel. */
    private void getProducers() {
        x.http().post(params(SystemConfig.URL.CY_GetReManuftinfo), new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                SC_SCSListEntity entity = JSONHelper.getObject(result, SC_SCSListEntity.class);
                producers.clear();
                // A null entity or a missing list leaves producers empty, which is then reported
                // the same way as an empty result.
                if (entity != null && entity.getListObject() != null) {
                    producers.addAll(entity.getListObject());
                }
                if (producers.isEmpty()) {
                    Toast.makeText(SC_CPGLRecordUpdateActivity.this, "暂无生产商备案，请先添加生产商", Toast.LENGTH_SHORT).show();
                    // Returning before notify and show leaves the picker panel as it was when
                    // there is nothing to pick.
                    return;
                }
                // Needed because the list was changed in place, and the adapter holds that same
                // list.
                producerList.getAdapter().notifyDataSetChanged();
                findViewById(R.id.food_sc_sp_record_layout_list).setVisibility(View.VISIBLE);
            }
        });
    }

    private void getDetail() {
        RequestParams params = params(SystemConfig.URL.SC_CPGL_DETAIL);
        params.addBodyParameter("id", id);
        x.http().post(params, new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                SC_CPGLUpdateRecordEntity entity = JSONHelper.getObject(result, SC_CPGLUpdateRecordEntity.class);
                // Any missing level of the reply stops the fill; a parsed entity shows its own
                // error message, a null one a generic notice.
                if (entity == null || entity.getListObject() == null || entity.getListObject().getMeProduct() == null) {
                    Toast.makeText(SC_CPGLRecordUpdateActivity.this, entity == null ? "暂无数据，请稍候再试" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                SC_CPGLUpdateRecordEntity.ListObjectBean.MeProductBean bean = entity.getListObject().getMeProduct();
                // Built in the order of fields so the loop can pair them by index; values[1], the
                // barcode, goes into food_sc_cpgl_record_barcode.
                String[] values = {bean.getMdsename(), bean.getBarcode(), bean.getTypespf(), bean.getUnit(), bean.getSavedate(), bean.getBrand()};
                for (int i = 0; i < fields.length; i++) {
                    ((EditText) findViewById(fields[i])).setText(values[i]);
                }
                // Only the producer name is restored; the tag is not set here, so saving without
                // picking again sends no regno.
                producer.setText(bean.getProenter());
            }
        });
    }

    private void save() {
        // Only the name and the producer are checked; the other five fields may go out empty.
        if (TextUtils.isEmpty(((EditText) findViewById(R.id.food_sc_cpgl_record_name)).getText().toString().trim())) {
            Toast.makeText(this, "请输入产品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(producer.getText().toString())) {
            Toast.makeText(this, "请选择生产企业", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = params(SystemConfig.URL.SC_CPGL_SAVE);
        if (id != null) {
            params.addBodyParameter("id", id);
        }
        // Sends each field trimmed under the name at the same index; with six entries in both
        // arrays, six values go out.
        for (int i = 0; i < fields.length; i++) {
            params.addBodyParameter(names[i], ((EditText) findViewById(fields[i])).getText().toString().trim());
        }
        params.addBodyParameter("proenter", producer.getText().toString());
        // regno is added only when the producer view has a tag; a producer restored by getDetail
        // has none.
        if (producer.getTag() != null) {
            params.addBodyParameter("regno", producer.getTag().toString());
        }
        LogUtil.e("param", params.toString());
        x.http().post(params, new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                Toast.makeText(SC_CPGLRecordUpdateActivity.this, entity == null ? "保存失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                // The message shows whether or not the save worked; the form closes only when
                // isTerminalExistFlag is true, so after a failure the entries stay for another
                // try.
                if (entity != null && entity.isTerminalExistFlag()) {
                    finish();
                }
            }
        });
    }
}
