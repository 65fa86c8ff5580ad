/*
 * Holds code and msg strings plus a list of entries, each keyed by sportsProject. Each entry keeps
 * minValue, maxValue, minDistanceValue, drawThreshold, distanceDrawThreshold, validTotal and
 * todayTotal, all as strings. Nothing here converts or checks them.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.util.List;

public class SportJoinBean {
    private String code;
    private String msg;
    /**
     * Unlike the other beans, data here is the list itself, with no wrapper object between it and
     * the entries.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String sportsProject;
        /**
         * Limits and thresholds are strings, so comparing them with measured values needs parsing
         * first; a plain text comparison would put "10" before "9".
         */
        private String minValue;
        private String maxValue;
        private String minDistanceValue;
        /**
         * drawThreshold and distanceDrawThreshold are independent fields; this class keeps no link
         * between them.
         */
        private String drawThreshold;
        private String distanceDrawThreshold;
        /**
         * The totals are strings too and stay null until they are set.
         */
        private String validTotal;
        private String todayTotal;

        public String getSportsProject() {
            return sportsProject;
        }

        public void setSportsProject(String sportsProject) {
            this.sportsProject = sportsProject;
        }

        public String getMinValue() {
            return minValue;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public String getMinDistanceValue() {
            return minDistanceValue;
        }

        public void setMinDistanceValue(String minDistanceValue) {
            this.minDistanceValue = minDistanceValue;
        }

        public String getDrawThreshold() {
            return drawThreshold;
        }

        public void setDrawThreshold(String drawThreshold) {
            this.drawThreshold = drawThreshold;
        }

        public String getDistanceDrawThreshold() {
            return distanceDrawThreshold;
        }

        public void setDistanceDrawThreshold(String distanceDrawThreshold) {
            this.distanceDrawThreshold = distanceDrawThreshold;
        }

        public String getValidTotal() {
            return validTotal;
        }

        public void setValidTotal(String validTotal) {
            this.validTotal = validTotal;
        }

        public String getTodayTotal() {
            return todayTotal;
        }

        public void setTodayTotal(String todayTotal) {
            this.todayTotal = todayTotal;
        }
    }
}
