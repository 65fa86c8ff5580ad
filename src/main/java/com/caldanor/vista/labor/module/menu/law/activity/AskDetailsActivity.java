/*
 * Shows one consultation question with its pictures and replies, and lets the user rate it or post
 * a follow-up. initView reads the question id and tag from the launching intent, and only for tag
 * "psy" builds the query URL and calls initDataPsy. That request's success callback parses the
 * response into AskDetailsPsyBean, copies the asker and answerer details into fields, and fills
 * the views. onViewClicked later reads those fields to build the parameters for
 * SubmitQuestionActivity, so a reply started before a load succeeds sends null or empty values.
 * Rating goes through doSubmitScorePsy, and onActivityResult reloads the page when the submit
 * screen returns one of two result codes.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.dialog.EvaluateDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.law.adapter.AskDetailsAnswerAdapter;
import com.caldanor.vista.labor.module.menu.law.adapter.AskDetailsPicAdapter;
import com.caldanor.vista.labor.module.menu.law.bean.AskDetailsPsyBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;

    @BindView(R.id.tv_reply)
    TextView tvReply;

    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;

    @BindView(R.id.tv_organization)
    TextView tvOrganization;

    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.tv_public)
    TextView tvPublic;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerView_answer)
    RecyclerView recyclerView_answer;

    @BindView(R.id.iv_header_question)
    CircleImageView ivHeaderQuestion;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Backing list shared with the answer adapter. Each load clears and refills it in place, and
     * it holds one blank placeholder bean when the question has no replies.
     */
    List<AskDetailsPsyBean.DataBean.DiscussListBean> listDiscuss = new ArrayList<>();

    /**
     * id is the question id from the intent and is used both in the query URL and as faqsId in the
     * rating request; tag selects the consultation type, and only "psy" triggers loading, rating
     * or the psy reply parameters.
     */
    private String id, tag;
    private RequestManager glide;
    private ProgressDialog progressDialog;
    private String url;
    private String question;
    private String faqsLaborName;
    private String faqsSourceUserName;
    private String faqsSourceUserId;
    private String faqsLaborCode;
    private String faqsLaborId;
    private String faqsSourceUserAvatar;
    private String detailsId;
    /**
     * These empty defaults are overwritten in initView by getStringExtra, which returns null when
     * the launcher supplied no such extra.
     */
    private String informationId = "";
    private String informationMainId = "";
    /**
     * Answerer and asker details copied from the last successful load; onViewClicked picks one of
     * these two sets as the message recipient for a reply.
     */
    private String answerName = "";
    private String answerCode = "";
    private String answerAvatar = "";
    private String answerId = "";
    private String questionName = "";
    private String questionCode = "";
    private String questionAvatar = "";
    private String questionId = "";
    /**
     * Anonymity flag from the response: 1 shows the asker's name, avatar and organization, and any
     * other value shows the anonymous placeholder and hides the organization.
     */
    private int anonymity;

    private AskDetailsPsyBean askDetailsPsyBean;
    private AskDetailsAnswerAdapter askDetailsAnswerAdapter;
    private AskDetailsPicAdapter askDetailsPicAdapter;
    /**
     * Image URLs split from faqs_img; the whole list is passed to ShowFullImageActivity together
     * with the tapped position.
     */
    private List<String> pic;

    @Override
    public int initLayout() {
        return R.layout.activity_ask_details;
    }

    @Override
    public void initView() {
        // Created before any request because the loading callback of initDataPsy shows it and the
        // success and error callbacks dismiss it.
        progressDialog = new ProgressDialog(mContext);
        tvTitle.setText(R.string.ask_details);
        id = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        informationId = getIntent().getStringExtra("informationId");
        informationMainId = getIntent().getStringExtra("informationMainId");
        glide = Glide.with(this);
        // Only the psy tag has a loader, so any other tag leaves the page with just its title and
        // bound views.
        if ("psy".equals(tag)) {
            url = "https://labor-api.example/law-api/api/mentalityConsultant/queryFaqs/" + id;
            tvReply.setBackgroundResource(R.drawable.icon_ask_for);
            initDataPsy();
        }
    }

    private void initDataPsy() {
        // GET with no extra parameters and the "v1" version argument; every branch of this
        // listener can end up calling initDataPsy again, through the retry button or after a token
        // error.
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                progressDialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
                askDetailsPsyBean = GsonHelper.getInstance().convert(result, AskDetailsPsyBean.class);
                // Views are filled only when parsing yields a bean whose code is "P00000" and
                // whose data is non-null; otherwise the dialog is still dismissed but the page
                // keeps its previous contents and fields.
                if (askDetailsPsyBean != null && "P00000".equals(askDetailsPsyBean.getCode())) {
                    if (askDetailsPsyBean.getData() != null) {
                        AskDetailsPsyBean.DataBean dataBean = askDetailsPsyBean.getData();
                        question = dataBean.getQuestion();
                        faqsLaborName = dataBean.getQuestionLaborName();
                        faqsSourceUserName = dataBean.getQuestionName();
                        faqsSourceUserId = String.valueOf(dataBean.getQuestionId());
                        faqsLaborCode = dataBean.getQuestionLaborCode();
                        faqsLaborId = dataBean.getQuestionLaborId();
                        faqsSourceUserAvatar = dataBean.getQuestionUserAvatar();
                        detailsId = String.valueOf(dataBean.getId());
                        answerName = dataBean.getAnswerName();
                        answerCode = dataBean.getAnswerCode();
                        answerAvatar = dataBean.getAnswerUserAvatar();
                        answerId = dataBean.getAnswerId();
                        questionName = dataBean.getQuestionName();
                        questionCode = dataBean.getQuestionCode();
                        questionAvatar = dataBean.getQuestionUserAvatar();
                        questionId = String.valueOf(dataBean.getQuestionId());
                        tvQuestionTime.setText(TextUtil.isEmptyConvert(dataBean.getCreateTime()));
                        tvContent.setText(TextUtil.isEmptyConvert(question));
                        tvQuestionTime.setText(TextUtil.isEmptyConvert(dataBean.getCreateTime()));
                        anonymity = dataBean.getAnonymity();
                        if (anonymity == 1) {//不匿名
                            tvQuestionName.setText(TextUtil.isEmptyConvert(dataBean.getQuestionName()));
                            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(dataBean.getQuestionUserAvatar()), ivHeaderQuestion, R.drawable.icon_default_header, false);
                            tvOrganization.setVisibility(View.VISIBLE);
                            tvOrganization.setText(TextUtil.isEmptyConvert(dataBean.getQuestionLaborName()));
                        } else {//匿名
                            tvQuestionName.setText(getString(R.string.anonymous_username));
                            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeaderQuestion);
                            tvOrganization.setVisibility(View.GONE);
                        }
                        // A faqsOpen value of 2 is labelled as a public question; every other
                        // value is labelled private.
                        if (dataBean.getFaqsOpen() == 2) {
                            tvPublic.setText(R.string.public_question);
                        } else {
                            tvPublic.setText(R.string.private_question);
                        }
                        // The picture grid is shown only when faqs_img is non-empty; otherwise the
                        // RecyclerView is hidden, and the pic list and its adapter keep whatever a
                        // previous load left.
                        if (!TextUtil.isEmpty(dataBean.getFaqs_img())) {
                            // Three columns with vertical scrolling turned off, so the grid lays
                            // out all rows inside the NestedScrollView and the page scrolls as
                            // one.
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setFocusable(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            String img = dataBean.getFaqs_img();
                            // Split on commas: "a.jpg,b.jpg" gives two entries; String.split drops
                            // trailing empty strings, so "a.jpg," also gives one, but "a,,b" keeps
                            // an empty middle entry.
                            String[] imgUrl = img.split(",");
                            pic = new ArrayList<>();
                            for (int i = 0; i < imgUrl.length; i++) {
                                pic.add(imgUrl[i]);
                            }
                            askDetailsPicAdapter = new AskDetailsPicAdapter(R.layout.activity_ask_details_pic_item, pic, glide);
                            recyclerView.setAdapter(askDetailsPicAdapter);
                            askDetailsPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The list is passed as Serializable, which works because pic
                                    // is an ArrayList; position is the tapped index, so the viewer
                                    // opens on that picture.
                                    startActivity(new Intent(mContext, ShowFullImageActivity.class).putExtra("imgs", (Serializable) pic).putExtra("position", position));
                                }
                            });
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                        // Same non-scrolling setup as the picture grid, so all replies lay out at
                        // full height inside the outer scroll view.
                        recyclerView_answer.setLayoutManager(new LinearLayoutManager(mContext) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        recyclerView_answer.setNestedScrollingEnabled(false);
                        recyclerView_answer.setHasFixedSize(true);
                        recyclerView_answer.setFocusable(false);
                        // A new adapter is built on every load, so reloads from onActivityResult
                        // replace the previous one; it receives the asker and answerer ids, the
                        // "psy" type and the anonymity flag alongside the shared listDiscuss.
                        askDetailsAnswerAdapter = new AskDetailsAnswerAdapter(R.layout.adapter_ask_answer_item, listDiscuss, String.valueOf(dataBean.getQuestionId()), String.valueOf(dataBean.getAnswerId()), "psy", dataBean.getAnonymity(), glide);
                        recyclerView_answer.setAdapter(askDetailsAnswerAdapter);

                        if (dataBean.getDiscussList() != null && dataBean.getDiscussList().size() > 0) {
                            listDiscuss.clear();
                            listDiscuss.addAll(dataBean.getDiscussList());
                            askDetailsAnswerAdapter.setEmpty(false);
                            askDetailsAnswerAdapter.notifyDataSetChanged();
                        } else  {
                            listDiscuss.clear();
                            AskDetailsPsyBean.DataBean.DiscussListBean discussListBean = new AskDetailsPsyBean.DataBean.DiscussListBean();
                            listDiscuss.add(discussListBean);
                            askDetailsAnswerAdapter.setEmpty(true);
                            askDetailsAnswerAdapter.notifyDataSetChanged();
                        }
                        // The reply bar is shown to everyone while no answerer is assigned; once
                        // there is an answerId, only the asker or that answerer sees it.
                        if (TextUtil.isEmpty(dataBean.getAnswerId())) {
                            rlBottom.setVisibility(View.VISIBLE);
                        } else {
                            if (UserInfoManager.getUserId(mContext).equals(String.valueOf(dataBean.getQuestionId())) || UserInfoManager.getUserId(mContext).equals(String.valueOf(dataBean.getAnswerId()))) {
                                rlBottom.setVisibility(View.VISIBLE);
                            } else {
                                rlBottom.setVisibility(View.GONE);
                            }
                        }

                        // The rate button is shown only to the asker, and only once at least one
                        // reply comes from another user. Example: asker id 12 with replies from
                        // users 12 and 40 finds 40 on the second pass and shows it; replies only
                        // from 12 keep it hidden.
                        if (UserInfoManager.getUserId(mContext).equals(String.valueOf(dataBean.getQuestionId()))) {
                            if (dataBean.getDiscussList() != null && dataBean.getDiscussList().size() > 0) {
                                boolean hasOtherReply = false;
                                for (int i = 0; i < dataBean.getDiscussList().size(); i++) {
                                    if (!dataBean.getDiscussList().get(i).getUserId().equals(String.valueOf(dataBean.getQuestionId()))) {
                                        hasOtherReply = true;
                                        break;
                                    }
                                }
                                if (hasOtherReply) {
                                    tvEvaluate.setVisibility(View.VISIBLE);
                                } else {
                                    tvEvaluate.setVisibility(View.GONE);
                                }
                            } else {
                                tvEvaluate.setVisibility(View.GONE);
                            }
                        } else {
                            tvEvaluate.setVisibility(View.GONE);
                        }
                        // A score that is null, "", "0", "0.0" or the text "null" counts as not
                        // yet rated and leaves the button enabled; any other value, such as "4",
                        // disables it with the rated label.
                        if (dataBean.getScope()==null || "0".equals(dataBean.getScope()) ||"".equals(dataBean.getScope()) || "0.0".equals(dataBean.getScope()) || "null".equals(dataBean.getScope())) {
                            tvEvaluate.setText("评价");
                            tvEvaluate.setEnabled(true);
                        } else {
                            tvEvaluate.setText("已评价");
                            tvEvaluate.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Shows the inherited network-error layout; its retry click repeats the whole
                // query with the current url.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initDataPsy();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling the same query is issued again with the current
                // url.
                initDataPsy();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_evaluate, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            // The dialog's submit value is only used for the psy tag; for other tags the dialog
            // opens but nothing is sent.
            case R.id.tv_evaluate://评价
                final EvaluateDialog evaluateDialog = EvaluateDialog.show(mContext, true);
                evaluateDialog.setSubmitClickListener(new EvaluateDialog.OnSubmitClickListener() {
                    @Override
                    public void onItemClick(View view, float value) {
                        if ("psy".equals(tag)) {
                            doSubmitScorePsy(value, id);
                        }
                    }
                });
                break;
            case R.id.tv_reply:
                // Guests are sent to the login screen instead of the submit screen, and nothing is
                // passed along.
                if (UserInfoManager.getLoginState(mContext)) {
                    Map<String, Object> bean = new HashMap<>();
                    bean.put("id", String.valueOf(id));
                    if ("psy".equals(tag)) {
                        // The psy type is sent to the submit screen as the number 6; no other tag
                        // adds a tag entry.
                        bean.put("tag", 6);
                    }
                    bean.put("faqsLaborCode", faqsLaborCode);
                    bean.put("faqsLaborId", faqsLaborId);
                    bean.put("faqsLaborName", faqsLaborName);
                    bean.put("faqsQuestion", question);
                    bean.put("faqsSourceUserAvatar", faqsSourceUserAvatar);
                    bean.put("faqsSourceUserId", faqsSourceUserId);
                    bean.put("faqsSourceUserName", faqsSourceUserName);
                    // The question text fills both faqsQuestion and faqsTitle, since the loaded
                    // data has no separate title.
                    bean.put("faqsTitle", question);
                    bean.put("detailsId", detailsId);
                    if ("psy".equals(tag)) {
                        // Recipient choice: when the current user is the asker the message goes to
                        // the answerer; anyone else messages the asker, whose name and avatar are
                        // replaced by the anonymous label and an empty avatar unless anonymity is
                        // 1.
                        if (UserInfoManager.getUserId(mContext).equals(faqsSourceUserId)) {
                            bean.put("messageUserName", answerName);
                            bean.put("messageUserCode", answerCode);
                            bean.put("messageUserAvatar", answerAvatar);
                            bean.put("messageUserId", answerId);
                        } else {
                            if (anonymity == 1) {
                                bean.put("messageUserName", questionName);
                                bean.put("messageUserAvatar", questionAvatar);
                            } else {
                                bean.put("messageUserName", getString(R.string.anonymous_username));
                                bean.put("messageUserAvatar", "");
                            }
                            bean.put("messageUserCode", questionCode);
                            bean.put("messageUserId", questionId);
                        }
                        bean.put("informationId", informationId);
                        bean.put("informationMainId", informationMainId);
                    }
                    // The flag is inverted for the submit screen: anonymity 1 sends
                    // questionAnonymity 0, and any other value, such as 2, sends 1.
                    if (anonymity == 1) {
                        bean.put("questionAnonymity", 0);
                    } else {
                        bean.put("questionAnonymity", 1);
                    }
                    // Started for result so onActivityResult can reload the replies when the
                    // submit screen finishes.
                    startAtyForResult(SubmitQuestionActivity.class, bean);
                } else {
                    startAty(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Sends the chosen star value for the question given by id; on success it locks the rate
     * button in place without reloading the page.
     */
    private void doSubmitScorePsy(final float value, final String id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("faqsId", id);
        // The float rating is cast to int, which truncates: a value of 4.5 is sent as 4, and 0.9
        // as 0.
        maps.put("score", (int) value);
        OkGoUtils.getInstance().POST("https://labor-api.example/law-api/api/mentalityConsultant/updateScore", null, maps, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Same success code as the query; any other code shows the server's msg as a toast
                // and leaves the button enabled for another attempt.
                if ("P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("评价成功");
                    tvEvaluate.setText("已评价");
                    tvEvaluate.setEnabled(false);
                    // Records result 1003 for the activity that started this one, so it can react
                    // to the rating after this screen closes.
                    setResult(1003);
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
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
                // After the base token handling the rating is resent with the same value and id.
                doSubmitScorePsy(value, id);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10001) {
            if ("psy".equals(tag)) {
                url = "https://labor-api.example/law-api/api/mentalityConsultant/queryFaqs/" + id;
                initDataPsy();
            }
            setResult(999);
        } else if (resultCode == 1002) {
            if ("psy".equals(tag)) {
                url = "https://labor-api.example/law-api/api/mentalityConsultant/queryFaqs/" + id;
                initDataPsy();
            }
        }
    }

}
