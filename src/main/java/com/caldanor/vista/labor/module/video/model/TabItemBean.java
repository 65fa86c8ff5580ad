/*
 * Video course list response: a status code and a data block wrapping a list of course rows with
 * cover, total duration, course name, lecturer, creation time and course id. Unlike the user
 * beans, every field here has a setter, so instances can be built or edited in code as well as
 * filled from a response.
 */
package com.caldanor.vista.labor.module.video.model;

import java.util.List;

public class TabItemBean {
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
         * setList stores the given list reference without copying it, so later changes to that
         * list show through getList.
         */
        private List<DataVideoBean> list;

        public List<DataVideoBean> getList() {
            return list;
        }

        public void setList(List<DataVideoBean> list) {
            this.list = list;
        }
    }

    /**
     * DataVideoBean sits beside DataBean rather than inside it, so it is referenced as
     * TabItemBean.DataVideoBean.
     */
    public static class DataVideoBean {
        private String courseCover;
        /**
         * totalDuration is kept as a string; nothing here parses or formats it.
         */
        private String totalDuration;
        private String courseName;
        private String lecturerName;
        private String createTime;
        private String courseId;

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
