package com.caldanor.vista.labor.module.menu.member.bean;

public class BusinessDetailsBean {

    public static class DataBean {

        public static class TicketListBean {

            private String name;
            private String startTime;
            private String endTime;
            private String amount;
            private int recStatus;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getRecStatus() {
                return recStatus;
            }

            public void setRecStatus(int recStatus) {
                this.recStatus = recStatus;
            }
        }
    }
}
