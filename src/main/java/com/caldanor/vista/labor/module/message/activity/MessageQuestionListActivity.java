/*
 * Shows a paged list of questions in one of two list shapes, chosen by the intent extra code.
 * "falvwenda" uses MessageQuestionLMAdapter over showDataLM and parses MessageQuestionLMBean;
 * every other code uses MessageQuestionAdapter over showData and parses MessageQuestionBean.
 * initView builds the adapter and click handler for that branch, hooks pull-to-refresh and
 * load-more, then calls initData for page 1. initData replaces the rows and loadMoreData appends
 * the next page; both send the same page, size and type query and share pageList. A tap opens a
 * detail screen, and a result code of 999 from it clears the list and reloads page 1.
 */
package com.caldanor.vista.labor.module.message.activity;

import android.content.Intent;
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
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.message.adapter.MessageQuestionAdapter;
import com.caldanor.vista.labor.module.message.adapter.MessageQuestionLMAdapter;
import com.caldanor.vista.labor.module.message.bean.MessageQuestionBean;
import com.caldanor.vista.labor.module.message.bean.MessageQuestionLMBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageQuestionListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Read once in initView. Every branch compares fixed strings against it with equals on the
     * literal, so a null code takes the non-"falvwenda" adapter and sends no type filter.
     */
    private String code;
    public ProgressDialog dialog;
    private RequestManager glide;
    private MessageQuestionAdapter messageQuestionAdapter;
    /**
     * pageList is the 1-based page sent as page, and limitList is the fixed size of 10. Refresh, a
     * token error during load-more and a 999 result all reset pageList to 1.
     */
    private int pageList = 1, limitList = 10;
    /**
     * Only the list matching code is ever filled. The adapter is built over this same instance, so
     * the list is changed in place with clear and addAll and never reassigned.
     */
    private List<MessageQuestionBean.DataBeanX.ListBean> showData = new ArrayList<>();//列表数据

    private MessageQuestionLMAdapter messageQuestionLMAdapter;
    private List<MessageQuestionLMBean.DataBean.ListBean> showDataLM = new ArrayList<>();//列表数据

    @Override
    public int initLayout() {
        return R.layout.activity_message_question_list;
    }

    @Override
    public void initView() {
        tv_title.setText("我的问答");
        code = getIntent().getStringExtra("code");
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        if ("falvwenda".equals(code)){
            messageQuestionLMAdapter = new MessageQuestionLMAdapter(R.layout.fragment_message_question_item, showDataLM, glide);
            recyclerView.setAdapter(messageQuestionLMAdapter);
            messageQuestionLMAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the law-module main record in the local database; when none exists
                    // the detail screen gets an empty informationMainId.
                    InformationBean informationBean = DBInformationUtils.queryInformationListForMsgRealm(mContext, "law");
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", String.valueOf(showDataLM.get(position).getId()));
                    if (informationBean != null){
                        map.put("informationMainId", TextUtil.isEmptyConvert(informationBean.getInformationId()));
                    }else{
                        map.put("informationMainId", "");
                    }
                    // Finds local child records for this question id with the lawReply, native and
                    // law filters; only the first match supplies informationId.
                    List<InformationChildBean> informationChildBeans = DBInformationChildUtils.queryInformationChildListForInfoOther(mContext,
                            TextUtil.isEmptyConvert(showDataLM.get(position).getId()), "", "lawReply", "native","law");
                    if (informationChildBeans != null && !informationChildBeans.isEmpty()){
                        map.put("informationId", TextUtil.isEmptyConvert(informationChildBeans.get(0).getInformationId()));
                    }else{
                        map.put("informationId","");
                    }
                    // Passes on the other party. When the code from UserInfoManager equals the
                    // asker's id, the counterpart is the target user; otherwise it is the asker.
                    // messageUserId is empty either way.
                    if (UserInfoManager.getUserCode(mContext).equals(showDataLM.get(position).getQuestionUserId())){
                        map.put("messageUserName", showDataLM.get(position).getTargetUserName());
                        map.put("messageUserCode", showDataLM.get(position).getTargetUserId());
                        map.put("messageUserAvatar", showDataLM.get(position).getTargetUserAvatar());
                        map.put("messageUserId", "");
                    }else{
                        map.put("messageUserName", showDataLM.get(position).getQuestionUserName());
                        map.put("messageUserCode", showDataLM.get(position).getQuestionUserId());
                        map.put("messageUserAvatar", showDataLM.get(position).getQuestionUserAvatar());
                        map.put("messageUserId", "");
                    }
                    // No request code is passed here, while the other branch passes 1001.
                    startAtyForResult(AskDetailsForLawActivity.class, map);
                }
            });
        }else{
            messageQuestionAdapter = new MessageQuestionAdapter(R.layout.fragment_message_question_item, showData, glide);
            recyclerView.setAdapter(messageQuestionAdapter);
            messageQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", showData.get(position).getId());
                    // Only mentality items get the psy tag and the local mental-module ids; other
                    // types open AskDetailsActivity with just the id.
                    if ("mentality".equals(showData.get(position).getType())) {
                        map.put("tag", "psy");
                        InformationBean informationBean = DBInformationUtils.queryInformationListForMsgRealm(mContext, "mental");
                        if (informationBean != null) {
                            map.put("informationMainId", TextUtil.isEmptyConvert(informationBean.getInformationId()));
                        } else {
                            map.put("informationMainId", "");
                        }
                        List<InformationChildBean> informationChildBeans = DBInformationChildUtils.queryInformationChildListForInfoOther(mContext,
                                TextUtil.isEmptyConvert(String.valueOf(showData.get(position).getId())), "", "mentalReply", "native", "mental");
                        if (informationChildBeans != null && !informationChildBeans.isEmpty()) {
                            map.put("informationId", TextUtil.isEmptyConvert(informationChildBeans.get(0).getInformationId()));
                        } else {
                            map.put("informationId", "");
                        }
                    }
                    startAtyForResult(AskDetailsActivity.class, map, 1001);
                }
            });
        }
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so loadMoreData asks for the next page.
                pageList++;
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before initData so the refresh asks for page 1 and replaces the rows
                // instead of appending.
                pageList = 1;
                initData(false);
            }
        });
        initData(false);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }

    /**
     * Requests page pageList and replaces the current rows with the result. isLoading only decides
     * whether a progress dialog is shown when the request starts.
     */
    private void initData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageList);
        map.put("size", limitList);
        // The type filter follows code: xinliwenda sends mentality, falvwenda sends law,
        // chuangyewenda sends employee, and any other code sends no type.
        if ("xinliwenda".equals(code)){
            map.put("type","mentality");
        }else if ("falvwenda".equals(code)) {
            map.put("type", "law");
        }else if ("chuangyewenda".equals(code)){
            map.put("type","employee");
        }
        OkGoUtils.getInstance().Get("https://labor-api.example/law-api/api/lawLawyer/queryFaqsList/me", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                if (isLoading) {
                    dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The response parser is chosen by code, like the adapter built in initView.
                if ("falvwenda".equals(code)){
                    MessageQuestionLMBean messageQuestionLMBean= GsonHelper.getInstance().convert(result, MessageQuestionLMBean.class);
                    // Rows are taken only when the code is P00000 and data holds a non-empty list.
                    // Anything else, including an empty first page, shows the empty-state layout,
                    // and the rows already in showDataLM stay as they are.
                    if (messageQuestionLMBean != null && "P00000".equals(messageQuestionLMBean.getCode())
                            && messageQuestionLMBean.getData() != null && messageQuestionLMBean.getData().getList() != null && !messageQuestionLMBean.getData().getList().isEmpty()) {
                        showDataLM.clear();
                        showDataLM.addAll(messageQuestionLMBean.getData().getList());
                        messageQuestionLMAdapter.notifyDataSetChanged();
                        // Load-more is switched off when the current page is the last. For
                        // example, pages 3 with pageNum 3 disables it. Pages 3 with pageNum 1
                        // enables it and clears the no-more-data flag, so an end state left by an
                        // earlier load-more does not linger.
                        if (messageQuestionLMBean.getData().getPages() == messageQuestionLMBean.getData().getPageNum()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);
                        }
                    } else {
                        showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                    }
                }else{
                    MessageQuestionBean messageQuestionBean= GsonHelper.getInstance().convert(result, MessageQuestionBean.class);
                    if (messageQuestionBean != null && "P00000".equals(messageQuestionBean.getCode())
                            && messageQuestionBean.getData() != null && messageQuestionBean.getData().getList() != null && !messageQuestionBean.getData().getList().isEmpty()) {
                        showData.clear();
                        showData.addAll(messageQuestionBean.getData().getList());
                        messageQuestionAdapter.notifyDataSetChanged();
                        // Same last-page test on this bean's fields, comparing totalPage with
                        // currPage.
                        if (messageQuestionBean.getData().getTotalPage() == messageQuestionBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);
                        }
                    } else {
                        showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                    }
                }
                // finishRefresh also runs in onError and onErrorNet, so the pull-to-refresh
                // header always stops.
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
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the request is repeated with the same pageList, without a
                // dialog.
                initData(false);
            }
        });
    }
    /**
     * Appends page pageList to the current rows. The caller has already incremented pageList, and a
     * failed page steps it back so the next load-more asks for the same page.
     */
    private void loadMoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageList);
        map.put("size", limitList);
        if ("xinliwenda".equals(code)){
            map.put("type","mentality");
        }else if ("falvwenda".equals(code)) {
            map.put("type", "law");
        }else if ("chuangyewenda".equals(code)){
            map.put("type","employee");
        }
        OkGoUtils.getInstance().Get("https://labor-api.example/law-api/api/lawLawyer/queryFaqsList/me", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if ("falvwenda".equals(code)){
                    MessageQuestionLMBean messageQuestionLMBean= GsonHelper.getInstance().convert(result, MessageQuestionLMBean.class);
                    if (messageQuestionLMBean != null && "P00000".equals(messageQuestionLMBean.getCode())
                            && messageQuestionLMBean.getData() != null && messageQuestionLMBean.getData().getList() != null && !messageQuestionLMBean.getData().getList().isEmpty()) {
                        showDataLM.addAll(messageQuestionLMBean.getData().getList());
                        messageQuestionLMAdapter.notifyDataSetChanged();
                        if (messageQuestionLMBean.getData().getPages() == messageQuestionLMBean.getData().getPageNum()) {
                            // Last page reached: closes the footer and marks no more data, so
                            // pulling up does not fire onLoadMore again until initData clears the
                            // flag.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty or rejected page ends loading and turns load-more off until a
                        // later initData enables it again.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);//禁止加载更多
                    }
                }else{
                    MessageQuestionBean messageQuestionBean= GsonHelper.getInstance().convert(result, MessageQuestionBean.class);
                    if (messageQuestionBean != null && "P00000".equals(messageQuestionBean.getCode())
                            && messageQuestionBean.getData() != null && messageQuestionBean.getData().getList() != null && !messageQuestionBean.getData().getList().isEmpty()) {
                        showData.addAll(messageQuestionBean.getData().getList());
                        messageQuestionAdapter.notifyDataSetChanged();
                        if (messageQuestionBean.getData().getTotalPage() == messageQuestionBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);//禁止加载更多
                    }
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
                smartRefresh.finishLoadMore();
                // A token error drops paging entirely: the rows are cleared and the list reloads
                // from page 1 through initData.
                pageList = 1;
                if ("falvwenda".equals(code)){
                    showDataLM.clear();
                    messageQuestionLMAdapter.notifyDataSetChanged();
                }else{
                    showData.clear();
                    messageQuestionAdapter.notifyDataSetChanged();
                }
                initData(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; only result code 999 clears the rows and reloads page
        // 1. This covers screens opened from either branch.
        if (resultCode == 999) {
            pageList = 1;
            if ("falvwenda".equals(code)){
                showDataLM.clear();
                messageQuestionLMAdapter.notifyDataSetChanged();
            }else{
                showData.clear();
                messageQuestionAdapter.notifyDataSetChanged();
            }
            initData(false);
        }
    }
}
