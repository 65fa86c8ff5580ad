/*
 * Declares only empty nested DataBean and ListBean classes, with no fields or methods.
 */
package com.caldanor.vista.labor.module.menu.recruit.bean;

public class RecruitJobListBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
