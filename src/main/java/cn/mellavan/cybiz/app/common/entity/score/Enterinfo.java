/*
 * Holds one enterprise's name, regno, address, credlevel and score as strings, and implements
 * Parcelable so it can travel inside an Intent or Bundle. writeToParcel writes the five fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package cn.mellavan.cybiz.app.common.entity.score;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scored enterprise of the red/black list. Parcelable, passed to the detail screen as "entinfor".
 */
public class Enterinfo implements Parcelable {

    private String entname;
    private String regno;
    private String addr;
    private String credlevel;
    private String score;

    public Enterinfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads would silently put,
     * say, regno into entname. readString gives back null for a field written as null.
     */
    protected Enterinfo(Parcel in) {
        entname = in.readString();
        regno = in.readString();
        addr = in.readString();
        credlevel = in.readString();
        score = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<Enterinfo> CREATOR = new Creator<Enterinfo>() {
        @Override
        public Enterinfo createFromParcel(Parcel in) {
            return new Enterinfo(in);
        }

        @Override
        public Enterinfo[] newArray(int size) {
            return new Enterinfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entname);
        dest.writeString(regno);
        dest.writeString(addr);
        dest.writeString(credlevel);
        dest.writeString(score);
    }

    public String getEntname() {
        return entname;
    }

    public void setEntname(String entname) {
        this.entname = entname;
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

    public String getCredlevel() {
        return credlevel;
    }

    public void setCredlevel(String credlevel) {
        this.credlevel = credlevel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
