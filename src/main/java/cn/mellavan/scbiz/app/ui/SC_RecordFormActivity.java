package cn.mellavan.scbiz.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/**
 * Add/edit form of one record of the production lists (原料备案, 原料进货台账, 合格证明): text fields sent under
 * their names. Extras: isAdd (true: an empty form, as the list's "添加" opens it), or isAdd false and id (the
 * record is read from the list URL by its id and filled in). 保存 checks the required fields ("请输入…"), posts
 * the fields (with id when editing) to the save URL and closes the screen when the server accepts; the list
 * reloads when it comes back.
 */
public abstract class SC_RecordFormActivity extends CustomActivity {

    protected String id;

    protected abstract int getLayout();

    protected abstract String getFormTitle(boolean isAdd);

    /** The views of the fields (EditText, or TextView for a picked value), in the order of getNames(). */
    protected abstract int[] getFields();

    /** Body parameter of each field. */
    protected abstract String[] getNames();

    /** Message of each field when it is left empty; null when it may be empty. */
    protected abstract String[] getRequired();

    protected abstract int getSaveButton();

    /** URL that gives the record by its id. */
    protected abstract String getListUrl();

    protected abstract String getSaveUrl();

    /** The values of getNames() of the record in one answer of the list URL; null when it has none. */
    protected abstract String[] readRecord(String json);

    /** Further checks before saving; false stops the save (after saying why). */
    protected boolean check() {
        return true;
    }

    /** The form's own parameters besides its fields. */
    protected void addParams(RequestParams params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText(getFormTitle(isAdd));
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(getSaveButton()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (!isAdd) {
            id = getIntent().getStringExtra("id");
            getDetail();
        }
    }

    protected String text(int field) {
        return ((TextView) findViewById(field)).getText().toString().trim();
    }

    private RequestParams params(String url) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        return params;
    }

    private void getDetail() {
        RequestParams params = params(getListUrl());
        params.addBodyParameter("id", id);
        x.http().post(params, new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                String[] values = readRecord(result);
                if (values == null) {
                    Toast.makeText(SC_RecordFormActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                int[] fields = getFields();
                for (int i = 0; i < fields.length; i++) {
                    ((TextView) findViewById(fields[i])).setText(values[i]);
                }
            }
        });
    }

    private void save() {
        int[] fields = getFields();
        String[] required = getRequired();
        for (int i = 0; i < fields.length; i++) {
            if (required[i] != null && TextUtils.isEmpty(text(fields[i]))) {
                Toast.makeText(this, required[i], Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!check()) {
            return;
        }
        RequestParams params = params(getSaveUrl());
        if (id != null) {
            params.addBodyParameter("id", id);
        }
        String[] names = getNames();
        for (int i = 0; i < fields.length; i++) {
            params.addBodyParameter(names[i], text(fields[i]));
        }
        addParams(params);
        LogUtil.e("param", params.toString());
        x.http().post(params, new SC_Answer(this) {
            @Override
            protected void onAnswer(String result) {
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                Toast.makeText(SC_RecordFormActivity.this, entity == null ? "保存失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                if (entity != null && entity.isTerminalExistFlag()) {
                    finish();
                }
            }
        });
    }
}
