package cn.mellavan.common.util;

/** Handed the server's answer (JSON) to a picture upload. */
public interface PicUploadImp {
    void getPicJson(String json);
}
