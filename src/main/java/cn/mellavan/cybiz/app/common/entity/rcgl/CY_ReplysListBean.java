/*
 * Holds one reply as id, plid, comment text and creation time, all strings;
 * CY_EvaluateResult.DataBean keeps a list of these for each review.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;


/**
 * A reply to a review.
 */
public class CY_ReplysListBean {

    private String id;
    /**
     * Same name as the plid posted in CY_EvaluateEnter.
     */
    private String plid;
    private String comment;
    /**
     * Kept as text, never parsed.
     */
    private String createtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
