package com.gallerix.y_15_self_check.adapter;

import android.content.Context;
import android.widget.EditText;

import com.gallerix.y_15_self_check.bean.SCQYZCBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The food-production self-check table: each item is answered 是 or 否.
 */
public class SCQYZCExpandbleAdapter extends SelfCheckTableAdapter<SCQYZCBean> {

    public SCQYZCExpandbleAdapter(String[] headers, HashMap<Integer, ArrayList<SCQYZCBean>> map,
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
    String number(SCQYZCBean item) {
        return item.getNumber();
    }

    @Override
    String content(SCQYZCBean item) {
        return item.getContent();
    }

    @Override
    int answerCount(SCQYZCBean item) {
        return 2;
    }
}
