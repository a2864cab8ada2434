/*
 * Shows the detail of one cold-chain food item and lets the user move on to the check screen.
 * onCreate inflates the layout, binds views and runs initData. initData reads the launching
 * Intent's extras, sets which submit, lock and unlock sections are visible, and then calls
 * getDetail. getDetail parses the bundled JSON with fastjson, keeps its first entry in bean, and
 * passes it to loadDxata to fill the views and photo slots. Clicks fold or unfold three info
 * sections or start ColdChainCheckActivity with bean. Photo views call showPinch to open a
 * full-screen image, which back closes before it finishes the activity.
 */
package cn.mellavan.module.cold_chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Json2ListUtils;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.scbiz.app.ui.R;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * Implements PhotoView.ImagePinch so the four photo views can ask this activity to open the shared
 * full-screen pinch viewer.
 */
@SuppressLint("NonConstantResourceId")
public class ColdChainDetailActivity extends CustomActivity implements PhotoView.ImagePinch {

    @BindView(R.id.include_title)
    TextView includeTitle;
    @BindView(R.id.include_back)
    LinearLayout includeBack;
    @BindView(R.id.enter_info_more)
    TextView enterInfoMore;
    @BindView(R.id.food_info_more)
    TextView foodInfoMore;
    @BindView(R.id.purchase_info_more)
    TextView purchaseInfoMore;
    @BindView(R.id.enter_info_layout)
    LinearLayout enterInfoLayout;
    @BindView(R.id.food_info_layout)
    LinearLayout foodInfoLayout;
    @BindView(R.id.purchase_info_layout)
    LinearLayout purchaseInfoLayout;
    @BindView(R.id.coldchain_txm)
    TextView coldchainTxm;
    @BindView(R.id.coldchain_product_date)
    TextView coldchainProductDate;
    @BindView(R.id.coldchain_baozhiqi)
    TextView coldchainBaozhiqi;
    @BindView(R.id.coldchain_guige)
    TextView coldchainGuige;
    @BindView(R.id.coldchain_unit)
    TextView coldchainUnit;
    @BindView(R.id.coldchain_jinhuo_date)
    TextView coldchainJinhuoDate;
    @BindView(R.id.coldchain_jinhuo_nums)
    TextView coldchainJinhuoNums;
    @BindView(R.id.supplier_name)
    TextView supplierName;
    @BindView(R.id.supplier_charger)
    TextView supplierCharger;
    @BindView(R.id.supplier_phone)
    TextView supplierPhone;
    @BindView(R.id.supplier_regno)
    TextView supplierRegno;
    @BindView(R.id.purchaser_name)
    TextView purchaserName;
    @BindView(R.id.purchaser_charger)
    TextView purchaserCharger;
    @BindView(R.id.purchaser_phone)
    TextView purchaserPhone;
    @BindView(R.id.purchase_regno)
    TextView purchaseRegno;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.submit_layout)
    LinearLayout submitLayout;
    @BindView(R.id.coldchain_name)
    TextView coldchainName;
    @BindView(R.id.pinch)
    PinchImageView pinch;
    @BindView(R.id.photo1)
    PhotoView photo1;
    @BindView(R.id.photo2)
    PhotoView photo2;
    @BindView(R.id.photo3)
    PhotoView photo3;
    @BindView(R.id.photo4)
    PhotoView photo4;
    @BindView(R.id.lock_layout)
    LinearLayout lockLayout;
    @BindView(R.id.lock_person_tv)
    TextView lockPersonTv;
    @BindView(R.id.lock_org_tv)
    TextView lockOrgTv;
    @BindView(R.id.lock_date_tv)
    TextView lockDateTv;
    @BindView(R.id.lock_reason_tv)
    TextView lockReasonTv;
    @BindView(R.id.unlock_layout)
    LinearLayout unlockLayout;
    @BindView(R.id.unlock_person_tv)
    TextView unlockPersonTv;
    @BindView(R.id.unlock_org_tv)
    TextView unlockOrgTv;
    @BindView(R.id.unlock_date_tv)
    TextView unlockDateTv;
    @BindView(R.id.unlock_reason_tv)
    TextView unlockReasonTv;
    @BindView(R.id.unlock_picture_iv)
    ImageView unlockPictureIv;

    private Context mContext;
    private String accountid;
    /**
     * barcode, lotnumber and userid come from the Intent and go into the parameter map built in
     * getDetail; from, type and alltype drive section visibility.
     */
    private String lotnumber, barcode, userid, from, type;
    private String alltype;

    protected SharedPreferences sharedPreferences;
    /**
     * First list entry of the parsed detail, set in getDetail and sent to the check screen when
     * submit is clicked.
     */
    FoodDetailBean.ListObjectBean.ListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_chain_detail);
        // Must follow setContentView so the @BindView lookups find the inflated views before
        // initData touches them.
        ButterKnife.bind(this);

        initData();
    }

    protected void initData() {
        mContext = this;
        initTitle();

        // getStringExtra returns null for any extra the caller did not put.
        accountid = getIntent().getStringExtra("accountid");
        barcode = getIntent().getStringExtra("barcode");
        lotnumber = getIntent().getStringExtra("lotnumber");
        userid = getIntent().getStringExtra("userid");
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        alltype = getIntent().getStringExtra("alltype");


        // Back is wired by hand because the @OnClick list below covers only the three fold toggles
        // and submit.
        findViewById(R.id.include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        // alltype is read without a null check, and so is type once from matches, so callers must
        // supply both. When alltype is "0", nothing changes and the layout defaults stay.
        // Otherwise, for a from of "coldchain" after trimming, type picks the state. For example,
        // alltype "1", from " coldchain " and type "2" show the submit row labelled as an unlock
        // request and reveal lockLayout.
        if (!alltype.equals("0")) {
            if (from != null && from.trim().equals("coldchain")) {
                submitLayout.setVisibility(View.VISIBLE);

                if (type.equals("1")) {
                    submitBtn.setText("审      核");
                } else if (type.equals("2")) {
                    submitBtn.setText("申 请 解 锁");
                    lockLayout.setVisibility(View.VISIBLE);
                } else if (type.equals("3")) {
                    submitBtn.setText("审      核");
                    lockLayout.setVisibility(View.VISIBLE);
                    unlockLayout.setVisibility(View.VISIBLE);
                } else if (type.equals("4")) {
                    // For type "4", the submit row made visible above is hidden again, so it ends
                    // up gone.
                    submitLayout.setVisibility(View.GONE);
                }
            }
        }

        getDetail();
    }

    private void getDetail(){

        HashMap<String, String> params = new HashMap<>();
        params.put("barcode", barcode);
        params.put("lotnumber", lotnumber);
        params.put("userid", userid);

        // Detail data is read from a bundled JSON asset
        String fileName = "json/cold_chain_detail.json";
        // fastjson maps the asset text onto FoodDetailBean. Only list element 0 is used, so an
        // empty list throws IndexOutOfBoundsException.
        String result= Json2ListUtils.getJson(this,fileName);
        FoodDetailBean bean=JSONObject.parseObject(result,FoodDetailBean.class);
        this.bean = bean.getListObject().getList().get(0);
        loadDxata(this.bean);
    }

    /**
     * Copies the entry's fields into the text views. The lock and unlock sections are filled here,
     * but their visibility was already set by type in initData.
     */
    private void loadDxata(FoodDetailBean.ListObjectBean.ListBean list){

        coldchainName.setText(list.getMdsename());

        coldchainTxm.setText(list.getBarcode());
        coldchainProductDate.setText(list.getRegdate());
        coldchainBaozhiqi.setText(list.getSavedate());
        coldchainGuige.setText(list.getTypespf());
        coldchainUnit.setText(list.getUnit());
        coldchainJinhuoDate.setText(list.getBrand());
        coldchainJinhuoNums.setText(list.getProadd());

        supplierName.setText(list.getSupplyenter());
        supplierRegno.setText(list.getSupplyregno());

        purchaserName.setText(list.getEntername());
        purchaseRegno.setText(list.getRegno());

        // Each of the four photo slots is shown and initialised only when its attachment is
        // non-null; otherwise it keeps its layout visibility.
        if(list.getBus() != null){
            photo1.setVisibility(View.VISIBLE);
            photo1.initView(list.getBus());
        }
        if(list.getCustoms() != null){
            photo2.setVisibility(View.VISIBLE);
            photo2.initView(list.getCustoms());
        }
        if(list.getNcov() != null){
            photo3.setVisibility(View.VISIBLE);
            photo3.initView(list.getNcov());
        }
        if(list.getXdjl() != null){
            photo4.setVisibility(View.VISIBLE);
            photo4.initView(list.getXdjl());
        }

        if(list.getUnlockaudit() != null){
            unlockDateTv.setText(list.getUnlockaudit().getUnlocktime());
            unlockPersonTv.setText(list.getUnlockaudit().getUnlockperson());
            unlockOrgTv.setText(list.getUnlockaudit().getApplicantorganization());
            unlockReasonTv.setText(list.getUnlockaudit().getUnlockreason());
            // The picture URL is the SystemConfig.HTTP0 prefix joined with the path as converted
            // by StringTool.transPicpath.
            Glide.with(this).load(SystemConfig.HTTP0 + StringTool.transPicpath(list.getUnlockaudit().getUnlockpicture())).into(unlockPictureIv);
        }
        // Lock details are filled only when the entry carries a locking record; otherwise those
        // text views keep their layout text.
        if(list.getLocking() != null){
            lockDateTv.setText(list.getLocking().getReviewertime());
            lockOrgTv.setText(list.getLocking().getAuditorganization());
            lockPersonTv.setText(list.getLocking().getReviewer());
            lockReasonTv.setText(list.getLocking().getAuditreasons());
        }


    }

    private void initTitle() {
        includeTitle.setText("食品资质信息");
    }

    /**
     * Back first closes the full-screen viewer if it is open; only a second back finishes the
     * activity.
     */
    private void exit() {
        if (pinch.getVisibility() == View.VISIBLE) {
            pinch.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Each "more" toggle flips its section and swaps the label between "查看更多" (view more) and "收起"
     * (collapse). isShown is true only when the view and all its ancestors are visible, so a
     * section inside a hidden parent counts as hidden and the next click shows it.
     */
    @OnClick({R.id.enter_info_more, R.id.food_info_more, R.id.purchase_info_more, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_info_more:
                if (enterInfoLayout.isShown()) {
                    enterInfoLayout.setVisibility(View.GONE);
                    enterInfoMore.setText("查看更多");
                } else {
                    enterInfoLayout.setVisibility(View.VISIBLE);
                    enterInfoMore.setText("收起");
                }
                break;
            case R.id.food_info_more:
                if (foodInfoLayout.isShown()) {
                    foodInfoLayout.setVisibility(View.GONE);
                    foodInfoMore.setText("查看更多");
                } else {
                    foodInfoLayout.setVisibility(View.VISIBLE);
                    foodInfoMore.setText("收起");
                }
                break;
            case R.id.purchase_info_more:
                if (purchaseInfoLayout.isShown()) {
                    purchaseInfoLayout.setVisibility(View.GONE);
                    purchaseInfoMore.setText("查看更多");
                } else {
                    purchaseInfoLayout.setVisibility(View.VISIBLE);
                    purchaseInfoMore.setText("收起");
                }
                break;
            case R.id.submit_btn:
                Intent intent = new Intent(mContext, ColdChainCheckActivity.class);
                intent.putExtra("accountid", accountid);
                intent.putExtra("type", type);
                // putExtra with bean compiles only because ListBean is Serializable or Parcelable.
                // The check screen receives this entry together with accountid and type.
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called back from a photo view with an image URL. It reveals the pinch overlay and has Glide
     * load the image into it; exit hides the overlay again.
     */
    @Override
    public void showPinch(String url) {
        pinch.setVisibility(View.VISIBLE);
        pinch.canScrollHorizontally(0);
        Glide.with(this).load(url).into(pinch);
    }
}
