/*
 * Holds the parsed list of service companies: a code, a message and a data object wrapping company
 * items with id, name and address. The class has only getters, so its values can only be filled by
 * field-level deserialization.
 */
package com.caldanor.vista.labor.module.team.model;

import java.util.List;

/**
 * 服务企业列表
 */
public class CompanyListBean {
    private String code;
    private String msg;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            /**
             * The id is the only field of an item that the list adapter does not display. It is
             * kept so the item can be identified after a click.
             */
            private String id;
            private String name;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
