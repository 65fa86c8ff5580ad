/*
 * Builds the BodySportTabItem for rope jumping or sit-ups. Each builder combines model paths from
 * AssetsProvider with a .damo data file under the body-track models path. It reads that exercise's
 * feedback JSON through FileUtil and parses it into a BodySportFeedbackBean with GsonUtils. A
 * Context is needed only to read the feedback asset.
 */
package com.caldanor.vista.labor.module.runningmap.common;

import android.content.Context;

import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.gles.util.AssetsProvider;
import com.caldanor.vista.labor.module.runningmap.gles.util.FileUtil;

public class DataUtils {


    /**
     * Rope jumping uses the standing model path, the data file "ropejumping.damo", the sign
     * "ropejumping" and isVertical true.
     */
    public static BodySportTabItem getJumpData(Context context) {


        String bodySportModelsPath = AssetsProvider.getBodyTrackModelsPath();
        String bodyTrackStandingModelsPath = AssetsProvider.getBodyTrackStandingModelsPath();
        String bodyTrackLayModelsPath = AssetsProvider.getBodyTrackLayModelsPath();
        String bodyDetAlignStandingModelsPath = AssetsProvider.getBodyDetAlignStandingModelsPath();


        String bodySportDatsPath = bodySportModelsPath + "/ropejumping.damo";

        // The feedback path is relative to the app's resource tree, and the parsed bean is passed
        // on as returned.
        String jsonData = FileUtil.getJsonFromFile(context, "resource/models/bodytrack/feedback/ropejumping_feedback.json");

        BodySportFeedbackBean bodySportFeedbackBean = GsonUtils.json2Bean(jsonData, BodySportFeedbackBean.class);


        return new BodySportTabItem("跳绳", bodyTrackStandingModelsPath, bodySportDatsPath, true, "ropejumping", bodySportFeedbackBean, false);

    }

    /**
     * Sit-ups use the lying model path, the data file "situp.damo", the sign "situp" and
     * isVertical false; otherwise this matches getJumpData.
     */
    public static BodySportTabItem sitUpsData(Context context) {


        String bodySportModelsPath = AssetsProvider.getBodyTrackModelsPath();
        String bodyTrackStandingModelsPath = AssetsProvider.getBodyTrackStandingModelsPath();
        String bodyTrackLayModelsPath = AssetsProvider.getBodyTrackLayModelsPath();
        String bodyDetAlignStandingModelsPath = AssetsProvider.getBodyDetAlignStandingModelsPath();


        String bodySportDatsPath = bodySportModelsPath + "/situp.damo";

        String jsonData = FileUtil.getJsonFromFile(context, "resource/models/bodytrack/feedback/situp_feedback.json");

        BodySportFeedbackBean bodySportFeedbackBean = GsonUtils.json2Bean(jsonData, BodySportFeedbackBean.class);


        return new BodySportTabItem("仰卧起坐", bodyTrackLayModelsPath, bodySportDatsPath, false, "situp", bodySportFeedbackBean, false);

    }

}
