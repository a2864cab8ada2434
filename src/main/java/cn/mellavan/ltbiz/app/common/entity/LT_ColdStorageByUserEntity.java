/*
 * Adds a flat list of cold-store entries to the common answer, each entry four strings with plain
 * accessors. Unlike the paged answer, listObject here is a list and there is no total; it is null
 * until set.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Cold stores of the logged-in enterprise (COLD_STORAGES).
 */
public class LT_ColdStorageByUserEntity extends BaseEntity {
    /**
     * Stored as given by setListObject and not copied; check it for null before iterating.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Static and Serializable, so one entry can be serialized on its own without the enclosing
     * answer.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String lkname;
        private String entname;
        private String recordno;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLkname() {
            return lkname;
        }

        public void setLkname(String lkname) {
            this.lkname = lkname;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getRecordno() {
            return recordno;
        }

        public void setRecordno(String recordno) {
            this.recordno = recordno;
        }
    }
}
