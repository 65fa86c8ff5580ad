/*
 * Models one page of people: a code, then a DataBean holding ListBean entries with the page count
 * and current page number. Each entry combines identity fields (a nullable Long id, lvCode,
 * userCode), profile fields, and the isLove and isHate ints, so each entry carries those states
 * itself.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

import java.util.List;

public class MarryPeopleListBean {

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
         * Null until set, which differs from an empty list; check before iterating.
         */
        private List<ListBean> list;
        /**
         * Primitive counters that read 0 when unset. With pages 5 and pageNum 2, three pages
         * remain; pageNum equal to pages means the last one is loaded.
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

        /**
         * The entries have no equals or hashCode, so finding one again means comparing id, lvCode
         * or userCode.
         */
        public static class ListBean {

            /**
             * id is boxed and may be null; unboxing a null id to a long throws a
             * NullPointerException.
             */
            private Long id;
            /**
             * Named lvCode here, while the entries of MarryMyLoveBean and MarryMyShieldBean carry
             * targetLvCode instead and no id, so these entry types cannot stand in for each other.
             */
            private String lvCode;
            private String userCode;
            private String nickname;
            private String displayUrl;
            private String sex;
            private int age;
            private int maritalStatus;
            private String address;
            private String education;
            /**
             * Income bounds are stored as given, with no check that the bottom does not exceed the
             * top.
             */
            private int incomeBottom;
            private int incomeTop;
            /**
             * isLove and isHate are set independently and read 0 when unset; nothing here keeps
             * them exclusive.
             */
            private int isLove;
            private int isHate;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getLvCode() {
                return lvCode;
            }

            public void setLvCode(String lvCode) {
                this.lvCode = lvCode;
            }

            public String getUserCode() {
                return userCode;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getDisplayUrl() {
                return displayUrl;
            }

            public void setDisplayUrl(String displayUrl) {
                this.displayUrl = displayUrl;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public int getIncomeBottom() {
                return incomeBottom;
            }

            public void setIncomeBottom(int incomeBottom) {
                this.incomeBottom = incomeBottom;
            }

            public int getIncomeTop() {
                return incomeTop;
            }

            public void setIncomeTop(int incomeTop) {
                this.incomeTop = incomeTop;
            }

            public int getIsLove() {
                return isLove;
            }

            public void setIsLove(int isLove) {
                this.isLove = isLove;
            }

            public int getIsHate() {
                return isHate;
            }

            public void setIsHate(int isHate) {
                this.isHate = isHate;
            }
        }
    }
}
