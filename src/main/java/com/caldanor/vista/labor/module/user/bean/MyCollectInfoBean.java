/*
 * Response for collected content items: a status code and a data block wrapping a list of rows.
 * Each row has a title, url, publish time, source names, a visitation count, cover pictures and a
 * contentType string.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyCollectInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String url;
            private String publishedTime;
            private String laborName;
            private String author;
            private int visitation;
            /**
             * coverPictures may be null or hold any number of entries; nothing here checks its
             * size.
             */
            private List<String> coverPictures;
            /**
             * contentType is kept as a raw string, and nothing here restricts its values.
             */
            private String contentType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getPublishedTime() {
                return publishedTime;
            }

            public String getLaborName() {
                return laborName;
            }

            public String getAuthor() {
                return author;
            }

            public int getVisitation() {
                return visitation;
            }

            /**
             * visitation is the only row field with a setter, so it can be changed on a loaded row
             * without rebuilding the list.
             */
            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public List<String> getCoverPictures() {
                return coverPictures;
            }

            public String getContentType() {
                return contentType;
            }
        }
    }
}
