/*
 * Serves two kinds of answer in one type: a staff page in size plus total, and a check result in
 * data plus success. Fields of the kind not filled keep Java defaults: null for the Strings and
 * the list, 0 for total and false for success. A reader therefore cannot tell an unset false or 0
 * from a real one. Unlike most sibling entities here it has no terminalExistFlag.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

/**
 * Staff list answer: the staff are in size, total counts all pages. A check call answers in data and success.
 */
public class CY_CYRYListEntity {

    private String errMessage;
    /**
     * Holds the rows, despite the name, and is null until setSize; comparing the rows loaded so
     * far with total tells whether more remain, e.g. 40 loaded against a total of 45 leaves 5.
     */
    private List<SizeBean> size;
    /**
     * An int, so an unset total reads as 0, the same as a genuinely empty result.
     */
    private int total;
    private String data;
    /**
     * A primitive boolean that reads false until setSuccess(true); a staff-page answer that never
     * sets it therefore reads as unsuccessful.
     */
    private boolean success;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public List<SizeBean> getSize() {
        return size;
    }

    public void setSize(List<SizeBean> size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One staff row; its String fields start null, and totalTime, the only numeric field, starts
     * at 0.
     */
    public static class SizeBean {

        private String id;
        private String userid;
        private String name;
        private String idcard;
        private String sex;
        private String healthno;
        private String phyiresult;
        private String sendlicdate;
        private String validity;
        private String workstatus;
        private String createtime;
        /**
         * create sits next to createtime as a separate String; setting one never changes the
         * other.
         */
        private String create;
        /**
         * coursehour and playedtime are Strings while totalTime is an int, so comparing playedtime
         * with totalTime needs a parse first, and Integer.parseInt on null or non-numeric text
         * throws NumberFormatException.
         */
        private String coursehour;
        private String playedtime;
        private int totalTime;
        /**
         * A String rather than a boolean, so callers test its text and must handle null.
         */
        private String isPass;
        private String paperId;
        private String foodSecuritypic;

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

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHealthno() {
            return healthno;
        }

        public void setHealthno(String healthno) {
            this.healthno = healthno;
        }

        public String getPhyiresult() {
            return phyiresult;
        }

        public void setPhyiresult(String phyiresult) {
            this.phyiresult = phyiresult;
        }

        public String getSendlicdate() {
            return sendlicdate;
        }

        public void setSendlicdate(String sendlicdate) {
            this.sendlicdate = sendlicdate;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getWorkstatus() {
            return workstatus;
        }

        public void setWorkstatus(String workstatus) {
            this.workstatus = workstatus;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreate() {
            return create;
        }

        public void setCreate(String create) {
            this.create = create;
        }

        public String getCoursehour() {
            return coursehour;
        }

        public void setCoursehour(String coursehour) {
            this.coursehour = coursehour;
        }

        public String getPlayedtime() {
            return playedtime;
        }

        public void setPlayedtime(String playedtime) {
            this.playedtime = playedtime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public String getFoodSecuritypic() {
            return foodSecuritypic;
        }

        public void setFoodSecuritypic(String foodSecuritypic) {
            this.foodSecuritypic = foodSecuritypic;
        }
    }
}
