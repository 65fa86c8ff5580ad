/* Stand-in for OkGo 3.x (com.lzy.okgo, served by no registry): only the members this app calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Callbacks of an asynchronous request; all but convertResponse run on the main thread. */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on the network thread: turns the raw answer into the body type. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
