package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyActivityListBean {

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

            private String link;
            private String code;
            private String title;
            private String coverPic;
            private int browse;
            private String startTime;
            private String endTime;
            private int runningStatus;
            private String type;
            private String laborName;
            private int discuss;
            private Integer ticketsCount;

            public String getLink() {
                return link;
            }

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getRunningStatus() {
                return runningStatus;
            }

            public String getType() {
                return type;
            }

            public String getLaborName() {
                return laborName;
            }

            public int getDiscuss() {
                return discuss;
            }

            public Integer getTicketsCount() {
                return ticketsCount;
            }
        }
    }
}
