/*
 * Gson reads one page of messages into data. Each entry is a DataInfo whose messageName,
 * messageContent and messageTime overrides return title, content and create_time, so code written
 * against MessageBaseBean can show these messages without knowing this type.
 */
package com.ixvera.buildingmaterialsmall.ui.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of platform or order messages.
 */
public class MessageBean {

    @SerializedName("data")
    private List<DataInfo> data;

    /**
     * Null when the response has no data key, so check it before iterating.
     */
    public List<DataInfo> getData() {
        return data;
    }

    public static class DataInfo extends MessageBaseBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("create_time")
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        @Override
        public String messageName() {
            return title;
        }

        /**
         * content has no plain getter, so messageContent is the only way to read it.
         */
        @Override
        public String messageContent() {
            return content;
        }

        @Override
        public String messageTime() {
            return createTime;
        }
    }
}
