/*
 * Holds a response made of a code, a message and a list of tag entries. Each entry pairs an
 * itemCode with a display itemValue and a choose flag that FlagAdapter reads to pick the red or
 * gray style.
 */
package com.caldanor.vista.labor.module.menu.work.bean;

import java.util.List;

public class WorkStatusBean {

    private String code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String itemCode;
        private String itemValue;
        /**
         * Starts false, so an entry shows as unselected until setChose(true) is called.
         */
        private boolean choose;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * The setter is spelled setChose while the getter is isChoose, so callers must use this
         * exact spelling to change the flag.
         */
        public void setChose(boolean choose) {
            this.choose = choose;
        }
    }
}
