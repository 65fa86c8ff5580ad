/*
 * Models one page of the shop assistant list: a code, and a data part with the list of assistants,
 * the page count and the page number. Each assistant has a text id, an avatar, a user name and a
 * phone number. Paging here uses pageNum rather than the current of the write-off history replies.
 */
package com.caldanor.vista.labor.module.writeOff.bean;

import java.util.List;

public class WriteOffShopAssistantListBean {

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
        private int pages;
        /**
         * Primitive ints, so both read 0 when the reply leaves them out, which makes pageNum equal
         * to pages.
         */
        private int pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public static class ListBean {

            private String id;

            private String headAvatar;
            private String userName;
            private String phone;

            public String getId() {
                return id;
            }

            public String getHeadAvatar() {
                return headAvatar;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
