package com.caldanor.vista.labor.core.util;

/**
 * 全局常量
 */
public class Constant {
    //底部导航栏高度
    public static int navigationBarHeight = 0;
    //是否必须显示消息红点
    public static boolean mustShowRedPoint = false;
    //上次刷新在线消息的时间
    public static long refreshOnlineTime = 0L;
}
