/*
 * Course detail response: a status code, a message and a data block with the course introduction
 * and an ordered list of periods. Each period holds a period name, a video url and name, a poster
 * url and a play flag. All fields have setters, and play is the only value that is not text.
 */
package com.caldanor.vista.labor.module.video.model;

import java.util.List;

public class VideoAllBean {
    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String courseIntroduce;
        private List<CoursePeriodListDTO> coursePeriodList;

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public void setCourseIntroduce(String courseIntroduce) {
            this.courseIntroduce = courseIntroduce;
        }

        public List<CoursePeriodListDTO> getCoursePeriodList() {
            return coursePeriodList;
        }

        /**
         * Stores the given list reference, so later changes to that list show through
         * getCoursePeriodList.
         */
        public void setCoursePeriodList(List<CoursePeriodListDTO> coursePeriodList) {
            this.coursePeriodList = coursePeriodList;
        }

        public static class CoursePeriodListDTO {
            private String periodName;
            /**
             * videoPlayUrl and posterUrl are stored as given; nothing here checks that they are
             * valid or non-empty.
             */
            private String videoPlayUrl;
            private String videoName;
            private String posterUrl;
            /**
             * play defaults to false and changes only through its own period's setPlay. Nothing in
             * this class links the flags of different periods.
             */
            private boolean play;

            public String getPeriodName() {
                return periodName;
            }

            public void setPeriodName(String periodName) {
                this.periodName = periodName;
            }

            public String getVideoPlayUrl() {
                return videoPlayUrl;
            }

            public void setVideoPlayUrl(String videoPlayUrl) {
                this.videoPlayUrl = videoPlayUrl;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public void setPosterUrl(String posterUrl) {
                this.posterUrl = posterUrl;
            }

            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
