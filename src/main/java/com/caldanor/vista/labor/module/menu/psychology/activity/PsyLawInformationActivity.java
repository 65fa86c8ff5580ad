/*
 * Shows a paged list of law, psychology or hot articles, chosen by intent extras, and opens a web
 * detail page when a row is tapped. initView sets up the adapter over the shared showData list and
 * starts a refresh. Pull-to-refresh sets page to 1 and calls initData or initHotData, and
 * load-more increments page and calls LoadMore or LoadHotMore. First loads replace the rows and
 * load-more appends to them. After each success, totalPage is compared with currPage to decide
 * whether paging stays on. The tapped row's view and position are kept so onActivityResult can
 * raise its read count.
 */
package com.caldanor.vista.labor.module.menu.psychology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.psychology.adapter.PsyLawInformationAdapter;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;
import com.caldanor.vista.labor.module.menu.safeguarding.bean.LawHotListBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PsyLawInformationActivity extends BaseActivity {
    private String title;
    /**
     * Page size sent with every request, so each page asks for 10 rows.
     */
    private int limit = 10;
    /**
     * 1-based page index shared by all four loaders. Refresh resets it to 1 and load-more
     * increments it before the request. Network failures in LoadMore, and every failure callback
     * in LoadHotMore, step it back by one.
     */
    private int page = 1;
    /**
     * Base path for the law and psy lists, with tag appended per request. It stays null when type
     * matches none of the three values, but such types are routed only to the hot loaders, which
     * use their own fixed address.
     */
    private String url;
    private String type;
    private String tag;
    /**
     * Last page of hot-list rows received; it is used only while copying those rows into showData.
     */
    private List<LawHotListBean.DataBean.ListBean> hotList;
    private PsyLawInformationAdapter psyLawInformationAdapter;
    /**
     * Last response parsed by initData or LoadMore.
     */
    private PsyLawInformationBean psyLawInformationBean;
    /**
     * The one list instance handed to the adapter. Every loader mutates it in place and then
     * notifies the adapter, so reassigning the field would detach it from what the adapter draws.
     */
    private List<PsyLawInformationBean.DataBean.ListBean> showData = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Row view and index of the last tapped item, read back in onActivityResult once the detail
     * page returns.
     */
    private View clickView;
    private int clickPosition;
    private RequestManager glide;
    /**
     * Request code for the detail page; onActivityResult acts only on this value.
     */
    private int REQUEST_CODE = 1001;

    @Override
    public int initLayout() {
        return R.layout.activity_psy_law_information;
    }

    @Override
    public void initView() {
        tag = getIntent().getStringExtra("tag");
        type = getIntent().getStringExtra("type");
        // Only law and psy use url together with tag. The refresh and load-more listeners send
        // every other type, including an unrecognised one, to the hot-list loaders.
        if ("law".equals(type)) {
            url = "https://law.labor.example/law-api/api/lawLawyer/";
        } else if ("psy".equals(type)) {
            url = "https://law.labor.example/law-api/api/mentalityConsultant/";
        } else if ("hot".equals(type)) {
            url = "https://law.labor.example/law-api/api/lawLawyer/lawHotList";
        }
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The Glide request manager is bound to this activity and passed to the adapter, so its
        // image loads follow the activity's lifecycle.
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //隐藏尾部
        Utils.hideSmartFreshFooter(classicsFooter);
        //设置适配器
        psyLawInformationAdapter = new PsyLawInformationAdapter(mContext, showData, glide);
        recyclerView.setAdapter(psyLawInformationAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the loader fetches the next page. For example,
                // after the first load page is 1, so load-more requests page 2.
                page++;
                if ("law".equals(type) || "psy".equals(type)) {
                    LoadMore();
                } else {
                    LoadHotMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1, whichever list type is shown.
                page = 1;
                if ("law".equals(type) || "psy".equals(type)) {
                    initData();
                } else {
                    initHotData();
                }
            }
        });
        psyLawInformationAdapter.setOnItemClickListener(new PsyLawInformationAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This local url shadows the field and is the row's own detail link.
                String url = showData.get(position).getUrl();
                if (!TextUtil.isEmpty(url)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("link", url);
                    param.put("titleName", getString(R.string.information_details));
                    param.put("hasShare", true);
                    param.put("hasCollect", true);
                    // The id is sent as a string, and the title is sent alongside it so the detail
                    // page can share or collect the item.
                    param.put("itemId", String.valueOf(showData.get(position).getId()));
                    param.put("itemTitle", showData.get(position).getTitle());
                    param.put("type", "information");
                    // The share picture is the first cover picture, added only when the list
                    // exists and is non-empty. Otherwise no sharePicUrl key is sent.
                    if (showData.get(position).getCoverPictures() != null) {
                        List<String> urlList = showData.get(position).getCoverPictures();
                        if (urlList != null && !urlList.isEmpty()) {
                            param.put("sharePicUrl", urlList.get(0));
                        }
                    }
                    // The page is started for a result so onActivityResult can update the read
                    // count. The visit is also stored through DBVisitUtils, and the row's three
                    // type labels are marked visited at once without waiting for a rebind.
                    startAtyForResult(WebLinkActivity.class, param, REQUEST_CODE);
                    DBVisitUtils.insertVisited(showData.get(position).getId());
                    TextView tvType1 = view.findViewById(R.id.tv_type_1_info);
                    TextView tvType2 = view.findViewById(R.id.tv_type_2_info);
                    TextView tvType3 = view.findViewById(R.id.tv_type_3_info);
                    Utils.setVisited(PsyLawInformationActivity.this.mContext, tvType1);
                    Utils.setVisited(PsyLawInformationActivity.this.mContext, tvType2);
                    Utils.setVisited(PsyLawInformationActivity.this.mContext, tvType3);
                    // Kept only after a detail page has been started, so a tap on a row with no
                    // link leaves the previous target in place.
                    clickView = view;
                    clickPosition = position;
                } else {
                    // A row with an empty link opens nothing and only shows a toast.
                    ToastUtils.getInstance().toast("请检查URL");
                }
            }
        });
        //进入时刷新
        smartRefresh.autoRefresh();
    }

    /**
     * 请求今日热榜数据
     */
    private void initHotData() {
        // Hot-list parameters are limit, page and the fixed type hotlaw; unlike initData, no
        // laborId is sent.
        Map<String, Object> mParam = new HashMap<String, Object>();
        mParam.put("limit", limit);
        mParam.put("page", page);
        mParam.put("type", "hotlaw");
        OkGoUtils.getInstance().Get("https://law.labor.example/law-api/api/lawLawyer/lawHotList", null, // 不添加头信息
                mParam, // 传递请求参数
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        hidePageLayout();
                        // A page counts as loaded only if the bean is non-null, its code equals
                        // P00000, and data and a non-empty list are present. Any other reply,
                        // including a valid but empty list, shows the empty layout.
                        LawHotListBean lawHotListBean = GsonHelper.getInstance().convert(data, LawHotListBean.class);
                        if (lawHotListBean != null &&
                                "P00000".equals(lawHotListBean.getCode()) &&
                                lawHotListBean.getData() != null && lawHotListBean.getData().getList() != null &&
                                !lawHotListBean.getData().getList().isEmpty()) {
                            hotList = lawHotListBean.getData().getList();
                            // The old rows are cleared first. Each hot row is then copied field by
                            // field into the adapter's bean type, with author copied here, and
                            // text fields passed through isEmptyConvert.
                            showData.clear();
                            for (int i = 0; i < hotList.size(); i++) {
                                PsyLawInformationBean.DataBean.ListBean listBean = new PsyLawInformationBean.DataBean.ListBean();
                                listBean.setAuthor(TextUtil.isEmptyConvert(hotList.get(i).getAuthor()));
                                listBean.setTitle(TextUtil.isEmptyConvert(hotList.get(i).getTitle()));
                                listBean.setCoverPictures(hotList.get(i).getCoverPictures());
                                listBean.setContentType(TextUtil.isEmptyConvert(hotList.get(i).getContentType()));
                                listBean.setVisitation(hotList.get(i).getVisitation());
                                listBean.setUrl(TextUtil.isEmptyConvert(hotList.get(i).getUrl()));
                                listBean.setId(TextUtil.isEmptyConvert(hotList.get(i).getId()));
                                showData.add(listBean);
                            }
                            psyLawInformationAdapter.notifyDataSetChanged();
                            // Load-more is turned on unless this is the last page. For example,
                            // with totalPage 3 and currPage 1 paging is enabled and the no-more
                            // flag is reset, so a no-more state left by an earlier session does
                            // not block the footer.
                            if (lawHotListBean.getData().getTotalPage() == lawHotListBean.getData().getCurrPage()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_error_loading, "暂无资讯", false);
                            smartRefresh.setEnableLoadMore(false);
                        }
                        // finishRefresh runs on both branches so the refresh indicator always
                        // stops after a reply is parsed.
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // An error reply shows the interface error layout, turns paging off and
                        // stops the refresh.
                        showInterfaceErrorPageLayout(false);
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // The retry handler resets page, empties the list, redraws it and then
                        // requests page 1 again.
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                page = 1;
                                showData.clear();
                                psyLawInformationAdapter.notifyDataSetChanged();
                                initHotData();
                            }
                        });
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token failure restarts the first load straight away without calling
                        // finishRefresh; the retried request's callback stops the indicator.
                        page = 1;
                        showData.clear();
                        psyLawInformationAdapter.notifyDataSetChanged();
                        initHotData();
                    }
                }
        );
    }

    private void LoadHotMore() {
        // Same parameters as initHotData, but page has already been incremented by the load-more
        // listener.
        Map<String, Object> mParam = new HashMap<String, Object>();
        mParam.put("limit", limit);
        mParam.put("page", page);
        mParam.put("type", "hotlaw");
        OkGoUtils.getInstance().Get("https://law.labor.example/law-api/api/lawLawyer/lawHotList", null, // 不添加头信息
                mParam, // 传递请求参数
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        hidePageLayout();
                        LawHotListBean lawHotListBean = GsonHelper.getInstance().convert(data, LawHotListBean.class);
                        if (lawHotListBean != null &&
                                "P00000".equals(lawHotListBean.getCode()) &&
                                lawHotListBean.getData() != null && lawHotListBean.getData().getList() != null &&
                                !lawHotListBean.getData().getList().isEmpty()) {
                            hotList = lawHotListBean.getData().getList();
                            // Appends without clearing, unlike the first load; here laborName is
                            // copied instead of author.
                            for (int i = 0; i < hotList.size(); i++) {
                                PsyLawInformationBean.DataBean.ListBean listBean = new PsyLawInformationBean.DataBean.ListBean();
                                listBean.setLaborName(TextUtil.isEmptyConvert(hotList.get(i).getLaborName()));
                                listBean.setTitle(TextUtil.isEmptyConvert(hotList.get(i).getTitle()));
                                listBean.setCoverPictures(hotList.get(i).getCoverPictures());
                                listBean.setContentType(TextUtil.isEmptyConvert(hotList.get(i).getContentType()));
                                listBean.setVisitation(hotList.get(i).getVisitation());
                                listBean.setUrl(TextUtil.isEmptyConvert(hotList.get(i).getUrl()));
                                listBean.setId(TextUtil.isEmptyConvert(hotList.get(i).getId()));
                                showData.add(listBean);
                            }
                            psyLawInformationAdapter.notifyDataSetChanged();
                            // On the last page the footer switches to its no-more state. Otherwise
                            // the load-more animation just ends and paging stays available.
                            if (lawHotListBean.getData().getTotalPage() == lawHotListBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty or unsuccessful page stops the animation and disables
                            // paging. page is not stepped back on this branch.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }

                    // A failed load-more rolls back page and finishes the load-more animation,
                    // so the next attempt asks for the same page again.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        hidePageLayout();
                        page--;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Network and token failures roll back in the same way, but they do not
                        // hide the page layout.
                        page--;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                }
        );
    }

    private void initData() {
        Map<String, Object> mParam = new HashMap<String, Object>();
        mParam.put("limit", limit);
        mParam.put("page", page);
        // The law and psy lists are filtered by the checked labor id from UserInfoManager, passed
        // through isEmptyConvert.
        mParam.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        // The request address is the base path chosen by type followed by the tag extra. For
        // example, type law uses the lawLawyer path plus tag.
        OkGoUtils.getInstance().Get(url + tag, null, // 不添加头信息
                mParam, // 传递请求参数
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        hidePageLayout();
                        // The result is kept in the field, and the next LoadMore overwrites it.
                        psyLawInformationBean = GsonHelper.getInstance().convert(data, PsyLawInformationBean.class);
                        if (psyLawInformationBean != null && "P00000".equals(psyLawInformationBean.getCode()) &&
                                psyLawInformationBean.getData() != null &&
                                psyLawInformationBean.getData().getList() != null && !psyLawInformationBean.getData().getList().isEmpty()) {
                            // These rows already have the adapter's bean type, so they replace
                            // showData directly without the copying done for hot rows.
                            showData.clear();
                            showData.addAll(psyLawInformationBean.getData().getList());
                            psyLawInformationAdapter.notifyDataSetChanged();
                            if (psyLawInformationBean.getData().getTotalPage() == psyLawInformationBean.getData().getCurrPage()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            // An empty or unsuccessful first page disables paging and shows the
                            // empty layout. finishRefresh below runs for every reply.
                            smartRefresh.setEnableLoadMore(false);
                            showPageLayout(R.drawable.icon_error_loading, "暂无资讯", false);
                        }
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showInterfaceErrorPageLayout(false);
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // The retry calls initData with page unchanged. Every caller of initData
                        // sets page to 1 first, so the retry also asks for page 1.
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initData();
                            }
                        });
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorToken() {
                        // A token failure repeats the request at once. No finishRefresh is called
                        // here, so the retried call's callback stops the indicator.
                        super.onErrorToken();
                        initData();
                    }
                }
        );
    }

    private void LoadMore() {
        Map<String, Object> mParam = new HashMap<String, Object>();
        mParam.put("limit", limit);
        mParam.put("page", page);
        // Same query as initData, but for the page the load-more listener has just incremented.
        mParam.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        OkGoUtils.getInstance().Get(url + tag, null, // 不添加头信息
                mParam, // 传递请求参数
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Unlike initData, this path does not hide the page layout before parsing.
                        psyLawInformationBean = GsonHelper.getInstance().convert(data, PsyLawInformationBean.class);
                        if (psyLawInformationBean != null && "P00000".equals(psyLawInformationBean.getCode()) &&
                                psyLawInformationBean.getData() != null &&
                                psyLawInformationBean.getData().getList() != null && !psyLawInformationBean.getData().getList().isEmpty()) {
                            // The new page is appended after the rows already shown, so positions
                            // of earlier rows do not change.
                            showData.addAll(psyLawInformationBean.getData().getList());
                            psyLawInformationAdapter.notifyDataSetChanged();
                            if (psyLawInformationBean.getData().getTotalPage() == psyLawInformationBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty or failed next page disables further paging; the empty
                            // layout shows only when no rows are loaded.
                            if (showData.isEmpty()) {
                                showPageLayout(R.drawable.icon_error_loading, "暂无资讯", false);
                            }
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // An error reply shows the interface error layout and disables paging.
                        // page keeps its incremented value until the next refresh resets it.
                        showInterfaceErrorPageLayout(false);
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // A network failure steps page back, so the next load-more asks for the
                        // same page again.
                        page--;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token failure drops all loaded rows and reloads from page 1 through
                        // initData, which shows the refresh state on its own callbacks.
                        page = 1;
                        showData.clear();
                        psyLawInformationAdapter.notifyDataSetChanged();
                        initData();
                    }
                }
        );
    }

    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back button closes the screen through the base class's finishAty.
                finishAty();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail page counts as one extra read, whatever resultCode says, and
        // both the visible label and the bean are updated so a rebind keeps the new count.
        // A refresh that shrinks the list while the detail page is open, or a recreated screen,
        // skips the update.
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < showData.size()) {
            // For example, a row with visitation 5 shows 6 on its label, and 6 is stored in the
            // bean.
            int currentNum = showData.get(clickPosition).getVisitation();
            TextView tvCount = clickView.findViewById(R.id.tv_read_count);
            tvCount.setText(String.valueOf(currentNum + 1));
            showData.get(clickPosition).setVisitation(currentNum + 1);
        }
    }
}
