/*
 * Shows one feedback question and its answer, chosen by the "id" intent extra. initView starts two
 * independent GET requests with no order between them. initQuestion fills in the asker,
 * organisation, time, text and an image grid, while initAnswer fills in the first answer and hides
 * the answer block when its text is empty. Only the question request creates the shared progress
 * dialog. Each request retries once after a token error, tracked by its own flag.
 */
package com.caldanor.vista.labor.module.main.activity;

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
import com.caldanor.vista.labor.module.main.bean.FeedBackDetailAnswerBean;
import com.caldanor.vista.labor.module.main.bean.FeedBackDetailQuestionBean;
import com.caldanor.vista.labor.module.menu.law.adapter.AskDetailsPicAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.iv_header_answer)
    CircleImageView ivHeaderAnswer;
    @BindView(R.id.tv_answer_name)
    TextView tvAnswerName;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.rl_header_answer)
    RelativeLayout rlHeaderAnswer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AskDetailsPicAdapter askDetailsPicAdapter;

    private String id;

    /**
     * Created only by the question request, but the answer request's error path also dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * One-shot flags that are never reset, so each request is retried at most once per screen
     * instance.
     */
    private boolean questionTokenRetried = false;
    private boolean answerTokenRetried = false;
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.activity_feed_back_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("建议反馈详情");
        // Read before either request, since both URLs end with this id.
        id = getIntent().getStringExtra("id");
        glide = Glide.with(this);
        // Both requests run at once and either may finish first; each success callback calls
        // hidePageLayout.
        initQuestion();
        initAnswer();
    }


    private void initQuestion() {
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/iask/api/qa/question/" + id, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                FeedBackDetailQuestionBean bean = GsonHelper.getInstance().convert(result, FeedBackDetailQuestionBean.class);
                // Success needs code P00000 and a non-null data object; anything else shows the
                // empty page layout.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) { //成功
                    FeedBackDetailQuestionBean.DataBean data = bean.getData();
                    GlideShowUtils.GlidePicture(glide, data.getHeadAvatar(), ivHeaderQuestion, R.drawable.icon_default_header, false);
                    tvQuestionName.setText(TextUtil.isEmptyConvert(data.getNickName()));
                    tvOrganization.setText(TextUtil.isEmptyConvert(data.getUserOrganName()));
                    tvQuestionTime.setText(TextUtil.isEmptyConvert(data.getCreateTime()));
                    tvContent.setText(TextUtil.isEmptyConvert(data.getQuestion()));

                    // Image paths arrive as one comma-separated string shown in a three-column
                    // grid; "a.jpg,b.jpg" gives two cells, and because split drops trailing empty
                    // strings, "a.jpg," gives one.
                    String picPath = data.getFilePath();
                    if (!TextUtil.isEmpty(picPath)) {
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        recyclerView.setVisibility(View.VISIBLE);
                        String[] pic = picPath.split(",");
                        List<String> picList = new ArrayList<>();
                        for (int i = 0; i < pic.length; i++) {
                            picList.add(pic[i]);
                        }

                        askDetailsPicAdapter = new AskDetailsPicAdapter(R.layout.activity_ask_details_pic_item, picList, glide);
                        recyclerView.setAdapter(askDetailsPicAdapter);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    // The reply, evaluate and public views are hidden whenever the question loads.
                    tvReply.setVisibility(View.GONE);
                    tvEvaluate.setVisibility(View.GONE);
                    tvPublic.setVisibility(View.GONE);
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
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
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Retries the same request once after a token failure; a repeated failure is not
                // retried.
                if (!questionTokenRetried) {
                    questionTokenRetried = true;
                    initQuestion();
                }
            }
        });
    }

    private void initAnswer() {
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/iask/api/qa/question/getAnswerByQuestionId/" + id, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hidePageLayout();
                FeedBackDetailAnswerBean bean = GsonHelper.getInstance().convert(result, FeedBackDetailAnswerBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) { //成功
                    List<FeedBackDetailAnswerBean.DataBean> data = bean.getData();
                    // Only the first answer in the list is shown; an empty list leaves the answer
                    // views unchanged.
                    if (data != null && data.size() > 0) {
                        tvAnswerName.setText(TextUtil.isEmptyConvert(data.get(0).getUserOrganName()));
                        // The modify time is preferred, and the create time is used when it is
                        // null.
                        if (data.get(0).getModifyTime() != null) {
                            tvAnswerTime.setText(TextUtil.isEmptyConvert(data.get(0).getModifyTime()));
                        } else {
                            tvAnswerTime.setText(TextUtil.isEmptyConvert(data.get(0).getCreateTime()));
                        }
                        tvAnswerContent.setText(TextUtil.isEmptyConvert(data.get(0).getAnswer()));
                        GlideShowUtils.GlidePicture(glide, data.get(0).getHeadAvatar(), ivHeaderAnswer, R.drawable.icon_default_header, false);
                        // When the answer text is empty, the header, tag and content are hidden,
                        // although the name, time and avatar have already been set.
                        if (TextUtil.isEmpty(data.get(0).getAnswer())) {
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
                    // An unsuccessful answer response shows the empty page layout even if the
                    // question loaded.
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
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
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // No dismissal is needed here because this request never shows the dialog.
                if (!answerTokenRetried) {
                    answerTokenRetried = true;
                    initAnswer();
                }
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
