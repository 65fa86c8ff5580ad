/*
 * Shows a paged list from a person question-list endpoint in a RecyclerView, using one combined
 * refresh and load-more listener on SmartRefreshLayout. Each gesture sets page and calls initData.
 * Its callbacks replace rows on page 1, append on later pages and roll page back when a later page
 * fails. A token error re-requests once, guarded by tokenRetried, and every other outcome clears
 * that guard. Tapping a row opens its URL in WebLinkActivity.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.ConsultAdapter;
import com.caldanor.vista.labor.module.newjob.model.ConsultBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionFragment extends BaseFragment {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //通用变量
    private int limit = 10;
    /**
     * 1-based page. Its value also chooses between clearing and appending, and between
     * finishRefresh and finishLoadMore.
     */
    private int page = 1;
    /**
     * Set on the first token error of a request chain and cleared by success, error or network
     * failure, which limits each chain to one token retry.
     */
    private boolean tokenRetried = false;

    /**
     * Shared with consultAdapter, so the callbacks change it in place and then notify the adapter.
     */
    private List<ConsultBean.DataDTO.ListDTO> dtoList;
    private ConsultAdapter consultAdapter;

    public static QuestionFragment newInstance() {
        return new QuestionFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_question;
    }

    @Override
    public void initView() {
        dtoList = new ArrayList<>();
        // The default LinearLayoutManager constructor lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        consultAdapter = new ConsultAdapter(R.layout.adapter_help_law_all_ask, dtoList);
        recyclerView.setAdapter(consultAdapter);
        // The listener is set before autoRefresh below, so the first automatic refresh goes
        // through onRefresh.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; onError and onErrorNet lower it again if the
                // request fails.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefresh.autoRefresh();

        consultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes dtoList, the same list the adapter renders.
            ConsultBean.DataDTO.ListDTO listDTO = dtoList.get(position);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("link", TextUtil.isEmptyConvert(listDTO.getUrl()));
            hashMap.put("titleName", TextUtil.isEmptyConvert("大家再问"));
            hashMap.put("hasShare", false);
            hashMap.put("hasCollect", false);
            hashMap.put("hasTitle", false);
            startAty(WebLinkActivity.class, hashMap);

        });
    }

    private void initData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        String url = "https://labor.example/api-gateway/employ-api/app/consult/person/qst/list";

        OkGoUtils.getInstance().UserGet(url, httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                // Hidden before parsing, so a first page without items shows the placeholder again
                // in the else branch.
                hidePageLayout();
                // Success ends the chain, so a later token error may retry again.
                tokenRetried = false;
                ConsultBean consultBean = GsonUtils.json2Bean(s, ConsultBean.class);

                // A null bean, any code other than P00000, or a null or empty list is treated as
                // no data.
                if (consultBean != null && "P00000".equals(consultBean.getCode()) && consultBean.getData() != null
                        && consultBean.getData().getList() != null && !consultBean.getData().getList().isEmpty()) {

                    if (page == 1) {
                        dtoList.clear();
                    }
                    dtoList.addAll(consultBean.getData().getList());
                    consultAdapter.notifyDataSetChanged();

                } else {
                    // On later pages an empty answer keeps page as it is, so if page 3 returns
                    // nothing the next load-more asks for 4.
                    if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }
                }

                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }

            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // Resetting the guard gives the next request its own token retry.
                tokenRetried = false;
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }


            @Override
            public void onErrorNet() {
                super.onErrorNet();
                tokenRetried = false;
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    // Same rollback as onError: if page 2 fails, page returns to 1 and the next
                    // load-more asks for 2 again.
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Re-requests the same page once after the base token handling; a second token
                // error ends the request as an error does.
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                } else {
                    // Routing through onError clears tokenRetried and ends the active gesture.
                    // Past page 1 it also lowers page, so the failed page is requested again next
                    // time.
                    onError(null);
                }
            }
        });
    }

}
