/*
 * Serializable holder for one exercise's feedback data, filled by DataUtils from a feedback JSON
 * asset through GsonUtils.json2Bean. The snake_case field names are the JSON keys, so renaming a
 * field breaks the mapping.
 */
package com.caldanor.vista.labor.module.runningmap.common;

import java.io.Serializable;
import java.util.List;

public class BodySportFeedbackBean implements Serializable {

    private String action_type;
    /**
     * Feedback messages, with the Chinese versions kept in a parallel list below.
     */
    private List<String> feedback_info;
    private List<String> feedback_info_zh;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public List<String> getFeedback_info() {
        return feedback_info;
    }

    public void setFeedback_info(List<String> feedback_info) {
        this.feedback_info = feedback_info;
    }

    public List<String> getFeedback_info_zh() {
        return feedback_info_zh;
    }

    public void setFeedback_info_zh(List<String> feedback_info_zh) {
        this.feedback_info_zh = feedback_info_zh;
    }

}
