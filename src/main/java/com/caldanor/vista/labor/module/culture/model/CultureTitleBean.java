/*
 * Wraps a response whose data carries a single name string.
 */
package com.caldanor.vista.labor.module.culture.model;

public class CultureTitleBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String name;

        public String getName() {
            return name;
        }
    }
}
