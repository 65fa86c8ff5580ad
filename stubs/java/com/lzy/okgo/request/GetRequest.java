/* Stand-in for OkGo 3.x (com.lzy.okgo, served by no registry): only the members this app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** A GET request; its params go into the query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(urlWithParams()).get().build();
    }
}
