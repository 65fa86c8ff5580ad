/*
 * Application entry point. On creation it stores itself and one database session in static fields,
 * registers the activity stack tracker, installs the OkGo HTTP client and initialises the helper
 * singletons. The static getters return null until onCreate has run. The HTTP client points every
 * request at another scheme, host and port when the SERVER_SETTING system property holds a
 * parseable URL.
 */
package com.caldanor.vista.labor.core;

import android.app.Application;

import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.common.method.scan.ScanUtils;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.manager.AppManager;
import com.caldanor.vista.labor.core.util.db.DevOpenHelper;
import com.caldanor.vista.labor.greendao.DaoMaster;
import com.caldanor.vista.labor.greendao.DaoSession;
import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Application：初始化网络请求、工具类及数据库
 */
public class MyApplication extends Application {
    /**
     * 服务器地址设置（系统属性），如 http://127.0.0.1:8080：设置后所有请求的协议、主机和端口改为该地址，路径和参数不变
     */
    public static final String SERVER_SETTING = "union.server";

    private static MyApplication instance;
    private static DaoSession daoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so anything they reach through getInstance gets a
        // non-null value.
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        // This client replaces OkGo's default, so its timeouts and interceptor apply to every
        // request made through OkGo's client, including the BitmapUtils and FileUtils downloads.
        OkGo.getInstance().init(this).setOkHttpClient(buildOkHttpClient());
        OkGoUtils.getInstance().init(this);
        OperateUtils.getInstance().init(this);
        LogicUtils.getInstance().init(this);
        ScanUtils.getInstance().init(this);
        // Opens a writable database once. getDaoSession returns this same session for the rest of
        // the process.
        daoSession = new DaoMaster(new DevOpenHelper(this).getWritableDb()).newSession();
    }

    private OkHttpClient buildOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // An unset or malformed property makes HttpUrl.parse return null, so the
                    // request goes out unchanged.
                    HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_SETTING, ""));
                    if (server == null) {
                        return chain.proceed(request);
                    }
                    // Only scheme, host and port are copied from the property. Any path in the
                    // property is dropped, while the request keeps its own path and query. A
                    // property without a port takes the scheme's default port.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();
    }
}
