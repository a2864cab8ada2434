/*
 * Holds one violation record as eight strings: id, ilegalno, code, orgname, score, status,
 * fromtype and createtime. ScoreDetailsListResult keeps a list of these; nothing here parses the
 * score or the time.
 */
package cn.mellavan.cybiz.app.common.entity.score;


/**
 * One scored violation of an enterprise.
 */
public class Ilegal {

    private String id;
    private String ilegalno;
    private String code;
    private String orgname;
    /**
     * score is text, so totalling violations means parsing each value; a null or non-numeric score
     * has to be handled by the caller.
     */
    private String score;
    /**
     * status and fromtype are stored as given, and no set of allowed values is checked here.
     */
    private String status;
    private String fromtype;
    private String createtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIlegalno() {
        return ilegalno;
    }

    public void setIlegalno(String ilegalno) {
        this.ilegalno = ilegalno;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFromtype() {
        return fromtype;
    }

    public void setFromtype(String fromtype) {
        this.fromtype = fromtype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
