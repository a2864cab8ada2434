/*
 * Lists the third-party training platforms and opens the staff study list of the chosen one. The
 * title can come from the "title" extra. A tap maps the row position through PLATFORMS and starts
 * StudyListActivity with type "3" and that platform as "from". PLATFORMS and NAMES are read by the
 * same index, so their order decides which platform each row opens.
 */
package cn.mellavan.cybiz.app.ui.videotrain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 在线培训: the entrance to the third-party video training platforms. Each entry opens the staff
 * study list of that platform (StudyListActivity with type "3" and "from" = the platform).
 */
public class TrainEntersActivity extends CustomActivity {

    /** The platforms StudyListActivity knows, by the "from" value it reads. */
    static final String[] PLATFORMS = {"SIYANG", "DAOYE", "XIANGMING", "THIRD"};
    /**
     * Row captions, index-matched to PLATFORMS; both arrays need the same length, or a tap on a
     * row past the end of PLATFORMS fails.
     */
    private static final String[] NAMES = {"培训平台（SIYANG）", "培训平台（DAOYE）", "培训平台（XIANGMING）", "第三方培训平台"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_enters);
        // A null or empty "title" extra falls back to "在线培训".
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText(TextUtils.isEmpty(title) ? "在线培训" : title);
        // The left part of the title bar closes the screen.
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.train_enters_list);
        // Uses the platform's one-line row layout; row i shows NAMES[i].
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrainEntersActivity.this, StudyListActivity.class);
                // Type "3" is the same for every platform; only "from" differs between rows.
                intent.putExtra("type", "3");
                // The position indexes PLATFORMS directly, so tapping the third row (position 2)
                // sends "XIANGMING".
                intent.putExtra("from", PLATFORMS[position]);
                startActivity(intent);
            }
        });
    }
}
