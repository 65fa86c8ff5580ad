/* Stand-in for OkGo 3.x (com.lzy.okgo, served by no registry): only the members this app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** A DELETE request. */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(url).method("DELETE", generateRequestBody()).build();
    }
}
