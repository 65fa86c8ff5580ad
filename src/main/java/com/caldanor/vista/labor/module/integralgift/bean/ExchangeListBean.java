/*
 * Holds one page of exchange records. DataBean carries the record list plus pages and pageNum for
 * paging, and each ListBean is a summary row with order number, goods name, integral paid, time
 * and status. Unlike the detail bean, there is no response code field, so only data can be read
 * from the response.
 */
package com.caldanor.vista.labor.module.integralgift.bean;

import java.util.List;

public class ExchangeListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when the response omits the list.
         */
        private List<ListBean> list;
        /**
         * pages and pageNum are Integer, so they are null rather than 0 when omitted, and unboxing
         * them directly would throw.
         */
        private Integer pages;
        private Integer pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public static class ListBean {

            private String orderNum;
            private String goodsName;
            /**
             * payIntegral is a primitive and reads 0 when absent.
             */
            private int payIntegral;
            private String payTime;
            private String postStatusName;
            private String postStatusColor;

            public String getOrderNum() {
                return orderNum;
            }

            public String getGoodsName() {
                return goodsName;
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
        }
    }
}
