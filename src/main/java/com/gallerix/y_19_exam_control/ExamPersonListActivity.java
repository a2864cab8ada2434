/*
 * Shows the people from Data.bean as a checklist and writes each tick back into the matching
 * Person, so the choices are kept on those objects after this screen closes. Result code 2 is set
 * as soon as the screen is created, so the caller receives it however the screen is left.
 */
package com.gallerix.y_19_exam_control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallerix.y_19_exam_control.bean.PersonBean;

import java.util.List;

import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;

public class ExamPersonListActivity extends Activity {
    @BindView(R.id.exam_person_recycler)
    RecyclerView examPersonRecycler;
    private Context mContext;
    private List<PersonBean.Person> mList;
    private CommonAdapter<PersonBean.Person> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_person_list);
        ButterKnife.bind(this);
        mContext = this;
        // Set with no data Intent; the caller gets code 2 even when nothing was ticked.
        setResult(2);
        // Rows read from and write to the items of this list.
        mList = Data.bean.getList();
        mAdapter = new CommonAdapter<PersonBean.Person>(mContext, R.layout.item_exam_person_list, mList) {
            @Override
            protected void convert(ViewHolder holder, PersonBean.Person person, final int position) {
                holder.setText(R.id.item_exam_tv, person.getName());
                CheckBox box = holder.getView(R.id.item_exam_box);
                // drop the recycled row's listener so it does not write into the previous item
                box.setOnCheckedChangeListener(null);
                // The box is refreshed from the item every time a row is bound, so a recycled row
                // shows its own person's state.
                box.setChecked(person.isChecked());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // position is the one from this bind; the tick is stored in the item, not
                        // only in the view.
                        mList.get(position).setChecked(isChecked);
                    }
                });
            }
        };

        examPersonRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        examPersonRecycler.setAdapter(mAdapter);
    }
}
