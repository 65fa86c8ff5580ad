package com.caldanor.vista.labor.core.http;

import android.graphics.Bitmap;

/**
 * 网络回调抽象接口
 */

public interface OnBaseResultListener {
    //正常接口返回值
    public void onSuccess(String requests);
    //网络连接错误
    public void onErrorNet();
    //错误返回
    public void onError(String error);
    //token失效
    public void onErrorToken();
    //获取图片
    public void onSuccessBitmap(Bitmap bitmap);
    //是否加载loading框
    public void onLoading();
}
