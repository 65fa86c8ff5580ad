/*
 * Shows a paged, pull-to-refresh list of posts and lets each row open its details, a full-screen
 * image viewer, a like toggle or a share dialog. initView sets up the list, the refresh and
 * load-more listener and the row click handlers, then calls initData for page 1. loadMore appends
 * later pages into the same showData list that the adapter reads. A row opened for details records
 * clickPosition, and onActivityResult uses it to re-fetch that row through refreshDataItem or to
 * drop it. The favorWaring flag blocks a second like request while one is still pending.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;
import com.caldanor.vista.labor.module.user.adapter.UserNoteListAdapter;
import com.caldanor.vista.labor.module.user.bean.MyNoteListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 我的笔记
public class UserNoteActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Built over the showData instance itself, so every change to showData is followed by a notify
     * call on this adapter.
     */
    private UserNoteListAdapter userNoteListAdapter;
    /**
     * Page number sent with the next list request. It starts at 1, is raised by load-more, and is
     * reset to 1 by refresh and by the retry paths.
     */
    private int page = 1;
    /**
     * Page size sent to the server. It also decides whether more pages exist: a page returning
     * fewer than limit rows is treated as the last one.
     */
    private int limit = 10;
    /**
     * Backing list shared with the adapter. It is cleared and refilled for the first page and
     * appended to on load-more, so its indexes are the adapter positions the click handlers
     * receive.
     */
    private List<MyNoteListBean.DataBean.ListBean> showData = new ArrayList<>();
    private RequestManager glide;
    /**
     * True while a like request is in flight. favorClick sets it, and the success, error and
     * network-error callbacks of doFavor clear it. A token error retries first, so the flag stays
     * set until the retry ends.
     */
    private boolean favorWaring = false;
    /**
     * Index of the last row opened from a row click. refreshDataItem and onActivityResult read it
     * later, so it must still point at that row when the details screen returns.
     */
    private int clickPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_user_note;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.my_note));
        glide = Glide.with(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        Utils.hideSmartFreshFooter(classicsFooter);
        // The item layout and the Glide manager go to the adapter along with showData.
        userNoteListAdapter = new UserNoteListAdapter(R.layout.fragment_work_space_news_item, showData, glide);
        recyclerView.setAdapter(userNoteListAdapter);
        //解决item刷新闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off and the animator is then removed, so notifyItemChanged
        // redraws a row in place with no animation.
        recyclerView.setItemAnimator(null);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before loadMore reads it, so each load-more asks for the page after the
                // last one requested.
                page += 1;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and initData replaces showData instead of appending
                // to it.
                page = 1;
                initData();
            }
        });

        userNoteListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Extras for the details screen. Link and title pass through isEmptyConvert, while
                // id and postUserId are passed as stored.
                Map<String, Object> map = new HashMap<>();
                map.put("link", TextUtil.isEmptyConvert(showData.get(i).getShareUrl()));
                map.put("id", showData.get(i).getId());
                map.put("title", TextUtil.isEmptyConvert(showData.get(i).getQuestion()));
                map.put("postUserId", showData.get(i).getUserCode());
                if (!TextUtil.isEmpty(showData.get(i).getFilePath())) {
                    String filePath = showData.get(i).getFilePath();
                    // Only the first comma-separated entry of filePath becomes the share picture.
                    // For example, "a.jpg,b.jpg" gives "a.jpg".
                    if (filePath.split(",").length > 0) {
                        map.put("sharePicUrl", filePath.split(",")[0]);
                    }
                }
                // Recorded before launching, so onActivityResult knows which row to refresh or
                // remove.
                clickPosition = i;
                // Started with request code 1001. onActivityResult checks only the result code.
                startAtyForResult(WorkSpacePostDetailsActivity.class, map, 1001);
            }
        });

        userNoteListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The message icon and the first picture both open the viewer at image index
                    // 0.
                    case R.id.iv_message:
                    case R.id.iv_pic_1:
                        startFullImage(position, 0);
                        break;
                    case R.id.iv_pic_2:
                        startFullImage(position, 1);
                        break;
                    case R.id.iv_pic_3:
                        startFullImage(position, 2);
                        break;
                    case R.id.ll_favor:
                        // A like needs both a network connection and a logged-in user. Without
                        // login the user is sent to LoginActivity, and the like is not repeated
                        // afterwards.
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            if (UserInfoManager.getLoginState(mContext)) {
                                favorClick(position);
                            } else {
                                startAty(LoginActivity.class);
                            }
                        } else {
                            ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                        }
                        break;
                    case R.id.ll_discuss:
                        // Uses the same extras as a row click, but the screen is started without a
                        // result. Coming back from it therefore neither refreshes nor removes the
                        // row.
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", TextUtil.isEmptyConvert(showData.get(position).getShareUrl()));
                        map.put("id", showData.get(position).getId());
                        map.put("postUserId", showData.get(position).getUserCode());
                        map.put("title", TextUtil.isEmptyConvert(showData.get(position).getQuestion()));
                        if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                            String filePath = showData.get(position).getFilePath();
                            if (filePath.split(",").length > 0) {
                                map.put("sharePicUrl", filePath.split(",")[0]);
                            }
                        }
                        startAty(WorkSpacePostDetailsActivity.class, map);
                        break;
                    case R.id.rl_share:
                        // Sharing needs a logged-in user. The QQ callback below is empty, so only
                        // the two WeChat callbacks send anything.
                        if (UserInfoManager.getLoginState(mContext)) {
                            ShareUtils.showShareDialog(mContext, new ShareUtils.onShareQQListener() {
                                @Override
                                public void onQQ() {
                                }
                            }, new ShareUtils.onShareWeChatFriendListener() {

                                @Override
                                public void onWeChatFriend() {
                                    // The first filePath entry is used as the image when present,
                                    // otherwise the bundled share logo. The last argument, 0, is
                                    // the only difference from onWeChatSpace, which passes 1.
                                    if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                                        String filePath = showData.get(position).getFilePath();
                                        if (filePath.split(",").length > 0) {
                                            String imgPath = filePath.split(",")[0];
                                            // Titles longer than 50 characters are cut to 50 for
                                            // the share card. A null question is shared as "".
                                            ShareUtils.sharePageToWx(mContext, TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                                                    TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion())
                                                            .substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                                                    "工友圈", imgPath, 0);
                                        } else {
                                            ShareUtils.sharePageToWx(mContext, TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                                                    TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion())
                                                            .substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                                                    "工友圈", R.drawable.icon_share_logo, 0);
                                        }
                                    } else {
                                        ShareUtils.sharePageToWx(mContext, TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                                                TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion())
                                                        .substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                                                "工友圈", R.drawable.icon_share_logo, 0);
                                    }
                                }
                            }, new ShareUtils.onShareWeChatSpaceListener() {
                                @Override
                                public void onWeChatSpace() {
                                    // Same choice of title, link and image as onWeChatFriend, but
                                    // passes 1 as the last argument.
                                    if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                                        String filePath = showData.get(position).getFilePath();
                                        if (filePath.split(",").length > 0) {
                                            String imgPath = filePath.split(",")[0];
                                            ShareUtils.sharePageToWx(mContext, TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                                                    TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion())
                                                            .substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                                                    "工友圈", imgPath, 1);
                                        } else {
                                            ShareUtils.sharePageToWx(mContext, TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                                                    TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion())
                                                            .substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                                                    "工友圈", R.drawable.icon_share_logo, 1);
                                        }
                                    } else {
                                        ShareUtils.sharePageToWx(mContext, TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                                                TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion())
                                                        .substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                                                "工友圈", R.drawable.icon_share_logo, 1);
                                    }
                                }
                            }
                            );
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        // The first load runs only after the adapter and listeners exist, because its success
        // callback notifies the adapter and toggles load-more.
        page = 1;
        initData();
    }


    /**
     * Requests page `page` and replaces showData with it. It serves the first open,
     * pull-to-refresh and the retry paths, and its result decides whether load-more stays enabled.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // The request body holds the page, the page size and a fixed columnCode, "workmate".
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("columnCode", "workmate");
        OkGoUtils.getInstance().UpJson("https://api.example/api-gateway/iask/api/qa/question/listByUserCode", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Clears any earlier empty or error page before deciding what to show.
                hidePageLayout();
                MyNoteListBean myNoteListBean = GsonHelper.getInstance().convert(result, MyNoteListBean.class);
                // A null parse, a code other than "P00000", missing data, a missing list or an
                // empty list all count as no data. The empty page is shown, load-more is disabled,
                // and showData is left unchanged in this branch.
                if (myNoteListBean == null || !"P00000".equals(myNoteListBean.getCode()) || myNoteListBean.getData() == null || myNoteListBean.getData().getList() == null || myNoteListBean.getData().getList().isEmpty()) {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    showData.clear();
                    showData.addAll(myNoteListBean.getData().getList());
                    // Stores each row's loaded praiseStatus through setDefaultFavor before the
                    // adapter is notified.
                    for (int i = 0; i < showData.size(); i++) {
                        showData.get(i).setDefaultFavor(showData.get(i).getPraiseStatus());
                    }
                    userNoteListAdapter.notifyDataSetChanged();
                    // A full page keeps load-more on and clears any no-more-data footer. For
                    // example, 10 rows enable load-more, while 7 rows disable it.
                    if (myNoteListBean.getData().getList().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                }
                // Reached by both branches, so the refresh header stops in every success case.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // On a server error, the error page replaces the list and load-more is disabled.
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry button on the network-error page restarts from page 1.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the page-1 request. finishRefresh is left to that repeated
                // call.
                page = 1;
                initData();
            }
        });
    }


    /**
     * Requests page `page` and appends the rows to showData. Unlike initData, it does not hide or
     * show page layouts when it succeeds.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("columnCode", "workmate");
        OkGoUtils.getInstance().UpJson("https://api.example/api-gateway/iask/api/qa/question/listByUserCode", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyNoteListBean myNoteListBean = GsonHelper.getInstance().convert(result, MyNoteListBean.class);
                // Same no-data test as initData. Here it only ends the load-more spinner and
                // disables load-more, and page keeps its advanced value.
                if (myNoteListBean == null || !"P00000".equals(myNoteListBean.getCode()) || myNoteListBean.getData() == null || myNoteListBean.getData().getList() == null || myNoteListBean.getData().getList().isEmpty()) {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    List<MyNoteListBean.DataBean.ListBean> list = myNoteListBean.getData().getList();
                    // Only the new rows get setDefaultFavor, before they are appended after the
                    // existing ones.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setDefaultFavor(list.get(i).getPraiseStatus());
                    }
                    showData.addAll(list);
                    userNoteListAdapter.notifyDataSetChanged();
                    // A short page ends with the no-more-data footer. For example, if page 3
                    // returns 4 rows, the footer shows the end, while a full 10 rows lets the next
                    // pull ask for page 4.
                    if (myNoteListBean.getData().getList().size() < limit) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // A server error on a later page still shows the full error page and disables
                // load-more.
                showInterfaceErrorPageLayout(false);
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // Retrying after a network failure discards every loaded row and reloads
                        // from page 1, rather than repeating the failed page.
                        page = 1;
                        showData.clear();
                        userNoteListAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error also discards all rows and reloads from page 1.
                page = 1;
                showData.clear();
                userNoteListAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon closes the screen through finishAty.
                finishAty();
                break;
            default:
                break;
        }
    }


    //启动全屏显示图片
    private void startFullImage(int position, int imagePos) {
        // Builds the list from every comma-separated entry of filePath. An empty filePath leaves
        // the list empty, but the viewer is still started with imagePos.
        List<String> images = new ArrayList<>();
        String filePath = showData.get(position).getFilePath();
        if (!TextUtil.isEmpty(filePath)) {
            images.addAll(Arrays.asList(filePath.split(",")));
        }
        Intent intent = new Intent(mContext, ShowFullImageActivity.class);
        // The ArrayList is cast to Serializable so it fits putExtra. It is passed under the key
        // "imgs", with the start index under "position".
        intent.putExtra("imgs", (Serializable) images);
        intent.putExtra("position", imagePos);
        startActivity(intent);
    }


    /**
     * 帖子点赞按钮点击事件
     *
     * @param position
     */
    private void favorClick(int position) {
        // While a like request is pending, further taps only show a toast and send nothing.
        if (favorWaring) {
            ToastUtils.getInstance().toast("操作频率过快,请稍后重试!");
            return;
        }
        // Set before the request is sent. Only doFavor's callbacks clear it again.
        favorWaring = true;
        doFavor(position);
    }

    /**
     * 帖子点赞网络请求
     */
    private void doFavor(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", showData.get(position).getId());
        // Sends the opposite of the current status: a praiseStatus of 1 sends "0", and any other
        // value sends "1". For example, status 0 sends "1".
        map.put("state", showData.get(position).getPraiseStatus() == 1 ? "0" : "1");
        map.put("type", "posts");
        OkGoUtils.getInstance().UpJson("https://api.example/api-gateway/user-act/api/thumbsUp/praise", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The row is updated locally only after the server accepts the change. The status
                // is flipped and the count adjusted, and the count never goes below 0. For
                // example, unliking at 0 points leaves 0.
                favorWaring = false;
                if (showData.get(position).getPraiseStatus() == 0) {
                    showData.get(position).setPraiseStatus(1);
                    int praisePoints = showData.get(position).getPraisePoints();
                    showData.get(position).setPraisePoints(praisePoints + 1);
                } else {
                    showData.get(position).setPraiseStatus(0);
                    int praisePoints = showData.get(position).getPraisePoints();
                    showData.get(position).setPraisePoints(praisePoints < 1 ? 0 : praisePoints - 1);
                }
                // Only this row is redrawn. With the item animator removed, it updates without a
                // change animation.
                userNoteListAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                favorWaring = false;
                // The server's error text is shown to the user as a toast.
                ToastUtils.getInstance().toast(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // A network failure clears the flag with no toast and leaves the row unchanged.
                favorWaring = false;
            }


            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Re-sends the same request for the captured position. favorWaring stays true
                // until that retry finishes.
                doFavor(position);
            }
        });
    }

    /**
     * Re-fetches the page that contains clickPosition and swaps that one row for the server's
     * copy. For example, clickPosition 23 with limit 10 requests page 3 and takes index 3 of that
     * page.
     */
    private void refreshDataItem() {
        // Load-more is switched back on before the request, whatever the earlier state.
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        // 请求被点击条目所在的那一页
        map.put("page", clickPosition / limit + 1);
        map.put("pageSize", limit);
        map.put("columnCode", "workmate");
        OkGoUtils.getInstance().UpJson("https://api.example/api-gateway/iask/api/qa/question/listByUserCode", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                MyNoteListBean myNoteListBean = GsonHelper.getInstance().convert(result, MyNoteListBean.class);
                // The row is replaced only when the response parses, carries "P00000", and holds
                // more than clickPosition % 10 rows. Otherwise nothing changes. The literal 10
                // equals limit here.
                if (myNoteListBean != null && "P00000".equals(myNoteListBean.getCode()) && myNoteListBean.getData() != null &&
                        myNoteListBean.getData().getList() != null && !myNoteListBean.getData().getList().isEmpty() && myNoteListBean.getData().getList().size() > (clickPosition % 10)) {
                    MyNoteListBean.DataBean.ListBean listBean = myNoteListBean.getData().getList().get(clickPosition % 10);
                    // Removing and then inserting at the same index keeps the list size and order.
                    // Only that position is then redrawn.
                    showData.remove(clickPosition);
                    showData.add(clickPosition, listBean);
                    userNoteListAdapter.notifyItemChanged(clickPosition);
                }
            }

            // A server error is ignored, and the row keeps its old data.
            @Override
            public void onError(String result) {
                super.onError(result);
            }

            // A network error is ignored as well.
            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the same single-row refresh.
                refreshDataItem();
            }
        });
    }


    /**
     * Handles the return from the details screen opened by a row click. Both branches act on
     * clickPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edited post is re-fetched from the server for that row only.
        if (resultCode == WorkSpacePostDetailsActivity.RESULT_CHANGED) {
            refreshDataItem();
        } else if (resultCode == WorkSpacePostDetailsActivity.RESULT_DELETED) {
            // A deleted post is removed locally. The whole list is notified because the positions
            // after it shift, and the empty page is shown if no rows remain.
            showData.remove(clickPosition);
            userNoteListAdapter.notifyDataSetChanged();
            if (showData.isEmpty()) {
                showPageLayout(false);
            }
        }
    }
}
