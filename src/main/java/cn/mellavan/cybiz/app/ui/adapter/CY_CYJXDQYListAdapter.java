/*
 * Lists business-unit records in the shared food_lt_scs_list_item row. Each row shows a title
 * marked individual or enterprise, the responsible person and phone, the business licence number,
 * the creation time and a completeness badge. Each bind writes the row position as a string tag
 * that the shared listeners parse back into an index. A tap opens CY_CYJXDQYRecordUpdateActivity
 * in edit mode with the record's suptype and id. A long press hands the id to DeleteDataTools,
 * whose callback removes the entry and refreshes the list. The text fields are decoded for some
 * SystemConfig.EVN values.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CYJXDQYListEntity;
import cn.mellavan.cybiz.app.ui.sh.CY_CYJXDQYRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/**
 * 营业单位清源
 */

public class CY_CYJXDQYListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	private Context context;
	private Activity activity;
	private int normal = 1;
	private int foot = 99;
	/**
	 * Caller's list, held by reference; the delete callback removes entries from it.
	 */
	private List<CY_CYJXDQYListEntity.ListObjectBean> list;
	/**
	 * Overwritten on every bind with the suptype of the row just bound; the tap handler reads
	 * suptype from the list instead.
	 */
	private String mSuptype;

	public CY_CYJXDQYListAdapter(Activity activity, Context context,
								 List<CY_CYJXDQYListEntity.ListObjectBean> list) {
		this.context = context;
		this.activity = activity;
		mInflater = LayoutInflater.from(this.context);
		this.list = list;
	}

	/**
	 * ItemView 点击事件
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Turns the position tag written in initNormal back into an index into list.
			int index = Integer.parseInt(v.getTag().toString());
			Intent intent = new Intent(activity, CY_CYJXDQYRecordUpdateActivity.class);
			intent.putExtra("isAdd", false);
			// The edit screen receives the suptype of the tapped record itself, not the value last
			// stored in mSuptype.
			intent.putExtra("suptype", list.get(index).getSuptype());
			intent.putExtra("id", "" + list.get(index).getId());
			activity.startActivity(intent);
		}
	};

	/**
	 * ItemView　长按事件
	 */
	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			int index = Integer.parseInt(v.getTag().toString());
			DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
			// The record id goes to the CY_CYQY_Del endpoint; the list changes only after
			// DeleteDataTools calls RecyclerItemOnDel.
			deleteDataTools.doDelete(list.get(index).getId() + "",
					SystemConfig.URL.CY_CYQY_Del, index, new RecyclerItemDelImp() {
						@Override
						public void RecyclerItemOnDel(int index) {
							list.remove(index);
							// Rebinding every row rewrites the position tags, so the rows after
							// the removed one get indexes reduced by one.
							notifyDataSetChanged();
						}
					});
			// Returning true keeps the long press from also triggering the tap listener.
			return true;
		}
	};

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder ViewHolder = null;
		ViewHolder = new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item,
				parent, false));
		return ViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// Always 1; foot is never returned, so onCreateViewHolder builds one kind of holder.
		return normal;
	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CY_CYJXDQYListEntity.ListObjectBean entity = list.get(position);
		initNormal(entity, position, holder);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class NormalViewHolder extends RecyclerView.ViewHolder {
		TextView food_sc_scs_list_tv_title, food_sc_scs_list_tv_iscomplete, food_sc_scs_list_tv_summary, food_sc_scs_list_tv_id, food_sc_scs_list_tv_time;
		LinearLayout food_sc_scs_list_layout;

		public NormalViewHolder(View view) {
			super(view);
			food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
			food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
			food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
			food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
			food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
			food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	private void initNormal(CY_CYJXDQYListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
		NormalViewHolder hd = (NormalViewHolder) holder;
		//个人   企业
		mSuptype = entity.getSuptype();
		String entname = entity.getEntname();
		String fzr = entity.getFzr();
		String phone = entity.getPhone();
		String regno = entity.getRegno();

		// For environments 0, 2 and 22 all four fields are decoded with the same key; any other
		// environment shows them unchanged.
		if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
			entname = Encoder.decode(SystemConfig.String_key, entname);
			fzr = Encoder.decode(SystemConfig.String_key, fzr);
			phone = Encoder.decode(SystemConfig.String_key, phone);
			regno = Encoder.decode(SystemConfig.String_key, regno);
		}

		// A suptype of "1" labels the title as individual and any other value as enterprise;
		// suptype must be non-null or this call throws.
		if (entity.getSuptype().equals("1")) {
			hd.food_sc_scs_list_tv_title.setText("(个人)"+entname);
		} else {
			hd.food_sc_scs_list_tv_title.setText("(企业)"+entname);
		}

		// Concatenation turns a null person or phone into the text "null" in the summary.
		hd.food_sc_scs_list_tv_summary.setText(fzr +" | "+ phone);
		hd.food_sc_scs_list_tv_id.setText("营业执照号："+regno);

		hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getCreatetime()));

		// Only an exact "Y" shows the complete badge, and any other value shows the incomplete
		// one; iscomplete must be non-null.
		if (entity.getIscomplete().equals("Y")) {
			hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
			hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
			hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
		} else {
			hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
			// The incomplete style takes its drawable and colour from another module's resource
			// class rather than this app's R.
			hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
			hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
		}

		// Every bind resets the tag, so the listeners always see the row's current position.
		hd.food_sc_scs_list_layout.setTag(position + "");
		hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
		hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
	}
}
