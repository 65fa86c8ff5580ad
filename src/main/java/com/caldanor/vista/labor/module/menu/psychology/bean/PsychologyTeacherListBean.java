/*
 * Nests a ListBean inside an empty DataBeanX; each ListBean holds only a name and an icon string,
 * both null until set through their setters.
 */
package com.caldanor.vista.labor.module.menu.psychology.bean;

public class PsychologyTeacherListBean {

    public static class DataBeanX {

        public static class ListBean {

            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
