/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.core;

import android.content.Context;

/**
 * The SDK core. There is no licence check or native engine here: init accepts any context and
 * reports success; a null context is reported as invalid parameters.
 */
public final class VIAPISdkCore {
    private boolean initialized;

    VIAPISdkCore() {
    }

    /**
     * @return {@link VIAPIStatusCode#SUCCESS} (0) when initialized, otherwise an error code that
     *         {@link VIAPIStatusCode#getErrorMsg(int)} explains
     */
    public synchronized int init(Context context, boolean debug) {
        if (context == null) {
            return VIAPIStatusCode.ERROR_INVALID_PARAM;
        }
        initialized = true;
        return VIAPIStatusCode.SUCCESS;
    }
}
