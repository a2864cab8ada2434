/*
 * Lists check records in the shared food_lt_scs_list_item row, showing the checker name, the check
 * items, a formatted ID number, the check date and, only when checktype is 2, a temperature. Each
 * bind writes the row position as a string tag on the row layout. The two shared listeners parse
 * that tag back into a list index. A tap opens CY_CJJRecordUpdateActivity in edit mode with the
 * record id, checktype and account type. A long press passes the id to DeleteDataTools, whose
 * callback removes the entry and redraws the list. Name and ID fields go through Encoder.decode
 * for some SystemConfig.EVN values.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CJJLListEntity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_CJJRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/**
 * 晨检
 */

public class CY_CJJLListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	private Context context;
	private Activity activity;
	private int normal = 1;
	private int foot = 99;
	/**
	 * Caller's list, held by reference; the delete callback removes entries from it directly.
	 */
	private List<CY_CJJLListEntity.SizeBean> list;
	/**
	 * The "1" default is always overwritten by the constructor, even when a null type is passed.
	 */
	private String accounttype = "1";
	/**
	 * Passed unchanged to the edit screen; the value 2 also turns on the temperature line.
	 */
	private int mchecktype;

	public CY_CJJLListAdapter(Activity activity, Context context,
			List<CY_CJJLListEntity.SizeBean> list, @Nullable String type, @Nullable int checktype) {
		this.context = context;
		this.activity = activity;
		mInflater = LayoutInflater.from(this.context);
		this.list = list;
		this.accounttype = type;
		this.mchecktype = checktype;
	}

	/**
	 * ItemView 点击事件
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the position string written in initNormal, so this index is the row's
			// position as of its last bind.
			int index = Integer.parseInt(v.getTag().toString());
			Intent intent = new Intent(activity, CY_CJJRecordUpdateActivity.class);
			intent.putExtra("isAdd", false);
			intent.putExtra("checktype", mchecktype);
			// Concatenating with "" sends the id as a String extra, whatever type getId returns.
			intent.putExtra("id", "" + list.get(index).getId());
			intent.putExtra("accounttype", accounttype);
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
			// The delete request sends the record id to the CY_CJJL_DEL endpoint; the list is
			// changed only when DeleteDataTools calls RecyclerItemOnDel with the index.
			deleteDataTools.doDelete(list.get(index).getId() + "",
					SystemConfig.URL.CY_CJJL_DEL, index, new RecyclerItemDelImp() {
						@Override
						public void RecyclerItemOnDel(int index) {
							list.remove(index);
							// A full refresh rebinds every row, which rewrites the position tags;
							// for example, after index 1 of 3 is removed, the old index 2 is
							// re-tagged "1".
							notifyDataSetChanged();
						}
					});
			// Consuming the long press stops the tap listener from also firing when the finger
			// lifts.
			return true;
		}
	};

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder ViewHolder = null;
		// Only one row type exists, so viewType is ignored and every holder uses the same layout.
		ViewHolder = new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item,
				parent, false));
		return ViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// Always 1; foot is never returned.
		return normal;
	}

	/**
	 * Repeats the API-level requirement declared on initNormal, which this method calls.
	 */
	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CY_CJJLListEntity.SizeBean entity = list.get(position);
		initNormal(entity, position, holder);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class NormalViewHolder extends RecyclerView.ViewHolder {
		TextView food_sc_scs_list_tv_title, food_sc_scs_list_tv_iscomplete, food_sc_scs_list_tv_summary, food_sc_scs_list_tv_id, food_sc_scs_list_tv_time,food_sc_scs_list_tv_temperature;
		LinearLayout food_sc_scs_list_layout;

		public NormalViewHolder(View view) {
			super(view);
			food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
			food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
			food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
			food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
			food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
			food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
			food_sc_scs_list_tv_temperature = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_temperature);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	private void initNormal(CY_CJJLListEntity.SizeBean entity, int position, RecyclerView.ViewHolder holder) {
		NormalViewHolder hd = (NormalViewHolder) holder;

		String items = entity.getChkitems();

		StringBuffer strBuffer = new StringBuffer();
		// When the item text is null or empty nothing is appended, so the summary shows only its
		// label.
		if (!StringTool.isEmpty(items)) {
			strBuffer.append(items);
			char[] strs = items.toCharArray();

			// Removes a single trailing comma: "a,b," becomes "a,b", but "a,b,," only loses its
			// last comma.
			if (",".equals(String.valueOf(strs[strs.length - 1]))) {
				strBuffer.deleteCharAt(strBuffer.length() - 1);
			}
		}

		String chkname = entity.getChkname();

		// For environments 0, 2 and 22 the checker name is decoded with SystemConfig.String_key
		// before display; any other environment shows it unchanged.
		if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
			chkname = Encoder.decode(SystemConfig.String_key, chkname);
		}
		hd.food_sc_scs_list_tv_title.setText(chkname);
		hd.food_sc_scs_list_tv_summary.setText("晨检信息：" + strBuffer);
		String idCard = entity.getIdcard();
		if (StringUtils.isEmpty(idCard)) {
			hd.food_sc_scs_list_tv_id.setText("证件号码：无");
		} else {
			// The ID is decoded whenever it is longer than 18 characters, in any environment, and
			// also in environments 0, 2 and 22 whatever its length.
			if (idCard.length() > 18 || SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
				idCard = Encoder.decode(SystemConfig.String_key, idCard);
			}
			hd.food_sc_scs_list_tv_id.setText("证件号码：" + StringTool.tranIDtoLabel(idCard));
		}

		// TimeTools.cutTime formats the raw check date for the time field.
		hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getChkdate()));

		hd.food_sc_scs_list_layout.setTag(position + "");

		// This list never shows the completeness badge, because a recycled row may still carry one
		// from another adapter using the same layout.
		hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);
		hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
		hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);

		// Both branches set visibility, so a recycled row never keeps a temperature line from an
		// earlier bind.
		if (mchecktype == 2) {
			hd.food_sc_scs_list_tv_temperature.setVisibility(View.VISIBLE);
			hd.food_sc_scs_list_tv_temperature.setText(entity.getTemperature()+" ℃");
		} else {
			hd.food_sc_scs_list_tv_temperature.setVisibility(View.GONE);
		}
	}
}
