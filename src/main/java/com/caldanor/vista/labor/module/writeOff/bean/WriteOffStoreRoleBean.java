/*
 * Carries the store role reply: a code and a message, and a data part saying whether the user is
 * the shop owner, along with the merchant id and cantCode. Only getters exist, so callers read the
 * role once the reply has been parsed.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

/**
 * 门店角色：店长可管理店员（merchantId、cantCode 供添加店员使用）
 */
public class WriteOffStoreRoleBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        //是否店长
        private boolean shopOwner;
        /**
         * Boxed, so it stays null when the reply has no merchant id, whereas shopOwner falls back
         * to false.
         */
        private Long merchantId;
        private String cantCode;

        public boolean isShopOwner() {
            return shopOwner;
        }

        public Long getMerchantId() {
            return merchantId;
        }

        public String getCantCode() {
            return cantCode;
        }
    }
}
