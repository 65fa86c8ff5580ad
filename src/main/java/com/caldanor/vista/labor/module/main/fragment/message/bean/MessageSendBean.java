/*
 * Wraps a code string and a data object with id, postTime, msgRealm and detailUrl strings; values
 * are stored and returned without checks.
 */
package com.caldanor.vista.labor.module.main.fragment.message.bean;

public class MessageSendBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four fields are strings, postTime included, so any time parsing happens in the caller.
     */
    public static class DataBean {
        private String id;
        private String postTime;
        private String msgRealm;
        private String detailUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public String getMsgRealm() {
            return msgRealm;
        }

        public void setMsgRealm(String msgRealm) {
            this.msgRealm = msgRealm;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
