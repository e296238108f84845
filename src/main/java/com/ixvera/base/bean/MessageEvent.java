/*
 * Immutable event that carries only an int code, posted on the EventBus for subscribers to switch
 * on.
 */
package com.ixvera.base.bean;

/**
 * EventBus message told apart by type (3: signed out, MainActivity asks to log in).
 */
public class MessageEvent {

    private final int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
