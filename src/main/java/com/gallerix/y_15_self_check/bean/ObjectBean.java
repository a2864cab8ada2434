package com.gallerix.y_15_self_check.bean;

import java.io.Serializable;

/**
 * The enterprise or self-check record handed to the older self-check forms as the extra objectbean:
 * for a self-check (zicha) the enterprise (id, entname, address, fzr, phone, enttype), for a
 * verification (hecha) the stored self-check record with the enterprise's user id in fsuserid.
 */
public class ObjectBean implements Serializable {

    private String id;
    private String checknum;
    private String fsuserid;
    private String entname;
    private String licno;
    private String address;
    private String fddbr;
    private String fzr;
    private String phone;
    private String enttype;
    private String checktime;
    private String checkresult;
    private String checkfailnum;
    private String checker;
    private String checkremark;
    private String checkpath;
    private String rectifytime;

    public String getId() {
        return id;
    }

    public String getChecknum() {
        return checknum;
    }

    public String getFsuserid() {
        return fsuserid;
    }

    public String getEntname() {
        return entname;
    }

    public String getLicno() {
        return licno;
    }

    public String getAddress() {
        return address;
    }

    public String getFddbr() {
        return fddbr;
    }

    public String getFzr() {
        return fzr;
    }

    public String getPhone() {
        return phone;
    }

    public String getEnttype() {
        return enttype;
    }

    public String getChecktime() {
        return checktime;
    }

    public String getCheckresult() {
        return checkresult;
    }

    public String getCheckfailnum() {
        return checkfailnum;
    }

    public String getChecker() {
        return checker;
    }

    public String getCheckremark() {
        return checkremark;
    }

    public String getCheckpath() {
        return checkpath;
    }

    public String getRectifytime() {
        return rectifytime;
    }
}
