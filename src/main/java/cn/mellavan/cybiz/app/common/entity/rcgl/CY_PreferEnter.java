/*
 * Holds one promotion to send: id, owner userid, title, comment text, start and end dates and a
 * picture path, all as strings.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;


/**
 * A promotion as posted to CY_ADD_PREFERS (jsonObject).
 */
public class CY_PreferEnter {

    /**
     * Its fields match CY_PreferResult.DataBean one for one, so a listed promotion can be copied
     * field by field into this class.
     */
    private String id;
    private String userid;
    private String title;
    private String comment;
    /**
     * Dates are plain text; nothing parses them or checks that startdate falls before enddate.
     */
    private String startdate;
    private String enddate;
    private String picpath;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }
}
