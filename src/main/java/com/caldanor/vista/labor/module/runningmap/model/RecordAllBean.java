/*
 * Holds a code string and a list of record entries. Each entry keeps stepNum, distance, times,
 * sportsDate, startTime and useTime as strings, with no parsing or validation.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.util.List;

public class RecordAllBean {
    private String code;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Holds only the list; unlike the paged beans, it has no pages or pageNum counters.
     */
    public static class DataDTO {
        /**
         * Null until setList is called; an empty list and a missing list are different states.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Every value here is a String, so arithmetic on stepNum or distance needs parsing by the
         * caller, and fields that were never set stay null.
         */
        public static class ListDTO {
            private String stepNum;
            private String distance;
            private String times;
            private String sportsDate;
            private String startTime;
            /**
             * useTime is stored exactly as it was set; no unit or format is applied here.
             */
            private String useTime;

            public String getStepNum() {
                return stepNum;
            }

            public void setStepNum(String stepNum) {
                this.stepNum = stepNum;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getSportsDate() {
                return sportsDate;
            }

            public void setSportsDate(String sportsDate) {
                this.sportsDate = sportsDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getUseTime() {
                return useTime;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }
        }
    }
}
