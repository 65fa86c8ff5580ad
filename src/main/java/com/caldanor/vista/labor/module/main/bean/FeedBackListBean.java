/*
 * Holds a result code and a DataBean whose list carries the rows FeedBackListAdapter binds. Each
 * row has an author name and avatar, a question, a creation time, a view count and an anonymity
 * flag.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.util.List;

public class FeedBackListBean {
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

    /**
     * DataBean carries only the list, with no pages or pageNum as in ActivityListBean2 or
     * MyWorkerListBean.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            /**
             * visitation and isAnonymous are ints, so a missing value reads 0. FeedBackListAdapter
             * then shows 0 views and treats the row as not anonymous, since only 1 hides the
             * author.
             */
            private int visitation;
            private String nickName;
            private String headAvatar;
            private String question;
            private String createTime;
            private int isAnonymous;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadAvatar() {
                return headAvatar;
            }

            public String getQuestion() {
                return question;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsAnonymous() {
                return isAnonymous;
            }
        }
    }
}
