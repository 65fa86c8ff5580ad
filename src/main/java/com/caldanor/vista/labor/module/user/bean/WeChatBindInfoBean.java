/*
 * WeChat binding response: a status code and, in data, the bound WeChat nickname with its openid
 * and unionid. All three are strings and are null when absent.
 */
package com.caldanor.vista.labor.module.user.bean;

public class WeChatBindInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String wxNickName;
        private String openid;
        private String unionid;

        public String getWxNickName() {
            return wxNickName;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
