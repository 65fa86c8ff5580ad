/*
 * Shape of the cached site list: code, sign and a data object holding siteList. ChooseSiteActivity
 * parses the cached JSON into this class and reads only data.siteList.
 */
package com.caldanor.vista.labor.module.city.bean;

import java.util.List;

public class ChooseSiteBean {
    private String code;
    private String sign;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SiteListBean> siteList;

        public List<SiteListBean> getSiteList() {
            return siteList;
        }

        public void setSiteList(List<SiteListBean> siteList) {
            this.siteList = siteList;
        }

        /**
         * Extends the shared SiteListBean, so name, orgCode, logo and the selected flag are
         * inherited. It adds orgName and siteGroup; siteGroup is the key ChooseSiteActivity uses
         * to split sites into tab pages.
         */
        public static class SiteListBean extends com.caldanor.vista.labor.module.city.bean.SiteListBean {
            private String orgName;
            private String siteGroup;

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getSiteGroup() {
                return siteGroup;
            }

            public void setSiteGroup(String siteGroup) {
                this.siteGroup = siteGroup;
            }
        }
    }
}
