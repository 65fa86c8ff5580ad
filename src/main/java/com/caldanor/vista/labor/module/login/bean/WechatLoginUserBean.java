/*
 * Holds a result code, a message and a nested DataBean with a nickname and two id strings. data is
 * null unless set, so callers must check it before reading the nested values.
 */
package com.caldanor.vista.labor.module.login.bean;

public class WechatLoginUserBean {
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

    /**
     * Nested payload of nickname, openid and unionid; any of them may be null, since no defaults
     * are assigned.
     */
    public static class DataBean {
        private String nickname;
        private String openid;
        private String unionid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
