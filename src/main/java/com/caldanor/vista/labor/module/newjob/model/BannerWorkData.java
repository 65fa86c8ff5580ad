/*
 * Carries the banner response read by WorkAppActivity: code is checked with StatusCodeUtils, msg
 * is shown as a toast on failure, and data.banner is loaded into the top image.
 */
package com.caldanor.vista.labor.module.newjob.model;

public class BannerWorkData {
    private String code;
    private String msg;
    private BannerBean data;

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

    public BannerBean getData() {
        return data;
    }

    public void setData(BannerBean data) {
        this.data = data;
    }

    public static class BannerBean {
        /**
         * Passed unchanged to GlideUtils as the image source.
         */
        private String banner;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
