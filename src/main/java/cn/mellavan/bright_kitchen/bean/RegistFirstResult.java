/*
 * Carries the registration-step-1 licence two levels down, at listObject then lice. Only the inner
 * LiceBean is Parcelable, which lets it be put into an Android Bundle or Intent. Writing and
 * reading must keep the same field order: writeToParcel writes six strings in turn, and
 * CREATOR.createFromParcel reads them back in that same order into a new LiceBean.
 */
package cn.mellavan.bright_kitchen.bean;

import android.os.Parcel;
import android.os.Parcelable;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer of registration step 1: the licence of the number given. */
public class RegistFirstResult extends BaseEntity {
    private ListObjectBean listObject;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {
        private LiceBean lice;

        public LiceBean getLice() {
            return lice;
        }

        public void setLice(LiceBean lice) {
            this.lice = lice;
        }

        public static class LiceBean implements Parcelable {
            private String entname;
            private String fzr;
            private String regno;
            private String addr;
            private String managetype;
            private String managerange;

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }

            public String getFzr() {
                return fzr;
            }

            public void setFzr(String fzr) {
                this.fzr = fzr;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getManagetype() {
                return managetype;
            }

            public void setManagetype(String managetype) {
                this.managetype = managetype;
            }

            public String getManagerange() {
                return managerange;
            }

            public void setManagerange(String managerange) {
                this.managerange = managerange;
            }

            /**
             * Android finds this field by its exact name CREATOR and needs it public static final,
             * so the name and modifiers must stay. Each read assigns a field in the order it was
             * written. A new field needs a write and a read at the same position, because one read
             * out of step shifts every later value; for example, fzr would receive the regno text.
             */
            public static final Creator<LiceBean> CREATOR = new Creator<LiceBean>() {
                @Override
                public LiceBean createFromParcel(Parcel in) {
                    LiceBean bean = new LiceBean();
                    bean.entname = in.readString();
                    bean.fzr = in.readString();
                    bean.regno = in.readString();
                    bean.addr = in.readString();
                    bean.managetype = in.readString();
                    bean.managerange = in.readString();
                    return bean;
                }

                @Override
                public LiceBean[] newArray(int size) {
                    // Parcel uses this to build typed arrays, and every entry starts as null.
                    return new LiceBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the flattened data holds no file descriptors; it holds only strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel.writeString accepts null and readString returns it as null, so unset
                // fields round-trip as null.
                dest.writeString(entname);
                dest.writeString(fzr);
                dest.writeString(regno);
                dest.writeString(addr);
                dest.writeString(managetype);
                dest.writeString(managerange);
            }
        }
    }
}
