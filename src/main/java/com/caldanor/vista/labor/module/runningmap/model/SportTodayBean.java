/*
 * Holds today's sport totals: a code and msg envelope around data with totalStep,
 * totalSkippingTimes and totalSitUpsTimes.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class SportTodayBean {
    private String code;
    private String msg;
    /**
     * data is null until set, so check it before reading any total.
     */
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

    /**
     * All three totals are Strings with no parsing or defaults here. A missing total is null
     * rather than zero, so callers must guard before converting it to a number.
     */
    public static class DataDTO {
        private String totalStep;
        private String totalSkippingTimes;
        private String totalSitUpsTimes;

        public String getTotalStep() {
            return totalStep;
        }

        public void setTotalStep(String totalStep) {
            this.totalStep = totalStep;
        }

        public String getTotalSkippingTimes() {
            return totalSkippingTimes;
        }

        public void setTotalSkippingTimes(String totalSkippingTimes) {
            this.totalSkippingTimes = totalSkippingTimes;
        }

        public String getTotalSitUpsTimes() {
            return totalSitUpsTimes;
        }

        public void setTotalSitUpsTimes(String totalSitUpsTimes) {
            this.totalSitUpsTimes = totalSitUpsTimes;
        }
    }
}
