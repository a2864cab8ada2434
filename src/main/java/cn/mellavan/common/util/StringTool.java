package cn.mellavan.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import cn.mellavan.common.constant.SystemConfig;

/** Text helpers: input checks, masking, picture paths and form labels. */
public class StringTool {

    /** Characters refused in form inputs. */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");
    /** Characters refused in sample (留样) inputs, which may hold units and ranges such as 100g/份, 1*2. */
    private static final Pattern SPECIAL_SPLY = Pattern.compile("[`~!@#$%^&+=|{}':;,\\[\\]<>?！￥…—【】‘；：”“’。，、？\\\\\"]");
    private static final String REQUIRED_MARK = "*";

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean isMobileNumber(String phone) {
        return StringUtils.isMobileNumber(phone);
    }

    /** An inspection certificate number: 15, 18 or 21 letters and digits. */
    public static boolean isOrderno(String orderno) {
        return orderno != null && orderno.matches("[A-Za-z0-9]{15}|[A-Za-z0-9]{18}|[A-Za-z0-9]{21}");
    }

    /** A mobile number or a landline with area code (e.g. 0571-88888888). */
    public static boolean isLinkNumber(String phone) {
        return phone != null && (isMobileNumber(phone) || phone.matches("0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?"));
    }

    /** Only digits, at least one. */
    public static boolean isNum(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** A unified social credit code (18 characters) or an old 15-digit registration number. */
    public static boolean isRegno(String regno) {
        if (regno == null) {
            return false;
        }
        String s = regno.trim().toUpperCase();
        return s.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}") || s.matches("\\d{15}");
    }

    /** A name shown masked: first character kept, last kept when 3 or more ("张三丰" gives "张*丰"). */
    public static String tranSTRtoLabel(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + stars(name.length() - 2) + name.charAt(name.length() - 1);
    }

    /** An ID number shown masked: the first 6 and last 4 characters kept. */
    public static String tranIDtoLabel(String id) {
        if (id == null || id.length() <= 10) {
            return id;
        }
        return id.substring(0, 6) + stars(id.length() - 10) + id.substring(id.length() - 4);
    }

    private static String stars(int n) {
        char[] c = new char[n];
        Arrays.fill(c, '*');
        return new String(c);
    }

    /** Piece index of text split at separator, "" when there is no such piece. */
    public static String getPingString(String text, String separator, int index) {
        if (text == null) {
            return "";
        }
        String[] pieces = text.split(Pattern.quote(separator), -1);
        return index >= 0 && index < pieces.length ? pieces[index] : "";
    }

    /** The pictures of a comma-separated path list, blanks left out. */
    public static List<String> getListFromPath(String paths) {
        List<String> list = new ArrayList<>();
        if (paths == null) {
            return list;
        }
        for (String path : paths.split(",")) {
            if (path.trim().length() > 0) {
                list.add(path.trim());
            }
        }
        return list;
    }

    /** The last segment of a path or URL. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String p = path.replace('\\', '/');
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** A stored picture path made ready to follow SystemConfig.HTTP0 (forward slashes, no leading slash). */
    public static String transPicpath(String path) {
        if (path == null) {
            return "";
        }
        String p = path.trim().replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /** A picture URL turned back into the path the server stores (what follows SystemConfig.HTTP0). */
    public static String updatePicPath(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith(SystemConfig.HTTP0)) {
            return url.substring(SystemConfig.HTTP0.length());
        }
        return url;
    }

    /** Marks the labels with these ids as required: a red "*" before their text (once). */
    public static void updateLabelTextView(Activity activity, int[] ids) {
        for (int id : ids) {
            TextView label = (TextView) activity.findViewById(id);
            if (label == null) {
                continue;
            }
            CharSequence text = label.getText();
            if (text != null && text.toString().startsWith(REQUIRED_MARK)) {
                continue;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(REQUIRED_MARK);
            builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(text == null ? "" : text);
            label.setText(builder);
        }
    }

    /** Limits editText to maxLength characters and drops special characters as they are typed. */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{dropping(SPECIAL), new InputFilter.LengthFilter(maxLength)});
    }

    /** As setEditTextInhibitInputSpeChat, but lets through the marks sample descriptions use (* / . ( ) -). */
    public static void setEditTextInhibitInputSpeChatSply(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{dropping(SPECIAL_SPLY), new InputFilter.LengthFilter(maxLength)});
    }

    private static InputFilter dropping(final Pattern pattern) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String typed = source.subSequence(start, end).toString();
                String kept = pattern.matcher(typed).replaceAll("");
                return kept.equals(typed) ? null : kept;
            }
        };
    }
}
