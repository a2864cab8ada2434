/*
 * Holds a licence lookup result as a nested MessageContentBean with entname, name and uniscid.
 * Both classes implement Serializable, so the whole result can be put into a Bundle or Intent
 * extra.
 */
package cn.mellavan.bright_kitchen.bean.part3login;

import java.io.Serializable;

/** A business licence as found by its number. */
public class XKZResultBean implements Serializable {
    /**
     * Null until set, so a caller checks it before reading the licence fields.
     */
    private MessageContentBean message_content;

    public MessageContentBean getMessage_content() {
        return message_content;
    }

    public void setMessage_content(MessageContentBean message_content) {
        this.message_content = message_content;
    }

    public static class MessageContentBean implements Serializable {
        private String entname;
        private String name;
        /**
         * A string, so its characters are kept exactly as given.
         */
        private String uniscid;

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUniscid() {
            return uniscid;
        }

        public void setUniscid(String uniscid) {
            this.uniscid = uniscid;
        }
    }
}
