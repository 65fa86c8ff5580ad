/*
 * Shows one lawyer's profile and a paged list of that lawyer's public questions, and lets the user
 * open a question or ask a new one. initView reads the lawyer id from the launching intent, wires
 * the adapter and the refresh listeners, then starts an automatic refresh. That refresh calls
 * initData for the profile header and getAskList for page 1 of the questions; load-more calls
 * loadMoreAskData, which appends the next page. The shared askListAll list backs the adapter, and
 * isEmptyAsk marks when that list holds only a blank placeholder row. onActivityResult updates the
 * read count of the row just opened and, depending on the result code, reloads the whole profile
 * or only its answer statistics.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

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
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionForLawActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.law.adapter.LawyerDetailsAskAdapter;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerAskListBeanLM;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerDetailsBeanLM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 律师详情
 */

public class LawyerDetailsActivity extends BaseActivity {
    /**
     * One Glide request manager bound to this activity; it is created in initView and shared by
     * the avatar load and the question adapter.
     */
    private RequestManager glide;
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
    TextView tvAnswerFeedbackRate;
    @BindView(R.id.tv_feedback_satisfied)
    TextView tvFeedbackSatisfied;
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
     * Last parsed profile response, written by initData and refreshNormalData; the ask button does
     * nothing while this or its data is null.
     */
    private LawyerDetailsBeanLM lawyerDetailsBean;
    private LawyerDetailsAskAdapter lawyerDetailsAskAdapter;
    /**
     * The same list instance is handed to the adapter in initView and is never reassigned, so
     * every request edits it in place and then calls notifyDataSetChanged; when there are no
     * questions it holds one blank ListBean as a placeholder row.
     */
    private List<LawyerAskListBeanLM.DataBean.ListBean> askListAll = new ArrayList<>();

    private String lawyerId;
    /**
     * Row view and adapter position saved when a question is opened, so onActivityResult can bump
     * that row's read count without reloading the list.
     */
    private View readCountView;
    private int clickPosition;
    /**
     * Request code for the question detail screen; the ask screen is started with the literal 1002
     * instead.
     */
    private int REQUEST_CODE=1001;
    private boolean isEmptyAsk=false;//问题列表是否为空
    /**
     * One-based page sent to the question list endpoint: refresh resets it to 1, load-more raises
     * it before the request, and a failed load-more lowers it back.
     */
    private int page = 1;
    private int limit = 10;
    private String lawyerUserCode="";
    @Override
    public int initLayout() {
        return R.layout.activity_lawyer_details;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.lawyer_page);
        // The lawyer id comes from the intent extra "id" and is checked further down before
        // anything is loaded.
        lawyerId = getIntent().getStringExtra("id");
        tv_answer_count_ask.setText(TextUtil.justifyString(getString(R.string.answer_count),5));
        tvAnswerFeedbackRate.setText(TextUtil.justifyString(getString(R.string.answer_feedback_rate),5));
        tvFeedbackSatisfied.setText(TextUtil.justifyString(getString(R.string.answer_feedback_satisfied),5));
        glide = Glide.with(this);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        // The adapter receives askListAll by reference, so it shows whatever the request callbacks
        // put in that list.
        lawyerDetailsAskAdapter = new LawyerDetailsAskAdapter(R.layout.activity_lawyer_details_ask_item, askListAll, glide);
        recyclerView.setAdapter(lawyerDetailsAskAdapter);
        //item点击事件
        lawyerDetailsAskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "law" information record, if stored locally, supplies informationMainId;
                // with no record an empty string is sent instead.
                InformationBean informationBean = DBInformationUtils.queryInformationListForMsgRealm(mContext, "law");
                Map<String, Object> map = new HashMap<>();
                //无数据时，不做点击
                if(!isEmptyAsk){
                    map.put("id", String.valueOf(askListAll.get(position).getId()));


                    if(informationBean!=null){
                        map.put("informationMainId", TextUtil.isEmptyConvert(informationBean.getInformationId()));
                    }else {
                        map.put("informationMainId", "");
                    }

                    // Local child records are searched by this question's id with fixed filters;
                    // only the first match's informationId is passed on, or an empty string when
                    // none match.
                    List<InformationChildBean> childBeanList = DBInformationChildUtils.queryInformationChildListForInfoOther(mContext, TextUtil.isEmptyConvert(askListAll.get(position).getId()),"", "lawReply", "native","law" );
                    if (childBeanList != null && !childBeanList.isEmpty()) {
                        map.put("informationId", TextUtil.isEmptyConvert(childBeanList.get(0).getInformationId()));
                    } else {
                        map.put("informationId", "");
                    }
                    // The other party in the conversation is chosen by comparing the signed-in
                    // user id with the question's source user: if the user asked it, the target's
                    // name, avatar and id are sent; otherwise the source's are. messageUserCode is
                    // empty in both cases.
                    if(UserInfoManager.getUserId(mContext).equals(askListAll.get(position).getSourceUserId())){
                        map.put("messageUserName",askListAll.get(position).getTargetUserName());
                        map.put("messageUserCode","");
                        map.put("messageUserAvatar",askListAll.get(position).getTargetUserAvatar());
                        map.put("messageUserId", askListAll.get(position).getTargetUserId());
                    }
                    else{
                        map.put("messageUserName",askListAll.get(position).getSourceUserName());
                        map.put("messageUserCode","");
                        map.put("messageUserAvatar",askListAll.get(position).getSourceUserAvatar());
                        map.put("messageUserId", askListAll.get(position).getSourceUserId());
                    }

                    // The row view and position are stored right after launching, before the
                    // detail screen can return, so onActivityResult finds them set.
                    startAtyForResult(AskDetailsForLawActivity.class,map,REQUEST_CODE);
                    readCountView=view;
                    clickPosition=position;
                }
            }
        });
        //子view点击事件
        lawyerDetailsAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case splits the comma-separated faqsImg string into the viewer's list and
                // differs only in the start index: iv_single and iv_pic_1 open at 0, iv_pic_2 at
                // 1, iv_pic_3 at 2. For "a.jpg,b.jpg,c.jpg", tapping iv_pic_2 opens the viewer on
                // b.jpg.
                List<String> mImgList=new ArrayList<>();
                switch (view.getId()){
                    case R.id.iv_single:
                        String[] isgs1=askListAll.get(position).getFaqsImg().split(",");
                        for(int i=0;i<isgs1.length;i++){
                            mImgList.add(isgs1[i]);
                        }
                        // The cast picks the Serializable overload of putExtra; ArrayList
                        // implements Serializable.
                        startActivity(new Intent(mContext, ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) mImgList)
                                .putExtra("position", 0));
                        break;
                    case R.id.iv_pic_1:
                        String[] isgs2=askListAll.get(position).getFaqsImg().split(",");
                        for(int i=0;i<isgs2.length;i++){
                            mImgList.add(isgs2[i]);
                        }
                        startActivity(new Intent(mContext, ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) mImgList)
                                .putExtra("position", 0));
                        break;
                    case R.id.iv_pic_2:
                        String[] isgs3=askListAll.get(position).getFaqsImg().split(",");
                        for(int i=0;i<isgs3.length;i++){
                            mImgList.add(isgs3[i]);
                        }
                        startActivity(new Intent(mContext, ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) mImgList)
                                .putExtra("position", 1));
                        break;
                    case R.id.iv_pic_3:
                        String[] isgs4=askListAll.get(position).getFaqsImg().split(",");
                        for(int i=0;i<isgs4.length;i++){
                            mImgList.add(isgs4[i]);
                        }
                        startActivity(new Intent(mContext, ShowFullImageActivity.class)
                                .putExtra("imgs", (Serializable) mImgList)
                                .putExtra("position", 2));
                        break;
                }
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; loadMoreAskData lowers it again on each
                // failure callback so the same page is retried next time.
                page ++;
                loadMoreAskData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads both the profile and page 1 of the questions,
                // mirroring the first load.
                initData();
                page = 1;
                getAskList();
            }
        });
        // A missing id or the literal string "null" shows the empty page and sends no request;
        // otherwise autoRefresh fires onRefresh.
        if(TextUtil.isEmpty(lawyerId)||"null".equals(lawyerId)){
            showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
        }
        else {
            smartRefresh.autoRefresh();
        }

    }

    /**
     * Requests the lawyer profile for lawyerId and fills the header views; it also stores the
     * parsed bean for the ask button and ends the refresh animation.
     */
    private void initData() {
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/legal-api/api/lawLawyer/get?lawyerId=" + lawyerId, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                hidePageLayout();
                try {
                    lawyerDetailsBean = GsonHelper.getInstance().convert(s, LawyerDetailsBeanLM.class);
                    // The header is filled only when parsing gives a bean whose code is "P00000"
                    // and whose data is present; any other reply shows the page layout.
                    if(lawyerDetailsBean!=null&&"P00000".equals(lawyerDetailsBean.getCode())&&lawyerDetailsBean.getData()!=null){
                        // The ask button is hidden when the signed-in user's id equals the lawyer
                        // id, so lawyers cannot ask themselves.
                        if(UserInfoManager.getUserId(mContext).equals(String.valueOf(lawyerId))){
                            tv_ask.setVisibility(View.GONE);
                        }else{
                            tv_ask.setVisibility(View.VISIBLE);
                        }
                        tv_username.setText(TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getLawyerName()));
                        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getUrl()), iv_header, R.drawable.icon_default_header, false);
                        String startTime=TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getStartime());
                        String endTime=TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getEndTime());
                        // Start and end times go through isEmptyConvert before being put into the
                        // online-hours format string.
                        tv_online_time.setText(getString(R.string.start_time_end_time_online,startTime,endTime));
                        tv_answer_count_count.setText(String.valueOf(lawyerDetailsBean.getData().getAnswerCount()));
                        tv_answer_feedback_rate_count.setText(String.valueOf(lawyerDetailsBean.getData().getAnswerPercent()));
                        tv_feedback_satisfied_count.setText(String.valueOf(lawyerDetailsBean.getData().getAverageScope()));
                        tv_synopsis_content.setText(TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getIntroduction()));
                        lawyerUserCode=lawyerDetailsBean.getData().getUserId();
                    }
                    else {
                        showPageLayout(false);
                    }
                }catch (Exception e){
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
                // finishRefresh is reached on both the accepted and the exception path, so the
                // refresh header always closes after a successful HTTP reply.
                smartRefresh.finishRefresh();
            }
            @Override
            public void onError(String s) {
                super.onError(s);
                showInterfaceErrorPageLayout(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry action on the network error page repeats the full first load: profile
                // plus page 1 of the questions.
                showNetLayout(false,new OnErrorNetListener(){
                    @Override
                    public void onErrorNetClick() {
                        initData();
                        page = 1;
                        getAskList();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                // On a token error the same profile request is sent again after the superclass
                // handling.
                super.onErrorToken();
                //recallToken--Token失效
                initData();
            }
        });
    }
    /**
     * @Description
     * 初始化获取问题列表
     */
    private void getAskList(){
        // Clears any no-more-data or disabled state left by an earlier load-more, so a fresh first
        // page can load further pages again.
        smartRefresh.setNoMoreData(false);
        smartRefresh.setEnableLoadMore(true);
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/legal-api/api/lawLawyer/listPublicFaqs"+ "?page=" + page + "&limit=" + limit + "&userId=" + lawyerId, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }


            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LawyerAskListBeanLM askListBean= GsonHelper.getInstance().convert(s,LawyerAskListBeanLM.class);
                if(askListBean!=null&&"P00000".equals(askListBean.getCode())&&askListBean.getData()!=null&&askListBean.getData().getList()!=null&&askListBean.getData().getList().size()>0){
                    List<LawyerAskListBeanLM.DataBean.ListBean> askList=askListBean.getData().getList();
                    // Clear then addAll keeps the adapter's list instance while replacing its
                    // rows.
                    askListAll.clear();
                    askListAll.addAll(askList);
                    isEmptyAsk=false;
                    lawyerDetailsAskAdapter.setEmpty(false);
                    lawyerDetailsAskAdapter.notifyDataSetChanged();
                    // When the total page count equals the returned page number this is the last
                    // page, so load-more is switched off; for example pages = 1 and pageNum = 1
                    // disables it.
                    if(askListBean.getData().getPages()==askListBean.getData().getPageNum()){
                        smartRefresh.setEnableLoadMore(false);
                    }
                    else {
                        smartRefresh.setNoMoreData(false);
                    }
                }
                else{
                    // The placeholder path: one blank bean plus setEmpty(true) on the adapter,
                    // with isEmptyAsk set so item clicks skip it.
                    askListAll.clear();
                    askListAll.add(new LawyerAskListBeanLM.DataBean.ListBean());
                    isEmptyAsk=true;
                    lawyerDetailsAskAdapter.setEmpty(true);
                    lawyerDetailsAskAdapter.notifyDataSetChanged();

                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                askListAll.clear();
                askListAll.add(new LawyerAskListBeanLM.DataBean.ListBean());
                isEmptyAsk=true;
                lawyerDetailsAskAdapter.setEmpty(true);
                lawyerDetailsAskAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                //recallToken--Token失效
                getAskList();
            }
        });
    }
    /**
     * @Description
     * 加载更多
     */
    private void loadMoreAskData(){
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/legal-api/api/lawLawyer/listPublicFaqs"+ "?page=" + page + "&limit=" + limit + "&userId=" + lawyerId, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }


            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LawyerAskListBeanLM askListBean= GsonHelper.getInstance().convert(s,LawyerAskListBeanLM.class);
                if(askListBean!=null&&"P00000".equals(askListBean.getCode())&&askListBean.getData()!=null&&askListBean.getData().getList()!=null&&askListBean.getData().getList().size()>0){
                    List<LawyerAskListBeanLM.DataBean.ListBean> askList=askListBean.getData().getList();
                    // Unlike getAskList, no clear here: new rows are added after the existing
                    // ones.
                    askListAll.addAll(askList);
                    isEmptyAsk=false;
                    lawyerDetailsAskAdapter.setEmpty(false);
                    lawyerDetailsAskAdapter.notifyDataSetChanged();
                    // Reaching the last page closes the footer in its no-more-data state; for
                    // example with pages = 3, loading page 3 ends paging.
                    if(askListBean.getData().getPages()==askListBean.getData().getPageNum()){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    else {
                        smartRefresh.finishLoadMore();
                    }
                }
                else{
                    // An empty or failed page keeps the loaded rows and turns load-more off.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // Undoes the increment from onLoadMore; if loading page 3 fails, page goes back to
                // 2 so the next pull asks for 3 again.
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }
    /**
     * Reloads the profile but only rewrites the three statistics views, leaving name, avatar,
     * hours and introduction as they are.
     */
    private void refreshNormalData() {
        OkGoUtils.getInstance().Get("https://api.labor.example/api-gateway/legal-api/api/lawLawyer/get"+"?lawyerId="+lawyerId,null,null,"v1",new OnResultListener(){
            @Override
            public void onLoading() {
                super.onLoading();
            }
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                hidePageLayout();
                lawyerDetailsBean= GsonHelper.getInstance().convert(s, LawyerDetailsBeanLM.class);
                if(lawyerDetailsBean!=null&&"P00000".equals(lawyerDetailsBean.getCode())&&lawyerDetailsBean.getData()!=null){
                    tv_answer_count_count.setText(String.valueOf(lawyerDetailsBean.getData().getAnswerCount()));
                    tv_answer_feedback_rate_count.setText(lawyerDetailsBean.getData().getAnswerPercent());
                    tv_feedback_satisfied_count.setText(lawyerDetailsBean.getData().getAverageScope());
                }
            }
            @Override
            public void onError(String s) {
                super.onError(s);
                // An error reply here shows the page layout over the whole screen, not just a
                // message.
                showPageLayout(false);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                //recallToken--Token失效
                refreshNormalData();
            }
        });
    }
    /**
     * Back closes the screen; ask requires a login and a loaded profile before opening the
     * question form.
     */
    @OnClick({R.id.iv_back, R.id.tv_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_ask:
                if(UserInfoManager.getLoginState(mContext)){
                    // Before the profile has loaded there is no lawyer name or user id to pass, so
                    // the tap is dropped.
                    if(lawyerDetailsBean==null||lawyerDetailsBean.getData()==null){
                        return;
                    }
                    InformationBean informationBean=DBInformationUtils.queryInformationListForMsgRealm(mContext, "law");
                    Map<String,Object> map=new HashMap<>();
                    // The ask form gets the lawyer id, tag 1, the lawyer's name, userId as
                    // messageUserCode and avatar, with messageUserId and informationId left empty.
                    map.put("id",  String.valueOf(lawyerId));
                    map.put("tag",1);
                    map.put("messageUserName",  TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getLawyerName()));
                    map.put("messageUserCode", TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getUserId()));
                    map.put("messageUserAvatar",  TextUtil.isEmptyConvert(lawyerDetailsBean.getData().getUrl()));
                    map.put("messageUserId", "");
                    map.put("informationId","");
                    if(informationBean!=null){
                        map.put("informationMainId", TextUtil.isEmptyConvert(informationBean.getInformationId()));
                    }else {
                        map.put("informationMainId", "");
                    }
                    // Started with request code 1002; its result code decides in onActivityResult
                    // whether the profile or only its statistics are reloaded.
                    startAtyForResult(SubmitQuestionForLawActivity.class,map,1002);
                }
                else {
                    startAty(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置已读
        if(requestCode==REQUEST_CODE){
            // Runs whenever the detail screen returns, whatever its result code: the stored row's
            // visitation is raised by one in both the visible TextView and the bean, so 7 becomes
            // 8 without a network call.
            int readCount=askListAll.get(clickPosition).getVisitation();
            TextView tv_read_count=readCountView.findViewById(R.id.tv_read_count);
            tv_read_count.setText(String.valueOf(++readCount));
            askListAll.get(clickPosition).setVisitation(readCount);

        }
        //刷新数据
        if(resultCode==1003){
            initData();//刷新整个页面
            //通知首页列表刷新
            Intent intent = new Intent();
            intent.setAction("refreshLawMain");
            sendBroadcast(intent);
        }
        //刷新回答统计数据
        else if(resultCode==1002){
            refreshNormalData();
        }
    }
}
