package com.caldanor.vista.labor.module.main.fragment.message.entity;

/**
 * 消息领域常量
 */

public class MsgRealmEntity {

    /**
     * 系统消息
     */
    public static final String MSG_REALM_SYSTEM = "system";

    /**
     * 法律服务
     */
    public static final String MSG_REALM_LAW = "law";

    /**
     * 法律服务--->法律援助
     */
    public static final String MSG_REALM_LAW_SERVICE = "legal_service";

    /**
     * 法律服务--->法律援助征询
     */
    public static final String MSG_REALM_LAW_AID_CONSULTATION = "legal_aid_consultation";

    /**
     * 婚恋服务
     */
    public static final String MSG_REALM_MARRY = "marry";

    /**
     * 就业服务
     */
    public static final String MSG_REALM_BUSINESS = "business";

    /**
     * 心理服务
     */
    public static final String MSG_REALM_MENTAL = "mental";
    /**
     * 在线大学
     */
    public static final String MSG_REALM_COLLEGE_ONLINE = "college_online";
}
