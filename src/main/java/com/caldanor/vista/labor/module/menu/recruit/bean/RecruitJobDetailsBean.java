/*
 * Parses the job detail reply: a code, a msg and a DataBean with the posting's id, title, salary,
 * city, workYear, edu, company and content. It offers getters only, so code can read these values
 * but never set them; RecruitJobDetailsActivity gets its instance from GsonUtils.json2Bean.
 */
package com.caldanor.vista.labor.module.menu.recruit.bean;

/**
 * 岗位详情
 */
public class RecruitJobDetailsBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Not read by RecruitJobDetailsActivity, which uses the id from its own Intent instead.
         */
        private String id;
        private String title;
        private String salary;
        private String city;
        private String workYear;
        private String edu;
        private String company;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSalary() {
            return salary;
        }

        public String getCity() {
            return city;
        }

        public String getWorkYear() {
            return workYear;
        }

        public String getEdu() {
            return edu;
        }

        public String getCompany() {
            return company;
        }

        public String getContent() {
            return content;
        }
    }
}
