package com.gallerix.y_15_self_check.adapter;

import android.content.Context;
import android.widget.EditText;

import com.gallerix.y_15_self_check.bean.FoodSaleComSCBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The catering and food-sales self-check tables: each item offers 2 or 3 answers (its type).
 */
public class FoodSaleComExpandbleAdapter extends SelfCheckTableAdapter<FoodSaleComSCBean> {

    public FoodSaleComExpandbleAdapter(String[] headers, HashMap<Integer, ArrayList<FoodSaleComSCBean>> map,
                                       Context context, HashMap<Integer, Map<Integer, String>> states,
                                       EditText hechaCountEdt, EditText zichaCountEdt, String tiaojian) {
        super(headers, map, context, states, hechaCountEdt, zichaCountEdt, tiaojian);
    }

    /** The verifier's answers (hecha), comma-joined in item order. */
    public String getCheckResult() {
        return joinedAnswers();
    }

    /** The enterprise's self-check answers, comma-joined in item order. */
    public String getselfCheckResult() {
        return joinedAnswers();
    }

    @Override
    String number(FoodSaleComSCBean item) {
        return item.getNumber();
    }

    @Override
    String content(FoodSaleComSCBean item) {
        return item.getContent();
    }

    @Override
    int answerCount(FoodSaleComSCBean item) {
        return item.getType() == 3 ? 3 : 2;
    }
}
