/*
 * Parsed form of the merchant details response read by BusinessDetailsActivity. A code and msg
 * envelope wraps a DataBean holding the merchant's profile and its coupons. Only TicketListBean
 * has setters, so recStatus, changed after a claim, is the one value the screen alters after
 * loading.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

import java.util.List;

public class BusinessDetailsBean {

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

        private String name;
        private String logo;
        private String address;
        private String businessHours;
        private String introduction;
        private String concatPhone;
        /**
         * Null when the response omits it; BusinessDetailsActivity checks for null before copying.
         */
        private List<TicketListBean> ticketList;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getConcatPhone() {
            return concatPhone;
        }

        public List<TicketListBean> getTicketList() {
            return ticketList;
        }

        public static class TicketListBean {

            /**
             * This id becomes the last path segment of the claim request.
             */
            private String id;
            private String name;
            private String startTime;
            private String endTime;
            private String amount;
            /**
             * A primitive, so it reads 0 when the response omits it. The details screen sets it to
             * 1 after a successful claim.
             */
            private int recStatus;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getRecStatus() {
                return recStatus;
            }

            public void setRecStatus(int recStatus) {
                this.recStatus = recStatus;
            }
        }
    }
}
