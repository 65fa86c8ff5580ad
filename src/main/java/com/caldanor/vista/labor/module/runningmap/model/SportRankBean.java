/*
 * Holds a sports ranking response whose data is a list of per-project groups. Each group has a
 * sportsProject, a rankNum and a userList of entries with userName, laborName and totalNum.
 * Nothing is validated or converted: all values stay Strings, and any field or list that is not
 * set remains null.
 */
package com.caldanor.vista.labor.module.runningmap.model;

import java.io.Serializable;
import java.util.List;

public class SportRankBean {
    private String code;
    private String msg;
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

    /**
     * There is one group per sportsProject, and its rankNum is a single String for the whole group
     * rather than a per-user value.
     */
    public static class DataDTO {
        private String sportsProject;
        private String rankNum;
        private List<UserListDTO> userList;

        public String getSportsProject() {
            return sportsProject;
        }

        public void setSportsProject(String sportsProject) {
            this.sportsProject = sportsProject;
        }

        public String getRankNum() {
            return rankNum;
        }

        public void setRankNum(String rankNum) {
            this.rankNum = rankNum;
        }

        public List<UserListDTO> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListDTO> userList) {
            this.userList = userList;
        }

        /**
         * Only this innermost type implements Serializable, so user entries can be passed as
         * Serializable values while SportRankBean and DataDTO themselves cannot. It declares no
         * serialVersionUID, so one is computed from the class shape.
         */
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
