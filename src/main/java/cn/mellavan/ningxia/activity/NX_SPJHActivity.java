package cn.mellavan.ningxia.activity;

import cn.mellavan.ltbiz.app.ui.jxh.LT_SPJHActivity;

/**
 * 进货 (EVN 3/4/5): the purchase form of LT_SPJHActivity (no extras = new purchase; "id" and "isAdd" = false =
 * an existing one), which already adapts its fields to the Ningxia variant.
 */
public class NX_SPJHActivity extends LT_SPJHActivity {
}
