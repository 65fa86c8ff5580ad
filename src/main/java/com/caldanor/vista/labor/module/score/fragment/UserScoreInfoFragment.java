/*
 * Shows the user's score records for one selected month as a paged list with pull-to-refresh and
 * load-more. initView sets month to the current "yyyy-MM" and calls initData, which fetches the
 * page held in page and replaces showData. loadMore appends a further page to the same list. page,
 * month and showData are shared by both requests, the month picker and the EventBus handler. Each
 * path that restarts from the first page sets page to 1 before calling initData. The month totals
 * in the header come from the first record of the first page.
 */
package com.caldanor.vista.labor.module.score.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.score.adapter.UserScoreInfoAdapter;
import com.caldanor.vista.labor.module.score.bean.UserScoreRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户积分记录
 */
public class UserScoreInfoFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_get_score)
    TextView tvGetScore;
    @BindView(R.id.tv_consume_score)
    TextView tvConsumeScore;

    /**
     * Sent as pageSize on both requests.
     */
    private final int limit = 10;
    /**
     * One-based page index. onLoadMore increments it before calling loadMore, and each restart
     * resets it to 1.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<UserScoreRecordBean.DataBean.RecordsBean> showData = new ArrayList<>();
    private UserScoreInfoAdapter userScoreInfoAdapter;
    /**
     * Set once in initView. The picker builds its month ranges from thisMonth.
     */
    private int thisYear, thisMonth;
    /**
     * Held as "yyyy-MM" and sent as the month query value. onViewClicked splits it on "-", so it
     * must keep that form.
     */
    private String month = "";
    // 选择器年月默认位置
    private int defaultMonth = 0;
    /**
     * If neither picker year matches month, defaultYear keeps the value it had from an earlier
     * click.
     */
    private int defaultYear = 0;

    @Override
    public int initLayout() {
        return R.layout.fragment_user_score_info;
    }

    @Override
    public void initView() {
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        Utils.hideSmartFreshFooter(classicsFooter);
        //设置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes showData itself, so the later clear and addAll calls change what the adapter
        // shows.
        userScoreInfoAdapter = new UserScoreInfoAdapter(R.layout.item_score_info, showData);
        recyclerView.setAdapter(userScoreInfoAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so after page 1 the first load-more asks for page
                // 2.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });

        thisYear = DateUtils.getThisYear();
        thisMonth = DateUtils.getThisMonth();
        // Months below 10 are zero-padded, so May gives a value ending in "-05" and a label ending
        // in "05月".
        month = thisYear + "-" + (thisMonth < 10 ? ("0" + thisMonth) : thisMonth);
        tvMonth.setText(thisYear + "年" + (thisMonth < 10 ? ("0" + thisMonth) : thisMonth) + "月");
        initData();
    }

    /**
     * Fetches page `page` for the selected month and replaces the list. Every outcome except
     * onErrorToken ends the refresh animation, and onErrorToken fetches again instead.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", limit);
        params.put("month", month);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/rule-search/api/sce/record/my", null, params, "v4", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                UserScoreRecordBean userScoreRecordBean = GsonHelper.getInstance().convert(result, UserScoreRecordBean.class);
                // Only code "P00000" with a non-empty records list counts as data. A null parse
                // result, another code or an empty page goes to the else branch.
                if (userScoreRecordBean != null && "P00000".equals(userScoreRecordBean.getCode()) &&
                        userScoreRecordBean.getData() != null && userScoreRecordBean.getData().getRecords() != null &&
                        !userScoreRecordBean.getData().getRecords().isEmpty()) {
                    showData.clear();
                    showData.addAll(userScoreRecordBean.getData().getRecords());
                    userScoreInfoAdapter.notifyDataSetChanged();
                    // The month totals are read from the first record, the same gainScore and
                    // consumeScore values the adapter prints in its month header.
                    Double getScore = new Double(showData.get(0).getGainScore());
                    tvGetScore.setText("获取积分：" + getScore.intValue());
                    Double consumeScore = new Double(showData.get(0).getConsumeScore());
                    tvConsumeScore.setText("消费积分：" + consumeScore.intValue());

                    // When current equals pages (for example pages 1 and current 1), load-more is
                    // turned off. Otherwise it is turned on and any earlier no-more-data footer
                    // state is cleared.
                    if (userScoreRecordBean.getData().getPages() == userScoreRecordBean.getData().getCurrent()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    tvGetScore.setText("获取积分：0");
                    tvConsumeScore.setText("消费积分：0");
                    // Totals are reset to 0 before the empty-page layout is shown, so the header
                    // does not keep the previous month's numbers.
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                tvGetScore.setText("获取积分：0");
                tvConsumeScore.setText("消费积分：0");
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry layout restarts from page 1 when clicked.
                showNetLayout(new OnErrorNetListener() {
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
                // Retries the first-page request at once. The refresh animation is not finished on
                // this path.
                super.onErrorToken();
                page = 1;
                initData();
            }
        });
    }

    /**
     * Requests the page already advanced by onLoadMore for the same month and appends the results
     * to showData.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", limit);
        params.put("month", month);
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/rule-search/api/sce/record/my", null, params, "v4", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserScoreRecordBean userScoreRecordBean = GsonHelper.getInstance().convert(result, UserScoreRecordBean.class);
                if (userScoreRecordBean != null && "P00000".equals(userScoreRecordBean.getCode()) &&
                        userScoreRecordBean.getData() != null && userScoreRecordBean.getData().getRecords() != null &&
                        !userScoreRecordBean.getData().getRecords().isEmpty()) {
                    showData.addAll(userScoreRecordBean.getData().getRecords());
                    userScoreInfoAdapter.notifyDataSetChanged();
                    // The no-more-data footer state set here is cleared again by setRefresh, or by
                    // initData when more pages remain.
                    if (userScoreRecordBean.getData().getPages() == userScoreRecordBean.getData().getCurrent()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unsuccessful page shows the empty-page layout and turns
                    // load-more off.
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
                // Retrying drops the partly loaded list and restarts from page 1 instead of
                // repeating this page.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        page = 1;
                        showData.clear();
                        userScoreInfoAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The list is cleared and the adapter notified before the reload.
                page = 1;
                showData.clear();
                userScoreInfoAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    /**
     * Restarts from page 1 and clears the no-more-data footer state before fetching.
     */
    public void setRefresh() {
        page = 1;
        smartRefresh.setNoMoreData(false);
        initData();
    }

    @OnClick(R.id.rl_month)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_month:
                //选择日期
                String date = month;
                // Splits month into the year and the two-digit month, which are then compared with
                // the picker ids.
                String dateYear = date.split("-")[0];
                String dateMonth = date.split("-")[1];

                // The picker offers only last year (index 0) and this year (index 1).
                int year = DateUtils.getThisYear();
                List<Map<String, String>> options1Items = new ArrayList<>();//年份数据
                List<List<Map<String, String>>> options2Items = new ArrayList<List<Map<String, String>>>();//月份数据
                Map<String, String> yearOne = new HashMap<>();
                yearOne.put("name", (year - 1) + "年");
                yearOne.put("id", String.valueOf(year - 1));
                Map<String, String> yearTwo = new HashMap<>();
                yearTwo.put("name", year + "年");
                yearTwo.put("id", String.valueOf(year));
                options1Items.add(yearOne);
                options1Items.add(yearTwo);
                for (int i = 0; i < options1Items.size(); i++) {
                    if (options1Items.get(i).get("id").equals(dateYear)) {
                        defaultYear = i;
                    }
                }

                // Last year lists months thisMonth to 12 and this year lists 1 to thisMonth. For
                // thisMonth 3 that is ten entries, then three, with month 3 in both years.
                for (int i = 0; i < options1Items.size(); i++) {
                    List<Map<String, String>> options2Item = new ArrayList<>();
                    if (i == defaultYear) {
                        if (i == 0) {
                            // j starts at thisMonth - 1, so the first entry is this month's
                            // number. With thisMonth 3 and a selected "05", j is 4 and
                            // defaultMonth is 4 - 2 = 2, the third entry.
                            for (int j = thisMonth - 1; j < 12; j++) {
                                Map<String, String> option = new HashMap<>();
                                option.put("name", (j + 1) + "月");
                                option.put("id", String.valueOf(j + 1));
                                options2Item.add(option);

                                // Zero-pads to match the two-digit month taken from month.
                                String dateMonthTemp = (j + 1) < 10 ? "0" + (j + 1) : String.valueOf(j + 1);
                                if (dateMonthTemp.equals(dateMonth)) {
                                    // 去年的月份列表从本月开始，位置需减去偏移
                                    defaultMonth = j - (thisMonth - 1);
                                }
                            }
                        } else {
                            for (int j = 0; j < thisMonth; j++) {
                                Map<String, String> option = new HashMap<>();
                                option.put("name", (j + 1) + "月");
                                option.put("id", String.valueOf(j + 1));
                                options2Item.add(option);

                                String dateMonthTemp = (j + 1) < 10 ? "0" + (j + 1) : String.valueOf(j + 1);
                                if (dateMonthTemp.equals(dateMonth)) {
                                    // This year's list starts at January, so the index equals j.
                                    defaultMonth = j;
                                }
                            }
                        }
                    } else {
                        // The year that is not selected gets the same ranges, without changing
                        // defaultMonth.
                        if (i == 0) {
                            for (int j = thisMonth - 1; j < 12; j++) {
                                Map<String, String> option = new HashMap<>();
                                option.put("name", (j + 1) + "月");
                                option.put("id", String.valueOf(j + 1));
                                options2Item.add(option);
                            }
                        } else {
                            for (int j = 0; j < thisMonth; j++) {
                                Map<String, String> option = new HashMap<>();
                                option.put("name", (j + 1) + "月");
                                option.put("id", String.valueOf(j + 1));
                                options2Item.add(option);
                            }
                        }
                    }
                    options2Items.add(options2Item);
                }
                // Opens a two-column picker positioned at defaultYear and defaultMonth, with no
                // third column.
                PickerViewUtils.showPickerMapViewHasCancel(getContext(), options1Items, options2Items, null,
                        new PickerViewUtils.onPickMapListener() {
                            @Override
                            public void onPickMap(Map<String, String> map1, Map<String, String> map2, Map<String, String> map3) {
                                // The label is built from the picker names and is not zero-padded,
                                // for example "5月", unlike the label set in initView.
                                tvMonth.setText(map1.get("name") + map2.get("name"));
                                // Month ids run from 1 to 12, so padding below 10 always gives two
                                // digits, keeping the "yyyy-MM" form.
                                month = map1.get("id") + "-" + (Integer.valueOf(map2.get("id")) < 10 ? "0" + map2.get("id") : map2.get("id"));
                                page = 1;
                                initData();
                            }
                        }, new PickerViewUtils.onPickCancelListener() {
                            @Override
                            public void onPick() {
                                //不做响应
                            }
                        }, defaultYear, defaultMonth, 0, "选择日期");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a second unregister from being attempted.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 监听事件刷新积分记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbMessage eb) {
        // Other messages are ignored. The reload keeps the currently selected month.
        if ("30202".equals(eb.getMsg())) {
            page = 1;
            initData();
        }
    }
}
