/*
 * Holds a single-record reply as public fields, with the same record fields as CY_SPLYListEntity.
 * Nothing substitutes for null, so unset fields read null and the flag reads false.
 */
package cn.mellavan.cybiz.app.common.entity;

public class CY_SPLYUpdateEntity {

    public ListObjectBean listObject;

    public boolean terminalExistFlag;
    public String errMessage;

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
