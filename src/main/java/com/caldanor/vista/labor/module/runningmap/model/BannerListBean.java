/*
 * Holds a code string and a list of banner entries, each with bannerUrl, bannerLink and bannerName
 * strings; the accessors store and return references as given, with no checks or copies.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.util.List;

public class BannerListBean {
    private String code;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class DataBean {
        private String bannerUrl;
        private String bannerLink;
        private String bannerName;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getBannerLink() {
            return bannerLink;
        }

        public void setBannerLink(String bannerLink) {
            this.bannerLink = bannerLink;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }
    }
}
