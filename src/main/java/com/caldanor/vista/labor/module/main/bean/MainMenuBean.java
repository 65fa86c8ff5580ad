/*
 * Describes one app tile: name, icon, colour, link and type, flags for login, auth and test, and
 * the group it belongs to. MainAllModuleAdapter reads state, moduleName, moduleColor and
 * moduleIcon to draw a tile. MainAllModuleListAdapter takes a group's header from the groupName of
 * its first item.
 */
package com.caldanor.vista.labor.module.main.bean;

public class MainMenuBean {
    private String moduleName;
    private String moduleIcon;
    /**
     * isTest, translucentBar, moduleIsLogin, moduleIsAuth and groupId are ints and read 0 when
     * never set; moduleShowTitleBar is a String and reads null.
     */
    private int isTest;
    private int translucentBar;
    private String moduleType;
    private String moduleLink;
    private String moduleAppCode;
    private int moduleIsLogin;
    private int moduleIsAuth;
    private String moduleShowTitleBar;
    /**
     * MainAllModuleAdapter hands moduleColor to Color.parseColor, which takes forms such as
     * "#RRGGBB" or "#AARRGGBB"; a null, empty or unreadable value leaves the name black.
     */
    private String moduleColor;
    private boolean showDifferentRed;
    /**
     * state picks the tile's operation icon in MainAllModuleAdapter: "0" hides it, "1" shows
     * remove, and any other value, null included, shows add.
     */
    private String state;
    /**
     * Only a group's first item is read for the header, so if tiles in one group carry different
     * groupName values, only the first one shows.
     */
    private String groupName;
    private int groupId;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getTranslucentBar() {
        return translucentBar;
    }

    public void setTranslucentBar(int translucentBar) {
        this.translucentBar = translucentBar;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleLink() {
        return moduleLink;
    }

    public void setModuleLink(String moduleLink) {
        this.moduleLink = moduleLink;
    }

    public String getModuleAppCode() {
        return moduleAppCode;
    }

    public void setModuleAppCode(String moduleAppCode) {
        this.moduleAppCode = moduleAppCode;
    }

    public int getModuleIsLogin() {
        return moduleIsLogin;
    }

    public void setModuleIsLogin(int moduleIsLogin) {
        this.moduleIsLogin = moduleIsLogin;
    }

    public int getModuleIsAuth() {
        return moduleIsAuth;
    }

    public void setModuleIsAuth(int moduleIsAuth) {
        this.moduleIsAuth = moduleIsAuth;
    }

    public String getModuleShowTitleBar() {
        return moduleShowTitleBar;
    }

    public void setModuleShowTitleBar(String moduleShowTitleBar) {
        this.moduleShowTitleBar = moduleShowTitleBar;
    }

    public String getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(String moduleColor) {
        this.moduleColor = moduleColor;
    }

    public boolean isShowDifferentRed() {
        return showDifferentRed;
    }

    public void setShowDifferentRed(boolean showDifferentRed) {
        this.showDifferentRed = showDifferentRed;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
