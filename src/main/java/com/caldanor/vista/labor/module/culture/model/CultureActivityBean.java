/*
 * Models a response with a code and a list of activity records. Each record carries an id, a title
 * and start and end times, all as strings, so any date parsing is left to callers. No setters
 * exist, so the fields are filled only by deserialization.
 */
package com.caldanor.vista.labor.module.culture.model;

import java.util.List;

public class CultureActivityBean {

    private String code;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * Null when the response has no records key.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {

            private String id;
            private String title;
            private String startTime;
            private String endTime;

            public String getId() {
                return id;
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
        }
    }
}
