/*
 * Models a paged goods write-off history reply: a code, plus data holding the rows and the paging
 * numbers. The list and the paging fields are boxed, so each can be null, and callers check before
 * using them.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

import java.util.List;

public class WriteOffGoodsHistoryV2Bean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * pages and pageNum are boxed Integers, so compare them with equals. Comparing them with
         * == is reliable only for the small values Java caches.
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

            private String code;

            private String commodityName;
            /**
             * useNum may be null, and the adapter then shows 0.
             */
            private Integer useNum;

            public String getCode() {
                return code;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public Integer getUseNum() {
                return useNum;
            }
        }
    }
}
