/*
 * Holds a three-level region tree. The root data has a name, a code and a next list of NextBeanX.
 * Each NextBeanX has its own next list of NextBean, and NextBean is a leaf with only a name and a
 * code. Walking down means calling getData().getNext(), then getNext() on each child. Any list may
 * be null or empty, and the depth can never exceed three because NextBean has no next.
 */
package com.caldanor.vista.labor.module.menu.join.bean;

import java.util.List;

public class LocationListBean {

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

        private String name;
        private String code;
        private List<NextBeanX> next;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<NextBeanX> getNext() {
            return next;
        }

        public void setNext(List<NextBeanX> next) {
            this.next = next;
        }

        /**
         * The middle level. Its next list holds a different type from the root's list, so one
         * recursive method cannot walk both levels.
         */
        public static class NextBeanX {

            private String name;
            private String code;
            private List<NextBean> next;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public List<NextBean> getNext() {
                return next;
            }

            public void setNext(List<NextBean> next) {
                this.next = next;
            }

            public static class NextBean {

                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
