/*
 * Serializable description of one body-tracking exercise tab. It holds the display name, the model
 * directory, the data file path, the orientation flag, a sign key, the parsed feedback and a
 * time-counter flag. All fields are public and set once by the constructor; DataUtils builds one
 * instance per exercise.
 */
package com.caldanor.vista.labor.module.runningmap.common;

import java.io.Serializable;

public class BodySportTabItem implements Serializable {

    public String tabBodySportName;
    public String bodySportModelsPath;
    public String bodySportDatsPath;
    /**
     * True for rope jumping and false for sit-ups in DataUtils.
     */
    public boolean isVertical;
    public String sign;
    public BodySportFeedbackBean bodySportFeedbackBean;

    /**
     * Both DataUtils builders pass false.
     */
    public boolean timeCounter;


    public BodySportTabItem(String tabBodySportName, String bodySportModelsPath, String bodySportDatsPath,
                            boolean isVertical, String sign, BodySportFeedbackBean bodySportFeedbackBean, boolean timeCounter) {
        this.tabBodySportName = tabBodySportName;
        this.bodySportModelsPath = bodySportModelsPath;
        this.bodySportDatsPath = bodySportDatsPath;
        this.isVertical = isVertical;
        this.sign = sign;
        this.bodySportFeedbackBean = bodySportFeedbackBean;
        this.timeCounter = timeCounter;

    }
}
