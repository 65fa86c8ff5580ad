package com.caldanor.vista.labor.module.runningmap.model;

import java.io.Serializable;

public class SportRankBean {
    public static class DataDTO {
        public static class UserListDTO implements Serializable {
            private String userName;
            private String laborName;
            private String totalNum;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getLaborName() {
                return laborName;
            }

            public void setLaborName(String laborName) {
                this.laborName = laborName;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }
        }
    }
}
