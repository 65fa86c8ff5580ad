/*
 * Holds a result code and a single DataBean notice: int type, closeable and urlOrContent fields
 * plus content, url and title strings.
 */
package com.caldanor.vista.labor.module.main.bean;

public class MainNotificationBean {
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
     * data is one object, not a list, so a response carries at most one notice.
     */
    public static class DataBean {
        /**
         * The three int fields read 0 when never set. Nothing here ties urlOrContent to which of
         * url or content is filled, so both may be null or both present.
         */
        private int type;
        private int closeable;
        private int urlOrContent;
        private String content;
        private String url;
        private String title;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCloseable() {
            return closeable;
        }

        public void setCloseable(int closeable) {
            this.closeable = closeable;
        }

        public int getUrlOrContent() {
            return urlOrContent;
        }

        public void setUrlOrContent(int urlOrContent) {
            this.urlOrContent = urlOrContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
