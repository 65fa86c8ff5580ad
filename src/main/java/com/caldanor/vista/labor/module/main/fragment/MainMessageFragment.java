package com.caldanor.vista.labor.module.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Constant;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.main.adapter.MainMessageAdapter;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageChildActivity;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MainMessageBean;
import com.caldanor.vista.labor.module.main.fragment.message.bean.MessageRefreshOnlineBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页
 */
public class MainMessageFragment extends BaseFragment {
    //列表展示的消息集合
    private List<InformationBean> dataShow = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private MainMessageAdapter messageAdapter;

    private InformationBean informationBeanFLFW;
    private InformationBean informationBeanGBPX;
    private RefreshReceiver refreshReceiver;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_message;
    }

    @Override
    public void initView() {
        //注册刷新广播
        registerBroadCast();
        // The adapter is built around dataShow itself, so every later change to dataShow only
        // shows after a notifyDataSetChanged call.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MainMessageAdapter(R.layout.adapter_main_message, dataShow);
        recyclerView.setAdapter(messageAdapter);
        //刷新邮件在线时间戳
        messageRefreshOnline(false);
        //添加法律服务、干部学院默认项
        createDefault();
        //获取消息列表
        getData(false, "", "", "");
        // Only pull-down refresh is used; the list is never paged.
        smartRefresh.setEnableLoadMore(false);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Legal service entries open a web page, choosing the link from the stored
                // conversation for that type; every other type opens MessageChildActivity.
                if ("legal_aid_consultation".equals(dataShow.get(position).getInformationType()) ||
                        "legal_service".equals(dataShow.get(position).getInformationType())) {
                    ConversationBean bean = DBConversationUtils.queryConversationForTypeAndLoginUserCode(getContext(),
                            dataShow.get(position).getInformationType());
                    if (bean != null) {
                        String url = TextUtil.isEmptyConvert(bean.getUrl());
                        String itemId = bean.getItemId();
                        int anonymous = bean.getAnonymous();
                        // No conversation url, no item id and not anonymous: the item's own link
                        // is used. A non-empty url wins otherwise; any other case also falls back
                        // to the item's link.
                        if (TextUtil.isEmpty(url) && TextUtil.isEmpty(itemId) && anonymous == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", TextUtil.isEmptyConvert(dataShow.get(position).getLink()));
                            map.put("titleName", "");
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("hasTitle", false);
                            startAty(WebLinkActivity.class, map);
                        } else if (!TextUtil.isEmpty(url)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", TextUtil.isEmptyConvert(url));
                            map.put("titleName", "");
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("hasTitle", false);
                            startAty(WebLinkActivity.class, map);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", TextUtil.isEmptyConvert(dataShow.get(position).getLink()));
                            map.put("titleName", "");
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("hasTitle", false);
                            startAty(WebLinkActivity.class, map);
                        }
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", TextUtil.isEmptyConvert(dataShow.get(position).getLink()));
                        map.put("titleName", "");
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", false);
                        startAty(WebLinkActivity.class, map);
                    }
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("msgRealm", dataShow.get(position).getInformationType());
                    map.put("title", dataShow.get(position).getTitle());
                    map.put("informationId", dataShow.get(position).getInformationId());
                    startAty(MessageChildActivity.class, map);
                }
                // The unread-hide broadcast goes out only if the item had unread messages, and
                // before the count is zeroed, since the check reads the old value.
                if (dataShow.get(position).getUnRead() > 0) {
                    Intent intent = new Intent();
                    intent.setAction("showMessageUnRead");
                    intent.putExtra("showUnRead", false);
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                    }
                }
                dataShow.get(position).setUnRead(0);
                messageAdapter.notifyDataSetChanged();
                // The zero unread count is written to the database too, so the next load from the
                // database keeps the item read.
                DBInformationUtils.updateInformation(getContext(), dataShow.get(position).getInformationType(), 0);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                //刷新邮件在线时间戳
                if (Constant.refreshOnlineTime == 0) {
                    messageRefreshOnline(true);
                } else {
                    if (System.currentTimeMillis() - Constant.refreshOnlineTime >= 1000 * 60) {
                        messageRefreshOnline(true);
                    }
                }
                // Every pull-to-refresh asks for the unread marker to be hidden, whatever the
                // server returns.
                Intent intent = new Intent();
                intent.setAction("showMessageUnRead");
                intent.putExtra("showUnRead", false);
                if (getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
            }
        });
    }
    /**
     * Calls the mail inbox fresh endpoint. Only when isRefreshOnline is true and the reply code is
     * "P00000" is the time of the call saved in Constant.refreshOnlineTime.
     */
    private void messageRefreshOnline(boolean isRefreshOnline) {
        OkGoUtils.getInstance().POST("https://labor-portal.example/api-gateway/imail-api/mail/inbox/fresh", null,
                null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        MessageRefreshOnlineBean onlineBean = GsonHelper.getInstance().convert(result, MessageRefreshOnlineBean.class);
                        if (onlineBean != null) {
                            if ("P00000".equals(onlineBean.getCode())) {
                                if (isRefreshOnline) {
                                    Constant.refreshOnlineTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // On a token error the same request is sent again with the same flag;
                        // there is no retry limit here.
                        messageRefreshOnline(isRefreshOnline);
                    }
                });
    }

    /**
     * Fills the list for a logged-in user. With refresh true, or when the database has no rows, it
     * starts the pull-to-refresh, which runs initData. Otherwise it builds the list from the
     * database. When logged out the list is emptied. The refresh fields only change the
     * college_online item.
     */
    private void getData(boolean refresh, String refreshType, String refreshSource, String refreshContent) {
        if (UserInfoManager.getLoginState(getContext())) {
            if (refresh) {
                smartRefresh.autoRefresh();
            } else {
                List<InformationBean> ibs = DBInformationUtils.queryInformationList(getContext());
                if (ibs != null && !ibs.isEmpty()) {
                    dataShow.clear();
                    // Removing by index inside a forward loop skips the element that shifts into
                    // slot i1, so two college_online rows in a row leave the second one in place.
                    for (int i1 = 0; i1 < ibs.size(); i1++) {
                        if (ibs.get(i1).getInformationType().equals("college_online")) {
                            ibs.remove(i1);
                        }
                    }
                    dataShow.addAll(ibs);
                    addDefault();
                    boolean flag = false;
                    for (int i = 0; i < dataShow.size(); i++) {
                        if ("legal_service".equals(dataShow.get(i).getInformationType())) {
                            dataShow.get(i).setLink("https://labor-portal.example/legal-aid-h5/#/pages/law/index");
                            flag = true;
                        } else if ("legal_aid_consultation".equals(dataShow.get(i).getInformationType())) {
                            dataShow.get(i).setLink("https://labor-portal.example/legal-aid-h5/#/pages/workers/consult-list");
                        }
                    }
                    // User type "4" always gets a legal service entry; the default is added only
                    // when no legal_service row came from the data.
                    if ("4".equals(UserInfoManager.getType(getContext()))) {
                        if (!flag) {
                            dataShow.add(informationBeanFLFW);
                        }
                    }
                    // "system" sorts first, the rest by latestTime string in descending order. Two
                    // "system" items both return -1, and a null latestTime throws.
                    Collections.sort(dataShow, new Comparator<InformationBean>() {
                        @Override
                        public int compare(InformationBean o1, InformationBean o2) {
                            if ("system".equals(o1.getInformationType())) {
                                return -1;
                            } else if ("system".equals(o2.getInformationType())) {
                                return 1;
                            }
                            return -o1.getLatestTime().compareTo(o2.getLatestTime());
                        }
                    });
                    messageAdapter.notifyDataSetChanged();
                    // The college_online item is appended after sorting, so it always sits last. A
                    // push from GeTuiService of that type shows its content and marks one unread.
                    if (UserInfoManager.getIsGBPX(getContext())) {
                        if ("college_online".equals(refreshType) && "GeTuiService".equals(refreshSource)) {
                            informationBeanGBPX.setContent(TextUtil.isEmptyConvert(refreshContent));
                            informationBeanGBPX.setUnRead(1);
                        }
                        dataShow.add(informationBeanGBPX);
                    }
                    messageAdapter.notifyDataSetChanged();
                } else {
                    smartRefresh.autoRefresh();
                }
            }
        } else {
            dataShow.clear();
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMainMessage");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * Loads the folder list from the server. On success it rebuilds dataShow, merges unread counts
     * and extra rows from the database, and writes the result back. Every path ends the refresh
     * spinner except a token error, which repeats the request.
     */
    private void initData() {
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/imail-api/inbox/dir/list", null,
                null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        MainMessageBean bean = GsonHelper.getInstance().convert(result, MainMessageBean.class);
                        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                            List<MainMessageBean.DataBean> datas = bean.getData();
                            List<InformationBean> ibs = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                InformationBean ib = new InformationBean();
                                String informationId = String.valueOf(datas.get(i).getId());
                                String informationType = TextUtil.isEmptyConvert(datas.get(i).getDirId());
                                ib.setTitle(TextUtil.isEmptyConvert(datas.get(i).getDirName()));
                                boolean flag = false;
                                String time = "";
                                String content = "";
                                // Content and time are carried over from the row already shown for
                                // the same type, so a reload keeps the last preview text and sort
                                // time.
                                for (int k = 0; k < dataShow.size(); k++) {
                                    if (dataShow.get(k).getInformationType().equals(informationType)) {
                                        flag = true;
                                        content = dataShow.get(k).getContent();
                                        time = dataShow.get(k).getLatestTime();
                                        break;
                                    }
                                }
                                if (flag) {
                                    ib.setContent(TextUtil.isEmptyConvert(content));
                                    ib.setLatestTime(TextUtil.isEmptyConvert(time));
                                } else {
                                    ib.setContent("");
                                    ib.setLatestTime("");
                                }
                                ib.setInformationId(informationId);
                                ib.setInformationType(informationType);
                                ib.setLink("");
                                ib.setNewNews(true);
                                ib.setTag(false);
                                ib.setLoginUserCode(UserInfoManager.getUserCode(getContext()));
                                ibs.add(ib);
                            }
                            dataShow.clear();
                            List<InformationBean> ibsTemp = new ArrayList<>();
                            for (int i = 0; i < ibs.size(); i++) {
                                // college_online rows from the server are dropped here; that item
                                // is only ever appended at the end, for GBPX users.
                                if (!"college_online".equals(ibs.get(i).getInformationType())) {
                                    ibsTemp.add(ibs.get(i));
                                }
                            }
                            dataShow.addAll(ibsTemp);
                            addDefault();
                            boolean flag = false;
                            for (int k = 0; k < dataShow.size(); k++) {
                                if ("legal_service".equals(dataShow.get(k).getInformationType())) {
                                    dataShow.get(k).setLink("https://labor-portal.example/legal-aid-h5/#/pages/law/index");
                                    flag = true;
                                } else if ("legal_aid_consultation".equals(dataShow.get(k).getInformationType())) {
                                    dataShow.get(k).setLink("https://labor-portal.example/legal-aid-h5/#/pages/workers/consult-list");
                                }
                            }
                            if ("4".equals(UserInfoManager.getType(getContext()))) {
                                if (!flag) {
                                    dataShow.add(informationBeanFLFW);
                                }
                            }
                            // Unread counts come from the database rows by type. Stored types the
                            // server no longer lists stay visible, except college_online.
                            List<InformationBean> ibsAfter = DBInformationUtils.queryInformationList(getContext());
                            List<InformationBean> ibsNo = new ArrayList<>();
                            for (int i = 0; i < ibsAfter.size(); i++) {
                                InformationBean ib = ibsAfter.get(i);
                                String informationType = ib.getInformationType();
                                boolean flagExist = false;
                                for (int k = 0; k < dataShow.size(); k++) {
                                    if (dataShow.get(k).getInformationType().equals(informationType)) {
                                        flagExist = true;
                                        dataShow.get(k).setUnRead(ib.getUnRead());
                                    }
                                }
                                if (!flagExist && !"college_online".equals(ib.getInformationType())) {
                                    ibsNo.add(ib);
                                }
                            }
                            dataShow.addAll(ibsNo);
                            Collections.sort(dataShow, new Comparator<InformationBean>() {
                                @Override
                                public int compare(InformationBean o1, InformationBean o2) {
                                    if ("system".equals(o1.getInformationType())) {
                                        return -1;
                                    } else if ("system".equals(o2.getInformationType())) {
                                        return 1;
                                    }
                                    return -o1.getLatestTime().compareTo(o2.getLatestTime());
                                }
                            });
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            // With a failed or empty response the list is rebuilt from the
                            // defaults and the database. Here college_online rows are not filtered
                            // out.
                            dataShow.clear();
                            addDefault();
                            boolean flag = false;
                            for (int i = 0; i < dataShow.size(); i++) {
                                if ("legal_service".equals(dataShow.get(i).getInformationType())) {
                                    dataShow.get(i).setLink("https://labor-portal.example/legal-aid-h5/#/pages/law/index");
                                    flag = true;
                                } else if ("legal_aid_consultation".equals(dataShow.get(i).getInformationType())) {
                                    dataShow.get(i).setLink("https://labor-portal.example/legal-aid-h5/#/pages/workers/consult-list");
                                }
                            }
                            if ("4".equals(UserInfoManager.getType(getContext()))) {
                                if (!flag) {
                                    dataShow.add(informationBeanFLFW);
                                }
                            }
                            List<InformationBean> ibsAfter = DBInformationUtils.queryInformationList(getContext());
                            for (int i = 0; i < ibsAfter.size(); i++) {
                                InformationBean ib = ibsAfter.get(i);
                                String informationType = ib.getInformationType();
                                boolean flagExist = false;
                                for (int k = 0; k < dataShow.size(); k++) {
                                    if (dataShow.get(k).getInformationType().equals(informationType)) {
                                        flagExist = true;
                                    }
                                }
                                if (!flagExist) {
                                    dataShow.add(ib);
                                }
                            }
                            Collections.sort(dataShow, new Comparator<InformationBean>() {
                                @Override
                                public int compare(InformationBean o1, InformationBean o2) {
                                    if ("system".equals(o1.getInformationType())) {
                                        return -1;
                                    } else if ("system".equals(o2.getInformationType())) {
                                        return 1;
                                    }
                                    return -o1.getLatestTime().compareTo(o2.getLatestTime());
                                }
                            });
                            messageAdapter.notifyDataSetChanged();
                        }
                        // Saved before the college_online item is appended, so that item is never
                        // written to the database from here.
                        DBInformationUtils.insertInformation(getContext(), dataShow);
                        if (UserInfoManager.getIsGBPX(getContext())) {
                            dataShow.add(informationBeanGBPX);
                        }
                        messageAdapter.notifyDataSetChanged();
                        smartRefresh.finishRefresh();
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
                        // On a token error the same request is sent again, with no retry limit.
                        initData();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if the receiver was created and the activity is still there; a receiver
        // registered earlier would otherwise stay on the activity.
        if (refreshReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
        }
    }

    /**
     * Builds the two fixed entries. Their empty latestTime places them after dated items in the
     * descending sort. The beans are reused, so later setContent and setUnRead calls stick between
     * reloads.
     */
    private void createDefault() {
        informationBeanFLFW = new InformationBean();
        informationBeanFLFW.setInformationId("");
        informationBeanFLFW.setTitle("法律服务");
        informationBeanFLFW.setContent("请查收新的消息");
        informationBeanFLFW.setLatestTime("");
        informationBeanFLFW.setInformationType("legal_service");
        informationBeanFLFW.setLink("https://labor-portal.example/legal-aid-h5/#/pages/law/index");
        informationBeanFLFW.setNewNews(false);
        informationBeanFLFW.setTag(false);
        informationBeanFLFW.setLoginUserCode(UserInfoManager.getUserCode(getContext()));
        informationBeanFLFW.setUnRead(0);
        informationBeanGBPX = new InformationBean();
        informationBeanGBPX.setInformationId("");
        informationBeanGBPX.setTitle("干部网络学院");
        informationBeanGBPX.setContent("请查收新的消息");
        informationBeanGBPX.setLatestTime("");
        informationBeanGBPX.setInformationType("college_online");
        informationBeanGBPX.setLink("https://labor-portal.example/labor_router/auth_redirect?path=leader-study");
        informationBeanGBPX.setNewNews(false);
        informationBeanGBPX.setTag(false);
        informationBeanGBPX.setLoginUserCode(UserInfoManager.getUserCode(getContext()));
        informationBeanGBPX.setUnRead(0);
    }

    /**
     * 将法律服务默认项更新到数据库
     */
    private void addDefault() {
        // The user code is set again on each call so the saved row belongs to the user logged in
        // now.
        informationBeanFLFW.setLoginUserCode(UserInfoManager.getUserCode(getContext()));
        if ("4".equals(UserInfoManager.getType(getContext()))) {
            DBInformationUtils.updateInformation(getContext(), informationBeanFLFW.getInformationType(), informationBeanFLFW);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it pings the inbox without saving the time and
        // forces a server reload.
        if (!hidden) {
            messageRefreshOnline(false);
            getData(true, "", "", "");
        }
    }

    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras: mustRefresh forces a server reload; msgRealm, sendSource and content only
            // affect the college_online item when loading from the database.
            if ("refreshMainMessage".equals(intent.getAction())) {
                boolean refresh = intent.getBooleanExtra("mustRefresh", false);
                String refreshType = intent.getStringExtra("msgRealm");
                String refreshSource = intent.getStringExtra("sendSource");
                String refreshContent = intent.getStringExtra("content");
                getData(refresh, refreshType, refreshSource, refreshContent);
            }
        }
    }

}
