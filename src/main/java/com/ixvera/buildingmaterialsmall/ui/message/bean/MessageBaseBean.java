/*
 * Common row contract giving the adapter a message's name, content and time.
 */
package com.ixvera.buildingmaterialsmall.ui.message.bean;

public  abstract class MessageBaseBean {

    public abstract String messageName();

    public abstract String messageContent();

    public abstract String messageTime();
}
