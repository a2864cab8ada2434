/*
 * Builds each cell in code as a square ImageView and loads its picture with Glide. Clicks and long
 * presses go to one optional listener, which gets the adapter position as it stands at the time of
 * the gesture rather than the position at bind time. Callers change the list they passed in and
 * must notify the adapter themselves.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows stored pictures (URLs or file paths), one cell each, and reports a tap or a long press on
 * a picture by its position. The list is kept by reference.
 */
public class CY_ZJitemAdapter extends RecyclerView.Adapter<CY_ZJitemAdapter.ZjViewHolder> {

    private final Context context;
    private final List<String> list;
    /**
     * The listener is optional; without it, taps do nothing and long presses are not consumed.
     */
    private OnCYZjClickListener onCYZjClickListener;

    public interface OnCYZjClickListener {
        void onZjClick(int position);

        void onLongZJClick(int position);
    }

    public CY_ZJitemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnCYZjClickListener(OnCYZjClickListener onCYZjClickListener) {
        this.onCYZjClickListener = onCYZjClickListener;
    }

    @Override
    public ZjViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts dp to pixels, e.g. at density 2.0 the cell is 160 px square with 8 px margins.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(lp);
        return new ZjViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ZjViewHolder holder, int position) {
        // Glide loads into the recycled ImageView, replacing the picture of whatever it showed
        // before.
        Glide.with(context).load(list.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION, which occurs while the item is being removed or a layout is
                // pending, is skipped so no stale index is reported.
                if (onCYZjClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCYZjClickListener.onZjClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCYZjClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCYZjClickListener.onLongZJClick(holder.getAdapterPosition());
                    // Returning true consumes the long press, so no ordinary click follows it;
                    // false lets normal handling go on.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ZjViewHolder extends RecyclerView.ViewHolder {
        ZjViewHolder(View itemView) {
            super(itemView);
        }
    }
}
