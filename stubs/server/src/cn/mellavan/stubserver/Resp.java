// Backend stand-in (stubs/server): an answer object; the core writes it as JSON.
package cn.mellavan.stubserver;

import java.util.LinkedHashMap;

public class Resp extends LinkedHashMap<String, Object> {

    /** The app's success envelope: terminalExistFlag true (BaseEntity and most entities test it). */
    public static Resp ok() {
        return new Resp().with("terminalExistFlag", true).with("errMessage", "");
    }

    /** A refusal with the message the screens toast (errMessage, and msg for the entities that read that). */
    public static Resp fail(String message) {
        return new Resp().with("terminalExistFlag", false).with("flag", false)
                .with("errMessage", message).with("msg", message);
    }

    /** The session-timeout answer: screens test errMessage == "usertimeout", open CY_PwdLoginActivity and exit. */
    public static Resp timeout() {
        return fail("usertimeout");
    }

    public Resp with(String key, Object value) {
        put(key, value);
        return this;
    }
}
