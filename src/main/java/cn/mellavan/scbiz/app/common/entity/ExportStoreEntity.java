/*
 * Holds the server's message and success flag together with the single order object this answer
 * returns.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.io.Serializable;

/**
 * Answer of WAREHOUSE_REPORTING_EXPORT_STOCK: the outbound order made (acd).
 */
public class ExportStoreEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    private AcdBean acd;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public AcdBean getAcd() {
        return acd;
    }

    /**
     * Serializable, so the order can be handed to another screen on its own.
     */
    public static class AcdBean implements Serializable {
        private String id;
        private String grossweight;
        private String entname;

        public String getId() {
            return id;
        }

        public String getGrossweight() {
            return grossweight;
        }

        public String getEntname() {
            return entname;
        }
    }
}
