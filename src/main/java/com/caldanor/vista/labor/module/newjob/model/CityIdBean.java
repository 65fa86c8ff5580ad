/*
 * Wraps a response holding a status code and a data object with a single cityId string; nothing is
 * validated or converted.
 */
package com.caldanor.vista.labor.module.newjob.model;

public class CityIdBean {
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
         * Null until set, so callers check it as well as data itself.
         */
        private String cityId;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }
}
