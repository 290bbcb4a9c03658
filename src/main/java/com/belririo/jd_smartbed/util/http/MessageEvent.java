package com.belririo.jd_smartbed.util.http;

/**
 * EventBus payload of the old screens: eventType names the request or notice, code is 0 for
 * success (or the value being reported), message carries the answer (a String, a number, a map
 * or a date, as the sender put it).
 */
public class MessageEvent {
    private int eventType;
    private int code;
    private Object message;

    /**
     * Leaves eventType and code at 0 and message null.
     */
    public MessageEvent() {
    }

    /**
     * Readers cast message by eventType, since its kind depends on the sender. Code 0 means
     * success only where code is not itself the reported value.
     */
    public MessageEvent(int eventType, int code, Object message) {
        this.eventType = eventType;
        this.code = code;
        this.message = message;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
