/*
 * Holds one parsed exchange-record detail response: a response code plus a DataBean with order,
 * goods, payment, shipping status and receiver fields. There are no setters, so values arrive only
 * through reflective JSON parsing such as GsonHelper.convert. int fields read 0 when their key is
 * absent, while String fields stay null.
 */
package com.caldanor.vista.labor.module.integralgift.bean;

public class ExchangeDetailsBean {

    private String code;
    /**
     * Null when the response carries no data object.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNum;
        private String goodsName;
        private String coverPic;
        private int payIntegral;
        private String payTime;
        private String postStatusName;
        private String postStatusColor;
        /**
         * isPost is a primitive, so a missing key reads as 0.
         */
        private int isPost;
        private String receiverName;
        private String receiverPhone;
        private String receiveAddress;
        /**
         * Receiver fields and shipRemark are plain Strings and stay null when the record has none.
         */
        private String shipRemark;

        public String getOrderNum() {
            return orderNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public int getPayIntegral() {
            return payIntegral;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPostStatusName() {
            return postStatusName;
        }

        public String getPostStatusColor() {
            return postStatusColor;
        }

        public int getIsPost() {
            return isPost;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getShipRemark() {
            return shipRemark;
        }
    }
}
