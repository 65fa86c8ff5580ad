/*
 * Read-only holder for the chairman email detail response: a status code plus one DataBean. The
 * DataBean carries the question and reply texts with their times, two avatar addresses,
 * questionUserName, laborName, an int anonymity value and pictures.
 */
package com.caldanor.vista.labor.module.chairman.bean;

public class ChairManEmailDetailsBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Exposes getters only, so nothing in this class changes a field once it is populated.
     */
    public static class DataBean {

        private String headAvatar;
        /**
         * Uses the spelling creatTime, so the field name must stay exactly as written to match the
         * data it is filled from.
         */
        private String creatTime;
        private String content;
        private String replyTime;
        private String reply;
        private String chairmanAvatar;
        private int anonymity;
        private String questionUserName;
        private String laborName;
        /**
         * Held as a single string rather than a list.
         */
        private String pictures;

        public String getHeadAvatar() {
            return headAvatar;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getContent() {
            return content;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getReply() {
            return reply;
        }

        public String getChairmanAvatar() {
            return chairmanAvatar;
        }

        public int getAnonymity() {
            return anonymity;
        }

        public String getQuestionUserName() {
            return questionUserName;
        }

        public String getLaborName() {
            return laborName;
        }

        public String getPictures() {
            return pictures;
        }
    }
}
