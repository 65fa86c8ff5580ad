/*
 * Holds a response with a string code, a message and one nested data object; the nested DataDTO
 * carries an organ code, name and id plus a banner string, all plain strings.
 */
package com.caldanor.vista.labor.module.common.bean;

public class RectDetailBean {
    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Nested payload whose fields keep upper-case names with underscores; the accessors repeat
     * them as getORGAN_CODE and so on, so code reading this object must use those exact spellings.
     */
    public static class DataDTO {
        private String ORGAN_CODE;
        private String ORGAN_NAME;
        private String ORGAN_ID;
        private String banner;

        public String getORGAN_CODE() {
            return ORGAN_CODE;
        }

        public void setORGAN_CODE(String ORGAN_CODE) {
            this.ORGAN_CODE = ORGAN_CODE;
        }

        public String getORGAN_NAME() {
            return ORGAN_NAME;
        }

        public void setORGAN_NAME(String ORGAN_NAME) {
            this.ORGAN_NAME = ORGAN_NAME;
        }

        public String getORGAN_ID() {
            return ORGAN_ID;
        }

        public void setORGAN_ID(String ORGAN_ID) {
            this.ORGAN_ID = ORGAN_ID;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
