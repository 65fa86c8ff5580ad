/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.core;

/** Entry point of the SDK: hands out the one {@link VIAPISdkCore}. */
public final class VIAPICreateApi {
    private static final VIAPICreateApi INSTANCE = new VIAPICreateApi();
    private final VIAPISdkCore sdkCore = new VIAPISdkCore();

    private VIAPICreateApi() {
    }

    public static VIAPICreateApi getInstance() {
        return INSTANCE;
    }

    public VIAPISdkCore getVIAPISdkCore() {
        return sdkCore;
    }
}
