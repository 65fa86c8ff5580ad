package com.caldanor.vista.labor.core.http;

/**
 * 网络回调抽象接口
 */

public interface OnBaseResultNoParamListener {
    //正常接口返回值
    public void onSuccess();
    //正常接口返回值
    public void onSuccessP0();
    //正常接口返回值
    public void onSuccessNotP0();
    //网络连接错误
    public void onErrorNet();
    //错误返回
    public void onError();
    //token失效
    public void onErrorToken();

    //是否加载loading框
    public void onLoading();
}
