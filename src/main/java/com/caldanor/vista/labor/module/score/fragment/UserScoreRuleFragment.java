/*
 * Fetches the score rules once when the view is built and shows them in a vertical list; if the
 * response carries no usable data, an empty-state page is shown instead. The fetched rows go into
 * a list that the adapter reads directly. A token error re-sends the request at most once per view
 * load.
 */
package com.caldanor.vista.labor.module.score.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.score.adapter.UserScoreRuleAdapter;
import com.caldanor.vista.labor.module.score.bean.ScoreRuleBean;

import java.util.ArrayList;
import java.util.List;

public class UserScoreRuleFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter reads this list directly, so onSuccess appends rows here and then calls
     * notifyDataSetChanged. Nothing ever clears it.
     */
    private List<ScoreRuleBean.DataBean> dataAll = new ArrayList<>();
    private UserScoreRuleAdapter userScoreInfoAdapter;


    @Override
    public void initView() {
        // Reset on each view load so onErrorToken can retry once for this load.
        tokenRetried = false;
        initData();

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userScoreInfoAdapter = new UserScoreRuleAdapter(R.layout.item_score_rule, dataAll);
        recyclerView.setAdapter(userScoreInfoAdapter);
    }

    private void initData() {
        String url = "https://gateway.example/api-gateway/rule-search/api/sce/rule/task/v1/init";

        // A GET request with no query parameters and no headers; every outcome is handled in the
        // listener below.
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                hidePageLayout();

                ScoreRuleBean bean = GsonHelper.getInstance().convert(result, ScoreRuleBean.class);

                // Rows are added only when the response parses, its code equals "P00000" and the
                // data list is non-empty. A failed parse, any other code, or an empty or null list
                // all show the empty page.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().size() > 0) {
                    dataAll.addAll(bean.getData());
                    userScoreInfoAdapter.notifyDataSetChanged();
                } else {
                    showPageLayout(R.drawable.icon_empty_card, "暂无数据");
                }
            }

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
                // A token error retries the same request once per view load.
                if (!tokenRetried) {
                    // The flag is set before initData is called again, so a second token error
                    // from the retry stops here and does not loop.
                    tokenRetried = true;
                    initData();
                }
            }
        });
    }

    /**
     * Read and written only from the request callback and initView.
     */
    private boolean tokenRetried;

    @Override
    public int initLayout() {
        return R.layout.fragment_user_score_rule;
    }
}
