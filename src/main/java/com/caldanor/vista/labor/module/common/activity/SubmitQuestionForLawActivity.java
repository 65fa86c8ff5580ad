/*
 * Screen for writing a question to a legal answerer. The user picks one question type from tags
 * loaded from the server, types the text, can attach up to nine pictures and can tick a checkbox
 * that controls anonymity. initView reads the receiver and message identifiers from the launching
 * Intent, wires the picture grid and the text watcher, and then starts getType. On submit, the
 * text is checked and a dialog asks whether the question is open, after which submitAsk posts the
 * form with the picked files. When the post succeeds, sendMessage sends an in-app message to the
 * receiver, writes conversation and information rows to the local database, broadcasts refresh
 * actions and finishes with result code 1002.
 */
package com.caldanor.vista.labor.module.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.labor.core.view.dialog.NormalDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.adapter.PicShowAdapter;
import com.caldanor.vista.labor.module.common.bean.ConsultationTypeLawBean;
import com.caldanor.vista.labor.module.common.bean.SubmitQuestionLawBean;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageSendBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 描述：提交问题
 */

public class SubmitQuestionForLawActivity extends BaseActivity {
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
     * Holds the picked pictures in pick order, followed by localMediaAdd as the last item whenever
     * fewer than checkPicCount pictures are held. The grid adapter shows this same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择图片数据源
    private final int checkPicCount = 9;//选择图片最大数量
    /**
     * Sentinel item drawn as the add button. Its path is the drawable resource id turned into a
     * string, and the album click handler compares paths against that string to tell it apart from
     * a real picture.
     */
    private LocalMedia localMediaAdd;//添加图片按钮

    /**
     * Only drives the enabled state and colour of the submit button; the submit handler checks the
     * text again on its own.
     */
    private boolean hasInput = false;//是否有输入文字
    private ProgressDialog dialog;

    /**
     * Read from the "id" extra and sent as answerUserId with the question.
     */
    private String answerUserId;
    /**
     * Index of the type tag selected when the tags arrive, defaulting to 0. If it is past the last
     * tag, no tag starts selected and advisoryId stays null until one is tapped.
     */
    private int checkPosition;
    private String advisoryId;//问题类型id
    private String askQuestion;//问题内容
    /**
     * Files sent with the question, one per picture in pick order, each built from the compressed,
     * cropped or real path.
     */
    private List<File> uploadList = new ArrayList<>();

    private String messageUserName = "";
    private String messageUserCode = "";
    private String messageUserAvatar = "";

    /**
     * Used by sendMessage to update the child information row; informationMainId is used for the
     * main row.
     */
    private String informationId = "";
    private String informationMainId = "";

    /**
     * Set in submitAsk from checkbox_public: ticked gives 2 and unticked gives 1. A value of 2
     * makes the sent message anonymous.
     */
    private int anonymity;//1=公开2=私密
    /**
     * Set by the dialog opened on submit: the open button gives 2 and the not-open button gives 1.
     */
    private int openState;//1 不公开 2 公开

    @Override
    public int initLayout() {
        return R.layout.activity_law_submit_activity;
    }

    @Override
    public void initView() {
        // Created once here and shown by submitAsk while the upload runs.
        dialog = new ProgressDialog(mContext);
        tv_title.setText(R.string.edit);
        // Each extra is read once. A missing string extra leaves its field null, replacing the
        // empty-string default.
        answerUserId = getIntent().getStringExtra("id");
        checkPosition = getIntent().getIntExtra("checkPosition", 0);
        messageUserName = getIntent().getStringExtra("messageUserName");
        messageUserCode = getIntent().getStringExtra("messageUserCode");
        messageUserAvatar = getIntent().getStringExtra("messageUserAvatar");
        informationId = getIntent().getStringExtra("informationId");
        informationMainId = getIntent().getStringExtra("informationMainId");

        checkbox_public.setVisibility(View.VISIBLE);
        // The box starts unticked, so a question is not anonymous unless the user ticks it.
        checkbox_public.setChecked(false);
        view_line.setVisibility(View.GONE);
        llType.setVisibility(View.VISIBLE);


        // Submit stays disabled until the text watcher sees non-blank text.
        tv_submit.setEnabled(false);

        // The add button starts as the only grid item, so the first tap always lands on it.
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        selectList.add(localMediaAdd);

        // Three columns, so nine pictures fill three rows.
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);

        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the last item opens the album. That item is the add button unless nine
                // pictures are held, and the check below handles that case.
                if (position == selectList.size() - 1) {
                    //选择照片
                    PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onSuccess() {
                            // The add button is found by its path, not by identity. At position 8,
                            // a non-sentinel path means the list is full and the add button has
                            // been dropped.
                            if (position == checkPicCount - 1 && !String.valueOf(R.drawable.icon_add_pic_2).equals(selectList.get(position).getPath())) {
                                //已选满9张图片时不再打开相册
                                return;
                            }
                            // The album limit leaves out the add button. With three pictures the
                            // list size is 4, so 9 - 4 + 1 = 6 more may be picked.
                            PictureSelectorUtils.getInstance().openAlbum(SubmitQuestionForLawActivity.this, checkPicCount - selectList.size() + 1, true, true, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // The new pictures go in first and the add button is moved to
                                    // the end. If 6 pictures are added to 3, the size reaches 9
                                    // and the button is left out.
                                    selectList.addAll(result);
                                    selectList.remove(localMediaAdd);
                                    if (selectList.size() != checkPicCount) {
                                        selectList.add(localMediaAdd);
                                    }
                                    List<File> chooseList = new ArrayList<>();
                                    // Each file is taken from the compressed path first, then the
                                    // cropped path, then the real path. A result with no usable
                                    // path gives no file and is taken out of selectList as well.
                                    for (int i = 0; i < result.size(); i++) {
                                        String path = "";
                                        if (result.get(i).isCompressed()) {
                                            path = result.get(i).getCompressPath();
                                        } else if (result.get(i).isCut()) {
                                            path = result.get(i).getCutPath();
                                        } else {
                                            path = result.get(i).getRealPath();
                                        }
                                        if (TextUtil.isEmpty(path)) {
                                            selectList.remove(result.get(i));
                                            continue;
                                        }
                                        chooseList.add(new File(path));
                                    }
                                    // Puts the add button back when a result without a path was
                                    // dropped and the list fell below nine again.
                                    if (selectList.size() < checkPicCount && !selectList.contains(localMediaAdd)) {
                                        selectList.add(localMediaAdd);
                                    }

                                    // Only files from this pick are appended, so uploadList keeps
                                    // earlier picks and grows in step with selectList.
                                    uploadList.addAll(chooseList);
                                    picShowAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        }

                        @Override
                        public void onFail() {
                            ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开齐鲁工惠存储、拍照权限");
                        }
                    });
                }
            }
        });


        // Handles the remove icon on a picture cell.
        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_remove) {
                    // The same position is removed from both lists. This relies on uploadList
                    // holding one file per picture in the same order as selectList; the add
                    // button, always last, has no file.
                    selectList.remove(position);
                    uploadList.remove(position);
                    // Removing a picture from a full list of nine leaves no add button, so it is
                    // appended again.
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
                // Whitespace-only text counts as no input, so blank text keeps submit disabled.
                if (s.toString().trim().length() > 0) {
                    hasInput = true;
                } else {
                    hasInput = false;
                }
                if (hasInput) {
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
                } else {
                    tv_submit.setEnabled(false);
                    tv_submit.setTextColor(getResources().getColor(R.color.gray_cccccc));
                }
            }
        });
        // Type tags load only after the views are set up, because getType adds tags to flowLayout
        // and reads checkPosition.
        getType();
    }

    /**
     * Type entries from the server, appended on each successful load.
     */
    private List<ConsultationTypeLawBean.DataBean> typeData = new ArrayList<>();

    /**
     * Loads the question types from the dictionary endpoint and builds one tappable tag per type
     * in flowLayout. Each label view is tagged with its type value.
     */
    private void getType() {
        String url = "https://gateway.example/api-gateway/legal-api/api/util/dict?dictCode=APPEAL_TYPE";

        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ConsultationTypeLawBean typeBean = GsonHelper.getInstance().convert(result, ConsultationTypeLawBean.class);
                // A parse failure, a code other than P00000 or an empty list each leave the tag
                // area empty and advisoryId unset.
                if (typeBean == null || !"P00000".equals(typeBean.getCode()) || typeBean.getData() == null || typeBean.getData().isEmpty()) {
                    return;
                }
                List<ConsultationTypeLawBean.DataBean> data = typeBean.getData();
                typeData.addAll(data);
                for (int i = 0; i < typeData.size(); i++) {
                    // The tag layout is inflated with attachToRoot false and then added by hand,
                    // so it becomes child i of flowLayout.
                    final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_post_card_tag_item, flowLayout, false);
                    TextView tv_tag = (TextView) relativeLayout.findViewById(R.id.tv_tag);
                    tv_tag.setText(typeData.get(i).getLabel());
                    // The type value is stored on the label view so the click handler can read it
                    // back into advisoryId.
                    tv_tag.setTag(typeData.get(i).getValue());
                    flowLayout.addView(relativeLayout);
                    // Reading child i back relies on flowLayout holding only the tags added by
                    // this loop, in the same order.
                    TextView textView = (TextView) flowLayout.getChildAt(i).findViewById(R.id.tv_tag);
                    // Preselects the tag at checkPosition with red text and border, and takes its
                    // value as advisoryId. For example, checkPosition 2 with five types selects
                    // the third tag.
                    if (i == checkPosition) {
                        flowLayout.getChildAt(i).setSelected(true);
                        textView.setTextColor(getResources().getColor(R.color.red_f13232));
                        // Below Lollipop, a different drawable set gives the same selected and
                        // unselected looks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            textView.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                        } else {
                            textView.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                        }
                        advisoryId = typeData.get(i).getValue();
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.gray_999999));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            textView.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                        } else {
                            textView.setBackgroundResource(R.drawable.sh_all_gray_50);
                        }
                    }
                    // A tag click first resets every tag to the grey look, then marks the clicked
                    // one red and takes its value. This keeps exactly one type selected at a time.
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int j = 0; j < flowLayout.getChildCount(); j++) {
                                RelativeLayout relativeLayoutTemp = (RelativeLayout) flowLayout.getChildAt(j);
                                relativeLayoutTemp.findViewById(R.id.tv_tag).setSelected(false);
                                TextView textView = (TextView) relativeLayoutTemp.findViewById(R.id.tv_tag);
                                textView.setTextColor(getResources().getColor(R.color.gray_999999));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                                } else {
                                    textView.setBackgroundResource(R.drawable.sh_all_gray_50);
                                }
                                relativeLayoutTemp.findViewById(R.id.iv_checked).setSelected(false);
                            }
                            v.findViewById(R.id.tv_tag).setSelected(true);
                            TextView textView = (TextView) v.findViewById(R.id.tv_tag);
                            textView.setTextColor(getResources().getColor(R.color.red_f13232));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                textView.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                            } else {
                                textView.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                            }
                            v.findViewById(R.id.iv_checked).setSelected(true);
                            // The clicked tag's value replaces any preselected type.
                            advisoryId = (String) v.findViewById(R.id.tv_tag).getTag();
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("获取问题类型失败");
            }

            // On a token error, the whole type list is requested again.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getType();
            }
        });
    }

    /**
     * Handles close and submit; close finishes without saving anything.
     */
    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                // Text that still contains emoji after trimming is refused rather than silently
                // stripped.
                if (EmojiFilterUtils.hasEmoji(edit_ask.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // Filtering again keeps askQuestion emoji-free. The untrimmed text is kept, and
                // TextUtil.isEmpty then rejects an empty result.
                askQuestion = EmojiFilterUtils.filterEmoji(edit_ask.getText().toString());
                if (TextUtil.isEmpty(askQuestion)) {
                    ToastUtils.getInstance().toast("请描述你的问题");
                    return;
                }
                // The dialog sets openState. Both buttons go on to submitAsk, so choosing either
                // one sends the question.
                NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                builder.setTitle(getString(R.string.is_this_consultation_open), true);
                builder.setConfirmButton(getString(R.string.open),
                        R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int id) {
                                di.dismiss();
                                openState = 2;
                                submitAsk();
                            }
                        });
                builder.setCancelButton(getString(R.string.not_open), R.color.blue_0070f9,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int id) {
                                di.dismiss();
                                openState = 1;
                                submitAsk();
                            }
                        });

                builder.setCancle(true);
                builder.create().show();
                break;
        }
    }

    /**
     * Posts the question with its pictures and, on a P00000 reply, hands the new item id to
     * sendMessage. It reads askQuestion, openState, advisoryId and answerUserId, so the submit
     * handler and the type tags must have set them first.
     */
    private void submitAsk() {
        // The button is disabled so the question cannot be sent twice while the request is
        // running. It is enabled again on success, on error, on a token retry, when the network is
        // down and on onErrorNet.
        tv_submit.setEnabled(false);
        if (NetUtils.isNetworkAvailable(mContext)) {
            // anonymity is read from the checkbox on every send, so a resend after a token error
            // picks up the current tick.
            if (checkbox_public.isChecked()) {
                anonymity = 2;
            } else {
                anonymity = 1;
            }
            String url = "https://gateway.example/api-gateway/legal-api/api/lawLawyer/addMentality";
            Map<String, Object> params = new HashMap<>();
            params.put("openstate", openState);
            try {
                // The question text is URL-encoded with UTF-8 before sending. Java requires UTF-8
                // support, so the raw-text fallback is not expected to run.
                params.put("question", URLEncoder.encode(askQuestion, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                params.put("question", askQuestion);
            }
            params.put("anonymity", anonymity);
            params.put("answerUserId", answerUserId);
            params.put("appealType", advisoryId);
            // Pictures from uploadList are sent under the "faqsImg" part name together with the
            // fields.
            OkGoUtils.getInstance().PostAndFile(url, null, params, "faqsImg", uploadList, "v2", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                    // The progress dialog appears when loading starts and is dismissed in
                    // onSuccess, onError and onErrorNet.
                    dialog.show(mContext, null, true, null);
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // A reply that cannot be parsed shows nothing. A reply with a code other than
                    // P00000 shows the server's msg.
                    SubmitQuestionLawBean questionBean = GsonHelper.getInstance().convert(result, SubmitQuestionLawBean.class);
                    if (questionBean == null || !"P00000".equals(questionBean.getCode())) {
                        if (questionBean != null) {
                            ToastUtils.getInstance().toast(questionBean.getMsg());
                        }
                    } else {
                        // A ticked box (2) sends the message as anonymous and an unticked box (1)
                        // as not anonymous. The id goes through isEmptyConvert in case the server
                        // returns none.
                        if (anonymity == 2) {
                            sendMessage(TextUtil.isEmptyConvert(questionBean.getData().getId()), true, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                        } else if (anonymity == 1) {
                            sendMessage(TextUtil.isEmptyConvert(questionBean.getData().getId()), false, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                        } else {
                            sendMessage(TextUtil.isEmptyConvert(questionBean.getData().getId()), true, UserInfoManager.getNickName(mContext), UserInfoManager.getHeadAvatar(mContext));
                        }
                    }
                    // Submit is enabled again even on success, because the screen only finishes
                    // after sendMessage gets its own reply.
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tv_submit.setEnabled(true);
                }

                // After a token error, the same question is submitted again with the same fields
                // and files.
                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    tv_submit.setEnabled(true);
                    submitAsk();
                }
            });
        } else {
            ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
            tv_submit.setEnabled(true);
        }
    }

    /**
     * Sends an in-app message about the new question to the receiver named in the Intent. On a
     * P00000 reply, it records the conversation locally and closes the screen. The message's
     * detail JSON carries the item id, the anonymous flag and the sender avatar.
     */
    private void sendMessage(String id, boolean isAnonymous, String nickName, String headAvatar) {
        Calendar calendar = Calendar.getInstance();
        // The message expires three calendar months after the send time, passed on as epoch
        // milliseconds.
        calendar.add(Calendar.MONTH, 3);
        SendMessageUtils sendMessageUtils = new SendMessageUtils();
        SendMessageUtils.SendMsgBean sendMsgBean = new SendMessageUtils.SendMsgBean();
        sendMsgBean.setId("");
        sendMsgBean.setTitle(askQuestion);
        sendMsgBean.setContent(askQuestion);
        sendMsgBean.setExpireTime(calendar.getTime().getTime());
        sendMsgBean.setMsgRealm("law");
        // Builds JSON with backslash-escaped quotes, so it can sit inside another JSON string. For
        // id 42 and anonymous true, the text is
        // {\"type\":\"native\",\"target\":\"lawReply\",\"info\":{\"itemId\":42,\"anonymous\":true,\"senderAvatar\":\"...\"}},
        // with the id written without quotes.
        sendMsgBean.setDetailUrl("{\\\"type\\\":\\\"native\\\",\\\"target\\\":\\\"lawReply\\\",\\\"info\\\":{\\\"itemId\\\":" + id + ",\\\"anonymous\\\":" + isAnonymous + ",\\\"senderAvatar\\\":\\\"" + headAvatar + "\\\"}}");
        sendMsgBean.setCoverUrl("");
        sendMsgBean.setScope(SendMessageUtils.IMailScopeEnum.ENDPOINT);
        sendMsgBean.setRcvName(messageUserName);
        sendMsgBean.setMailRcversCode(messageUserCode);
        sendMsgBean.setMailRcversName("");
        sendMsgBean.setMailRcversType("");
        sendMsgBean.setSenderName(TextUtil.isEmptyConvert(nickName));
        // An empty result shows the failure toast and keeps the screen open.
        sendMessageUtils.sendMessage(sendMsgBean, new SendMessageUtils.onReturnJsonListener() {
            @Override
            public void onReturn(String result) {
                if (!TextUtil.isEmpty(result)) {
                    MessageSendBean mineRes = GsonHelper.getInstance().convert(result, MessageSendBean.class);
                    // A reply with no data also counts as a failure.
                    if (mineRes == null || !"P00000".equals(mineRes.getCode()) || mineRes.getData() == null) {
                        ToastUtils.getInstance().toast("提交失败");
                    } else {
                        MessageSendBean.DataBean dataBean = mineRes.getData();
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
                        // The detailUrl returned by the server is parsed back. A parse exception
                        // is printed and leaves detailUrlBean null, so item id, url, target, type
                        // and sender fields stay unset in the stored conversation.
                        String detailUrl = dataBean.getDetailUrl();
                        DetailUrlBean detailUrlBean = null;
                        try {
                            detailUrlBean = GsonHelper.getInstance().convert(detailUrl, DetailUrlBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (detailUrlBean != null) {
                            conversationBean.setItemId(TextUtil.isEmptyConvert(detailUrlBean.getInfo().getItemId()));
                            conversationBean.setUrl(TextUtil.isEmptyConvert(detailUrlBean.getInfo().getUrl()));
                            // The stored sender follows the server's anonymous flag. Anonymous
                            // rows get the anonymous-name string and an empty avatar; others get
                            // the current user's nickname and avatar.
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
                        }
                        // The message has already been sent, so a failed insert still reports
                        // success, only with a note that saving failed.
                        boolean isOk = DBConversationUtils.insertConversation(conversationBean);
                        if (isOk) {
                            ToastUtils.getInstance().toast("提交成功");
                        } else {
                            ToastUtils.getInstance().toast("提交成功，数据库保存失败");
                        }

                        // The child information row is updated only when detailUrl parsed. If that
                        // update reports failure, updateInformationChild rebuilds the rows from
                        // stored conversations.
                        boolean isOKUpdate = false;
                        if (detailUrlBean != null) {
                            isOKUpdate = DBInformationChildUtils.updateInformationContentTimeOther(mContext, informationId, askQuestion, TextUtil.isEmptyConvert(dataBean.getPostTime()), TextUtil.isEmptyConvert(detailUrlBean.getInfo().getItemId()), TextUtil.isEmptyConvert(detailUrlBean.getInfo().getUrl()), detailUrlBean.getTarget(), detailUrlBean.getType());
                        }
                        if (detailUrlBean != null && !isOKUpdate) {
                            updateInformationChild();
                        }
                        // The broadcasts come after the database writes so that listeners reload
                        // the updated rows.
                        Intent intent = new Intent();
                        intent.setAction("refreshChildMessage");
                        sendBroadcast(intent);
                        DBInformationUtils.updateInformation(mContext, informationMainId, askQuestion, TextUtil.isEmptyConvert(dataBean.getPostTime()), TextUtil.isEmptyConvert(dataBean.getMsgRealm()), "");
                        Intent intentMain = new Intent();
                        intentMain.setAction("refreshMainMessage");
                        sendBroadcast(intentMain);
                        // Result code 1002 tells the caller the question was submitted.
                        setResult(1002);
                        finishAty();

                    }
                } else {
                    ToastUtils.getInstance().toast("提交失败");
                }

            }
        });
    }

    /**
     * Rebuilds the "law" child information rows for the current user from the law conversations
     * stored in the local database, which includes the one just inserted.
     */
    private void updateInformationChild() {
        List<InformationChildBean> informationList = DBConversationUtils.queryConversationListForOther(mContext, "law", UserInfoManager.getUserCode(mContext));
        DBInformationChildUtils.insertInformationChildUserCode(mContext, "law", informationList);
    }
}
