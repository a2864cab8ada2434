/*
 * Holds one nested EnterBean of four string fields; the outer class has no parent and is not
 * Serializable, while EnterBean is, so only the inner object can go through Java serialization on
 * its own.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Enterprise found by credit code.
 */
public class RecordInfoEntity {
    /**
     * Null until setEnter runs, so callers check it before reading any field.
     */
    private EnterBean enter;

    public EnterBean getEnter() {
        return enter;
    }

    public void setEnter(EnterBean enter) {
        this.enter = enter;
    }

    /**
     * Static nested, so it needs no outer instance; setters store text unchanged and getters
     * return it, with null for anything unset.
     */
    public static class EnterBean implements Serializable {
        private String entname;
        private String fzr;
        private String regno;
        private String addr;

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getFzr() {
            return fzr;
        }

        public void setFzr(String fzr) {
            this.fzr = fzr;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }
}
