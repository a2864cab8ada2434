/*
 * Hosts a cold-chain food list screen: a ViewPager of ColdChainFoodListFragment pages under a
 * MagicIndicator tab strip, plus a search box and a QR-scan button. onCreate binds views, reads
 * the "from" extra, and then builds the pager before the tab strip, because initTablayout binds
 * the indicator to the pager and selects its first item. Searches and scan results are not handed
 * to the fragments directly. They are posted on the default EventBus as MessageTripleEvent
 * objects, each carrying a distinct tag string as its first argument for its source.
 */
package cn.mellavan.module.cold_chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.Activity.FragmentStringAdapter;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.even.MessageTripleEvent;
import cn.mellavan.scbiz.app.ui.R;

import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class ColdChainListActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout includeBack;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView includeTitle;
    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.query_register_search_edt)
    EditText queryRegisterSearchEdt;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    private int page = 1;
    private String type = "1";
    /**
     * Tab titles, in the same order as the fragment types "1" to "4" that initViewPager adds;
     * getCount returns this array's length.
     */
    String[] tablist = new String[]{"待审核", "锁定", "解锁审核", "完成"};
    private String orgcode;
    private Context mContext;
    private List<Fragment> mFragments;
    /**
     * Copied from the launching intent's "from" extra and passed unchanged to every fragment; it
     * is null when the extra is absent.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_chain_list);
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
    }

    private void initView() {
        from = getIntent().getStringExtra("from");
    }

    private void initData(Bundle savedInstanceState) {
        // mContext must be set here, before initTablayout, because the navigator's title and
        // indicator callbacks read colours through it.
        mContext = this;
        getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        orgcode = SystemUtils.getSharedPreferences(ColdChainListActivity.this, "orgcode");
        includeTitle.setText("冷链食品追溯");
        initViewPager(SystemConfig.EVN);
        initTablayout();

    }

    /**
     * Builds the page list from the environment value: 1 gives four pages with types "1" to "4",
     * and any other value gives one page with type "0". Each fragment receives the search box's
     * text at the moment of this call, which is whatever the freshly inflated field holds; later
     * searches reach pages through EventBus instead.
     */
    public void initViewPager(int evn) {
        mFragments = new ArrayList<>();
        switch (evn) {
            case 1:
                mFragments.add(new ColdChainFoodListFragment("1", queryRegisterSearchEdt.getText().toString(), "", from));
                mFragments.add(new ColdChainFoodListFragment("2", queryRegisterSearchEdt.getText().toString(), "", from));
                mFragments.add(new ColdChainFoodListFragment("3", queryRegisterSearchEdt.getText().toString(), "", from));
                mFragments.add(new ColdChainFoodListFragment("4", queryRegisterSearchEdt.getText().toString(), "", from));
                break;
            default:
                mFragments.add(new ColdChainFoodListFragment("0", queryRegisterSearchEdt.getText().toString(), "", from));
                break;
        }
        viewPager.setAdapter(new FragmentStringAdapter(getSupportFragmentManager(), mFragments, null));
        // An offscreen limit equal to the page count keeps every page's fragment alive, so the
        // pager does not destroy pages the user swipes away from.
        viewPager.setOffscreenPageLimit(mFragments.size());

    }

    /**
     * Sets up the tab strip. Each tablist entry gets one colour-transition title, and tapping a
     * title selects that pager index. A rounded line, 30dp wide and 4dp high, in the theme colour
     * marks the selection. ViewPagerHelper.bind feeds pager scroll and selection events back to
     * the strip, so swiping moves the indicator.
     */
    private void initTablayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tablist.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tablist[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.theme_color));
                simplePagerTitleView.setTextSize(15);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed width set below rather than the width
                // of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.theme_color));
                return linePagerIndicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * One handler for three views, routed by id. Scan opens CaptureActivity for a result, search
     * posts the box text with an empty third argument, and back closes the screen.
     */
    @OnClick({ R.id.ccwb_common_title_bar_layout_left, R.id.search_btn,R.id.query_first_zxing_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.query_first_zxing_img:
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, CAPTURE_COMPANY);
                break;
            //搜索
            case R.id.search_btn:

                EventBus.getDefault().post(new MessageTripleEvent("冷链追溯input",queryRegisterSearchEdt.getText().toString(),""));
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }
    /**
     * Returns the text between the last "billno=" (skipping its 7 characters) and the first
     * "&billSecKey". For "x?billno=AB&billSecKey=k" the start is 2+7=9 and the end is 11, giving
     * "AB". The caller must first ensure the end is not before the start, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private HashMap<String,String> substring(String content){
        HashMap<String, String> zxing = new HashMap<>();
        String billno = content.substring(content.lastIndexOf("billno=")+7, content.indexOf("&billSecKey"));
        zxing.put("billno",billno);

        return zxing;
    }


    /**
     * Request code that links the scanner started in onViewClicked to the result handled in
     * onActivityResult.
     */
    public static final int CAPTURE_COMPANY = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored without any message.
        if (requestCode == CAPTURE_COMPANY && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns its decoded text under the "codedContent" extra. A null or
                // empty value falls through to the error toast.
                String content = data.getStringExtra("codedContent");
                Log.i("liyy", "扫码结果："+content);
                // The billno test runs first, so content holding both a bill number and "qrcode/" is
                // handled as a bill number.
                if(!TextUtils.isEmpty(content)&& content.contains("billno=")
                        && content.indexOf("&billSecKey") >= content.lastIndexOf("billno=")+7){
                    // The guard above rejects content that lacks "&billSecKey" (indexOf gives -1)
                    // or places it before the number, so substring cannot throw here. The event
                    // then reads the number back from the search box, so it carries the same text
                    // the user sees.
                    HashMap<String, String> zxing = substring(content);
                    queryRegisterSearchEdt.setText( zxing.get("billno"));
                    EventBus.getDefault().post(new MessageTripleEvent("冷链追溯一票通zxing",queryRegisterSearchEdt.getText().toString(),""));
                }else if(!TextUtils.isEmpty(content)&& content.contains("qrcode/") ){
                    // Keeps everything after the last "qrcode/" (7 characters), so "x/qrcode/AB12"
                    // gives "AB12".
                    String qrcode=content.substring(content.lastIndexOf("qrcode/")+7);
                    // Unlike the bill-number branch, this one posts the code from the local
                    // variable. Content ending in "qrcode/" still posts an empty code.
                    queryRegisterSearchEdt.setText(qrcode);
                    EventBus.getDefault().post(new MessageTripleEvent("冷链追溯溯源码qrcode",qrcode,""));
                }else{
                    // Shown for content that matches neither pattern. The raw content is appended,
                    // so a null result is displayed as "null".
                    Toast.makeText(mContext, "扫码异常，请重试 扫码结果："+content, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



}
