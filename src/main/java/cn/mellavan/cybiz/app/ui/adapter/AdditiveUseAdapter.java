/*
 * Shows additive-use records as RecyclerView rows built from the item_wastedisposal layout. Each
 * row shows the name, the user, the quantity in grams and the first ten characters of the
 * registration date. Taps and long presses on a row are passed by position to an optional
 * AdditiveUseClickListener set through setAdditiveUseClickListener; with no listener set, both
 * gestures do nothing. The adapter stores the caller's list reference rather than a copy, so the
 * owner must notify the adapter after changing that list.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.bean.AdditiveUseBean;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class AdditiveUseAdapter extends RecyclerView.Adapter<AdditiveUseAdapter.ViewHolder> {

    private Context context;
    /**
     * Caller-owned backing list; getItemCount and every bind read it directly.
     */
    private List<AdditiveUseBean.ListObjectBean> mList;
    /**
     * Stays null until setAdditiveUseClickListener is called; the row handlers check for null
     * before each use.
     */
    private AdditiveUseClickListener additiveUseClickListener;
    public AdditiveUseAdapter(Context context, List<AdditiveUseBean.ListObjectBean> mList){
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the item's root are not
        // resolved against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.item_wastedisposal, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.wastedisposal_tv1.setText(mList.get(position).getMdsename());
        // The labels read "user:" and "amount used:"; the quantity is concatenated as-is and
        // suffixed with "g".
        holder.wastedisposal_tv2.setText("使用人: " + mList.get(position).getUseman());
        holder.wastedisposal_tv3.setText("使用量: " + mList.get(position).getQuan() + "g");
        // Keeps only characters 0–9, so a "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd";
        // regdate must be non-null and at least 10 characters long, otherwise this line throws.
        String regdate = mList.get(position).getRegdate().substring(0, 10);
        holder.wastedisposal_tv4.setText(regdate);
        // A new listener is attached on every bind and captures this bind's position, which is the
        // index the callback receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (additiveUseClickListener != null) {
                    additiveUseClickListener.AdditiveUseClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (additiveUseClickListener != null) {
                    additiveUseClickListener.AdditiveUseLonglClick(position);
                }
                // Returning true consumes the long press, so releasing the press does not
                // also fire AdditiveUseClick.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout wastedisposal_ll;
        private TextView wastedisposal_tv1, wastedisposal_tv2, wastedisposal_tv3, wastedisposal_tv4;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            wastedisposal_ll = itemView.findViewById(R.id.wastedisposal_ll);
            wastedisposal_tv1 = itemView.findViewById(R.id.wastedisposal_tv1);
            wastedisposal_tv2 = itemView.findViewById(R.id.wastedisposal_tv2);
            wastedisposal_tv3 = itemView.findViewById(R.id.wastedisposal_tv3);
            wastedisposal_tv4 = itemView.findViewById(R.id.wastedisposal_tv4);
        }
    }

    /**
     * The callback that receives each gesture is chosen by which handler fires: AdditiveUseClick
     * for a tap, AdditiveUseLonglClick for a long press.
     */
    public interface AdditiveUseClickListener{
        void AdditiveUseClick(int pos);
        void AdditiveUseLonglClick(int pos);
    }

    public void setAdditiveUseClickListener(AdditiveUseClickListener additiveUseClickListener) {
        this.additiveUseClickListener = additiveUseClickListener;
    }
}
