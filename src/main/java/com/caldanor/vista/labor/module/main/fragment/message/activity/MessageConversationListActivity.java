/*
 * Shows and sends the one-to-one messages between the logged-in user and the peer whose code,
 * name, avatar and message realm arrive as intent extras. The visible list is rebuilt from the
 * local conversation table by initData, which also marks which rows open a new time group.
 * Pull-to-refresh asks the server for messages newer than the latest stored id, stores them and
 * then calls initData. A sent message is appended to the list directly, stored, written into the
 * child and main summary tables, and announced by broadcasts so those lists refresh. A registered
 * receiver reloads the list when a broadcast names this peer as sender.
 */
package com.caldanor.vista.labor.module.main.fragment.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caldanor.vista.labor.core.service.bean.DetailUrlBean;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.util.send.SendMessageUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.fragment.message.adapter.MessageConversationAdapter;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageConversationBean;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageSendBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.woodys.tools.keyboard.KeyboardWatcher;
import com.woodys.tools.keyboard.callback.OnKeyboardStateChangeListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one conversation; views are bound by ButterKnife from the layout returned by
 * initLayout.
 */
public class MessageConversationListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.activityRoot)
    LinearLayout activityRoot;

    /**
     * Backing list shared with the adapter; initData clears and refills this same instance, so the
     * adapter only needs notifyDataSetChanged after each change.
     */
    private List<ConversationBean> conversationBeansData = new ArrayList<>();
    private MessageConversationAdapter messageConversationAdapter;

    private RequestManager glide;
    /**
     * Text being sent, captured from the input just before sendMessage; the send callback reads
     * this field again when the reply arrives, not a copy taken at send time.
     */
    private String inputStr = "";
    /**
     * Holds the most recently sent message built in the send callback.
     */
    private ConversationBean conversationBean;
    /**
     * Millisecond timestamp used as the reference for the 300000 ms grouping gap; initData resets
     * it and walks it through the rows, and the send callback moves it forward.
     */
    private Long lastTimeStamp = 0L;

    private RefreshReceiver refreshReceiver;
    /**
     * Peer's user code from the intent; selects which stored rows are loaded, is the receiver of
     * sent messages and is matched against the sender in broadcasts.
     */
    public String userCode;
    private String userName;
    private String userAvatar;
    private String msgRealm; //消息类型
    /**
     * Id of the child summary row whose content and time are updated after each successful send.
     */
    private String informationId;
    /**
     * Id of the main summary row whose content and time are updated after each successful send.
     */
    private String informationMainId;

    @Override
    public int initLayout() {
        return R.layout.activity_message_conversation_list;
    }

    /**
     * Reads the intent extras, wires the adapter and the refresh, keyboard and input listeners,
     * then loads stored rows; the broadcast receiver is registered here and unregistered in
     * onDestroy.
     */
    @Override
    public void initView() {
        glide = Glide.with(this);
        registerBroadCast();
        Utils.hideSmartFreshFooter(classicsFooter);//隐藏刷新视图
        // Only pull-down refresh is used; the request always asks for page 1, so load-more stays
        // off.
        smartRefresh.setEnableLoadMore(false);
        userCode = getIntent().getStringExtra("userCode");
        userName = getIntent().getStringExtra("userName");
        userAvatar = getIntent().getStringExtra("userAvatar");
        msgRealm = getIntent().getStringExtra("msgRealm");
        informationId = getIntent().getStringExtra("informationId");
        informationMainId = getIntent().getStringExtra("informationMainId");

        tvTitle.setText(userName);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds conversationBeansData itself, so every later change to that list must
        // be followed by a notify call.
        messageConversationAdapter = new MessageConversationAdapter(R.layout.adapter_message_conversation,
                conversationBeansData, glide);
        recyclerView.setAdapter(messageConversationAdapter);
        // Tapping a message only dismisses the keyboard.
        messageConversationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtils.hideSoftKeyBoard(mContext, edInput);
            }
        });

        // The first load reads only the local table and scrolls to the last row; the server is
        // queried only on pull-to-refresh.
        initData(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryConversationNet();
            }
        });
        // When the watcher reports the keyboard with down true, jump to the last row so the newest
        // message stays visible.
        keyboardWatcher = KeyboardWatcher.get().init(this, this.getWindow().getDecorView(), new OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardStateChange(boolean down, int keyboardHeight) {
                if (down) {
                    recyclerView.scrollToPosition(conversationBeansData.size() - 1);
                }
            }
        });
        // The IME send action calls sendMessage directly, without the enabled check and disabling
        // that the send button path applies; it consumes the action even when the input is empty.
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    inputStr = edInput.getText().toString();
                    if (TextUtil.isEmpty(inputStr)) {
                        ToastUtils.getInstance().toast("请输入内容");
                    } else {
                        sendMessage();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged as pageSize with every request.
     */
    private int pageSize = 100000;
    /**
     * Collects rows parsed from server replies before the batch insert; it is a field that is
     * never cleared in this class, and the whole list is passed to insertConversation on each
     * successful reply.
     */
    private List<ConversationBean> conversationData = new ArrayList<>();

    /**
     * Fetches messages above maxId for this realm, turns each into a ConversationBean, stores the
     * batch and reloads through initData(false); each outcome except a token error ends in
     * initData(false), which also stops the refresh animation.
     */
    private void queryConversationNet() {
        String latestId;
        // For the system realm maxId is fixed at "0"; other realms send the latest id stored
        // locally for that realm.
        if (!"system".equals(msgRealm)) {
            latestId = DBConversationUtils.queryLatestId(mContext, msgRealm);
        }else {
            latestId = "0";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("searchName", "");
        map.put("msgRealm", msgRealm);
        map.put("maxId", latestId);
        // Posts the map as a JSON body with the "v1" argument; the listener callbacks decide what
        // follows.
        OkGoUtils.getInstance().UpJson("https://labor-gateway.example/api-gateway/imail-api/mail/inbox/list", map, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        MessageConversationBean messageConversationBean =
                                GsonHelper.getInstance().convert(data, MessageConversationBean.class);
                        // Only a parsed reply whose code equals "P00000" and whose list is
                        // non-empty is stored; any other reply just reloads the local rows.
                        if (messageConversationBean != null && "P00000".equals(messageConversationBean.getCode())
                                && messageConversationBean.getData() != null
                                && messageConversationBean.getData().getList() != null
                                && !messageConversationBean.getData().getList().isEmpty()) {
                            List<MessageConversationBean.DataBean.ListBean> list =
                                    messageConversationBean.getData().getList();
                            for (int i = 0; i < list.size(); i++) {
                                ConversationBean conversationBean = new ConversationBean();
                                conversationBean.setConversationId(list.get(i).getId());
                                conversationBean.setTitle(TextUtil.isEmptyConvert(list.get(i).getTitle()));
                                conversationBean.setContent(TextUtil.isEmptyConvert(list.get(i).getContent()));
                                conversationBean.setCreateTime(TextUtil.isEmptyConvert(list.get(i).getRcvTime()));
                                conversationBean.setInformationType(TextUtil.isEmptyConvert(list.get(i).getMsgRealm()));
                                conversationBean.setSendUserCode(TextUtil.isEmptyConvert(list.get(i).getSenderId()));
                                conversationBean.setTag(false);
                                // Rows from this reply are recorded as received by the logged-in
                                // user.
                                conversationBean.setReceiveUserCode(UserInfoManager.getUserCode(mContext));
                                conversationBean.setReceiveUserName(UserInfoManager.getNickName(mContext));

                                // detailUrl is itself a JSON string carrying item id, url, target,
                                // type, anonymity and the sender avatar; if parsing or reading it
                                // throws, the trace is printed and the row is still stored, but
                                // with no sender name, avatar, target or type set.
                                String str = TextUtil.isEmptyConvert(list.get(i).getDetailUrl());
                                if (!TextUtil.isEmpty(str)) {
                                    try {
                                        DetailUrlBean detailUrlBean =
                                                GsonHelper.getInstance().convert(str, DetailUrlBean.class);
                                        DetailUrlBean.InfoBean info = detailUrlBean.getInfo();
                                        String target = detailUrlBean.getTarget();
                                        String type = detailUrlBean.getType();
                                        conversationBean.setItemId(TextUtil.isEmptyConvert(info.getItemId()));
                                        conversationBean.setUrl(TextUtil.isEmptyConvert(info.getUrl()));
                                        conversationBean.setAnonymous(info.isAnonymous() ? 1 : 0);
                                        // Anonymous senders get the anonymous name string and an
                                        // empty avatar instead of the server's sender name and the
                                        // avatar from detailUrl.
                                        if (info.isAnonymous()) {
                                            conversationBean.setSendUserName(getString(R.string.anonymous_username));
                                            conversationBean.setSendUserAvatar("");

                                        } else {
                                            conversationBean.setSendUserName(TextUtil.isEmptyConvert(list.get(i).getSenderName()));
                                            conversationBean.setSendUserAvatar(TextUtil.isEmptyConvert(info.getSenderAvatar()));
                                        }
                                        conversationBean.setTarget(TextUtil.isEmptyConvert(target));
                                        conversationBean.setType(TextUtil.isEmptyConvert(type));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                conversationBean.setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));
                                conversationData.add(conversationBean);
                            }
                            // Inserts the whole collected batch, then reloads the screen from the
                            // table so new rows appear in stored order.
                            DBConversationUtils.insertConversation(mContext, conversationData);
                            initData(false);
                        } else {
                            initData(false);
                        }
                    }

                    // Both failure paths still reload the local rows so the refresh spinner
                    // finishes.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        initData(false);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        initData(false);

                    }

                    // A token error reissues the same request directly; this method sets no limit
                    // on how many times that repeats.
                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        queryConversationNet();
                    }

                });
    }

    /**
     * Replaces the visible list with every stored row for this realm and peer, recomputes each
     * row's tag, notifies the adapter and ends the refresh; showAnim only controls the jump to the
     * last row.
     */
    private void initData(boolean showAnim) {
        // Starting from 0 makes the first row's gap exceed 300000 for any timestamp above 300000
        // ms, so the first row is tagged.
        lastTimeStamp = 0L;
        conversationBeansData.clear();
        List<ConversationBean> conversationBeans = DBConversationUtils
                .queryConversationListForTypeAndUserCode(mContext, msgRealm, userCode);

        conversationBeansData.addAll(conversationBeans);

        // Mark messages that are more than five minutes after the previous one
        for (int i = 0; i < conversationBeansData.size(); i++) {
            // A row whose time fails to parse keeps the tag it had and leaves lastTimeStamp
            // unchanged for the next row.
            try {
                // Example: rows at 10:00:00, 10:03:00 and 10:09:00 give gaps of 180000 and 360000
                // ms, so the second is untagged and the third tagged; lastTimeStamp moves to every
                // row, so each gap is measured from the previous message.
                Long currentTimeStamp = DateUtils.dateToStamp(conversationBeansData.get(i).getCreateTime());
                if (currentTimeStamp - lastTimeStamp > 300000L) {
                    conversationBeansData.get(i).setTag(true);
                } else {
                    conversationBeansData.get(i).setTag(false);
                }
                lastTimeStamp = currentTimeStamp;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        messageConversationAdapter.notifyDataSetChanged();
        if (showAnim)
            recyclerView.scrollToPosition(conversationBeansData.size() - 1);
        // Called on every load, including the first one from initView where no refresh is in
        // progress.
        smartRefresh.finishRefresh();
    }


    /**
     * Handles back, send and taps on the page background.
     */
    @OnClick({R.id.iv_back, R.id.iv_send, R.id.main_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://退出
                finishAty();
                break;

            case R.id.iv_send: //发送
                inputStr = edInput.getText().toString();
                if (TextUtil.isEmpty(inputStr)) {
                    ToastUtils.getInstance().toast("请输入内容");
                } else {
                    // The button is disabled before sending and re-enabled only at the end of the
                    // send callback, so taps while a request is pending are ignored.
                    if (ivSend.isEnabled()) {
                        ivSend.setEnabled(false);
                        sendMessage();
                    }
                }
                break;
            case R.id.main_page:
                KeyBoardUtils.hideSoftKeyBoard(mContext, edInput);
                break;
        }
    }


    /**
     * Builds the outgoing message from inputStr and sends it; on a successful reply the callback
     * records it locally, shows it, updates both summary tables and broadcasts refreshes, and on
     * every reply it re-enables the send button.
     */
    private void sendMessage() {

        // Expiry is three months from now, sent as epoch milliseconds.
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 3);

        SendMessageUtils sendMessageUtils = new SendMessageUtils();
        SendMessageUtils.SendMsgBean sendMsgBean = new SendMessageUtils.SendMsgBean();
        sendMsgBean.setId("");
        sendMsgBean.setTitle(inputStr);
        sendMsgBean.setContent(inputStr);
        sendMsgBean.setExpireTime(c.getTime().getTime());
        sendMsgBean.setMsgRealm(msgRealm);
        // Embeds the logged-in user's avatar under info.senderAvatar, the same path the refresh
        // code reads from received messages' detailUrl.
        sendMsgBean.setDetailUrl("{\\\"info\\\":{\\\"senderAvatar\\\":" + "\\\"" +
                UserInfoManager.getHeadAvatar(mContext)
                + "\\\"}}");
        sendMsgBean.setCoverUrl("");
        // Addressed to a single endpoint, the peer given by userCode and userName.
        sendMsgBean.setScope(SendMessageUtils.IMailScopeEnum.ENDPOINT);
        sendMsgBean.setRcvName(userName);
        sendMsgBean.setMailRcversCode(userCode);
        sendMsgBean.setMailRcversName("");
        sendMsgBean.setMailRcversType("");
        sendMsgBean.setSenderName(TextUtil.isEmptyConvert(UserInfoManager.getNickName(mContext)));

        sendMessageUtils.sendMessage(sendMsgBean, new SendMessageUtils.onReturnJsonListener() {
            @Override
            public void onReturn(String result) {
                if (!TextUtil.isEmpty(result)) {
                    MessageSendBean sendBean = GsonHelper.getInstance().convert(result, MessageSendBean.class);
                    // Only a parsed reply with code "P00000" and non-null data counts as sent; its
                    // id and post time become the stored row's id and creation time.
                    if (sendBean != null && "P00000".equals(sendBean.getCode()) && sendBean.getData() != null) {

                        MessageSendBean.DataBean data = sendBean.getData();
                        conversationBean = new ConversationBean();
                        conversationBean.setConversationId(TextUtil.isEmptyConvert(data.getId()));
                        conversationBean.setTitle(TextUtil.isEmptyConvert(inputStr));
                        conversationBean.setContent(TextUtil.isEmptyConvert(inputStr));
                        conversationBean.setCreateTime(TextUtil.isEmptyConvert(data.getPostTime()));
                        conversationBean.setInformationType(TextUtil.isEmptyConvert(data.getMsgRealm()));
                        conversationBean.setSendUserCode(UserInfoManager.getUserCode(mContext));
                        conversationBean.setSendUserName(UserInfoManager.getNickName(mContext));
                        conversationBean.setSendUserAvatar(UserInfoManager.getHeadAvatar(mContext));

                        // Unlike initData, lastTimeStamp moves only when the message opens a new
                        // group, and a parse failure tags the message. Example: group started
                        // 10:00:00; a send at 10:04:00 is untagged and leaves the reference at
                        // 10:00:00, and one at 10:06:00 has gap 360000 and is tagged.
                        try {
                            Long currentTimeStamp =
                                    DateUtils.dateToStamp(TextUtil.isEmptyConvert(data.getPostTime()));
                            if (currentTimeStamp - lastTimeStamp > 300000L) {
                                conversationBean.setTag(true);
                                lastTimeStamp = currentTimeStamp;
                            } else {
                                conversationBean.setTag(false);
                            }
                        } catch (ParseException e) {
                            conversationBean.setTag(true);
                        }

                        // The receiving side of a sent message is the peer from the intent.
                        conversationBean.setReceiveUserCode(userCode);
                        conversationBean.setReceiveUserName(userName);
                        conversationBean.setReceiveUserAvatar(userAvatar);
                        conversationBean.setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));

                        //DB
                        boolean success = DBConversationUtils.insertConversation(conversationBean);
                        // The message is shown either way; only the toast reports whether the
                        // local insert succeeded.
                        if (success) {
                            ToastUtils.getInstance().toast("发送成功");
                        } else {
                            ToastUtils.getInstance().toast("发送成功，数据库保存失败");
                        }
                        // Appended directly instead of reloading, so the tag computed above is
                        // what the adapter shows.
                        conversationBeansData.add(conversationBean);
                        messageConversationAdapter.notifyDataSetChanged();

                        edInput.setText("");
                        recyclerView.smoothScrollToPosition(conversationBeansData.size() - 1);


                        /**
                         * 将最新消息同步到子列表
                         */
                        boolean childResult = DBInformationChildUtils.updateInformationContentTime(mContext, informationId,
                                inputStr, TextUtil.isEmptyConvert(data.getPostTime()));
                        // If the child summary row could not be updated, the child table rows for
                        // this realm are rebuilt from the conversation table instead.
                        if (!childResult) {
                            updateInformationChild();
                        }
                        /**
                         * 发送广播刷新子列表
                         */
                        Intent childIntent = new Intent();
                        // These action strings must match the receivers of the child and main
                        // lists for them to refresh.
                        childIntent.setAction("refreshChildMessage");
                        sendBroadcast(childIntent);

                        /**
                         * 将最新内容同步到主列表
                         */
                        DBInformationUtils.updateInformation(mContext, informationMainId, inputStr, TextUtil.isEmptyConvert(data.getPostTime()),
                                TextUtil.isEmptyConvert(data.getMsgRealm()), "");
                        /**
                         * 发送广播刷新主列表
                         */
                        Intent mainIntent = new Intent();
                        // Sent after updateInformation so the main list reloads with the new
                        // content and time.
                        mainIntent.setAction("refreshMainMessage");
                        sendBroadcast(mainIntent);
                    } else {
                        ToastUtils.getInstance().toast("发送失败");
                    }
                } else {
                    ToastUtils.getInstance().toast("发送失败");
                }
                // Reached after every reply, successful or not, so the send button always becomes
                // usable again.
                ivSend.setEnabled(true);
            }
        });
    }

    /**
     * Rebuilds child summary rows for this realm: for each row queried for the logged-in user,
     * fetches one conversation row with the other party, copies its title, content and time, fills
     * or blanks names and avatars, and inserts the list back.
     */
    private void updateInformationChild() {
        List<InformationChildBean> list = DBConversationUtils.queryConversationList(mContext,
                msgRealm, UserInfoManager.getUserCode(mContext));

        // For each row the other party is the receiver when the logged-in user is the sender,
        // otherwise the sender.
        for (int i = 0; i < list.size(); i++) {
            String sendUserCode = list.get(i).getSendUserCode();
            String informationType = list.get(i).getInformationType();
            String receiveUserCode = list.get(i).getReceiveUserCode();

            ConversationBean conversationBean;
            if (sendUserCode.equals(UserInfoManager.getUserCode(mContext))) {
                conversationBean = DBConversationUtils.queryConversationForTypeAndUserCodeOne(mContext,
                        informationType, receiveUserCode);
            } else {
                conversationBean = DBConversationUtils.queryConversationForTypeAndUserCodeOne(mContext,
                        informationType, sendUserCode);
            }

            /**
             * Message 表里的数据
             */
            list.get(i).setTitle(TextUtil.isEmptyConvert(conversationBean.getTitle()));
            // The summary shows the title, content and creation time of the conversation row just
            // fetched.
            list.get(i).setContent(TextUtil.isEmptyConvert(conversationBean.getContent()));
            list.get(i).setLatestTime(TextUtil.isEmptyConvert(conversationBean.getCreateTime()));

            /**
             * 去查询子列表里有没有这条数据
             */
            InformationChildBean informationChildBean;
            // Looks up whether the child table already has an entry for that other party in this
            // realm.
            if (sendUserCode.equals(UserInfoManager.getUserCode(mContext))) {
                informationChildBean = DBInformationChildUtils.queryInformationChildListForReceiveUserCodeAndInformationType(
                        mContext, receiveUserCode, msgRealm
                );
            } else {
                informationChildBean = DBInformationChildUtils.queryInformationChildListForUserCodeAndInformationType(
                        mContext, sendUserCode, msgRealm
                );
            }

            // Names and avatars are copied only when no entry exists; for an existing entry they
            // are set to empty strings before the insert.
            if (informationChildBean == null) {
                list.get(i).setReceiveUserName(conversationBean.getReceiveUserName());
                list.get(i).setReceiveUserIcon(conversationBean.getReceiveUserAvatar());
                list.get(i).setSendUserName(conversationBean.getSendUserName());
                list.get(i).setSendUserAvatar(conversationBean.getSendUserAvatar());
            } else {
                list.get(i).setReceiveUserName("");
                list.get(i).setReceiveUserIcon("");
                list.get(i).setSendUserName("");
                list.get(i).setSendUserAvatar("");
            }
            list.get(i).setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));
        }
        DBInformationChildUtils.insertInformationChildUserCode(mContext, msgRealm, list);
    }

    /**
     * Created in initView and released in onDestroy.
     */
    private KeyboardWatcher keyboardWatcher;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the watcher and unregisters the receiver that initView set up.
        keyboardWatcher.release();
        if (refreshReceiver != null)
            unregisterReceiver(refreshReceiver);
    }

    /**
     * Listens for the "receiveGTMessage" action for as long as the activity lives.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiveGTMessage");

        registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Inner receiver, so it can reach userCode and initData.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("receiveGTMessage".equals(intent.getAction())) {

                String senderId = intent.getStringExtra("senderId");
                // Only broadcasts whose senderId equals this peer's code reload the list; the
                // reload reads the local table, so the new message appears only if it was stored
                // before the broadcast.
                if (userCode.equals(senderId)) {
                    initData(true);
                }
            }
        }

    }
}
