/*
 * Lists a course's documents and pages through the chosen one in a WebView, reporting progress
 * back to the server. requestDetail fetches the course and opens the first document, and tapping
 * another saves the current one first. currentDoc, currentPage and savedPage are shared by
 * openDoc, showPage, onClick and saveProgress; savedPage is the page the server is known to hold
 * for currentDoc, and a save is posted only when currentPage has gone past it. onStop also saves,
 * so leaving or backgrounding the screen reports the page reached.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.StudyDetailEntity;
import cn.mellavan.bright_kitchen.bean.StudySavedEntity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Image-text (document) course, sibling of ArtplayerActivity: loads the course for the staff
 * member (URL.VIDEO_STUDY_DETAIL with courseid, staffcard), lists its documents, shows the chosen
 * one page by page from the page it was last read to, and saves the page reached
 * (URL.STUDY_PROGRESS_SAVE with pagenum) when the reader moves to another document or leaves.
 */
public class ImageTextActivity extends CustomActivity implements View.OnClickListener {

    private TextView titleTv;
    private TextView pageTv;
    private WebView pageView;
    private ListView docList;

    private String courseid;
    private String staffcard;
    /**
     * Comes from the detail reply and goes back with each progress save; it stays 0 until the
     * detail loads.
     */
    private long studystaffid;
    private final List<StudyDetailEntity.DataBean.DetailListBean> docs = new ArrayList<>();
    private StudyDetailEntity.DataBean.DetailListBean currentDoc;
    /**
     * 1-based page shown for currentDoc; openDoc and the prev button keep it at 1 or more.
     */
    private int currentPage = 1;
    /**
     * Page known saved for currentDoc; it is 0 for an unread document, so even showing page 1
     * counts as new progress.
     */
    private int savedPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text);
        courseid = getIntent().getStringExtra("courseid");
        staffcard = getIntent().getStringExtra("staffcard");
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("图文学习");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.image_text_title_tv);
        titleTv.setText(getIntent().getStringExtra("content"));
        pageTv = (TextView) findViewById(R.id.image_text_page_tv);
        pageView = (WebView) findViewById(R.id.image_text_page_web);
        docList = (ListView) findViewById(R.id.image_text_doc_list);
        findViewById(R.id.image_text_prev_btn).setOnClickListener(this);
        findViewById(R.id.image_text_next_btn).setOnClickListener(this);
        docList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving must come before openDoc, which replaces currentDoc and savedPage and
                // would leave the old document's page unsent.
                saveProgress();
                openDoc(docs.get(position));
            }
        });
        requestDetail();
    }

    private void requestDetail() {
        RequestParams params = new RequestParams(SystemConfig.URL.VIDEO_STUDY_DETAIL);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // A missing extra makes String.valueOf send the text "null" rather than leaving the
        // parameter out.
        params.addBodyParameter("courseid", String.valueOf(courseid));
        params.addBodyParameter("staffcard", String.valueOf(staffcard));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                StudyDetailEntity entity = JSONHelper.getObject(result, StudyDetailEntity.class);
                // A reply that does not parse or has no data stops here, leaving the list and any
                // open document unchanged.
                if (entity == null || entity.getData() == null) {
                    Toast.makeText(ImageTextActivity.this, entity == null ? "获取课程失败" : entity.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                studystaffid = entity.getStudystaffid();
                titleTv.setText(entity.getData().getTitle());
                docs.clear();
                if (entity.getData().getDetailList() != null) {
                    docs.addAll(entity.getData().getDetailList());
                }
                List<String> names = new ArrayList<>();
                for (StudyDetailEntity.DataBean.DetailListBean doc : docs) {
                    // Example: a document read to page 3 of 10 is labelled with （3/10页）.
                    names.add(doc.getTitle() + "（" + doc.getPagenum() + "/" + doc.getPagenumAll() + "页）");
                }
                docList.setAdapter(new ArrayAdapter<>(ImageTextActivity.this, android.R.layout.simple_list_item_1, names));
                if (!docs.isEmpty()) {
                    // With an empty list nothing opens and currentDoc stays null, so the page
                    // buttons do nothing.
                    openDoc(docs.get(0));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ImageTextActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Opens a document at the page it was last read to (its first page when unread). */
    private void openDoc(StudyDetailEntity.DataBean.DetailListBean doc) {
        currentDoc = doc;
        savedPage = doc.getPagenum();
        // Example: pagenum 0 opens page 1 with savedPage 0; pagenum 4 opens page 4 with savedPage
        // 4, so nothing is saved until the reader passes page 4.
        currentPage = Math.max(1, doc.getPagenum());
        showPage();
    }

    private void showPage() {
        // A page count of 0 or less is shown as 1, the same limit the next button uses.
        int all = Math.max(1, currentDoc.getPagenumAll());
        pageTv.setText(currentDoc.getTitle() + "  第" + currentPage + "/" + all + "页");
        if (!TextUtils.isEmpty(currentDoc.getPath())) {
            // The page is picked with a #page= fragment; a path that already has a fragment loads
            // unchanged, and then only the label follows the page number.
            pageView.loadUrl(currentDoc.getPath() + (currentDoc.getPath().contains("#") ? "" : "#page=" + currentPage));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccwb_common_title_bar_layout_left) {
            finish();
        } else if (currentDoc == null) {
            return;
        } else if (id == R.id.image_text_prev_btn) {
            if (currentPage > 1) {
                currentPage--;
                showPage();
            }
        } else if (id == R.id.image_text_next_btn) {
            // Example: with 10 pages, page 10 gets the last-page toast; with a count of 0 only
            // page 1 is reachable.
            if (currentPage < Math.max(1, currentDoc.getPagenumAll())) {
                currentPage++;
                showPage();
            } else {
                Toast.makeText(this, "已是最后一页", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when the activity finishes, so leaving through back reaches this save
        // too.
        saveProgress();
    }

    /** Saves the page reached in the current document, once per new page. */
    private void saveProgress() {
        // Only forward progress is posted; going back, or staying on an already saved page, sends
        // nothing.
        if (currentDoc == null || currentPage <= savedPage) {
            return;
        }
        // Copies keep the reply tied to the document and page this request was for, even if
        // another document opens before it returns.
        final StudyDetailEntity.DataBean.DetailListBean doc = currentDoc;
        final int page = currentPage;
        RequestParams params = new RequestParams(SystemConfig.URL.STUDY_PROGRESS_SAVE);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("courseid", String.valueOf(courseid));
        params.addBodyParameter("coursedetailid", String.valueOf(doc.getId()));
        params.addBodyParameter("coursehour", "0");
        params.addBodyParameter("studystaffid", String.valueOf(studystaffid));
        params.addBodyParameter("pagenum", String.valueOf(page));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                StudySavedEntity saved = JSONHelper.getObject(result, StudySavedEntity.class);
                if (saved != null && saved.isSuccess()) {
                    // Updating the document's own pagenum makes reopening it start at the saved
                    // page; savedPage moves only if that document is still open.
                    doc.setPagenum(page);
                    if (doc == currentDoc) {
                        savedPage = page;
                    }
                } else {
                    // A failed save leaves savedPage unchanged, so the next saveProgress call
                    // posts the page again.
                    Toast.makeText(ImageTextActivity.this, "当前学习进度保存失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ImageTextActivity.this, "当前学习进度保存失败", Toast.LENGTH_LONG).show();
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
