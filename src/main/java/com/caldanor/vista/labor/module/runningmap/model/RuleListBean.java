/*
 * Holds code and msg strings and a list of entries, each with url, coverPic, newsTitle and
 * publishTime strings; the accessors keep references as given.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.util.List;

public class RuleListBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so an absent list is different from an empty one, and callers must check
         * for both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested two levels down, so entries are created on their own without a DataBean or
         * RuleListBean instance.
         */
        public static class ListBean {
            private String url;
            private String coverPic;
            private String newsTitle;
            /**
             * publishTime is an unparsed string, so sorting on it compares text, not dates.
             */
            private String publishTime;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }
        }
    }
}
