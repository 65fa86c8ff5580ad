/*
 * Detail response for one card. It holds the same name, amount and validity fields as a
 * MyCardListBean record, plus display, redemption and mailing details and a nested list of
 * business name and address pairs.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyCardDetailsNewBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String amount;
        private String status;
        private String showType;
        private String redeemCode;
        private String startTime;
        private String endTime;
        private String instruction;
        private String address;
        private String kind;
        /**
         * isMail is a primitive int, so an absent value reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        private int isMail;
        /**
         * recordId is a boxed Long, so an absent value stays null, and unboxing it into a long
         * throws NullPointerException.
         */
        private Long recordId;
        private List<BusinessInfo> businessInfo;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getShowType() {
            return showType;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getAddress() {
            return address;
        }

        public String getKind() {
            return kind;
        }

        public int getIsMail() {
            return isMail;
        }

        public Long getRecordId() {
            return recordId;
        }

        /**
         * Returned by reference and null when absent. Each BusinessInfo pairs a name with an
         * address and holds no link back to the card.
         */
        public List<BusinessInfo> getBusinessInfo() {
            return businessInfo;
        }

        public static class BusinessInfo {

            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
