/*
 * Shows a paged, pull-to-refresh list of message-board posts and lets the user like, share,
 * comment on and view images of each post. Page one is fetched by initData when the view is built,
 * on pull-down, through refreshData and on a "refreshMessageBoard" broadcast; load-more advances
 * page and appends through loadMore. showData is the adapter's own backing list, so every change
 * to it is followed by a notify call. Opening a post records clickPosition, and onActivityResult
 * uses it to re-fetch or drop that row. favorWaring keeps a second like request from starting
 * while one is pending.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.ShareUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;
import com.caldanor.vista.labor.module.main.bean.MsgBoardListBean;
import com.caldanor.vista.labor.module.menu.workerfamily.adapter.EFamilyMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseFragment inflates initLayout and then calls initView once the bound views exist, which
 * starts the first load.
 */
public class EFamilyMessageFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<MsgBoardListBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * One-based number of the last page requested. onLoadMore raises it before loadMore runs, a
     * failed load-more lowers it again, and initData resets it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as pageSize. A reply with fewer rows than this is treated as the last page.
     */
    private int limit = 10;
    private EFamilyMessageAdapter eFamilyMessageAdapter;
    private RefreshReceiver refreshReceiver;
    /**
     * True from the start of a like request until it succeeds, fails or hits a network error.
     * While it is set, favorClick shows a toast and sends nothing.
     */
    private boolean favorWaring = false;
    private RequestManager glide;
    /**
     * Index in showData of the row last opened in the details screen. onActivityResult and
     * refreshDataItem read it after that screen returns.
     */
    private int clickPosition;

    @Override
    public int initLayout() {
        return R.layout.fragment_e_family_message;
    }

    @Override
    public void initView() {
        // Binding Glide to this fragment ties image loads to its lifecycle. The adapter receives
        // the same manager.
        glide = Glide.with(this);
        // Registered on the host activity here and unregistered in onDestroy.
        registerBroadCast();
        Utils.hideSmartFreshFooter(classicsFooter);
        // Load-more only fires once the list overflows the screen, so a short first page cannot
        // trigger it.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        eFamilyMessageAdapter = new EFamilyMessageAdapter(R.layout.adapter_e_family_message_item_v2, showData, glide);
        recyclerView.setAdapter(eFamilyMessageAdapter);
        //禁止item刷新闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With no animator, the notifyItemChanged calls in doFavor and refreshDataItem redraw a
        // row in place.
        recyclerView.setItemAnimator(null);
        initData();
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced first because loadMore sends the current value; onError and
                // onErrorNet undo this step.
                page++;
                loadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        //进入详情
        eFamilyMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Extras for the details screen: link, id, title (the post's question), poster
                // code and, when present, the first image. For filePath "a.jpg,b.jpg" sharePicUrl
                // is "a.jpg".
                Map<String, Object> map = new HashMap<>();
                map.put("link", TextUtil.isEmptyConvert(showData.get(position).getShareUrl()));
                map.put("id", showData.get(position).getId());
                map.put("title", TextUtil.isEmptyConvert(showData.get(position).getQuestion()));
                map.put("postUserId", showData.get(position).getUserCode());
                if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                    String filePath = showData.get(position).getFilePath();
                    String[] split = filePath.split(",");
                    // String.split drops trailing empty strings, so a filePath of "," gives an
                    // empty array and sharePicUrl is left out.
                    if (split.length > 0) {
                        map.put("sharePicUrl", filePath.split(",")[0]);
                    }
                }
                // Stored before launch so the result handler knows which row to refresh or remove.
                clickPosition = position;
                // onActivityResult branches on the result code only; request code 1001 is not
                // checked there.
                startAtyForResult(WorkSpacePostDetailsActivity.class, 1001, map);
            }
        });
        //点赞、评论、分享及查看图片
        eFamilyMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Filled only by the picture cases below.
                List<String> imgs = new ArrayList<>();
                switch (view.getId()) {
                    // A like needs both a network and a logged-in user. Without a network a toast
                    // is shown; without a login the login screen opens instead.
                    case R.id.llFavor:
                        if (NetUtils.isNetworkAvailable(getContext())) {
                            if (UserInfoManager.getLoginState(getContext()))
                                favorClick(position);
                            else
                                startAty(LoginActivity.class);
                        } else
                            ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                        break;
                    // The comment button opens the same details screen with the same extras as
                    // tapping the row.
                    case R.id.llDiscuss:
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", TextUtil.isEmptyConvert(showData.get(position).getShareUrl()));
                        map.put("id", showData.get(position).getId());
                        map.put("title", TextUtil.isEmptyConvert(showData.get(position).getQuestion()));
                        map.put("postUserId", showData.get(position).getUserCode());
                        if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                            String filePath = showData.get(position).getFilePath();
                            String[] split = filePath.split(",");
                            if (split.length > 0) {
                                map.put("sharePicUrl", filePath.split(",")[0]);
                            }
                        }
                        clickPosition = position;
                        startAtyForResult(WorkSpacePostDetailsActivity.class, 1001, map);
                        break;
                    // Sharing needs a login. The friend option passes share type 0 to
                    // startWeXinShare and the moments option passes 1.
                    case R.id.rlShare:
                        //分享弹窗
                        if (UserInfoManager.getLoginState(getContext())) {
                            ShareUtils.showShareDialog(getContext(), new ShareUtils.onShareQQListener() {
                                @Override
                                public void onQQ() {

                                }
                            }, new ShareUtils.onShareWeChatFriendListener() {
                                @Override
                                public void onWeChatFriend() {
                                    startWeXinShare(position,   0);
                                }
                            }, new ShareUtils.onShareWeChatSpaceListener() {
                                @Override
                                public void onWeChatSpace() {
                                    startWeXinShare(position,   1);
                                }
                            });
                        } else
                            startAty(LoginActivity.class);
                        break;
                    // Each picture case sends every image path plus the index of the tapped
                    // thumbnail: ivPicOne 0, ivPicTwo 1, ivPicThree 2, ivMessage 0. With "a,b,c",
                    // tapping ivPicTwo opens on "b".
                    case R.id.ivPicOne:
                        String filePath = showData.get(position).getFilePath();
                        if (!TextUtil.isEmpty(filePath)) {
                            String[] split = filePath.split(",");
                            for (int i = 0; i < split.length; i++) {
                                imgs.add(split[i]);
                            }
                        }
                        // The ArrayList is what gets serialized into the intent. With an empty
                        // filePath, an empty list is sent.
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) imgs)
                                .putExtra("position", 0));
                        break;
                    case R.id.ivPicTwo:
                        String filePathTwo = showData.get(position).getFilePath();
                        if (!TextUtil.isEmpty(filePathTwo)) {
                            String[] split = filePathTwo.split(",");
                            for (int i = 0; i < split.length; i++) {
                                imgs.add(split[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) imgs)
                                .putExtra("position", 1));
                        break;
                    case R.id.ivPicThree:
                        String filePathThree = showData.get(position).getFilePath();
                        if (!TextUtil.isEmpty(filePathThree)) {
                            String[] split = filePathThree.split(",");
                            for (int i = 0; i < split.length; i++) {
                                imgs.add(split[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) imgs)
                                .putExtra("position", 2));
                        break;
                    case R.id.ivMessage:
                        String filePathIv = showData.get(position).getFilePath();
                        if (!TextUtil.isEmpty(filePathIv)) {
                            String[] split = filePathIv.split(",");
                            for (int i = 0; i < split.length; i++) {
                                imgs.add(split[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) imgs)
                                .putExtra("position", 0));
                        break;
                }
            }
        });
    }

    /**
     * Set by refreshData and never cleared, so it is called after every later page-one load as
     * well, on success and on each error path.
     */
    public onRefreshFinishListener onRefreshFinishListener;

    public interface onRefreshFinishListener {
        void onRefresh();
    }

    /**
     * 外部获取第一页数据
     *
     * @param listener
     */
    public void refreshData(onRefreshFinishListener listener) {
        this.onRefreshFinishListener = listener;
        page = 1;
        initData();
    }


    /**
     * 根据位置开启微信分享
     *
     * @param position
     * @param shareType 0:微信好友   1:朋友圈
     */
    private void startWeXinShare(int position, int shareType) {
        if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
            String filePath = showData.get(position).getFilePath();
            String[] split = filePath.split(",");
            // A filePath of "," splits to an empty array, so it takes the logo branch.
            if (split.length > 0) {
                String firstPicUrl = filePath.split(",")[0];
                ShareUtils.sharePageToWx(getContext()
                        , TextUtil.isEmptyConvert(showData.get(position).getShareUrl())
                        , TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50)
                                : showData.get(position).getQuestion()//标题
                        , TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50)
                                : showData.get(position).getQuestion(),//描述
                        firstPicUrl, shareType);
            } else {
                ShareUtils.sharePageToWx(getContext()
                        , TextUtil.isEmptyConvert(showData.get(position).getShareUrl())
                        , TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50)
                                : showData.get(position).getQuestion()//标题
                        , TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50)
                                : showData.get(position).getQuestion(),//描述
                        R.drawable.icon_share_logo, shareType);
            }
        } else {
            ShareUtils.sharePageToWx(getContext()
                    , TextUtil.isEmptyConvert(showData.get(position).getShareUrl())
                    , TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50)
                            : showData.get(position).getQuestion()//标题
                    , TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50)
                            : showData.get(position).getQuestion(),//描述
                    R.drawable.icon_share_logo, shareType);
        }


    }


    //注册广播
    private void registerBroadCast() {
        // The filter admits only the "refreshMessageBoard" action.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshMessageBoard");
        // Without an attached activity nothing is registered; the null check in onDestroy matches
        // this case.
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }

    //接收刷新广播
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again before reloading, even though the filter admits only
            // that action.
            if ("refreshMessageBoard".equals(intent.getAction())) {
                // initData sets page to 1 itself, so a broadcast always restarts paging.
                initData();
            }
        }
    }


    /**
     * 请求第一页数据
     */
    private void initData() {
        // Every caller starts from the first page; later load-more requests continue from page 2.
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("columnCode", "message_board");
        map.put("pageSize", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/iask/api/qa/question/listByCollumnCode", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                hidePageLayout();
                // Old rows are dropped before the reply is checked, so a failed, unparseable or
                // empty reply leads to the empty-state page rather than stale rows.
                showData.clear();
                MsgBoardListBean listBean = GsonHelper.getInstance().convert(t, MsgBoardListBean.class);
                // Any of four conditions counts as no data: nothing parsed, a code other than the
                // expected success code, a null list, or an empty list. Load-more is then switched
                // off.
                if (listBean == null || !"P00000".equals(listBean.getCode()) || listBean.getData().getList() == null || listBean.getData().getList().isEmpty()) {
                    showPageLayout(R.id.main_page, 0, R.drawable.icon_empty_tips, "暂无帖子", null);
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    showData.addAll(listBean.getData().getList());
                    for (int i = 0; i < showData.size(); i++) {
                        // Copies each row's server like status into its default-favor field.
                        showData.get(i).setDefaultFavor(showData.get(i).getPraiseStatus());
                    }
                    eFamilyMessageAdapter.notifyDataSetChanged();
                    // A short page, such as 7 rows when limit is 10, means nothing follows. A full
                    // page turns load-more on and clears any earlier no-more-data state.
                    if (listBean.getData().getList().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                }
                // The refresh spinner is finished here and on errors.
                smartRefresh.finishRefresh();
                // Called only after the list and footer state above are updated.
                if (onRefreshFinishListener != null) {
                    onRefreshFinishListener.onRefresh();
                }
            }


            public void onError(String t) {
                super.onError(t);
                smartRefresh.finishRefresh();
                if (onRefreshFinishListener != null) {
                    onRefreshFinishListener.onRefresh();
                }
            }


            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                if (onRefreshFinishListener != null) {
                    onRefreshFinishListener.onRefresh();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error starts the page-one request again; the listener and spinner are
                // handled when that request ends.
                page = 1;
                initData();
            }
        });
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnCode", "message_board");
        map.put("pageSize", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/iask/api/qa/question/listByCollumnCode", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MsgBoardListBean listBean = GsonHelper.getInstance().convert(t, MsgBoardListBean.class);
                // The footer spinner stops before the reply is examined, so it stops on every
                // success path.
                smartRefresh.finishLoadMore();
                // An empty or failed later page turns off load-more. Rows loaded earlier stay
                // shown.
                if (listBean == null || !"P00000".equals(listBean.getCode()) || listBean.getData().getList() == null || listBean.getData().getList().isEmpty()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    // New rows are appended after the existing ones. The loop below resets
                    // default-favor from praise status on all rows, including earlier ones.
                    showData.addAll(listBean.getData().getList());
                    for (int i = 0; i < showData.size(); i++) {
                        showData.get(i).setDefaultFavor(showData.get(i).getPraiseStatus());
                    }
                    eFamilyMessageAdapter.notifyDataSetChanged();
                    // Same short-page rule as the first page. Load-more is already on at this
                    // point, so only the no-more-data state is reset.
                    if (listBean.getData().getList().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setNoMoreData(false);
                    }
                }
            }


            public void onError(String t) {
                super.onError(t);
                // Undoes the increment from onLoadMore. If page 3 fails, page returns to 2 and the
                // next swipe asks for page 3 again.
                page--;
                smartRefresh.finishLoadMore();
            }


            public void onErrorNet() {
                super.onErrorNet();
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error during load-more ends the spinner and reloads the list from page
                // one.
                smartRefresh.finishLoadMore();
                page = 1;
                initData();
            }
        });
    }


    /**
     * 点赞
     *
     * @param position
     */
    private void favorClick(int position) {
        // Drops a tap while an earlier like request is still pending.
        if (favorWaring) {
            ToastUtils.getInstance().toast("操作频率过快,请稍后重试!");
            return;
        }
        // Set before the request; each response path except onErrorToken clears it.
        favorWaring = true;
        doFavor(position);
    }

    private void doFavor(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", showData.get(position).getId());
        // Sends the target state: a row liked now (status 1) sends "0" to unlike, and any other
        // status sends "1".
        map.put("state", showData.get(position).getPraiseStatus() == 1 ? "0" : "1");
        map.put("type", "posts");
        OkGoUtils.getInstance().UpJson("https://gateway.example/api-gateway/user-act/api/thumbsUp/praise", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                favorWaring = false;
                // The local row is flipped only after the server accepts. Liking adds one point;
                // unliking removes one but never goes below zero, so status 1 with 0 points
                // becomes status 0 with 0 points.
                if (showData.get(position).getPraiseStatus() == 0) {
                    showData.get(position).setPraiseStatus(1);
                    int favor = showData.get(position).getPraisePoints();
                    showData.get(position).setPraisePoints(favor + 1);
                } else {
                    showData.get(position).setPraiseStatus(0);
                    int favor = showData.get(position).getPraisePoints();
                    if (favor < 1)
                        showData.get(position).setPraisePoints(0);
                    else
                        showData.get(position).setPraisePoints(favor - 1);
                }
                // Only the changed row is rebound.
                eFamilyMessageAdapter.notifyItemChanged(position);
            }


            public void onError(String t) {
                super.onError(t);
                favorWaring = false;
                // The error text from the response is shown to the user as is.
                ToastUtils.getInstance().toast(t);
            }


            public void onErrorNet() {
                super.onErrorNet();
                favorWaring = false;
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The same request is sent again with favorWaring still set, so new taps stay
                // blocked until the retry ends.
                doFavor(position);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CHANGED re-fetches the opened row; RESULT_DELETED drops it locally without a
        // request.
        if (resultCode == WorkSpacePostDetailsActivity.RESULT_CHANGED) {
            refreshDataItem();
        } else if (resultCode == WorkSpacePostDetailsActivity.RESULT_DELETED) {
            // Removing at clickPosition moves every later row up by one index.
            showData.remove(clickPosition);
            eFamilyMessageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Re-fetches the page that holds clickPosition and swaps in the fresh copy of that single row.
     */
    private void refreshDataItem() {
        // Load-more is switched back on whatever state the last page load left.
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("columnCode", "message_board");
        map.put("pageSize", limit);
        // 请求被点击条目所在的页
        map.put("page", clickPosition / limit + 1);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/iask/api/qa/question/listByCollumnCode", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MsgBoardListBean listBean = GsonHelper.getInstance().convert(t, MsgBoardListBean.class);
                if (listBean != null && "P00000".equals(listBean.getCode()) && listBean.getData().getList() != null && !listBean.getData().getList().isEmpty()) {
                    // The row's offset inside its page: 23 % 10 = 3. The swap happens only if the
                    // reply has more rows than that offset; otherwise the old row stays.
                    if (listBean.getData().getList().size() > (clickPosition % 10)) {
                        MsgBoardListBean.DataBean.ListBean bean = listBean.getData().getList().get(clickPosition % 10);
                        showData.remove(clickPosition);
                        // Remove then add at the same index keeps every other row where it was.
                        showData.add(clickPosition, bean);
                        eFamilyMessageAdapter.notifyItemChanged(clickPosition);
                    }
                }

            }


            // An error leaves the current row as it was.
            public void onError(String t) {
                super.onError(t);
            }


            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same single-row request again, still using
                // clickPosition.
                refreshDataItem();
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册广播
        if (refreshReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }




}
