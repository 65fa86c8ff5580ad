package com.caldanor.vista.labor.module.main.bean;

import java.util.List;

public class MsgBoardListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String shareUrl;
            private String question;
            private String userCode;
            private String filePath;
            private String headAvatar;
            private String nickName;
            private String createTime;
            private int commonQuantity;
            private int praisePoints;
            private int praiseStatus;
            private int defaultFavor;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getUserCode() {
                return userCode;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getHeadAvatar() {
                return headAvatar;
            }

            public void setHeadAvatar(String headAvatar) {
                this.headAvatar = headAvatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCommonQuantity() {
                return commonQuantity;
            }

            public void setCommonQuantity(int commonQuantity) {
                this.commonQuantity = commonQuantity;
            }

            public int getPraisePoints() {
                return praisePoints;
            }

            public void setPraisePoints(int praisePoints) {
                this.praisePoints = praisePoints;
            }

            public int getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(int praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            public int getDefaultFavor() {
                return defaultFavor;
            }

            public void setDefaultFavor(int defaultFavor) {
                this.defaultFavor = defaultFavor;
            }
        }
    }
}
