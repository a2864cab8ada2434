package cn.mellavan.bright_kitchen.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView adapter over a list and one row layout; subclasses fill each row in setViews.
 * The list is kept by reference: the caller removes an entry from it and then calls removeItem.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<BaseCommonAdapter<T>.MyViewHolder> {

    protected List<T> mDataList;
    protected int mItemLayoutId;

    public BaseCommonAdapter(List<T> list, int layoutId) {
        this.mDataList = list;
        this.mItemLayoutId = layoutId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setViews(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Tells the view that the entry at position is gone (its callers remove it from the list they share
     * with this adapter) and rebinds every row, so the positions the rows captured stay right.
     */
    public void removeItem(int position) {
        notifyDataSetChanged();
    }

    public abstract void setViews(MyViewHolder holder, int position);

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }

        /**
         * Loads a picture from a URL or a file path.
         */
        public void setImage(int id, String path) {
            Glide.with(itemView.getContext()).load(path).into((ImageView) getView(id));
        }

        public RecyclerView getRecyclerView(int id) {
            return (RecyclerView) getView(id);
        }

        public void setItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        public void setItemLongClickListener(View.OnLongClickListener listener) {
            itemView.setOnLongClickListener(listener);
        }
    }
}
