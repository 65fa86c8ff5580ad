/*
 * Shows a legal-help tab with a five-column grid of module shortcuts above a paged list of asked
 * legal questions, inside a pull-to-refresh layout. Module entries come either from a JSON reply
 * cached through SPUtils under APP_HISTORY or from the network, and a successful network reply
 * that carries a non-empty sign is written back to that cache. The question list is fetched ten
 * items per page: refresh resets to page one and replaces the list, while load-more moves to the
 * next page and appends. Tapping a question opens its details for a result, and on return the
 * row's visit count is raised by one locally. Module taps route by type and code to a web page or
 * a screen, and the two buttons require login and a member id.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.operate.OperateUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationBean;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.base.LazyLoadFragment;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.fragment.MainHelpFragment;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.main.fragment.help.adapter.HelpLawAllAskAdapter;
import com.caldanor.vista.labor.module.main.fragment.help.adapter.HelpLawModuleAdapter;
import com.caldanor.vista.labor.module.menu.law.activity.AskDetailsForLawActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawRightsProtectionInfoActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawyerListActivity;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerMainAskListBeanLM;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workersafe.activity.WorkerSafeActivity;
import com.caldanor.vista.labor.module.message.activity.MessageQuestionListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpLawFragment extends LazyLoadFragment {

    /**
     * ButterKnife fills these views by id; smartRefresh drives both pull-to-refresh and load-more
     * for the question list, while recyclerViewMenu holds the module grid.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;
    /**
     * Current 1-based page of the question list; it is reset to 1 on refresh, on error retry and
     * on token retry, and incremented before each load-more request.
     */
    private int pageList = 1;
    /**
     * Sent as pageSize with pageList, so the third page requests page=3&pageSize=10.
     */
    private final int limitList = 10;
    private RequestManager glide;
    private HelpLawAllAskAdapter helpLawAllAskAdapter;
    /**
     * Last parsed question-list reply, written by both loaders and read only inside the callback
     * that wrote it.
     */
    private LawyerMainAskListBeanLM lawAskListBean;
    /**
     * Handed to the adapter by reference; every loader mutates it in place and then notifies, so
     * it must not be reassigned.
     */
    private List<LawyerMainAskListBeanLM.DataBean.ListBean> listAskAll = new ArrayList<>();
    private HelpLawModuleAdapter helpLawModuleAdapter;
    /**
     * Request code for the question details screen; onActivityResult reacts only to this value.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Position and row view of the last tapped question, saved by the click handler and read in
     * onActivityResult to update that row's count.
     */
    private int clickPosition;
    private View readCountView;
    /**
     * Backing list of the module grid, shared by reference with helpLawModuleAdapter and replaced
     * in place by the module loaders.
     */
    private List<MainFragmentBean.DataBean.LegalModBean> legalModList = new ArrayList<>();
    /**
     * Makes the full load in lazyLoadData run at most once; a manual pull-to-refresh also sets it,
     * so after that lazyLoadData does nothing.
     */
    private boolean loadFinish = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_help_law;
    }

    @Override
    public void initView() {
        // One Glide request manager tied to this fragment serves both adapters.
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        helpLawAllAskAdapter = new HelpLawAllAskAdapter(R.layout.adapter_help_law_all_ask, listAskAll, glide);
        recyclerView.setAdapter(helpLawAllAskAdapter);
        // Five columns, so seven modules fill one row of five and a second row of two.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        helpLawModuleAdapter = new HelpLawModuleAdapter(R.layout.adapter_help_module, legalModList, glide);
        recyclerViewMenu.setAdapter(helpLawModuleAdapter);
        // mustRefresh true passes an empty string, which makes initModuleData fetch from the
        // network; otherwise the cached reply is used, and an empty cache (default "") also falls
        // through to the network.
        if (getArguments() != null) {
            boolean mustRefresh = getArguments().getBoolean("mustRefresh", false);
            if (mustRefresh) {
                //强制刷新数据
                initModuleData("");
            } else {
                //加载缓存数据
                String MODULE_DATA = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                initModuleData(MODULE_DATA);
            }
        } else {
            //加载缓存数据
            String MODULE_DATA = (String) SPUtils.get(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
            initModuleData(MODULE_DATA);
        }
        // Load-more raises pageList first so loadMoreAskListData builds its URL from the new page;
        // refresh resets to page 1 and reloads questions, modules and the parent's module in one
        // go.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageList++;
                loadMoreAskListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageList = 1;
                initAskListData();
                initModuleData("");
                // The null check covers the case where this fragment has no parent fragment.
                MainHelpFragment mainHelpFragment = (MainHelpFragment) getParentFragment();
                if (mainHelpFragment != null) {
                    mainHelpFragment.refreshModule();
                }
                loadFinish = true;
            }
        });

        helpLawAllAskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The local "law" record and the reply records stored for this question's id
                // supply informationMainId and informationId; when a lookup finds nothing an empty
                // string is sent, so the details screen always gets both extras.
                InformationBean informationBeanHelpLaw = DBInformationUtils.queryInformationListForMsgRealm(getContext(), "law");
                Intent askDetailsIntent = new Intent(getContext(), AskDetailsForLawActivity.class);
                askDetailsIntent.putExtra("id", String.valueOf(listAskAll.get(position).getId()));
                List<InformationChildBean> psyChatRoomListBeans = DBInformationChildUtils.queryInformationChildListForInfoOther(getContext(), TextUtil.isEmptyConvert(listAskAll.get(position).getId()), "", "lawReply", "native", "law");
                if (psyChatRoomListBeans != null && !psyChatRoomListBeans.isEmpty()) {
                    askDetailsIntent.putExtra("informationId", TextUtil.isEmptyConvert(psyChatRoomListBeans.get(0).getInformationId()));
                } else {
                    askDetailsIntent.putExtra("informationId", "");
                }
                if (informationBeanHelpLaw != null) {
                    askDetailsIntent.putExtra("informationMainId", TextUtil.isEmptyConvert(informationBeanHelpLaw.getInformationId()));
                } else {
                    askDetailsIntent.putExtra("informationMainId", "");
                }
                // For the user's own question the sender extras are blank; otherwise the asker's
                // name, avatar and id are passed, while messageUserCode is always empty.
                if (UserInfoManager.getUserId(getContext()).equals(listAskAll.get(position).getSourceUserId())) {
                    askDetailsIntent.putExtra("messageUserName", "");
                    askDetailsIntent.putExtra("messageUserCode", "");
                    askDetailsIntent.putExtra("messageUserAvatar", "");
                    askDetailsIntent.putExtra("messageUserId", "");
                } else {
                    askDetailsIntent.putExtra("messageUserName", listAskAll.get(position).getSourceUserName());
                    askDetailsIntent.putExtra("messageUserCode", "");
                    askDetailsIntent.putExtra("messageUserAvatar", listAskAll.get(position).getSourceUserAvatar());
                    askDetailsIntent.putExtra("messageUserId", listAskAll.get(position).getSourceUserId());
                }
                startActivityForResult(askDetailsIntent, REQUEST_CODE);
                // Saved after starting the activity; the result arrives later, so onActivityResult
                // still finds these values.
                readCountView = view;
                clickPosition = position;
            }
        });

        // Type "2" opens the module's appLink in WebLinkActivity with share and collect turned
        // off; every other type is routed by appCode, and a code not listed in the switch does
        // nothing.
        helpLawModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtil.isEqual(legalModList.get(position).getType(), "2")) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("link", TextUtil.isEmptyConvert(legalModList.get(position).getAppLink()));
                    param.put("titleName", TextUtil.isEmptyConvert(legalModList.get(position).getAppName()));
                    param.put("hasShare", false);
                    param.put("hasCollect", false);
                    startAty(WebLinkActivity.class, param);
                } else {
                    String module_code = legalModList.get(position).getAppCode();
                    switch (module_code) {
                        case "12351":
                            startAty(WorkerSafeActivity.class);
                            break;
                        case "weiquanzixun":
                            startAty(LawRightsProtectionInfoActivity.class);
                            break;
                        case "weiquanzhinan":
                            // The three information entries differ only in their tag/type pair
                            // (interpretation/hot, policy/law, interpretation/law); each uses the
                            // module's app name as its title.
                            Map<String, Object> weiquanzhinan = new HashMap<>();
                            weiquanzhinan.put("tag", "interpretation");
                            weiquanzhinan.put("title", TextUtil.isEmptyConvert(legalModList.get(position).getAppName()));
                            weiquanzhinan.put("type", "hot");
                            startAty(PsyLawInformationActivity.class, weiquanzhinan);
                            break;
                        case "zhengcefagui":
                            Map<String, Object> zhengcefagui = new HashMap<>();
                            zhengcefagui.put("tag", "policy");
                            zhengcefagui.put("title", TextUtil.isEmptyConvert(legalModList.get(position).getAppName()));
                            zhengcefagui.put("type", "law");
                            startAty(PsyLawInformationActivity.class, zhengcefagui);
                            break;
                        case "yianshifa":
                            Map<String, Object> yianshifa = new HashMap<>();
                            yianshifa.put("tag", "interpretation");
                            yianshifa.put("title", TextUtil.isEmptyConvert(legalModList.get(position).getAppName()));
                            yianshifa.put("type", "law");
                            startAty(PsyLawInformationActivity.class, yianshifa);
                            break;
                        case "falvwenda":
                            // The question list needs a logged-in user; otherwise the login screen
                            // opens instead.
                            if (UserInfoManager.getLoginState(getContext())) {
                                Map<String, Object> falvwenda = new HashMap<>();
                                falvwenda.put("code", "falvwenda");
                                startAty(MessageQuestionListActivity.class, falvwenda);
                            } else {
                                startAty(LoginActivity.class);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * A non-empty string is parsed as a cached reply, and only code P00000 with a non-empty
     * legal_mod replaces the grid; any other content leaves the current items. An empty string
     * delegates to getModuleData.
     */
    private void initModuleData(String MODULE_DATA) {
        if (!TextUtil.isEmpty(MODULE_DATA)) {
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(MODULE_DATA, MainFragmentBean.class);
            if (mainFragmentBean != null) {
                if ("P00000".equals(mainFragmentBean.getCode())) {
                    MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                    if (dataBean.getLegal_mod() != null && !dataBean.getLegal_mod().isEmpty()) {
                        legalModList.clear();
                        legalModList.addAll(dataBean.getLegal_mod());
                        helpLawModuleAdapter.notifyDataSetChanged();
                    }
                }
            }
            // No request follows on the cached path, so the refresh indicator is finished here; on
            // the network path the callbacks finish it.
            smartRefresh.finishRefresh();
        } else {
            getModuleData();
        }
    }

    //模块数据
    private void getModuleData() {
        // Fetches module data; every callback path ends the refresh indicator. P00000 fills the
        // grid from the reply, S10021 fills it from the cached reply instead, and any other code
        // leaves the grid as it is.
        OperateUtils.getInstance().getModuleData(new OnResultListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(s, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if ("P00000".equals(mainFragmentBean.getCode())) {
                        String sign = mainFragmentBean.getSign();
                        if (!TextUtil.isEmpty(sign)) {
                            // Both writes depend on the same sign check, so a reply without a sign
                            // is shown but not cached.
                            SPUtils.put(getContext(), "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                            SPUtils.put(getContext(), "APP_HISTORY", "APP_HISTORY_MODULE_DATA", s);
                        }
                        MainFragmentBean.DataBean dataBean = mainFragmentBean.getData();
                        if (dataBean.getLegal_mod() != null && !dataBean.getLegal_mod().isEmpty()) {
                            legalModList.clear();
                            legalModList.addAll(dataBean.getLegal_mod());
                            helpLawModuleAdapter.notifyDataSetChanged();
                        }
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        //使用缓存的模块数据
                        String module_history_data = (String) SPUtils.get(getContext(), "APP_HISTORY",
                                "APP_HISTORY_MODULE_DATA", "");
                        // Unlike initModuleData, the cached reply's code is not checked here; only
                        // a non-null parse with a non-empty legal_mod changes the grid.
                        MainFragmentBean mainFragmentBean1 = GsonHelper.getInstance().convert(module_history_data, MainFragmentBean.class);
                        if (mainFragmentBean1 != null) {
                            MainFragmentBean.DataBean dataBean = mainFragmentBean1.getData();
                            if (dataBean.getLegal_mod() != null && !dataBean.getLegal_mod().isEmpty()) {
                                legalModList.clear();
                                legalModList.addAll(dataBean.getLegal_mod());
                                helpLawModuleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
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
        });
    }

    private void initAskListData() {
        // Loads the page in pageList and replaces the question list, which is why refresh and
        // retries reset pageList to 1 before calling it.
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/legal-api/api/lawLawyer/queryFaqsList?page=" + pageList + "&pageSize=" + limitList, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                // Any previous empty or error page is hidden first; an empty list, a code other
                // than P00000 or an unparsable reply shows the empty page again and turns
                // load-more off.
                hidePageLayout();
                lawAskListBean = GsonHelper.getInstance().convert(responseInfo, LawyerMainAskListBeanLM.class);
                if (lawAskListBean != null) {
                    if ("P00000".equals(lawAskListBean.getCode())) {
                        if (lawAskListBean.getData().getList() != null && !lawAskListBean.getData().getList().isEmpty()) {
                            listAskAll.clear();
                            listAskAll.addAll(lawAskListBean.getData().getList());
                            helpLawAllAskAdapter.notifyDataSetChanged();
                            int pages = lawAskListBean.getData().getPages();
                            // A reply whose page number equals its total pages turns load-more
                            // off, as with pages=1 and pageNum=1; with pages=3 and pageNum=1
                            // load-more is enabled and the no-more flag cleared so an earlier end
                            // state does not carry over.
                            if (pages == lawAskListBean.getData().getPageNum()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    } else {
                        showPageLayout();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                }
                // Every success path ends the pull-to-refresh indicator here.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The network error page's retry resets to page 1 and loads the first page again.
                showNetLayout(new BaseFragment.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        pageList = 1;
                        initAskListData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error re-requests the same page without changing any state.
                initAskListData();
            }
        });
    }

    private void loadMoreAskListData() {
        // Requests the page already raised by onLoadMore and appends it to the current list
        // instead of replacing it.
        OkGoUtils.getInstance().Get("https://labor-portal.example/api-gateway/legal-api/api/lawLawyer/queryFaqsList?page=" + pageList + "&pageSize=" + limitList, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                hidePageLayout();
                lawAskListBean = GsonHelper.getInstance().convert(responseInfo, LawyerMainAskListBeanLM.class);
                if (lawAskListBean != null) {
                    if ("P00000".equals(lawAskListBean.getCode())) {
                        if (lawAskListBean.getData().getList() != null && !lawAskListBean.getData().getList().isEmpty()) {
                            listAskAll.addAll(lawAskListBean.getData().getList());
                            helpLawAllAskAdapter.notifyDataSetChanged();
                            int pages = lawAskListBean.getData().getPages();
                            // The last page ends load-more with the no-more-data state, as with
                            // pages=3 and pageNum=3; earlier pages just end the spinner so the
                            // user can load again.
                            if (pages == lawAskListBean.getData().getPageNum()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty page ends the spinner and turns load-more off.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    } else {
                        showPageLayout();
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    showPageLayout();
                    smartRefresh.setEnableLoadMore(false);
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                showInterfaceErrorPageLayout();
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // This retry clears the list and reloads from page 1 through initAskListData, so
                // it replaces the list rather than appending.
                showNetLayout(new BaseFragment.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        pageList = 1;
                        listAskAll.clear();
                        helpLawAllAskAdapter.notifyDataSetChanged();
                        initAskListData();
                    }
                });
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error ends the load-more spinner and restarts the whole list from page
                // 1.
                smartRefresh.finishLoadMore();
                pageList = 1;
                listAskAll.clear();
                helpLawAllAskAdapter.notifyDataSetChanged();
                initAskListData();
            }
        });
    }

    /**
     * Both buttons require login and then a non-empty member id: a logged-out user goes to login,
     * and a logged-in user without a member id gets a toast.
     */
    @OnClick({R.id.ll_apply, R.id.ll_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_apply:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                } else if (TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                } else {
                    // Applying for legal aid opens a web page with its title bar turned off.
                    Map<String, Object> param = new HashMap<>();
                    param.put("link", "https://labor-portal.example/legal-aid-h5/#/");
                    param.put("titleName", "申请法律援助");
                    param.put("hasTitle", false);
                    startAty(WebLinkActivity.class, param);
                }
                break;
            case R.id.ll_online:
                //在线咨询
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                } else if (TextUtil.isEmpty(UserInfoManager.getMemberId(getContext()))) {
                    ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                } else {
                    // Online consultation opens the lawyer list.
                    startAty(LawyerListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_CODE, whatever its resultCode, raises the tapped row's visit
        // count by one: a visitation of 7 shows 8 in tv_count at once, is stored as 8 in the bean,
        // and notifyItemChanged rebinds the row from that bean.
        if (requestCode == REQUEST_CODE) {
            int visitation = listAskAll.get(clickPosition).getVisitation();
            TextView textView = readCountView.findViewById(R.id.tv_count);
            textView.setText(String.valueOf(visitation + 1));
            listAskAll.get(clickPosition).setVisitation(visitation + 1);
            helpLawAllAskAdapter.notifyItemChanged(clickPosition);
        }
    }

    @Override
    public void lazyLoadData() {
        // Runs the first full load: page 1 of questions, modules from the network because the
        // string is empty, and the parent's module refresh, then marks loading as done.
        if (!loadFinish) {
            pageList = 1;
            initAskListData();
            initModuleData("");
            MainHelpFragment mainHelpFragment = (MainHelpFragment) getParentFragment();
            if (mainHelpFragment != null) {
                mainHelpFragment.refreshModule();
            }
            loadFinish = true;
        }
    }
}
