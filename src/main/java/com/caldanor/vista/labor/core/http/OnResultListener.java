/*
 * Gives every OnBaseResultListener callback an empty body, so a caller overrides only what it
 * needs and the rest are ignored.
 */
package com.caldanor.vista.labor.core.http;

import android.graphics.Bitmap;

/**
 * 网络返回回调接口，可为空实现，也可执行对应的回调
 */

public abstract class OnResultListener implements OnBaseResultListener {
    //正常接口返回值
    @Override
    public void onSuccess(String resquest){}
    //网络连接错误
    @Override
    public void onErrorNet() {

    }

    //错误返回
    @Override
    public void onError(String error) {

    }

    //token失效
    @Override
    public void onErrorToken() {

    }
    //获取图片
    @Override
    public void onSuccessBitmap(Bitmap bitmap) {

    }

    /**
     * Does nothing by default; override to show a loading indicator.
     */
    @Override
    public void onLoading() {

    }
}
