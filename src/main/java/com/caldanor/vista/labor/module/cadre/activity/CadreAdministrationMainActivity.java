/*
 * Shows the business-management entries as groups in a list, and opens an entry's web page when it
 * is tapped. initView sets up a RecyclerView adapter over dataAll, which is a list of groups where
 * each group is a list of module entries. It then fills dataAll from a payload saved in SPUtils,
 * or from a network request through getModuleData when nothing is saved. The click callback uses
 * the (group, entry) pair to find the entry in dataAll, checks the entry's scope against the
 * user's login and membership state, and opens WebLinkActivity for type "2" entries. dataAll is
 * given to the adapter once, so every loader clears and refills that same list instead of
 * assigning a new one.
 */
package com.caldanor.vista.labor.module.cadre.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.cadre.adapter.CadreAdministrationMainAdapter;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 干部管理平台-业务管理主页面
 */
public class CadreAdministrationMainActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private RequestManager glide;

    /**
     * Holds one inner list per non-empty group, in the fixed order the loaders add them. It is
     * passed to the adapter when the adapter is built, so it must be changed in place.
     * getModuleData calls notifyDataSetChanged after refilling it.
     */
    private List<List<MainFragmentBean.DataBean.CadreCommonModBean>> dataAll = new ArrayList<>();
    private CadreAdministrationMainAdapter cadreAdministrationMainAdapter;
    /**
     * Set on the first token error so that getModuleData sends its request one more time. Nothing
     * resets it, so within one activity instance only the first token error leads to a retry.
     */
    private boolean moduleTokenRetried = false;

    @Override
    public void initView() {
        tv_title.setText("业务管理");
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Clicks come back as parentPosition, the index of the group in dataAll, and
        // childPosition, the index of the entry inside that group.
        cadreAdministrationMainAdapter = new CadreAdministrationMainAdapter(R.layout.adapter_cadre_admin_main, dataAll, glide, new CadreAdministrationMainAdapter.OnChildClickListener() {
            @Override
            public void onClickPosition(int parentPosition, int childPosition) {
                List<MainFragmentBean.DataBean.CadreCommonModBean> dataBeans = dataAll.get(parentPosition);
                // A null or empty group ends the click early, before any entry fields are read.
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                String type = dataBeans.get(childPosition).getType();
                String appLink = dataBeans.get(childPosition).getAppLink();
                String appName = dataBeans.get(childPosition).getAppName();
                int needTitle = dataBeans.get(childPosition).getNeedTitle();
                // Scope controls access. A scope of 2 needs the user to be logged in, and a scope
                // of 1 needs a member id plus member state "1" or "2". Any other scope skips both
                // checks.
                int showScope = dataBeans.get(childPosition).getScope();
                //登录后可使用，但未登录
                if (showScope == 2 && !UserInfoManager.getLoginState(mContext)) {
                    startAty(LoginActivity.class);
                    return;
                }
                //可使用此功能前提是是会员
                if (showScope == 1) {
                    // With no stored member id, the not-a-member message is shown and the click
                    // stops here.
                    if (TextUtil.isEmpty(UserInfoManager.getMemberId(mContext))) {
                        ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                        return;
                    }
                    // Only member states "1" and "2" get past this block. For example, state "5"
                    // maps to status 2 in the first switch, the second switch shows that status's
                    // message, and the click then returns without opening anything.
                    if (!TextUtil.isEmpty(UserInfoManager.getMemberId(mContext)) && !"1".equals(UserInfoManager.getMemberState(mContext)) && !"2".equals(UserInfoManager.getMemberState(mContext))) {
                        int status = 0;
                        // Maps states "3" through "6" onto 0 through 3, and any other string onto
                        // -1. For -1 the second switch falls to its default message.
                        switch (UserInfoManager.getMemberState(mContext)) {
                            case "3":
                                status = 0;
                                break;
                            case "4":
                                status = 1;
                                break;
                            case "5":
                                status = 2;
                                break;
                            case "6":
                                status = 3;
                                break;
                            default:
                                status = -1;
                                break;
                        }
                        switch (status) {
                            case 0:
                                ToastUtils.getInstance().toast("会员处于保留状态");
                                break;
                            case 1:
                                ToastUtils.getInstance().toast("会员处于转出状态");
                                break;
                            case 2:
                                ToastUtils.getInstance().toast("会员处于除名状态");
                                break;
                            case 3:
                                ToastUtils.getInstance().toast("会员处于退会状态");
                                break;
                            default:
                                ToastUtils.getInstance().toast("会员处于未知状态");
                                break;
                        }
                        // Every state that reaches this block returns after its toast, so blocked
                        // members never reach the link-opening code.
                        return;
                    }
                }

                // Only type "2" entries do anything on click. Entries of any other type pass the
                // access checks and then do nothing.
                if (TextUtil.isEqual(type, "2")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", appLink);
                    map.put("titleName", appName);
                    // Share and collect are always turned off for these pages. The link and title
                    // come from the entry.
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    // The title bar is hidden only when needTitle is exactly 0. Any other value,
                    // such as 1 or -1, shows it.
                    if (needTitle == 0) {
                        map.put("hasTitle", false);
                    } else {
                        map.put("hasTitle", true);
                    }
                    startAty(WebLinkActivity.class, map);
                }
            }
        });
        recyclerView.setAdapter(cadreAdministrationMainAdapter);

        // Reads the saved module payload. The default "" is what makes initModuleData fall through
        // to the network request.
        String appHistoryMdInfo = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
        //读取模块历史数据
        initModuleData(appHistoryMdInfo);
    }

    //加载模块数据
    private void initModuleData(String modularInfo) {
        // When a saved payload exists, it is the only source used, and no network request is made
        // on this path.
        if (!TextUtil.isEmpty(modularInfo)) {
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(modularInfo, MainFragmentBean.class);
            if (mainFragmentBean != null) {
                // Only a payload whose code is "P00000" is applied. Any other code, or a parse
                // that returns null, leaves dataAll as it is.
                if ("P00000".equals(mainFragmentBean.getCode())) {
                    MainFragmentBean.DataBean data = mainFragmentBean.getData();
                    //每次保存之前清空存储的数据
                    dataAll.clear();
                    //齐鲁工惠
                    List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_qlgh_mod = data.getCadre_qlgh_mod();
                    if (cadre_qlgh_mod != null && !cadre_qlgh_mod.isEmpty()) {
                        for (int i = 0; i < cadre_qlgh_mod.size(); i++) {
                            cadre_qlgh_mod.get(i).setTypeName("齐鲁工惠");
                        }
                        dataAll.add(cadre_qlgh_mod);
                    }
                    //法律服务
                    List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_law_mod = data.getCadre_law_mod();
                    if (cadre_law_mod != null && !cadre_law_mod.isEmpty()) {
                        for (int i = 0; i < cadre_law_mod.size(); i++) {
                            cadre_law_mod.get(i).setTypeName("法律服务");
                        }
                        dataAll.add(cadre_law_mod);
                    }
                    //干部培训管理
                    List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_leader_mod = data.getCadre_leader_mod();
                    if (cadre_leader_mod != null && !cadre_leader_mod.isEmpty()) {
                        for (int i = 0; i < cadre_leader_mod.size(); i++) {
                            cadre_leader_mod.get(i).setTypeName("干部培训管理");
                        }
                        dataAll.add(cadre_leader_mod);
                    }
                    //工人文化宫
                    List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_whg_mod = data.getCadre_whg_mod();
                    if (cadre_whg_mod != null && !cadre_whg_mod.isEmpty()) {
                        for (int i = 0; i < cadre_whg_mod.size(); i++) {
                            cadre_whg_mod.get(i).setTypeName("工人文化宫");
                        }
                        dataAll.add(cadre_whg_mod);
                    }
                    //社工管理
                    List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_sw_mod = data.getCadre_sw_mod();
                    if (cadre_sw_mod != null && !cadre_sw_mod.isEmpty()) {
                        for (int i = 0; i < cadre_sw_mod.size(); i++) {
                            cadre_sw_mod.get(i).setTypeName("社工管理");
                        }
                        dataAll.add(cadre_sw_mod);
                    }
                    //户外劳动者驿站
                    List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_stage_mod = data.getCadre_stage_mod();
                    if (cadre_stage_mod != null && !cadre_stage_mod.isEmpty()) {
                        for (int i = 0; i < cadre_stage_mod.size(); i++) {
                            cadre_stage_mod.get(i).setTypeName("户外劳动者驿站");
                        }
                        dataAll.add(cadre_stage_mod);
                    }
                }
            }
        } else {
            getModuleData();
        }
    }

    private void getModuleData() {
        // The sign saved by the last successful response is sent with the request. Before any
        // success it is "".
        String sign = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", "");
        // This default code is used unless UserInfoManager returns a non-empty code for the user.
        String checkLaborCode = "370000000000";
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            checkLaborCode = UserInfoManager.getCheckLaborCode(mContext);
        }
        String url = "https://api.example/api-gateway/asp-api/api/app/v1/qlgh/" + checkLaborCode + "/" + "1" + "/init?sign=" + sign;
        // Only onSuccess and onErrorToken add behaviour of their own. The other overrides just
        // call the listener's base methods.
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null parse result skips everything below, including the adapter refresh.
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(result, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if ("P00000".equals(mainFragmentBean.getCode())) {
                        // The new sign and the raw response are saved together, and only when the
                        // sign is non-empty. With an empty sign, both the old sign and the old
                        // saved payload stay unchanged, even though this response is still shown.
                        String newSign = mainFragmentBean.getSign();
                        if (!TextUtil.isEmpty(newSign)) {
                            SPUtils.put(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", newSign);
                            SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", result);
                        }
                        MainFragmentBean.DataBean data = mainFragmentBean.getData();
                        // Rebuilds the six groups in the same order and with the same labels as
                        // initModuleData, this time from the live response.
                        dataAll.clear();
                        //齐鲁工惠
                        List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_qlgh_mod = data.getCadre_qlgh_mod();
                        if (cadre_qlgh_mod != null && !cadre_qlgh_mod.isEmpty()) {
                            for (int i = 0; i < cadre_qlgh_mod.size(); i++) {
                                cadre_qlgh_mod.get(i).setTypeName("齐鲁工惠");
                            }
                            dataAll.add(cadre_qlgh_mod);
                        }
                        //法律服务
                        List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_law_mod = data.getCadre_law_mod();
                        if (cadre_law_mod != null && !cadre_law_mod.isEmpty()) {
                            for (int i = 0; i < cadre_law_mod.size(); i++) {
                                cadre_law_mod.get(i).setTypeName("法律服务");
                            }
                            dataAll.add(cadre_law_mod);
                        }
                        //干部培训管理
                        List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_leader_mod = data.getCadre_leader_mod();
                        if (cadre_leader_mod != null && !cadre_leader_mod.isEmpty()) {
                            for (int i = 0; i < cadre_leader_mod.size(); i++) {
                                cadre_leader_mod.get(i).setTypeName("干部培训管理");
                            }
                            dataAll.add(cadre_leader_mod);
                        }
                        //工人文化宫
                        List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_whg_mod = data.getCadre_whg_mod();
                        if (cadre_whg_mod != null && !cadre_whg_mod.isEmpty()) {
                            for (int i = 0; i < cadre_whg_mod.size(); i++) {
                                cadre_whg_mod.get(i).setTypeName("工人文化宫");
                            }
                            dataAll.add(cadre_whg_mod);
                        }
                        //社工管理
                        List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_sw_mod = data.getCadre_sw_mod();
                        if (cadre_sw_mod != null && !cadre_sw_mod.isEmpty()) {
                            for (int i = 0; i < cadre_sw_mod.size(); i++) {
                                cadre_sw_mod.get(i).setTypeName("社工管理");
                            }
                            dataAll.add(cadre_sw_mod);
                        }
                        //户外劳动者驿站
                        List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_stage_mod = data.getCadre_stage_mod();
                        if (cadre_stage_mod != null && !cadre_stage_mod.isEmpty()) {
                            for (int i = 0; i < cadre_stage_mod.size(); i++) {
                                cadre_stage_mod.get(i).setTypeName("户外劳动者驿站");
                            }
                            dataAll.add(cadre_stage_mod);
                        }
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        String appHistoryMdInfo = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        MainFragmentBean historyBean = GsonHelper.getInstance().convert(appHistoryMdInfo, MainFragmentBean.class);
                        // If the saved payload does not parse, dataAll keeps its current contents.
                        if (historyBean != null) {
                            MainFragmentBean.DataBean data = historyBean.getData();
                            dataAll.clear();
                            //齐鲁工惠
                            List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_qlgh_mod = data.getCadre_qlgh_mod();
                            if (cadre_qlgh_mod != null && !cadre_qlgh_mod.isEmpty()) {
                                for (int i = 0; i < cadre_qlgh_mod.size(); i++) {
                                    cadre_qlgh_mod.get(i).setTypeName("齐鲁工惠");
                                }
                                dataAll.add(cadre_qlgh_mod);
                            }
                            //法律服务
                            List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_law_mod = data.getCadre_law_mod();
                            if (cadre_law_mod != null && !cadre_law_mod.isEmpty()) {
                                for (int i = 0; i < cadre_law_mod.size(); i++) {
                                    cadre_law_mod.get(i).setTypeName("法律服务");
                                }
                                dataAll.add(cadre_law_mod);
                            }
                            //干部培训管理
                            List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_leader_mod = data.getCadre_leader_mod();
                            if (cadre_leader_mod != null && !cadre_leader_mod.isEmpty()) {
                                for (int i = 0; i < cadre_leader_mod.size(); i++) {
                                    cadre_leader_mod.get(i).setTypeName("干部培训管理");
                                }
                                dataAll.add(cadre_leader_mod);
                            }
                            //工人文化宫
                            List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_whg_mod = data.getCadre_whg_mod();
                            if (cadre_whg_mod != null && !cadre_whg_mod.isEmpty()) {
                                for (int i = 0; i < cadre_whg_mod.size(); i++) {
                                    cadre_whg_mod.get(i).setTypeName("工人文化宫");
                                }
                                dataAll.add(cadre_whg_mod);
                            }
                            //社工管理
                            List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_sw_mod = data.getCadre_sw_mod();
                            if (cadre_sw_mod != null && !cadre_sw_mod.isEmpty()) {
                                for (int i = 0; i < cadre_sw_mod.size(); i++) {
                                    cadre_sw_mod.get(i).setTypeName("社工管理");
                                }
                                dataAll.add(cadre_sw_mod);
                            }
                            //户外劳动者驿站
                            List<MainFragmentBean.DataBean.CadreCommonModBean> cadre_stage_mod = data.getCadre_stage_mod();
                            if (cadre_stage_mod != null && !cadre_stage_mod.isEmpty()) {
                                for (int i = 0; i < cadre_stage_mod.size(); i++) {
                                    cadre_stage_mod.get(i).setTypeName("户外劳动者驿站");
                                }
                                dataAll.add(cadre_stage_mod);
                            }
                        }
                    }
                    // Runs for every non-null response, whatever its code. For codes other than
                    // the two above, dataAll is unchanged and the refresh only redraws the same
                    // rows.
                    cadreAdministrationMainAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String info) {
                super.onError(info);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                // A token error triggers getModuleData again, at most once per activity instance
                // because of moduleTokenRetried.
                super.onErrorToken();
                // A token error retries the same request once.
                if (!moduleTokenRetried) {
                    moduleTokenRetried = true;
                    // The retry reads the sign and the labor code again from storage, so it uses
                    // whatever values are saved at that moment.
                    getModuleData();
                }
            }
        });
    }

    @Override
    public int initLayout() {
        // Supplies the layout that contains the recyclerView, tv_title and iv_back ids bound by
        // this activity.
        return R.layout.activity_cadre_administration;
    }

    /**
     * The back button is the only view routed here. It closes the activity through finishAty.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }
}
