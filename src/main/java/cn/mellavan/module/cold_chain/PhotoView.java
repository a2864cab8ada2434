/*
 * Shows one licence-style record as a header plus a three-column image grid, built when initView
 * is called rather than in the constructors. Each of the four constructors stores the Context and
 * casts it to ImagePinch, so the hosting Context must implement that interface or construction
 * throws ClassCastException. initView inflates the layout, fills the name, the number and a date
 * line whose label depends on the type, turns the comma-separated picpath into full image URLs,
 * and binds them through a CommonAdapter that loads each one with Glide. Tapping a cell hands that
 * cell's URL back to the host through showPinch.
 */
package cn.mellavan.module.cold_chain;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.util.SpacesItemDecoration;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class PhotoView extends LinearLayout {

    CommonAdapter mAdapter;
    private TextView photoNoTv;
    private TextView photoDateTv;
    private TextView photoNameTv;
    private String photoNo;
    private String photoDate;
    private ArrayList<String> imageUrl;
    private RecyclerView recyclerview;
    /**
     * Same object as mContext, held under the callback type; the cast in each constructor is what
     * ties this view to its host.
     */
    private ImagePinch imagePinch;
    public PhotoView(Context context) {
        super(context);
        mContext = context;
        imagePinch = (ImagePinch) context;
    }

    private Context mContext;
    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        imagePinch = (ImagePinch) context;
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        imagePinch = (ImagePinch) context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        imagePinch = (ImagePinch) context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Implemented by the hosting Context; showPinch receives the full URL built by
     * getServerImgPath, not the raw picpath entry.
     */
    public interface ImagePinch{
        void showPinch(String imgPath);
    }

    /**
     * Must run once after construction, since every view field below stays null until it does; a
     * second call would inflate the layout again beside the first and add a second item
     * decoration.
     */
    public void initView(FoodDetailBean.ListObjectBean.ListBean.BusBean bean){
        inflate(mContext, R.layout.coldchain_item_photo, this);
        photoNameTv = (TextView) findViewById(R.id.photo_name_tv);
        photoNoTv = (TextView) findViewById(R.id.photo_no_tv);
        photoDateTv = (TextView) findViewById(R.id.photo_date_tv);
        recyclerview = (RecyclerView) findViewById(com.gallerix.y_15_self_check.R.id.recycler_view);
        photoNameTv.setText(bean.getLicname());
        photoNoTv.setText("编号："+bean.getLicno());
        // Only lictype values 10, 8, 7 and 9 set the date line, each with its own label in front
        // of licexpiry; any other value leaves the text as the layout defines it.
        if (bean.getLictype().equals("10")) {
            photoDateTv.setText("消毒时间："+bean.getLicexpiry());
        }else if (bean.getLictype().equals("8")){//出具日期
            photoDateTv.setText("出具日期："+bean.getLicexpiry());
        }else if (bean.getLictype().equals("7")){
            photoDateTv.setText("进口日期："+bean.getLicexpiry());
        }else if (bean.getLictype().equals("9")){//合格证入境日期
            photoDateTv.setText("入境日期："+bean.getLicexpiry());
        }

       initRecycleView(getPhotosArray(bean.getPicpath()));
        Log.i("PhotoView",getPhotosArray(bean.getPicpath()).toString());
    }

    /**
     * Null picpath gives an empty list. An empty picpath gives one empty entry, because split
     * returns [""], and that entry is skipped. Trailing commas are dropped by split, and an empty
     * entry between two commas is kept by split but skipped here.
     */
    private ArrayList<String> getPhotosArray(String picpath) {
        ArrayList<String> urls = new ArrayList<String>();

        String[] usl = new String[0];
        if (picpath != null) {
            usl = picpath.split(",");
        }

        for (String s : usl) {
            if (s.isEmpty()) {
                continue;
            }
            // Each kept entry goes through getServerImgPath, so an entry shorter than eight
            // characters throws and aborts the whole list.
            urls.add(getServerImgPath(s));
        }
        return urls;
    }

    /**
     * Builds the URL from the fixed base, then the first six characters as one folder, characters
     * six and seven as a second folder, then the full name; for example abcdefghij.jpg becomes
     * .../abcdef/gh/abcdefghij.jpg.
     */
    public String getServerImgPath(String imgPath) {
        return "https://images.example/upload/licpic/" + imgPath.substring(0, 6) + "/" + imgPath.substring(6, 8) + "/"
                + imgPath;
    }

    private void initRecycleView(ArrayList<String> imageUrl) {
        // Three columns, so seven images are laid out in rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(manager);
        // Both spacing arguments are 2dp converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(mContext, 2), UIUtil.dip2px(mContext, 2),mContext));
        // initAdapter assigns mAdapter, so it has to run before setAdapter reads the field.
        initAdapter(imageUrl);
        recyclerview.setAdapter(mAdapter);
    }

    private void initAdapter(ArrayList<String> photolist) {
        mAdapter = new CommonAdapter<String>(mContext, R.layout.coldchain_item_food_photo, photolist) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView imageView = holder.getView(R.id.iv_image);
                Glide.with(mContext).load(s).into(imageView);
                // The shared item layout also carries a title and a count; both are hidden so that
                // only the image shows.
                holder.setVisible(R.id.tv_title, false);
                holder.setVisible(R.id.tv_stream_num, false);
                holder.setOnClickListener(R.id.iv_image, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePinch.showPinch(s);
                    }
                });
            }
        };
    }
}
