package cn.mellavan.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** JSON with fastjson, and JSON files bundled in the assets. */
public class JsonUtils {

    public static String serialize(Object object) {
        return JSON.toJSONString(object);
    }

    /** The bean read from json, or null when json cannot be read. */
    public static <T> T deserialize(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            LogUtil.e("JsonUtils", "cannot read " + type.getSimpleName() + ": " + e);
            return null;
        }
    }

    /** The text of an assets file (e.g. "json/menu.json"), "" when it cannot be read. */
    public static String getAssetsJSON(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.e("JsonUtils", "cannot read asset " + path + ": " + e);
            return "";
        }
    }
}
