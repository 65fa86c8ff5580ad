/*
 * Shows a paged list of lawyers from the legal API and lets the user open a lawyer's details or,
 * when logged in, start a question to that lawyer. initView sets up the list, the click handlers
 * and pull-to-refresh, then calls autoRefresh, which runs onRefresh and so loads page 1 through
 * initData. Pulling up increments pagePeople and calls loadMore, which appends the next page to
 * listPeopleAll, the same list the adapter displays. Both loaders stop further paging when the
 * response's page number equals its page count, and on error or network failure.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionForLawActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.law.adapter.LawyerListAdapter;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerListBeanLM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 律师列表
 */
public class LawyerListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private RequestManager glide;

    /**
     * Holds the most recently parsed response from either loader; each success callback overwrites
     * it before reading its list and paging fields.
     */
    private LawyerListBeanLM lawyerListBean;
    private LawyerListAdapter lawyerListAdapter;
    /**
     * One-based page number sent as the page query parameter; onRefresh resets it to 1 and
     * onLoadMore increments it before calling loadMore, so with limitPeople 10, page 3 asks for
     * the third group of ten.
     */
    private int                pagePeople     = 1;                                   // 起始页
    private final int          limitPeople    = 10;
    /**
     * Backing list handed to the adapter at construction; the loaders change it in place and call
     * notifyDataSetChanged rather than giving the adapter a new list.
     */
    private List<LawyerListBeanLM.DataBean.ListBean> listPeopleAll = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_lawyer_list;
    }

    @Override
    public void initView() {
        //标题
        tv_title.setText(R.string.lawyer_list);

        //头像
        glide = Glide.with(this);
        //recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //隐藏底部
        Utils.hideSmartFreshFooter(classicsFooter);

        lawyerListAdapter = new LawyerListAdapter(R.layout.activity_lawyer_list_item, listPeopleAll, glide);
        recyclerView.setAdapter(lawyerListAdapter);


        //整体点击事件
        lawyerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> datas = new HashMap<>();
                // Passes userId as it is under "id", whereas the consult branch below converts it
                // to a String first.
                datas.put("id", listPeopleAll.get(position).getUserId());

                startAty(LawyerDetailsActivity.class, datas);
            }
        });

        //局部View(咨询)点击事件
        lawyerListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_ask) {

                    // Asking requires a logged-in user; otherwise the user is sent to the login
                    // screen instead.
                    boolean loginState = UserInfoManager.getLoginState(mContext);
                    if (loginState) {
                        // Looks up a stored information entry under the "law" key; when none
                        // exists, informationMainId is sent as an empty string.
                        InformationBean mainInfomation = DBInformationUtils.queryInformationListForMsgRealm(mContext, "law");

                        Map<String, Object> datas = new HashMap<>();
                        datas.put("id", String.valueOf(listPeopleAll.get(position).getUserId()));
                        // The tag value 1 and the empty messageUserId and informationId are fixed
                        // for every lawyer; only the name, code and avatar come from the tapped
                        // row.
                        datas.put("tag", 1);
                        datas.put("messageUserName", TextUtil.isEmptyConvert(listPeopleAll.get(position).getLawyer_name()));
                        datas.put("messageUserCode", TextUtil.isEmptyConvert(listPeopleAll.get(position).getUserId()));
                        datas.put("messageUserAvatar", TextUtil.isEmptyConvert(listPeopleAll.get(position).getLawyer_icon()));
                        datas.put("messageUserId", "");
                        datas.put("informationId", "");
                        if (mainInfomation != null) {
                            datas.put("informationMainId", TextUtil.isEmptyConvert(mainInfomation.getInformationId()));
                        } else {
                            datas.put("informationMainId", "");
                        }

                        startAty(SubmitQuestionForLawActivity.class, datas); // 律师

                    } else {
                        startAty(LoginActivity.class);
                    }
                }
            }
        });
        //刷新和加载更多
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagePeople++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagePeople = 1;
                initData();
            }
        });
        // Starting a refresh fires onRefresh, which is what performs the first load of page 1.
        smartRefresh.autoRefresh();
    }

    //获取律师列表
    private void initData() {
        // The page query string is built from pagePeople and limitPeople, so pagePeople must
        // already hold the wanted page when this is called.
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/legal-api/api/lawLawyer/lawLawyerList" + "?page=" + pagePeople + "&limit=" + limitPeople, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        hidePageLayout();

                        lawyerListBean = GsonHelper.getInstance().convert(response, LawyerListBeanLM.class);
                        // A response counts as usable only if it parses, carries the success code,
                        // has data and a non-empty list; anything else, including an empty first
                        // page, shows the page-level placeholder and disables load-more.
                        if (lawyerListBean != null && "P00000".equals(lawyerListBean.getCode())
                                && lawyerListBean.getData() != null && !lawyerListBean.getData().getList().isEmpty()) {
                            listPeopleAll.clear();
                            listPeopleAll.addAll(lawyerListBean.getData().getList());
                            lawyerListAdapter.notifyDataSetChanged();
                            // When the returned page number equals the total page count, e.g.
                            // pageNum 4 of pages 4, this was the last page, so load-more is
                            // switched off; otherwise it is re-enabled and any earlier
                            // no-more-data state is cleared.
                            if (lawyerListBean.getData().getPages() == lawyerListBean.getData().getPageNum()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout(false);
                            smartRefresh.setEnableLoadMore(false);
                        }
                        // The refresh indicator is finished on the success, error and
                        // network-error paths so the pull-down header does not keep spinning.
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        showInterfaceErrorPageLayout(false);
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // The retry action re-runs initData with the current pagePeople.
                        showNetLayout(false, new OnErrorNetListener() {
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
                        super.onErrorToken();
                        // A token failure repeats the same request directly, without finishing the
                        // refresh indicator first.
                        initData();
                    }
                });
    }

    //加载更多律师列表
    private void loadMore() {
        // Uses the same endpoint and parameters as initData; pagePeople has already been
        // incremented by onLoadMore.
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/legal-api/api/lawLawyer/lawLawyerList" + "?page=" + pagePeople + "&limit=" + limitPeople, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        lawyerListBean = GsonHelper.getInstance().convert(response, LawyerListBeanLM.class);
                        if (lawyerListBean != null && "P00000".equals(lawyerListBean.getCode())
                                && lawyerListBean.getData() != null && !lawyerListBean.getData().getList().isEmpty()) {
                            // Appends rather than replaces, so earlier pages stay in the list.
                            listPeopleAll.addAll(lawyerListBean.getData().getList());
                            lawyerListAdapter.notifyDataSetChanged();
                            if (lawyerListBean.getData().getPages() == lawyerListBean.getData().getPageNum()) {
                                // Marks the footer as having no more data instead of disabling
                                // load-more, unlike the last-page handling in initData.
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty or unusable next page shows the page-level placeholder and
                            // disables further loading.
                            showPageLayout(false);
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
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
                                // Retrying after a failed page does not request that page again;
                                // it clears the list and starts over from page 1.
                                pagePeople = 1;
                                listPeopleAll.clear();
                                lawyerListAdapter.notifyDataSetChanged();
                                initData();
                            }
                        });
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        smartRefresh.finishLoadMore();
                        // On a token failure the list is cleared and reloaded from page 1 instead
                        // of repeating the page request.
                        pagePeople = 1;
                        listPeopleAll.clear();
                        lawyerListAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
    }

    /**
     * Clicks on the back view reach this method through the view binding class; it closes the
     * activity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
