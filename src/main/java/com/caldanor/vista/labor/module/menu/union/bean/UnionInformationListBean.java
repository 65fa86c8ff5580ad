package com.caldanor.vista.labor.module.menu.union.bean;

import java.util.List;

public class UnionInformationListBean {

    public static class DataBean {

        public static class ListBean {

            private String id;
            private String title;
            private String publishedTime;
            private String laborName;
            private int visitation;
            private List<String> coverPictures;
            private String contentType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishedTime() {
                return publishedTime;
            }

            public void setPublishedTime(String publishedTime) {
                this.publishedTime = publishedTime;
            }

            public String getLaborName() {
                return laborName;
            }

            public void setLaborName(String laborName) {
                this.laborName = laborName;
            }

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public List<String> getCoverPictures() {
                return coverPictures;
            }

            public void setCoverPictures(List<String> coverPictures) {
                this.coverPictures = coverPictures;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }
        }
    }
}
