/*
 * Holds, as compile-time string constants, the full request addresses the client uses for login,
 * profile, union applications, consulting, points, coupons, stores, matchmaking, posts,
 * activities, sports, jobs and work logs. The class has no methods and no mutable state, so any
 * ordering of requests lives with the callers. Some constants are used as they stand. Those ending
 * in a slash or in "=" are prefixes that callers complete by appending an id or a query value.
 * Because every member is a static final String set from a literal, Java inlines the value into
 * each caller at compile time, so changing one means recompiling its users. Several constants hold
 * exactly the same string, so editing one never moves its twins.
 */
package com.caldanor.vista.labor.core.http;

/**
 * api管理
 */
public class ApiManager {

    /**
     * 回执相关
     */
    public static final String WORKER_REPORT = "https://app.union.example/api-gateway/labor-establish/api/laborunion/report/";
    /**
     * Like WORKER_REPORT above, this ends in a slash and is a prefix: appending "5" yields a path
     * ending in getInfo/5. Appending a null id with + produces the literal text "null" in the
     * path, and an empty id leaves the bare prefix.
     */
    public static final String WORKER_INFO = "https://app.union.example/api-gateway/labor-establish/api/laborunion/getInfo/";


    /*个人中心回执接口*/
    public static final String APPLY_NEW_STATUS = "https://app.union.example/api-gateway/labor-establish/api/user/employment/apply";
    /**
     * Each of the four application flows in this block (employment, migrant worker, initiation,
     * transfer) has a submit, a status query and a withdrawal address under one shared stem.
     * Moving a stem therefore means editing three constants. None of them ends in a slash or "=",
     * so any applicant data must travel in the request, not the path.
     */
    public static final String APPLY_MIGRANT_WORKER = "https://app.union.example/api-gateway/labor-establish/api/user/migrantworker/apply";
    /**
     * The join submission ends in "join" and the transfer submission below ends in "tran", unlike
     * the two "apply" endpoints, so submit paths cannot be derived from a common pattern.
     */
    public static final String SUBMIT_JOIN_APPLY = "https://app.union.example/api-gateway/labor-establish/api/user/initiation/join";
    public static final String SUBMIT_TRANSFER_APPLY = "https://app.union.example/api-gateway/labor-establish/api/user/transfer/tran";
    /**
     * The four status queries are complete addresses with no appended id or query, so callers must
     * supply the user or application key outside the path.
     */
    public static final String QUERY_UNION_TRANSFER_STATUS = "https://app.union.example/api-gateway/labor-establish/api/user/transfer/status";
    public static final String QUERY_MIGRANT_WORKER_STATUS = "https://app.union.example/api-gateway/labor-establish/api/user/migrantworker/status";
    public static final String QUERY_UNION_JOIN_STATUS = "https://app.union.example/api-gateway/labor-establish/api/user/initiation/status";
    public static final String QUERY_EMPLOYMENT_STATUS = "https://app.union.example/api-gateway/labor-establish/api/user/employment/status";
    /**
     * The four withdrawal constants all end in "back". Each one is the only address for cancelling
     * its flow, so it pairs with that flow's submit constant above.
     */
    public static final String CANCEL_TRANSFER_APPLY = "https://app.union.example/api-gateway/labor-establish/api/user/transfer/back";
    public static final String CANCEL_EMPLOYMENT_APPLY = "https://app.union.example/api-gateway/labor-establish/api/user/employment/back";
    public static final String CANCEL_MIGRANT_WORKER_APPLY = "https://app.union.example/api-gateway/labor-establish/api/user/migrantworker/back";
    public static final String CANCEL_JOIN_APPLY = "https://app.union.example/api-gateway/labor-establish/api/user/initiation/back";
    /*检查资讯状态*/
    public static final String CHECK_MAIN_INFORMATION_STATE = "https://portal.union.example/api-gateway/es-api/search/news/detail/";

    /**
     * 修改头像 POST
     */
    public static final String POST_FILE_SINGLE = "https://app.union.example/ghfs/mongodbFile/file/path";

    /**
     * 修改头像后的上传(新uac) POST
     */
    public static final String POST_FILE_SINGLE_UAC = "https://app.union.example/uac/api/v1/user_info/head_avatar/upload";

    /**
     * 获取手机验证码
     */
    public static final String GET_SMS_CODE = "https://app.union.example/uac/api/v1/sms";

    /**
     * 获取手机验证码（验证码接口升级）POST
     */
    public static final String GET_SMS_CODE_V2 = "https://app.union.example/uac/api/v2/sms";

    /**
     * 获取手机验证码（验证码接口升级）POST
     */
    public static final String GET_SMS_CODE_V3 = "https://app.union.example/uac/api/v3/sms";


    /**
     * 设置密码强度 POST
     */
    public static final String GET_PASSWORD_STRENGTH = "https://app.union.example/uac/api/global/policy/pwd/check";
    /**
     * 微信绑定/解绑 POST
     */
    public static final String BIND_WE_CHAT = "https://app.union.example/uac/api/wechat/v1/binding";
    /**
     * Unbinding has its own path, while GET_BIND_INFO below repeats the binding address exactly.
     * Per the comments, reading and creating a binding differ only in HTTP method (GET versus
     * POST), so the method a caller picks decides the operation.
     */
    public static final String UNBIND_WE_CHAT = "https://app.union.example/uac/api/wechat/v1/unbundling";
    /**
     * 获取OpenId  GET
     */
    public static final String GET_OPEN_ID = "https://app.union.example/uac/api/third_party/v1/open_id";

    /**
     * 获取绑定信息  GET
     */
    public static final String GET_BIND_INFO = "https://app.union.example/uac/api/wechat/v1/binding";

    /**
     * 获取用户数据 GET
     */
    public static final String GET_WECHAT_USER_INFO = "https://app.union.example/uac/api/wechat/v1/user_info?code=";

    /**
     * 获取验证码图片 POST
     */
    public static final String GET_REG_PIC_CODE = "https://app.union.example/uac/api/v1/register_captcha";
    /**
     * This ends in "?phone=", so the phone number is appended raw after the equals sign and must
     * already be URL-encoded if it can hold reserved characters. GET_REG_PIC_CODE just above takes
     * no query at all.
     */
    public static final String GET_LOGIN_ERROR_PIC = "https://app.union.example/uac/api/v1/login_captcha?phone=";

    /**
     * 用户验证 POST
     */
    public static final String REFRESH_TOKEN = "https://app.union.example/uac/oauth/token";
    /**
     * REFRESH_TOKEN, GET_USER_TOKEN and DO_LOGIN_IN hold the identical token address. Refreshing,
     * fetching a token and logging in are therefore not told apart by the address, and any
     * difference has to come from the request each caller builds.
     */
    public static final String GET_USER_TOKEN = "https://app.union.example/uac/oauth/token";
    public static final String DO_LOGIN_IN = "https://app.union.example/uac/oauth/token";

    /**
     * 用户注册 POST
     */
    public static final String REGISTER_USER_V4 = "https://app.union.example/uac/api/v4/user_info";
    /**
     * The two registration constants differ only in the version segment (v4, v5). Both stay
     * available, so the choice of registration contract sits with each caller.
     */
    public static final String REGISTER_USER_V5 = "https://app.union.example/uac/api/v5/user_info";

    /**
     * 退出登录
     */
    public static final String USER_LOGIN_OUT = "https://app.union.example/uac/api/v1/logoff";

    /**
     * 修改密码 GET
     */
    public static final String CHECK_OLD_PASSWORD = "https://app.union.example/uac/api/v1/user_info/my_info/password/check";
    /**
     * The password-change address is on v2 while the old-password check and forgotten-password
     * addresses beside it are on v1. The version segment is set per constant, not shared.
     */
    public static final String CHANGE_PASSWORD = "https://app.union.example/uac/api/v2/user_info/my_info/password/change";
    /**
     * The forgotten-password address shares its stem with the change and check constants, so a
     * move of that stem touches all three.
     */
    public static final String FORGET_PASSWORD = "https://app.union.example/uac/api/v1/user_info/my_info/password/forget";

    /**
     * 修改手机号 GET
     */
    public static final String USER_CHANGE_PHONE = "https://app.union.example/uac/api/v1/user_info/my_info/change/phone";

    /**
     * 校验手机号GET
     */
    public static final String USER_CHECK_PHONE_REG = "https://app.union.example/uac/api/v1/user_info/check/phone";
    /**
     * CHANGE_BIND_PHONE is the same string as USER_CHANGE_PHONE, so both names reach one endpoint.
     * Editing only one of them would split callers that now hit the same place.
     */
    public static final String CHANGE_BIND_PHONE = "https://app.union.example/uac/api/v1/user_info/my_info/change/phone";

    /**
     * 获取组织关联关系 GET
     */
    public static final String GET_MY_ORGANIZATION = "https://app.union.example/uac/api/v1/labor_member/my_organ";

    /**
     * 会员认证、确认、修改政治面貌
     */
    public static final String USER_CERTIFICATION = "https://app.union.example/uac/api/v1/labor_member/authentication";
    /**
     * Authentication, confirmation and the political-status update all sit under the same member
     * stem as GET_MEMBER_INFO below. They are separate fixed paths with no appended id.
     */
    public static final String LABOR_CONFIRM = "https://app.union.example/uac/api/v1/labor_member/confirmation";
    /**
     * Unlike the other two in this group, this path segment is camelCase (updatePolitical), so it
     * cannot be built by a naming rule from its neighbours.
     */
    public static final String CHANGE_POLITICAL_STATUS = "https://app.union.example/uac/api/v1/labor_member/updatePolitical";

    /**
     * 获取/修改个人信息  GET/PUT
     */
    public static final String GET_MEMBER_INFO = "https://app.union.example/uac/api/v1/labor_member/my_info";

    /**
     * Per the comment above GET_MEMBER_INFO, this group reads and edits personal data with
     * GET/PUT. CHANGE_MY_INFO is the v1 user-info path, and GET_MY_INFO_V3 below is the same stem
     * on v3.
     */
    public static final String CHANGE_MY_INFO = "https://app.union.example/uac/api/v1/user_info/my_info";
    /**
     * Only the version segment separates this from CHANGE_MY_INFO, so reading (v3) and changing
     * (v1) personal info go to different contract versions.
     */
    public static final String GET_MY_INFO_V3 = "https://app.union.example/uac/api/v3/user_info/my_info";

    /**
     * 获取主界面模块 GET
     */
    public static final String GET_MODULE_DATA = "https://app.union.example/api-gateway/asp-api/api/app/v1/qlgh/";

    /**
     * 自定义主界面模块 POST
     */
    public static final String POST_CUSTOM_MY_MODULE = "https://app.union.example/api-gateway/asp-api/api/app/";

    /**
     * 获取主界面弹窗 GET
     */
    public static final String GET_SITE_DIALOG = "https://app.union.example/api-gateway/asp-api/api/popup/v1/qlgh/";

    /**
     * 获取各个组织架构模块 GET
     */
    public static final String GET_SITE_MODULE = "https://app.union.example/api-gateway/asp-api/api/module/v1/qlgh/";

    /**
     * 获取splash GET
     */
    public static final String GET_SPLASH = "https://app.union.example/api-gateway/asp-api/api/boot/v1/qlgh/";

    /**
     * 联系我们 GET
     */
    public static final String GET_CONTACT_US_V2 = "https://app.union.example/api-gateway/asp-api/api/contact/v1/qlgh/";

    /**
     * 获取扫码结果信息 GET
     */
    public static final String GET_SCAN_RESULT_INFO = "https://app.union.example/labor_router/qrcode_router?code=";

    /**
     * 扫码参加活动
     */
    public static final String GET_JOIN_SCAN_CONFIRM = "https://app.union.example/api-gateway/labor-cp/api/app/cp/activity/join/appScan/confirm";
    /**
     * Scan-to-join has two steps at different addresses: GET_JOIN_SCAN_CONFIRM for the confirm
     * call and this one for the offline addition. Which is called, and in what order, is decided
     * by callers.
     */
    public static final String GET_JOIN_SCAN_REPORT = "https://app.union.example/api-gateway/labor-cp/api/app/cp/activity/join/offlineAdd";

    /**
     * 获取入口配置 GET
     */
    public static final String GET_APPLICATION_PARAMETER = "https://app.union.example/api-gateway/asp-api/api/globalConf/v1/qlgh/1/init?sign=";
    /**
     * Like GET_APPLICATION_PARAMETER above, this ends in "?sign=" and expects the sign value to be
     * appended raw. The fixed numeric segment in GET_APPLICATION_PARAMETER is part of its literal,
     * not a placeholder.
     */
    public static final String GET_SITE_LIST = "https://app.union.example/api-gateway/asp-api/api/site/v1/qlgh/init?sign=";
    /**
     * Ends in a slash, so a caller completes it with a union key. With + concatenation, a null key
     * would give a path ending in "null".
     */
    public static final String GET_LOGIN_PARENT_LABOR_NEW = "https://app.union.example/api-gateway/asp-api/api/site/v1/qlgh/laborunion/";

    /**
     * 获取E家个人相关消息列表 GET
     */
    public static final String GET_CONVERSATION_LIST = "https://app.union.example/api-gateway/imail-api/mail/inbox/list";
    /**
     * The conversation list and message list sit under different path shapes in the same mail
     * service, so they cannot be derived from each other.
     */
    public static final String GET_MESSAGE_LIST = "https://app.union.example/api-gateway/imail-api/inbox/dir/list";
    /**
     * POST_MESSAGE_ONLINE refreshes the inbox and POST_SEND_MESSAGE sends. Both are fixed
     * addresses, so the message content and the recipients go in the request body.
     */
    public static final String POST_MESSAGE_ONLINE = "https://app.union.example/api-gateway/imail-api/mail/inbox/fresh";
    public static final String POST_SEND_MESSAGE = "https://app.union.example/api-gateway/imail-api/mail/outbox/send";

    /**
     * 法律、心理资讯 GET
     */
    public static final String GET_LAW_HOT_LIST = "https://app.union.example/law-api/api/lawLawyer/lawHotList";
    /**
     * Both law and psychology information constants end in a slash and act as base paths. Callers
     * append the remaining route, so the final endpoint is only known at the call site.
     */
    public static final String GET_LAW_INFORMATION_LIST = "https://app.union.example/law-api/api/lawLawyer/";
    public static final String GET_PSY_INFORMATION_LIST = "https://app.union.example/law-api/api/mentalityConsultant/";

    /**
     * 我要提问 GET
     */
    public static final String LM_GET_LAW_TYPE = "https://app.union.example/api-gateway/legal-api/api/util/dict?dictCode=APPEAL_TYPE";
    /**
     * The LM_ constants go through the gateway's legal route, while the "V2" group further down
     * calls the law service directly. Equal-looking tails (for example the my-question list)
     * therefore reach different routes depending on which constant is used.
     */
    public static final String LM_LAWYER_LIST = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/lawLawyerList";
    /**
     * LM_LAWYER_DETAIL ends without a slash, so unlike the slash-ending psychology detail prefixes
     * it cannot take an id appended to the path.
     */
    public static final String LM_LAWYER_DETAIL = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/get";
    public static final String LM_SEND_REPLY = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/conversation/qa/add";
    public static final String LM_GET_LAW_MAIN_ASK_LIST = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/queryFaqsList";
    /**
     * This question-and-answer list and LM_SEND_REPLY share the conversation stem. One reads a
     * conversation thread and the other adds to it.
     */
    public static final String LM_GET_LAW_MAIN_ASK_LIST_DETAILS = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/conversation/qa/list";

    /**
     * 新法律咨询接口 POST
     */
    public static final String LM_POST_LAW_ASK = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/addMentality";

    /**
     * Same tail as GET_MY_ASK_LIST_LAW in the V2 block, but it goes through the gateway's legal
     * route. Switching between the two changes the service that answers.
     */
    public static final String LM_GET_MY_ASK_LIST_LAW = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/me/question";


    /**
     * 我要提问V2
     */
    public static final String GET_MY_ASK_LIST_LAW = "https://app.union.example/law-api/api/lawLawyer/me/question";
    /**
     * GET_ASK_ME_LIST extends the question-list path with a trailing "me" segment and uses the
     * direct law-service route, like GET_MY_ASK_LIST_LAW.
     */
    public static final String GET_ASK_ME_LIST = "https://app.union.example/law-api/api/lawLawyer/queryFaqsList/me";
    /**
     * Although it sits in the V2 group, this lawyer info address goes through the gateway's legal
     * route and not the direct law-service route its neighbours use.
     */
    public static final String GET_ROLE_LAW_NAME_AVATAR = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/lawyer/info";

    /**
     * 心理咨询接口 POST
     */
    public static final String POST_PSYCHOLOGY_ASK_V2 = "https://app.union.example/law-api/api/mentalityConsultant/addMentality/v2";
    /**
     * The psychology constants all call the consultant service directly. None of them passes
     * through the gateway.
     */
    public static final String GET_MY_ASK_LIST_PSY = "https://app.union.example/law-api/api/mentalityConsultant/me/question";
    /**
     * A fixed address with no appended part, so the consultant identifier that gives it its name
     * must be sent in the request.
     */
    public static final String GET_PSYCHOLOGY_ID_TO_GET_CODE = "https://app.union.example/law-api/api/mentalityConsultant/getUserCode";
    /**
     * Ends in a slash, so it is a prefix. For example, appending "12" yields a path ending in
     * queryFaqs/12 for the details of that question.
     */
    public static final String GET_PSYCHOLOGY_MAIN_ASK_LIST_DETAILS = "https://app.union.example/law-api/api/mentalityConsultant/queryFaqs/";
    public static final String GET_PSYCHOLOGY_MAIN_ASK_LIST = "https://app.union.example/law-api/api/mentalityConsultant/queryFaqsList";
    public static final String GET_PSYCHOLOGY_PEOPLE_LIST = "https://app.union.example/law-api/api/mentalityConsultant/mentalityList";
    /**
     * Also a slash-ending prefix: the consultant id is appended directly, so an empty id leaves
     * the bare prefix.
     */
    public static final String GET_PSYCHOLOGY_PEOPLE_DETAILS = "https://app.union.example/law-api/api/mentalityConsultant/get/";
    public static final String GET_PSYCHOLOGY_PEOPLE_REPLAY = "https://app.union.example/law-api/api/mentalityConsultant/replyFaqs";
    /**
     * Prefix for the consultant's answer list, completed by appending an id. The lawyer
     * counterpart LM_GET_LAWYER_ANSWER_LIST has no trailing slash, so the two are filled in
     * differently.
     */
    public static final String GET_PSYCHOLOGY_PEOPLE_ANSWER_LIST = "https://app.union.example/law-api/api/mentalityConsultant/queryPageFaqsInfoById/";
    public static final String GET_PSYCHOLOGY_CONSULTATION_TYPE = "https://app.union.example/law-api/api/mentalityConsultant/getMentalityAdvisoryType";
    public static final String POST_PSYCHOLOGY_TEACHER_SUBMIT_SCORE = "https://app.union.example/law-api/api/mentalityConsultant/updateScore";
    /**
     * POST_LAWYER_SUBMIT_SCORE calls the law service directly, while LM_POST_LAWYER_SUBMIT_SCORE
     * below reaches the same "updateScore" tail through the gateway's legal route. Both exist, so
     * the caller's choice picks the route.
     */
    public static final String POST_LAWYER_SUBMIT_SCORE = "https://app.union.example/law-api/api/lawLawyer/updateScore";
    /**
     * Ends in a slash, so the consultant key is appended to fetch the name and avatar. It is the
     * psychology twin of GET_ROLE_LAW_NAME_AVATAR.
     */
    public static final String GET_ROLE_MENTAL_NAME_AVATAR = "https://app.union.example/law-api/api/mentalityConsultant/get/realname/";

    /**
     * 获取咨询详情 GET
     */
    public static final String LM_GET_ASK_DETAILS = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/case/msg";

    /**
     * 获取律师回复列表 GET
     */
    public static final String LM_GET_LAWYER_ANSWER_LIST = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/queryPageFaqsInfoById";

    /**
     * 获取律师回复列表(public) GET
     */
    public static final String LM_GET_LAWYER_ANSWER_LIST_PUBLIC = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/listPublicFaqs";

    /**
     * 律师回复后提交分数 GET
     */
    public static final String LM_POST_LAWYER_SUBMIT_SCORE = "https://app.union.example/api-gateway/legal-api/api/lawLawyer/updateScore";

    /**
     * 获取地区列表 GET
     */
    public static final String GET_LOCATION_LIST_ALL = "https://app.union.example/user-api/api/laborUnion/list/alllocation";
    /**
     * The two location lists come from different services. GET_LOCATION_LIST_V2 is a public path
     * in the account service, and GET_LOCATION_LIST_ALL lives in the user API.
     */
    public static final String GET_LOCATION_LIST_V2 = "https://app.union.example/uac/api/v1/pub/cant/list/location";

    /**
     * E家工会相关 GET
     */
    public static final String POST_CHAIRMAN_EMAIL_V2 = "https://app.union.example/ehome-api/ehome/chairman/email/v2";
    /**
     * The chairman-mail constants share one stem. GET_MY_CHAIRMAN_MAIL_DETAILS adds an "info"
     * segment with no id in the path, so the mail key goes in the request.
     */
    public static final String GET_MY_CHAIRMAN_MAIL = "https://app.union.example/ehome-api/ehome/chairman/email/me";
    public static final String GET_MY_CHAIRMAN_MAIL_DETAILS = "https://app.union.example/ehome-api/ehome/chairman/email/me/info";
    /**
     * Ends in a slash, so a union key is appended to read that union's information.
     */
    public static final String GET_UNION_FAMILY_UNION_INFORMATION = "https://app.union.example/ehome-api/ehome/laborinfo/";
    /**
     * This list comes from the search service on the gateway, not from the service that serves the
     * other constants in this group.
     */
    public static final String GET_UNION_FAMILY_INFORMATION_LIST_V2 = "https://app.union.example/api-gateway/es-api/search/news/ehome_information";

    /**
     * 签到 GET POST
     */
    public static final String GET_SIGN_IN_INFORMATION = "https://app.union.example/user-api/api/me/sign/info";
    /**
     * Reading sign-in info and posting a sign-in share the user API's sign stem. They differ by
     * the extra "info" segment and, per the comment, by GET versus POST.
     */
    public static final String POST_SIGN_IN = "https://app.union.example/user-api/api/me/sign";

    /**
     * 积分
     */
    public static final String GET_SCORE_RULE = "https://app.union.example/api-gateway/rule-search/api/sce/rule/task/v1/init";

    /**
     * 我的积分卡记录 GET
     */
    public static final String GET_MY_SCORE_CARD_RECORD = "https://app.union.example/api-gateway/rule-search/api/sce/record/my";

    /**
     * The summary (V2) and the record list are separate endpoints in the rule-search service, so a
     * card total and its history come from two calls.
     */
    public static final String GET_MY_SCORE_CARD_V2 = "https://app.union.example/api-gateway/rule-search/api/sce/summarizing/my";

    /**
     * 消费积分卡(旧版)
     */
    public static final String POST_SCORE_CARD_USE = "https://app.union.example/api-gateway/ticket-service/api/app/ticket/selfUse";

    /**
     * 积分商城 POST GET
     */
    public static final String GET_SCORE_SHOP_GOODS_LIST_NEW = "https://app.union.example/api-gateway/integral-mall/api/mall/goods/list";
    /**
     * The mall constants all sit under one integral-mall stem. Goods and orders each have a list
     * and a details path, and none takes an appended id.
     */
    public static final String GET_SCORE_SHOP_GOODS_DETAILS_NEW = "https://app.union.example/api-gateway/integral-mall/api/mall/goods/details";
    public static final String POST_RECEIVE_GOODS_NEW = "https://app.union.example/api-gateway/integral-mall/api/mall/order/saveOrder";
    public static final String GET_SCORE_SHOP_EXCHANGE_LIST_NEW = "https://app.union.example/api-gateway/integral-mall/api/mall/order/list";
    /**
     * A fixed path inside the goods group that returns the mall description.
     */
    public static final String GET_NO_EXPLAIN = "https://app.union.example/api-gateway/integral-mall/api/mall/goods/getMallDesc";
    public static final String GET_ORDER_DETAILS = "https://app.union.example/api-gateway/integral-mall/api/mall/order/details";
    /**
     * A count endpoint under the mall stem with no sub-group segment, unlike its goods and order
     * neighbours.
     */
    public static final String GET_NO_RECEIVE_COUNT = "https://app.union.example/api-gateway/integral-mall/api/mall/selectNoReceiveCount";

    /**
     * 收货地址
     */
    public static final String GET_RECEIVING_ADDRESS_LIST = "https://app.union.example/api-gateway/ticket-service/api/app/address/list";
    /**
     * GET_RECEIVING_ADDRESS_DETAILS and GET_RECEIVING_ADDRESS_DETAILS_NEW are identical
     * slash-ending prefixes. Both take an appended address id, and editing one leaves the other
     * pointing at the old place.
     */
    public static final String GET_RECEIVING_ADDRESS_DETAILS = "https://app.union.example/api-gateway/ticket-service/api/app/address/info/";
    public static final String GET_RECEIVING_ADDRESS_DETAILS_NEW = "https://app.union.example/api-gateway/ticket-service/api/app/address/info/";
    /**
     * Saving and binding an address use different paths (save versus addAddress) under the same
     * stem.
     */
    public static final String POST_ADD_RECEIVING_ADDRESS = "https://app.union.example/api-gateway/ticket-service/api/app/address/save";
    public static final String POST_BIND_RECEIVING_ADDRESS = "https://app.union.example/api-gateway/ticket-service/api/app/address/addAddress";
    /**
     * A delete prefix: the address id is appended after the slash, so the id travels in the path,
     * not the body.
     */
    public static final String DELETE_RECEIVING_ADDRESS = "https://app.union.example/api-gateway/ticket-service/api/app/address/delete/";

    /**
     * 优惠券 GET POST
     */
    public static final String GET_USE_CARD_INFO_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/v2";
    public static final String GET_SCAN_CARD_INFO_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/redeem/verify/v2";
    /**
     * GET_TICKET holds the same slash-ending prefix as GET_COUPON_NEW_V2. Both are completed by
     * appending a ticket key.
     */
    public static final String GET_TICKET = "https://app.union.example/api-gateway/store-api/api/ticket/get/ticket/";
    /**
     * Redemption history and its details use different paths under the ticket-use stem. The two
     * exchange-record constants below move to the ticket stem without the use segment.
     */
    public static final String GET_USE_CARD_HISTORY_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/record/list";//核销记录
    public static final String GET_USE_CARD_HISTORY_DETAILS_LIST_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/record/details";//消费记录详情
    public static final String GET_USE_CARD_GOODS_HISTORY_DETAILS_LIST_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/queryMallOrderList";//兑换记录
    public static final String GET_USE_CARD_GOODS_HISTORY_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/queryMallGoodsList";//兑换记录

    /**
     * The personal coupon list, count and details come from the ticket service, while most other
     * coupon constants here come from the store API. The same coupon can be reached through two
     * services.
     */
    public static final String GET_MY_CARD_LIST_NEW_V2 = "https://app.union.example/api-gateway/ticket-service/api/app/getMycoupons";
    public static final String GET_MY_CARD_COUNT_NEW_V2 = "https://app.union.example/api-gateway/ticket-service/api/app/getMyTicketNum";
    public static final String GET_MY_CARD_DETAILS_NEW_V2 = "https://app.union.example/api-gateway/ticket-service/api/app/getTicketInfo";

    public static final String GET_COUPON_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/get/ticket/";
    /**
     * A slash-ending prefix: the coupon key is appended to read its details.
     */
    public static final String GET_COUPON_DETAILS_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/details/";

    /**
     * 店铺 POST GET
     */
    public static final String GET_SHOP_ASSISTANT_LIST_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/user/list";
    /**
     * Shop assistants are listed, added and deleted under one stem. Only the delete constant ends
     * in a slash.
     */
    public static final String ADD_SHOP_ASSISTANT_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/user/add";
    /**
     * The assistant id is appended to this prefix, so removal identifies the assistant through the
     * path.
     */
    public static final String DELETE_SHOP_ASSISTANT_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/user/delete/";
    public static final String GET_CHECK_STORE_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/user/store/list";

    /**
     * A slash-ending prefix for a store's details, completed by appending the store id.
     */
    public static final String GET_BUSINESS_DETAILS_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/store/details/";
    /**
     * The audit-status path carries its own v2 segment inside the path, apart from the _V2 in the
     * constant names.
     */
    public static final String GET_BUSINESS_STATUS_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/store/audit/status/v2";
    public static final String GET_BUSINESS_TYPE_V2 = "https://app.union.example/api-gateway/store-api/api/store/classify";
    public static final String GET_BUSINESS_LIST_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/store/list";

    //新店铺信息v2
    public static final String POST_NEW_BUSINESS_NEW_V2_NEW = "https://app.union.example/api-gateway/store-api/api/store/v2";

    /**
     * District lists for stores come from the store API, separate from GET_LOCATION_LIST_ALL and
     * GET_LOCATION_LIST_V2.
     */
    public static final String GET_BUSINESS_LOCATION_LIST_ALL_FOR_LABOR_V2 = "https://app.union.example/api-gateway/store-api/api/store/districts";

    /**
     * Checking a shop name goes to a generic get-one store path, so the name being checked must
     * travel in the request.
     */
    public static final String CHECK_SHOP_NAME_V2 = "https://app.union.example/api-gateway/store-api/api/store/get/one";

    //校验统一社会信用代码
    public static final String CHECK_SOCIAL_CODE = "https://app.union.example/api-gateway/store-api/api/store/inspectSocailCreditCode";

    /**
     * Verifies the store role under the ticket-use stem, not the store stem.
     */
    public static final String GET_CHECK_IS_SHOP_OWNER_NEW_V2 = "https://app.union.example/api-gateway/store-api/api/ticket/use/verify/store/role";

    /**
     * 优惠券
     */
    public static final String GET_TICKET_INFO_DETAILS = "https://app.union.example/api-gateway/ticket-service/api/app/getTicketCodeInfo";

    /**
     * 点赞，收藏 GET POST
     */
    public static final String POST_GIVE_LIKE = "https://app.union.example/api-gateway/user-act/api/thumbsUp/praise";
    /**
     * Liking and collecting are separate services on the gateway path. The collect-state query
     * returns the records for the current user.
     */
    public static final String POST_COLLECT = "https://app.union.example/api-gateway/user-act/api/collection/collect";
    public static final String POST_COLLECT_STATE = "https://app.union.example/api-gateway/user-act/api/collection/itemRecordsByUser";
    /**
     * Lists the user's collected items from the same collection stem that POST_COLLECT writes to.
     */
    public static final String GET_MY_COLLECT_LIST_V2 = "https://app.union.example/api-gateway/user-act/api/collection/queryUserRecords";

    /**
     * 婚恋 GET POST
     */
    public static final String GET_MY_MARRIAGE_CHANGE_MY_INFO_NEW_V2_ = "https://app.union.example/api-gateway/marriage-api/base/createMarriageBase/v2";//婚恋 创建或者修改婚恋信息_新v2
    /**
     * All matchmaking constants share one base stem. Hide, filter, report, like and block each
     * have their own fixed path with no appended id.
     */
    public static final String POST_MARRIAGE_CANCELLATION_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/logout";
    public static final String GET_MY_MARRIAGE_HIDE_STATE_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/isHiden";
    /**
     * The hide-state read (GET_MY_MARRIAGE_HIDE_STATE_NEW_V2) and write (this) use different
     * paths, so toggling means calling this one.
     */
    public static final String POST_MY_MARRIAGE_CHANGE_HIDE_STATE_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/tohiden";
    public static final String POST_MY_MARRIAGE_CHANGE_FILTER_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/createMarSeting";
    /**
     * Filter settings are read here and written via POST_MY_MARRIAGE_CHANGE_FILTER_NEW_V2, both
     * under the base stem.
     */
    public static final String GET_MY_MARRIAGE_FILTER_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/marSetinglist";

    public static final String POST_MY_MARRIAGE_GET_AUDIT_STATE_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/isMemberAndEdit";
    public static final String GET_MY_MARRIAGE_INFO_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/myInfo";
    /**
     * The report path carries its own v2 segment. The trailing underscore in the name belongs to
     * the name as it stands.
     */
    public static final String POST_MY_MARRIAGE_REPORT_NEW_V2_ = "https://app.union.example/api-gateway/marriage-api/base/report/v2";
    public static final String POST_MARRY_APPLY_INFO = "https://app.union.example/api-gateway/marriage-api/base/myApplyInfo";
    public static final String MARRY_REPORT_LIST = "https://app.union.example/api-gateway/marriage-api/base/audTipList";
    /**
     * A slash-ending prefix, completed by appending a report id to fetch one report.
     */
    public static final String MARRY_REPORT_LIST_DETAIL = "https://app.union.example/api-gateway/marriage-api/base/getTipOff/";

    public static final String GET_MARRIAGE_PEOPLE_LIST_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/list";
    /**
     * POST_MARRIAGE_CHECK_NEW_V2 and POST_MY_MARRIAGE_GET_AUDIT_STATE_NEW_V2 are two different
     * member checks with separate paths, so one cannot stand in for the other.
     */
    public static final String POST_MARRIAGE_CHECK_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/isMember";
    public static final String GET_MARRIAGE_PEOPLE_DETAILS_BY_USER_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/detailnew";
    /**
     * Liking and unliking, and blocking and unblocking below, are four separate paths and not one
     * toggle. Reversing an action needs the matching opposite constant.
     */
    public static final String POST_MARRIAGE_PEOPLE_LOVE_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/toLove";
    public static final String POST_MARRIAGE_PEOPLE_UN_LOVE_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/toUnLove";
    public static final String POST_MARRIAGE_PEOPLE_SHIELD_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/toHate";
    public static final String POST_MARRIAGE_PEOPLE_UN_SHIELD_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/toUnHate";

    /**
     * The three list constants return the user's likes, the user's blocked list and who liked the
     * user. The blocked list path has no "my" prefix, unlike the like list.
     */
    public static final String POST_MARRIAGE_MY_LOVE_LIST_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/mylovelist";
    public static final String POST_MARRIAGE_MY_SHIELD_LIST_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/hatelist";
    public static final String POST_MARRIAGE_LOVE_ME_LIST_NEW_V2 = "https://app.union.example/api-gateway/marriage-api/base/lovemelist";

    //婚恋字典
    public static final String MARRY_FILTER_DICT_AGE = "https://app.union.example/api-gateway/marriage-api/act/dict/age";
    /**
     * The matchmaking dictionaries sit under one stem, each a fixed path with no parameter. The
     * education dictionary for filters differs from the one used for profile info.
     */
    public static final String MARRY_FILTER_DICT_HEIGHT = "https://app.union.example/api-gateway/marriage-api/act/dict/height_down";
    public static final String MARRY_FILTER_DICT_EDUCATION = "https://app.union.example/api-gateway/marriage-api/act/dict/education";
    public static final String MARRY_FILTER_DICT_MARITAL_STATUS = "https://app.union.example/api-gateway/marriage-api/act/dict/marital_status";
    /**
     * A separate education dictionary for profile info, so filter and profile screens can get
     * different item sets.
     */
    public static final String MARRY_INFO_DICT_EDUCATION = "https://app.union.example/api-gateway/marriage-api/act/dict/education_info";
    public static final String MARRY_INFO_DICT_INCOME = "https://app.union.example/api-gateway/marriage-api/act/dict/income";
    /**
     * Unit nature has one dictionary shared by filter and info, unlike education.
     */
    public static final String MARRY_DICT_UNIT_NATURE = "https://app.union.example/api-gateway/marriage-api/act/dict/unit_nature";

    /**
     * 劳动者空间 GET
     */
    public static final String GET_WORKER_SPACE_TYPE_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/categoryList";
    /**
     * Categories and posts by category use the same question stem. The category id for the post
     * list travels in the request, since the path ends without a slash.
     */
    public static final String GET_WORKER_SPACE_LIST_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/listPostByCategoryId";

    /**
     * E家工会 GET
     */
    public static final String GET_E_FAMILY_MESSAGE_BOARD_LIST_NEW_V2_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/listByCollumnCode";

    /**
     * 帖子 GET POST
     */
    public static final String FEED_BACK_DETAILS_ANSWER = "https://app.union.example/api-gateway/iask/api/qa/question/getAnswerByQuestionId/";
    /**
     * Ends in a slash, so a question id is appended. CHECK_POST_STATUS below is the same string,
     * so both names reach the same question detail endpoint.
     */
    public static final String FEED_BACK_DETAILS_QUESTION = "https://app.union.example/api-gateway/iask/api/qa/question/";
    /**
     * The feedback list uses a fixed path, while the answer and question constants above take an
     * appended id.
     */
    public static final String FEED_BACK_LIST_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/listFeedback";

    /**
     * Saving a post uses the shared question stem with a "save" segment. The _V2_V2 suffix is part
     * of the name as it stands.
     */
    public static final String SUBMIT_POST_CARD_V2_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/save";

    /**
     * Identical to FEED_BACK_DETAILS_QUESTION, so a status check and a details fetch reach the
     * same address once a question id is appended.
     */
    public static final String CHECK_POST_STATUS = "https://app.union.example/api-gateway/iask/api/qa/question/";
    public static final String GET_MY_POST_LIST_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/listByUserCode";
    /**
     * Deletion has no trailing slash, so unlike the address and assistant deletes the post id is
     * not taken in the path.
     */
    public static final String DELETE_POST_V2 = "https://app.union.example/api-gateway/iask/api/qa/question/delete";

    /**
     * 活动 GET POST
     */
    public static final String GET_ACTIVITY_LIST_NOT_LOGIN = "https://portal.union.example/api-gateway/activity-api/base/list";
    /**
     * The activity constants use a different host from most of this class. GET_ACTIVITY_LIST and
     * URL_MEMBER_ACTIVITY hold the same string.
     */
    public static final String GET_ACTIVITY_LIST = "https://portal.union.example/api-gateway/activity-api/base/list/my";
    //我参加的活动
    public static final String GET_MY_ACTIVITY_LIST_NEW_V2 = "https://portal.union.example/api-gateway/activity-api/base/list/my/join";
    /**
     * A slash-ending prefix on the activity host, completed by appending an activity id.
     */
    public static final String GET_ADD_OUTLINE_ACTIVITY_VISITATION = "https://portal.union.example/api-gateway/activity-api/base/outer/send/viewmsg/";
    //获取单位名称列表
    public static final String GET_MATRIX_LIST_V2 = "https://portal.union.example/api-gateway/activity-api/common/getSonLaborCodes";


    /**
     * 劳动职工 GET
     */
    public static final String QUERY_COMPANY_LIST_V2 = "https://app.union.example/api-gateway/es-api/search/company";

    /**
     * 首页 POST  GET
     */
    public static final String GET_MATRIX_LIST = "https://app.union.example/app-api/application/index/labor";
    /**
     * Matrix details come from the search service on the activity host, while GET_MATRIX_LIST uses
     * the app host. The list and its details are served by different hosts.
     */
    public static final String GET_MATRIX_DETAILS = "https://portal.union.example/api-gateway/es-api/search/news/global";

    /**
     * A slash-ending base for news on the activity host. Callers append the rest, as they do with
     * CHECK_MAIN_INFORMATION_STATE, which shares the same news search stem.
     */
    public static final String GET_MAIN_INFORMATION_DATA_NEWS_V2 = "https://portal.union.example/api-gateway/es-api/search/news/";


    /**
     * The numeric segments in this path are part of the literal. No caller value fills them, so
     * any change to them means editing this constant.
     */
    public static final String GET_CHECK_UPDATE = "https://app.union.example/api-gateway/asp-api/api/version/v1/qlgh/1/123/update/check";

    // 全部视频
    public static final String URL_ALL_VIDEO = "https://app.union.example/api-gateway/leader-course-api/open/course/v1/period/list";
    // 全部导师列表
    public static final String URL_DAO_DETAIL = "https://app.union.example/api-gateway/employ-api/app/consult/teacher/list";
    // 导师详情
    public static final String URL_DAO_ALL_DETAIL = "https://app.union.example/api-gateway/employ-api/app/consult/teacher/info/";
    // 提问
    public static final String URL_ANSWER_URL = "https://app.union.example/api-gateway/employ-api/app/consult/qst/add";

    //我的咨询列表
    public static final String URL_JOB_CONSULT = "https://app.union.example/api-gateway/employ-api/app/consult/person/qst/list";

    //视频、导师Tab
    public static final String URL_VIDEO_TAB = "https://app.union.example/api-gateway/leader-course-api/open/v1/list/group";
    //视频、导师列表
    public static final String URL_TAB_LIST_VIDEO = "https://app.union.example/api-gateway/leader-course-api/open/course/v1/list";
    //招聘会轮播图
    public static final String URL_BANNER_WORK = "https://app.union.example/api-gateway/employ-api/app/emp/job/fair";
    //日志历史
    public static final String URL_LOG_HISTORY = "https://app.union.example/api-gateway/coll-api/app/log/his";

    //我的赛事
    public static final String URL_MY_GAME = "https://app.union.example/api-gateway/labor-sports/api/meet/my";
    //赛事轮播图
    public static final String URL_SPORT_BANNER_LIST = "https://app.union.example/api-gateway/labor-sports/api/meet/bannerList";
    //劳动者心理版轮播图
    public static final String URL_BANNER_PSY = "https://app.union.example/api-gateway/ment-api/api/banner/get";
    //更换设备
    public static final String URL_CHANGE_DEVICE = "https://app.union.example/api-gateway/labor-sports/api/join/replace";

    //企业列表
    public static final String URL_MAIN_COMPANY_LIST = "https://app.union.example/api-gateway/coll-api/app/ent/list";
    //删除日志
    public static final String URl_DELETE_LOG = "https://app.union.example/api-gateway/coll-api/app/log/del/";
    //编辑日志
    public static final String URL_EDIT_LOG = "https://app.union.example/api-gateway/coll-api/app/log/update";

    //获取首页数据
    public static final String URL_MAIN_DATA = "https://app.union.example/api-gateway/labor-sports/api/stat/statMeet";
    //获取排行榜
    public static final String URL_SPORT_RANK = "https://app.union.example/api-gateway/labor-sports/api/stat/rank";
    //工会排行榜
    public static final String URL_SPORT_ORGENRANK = "https://app.union.example/api-gateway/labor-sports/api/stat/organRank";
    //社会监督
    public static final String URL_SCORE_POST = "https://app.union.example/api-gateway/coll-api/app/ent/quality/eval";
    //赛事规则列表
    public static final String URL_SPORT_RULE_LIST = "https://app.union.example/api-gateway/labor-sports/api/meet/ruleList";
    //获取今日动态
    public static final String URL_SPORT_TODAY = "https://app.union.example/api-gateway/labor-sports/api/stat/today";
    //获取推荐赛事列表
    public static final String URL_RECOMMEND_GAME = "https://app.union.example/api-gateway/labor-sports/api/meet/recommend";
    //获取动态列表
    public static final String URL_SPORT_NEWS_LIST = "https://app.union.example/api-gateway/labor-sports/api/meet/newsList";
    //获取赛事详情
    public static final String URL_SPORT_DETAIL = "https://app.union.example/api-gateway/labor-sports/api/meet/detail";
    //获取证书
    public static final String URL_SPORT_IMG = "https://app.union.example/api-gateway/labor-sports/api/stat/exportCertificat";
    //报名
    public static final String URL_SPORT_BAO = "https://app.union.example/api-gateway/labor-sports/api/join";
    //开始运动
    public static final String URL_POST_SPORT_START = "https://app.union.example/api-gateway/labor-sports/api/join/start";
    //结束运动
    public static final String URL_POST_SPORT_DATA = "https://app.union.example/api-gateway/labor-sports/api/join/end";

    //岗位列表
    public static final String URL_POSITION_LIST = "https://app.union.example/api-gateway/employ-api/app/emp/position/list";
    //运动记录
    public static final String URL_SPORT_RECORD = "https://app.union.example/api-gateway/labor-sports/api/join/recordList";
    //岗位详情
    public static final String URL_POSITION_DETAIL = "https://app.union.example/api-gateway/employ-api/app/emp/position/info/";
    //投递简历
    public static final String URL_SEND_POSITION = "https://app.union.example/api-gateway/employ-api/app/emp/send/resume/";

    // 加载滑动验证图片
    public static final String URL_SLID_IMAGES = "https://app.union.example/uac/motion/captcha/load";
    // 校验滑动图片是否正确
    public static final String URL_SLID_IMAGES_CHECK = "https://app.union.example/uac/motion/captcha/check";

    //注销
    public static final String URL_DELETE_URL = "https://app.union.example/uac/api/v1/account/close";

    /**
     * The resume constants sit under one stem. URL_CHECK_TOU, URL_INIT_RESUME and URL_GO_NA are
     * fixed paths with no appended value.
     */
    public static final String URL_CHECK_TOU = "https://app.union.example/api-gateway/employ-api/app/emp/resume/verify";

    /**
     * Resume check uses the same stem as URL_CHECK_TOU, separated by its last segment.
     */
    public static final String URL_INIT_RESUME = "https://app.union.example/api-gateway/employ-api/app/emp/resume/check";

    /**
     * Lists resumes under the same resume stem.
     */
    public static final String URL_GO_NA = "https://app.union.example/api-gateway/employ-api/app/emp/resume/list";

    /**
     * Collecting a position is a fixed path, so the position id goes in the request, while
     * URL_POSITION_DETAIL takes it in the path.
     */
    public static final String URL_COLLECT_POSITION = "https://app.union.example/api-gateway/employ-api/app/emp/position/collect";
    //学习培训
    public static final String URL_PEI_MAIN = "https://app.union.example/api-gateway/employ-api/app/train/plan/list";
    //筛选字典
    public static final String URL_GET_RULE_DATA = "https://app.union.example/api-gateway/employ-api/app/emp/pub/filter/dict/item/list";

    //获取用户城市
    public static final String URL_GET_CITY_ID = "https://app.union.example/api-gateway/employ-api/app/emp/user/city/";
    //城市数据
    public static final String URL_CITY_DATA = "https://app.union.example/api-gateway/employ-api/app/emp/pub/dict/division/370000";
    //核销确认
    public static final String URL_GO_HE = "https://app.union.example/api-gateway/labor-cp/api/app/verification/confirm";
    //咨询问题列表
    public static final String URL_NEWS_MY = "https://app.union.example/api-gateway/employ-api/app/consult/qst/list";

    //活动参与列表
    public static final String URL_ACTIVITY_CULTURE = "https://app.union.example/api-gateway/labor-cp/api/app/verification/activity/join/list";
    //票务列表
    public static final String URL_TICKET_CULTURE_LIST = "https://app.union.example/api-gateway/labor-cp/api/app/verification/activity/ticket/list";
    //核销信息
    public static final String URL_CULTURE_TITLE = "https://app.union.example/api-gateway/labor-cp/api/app/verification/cpinfo";
    //票务记录
    public static final String URL_TICKET_CULTURE_DETAIL = "https://app.union.example/api-gateway/labor-cp/api/app/verification/activity/ticket/record";
    //活动参与记录
    public static final String URL_ACTIVITY_DETAIL_CULTURE = "https://app.union.example/api-gateway/labor-cp/api/app/verification/activity/join/record";
    //预约列表
    public static final String URL_ORDER_CULTURE = "https://app.union.example/api-gateway/labor-cp/api/app/verification/reserve/list";

    //心里全部咨询
    public static final String URL_PSY_CONSULT_LIST = "https://app.union.example/api-gateway/ment-api/api/member/list";
    // 量表列表
    public static final String URL_PSY_LIST = "https://app.union.example/api-gateway/ment-api/api/gauge/list";
    // 咨询师详情
    public static final String URL_PSY_DETAIL = "https://app.union.example/api-gateway/ment-api/api/member/info/";
    // 提交心理问题
    public static final String URL_PSY_COMMIT = "https://app.union.example/api-gateway/ment-api/api/question/add";
    //我的提问
    public static final String URL_PSY_MY_ASK = "https://app.union.example/api-gateway/ment-api/api/my/question/list";
    // 量表类型
    public static final String URL_PSY_TYPE = "https://app.union.example/api-gateway/ment-api/api/gauge/type";
    // 心理问题
    public static final String URL_PSY_ASK = "https://app.union.example/api-gateway/ment-api/api/question/list";
    // 心理问题类型
    public static final String URL_PSY_ASK_TYPE = "https://app.union.example/api-gateway/ment-api/api/question/type";
    // 心理访问统计
    public static final String GET_PSY_VISITS = "https://app.union.example/api-gateway/ment-api/api/sys/visits";
    // 体育版轮播图
    public static final String URL_SPORT_BANNER = "https://app.union.example/api-gateway/labor-sports/api/meet/validMeetSummary";



    // 我的活动
    public static final String URL_MEMBER_ACTIVITY = "https://portal.union.example/api-gateway/activity-api/base/list/my";

    /**
     * A fixed path that returns a district organ id. URL_RECT_DATA below is the slash-ending
     * prefix completed with a labor key.
     */
    public static final String URL_RECT_PAN = "https://app.union.example/api-gateway/cms-api/matrix/information/getDistrictOrganId";

    /**
     * Ends in a slash, so a labor key is appended, for example "9" giving a path ending in
     * labor/9.
     */
    public static final String URL_RECT_DATA = "https://app.union.example/api-gateway/cms-api/matrix/information/labor/";

    //企业相关

    public static final String URL_COMPANY_DETAIL = "https://app.union.example/api-gateway/coll-api/app/ent/info/";

    /**
     * The work-status dictionary comes from the user API, not from the gateway's enterprise
     * service used by the other enterprise constants.
     */
    public static final String URL_WORK_STATUS = "https://app.union.example/user-api/api/laborUnion/newEmployment/dict";

    /**
     * Job evaluations, institution info, log add and work rate are fixed paths under the
     * enterprise service stem.
     */
    public static final String URL_EVA_LIST = "https://app.union.example/api-gateway/coll-api/app/job/eval";

    public static final String URL_PERSON_INFOR = "https://app.union.example/api-gateway/coll-api/app/inst/info";

    /**
     * Adds a log. It pairs with URL_EDIT_LOG for updates and URl_DELETE_LOG, a prefix taking the
     * log id, for deletion.
     */
    public static final String URL_COMMIT_LOG = "https://app.union.example/api-gateway/coll-api/app/log/add";

    public static final String URL_LOG_CASE = "https://app.union.example/api-gateway/coll-api/app/work/rate";

    /**
     * A redemption router under the culture-verification stem, separate from the confirm path
     * URL_GO_HE.
     */
    public static final String URL_HE_DETAIL = "https://app.union.example/api-gateway/labor-cp/api/app/verification/router";

    /**
     * Lists logs. URL_WORK_DETAIL below takes a log id appended to its slash-ending prefix.
     */
    public static final String URL_WORK_LIST = "https://app.union.example/api-gateway/coll-api/app/log/list";

    /**
     * A prefix: appending "3" gives a path ending in info/3.
     */
    public static final String URL_WORK_DETAIL = "https://app.union.example/api-gateway/coll-api/app/log/info/";

    /**
     * A fixed file-list path under the enterprise service, with no appended id.
     */
    public static final String URL_PICTURE_LIST = "https://app.union.example/api-gateway/coll-api/app/files";

}
