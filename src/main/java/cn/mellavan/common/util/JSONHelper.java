package cn.mellavan.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/** JSON to beans and back (gson). A reply that cannot be read gives null. */
public class JSONHelper {

    private static final Gson GSON = new Gson();

    public static <T> T getObject(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtil.e("JSONHelper", "cannot read " + type.getSimpleName() + ": " + e);
            return null;
        }
    }

    /** The elements of a JSON array; empty when json is not one. */
    public static <T> ArrayList<T> getList(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, type));
            }
        } catch (RuntimeException e) {
            LogUtil.e("JSONHelper", "cannot read list of " + type.getSimpleName() + ": " + e);
        }
        return list;
    }

    public static String getStringFromObject(Object object) {
        return GSON.toJson(object);
    }
}
