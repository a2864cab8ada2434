package cn.mellavan.bright_kitchen.Activity;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/**
 * Electronic penalty tickets (电子罚单), started from the catering home: the enterprise's tickets
 * (number, reason, date), searched by ticket number. The app names no call for them, so the list
 * asks CY_TICKET_LIST like the other simple record lists.
 */
public class ElectronicTicketActivity extends CY_SimpleRecordListActivity {

    @Override
    protected String getListTitle() {
        return "电子罚单";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_TICKET_LIST";
    }

    @Override
    protected String getQueryName() {
        return "ticketno";
    }

    @Override
    protected String getQueryHint() {
        return "请输入罚单号";
    }

    @Override
    protected String[] getRowFields() {
        return new String[]{"ticketno", "reason", "punishdate"};
    }

    @Override
    protected String[] getRowLabels() {
        return new String[]{"罚单号：", "事由：", ""};
    }
}
