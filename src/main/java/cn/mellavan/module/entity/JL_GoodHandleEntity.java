/*
 * Holds a count, total, and a list of rows, where each row describes goods with their amounts,
 * codes, times, states and inspection certificate details. Only RowsBean implements Serializable,
 * so a single row can be passed on by itself but the wrapper cannot. Every row field is a private
 * string behind a plain getter and setter, with no parsing, defaults or validation, so numeric and
 * time values stay as the text they were set to.
 */
package cn.mellavan.module.entity;

import java.io.Serializable;
import java.util.List;

public class JL_GoodHandleEntity {

    /**
     * An int set independently of rows, so it can differ from rows.size(), for instance a total of
     * 120 while rows holds 20; it reads 0 when never set.
     */
    private int total;
    /**
     * Null until setRows is called, so callers must check it before iterating.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row with 31 fields, all strings; each getter returns null for a field that was never
     * set.
     */
    public static class RowsBean implements Serializable{
        /**
         * amount, foodweight and number are strings, so sums or comparisons over rows need parsing
         * first, and a blank or non-numeric value has to be handled by the caller.
         */
        private String amount;
        private String barcode;
        private String batchnumber;
        private String brand;
        /**
         * createtime is stored as text, so sorting rows by it compares strings, which gives the
         * right order only when every value uses one fixed-width format.
         */
        private String createtime;
        private String exwartime;
        private String foodweight;
        private String issueno;
        private String localadm;
        private String lotnumber;
        private String mdsename;
        private String modelnumber;
        private String number;
        private String prodata;
        private String reportedid;
        private String spfwdl;
        private String spfwzl;
        /**
         * state, upload and zcfilingsheetstate are strings, so checks on them compare text, and an
         * unset value is null rather than empty.
         */
        private String state;
        private String typespf;
        private String id;
        private String idSecKey;
        private String unit;
        private String upload;
        private String userid;
        private String warehouseoutno;
        private String xsid;
        private String zcfilingsheetstate;

        private String hsid;//出厂（场）食品检验检疫记录编号
        private String hsjcno;//食品检验检疫合格证编号
        private String hsjcpic;//食品检验检疫合格证图片
        /**
         * Declared with the three commented certificate fields; like them it is a plain string,
         * and the accessors for all four sit at the end of the class.
         */
        private String hsjctime;

        /**
         * Accessor order differs from field order, with the pair for id first; each setter stores
         * its argument as given, without copying or trimming.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getBatchnumber() {
            return batchnumber;
        }

        public void setBatchnumber(String batchnumber) {
            this.batchnumber = batchnumber;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getExwartime() {
            return exwartime;
        }

        public void setExwartime(String exwartime) {
            this.exwartime = exwartime;
        }

        public String getFoodweight() {
            return foodweight;
        }

        public void setFoodweight(String foodweight) {
            this.foodweight = foodweight;
        }

        public String getIssueno() {
            return issueno;
        }

        public void setIssueno(String issueno) {
            this.issueno = issueno;
        }

        public String getLocaladm() {
            return localadm;
        }

        public void setLocaladm(String localadm) {
            this.localadm = localadm;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getModelnumber() {
            return modelnumber;
        }

        public void setModelnumber(String modelnumber) {
            this.modelnumber = modelnumber;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getProdata() {
            return prodata;
        }

        public void setProdata(String prodata) {
            this.prodata = prodata;
        }

        public String getReportedid() {
            return reportedid;
        }

        public void setReportedid(String reportedid) {
            this.reportedid = reportedid;
        }

        public String getSpfwdl() {
            return spfwdl;
        }

        public void setSpfwdl(String spfwdl) {
            this.spfwdl = spfwdl;
        }

        public String getSpfwzl() {
            return spfwzl;
        }

        public void setSpfwzl(String spfwzl) {
            this.spfwzl = spfwzl;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUpload() {
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getWarehouseoutno() {
            return warehouseoutno;
        }

        public void setWarehouseoutno(String warehouseoutno) {
            this.warehouseoutno = warehouseoutno;
        }

        public String getXsid() {
            return xsid;
        }

        public void setXsid(String xsid) {
            this.xsid = xsid;
        }

        public String getZcfilingsheetstate() {
            return zcfilingsheetstate;
        }

        public void setZcfilingsheetstate(String zcfilingsheetstate) {
            this.zcfilingsheetstate = zcfilingsheetstate;
        }

        public String getHsid() {
            return hsid;
        }

        public void setHsid(String hsid) {
            this.hsid = hsid;
        }

        public String getHsjcno() {
            return hsjcno;
        }

        public void setHsjcno(String hsjcno) {
            this.hsjcno = hsjcno;
        }

        public String getHsjcpic() {
            return hsjcpic;
        }

        public void setHsjcpic(String hsjcpic) {
            this.hsjcpic = hsjcpic;
        }

        public String getHsjctime() {
            return hsjctime;
        }

        public void setHsjctime(String hsjctime) {
            this.hsjctime = hsjctime;
        }
    }
}
