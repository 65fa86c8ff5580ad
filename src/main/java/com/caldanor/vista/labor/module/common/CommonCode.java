/*
 * String codes used as event-bus message identifiers, nested under EventBus so callers write
 * CommonCode.EventBus.NAME; the five values are distinct, so each event can be told apart by code.
 */
package com.caldanor.vista.labor.module.common;

public class CommonCode {
    public static class EventBus {
        //刷新卡片
        public static final String REFRESH_CARD = "30201";

        //兑换成功
        public static final String SCORE_EXCHANGE_SUCCESS = "30202";

        //兑换成功跳转到兑换历史
        public static final String SCORE_EXCHANGE_SUCCESS_SHOW_HISTORY = "30203";

        // 注册登录失败
        public static final String REGISTER_LOGIN_FAIL = "30500";

        // 重置密码
        public static final String RESET_PASSWORD = "30501";
    }
}
