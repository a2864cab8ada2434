/*
 * Holds a paged list reply as public fields only: an error message, a list of records, a flag and
 * an int total that reads 0 when unset. All record fields are Strings and read null when absent.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

public class CY_SPLYListEntity {

    public String errMessage;
    public List<ListObjectBean> listObject;
    public boolean terminalExistFlag;
    public int total;

    public static class ListObjectBean {

        public String createtime;
        public String destroyperson;
        public String destroytime;
        public String userid;
        public String id;
        public String idSecKey;
        public String mdsename;
        public String mealtime;
        public String picpath;
        public String sampleholder;
        public String sampletime;
    }
}
