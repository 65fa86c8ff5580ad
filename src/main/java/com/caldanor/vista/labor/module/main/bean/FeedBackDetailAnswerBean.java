/*
 * Holds a result code and a plain list of DataBean entries. Each entry carries an organisation
 * name, creation and modification times, answer text and an avatar, all as strings.
 */
package com.caldanor.vista.labor.module.main.bean;

import java.util.List;

public class FeedBackDetailAnswerBean {
    private String code;
    /**
     * data is a List directly, unlike FeedBackListBean where the list sits inside a DataBean, so
     * there is no paging wrapper; it stays null until set.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Times are kept as unparsed strings, and createTime and modifyTime are set separately, so one
     * being present says nothing about the other.
     */
    public static class DataBean {
        private String userOrganName;
        private String modifyTime;
        private String createTime;
        private String answer;
        private String headAvatar;

        public String getUserOrganName() {
            return userOrganName;
        }

        public void setUserOrganName(String userOrganName) {
            this.userOrganName = userOrganName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public void setHeadAvatar(String headAvatar) {
            this.headAvatar = headAvatar;
        }
    }
}
