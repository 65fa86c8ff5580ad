/*
 * Abstract adapter that gives empty bodies to seven OnBaseResultNoParamListener callbacks, so a
 * subclass overrides only the results it handles and the rest do nothing.
 */
package com.caldanor.vista.labor.common.method;

import com.caldanor.vista.labor.core.http.OnBaseResultNoParamListener;

public abstract class InterfaceResultListener implements OnBaseResultNoParamListener {

    @Override
    public void onLoading() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onSuccessP0() {

    }

    @Override
    public void onSuccessNotP0() {

    }

    @Override
    public void onErrorToken() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onErrorNet() {

    }
}
