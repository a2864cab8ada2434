/*
 * Holds the three strings of one reply: the acting userid, a plid (the same field name a
 * CY_ReplysListBean carries) and the comment text.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;


/**
 * A reply or appeal as posted to CY_REPLY_EVALTS (jsonObject).
 */
public class CY_EvaluateEnter {

    private String userid;
    private String plid;
    /**
     * Nothing limits its length or checks it for empty text.
     */
    private String comment;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
