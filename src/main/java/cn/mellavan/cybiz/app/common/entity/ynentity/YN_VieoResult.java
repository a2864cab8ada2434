/*
 * Holds a lookup response made of a boolean flag, an error message and a list of entries typed as
 * ListObjectBean. The outer class is a plain holder, while ListObjectBean implements Android's
 * Parcelable so entries can be passed between components. Its writeToParcel flattens all 22 String
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Every value is a String stored as given, with no parsing or checks.
 */
package cn.mellavan.cybiz.app.common.entity.ynentity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YN_VieoResult {

    /**
     * Stored as supplied; nothing links it to listObject, so callers check the flag and a possibly
     * null list separately.
     */
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * Null until set, which callers must tell apart from an empty list.
     */
    private List<ListObjectBean> listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * One entry. The getters and setters only store and return Strings; the Parcelable methods at
     * the end are its only behaviour.
     */
    public static class ListObjectBean implements Parcelable {

        /**
         * These three fields are declared first but written last in writeToParcel; the parcel
         * follows writeToParcel's order, not the declaration order.
         */
        private String gbbm;
        private String adminname;
        private String bindcompid;

        private String videopic;
        private String addr;
        private String attr1;
        private String brand;
        private String buytime;
        private String createtime;
        private String dianzan;
        private String entname;
        private String id;
        private String idSecKey;
        private String ipaddress;
        private String ipoutaddress;
        private String liulan;
        private String manufacturer;
        private String model;
        private String regno;
        private String serialnumber;
        private String status;
        private String userid;

        public String getGbbm() {
            return gbbm;
        }

        public void setGbbm(String gbbm) {
            this.gbbm = gbbm;
        }

        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
        }

        public String getBindcompid() {
            return bindcompid;
        }

        public void setBindcompid(String bindcompid) {
            this.bindcompid = bindcompid;
        }

        public String getVideopic() {
            return videopic;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAttr1() {
            return attr1;
        }

        public void setAttr1(String attr1) {
            this.attr1 = attr1;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBuytime() {
            return buytime;
        }

        public void setBuytime(String buytime) {
            this.buytime = buytime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDianzan() {
            return dianzan;
        }

        public void setDianzan(String dianzan) {
            this.dianzan = dianzan;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getIpoutaddress() {
            return ipoutaddress;
        }

        public void setIpoutaddress(String ipoutaddress) {
            this.ipoutaddress = ipoutaddress;
        }

        public String getLiulan() {
            return liulan;
        }

        public void setLiulan(String liulan) {
            this.liulan = liulan;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors, which fits a body that
         * writes only Strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Worked positions: addr is string 1 of 22 and bindcompid is string 22. The
            // constructor reads position 1 into addr and position 22 into bindcompid, so the two
            // lists must stay aligned line for line.
            dest.writeString(this.addr);
            dest.writeString(this.attr1);
            dest.writeString(this.brand);
            dest.writeString(this.buytime);
            dest.writeString(this.createtime);
            dest.writeString(this.dianzan);
            dest.writeString(this.entname);
            dest.writeString(this.id);
            dest.writeString(this.idSecKey);
            dest.writeString(this.ipaddress);
            dest.writeString(this.ipoutaddress);
            dest.writeString(this.liulan);
            dest.writeString(this.manufacturer);
            dest.writeString(this.model);
            dest.writeString(this.regno);
            dest.writeString(this.serialnumber);
            dest.writeString(this.status);
            dest.writeString(this.userid);
            dest.writeString(this.videopic);
            dest.writeString(this.adminname);
            dest.writeString(this.gbbm);
            dest.writeString(this.bindcompid);
        }

        /**
         * Leaves every field null. It is used for entries filled through setters rather than read
         * from a Parcel.
         */
        public ListObjectBean() {
        }

        /**
         * This reads the 22 strings in the same order writeToParcel wrote them. It is protected,
         * so outside code obtains instances from a Parcel through CREATOR.
         */
        protected ListObjectBean(Parcel in) {
            // readString gives back null where writeString wrote null, so fields that were unset
            // before parcelling stay null afterwards.
            this.addr = in.readString();
            this.attr1 = in.readString();
            this.brand = in.readString();
            this.buytime = in.readString();
            this.createtime = in.readString();
            this.dianzan = in.readString();
            this.entname = in.readString();
            this.id = in.readString();
            this.idSecKey = in.readString();
            this.ipaddress = in.readString();
            this.ipoutaddress = in.readString();
            this.liulan = in.readString();
            this.manufacturer = in.readString();
            this.model = in.readString();
            this.regno = in.readString();
            this.serialnumber = in.readString();
            this.status = in.readString();
            this.userid = in.readString();
            this.videopic = in.readString();
            this.adminname = in.readString();
            this.gbbm = in.readString();
            this.bindcompid = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR when it unparcels a Parcelable,
         * so its name and its public static final form must stay as they are.
         */
        public static final Parcelable.Creator<ListObjectBean> CREATOR = new Parcelable.Creator<ListObjectBean>() {
            @Override
            public ListObjectBean createFromParcel(Parcel source) {
                // Hands off to the protected constructor, which reads from the parcel's current
                // position onward.
                return new ListObjectBean(source);
            }

            @Override
            public ListObjectBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which Android uses when it
                // unparcels an array of entries.
                return new ListObjectBean[size];
            }
        };
    }
}
