/*
 * Gives a self-check form row a multi-choice picker: tapping inputTv opens a dialog that lists
 * entity.getListData() as checkboxes, and confirming writes the chosen items back into inputTv.
 * mSelectedType is the shared selection. The adapter reads it to check rows, the checkbox
 * listeners edit it, and the confirm button joins it into comma-separated names for the visible
 * text and comma-separated item types for the tag, which getInputValue returns. A label containing
 * "陪餐" makes the choice single; otherwise an item named "正常" excludes all others.
 */
package cn.mellavan.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import cn.mellavan.bright_kitchen.bean.SelfCheckItemEntity;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SelfDropdownLayout extends SelfCheckLayout {

    /**
     * Rebuilt on every tap, so each dialog gets a fresh view and adapter.
     */
    private AlertDialog.Builder ItemChooseDialog;
    /**
     * Lives on the layout rather than on the dialog, so earlier choices show as checked when the
     * dialog is reopened. Its entries are the element objects taken from entity.getListData().
     */
    private List<SelfCheckItemEntity.DropdownItemEntity> mSelectedType = new ArrayList<>();
    private CommonAdapter<SelfCheckItemEntity.DropdownItemEntity> mchkitemsAdapter;
    /**
     * Used to inflate the dialog view and to build the adapter; the dialog builder itself uses the
     * base class ctx.
     */
    private Context context;

    public SelfDropdownLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void inflateLayout() {
        // Inflated with no parent and attachToRoot false, so the row view is only created here and
        // stored in root.
        root = LayoutInflater.from(ctx).inflate(R.layout.selfcheck_dropdown_layout, null, false);
    }

    @Override
    public void init(SelfCheckItemEntity entity) {
        // The base init runs first; the listener below relies on the inherited inputTv and entity.
        super.init(entity);


        inputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropdownListDialog();
            }
        });
    }

    /**
     * Once a matching label sets it to true, it stays true for later openings of this layout.
     */
    private boolean isPeiCan = false;

    private void showDropdownListDialog() {
        // With a null or empty option list the tap does nothing and no dialog appears.
        if (entity.getListData() != null && entity.getListData().size() > 0) {
            if (entity.getLabel().contains("陪餐")){
                isPeiCan = true;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_checkview, null, false);
            RecyclerView recyclerView = view.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
            mchkitemsAdapter = new CommonAdapter<SelfCheckItemEntity.DropdownItemEntity>(context, R.layout.item_dialog_checkview, entity.getListData()) {
                @Override
                protected void convert(ViewHolder holder, final SelfCheckItemEntity.DropdownItemEntity dataBean, final int position) {
                    holder.setText(R.id.cb_check_item, dataBean.getItemName());
                    final CheckBox checkBox = holder.getView(R.id.cb_check_item);
                    // Rows are recycled, so the checkbox is cleared before being checked again
                    // from the selection; otherwise a reused row could show another item's state.
                    holder.setChecked(R.id.cb_check_item, false);
                    if (!ListUtils.isEmpty(mSelectedType)) {
                        for (SelfCheckItemEntity.DropdownItemEntity bean : mSelectedType) {
                            // Matches by equal item type, not by object identity.
                            if (dataBean.getItemType().equals(bean.getItemType())) {
                                holder.setChecked(R.id.cb_check_item, true);
                            }
                        }
                    }
                    holder.setOnClickListener(R.id.cb_check_item, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A CheckBox flips its state before its click listener runs, so
                            // isChecked here is the new state.
                            if (isPeiCan){
                                // single choice: the newly checked item replaces any previous selection
                                if (checkBox.isChecked()) {
                                    int sele = -1;
                                    for (int i = 0; i < mSelectedType.size(); i++) {
                                        sele = i;
                                    }
                                    if (sele != -1) {
                                        mSelectedType.remove(sele);
                                    }
                                    mSelectedType.clear();
                                    mSelectedType.add(entity.getListData().get(position));
                                    // Rebinds every row so that items dropped from the selection
                                    // also lose their check mark. Unchecking needs no rebind
                                    // because only this row changed.
                                    notifyDataSetChanged();
                                } else {
                                    mSelectedType.remove(entity.getListData().get(position));
                                }
                            }else {
                                // "正常" excludes every other choice
                                if (checkBox.isChecked()) {
                                    // Example: with the selection [正常], checking "X" finds the 正常
                                    // entry and removes it, then adds X, giving [X].
                                    int sele = -1;
                                    for (int i = 0; i < mSelectedType.size(); i++) {
                                        if ("正常".equals(mSelectedType.get(i).getItemName())) {
                                            sele = i;
                                        }
                                    }
                                    if (sele != -1) {
                                        mSelectedType.remove(sele);
                                    }
                                    // Checking 正常 empties the selection first, so it ends up as
                                    // the only entry.
                                    if ("正常".equals(dataBean.getItemName())) {
                                        mSelectedType.clear();
                                        mSelectedType.add(entity.getListData().get(position));
                                    } else {
                                        mSelectedType.add(entity.getListData().get(position));
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    mSelectedType.remove(entity.getListData().get(position));
                                }
                            }

                        }
                    });
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mchkitemsAdapter);

            ItemChooseDialog = new AlertDialog.Builder(ctx)
                    .setView(view)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuilder dName = new StringBuilder();
                            StringBuilder dValue = new StringBuilder();
                            // Example: selected items named A and B with types 1 and 2 give the
                            // text "A,B" and the tag "1,2" once the trailing comma is dropped
                            // below.
                            for (int i = 0; i < mSelectedType.size(); i++) {
                                dName.append(mSelectedType.get(i).getItemName()).append(",");
                                dValue.append(mSelectedType.get(i).getItemType()).append(",");
                            }
                            // With nothing selected, both builders are empty. Text and tag then
                            // keep their earlier values, and deleteCharAt is never called on an
                            // empty builder, where it would throw.
                            if (dName.length() > 0 && dValue.length() > 0) {
                                inputTv.setText(dName.deleteCharAt(dName.length() - 1));
                                inputTv.setTag(dValue.deleteCharAt(dValue.length() - 1));
                            }
                            dialog.cancel();
                        }
                    });
            ItemChooseDialog.show();
        }
    }

    @Override
    public String getInputValue() {
        // String concatenation turns a null tag into the text "null" rather than throwing.
        return inputTv.getTag() + "";
    }
}
