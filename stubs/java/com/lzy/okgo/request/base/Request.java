/* Stand-in for OkGo 3.x (com.lzy.okgo, served by no registry): only the members this app calls. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * A request under construction: url, headers, params and tag, sent through OkGo's OkHttp client,
 * either at once ({@link #execute()}) or in the background with the callback on the main thread.
 */
public abstract class Request<T, R extends Request> implements Serializable {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    /** How often a request that could not reach the server is sent again. */
    protected int retryCount = 3;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The url with the params appended to its query. */
    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    protected okhttp3.Request.Builder newBuilder(String target) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(target);
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** The OkHttp request this builder describes. */
    public abstract okhttp3.Request generateRequest();

    /** Sends the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        enqueue(okGo, callback, 0);
    }

    private void enqueue(final OkGo okGo, final Callback<T> callback, final int attempt) {
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliver(okGo, callback, Response.<T>error(e, null));
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException here, except after a cancel, leads to a retry. OkGo itself
                // retries an asynchronous request only on a SocketTimeoutException.
                if (!call.isCanceled() && attempt < retryCount) {
                    enqueue(okGo, callback, attempt + 1);
                } else {
                    deliver(okGo, callback, Response.<T>error(e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Here every answer that converts counts as a success, whatever its status
                    // code. OkGo itself sends 404 and 5xx answers to onError.
                    result = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(okGo, callback, result);
            }
        });
    }

    private void deliver(OkGo okGo, final Callback<T> callback, final Response<T> response) {
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
