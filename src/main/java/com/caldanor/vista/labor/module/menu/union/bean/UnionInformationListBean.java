/*
 * Maps the JSON of the paged information-list response: a status code, paging numbers and the list
 * of items. UnionMatrixDetailsActivity decodes it through GsonHelper for the first page and for
 * each load-more. It treats code "P00000" with a non-empty list as success, and totalPage equal to
 * currPage as the last page.
 */
package com.caldanor.vista.labor.module.menu.union.bean;

import java.util.List;

public class UnionInformationListBean {
    /**
     * Status code that the caller compares against "P00000"; any other value is handled as no
     * data.
     */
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

    public static class DataBean {
        /**
         * The caller only tests these two for equality. totalPage 3 with currPage 3 ends paging,
         * while currPage 2 leaves load-more enabled.
         */
        private int totalPage;
        private int currPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One information item. The details screen reads url, id, title and coverPictures when
         * opening it, and it changes visitation.
         */
        public static class ListBean {

            private String id;
            private String url;
            private String title;
            private String publishedTime;
            private String laborName;
            /**
             * Read count. The details screen adds one to it locally after returning from the
             * item's web page, with no request sent.
             */
            private int visitation;
            /**
             * Only the first entry is used, as the share image.
             */
            private List<String> coverPictures;
            private String contentType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
