/*
 * Holds a module-list response: code, sign and a list of DataBean entries. Each entry carries a
 * moduleCode, a parentModuleCode, a moduleName, a normal and an active variant of both icon and
 * font colour, an int seqNo and a link. The classes only store what they are given and apply no
 * ordering, hierarchy or colour parsing, so callers must sort by seqNo or group by
 * parentModuleCode themselves.
 */
package com.caldanor.vista.labor.module.splash.bean;

import java.util.List;

public class ModuleBean {
    private String code;
    /**
     * sign is kept as an opaque string, and nothing here checks it against code or data.
     */
    private String sign;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One module entry. All fields except seqNo are strings and stay null when absent from the
     * source.
     */
    public static class DataBean {
        private String moduleCode;
        /**
         * A second module code string. Nothing here links entries to each other through it.
         */
        private String parentModuleCode;
        private String moduleName;
        private String icon;
        /**
         * iconActive and fontColorActive sit beside icon and fontColor as alternate values. The
         * caller chooses which pair to display.
         */
        private String iconActive;
        private String fontColor;
        private String fontColorActive;
        /**
         * Primitive int, so a missing seqNo reads as 0 and ties are possible.
         */
        private int seqNo;
        /**
         * Returned exactly as stored, with no validation or normalisation.
         */
        private String link;

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getParentModuleCode() {
            return parentModuleCode;
        }

        public void setParentModuleCode(String parentModuleCode) {
            this.parentModuleCode = parentModuleCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconActive() {
            return iconActive;
        }

        public void setIconActive(String iconActive) {
            this.iconActive = iconActive;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getFontColorActive() {
            return fontColorActive;
        }

        public void setFontColorActive(String fontColorActive) {
            this.fontColorActive = fontColorActive;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
