/*
 * Models a page of warnings as a BaseEntity plus a list of DataBean rows, each a set of strings
 * (id, type, message, status, creation time, picture path and pictures, video id, feedback).
 * DataBean is Parcelable, so one warning can be put into an Intent or Bundle and rebuilt on the
 * other side. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, because a Parcel is read back strictly in the order it was written.
 */
package cn.mellavan.cybiz.app.common.entity.ynentity;

import android.os.Parcel;
import android.os.Parcelable;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** A page of remote warnings. */
public class YN_WarnResult extends BaseEntity {
    /**
     * Null until setData runs or a reader fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so ids, times and statuses are neither parsed nor checked here.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String type;
        private String msg;
        private String status;
        private String created;
        private String picpath;
        private String pictures;
        private String videoid;
        private String feedback;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Reads the nine strings in exactly the order writeToParcel wrote them. A new
                // field must be added at the same place in both methods, or every later field
                // shifts into the wrong slot.
                DataBean bean = new DataBean();
                bean.id = in.readString();
                bean.type = in.readString();
                bean.msg = in.readString();
                bean.status = in.readString();
                bean.created = in.readString();
                bean.picpath = in.readString();
                bean.pictures = in.readString();
                bean.videoid = in.readString();
                bean.feedback = in.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                // Used when a Parcel holds an array of warnings; the slots start as null.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero: the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string is written as null and read back as null by readString, so unset
            // fields survive the round trip.
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(msg);
            dest.writeString(status);
            dest.writeString(created);
            dest.writeString(picpath);
            dest.writeString(pictures);
            dest.writeString(videoid);
            dest.writeString(feedback);
        }
    }
}
