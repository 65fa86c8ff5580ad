/*
 * Shows a mentor's profile and a paged list of questions put to that mentor. initView reads id and
 * userId from the intent, sets up the list and refresh layout, then calls autoRefresh. The refresh
 * callback resets page to 1 and starts initData for the profile and getAskList for the questions,
 * without waiting for either. Loading more increments page and calls only getAskList, which fills
 * askListAll, the list the adapter shares. Both requests build the same headers, and each ends its
 * own refresh or load-more state.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship.activity;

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
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.menu.entrepreneurship.adapter.EntrepreneurshipTeacherDetailsAskAdapter;
import com.caldanor.vista.labor.module.menu.entrepreneurship.bean.EntTeacherAskListBean;
import com.caldanor.vista.labor.module.menu.entrepreneurship.bean.EntrepreneurshipTeacherDetailsBean;
import com.lzy.okgo.model.HttpHeaders;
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
 * 创业导师详情：导师信息和向该导师提出的问答
 */
public class EntrepreneurshipTeacherDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_online_time)
    TextView tv_online_time;
    @BindView(R.id.tv_answer_count_ask)
    TextView tv_answer_count_ask;
    @BindView(R.id.tv_answer_feedback_rate)
    TextView tv_answer_feedback_rate;
    @BindView(R.id.tv_feedback_satisfied)
    TextView tv_feedback_satisfied;
    @BindView(R.id.tv_answer_count_count)
    TextView tv_answer_count_count;
    @BindView(R.id.tv_answer_feedback_rate_count)
    TextView tv_answer_feedback_rate_count;
    @BindView(R.id.tv_feedback_satisfied_count)
    TextView tv_feedback_satisfied_count;
    @BindView(R.id.tv_synopsis_content)
    TextView tv_synopsis_content;
    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    /**
     * Appended to the profile request path; when it is empty the page shows the empty state and
     * loads nothing.
     */
    private String id;//导师id
    /**
     * Sent as teacherCode in the question list request.
     */
    private String userId;//导师code
    /**
     * 1-based page index, set back to 1 on refresh and raised by one on each load more.
     */
    private int page = 1;
    /**
     * Page size; a returned page shorter than this turns load more off.
     */
    private final int limit = 10;
    private RequestManager glide;
    private EntrepreneurshipTeacherDetailsAskAdapter askAdapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<EntTeacherAskListBean.DataBean.ListBean> askListAll = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_lawyer_details;
    }

    @Override
    public void initView() {
        tv_title.setText("导师主页");
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        tv_answer_count_ask.setText(TextUtil.justifyString(getString(R.string.answer_count), 5));
        tv_answer_feedback_rate.setText(TextUtil.justifyString(getString(R.string.answer_feedback_rate), 5));
        tv_feedback_satisfied.setText(TextUtil.justifyString(getString(R.string.answer_feedback_satisfied), 5));
        //咨询入口在导师列表，详情页不再提供
        tv_ask.setVisibility(View.GONE);
        // One Glide request manager tied to this activity is shared by the adapter and the header
        // image.
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        askAdapter = new EntrepreneurshipTeacherDetailsAskAdapter(R.layout.activity_lawyer_details_ask_item, askListAll, glide);
        recyclerView.setAdapter(askAdapter);
        askAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes askListAll directly; an entry without images returns here, so
                // no viewer opens.
                String faqsImg = askListAll.get(position).getFaqsImg();
                if (TextUtil.isEmpty(faqsImg)) {
                    return;
                }
                // faqsImg holds comma-separated image addresses; "a,b,c" gives the viewer three
                // entries.
                List<String> imgList = new ArrayList<>(Arrays.asList(faqsImg.split(",")));
                // The tapped view picks the first image shown: iv_pic_2 opens at index 1, iv_pic_3
                // at index 2, and any other child at 0.
                int index = 0;
                if (view.getId() == R.id.iv_pic_2) {
                    index = 1;
                } else if (view.getId() == R.id.iv_pic_3) {
                    index = 2;
                }
                startActivity(new Intent(mContext, ShowFullImageActivity.class)
                        .putExtra("imgs", (Serializable) imgList)
                        .putExtra("position", index));
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request is sent, so getAskList asks for the next page.
                page++;
                getAskList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset first so getAskList's page-1 check clears the old entries when its
                // response arrives.
                page = 1;
                initData();
                getAskList();
            }
        });
        // Without an id no request is made and the empty-state page is shown instead.
        if (TextUtil.isEmpty(id)) {
            showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
        } else {
            // autoRefresh fires onRefresh, which starts both loads.
            smartRefresh.autoRefresh();
        }
    }

    /**
     * Built fresh for every request, so each call reads the token UserInfoManager holds at that
     * moment.
     */
    private HttpHeaders headers() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        return headers;
    }

    //导师信息
    private void initData() {
        // The mentor id is appended to the path, and an empty parameter map is sent with the same
        // v1 argument as the list request.
        OkGoUtils.getInstance().UserGet("https://portal.labor.example/api-gateway/employ-api/app/consult/teacher/info/" + id, headers(), new HashMap<String, Object>(), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The error page is hidden before parsing and shown again below only when the code
                // or data is unusable.
                hidePageLayout();
                EntrepreneurshipTeacherDetailsBean bean = GsonHelper.getInstance().convert(result, EntrepreneurshipTeacherDetailsBean.class);
                // The profile is filled only when parsing succeeds, the code equals P00000 and
                // data is present; any other case shows the empty-state page.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    EntrepreneurshipTeacherDetailsBean.DataBean data = bean.getData();
                    tv_username.setText(TextUtil.isEmptyConvert(data.getName()));
                    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(data.getHeadImg()), iv_header, R.drawable.icon_default_header, false);
                    // Start and end times fill the two placeholders of the
                    // start_time_end_time_online string.
                    tv_online_time.setText(getString(R.string.start_time_end_time_online, TextUtil.isEmptyConvert(data.getStartime()), TextUtil.isEmptyConvert(data.getEndTime())));
                    // answerCount is an int, so it is shown as decimal text.
                    tv_answer_count_count.setText(String.valueOf(data.getAnswerCount()));
                    tv_answer_feedback_rate_count.setText(TextUtil.isEmptyConvert(data.getAnswerPercent()));
                    tv_feedback_satisfied_count.setText(TextUtil.isEmptyConvert(data.getAverageScope()));
                    tv_synopsis_content.setText(TextUtil.isEmptyConvert(data.getIntroduction()));
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
                // Ends the refresh animation in every branch of this callback; getAskList ends
                // load more on its own.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showInterfaceErrorPageLayout(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the network-error page calls autoRefresh, which reloads both
                // the profile and the questions.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        smartRefresh.autoRefresh();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same request is sent again, with headers rebuilt from the
                // stored token at that time.
                initData();
            }
        });
    }

    //导师的问答，分页
    private void getAskList() {
        // The query carries the current page, the page size and the mentor code taken from userId.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("teacherCode", TextUtil.isEmptyConvert(userId));
        OkGoUtils.getInstance().UserGet("https://portal.labor.example/api-gateway/employ-api/app/consult/person/qst/list", headers(), map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                EntTeacherAskListBean bean = GsonHelper.getInstance().convert(result, EntTeacherAskListBean.class);
                List<EntTeacherAskListBean.DataBean.ListBean> list = null;
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    list = bean.getData().getList();
                }
                // On page 1 the old entries, including any placeholder, are removed before adding;
                // later pages only append.
                if (page == 1) {
                    askListAll.clear();
                }
                if (list != null && !list.isEmpty()) {
                    askListAll.addAll(list);
                }
                // When nothing has loaded at all, one empty entry is added so the adapter has a
                // row to draw with setEmpty(true), and load more is turned off.
                if (askListAll.isEmpty()) {
                    //空数据时显示一条占位
                    askListAll.add(new EntTeacherAskListBean.DataBean.ListBean());
                    askAdapter.setEmpty(true);
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    askAdapter.setEmpty(false);
                    // Load more stays on only when the latest page came back full: with limit 10,
                    // a page of 10 keeps it on and a page of 7 turns it off.
                    smartRefresh.setEnableLoadMore(list != null && list.size() >= limit);
                }
                askAdapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // The list is left as it was, so items already shown stay visible.
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // A network failure only shows a toast here; the full-page error comes from the
                // profile request.
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retried with the same page value.
                getAskList();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
