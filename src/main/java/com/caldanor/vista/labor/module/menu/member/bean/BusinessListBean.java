/*
 * Parsed form of a paged merchant list response: a code plus a DataBean holding the current page's
 * merchants along with pageNum and pages. Each ListBean carries one row: id, name, logo, address,
 * a browse count and a coupon count. The numeric fields are primitives, so any that are absent
 * read as 0 rather than null.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

import java.util.List;

public class BusinessListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Holds only the current page's rows, not the total so far; a caller that pages must
         * append them itself.
         */
        private List<ListBean> list;
        /**
         * Together with pageNum this tells whether another page exists. For example, pageNum 3
         * with pages 3 is the last page, and pages 0 means no results.
         */
        private int pages;
        private int pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String logo;
            /**
             * A primitive, like ticketNum, so a missing value reads as 0 rather than null.
             */
            private int browse;
            private int ticketNum;
            private String address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public int getTicketNum() {
                return ticketNum;
            }

            public void setTicketNum(int ticketNum) {
                this.ticketNum = ticketNum;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
