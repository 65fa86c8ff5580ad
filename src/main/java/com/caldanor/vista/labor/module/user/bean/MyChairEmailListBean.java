package com.caldanor.vista.labor.module.user.bean;

public class MyChairEmailListBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
