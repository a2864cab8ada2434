/*
 * Holds a course-detail result as a serializable object made of a message, a course record and a
 * staff id, with nested types for the course and its list of entries. Callers fill it through the
 * setters, then read the course through getData and each entry through that course's
 * getDetailList. The only logic is in getMsg, which substitutes a fixed failure message when the
 * stored one is empty. Every other accessor stores or returns its field unchanged, so an unset
 * object field reads as null and an unset number reads as 0.
 */
package cn.mellavan;

import cn.mellavan.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class StudyDetailEntity implements Serializable {

    /**
     * Returns the fixed course-load failure message whenever StringUtils.isEmpty reports the
     * stored text as empty, so callers can show getMsg directly without their own empty check. The
     * stored value itself is not changed, so a later setMsg with real text takes effect again.
     */
    public String getMsg() {
        return StringUtils.isEmpty(msg)?"获取课程失败":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Raw message; read it through getMsg when the fallback text is wanted.
     */
    private String msg;
    private DataBean data;
    /**
     * Held as a long here, while each DetailListBean keeps its own studystaffid as an int, so a
     * value beyond the int range fits only at this level.
     */
    private long studystaffid;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 when never set, since the field is a primitive.
     */
    public long getStudystaffid() {
        return studystaffid;
    }

    public void setStudystaffid(long studystaffid) {
        this.studystaffid = studystaffid;
    }

    /**
     * Course record reached through getData; its text fields start as null and its three int
     * counters start at 0 until their setters run.
     */
    public static class DataBean {

        private String coursehour;
        private String courseslabel;
        private String coursestype;
        private String created;
        private String id;
        private String idSecKey;
        private String idx;
        private String introduce;
        private int likesnum;
        private String orgcode;
        private String orgname;
        private String pageimg;
        private int pagenum;
        private int playnum;
        private String searchtype;
        private String studytype;
        private String teacher;
        private String title;
        private List<DetailListBean> detailList;

        public String getCoursehour() {
            return coursehour;
        }

        public void setCoursehour(String coursehour) {
            this.coursehour = coursehour;
        }

        public String getCourseslabel() {
            return courseslabel;
        }

        public void setCourseslabel(String courseslabel) {
            this.courseslabel = courseslabel;
        }

        public String getCoursestype() {
            return coursestype;
        }

        public void setCoursestype(String coursestype) {
            this.coursestype = coursestype;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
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

        public String getIdx() {
            return idx;
        }

        public void setIdx(String idx) {
            this.idx = idx;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Like pagenum and playnum, this returns 0 rather than null when the data never set it.
         */
        public int getLikesnum() {
            return likesnum;
        }

        public void setLikesnum(int likesnum) {
            this.likesnum = likesnum;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getPageimg() {
            return pageimg;
        }

        public void setPageimg(String pageimg) {
            this.pageimg = pageimg;
        }

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public int getPlaynum() {
            return playnum;
        }

        public void setPlaynum(int playnum) {
            this.playnum = playnum;
        }

        public String getSearchtype() {
            return searchtype;
        }

        public void setSearchtype(String searchtype) {
            this.searchtype = searchtype;
        }

        public String getStudytype() {
            return studytype;
        }

        public void setStudytype(String studytype) {
            this.studytype = studytype;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean; it
         * is null until setDetailList has been called, so check before iterating.
         */
        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * Keeps the caller's list object rather than a copy; null is accepted and is later
         * returned as is.
         */
        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * One entry of detailList: the fields ending in All sit beside coursehour and pagenum of
         * the same entry, and percent is kept as text rather than a number, so any arithmetic on
         * it needs parsing by the caller.
         */
        public static class DetailListBean {

            private String id;
            private String courseid;
            private String title;
            private String pageimg;
            private int coursehourAll;
            private int pagenumAll;
            private String coursecreated;
            private String path;
            /**
             * An int, unlike the long studystaffid on StudyDetailEntity; copying a value from
             * there into here needs a narrowing cast.
             */
            private int studystaffid;
            private int coursehour;
            private int pagenum;
            private String staffcreated;
            private String percent;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPageimg() {
                return pageimg;
            }

            public void setPageimg(String pageimg) {
                this.pageimg = pageimg;
            }

            public int getCoursehourAll() {
                return coursehourAll;
            }

            public void setCoursehourAll(int coursehourAll) {
                this.coursehourAll = coursehourAll;
            }

            public int getPagenumAll() {
                return pagenumAll;
            }

            public void setPagenumAll(int pagenumAll) {
                this.pagenumAll = pagenumAll;
            }

            public String getCoursecreated() {
                return coursecreated;
            }

            public void setCoursecreated(String coursecreated) {
                this.coursecreated = coursecreated;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getStudystaffid() {
                return studystaffid;
            }

            public void setStudystaffid(int studystaffid) {
                this.studystaffid = studystaffid;
            }

            public int getCoursehour() {
                return coursehour;
            }

            public void setCoursehour(int coursehour) {
                this.coursehour = coursehour;
            }

            public int getPagenum() {
                return pagenum;
            }

            public void setPagenum(int pagenum) {
                this.pagenum = pagenum;
            }

            public String getStaffcreated() {
                return staffcreated;
            }

            public void setStaffcreated(String staffcreated) {
                this.staffcreated = staffcreated;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }
        }
    }
}
