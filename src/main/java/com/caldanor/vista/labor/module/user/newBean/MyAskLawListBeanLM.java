/*
 * Paged response for questions the user asked: a status code and a data block with pages, pageNum
 * and a list of rows. Each row holds the question text, time, image, visitation count and
 * anonymity value. It also holds an id, name and avatar for both the source user and the target
 * user.
 */
package com.caldanor.vista.labor.module.user.newBean;

import java.util.List;

public class MyAskLawListBeanLM {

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
         * pages and pageNum default to 0 when the response omits them.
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

            /**
             * Unlike MyAskEntListBean.DataBean.ListBean, rows here carry their own id and a full
             * target user id, name and avatar.
             */
            private String id;
            private String question;
            /**
             * faqs_create_time keeps its snake_case name next to camelCase fields; renaming it
             * changes the property name that any name-based mapping expects.
             */
            private String faqs_create_time;
            /**
             * anonymity and visitation are ints, so missing values read as 0.
             */
            private int anonymity;
            private String faqsImg;
            private int visitation;
            /**
             * The source fields describe one user and the target fields another. Each side has its
             * own id, name and avatar, all strings that are null when absent.
             */
            private String sourceUserId;
            private String sourceUserName;
            private String sourceUserAvatar;
            private String sourceLaborName;
            private String targetUserId;
            private String targetUserName;
            private String targetUserAvatar;

            public String getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public String getFaqs_create_time() {
                return faqs_create_time;
            }

            public int getAnonymity() {
                return anonymity;
            }

            public String getFaqsImg() {
                return faqsImg;
            }

            public int getVisitation() {
                return visitation;
            }

            public String getSourceUserId() {
                return sourceUserId;
            }

            public String getSourceUserName() {
                return sourceUserName;
            }

            public String getSourceUserAvatar() {
                return sourceUserAvatar;
            }

            public String getSourceLaborName() {
                return sourceLaborName;
            }

            public String getTargetUserId() {
                return targetUserId;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public String getTargetUserAvatar() {
                return targetUserAvatar;
            }
        }
    }
}
