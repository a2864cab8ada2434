package cn.mellavan.cybiz.app.common.entity.gsentity;

import java.util.List;

/**
 * Complaint list answer (YN_COMPLAINT_URL): flag, errMessage and one page of complaints under data.
 * Read through its public fields.
 */
public class GS_ComplainResult {
    public boolean flag;
    public String errMessage;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String status;
        public String question;
        public String addr;
        public String username;
        public String phone;
        public String createtime;
    }
}
