/*
 * Models the dish menu answer on two levels: an errMessage and a terminalExistFlag at the top,
 * then a list of categories, each with an id, a name, a checked mark and its own list of dish
 * children. The children repeat the fields of CY_DishesEnter, so a dish read here can be copied
 * field by field into that class. Only the children are Serializable, so a single dish can be
 * serialized without its category.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;

import java.util.List;
import java.io.Serializable;


/**
 * Dish categories, each with its dishes (CY_MENU_LIST).
 */
public class CY_DishesResult {

    private String errMessage;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean terminalExistFlag;
    /**
     * Null until set; getData returns this same list, so sorting or removing categories through it
     * changes this result.
     */
    private List<DataBean> data;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Not one of the dish fields; it starts false and changes only through setChecked, and
         * nothing else in the class reads it.
         */
        private boolean checked;
        /**
         * Null until setChildren runs, so check it before iterating.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Implements Serializable while its enclosing classes do not, so one dish can go through
         * Java serialization by itself; every field is a String.
         */
        public static class ChildrenBean implements Serializable {

            private String id;
            private String userid;
            private String name;
            private String typeid;
            /**
             * Price as text, as in CY_DishesEnter; no number conversion happens here.
             */
            private String price;
            private String cpstatus;
            private String picpath;
            private String remarks;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCpstatus() {
                return cpstatus;
            }

            public void setCpstatus(String cpstatus) {
                this.cpstatus = cpstatus;
            }

            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
