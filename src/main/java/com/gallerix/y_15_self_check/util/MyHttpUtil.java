package com.gallerix.y_15_self_check.util;

import android.widget.EditText;
import android.widget.TextView;

import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import cn.mellavan.common.constant.SystemUtils;

/**
 * Values the self-check forms fill in for the logged-in enterprise: a new self-check number, the
 * enterprise's licence number and its supervising organisation, read from the session the login
 * stored.
 */
public class MyHttpUtil {

    /** A new self-check number: the enterprise type followed by the current time (digits only, so the list's search takes it as a number). */
    private static String newNumber(String enttype) {
        return (enttype == null ? "" : enttype) + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** Shows a new self-check number as "自查编号:number" (the older forms send the part after the colon). */
    public static void setBianhao2(TextView textView, String enttype) {
        textView.setText("自查编号:" + newNumber(enttype));
    }

    /** Shows a new self-check number, alone (the form sends the text as it is). */
    public static void setBianhao2(TextView textView, String enttype, String userKey) {
        textView.setText(newNumber(enttype));
    }

    /**
     * Writes the licence number of the logged-in enterprise (id) into whichever of textView and
     * editText is given.
     */
    public static void getLicno(TextView textView, EditText editText, String id) {
        String licno = SystemUtils.getSharedPreferences(x.app(), "userregno");
        if (textView != null) {
            textView.setText(licno);
        } else if (editText != null) {
            editText.setText(licno);
        }
    }

    /** The supervising organisation of the logged-in enterprise (id): keys id, name and code. */
    public static HashMap<String, String> getOrgInfo(String id) {
        HashMap<String, String> org = new HashMap<String, String>();
        org.put("id", SystemUtils.getSharedPreferences(x.app(), "orgid"));
        org.put("name", SystemUtils.getSharedPreferences(x.app(), "orgname"));
        org.put("code", SystemUtils.getSharedPreferences(x.app(), "orgcode"));
        return org;
    }
}
