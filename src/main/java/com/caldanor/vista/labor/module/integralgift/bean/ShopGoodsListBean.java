/*
 * Holds one page of shop goods. DataBean has the goods list with pages and pageNum for paging.
 * Each ListBean gives id, name, cover, isPost, kind, state and its ticket tiers. isPost and kind
 * are ints, the same types OrderConfirmActivity reads from its intent.
 */
package com.caldanor.vista.labor.module.integralgift.bean;

import java.util.List;

public class ShopGoodsListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Boxed paging values are null when the response omits them.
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

            private String id;
            private String name;
            private String coverPic;
            private int isPost;
            private int kind;
            private int state;
            /**
             * Null, not empty, when the goods entry has no ticket list.
             */
            private List<TicketListBean> ticketList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getIsPost() {
                return isPost;
            }

            public int getKind() {
                return kind;
            }

            public int getState() {
                return state;
            }

            public List<TicketListBean> getTicketList() {
                return ticketList;
            }

            /**
             * A separate nested class from ShopGoodsDetailsBean's TicketListBean, so the two are
             * not interchangeable even though their fields match.
             */
            public static class TicketListBean {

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
        }
    }
}
