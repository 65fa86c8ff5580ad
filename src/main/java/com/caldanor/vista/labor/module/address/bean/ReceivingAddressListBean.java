/*
 * Holds a code and a list of addresses. Each entry carries an id, name, phone, address, an
 * isDefault number and a selected flag, and every field has a setter, so entries can be changed
 * after parsing.
 */
package com.caldanor.vista.labor.module.address.bean;

import java.util.List;

public class ReceivingAddressListBean {
    private String code;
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

    public static class DataBean {
        /**
         * A boxed Long, so it reads null when the reply lacks an id, and unboxing that null into a
         * long throws NullPointerException.
         */
        private Long id;
        private String address;
        private String userName;
        private String userPhone;
        /**
         * An int number; the detail screen treats only 1 as the default address.
         */
        private int isDefault;
        /**
         * Starts false and changes only through setSelected.
         */
        private boolean selected;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
