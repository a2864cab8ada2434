package cn.mellavan.cybiz.app.ui.videotrain;

import cn.mellavan.cybiz.app.common.entity.zjzc.StaffStudyListEntity;
import java.util.List;

/**
 * Staff list of the SIYANG training platform: retMsg and the rows in the shape of the study list.
 */
public class SyEmployeeListBean {
    private String retMsg;
    private List<StaffStudyListEntity.RowsBean> rows;

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public List<StaffStudyListEntity.RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<StaffStudyListEntity.RowsBean> rows) {
        this.rows = rows;
    }

}
