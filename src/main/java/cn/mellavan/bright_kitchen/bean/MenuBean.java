/*
 * Has three nesting levels: a data list of groups, each group with title, content, createtime, a
 * rowShow flag and an items list, and each item with content and svrcode. Every level has setters
 * as well as getters, so groups can be changed after loading.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Menu answer: groups of entries, each entry naming its service code.
 */
public class MenuBean {

    /**
     * Null if the reply omits data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String createtime;
        /**
         * Defaults to false; its setter lets a screen flip it after loading.
         */
        private boolean rowShow;
        /**
         * Null if a group comes without items; check before walking it.
         */
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public boolean isRowShow() {
            return rowShow;
        }

        public void setRowShow(boolean rowShow) {
            this.rowShow = rowShow;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry inside a group, holding its text and service code as strings.
         */
        public static class ItemsBean {

            private String content;
            private String svrcode;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSvrcode() {
                return svrcode;
            }

            public void setSvrcode(String svrcode) {
                this.svrcode = svrcode;
            }
        }
    }
}
