package cn.mellavan.common.even;

/**
 * EventBus message of three texts: what happened (data), its value and an extra.
 */
public class MessageTripleEvent {

    public final String data;
    public final String value;
    public final String extra;

    public MessageTripleEvent(String data, String value, String extra) {
        this.data = data;
        this.value = value;
        this.extra = extra;
    }
}
