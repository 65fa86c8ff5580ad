/*
 * Response for collected activities: a status code and a data block whose list holds activity rows
 * with cover, title, time range, running status, type, laborName and counts.
 * MyActivityListBean.DataBean extends this DataBean, so changes here also change the
 * joined-activity rows.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyCollectActivityBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Returns the field itself, so it is null when absent, and every caller shares one list
         * instance.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String coverPic;
            private String title;
            private String startTime;
            private String endTime;
            private int runningStatus;
            private String type;
            private String laborName;
            private int browse;
            private int discuss;
            /**
             * ticketsCount is a boxed Integer while browse and discuss are ints, so only
             * ticketsCount can be null when missing; unboxing it then throws NullPointerException.
             */
            private Integer ticketsCount;
            private String link;
            /**
             * This row-level code is separate from the response-level code in the outer class.
             */
            private String code;

            public String getCoverPic() {
                return coverPic;
            }

            public String getTitle() {
                return title;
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

            public int getBrowse() {
                return browse;
            }

            /**
             * browse is the only row field with a setter, so it can be updated on a loaded row
             * without reloading the list.
             */
            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public int getDiscuss() {
                return discuss;
            }

            public Integer getTicketsCount() {
                return ticketsCount;
            }

            public String getLink() {
                return link;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
