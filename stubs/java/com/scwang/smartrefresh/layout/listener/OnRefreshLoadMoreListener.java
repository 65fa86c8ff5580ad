/* Stand-in for SmartRefreshLayout 1.x (served by no registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

/** Both listeners in one. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
