/*
 * Drives a psychology help tab with three parts: a banner image at the top, a five-column grid of
 * module entries, and a paged list of knowledge articles under a pull-to-refresh layout. initView
 * connects both adapters to lists that later callbacks refill in place, starts the banner request,
 * and fills the grid either from module JSON cached in shared preferences or from the network.
 * lazyLoadData runs the first list and module load once, and pull-to-refresh repeats the same
 * steps, while load-more fetches the next page and appends it. Clicks on modules and articles open
 * activities with parameter maps, and an article opened for result gets its read count raised by
 * one when control returns.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.LazyLoadFragment;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.fragment.MainHelpFragment;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.help.adapter.HelpPsyModuleAdapter;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyPeopleSeeActivity;
import com.caldanor.vista.labor.module.menu.psychology.adapter.PsyLawInformationAdapter;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsychologyBannerBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.message.activity.MessageQuestionListActivity;
import com.caldanor.vista.labor.module.newpsy.activity.CommitPsyActivity;
import com.caldanor.vista.labor.module.newpsy.activity.OnLineTestActivity;
import com.caldanor.vista.labor.module.video.activity.JobVideoActivity;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpPsyFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ivWorkTopPic)
    ImageView ivWorkTopPic;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;


    /**
     * Glide request manager tied to this fragment and handed to both adapters, so image loads for
     * the grid and the list follow the fragment's lifecycle.
     */
    private RequestManager glide;
    private PsyLawInformationAdapter psyLawInformationAdapter;
    /**
     * Last parsed article response. Both initData and LoadMore overwrite it, so it only reflects
     * the most recent page fetched.
     */
    private PsyLawInformationBean psyLawInformationBean;

    private HelpPsyModuleAdapter helpPsyModuleAdapter;
    /**
     * 1-based page of the article list. Load-more increments it before requesting, refresh and
     * lazy load reset it to 1, and a network failure during load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Page size sent as the limit parameter by both the first-page and the next-page request.
     */
    private final int limitList = 10;
    /**
     * Module entries behind the grid adapter. They are refilled with clear and addAll rather than
     * reassigned, so the list object given to the adapter in initView stays the same.
     */
    private List<MainFragmentBean.DataBean.PsychologyModBean> psyModList =new ArrayList<>();

    /**
     * Articles behind the list adapter. A first-page load replaces them, load-more appends to
     * them, and the click and result handlers index into them by position.
     */
    private List<PsyLawInformationBean.DataBean.ListBean> showData = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_help_psy;
    }

    /**
     * Set after the first lazy load or any pull-to-refresh, so lazyLoadData does not reload when
     * the fragment becomes visible again later.
     */
    private boolean loadFinish = false;
    /**
     * One-shot guards for token errors. The banner guard is reset before the banner request in
     * initView, and the list guard is cleared on any successful list response.
     */
    private boolean bannerTokenRetried = false;
    private boolean listTokenRetried = false;

    @Override
    public void initView() {
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        // Records a visit with a request whose callbacks only defer to the base listener.
        addVisit();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The module grid shows five entries per row.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        helpPsyModuleAdapter = new HelpPsyModuleAdapter(R.layout.adapter_help_module, psyModList, glide);
        recyclerViewMenu.setAdapter(helpPsyModuleAdapter);
        psyLawInformationAdapter = new PsyLawInformationAdapter(getContext(), showData, glide);
        recyclerView.setAdapter(psyLawInformationAdapter);

        // Reset before the request so a token error during this banner load can trigger at most
        // one more banner request.
        bannerTokenRetried = false;
        initBannerData();

        // With mustRefresh set, an empty string makes initModuleData fetch from the network.
        // Otherwise the cached module JSON is passed, and when nothing is cached the default empty
        // string also leads to a network fetch.
        if (getArguments() != null) {
            if (getArguments().getBoolean("mustRefresh", false)) {
                initModuleData("");
            } else {
                Object dataSP = SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                initModuleData((String) dataSP);
            }
        } else {
            Object dataSP = SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
            initModuleData((String) dataSP);
        }

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first so LoadMore asks for the next page; LoadMore's network-error
                // path undoes this.
                pageNum++;
                LoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1, reloads the article list, forces a network
                // module fetch and asks the parent fragment to refresh its modules as well.
                pageNum = 1;
                initData();

                initModuleData("");
                //通知父Fragment更新模块
                MainHelpFragment fragment = (MainHelpFragment) getParentFragment();
                if (fragment != null) {
                    fragment.refreshModule();
                }
                // Marks the initial load done so a later lazyLoadData call does not repeat it.
                loadFinish = true;
            }
        });

        psyLawInformationAdapter.setOnItemClickListener(new PsyLawInformationAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The article url decides the path. An empty url only shows a toast; any other url
                // opens in WebLinkActivity with share and collect enabled and the type
                // information.
                String url = showData.get(position).getUrl();
                if (!TextUtil.isEmpty(url)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", url);
                    map.put("titleName", getString(R.string.information_details));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", String.valueOf(showData.get(position).getId()));
                    map.put("itemTitle", showData.get(position).getTitle());
                    map.put("type", "information");
                    // Only the first cover picture is passed as the share image, and only when the
                    // cover list has at least one entry.
                    if (showData.get(position).getCoverPictures() != null) {
                        List<String> coverPictures = showData.get(position).getCoverPictures();
                        if (coverPictures != null && !coverPictures.isEmpty()) {
                            map.put("sharePicUrl", coverPictures.get(0));
                        }
                    }
                    // Started for result with REQUEST_CODE so onActivityResult can raise this
                    // item's read count when the web page closes.
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                    // Stores the article id as visited in the local database and applies
                    // Utils.setVisited to the row's three type labels, so the row changes without
                    // waiting for a rebind.
                    DBVisitUtils.insertVisited(showData.get(position).getId());

                    TextView tvType1 = view.findViewById(R.id.tv_type_1_info);
                    TextView tvType2 = view.findViewById(R.id.tv_type_2_info);
                    TextView tvType3 = view.findViewById(R.id.tv_type_3_info);
                    Utils.setVisited(getContext(), tvType1);
                    Utils.setVisited(getContext(), tvType2);
                    Utils.setVisited(getContext(), tvType3);

                    // Kept for onActivityResult, which reads the clicked row's view and index
                    // after the web page returns.
                    readCountView = view;
                    clickPosition = position;
                } else {
                    ToastUtils.getInstance().toast("请检查URL");
                }
            }
        });

        helpPsyModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Modules of type "2" are web links opened in WebLinkActivity with share and
                // collect disabled. Every other type is routed by its app code, and codes not
                // listed in the switch do nothing.
                if (TextUtil.isEqual(psyModList.get(position).getType(), "2")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", TextUtil.isEmptyConvert(psyModList.get(position).getAppLink()));
                    map.put("titleName", TextUtil.isEmptyConvert(psyModList.get(position).getAppName()));
                    map.put("hasShare", false);
                    map.put("hasCollect", false);

                    MainFragmentBean.DataBean.PsychologyModBean bean = psyModList.get(position);
                    // needTitle 0 hides the web page's title bar and any other value shows it.
                    // translucentBar follows the same 0 / non-zero rule for hasTranslucentBar.
                    if (bean.getNeedTitle() == 0) {
                        map.put("hasTitle", false);
                    } else {
                        map.put("hasTitle", true);
                    }

                    if (bean.getTranslucentBar() == 0) {
                        map.put("hasTranslucentBar", false);
                    } else {
                        map.put("hasTranslucentBar", true);
                    }

                    // These two app codes always hide the title bar, overriding whatever needTitle
                    // set above.
                    if ("zaixianyuye".equals(bean.getAppCode()) || "zaixianzixun_psy".equals(bean.getAppCode())) {
                        map.put("hasTitle", false);
                    }

                    startAty(WebLinkActivity.class, map);
                } else {
                    // The knowledge base, case-and-law and expert-answer modules open without a
                    // login check and pass tag, title and type psy. The knowledge base and expert
                    // answers both send tag knowledge but open different activities.
                    switch (psyModList.get(position).getAppCode()) {
                        //心理知识库跳转
                        case "xinlizhishi":
                            Map<String, Object> map = new HashMap<>();
                            map.put("tag", "knowledge");
                            map.put("title", TextUtil.isEmptyConvert(psyModList.get(position).getAppName()));
                            map.put("type", "psy");
                            startAty(PsyLawInformationActivity.class, map);
                            break;
                        //案例与法
                        case "anliyufa":
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("tag", "example");
                            map1.put("title", TextUtil.isEmptyConvert(psyModList.get(position).getAppName()));
                            map1.put("type", "psy");
                            startAty(PsyLawInformationActivity.class, map1);
                            break;
                        //专家问答
                        case "psychology_ask":
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("tag", "knowledge");
                            map2.put("title", TextUtil.isEmptyConvert(psyModList.get(position).getAppName()));
                            map2.put("type", "psy");
                            startAty(PsyPeopleSeeActivity.class, map2);
                            break;
                        //心理问答
                        case "xinliwenda":
                            // The question list and the health lecture modules need a logged-in
                            // user; a guest is sent to the login screen instead.
                            if (UserInfoManager.getLoginState(getContext())) {
                                Map<String, Object> map3 = new HashMap<>();
                                map3.put("code", "xinliwenda");
                                startAty(MessageQuestionListActivity.class, map3);
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;
                        //健康讲堂
                        case "jiankangjiangtang":
                            if (UserInfoManager.getLoginState(getContext())) {
                                Map<String, Object> map4 = new HashMap<>();
                                map4.put("titleName", psyModList.get(position).getAppName());
                                map4.put("code", "psychology");
                                startAty(JobVideoActivity.class, map4);
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;
                        //在线测试
                        case "zaixianjiance":
                            startAty(OnLineTestActivity.class);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Requests the banner shown above the module grid, then shows, hides or leaves the image as it
     * is, depending on the response.
     */
    private void initBannerData() {
        HttpHeaders headers = new HttpHeaders();
        // Guests send the visit token as Authorization, and logged-in users send their user token.
        if (!UserInfoManager.getLoginState(getContext())) {
            headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
        } else {
            headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        }
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        HashMap<String, Object> map = new HashMap<>();

        OkGoUtils.getInstance().UserGet("https://union.example/api-gateway/ment-api/api/banner/get", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                PsychologyBannerBean bean = GsonUtils.json2Bean(s, PsychologyBannerBean.class);
                // A null parse leaves the image as it was, while a non-success code or missing
                // data hides it.
                if (bean != null) {
                    if (!StatusCodeUtils.isSuccess(bean.getCode())) {
                        ivWorkTopPic.setVisibility(View.GONE);
                    } else {
                        PsychologyBannerBean.DataBean data = bean.getData();

                        if (data != null) {
                            String imgUrl = data.getImgUrl();
                            GlideUtils.loadRoundeCornersImg(getContext(), imgUrl, ivWorkTopPic, 5);
                            ivWorkTopPic.setVisibility(View.VISIBLE);

                            // The click listener captures this response's data, so a later
                            // successful banner load replaces both the picture and the link it
                            // opens.
                            ivWorkTopPic.setOnClickListener(view -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("link", data.getJump());
                                map.put("titleName", data.getName());
                                map.put("hasShare", false);
                                map.put("hasTitle", true);
                                map.put("hasCollect", false);
                                startAty(WebLinkActivity.class, map);
                            });
                        } else {
                            ivWorkTopPic.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // An error response hides the banner. A network error leaves its visibility
                // unchanged.
                ivWorkTopPic.setVisibility(View.GONE);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error triggers one more banner request per load; a repeated token error
                // is not retried.
                if (!bannerTokenRetried) {
                    bannerTokenRetried = true;
                    initBannerData();
                }
            }
        });
    }


    /**
     * A non-empty s is parsed as module JSON, and only code P00000 with a non-empty psychology_mod
     * list replaces the grid. This cached path ends the refresh itself; an empty s goes to
     * getModuleData, whose callbacks end it.
     */
    private void initModuleData(String s) {
        if (!TextUtil.isEmpty(s)) {
            MainFragmentBean bean = GsonHelper.getInstance().convert(s, MainFragmentBean.class);
            if (bean != null) {
                if ("P00000".equals(bean.getCode())) {

                    MainFragmentBean.DataBean data = bean.getData();

                    // A missing or empty module list keeps the current grid rather than clearing
                    // it.
                    if (data.getPsychology_mod() != null && !data.getPsychology_mod().isEmpty()) {
                        psyModList.clear();
                        psyModList.addAll(data.getPsychology_mod());
                        helpPsyModuleAdapter.notifyDataSetChanged();
                    }
                }
            }
            smartRefresh.finishRefresh();
        } else {
            getModuleData();
        }
    }

    /**
     * Fetches module settings through OperateUtils and ends any running refresh on success, on
     * error and on network error.
     */
    private void getModuleData() {
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MainFragmentBean bean = GsonHelper.getInstance().convert(s, MainFragmentBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        // The whole response is cached as module history only when it carries a
                        // non-empty sign, which is stored next to it. initView and the S10021
                        // branch read this cache back.
                        String sign = bean.getSign();
                        if (!TextUtil.isEmpty(sign)) {
                            SPUtils.put(getContext(), "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                            SPUtils.put(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", s);
                        }
                        MainFragmentBean.DataBean data = bean.getData();

                        if (data.getPsychology_mod() != null && !data.getPsychology_mod().isEmpty()) {
                            psyModList.clear();
                            psyModList.addAll(data.getPsychology_mod());
                            helpPsyModuleAdapter.notifyDataSetChanged();
                        }

                    } else if ("S10021".equals(bean.getCode())) {
                        // On code S10021 the grid is rebuilt from the cached history instead of
                        // this response, when that cache parses to a bean with a non-empty module
                        // list.
                        Object dataSP = SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        MainFragmentBean beanOld = GsonHelper.getInstance().convert((String) dataSP, MainFragmentBean.class);
                        if (beanOld != null) {
                            MainFragmentBean.DataBean data = beanOld.getData();
                            if (data.getPsychology_mod() != null && !data.getPsychology_mod().isEmpty()) {
                                psyModList.clear();
                                psyModList.addAll(data.getPsychology_mod());
                                helpPsyModuleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Only ll_ask has a branch. A logged-in user opens CommitPsyActivity with tag 0, title 编辑 and
     * an empty memberCode, and a guest is sent to login.
     */
    @OnClick({R.id.ll_search, R.id.ll_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ask:
                if (UserInfoManager.getLoginState(getContext())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("tag", 0);
                    map.put("title", "编辑");
                    map.put("memberCode", "");
                    startAty(CommitPsyActivity.class, map);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * clickPosition and readCountView are set by the article click handler. REQUEST_CODE tags that
     * launch so its result can be recognised here.
     */
    private int clickPosition;
    private View readCountView;
    private int REQUEST_CODE = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Any result for REQUEST_CODE counts as one read. The count is taken from the stored
            // item, raised by one, written into the row's tv_read_count and saved back to the
            // item. For example, visitation 7 shows 8 and the item then holds 8, so a later rebind
            // also shows 8.
            int visitation = showData.get(clickPosition).getVisitation();
            if (readCountView != null) {
                TextView view = readCountView.findViewById(R.id.tv_read_count);
                visitation++;
                view.setText(String.valueOf(visitation));

                showData.get(clickPosition).setVisitation(visitation);

                // Result code 1003 also rebinds the row through the adapter. Other result codes
                // rely only on the direct text update above.
                if (resultCode == 1003) {
                    psyLawInformationAdapter.notifyItemChanged(clickPosition);
                }
            }
        }
    }

    @Override
    public void lazyLoadData() {
        // Runs the refresh steps once per fragment instance until loadFinish is set: the page-1
        // list, a network module fetch, and a module refresh in the parent.
        if (!loadFinish) {
            pageNum = 1;
            initData();

            initModuleData("");
            //通知父Fragment更新模块
            MainHelpFragment fragment = (MainHelpFragment) getParentFragment();
            if (fragment != null) {
                fragment.refreshModule();
            }

            loadFinish = true;
        }
    }

    /**
     * Loads page pageNum and replaces showData instead of appending, which is why callers set
     * pageNum to 1 first. Load-more is switched on or off here from the paging fields in the
     * response.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limitList);
        map.put("page", pageNum);
        map.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));

        OkGoUtils.getInstance().Get("https://union.example/law-api/api/mentalityConsultant/knowledge", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                listTokenRetried = false;
                hidePageLayout();
                psyLawInformationBean = GsonHelper.getInstance().convert(s, PsyLawInformationBean.class);
                // Success needs a parsed bean, code P00000 and a non-empty list. Anything else
                // disables load-more and shows the 暂无资讯 empty page, and the refresh ends on both
                // paths.
                if (psyLawInformationBean != null && "P00000".equals(psyLawInformationBean.getCode()) && psyLawInformationBean.getData().getList() != null && !psyLawInformationBean.getData().getList().isEmpty()) {
                    showData.clear();
                    showData.addAll(psyLawInformationBean.getData().getList());
                    psyLawInformationAdapter.notifyDataSetChanged();
                    // Load-more stays enabled only while currPage differs from totalPage. For
                    // example, totalPage 3 with currPage 1 enables it and clears the no-more-data
                    // flag, while totalPage 1 with currPage 1 disables it.
                    if (psyLawInformationBean.getData().getTotalPage() == psyLawInformationBean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                    showPageLayout(R.drawable.icon_error_loading, "暂无资讯");
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // An error response shows the interface error page and disables load-more, so a
                // failed first page is not followed by page 2. A network error also disables
                // load-more but shows no error page.
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the first-page load with the same pageNum once; a second
                // token error in a row ends it as an error does.
                if (!listTokenRetried) {
                    listTokenRetried = true;
                    initData();
                } else {
                    // The guard is cleared before falling back, so the next load gets its own
                    // retry. onError(null) then shows the error page and ends the refresh.
                    listTokenRetried = false;
                    onError(null);
                }
            }
        });
    }

    /**
     * Fetches page pageNum with the same parameters as initData and appends the result to
     * showData. Every path here ends with the load-more calls rather than finishRefresh.
     */
    private void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limitList);
        map.put("page", pageNum);
        map.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(getContext())));

        OkGoUtils.getInstance().Get("https://union.example/law-api/api/mentalityConsultant/knowledge", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                psyLawInformationBean = GsonHelper.getInstance().convert(s, PsyLawInformationBean.class);
                if (psyLawInformationBean != null && "P00000".equals(psyLawInformationBean.getCode()) && psyLawInformationBean.getData().getList() != null && !psyLawInformationBean.getData().getList().isEmpty()) {
                    showData.addAll(psyLawInformationBean.getData().getList());
                    psyLawInformationAdapter.notifyDataSetChanged();
                    // When the returned page is the last one, the footer ends in its no-more-data
                    // state. Otherwise it just stops loading, so the next pull fetches pageNum +
                    // 1.
                    if (psyLawInformationBean.getData().getTotalPage() == psyLawInformationBean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or failed next page shows the empty page and turns load-more off
                    // until a first-page load enables it again.
                    showPageLayout(R.drawable.icon_error_loading, "暂无资讯");
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Undoes the increment from onLoadMore so the next pull asks for the same page.
                // For example, a failed request for page 3 leaves pageNum at 2, and the next pull
                // asks for page 3 again.
                pageNum--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error during load-more drops the appended pages and restarts from page 1
                // through initData, which has its own one-time token retry.
                pageNum = 1;
                showData.clear();
                psyLawInformationAdapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData();
            }
        });
    }


    /**
     * 添加访问量记录
     */
    public void addVisit() {
        // Called once from initView. It passes no headers or parameters, and each callback only
        // defers to the base listener.
        OkGoUtils.getInstance().Get("https://union.example/api-gateway/ment-api/api/sys/visits", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });
    }
}
