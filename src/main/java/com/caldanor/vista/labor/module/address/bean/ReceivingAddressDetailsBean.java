/*
 * Holds the address detail reply that ReceivingAddressAddActivity parses with GsonHelper: a code
 * and a data object with name, phone, address and isDefault. There are no setters, so the values
 * come only from parsing.
 */
package com.caldanor.vista.labor.module.address.bean;

public class ReceivingAddressDetailsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String userName;
        private String userPhone;
        /**
         * An int, so a reply without this field reads as 0, which the detail screen shows as not
         * default.
         */
        private int isDefault;

        public String getAddress() {
            return address;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
