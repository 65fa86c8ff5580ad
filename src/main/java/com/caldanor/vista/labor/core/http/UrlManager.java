/*
 * Collects the app's server and web-page addresses as string constants, each formed by appending a
 * path to one of two host roots, NORMAL_URL or NORMAL_URL_NEWS, or in one case to another
 * constant. Most API constants stop at a service prefix, largely under /api-gateway/, while the
 * URL_ constants contain a '#/' hash route to a web page. All values are compile-time constant
 * expressions, so Java inlines them into the classes that read them, and a change here takes
 * effect there only after those classes are recompiled.
 */
package com.caldanor.vista.labor.core.http;

public class UrlManager {
    //  正式地址
    //开放网关
    public static final String NORMAL_URL = "https://portal.union-service.example";
    /**
     * Second host root: ES_NEWS_URL, NEW_ACTIVITY_URL_V2 and every newsDetail article link are
     * built on it, while everything else rests on NORMAL_URL.
     */
    public static final String NORMAL_URL_NEWS = "https://news.union-service.example";


    // 引用地址
    public static final String ES_NEWS_URL = NORMAL_URL_NEWS + "/api-gateway/es-api";
    //咨询查询接口
    public static final String ES_URL = NORMAL_URL + "/api-gateway/es-api";
    //用户相关的接口
    public static final String USER_URL = NORMAL_URL + "/user-api";
    /**
     * The V2 is only in the name; the address is the plain ticket-service prefix under
     * /api-gateway/.
     */
    public static final String TICKET_URL_V2 = NORMAL_URL + "/api-gateway/ticket-service";

    //个人中心
    public static final String USER_APPLICATION_URL = NORMAL_URL + "/uac";

    //业务生成的新后台
    //1.主页菜单接口
    public static final String MAIN_MENU_URL = NORMAL_URL + "/api-gateway/asp-api";
    //2.互动交流 --工会互动交流
    public static final String MAIN_COLLECTIVE_URL = NORMAL_URL + "/api-gateway/coll-api";
    //3.职工学院相关 直播
    public static final String MAIN_VIDEO_URL = NORMAL_URL + "/api-gateway/leader-course-api";
    //4.消息推送接口
    public static final String MESSAGE_URL = NORMAL_URL + "/api-gateway/imail-api";
    //5.服务保障和维权帮扶
    public static final String MAIN_APPLICATION_URL = NORMAL_URL + "/app-api";
    // 用户消息，兴趣，话题等模块
    public static final String NEW_ACTIVITY_URL_V2 = NORMAL_URL_NEWS + "/api-gateway/activity-api";
    /**
     * Unlike NEW_ACTIVITY_URL_V2 just above, which uses the news host, this and MARRIAGE_URL_V2
     * sit on the main host.
     */
    public static final String MEMBER_SERVICE_URL_V2 = NORMAL_URL + "/api-gateway/store-api";
    public static final String MARRIAGE_URL_V2 = NORMAL_URL + "/api-gateway/marriage-api";

    //8.工会文化
    public static final String MAIN_CULTURE = NORMAL_URL + "/api-gateway/labor-cp";
    //法律咨询
    public static final String LM_LAWYER_URL = NORMAL_URL + "/api-gateway/legal-api";

    //9.爱运动
    public static final String MAIN_AI_SPORT = NORMAL_URL + "/api-gateway/labor-sports";

    //10.心理咨询相关的接口
    public static final String PSYCHOLOGY_URL = NORMAL_URL + "/law-api/api";

    //发就业相关地址
    public static final String MAIN_EMPLOY = NORMAL_URL + "/api-gateway/employ-api";
    /**
     * Shares the employment heading with MAIN_EMPLOY but points at the separate ment-api gateway
     * service.
     */
    public static final String MAIN_MENT = NORMAL_URL + "/api-gateway/ment-api";
    //厂务公开
    public static final String MAIN_RULE_SEARCH = NORMAL_URL + "/api-gateway/rule-search";

    /*  家庭帮扶  */
    public static final String FAMILY_URL = NORMAL_URL + "/ehome-api";
    /*  文件上传  */
    public static final String UPLOAD_FILE_URL = NORMAL_URL + "/ghfs";
    /*  积分商城  */
    public static final String MAIN_INTEGRAL_MALL = NORMAL_URL + "/api-gateway/integral-mall";
    /*  内容管理  */
    public static final String CMS_API = NORMAL_URL + "/api-gateway/cms-api";
    /*  用户行为  */
    public static final String USER_ACT = NORMAL_URL + "/api-gateway/user-act";


    /**
     * Ends at the legal-aid web app's hash-router root, so a page route such as 'pages/law/index'
     * can be appended directly.
     */
    public static final String URL_LAW_H5 = NORMAL_URL + "/legal-aid-h5/#/";
    // 员工建言
    public static final String IASK = NORMAL_URL + "/api-gateway/iask";

    //劳模路由
    public static final String MAIN_LABOR_ROUTER = NORMAL_URL + "/labor_router";

    //劳动关系和谐模型建设相关接口
    public static final String LABOR_ESTABLISH = NORMAL_URL + "/api-gateway/labor-establish";

    public final static String URL_SHARE = NORMAL_URL + "/qlgh/#/share";
    /**
     * The only constant built on another base rather than a host root: it goes through the labor
     * router's auth_redirect route and names the target in its path parameter.
     */
    public final static String URL_MSG_LEADER_STUDY = MAIN_LABOR_ROUTER+"/auth_redirect?path=leader-study";

    /**
     * Points at one fixed article; the id is part of the literal, so a different article needs a
     * new string.
     */
    public final static String URL_GONG_ZI = NORMAL_URL_NEWS+"/qlgh/#/newsDetail?type=winning&id=24530483719300647";

    /**
     * Written out from NORMAL_URL instead of extending URL_LAW_H5, so the two agree only while
     * their legal-aid-h5 prefix text matches; the same holds for URL_MSG_LAW_CONSULT.
     */
    public final static String URL_MSG_LAW_SERVICE = NORMAL_URL + "/legal-aid-h5/#/pages/law/index";

    public final static String URL_MSG_LAW_CONSULT = NORMAL_URL + "/legal-aid-h5/#/pages/workers/consult-list";
    //删帖规则地址
    public final static String URL_DELETE_ZHU = NORMAL_URL_NEWS+"/qlgh/#/newsDetail?type=winning&id=16153549437112321&showTitle=false&showPraise=false";
    //十个不准地址
    public final static String URL_TEN_GOOD = NORMAL_URL_NEWS+"/qlgh/#/newsDetail?type=winning&id=15995710734427163&showTitle=false&showPraise=false";

    //职业指导
    public final static String URL_MY_TEST = NORMAL_URL+"/ment-h5-ui/#/pages/test/list";
    /**
     * This and the next two share the employ-h5-ui web app, whereas URL_MY_TEST uses ment-h5-ui.
     */
    public final static String URL_MY_QIU = NORMAL_URL+"/employ-h5-ui/#/pages/jobHunting/myJob";
    public final static String URL_MY_PEI = NORMAL_URL+"/employ-h5-ui/#/pages/train/myTrain";
    public final static String URL_MY_ZHAO = NORMAL_URL+"/employ-h5-ui/#/pages/employment/communication";

    // 常见问题
    public static final String URL_NORMAL_QUESTION = NORMAL_URL_NEWS + "/qlgh/#/newsDetail?type=winning&id=24530492309234245&showPraise=false";

    // 服务指南 - 业务办理指南
    public static final String URL_BUSINESS_GUIDE = NORMAL_URL + "/qlgh/#/terms/business";
    // 服务指南 - 免责声明
    public static final String URL_EXEMPTION = NORMAL_URL + "/qlgh/#/terms/exemption";
    // 服务指南 - 使用条款
    public static final String URL_STIPULAT = NORMAL_URL + "/qlgh/#/terms/stipulat";
    // 服务指南 - 第三方共享清单
    public static final String URL_THIRD_SHARE = NORMAL_URL + "/qlgh/#/third-share";
    //用户协议
    public static final String URL_USER_AGREEMENT = NORMAL_URL + "/qlgh/#/user-agreement";
    //职工社交
    public static final String URL_WORKMATE_AGREE = NORMAL_URL + "/qlgh/#/uploadAgree";
    //隐私政策
    public static final String URL_PRIVACY_POLICY = NORMAL_URL + "/qlgh/#/privacy-policy";

    //隐私政策摘要
    public static final String URL_PRIVACY_POLICY_ABSTRACT = NORMAL_URL + "/qlgh/#/privacy-policy-abstract";

    //关于隐私提示
    public static final String URL_PRIVACY_TIPS = NORMAL_URL + "/qlgh/#/privacy-tips";

    //个人信息权限
    public static final String URL_PERSONAL_INFO_AUTH = NORMAL_URL + "/qlgh/#/personal-info-authority";
    //个人信息
    public static final String URL_PERSONAL_INFO = NORMAL_URL + "/qlgh/#/personal-info";
}
