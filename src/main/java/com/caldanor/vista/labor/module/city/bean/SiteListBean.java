/*
 * Site record with display fields (name, siteExplain, logo), identifiers (orgId, orgCode) and a
 * selection flag shared by the picker screen and its list adapter.
 */
package com.caldanor.vista.labor.module.city.bean;

public class SiteListBean {
    private String name;
    private String siteExplain;
    private String orgId;
    private String orgCode;
    private String logo;
    /**
     * UI state rather than site data. ChooseSiteActivity sets it by comparing orgCode with the
     * current laborCode, and ChooseSiteAdapter reads it to pick the highlighted style.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteExplain() {
        return siteExplain;
    }

    public void setSiteExplain(String siteExplain) {
        this.siteExplain = siteExplain;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
