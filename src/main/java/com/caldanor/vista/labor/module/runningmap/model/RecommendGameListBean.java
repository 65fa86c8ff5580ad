/*
 * Has the same layout as the joined-list bean: a code string and a paged data object whose entries
 * hold id, name, startTime, endTime, externalLink, joinNum and coverPic strings. Each entry also
 * has two ints, runStatus and isJoin. The accessors store and return references with no validation
 * or copying.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.util.List;

public class RecommendGameListBean {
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
         * Stays null until set; an empty list and a missing list are different states that callers
         * must handle separately.
         */
        private List<ListBean> list;
        /**
         * Boxed Integers, so a page counter that was never set is null, and auto-unboxing it into
         * an int throws NullPointerException.
         */
        private Integer pages;
        private Integer pageNum;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Static nested two levels down, so entries can be built without a DataBean or
         * RecommendGameListBean instance.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String startTime;
            private String endTime;
            private String externalLink;
            /**
             * joinNum is a string, so any count arithmetic needs parsing first, and a null or
             * non-numeric value fails at that point.
             */
            private String joinNum;
            private String coverPic;
            private int runStatus;
            /**
             * Primitive, like runStatus, so an entry whose isJoin was never set reads as 0 instead
             * of null.
             */
            private int isJoin;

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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getExternalLink() {
                return externalLink;
            }

            public void setExternalLink(String externalLink) {
                this.externalLink = externalLink;
            }

            public String getJoinNum() {
                return joinNum;
            }

            public void setJoinNum(String joinNum) {
                this.joinNum = joinNum;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public int getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(int isJoin) {
                this.isJoin = isJoin;
            }
        }
    }
}
