/*
 * Describes a goods coupon exchange through a nested DataBean. The outer class has no fields, so
 * only DataBean carries values. All five fields are strings kept as set.
 */
package com.caldanor.vista.labor.module.main.fragment.bean;

public class ExchangeGoodsCouponBean {
    /**
     * Same fields as ExchangeCouponBean.DataBean, except commodityName takes the place of
     * ticketName.
     */
    public static class DataBean {
        private String commodityName;
        private String headAvatar;
        private String laborName;
        private String nickname;
        private String userName;

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public void setHeadAvatar(String headAvatar) {
            this.headAvatar = headAvatar;
        }

        public String getLaborName() {
            return laborName;
        }

        public void setLaborName(String laborName) {
            this.laborName = laborName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
