/*
 * Shows a paged, pull-to-refresh list of posts for one category and handles the actions on each
 * row. initView connects the adapter to the shared showData list, registers the refresh, load-more
 * and click listeners, and then calls initDataV2 for page 1. initDataV2 replaces the list through
 * showData(String), loadMoreV2 appends the page held in the page field, and refreshDataItemV2
 * reloads the single row whose detail screen reported a change, using the clickPosition recorded
 * when that row was opened. Likes go through favorClick, where favorWaring allows only one request
 * at a time, and doFavor updates the row's status and count locally once the server accepts the
 * request.
 */
package com.caldanor.vista.labor.module.main.fragment.space;

import android.content.Intent;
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
import com.caldanor.vista.labor.module.main.adapter.MyWorkersTeamAdapter;
import com.caldanor.vista.labor.module.main.bean.MyWorkerListBean;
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

public class WorkerSpaceNewsFragment extends BaseFragment {

    /**
     * Shared instance handed out by getInstance; it is created with no arguments, so its type and
     * position keep their defaults unless arguments are set on it.
     */
    private static WorkerSpaceNewsFragment workerSpaceNewsFragment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Category id read from the "type" argument and sent as categoryId with every list request; it
     * stays null when no arguments were given.
     */
    private String type;
    private int position;

    /**
     * page is the 1-based page number sent with list requests: onRefresh resets it to 1,
     * onLoadMore increments it, and a network failure during load more rolls it back. limit is the
     * page size and also decides which page holds a row in refreshDataItemV2.
     */
    private int page = 1, limit = 10;
    private MyWorkersTeamAdapter adapter;
    /**
     * The one list the adapter holds; it is changed in place and never reassigned, so the adapter
     * always sees these rows.
     */
    private List<MyWorkerListBean.DataBean.ListBean> showData = new ArrayList<>();
    private RequestManager glide;
    /**
     * Row index of the last detail screen that was opened; onActivityResult replaces or removes
     * the row at this index, so it must still point to the same row when the result comes back.
     */
    private int clickPosition;
    private int pos;

    /**
     * 点赞频率处理
     */
    private boolean favorWaring = false;

    /**
     * Creates the instance on the first call; the null check is repeated inside the class lock so
     * two threads that both pass the first check still create only one.
     */
    public static WorkerSpaceNewsFragment getInstance() {
        if (workerSpaceNewsFragment == null) {
            synchronized (WorkerSpaceNewsFragment.class) {
                if (workerSpaceNewsFragment == null) {
                    workerSpaceNewsFragment = new WorkerSpaceNewsFragment();
                }
            }
        }
        return workerSpaceNewsFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_work_space_news;
    }

    @Override
    public void initView() {
        // Without arguments, type stays null and position stays 0.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
        }
        // Glide request manager bound to this fragment's lifecycle and passed to the adapter for
        // loading row images.
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        // The adapter receives the showData instance itself, so later changes to showData only
        // need a notify call.
        adapter = new MyWorkersTeamAdapter(R.layout.fragment_work_space_news_item_v2, showData, glide);
        recyclerView.setAdapter(adapter);

        //禁止recyclerview item刷新时间
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);

        // A row tap opens the detail screen with request code 1001 and passes the post's link, id,
        // title, author code and, when one exists, the first image.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", TextUtil.isEmptyConvert(showData.get(position).getShareUrl()));
                map.put("id", showData.get(position).getId());
                map.put("title", TextUtil.isEmptyConvert(showData.get(position).getQuestion()));
                map.put("postUserId", showData.get(position).getUserCode());
                if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                    String filePathItem = showData.get(position).getFilePath();
                    // A filePath made only of commas, such as ",", splits into zero elements, so
                    // sharePicUrl is left out; "a.jpg,b.jpg" gives "a.jpg".
                    if (filePathItem.split(",").length > 0) {
                        map.put("sharePicUrl", filePathItem.split(",")[0]);
                    }
                }
                // Saved before the launch so that onActivityResult can find the row the result
                // refers to.
                clickPosition = position;
                startAtyForResult(WorkSpacePostDetailsActivity.class, 1001, map);
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request.
                page++;
                loadMoreV2();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1, so any pages added by load more are
                // discarded when showData clears the list.
                page = 1;
                initDataV2();
                //发送广播刷新tag接口数据
                Intent intent = new Intent();
                intent.setAction("refreshWorkSpaceTag");
                // getActivity is null once the fragment is detached, so in that case the broadcast
                // is skipped.
                if (getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Each child view id leads to a separate action; ids not listed here do nothing.
                switch (view.getId()) {
                    case R.id.llDiscuss:
                        //评论
                        Map<String, Object> map = new HashMap<>();
                        // Builds the same extras as a row tap, so the comment button opens the
                        // detail screen in the same way and records clickPosition too.
                        map.put("link", TextUtil.isEmptyConvert(showData.get(position).getShareUrl()));
                        map.put("id", showData.get(position).getId());
                        map.put("title", TextUtil.isEmptyConvert(showData.get(position).getQuestion()));
                        map.put("postUserId", showData.get(position).getUserCode());
                        if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
                            String filePathItem = showData.get(position).getFilePath();
                            if (filePathItem.split(",").length > 0) {
                                map.put("sharePicUrl", filePathItem.split(",")[0]);
                            }
                        }
                        clickPosition = position;
                        startAtyForResult(WorkSpacePostDetailsActivity.class, 1001, map);
                        break;
                    // The message icon and the first picture both open the image viewer at index
                    // 0.
                    case R.id.ivMessage:
                    case R.id.ivPicOne:
                        startFullImage(position, 0);
                        break;
                    case R.id.ivPicTwo:
                        startFullImage(position, 1);
                        break;
                    case R.id.ivPicThree:
                        startFullImage(position, 2);
                        break;
                    case R.id.rlShare:
                        // Sharing needs a logged-in user and otherwise opens the login screen; the
                        // two sharing callbacks pass scene 0 or 1 to startWeXinShare.
                        if (UserInfoManager.getLoginState(getContext())) {
                            //分享
                            ShareUtils.showShareDialog(getContext(), new ShareUtils.onShareQQListener() {
                                @Override
                                public void onQQ() {
                                    //QQ好友分享
                                }
                            }, new ShareUtils.onShareWeChatFriendListener() {
                                @Override
                                public void onWeChatFriend() {
                                    //微信好友分享
                                    startWeXinShare(position, 0);
                                }
                            }, new ShareUtils.onShareWeChatSpaceListener() {
                                @Override
                                public void onWeChatSpace() {
                                    //微信朋友圈
                                    startWeXinShare(position, 1);
                                }
                            });
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                    case R.id.llFavor:
                        //点赞
                        if (NetUtils.isNetworkAvailable(getContext())) {
                            if (UserInfoManager.getLoginState(getContext())) {
                                favorClick(position);
                            } else {
                                startAty(LoginActivity.class);
                            }
                        } else {
                            ToastUtils.getInstance().toast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Loads the first page as soon as the views are set up.
        initDataV2();
    }


    /**
     * Loads the page in the page field (1 on first load and on refresh) and passes the reply to
     * showData(String). Load more is enabled first and showData turns it off again when the reply
     * is the last page or is empty.
     */
    private void initDataV2() {
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("categoryId", type);
        map.put("praiseParam", true);
        // The same endpoint and parameter set, including praiseParam true, serve initDataV2,
        // loadMoreV2 and refreshDataItemV2.
        OkGoUtils.getInstance().UpJson("https://gateway.example/api-gateway/iask/api/qa/question/listPostByCategoryId", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                showData(data);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A server error shows the error layout, disables load more and ends the refresh
                // spinner.
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // A network failure only ends the spinner and keeps the rows already shown.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same request again with the same page.
                initDataV2();
            }
        });
    }

    /**
     * Fetches the page in the page field, which onLoadMore has already advanced, and appends it to
     * showData.
     */
    private void loadMoreV2() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("categoryId", type);
        map.put("praiseParam", true);
        OkGoUtils.getInstance().UpJson("https://gateway.example/api-gateway/iask/api/qa/question/listPostByCategoryId", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyWorkerListBean myWorkerListBean = GsonHelper.getInstance().convert(data, MyWorkerListBean.class);
                // Only a reply with code "P00000" and a non-empty list is appended; any other
                // reply ends loading and disables load more.
                if (myWorkerListBean != null && "P00000".equals(myWorkerListBean.getCode()) && myWorkerListBean.getData().getList() != null && !myWorkerListBean.getData().getList().isEmpty()) {
                    List<MyWorkerListBean.DataBean.ListBean> loadMoreData = myWorkerListBean.getData().getList();
                    for (int i = 0; i < loadMoreData.size(); i++) {
                        // Each new row stores its praise status as it was loaded, through
                        // setDefaultFavor, before it is shown.
                        loadMoreData.get(i).setDefaultFavor(loadMoreData.get(i).getPraiseStatus());
                    }
                    showData.addAll(loadMoreData);
                    adapter.notifyDataSetChanged();
                    // The reply's pageNum equal to pages marks the last page, for example 3 of 3,
                    // so the footer switches to its no-more-data state.
                    if (myWorkerListBean.getData().getPages() == myWorkerListBean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Undoes the increment from onLoadMore so that the next attempt asks for the same
                // page; for example, page 2 becomes 3 for the request and goes back to 2 on
                // failure.
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                smartRefresh.finishLoadMore();
                // After a token error, load more stops and the whole list is reloaded from page 1.
                page = 1;
                initDataV2();
            }
        });
    }

    /**
     * The list is cleared before the reply is parsed, so a failed or empty reply leaves no rows
     * and shows the empty-state layout instead.
     */
    private void showData(String data) {
        showData.clear();
        MyWorkerListBean myWorkerListBean = GsonHelper.getInstance().convert(data, MyWorkerListBean.class);
        if (myWorkerListBean != null && "P00000".equals(myWorkerListBean.getCode()) && myWorkerListBean.getData().getList() != null && !myWorkerListBean.getData().getList().isEmpty()) {
            showData.addAll(myWorkerListBean.getData().getList());
            for (int i = 0; i < showData.size(); i++) {
                showData.get(i).setDefaultFavor(showData.get(i).getPraiseStatus());
            }
            adapter.notifyDataSetChanged();
            // With a single page, load more is switched off. Otherwise it is switched on and the
            // no-more-data flag is reset, so the footer works again after an earlier last page.
            if (myWorkerListBean.getData().getPages() == myWorkerListBean.getData().getPageNum()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else {
            showPageLayout(R.id.main_page, 0, R.drawable.icon_empty_tips, "\u6682\u65e0\u5e16\u5b50", null);
            smartRefresh.setEnableLoadMore(false);
        }
        // The refresh spinner is stopped whatever the reply.
        smartRefresh.finishRefresh();
    }

    /**
     * 点赞
     *
     * @param position
     */
    private void favorClick(int position) {
        // favorWaring is set before the request and cleared in doFavor's success, error and
        // network-error callbacks, so a second tap while a request is in flight only shows a
        // toast.
        if (favorWaring) {
            ToastUtils.getInstance().toast("\u64cd\u4f5c\u9891\u7387\u8fc7\u5feb,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
        } else {
            favorWaring = true;
            doFavor(position);
        }
    }

    /**
     * 点赞
     */
    private void doFavor(int position) {
        // position is captured at tap time, and every callback below reads showData at that same
        // index.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", showData.get(position).getId());
        // Sends the opposite of the current status: a status of 1 sends "0" and any other value
        // sends "1".
        map.put("state", showData.get(position).getPraiseStatus() == 1 ? "0" : "1");
        map.put("type", "posts");
        OkGoUtils.getInstance().UpJson("https://gateway.example/api-gateway/user-act/api/thumbsUp/praise", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                favorWaring = false;
                // On success the row is flipped locally instead of reloaded: 0 becomes 1 and the
                // count goes up by one, while any other status becomes 0 and the count goes down
                // by one without dropping below 0 (a count of 0 stays 0).
                if (showData.get(position).getPraiseStatus() == 0) {
                    showData.get(position).setPraiseStatus(1);
                    int count = showData.get(position).getPraisePoints();
                    showData.get(position).setPraisePoints(count + 1);
                } else {
                    showData.get(position).setPraiseStatus(0);
                    int count = showData.get(position).getPraisePoints();
                    if (count < 1) {
                        showData.get(position).setPraisePoints(0);
                    } else {
                        showData.get(position).setPraisePoints(count - 1);
                    }
                }
                // Only this row is rebound, which keeps the rest of the list in place.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                favorWaring = false;
                ToastUtils.getInstance().toast(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                favorWaring = false;
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The token-error retry keeps favorWaring set until the retried request finishes.
                doFavor(position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked: a changed post reloads its row, and a deleted post removes
        // the row at clickPosition.
        if (resultCode == WorkSpacePostDetailsActivity.RESULT_CHANGED) {
            refreshDataItemV2();
        } else if (resultCode == WorkSpacePostDetailsActivity.RESULT_DELETED) {
            showData.remove(clickPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新某个item
     */
    private void refreshDataItemV2() {
        // Requests the page that contains clickPosition, which is clickPosition / limit + 1; with
        // limit 10, row 9 is on page 1 and row 10 on page 2.
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("page", clickPosition / limit + 1);
        map.put("pageSize", limit);
        map.put("categoryId", type);
        map.put("praiseParam", true);
        OkGoUtils.getInstance().UpJson("https://gateway.example/api-gateway/iask/api/qa/question/listPostByCategoryId", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyWorkerListBean myWorkerListBean = GsonHelper.getInstance().convert(data, MyWorkerListBean.class);
                // The item is looked up in the reply for the page the clicked row is on, at index
                // clickPosition % 10, which assumes ten items per page. For example, clickPosition
                // 23 gives page 3, index 3. The size check skips the update when the reply holds
                // fewer items than that index.
                if (myWorkerListBean != null && "P00000".equals(myWorkerListBean.getCode()) && myWorkerListBean.getData().getList() != null && !myWorkerListBean.getData().getList().isEmpty() && myWorkerListBean.getData().getList().size() > clickPosition % 10) {
                    MyWorkerListBean.DataBean.ListBean selectItem = myWorkerListBean.getData().getList().get(clickPosition % 10);
                    // Removing and then inserting at the same index swaps in the new row without
                    // moving the other rows.
                    showData.remove(clickPosition);
                    showData.add(clickPosition, selectItem);
                    adapter.notifyItemChanged(clickPosition);

                }
            }

            // Server and network errors leave the row as it was.
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same single-row request again.
                refreshDataItemV2();
            }
        });
    }

    /**
     * 图片点击事件
     *
     * @param position   数据源所在列表position
     * @param imageIndex 图片所在位置
     */
    private void startFullImage(int position, int imageIndex) {
        // Every comma-separated entry of filePath becomes one image; an empty filePath gives an
        // empty list.
        List<String> images = new ArrayList<>();
        if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
            String imageStr = showData.get(position).getFilePath();
            List<String> imageStrArr = Arrays.asList(imageStr.split(","));
            images.addAll(imageStrArr);
        }
        // The viewer receives the list as the Serializable extra "imgs", which works because it is
        // an ArrayList, and the tapped picture's index as "position".
        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) images).putExtra("position", imageIndex));
    }

    /**
     * 微信分享
     *
     * @param position
     * @param scene
     */
    private void startWeXinShare(int position, int scene) {
        // The title is the question cut to its first 50 characters, so a 60-character question
        // keeps characters 0 to 49. The first image is used as the thumbnail when filePath has
        // one, and the bundled share logo is used otherwise. scene is passed through unchanged.
        if (!TextUtil.isEmpty(showData.get(position).getFilePath())) {
            String imageStr = showData.get(position).getFilePath();
            if (imageStr.split(",").length > 0) {
                String imageStrUrl = imageStr.split(",")[0];
                ShareUtils.sharePageToWx(getContext(),
                        TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                        TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                        "\u5de5\u53cb\u5708",
                        imageStrUrl,
                        scene);
            } else {
                ShareUtils.sharePageToWx(getContext(),
                        TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                        TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                        "\u5de5\u53cb\u5708", R.drawable.icon_share_logo,
                        scene);
            }
        } else {
            ShareUtils.sharePageToWx(getContext(),
                    TextUtil.isEmptyConvert(showData.get(position).getShareUrl()),
                    TextUtil.isEmptyConvert(showData.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getQuestion()),
                    "\u5de5\u53cb\u5708",
                    R.drawable.icon_share_logo,
                    scene);
        }
    }
}
