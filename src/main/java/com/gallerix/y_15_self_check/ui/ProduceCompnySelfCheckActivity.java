package com.gallerix.y_15_self_check.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gallerix.y_15_self_check.R;
import com.gallerix.y_15_self_check.adapter.SCQYZCExpandbleAdapter;
import com.gallerix.y_15_self_check.bean.SCQYZCBean;
import com.gallerix.y_19_exam_control.ImagBigActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;

/**
 * 食品生产企业自查表. Started by SelfCheckListActivity with the extras objectbean (the record, or for a
 * new one the enterprise prefilled from the session), fsuserid, tiaojian and userkey. In "add" mode
 * the enterprise answers the 28 items (是/否), gives the failure count, measures, checker, deadline and one
 * photo (watermarked and uploaded), and submits to ADD_SELF_CHECK; in "check" mode the stored record
 * is shown read-only. The watermarked photos taken here show in a grid; a tap shows one full screen.
 * The form itself is SelfCheckFormActivity.
 */
public class ProduceCompnySelfCheckActivity extends SelfCheckFormActivity<SCQYZCBean, SCQYZCExpandbleAdapter> {

    private static final int ITEM_COUNT = 28;

    private RecyclerView mRecyclerView;
    private CommonAdapter<String> mImgAdapter;
    private List<String> mAddImgPath = new ArrayList<String>();

    @Override
    protected String formTitle() {
        return "食品生产企业自查表";
    }

    @Override
    protected int headerArray() {
        return R.array.foodproducehead_array;
    }

    @Override
    protected int itemArray() {
        return R.array.foodproduce_items_array;
    }

    @Override
    protected int[][] itemGroups() {
        return new int[][]{{0, 2}, {3, 9}, {10, 15}, {16, 27}};
    }

    @Override
    protected int itemCount() {
        return ITEM_COUNT;
    }

    @Override
    protected SCQYZCBean newItem(int i, String content) {
        return new SCQYZCBean((i + 1) + "", content, false, false);
    }

    @Override
    protected SCQYZCExpandbleAdapter newAdapter() {
        return new SCQYZCExpandbleAdapter(headerStrings, map, this, firstRadioGroup_type, null, bufuhex_edt, tiaojian);
    }

    @Override
    protected String selfCheckResult() {
        return adapter.getselfCheckResult();
    }

    @Override
    protected void setPhotoView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mImgAdapter = new CommonAdapter<String>(mContext, R.layout.food_cy_img, mAddImgPath) {
            @Override
            protected void convert(ViewHolder holder, final String str, int position) {
                ImageView imageView = holder.getView(R.id.img_add);
                Picasso.with(mContext).load(new File(str)).placeholder(R.drawable.upload_icon).into(imageView);
                holder.setOnClickListener(R.id.img_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImagBigActivity.class);
                        intent.putExtra("imgPath", str);
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mImgAdapter);
    }

    @Override
    protected void onPhotoStamped(File file) {
        if (file.exists()) {
            mAddImgPath.add(file.getAbsolutePath());
            mImgAdapter.notifyDataSetChanged();
        }
    }
}
