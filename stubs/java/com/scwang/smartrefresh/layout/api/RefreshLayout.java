/* Stand-in for SmartRefreshLayout 1.x (served by no registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners receive it. The app calls nothing on it; the
 * implementation is {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}.
 */
public interface RefreshLayout {
}
