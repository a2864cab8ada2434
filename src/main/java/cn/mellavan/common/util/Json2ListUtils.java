package cn.mellavan.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads a bundled JSON file from the assets.
 */
public class Json2ListUtils {

    /**
     * The text of assets/fileName, or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            LogUtil.e("Json2ListUtils", e.toString());
        }
        return sb.toString();
    }
}
