/*
 * Holds a score-rule response as a code string plus a list of DataBean entries. Each entry pairs a
 * taskName with its taskRule text. There are only getters and setters, so nothing is checked and
 * data stays null until it is set.
 */
package com.caldanor.vista.labor.module.score.bean;

import java.util.List;

public class ScoreRuleBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One rule entry. Both fields are free text, returned exactly as they were set.
     */
    public static class DataBean {
        private String taskName;
        private String taskRule;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskRule() {
            return taskRule;
        }

        public void setTaskRule(String taskRule) {
            this.taskRule = taskRule;
        }
    }
}
