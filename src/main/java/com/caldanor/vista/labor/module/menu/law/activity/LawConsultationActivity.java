/*
 * Shows a law consultation screen with two lists: a four-column grid of lawyers and a paged
 * question-and-answer list, each fetched from its own endpoint, plus buttons that open policy and
 * case-interpretation pages. initView sets up the adapters and wires pull-to-refresh and
 * load-more. It then registers a broadcast receiver and issues the first lawyer and question
 * requests. The two question loaders share pageList and listAskAll: initAskListData replaces the
 * list with one page, and loadMoreAskListData appends the next one. Opening a question stores its
 * row view, position and item so onActivityResult can raise its read count on return. Rating a
 * question stores the tapped view so doSubmitScore can mark it as rated.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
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
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.dialog.EvaluateDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.menu.law.adapter.LawConsultationAskAdapter;
import com.caldanor.vista.labor.module.menu.law.adapter.LawConsultationPeopleAdapter;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerListBeanLM;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerMainAskListBeanLM;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 律师咨询（律师列表与问答列表）
 *
 */
@Deprecated
public class LawConsultationActivity extends BaseActivity {

    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerView_people;
    @BindView(R.id.recyclerView_ask)
    RecyclerView recyclerView_ask;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_top_1)
    TextView tvTop1;
    @BindView(R.id.tv_top_2)
    TextView tvTop2;
    @BindView(R.id.tv_top_3)
    TextView tvTop3;
    @BindView(R.id.ll_btn_3)
    LinearLayout ll_btn_3;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_submit_problem)
    TextView tv_submit_problem;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    /**
     * Adapter for the lawyer grid; it is built over listPeopleAll, so that list is cleared and
     * refilled in place and never reassigned.
     */
    private LawConsultationPeopleAdapter adapter;
    private ProgressDialog dialog;
    private RequestManager glide;

    /**
     * The most recently parsed lawyer and question responses; each successful request overwrites
     * them.
     */
    private LawyerListBeanLM lawyerListBean;
    private LawyerMainAskListBeanLM lawAskListBean;

    /**
     * pagePeople is only read in this class, so only the first page is requested; with limitPeople
     * at 4, that fills exactly one row of the four-column grid.
     */
    private int pagePeople = 1;
    private final int limitPeople = 4;
    /**
     * Current question page: reset to 1 by refresh, by the broadcast and by a token error during
     * load-more; raised by load-more and lowered again when that page fails.
     */
    private int pageList = 1;
    private final int limitList = 10;

    private List<LawyerListBeanLM.DataBean.ListBean> listPeopleAll = new ArrayList<>();
    private List<LawyerMainAskListBeanLM.DataBean.ListBean> listAskAll = new ArrayList<>();
    private LawConsultationAskAdapter askAdapter;
    /**
     * The button whose rating was last submitted; it is set inside the dialog callback and read by
     * doSubmitScore on success.
     */
    private TextView clickView;
    /**
     * Position and item of the question last opened; onActivityResult compares them with
     * listAskAll before it touches the row.
     */
    private int clickPosition;
    private LawyerMainAskListBeanLM.DataBean.ListBean clickItem;
    /**
     * Request code for the question detail screen; onActivityResult acts only on results that
     * carry it.
     */
    private int REQUEST_CODE = 1001;
    private View readCountView;//被点击的问答条目view
    private RefreshLawReceiver showLawReceiver;//刷新问答列表的广播接收者

    @Override
    public int initLayout() {
        return R.layout.activity_law_and_psychological_consultation;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        tv_title.setText(R.string.law_consultation);
        tvTop1.setText(R.string.policies_and_regulations);
        tvTop2.setText(R.string.case_interpretation);
        tv_tag.setText(R.string.laws_and_regulations);
        ll_btn_3.setVisibility(View.GONE);
        // A single Glide request manager, tied to this activity, is shared by both adapters.
        glide = Glide.with(this);
        tv_submit_problem.setVisibility(View.GONE);
        //律师列表
        recyclerView_people.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new LawConsultationPeopleAdapter(R.layout.activity_law_consultation_item, listPeopleAll, glide);
        recyclerView_people.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // The lawyer's userId is passed under the key "id" to the detail screen.
                map.put("id", listPeopleAll.get(position).getUserId());
                startAty(LawyerDetailsActivity.class, map);
            }
        });
        //问答列表
        recyclerView_ask.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView_ask.setNestedScrollingEnabled(false);
        recyclerView_ask.setHasFixedSize(true);
        recyclerView_ask.setFocusable(false);
        Utils.hideSmartFreshFooter(classicsFooter);
        askAdapter = new LawConsultationAskAdapter(R.layout.activity_law_psychology_entrepreneurship_ask_item, listAskAll, glide);
        recyclerView_ask.setAdapter(askAdapter);
        askAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the local information record for "law"; its id is passed as
                // informationMainId, or an empty string when no record exists.
                InformationBean bean = DBInformationUtils.queryInformationListForMsgRealm(mContext,
                        "law");
                Intent intent = new Intent(mContext, AskDetailsForLawActivity.class);
                intent.putExtra("id", String.valueOf(listAskAll.get(position).getId()));
                // Looks up local child records for this question id with the tags "lawReply",
                // "native" and "law"; the first match's informationId is passed, or an empty
                // string if there is none.
                List<InformationChildBean> list = DBInformationChildUtils.queryInformationChildListForInfoOther(
                        mContext, TextUtil.isEmptyConvert(listAskAll.get(position).getId()), "", "lawReply",
                        "native", "law");
                if (list != null && !list.isEmpty()) {
                    intent.putExtra("informationId", TextUtil.isEmptyConvert(list.get(0).getInformationId()));
                } else {
                    intent.putExtra("informationId", "");
                }
                if (bean != null) {
                    intent.putExtra("informationMainId", TextUtil.isEmptyConvert(bean.getInformationId()));
                } else {
                    intent.putExtra("informationMainId", "");
                }
                startActivityForResult(intent, REQUEST_CODE);
                // The row, position and item are stored after the launch so the result handler can
                // update the read count of this exact row.
                readCountView = view;
                clickPosition = position;
                clickItem = listAskAll.get(position);
            }
        });
        askAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                List<String> imgUrls = new ArrayList<>();
                switch (view.getId()) {
                    // Only the evaluate button is handled; clicks on other child views fall
                    // through.
                    case R.id.tv_evaluate:
                        final String id = listAskAll.get(position).getId();
                        EvaluateDialog.show(mContext, true).setSubmitClickListener(
                                new EvaluateDialog.OnSubmitClickListener() {
                            @Override
                            public void onItemClick(View dialogView, float score) {
                                // clickView is assigned only when the dialog is submitted, so
                                // cancelling the dialog leaves the previous value in place.
                                clickView = (TextView) view;
                                doSubmitScore(score, id);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        //下拉刷新、上拉加载更多
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request and lowered again on error or
                // network failure, so a failed page is requested again on the next load-more.
                pageList++;
                loadMoreAskListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh goes back to page 1 and reloads both lists without the
                // progress dialog.
                pageList = 1;
                initPeopleData();
                initAskListData(false);
            }
        });
        //注册广播接收者
        registerBroadCast();
        //律师列表
        initPeopleData();
        //问答列表
        initAskListData(true);
    }

    /**
     * Fetches lawyers for page pagePeople with limit 4. A successful response with a non-empty
     * list replaces listPeopleAll. Anything else leaves the lawyers already shown untouched. A
     * token error issues the same request again, once per token error.
     */
    private void initPeopleData() {
        OkGoUtils.getInstance().Get("https://labor.example/api-gateway/legal-api/api/lawLawyer/lawLawyerList" +
                "?page" + "=" + pagePeople + "&limit=" + limitPeople, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                lawyerListBean = GsonHelper.getInstance().convert(result, LawyerListBeanLM.class);
                if ("P00000".equals(lawyerListBean.getCode()) &&
                        lawyerListBean.getData() != null && lawyerListBean.getData().getList().size() > 0) {
                    listPeopleAll.clear();
                    listPeopleAll.addAll(lawyerListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initPeopleData();
            }
        });
    }

    //获取问答列表
    private void initAskListData(final boolean isLoading) {
        String url = "https://labor.example/api-gateway/legal-api/api/lawLawyer/queryFaqsList?" +
                "page=" + pageList + "&pageSize=10";
        OkGoUtils.getInstance().Get(url, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        if (isLoading) {
                            dialog.show(mContext, null, true, null);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The empty-state page is hidden before the result is checked and shown
                        // again below if there is nothing to display.
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        lawAskListBean = GsonHelper.getInstance().convert(result, LawyerMainAskListBeanLM.class);
                        if (lawAskListBean != null && "P00000".equals(lawAskListBean.getCode())) {
                            if (lawAskListBean.getData().getList() != null &&
                                    lawAskListBean.getData().getList().size() > 0) {
                                listAskAll.clear();
                                listAskAll.addAll(lawAskListBean.getData().getList());
                                askAdapter.notifyDataSetChanged();
                                // Load-more stays enabled until the returned pageNum equals pages.
                                // For example, pages 3 and pageNum 1 enable it and clear the
                                // no-more flag, while pages 1 and pageNum 1 turn it off.
                                if (lawAskListBean.getData().getPages() == lawAskListBean.getData().
                                        getPageNum()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // An empty page or a non-success code shows the placeholder, but
                                // listAskAll keeps whatever items it already held.
                                showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                        }
                        // finishRefresh also runs in onError and onErrorNet, so a pull-to-refresh
                        // always ends.
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(String result) {
                        super.onError(result);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error repeats the request without the dialog; the page number is
                        // unchanged.
                        initAskListData(false);
                    }
                });
    }

    //加载更多问答列表
    private void loadMoreAskListData() {
        String url = "https://labor.example/api-gateway/legal-api/api/lawLawyer/queryFaqsList?" +
                "page=" + pageList + "&pageSize=10";
        OkGoUtils.getInstance().Get(url, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        lawAskListBean = GsonHelper.getInstance().convert(result, LawyerMainAskListBeanLM.class);
                        if (lawAskListBean != null && "P00000".equals(lawAskListBean.getCode())) {
                            if (lawAskListBean.getData().getList() != null
                                    && lawAskListBean.getData().getList().size() > 0) {
                                // Items are appended, not replaced, so earlier pages stay in
                                // place.
                                listAskAll.addAll(lawAskListBean.getData().getList());
                                askAdapter.notifyDataSetChanged();
                                if (lawAskListBean.getData().getPages() == lawAskListBean.getData().getPageNum()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page ends paging by turning load-more off; pageList
                                // stays at the page that came back empty.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            // A non-success code undoes the increment, the same as onError and
                            // onErrorNet.
                            pageList--;
                            smartRefresh.finishLoadMore();
                        }

                    }

                    @Override
                    public void onError(String result) {
                        super.onError(result);
                        pageList--;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        pageList--;
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error during load-more starts over: page 1, an emptied list,
                        // then a full reload through initAskListData.
                        pageList = 1;
                        listAskAll.clear();
                        askAdapter.notifyDataSetChanged();
                        smartRefresh.finishLoadMore();
                        initAskListData(false);
                    }
                });
    }

    /**
     * 评分上传
     **/
    private void doSubmitScore(final float score, final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("faqsId", id);
        // The float score is truncated to an int, so 4.5 is sent as 4.
        params.put("score", (int) score);
        String url = "https://labor.example/law-api/api/lawLawyer/updateScore";
        OkGoUtils.getInstance().POST(url, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if ("P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("评价成功");
                    clickView.setText("已评价");
                    clickView.setEnabled(false);
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                doSubmitScore(score, id);
            }
        });
    }

    /**
     * Only these four ids are routed here; ll_btn_3 is hidden in initView and has no handler. The
     * two info buttons differ only in tag and title, and both pass type "law".
     */
    @OnClick({R.id.tv_more, R.id.iv_back, R.id.ll_btn_1, R.id.ll_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more://律师咨询更多
                startAty(LawyerListActivity.class);
                break;
            case R.id.ll_btn_1:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("tag", "policy");
                map1.put("title", getString(R.string.policies_and_regulations));
                map1.put("type", "law");
                startAty(PsyLawInformationActivity.class, map1);
                break;
            case R.id.ll_btn_2:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("tag", "interpretation");
                map2.put("title", getString(R.string.case_interpretation));
                map2.put("type", "law");
                startAty(PsyLawInformationActivity.class, map2);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row is updated only if the position is still in range and holds the same object,
        // compared by reference. A refresh or a broadcast reload in the meantime swaps in new
        // objects, so the update is skipped. resultCode is not checked.
        if (requestCode == REQUEST_CODE && clickPosition < listAskAll.size()
                && listAskAll.get(clickPosition) == clickItem) {
            int visitation = listAskAll.get(clickPosition).getVisitation();
            // The visible text is set at once, then the model is updated before notifyItemChanged,
            // so rebinding shows the same incremented count.
            TextView textView = readCountView.findViewById(R.id.tv_read_count);
            textView.setText(String.valueOf(visitation + 1));
            listAskAll.get(clickPosition).setVisitation(visitation + 1);
            askAdapter.notifyItemChanged(clickPosition);
        }
    }

    /**
     * Reloads the question list when the "refreshLawMain" action arrives; it is registered in
     * registerBroadCast and removed in onDestroy.
     */
    public class RefreshLawReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reloads page 1 quietly, without the dialog; pageList is reset to 1 first.
            if ("refreshLawMain".equals(action)) {
                //问答列表
                pageList = 1;
                initAskListData(false);
            }
        }
    }

    //注册一个广播用于刷新律师问答页面
    private void registerBroadCast() {
        showLawReceiver = new RefreshLawReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshLawMain");
        registerReceiver(showLawReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showLawReceiver != null) {
            unregisterReceiver(showLawReceiver);
        }
    }
}
