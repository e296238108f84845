/*
 * Holds the status fields that every parsed server reply shares.
 */
package com.ixvera.network.noHttp.bean;

/**
 * Common part of every reply: code 1 means success, msg is the server's message.
 */
public class BaseResponse {
    public int code;
    public String msg;
}
