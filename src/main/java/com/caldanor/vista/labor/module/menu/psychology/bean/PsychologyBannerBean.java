/*
 * Models a reply with a code and a single DataBean, not a list, holding an image url string, a
 * jump string and a name. All three fields start null and are set only through their setters.
 */
package com.caldanor.vista.labor.module.menu.psychology.bean;

public class PsychologyBannerBean {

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

        private String imgUrl;
        /**
         * A plain string; nothing here parses it or checks it before a caller acts on it.
         */
        private String jump;
        private String name;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
