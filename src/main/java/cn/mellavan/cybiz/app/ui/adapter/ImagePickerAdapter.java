/*
 * Shows picked pictures in a grid of cells built in code. Positions below mData.size() are
 * pictures, and the one position after them is the "add" cell. Every cell holds both an ImageView
 * and a "+" TextView, and onBindViewHolder shows one of them by type. A click works out the type
 * from the current data, then calls either the add listener or the item listener with the
 * position. The public constructors all lead to the private one. The default is nine pictures with
 * adding allowed, and a fresh empty list when none is given.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (URLs or file paths) with an "add" cell after the last one while fewer
 * than maxImgCount are shown and adding is allowed. The picture list is kept by reference: the
 * screens change their own list and call notifyDataSetChanged.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * The two view types: pictures come first, the add cell is last.
     */
    private static final int ITEM_TYPE_IMAGE = 0;
    private static final int ITEM_TYPE_ADD = 1;

    private final Context mContext;
    /**
     * The cap only decides whether the add cell shows. A list longer than the cap is not trimmed,
     * e.g. 12 pictures with a cap of 9 all show, with no add cell.
     */
    private final int maxImgCount;
    /**
     * When false, the add cell never shows and the grid is read only.
     */
    private final boolean isAdd;
    private List<String> mData;
    private OnRecyclerViewItemClickListener listener;
    private OnAddPicClickListener addListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnAddPicClickListener {
        void onAddItemClick(View view, int position);
    }

    /**
     * Defaults to at most nine pictures with adding allowed.
     */
    public ImagePickerAdapter(Context context) {
        this(context, 9);
    }

    public ImagePickerAdapter(Context context, int maxImgCount) {
        this(context, maxImgCount, true);
    }

    /**
     * Starts from a new empty list; fill it through getImages() or setImages().
     */
    public ImagePickerAdapter(Context context, int maxImgCount, boolean isAdd) {
        this(context, new ArrayList<String>(), maxImgCount, isAdd);
    }

    public ImagePickerAdapter(Context context, List<String> data, int maxImgCount) {
        this(context, data, maxImgCount, true);
    }

    private ImagePickerAdapter(Context context, List<String> data, int maxImgCount, boolean isAdd) {
        this.mContext = context;
        this.mData = data;
        this.maxImgCount = maxImgCount;
        this.isAdd = isAdd;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnAddPicClickListener(OnAddPicClickListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Replaces the list reference and redraws everything.
     */
    public void setImages(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter renders, so changes made to it show after a notify call.
     */
    public List<String> getImages() {
        return mData;
    }

    /**
     * E.g. with a cap of 9 and 3 pictures, the add cell shows and getItemCount gives 4; with 9
     * pictures it gives 9.
     */
    private boolean showAddCell() {
        return isAdd && mData.size() < maxImgCount;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (showAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position == mData.size() can be the add type, since getItemCount adds at most one
        // cell past the list.
        return position < mData.size() ? ITEM_TYPE_IMAGE : ITEM_TYPE_ADD;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cell size and margin are in dp, e.g. 80 dp is 240 px at density 3.0.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(lp);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView add = new TextView(mContext);
        add.setText("+");
        add.setTextSize(32);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFFEEEEEE);
        // The "+" view lies over the image and is as large as it; binding hides one of the two, so
        // both must exist in every holder.
        cell.addView(add, new FrameLayout.LayoutParams(size, size));
        return new SelectedPicViewHolder(cell, image, add);
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        // Both visibilities are set on each bind because a holder keeps whatever state an earlier
        // bind left in it.
        if (getItemViewType(position) == ITEM_TYPE_ADD) {
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
        } else {
            holder.add.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.get(position)).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; NO_POSITION, during removal or a pending
                // layout, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The type is worked out again from the current list, so the listener matches what
                // the cell is now.
                if (getItemViewType(pos) == ITEM_TYPE_ADD) {
                    if (addListener != null) {
                        addListener.onAddItemClick(v, pos);
                    }
                } else if (listener != null) {
                    listener.onItemClick(v, pos);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;

        SelectedPicViewHolder(View itemView, ImageView image, TextView add) {
            super(itemView);
            this.image = image;
            this.add = add;
        }
    }
}
