/*
 * Models a paged response: a code string and a data object holding one page of message items
 * together with pages and pageNum. Each item keeps an id, contentId, title, content, receive time,
 * msgRealm, sender id and name, and cover and detail urls. Nothing is validated or converted, so
 * fields left unset stay null, or 0 for the ints.
 */
package com.caldanor.vista.labor.module.main.fragment.message.bean;

import java.util.List;

public class MessageConversationBean {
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
     * pages and pageNum are ints, so unset values read 0 rather than null.
     */
    public static class DataBean {
        private List<ListBean> list;
        private int pages;
        private int pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * One message item; id is a string while contentId is an int, and rcvTime is kept as text,
         * so any ordering or date handling is done by the caller.
         */
        public static class ListBean {
            private String id;
            private int contentId;
            private String title;
            private String content;
            private String rcvTime;
            private String msgRealm;
            private String senderId;
            private String senderName;
            private String coverUrl;
            private String detailUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRcvTime() {
                return rcvTime;
            }

            public void setRcvTime(String rcvTime) {
                this.rcvTime = rcvTime;
            }

            public String getMsgRealm() {
                return msgRealm;
            }

            public void setMsgRealm(String msgRealm) {
                this.msgRealm = msgRealm;
            }

            public String getSenderId() {
                return senderId;
            }

            public void setSenderId(String senderId) {
                this.senderId = senderId;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }
        }
    }
}
