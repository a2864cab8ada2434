/*
 * Lets the user fill in, submit and later review one licence application kept on the server.
 * onCreate sets up the spinners and a three-level organisation picker, then loadApplication fills
 * the form from the stored application and shows the reason or the licence according to its state.
 * As the user chooses an organisation in onItemClick, requestOrg loads that organisation's
 * children into the next level, and orgCodes and orgNames hold the current choice. Photos pass
 * through pickImage, onActivityResult and upload, which stores each returned server name in
 * pictures; the signature comes back from another activity already as a name. submit checks the
 * form, posts every field and reloads the application when the reply's flag is set.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.common.entity.OrgEntity;
import cn.mellavan.cybiz.app.ui.adapter.OrgAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * The electronic licence of a small business (三小): the application form (holder, sex, ID number,
 * phone, address, office, validity, kinds of business, ID photos, portrait, signature) and, once
 * the office has decided, the issued licence or the reason for refusing it.
 */
public class SxApplyActivity extends CustomActivity implements OrgAdapter.OnItemClickListener {
    /** The user's application and its state, and the submit (server base + name, as every URL). */
    private static final String SX_APPLY_INFO = SystemConfig.SERVER + "SX_APPLY_INFO";
    private static final String SX_APPLY = SystemConfig.SERVER + "SX_APPLY";
    /**
     * Order must match the sex spinner: submit sends SEXES[position], and loadApplication selects
     * position 1 only for "女" and 0 for anything else.
     */
    private static final String[] SEXES = {"男", "女"};
    /**
     * Parallel to the "1年", "2年", "3年" labels set in onCreate, so spinner position 1 is sent as
     * years "2".
     */
    private static final String[] YEARS = {"1", "2", "3"};

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.sx_org)
    TextView orgTv;
    @BindView(R.id.sx_name)
    EditText sx_name;
    @BindView(R.id.sx_addr)
    EditText sx_addr;
    @BindView(R.id.sx_phone)
    EditText sx_phone;
    @BindView(R.id.sx_sfz)
    EditText sx_sfz;
    @BindView(R.id.sx_end)
    TextView sx_end;
    @BindView(R.id.sx_start)
    TextView sx_start;
    @BindView(R.id.sx_yxq)
    Spinner sx_yxq;
    @BindView(R.id.sx_sex)
    Spinner sx_sex;
    @BindView(R.id.sx_xs)
    CheckBox sx_xs;
    @BindView(R.id.sx_zs)
    CheckBox sx_zs;
    @BindView(R.id.sfzzm_iv)
    ImageView sfzzm_iv;
    @BindView(R.id.sfzfm_iv)
    ImageView sfzfm_iv;
    @BindView(R.id.zpz_iv)
    ImageView zpz_iv;
    @BindView(R.id.grqm_iv)
    ImageView grqm_iv;
    @BindView(R.id.sx_apply)
    Button sx_apply;
    @BindView(R.id.filter_floating_layout)
    RelativeLayout filterFloatingLayout;
    @BindView(R.id.area_filter_layout)
    LinearLayout areaFilterLayout;
    @BindView(R.id.filter_tab_layout)
    TabLayout filterTabLayout;
    @BindView(R.id.area_filter_result)
    LinearLayout areaFilterResult;
    @BindView(R.id.area_filter_list)
    RecyclerView areaFilterList;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.layout_reason)
    LinearLayout layout_reason;
    @BindView(R.id.sx_reason)
    TextView sx_reason;
    @BindView(R.id.layout_dzzz)
    LinearLayout layout_dzzz;
    @BindView(R.id.dzzz_iv)
    ImageView dzzz_iv;

    /**
     * Shows one level's list at a time and is told the chosen names so it can mark them.
     */
    private OrgAdapter orgAdapter;
    /**
     * Three lists, one per picker tab and level, indexed like the tabs; each is replaced whole
     * when requestOrg answers for its level.
     */
    private final List<List<OrgEntity>> levels = new ArrayList<>();
    /**
     * Chosen code per level (0 top, 2 deepest); entries below the last choice are null, and submit
     * requires index 0.
     */
    private final String[] orgCodes = new String[3];
    /**
     * Chosen names per level, joined with "-" for the label; loadApplication does not fill these.
     */
    private final String[] orgNames = new String[3];
    /** Uploaded file names of the ID front, ID back, portrait and signature. */
    private final String[] pictures = {"", "", "", ""};
    /**
     * Slot (0 ID front, 1 ID back, 2 portrait) of the running image pick, kept here because the
     * selector result carries only file paths.
     */
    private int picking;
    /**
     * Full URL of the issued licence picture, or null when the application has none, which makes
     * the licence image ignore taps.
     */
    private String licencePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sx_apply);
        ButterKnife.bind(this);
        mCcwbCommonTitleBarTvTitle.setText("电子证照");
        sx_sex.setAdapter(new android.widget.ArrayAdapter<>(this, R.layout.ai_item_spinner, SEXES));
        sx_yxq.setAdapter(new android.widget.ArrayAdapter<>(this, R.layout.ai_item_spinner, new String[]{"1年", "2年", "3年"}));
        // The start date defaults to today as yyyy-MM-dd, and loadApplication overwrites it when
        // an application exists.
        sx_start.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The three level lists must exist before the tab listener or onItemClick can index them.
        for (int i = 0; i < 3; i++) {
            levels.add(new ArrayList<OrgEntity>());
        }
        areaFilterList.setLayoutManager(new LinearLayoutManager(this));
        orgAdapter = new OrgAdapter(this);
        orgAdapter.setListener(this);
        areaFilterList.setAdapter(orgAdapter);
        filterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs only swaps which loaded list is shown; it loads nothing.
                orgAdapter.setData(levels.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs last, after the views and spinners it fills are ready.
        loadApplication();
    }

    /**
     * Handles clicks on the views below by id; ids not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.sx_org:
                filterFloatingLayout.setVisibility(View.VISIBLE);
                // An empty orgcode requests the top level, which goes into level 0.
                requestOrg("", 0);
                break;
            // Tapping the dim backdrop or the confirm text only hides the picker; the choices made
            // so far stay in orgCodes and orgNames.
            case R.id.filter_floating_layout:
            case R.id.sure_tv:
                filterFloatingLayout.setVisibility(View.GONE);
                break;
            case R.id.sx_start:
                UIHelper.showDatePicerDialog(this, sx_start);
                break;
            case R.id.sx_end:
                UIHelper.showDatePicerDialog(this, sx_end);
                break;
            case R.id.sfzzm_iv:
                pickImage(0);
                break;
            case R.id.sfzfm_iv:
                pickImage(1);
                break;
            case R.id.zpz_iv:
                pickImage(2);
                break;
            case R.id.grqm_iv:
                // Request 300 comes back in onActivityResult with result code 200 and the
                // signature's name in the "pic" extra.
                startActivityForResult(new Intent(this, CommitmentHandWriteActivity.class), 300);
                break;
            case R.id.dzzz_iv:
                if (!TextUtils.isEmpty(licencePic)) {
                    List<String> pics = new ArrayList<>();
                    pics.add(licencePic);
                    ImageUtil.enlargeImage(this, getLayoutInflater().inflate(R.layout.popupitem, null, false), pics, 0);
                }
                break;
            case R.id.sx_apply:
                submit();
                break;
        }
    }

    @Override
    public void onItemClick(OrgEntity area) {
        // The level is the list the tapped org was loaded into, held within 0..2 for the array
        // indexes.
        int level = Math.min(Math.max(levelOf(area), 0), 2);
        orgCodes[level] = area.getOrgcode();
        orgNames[level] = area.getOrgname();
        // A new choice at one level clears every deeper one, e.g. a new level-0 choice empties
        // levels 1 and 2 so no stale child code is submitted.
        for (int i = level + 1; i < 3; i++) {
            orgCodes[i] = null;
            orgNames[i] = null;
        }
        StringBuilder label = new StringBuilder();
        // Joins the non-empty names in level order, e.g. names A, B and null give the label "A-B".
        for (String name : orgNames) {
            if (!TextUtils.isEmpty(name)) {
                label.append(label.length() > 0 ? "-" : "").append(name);
            }
        }
        orgTv.setText(label.toString());
        orgAdapter.setOrgNameOne(orgNames[0]);
        orgAdapter.setOrgNameTwo(orgNames[1]);
        orgAdapter.setOrgNameThree(orgNames[2]);
        orgAdapter.notifyDataSetChanged();
        // A choice at level 0 or 1 loads its children into the next level; level 2 is the deepest
        // and loads nothing.
        if (level < 2) {
            requestOrg(area.getOrgcode(), level + 1);
        }
    }

    /** The tab an org belongs to: the level of the list it was loaded into. */
    private int levelOf(OrgEntity area) {
        for (int i = 0; i < 3; i++) {
            if (levels.get(i).contains(area)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Fetches the children of orgCode and shows them as the given level's list, switching to that
     * tab.
     */
    private void requestOrg(String orgCode, final int level) {
        RequestParams params = new RequestParams(SystemConfig.URL.GET_ORG_LIST_URL);
        params.addBodyParameter("orgcode", orgCode);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<OrgEntity> list = new Gson().fromJson(result, new TypeToken<List<OrgEntity>>() {
                }.getType());
                // Replaces the level's old list, and a null parse result leaves it empty.
                levels.get(level).clear();
                if (list != null) {
                    levels.get(level).addAll(list);
                }
                TabLayout.Tab tab = filterTabLayout.getTabAt(level);
                if (tab != null) {
                    tab.select();
                }
                // Set directly as well, because select() on a tab that is already selected does
                // not reach onTabSelected, whose reselect handler does nothing.
                orgAdapter.setData(levels.get(level));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SxApplyActivity.this, "获取机构列表失败", Toast.LENGTH_SHORT).show();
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
     * Asks for the camera permission first; when it is denied nothing happens.
     */
    private void pickImage(final int slot) {
        checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                // Saved before starting the selector so onActivityResult knows which slot the
                // chosen picture fills.
                picking = slot;
                Intent intent = new Intent(SxApplyActivity.this, MultiImageSelector7Activity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
                startActivityForResult(intent, 200);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the image selector; only a confirmed result with at least one path is
        // used, and only the first path.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                // The reduced copy is saved under a name made from the time to the second, in the
                // app's file folder, and that copy is what gets uploaded.
                String small = SystemConfig.AndroidConfig.FILERESOURCES + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                // The picked image is loaded reduced, passing 480 and 800, before it is saved and
                // sent.
                Bitmap bm = ImageUtil.getSmallBitmap(paths.get(0), 480, 800);
                ImageUtil.savaImage(this, bm, small);
                upload(small, picking);
            }
        } else if (requestCode == 300 && resultCode == 200 && data != null) {
            // The returned value is stored as the signature's server name and shown from
            // SystemConfig.HTTP0 plus it, with no upload here.
            pictures[3] = data.getStringExtra("pic");
            x.image().bind(grqm_iv, SystemConfig.HTTP0 + pictures[3], options);
        }
    }

    /**
     * Sends one local file as multipart "file_upload" and, on success, records the server's name
     * for it in pictures[slot].
     */
    private void upload(final String path, final int slot) {
        RequestParams params = new RequestParams(SystemConfig.URL.webuploader);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImageUploadEntity entity = JSONHelper.getObject(result, ImageUploadEntity.class);
                // The reply's msg is taken as the stored file name; when it is missing or empty
                // the slot keeps its old name and no preview is shown.
                if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                    pictures[slot] = entity.getMsg();
                    // Indexed by slot, so only slots 0 to 2 have a view here, matching pickImage.
                    ImageView[] views = {sfzzm_iv, sfzfm_iv, zpz_iv};
                    // The preview is drawn from the local file, not fetched back from the server.
                    x.image().bind(views[slot], new File(path).toURI().toString(), options);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SxApplyActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Shows the stored application: pending, issued (licence picture and validity) or refused (reason). */
    private void loadApplication() {
        RequestParams params = new RequestParams(SX_APPLY_INFO);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                JsonObject answer = new JsonParser().parse(result).getAsJsonObject();
                // When the reply has no listObject object, the form keeps its defaults.
                if (!answer.has("listObject") || !answer.get("listObject").isJsonObject()) {
                    return;
                }
                JsonObject application = answer.getAsJsonObject("listObject");
                sx_name.setText(text(application, "name"));
                sx_sfz.setText(text(application, "sfz"));
                sx_phone.setText(text(application, "phone"));
                sx_addr.setText(text(application, "addr"));
                orgTv.setText(text(application, "orgname"));
                // Restoring the codes lets submit pass the organisation check without the user
                // picking again.
                orgCodes[0] = text(application, "regaddrdl");
                orgCodes[1] = text(application, "regaddrzl");
                orgCodes[2] = text(application, "regaddrxl");
                pictures[0] = text(application, "sfzzm");
                pictures[1] = text(application, "sfzfm");
                pictures[2] = text(application, "zpz");
                pictures[3] = text(application, "grqm");
                sx_start.setText(text(application, "startdate"));
                sx_end.setText(text(application, "enddate"));
                sx_sex.setSelection("女".equals(text(application, "sex")) ? 1 : 0);
                // managetype is a list such as "1,2,": "1" ticks the first kind and "2" the
                // second.
                sx_xs.setChecked(text(application, "managetype").contains("1"));
                sx_zs.setChecked(text(application, "managetype").contains("2"));
                String state = text(application, "state");
                // State "2" shows the reason and "1" shows the licence; any other state hides
                // both.
                layout_reason.setVisibility("2".equals(state) ? View.VISIBLE : View.GONE);
                sx_reason.setText(text(application, "reason"));
                layout_dzzz.setVisibility("1".equals(state) ? View.VISIBLE : View.GONE);
                // An empty licencepic leaves licencePic null, so the image is neither loaded nor
                // enlargeable.
                licencePic = text(application, "licencepic").isEmpty() ? null : SystemConfig.HTTP0 + text(application, "licencepic");
                if (licencePic != null) {
                    x.image().bind(dzzz_iv, licencePic, options);
                }
                // The button label follows the state: "0" one label, "1" another, and any other
                // value, including none, the submit label.
                sx_apply.setText("0".equals(state) ? "审核中" : "1".equals(state) ? "重新申请" : "提交申请");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SxApplyActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
     * Missing keys and JSON nulls read as "", so callers can use contains, equals and isEmpty on
     * the result without null checks.
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void submit() {
        String name = sx_name.getText().toString().trim();
        String sfz = sx_sfz.getText().toString().trim();
        String phone = sx_phone.getText().toString().trim();
        String addr = sx_addr.getText().toString().trim();
        // Checks run in order and only the first failure is shown; the ID number must be exactly
        // 18 characters and the phone 11.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (sfz.length() != 18) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(addr)) {
            Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orgCodes[0])) {
            Toast.makeText(this, "请选择所属机构", Toast.LENGTH_SHORT).show();
        } else if (!sx_xs.isChecked() && !sx_zs.isChecked()) {
            Toast.makeText(this, "请选择经营类别", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams(SX_APPLY);
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("name", name);
            // Spinner positions index SEXES and YEARS directly, so both arrays must stay in the
            // spinners' order.
            params.addBodyParameter("sex", SEXES[sx_sex.getSelectedItemPosition()]);
            params.addBodyParameter("sfz", sfz);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("addr", addr);
            params.addBodyParameter("orgname", orgTv.getText().toString());
            params.addBodyParameter("regaddrdl", orgCodes[0]);
            // Levels not chosen are sent as empty strings, not null.
            params.addBodyParameter("regaddrzl", orgCodes[1] == null ? "" : orgCodes[1]);
            params.addBodyParameter("regaddrxl", orgCodes[2] == null ? "" : orgCodes[2]);
            params.addBodyParameter("startdate", sx_start.getText().toString());
            params.addBodyParameter("enddate", sx_end.getText().toString());
            params.addBodyParameter("years", YEARS[sx_yxq.getSelectedItemPosition()]);
            // Each ticked kind adds its digit and a comma, e.g. both ticked give "1,2," and only
            // the second gives "2,".
            params.addBodyParameter("managetype", (sx_xs.isChecked() ? "1," : "") + (sx_zs.isChecked() ? "2," : ""));
            // Slots never filled are sent as the empty strings pictures starts with.
            params.addBodyParameter("sfzzm", pictures[0]);
            params.addBodyParameter("sfzfm", pictures[1]);
            params.addBodyParameter("zpz", pictures[2]);
            params.addBodyParameter("grqm", pictures[3]);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                    if (entity != null) {
                        // The server's message is shown whatever the outcome; the form is reloaded
                        // only when isTerminalExistFlag is true.
                        Toast.makeText(SxApplyActivity.this, entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                        if (entity.isTerminalExistFlag()) {
                            loadApplication();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(SxApplyActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
