/*
 * Gson maps the summary. message arrives as a list and article as a single object, yet both share
 * MessageInfo's shape because ArticleInfo adds nothing.
 */
package com.ixvera.buildingmaterialsmall.ui.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Summary of both message kinds: order messages under message (a list, first entry read) and
 * platform messages under article. Each holds the unread count and the newest messages.
 */
public class MessageTypeBean {

    @SerializedName("message")
    private List<MessageInfo> message;
    @SerializedName("article")
    private ArticleInfo article;

    public List<MessageInfo> getMessage() {
        return message;
    }

    public ArticleInfo getArticle() {
        return article;
    }

    public static class MessageInfo {
        /**
         * num is the unread count exactly as sent, kept as a string.
         */
        @SerializedName("num")
        private String num;
        /**
         * new_msg entries reuse MessageBean.DataInfo, so they answer the same message accessors as
         * a full message page.
         */
        @SerializedName("new_msg")
        private List<MessageBean.DataInfo> newMsg;

        public String getNum() {
            return num;
        }

        public List<MessageBean.DataInfo> getNewMsg() {
            return newMsg;
        }
    }

    public static class ArticleInfo extends MessageInfo {
    }
}
