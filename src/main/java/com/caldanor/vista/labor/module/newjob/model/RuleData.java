package com.caldanor.vista.labor.module.newjob.model;

import java.util.List;

public class RuleData {
    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<MONEYRANGEDTO> MONEY_RANGE;
        private List<EDUACATIONDTO> EDUACATION;
        private List<WORKLENGTHDTO> WORK_LENGTH;

        public List<MONEYRANGEDTO> getMONEY_RANGE() {
            return MONEY_RANGE;
        }

        public void setMONEY_RANGE(List<MONEYRANGEDTO> MONEY_RANGE) {
            this.MONEY_RANGE = MONEY_RANGE;
        }

        public List<EDUACATIONDTO> getEDUACATION() {
            return EDUACATION;
        }

        public void setEDUACATION(List<EDUACATIONDTO> EDUACATION) {
            this.EDUACATION = EDUACATION;
        }

        public List<WORKLENGTHDTO> getWORK_LENGTH() {
            return WORK_LENGTH;
        }

        public void setWORK_LENGTH(List<WORKLENGTHDTO> WORK_LENGTH) {
            this.WORK_LENGTH = WORK_LENGTH;
        }

        public static class MONEYRANGEDTO {
            private String label;
            private String value;
            private boolean choose;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }

        /** One choice of the filter: label, value and whether it is chosen. */
        public static class EDUACATIONDTO extends MONEYRANGEDTO {
        }

        /** One choice of the filter: label, value and whether it is chosen. */
        public static class WORKLENGTHDTO extends MONEYRANGEDTO {
        }
    }
}
