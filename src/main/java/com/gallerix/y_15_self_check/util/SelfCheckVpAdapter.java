package com.gallerix.y_15_self_check.util;

import android.view.View;

import java.util.List;

import cn.mellavan.bright_kitchen.adapter.VpAdapter;

/**
 * Pages through a fixed list of views (the enlarged self-check picture).
 */
public class SelfCheckVpAdapter extends VpAdapter {

    public SelfCheckVpAdapter(List<View> views) {
        super(views);
    }
}
