/*
 * Loads page 1 on create and each further page when the more button is tapped. Rows are appended
 * to two parallel lists: enters holds the beans and names holds the texts the ArrayAdapter shows.
 * The loading flag keeps one request in flight, and page advances only after a non-empty reply.
 * The more button is hidden once a page is empty or shorter than ten rows, and the list shows the
 * empty view while nothing has loaded.
 */
package cn.mellavan.common.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Supplier picker: pages through the enterprise's suppliers (URL.GetCeSupplier, 10 a page); a tap
 * returns result code 100 with the supplier's "entname" and "regno".
 */
public class EntersListActivity extends CustomActivity {

    /**
     * Index i here matches index i of names, since both are appended together in onSuccess; the
     * tap handler relies on this.
     */
    private final List<LT_SCSListEntity.ListObjectBean> enters = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Button moreBtn;
    /**
     * Last page loaded successfully; 0 means none yet.
     */
    private int page = 0;
    /**
     * True from loadPage until onFinished, so repeated taps on the more button do not send
     * overlapping requests.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enters_list);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("选择供应商");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.enters_list);
        list.setEmptyView(findViewById(R.id.enters_empty_tv));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("entname", enters.get(position).getEntname());
                data.putExtra("regno", enters.get(position).getRegno());
                // Result code 100 is what the caller sees; leaving through the title bar finishes
                // without setting a result.
                setResult(100, data);
                finish();
            }
        });
        moreBtn = (Button) findViewById(R.id.enters_more_btn);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        // The requested page is kept apart from page, so a failed or empty request leaves page as
        // it was and a later tap asks for the same page again.
        final int next = page + 1;
        RequestParams params = new RequestParams(SystemConfig.URL.GetCeSupplier);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", next + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                LT_SCSListEntity entity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                // A parse failure or empty list hides the more button. The toast appears only past
                // page 1, so an empty first page shows just the empty view.
                if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
                    moreBtn.setVisibility(View.GONE);
                    if (next > 1) {
                        Toast.makeText(EntersListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                page = next;
                for (LT_SCSListEntity.ListObjectBean bean : entity.getListObject()) {
                    enters.add(bean);
                    names.add(bean.getEntname());
                }
                adapter.notifyDataSetChanged();
                // A short page marks the end: 7 rows hide the button, while a full 10 keep it
                // shown.
                moreBtn.setVisibility(entity.getListObject().size() < 10 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // page stays unchanged here, so tapping more, if still visible, retries the same
                // page.
                Toast.makeText(EntersListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                loading = false;
            }
        });
    }
}
