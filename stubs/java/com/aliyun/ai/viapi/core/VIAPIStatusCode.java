/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.core;

/** Result codes of the SDK and their messages. */
public final class VIAPIStatusCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_INVALID_PARAM = -1;

    private VIAPIStatusCode() {
    }

    public static String getErrorMsg(int code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case ERROR_INVALID_PARAM:
                return "参数错误";
            default:
                return "未知错误: " + code;
        }
    }
}
