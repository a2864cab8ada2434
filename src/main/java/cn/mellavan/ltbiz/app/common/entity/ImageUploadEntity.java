package cn.mellavan.ltbiz.app.common.entity;

/**
 * Answer of a picture upload: msg holds the stored file's path.
 */
public class ImageUploadEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
