/*
 * Binds a flat list of check-form rows, where each row is either a section header (isFather) or a
 * numbered item with a three-way radio choice plus question and measures text fields. In edit mode
 * the ViewHolder writes radio choices and typed text straight back into the same list entries, so
 * getFinalResultList hands the edited data back to the caller. In read-only mode the stored text
 * is cleaned, and stored values are shown in disabled controls. Listeners are detached before
 * controls are refilled on every bind, so that a reused holder does not write one row's values
 * into another row's entry.
 */
package cn.mellavan.common.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.mellavan.common.activity.entity.FoodSafetyEntity;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class FoodSafetyCheckTableAdapter extends RecyclerView.Adapter<FoodSafetyCheckTableAdapter.ViewHolder> {

    private final List<FoodSafetyEntity.FormChildEntity> dataList;
    private final String entType;
    /**
     * Whatever the constructor receives replaces this initial true, so the mode is fixed for the
     * adapter's lifetime.
     */
    private boolean isCanEdit = true;

    public FoodSafetyCheckTableAdapter(List<FoodSafetyEntity.FormChildEntity> dataList, String entType, boolean isCanEdit) {
        this.dataList = dataList;
        this.entType = entType;
        this.isCanEdit = isCanEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodSafetyCheckTableAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        viewHolder.setData(dataList.get(position), position);
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Returns the same list object the watchers and radio listener modify, so it reflects every
     * edit made so far.
     */
    public List<FoodSafetyEntity.FormChildEntity> getFinalResultList() {
        return dataList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent;
        RadioGroup radioGroup;
        RadioButton radioButton1, radioButton2, radioButton3;
        EditText etQuestion, etMeasures;
        View line;
        Context mContext;
        /**
         * The watchers are kept so the next bind can remove them before calling setText. Otherwise
         * the refill on a reused holder would fire the old watcher and overwrite the previously
         * bound row's entry.
         */
        TextWatcher questionWatcher, measuresWatcher;

        public ViewHolder(ViewGroup viewGroup) {
            this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_food_safety_check_table, viewGroup, false));
            mContext = viewGroup.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_food_safety_title);
            tvContent = itemView.findViewById(R.id.item_food_safety_content);
            radioGroup = itemView.findViewById(R.id.item_food_safety_rb);
            radioButton1 = itemView.findViewById(R.id.item_food_safety_rb1);
            radioButton2 = itemView.findViewById(R.id.item_food_safety_rb2);
            radioButton3 = itemView.findViewById(R.id.item_food_safety_rb3);
            etQuestion = itemView.findViewById(R.id.item_food_safety_question);
            etMeasures = itemView.findViewById(R.id.item_food_safety_measures);
            line = itemView.findViewById(R.id.item_line);
        }

        @SuppressLint("SetTextI18n")
        public void setData(FoodSafetyEntity.FormChildEntity model, int position) {

            // The divider is decided for header and item rows alike, because a reused holder may
            // still carry the previous row's visibility.
            if (model.isShowLine) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

            // A header row shows only its title and hides every answer control; none of the
            // listeners below are touched for it.
            if (model.isFather) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(model.content);
                tvContent.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                etQuestion.setVisibility(View.GONE);
                etMeasures.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                // An item with index 3 and content "X" displays as "3、X".
                tvContent.setText(model.index + "、" + model.content);
                radioGroup.setVisibility(View.VISIBLE);
                etQuestion.setVisibility(View.VISIBLE);
                etMeasures.setVisibility(View.VISIBLE);

                if (isCanEdit) {
                    // check() and clearCheck() fire the change listener, so the old listener must
                    // be removed before the stored result is restored. Otherwise restoring would
                    // write into whichever row the holder showed before.
                    radioGroup.setOnCheckedChangeListener(null);
                    if ("L1".equals(model.result)) {
                        radioGroup.check(R.id.item_food_safety_rb1);
                    } else if ("L2".equals(model.result)) {
                        radioGroup.check(R.id.item_food_safety_rb2);
                    } else if ("L0".equals(model.result)) {
                        radioGroup.check(R.id.item_food_safety_rb3);
                    } else {
                        // A null or unrecognised result leaves all three buttons unchecked.
                        radioGroup.clearCheck();
                    }
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Any other id, such as -1 after a clear, leaves result unchanged.
                            if (checkedId == R.id.item_food_safety_rb1) {
                                dataList.get(position).result = "L1";
                            } else if (checkedId == R.id.item_food_safety_rb2) {
                                dataList.get(position).result = "L2";
                            } else if (checkedId == R.id.item_food_safety_rb3) {
                                dataList.get(position).result = "L0";
                            }
                        }
                    });
                }

                if (model.missingItems) {
                    radioButton3.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the third button's space, so the first two
                    // stay in place whether or not it is shown.
                    radioButton3.setVisibility(View.INVISIBLE);
                }

                // When entType is "2", the first two buttons are relabelled 是 and 否; for other
                // values the layout's own text stays. Because entType is fixed per adapter, every
                // reused holder gets the same labels.
                if ("2".equals(entType)) {
                    radioButton1.setText("是");
                    radioButton2.setText("否");
                }

                if (isCanEdit) {
                    etQuestion.removeTextChangedListener(questionWatcher);
                    etMeasures.removeTextChangedListener(measuresWatcher);
                    // A null or empty stored value shows as an empty field. The new watchers are
                    // attached only after this, so the refill itself writes nothing back.
                    etQuestion.setText(StringUtils.isEmpty(model.question) ? "" : model.question);
                    etMeasures.setText(StringUtils.isEmpty(model.measures) ? "" : model.measures);
                    questionWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each change replaces the entry's whole question text with the
                            // current field contents.
                            dataList.get(position).question = s.toString();
                        }
                    };
                    etQuestion.addTextChangedListener(questionWatcher);

                    measuresWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            dataList.get(position).measures = s.toString();
                        }
                    };
                    etMeasures.addTextChangedListener(measuresWatcher);
                } else {
                    // Stored text may arrive in a JSON-array form. Brackets, quotes, "&quot;" and
                    // backslashes are stripped, so ["a","b"] displays as a,b.
                    String question = dataList.get(position).getQuestion();
                    question = question.replace("[", "").replace("]", "").replace("\"", "").replace("&quot;", "").replace("\\", "");
                    String measures = dataList.get(position).getMeasures();
                    measures = measures.replace("[", "").replace("]", "").replace("\"", "").replace("&quot;", "").replace("\\", "");
                    // The cleaned text is shown in fields disabled just below, and no watcher is
                    // attached in this mode.
                    etQuestion.setText(StringUtils.isEmpty(question) ? "" : question);
                    etMeasures.setText(StringUtils.isEmpty(measures) ? "" : measures);
                    etQuestion.setEnabled(false);
                    etMeasures.setEnabled(false);
                    // All three buttons are unchecked first, so a reused holder does not keep the
                    // previous row's choice before the matching one is set.
                    radioButton1.setChecked(false);
                    radioButton2.setChecked(false);
                    radioButton3.setChecked(false);
                    radioButton1.setEnabled(false);
                    radioButton2.setEnabled(false);
                    radioButton3.setEnabled(false);
                    String result = dataList.get(position).result;
                    // An empty result, or a code other than the three, leaves all buttons
                    // unchecked.
                    if (!StringUtils.isEmpty(result)) {
                        if ("L1".equals(result)) {
                            radioButton1.setChecked(true);
                        } else if ("L2".equals(result)) {
                            radioButton2.setChecked(true);
                        } else if ("L0".equals(result)) {
                            radioButton3.setChecked(true);
                        }
                    }
                }
            }
        }
    }
}
