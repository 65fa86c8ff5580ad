/*
 * Holds a parsed goods-detail response: a code plus a DataBean with the goods' code, post mode,
 * kind, name, cover, time window, exchange type and count, details and state. DataBean also holds
 * two lists: ticket tiers with integral and stock, and image paths. There are no setters, so
 * values come only from reflective JSON parsing, and missing primitives read as 0.
 */
package com.caldanor.vista.labor.module.integralgift.bean;

import java.util.List;

public class ShopGoodsDetailsBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This inner code belongs to the goods and is separate from the response code above.
         */
        private String code;
        private int isPost;
        /**
         * kind is a String here, while ShopGoodsListBean keeps it as an int, so a value taken from
         * this bean needs converting before any numeric comparison.
         */
        private String kind;
        private String name;
        private String coverPic;
        private String startTime;
        private String endTime;
        private int exchangeType;
        /**
         * exchangeNum is boxed and can be null, unlike exchangeType.
         */
        private Integer exchangeNum;
        private String details;
        private int state;
        /**
         * Either list is null, not empty, when its key is missing.
         */
        private List<TicketListBean> ticketList;
        private List<ImgListBean> imgList;

        public String getCode() {
            return code;
        }

        public int getIsPost() {
            return isPost;
        }

        public String getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public Integer getExchangeNum() {
            return exchangeNum;
        }

        public String getDetails() {
            return details;
        }

        public int getState() {
            return state;
        }

        public List<TicketListBean> getTicketList() {
            return ticketList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class TicketListBean {

            /**
             * integral is boxed and may be null; remainingNo and totalNum default to 0 when
             * absent.
             */
            private Integer integral;
            private int remainingNo;
            private int totalNum;

            public Integer getIntegral() {
                return integral;
            }

            public int getRemainingNo() {
                return remainingNo;
            }

            public int getTotalNum() {
                return totalNum;
            }
        }

        public static class ImgListBean {

            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
