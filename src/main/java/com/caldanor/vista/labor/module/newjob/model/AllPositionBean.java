/*
 * Holds a paged position list response: a status code and a data object carrying WorkNewListBean
 * entries with a page size. Every member is a plain stored value with a getter and setter, so no
 * checks, defaults or conversions happen here.
 */
package com.caldanor.vista.labor.module.newjob.model;

import java.util.List;

public class AllPositionBean {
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
         * Null until set; nothing here substitutes an empty list.
         */
        private List<WorkNewListBean> list;
        /**
         * A primitive int, so an unset page size reads as 0.
         */
        private int pageSize;

        public List<WorkNewListBean> getList() {
            return list;
        }

        public void setList(List<WorkNewListBean> list) {
            this.list = list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class WorkNewListBean {
        /**
         * The id is text, so identifiers compare as strings and not as numbers.
         */
        private String id;
        private String title;
        /**
         * salary, workYear and edu are free text; no range or unit they may contain is parsed
         * here.
         */
        private String salary;
        private String city;
        private String workYear;
        private String edu;
        private String company;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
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

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }
}
