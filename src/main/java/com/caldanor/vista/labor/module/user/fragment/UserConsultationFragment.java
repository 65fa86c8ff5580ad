/*
 * Shows the signed-in user's own consultation questions in a paged, pull-to-refresh list, with the
 * list kind chosen by the "type" fragment argument. For "law" or "mentality", initView picks the
 * matching adapter, backing list and load methods, and wires refresh/load-more, row clicks and
 * child-view clicks. Refresh resets the shared page counter to 1 and replaces the list; load-more
 * increments it and appends. A row click opens a detail screen and stores the row index in
 * clickPosition for onActivityResult. The rating button stores its TextView in clickView before
 * doSubmitScore posts the score, so the success callback can mark that button as rated.
 */
package com.caldanor.vista.labor.module.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.dialog.EvaluateDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.user.adapter.UserConsultationEntAskAdapter;
import com.caldanor.vista.labor.module.user.adapter.UserConsultationLawAskAdapter;
import com.caldanor.vista.labor.module.user.adapter.UserConsultationPsyAskAdapter;
import com.caldanor.vista.labor.module.user.bean.MyAskEntListBean;
import com.caldanor.vista.labor.module.user.bean.MyAskPsyListBean;
import com.caldanor.vista.labor.module.user.newBean.MyAskLawListBeanLM;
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

/**
 *
 * 咨询
 *
 */
public class UserConsultationFragment extends BaseFragment {
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    //law：法律 mentality：心理 employment：就业
    private String type;
    /**
     * One Glide request manager bound to this fragment's lifecycle, created in initView and shared
     * with whichever adapter is built.
     */
    private RequestManager glide;

    /**
     * 1-based page index shared by refresh and load-more; refresh sets it to 1 and load-more
     * increments it before the request is sent.
     */
    private int page = 1;
    /**
     * Page size, sent as pageSize in the law query string and as limit in the psychology parameter
     * map.
     */
    private int limit = 10;

    private UserConsultationLawAskAdapter userConsultationAskAdapter;
    /**
     * This list object is handed to the adapter once; later loads clear and refill it in place so
     * the adapter keeps seeing the same instance.
     */
    private List<MyAskLawListBeanLM.DataBean.ListBean> showLawData = new ArrayList<>();//法律数据

    private UserConsultationPsyAskAdapter userConsultationPsyAskAdapter;
    private List<MyAskPsyListBean.DataBean.ListBean> showPsyData = new ArrayList<>();//心理咨询

    private UserConsultationEntAskAdapter userConsultationEntAskAdapter;
    private List<MyAskEntListBean.DataBean.ListBean> showEntData = new ArrayList<>();//创业就业指导

    @Override
    public int initLayout() {
        return R.layout.fragment_user_collection;
    }

    @Override
    public void initView() {
        // Without arguments, type stays null, no branch below matches, and no adapter or refresh
        // listener is attached.
        if(getArguments()!=null){
            type = getArguments().getString("type");
        }
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRefresh.autoRefresh();

        if("law".equals(type)){
            userConsultationAskAdapter = new UserConsultationLawAskAdapter(R.layout.activity_law_psychology_entrepreneurship_ask_item, showLawData, glide);
            recyclerView.setAdapter(userConsultationAskAdapter);
            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Incremented before the request, so after a first page of 1 the load-more
                    // call asks for page 2.
                    page ++;
                    loadMoreLawData();
                }
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh always restarts at page 1; initLawData then replaces the
                    // whole list.
                    page = 1;
                    initLawData();
                }
            });
            userConsultationAskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", String.valueOf(showLawData.get(position).getId()));
                    //获取根节点信息
                    InformationBean info = DBInformationUtils.queryInformationListForMsgRealm(getContext(),"law");
                    if(info!=null){
                        map.put("informationMainId", TextUtil.isEmptyConvert(info.getInformationId()));
                    }else{
                        map.put("informationMainId", "");
                    }
                    //获取该条数据的子节点
                    List<InformationChildBean> informationChildBeans = DBInformationChildUtils.queryInformationChildListForInfoOther(getContext(), TextUtil.isEmptyConvert(showLawData.get(position).getId()), "", "lawReply","native","law");
                    if(informationChildBeans != null && !informationChildBeans.isEmpty()){
                        map.put("informationId", TextUtil.isEmptyConvert(informationChildBeans.get(0).getInformationId()));
                    }else{
                        map.put("informationId", "");
                    }

                    //我咨询的法律详情"我提的问题"
                    if(UserInfoManager.getUserId(getContext()).equals(showLawData.get(position).getSourceUserId())){
                        map.put("messageUserName", showLawData.get(position).getTargetUserName());
                        map.put("messageUserCode", "");
                        map.put("messageUserAvatar", showLawData.get(position).getTargetUserAvatar());
                        map.put("messageUserId", showLawData.get(position).getTargetUserId());
                    }else{
                        //我咨询的法律详情"我回复的问题"
                        map.put("messageUserName", showLawData.get(position).getSourceUserName());
                        map.put("messageUserCode", "");
                        map.put("messageUserAvatar", showLawData.get(position).getSourceUserAvatar());
                        map.put("messageUserId", showLawData.get(position).getSourceUserId());
                    }
                    // Remembered so onActivityResult knows which row to update when the detail
                    // screen returns.
                    clickPosition = position;
                    startAtyForResult(AskDetailsForLawActivity.class,1001,map);
                }
            });
            userConsultationAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every picture slot passes the same comma-separated faqsImg string; only the
                    // start index differs (0, 1 or 2), so tapping the second thumbnail opens the
                    // viewer at the second image.
                    switch (view.getId()){
                        case R.id.iv_single://单张图片
                        case R.id.iv_pic_1://第一张图片
                            String pic0 = showLawData.get(position).getFaqsImg();
                            startFullImage(pic0,0);
                            break;
                        case R.id.iv_pic_2://第二张图片
                            String pic1 = showLawData.get(position).getFaqsImg();
                            startFullImage(pic1,1);
                            break;
                        case R.id.iv_pic_3://第三张图片
                            String pic2 = showLawData.get(position).getFaqsImg();
                            startFullImage(pic2,2);
                            break;
                        // The tapped view is passed along so a successful rating can change its
                        // text and disable it.
                        case R.id.tv_evaluate://评价
                            String lawId = showLawData.get(position).getId();
                            showEvaluateDialog(lawId,view,"https://labor.example/law-api/api/lawLawyer/updateScore");
                            break;
                    }
                }
            });

        }else if("mentality".equals(type)){
            // Same item layout as the law list, but with the psychology adapter and a first page
            // loaded right away.
            userConsultationPsyAskAdapter = new UserConsultationPsyAskAdapter(R.layout.activity_law_psychology_entrepreneurship_ask_item, showPsyData, glide);
            recyclerView.setAdapter(userConsultationPsyAskAdapter);
            initPsyData();

            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    page ++;
                    loadMorePsyData();
                }
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    page = 1;
                    initPsyData();
                }
            });
            userConsultationPsyAskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", String.valueOf(showPsyData.get(position).getId()));
                    // Only the psychology detail request carries tag "psy", and it opens
                    // AskDetailsActivity instead of the law-specific detail screen.
                    map.put("tag", "psy");
                    //获取根节点信息
                    InformationBean info = DBInformationUtils.queryInformationListForMsgRealm(getContext(),"mental");
                    if(info!=null){
                        map.put("informationMainId", TextUtil.isEmptyConvert(info.getInformationId()));
                    }else{
                        map.put("informationMainId", "");
                    }
                    //获取该条数据的子节点
                    List<InformationChildBean> informationChildBeans = DBInformationChildUtils.queryInformationChildListForInfoOther(getContext(), TextUtil.isEmptyConvert(String.valueOf(showPsyData.get(position).getId())), "", "mentalReply","native","mental");
                    if(informationChildBeans!=null&& !informationChildBeans.isEmpty()){
                        map.put("informationId", TextUtil.isEmptyConvert(informationChildBeans.get(0).getInformationId()));
                    }else{
                        map.put("informationId", "");
                    }
                    clickPosition = position;
                    startAtyForResult(AskDetailsActivity.class,1001,map);

                }
            });
            userConsultationPsyAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.iv_single://单张图片
                        case R.id.iv_pic_1://第一张图片
                            // The psychology bean exposes its image list as getFaqs_img, again a
                            // comma-separated string split in startFullImage.
                            String pic0 = showPsyData.get(position).getFaqs_img();
                            startFullImage(pic0,0);
                            break;
                        case R.id.iv_pic_2://第二张图片
                            String pic1 = showPsyData.get(position).getFaqs_img();
                            startFullImage(pic1,1);
                            break;
                        case R.id.iv_pic_3://第三张图片
                            String pic2 = showPsyData.get(position).getFaqs_img();
                            startFullImage(pic2,2);
                            break;
                        case R.id.tv_evaluate://评价
                            String id = showPsyData.get(position).getId();
                            showEvaluateDialog(id,view,"https://labor.example/law-api/api/mentalityConsultant/updateScore");
                            break;

                    }
                }
            });
        }



    }
    /**
     * 法律咨询 列表
     */
    private void initLawData() {

        // The first law page and load-more both go to the gateway URL with page and pageSize in
        // the query string, since load-more appends to what this call fills.
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/legal-api/api/lawLawyer/me/question"+"?page="+page+"&pageSize="+limit, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String result) {
                // Hides any empty, error or no-network page from an earlier attempt before the new
                // result is parsed.
                super.onSuccess(result);
                hidePageLayout();
                MyAskLawListBeanLM askLawListBean  = GsonHelper.getInstance().convert(result, MyAskLawListBeanLM.class);

                // Rows are shown only when the bean parses, its code equals "P00000", and the list
                // is non-null and non-empty; an empty first page takes the else branch and shows
                // the empty-page layout.
                if(askLawListBean !=null&& "P00000".equals(askLawListBean.getCode())&&askLawListBean.getData()!=null && askLawListBean.getData().getList()!=null && !askLawListBean.getData().getList().isEmpty()){
                    // Clear then addAll replaces the rows, so a refresh never duplicates earlier
                    // pages.
                    showLawData.clear();
                    showLawData.addAll(askLawListBean.getData().getList());
                    userConsultationAskAdapter.notifyDataSetChanged();
                    //加载更多
                    int pages = askLawListBean.getData().getPages();//总页数
                    int pageNum =askLawListBean.getData().getPageNum();//当前页数
                    // With pages=3 and pageNum=1, load-more is enabled and the no-more-data flag
                    // from an earlier finish is cleared; with pages=pageNum=1, load-more is turned
                    // off.
                    if(pages !=pageNum){
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }else {
                        smartRefresh.setEnableLoadMore(false);
                    }

                }else {
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                }
                // The refresh indicator is closed on both the data and empty branches.
                smartRefresh.finishRefresh();

            }

            @Override
            public void onError(String result) {
                super.onError(result);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the no-network page starts over from page 1.
                showNetLayout(() -> {
                    page = 1;
                    initLawData();
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends the same request again with the current page value.
                initLawData();
            }
        });
    }

    /**
     * 法律咨询 加载更多
     */
    private void loadMoreLawData() {
        // Same endpoint as initLawData; page already holds the incremented value from onLoadMore.
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/legal-api/api/lawLawyer/me/question"+"?page="+page+"&pageSize="+limit, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyAskLawListBeanLM askLawListBean  = GsonHelper.getInstance().convert(result, MyAskLawListBeanLM.class);
                if(askLawListBean !=null&& "P00000".equals(askLawListBean.getCode())&&askLawListBean.getData()!=null && askLawListBean.getData().getList()!=null && !askLawListBean.getData().getList().isEmpty()){
                    // Appends the new page to the rows already shown instead of replacing them.
                    showLawData.addAll(askLawListBean.getData().getList());
                    userConsultationAskAdapter.notifyDataSetChanged();
                    int totalPage = askLawListBean.getData().getPages();//总页数
                    int currPage = askLawListBean.getData().getPageNum();//当前页数
                    // When the server reports the current page as the last one (e.g. 3 of 3), the
                    // footer switches to its no-more-data state; otherwise it just closes so
                    // another load-more can fire.
                    if(totalPage== currPage){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        smartRefresh.finishLoadMore();
                    }
                }else {
                    // An empty or unsuccessful load-more shows the empty-page layout and turns
                    // load-more off; the rows already in showLawData are not cleared here.
                    showPageLayout();
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Retrying after a network failure during load-more drops every appended page and
                // reloads from page 1, so the list and page counter agree again.
                showNetLayout(() -> {
                    page = 1;
                    showLawData.clear();
                    userConsultationAskAdapter.notifyDataSetChanged();
                    initLawData();
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Resets the page and list the same way before reloading from page 1, so rows from
                // before the failed load are not appended twice.
                page = 1;
                showLawData.clear();
                userConsultationAskAdapter.notifyDataSetChanged();
                initLawData();
            }
        });
    }



    /**
     * 心理咨询 列表
     */
    private void initPsyData() {
        // Unlike the law list, paging goes in a parameter map with page, limit and type, passed
        // with the "params" argument instead of the query string.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("type","mentality");
        OkGoUtils.getInstance().Get("https://labor.example/law-api/api/mentalityConsultant/me/question", "params", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                MyAskPsyListBean myAskPsyListBean = GsonHelper.getInstance().convert(result, MyAskPsyListBean.class);

                if(myAskPsyListBean !=null&& "P00000".equals(myAskPsyListBean.getCode())&&myAskPsyListBean.getData()!=null && myAskPsyListBean.getData().getList()!=null && !myAskPsyListBean.getData().getList().isEmpty()){
                    showPsyData.clear();
                    showPsyData.addAll(myAskPsyListBean.getData().getList());
                    userConsultationPsyAskAdapter.notifyDataSetChanged();
                    //加载更多
                    int totalPage = myAskPsyListBean.getData().getTotalPage();//总页数
                    int currPage = myAskPsyListBean.getData().getCurrPage();//当前页数
                    if(totalPage!= currPage){
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }else {
                        smartRefresh.setEnableLoadMore(false);
                    }

                }else {
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                }
                smartRefresh.finishRefresh();

            }
            @Override
            public void onError(String result) {
                super.onError(result);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }
            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(() -> {
                    page = 1;
                    initPsyData();
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initPsyData();
            }
        });
    }

    /**
     * 心理咨询 加载更多
     */
    private void loadMorePsyData() {
        // Built exactly like initPsyData, but page has already been incremented by onLoadMore.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("type","mentality");
        OkGoUtils.getInstance().Get("https://labor.example/law-api/api/mentalityConsultant/me/question", "params", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyAskPsyListBean myAskPsyListBean = GsonHelper.getInstance().convert(result, MyAskPsyListBean.class);
                if(myAskPsyListBean !=null&& "P00000".equals(myAskPsyListBean.getCode())&&myAskPsyListBean.getData()!=null && myAskPsyListBean.getData().getList()!=null && !myAskPsyListBean.getData().getList().isEmpty()){
                    // Appends to the existing psychology rows.
                    showPsyData.addAll(myAskPsyListBean.getData().getList());
                    userConsultationPsyAskAdapter.notifyDataSetChanged();
                    //加载更多
                    int totalPage = myAskPsyListBean.getData().getTotalPage();//总页数
                    int currPage = myAskPsyListBean.getData().getCurrPage();//当前页数
                    if(totalPage== currPage){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        smartRefresh.finishLoadMore();
                    }
                }else {
                    // An empty or unsuccessful page shows the empty-page layout and turns
                    // load-more off while keeping the rows already loaded.
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                    smartRefresh.finishLoadMore();
                }
            }
            @Override
            public void onError(String result) {
                super.onError(result);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }
            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Retry discards appended pages and reloads from page 1, as in loadMoreLawData.
                showNetLayout(() -> {
                    page = 1;
                    showPsyData.clear();
                    userConsultationPsyAskAdapter.notifyDataSetChanged();
                    initPsyData();
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Resets page and list before reloading from page 1.
                page = 1;
                showPsyData.clear();
                userConsultationPsyAskAdapter.notifyDataSetChanged();
                initPsyData();
            }
        });
    }



    /**
     * Posts one rating for the question id to the given endpoint; the caller picks the law or
     * psychology URL. The float rating is truncated to an int, so 3.5 stars is sent as 3.
     */
    private void doSubmitScore(String url,float star, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("faqsId", id);
        params.put("score", (int) star);

        OkGoUtils.getInstance().POST(url, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Success toasts, renames the rating button and disables it so the same row can't
                // be rated again; any other code shows the server's msg text.
                NormalBean _NormalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if("P00000".equals(_NormalBean.getCode())) {
                    ToastUtils.getInstance().toast("评价成功");
                    clickView.setText("已评价");
                    clickView.setEnabled(false);
                }else{
                    ToastUtils.getInstance().toast(_NormalBean.getMsg());
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("评价失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Resubmits with the same url, rating and id.
                doSubmitScore(url,star, id);
            }
        });
    }


    /**
     * The rating button from the most recent dialog submit; doSubmitScore's success callback
     * updates whatever view this holds when the response arrives.
     */
    private TextView clickView;
    /**
     * Opens the rating dialog. Nothing is sent until the user submits, and only then are the view
     * and id captured for the request.
     */
    private void showEvaluateDialog(String id, View view, String url) {
        EvaluateDialog evaluateDialog = EvaluateDialog.show(getContext(), true);
        evaluateDialog.setSubmitClickListener(new EvaluateDialog.OnSubmitClickListener() {
            @Override
            public void onItemClick(final View dialogView, float rating) {
                // The cast holds because this is only reached from the tv_evaluate child click,
                // which passes that TextView.
                clickView = (TextView) view;
                doSubmitScore(url, rating, id);
            }
        });
    }

    /**
     * Row index of the last row click, set just before the detail screen is launched.
     */
    private int clickPosition;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result code of 1003 updates the row at
        // clickPosition for the mentality or employment type.
        if (resultCode == 1003){
            if ("mentality".equals(type)){
                // Sets the row's score to "5" and redraws only that row instead of reloading the
                // page.
                showPsyData.get(clickPosition).setScore("5");
                userConsultationPsyAskAdapter.notifyItemChanged(clickPosition);
            }else if ("employment".equals(type)){
                showEntData.get(clickPosition).setScore("5");
                userConsultationEntAskAdapter.notifyItemChanged(clickPosition);
            }
        }
    }
    /**
     * 查看全屏图片
     */
    private void startFullImage(String value,int position){
        List<String> imgs = new ArrayList<>();
        // An empty or null string leaves the list empty; "a.jpg,b.jpg" becomes two entries.
        if (!TextUtil.isEmpty(value)) {
            imgs.addAll(Arrays.asList(value.split(",")));
        }
        // The ArrayList is passed as a Serializable extra together with the start index, e.g.
        // position 1 opens on the second image.
        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position",position));
    }
}
