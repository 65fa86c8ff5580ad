/*
 * Holds a splash reply: status code, a sign string and a DataBean with a jump time, a status and
 * an image string. The class only stores and returns these values, and data stays null until it is
 * set.
 */
package com.caldanor.vista.labor.module.main.bean;

public class SplashBean {
    private String code;
    /**
     * Top-level string stored beside code; nothing here checks or uses it.
     */
    private String sign;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Plain int with no unit conversion or bounds; it stays 0 when never set, and any caller
         * that waits on it must handle that.
         */
        private int jumpTime;
        /**
         * Int status kept raw; no value is interpreted in this class.
         */
        private int status;
        private String imageHd;

        public int getJumpTime() {
            return jumpTime;
        }

        public void setJumpTime(int jumpTime) {
            this.jumpTime = jumpTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getImageHd() {
            return imageHd;
        }

        public void setImageHd(String imageHd) {
            this.imageHd = imageHd;
        }
    }
}
