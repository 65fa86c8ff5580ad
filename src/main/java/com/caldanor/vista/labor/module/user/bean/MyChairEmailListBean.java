/*
 * Paged response for the user's chairman mailbox letters. UserChairManEmailAdapter renders each
 * ListBean row from its content, creatTime and reply.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyChairEmailListBean {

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
         * pages and pageNum default to 0 when the response omits them.
         */
        private int pages;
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
            private String content;
            private String creatTime;
            /**
             * reply alone decides the row status in UserChairManEmailAdapter: empty means awaiting
             * reply and any text means replied. There is no separate status field.
             */
            private String reply;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreatTime() {
                return creatTime;
            }

            public String getReply() {
                return reply;
            }
        }
    }
}
