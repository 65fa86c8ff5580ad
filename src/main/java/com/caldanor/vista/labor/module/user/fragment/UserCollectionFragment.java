/*
 * Shows the signed-in user's collected items of one kind, "posts", "news" or "activity", as picked
 * by the fragment's "type" argument, in a paged pull-to-refresh list. initView reads that
 * argument, builds only the matching adapter and click handlers, and wires the refresh layout.
 * Refresh sets page to 1 and calls the type's init method, which replaces the list. Load-more
 * increments page and calls the type's loadMore method, which appends to the same list. All six
 * loaders send the same limit, page and type query. Item clicks open detail screens for a result
 * and remember clickPosition and clickView, so onActivityResult can bump a read count, reload the
 * list or drop a deleted post. Posts can also be shared and liked, and the favorWaring flag allows
 * only one like request at a time.
 */
package com.caldanor.vista.labor.module.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.activity.WorkSpacePostDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.adapter.UserCollectActivityListAdapter;
import com.caldanor.vista.labor.module.user.adapter.UserCollectionAdapterV2;
import com.caldanor.vista.labor.module.user.adapter.UserCollectionInfoAdapter;
import com.caldanor.vista.labor.module.user.bean.MyCollectActivityBean;
import com.caldanor.vista.labor.module.user.bean.MyCollectInfoBean;
import com.caldanor.vista.labor.module.user.bean.MyCollectPostBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request asks for limit (10) records on the 1-based page. A response shorter than limit is
 * taken as the last page: 7 records ends paging, while exactly 10 keeps load-more on. initView
 * reads the ButterKnife-bound views below, so those fields must already be bound when BaseFragment
 * calls it for the layout from initLayout.
 */
public class UserCollectionFragment extends BaseFragment {
    //每页显示的数量
    private int limit = 10;
    //当前页数
    private int page = 1;
    /**
     * Gets exactly one of the three adapters in initView, chosen by type, and a vertical
     * LinearLayoutManager.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Drives both pull-to-refresh and load-more. Every network callback below ends the matching
     * state with finishRefresh or finishLoadMore, so the indicator stops on success and on
     * failure.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Hidden in initView through Utils.hideSmartFreshFooter, so the footer's own text is not shown
     * while paging.
     */
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * 收藏的类型
     * posts帖子
     * news资讯
     * activity活动
     */
    private String type = "";
    //工友圈
    private List<MyCollectPostBean.DataBean.ListBean> showDataNote = new ArrayList<>();
    /**
     * Created only when type is "posts" and null otherwise. doFavor, the posts reload and the
     * posts removal all reach it only on posts paths.
     */
    private UserCollectionAdapterV2 userCollectionAdapter;
    //活动
    private List<MyCollectActivityBean.DataBean.ListBean> showDataActivity = new ArrayList<>();
    /**
     * Created only when type is "activity". It shows showDataActivity, which the loaders fill in
     * place and then signal with notifyDataSetChanged.
     */
    private UserCollectActivityListAdapter userActivityListAdapter;
    //资讯
    private List<MyCollectInfoBean.DataBean.ListBean> showDataInfo = new ArrayList<>();
    /**
     * Created only when type is "news". It uses its own OnDetailItemClickListener, which hands
     * over the row view and position but not the adapter.
     */
    private UserCollectionInfoAdapter mainNewsAdapter;
    /**
     * Glide request manager tied to this fragment's lifecycle, passed to whichever adapter is
     * built so that it can load images.
     */
    private RequestManager glide;
    /**
     * The three request codes tell onActivityResult which detail screen returned. Only the news
     * and activity codes drive the read-count update there; posts rely on the result codes alone.
     */
    private int REQUEST_CODE_INFO = 1001;
    private int REQUEST_CODE_ACTIVITY = 1002;
    private int REQUEST_CODE_POST = 1003;
    /**
     * Index of the last item opened for a result in the current type's list. onActivityResult
     * reads it after the detail screen closes, so it must still point at the same row by then.
     */
    private int clickPosition;
    /**
     * Row view of the last opened news or activity item, updated directly in onActivityResult
     * without rebinding. Posts clicks never set it.
     */
    private View clickView;
    /**
     * True while a like request is in flight. favorClick refuses a new tap until onSuccess,
     * onError or onErrorNet clears it.
     */
    private boolean favorWaring = false;

    @Override
    public void initView() {
        // Type has to be known before the branch below. With no arguments it stays "", no branch
        // matches, and no adapter or listener is installed.
        initBundleData();
        // One fragment-scoped manager is shared by whichever adapter is created, so image requests
        // follow this fragment's lifecycle.
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only starts the refresh. The onRefresh listener registered in the matching branch below
        // is what sets page to 1 and fetches the first page.
        smartRefresh.autoRefresh();
        if ("posts".equals(type)) {
            // Post rows use the fragment_work_space_news_item_v2 layout and share showDataNote and
            // the glide manager.
            userCollectionAdapter = new UserCollectionAdapterV2(R.layout.fragment_work_space_news_item_v2, showDataNote, glide);
            recyclerView.setAdapter(userCollectionAdapter);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // The cast just above needs the default SimpleItemAnimator still in place, so it has
            // to come before this line. Once the animator is removed, notifyItemChanged from a
            // like toggle redraws the row without any change animation.
            recyclerView.setItemAnimator(null);
            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Page is raised before the request, so the first load-more after a refresh
                    // asks for page 2.
                    page++;
                    loadMoreNoteData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh always starts again from page 1, and initNoteData replaces the list
                    // rather than appending to it.
                    page = 1;
                    initNoteData();
                }
            });
            // Opens the post details screen with the post's share link, id, title and author code.
            // isEmptyConvert keeps link and title from being passed as empty or null values.
            userCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()));
                    map.put("id", showDataNote.get(position).getId());
                    map.put("title", TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()));
                    map.put("postUserId", showDataNote.get(position).getUserCode());
                    // filePath is a comma-separated list and only its first entry becomes the
                    // share picture: "a.jpg,b.jpg" gives "a.jpg". The length check matters because
                    // "," splits into an empty array.
                    if (!TextUtil.isEmpty(showDataNote.get(position).getFilePath())) {
                        String filePath = showDataNote.get(position).getFilePath();
                        String[] urlList = filePath.split(",");
                        if (urlList.length > 0) {
                            map.put("sharePicUrl", urlList[0]);
                        }
                    }
                    // Launched for a result so that onActivityResult can reload or remove this
                    // post. clickPosition is saved here, but clickView is not set for posts.
                    startAtyForResult(WorkSpacePostDetailsActivity.class, REQUEST_CODE_POST, map);
                    UserCollectionFragment.this.clickPosition = position;
                }
            });
            // Row buttons: rlShare opens the share dialog, llFavor toggles the like, and llDiscuss
            // opens the details screen.
            userCollectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rlShare:
                            // Sharing needs a logged-in user. Otherwise the login screen opens and
                            // no dialog is shown.
                            if (UserInfoManager.getLoginState(getContext())) {
                                ShareUtils.showShareDialog(getContext(), new ShareUtils.onShareQQListener() {
                                    @Override
                                    public void onQQ() {
                                    }
                                }, new ShareUtils.onShareWeChatFriendListener() {
                                    // Shares to a WeChat friend with at most the first 50
                                    // characters of the question as the title. An 80-character
                                    // question is cut to 50, and a 30-character one is kept whole.
                                    @Override
                                    public void onWeChatFriend() {
                                        // The first filePath entry becomes the thumbnail when one
                                        // exists. Otherwise the app's share logo drawable is used,
                                        // and the same happens when the split gives no entries.
                                        if (!TextUtil.isEmpty(showDataNote.get(position).getFilePath())) {
                                            String filePath = showDataNote.get(position).getFilePath();
                                            String[] urlList = filePath.split(",");
                                            if (urlList.length > 0) {
                                                ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()), TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()), "工友圈", urlList[0], 0);
                                            } else {
                                                ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()), TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()), "工友圈", R.drawable.icon_share_logo, 0);
                                            }
                                        } else {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()), TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()), "工友圈", R.drawable.icon_share_logo, 0);
                                        }
                                    }
                                }, new ShareUtils.onShareWeChatSpaceListener() {
                                    // Same steps as the friend handler above; only the final
                                    // argument to sharePageToWx changes, from 0 to 1.
                                    @Override
                                    public void onWeChatSpace() {
                                        if (!TextUtil.isEmpty(showDataNote.get(position).getFilePath())) {
                                            String filePath = showDataNote.get(position).getFilePath();
                                            String[] urlList = filePath.split(",");
                                            if (urlList.length > 0) {
                                                ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()), TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()), "工友圈", urlList[0], 1);
                                            } else {
                                                ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()), TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()), "工友圈", R.drawable.icon_share_logo, 1);
                                            }
                                        } else {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()), TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).length() > 50 ? TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()).substring(0, 50) : TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()), "工友圈", R.drawable.icon_share_logo, 1);
                                        }
                                    }
                                });
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;

                        // Network is checked before login, so an offline user sees the toast even
                        // when logged out.
                        case R.id.llFavor:
                            if (NetUtils.isNetworkAvailable(getContext())) {
                                if (UserInfoManager.getLoginState(getContext())) {
                                    favorClick(position);
                                } else {
                                    startAty(LoginActivity.class);
                                }
                            } else {
                                ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                            }
                            break;

                        // Builds the same extras as the item click, but startAty does not wait for
                        // a result. Coming back from here therefore triggers no reload or removal
                        // and leaves clickPosition unchanged.
                        case R.id.llDiscuss:
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", TextUtil.isEmptyConvert(showDataNote.get(position).getShareUrl()));
                            map.put("id", showDataNote.get(position).getId());
                            map.put("title", TextUtil.isEmptyConvert(showDataNote.get(position).getQuestion()));
                            map.put("postUserId", showDataNote.get(position).getUserCode());
                            if (!TextUtil.isEmpty(showDataNote.get(position).getFilePath())) {
                                String filePath = showDataNote.get(position).getFilePath();
                                String[] urlList = filePath.split(",");
                                if (urlList.length > 0) {
                                    map.put("sharePicUrl", urlList[0]);
                                }
                            }
                            startAty(WorkSpacePostDetailsActivity.class, map);
                            break;
                    }
                }
            });
        } else if ("news".equals(type)) {
            // The news adapter takes a Context instead of a layout id, and it shows showDataInfo.
            mainNewsAdapter = new UserCollectionInfoAdapter(getContext(), showDataInfo, glide);
            recyclerView.setAdapter(mainNewsAdapter);
            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    page++;
                    loadMoreInfoData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    initInfoData();
                }
            });
            // Opens the news item in WebLinkActivity with sharing and collecting turned on and its
            // type set to "information".
            mainNewsAdapter.setOnItemClickListener(new UserCollectionInfoAdapter.OnDetailItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map map = new HashMap();
                    map.put("link", showDataInfo.get(position).getUrl());
                    map.put("titleName", getString(R.string.information_details));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", showDataInfo.get(position).getId());
                    map.put("itemTitle", showDataInfo.get(position).getTitle());
                    map.put("type", "information");
                    // A cover picture is passed for sharing only when contentType is "img" and the
                    // list has at least one entry. The first picture is used.
                    if (showDataInfo.get(position).getCoverPictures() != null) {
                        if (!TextUtil.isEmpty(showDataInfo.get(position).getContentType()) && "img".equals(showDataInfo.get(position).getContentType())) {
                            List coverPictures = showDataInfo.get(position).getCoverPictures();
                            if (coverPictures != null && coverPictures.size() > 0) {
                                map.put("sharePicUrl", coverPictures.get(0));
                            }
                        }
                    }
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE_INFO, map);
                    // Stores the item id as visited, then marks this row's title views through
                    // Utils.setVisited at once, without waiting for a rebind.
                    DBVisitUtils.insertVisited(showDataInfo.get(position).getId());
                    TextView tvTitle1 = (TextView) view.findViewById(R.id.tv_type_1_info);
                    TextView tvTitle2 = (TextView) view.findViewById(R.id.tv_type_2_info);
                    TextView tvTitle3 = (TextView) view.findViewById(R.id.tv_type_3_info);
                    Utils.setVisited(getContext(), tvTitle1);
                    Utils.setVisited(getContext(), tvTitle2);
                    Utils.setVisited(getContext(), tvTitle3);
                    // Both values are saved so the read count in this row can be raised when
                    // WebLinkActivity returns.
                    UserCollectionFragment.this.clickView = view;
                    UserCollectionFragment.this.clickPosition = position;
                }
            });

        } else if ("activity".equals(type)) {
            // Activity rows use the fragment_activity_item layout.
            userActivityListAdapter = new UserCollectActivityListAdapter(R.layout.fragment_activity_item, showDataActivity, glide);
            recyclerView.setAdapter(userActivityListAdapter);
            userActivityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An activity with an empty link does nothing: nothing opens and clickPosition
                    // keeps its old value.
                    String link = showDataActivity.get(position).getLink();
                    if (!TextUtil.isEmpty(link)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", link);
                        map.put("titleName", getString(R.string.activity_details));
                        map.put("hasShare", true);
                        map.put("hasCollect", true);
                        // For activities, itemId comes from getCode, while news items use getId.
                        map.put("itemId", showDataActivity.get(position).getCode());
                        map.put("itemTitle", showDataActivity.get(position).getTitle());
                        map.put("type", "activity");
                        if (!TextUtil.isEmpty(showDataActivity.get(position).getCoverPic())) {
                            map.put("sharePicUrl", showDataActivity.get(position).getCoverPic());
                        }
                        startAtyForResult(WebLinkActivity.class, REQUEST_CODE_ACTIVITY, map);
                        UserCollectionFragment.this.clickView = view;
                        UserCollectionFragment.this.clickPosition = position;
                    }
                }
            });
            // Same paging pattern as the other two types, using the activity loaders.
            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    page++;
                    loadMoreAtyData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    initAtyData();
                }
            });
        }
    }

    /**
     * Reads the collection type from the fragment arguments. A missing bundle leaves type as "".
     */
    private void initBundleData() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * 初始化数据
     */
    private void initNoteData() {
        // Asks for page 1 when reached through refresh, but page keeps its current value on the
        // token retry below.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        // A GET with limit, page and type as query parameters. The listener's callbacks update the
        // list and the refresh layout.
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/user-act/api/collection/queryUserRecords", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Any empty-state page shown earlier is hidden before the new result is checked,
                // and is shown again below if the result has nothing to list.
                hidePageLayout();
                MyCollectPostBean myCollectBean = GsonHelper.getInstance().convert(data, MyCollectPostBean.class);
                // Only a response whose code is "P00000" and that has at least one record counts
                // as data. Post responses carry their rows in getRecords, while the other two
                // types use getList.
                if (myCollectBean != null && "P00000".equals(myCollectBean.getCode()) && myCollectBean.getData() != null && myCollectBean.getData().getRecords() != null && myCollectBean.getData().getRecords().size() > 0) {
                    // The list is replaced, not appended to, because a refresh starts again from
                    // page 1.
                    showDataNote.clear();
                    showDataNote.addAll(myCollectBean.getData().getRecords());
                    // Each post's current praise status is copied into its default-favor field
                    // before the rows are drawn.
                    for (int i = 0; i < showDataNote.size(); i++) {
                        showDataNote.get(i).setDefaultFavor(showDataNote.get(i).getPraiseStatus());
                    }
                    userCollectionAdapter.notifyDataSetChanged();
                    // Full page (10 of 10): load-more is turned on and its no-more-data flag is
                    // cleared, which undoes an earlier finishLoadMoreWithNoMoreData. Short page
                    // (7): load-more is turned off.
                    if (myCollectBean.getData().getRecords().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // An empty, failing or unparsable response shows the empty-collection page.
                    showPageLayout(R.drawable.icon_empty_collect, "暂无收藏");
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String mes) {
                super.onError(mes);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }

            // After the base token handling, the same request is sent again with the current page.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initNoteData();
            }
        });
    }

    /**
     * Fetches the page already raised by onLoadMore and appends it to showDataNote.
     */
    private void loadMoreNoteData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/user-act/api/collection/queryUserRecords", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyCollectPostBean myCollectBean = GsonHelper.getInstance().convert(data, MyCollectPostBean.class);
                if (myCollectBean != null && "P00000".equals(myCollectBean.getCode()) && myCollectBean.getData() != null && myCollectBean.getData().getRecords() != null && myCollectBean.getData().getRecords().size() > 0) {
                    // The default-favor field is set on the new records before they are appended,
                    // the same as in the first load.
                    List<MyCollectPostBean.DataBean.ListBean> recordsList = myCollectBean.getData().getRecords();
                    for (int i = 0; i < recordsList.size(); i++) {
                        recordsList.get(i).setDefaultFavor(recordsList.get(i).getPraiseStatus());
                    }
                    showDataNote.addAll(recordsList);
                    userCollectionAdapter.notifyDataSetChanged();
                    // A short page marks the footer as having no more data. A full page just ends
                    // this load so that the next one can start.
                    if (myCollectBean.getData().getRecords().size() < limit) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or failing page turns load-more off. Only a refresh that returns a
                    // full page turns it back on.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }

            }

            // Errors also turn load-more off, so the user has to pull to refresh before paging
            // again.
            @Override
            public void onError(String mes) {
                super.onError(mes);
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
            }

            // A token error sends the posts list back to page 1, and initNoteData replaces its
            // contents.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                initNoteData();
            }
        });
    }

    /**
     * First-page loader for activities. Apart from the bean type and adapter, it follows the same
     * steps as initNoteData.
     */
    private void initAtyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/user-act/api/collection/queryUserRecords", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                hidePageLayout();
                MyCollectActivityBean myCollectBean = GsonHelper.getInstance().convert(data, MyCollectActivityBean.class);
                // Activity responses carry their rows in getList. No default-favor step is needed
                // here.
                if (myCollectBean != null && "P00000".equals(myCollectBean.getCode()) && myCollectBean.getData() != null && myCollectBean.getData().getList() != null && myCollectBean.getData().getList().size() > 0) {
                    showDataActivity.clear();
                    showDataActivity.addAll(myCollectBean.getData().getList());
                    userActivityListAdapter.notifyDataSetChanged();
                    // The same short-page rule as for posts decides whether load-more stays on.
                    if (myCollectBean.getData().getList().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_collect, "暂无收藏");
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String mes) {
                super.onError(mes);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }

            // The request is sent again unchanged after the base token handling.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initAtyData();
            }
        });
    }

    /**
     * Appends the activity page already raised by onLoadMore.
     */
    private void loadMoreAtyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/user-act/api/collection/queryUserRecords", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyCollectActivityBean myCollectBean = GsonHelper.getInstance().convert(data, MyCollectActivityBean.class);
                if (myCollectBean != null && "P00000".equals(myCollectBean.getCode()) && myCollectBean.getData() != null && myCollectBean.getData().getList() != null && myCollectBean.getData().getList().size() > 0) {
                    // The new rows go after the existing ones, and the whole list is then redrawn.
                    showDataActivity.addAll(myCollectBean.getData().getList());
                    userActivityListAdapter.notifyDataSetChanged();
                    if (myCollectBean.getData().getList().size() < limit) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }

            }

            // The same error handling as posts: end the load and turn load-more off until the next
            // successful refresh.
            @Override
            public void onError(String mes) {
                super.onError(mes);
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
            }

            // Clears the activity list and redraws it empty before reloading page 1, so rows from
            // earlier pages are not shown during the reload.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                showDataActivity.clear();
                userActivityListAdapter.notifyDataSetChanged();
                initAtyData();
            }
        });
    }

    /**
     * First-page loader for news. It checks the list with isEmpty, which matches the size() > 0
     * test in the other loaders.
     */
    private void initInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/user-act/api/collection/queryUserRecords", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                hidePageLayout();
                MyCollectInfoBean myCollectBean = GsonHelper.getInstance().convert(data, MyCollectInfoBean.class);
                if (myCollectBean != null && "P00000".equals(myCollectBean.getCode()) && myCollectBean.getData() != null && myCollectBean.getData().getList() != null && !myCollectBean.getData().getList().isEmpty()) {
                    showDataInfo.clear();
                    showDataInfo.addAll(myCollectBean.getData().getList());
                    mainNewsAdapter.notifyDataSetChanged();
                    // A short page turns load-more off; a full page turns it on and clears the
                    // no-more-data flag.
                    if (myCollectBean.getData().getList().size() < limit) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_collect, "暂无收藏");
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String mes) {
                super.onError(mes);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }

            // The request is sent again with the current page after the base token handling.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initInfoData();
            }
        });
    }

    /**
     * Appends the news page already raised by onLoadMore.
     */
    private void loadMoreInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/user-act/api/collection/queryUserRecords", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MyCollectInfoBean myCollectBean = GsonHelper.getInstance().convert(data, MyCollectInfoBean.class);
                if (myCollectBean != null && "P00000".equals(myCollectBean.getCode()) && myCollectBean.getData() != null && myCollectBean.getData().getList() != null && myCollectBean.getData().getList().size() > 0) {
                    showDataInfo.addAll(myCollectBean.getData().getList());
                    mainNewsAdapter.notifyDataSetChanged();
                    // A short page marks the footer as having no more data; a full page ends the
                    // load normally.
                    if (myCollectBean.getData().getList().size() < limit) {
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
            public void onError(String mes) {
                super.onError(mes);
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
            }

            // Clears the news list and reloads from page 1, the same way loadMoreAtyData does for
            // activities.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page = 1;
                showDataInfo.clear();
                mainNewsAdapter.notifyDataSetChanged();
                initInfoData();
            }
        });
    }

    /**
     * While a like request is still in flight, further taps get a too-frequent toast and send
     * nothing. The flag is set before doFavor so that a second tap during the request is refused.
     */
    private void favorClick(int position) {
        if (favorWaring) {
            ToastUtils.getInstance().toast("操作频率过快,请稍后重试!");
            return;
        }
        favorWaring = true;
        doFavor(position);
    }

    /**
     * 点赞/取消点赞
     */
    private void doFavor(int position) {
        // The request's id, type and state come from the post at position when doFavor runs, and
        // the callbacks read the same position again.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", showDataNote.get(position).getId());
        // A post with status 1 sends "0". Any other status sends "1".
        map.put("state", showDataNote.get(position).getPraiseStatus() == 1 ? "0" : "1");
        map.put("type", "posts");
        // The like request is sent as a JSON body through UpJson, not as query parameters like the
        // list loaders.
        OkGoUtils.getInstance().UpJson("https://api.example/api-gateway/user-act/api/thumbsUp/praise", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The flag is cleared first, so another tap is allowed once this response has been
                // handled.
                favorWaring = false;
                // The row is toggled locally from its current status, not from the response.
                // Status 0 with 4 points becomes 1 with 5. Status 1 with 0 points becomes 0 and
                // stays at 0, because the count is never allowed below zero.
                if (showDataNote.get(position).getPraiseStatus() == 0) {
                    showDataNote.get(position).setPraiseStatus(1);
                    int num = showDataNote.get(position).getPraisePoints();
                    showDataNote.get(position).setPraisePoints(num + 1);
                } else {
                    showDataNote.get(position).setPraiseStatus(0);
                    int num = showDataNote.get(position).getPraisePoints();
                    if (num < 1) {
                        showDataNote.get(position).setPraisePoints(0);
                    } else {
                        showDataNote.get(position).setPraisePoints(num - 1);
                    }
                }
                // Only this row is redrawn. With no item animator it changes without any
                // animation.
                userCollectionAdapter.notifyItemChanged(position);
            }

            // Frees the flag and shows the server message as a toast. The like state in the row
            // does not change.
            @Override
            public void onError(String mes) {
                super.onError(mes);
                favorWaring = false;
                ToastUtils.getInstance().toast(mes);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                favorWaring = false;
            }

            // Sends the same like request again. favorWaring stays true through the retry, so taps
            // stay blocked until it ends.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                doFavor(position);
            }
        });
    }

    /**
     * Works on the result codes from the detail screens opened above and on the saved
     * clickPosition and clickView. Each block below is checked on its own, so one result can do
     * more than one of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The size check skips the update if the list has shrunk since the click. For example, a
        // visitation of 12 is shown as 13 and stored as 13, so a later rebind shows the same
        // number.
        if (requestCode == REQUEST_CODE_INFO && clickView != null && clickPosition < showDataInfo.size()) {
            int visitation = showDataInfo.get(clickPosition).getVisitation();
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            tvReadCount.setText(String.valueOf(visitation + 1));
            showDataInfo.get(clickPosition).setVisitation(visitation + 1);
        } else if (requestCode == REQUEST_CODE_ACTIVITY && clickView != null && clickPosition < showDataActivity.size()) {
            // Same as above for activities, using the item's browse count.
            int browse = showDataActivity.get(clickPosition).getBrowse();
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            tvReadCount.setText(String.valueOf(browse + 1));
            showDataActivity.get(clickPosition).setBrowse(browse + 1);
        }
        //结果码1033：重新加载当前类型的列表
        if (resultCode == 1033) {
            // Reloads only the list that matches type. It first resets page to 1, then empties the
            // list and redraws it before fetching page 1 again.
            if ("posts".equals(type)) {
                page = 1;
                showDataNote.clear();
                userCollectionAdapter.notifyDataSetChanged();
                initNoteData();
            } else if ("news".equals(type)) {
                page = 1;
                showDataInfo.clear();
                mainNewsAdapter.notifyDataSetChanged();
                initInfoData();
            } else if ("activity".equals(type)) {
                page = 1;
                showDataActivity.clear();
                userActivityListAdapter.notifyDataSetChanged();
                initAtyData();
            }
        }
        //结果码1001：工友圈列表移除点击的条目
        if (resultCode == WorkSpacePostDetailsActivity.RESULT_DELETED) {
            // clickPosition here is the one saved by the posts item click that opened the details
            // screen for a result. The whole list is redrawn after the removal.
            if ("posts".equals(type)) {
                showDataNote.remove(clickPosition);
                userCollectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Supplies the layout that holds the recyclerView, smartRefresh and classicsFooter bound
     * above.
     */
    @Override
    public int initLayout() {
        return R.layout.fragment_user_collection;
    }
}
