/*
 * Shows one chairman-mailbox item as a question and its reply. initView reads the item id from the
 * launching intent and starts two independent GET requests: one fills the asker's block (name,
 * organisation, avatar, time, text, picture grid) and the other fills the reply block. Each
 * response must parse, carry code "P00000" and have data before the views change; otherwise the
 * empty-data page appears. Both success paths call hidePageLayout and either may call
 * showPageLayout, so the page state follows whichever callback runs last. initData fills the same
 * views from one combined ChairManEmailDetailsBean response.
 */
package com.caldanor.vista.labor.module.chairman.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.chairman.bean.ChairManEmailDetailsBean;
import com.caldanor.vista.labor.module.main.bean.FeedBackDetailAnswerBean;
import com.caldanor.vista.labor.module.main.bean.FeedBackDetailQuestionBean;
import com.caldanor.vista.labor.module.menu.law.adapter.AskDetailsPicAdapter;
import com.caldanor.vista.labor.module.user.bean.MyChairEmailListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserChairManEmailDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_header_question)
    CircleImageView ivHeaderQuestion;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AskDetailsPicAdapter askDetailsPicAdapter;
    @BindView(R.id.iv_header_answer)
    CircleImageView ivHeaderAnswer;
    @BindView(R.id.tv_answer_name)
    TextView tvAnswerName;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.rl_header_answer)
    RelativeLayout rlHeaderAnswer;
    /**
     * Loading dialog opened by the question request. The reply request's error path also dismisses
     * it, so both requests act on this one field.
     */
    private ProgressDialog dialog;

    private MyChairEmailListBean.DataBean.ListBean data;
    private String id;
    private RequestManager glide;
    /**
     * Separate dialog created once in initView and used only by initData.
     */
    private ProgressDialog progressDialog;

    private int position;

    @Override
    public int initLayout() {
        return R.layout.activity_user_chairman_email_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("主席信箱详情");
        // glide and id are set before the requests start, because both success paths load avatars
        // through glide and both request paths end with id.
        glide = Glide.with(this);
        // A missing extra leaves id null, and string concatenation then puts the text "null" into
        // the request path.
        id = getIntent().getStringExtra("id");
        progressDialog = new ProgressDialog(mContext);
        initQuestion();//问题
        initAnswer();//回答
    }

    //问题
    private void initQuestion() {
        // onLoading builds a new ProgressDialog each time and replaces the field. Every completion
        // callback of this request dismisses whatever the field holds at that moment.
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/iask/api/qa/question/" + id, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Clears any empty-page layout, including one the reply request may already have
                // shown, before the views are filled.
                hidePageLayout();
                if (dialog != null) dialog.dialogDismiss();
                FeedBackDetailQuestionBean questionBean = GsonHelper.getInstance().convert(data, FeedBackDetailQuestionBean.class);
                // A null conversion result, a code other than "P00000" or missing data all leave
                // the question views untouched and show the empty page.
                if (questionBean != null && "P00000".equals(questionBean.getCode()) && questionBean.getData() != null) {
                    FeedBackDetailQuestionBean.DataBean bean = questionBean.getData();
                    tvQuestionTime.setText(TextUtil.isEmptyConvert(bean.getCreateTime()));
                    tvContent.setText(TextUtil.isEmptyConvert(bean.getQuestion()));
                    // isAnonymous 0 shows the asker's nickname, organisation and avatar. Any other
                    // value hides the organisation and uses the anonymous name string with the
                    // default avatar.
                    if (bean.getIsAnonymous() == 0) {
                        tvOrganization.setVisibility(View.VISIBLE);
                        tvQuestionName.setText(TextUtil.isEmptyConvert(bean.getNickName()));
                        tvOrganization.setText(TextUtil.isEmptyConvert(bean.getUserOrganName()));
                        GlideShowUtils.GlidePicture(glide, bean.getHeadAvatar(), ivHeaderQuestion, R.drawable.icon_default_header, false);
                    } else {
                        tvOrganization.setVisibility(View.GONE);
                        tvQuestionName.setText(R.string.anonymous_username);
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeaderQuestion);
                    }
                    // filePath holds comma-separated picture addresses: "a.jpg,b.jpg" yields two
                    // cells in a three-column grid. String.split drops trailing empty parts, so
                    // "a.jpg," yields one cell, while "a,,b" keeps an empty middle entry.
                    String img = bean.getFilePath();
                    if (!TextUtil.isEmpty(img)) {
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        recyclerView.setVisibility(View.VISIBLE);
                        String[] pics = img.split(",");
                        List<String> picList = new ArrayList<>();
                        for (int i = 0; i < pics.length; i++) {
                            picList.add(pics[i]);
                        }
                        // A new picture adapter is built for each response instead of the old one
                        // being updated.
                        askDetailsPicAdapter = new AskDetailsPicAdapter(R.layout.activity_ask_details_pic_item, picList, glide);
                        recyclerView.setAdapter(askDetailsPicAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    // After a successful question load, the reply, evaluate and public controls
                    // are hidden.
                    tvReply.setVisibility(View.GONE);
                    tvEvaluate.setVisibility(View.GONE);
                    tvPublic.setVisibility(View.GONE);
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
            }

            @Override
            public void onError(String errorResponse) {
                super.onError(errorResponse);
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) dialog.dialogDismiss();
                // A token error calls initQuestion again, which repeats the whole request, loading
                // dialog included.
                initQuestion();

            }

        });
    }

    //回答
    private void initAnswer() {
        // The reply request opens no loading dialog of its own; onLoading only runs the base
        // behaviour.
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/iask/api/qa/question/getAnswerByQuestionId/" + id, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                hidePageLayout();
                FeedBackDetailAnswerBean answerBean = GsonHelper.getInstance().convert(data, FeedBackDetailAnswerBean.class);
                if (answerBean != null && "P00000".equals(answerBean.getCode()) && answerBean.getData() != null) {
                    List<FeedBackDetailAnswerBean.DataBean> bean = answerBean.getData();
                    // Only the first answer in the list is shown. An empty list leaves the reply
                    // views as laid out and does not show the empty page.
                    if (bean != null && bean.size() > 0) {
                        // The answerer label is fixed text and is not read from the response.
                        tvAnswerName.setText(TextUtil.isEmptyConvert("主席"));
                        // A reply that has a modifyTime shows that time; when modifyTime is null
                        // the createTime is shown instead.
                        if (bean.get(0).getModifyTime() != null) {
                            tvAnswerTime.setText(TextUtil.isEmptyConvert(bean.get(0).getModifyTime()));
                        } else {
                            tvAnswerTime.setText(TextUtil.isEmptyConvert(bean.get(0).getCreateTime()));
                        }

                        tvAnswerContent.setText(TextUtil.isEmptyConvert(bean.get(0).getAnswer()));
                        GlideShowUtils.GlidePicture(glide, bean.get(0).getHeadAvatar(), ivHeaderAnswer, R.drawable.icon_default_header, false);
                        // A blank answer hides the answerer header, tag row and content even
                        // though their text was set above, so only the asker's part stays visible.
                        if (TextUtil.isEmpty(bean.get(0).getAnswer())) {
                            rlHead.setVisibility(View.GONE);
                            rlTag.setVisibility(View.GONE);
                            tvAnswerContent.setVisibility(View.GONE);
                        } else {
                            rlHead.setVisibility(View.VISIBLE);
                            rlTag.setVisibility(View.VISIBLE);
                            tvAnswerContent.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
            }

            @Override
            public void onError(String errorResponse) {
                super.onError(errorResponse);
                // Dismisses the dialog opened by the question request, since this request has none
                // of its own.
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the reply request by calling initAnswer again.
                initAnswer();
            }

        });
    }

    /**
     * Fetches the item with id as a query parameter instead of a path segment, and fills both the
     * question and the reply from the single ChairManEmailDetailsBean it returns.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/iask/api/qa/question/", null, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
                // Uses the progressDialog built in initView, so this method needs initView to have
                // run first.
                progressDialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ChairManEmailDetailsBean entity = GsonHelper.getInstance().convert(data, ChairManEmailDetailsBean.class);
                // The success branch dismisses the dialog inside this check and the else branch
                // dismisses it too, so either outcome of a successful call closes it.
                if (entity != null && "P00000".equals(entity.getCode()) && entity.getData() != null) {
                    hidePageLayout();
                    if (progressDialog != null) progressDialog.dialogDismiss();
                    ChairManEmailDetailsBean.DataBean bean = entity.getData();

                    // This avatar load is overridden by the anonymity branch below, which loads
                    // the asker's avatar again or the default one.
                    GlideShowUtils.GlidePicture(glide, bean.getHeadAvatar(), ivHeaderQuestion, R.drawable.icon_default_header, false);
                    tvQuestionTime.setText(TextUtil.isEmptyConvert(bean.getCreatTime()));
                    tvContent.setText(TextUtil.isEmptyConvert(bean.getContent()));

                    tvAnswerName.setText("主席");
                    tvAnswerTime.setText(TextUtil.isEmptyConvert(bean.getReplyTime()));
                    tvAnswerContent.setText(TextUtil.isEmptyConvert(bean.getReply()));
                    GlideShowUtils.GlidePicture(glide, bean.getChairmanAvatar(), ivHeaderAnswer, R.drawable.icon_default_header, false);

                    // Here anonymity 1 reveals the asker's name, laborName as organisation, and
                    // avatar. Any other value shows the anonymous name and the default avatar.
                    if (bean.getAnonymity() == 1) {
                        tvOrganization.setVisibility(View.VISIBLE);
                        tvQuestionName.setText(TextUtil.isEmptyConvert(bean.getQuestionUserName()));
                        tvOrganization.setText(TextUtil.isEmptyConvert(bean.getLaborName()));
                        GlideShowUtils.GlidePicture(glide, bean.getHeadAvatar(), ivHeaderQuestion, R.drawable.icon_default_header, false);
                    } else {
                        tvOrganization.setVisibility(View.GONE);
                        tvQuestionName.setText(R.string.anonymous_username);
                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeaderQuestion);
                    }

                    // pictures uses the same comma-separated format as filePath in the question
                    // request, with the same split behaviour.
                    String img = bean.getPictures();
                    if (!TextUtil.isEmpty(img)) {
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        recyclerView.setVisibility(View.VISIBLE);
                        String[] pics = img.split(",");
                        List<String> picList = new ArrayList<>();
                        for (int i = 0; i < pics.length; i++) {
                            picList.add(pics[i]);
                        }
                        askDetailsPicAdapter = new AskDetailsPicAdapter(R.layout.activity_ask_details_pic_item, picList, glide);
                        recyclerView.setAdapter(askDetailsPicAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }

                    tvReply.setVisibility(View.GONE);
                    tvEvaluate.setVisibility(View.GONE);
                    tvPublic.setVisibility(View.GONE);
                    // An empty reply hides the reply header, tag row and content, so only the
                    // question stays visible.
                    if (TextUtil.isEmpty(bean.getReply())) {
                        rlHead.setVisibility(View.GONE);
                        rlTag.setVisibility(View.GONE);
                        tvAnswerContent.setVisibility(View.GONE);
                    } else {
                        rlHead.setVisibility(View.VISIBLE);
                        rlTag.setVisibility(View.VISIBLE);
                        tvAnswerContent.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (progressDialog != null) progressDialog.dialogDismiss();
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
            }

            @Override
            public void onError(String errorResponse) {
                super.onError(errorResponse);
                if (progressDialog != null) progressDialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error re-runs initData, which reopens progressDialog through onLoading.
                initData();

            }

        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, and tapping it closes the screen through
        // finishAty.
        switch (view.getId()) {

            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }

}
