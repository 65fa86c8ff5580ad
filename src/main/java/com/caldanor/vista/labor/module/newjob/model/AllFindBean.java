/*
 * Holds a paged list response: a status code plus a data object with a list of FindSmallBean
 * entries and a page size. No logic lives here; every value is stored and returned exactly as set.
 */
package com.caldanor.vista.labor.module.newjob.model;

import java.util.List;

public class AllFindBean {
    /**
     * Kept as a String, so a numeric status arrives as text and must be compared as text.
     */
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
         * Stays null until set; an absent list is not turned into an empty one, so callers check
         * before iterating.
         */
        private List<FindSmallBean> list;
        /**
         * A primitive int, so an unset page size reads as 0 and not as null.
         */
        private int pageSize;

        public List<FindSmallBean> getList() {
            return list;
        }

        public void setList(List<FindSmallBean> list) {
            this.list = list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Every field here is a String, including salary, age and workYear, so values are kept exactly
     * as received and any arithmetic needs parsing by the caller.
     */
    public static class FindSmallBean {
        private String name;
        private String jobStatus;
        private String salary;
        private String age;
        private String city;
        private String workYear;
        private String edu;
        private String position;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getWorkYear() {
            return workYear;
        }

        public void setWorkYear(String workYear) {
            this.workYear = workYear;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
