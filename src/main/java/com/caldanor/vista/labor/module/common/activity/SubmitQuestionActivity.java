/*
 * Text submission screen with three modes picked by the int extra "tag". Tag 2 posts to the
 * chairman mailbox, 3 posts feedback, and any other value, 6 by default, posts a reply to an
 * existing question identified by extras. Modes 2 and 3 show an anonymity checkbox and an image
 * grid. Picked images live in selectList, which ends with an add-button placeholder while there is
 * room, and their files live in uploadList, which stays index-aligned with it. A successful reply
 * is followed by an in-app message send, local database updates and refresh broadcasts before the
 * screen closes with result 10001.
 */
package com.caldanor.vista.labor.module.common.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.service.bean.DetailUrlBean;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.util.send.SendMessageUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.common.adapter.PicShowAdapter;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageSendBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 描述：提交问题（tag 6 心理咨询回复，2 主席信箱，3 意见反馈）
 */

public class SubmitQuestionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;
    @BindView(R.id.checkbox_public)
    CheckBox checkbox_public;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.edit_ask)
    EditText edit_ask;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private PicShowAdapter picShowAdapter;//图片适配器
    /**
     * Images in pick order, plus localMediaAdd kept at the end while fewer than checkPicCount
     * images are chosen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择图片数据源
    /**
     * Counts real images only; the placeholder is subtracted out wherever this limit is used.
     */
    private final int checkPicCount = 9;//选择图片最大数量
    /**
     * Fake media whose path is a drawable resource id turned into a string and whose position is
     * -1. It is recognized by reference, not by content.
     */
    private LocalMedia localMediaAdd;//添加图片按钮
    /**
     * One file per real image in selectList, in the same order, so a grid index of a real image
     * also indexes this list.
     */
    private List<File> uploadList = new ArrayList<>();

    private ProgressDialog dialog;

    private int tag;//6=心理咨询回复 2=主席信箱 3=意见反馈
    private String askQuestion;//输入内容

    //回复所需的问题信息
    private String id = "";
    private String detailsId = "";
    private String faqsLaborCode = "";
    private String faqsLaborId = "";
    private String faqsLaborName = "";
    private String faqsQuestion = "";
    private String faqsTitle = "";
    private String faqsSourceUserAvatar = "";
    private String faqsSourceUserId = "";
    private String faqsSourceUserName = "";
    /**
     * Consulted only when the current user is the asker of the question being replied to.
     */
    private int questionAnonymity;//1=匿名 0=不匿名

    /**
     * Receiver of the in-app message sent after a reply; its name, code and avatar are also stored
     * in the local conversation record.
     */
    private String messageUserName = "";
    private String messageUserCode = "";
    private String messageUserAvatar = "";
    /**
     * Keys of the local child and main information rows updated after a reply is sent.
     */
    private String informationId = "";
    private String informationMainId = "";

    @Override
    public int initLayout() {
        return R.layout.activity_law_submit_activity;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        // A missing tag extra defaults to 6, the reply mode.
        tag = getIntent().getIntExtra("tag", 6);
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        detailsId = TextUtil.isEmptyConvert(getIntent().getStringExtra("detailsId"));
        faqsLaborCode = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsLaborCode"));
        faqsLaborId = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsLaborId"));
        faqsLaborName = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsLaborName"));
        faqsQuestion = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsQuestion"));
        faqsTitle = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsTitle"));
        faqsSourceUserAvatar = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsSourceUserAvatar"));
        faqsSourceUserId = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsSourceUserId"));
        faqsSourceUserName = TextUtil.isEmptyConvert(getIntent().getStringExtra("faqsSourceUserName"));
        questionAnonymity = getIntent().getIntExtra("questionAnonymity", 0);
        messageUserName = TextUtil.isEmptyConvert(getIntent().getStringExtra("messageUserName"));
        messageUserCode = TextUtil.isEmptyConvert(getIntent().getStringExtra("messageUserCode"));
        messageUserAvatar = TextUtil.isEmptyConvert(getIntent().getStringExtra("messageUserAvatar"));
        informationId = TextUtil.isEmptyConvert(getIntent().getStringExtra("informationId"));
        informationMainId = TextUtil.isEmptyConvert(getIntent().getStringExtra("informationMainId"));

        // 只有法律咨询选择问题类型，这里不显示类型
        llType.setVisibility(View.GONE);
        // Modes 2 and 3 differ only in title and hint. Both start with the checkbox unchecked and
        // show the image grid, which reply mode hides.
        if (tag == 2) {
            tv_title.setText("主席信箱");
            edit_ask.setHint("请输入您要反映的问题");
            checkbox_public.setVisibility(View.VISIBLE);
            checkbox_public.setChecked(false);
            view_line.setVisibility(View.VISIBLE);
            recyclerView_pic.setVisibility(View.VISIBLE);
        } else if (tag == 3) {
            tv_title.setText(R.string.feedback2);
            edit_ask.setHint("请输入您的意见或建议");
            checkbox_public.setVisibility(View.VISIBLE);
            checkbox_public.setChecked(false);
            view_line.setVisibility(View.VISIBLE);
            recyclerView_pic.setVisibility(View.VISIBLE);
        } else {
            //回复：不匿名、不传图片
            tv_title.setText("回复");
            edit_ask.setHint("请输入回复内容");
            checkbox_public.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            recyclerView_pic.setVisibility(View.GONE);
        }

        // Stays disabled until the text watcher sees non-blank input.
        tv_submit.setEnabled(false);

        // The placeholder is the grid's first and only item until images are picked.
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        selectList.add(localMediaAdd);

        // The grid and its listeners are set up in every mode, even though reply mode hides the
        // grid.
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);

        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //添加按钮在最后一个
                if (position == selectList.size() - 1 && selectList.contains(localMediaAdd)) {
                    // Only a tap on the last cell while the placeholder is present opens the
                    // picker; taps on real images do nothing here.
                    PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onSuccess() {
                            // The limit counts the placeholder in selectList. With 3 images plus
                            // the placeholder the size is 4, so 9 - 4 + 1 = 6 more may be picked.
                            PictureSelectorUtils.getInstance().openAlbum(SubmitQuestionActivity.this, checkPicCount - selectList.size() + 1, true, true, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // The placeholder is removed first, so new images append after
                                    // the existing ones and it can be re-added at the end.
                                    selectList.remove(localMediaAdd);
                                    for (int i = 0; i < result.size(); i++) {
                                        String path;
                                        // Path preference: the compressed copy first, then the
                                        // cropped copy, then the real path of the original.
                                        if (result.get(i).isCompressed()) {
                                            path = result.get(i).getCompressPath();
                                        } else if (result.get(i).isCut()) {
                                            path = result.get(i).getCutPath();
                                        } else {
                                            path = result.get(i).getRealPath();
                                        }
                                        //没有路径的图片不显示也不上传，保证两个列表一一对应
                                        if (TextUtil.isEmpty(path)) {
                                            continue;
                                        }
                                        selectList.add(result.get(i));
                                        uploadList.add(new File(path));
                                    }
                                    // Example: 8 images plus one more picked reaches 9, so the
                                    // placeholder is not re-added and the grid is full.
                                    if (selectList.size() < checkPicCount) {
                                        selectList.add(localMediaAdd);
                                    }
                                    picShowAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        @Override
                        public void onFail() {
                            // On denied permission only a toast is shown, and the grid is
                            // unchanged.
                            ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开齐鲁工惠存储、拍照权限");
                        }
                    });
                }
            }
        });

        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing at the same index from both lists works because the placeholder is last
                // and absent from uploadList, so a real image has the same index in both.
                if (view.getId() == R.id.iv_remove) {
                    selectList.remove(position);
                    uploadList.remove(position);
                    // If the grid was full at 9 images, removing one brings the add cell back.
                    if (!selectList.contains(localMediaAdd)) {
                        selectList.add(localMediaAdd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        edit_ask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //只有空格不算输入
                if (s.toString().trim().length() > 0) {
                    // The color changes together with the enabled state, so the button looks
                    // inactive while the text is blank.
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
                } else {
                    tv_submit.setEnabled(false);
                    tv_submit.setTextColor(getResources().getColor(R.color.gray_cccccc));
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                // Input containing emoji is rejected outright with a toast. filterEmoji below then
                // runs only on text with no detected emoji.
                if (EmojiFilterUtils.hasEmoji(edit_ask.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                askQuestion = EmojiFilterUtils.filterEmoji(edit_ask.getText().toString().trim());
                // Catches text that is empty after trimming and filtering, even though the button
                // is normally disabled then.
                if (TextUtil.isEmpty(askQuestion)) {
                    ToastUtils.getInstance().toast("请输入内容");
                    return;
                }
                // Checked before any request is made, so an offline tap leaves the button enabled.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                    return;
                }
                // Dispatch mirrors initView: 2 and 3 have their own requests, and every other tag
                // replies.
                if (tag == 2) {
                    submitMailBox();
                } else if (tag == 3) {
                    submitFeedBack();
                } else {
                    submitReply();
                }
                break;
        }
    }

    /**
     * 主席信箱
     */
    private void submitMailBox() {
        // Disabled to block a second submit until SubmitListener re-enables it on success, error
        // or token failure.
        tv_submit.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("content", askQuestion);
        params.put("anonymity", checkbox_public.isChecked() ? 2 : 1);//1=实名 2=匿名
        params.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getLaborId(mContext)));
        params.put("laborCode", TextUtil.isEmptyConvert(UserInfoManager.getLaborCode(mContext)));
        params.put("laborName", TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));
        // Sends the fields together with every file in uploadList under the "files" part name, so
        // images removed from the grid are no longer sent.
        OkGoUtils.getInstance().PostAndFile("https://app.union.example/ehome-api/ehome/chairman/email/v2", null, params, "files", uploadList, "v1", new SubmitListener() {
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the same submission is sent again with the same
                // fields and files.
                submitMailBox();
            }
        });
    }

    /**
     * 意见反馈
     */
    private void submitFeedBack() {
        tv_submit.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("question", askQuestion);
        params.put("columnCode", "feedback");
        // A checked box sends 1 and an unchecked box sends 0. isOpen is always 1, and
        // answerOrganId comes from the checked labor id rather than the labor id used by the
        // mailbox.
        params.put("isAnonymous", checkbox_public.isChecked() ? 1 : 0);
        params.put("isOpen", 1);
        params.put("answerOrganId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        params.put("nickName", TextUtil.isEmptyConvert(UserInfoManager.getNickName(mContext)));
        OkGoUtils.getInstance().PostAndFile("https://labor-portal.example/api-gateway/iask/api/qa/question/save", null, params, "files", uploadList, "v1", new SubmitListener() {
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling, the feedback is posted again with the current
                // text and files.
                submitFeedBack();
            }
        });
    }

    /**
     * 主席信箱、意见反馈提交结果
     */
    private class SubmitListener extends OnResultListener {
        @Override
        public void onLoading() {
            super.onLoading();
            // The isShowing check keeps a retried request from opening a second dialog.
            if (!dialog.isShowing()) {
                dialog.show(mContext, null, true, null);
            }
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            tv_submit.setEnabled(true);
            NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
            // "P00000" is the success code: the caller gets result 1002 and the screen closes. Any
            // other parsed code shows msg. A body that does not parse only dismisses the dialog
            // and re-enables the button.
            if (bean != null && "P00000".equals(bean.getCode())) {
                ToastUtils.getInstance().toast("提交成功");
                setResult(1002);
                finishAty();
            } else if (bean != null) {
                ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(bean.getMsg()));
            }
        }

        @Override
        public void onError(String error) {
            super.onError(error);
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            ToastUtils.getInstance().toast("提交失败");
            tv_submit.setEnabled(true);
        }

        @Override
        public void onErrorToken() {
            super.onErrorToken();
            // Only re-enables the button; each call site adds its own resend on top of this.
            tv_submit.setEnabled(true);
        }
    }

    /**
     * 心理咨询回复
     */
    private void submitReply() {
        tv_submit.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        // The reply fields come straight from the launch extras, and answer carries the typed
        // text.
        params.put("id", id);
        params.put("detailsId", detailsId);
        params.put("answer", askQuestion);
        params.put("faqsTitle", faqsTitle);
        params.put("faqsQuestion", faqsQuestion);
        params.put("faqsLaborCode", faqsLaborCode);
        params.put("faqsLaborId", faqsLaborId);
        params.put("faqsLaborName", faqsLaborName);
        params.put("faqsSourceUserId", faqsSourceUserId);
        params.put("faqsSourceUserName", faqsSourceUserName);
        params.put("faqsSourceUserAvatar", faqsSourceUserAvatar);
        OkGoUtils.getInstance().POST("https://labor-api.example/law-api/api/mentalityConsultant/replyFaqs", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                if (!dialog.isShowing()) {
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tv_submit.setEnabled(true);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Success does not finish here; sendMessage closes the screen once the message is
                // sent and stored.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // 提问者本人回复时按提问时的匿名设置发送，其他人（咨询师）实名发送
                    if (UserInfoManager.getUserId(mContext).equals(faqsSourceUserId)) {
                        // questionAnonymity 1 makes this message anonymous, with the asker's
                        // nickname and avatar passed along.
                        sendMessage(questionAnonymity == 1, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                    } else if ("4".equals(UserInfoManager.getType(mContext))) {
                        // A user who is not the asker and has type "4" sends under the role name
                        // and role avatar instead of the nickname.
                        sendMessage(false, UserInfoManager.getRoleName(mContext), UserInfoManager.getRoleAvatar(mContext));
                    } else {
                        sendMessage(false, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                    }
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(bean.getMsg()));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("提交失败");
                // On a failed request the screen stays open with the text intact, so the user can
                // tap submit again.
                tv_submit.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                tv_submit.setEnabled(true);
                // Retries the whole reply after re-enabling the button; the retry disables it
                // again at its start.
                submitReply();
            }
        });
    }

    /**
     * 发送站内消息并存入数据库
     */
    private void sendMessage(boolean isAnonymous, String userName, String headAvatar) {
        // Expiry is three calendar months from now, as epoch milliseconds. Calendar clamps the day
        // when the target month is shorter.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 3);
        SendMessageUtils sendMessageUtils = new SendMessageUtils();
        SendMessageUtils.SendMsgBean sendMsgBean = new SendMessageUtils.SendMsgBean();
        sendMsgBean.setId("");
        sendMsgBean.setTitle(askQuestion);
        sendMsgBean.setContent(askQuestion);
        sendMsgBean.setExpireTime(calendar.getTime().getTime());
        sendMsgBean.setMsgRealm("mental");
        // Built by concatenation: id is inserted unquoted and isAnonymous as true or false, and
        // the literal writes every quote as a backslash followed by a quote.
        sendMsgBean.setDetailUrl("{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"mentalReply\\\",\\\"info\\\":{\\\"itemId\\\":" + id + ",\\\"anonymous\\\":" + isAnonymous + ",\\\"senderAvatar\\\":\\\"" + headAvatar + "\\\"}}");
        sendMsgBean.setCoverUrl("");
        sendMsgBean.setScope(SendMessageUtils.IMailScopeEnum.ENDPOINT);
        sendMsgBean.setRcvName(messageUserName);
        sendMsgBean.setMailRcversCode(messageUserCode);
        sendMsgBean.setMailRcversName("");
        sendMsgBean.setMailRcversType("");
        sendMsgBean.setSenderName(TextUtil.isEmptyConvert(userName));
        sendMessageUtils.sendMessage(sendMsgBean, new SendMessageUtils.onReturnJsonListener() {
            @Override
            public void onReturn(String result) {
                MessageSendBean mineRes = TextUtil.isEmpty(result) ? null : GsonHelper.getInstance().convert(result, MessageSendBean.class);
                // An empty result, an unparseable body, a non-success code or missing data all end
                // with a failure toast and leave the screen open; the reply request itself had
                // already returned success.
                if (mineRes == null || !"P00000".equals(mineRes.getCode()) || mineRes.getData() == null) {
                    ToastUtils.getInstance().toast("提交失败");
                    return;
                }
                MessageSendBean.DataBean dataBean = mineRes.getData();
                // Local copy of the sent message for the conversation list, tagged with the
                // current login user's code.
                ConversationBean conversationBean = new ConversationBean();
                conversationBean.setConversationId(TextUtil.isEmptyConvert(dataBean.getId()));
                conversationBean.setTitle(TextUtil.isEmptyConvert(askQuestion));
                conversationBean.setContent(TextUtil.isEmptyConvert(askQuestion));
                conversationBean.setCreateTime(TextUtil.isEmptyConvert(dataBean.getPostTime()));
                conversationBean.setInformationType(TextUtil.isEmptyConvert(dataBean.getMsgRealm()));
                conversationBean.setSendUserCode(UserInfoManager.getUserCode(mContext));
                conversationBean.setTag(false);
                conversationBean.setReceiveUserCode(messageUserCode);
                conversationBean.setReceiveUserName(messageUserName);
                conversationBean.setReceiveUserAvatar(messageUserAvatar);
                conversationBean.setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));
                DetailUrlBean detailUrlBean = null;
                // The detailUrl from the response may not parse. Failures are logged and leave
                // detailUrlBean null, which skips every info-based field below.
                try {
                    detailUrlBean = GsonHelper.getInstance().convert(dataBean.getDetailUrl(), DetailUrlBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (detailUrlBean != null && detailUrlBean.getInfo() != null) {
                    conversationBean.setItemId(TextUtil.isEmptyConvert(detailUrlBean.getInfo().getItemId()));
                    conversationBean.setUrl(TextUtil.isEmptyConvert(detailUrlBean.getInfo().getUrl()));
                    conversationBean.setAnonymous(detailUrlBean.getInfo().isAnonymous() ? 1 : 0);
                    // Anonymous messages store the anonymous display name and an empty avatar,
                    // whatever userName and headAvatar were passed in.
                    if (detailUrlBean.getInfo().isAnonymous()) {
                        conversationBean.setSendUserName(getString(R.string.anonymous_username));
                        conversationBean.setSendUserAvatar("");
                    } else {
                        conversationBean.setSendUserName(TextUtil.isEmptyConvert(userName));
                        conversationBean.setSendUserAvatar(TextUtil.isEmptyConvert(headAvatar));
                    }
                    conversationBean.setTarget(TextUtil.isEmptyConvert(detailUrlBean.getTarget()));
                    conversationBean.setType(TextUtil.isEmptyConvert(detailUrlBean.getType()));
                }
                // A failed insert only changes the toast; the updates, broadcasts and finish below
                // still run.
                if (DBConversationUtils.insertConversation(conversationBean)) {
                    ToastUtils.getInstance().toast("提交成功");
                } else {
                    ToastUtils.getInstance().toast("提交成功，数据库保存失败");
                }
                if (detailUrlBean != null && detailUrlBean.getInfo() != null) {
                    // Updates the existing child information row. When that update fails, the
                    // child rows for the "mental" realm are rebuilt from this user's conversations
                    // and inserted.
                    boolean isOKUpdate = DBInformationChildUtils.updateInformationContentTimeOther(mContext, informationId, askQuestion, TextUtil.isEmptyConvert(dataBean.getPostTime()), TextUtil.isEmptyConvert(detailUrlBean.getInfo().getItemId()), TextUtil.isEmptyConvert(detailUrlBean.getInfo().getUrl()), detailUrlBean.getTarget(), detailUrlBean.getType());
                    if (!isOKUpdate) {
                        List<InformationChildBean> informationList = DBConversationUtils.queryConversationListForOther(mContext, "mental", UserInfoManager.getUserCode(mContext));
                        DBInformationChildUtils.insertInformationChildUserCode(mContext, "mental", informationList);
                    }
                }
                Intent intent = new Intent();
                intent.setAction("refreshChildMessage");
                // The child-list broadcast goes out before the main information row is updated;
                // the main-list broadcast follows that update.
                sendBroadcast(intent);
                DBInformationUtils.updateInformation(mContext, informationMainId, askQuestion, TextUtil.isEmptyConvert(dataBean.getPostTime()), TextUtil.isEmptyConvert(dataBean.getMsgRealm()), "");
                Intent intentMain = new Intent();
                intentMain.setAction("refreshMainMessage");
                sendBroadcast(intentMain);
                // 10001：详情页刷新回复列表
                setResult(10001);
                finishAty();
            }
        });
    }
}
