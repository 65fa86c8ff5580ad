/*
 * Holds the result of a finished sport session: a code and msg envelope around data carrying
 * useTime, finish and draw flags, and two tip texts. Every field, flags included, is a String, so
 * callers compare text rather than booleans. Unset fields are null.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class SportResultBean {
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String useTime;
        /**
         * isFinish and canDraw are String flags. A null here means the value was never set, and
         * callers must handle that apart from any expected flag text.
         */
        private String isFinish;
        private String canDraw;
        private String getDrawChance;
        private String finishProcessTips;
        private String drawProcessTips;

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public String getCanDraw() {
            return canDraw;
        }

        public void setCanDraw(String canDraw) {
            this.canDraw = canDraw;
        }

        /**
         * The getter is named getGetDrawChance because the field itself begins with get. Renaming
         * either one breaks the bean-style pairing between them.
         */
        public String getGetDrawChance() {
            return getDrawChance;
        }

        public void setGetDrawChance(String getDrawChance) {
            this.getDrawChance = getDrawChance;
        }

        public String getFinishProcessTips() {
            return finishProcessTips;
        }

        public void setFinishProcessTips(String finishProcessTips) {
            this.finishProcessTips = finishProcessTips;
        }

        public String getDrawProcessTips() {
            return drawProcessTips;
        }

        public void setDrawProcessTips(String drawProcessTips) {
            this.drawProcessTips = drawProcessTips;
        }
    }
}
