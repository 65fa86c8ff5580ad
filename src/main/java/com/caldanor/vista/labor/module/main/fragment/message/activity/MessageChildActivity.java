/*
 * Shows the messages of one category, given by the msgRealm intent extra, as a refreshable list.
 * It reads cached rows from the local database first and goes to the server only when the cache is
 * empty, on pull-to-refresh or when a broadcast asks for it. A server response is stored as
 * conversation rows. It is then turned into display rows in one of two ways: directly from the
 * response for "system" and "college_online", or as the newest stored conversation per counterpart
 * for the other realms. Tapping a row opens a screen chosen by the row's informationType and
 * usually clears its unread count in memory and in the database. A broadcast receiver lives from
 * initView to onDestroy, and leaving through the back button or the back key sends a
 * "refreshMainMessage" broadcast.
 */
package com.caldanor.vista.labor.module.main.fragment.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.caldanor.vista.labor.core.service.bean.DetailUrlBean;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.chairman.activity.UserChairManEmailDetailsActivity;
import com.caldanor.vista.labor.module.main.activity.FeedBackDetailsActivity;
import com.caldanor.vista.labor.module.main.fragment.message.adapter.MarryMessageAdapter;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageConversationBean;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsActivity;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every load path writes into dataShow in place and then calls notifyDataSetChanged, because the
 * adapter holds that same list object. Item clicks index into it by adapter position.
 */
public class MessageChildActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * This list is handed to the adapter by reference. It must be changed with clear and addAll
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private List<InformationChildBean> dataShow = new ArrayList<>();
    private MarryMessageAdapter marryMessageAdapter;
    /**
     * Each pull-to-refresh sets this back to 1 before initData sends it to the server as pageNum.
     */
    private int pageNum = 1;
    /**
     * This is sent as pageSize, so one request asks for up to 100 messages.
     */
    private int pageSize = 100;

    private RequestManager glide;
    /**
     * This is the category key. It selects the database queries, the request parameter, the
     * display path in accordingTypeShowData and the adapter's setup. Comparisons are written as
     * "literal".equals(msgRealm), so they still work if the extra was missing and this is null.
     */
    public String msgRealm = "";
    private String title = "";
    private RefreshReceiver refreshReceiver;

    /**
     * This is the id of the parent row in the top-level message list. Its summary is overwritten
     * with the newest child entry, and it is passed on as informationMainId to the law and mental
     * detail screens.
     */
    private String informationId = "";

    /**
     * initData fills this with rows built from the server list and then inserts them as one batch.
     */
    private List<ConversationBean> conversationData = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_marry_message;
    }

    @Override
    public void initView() {
        // The Glide request manager is tied to this activity's lifecycle and is given to the
        // adapter for image loading.
        glide = Glide.with(this);
        // getStringExtra returns null for an absent extra, so these fields can end up null even
        // though they start as "".
        if (getIntent() != null) {
            msgRealm = getIntent().getStringExtra("msgRealm");
            title = getIntent().getStringExtra("title");
            informationId = getIntent().getStringExtra("informationId");
        }
        // Load-more stays off at start, and initData keeps it off once the last page has been
        // reached.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText(title);
        // The receiver is registered before the first load, so a refresh broadcast that arrives
        // during startup is still handled. onDestroy unregisters it.
        registerBroadCast();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the msgRealm from the intent, and it gets dataShow itself rather than a
        // copy.
        marryMessageAdapter = new MarryMessageAdapter(R.layout.adapter_message_child, dataShow, glide, msgRealm);
        recyclerView.setAdapter(marryMessageAdapter);
        // Passing false shows the cached rows if any exist. Only an empty cache falls through to
        // autoRefresh and a server fetch.
        getData(false);
        // Pull-to-refresh, and any autoRefresh started by getData, always restarts at page 1 and
        // fetches from the server through initData.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // The click is dispatched on the tapped row's informationType. A type that matches no case
        // does nothing, and its unread count stays as it is.
        marryMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (dataShow.get(position).getInformationType()) {
                    case "marry":
                        Map<String, Object> map = new HashMap<>();
                        // This picks the other party. If the logged-in user sent the row, the
                        // receiver's code, name and icon are passed on; otherwise the sender's
                        // are. For example, with user code A and a row sent by A to B, the
                        // conversation with B opens.
                        if (dataShow.get(position).getSendUserCode().equals(UserInfoManager.getUserCode(mContext))) {
                            map.put("userCode", dataShow.get(position).getReceiveUserCode());
                            map.put("userName", dataShow.get(position).getReceiveUserName());
                            map.put("userAvatar", dataShow.get(position).getReceiveUserIcon());
                        } else {
                            map.put("userCode", dataShow.get(position).getSendUserCode());
                            map.put("userName", dataShow.get(position).getSendUserName());
                            map.put("userAvatar", dataShow.get(position).getSendUserAvatar());
                        }
                        map.put("msgRealm", dataShow.get(position).getInformationType());
                        map.put("informationId", dataShow.get(position).getInformationId());
                        // The screen starts before the unread reset. The reset changes the row in
                        // memory, redraws the whole list and persists zero for that informationId,
                        // so rows read back from the cache later also show zero.
                        startAty(MessageConversationListActivity.class, map);
                        //重置改条数据 未读信息为0
                        dataShow.get(position).setUnRead(0);
                        marryMessageAdapter.notifyDataSetChanged();
                        DBInformationChildUtils.updateInformationChildUnRead(mContext, dataShow.get(position).getInformationId(), 0);
                        break;
                    case "business":
                        // A "business" row opens only when its type is present and not "native".
                        // It opens in the web view without share, collect or title bar, and a
                        // toast is shown otherwise. Neither branch changes the unread count.
                        String type2 = dataShow.get(position).getType();
                        Log.e("admin", "onItemClick: " + dataShow.get(position).toString());
                        if ("native".equals(type2) || TextUtil.isEmpty(type2)) {
                            ToastUtils.getInstance().toast("当前版本暂不支持查看！");
                        } else {
                            //链接跳转到 目标页面
                            Map<String, Object> mapBusiness = new HashMap<>();
                            mapBusiness.put("link", TextUtil.isEmptyConvert(dataShow.get(position).getUrl()));
                            mapBusiness.put("titleName", TextUtil.isEmptyConvert("资讯详情"));
                            mapBusiness.put("hasShare", false);
                            mapBusiness.put("hasCollect", false);
                            mapBusiness.put("hasTitle", false);

                            startAty(WebLinkActivity.class, mapBusiness);
                        }
                        break;
                    case "law":
                        // A law row passes its item id, its own informationId and the parent's
                        // informationId, so the detail screen can refer to both levels of the
                        // list.
                        Map<String, Object> map4 = new HashMap<>();
                        map4.put("id", dataShow.get(position).getItemId());
                        map4.put("informationId", dataShow.get(position).getInformationId());
                        map4.put("informationMainId", informationId);
                        //法律
                        if (UserInfoManager.getUserCode(mContext).equals(dataShow.get(position).getSendUserCode())) {
                            map4.put("messageUserName", dataShow.get(position).getReceiveUserName());
                            map4.put("messageUserCode", dataShow.get(position).getReceiveUserCode());
                            map4.put("messageUserAvatar", dataShow.get(position).getReceiveUserIcon());
                            map4.put("messageUserId", "");
                        } else {
                            map4.put("messageUserName", dataShow.get(position).getSendUserName());
                            map4.put("messageUserCode", dataShow.get(position).getSendUserCode());
                            map4.put("messageUserAvatar", dataShow.get(position).getSendUserAvatar());
                            map4.put("messageUserId", "");
                        }

                        startAtyForResult(AskDetailsForLawActivity.class, map4);
                        dataShow.get(position).setUnRead(0);
                        marryMessageAdapter.notifyDataSetChanged();
                        DBInformationChildUtils.updateInformationChildUnRead(mContext,
                                dataShow.get(position).getInformationId(), 0);
                        break;
                    case "mental":
                        // A "native" or empty type opens the native consultation detail with tag
                        // "psy" and clears unread. Any other type needs a url for the web view,
                        // and a toast is shown when the url is empty. The web branch leaves the
                        // unread count unchanged.
                        String type = dataShow.get(position).getType();
                        Log.e("admin", "onItemClick: " + dataShow.get(position).toString());
                        if ("native".equals(type) || TextUtil.isEmpty(type)) {

                            Map<String, Object> map3 = new HashMap<>();
                            map3.put("id", dataShow.get(position).getItemId());
                            map3.put("tag", "psy");
                            //心理咨询
                            map3.put("informationId", dataShow.get(position).getInformationId());
                            map3.put("informationMainId", informationId);

                            startAtyForResult(AskDetailsActivity.class, map3);
                            dataShow.get(position).setUnRead(0);
                            marryMessageAdapter.notifyDataSetChanged();
                            DBInformationChildUtils.updateInformationChildUnRead(mContext, dataShow.get(position).getInformationId(), 0);
                        } else {
                            if (TextUtils.isEmpty(dataShow.get(position).getUrl())) {
                                ToastUtils.getInstance().toast("获取不到咨询信息");
                            } else {
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("link", TextUtil.isEmptyConvert(dataShow.get(position).getUrl()));
                                map2.put("titleName", TextUtil.isEmptyConvert("咨询详情"));
                                map2.put("hasShare", false);
                                map2.put("hasCollect", false);
                                map2.put("hasTitle", false);

                                startAty(WebLinkActivity.class, map2);
                            }

                        }
                        break;
                    case "system":
                        //系统通知
                        String itemID = dataShow.get(position).getItemId();
                        String url = TextUtil.isEmptyConvert(dataShow.get(position).getUrl());
                        String target = TextUtil.isEmptyConvert(dataShow.get(position).getTarget());
                        String typeSystem = TextUtil.isEmptyConvert(dataShow.get(position).getType());
                        if ("native".equals(typeSystem)) {
                            //intent
                            switch (target) {
                                case "ticketDetail":
                                    Map<String, Object> mapUserCard = new HashMap<>();
                                    // The id is parsed to a Long only when it is present. A
                                    // non-numeric id makes Long.valueOf throw
                                    // NumberFormatException. Without an id, the detail screen is
                                    // started with an empty map.
                                    if (itemID != null && !itemID.isEmpty()) {
                                        mapUserCard.put("id", Long.valueOf(itemID));
                                    }
                                    startAty(UserCardDetailsActivity.class, mapUserCard);
                                    break;
                                case "feedbackReply":
                                case "FAQsReply":
                                    Map<String, Object> map5 = new HashMap<>();
                                    // Feedback and FAQ replies need an item id. The return leaves
                                    // onItemClick completely, so an empty id also skips the unread
                                    // reset after the switch.
                                    if (TextUtil.isEmpty(itemID)) {
                                        return;
                                    }
                                    map5.put("id", TextUtil.isEmptyConvert(itemID));

                                    startAty(FeedBackDetailsActivity.class, map5);
                                    break;
                                // The chairman reply id goes through TextUtil.isEmptyConvert, and
                                // unlike the feedback case there is no early return when it is
                                // empty.
                                case "chairmanReply":
                                    //站长信箱id
                                    Map<String, Object> mapReplyDetails = new HashMap<>();
                                    mapReplyDetails.put("id", TextUtil.isEmptyConvert(itemID));

                                    startAty(UserChairManEmailDetailsActivity.class, mapReplyDetails);
                                    break;

                                case "marriageInform":
                                    startAty(MarryMainActivity.class);
                                    break;
                                case "mineticket":
                                    startAty(UserCardActivity.class);
                                    break;
                                // Like and comment notices open their url in the web view with the
                                // title bar shown.
                                case "praiseInform":
                                case "discussReply":
                                    //点赞评论通知
                                    Map<String, Object> mapDetail = new HashMap<>();
                                    mapDetail.put("link", TextUtil.isEmptyConvert(url));
                                    mapDetail.put("titleName", "详情");
                                    mapDetail.put("hasShare", false);
                                    mapDetail.put("hasCollect", false);
                                    mapDetail.put("hasTitle", true);
                                    startAty(WebLinkActivity.class, mapDetail);
                                    break;
                                // An unknown target opens nothing, but control still reaches the
                                // unread reset below the switch.
                                default:
                                    break;
                            }
                        } else {
                            //url 跳转
                            Map map1 = new HashMap<>();
                            // The web path is taken only for rows with no item id. A row that has
                            // an item id ends the click here, with no navigation and no unread
                            // reset.
                            if (!TextUtil.isEmpty(itemID)) {

                                return;
                            }
                            if (TextUtil.isEmpty(url)) {
                                ToastUtils.getInstance().toast("暂未获取到数据");
                                return;
                            }
                            // For apply-detail links, "&hasTitle=0" is appended. The suffix begins
                            // with '&', so it relies on the link already having a query string.
                            if (url.contains("workers/apply-detail")) {
                                map1.put("link", TextUtil.isEmptyConvert(url) + "&hasTitle=0");
                            } else {
                                map1.put("link", TextUtil.isEmptyConvert(url));
                            }
                            map1.put("titleName", "系统通知");
                            map1.put("hasShare", false);
                            map1.put("hasCollect", false);
                            map1.put("hasTitle", true);
                            startAty(WebLinkActivity.class, map1);
                        }
                        //重置改条数据 未读信息为0
                        dataShow.get(position).setUnRead(0);
                        marryMessageAdapter.notifyDataSetChanged();
                        DBInformationChildUtils.updateInformationChildUnRead(mContext, dataShow.get(position).getInformationId(), 0);
                        break;
                    case "college_online":
                         // 干部网络学院消息
                        String itemIDCOl = dataShow.get(position).getItemId();
                        String urlCol = TextUtil.isEmptyConvert(dataShow.get(position).getUrl());
                        String targetCol = TextUtil.isEmptyConvert(dataShow.get(position).getTarget());
                        String typeCol = TextUtil.isEmptyConvert(dataShow.get(position).getType());
                        Map<String, Object> map6 = new HashMap<>();
                        // This follows the same rule as the system web path. An item id ends the
                        // click, an empty url shows a toast and returns, and only a url-only row
                        // opens and has its unread count reset.
                        if (TextUtil.isEmpty(itemIDCOl)) {
                        } else {
                            return;
                        }
                        if (TextUtil.isEmpty(urlCol)) {
                            ToastUtils.getInstance().toast("暂未获取到数据");
                            return;
                        }
                        map6.put("link", TextUtil.isEmptyConvert(urlCol));
                        map6.put("titleName", "干部网络学院");
                        map6.put("hasShare", false);
                        map6.put("hasCollect", false);
                        map6.put("hasTitle", false);
                        startAty(WebLinkActivity.class, map6);
                        //重置改条数据 未读信息为0
                        dataShow.get(position).setUnRead(0);
                        marryMessageAdapter.notifyDataSetChanged();
                        DBInformationChildUtils.updateInformationChildUnRead(mContext, dataShow.get(position).getInformationId(), 0);
                        break;
                }
            }
        });
    }

    /**
     * With true, this only starts the refresh animation, and the listener then fetches from the
     * server. With false, it prefers the cache for this msgRealm.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            smartRefresh.autoRefresh();
        } else {
            List<InformationChildBean> list = DBInformationChildUtils.queryInformationChildListForType(mContext, msgRealm);
            if (list != null && !list.isEmpty()) {
                dataShow.clear();
                dataShow.addAll(list);
                marryMessageAdapter.notifyDataSetChanged();
                // Cached rows are shown as one complete list, so load-more stays off.
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.autoRefresh();
            }
        }
    }

    /**
     * The receiver listens for the "refreshChildMessage" action only.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter ifil = new IntentFilter();
        //消息列表刷新
        ifil.addAction("refreshChildMessage");
        registerReceiver(refreshReceiver, ifil);
    }


    /**
     * The autoRefresh extra decides between a server reload (true) and a cache reload (false, also
     * the default). After that, the parent row's summary is set from the current first row.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshChildMessage".equals(intent.getAction())) {
                //是否是刷新状态
                boolean isRefresh = intent.getBooleanExtra("autoRefresh", false);
                if (isRefresh) {
                    getData(true);
                } else {
                    getData(false);
                }
                //替换本页面数据为最后一条
                if (!dataShow.isEmpty()) {
                    // The parent row gets the first entry's content, time and type, with an empty
                    // last argument.
                    DBInformationUtils.updateInformation(mContext, informationId, dataShow.get(0).getContent(), dataShow.get(0).getLatestTime(), TextUtil.isEmptyConvert(dataShow.get(0).getInformationType()), "");
                }
            }


        }
    }

    /**
     * This sends one inbox request for msgRealm at pageNum. On success it stores conversation
     * rows, rebuilds dataShow through accordingTypeShowData and sets the paging flags. Every
     * failure path ends the refresh animation, except an expired token, which sends the request
     * again.
     */
    private void initData() {
        String maxId;
        // "system" always sends maxId "0". Other realms send the newest conversation id already
        // stored locally for that realm.
        if ("system".equals(msgRealm)) {
            maxId = "0";
        } else {
            maxId = DBConversationUtils.queryLatestId(mContext, msgRealm);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("searchName", "");
        params.put("msgRealm", msgRealm);
        params.put("maxId", maxId);
        // The request is posted as JSON with version "v1", and the result comes back through the
        // OnResultListener callbacks.
        OkGoUtils.getInstance().UpJson("https://api.example/api-gateway/imail-api/mail/inbox/list", params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MessageConversationBean messageConversationBean = GsonHelper.getInstance().convert(s, MessageConversationBean.class);
                // Only a parsed response with code "P00000" counts as success. Any other outcome
                // just stops the refresh and keeps the rows already shown.
                if (messageConversationBean != null && "P00000".equals(messageConversationBean.getCode())) {
                    if (messageConversationBean.getData() != null && messageConversationBean.getData().getList() != null && !messageConversationBean.getData().getList().isEmpty()) {
                        List<MessageConversationBean.DataBean.ListBean> list = messageConversationBean.getData().getList();
                        //对象模型整理入库 conversation
                        dataShow.clear();
                        for (int i = 0; i < list.size(); i++) {
                            ConversationBean conversationBean = new ConversationBean();
                            // The server id becomes the conversation id. Sender code, type and
                            // time come from the message, and the receiver is the logged-in user.
                            conversationBean.setConversationId(list.get(i).getId());
                            //应该为conversationBea绑定用户code
                            conversationBean.setTitle(TextUtil.isEmptyConvert(list.get(i).getTitle()));
                            conversationBean.setContent(TextUtil.isEmptyConvert(list.get(i).getContent()));
                            conversationBean.setCreateTime(TextUtil.isEmptyConvert(list.get(i).getRcvTime()));
                            conversationBean.setInformationType(TextUtil.isEmptyConvert(list.get(i).getMsgRealm()));
                            conversationBean.setSendUserCode(TextUtil.isEmptyConvert(list.get(i).getSenderId()));
                            conversationBean.setTag(false);
                            conversationBean.setReceiveUserCode(UserInfoManager.getUserCode(mContext));
                            conversationBean.setReceiveUserName(UserInfoManager.getNickName(mContext));
                            //对象模型解析
                            if (list.get(i).getMsgRealm().equals("mental")) {
                                //心理咨询容器坐标
                                String column = TextUtil.isEmptyConvert(list.get(i).getCoverUrl());

                                if (!TextUtil.isEmpty(column)) {
                                    // Parse errors are caught for each message. A failed parse
                                    // keeps whatever fields were already set, and the row is still
                                    // added to conversationData.
                                    try {
                                        DetailUrlBean detailUrl = GsonHelper.getInstance().convert(column, DetailUrlBean.class);
                                        DetailUrlBean.InfoBean infoBean = detailUrl.getInfo();
                                        String target = detailUrl.getTarget();
                                        String url = detailUrl.getType();
                                        conversationBean.setItemId(TextUtil.isEmptyConvert(infoBean.getItemId()));
                                        conversationBean.setUrl(TextUtil.isEmptyConvert(infoBean.getUrl()));
                                        // Anonymity is stored as 1 or 0. An anonymous sender gets
                                        // the anonymous_username string and an empty avatar
                                        // instead of the real name.
                                        conversationBean.setAnonymous(infoBean.isAnonymous() ? 1 : 0);
                                        if (infoBean.isAnonymous()) {
                                            conversationBean.setSendUserName(getString(R.string.anonymous_username));
                                            conversationBean.setSendUserAvatar("");
                                        } else {
                                            conversationBean.setSendUserName(TextUtil.isEmptyConvert(list.get(i).getSenderName()));
                                            conversationBean.setSendUserAvatar(TextUtil.isEmptyConvert(infoBean.getSenderAvatar()));
                                        }

                                        conversationBean.setTarget(TextUtil.isEmptyConvert(target));
                                        conversationBean.setType(TextUtil.isEmptyConvert(url));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A mental message without coverUrl still gets the anonymous
                                    // display name, but its anonymous flag is 0 and all link
                                    // fields are empty.
                                    conversationBean.setItemId("");
                                    conversationBean.setUrl("");
                                    conversationBean.setAnonymous(0);
                                    conversationBean.setSendUserName(getString(R.string.anonymous_username));
                                    conversationBean.setSendUserAvatar("");
                                    conversationBean.setTarget("");
                                    conversationBean.setType("");
                                }
                            } else {
                                //心理咨询 以外 容器坐标
                                String cloumn = TextUtil.isEmptyConvert(list.get(i).getDetailUrl());
                                // A non-mental message with an empty detailUrl gets none of these
                                // fields set, so item id, url, name, avatar, target and type stay
                                // at the bean's defaults.
                                if (!TextUtil.isEmpty(cloumn)) {
                                    try {
                                        DetailUrlBean detailUrl = GsonHelper.getInstance().convert(cloumn, DetailUrlBean.class);

                                        DetailUrlBean.InfoBean infoBean = detailUrl.getInfo();

                                        String target = detailUrl.getTarget();
                                        // The local named url holds detailUrl.getType() and is
                                        // stored as the row's type, not as its url.
                                        String url = detailUrl.getType();
                                        conversationBean.setItemId(TextUtil.isEmptyConvert(infoBean.getItemId()));
                                        conversationBean.setUrl(TextUtil.isEmptyConvert(infoBean.getUrl()));
                                        conversationBean.setAnonymous(infoBean.isAnonymous() ? 1 : 0);
                                        if (infoBean.isAnonymous()) {
                                            conversationBean.setSendUserName(getString(R.string.anonymous_username));
                                            conversationBean.setSendUserAvatar("");
                                        } else {
                                            conversationBean.setSendUserName(TextUtil.isEmptyConvert(list.get(i).getSenderName()));
                                            conversationBean.setSendUserAvatar(TextUtil.isEmptyConvert(infoBean.getSenderAvatar()));
                                        }
                                        conversationBean.setTarget(TextUtil.isEmptyConvert(target));
                                        conversationBean.setType(TextUtil.isEmptyConvert(url));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The login user code is attached so that later per-user queries in
                            // getShowData can find these rows.
                            conversationBean.setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));
                            conversationData.add(conversationBean);
                        }
                        // The whole batch is inserted before the display rows are built, because
                        // getShowData reads the newest conversations back from the database.
                        DBConversationUtils.insertConversation(mContext, conversationData);
                        accordingTypeShowData(list);

                        // When the reported page count equals the current page number, load-more
                        // is switched off. Otherwise no-more-data is cleared.
                        if (messageConversationBean.getData().getPages() == messageConversationBean.getData().getPageNum()) {
                            smartRefresh.setEnableLoadMore(false);
                            smartRefresh.finishLoadMore();
                        } else {
                            smartRefresh.setNoMoreData(false);
                        }
                    } else {
                        // A successful response with an empty list only stops the refresh.
                        // dataShow has not been cleared at this point, so the old rows stay on
                        // screen.
                        smartRefresh.finishRefresh();
                    }
                } else {
                    smartRefresh.finishRefresh();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                //重新加载 联网加载
                initData();
            }
        });
    }

    /**
     * 根据当前栏目 分别展示不同的效果
     */
    private void accordingTypeShowData(List<MessageConversationBean.DataBean.ListBean> list) {
        // "system" and "college_online" show the server messages directly as child rows. Every
        // other realm shows one row per conversation, taken from the database.
        if ("system".equals(msgRealm) || "college_online".equals(msgRealm)) {
            //直接展示列表内容
            List<InformationChildBean> informationChildList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                InformationChildBean informationChildBean = new InformationChildBean();
                // The child row's informationId comes from the message's contentId, not from its
                // id, and clicks later persist unread counts under that key.
                informationChildBean.setInformationId(String.valueOf(list.get(i).getContentId()));
                informationChildBean.setTitle(TextUtil.isEmptyConvert(list.get(i).getTitle()));
                informationChildBean.setContent(TextUtil.isEmptyConvert(list.get(i).getContent()));
                informationChildBean.setLatestTime(TextUtil.isEmptyConvert(list.get(i).getRcvTime()));
                informationChildBean.setInformationType(TextUtil.isEmptyConvert(list.get(i).getMsgRealm()));
                informationChildBean.setSendUserCode(TextUtil.isEmptyConvert(list.get(i).getSenderId()));
                informationChildBean.setSendUserName(TextUtil.isEmptyConvert(list.get(i).getSenderName()));
                informationChildBean.setTag(false);
                informationChildBean.setLoginUserCode(UserInfoManager.getUserCode(mContext));
                // Rows built here start with unRead set to -1.
                informationChildBean.setUnRead(-1);
                String json = list.get(i).getDetailUrl();
                try {
                    // The detail fields are set only when parsing returns a non-null object. Any
                    // exception, including a missing info block, is caught and leaves the row
                    // without them.
                    DetailUrlBean detailUrl = GsonHelper.getInstance().convert(json, DetailUrlBean.class);
                    if (detailUrl != null) {
                        DetailUrlBean.InfoBean infoBean = detailUrl.getInfo();

                        informationChildBean.setItemId(infoBean.getItemId());
                        informationChildBean.setUrl(infoBean.getUrl());
                        informationChildBean.setAnonymous(infoBean.isAnonymous() ? 1 : 0);
                        informationChildBean.setTarget(detailUrl.getTarget());
                        informationChildBean.setType(detailUrl.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                informationChildList.add(informationChildBean);

            }
            // Rows are inserted only when the list is non-empty, and then the parent row's summary
            // is set from the first one.
            if (!informationChildList.isEmpty()) {
                DBInformationChildUtils.insertInformationChild(mContext, informationChildList);
                //刷新资讯一级界面
                DBInformationUtils.updateInformation(mContext, informationId, informationChildList.get(0).getContent(),
                        informationChildList.get(0).getLatestTime(), TextUtil.isEmptyConvert(informationChildList.get(0).getInformationType()), "");
            }
            // The display is filled from a database query for msgRealm, not from
            // informationChildList, so it shows every row stored for this realm.
            List<InformationChildBean> list1 = DBInformationChildUtils.queryInformationChildListForType(mContext, msgRealm);
            if (list1 != null) {
                dataShow.addAll(list1);
                marryMessageAdapter.notifyDataSetChanged();
            }
        } else {
            //展示最新聊天内容
            getShowData();
        }
        // Both display paths end the refresh animation here, after dataShow has been filled.
        smartRefresh.finishRefresh();
    }

    /**
     * This builds one display row per conversation partner. It fills each row's title, content and
     * time from the matching newest conversation, persists the rows, shows them, and pushes the
     * first row's summary to the parent list.
     */
    private void getShowData() {
        List<InformationChildBean> informationChildList;
        //找出 该栏目所有会话的最新记录
        if ("marry".equals(msgRealm)) {
            // "marry" uses its own per-user query, and every other realm uses the Other variant.
            // Both are filtered by the logged-in user code.
            informationChildList = DBConversationUtils.queryConversationList(mContext, msgRealm, UserInfoManager.getUserCode(mContext));

        } else {
            informationChildList = DBConversationUtils.queryConversationListForOther(mContext, msgRealm, UserInfoManager.getUserCode(mContext));

        }

        for (int i = 0; i < informationChildList.size(); i++) {
            String otherUserCode = informationChildList.get(i).getSendUserCode();
            String type = informationChildList.get(i).getInformationType();
            ConversationBean conversationBean;
            // "marry" conversations are matched by type and counterpart code only. Other types are
            // also matched by item id, url, target and type, so two threads from the same sender
            // about different items stay separate.
            if ("marry".equals(type)) {
                conversationBean = DBConversationUtils.queryConversationForTypeAndUserCodeOne(mContext, type, otherUserCode);
            } else {
                String itemId = informationChildList.get(i).getItemId();
                String url = informationChildList.get(i).getUrl();
                String target = informationChildList.get(i).getTarget();
                String typeOther = informationChildList.get(i).getType();
                conversationBean = DBConversationUtils.queryConversationForTypeAndUserCodeOneOther(mContext, type, otherUserCode, itemId, url, target, typeOther);
            }
            informationChildList.get(i).setTitle(TextUtil.isEmptyConvert(conversationBean.getTitle()));
            informationChildList.get(i).setContent(TextUtil.isEmptyConvert(conversationBean.getContent()));
            informationChildList.get(i).setLatestTime(TextUtil.isEmptyConvert(conversationBean.getCreateTime()));
            informationChildList.get(i).setLoginUserCode(TextUtil.isEmptyConvert(UserInfoManager.getUserCode(mContext)));

        }
        //数据存入
        DBInformationChildUtils.insertInformationChildUserCode(mContext, msgRealm, informationChildList);

        dataShow.addAll(informationChildList);
        marryMessageAdapter.notifyDataSetChanged();
        if (!dataShow.isEmpty()) {
            //找出数据库最新的数据 覆盖该数据
            DBInformationUtils.updateInformation(mContext, informationId, dataShow.get(0).getContent(), dataShow.get(0).getLatestTime(), TextUtil.isEmptyConvert(dataShow.get(0).getInformationType()), "");

        }
    }

    /**
     * The back button asks the main message list to refresh through a broadcast before finishing,
     * so unread changes made here show up there.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            Intent intent = new Intent();
            intent.setAction("refreshMainMessage");
            sendBroadcast(intent);
            finishAty();
        }

    }

    /**
     * The hardware back key sends the same refresh broadcast and finishes. The method returns
     * false for every key code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction("refreshMainMessage");
            sendBroadcast(intent);
            finishAty();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initView. The null check covers the case where
        // registration never happened.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

}
