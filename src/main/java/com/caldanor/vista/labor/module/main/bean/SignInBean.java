/*
 * Carries a sign-in reply: a status code plus a DataBean with a count and a flag, stored and
 * returned unchanged.
 */
package com.caldanor.vista.labor.module.main.bean;

public class SignInBean {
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
         * Defaults to 0 if never set.
         */
        private int count;
        /**
         * Kept as a string, not a boolean; nothing here parses or checks its value, so callers
         * compare the text themselves.
         */
        private String flag;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
