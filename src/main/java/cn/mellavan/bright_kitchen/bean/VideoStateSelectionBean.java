/*
 * Holds a list of nested DataBean entries on top of BaseEntity, each pairing an id with a phone
 * string.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** The shop video's visibility and its phone list. */
public class VideoStateSelectionBean extends BaseEntity {
    /**
     * Null until set, so a caller checks it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Kept as a string, so a number keeps any leading zeros.
         */
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
