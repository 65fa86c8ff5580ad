/*
 * Models a response made of a code and a data object. The data object's participant records may
 * arrive under either records or list, and both use the same record type. Each record holds a user
 * name, phone, scan time and labor name as strings. With only getters present, the values come
 * from deserialization.
 */
package com.caldanor.vista.labor.module.culture.model;

import java.util.List;

public class ActivityDetailBean {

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
        /**
         * Has the same element type as records. Callers must check which of the two is filled,
         * since either may be null.
         */
        private List<RecordsDTO> list;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public List<RecordsDTO> getList() {
            return list;
        }

        public static class RecordsDTO {

            private String userName;
            private String userPhone;
            private String scanTime;
            private String laborName;

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getScanTime() {
                return scanTime;
            }

            public String getLaborName() {
                return laborName;
            }
        }
    }
}
