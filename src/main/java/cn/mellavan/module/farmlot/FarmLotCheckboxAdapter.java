/*
 * Shows each FarmLotCheckboxEntity as a check box with a label, and writes each toggle back into
 * the list it holds. setData refills that list in place, and getCheckResultList returns the same
 * list, so callers read the choices from it after the user is done. For type 200 or 300, each
 * toggle also posts a ClickEvent on the default EventBus, labelled "其他" for the last row and "种类"
 * for the others.
 */
package cn.mellavan.module.farmlot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.bean.ClickEvent;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 复选框列表适配器
 */
public class FarmLotCheckboxAdapter extends RecyclerView.Adapter<FarmLotCheckboxAdapter.ViewHolder> {
	private List<FarmLotCheckboxEntity> dataList;
	private int type;
	/**
	 * Keeps the given list itself, so setData's clear and addAll also change the caller's list.
	 */
	public FarmLotCheckboxAdapter(List<FarmLotCheckboxEntity> dataList,int type) {
		this.dataList = dataList;
		this.type = type;
	}
	
	public void setData(List<FarmLotCheckboxEntity> list) {
		if (dataList != null) {
			dataList.clear();
		} else {
			dataList = new ArrayList<>();
		}
		// list must not be null, because addAll would throw on it.
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
		viewHolder.setData(dataList.get(position),position);
		viewHolder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return dataList == null ? 0 :  dataList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		CheckBox  checkbox;
		TextView checkboxText;
		Context mContext;

		public ViewHolder(ViewGroup viewGroup) {
			this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_farm_checkbox_list, viewGroup, false));
			this.mContext = viewGroup.getContext();
		}

		public ViewHolder(View itemView) {
			super(itemView);
			checkbox = itemView.findViewById(R.id.item_checkbox);
			checkboxText = itemView.findViewById(R.id.item_checkbox_text);
		}

		@SuppressLint("SetTextI18n")
		public void setData(final FarmLotCheckboxEntity model,final int position) {
			// The listener is removed before setChecked, so restoring a recycled row does not fire
			// the old row's listener and rewrite its data.
			checkbox.setOnCheckedChangeListener(null);
			checkbox.setChecked(model.choose);
			checkboxText.setText(model.name);
			checkboxText.setVisibility(View.VISIBLE);
			if (model.choose){
				checkboxText.setTextColor(mContext.getResources().getColor(com.gallerix.y_15_self_check.R.color.blue));
				checkboxText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}else{
				checkboxText.setTextColor(mContext.getResources().getColor(com.gallerix.y_15_self_check.R.color.black));
				checkboxText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checks the position captured at bind time against the current size, because
					// setData may have shrunk the list since then.
					if (position<=dataList.size()-1){
						dataList.get(position).choose =isChecked;
						dataList.get(position).textChoose =isChecked;
						if (type==200||type==300) {
							// Example: with 5 rows, toggling row 4 posts "其他" and toggling rows 0
							// to 3 posts "种类".
							if (position == dataList.size() - 1) {
								EventBus.getDefault().post(new ClickEvent(null,null,"其他",position));
							}else {
								EventBus.getDefault().post(new ClickEvent(null,null,"种类",position));
							}
						}
					}
				}
			});
		}
	}

	public List<FarmLotCheckboxEntity> getCheckResultList(){
		return dataList;
	}
}
