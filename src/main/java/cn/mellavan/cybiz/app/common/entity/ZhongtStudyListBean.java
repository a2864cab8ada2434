/*
 * Holds one study-list answer as msg plus a list of staff rows with name, telephone, ID card and a
 * total viewing time, read and written only through getters and setters.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

/**
 * Staff study list of the THIRD training platform.
 */
public class ZhongtStudyListBean {
    private String msg;
    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<DataDTO> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String name;
        private String telephone;
        private String idCard;
        /**
         * A boxed Integer, so it can be null when absent; unboxing it into an int without a null
         * check would throw NullPointerException.
         */
        private Integer totalViewingTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public Integer getTotalViewingTime() {
            return totalViewingTime;
        }

        public void setTotalViewingTime(Integer totalViewingTime) {
            this.totalViewingTime = totalViewingTime;
        }

    }

}
