/*
 * Shows one legal consultation question with its answer thread, and lets the asker or the
 * answering party post replies and the asker rate the answers. initView reads the receiver and
 * message-list ids from the intent and starts initAskDetails. That request's success fills the
 * header, decides who replies are addressed to and then chains initDataLawAskList to load the
 * answers. A reply goes through sendAsk, which posts it and then calls sendMessage to push a
 * notification, save the conversation locally, broadcast refresh actions and reload the page.
 * Fields written by the details callback (userId, sourceUserId, anonymity, if_comment) are read
 * later by the list, send and evaluate paths.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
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
import com.caldanor.vista.labor.core.service.bean.DetailUrlBean;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.util.send.SendMessageUtils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.dialog.EvaluateDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.common.bean.UserIdToUserCodeBean;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageSendBean;
import com.caldanor.vista.labor.module.menu.law.adapter.AskDetailsAnswerAdapterForLaw;
import com.caldanor.vista.labor.module.menu.law.adapter.AskDetailsPicAdapter;
import com.caldanor.vista.labor.module.menu.law.newBean.AskDetailsLawBeanLM;
import com.caldanor.vista.labor.module.menu.law.newBean.AskDetailsLawTopBeanLM;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are bound through ButterKnife annotations; the plain fields hold state shared
 * between the chained network callbacks.
 */
public class AskDetailsForLawActivity extends BaseActivity {

    @BindView(R.id.iv_header_question)
    CircleImageView ivHeaderQuestion;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_answer)
    RecyclerView recyclerView_answer;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;
    /**
     * Glide request manager tied to this activity, reused for the header avatar and handed to both
     * adapters.
     */
    private RequestManager glide;
    /**
     * Last parsed answer-list response, replaced on every successful initDataLawAskList call.
     */
    private AskDetailsLawBeanLM askDetailsLawBean;
    private AskDetailsAnswerAdapterForLaw askDetailsAnswerAdapterForLaw;
    private ProgressDialog progressDialog;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Image URLs of the question, rebuilt on each details load; the same list instance goes to the
     * grid adapter and to the full-image viewer on click.
     */
    private List<String> pic;
    private AskDetailsPicAdapter askDetailsPicAdapter;
    /**
     * Consultation id from the intent; it keys the details, answer-list, reply and rating requests
     * and is embedded as itemId in the pushed message.
     */
    private String id;
    private String question;
    private String detailsId;
    /**
     * User id reported by the details response, compared with sourceUserId and targetUserId to
     * decide whether the reply bar and the evaluate button appear.
     */
    private String userId;
    private String sourceUserId;
    private String targetUserId;
    /**
     * Receiver of pushed replies. The empty defaults are replaced by intent extras in initView,
     * where getStringExtra gives null for a missing extra. They are then overwritten by the
     * details response, so the values in place when sendMessage runs normally come from the
     * server.
     */
    private String messageUserName = "";
    private String messageUserCode = "";
    private String messageUserAvatar = "";
    private String faqsLaborName;
    private String faqsSourceUserName;
    private String faqsSourceUserId;
    private String faqsSourceUserAvatar;
    private String faqsTargetUserName;
    private String faqsTargetUserId;
    private String faqsTargetUserAvatar;
    /**
     * Ids of the local message-list rows updated after a reply is sent; both come only from the
     * intent.
     */
    private String informationId = "";
    private String informationMainId = "";
    /**
     * Raw text of the last reply, kept unencoded for the pushed message title and content and for
     * the database writes.
     */
    private String inputStr = "";
    /**
     * Anonymity flag of the question: 1 shows the asker's name and avatar, any other value shows
     * the anonymous label; sendAsk maps it to the anonymous flag of the pushed message.
     */
    private int anonymity;
    /**
     * Rating state string from the details response; "1" makes the evaluate button show the rated
     * label and disables it.
     */
    private String if_comment;
    private String messageUserId = "";
    /**
     * Set by sendMessage before reloading, then consumed and reset by the next successful
     * answer-list load, so the scroll to the bottom happens once; if that load fails the flag
     * stays set until a later one succeeds.
     */
    private boolean scrollToBottomAfterLoad = false;

    @Override
    public void initView() {
        progressDialog = new ProgressDialog(mContext);
        tvTitle.setText(R.string.ask_details);
        glide = Glide.with(this);
        id = getIntent().getStringExtra("id");
        messageUserName = getIntent().getStringExtra("messageUserName");
        messageUserCode = getIntent().getStringExtra("messageUserCode");
        messageUserAvatar = getIntent().getStringExtra("messageUserAvatar");
        messageUserId = getIntent().getStringExtra("messageUserId");
        // The user-code lookup only runs when the intent gave no code. Both it and initAskDetails
        // are started here without waiting on each other, and the details callback also assigns
        // messageUserCode.
        if (TextUtil.isEmpty(messageUserCode)) {
            getUserCode();
        }
        informationId = getIntent().getStringExtra("informationId");
        informationMainId = getIntent().getStringExtra("informationMainId");
        ed_input.clearFocus();
        tvReply.setBackgroundResource(R.drawable.icon_ask_for);
        // The answer list reports that it cannot scroll vertically, so the enclosing
        // NestedScrollView does all the scrolling and the list lays out at full height.
        recyclerView_answer.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //解决scrollview嵌套recyclerview滑动卡顿问题
        recyclerView_answer.setNestedScrollingEnabled(false);
        recyclerView_answer.setHasFixedSize(true);
        // With focus disabled the list cannot take focus as its items load, so the scroll view is
        // not pulled to it when the screen opens.
        recyclerView_answer.setFocusable(false);
        // Starts the request chain; the answer list is only requested from inside this request's
        // success callback.
        initAskDetails();
    }

    /**
     * Loads the question for the consultation id, fills the header and image grid, records the
     * participants and rating state, then loads the answers. A response whose code is not
     * "P00000", or whose data is null, leaves the screen untouched; an empty list shows a failure
     * toast.
     */
    private void initAskDetails() {
        String url = "https://union-service.example/api-gateway/legal-api/api/lawLawyer/case/msg?adviceId=" + id;
        OkGoUtils.getInstance().Get(url, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        AskDetailsLawTopBeanLM askDetailsTopBean = GsonHelper.getInstance().convert(result, AskDetailsLawTopBeanLM.class);
                        // Only a response whose code equals "P00000" is processed, and only the
                        // first entry of data.list is used.
                        if (askDetailsTopBean != null && "P00000".equals(askDetailsTopBean.getCode())) {
                            if (askDetailsTopBean.getData() != null) {
                                AskDetailsLawTopBeanLM.DataBean data = askDetailsTopBean.getData();
                                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                                    AskDetailsLawTopBeanLM.DataBean.ListBean listBean = data.getList().get(0);
                                    question = listBean.getQuestion();
                                    faqsLaborName = listBean.getSourceLaborName();
                                    faqsSourceUserName = listBean.getSourceUserName();
                                    faqsSourceUserId = listBean.getSourceUserId();
                                    faqsSourceUserAvatar = listBean.getSourceUserAvatar();
                                    faqsTargetUserName = listBean.getTargetUserName();
                                    faqsTargetUserId = listBean.getTargetUserId();
                                    faqsTargetUserAvatar = listBean.getTargetUserAvatar();
                                    detailsId = String.valueOf(listBean.getId());
                                    anonymity = listBean.getAnonymity();
                                    // Whichever party the current user is not becomes the message
                                    // receiver. If the user's id matches the asker, replies go
                                    // to the target; otherwise they go to the asker. These values
                                    // overwrite any receiver passed in through the intent.
                                    if (UserInfoManager.getUserId(mContext).equals(faqsSourceUserId)) {
                                        messageUserName = faqsTargetUserName;
                                        messageUserAvatar = faqsTargetUserAvatar;
                                        messageUserCode = faqsTargetUserId;
                                    } else {
                                        messageUserName = faqsSourceUserName;
                                        messageUserAvatar = faqsSourceUserAvatar;
                                        messageUserCode = faqsSourceUserId;
                                    }
                                    tvQuestionTime.setText(TextUtil.isEmptyConvert(listBean.getFaqs_create_time()));
                                    tvContent.setText(TextUtil.isEmptyConvert(question));
                                    // anonymity 1 shows the asker's name, avatar and organization;
                                    // every other value, including 0 and 2, shows the anonymous
                                    // label with the default avatar and hides the organization
                                    // row.
                                    if (listBean.getAnonymity() == 1) {
                                        tvQuestionName.setText(TextUtil.isEmptyConvert(faqsSourceUserName));
                                        GlideShowUtils.GlidePicture(glide,
                                                TextUtil.isEmptyConvert(listBean.getSourceUserAvatar()),
                                                ivHeaderQuestion, R.drawable.icon_default_header,
                                                false);
                                        tvOrganization.setText(TextUtil.isEmptyConvert(listBean.getSourceLaborName()));
                                        tvOrganization.setVisibility(View.VISIBLE);
                                    } else {
                                        tvQuestionName.setText(getString(R.string.anonymous_username));
                                        GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, ivHeaderQuestion);
                                        tvOrganization.setVisibility(View.GONE);
                                    }

                                    // Only a faqsOpen of 2 is labelled public; any other value,
                                    // including 0, is labelled private.
                                    if (listBean.getFaqsOpen() == 2) {
                                        tvPublic.setText(R.string.public_question);
                                    } else {
                                        tvPublic.setText(R.string.private_question);
                                    }
                                    // The image grid uses three columns and, like the answer list,
                                    // does not scroll by itself, leaving scrolling to the outer
                                    // NestedScrollView.
                                    if (!TextUtil.isEmpty(listBean.getFaqsImg())) {
                                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        });
                                        //解决scrollview嵌套recyclerview滑动卡顿问题
                                        recyclerView.setNestedScrollingEnabled(false);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setFocusable(false);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        // faqsImg holds comma-separated URLs. "a.jpg,b.jpg" gives
                                        // two grid cells at positions 0 and 1, and "a.jpg,,b.jpg"
                                        // gives three with an empty middle entry; trailing empty
                                        // pieces are dropped by String.split.
                                        String[] urls = listBean.getFaqsImg().split(",");
                                        pic = new ArrayList<>();
                                        for (int i = 0; i < urls.length; i++) {
                                            pic.add(urls[i]);
                                        }
                                        askDetailsPicAdapter = new AskDetailsPicAdapter(R.layout.activity_ask_details_pic_item, pic, glide);
                                        recyclerView.setAdapter(askDetailsPicAdapter);
                                        askDetailsPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The tapped position is passed along with the whole
                                                // list so the viewer can open at that image; the
                                                // ArrayList is cast to Serializable to fit the
                                                // extra.
                                                startActivity(new Intent(mContext, ShowFullImageActivity.class).putExtra("imgs", (Serializable) pic).putExtra("position", position));
                                            }
                                        });
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    sourceUserId = listBean.getSourceUserId();
                                    targetUserId = listBean.getTargetUserId();
                                    userId = listBean.getUserId();
                                    // The reply bar shows only when the response's userId matches
                                    // the asker or the target; equals is called on userId, so it
                                    // has to be non-null here.
                                    if (userId.equals(sourceUserId) || userId.equals(targetUserId)) {
                                        rlBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        rlBottom.setVisibility(View.GONE);
                                    }
                                    // if_comment and the participant ids are all set before the
                                    // answer list is requested, because that request's callbacks
                                    // read them.
                                    if_comment = listBean.getIf_comment();
                                    initDataLawAskList();
                                } else {
                                    ToastUtils.getInstance().toast("获取失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error repeats the same request; every request method in this
                        // class handles a token error this way for itself.
                        initAskDetails();
                    }
                }

        );
    }

    /**
     * Loads the answers for the consultation, rebuilds the answer adapter and sets up the evaluate
     * button. It reads anonymity, faqsSourceUserId, userId, sourceUserId and if_comment written by
     * initAskDetails, so it must run after that callback. It is also called again from
     * onActivityResult and from the network-error retry.
     */
    private void initDataLawAskList() {
        String url = "https://union-service.example/api-gateway/legal-api/api/lawLawyer/conversation/qa/list?adviceId=" + id;
        OkGoUtils.getInstance().Get(url, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // The progress dialog shown here is dismissed in onSuccess and onError.
                        progressDialog.show(mContext, null, true, null);
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Called before rendering, as the counterpart of the showNetLayout used in
                        // onErrorNet.
                        hidePageLayout();
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        askDetailsLawBean = GsonHelper.getInstance().convert(result, AskDetailsLawBeanLM.class);
                        if (askDetailsLawBean != null && "P00000".equals(askDetailsLawBean.getCode())) {
                            if (askDetailsLawBean.getData() != null) {
                                List<AskDetailsLawBeanLM.DataBean> data = askDetailsLawBean.getData();
                                // A new adapter is built on every load and replaces the old one
                                // instead of updating items in place; it receives the anonymity
                                // flag and asker id set by the details callback.
                                askDetailsAnswerAdapterForLaw = new AskDetailsAnswerAdapterForLaw(R.layout.adapter_ask_answer_item, data, anonymity, glide, faqsSourceUserId);
                                recyclerView_answer.setAdapter(askDetailsAnswerAdapterForLaw);
                                // The scroll is posted to the view's queue so it runs after the
                                // new adapter's items have been laid out; an immediate fullScroll
                                // would still see the old content height.
                                if (scrollToBottomAfterLoad) {
                                    scrollToBottomAfterLoad = false;
                                    scrollView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN); //滚动到底部
                                        }
                                    });
                                }
                                // The evaluate button is visible only to the asker (userId equal
                                // to sourceUserId), and only when at least one answer exists.
                                // Everyone else gets INVISIBLE, which keeps the button's space in
                                // the layout.
                                if (userId.equals(sourceUserId) && data != null && !data.isEmpty()) {
                                    tvEvaluate.setVisibility(View.VISIBLE);
                                    // if_comment "1" shows the rated label with the button
                                    // disabled; any other value, including null, leaves it
                                    // enabled.
                                    if ("1".equals(if_comment)) {
                                        tvEvaluate.setText("已评价");
                                        tvEvaluate.setEnabled(false);
                                    } else {
                                        tvEvaluate.setText("评价");
                                        tvEvaluate.setEnabled(true);
                                    }
                                } else {
                                    tvEvaluate.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // On a server-reported error the button follows only the asker check,
                        // without the answer-count condition used on success.
                        if (userId.equals(sourceUserId)) {
                            tvEvaluate.setVisibility(View.VISIBLE);
                            if ("1".equals(if_comment)) {
                                tvEvaluate.setText("已评价");
                                tvEvaluate.setEnabled(false);
                            } else {
                                tvEvaluate.setText("评价");
                                tvEvaluate.setEnabled(true);
                            }
                        } else {
                            tvEvaluate.setVisibility(View.INVISIBLE);
                        }
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // A network failure shows the retry layout, whose click reruns this
                        // method.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initDataLawAskList();
                            }
                        });
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        initDataLawAskList();
                    }
                }

        );
    }

    /**
     * Resolves messageUserId to a user code for the message receiver. A "P00000" response stores
     * the returned code, an error resets it to "", and a network failure leaves the current value.
     */
    private void getUserCode() {
        String url = "https://union-service.example/law-api/api/mentalityConsultant/getUserCode";
        Map<String, Object> maps = new HashMap<>();
        // messageUserId is null when the intent carried no such extra, and it is put into the
        // query map as is.
        maps.put("userId", messageUserId);
        OkGoUtils.getInstance().Get(url, null, maps, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        UserIdToUserCodeBean bean = GsonHelper.getInstance().convert(result, UserIdToUserCodeBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            messageUserCode = bean.getData();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        messageUserCode = "";
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        getUserCode();
                    }

                });
    }

    /**
     * One handler serves the back, send and evaluate clicks, dispatching on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_send:
                String input = ed_input.getText().toString();
                // Empty input only shows a prompt toast and makes no request.
                if (TextUtil.isEmpty(input)) {
                    ToastUtils.getInstance().toast("请输入内容");
                } else {
                    sendAsk(input);
                }
                break;
            case R.id.tv_evaluate:
                // The rating dialog reports a float score, which is submitted together with the
                // consultation id.
                EvaluateDialog.show(mContext, true).setSubmitClickListener(new EvaluateDialog.OnSubmitClickListener() {
                    @Override
                    public void onItemClick(View view, float score) {
                        doSubmitScoreLaw(score, id);
                    }
                });
                break;
        }
    }

    /**
     * Posts a reply to the consultation, then on success sends a push message whose sender
     * identity depends on the question's anonymity and the user's role. rl_send is disabled while
     * the request runs and is re-enabled in onSuccess, onError and onErrorToken.
     */
    private void sendAsk(final String input) {
        rl_send.setEnabled(false);
        String url = "https://union-service.example/api-gateway/legal-api/api/lawLawyer/conversation/qa/add";
        Map<String, Object> maps = new HashMap<>();
        maps.put("adviceId", id);
        try {
            // The raw text is stored before encoding, so the message and database get the text as
            // typed while the request carries the encoded form.
            inputStr = input;
            // URLEncoder with UTF-8 form-encodes the text, so "a b&c" becomes "a+b%26c". UTF-8 is
            // a charset every Java platform supports, so the catch branch that sends the raw text
            // is only a fallback.
            maps.put("appeal", URLEncoder.encode(input, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            maps.put("appeal", input);
        }
        OkGoUtils.getInstance().POST(url, null, maps, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // The dialog is opened only while progressDialog.dialog is null, so a send
                        // repeated after a token error does not open a second one.
                        if (progressDialog.dialog == null) {
                            progressDialog.show(mContext, null, true, null);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        rl_send.setEnabled(true);
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            // The asker always sends with nickname and avatar: anonymity 1 gives a
                            // named message, and 2 or any other value an anonymous one. A
                            // non-asker whose user type is "4" always sends a named message with
                            // the role name and role avatar; other non-askers follow the asker's
                            // mapping. For example, with anonymity 2 a type "4" user sends
                            // anonymous=false under the role name, while another user sends
                            // anonymous=true.
                            if (sourceUserId.equals(UserInfoManager.getUserId(mContext))) {
                                if (anonymity == 2) {
                                    sendMessage(id, true, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                                } else if (anonymity == 1) {
                                    sendMessage(id, false, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                                } else {
                                    sendMessage(id, true, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                                }
                            } else {
                                if ("4".equals(UserInfoManager.getType(mContext))) {
                                    sendMessage(id, false, UserInfoManager.getRoleName(mContext), UserInfoManager.getRoleAvatar(mContext));
                                } else {
                                    if (anonymity == 2) {
                                        sendMessage(id, true, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                                    } else if (anonymity == 1) {
                                        sendMessage(id, false, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                                    } else {
                                        sendMessage(id, true, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                                    }
                                }
                            }
                        } else {
                            // A failed or unparsable response toasts the server message, or the
                            // converted empty value when the bean is null.
                            ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(bean != null ? bean.getMsg() : null));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        rl_send.setEnabled(true);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        rl_send.setEnabled(true);
                        // The container is re-enabled before the retry, which disables it again at
                        // its start.
                        sendAsk(input);
                    }

                });
    }

    /**
     * Submits the rating for the given consultation id; the float score is cast to int in the
     * query, so 4.5 becomes 4 and 0.9 becomes 0. The id parameter is the field value passed in by
     * the click handler.
     */
    private void doSubmitScoreLaw(final float score, String id) {
        String url = "https://union-service.example/api-gateway/legal-api/api/lawLawyer/updateScore?faqsId=" + id + "&score=" + (int) score;
        OkGoUtils.getInstance().POST(url, null, null, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                        if ("P00000".equals(bean.getCode())) {
                            ToastUtils.getInstance().toast("评价成功");
                            tvEvaluate.setText("已评价");
                            tvEvaluate.setEnabled(false);
                            // On success the button switches to the rated state and result code
                            // 1003 is set, so the screen that opened this one receives it when
                            // this activity finishes.
                            setResult(1003);
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        doSubmitScoreLaw(score, id);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an activity started from here returns result code 10001, the answers are reloaded
        // and 999 is passed back to this screen's caller.
        if (resultCode == 10001) {
            initDataLawAskList();
            setResult(999);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_ask_details_for_law;
    }

    /**
     * 发送消息
     */
    private void sendMessage(String id, boolean anonymous, String userName, String headAvatar) {
        // The expiry is three calendar months from now, in epoch milliseconds; Calendar clamps the
        // day, so a 31st moves to the last day of a shorter target month.
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.MONTH, 3);
        SendMessageUtils messageUtils = new SendMessageUtils();
        SendMessageUtils.SendMsgBean bean = new SendMessageUtils.SendMsgBean();
        bean.setId("");
        bean.setTitle(inputStr);
        bean.setContent(inputStr);
        bean.setExpireTime(todayEnd.getTime().getTime());
        bean.setMsgRealm("law");
        // Each \\\" literal yields a backslash followed by a quote, so the text reads
        // {\"type\":\"native\",\"target\":\"lawReply\",\"info\":{...}}, a JSON object with escaped
        // quotes. itemId and anonymous are inserted without quotes, so for id 12 and anonymous
        // true the info part holds \"itemId\":12,\"anonymous\":true. The avatar is inserted as is
        // between escaped quotes.
        bean.setDetailUrl("{" +
                "\\\"type\\\":\\\"native\\\"," +
                "\\\"target\\\":\\\"lawReply\\\"," +
                "\\\"info\\\":{" +
                "\\\"itemId\\\":" + id + "," +
                "\\\"anonymous\\\":" + anonymous + "," +
                "\\\"senderAvatar\\\":\\\"" + headAvatar + "\\\"}" +
                "}"
        );
        bean.setCoverUrl("");
        // The receiver name and code come from the fields set by the details callback, by
        // getUserCode, or from the intent.
        bean.setScope(SendMessageUtils.IMailScopeEnum.ENDPOINT);
        bean.setRcvName(messageUserName);
        bean.setMailRcversCode(messageUserCode);
        bean.setMailRcversName("");
        bean.setMailRcversType("");
        bean.setSenderName(TextUtil.isEmptyConvert(userName));
        messageUtils.sendMessage(bean, new SendMessageUtils.onReturnJsonListener() {
            @Override
            public void onReturn(String str) {
                // success stays false unless the reply has code "P00000" and non-null data, and in
                // that case the failure toast at the end is shown. The early return below happens
                // after success is set, so that path shows no failure toast.
                boolean success = false;
                if (!TextUtil.isEmpty(str)) {
                    MessageSendBean resultBean = GsonHelper.getInstance().convert(str, MessageSendBean.class);
                    if (resultBean != null && "P00000".equals(resultBean.getCode())) {
                        if (resultBean.getData() != null) {
                            success = true;
                            MessageSendBean.DataBean data = resultBean.getData();
                            //发送成功之后，存入数据库
                            ConversationBean conversationBean = new ConversationBean();
                            conversationBean.setConversationId(TextUtil.isEmptyConvert(data.getId()));
                            conversationBean.setTitle(TextUtil.isEmptyConvert(inputStr));
                            conversationBean.setContent(TextUtil.isEmptyConvert(inputStr));
                            conversationBean.setCreateTime(TextUtil.isEmptyConvert(data.getPostTime()));
                            conversationBean.setInformationType(TextUtil.isEmptyConvert(data.getMsgRealm()));
                            conversationBean.setSendUserCode(UserInfoManager.getUserCode(mContext));
                            conversationBean.setTag(false);
                            conversationBean.setReceiveUserCode(messageUserCode);
                            conversationBean.setReceiveUserName(messageUserName);
                            conversationBean.setReceiveUserAvatar(messageUserAvatar);
                            conversationBean.setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));
                            // The server sends the detail URL back, and it is parsed again to
                            // recover itemId, url, anonymity, target and type for the stored
                            // conversation.
                            String detailUrl = data.getDetailUrl();
                            DetailUrlBean detailUrlBean = null;
                            try {
                                detailUrlBean = GsonHelper.getInstance().convert(detailUrl, DetailUrlBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Without a parsable detail URL the conversation is not stored, and
                            // the list-table updates, broadcasts and keyboard hiding are skipped.
                            // The page is still reloaded and the input cleared.
                            if (detailUrlBean == null || detailUrlBean.getInfo() == null) {
                                ToastUtils.getInstance().toast("提交成功，数据库保存失败");
                                initAskDetails();
                                ed_input.setText("");
                                return;
                            }
                            conversationBean.setItemId(TextUtil.isEmptyConvert(detailUrlBean.getInfo().getItemId()));
                            conversationBean.setUrl(TextUtil.isEmptyConvert(detailUrlBean.getInfo().getUrl()));
                            // Anonymity is stored as 1 or 0; an anonymous entry gets the anonymous
                            // label and an empty avatar instead of the user's own.
                            conversationBean.setAnonymous(detailUrlBean.getInfo().isAnonymous() ? 1 : 0);
                            if (detailUrlBean.getInfo().isAnonymous()) {
                                conversationBean.setSendUserName(getString(R.string.anonymous_username));
                                conversationBean.setSendUserAvatar("");
                            } else {
                                conversationBean.setSendUserName(UserInfoManager.getNickName(mContext));
                                conversationBean.setSendUserAvatar(UserInfoManager.getHeadAvatar(mContext));
                            }
                            conversationBean.setTarget(TextUtil.isEmptyConvert(detailUrlBean.getTarget()));
                            conversationBean.setType(TextUtil.isEmptyConvert(detailUrlBean.getType()));
                            // Only the toast wording depends on whether the insert returned true;
                            // the remaining steps run either way.
                            if (DBConversationUtils.insertConversation(conversationBean)) {
                                ToastUtils.getInstance().toast("提交成功");
                            } else {
                                ToastUtils.getInstance().toast("提交成功，数据库保存失败");
                            }
                            // Updates the existing child list row for informationId with the new
                            // text and time; when this returns false, the child rows are rebuilt
                            // from the conversation table instead.
                            boolean successUpdate = DBInformationChildUtils.updateInformationContentTimeOther(
                                    mContext, informationId, inputStr, TextUtil.isEmptyConvert(data.getPostTime()),
                                    TextUtil.isEmptyConvert(detailUrlBean.getInfo().getItemId()),
                                    TextUtil.isEmptyConvert(detailUrlBean.getInfo().getUrl()),
                                    detailUrlBean.getTarget(), detailUrlBean.getType()
                            );
                            if (!successUpdate) {
                                //更新sql数据
                                updateInformationChild();
                            }

                            //刷新消息列表
                            Intent intent_child = new Intent();
                            // Receivers registered for this action string are notified; the intent
                            // carries no extras.
                            intent_child.setAction("refreshChildMessage");
                            sendBroadcast(intent_child);

                            //更新外层sql
                            DBInformationUtils.updateInformation(mContext, informationMainId, inputStr, TextUtil.isEmptyConvert(data.getPostTime()),
                                    TextUtil.isEmptyConvert(data.getMsgRealm()), "");

                            //刷新外层信息
                            Intent intent = new Intent();
                            intent.setAction("refreshMainMessage");
                            sendBroadcast(intent);
                            // Reloading the details also reloads the answer list through
                            // initDataLawAskList, so the reply just sent appears without reopening
                            // the screen. The scroll to the bottom runs once the reloaded list
                            // has been set.
                            scrollToBottomAfterLoad = true;
                            initAskDetails();
                            // The keyboard is hidden only on this full-success path; the
                            // early-return path just clears the text.
                            KeyBoardUtils.hideSoftKeyBoard(mContext, ed_input);
                            ed_input.setText("");
                        }
                    }
                }
                if (!success) {
                    ToastUtils.getInstance().toast("提交失败");
                }
            }
        });
    }

    Handler handler = new Handler();

    /**
     * 更新 InformationChild表的数据
     */
    private void updateInformationChild() {
        // Reads the law-realm conversations for the current user code from the conversation table
        // and inserts them as child list rows; called only when the direct row update in
        // sendMessage fails.
        List<InformationChildBean> data = DBConversationUtils.queryConversationListForOther(mContext, "law",
                UserInfoManager.getUserCode(mContext));
        DBInformationChildUtils.insertInformationChildUserCode(mContext, "law", data);
    }

}
