/*
 * Holds one response as a plain tree of values: three status strings (code, msg, sign) beside a
 * DataBean whose 23 list fields each hold entries of one nested entry type, or plain Strings in
 * the case of ur. Nothing here validates, copies, defaults or derives a value: setters store what
 * they are given and getters return that same reference, so data comes out exactly as it went in.
 * Readers walk getData(), then a list getter, then entry getters, and each object step can yield
 * null. The outer class, DataBean and all 15 entry types implement Serializable, so the whole tree
 * can go through Java serialization as long as the List objects placed in it are serializable too.
 */
package com.caldanor.vista.labor.module.main.fragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization computes one from the class's structure,
 * including its fields and non-private methods. Adding, removing, renaming or retyping a field
 * therefore changes that value, and a stream written before the change then fails to read back
 * with InvalidClassException. The same applies separately to DataBean and to each nested entry
 * type, since each computes its own value. With no constructor declared, a new instance starts
 * with all four fields null.
 */
public class MainFragmentBean implements Serializable{

    /**
     * Kept as a String rather than a number, so callers must compare it with equals or parse it
     * themselves; it is null until setCode runs, and no value is checked here.
     */
    private String code;
    /**
     * Stored verbatim; nothing in this class builds, trims or falls back to a default for it, so
     * an absent value stays null.
     */
    private String msg;
    /**
     * The only link to the payload; it stays null until setData is called, so a chain such as
     * getData().getApp_mod() throws NullPointerException when no data was supplied, and callers
     * must test it first.
     */
    private DataBean data;
    /**
     * Held as an independent String; nothing in this file computes it from, or compares it
     * against, code, msg or data, so changing any of those leaves it untouched.
     */
    private String sign;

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

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object,
     * such as replacing one of its lists, are seen by every other holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, including null, which drops the whole payload at once; the
     * previous DataBean is not altered or merged, only detached from this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Static, so it carries no hidden reference to a MainFragmentBean and can be built, kept or
     * serialized on its own. Its 23 list fields are independent of each other: any one can be
     * null, empty or filled regardless of the rest, and no method here fills in a missing list.
     */
    public static class DataBean implements Serializable{
        /**
         * Typed as AppModBean, which has the same 13 fields as MyAppModBean but is a separate
         * class, so entries cannot move between app_mod and my_app_mod without copying each field
         * by hand.
         */
        private List<AppModBean> app_mod;
        /**
         * Entries of AssetsModBean carry a logo but no appLink, so code reading entries from this
         * list has no link value to read.
         */
        private List<AssetsModBean> assets_mod;
        /**
         * BannerModBean is the only entry type with posterApp, so this is the one list where that
         * value can be present.
         */
        private List<BannerModBean> banner_mod;
        /**
         * InformationModBean, like AssetsModBean, has no appLink field, so entries here hold only
         * the shared core fields plus logo.
         */
        private List<InformationModBean> information_mod;
        /**
         * First of six lists, through cadre_stage_mod, that share CadreCommonModBean as element
         * type; code written for that type can read all six, and a field added to that class
         * appears in every one of them, serialized form included.
         */
        private List<CadreCommonModBean> cadre_qlgh_mod;
        private List<CadreCommonModBean> cadre_law_mod;
        private List<CadreCommonModBean> cadre_leader_mod;
        private List<CadreCommonModBean> cadre_whg_mod;
        private List<CadreCommonModBean> cadre_sw_mod;
        /**
         * Last of the six CadreCommonModBean lists; each of the six has its own getter and setter
         * pair, so code that must treat them alike has to call all six pairs.
         */
        private List<CadreCommonModBean> cadre_stage_mod;
        /**
         * The only list of plain Strings rather than entry objects, so its elements have no
         * sub-fields and need no nested class; like the other lists it may be null.
         */
        private List<String> ur;
        /**
         * Uses MenuMod1Bean, which has an appLink field, while menu_mod_2 next to it uses
         * MenuMod2Bean, which has none; the two lists differ in type even though the remaining 12
         * fields match.
         */
        private List<MenuMod1Bean> menu_mod_1;
        private List<MenuMod2Bean> menu_mod_2;
        /**
         * RescueModBean has appLink but no logo field, so entries here cannot carry a logo value
         * even though most sibling types can.
         */
        private List<RescueModBean> rescue_mod;
        private List<BusinessModBean> business_mod;
        private List<PsychologyModBean> psychology_mod;
        private List<LegalModBean> legal_mod;
        /**
         * NewsModBean has neither logo nor appLink, leaving only the eleven fields shared by all
         * 15 entry types.
         */
        private List<NewsModBean> news_mod;
        private List<NearbyModBean> nearby_mod;
        /**
         * Same structure as app_mod but a distinct element type; a method taking List<AppModBean>
         * will not accept this list, since Java generics are invariant.
         */
        private List<MyAppModBean> my_app_mod;
        /**
         * Start of three lists, with staff_family_mod and truck_family_mod, that share
         * CommonAppModBean, so code typed for that class can read any of them; the three list
         * references are separate and can differ in content or be null independently.
         */
        private List<CommonAppModBean> common_app_mod;
        private List<CommonAppModBean> staff_family_mod;
        private List<CommonAppModBean> truck_family_mod;

        /**
         * Returns the list object that was stored, not a copy; adding or removing entries through
         * it changes this DataBean's contents, and the result is null if the setter was never
         * called. Every list getter in this class works the same way.
         */
        public List<CommonAppModBean> getTruck_family_mod() {
            return truck_family_mod;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show through the getter; passing null clears the field. Every list setter here
         * works the same way.
         */
        public void setTruck_family_mod(List<CommonAppModBean> truck_family_mod) {
            this.truck_family_mod = truck_family_mod;
        }

        public List<CommonAppModBean> getStaff_family_mod() {
            return staff_family_mod;
        }

        public void setStaff_family_mod(List<CommonAppModBean> staff_family_mod) {
            this.staff_family_mod = staff_family_mod;
        }

        public List<CommonAppModBean> getCommon_app_mod() {
            return common_app_mod;
        }

        public void setCommon_app_mod(List<CommonAppModBean> common_app_mod) {
            this.common_app_mod = common_app_mod;
        }

        public List<NearbyModBean> getNearby_mod() {
            return nearby_mod;
        }

        public void setNearby_mod(List<NearbyModBean> nearby_mod) {
            this.nearby_mod = nearby_mod;
        }

        public List<NewsModBean> getNews_mod() {
            return news_mod;
        }

        public void setNews_mod(List<NewsModBean> news_mod) {
            this.news_mod = news_mod;
        }

        public List<LegalModBean> getLegal_mod() {
            return legal_mod;
        }

        public void setLegal_mod(List<LegalModBean> legal_mod) {
            this.legal_mod = legal_mod;
        }

        public List<PsychologyModBean> getPsychology_mod() {
            return psychology_mod;
        }

        public void setPsychology_mod(List<PsychologyModBean> psychology_mod) {
            this.psychology_mod = psychology_mod;
        }

        public List<BusinessModBean> getBusiness_mod() {
            return business_mod;
        }

        public void setBusiness_mod(List<BusinessModBean> business_mod) {
            this.business_mod = business_mod;
        }

        public List<RescueModBean> getRescue_mod() {
            return rescue_mod;
        }

        public void setRescue_mod(List<RescueModBean> rescue_mod) {
            this.rescue_mod = rescue_mod;
        }

        public List<MenuMod2Bean> getMenu_mod_2() {
            return menu_mod_2;
        }

        public void setMenu_mod_2(List<MenuMod2Bean> menu_mod_2) {
            this.menu_mod_2 = menu_mod_2;
        }

        public List<MenuMod1Bean> getMenu_mod_1() {
            return menu_mod_1;
        }

        public void setMenu_mod_1(List<MenuMod1Bean> menu_mod_1) {
            this.menu_mod_1 = menu_mod_1;
        }

        public List<AssetsModBean> getAssets_mod() {
            return assets_mod;
        }

        public void setAssets_mod(List<AssetsModBean> assets_mod) {
            this.assets_mod = assets_mod;
        }

        public List<MyAppModBean> getMy_app_mod() {
            return my_app_mod;
        }

        public void setMy_app_mod(List<MyAppModBean> my_app_mod) {
            this.my_app_mod = my_app_mod;
        }

        public List<AppModBean> getApp_mod() {
            return app_mod;
        }

        public void setApp_mod(List<AppModBean> app_mod) {
            this.app_mod = app_mod;
        }

        public List<BannerModBean> getBanner_mod() {
            return banner_mod;
        }

        public void setBanner_mod(List<BannerModBean> banner_mod) {
            this.banner_mod = banner_mod;
        }

        public List<InformationModBean> getInformation_mod() {
            return information_mod;
        }

        public void setInformation_mod(List<InformationModBean> information_mod) {
            this.information_mod = information_mod;
        }

        /**
         * This and the five other cadre getters are the only ones whose entries expose typeName,
         * since CadreCommonModBean is the only entry type that declares it.
         */
        public List<CadreCommonModBean> getCadre_qlgh_mod() {
            return cadre_qlgh_mod;
        }

        public void setCadre_qlgh_mod(List<CadreCommonModBean> cadre_qlgh_mod) {
            this.cadre_qlgh_mod = cadre_qlgh_mod;
        }

        public List<CadreCommonModBean> getCadre_law_mod() {
            return cadre_law_mod;
        }

        public void setCadre_law_mod(List<CadreCommonModBean> cadre_law_mod) {
            this.cadre_law_mod = cadre_law_mod;
        }

        public List<CadreCommonModBean> getCadre_leader_mod() {
            return cadre_leader_mod;
        }

        public void setCadre_leader_mod(List<CadreCommonModBean> cadre_leader_mod) {
            this.cadre_leader_mod = cadre_leader_mod;
        }

        public List<CadreCommonModBean> getCadre_whg_mod() {
            return cadre_whg_mod;
        }

        public void setCadre_whg_mod(List<CadreCommonModBean> cadre_whg_mod) {
            this.cadre_whg_mod = cadre_whg_mod;
        }

        public List<CadreCommonModBean> getCadre_sw_mod() {
            return cadre_sw_mod;
        }

        public void setCadre_sw_mod(List<CadreCommonModBean> cadre_sw_mod) {
            this.cadre_sw_mod = cadre_sw_mod;
        }

        public List<CadreCommonModBean> getCadre_stage_mod() {
            return cadre_stage_mod;
        }

        public void setCadre_stage_mod(List<CadreCommonModBean> cadre_stage_mod) {
            this.cadre_stage_mod = cadre_stage_mod;
        }

        /**
         * Hands back the stored List<String> itself, so a null list or a null element reaches the
         * caller unchanged.
         */
        public List<String> getUr() {
            return ur;
        }

        public void setUr(List<String> ur) {
            this.ur = ur;
        }

        /**
         * Twelve fields: the eleven shared by all 15 entry types plus logo, with no appLink. No
         * superclass or interface besides Serializable ties the entry types together, so code that
         * reads appName from several lists must handle each class separately even where the fields
         * match.
         */
        public static class AssetsModBean implements Serializable{

            /**
             * An int, not a boolean: any value is accepted, and an entry built without a call to
             * setIsTest reads as 0, which cannot be told apart from an explicit 0.
             */
            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            /**
             * No range is enforced here; negative or very large values are stored as given, and an
             * unset value reads as 0.
             */
            private int scope;
            private int needTitle;
            /**
             * Only held, never used to order anything in this file; a list of these entries keeps
             * whatever order it was filled in, whatever the seqNo values say.
             */
            private int seqNo;
            /**
             * Int field with the same default of 0 when never set; the setter accepts any int.
             */
            private int translucentBar;
            /**
             * A String, so comparisons need equals rather than ==; no set of allowed values is
             * defined here.
             */
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            /**
             * Returns the raw text; no format is parsed or checked here, so an empty or malformed
             * string passes through unchanged.
             */
            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            /**
             * Independent of appName: setting one never updates the other, so either may be null
             * while the other is filled.
             */
            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            /**
             * Returns the stored int as is; the value is not mapped to a boolean anywhere in this
             * file, so callers decide what a non-zero value means.
             */
            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Thirteen fields: the shared eleven plus logo and appLink. Field for field it matches
         * AppModBean, but the two are separate classes and an object of one is not an instance of
         * the other.
         */
        public static class MyAppModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;
            /**
             * The field that separates this type from AssetsModBean; it is a plain String with no
             * format check.
             */
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            /**
             * Null when the entry was built without setAppLink; callers that use the link should
             * check for that first.
             */
            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Element type of app_mod only; its field set is identical to MyAppModBean, so converting
         * between them is a straight copy of all 13 values, one setter per field.
         */
        public static class AppModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Fourteen fields, the most of any entry type alongside CadreCommonModBean: the shared
         * eleven, logo, appLink and posterApp. It is the element type of banner_mod only.
         */
        public static class BannerModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int seqNo;
            private int translucentBar;
            private String type;
            /**
             * Appears in no other class here; it is stored separately from logo and appLink and
             * nothing ties its value to theirs.
             */
            private String posterApp;
            private int scope;
            private int needTitle;
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            /**
             * Returns null for any banner entry that was never given a posterApp, even when logo
             * is set.
             */
            public String getPosterApp() {
                return posterApp;
            }

            public void setPosterApp(String posterApp) {
                this.posterApp = posterApp;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Same twelve fields as AssetsModBean, no appLink, yet a distinct class, so entries of the
         * two lists cannot be mixed in one typed list.
         */
        public static class InformationModBean  implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int seqNo;
            private int translucentBar;
            private String type;
            private int scope;
            private int needTitle;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Shared element type of the six cadre lists in DataBean, and the only entry type with
         * typeName. Its 14 fields are the shared eleven plus logo, appLink and typeName; a change
         * here changes all six lists at once.
         */
        public static class CadreCommonModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            /**
             * Independent of type below: both are Strings, and setting one never touches the
             * other, so they can disagree or one can be null while the other is set.
             */
            private String typeName;
            private String type;
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }

        /**
         * Thirteen fields, the shared eleven plus appLink and logo; it differs from MenuMod2Bean
         * only by having appLink.
         */
        public static class MenuMod1Bean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String appLink;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Twelve fields with logo but no appLink, the same set as AssetsModBean and
         * InformationModBean, yet a separate type bound only to menu_mod_2.
         */
        public static class MenuMod2Bean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Twelve fields: the shared eleven plus appLink, and, unlike most entry types here, no
         * logo, so there is no getLogo to call on these entries.
         */
        public static class RescueModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            /**
             * The only field beyond the shared eleven in this type; it stays null until setAppLink
             * is called.
             */
            private String appLink;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Thirteen fields, the shared eleven plus logo and appLink, declared in the same order as
         * PsychologyModBean and LegalModBean; the three classes are structurally the same but
         * separate types, each tied to one list.
         */
        public static class BusinessModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }

        /**
         * Element type of psychology_mod; it matches BusinessModBean and LegalModBean field for
         * field, so a change to the accessors of one does not carry over to the others and has to
         * be repeated by hand.
         */
        public static class PsychologyModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }

        /**
         * Element type of legal_mod, with the same thirteen fields as the two classes above it; an
         * entry starts empty and is filled field by field, since the only constructor is the
         * implicit no-argument one.
         */
        public static class LegalModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;
            private String appLink;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }

        /**
         * The smallest entry type: exactly the eleven fields present in all 15 classes, with
         * neither logo nor appLink. It is the element type of news_mod only.
         */
        public static class NewsModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            /**
             * Reads 0 for an entry whose seqNo was never set, so two such entries in news_mod
             * carry equal values.
             */
            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Thirteen fields, the shared eleven plus appLink and logo, declared in the same order as
         * CommonAppModBean; the two are separate types, each serialized under its own class name.
         */
        public static class NearbyModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String appLink;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }

        /**
         * Element type shared by common_app_mod, staff_family_mod and truck_family_mod; its
         * thirteen fields are the shared eleven plus appLink and logo, so an edit here reaches all
         * three lists.
         */
        public static class CommonAppModBean implements Serializable{

            private int isTest;
            private String moduleCode;
            private String appCode;
            private String appName;
            private String nameColor;
            private String appNameEng;
            private String appLink;
            private String logo;
            private int scope;
            private int needTitle;
            private int seqNo;
            private int translucentBar;
            private String type;

            public int getTranslucentBar() {
                return translucentBar;
            }

            public void setTranslucentBar(int translucentBar) {
                this.translucentBar = translucentBar;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsTest() {
                return isTest;
            }

            public void setIsTest(int isTest) {
                this.isTest = isTest;
            }

            public String getModuleCode() {
                return moduleCode;
            }

            public void setModuleCode(String moduleCode) {
                this.moduleCode = moduleCode;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getAppNameEng() {
                return appNameEng;
            }

            public void setAppNameEng(String appNameEng) {
                this.appNameEng = appNameEng;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            /**
             * Returns null when no logo was set; nothing here substitutes a default value.
             */
            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getNeedTitle() {
                return needTitle;
            }

            public void setNeedTitle(int needTitle) {
                this.needTitle = needTitle;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }
    }
}
