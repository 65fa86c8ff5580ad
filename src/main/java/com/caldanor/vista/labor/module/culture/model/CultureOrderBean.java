/*
 * Models an order-list response: a code, plus records holding the booker's name and phone, labor
 * name, head count, creation time, court, scene, place and state. Every value, including personNum
 * and state, is a string. Callers must therefore parse counts and compare states as text. With no
 * setters or constructors, the fields are set only by deserialization.
 */
package com.caldanor.vista.labor.module.culture.model;

import java.util.List;

public class CultureOrderBean {

    private String code;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {

            private String userName;
            private String userPhone;
            private String laborName;
            /**
             * Kept as text, so null or "" must be handled before any arithmetic.
             */
            private String personNum;
            private String createTime;
            private String courtName;
            private String scene;
            private String placeName;
            /**
             * A plain string with no fixed set of values here, so comparisons are by exact text.
             */
            private String state;

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getLaborName() {
                return laborName;
            }

            public String getPersonNum() {
                return personNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCourtName() {
                return courtName;
            }

            public String getScene() {
                return scene;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getState() {
                return state;
            }
        }
    }
}
