/*
 * Models a response made of a code string, a message string and a nested data object, each read
 * and written through plain getters and setters that do no checks. The nested object carries seven
 * boolean flags and a resume URL string. Flags that were never set read as false, and strings or
 * the data object that were never set read as null.
 */
package com.caldanor.vista.labor.module.newjob.model;

public class CheckDataBean {
    private String code;
    private String msg;
    private SmallCheckDataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SmallCheckDataBean getData() {
        return data;
    }

    public void setData(SmallCheckDataBean data) {
        this.data = data;
    }

    /**
     * Static and nested, so it can be built without an outer instance. The boolean getters use the
     * is prefix of the JavaBean boolean form. Nothing here ties resumeUrl to the resume flag, so
     * either can be set without the other.
     */
    public static class SmallCheckDataBean {
        private boolean perInfo;
        private boolean career;
        private boolean edu;
        private boolean work;
        private boolean skill;
        private boolean eval;
        private boolean resume;
        private String resumeUrl;

        public String getResumeUrl() {
            return resumeUrl;
        }

        public void setResumeUrl(String resumeUrl) {
            this.resumeUrl = resumeUrl;
        }

        public boolean isPerInfo() {
            return perInfo;
        }

        public void setPerInfo(boolean perInfo) {
            this.perInfo = perInfo;
        }

        public boolean isCareer() {
            return career;
        }

        public void setCareer(boolean career) {
            this.career = career;
        }

        public boolean isEdu() {
            return edu;
        }

        public void setEdu(boolean edu) {
            this.edu = edu;
        }

        public boolean isWork() {
            return work;
        }

        public void setWork(boolean work) {
            this.work = work;
        }

        public boolean isSkill() {
            return skill;
        }

        public void setSkill(boolean skill) {
            this.skill = skill;
        }

        public boolean isEval() {
            return eval;
        }

        public void setEval(boolean eval) {
            this.eval = eval;
        }

        public boolean isResume() {
            return resume;
        }

        public void setResume(boolean resume) {
            this.resume = resume;
        }
    }
}
