/*
 * Lists one staff member's study courses page by page from a server, filtered by a progress-status
 * tag, a course-type spinner and a title search, and opens a course when tapped. onCreate reads
 * the intent extras, builds the views and loads page 1. Refresh, search, filter changes and
 * EventBus String events reset to page 1, while load-more advances the page. Tapping a course
 * stores its id and title in fields; when SystemConfig.NEED_SECURITY is set, a face photo is
 * taken, resized and watermarked on a worker thread, then posted back to mHandler. When
 * SystemConfig.EVN is 8 or 6 that photo is uploaded and compared on the server before the detail
 * page opens; otherwise the detail page opens at once.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.bean.StudyProgressListEntity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.widget.CommonDialog;
import cn.mellavan.cybiz.app.common.entity.AddComparisonResponse;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYRecordUpdateActivity;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Paging and filter state (page, searchStatus, searchType) and tapped-course state
 * (clickedCourseId, content, examTitle, lastId) live in fields, so the request and navigation
 * methods read whatever the last user action set.
 */
public class StudyProgressListActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.id_flowlayout)
    private TagFlowLayout flowLayout;
    EditText searchBox;
    /**
     * Progress filter sent as progresstype; an empty string means every status, otherwise it is
     * the tag index as text, e.g. "2" for the third tag.
     */
    private String searchStatus = "";
    /**
     * Course-type filter sent as searchtype; it first comes from the intent extra, later becomes
     * the spinner position as text, or empty for position 0.
     */
    private String searchType = "";
    /**
     * One-based page number; reset to 1 by refresh, search and filter changes, raised by
     * load-more, and stepped back when a request fails.
     */
    private int page = 1;
    /**
     * Page size; a response with fewer rows than this ends load-more.
     */
    private int rows = 10;
    private String mImgPath = "";
    private List<StudyProgressListEntity.RowsBean> mLists = new ArrayList<>();
    private CommonAdapter<StudyProgressListEntity.RowsBean> mAdapter;
    private CourseTypeAdater spinnerAdapter;
    private Context mContext;
    private String coursestype;
    private String staffname;
    private String staffcard;
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;
    private ProgressDialog progressDialog;
    @ViewInject(R.id.type_list)
    Spinner typeList;
    /**
     * Dictionary entries with an inserted all entry at index 0; null until getCourseTypeDict
     * succeeds.
     */
    private List<CY_DtypeResult.ListObjectBean> typeData;
    private CommonDialog commonDialog;
    /**
     * Runs on the thread that built the activity, so the path posted from merge's worker thread
     * can be used for dialogs, requests and startActivity. The EVN check matches the one in
     * onCreate that creates progressDialog, which uploadPic needs.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                    uploadPic((String) msg.obj);
                } else {
                    toDetailActivity((String) msg.obj);
                }
            }
        }
    };

    /**
     * Course id of the last tapped item, sent as courseid and as examid; "0" until an item is
     * tapped.
     */
    private String clickedCourseId = "0";
    private String examTitle;
    private String content = "";
    /**
     * Filled from the face-comparison response and passed on to the detail page; stays empty when
     * no comparison ran.
     */
    private String lastId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be injected before use, coursestype must be read from the
        // intent before initTitleBar picks the title, and the search box must exist before
        // requestVideoListData reads its text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vidio_list);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        handleIntent();
        mContext = this;
        initTitleBar();
        initView();
        initRecyclerView();
        requestVideoListData();
        // The dialog is only used by the upload and comparison steps, which run only under this
        // same EVN condition.
        if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
            setProgressDialog();
        }
    }

    /**
     * The result arrives in onActivityResult with request code 2, where the returned file URI is
     * read.
     */
    private void takePhoto() {
        Intent intent = new Intent(mContext, FaceDetectorActivity.class);
        intent.putExtra("type", "study");
        startActivityForResult(intent, 2);
    }

    /**
     * Adds the staff card, course id and title to an intent already carrying img and lastid, and
     * picks the screen by coursestype: "2" opens ImageTextActivity and "1" opens
     * ArtplayerActivity; any other value keeps the class the caller set.
     */
    private void enterStudyDetailPage(Intent intent) {
        intent.putExtra("staffcard", staffcard);
        intent.putExtra("courseid", clickedCourseId);
        intent.putExtra("content", content);
        if ("2".equals(coursestype)) {
            intent.setClass(mContext, ImageTextActivity.class);
        } else if ("1".equals(coursestype)) {
            intent.setClass(mContext, ArtplayerActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Only course types "1" and "2" lead anywhere; any other value does nothing. image is the
     * local watermarked photo path, or empty when no face check ran.
     */
    private void toDetailActivity(String image) {
        if (coursestype.equals("1")) {
            Intent intent = new Intent(this, ArtplayerActivity.class);
            intent.putExtra("img", image);
            intent.putExtra("lastid", lastId);
            enterStudyDetailPage(intent);
        } else if (coursestype.equals("2")) {
            Intent intent = new Intent(this, ImageTextActivity.class);
            intent.putExtra("img", image);
            intent.putExtra("lastid", lastId);
            enterStudyDetailPage(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 expects a thumbnail Bitmap in the "data" extra; the path is the cache directory
        // plus "self", and the name is a yyyyMMddHHmmss timestamp with .jpg.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String strImgPath = getExternalCacheDir().getAbsolutePath() + File.separator + "self";
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                Bitmap selfImg = data.getParcelableExtra("data");
                merge(selfImg, strImgPath, fileName);
            } else {
                Log.i("", "");
            }
        } else if (requestCode == 2) {
            // The file name passed is empty, so merge writes the watermarked image back over the
            // same file it was decoded from.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                merge(BitmapFactory.decodeFile(uri.getPath()), uri.getPath(), "");
            }
        }
    }

    /**
     * Work runs on a new thread because scaling, drawing and JPEG writing would block the UI; only
     * the message to mHandler carries the result back. Any exception is printed and no message is
     * sent, so the course is not opened.
     */
    private void merge(Bitmap bitmap, String strImgPath, String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Scales to 600 by 800 before drawing, so the fixed text size of 30 and x
                    // offset of 120 land at the same place in every photo.
                    Bitmap bitmap1 = ImageUtil.zoomBitmap(bitmap, 600, 800);
                    File zhangphil = new File(strImgPath + fileName);

                    if (!zhangphil.exists()) {
                        zhangphil.createNewFile();
                    }

                    final int textSize = 30;
                    // The watermark text is the current date-time followed by the staff name,
                    // drawn in red 10 pixels above the bottom edge.
                    String nowDay = DateUtil.getSystemDateTime();
                    //执行图片合成方法
                    Bitmap bitmap2 = WatermarkUtil.addTextWatermark(bitmap1, nowDay + " " + staffname, textSize,
                            Color.RED, 120f, bitmap1.getHeight() - 10, true);
                    WatermarkUtil.save(bitmap2, zhangphil, Bitmap.CompressFormat.JPEG, true);
                    // what = 1 is the only code handleMessage acts on; obj carries the saved file
                    // path.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = strImgPath + fileName;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Each extra stays null when absent; coursestype is later read with coursestype.equals in
     * toDetailActivity and the list adapter, so callers are expected to pass it.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            staffcard = getIntent().getStringExtra("staffcard");
            staffname = getIntent().getStringExtra("staffname");
            coursestype = getIntent().getStringExtra("coursestype");
            mImgPath = getIntent().getStringExtra("img");
            searchType = getIntent().getStringExtra("searchType");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        // Pull-to-refresh calls onRefresh on this activity.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more and reload both advance the page before requesting. A failed request steps it
        // back (onError), so the next try asks for the same page again.
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                requestVideoListData();
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                page++;
                requestVideoListData();
            }
        });
    }

    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Besides showing the error footer, this switches load-more off until onRefresh turns it back
     * on.
     */
    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Stops further load-more requests until onRefresh enables them again.
     */
    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * Replaces the list with the default placeholder view and its message.
     */
    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    private void initTitleBar() {
        // The title depends on coursestype, so handleIntent must have run first: "1" shows the
        // video title, any other value the document title.
        ccwbCommonTitleBarTvTitle.setText(getResources().getString("1".equals(coursestype) ? R.string.str_videos : R.string.str_doc));
        findViewById(com.gallerix.y_15_self_check.R.id.iv_code).setVisibility(View.GONE);
        searchBox = (EditText) findViewById(R.id.ed_query);
        searchBox.setHint("请输入文件名称");
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a request; the text is not stored here,
                // since requestVideoListData reads the box again, untrimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editStr = searchBox.getText().toString().trim();
                    // 按下搜索后关闭虚拟键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search restarts at page 1 so the list is replaced rather than appended
                    // when results arrive.
                    page = 1;
                    requestVideoListData();
                    return true;
                }

                return false;
            }

        });
    }

    private void initView() {
        // Tag positions map to status values: position 0 means all, positions 1 to 3 are sent as
        // "1" to "3".
        List<String> list = Arrays.asList("全部", "学习中", "已完成", "未学习");
        flowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) LayoutInflater.from(StudyProgressListActivity.this)
                        .inflate(R.layout.video_keyword_item, flowLayout, false);
                tv.setText(str);
                return tv;
            }

        });
        // With at most one selected tag, the set holds zero or one index, so reading only its
        // first element is enough.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Deselecting the current tag leaves an empty set, which also means every status.
                if (selectPosSet.size() == 0) {
                    searchStatus = "";

                } else {
                    Iterator iterator = selectPosSet.iterator();
                    int value = (int) iterator.next();
                    if (value == 0) {
                        searchStatus = "";
                    } else {
                        searchStatus = String.valueOf(value);
                    }
                }
                page = 1;
                requestVideoListData();
            }
        });

        // Built once; mLists is shared with the adapter, so requestVideoListData only changes that
        // list and calls notifyDataSetChanged.
        if (mAdapter == null) {

            mAdapter = new CommonAdapter<StudyProgressListEntity.RowsBean>(mContext,
                    R.layout.video_list_item_layout, mLists) {

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, final StudyProgressListEntity.RowsBean bean, int position) {
                    ImageView imageView = holder.getView(R.id.img_icon);

                    // The play icon is shown only for video courses.
                    if (coursestype.equals("1")) {
                        holder.getView(R.id.img_play).setVisibility(View.VISIBLE);
                    }

                    // Falls back to a local drawable when the cover image fails to load.
                    RequestOptions options = new RequestOptions().error(R.drawable.picture_1);
                    Glide.with(StudyProgressListActivity.this)
                            .load(bean.getPageimg())
                            .apply(options)
                            .into(imageView);
                    holder.getView(R.id.play_count_img).setVisibility(View.GONE);
                    holder.getView(R.id.play_count_tv).setVisibility(View.GONE);
                    holder.getView(R.id.progress_circle_layout).setVisibility(View.GONE);


                    // Hides the whole date row when the course has no created time.
                    String created = bean.getCreated();
                    if (!TextUtils.isEmpty(created)) {
                        holder.setText(R.id.endtime_tv, bean.getCreated());
                    } else {
                        LinearLayout dateLayout = holder.getView(R.id.date_layout);
                        dateLayout.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tv_content, bean.getTitle());

                    LinearLayout durationView = holder.getView(R.id.video_duration_layout);
                    LinearLayout playCountLayout = holder.getView(R.id.play_count_layout);
                    // 视频类型 显示播放时长
                    if ("1".equals(coursestype)) {
                        durationView.setVisibility(View.VISIBLE);
                        // coursehourAll is treated as seconds, e.g. 3725 is shown as "01:02:05".
                        holder.setText(R.id.video_duration_tv, getFormatTimeString(bean.getCoursehourAll()));
                    } // 其他类型 隐藏时长和播放数量
                    else {
                        durationView.setVisibility(View.GONE);
                        playCountLayout.setVisibility(View.GONE);
                    }
                    // The course id and title are stored before any async step because the photo,
                    // upload and comparison steps read them later from fields.
                    holder.setOnClickListener(R.id.item_prefers_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickedCourseId = bean.getCourseid();
                            content = bean.getTitle();
                            // With security on, storage and camera permissions must be granted
                            // before the face photo; on denial nothing happens.
                            if (SystemConfig.NEED_SECURITY) {
                                checkpressmision(new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.CAMERA}, new PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        examTitle = bean.getTitle();
                                        takePhoto();
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermission) {

                                    }
                                });
                            } else toDetailActivity("");
                        }
                    });
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Starts with no data, so the spinner shows nothing until setData is called from
        // getCourseTypeDict.
        spinnerAdapter = new CourseTypeAdater(this);
        typeList.setAdapter(spinnerAdapter);

        typeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sends the spinner position as text, not the entry's dvalue; position 0 is the
                // all entry inserted in getCourseTypeDict and clears the filter.
                searchType = position > 0 ? String.valueOf(position) : "";
                requestVideoListData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Splits seconds into hours, minutes and seconds, writing the hour part only when nonzero,
     * e.g. 45 gives "00:45" and 36000 gives "10:00:00".
     */
    private String getFormatTimeString(int seconds) {
        int h = seconds / 3600;
        int m = (seconds - h * 3600) / 60;
        int s = seconds % 60;

        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            // Pads one-digit hours, e.g. 1 becomes "01".
            if (h > 0 && h < 10) {
                sb.append("0");
                sb.append(String.valueOf(h));
                sb.append(":");
            } else {
                sb.append(String.valueOf(h));
                sb.append(":");
            }
        }

        if (m < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(m));
        sb.append(":");

        if (s < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(s));

        return sb.toString();
    }

    /**
     * Hides the placeholder, restarts at page 1 and re-enables load-more that an end or error
     * state switched off.
     */
    @Override
    public void onRefresh() {
        llViewDefault.setVisibility(View.GONE);
        page = 1;
        requestVideoListData();
        mRecyclerView.setCanloadMore(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the default EventBus reloads page 1 on the main thread; the string's
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(String s) {
        page = 1;
        requestVideoListData();
    }

    /**
     * Builds the request from the current paging and filter fields plus the search box text and
     * sends it with GET. Only page 1 shows the swipe spinner, which onFinished hides again.
     */
    private void requestVideoListData() {
        if (page == 1) {
            showLoading();
        }
        RequestParams params = new RequestParams(SystemConfig.URL.STUDY_LIST);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("staffcard", String.valueOf(staffcard));
        params.addBodyParameter("coursestype", String.valueOf(coursestype));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("rows", String.valueOf(rows));
        params.addBodyParameter("progresstype", String.valueOf(searchStatus));
        params.addBodyParameter("title", searchBox.getText().toString());
        params.addBodyParameter("searchtype", searchType);
        LogUtil.e("url ", SystemConfig.URL.STUDY_LIST);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Steps page back so the next load-more asks for the same page again; page 1 is
                // left as is.
                if (page > 1) page--;
                onLoadMoreComplete();
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {

                LogUtil.e("result ", result);
                onLoadMoreComplete();

                llViewDefault.setVisibility(View.GONE);

                try {
                    // The body is re-read as UTF-8 before Gson maps it; a parse failure lands in
                    // the catch and shows a format-error toast.
                    StudyProgressListEntity baseEntity = new Gson().fromJson(new String(result.getBytes(), "UTF-8"), StudyProgressListEntity.class);
                    // An empty result shows the placeholder only on page 1; later pages just show
                    // the no-more-data toast.
                    if (baseEntity == null || baseEntity.getRows() == null || baseEntity.getRows().size() <= 0) {
                        if (page == 1) llViewDefault.setVisibility(View.VISIBLE);
                        Toast.makeText(StudyProgressListActivity.this, "没有更多数据了", Toast.LENGTH_LONG).show();
                    } else {
                        // Page 1 replaces the list; later pages append, e.g. page 2 adds rows 11
                        // to 20.
                        if (page == 1) mLists.clear();
                        mLists.addAll(baseEntity.getRows());
                        mAdapter.notifyDataSetChanged();
                        // A short page, e.g. 7 rows when rows is 10, means nothing follows it, so
                        // load-more is closed.
                        if (baseEntity.getRows().size() < rows) {
                            mRecyclerView.loadMoreEnd();
                            mRecyclerView.setCanloadMore(false);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(StudyProgressListActivity.this, "返回数据格式有误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onLoadMoreComplete();
            }

            @Override
            public void onFinished() {
                // Matches showLoading, which only ran for page 1.
                if (page == 1) hideLoading();
            }
        });

    }

    /**
     * Fetches the course-type dictionary for the spinner once; a non-empty typeData skips the
     * request.
     */
    private void getCourseTypeDict() {

        if (typeData != null && typeData.size() != 0) return;
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "COURSE_SEARCH_TYPE");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // The spinner is hidden whenever the dictionary cannot be loaded.
                typeList.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {

                try {
                    typeList.setVisibility(View.VISIBLE);
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean == null || dTypeBean.getListObject() == null || dTypeBean.getListObject().size() <= 0) {

                    } else {
                        typeData = dTypeBean.getListObject();
                        // Puts an all entry with an empty dvalue at the front, so spinner position
                        // 0 stands for no type filter.
                        CY_DtypeResult.ListObjectBean bean = new CY_DtypeResult.ListObjectBean();
                        bean.setDvalue("");
                        bean.setDname("全部");

                        typeData.add(0, bean);
                        spinnerAdapter.setData(typeData);

                        // Preselects the entry whose dvalue equals the searchType from the intent;
                        // index counts from the inserted first entry.
                        if (!TextUtils.isEmpty(searchType)) {
                            int index = 0;
                            for (CY_DtypeResult.ListObjectBean item : typeData) {
                                if (item != null && searchType.equals(item.getDvalue())) {
                                    typeList.setSelection(index);
                                    break;
                                }
                                index++;
                            }
                        }

                    }
                } catch (Exception e) {
                    // A parse failure hides the spinner as well.
                    typeList.setVisibility(View.GONE);
                    LogUtil.e("error", e.toString());
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
                typeList.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Spinner adapter over the dictionary entries; shows each entry's dname and reports zero items
     * until setData runs.
     */
    public class CourseTypeAdater extends BaseAdapter {
        private List<CY_DtypeResult.ListObjectBean> data;
        private Context mContext;

        public CourseTypeAdater(Context pContext) {
            this.mContext = pContext;
        }

        /**
         * Keeps the given list itself and refreshes the spinner.
         */
        public void setData(List<CY_DtypeResult.ListObjectBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView; a null entry keeps the
            // layout's default text.
            View view = LayoutInflater.from(mContext).inflate(R.layout.coursetype_list_item_layout, null, false);
            if (view != null && data.get(position) != null) {
                ((TextView) view.findViewById(R.id.coursetype_name_tv)).setText(data.get(position).getDname());
            }
            return view;
        }
    }

    /**
     * One dialog is shared by uploadPic and addComparison, which set its message before each show.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Sends the local photo as the multipart file_upload field. The response msg is taken as the
     * server-side image path and passed to addComparison; an empty msg ends the flow without any
     * message.
     */
    private void uploadPic(final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                // Only closes the dialog and shows a toast; the user must tap the course again to
                // retry.
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity == null || imageUploadEntity.getMsg().length() <= 0) {
                    } else {
                        String imgPath = imageUploadEntity.getMsg();
                        addComparison(path, imgPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }


            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks the server to compare the uploaded image with the staff member given by staffcard for
     * the tapped course. A true isTerminalExistFlag stores lastid and opens the course with the
     * local photo path; otherwise showFailureDialog shows the server's error text.
     */
    private void addComparison(final String path, final String imgPath) {
        String url = SystemConfig.URL.addcomparison;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在核对人员信息，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("idcard", staffcard);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("examid", clickedCourseId);
        params.addBodyParameter("examtitle", examTitle);
        params.addBodyParameter("lastid", "");
        params.addBodyParameter("capturetype", "0");
        params.addBodyParameter("imagepath", imgPath);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.cancel();
                LogUtil.e("HTTPERROR", ex.toString());
                showFailureDialog(getString(R.string.face_failure),ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    AddComparisonResponse response = JSONHelper.getObject(result, AddComparisonResponse.class);
                    progressDialog.cancel();
                    if (response != null) {
                        if (response.isTerminalExistFlag()) {
                            // lastId must be set before toDetailActivity, which copies it into the
                            // intent.
                            lastId = response.getLastid();
                            toDetailActivity(path);
                        } else {
                            showFailureDialog("校验失败",response.getErrMessage());
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    LogUtil.e("error", e.toString());
                }


            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Only one failure dialog is kept: any earlier one is dismissed first.
     */
    private void showFailureDialog(String title,String msg) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }

        String confirmStr = "确定";
        boolean cancelShow = false;
        // Falls back to a default face-check failure text when the server sends none.
        if (StringUtils.isEmpty(msg)) {
            msg = "人脸校验失败，请确保是本人学习";
        }
        // When the message says no stored image was found, the confirm button becomes a
        // maintenance action and a cancel button is shown.
        if (msg.contains("未查询到图像信息")){
            confirmStr = "去维护";
            cancelShow = true;
        }
        commonDialog = new CommonDialog(this, title, msg, cancelShow);
        // A final copy is needed because the anonymous listener below can only capture effectively
        // final locals.
        String finalConfirmStr = confirmStr;
        commonDialog.setConfirmOnclickListener(confirmStr, new CommonDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                commonDialog.dismiss();
                if (finalConfirmStr.equals("去维护")){
                    // EVN 6 only shows a toast; otherwise the record edit screen opens for the
                    // stored employee id when isEmployee() is true, and the staff list screen
                    // opens when it is false.
                    if (SystemConfig.EVN == 6){
                        Toast.makeText(StudyProgressListActivity.this, "商家未录入人脸照片", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent;
                        if (isEmployee()){
                            intent = new Intent(StudyProgressListActivity.this, CY_CYRYRecordUpdateActivity.class);
                            intent.putExtra("isAdd",false);
                            intent.putExtra("id",SystemUtils.getSharedPreferences(StudyProgressListActivity.this,"employeeid"));
                        } else {
                            intent = new Intent(StudyProgressListActivity.this, CY_CYRYListActivity.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });

        commonDialog.setCancelOnclickListener("取消", new CommonDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
}
