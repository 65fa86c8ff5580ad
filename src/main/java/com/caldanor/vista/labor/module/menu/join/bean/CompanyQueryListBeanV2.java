/*
 * Holds a company search reply: an outer code and a wrapper whose content list has one entry per
 * company. Reaching an entry takes getData().getContent(), and either step can return null when
 * the reply omits it. An empty content list simply has no entries to read.
 */
package com.caldanor.vista.labor.module.menu.join.bean;

import java.util.List;

public class CompanyQueryListBeanV2 {

    private String code;
    private DataBeans data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBeans getData() {
        return data;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    public static class DataBeans {

        private List<DataBean> content;

        public List<DataBean> getContent() {
            return content;
        }

        public void setContent(List<DataBean> content) {
            this.content = content;
        }

        /**
         * One search hit, all of whose values are plain strings. If these beans are filled by a
         * field-name mapper such as Gson, renaming union_code or organ_id would change which key
         * they read.
         */
        public static class DataBean {

            private String name;
            private String union_code;
            private String organ_id;
            private String district;
            private String unionType;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnion_code() {
                return union_code;
            }

            public void setUnion_code(String union_code) {
                this.union_code = union_code;
            }

            public String getOrgan_id() {
                return organ_id;
            }

            public void setOrgan_id(String organ_id) {
                this.organ_id = organ_id;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getUnionType() {
                return unionType;
            }

            public void setUnionType(String unionType) {
                this.unionType = unionType;
            }
        }
    }
}
