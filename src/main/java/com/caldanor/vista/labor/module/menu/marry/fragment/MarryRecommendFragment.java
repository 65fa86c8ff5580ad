/*
 * Shows a paged list of recommended people in two views that can be swapped: a snapping vertical
 * card pager and a plain list. Both are built from the same dataAll list and the same Glide
 * request manager. Pages come from the list endpoint. initData replaces the data and loadMore
 * appends to it; both are driven by the SmartRefreshLayout gestures, retries and a refresh
 * broadcast. Tapping a card or row flips the view out and opens MarryPersonDetailsActivity for a
 * result; onActivityResult flips it back and copies the returned like and shield flags into the
 * clicked entry. The like, unlike, shield and unshield actions post to the server and change
 * dataAll only after a reply with the expected code.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.ShadowViewCard;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageConversationListActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPersonDetailsActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryRecommendAdapter;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryRecommendListAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryFavorBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryPeopleListBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryShieldBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setShowType decides which of the two views is visible.
 */
public class MarryRecommendFragment extends BaseFragment {

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView_card)
    RecyclerView recyclerViewCard;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R.id.iv_love_anim)
    ImageView ivLoveAnim;

    /**
     * The card container found from the tapped avatar. It is kept so that onActivityResult with
     * request code 999 can rotate the same view back, and it stays null until the first avatar
     * tap.
     */
    private ShadowViewCard viewClick;
    /**
     * Always set to recyclerViewList before use: the whole list, not a single row, is what flips
     * for request code 998.
     */
    private RecyclerView viewClickList;

    /**
     * Index into dataAll of the last entry opened in the details screen. It is set just before
     * launch and read in onActivityResult to apply the returned flags.
     */
    private int clickPosition;
    /**
     * The last parsed list response, overwritten by each reply to initData and loadMore.
     */
    private MarryPeopleListBean marryPeopleListBean;
    /**
     * Backing data for both adapters. initData clears and refills it, loadMore appends to it,
     * doShield removes an entry, and the flag updates write into its elements.
     */
    private List<MarryPeopleListBean.DataBean.ListBean> dataAll = new ArrayList<>();

    /**
     * One-based page number to request next. onLoadMore increments it before loadMore, and every
     * path into initData sets it to 1 first.
     */
    private int page = 1;
    /**
     * Page size, sent as "limit" with each list request.
     */
    private final int limit = 10;

    private MarryRecommendAdapter marryRecommendAdapter;
    private MarryRecommendListAdapter marryRecommendListAdapter;

    /**
     * Makes a fling on the vertical card list stop on exactly one card.
     */
    private PagerSnapHelper snapHelper;

    /**
     * Created with Glide.with(this), so image loads follow this fragment's lifecycle; shared by
     * both adapters.
     */
    private RequestManager glide;

    /**
     * Local database rows read in getInformationDB. The tv_talk handler searches them for the ids
     * passed to the conversation screen, and either list may be null.
     */
    private List<InformationBean> informationBeans;
    private List<InformationChildBean> informationChildBeans;

    /**
     * Created in registerBroadCast and unregistered in onDestroy.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public int initLayout() {
        return R.layout.fragment_marry_recommend;
    }

    @Override
    public void initView() {
        // Registered first, so a refresh broadcast can reach the fragment as soon as the view is
        // set up.
        registerBroadCast();
        Utils.hideSmartFreshFooter(classicsFooter);
        // Starts a refresh from code; the first page is then loaded through onRefresh of the
        // listener attached at the end of this method.
        smartRefresh.autoRefresh();

        glide = Glide.with(this);

        // Loads the local message records once, before any tv_talk tap can read them.
        getInformationDB();

        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener, so any existing one is cleared first.
        recyclerViewCard.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerViewCard);
        recyclerViewCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Both adapters receive dataAll, so later changes to it appear in either view once the
        // matching adapter is notified.
        marryRecommendAdapter = new MarryRecommendAdapter(R.layout.adapter_marry_recommend, dataAll, glide);
        recyclerViewCard.setAdapter(marryRecommendAdapter);

        // The list view uses the same vertical layout but no snap helper, so it scrolls freely.
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        marryRecommendListAdapter = new MarryRecommendListAdapter(R.layout.adapter_marry_recommend_list, dataAll, glide);
        recyclerViewList.setAdapter(marryRecommendListAdapter);

        // A row tap flips the entire list out around the Y axis while fading it, then opens the
        // details for that row with request code 998.
        marryRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                viewClickList = recyclerViewList;
                // A large camera distance keeps the 3D rotationY from looking stretched near 90
                // degrees; every flip in this class uses the same value.
                viewClickList.setCameraDistance(16000);
                // At 90 degrees the view is edge-on, and alpha falls to 0 at the same time, so the
                // view disappears over the 300 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewClickList, "rotationY", 0F, 90F);
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(viewClickList, "alpha", 1F, 0F);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimator, objectAnimatorAlpha);
                animatorSet.setDuration(300);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The details screen starts only after the flip-out ends, so the position
                        // is stored here rather than at tap time.
                        clickPosition = position;
                        Intent intent = new Intent(getContext(), MarryPersonDetailsActivity.class);
                        intent.putExtra("lvCode", dataAll.get(position).getLvCode());
                        intent.putExtra("userCode", dataAll.get(position).getUserCode());
                        intent.putExtra("userName", dataAll.get(position).getNickname());
                        // Request code 998 tells onActivityResult to rotate the list back. The
                        // extras carry the entry's lvCode, userCode and nickname.
                        startActivityForResult(intent, 998);
                        // Zero enter and exit animations leave the flip as the only visible
                        // transition.
                        getActivity().overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
        // Handles clicks on views inside a card. The avatar opens the details screen, tv_talk
        // opens a conversation, and the two icons toggle shield or like according to the entry's
        // current flag.
        marryRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_header:
                        // The shadowView is looked up from the tapped view's root view and saved
                        // in viewClick, so that same view is rotated back in onActivityResult.
                        viewClick = view.getRootView().findViewById(R.id.shadowView);
                        viewClick.setCameraDistance(16000);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewClick, "rotationY", 0F, 90F);
                        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(viewClick, "alpha", 1F, 0F);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(objectAnimator, objectAnimatorAlpha);
                        animatorSet.setDuration(300);
                        animatorSet.start();
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                clickPosition = position;
                                Intent intent = new Intent(getContext(), MarryPersonDetailsActivity.class);
                                intent.putExtra("lvCode", dataAll.get(position).getLvCode());
                                intent.putExtra("userCode", dataAll.get(position).getUserCode());
                                intent.putExtra("userName", dataAll.get(position).getNickname());
                                // Request code 999 marks a launch from a card; onActivityResult
                                // flips back only when viewClick is non-null.
                                startActivityForResult(intent, 999);
                                getActivity().overridePendingTransition(0, 0);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        break;
                    case R.id.tv_talk:
                        // Parameters for MessageConversationListActivity. userAvatar is always
                        // sent empty and msgRealm is fixed to "marry".
                        Map<String, Object> map = new HashMap<>();
                        map.put("userCode", dataAll.get(position).getUserCode());
                        map.put("userName", dataAll.get(position).getNickname());
                        map.put("userAvatar", "");
                        map.put("msgRealm", "marry");
                        // informationId comes from the first local child record whose sender code
                        // equals this entry's userCode. When the list is null it is set to an
                        // empty string; when the list exists but nothing matches, the key is not
                        // put at all.
                        if (informationChildBeans != null) {
                            for (int i = 0; i < informationChildBeans.size(); i++) {
                                // equals is called on the entry's userCode, so that value must be
                                // non-null here.
                                if (dataAll.get(position).getUserCode().equals(informationChildBeans.get(i).getSendUserCode())) {
                                    map.put("informationId", informationChildBeans.get(i).getInformationId());
                                    break;
                                }
                            }
                        } else {
                            map.put("informationId", "");
                        }
                        // informationMainId comes from the first local record whose type is
                        // "marry". It has the same difference between a null list (empty string)
                        // and no match (key absent).
                        if (informationBeans != null) {
                            for (int i = 0; i < informationBeans.size(); i++) {
                                if ("marry".equals(informationBeans.get(i).getInformationType())) {
                                    map.put("informationMainId", informationBeans.get(i).getInformationId());
                                    break;
                                }
                            }
                        } else {
                            map.put("informationMainId", "");
                        }
                        startAty(MessageConversationListActivity.class, map);
                        break;
                    case R.id.iv_marry_shield:
                        // An isHate of 0 means the entry is not shielded, so the tap shields it;
                        // any other value unshields it.
                        if (dataAll.get(position).getIsHate() == 0) {
                            //未屏蔽
                            doShield(position);
                        } else {
                            cancelShield(position);
                        }
                        break;
                    case R.id.iv_marry_love:
                        // An isLove of 0 means the entry is not liked, so the tap likes it; any
                        // other value unlikes it.
                        if (dataAll.get(position).getIsLove() == 0) {
                            //未关注
                            doFavor(position);
                        } else {
                            cancelFavor(position);
                        }
                        break;
                }
            }
        });

        // Load more advances page before fetching the next page; refresh sets page back to 1 and
        // reloads from the start.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
    }

    /**
     * Reads both local tables, called once from initView. The child query is limited to type
     * "marry"; the main list is read whole and filtered by type where it is used.
     */
    private void getInformationDB() {
        informationChildBeans = DBInformationChildUtils.queryInformationChildListForType(getContext(), "marry");
        informationBeans = DBInformationUtils.queryInformationList(getContext());
    }

    /**
     * Loads the current page and replaces dataAll with it. Every caller sets page to 1 before
     * calling, so this is always a restart from the first page.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);

        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Clears any empty, error or network page left from an earlier attempt before the
                // reply is judged.
                hidePageLayout();
                marryPeopleListBean = GsonHelper.getInstance().convert(result, MarryPeopleListBean.class);
                if (marryPeopleListBean != null) {
                    if ("P00000".equals(marryPeopleListBean.getCode())) {
                        // An empty list leaves dataAll untouched and shows the page layout, just
                        // like a reply that cannot be parsed or has another code.
                        if (marryPeopleListBean.getData() != null && !marryPeopleListBean.getData().getList().isEmpty()) {
                            // Replaced rather than appended, because this request always stands
                            // for page 1.
                            dataAll.clear();
                            dataAll.addAll(marryPeopleListBean.getData().getList());
                            // Setting the adapters again rebinds both views to the refreshed data
                            // instead of only notifying them.
                            recyclerViewCard.setAdapter(marryRecommendAdapter);
                            recyclerViewList.setAdapter(marryRecommendListAdapter);

                            // pages equal to pageNum means this was the last page. With pages 1
                            // and pageNum 1, load more is switched off; otherwise it is switched
                            // back on and any no-more-data state left by loadMore is cleared.
                            if (marryPeopleListBean.getData().getPages() == marryPeopleListBean.getData().getPageNum()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout();
                        }
                    } else {
                        showPageLayout();
                    }
                } else {
                    showPageLayout();
                }
                // Reached after every success branch, including empty and wrong-code replies, so
                // the refresh spinner always stops.
                smartRefresh.finishRefresh();
            }

            // A server error reply keeps the current dataAll and shows the interface error page.
            @Override
            public void onError(String result) {
                super.onError(result);
                smartRefresh.finishRefresh();
                showInterfaceErrorPageLayout();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the network page restarts from page 1.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Reissues the first-page request.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Fetches the current page and appends it to dataAll. Each branch of the success callback
     * closes the load-more footer.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/list", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                marryPeopleListBean = GsonHelper.getInstance().convert(result, MarryPeopleListBean.class);
                if (marryPeopleListBean != null) {
                    if ("P00000".equals(marryPeopleListBean.getCode())) {
                        if (marryPeopleListBean.getData() != null && !marryPeopleListBean.getData().getList().isEmpty()) {
                            // Appended, and both adapters are notified, so whichever view is
                            // showing picks up the new rows.
                            dataAll.addAll(marryPeopleListBean.getData().getList());
                            marryRecommendAdapter.notifyDataSetChanged();
                            marryRecommendListAdapter.notifyDataSetChanged();

                            // Example: with pages 4, the reply with pageNum 4 ends with the footer
                            // in its no-more-data state, while pageNum 2 or 3 only finishes
                            // loading.
                            if (marryPeopleListBean.getData().getPages() == marryPeopleListBean.getData().getPageNum()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty list, another code, or a reply that cannot be parsed all
                            // stop loading and disable load more until initData switches it back
                            // on.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    } else {
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again. A failed request for page 3 leaves page at 2, and the next pull requests
                // 3.
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishLoadMore();
                // The retry offered on the network page restarts from page 1 through initData
                // rather than repeating this page.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Restarts from page 1, so rows already appended are replaced by the first page.
                page = 1;
                initData();
            }
        });
    }

    //关注
    private void doFavor(final int position) {
        Map<String, Object> map = new HashMap<>();
        // The like request is keyed by the entry's id, while cancelFavor sends its lvCode.
        map.put("id", dataAll.get(position).getId());
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/marriage-api/base/toLove", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFavorBean marryFavorBean = GsonHelper.getInstance().convert(result, MarryFavorBean.class);
                if (marryFavorBean != null && "P00000".equals(marryFavorBean.getCode())) {
                    // The flag becomes 1 only after the server confirms.
                    dataAll.get(position).setIsLove(1);
                    marryRecommendAdapter.notifyDataSetChanged();

                    // Visibility and alpha are reset because the previous run ended with alpha 0
                    // and GONE.
                    ivLoveAnim.setVisibility(View.VISIBLE);
                    ivLoveAnim.setAlpha(1);
                    ivLoveAnim.setCameraDistance(16000);
                    // Pivot X is half of dip2px(48) and pivot Y is dip2px(42), so the heart grows
                    // from that point. If dip2px returned 96 for 48 and 84 for 42, the pivot would
                    // be (48, 84).
                    ivLoveAnim.setPivotX(ScreenUtils.dip2px(getContext(), 48) / 2);
                    ivLoveAnim.setPivotY(ScreenUtils.dip2px(getContext(), 42));

                    // Grows from half size to full over 500 ms; the end listener then starts a
                    // separate 500 ms fade, so the heart is visible for about one second in total.
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ivLoveAnim, "scaleX", 0.5F, 1F);
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ivLoveAnim, "scaleY", 0.5F, 1F);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(ivLoveAnim, "alpha", 1F, 0F);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(objectAnimatorAlpha);
                            animatorSet.setDuration(500);
                            animatorSet.start();
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Hidden at the end; the next like makes it visible again.
                                    ivLoveAnim.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                } else if (marryFavorBean != null) {
                    // A parsed reply with another code shows the server's message, while a reply
                    // that cannot be parsed shows the fixed toast.
                    ToastUtils.getInstance().toast(marryFavorBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends the same like again for the same position.
                doFavor(position);
            }
        });
    }

    //取消关注
    private void cancelFavor(final int position) {
        Map<String, Object> map = new HashMap<>();
        // Unlike is keyed by lvCode rather than id.
        map.put("lvCode", dataAll.get(position).getLvCode());
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/marriage-api/base/toUnLove", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryFavorBean marryFavorBean = GsonHelper.getInstance().convert(result, MarryFavorBean.class);
                if (marryFavorBean != null && "P00000".equals(marryFavorBean.getCode())) {
                    // Only the flag changes; the entry stays in dataAll.
                    dataAll.get(position).setIsLove(0);
                    marryRecommendAdapter.notifyDataSetChanged();
                    ToastUtils.getInstance().toast("操作成功");
                } else if (marryFavorBean != null) {
                    ToastUtils.getInstance().toast(marryFavorBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends the same unlike again for the same position.
                cancelFavor(position);
            }
        });
    }

    //屏蔽
    private void doShield(final int position) {
        Map<String, Object> map = new HashMap<>();
        // Shield is keyed by id, like doFavor.
        map.put("id", dataAll.get(position).getId());
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/marriage-api/base/toHate", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                // hidePageLayout runs before the reply is parsed, and again below when entries
                // remain.
                hidePageLayout();
                super.onSuccess(result);
                MarryShieldBean marryShieldBean = GsonHelper.getInstance().convert(result, MarryShieldBean.class);
                if (marryShieldBean != null && "P00000".equals(marryShieldBean.getCode())) {
                    // The shielded entry is removed, so every later index shifts down by one.
                    // After removing index 2 of 5, the entry that was at index 3 is now at index
                    // 2.
                    dataAll.remove(position);
                    marryRecommendAdapter.notifyDataSetChanged();
                    ToastUtils.getInstance().toast("操作成功");
                    // Removing the last remaining entry shows the page layout.
                    if (dataAll.isEmpty()) {
                        showPageLayout();
                    } else {
                        hidePageLayout();
                    }
                } else if (marryShieldBean != null) {
                    ToastUtils.getInstance().toast(marryShieldBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends the same shield request again for the same position.
                doShield(position);
            }
        });
    }

    //取消屏蔽
    private void cancelShield(final int position) {
        Map<String, Object> map = new HashMap<>();
        // Unshield is keyed by lvCode.
        map.put("lvCode", dataAll.get(position).getLvCode());
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/marriage-api/base/toUnHate", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryShieldBean marryShieldBean = GsonHelper.getInstance().convert(result, MarryShieldBean.class);
                if (marryShieldBean != null && "P00000".equals(marryShieldBean.getCode())) {
                    // Sets isHate back to 0 and keeps the entry, unlike doShield, which removes
                    // it.
                    dataAll.get(position).setIsHate(0);
                    marryRecommendAdapter.notifyDataSetChanged();
                    ToastUtils.getInstance().toast("操作成功");
                } else if (marryShieldBean != null) {
                    ToastUtils.getInstance().toast(marryShieldBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends the same unshield request again for the same position.
                cancelShield(position);
            }
        });
    }

    /**
     * true shows the card pager and hides the list; false does the reverse.
     */
    public void setShowType(boolean type) {
        if (type) {
            recyclerViewCard.setVisibility(View.VISIBLE);
            recyclerViewList.setVisibility(View.GONE);
        } else {
            // shield, like and the profile's result change dataAll while only the card adapter is told
            marryRecommendListAdapter.notifyDataSetChanged();
            recyclerViewList.setVisibility(View.VISIBLE);
            recyclerViewCard.setVisibility(View.GONE);
        }
    }

    /**
     * The flip back plays on every return with request code 998 or 999, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // flip the clicked card (999) or list (998) back into view
        if (requestCode == 999 && viewClick != null) {
            viewClick.setCameraDistance(16000);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewClick, "rotationY", 90, 0);
            ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(viewClick, "alpha", 0F, 1F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, objectAnimatorAlpha);
            animatorSet.setDuration(300);
            animatorSet.start();
        } else if (requestCode == 998) {
            viewClickList = recyclerViewList;
            viewClickList.setCameraDistance(16000);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewClickList, "rotationY", 90, 0);
            ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(viewClickList, "alpha", 0F, 1F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, objectAnimatorAlpha);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
        // Result code 1001 with data writes both flags into the entry at clickPosition. A missing
        // extra counts as 0, so a reply carrying only isLove also sets isHate to 0.
        if (resultCode == 1001 && data != null) {
            int isHate = data.getIntExtra("isHate", 0);
            int isLove = data.getIntExtra("isLove", 0);
            dataAll.get(clickPosition).setIsHate(isHate);
            dataAll.get(clickPosition).setIsLove(isLove);
            marryRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so onReceive can reset page and call initData on this fragment directly.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action added in registerBroadCast triggers a reload, and the reload starts
            // from page 1.
            if ("refreshMarryRecommend".equals(intent.getAction())) {
                page = 1;
                initData();
            }
        }
    }

    /**
     * The receiver is registered on the host activity, so onDestroy must unregister it through the
     * activity too. Without an activity, nothing is registered.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMarryRecommend");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same activity check as registerBroadCast, and also requires a created receiver,
        // before unregistering.
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

}
