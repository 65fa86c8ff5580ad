/*
 * Carries one organisation summary: a code, then data with the chairman, vice chairman and
 * committee member names, the branch count, the member rate and the member number. No value is
 * checked or derived here.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.bean;

public class WorkerFamilyUnionBean {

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
         * The three role names are single strings, so several people in one role would share one
         * value.
         */
        private String chairman;
        private String vicechairman;
        private String committeeman;
        /**
         * branchCount and memberNumber are ints that stay 0 when unset, so a missing count looks
         * the same as a real zero.
         */
        private int branchCount;
        /**
         * A String while the counts are ints, so the rate is taken as received and never computed
         * from the counts here.
         */
        private String memberRate;
        private int memberNumber;

        public String getChairman() {
            return chairman;
        }

        public void setChairman(String chairman) {
            this.chairman = chairman;
        }

        public String getVicechairman() {
            return vicechairman;
        }

        public void setVicechairman(String vicechairman) {
            this.vicechairman = vicechairman;
        }

        public String getCommitteeman() {
            return committeeman;
        }

        public void setCommitteeman(String committeeman) {
            this.committeeman = committeeman;
        }

        public int getBranchCount() {
            return branchCount;
        }

        public void setBranchCount(int branchCount) {
            this.branchCount = branchCount;
        }

        public String getMemberRate() {
            return memberRate;
        }

        public void setMemberRate(String memberRate) {
            this.memberRate = memberRate;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(int memberNumber) {
            this.memberNumber = memberNumber;
        }
    }
}
