/*
 * Shows the user's home-screen module shortcuts and, for a logged-in user, lets them rearrange
 * them: a four-column grid of "my" modules on top, with a vertical list of groups (common, then
 * nearby) below. Module data comes from a JSON string cached in shared preferences, or from the
 * server init request when that cache is empty, and initMyAppMenu and initCommonAndNearbyAppMenu
 * turn it into MainMenuBean objects in lists that the two adapters share. Each bean's state string
 * decides what the click handlers do: "0" outside edit mode, "1" for an own module that can be
 * removed, and "2" for a group module that can be added. onViewClicked toggles edit mode, and
 * leaving it requires exactly seven own modules, whose app codes doSubmit then posts. Outside edit
 * mode a tap goes through startPage, which checks login and membership and then opens a native
 * screen, a web page, a WeChat mini program or another app, sometimes after a further request.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PermissionsJudgeUtil;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseSwipeBackActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.cadre.activity.CadreAdministrationMainActivity;
import com.caldanor.vista.labor.module.common.bean.CommonRespondDataBean;
import com.caldanor.vista.labor.module.common.bean.RectDetailBean;
import com.caldanor.vista.labor.module.detail.LawNewActivity;
import com.caldanor.vista.labor.module.detail.PsyNewActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreShopActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.main.adapter.MainAllModuleAdapter;
import com.caldanor.vista.labor.module.main.adapter.MainAllModuleListAdapter;
import com.caldanor.vista.labor.module.main.bean.AllModuleResultBean;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.caldanor.vista.labor.module.menu.join.activity.LaborMixNewActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.member.activity.MemberServicesActivity;
import com.caldanor.vista.labor.module.menu.safeguarding.activity.WantSafeguardingRightsActivity;
import com.caldanor.vista.labor.module.menu.truckdriver.TruckDriverActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkLocationActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilyNewActivity;
import com.caldanor.vista.labor.module.menu.workspace.activity.WorkSpaceActivity;
import com.caldanor.vista.labor.module.newjob.activity.WorkAppActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportAgreeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportJoinV2Activity;
import com.caldanor.vista.labor.module.runningmap.activity.SportMainV2Activity;
import com.caldanor.vista.labor.module.runningmap.model.SportBannerBean;
import com.caldanor.vista.labor.module.runningmap.model.SportDetailBean;
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.user.activity.UserAtyActivity;
import com.caldanor.vista.labor.module.user.activity.UserBindPhoneActivity;
import com.caldanor.vista.labor.module.user.activity.UserCardActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffCheckStoreActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout comes from initLayout and every view, adapter and listener is wired in initView, both
 * overrides of the base activity. All list state lives in fields that the click handlers and
 * network callbacks read and change on the main thread.
 */
public class MainAllModuleActivity extends BaseSwipeBackActivity {
    @BindView(R.id.recyclerView_my_module)
    RecyclerView recyclerViewMyModule;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.recyclerView_module_list)
    RecyclerView recyclerViewModuleList;

    private RequestManager glide;

    /**
     * This is the single edit-mode switch and only onViewClicked changes it. The drag callback,
     * both item-click listeners and the edit button all read it, so drag, add, remove and
     * navigation follow it without any view being rebuilt.
     */
    private boolean editState = false;
    private int state = 0;
    /**
     * This list backs myAllModuleAdapter and is only changed in place (clear/addAll, swap, add,
     * remove) so the adapter keeps seeing the same object. Assigning a new list here would
     * disconnect it from the grid.
     */
    private List<MainMenuBean> myMenuBeanList = new ArrayList<>();
    /**
     * This object and nearbyMenuBeanList are the very lists placed inside
     * commonNearbyMenuBeanList, so adding to either one directly changes what the group list
     * shows.
     */
    private List<MainMenuBean> commonMenuBeanList = new ArrayList<>();
    private List<MainMenuBean> nearbyMenuBeanList = new ArrayList<>();
    /**
     * The outer list backs mainAllModuleListAdapter, one inner list per group. Common sits at
     * index 0 whenever the server sent a common list; nearby follows it, or takes index 0 when
     * common is absent.
     */
    private List<List<MainMenuBean>> commonNearbyMenuBeanList = new ArrayList<>();
    private MainAllModuleAdapter myAllModuleAdapter;
    private MainAllModuleListAdapter mainAllModuleListAdapter;

    private ItemTouchHelper mItemTouchHelper;
    /**
     * Both are rewritten on every getMovementFlags call and hold only the last computed values.
     * Swipe is always zero, so items can be dragged but never swiped away.
     */
    private int dragFlags, swipeFlags;

    /**
     * Non-null while the bind-phone prompt is showing, which stops a second tap from stacking
     * another prompt. Both of its buttons reset it to null so the prompt can appear again.
     */
    private NormalMessageDialog normalMessageDialog;

    /**
     * The progress spinner shared by the network calls. getRect and initAgreeData create a new one
     * in onLoading, while getStoreData shows whichever instance the field holds at that moment.
     */
    private ProgressDialog dialog;

    /**
     * The meet id that initAgreeData sends. It must be set before that call: startPage sets it to
     * "1" for ai_sports, and initBannerData copies it from the server for other sports.
     */
    private String meetId = "";
    /**
     * Keeps the laborMatrix app code so the later getRect callbacks can pass it on to
     * UnionMatrixActivity.
     */
    private String mCode;
    /**
     * Created in initLocation for a single fix. The location callback stops it, destroys it and
     * sets it back to null once the first non-null result arrives.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public int initLayout() {
        return R.layout.activity_main_all_module;
    }

    @Override
    public void initView() {
        // One RequestManager tied to this activity's lifecycle is shared by both adapters for
        // loading icons.
        glide = Glide.with(this);
        dialog = new ProgressDialog(mContext);
        // The edit button and the "my modules" section only appear for a logged-in user, so a
        // guest can browse and open modules but never edit them.
        if (UserInfoManager.getLoginState(mContext)) {
            tvConfirm.setVisibility(View.VISIBLE);
            llMine.setVisibility(View.VISIBLE);
        } else {
            tvConfirm.setVisibility(View.GONE);
            llMine.setVisibility(View.GONE);
        }
        // Four columns; the drag callback checks for this GridLayoutManager to allow movement in
        // all four directions.
        recyclerViewMyModule.setLayoutManager(new GridLayoutManager(mContext, 4));
        myAllModuleAdapter = new MainAllModuleAdapter(R.layout.adapter_main_all_module, myMenuBeanList, glide);
        recyclerViewMyModule.setAdapter(myAllModuleAdapter);

        // Reorders the "my" grid by long-press drag, working directly on myMenuBeanList so the new
        // order is what doSubmit later sends.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //回调方法，用来设定拖拽、滑动的监听方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The flags are worked out per item on each drag attempt, so turning edit mode on
                // or off takes effect at the next long press without the helper being reattached.
                // Outside edit mode the drag flags are 0 and a long press does nothing.
                if (editState == true) {
                    if (recyclerViewMyModule.getLayoutManager() instanceof GridLayoutManager) {
                        //如果是GridView的时候，需要上下左右都可以移动
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    } else {
                        //其他情况只需要上下移动
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }
                } else {
                    dragFlags = 0;
                }
                swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            //拖拽目标到目标的位置
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = srcViewHolder.getAdapterPosition();
                //拿到当前拖拽到的item的viewHolder
                int toPosition = targetViewHolder.getAdapterPosition();
                // The item is moved by swapping neighbours one step at a time, which shifts the
                // items in between by one, matching notifyItemMoved. For example, moving from 1 to
                // 4 swaps (1,2), (2,3), (3,4): the item ends at 4 and the old items 2–4 move to
                // 1–3. A single swap of 1 and 4 would disagree with the animation.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        //然后再进行数据集的位置交换
                        Collections.swap(myMenuBeanList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        //然后再进行数据集的位置交换
                        Collections.swap(myMenuBeanList, i, i - 1);
                    }
                }
                // Returning true tells ItemTouchHelper the move was accepted, so it keeps sending
                // onMove for later positions during the same drag.
                myAllModuleAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Left empty because swipe flags are always zero, so this is never reached through a
            // swipe.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Clears any background tint left on the dragged item; 0 is a fully transparent
            // colour.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //结束拖拽时候的背景
                viewHolder.itemView.setBackgroundColor(0);
            }

            // Long press always starts a drag attempt; getMovementFlags alone decides whether
            // movement is allowed.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerViewMyModule);

        recyclerViewModuleList.setLayoutManager(new LinearLayoutManager(mContext));
        // The callbacks get outIndex (group in commonNearbyMenuBeanList) and inIndex (item within
        // that group). onItem opens the module; onItemChild adds it to "my" modules during edit
        // mode.
        mainAllModuleListAdapter = new MainAllModuleListAdapter(R.layout.adapter_main_all_module_list, commonNearbyMenuBeanList, glide, new MainAllModuleListAdapter.onItemListener() {
            @Override
            public void onItem(int outIndex, int inIndex) {
                // No module can be opened during edit mode, because beans are being moved between
                // lists and states; a toast asks the user to finish editing first.
                if (editState == false) {
                    startPage(commonNearbyMenuBeanList.get(outIndex), inIndex);
                } else {
                    ToastUtils.getInstance().toast("请先结束编辑状态");
                }
            }
        }, new MainAllModuleListAdapter.onItemChildListener() {
            @Override
            public void onItemChild(int outIndex, int inIndex) {
                // Only a group item in edit state "2" can be added. With 7 own modules already
                // present the add is refused, which together with the exact-seven check on confirm
                // keeps the grid at seven or fewer.
                if ("2".equals(commonNearbyMenuBeanList.get(outIndex).get(inIndex).getState())) {
                    if (myMenuBeanList.size() >= 7) {
                        ToastUtils.getInstance().toast("超过设置上限");
                        return;
                    }
                    MainMenuBean bean = commonNearbyMenuBeanList.get(outIndex).get(inIndex);
                    // remove(Object) drops the first element equal to the bean taken from the same
                    // inner list, then the group list is refreshed before the grid so both views
                    // reflect the move.
                    commonNearbyMenuBeanList.get(outIndex).remove(bean);
                    mainAllModuleListAdapter.notifyDataSetChanged();

                    // Marking it "1" makes it removable in the grid. Its groupId is left as it was
                    // so that removing it later sends it back to the same group.
                    bean.setState("1");
                    myMenuBeanList.add(bean);
                    myAllModuleAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerViewModuleList.setAdapter(mainAllModuleListAdapter);

        // Reads the same preference file and key that getModuleData writes after a successful
        // load, so a cached response is shown without any network call.
        String authJSON = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
        // This must run after both adapters exist, because the loaders call notifyDataSetChanged
        // on them.
        initModuleData(authJSON);

        myAllModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Same gate as the group list: tapping an own module opens it only outside edit
                // mode, passing the grid's list and position to startPage.
                if (editState == false) {
                    startPage(myMenuBeanList, position);
                } else {
                    ToastUtils.getInstance().toast("请先结束编辑状态");
                }
            }
        });
        myAllModuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the operation icon on a grid item removes it; a tap elsewhere on the item
                // goes to the item-click listener above.
                switch (view.getId()) {
                    case R.id.iv_module_operation:
                        MainMenuBean bean = myMenuBeanList.get(position);
                        if ("1".equals(bean.getState())) {
                            // At least one entry must stay in "my" list. The removed bean goes
                            // back to its group by groupId: 1 goes to index 0 and 2 goes to the
                            // nearby list. A bean with any other groupId is dropped from both lists until
                            // the data is loaded again.
                            if (myMenuBeanList.size() <= 1) {
                                ToastUtils.getInstance().toast("低于设置限制");
                                return;
                            }
                            bean.setState("2");
                            // groupId is read through position before
                            // myMenuBeanList.remove(position) runs below; doing the remove first
                            // would read the wrong bean or go past the end of the list.
                            int type = myMenuBeanList.get(position).getGroupId();
                            switch (type) {
                                case 1:
                                    //常用
                                    commonNearbyMenuBeanList.get(0).add(bean);
                                    break;
                                case 2:
                                    //附近
                                    nearbyMenuBeanList.add(bean);
                                    break;
                            }
                            // The bean keeps state "2" in its group, so it can be added back
                            // straight away during the same edit.
                            mainAllModuleListAdapter.notifyDataSetChanged();

                            myMenuBeanList.remove(position);
                            myAllModuleAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * A non-empty cache is used only when it parses and its code is "P00000"; any other cached
     * content loads nothing and does not fall back to the network. Only an empty cache triggers
     * getModuleData.
     */
    private void initModuleData(String authJSON) {
        if (!TextUtil.isEmpty(authJSON)) {
            MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(authJSON, MainFragmentBean.class);
            if (mainFragmentBean != null) {
                if ("P00000".equals(mainFragmentBean.getCode())) {
                    MainFragmentBean.DataBean data = mainFragmentBean.getData();
                    // initMyAppMenu has to run first, because initCommonAndNearbyAppMenu leaves
                    // out codes already in myMenuBeanList for a logged-in user.
                    List<MainFragmentBean.DataBean.MyAppModBean> my_app_mod = data.getMy_app_mod();
                    List<MainFragmentBean.DataBean.CommonAppModBean> common_app_mod = data.getCommon_app_mod();
                    List<MainFragmentBean.DataBean.NearbyModBean> nearby_mod = data.getNearby_mod();
                    initMyAppMenu(my_app_mod, common_app_mod, nearby_mod);
                    initCommonAndNearbyAppMenu(common_app_mod, nearby_mod);
                }
            }
        } else {
            getModuleData();
        }
    }

    /**
     * Builds one bean per my_app_mod entry in server order. A null my_app_mod leaves the current
     * grid untouched; otherwise the grid is fully replaced.
     */
    private void initMyAppMenu(List<MainFragmentBean.DataBean.MyAppModBean> my_app_mod, List<MainFragmentBean.DataBean.CommonAppModBean> common_app_mod, List<MainFragmentBean.DataBean.NearbyModBean> nearby_mod) {
        if (my_app_mod != null) {
            List<MainMenuBean> myMenuBeanList1 = new ArrayList<>();
            for (int i = 0; i < my_app_mod.size(); i++) {
                //是否在常用中显示
                boolean isLike = false;
                //是否在附近中显示
                boolean isNearby = false;

                String code = my_app_mod.get(i).getAppCode();

                // Linear scans give each own module a group by matching app codes in the common
                // and nearby lists. A code in both ends up with nearby (groupId 2), since that
                // check runs last; a code in neither gets no group here.
                if (common_app_mod != null) {
                    for (int j = 0; j < common_app_mod.size(); j++) {
                        if (common_app_mod.get(j).getAppCode().equals(code)) {
                            isLike = true;
                            break;
                        }
                    }
                }

                if (nearby_mod != null) {
                    for (int j = 0; j < nearby_mod.size(); j++) {
                        if (nearby_mod.get(j).getAppCode().equals(code)) {
                            isNearby = true;
                            break;
                        }
                    }
                }
                MainMenuBean bean = new MainMenuBean();
                bean.setModuleName(my_app_mod.get(i).getAppName());
                bean.setModuleIcon(my_app_mod.get(i).getLogo());
                //是否是测试APP
                bean.setIsTest(my_app_mod.get(i).getIsTest());
                //是否启用透明标题栏
                bean.setTranslucentBar(my_app_mod.get(i).getTranslucentBar());
                // Server type "1", "2" and "3" become "primary", "H5" and "WeChat", the values
                // startPage dispatches on. Any other type leaves moduleType as the bean holds it,
                // and startPage returns straight away when it is null.
                if (TextUtil.isEqual(my_app_mod.get(i).getType(), "1")) {
                    bean.setModuleType("primary");
                } else if (TextUtil.isEqual(my_app_mod.get(i).getType(), "2")) {
                    bean.setModuleType("H5");
                } else if (TextUtil.isEqual(my_app_mod.get(i).getType(), "3")) {
                    bean.setModuleType("WeChat");
                }
                bean.setModuleLink(my_app_mod.get(i).getAppLink());
                bean.setModuleAppCode(my_app_mod.get(i).getAppCode());
                // Scope decides the access gates used by startPage: 0 needs nothing, 1 needs login
                // and membership, 2 needs login only. Any other scope leaves both flags as the
                // bean holds them.
                switch (my_app_mod.get(i).getScope()) {
                    case 0:
                        bean.setModuleIsLogin(0);
                        bean.setModuleIsAuth(0);
                        break;
                    case 1:
                        bean.setModuleIsLogin(1);
                        bean.setModuleIsAuth(1);
                        break;
                    case 2:
                        bean.setModuleIsLogin(1);
                        bean.setModuleIsAuth(0);
                        break;
                }
                // needTitle is kept as text; startPage hides the web title bar only when this
                // string is "0".
                bean.setModuleShowTitleBar(String.valueOf(my_app_mod.get(i).getNeedTitle()));
                bean.setModuleColor(my_app_mod.get(i).getNameColor());
                // Beans always start in state "0"; onViewClicked moves them to "1" or "2" when
                // edit mode starts.
                bean.setState("0");
                if (isLike) {
                    bean.setGroupName("常用应用");
                    bean.setGroupId(1);
                }
                if (isNearby) {
                    bean.setGroupName("附近服务");
                    bean.setGroupId(2);
                }
                myMenuBeanList1.add(bean);
            }
            // Replaced in place so myAllModuleAdapter, which holds this list object, sees the new
            // content.
            myMenuBeanList.clear();
            myMenuBeanList.addAll(myMenuBeanList1);
            myAllModuleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the group list from scratch. Groups with a null source list are left out entirely,
     * so the group count is 0, 1 or 2.
     */
    private void initCommonAndNearbyAppMenu(List<MainFragmentBean.DataBean.CommonAppModBean> common_app_mod, List<MainFragmentBean.DataBean.NearbyModBean> nearby_mod) {
        // Clearing the outer list first stops a reload (cache, then network) from adding the
        // groups a second time.
        commonNearbyMenuBeanList.clear();
        if (common_app_mod != null) {
            List<MainMenuBean> commonMenuBeanList1 = new ArrayList<>();
            for (int i = 0; i < common_app_mod.size(); i++) {
                //是否在我的应用中显示
                boolean isMy = false;
                // Only a logged-in user has a visible "my" section, so only then are the group
                // lists filtered. For example, own codes {A, B} and common codes {A, C} leave only
                // C in the common group; a guest sees A and C.
                if (UserInfoManager.getLoginState(mContext)) {
                    for (int j = 0; j < myMenuBeanList.size(); j++) {
                        if (common_app_mod.get(i).getAppCode().equals(myMenuBeanList.get(j).getModuleAppCode())) {
                            isMy = true;
                            break;
                        }
                    }
                }
                if (!isMy) {
                    MainMenuBean bean = new MainMenuBean();
                    bean.setModuleName(common_app_mod.get(i).getAppName());
                    bean.setModuleIcon(common_app_mod.get(i).getLogo());
                    //是否是测试APP
                    bean.setIsTest(common_app_mod.get(i).getIsTest());
                    //是否启用透明标题栏
                    bean.setTranslucentBar(common_app_mod.get(i).getTranslucentBar());
                    if (TextUtil.isEqual(common_app_mod.get(i).getType(), "1")) {
                        bean.setModuleType("primary");
                    } else if (TextUtil.isEqual(common_app_mod.get(i).getType(), "2")) {
                        bean.setModuleType("H5");
                    } else if (TextUtil.isEqual(common_app_mod.get(i).getType(), "3")) {
                        bean.setModuleType("WeChat");
                    }
                    bean.setModuleLink(common_app_mod.get(i).getAppLink());
                    bean.setModuleAppCode(common_app_mod.get(i).getAppCode());
                    switch (common_app_mod.get(i).getScope()) {
                        case 0:
                            bean.setModuleIsLogin(0);
                            bean.setModuleIsAuth(0);
                            break;
                        case 1:
                            bean.setModuleIsLogin(1);
                            bean.setModuleIsAuth(1);
                            break;
                        case 2:
                            bean.setModuleIsLogin(1);
                            bean.setModuleIsAuth(0);
                            break;


                    }
                    bean.setModuleShowTitleBar(String.valueOf(common_app_mod.get(i).getNeedTitle()));
                    bean.setModuleColor(common_app_mod.get(i).getNameColor());
                    bean.setState("0");
                    // groupId 1 is the value the removal handler maps back to the common group at
                    // index 0.
                    bean.setGroupName("常用应用");
                    bean.setGroupId(1);
                    commonMenuBeanList1.add(bean);
                }

            }
            // The field list is refilled and then added to the outer list itself, so later adds to
            // commonMenuBeanList show up in the group list.
            commonMenuBeanList.clear();
            commonMenuBeanList.addAll(commonMenuBeanList1);
            commonNearbyMenuBeanList.add(commonMenuBeanList);
        }

        // Same build as the common group, with groupId 2, the value the removal handler maps back
        // to nearbyMenuBeanList.
        if (nearby_mod != null) {
            List<MainMenuBean> nearbyMenuBeanList1 = new ArrayList<>();
            for (int i = 0; i < nearby_mod.size(); i++) {
                //是否在我的应用中显示
                boolean isMy = false;
                if (UserInfoManager.getLoginState(mContext)) {
                    for (int j = 0; j < myMenuBeanList.size(); j++) {
                        if (nearby_mod.get(i).getAppCode().equals(myMenuBeanList.get(j).getModuleAppCode())) {
                            isMy = true;
                            break;
                        }
                    }
                }
                if (!isMy) {
                    MainMenuBean bean = new MainMenuBean();
                    bean.setModuleName(nearby_mod.get(i).getAppName());
                    bean.setModuleIcon(nearby_mod.get(i).getLogo());

                    //是否是测试APP
                    bean.setIsTest(nearby_mod.get(i).getIsTest());
                    //是否启用透明标题栏
                    bean.setTranslucentBar(nearby_mod.get(i).getTranslucentBar());

                    if (TextUtil.isEqual(nearby_mod.get(i).getType(), "1")) {
                        bean.setModuleType("primary");
                    } else if (TextUtil.isEqual(nearby_mod.get(i).getType(), "2")) {
                        bean.setModuleType("H5");
                    } else if (TextUtil.isEqual(nearby_mod.get(i).getType(), "3")) {
                        bean.setModuleType("WeChat");
                    }
                    bean.setModuleLink(nearby_mod.get(i).getAppLink());
                    bean.setModuleAppCode(nearby_mod.get(i).getAppCode());
                    switch (nearby_mod.get(i).getScope()) {
                        case 0:
                            bean.setModuleIsLogin(0);
                            bean.setModuleIsAuth(0);
                            break;
                        case 1:
                            bean.setModuleIsLogin(1);
                            bean.setModuleIsAuth(1);
                            break;
                        case 2:
                            bean.setModuleIsLogin(1);
                            bean.setModuleIsAuth(0);
                            break;


                    }
                    bean.setModuleShowTitleBar(String.valueOf(nearby_mod.get(i).getNeedTitle()));
                    bean.setModuleColor(nearby_mod.get(i).getNameColor());
                    bean.setState("0");
                    bean.setGroupName("附近服务");
                    bean.setGroupId(2);
                    nearbyMenuBeanList1.add(bean);
                }

            }
            nearbyMenuBeanList.clear();
            nearbyMenuBeanList.addAll(nearbyMenuBeanList1);
            commonNearbyMenuBeanList.add(nearbyMenuBeanList);
        }
        // A single refresh covers both groups and also the case where both source lists are null
        // and the outer list is now empty.
        mainAllModuleListAdapter.notifyDataSetChanged();
    }

    //获取模块数据
    private void getModuleData() {
        // The sign kept from the last successful load goes with the request. When the server
        // answers "S10021" the cached JSON is rendered instead of the response body.
        String sign = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", "");
        // A stored labor code is used when there is one; otherwise this fixed code goes into the
        // request path.
        String code = TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext)) ? "370000000000" : UserInfoManager.getCheckLaborCode(mContext);
        OkGoUtils.getInstance().Get("https://labor-api.example/api-gateway/asp-api/api/app/v1/qlgh/" + code + "/1/init?sign=" + sign, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MainFragmentBean mainFragmentBean = GsonHelper.getInstance().convert(result, MainFragmentBean.class);
                if (mainFragmentBean != null) {
                    if ("P00000".equals(mainFragmentBean.getCode())) {
                        // The sign and the full response are cached together, and only when the
                        // response has a non-empty sign, so the next request never sends a sign
                        // without matching cached data.
                        String sign = mainFragmentBean.getSign();
                        if (!TextUtil.isEmpty(sign)) {
                            SPUtils.put(mContext, "APP_SIGN", "APP_SIGN_MODULE_DATA", sign);
                            SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", result);
                        }
                        MainFragmentBean.DataBean data = mainFragmentBean.getData();
                        List<MainFragmentBean.DataBean.MyAppModBean> my_app_mod = data.getMy_app_mod();
                        List<MainFragmentBean.DataBean.CommonAppModBean> common_app_mod = data.getCommon_app_mod();
                        List<MainFragmentBean.DataBean.NearbyModBean> nearby_mod = data.getNearby_mod();

                        initMyAppMenu(my_app_mod, common_app_mod, nearby_mod);
                        initCommonAndNearbyAppMenu(common_app_mod, nearby_mod);
                    } else if ("S10021".equals(mainFragmentBean.getCode())) {
                        //使用本地缓存的模块数据
                        String authJSON = (String) SPUtils.get(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "");
                        MainFragmentBean mainFragmentHistoryBean = GsonHelper.getInstance().convert(authJSON, MainFragmentBean.class);
                        if (mainFragmentHistoryBean != null) {
                            MainFragmentBean.DataBean data = mainFragmentHistoryBean.getData();
                            List<MainFragmentBean.DataBean.MyAppModBean> my_app_mod = data.getMy_app_mod();
                            List<MainFragmentBean.DataBean.CommonAppModBean> common_app_mod = data.getCommon_app_mod();
                            List<MainFragmentBean.DataBean.NearbyModBean> nearby_mod = data.getNearby_mod();

                            initMyAppMenu(my_app_mod, common_app_mod, nearby_mod);
                            initCommonAndNearbyAppMenu(common_app_mod, nearby_mod);
                        }
                    }
                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // On a token error, after the base handling, the same request is sent again with the
            // current stored labor code and sign.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getModuleData();
            }
        });
    }

    /**
     * The edit button toggles edit mode. Entering it changes no data; leaving it is only allowed
     * with exactly seven own modules and then submits their order.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_confirm:
                // Entering edit mode marks every own module "1" (removable) and every group module
                // "2" (addable), the states the child-click handlers check.
                if (editState == false) {
                    editState = true;
                    tvConfirm.setText("确定");
                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.red_f13232));
                    for (int i = 0; i < myMenuBeanList.size(); i++) {
                        myMenuBeanList.get(i).setState("1");
                    }
                    for (int i = 0; i < commonNearbyMenuBeanList.size(); i++) {
                        List<MainMenuBean> bodyList = commonNearbyMenuBeanList.get(i);
                        for (int j = 0; j < bodyList.size(); j++) {
                            bodyList.get(j).setState("2");
                        }
                    }
                } else {
                    // With the add cap of 7 and the removal floor of 1, the grid holds 1–7 items
                    // while editing, and only 7 lets the user finish. For example, with 6 a toast
                    // appears, edit mode stays on and no state changes.
                    if (myMenuBeanList.size() != 7) {
                        ToastUtils.getInstance().toast("请设置7个应用");
                        return;
                    }
                    editState = false;
                    tvConfirm.setText("编辑");
                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.black_141414));
                    for (int i = 0; i < myMenuBeanList.size(); i++) {
                        myMenuBeanList.get(i).setState("0");
                    }
                    for (int i = 0; i < commonNearbyMenuBeanList.size(); i++) {
                        List<MainMenuBean> bodyList = commonNearbyMenuBeanList.get(i);
                        for (int j = 0; j < bodyList.size(); j++) {
                            bodyList.get(j).setState("0");
                        }
                    }

                    // Submission runs after the states are reset, so the grid already looks final
                    // while the request is in flight.
                    doSubmit();
                }
                // Both refreshes run after either branch, but the early return for a wrong count
                // skips them, which is fine because nothing was changed then.
                myAllModuleAdapter.notifyDataSetChanged();
                mainAllModuleListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Joins the own module codes in grid order with commas and no trailing comma, e.g. [A, B, C]
     * gives "A,B,C", and posts them as appCodes.
     */
    private void doSubmit() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < myMenuBeanList.size(); i++) {
            if (i == myMenuBeanList.size() - 1) {
                sb.append(myMenuBeanList.get(i).getModuleAppCode());
            } else {
                sb.append(myMenuBeanList.get(i).getModuleAppCode()).append(",");
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appCodes", sb.toString());
        OkGoUtils.getInstance().UpJson("https://labor-api.example/api-gateway/asp-api/api/app/v1/qlgh/custom", map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                AllModuleResultBean resultBean = GsonHelper.getInstance().convert(string, AllModuleResultBean.class);
                // On success the activity returns result code 10028 to its caller and closes.
                // Otherwise the server message is shown if there is one, or a generic failure
                // toast.
                if (resultBean != null && "P00000".equals(resultBean.getCode())) {
                    ToastUtils.getInstance().toast("操作成功");
                    setResult(10028);
                    finishAty();
                } else if (resultBean != null && resultBean.getMsg() != null) {
                    ToastUtils.getInstance().toast(resultBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error resubmits the same list; the activity stays open meanwhile.
                doSubmit();
            }
        });
    }

    /**
     * Reads every routing field from the bean at inIndex of the given list, then applies the login
     * and membership gates in order before dispatching on moduleType.
     */
    private void startPage(List<MainMenuBean> menuBeanList, int inIndex) {
        String moduleType = menuBeanList.get(inIndex).getModuleType();//模块类型
        String moduleLink = menuBeanList.get(inIndex).getModuleLink();//模块链接
        String moduleName = menuBeanList.get(inIndex).getModuleName();//模块名称
        String moduleAppCode = menuBeanList.get(inIndex).getModuleAppCode();//模块APPCODE码
        String moduleShowTitleBar = menuBeanList.get(inIndex).getModuleShowTitleBar();//是否显示标题栏
        int translucentBar = menuBeanList.get(inIndex).getTranslucentBar();//是否显示透明标题栏
        int isLogin = menuBeanList.get(inIndex).getModuleIsLogin();//是否需要登录
        int isAuth = menuBeanList.get(inIndex).getModuleIsAuth();//是否需要证件认证

        if (moduleType == null) {
            return;
        }
        // A module that needs login sends a guest to the login screen and goes no further.
        if (isLogin == 1) {
            if (!UserInfoManager.getLoginState(mContext)) {
                startAty(LoginActivity.class);
                return;
            }
        }
        // A module that needs membership requires a member id and a member state of "1" or "2".
        // States "3" to "6" each show their own message and any other state a generic one, after
        // which nothing opens; for example, state "4" shows its toast and returns.
        if (isAuth == 1) {
            if (TextUtil.isEmpty(UserInfoManager.getMemberId(mContext))) {
                ToastUtils.getInstance().toast(getString(R.string.you_are_not_member));
                return;
            } else {
                if (!TextUtil.isEmpty(UserInfoManager.getMemberId(mContext)) && !"1".equals(UserInfoManager.getMemberState(mContext)) && !"2".equals(UserInfoManager.getMemberState(mContext))) {
                    switch (UserInfoManager.getMemberState(mContext)) {
                        case "3":
                            ToastUtils.getInstance().toast("会员处于保留状态");
                            break;
                        case "4":
                            ToastUtils.getInstance().toast("会员处于转出状态");
                            break;
                        case "5":
                            ToastUtils.getInstance().toast("会员处于除名状态");
                            break;
                        case "6":
                            ToastUtils.getInstance().toast("会员处于退会状态");
                            break;
                        default:
                            ToastUtils.getInstance().toast("会员处于未知状态");
                            break;
                    }
                    return;
                }
            }
        }
        // Native modules are chosen by app code. Several cases check login again themselves,
        // whatever the bean's isLogin flag says.
        if ("primary".equals(moduleType)) {
            switch (moduleAppCode) {
                case "truck_family":
                    if (UserInfoManager.getLoginState(this)) {
                        startAty(TruckDriverActivity.class);
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case "psychological":
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", moduleName);
                    startAty(PsyNewActivity.class, map);
                    break;
                case "legal_service":
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put("name", moduleName);
                    startAty(LawNewActivity.class, map1);
                    break;
                case "ai_sports":
                    if (UserInfoManager.getLoginState(this)) {
                        // ai_sports always uses meet "1" and goes straight to initAgreeData.
                        // "sports" below first asks initBannerData for the current meet, passing
                        // an empty code so the server's meetId is used.
                        meetId = "1";
                        initAgreeData(moduleName, "ai_sports");
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case "sports":
                    if (UserInfoManager.getLoginState(this)) {
                        initBannerData(moduleName,"");
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case "jiuyechuangye":
                    if (UserInfoManager.getLoginState(this)) {
                        startAty(WorkAppActivity.class);
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case "jitixieshang":
                    if (UserInfoManager.getLoginState(this)) {
                        startAty(CollectiveMainActivity.class);
                    } else {
                        startAty(LoginActivity.class);
                    }
                    break;
                case "feedback":
                    startAty(FeedBackActivity.class);
                    break;
                case "huiyuanyouhui":
                    startAty(MemberServicesActivity.class);
                    break;
                case "marriage":
                    startAty(MarryMainActivity.class);
                    break;
                case "workerHome":
                    startAty(WorkerEFamilyNewActivity.class);
                    break;
                case "rightsProtection":
                    startAty(WantSafeguardingRightsActivity.class);
                    break;

                case "laborMatrix":
                    // A logged-in user gets the district organisation looked up through getRect; a
                    // guest goes straight to the matrix list with this app code.
                    mCode = moduleAppCode;
                    if (UserInfoManager.getLoginState(mContext)) {
                        getRect();
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("moduleAppCode", mCode);
                        startAty(UnionMatrixActivity.class, params);
                    }
                    break;

                case "laborMatrixEnterprise":
                    HashMap<String, Object> mapMatrixEnt = new HashMap<>();
                    mapMatrixEnt.put("moduleAppCode", moduleAppCode);
                    startAty(UnionMatrixActivity.class, mapMatrixEnt);
                    break;

                case "joinLabor":
                    // Joining needs a bound phone number. Without one a bind prompt is shown once;
                    // the local dialog variable here hides the progress-dialog field.
                    if (TextUtil.isEmpty(UserInfoManager.getUserPhone(mContext))) {
                        if (normalMessageDialog == null) {
                            NormalMessageDialog dialog = new NormalMessageDialog(mContext);
                            dialog.setTitle(getString(R.string.prompt));
                            dialog.setMessage("请先进行绑定手机号");
                            dialog.setConfirmButton("立即绑定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    normalMessageDialog = null;
                                    startAty(UserBindPhoneActivity.class);
                                }
                            });
                            dialog.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    normalMessageDialog = null;
                                }
                            });
                            normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                            normalMessageDialog.show();
                        }
                    } else {
                        startAty(LaborMixNewActivity.class);
                    }
                    break;

                case "workmate":
                    startAty(WorkSpaceActivity.class);
                    break;

                case "shangjiafuwu":
                    getStoreData();
                    break;

                case "cadre":
                    startAty(CadreAdministrationMainActivity.class);
                    break;

                case "eqhd":
                    startAty(ModuleActivityActivity.class);
                    break;

                case "wodehuodong":
                    startAty(UserAtyActivity.class);
                    break;

                case "ticket":
                    startAty(UserCardActivity.class);
                    break;
                // Gets the user's open id for the given client id through getOpenId, which then
                // launches the given package with the phone and open id.
                case "lnrjzclh":
                    getOpenId("lubanshuangchuang", "com.lnsoft.zclh");
                    break;
                case "mall":
                    HashMap<String, Object> mapStore1 = new HashMap<>();
                    mapStore1.put("score", 0);
                    startAty(ScoreShopActivity.class, mapStore1);
                    break;
                // Launches the other app directly with only the user's phone number, with no
                // request first.
                case "houdaoshangang":
                    HashMap<String, Object> mapStore2 = new HashMap<>();
                    mapStore2.put("phone", UserInfoManager.getUserPhone(mContext));
                    Utils.startOtherApp(mContext, "com.founder.houdaoshangang", mapStore2);
                    break;
                // Opens another instance of this same screen.
                case "more":
                    startAty(MainAllModuleActivity.class);
                    break;
                // Any primary code not listed above shows a prompt to upgrade the app; it cannot
                // be dismissed by back or an outside tap, only by its button.
                default:
                    //其他情况
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("温馨提示")
                            .setMessage("请前往应用商店升级APP到最新版！")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    //设置点击对话框外部以及返回键无效
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
            }
        } else if ("H5".equals(moduleType)) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("link", moduleLink);
            map1.put("titleName", moduleName);
            map1.put("hasShare", false);
            map1.put("hasCollect", false);
            //是否显示标题栏
            if ("0".equals(moduleShowTitleBar)) {
                map1.put("hasTitle", false);
            } else {
                map1.put("hasTitle", true);
            }
            //是否显示透明标题栏
            if (translucentBar == 0) {
                map1.put("hasTranslucentBar", false);
            } else {
                map1.put("hasTranslucentBar", true);
            }
            // One module name opens the location web screen. The listed app codes first go through
            // the location permission flow in initLocation, and every other web module opens the
            // plain web screen.
            if ("阵地导航".equals(moduleName)) {
                startAty(WebLinkLocationActivity.class, map1);
            } else if ("mamaxiaowu".equals(moduleAppCode) || "ldzyz".equals(moduleAppCode) || "xinlifuwuzhan".equals(moduleAppCode) || "fuwuzhongxin".equals(moduleAppCode) || "gongrenwenhuagong".equals(moduleAppCode) || "liaoxiuyangyuan".equals(moduleAppCode) || "zhendidaohang".equals(moduleAppCode)) {
                initLocation(map1);
            } else {
                startAty(WebLinkActivity.class, map1);
            }
        } else if ("WeChat".equals(moduleType)) {
            // WeChat modules need the WeChat app installed; moduleLink is used as the mini
            // program's user name and the release build is opened.
            if (!WxUtils.getWxApi().isWXAppInstalled()) {
                ToastUtils.getInstance().toast("请先安装微信");
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = moduleLink;//原始ID
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版
            WxUtils.getWxApi().sendReq(req);
        }
    }

    /**
     * Asks for location permission with the given reason. On "确定" it records the time, sets the
     * AMap privacy flags, starts a one-shot location and opens the page; otherwise it opens the
     * page at once.
     */
    private void initLocation(Map<String, Object> map) {
        PermissionsJudgeUtil.location(mContext, new PermissionsJudgeUtil.onLocationListener() {
            @Override
            public void onRefresh(String mark) {
                if (mark.equals("确定")) {
                    UserInfoManager.setLatestLocationTime(mContext, System.currentTimeMillis());
                    try {
                        AMapLocationClient.updatePrivacyShow(mContext, true, true);
                        AMapLocationClient.updatePrivacyAgree(mContext, true);
                        //初始化定位
                        mLocationClient = new AMapLocationClient(mContext);
                        //设置定位回调监听
                        mLocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                if (null != aMapLocation) {
                                    mLocationClient.stopLocation();
                                    mLocationClient.onDestroy();
                                    mLocationClient = null;
                                }
                            }
                        });
                        //初始化定位参数
                        mLocationOption = new AMapLocationClientOption();
                        //设置定位场景
                        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

                        if (null != mLocationClient) {
                            mLocationClient.setLocationOption(mLocationOption);
                            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                            mLocationClient.stopLocation();
                            mLocationClient.startLocation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The page opens right away in both branches and does not wait for the
                    // location result.
                    startAty(WebLinkActivity.class, map);
                } else {
                    startAty(WebLinkActivity.class, map);
                }

            }
        }, "申请获取位置权限，用于频道切换、推荐活动、新闻资讯、阵地导航及健步走运动数据统计");
    }

    /**
     * Looks up the user's district organisation id with the user token. An empty id or a
     * non-success code falls back to the matrix list with mCode; a non-empty id goes on to
     * getZiData.
     */
    public void getRect() {
        Map<String, Object> map = new HashMap<>();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());

        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/cms-api/matrix/information/getDistrictOrganId", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                // A new progress dialog is created for each request and stored in the shared
                // field, which the callbacks below dismiss.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
                super.onLoading();
            }

            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Parse or start-up exceptions are caught and left unhandled, so a malformed
                // response only closes the spinner.
                try {
                    CommonRespondDataBean bean = GsonUtils.json2Bean(string, CommonRespondDataBean.class);
                    if (bean != null) {
                        if (StatusCodeUtils.isSuccess(bean.getCode())) {
                            String id = bean.getData();
                            if (TextUtil.isEmpty(id)) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("moduleAppCode", mCode);
                                startAty(UnionMatrixActivity.class, params);
                            } else {
                                getZiData(id);
                            }
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("moduleAppCode", mCode);
                            startAty(UnionMatrixActivity.class, params);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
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
                // After closing the spinner, a token error resends the same lookup.
                getRect();
            }
        });
    }

    /**
     * Loads one organisation's details by id and opens its detail screen with code, name, id and
     * banner. A null data object stops silently; a non-success code shows the server message.
     */
    private void getZiData(String ID) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/cms-api/matrix/information/labor/" + ID, headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String string) {
                RectDetailBean rectDetailBean = GsonUtils.json2Bean(string, RectDetailBean.class);
                if (rectDetailBean != null) {
                    if (StatusCodeUtils.isSuccess(rectDetailBean.getCode())) {
                        RectDetailBean.DataDTO bean = rectDetailBean.getData();
                        if (bean == null) {
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("ORGAN_CODE", bean.getORGAN_CODE());
                        params.put("ORGAN_NAME", bean.getORGAN_NAME());
                        params.put("ORGAN_ID", bean.getORGAN_ID());
                        params.put("banner", TextUtil.isEmptyConvert(bean.getBanner()));
                        startAty(UnionMatrixDetailsActivity.class, params);
                    } else {
                        ToastUtils.getInstance().toast(rectDetailBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });

    }

    /**
     * Looks up the current meet summary, sets meetId from it (or "1" when code is "ai_sports"),
     * then calls initAgreeData with the same name and code so the detail request uses that meet.
     */
    private void initBannerData(String name, String code) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        HashMap<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/labor-sports/api/meet/validMeetSummary", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String string) {
                // Any exception while parsing or dispatching is swallowed, so a bad response does
                // nothing visible.
                try {
                    SportBannerBean b = GsonUtils.json2Bean(string, SportBannerBean.class);
                    if (b != null) {
                        if (StatusCodeUtils.isSuccess(b.getCode()) && b.getData() != null) {
                            SportBannerBean.DataDTO data = b.getData();
                            if ("ai_sports".equals(code)) {
                                meetId = "1";
                            } else {
                                meetId = data.getMeetId();
                            }
                            initAgreeData(name, code);
                        } else {
                            ToastUtils.getInstance().toast(b.getMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats this lookup with the same arguments.
                initBannerData(name, code);
            }
        });
    }

    /**
     * Fetches the detail of the meet held in meetId at call time and picks the next screen from
     * its state and the user's join flag. An isJoin other than 0 or 1 opens nothing.
     */
    private void initAgreeData(String name, String code) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        Map<String, Object> map = new HashMap<>();
        map.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/labor-sports/api/meet/detail", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // ai_sports always sends meet "1" with from "1": not joined (0) opens the
                // agreement screen and joined (1) opens the sports main screen.
                if ("ai_sports".equals(code)) {
                    SportDetailBean sportDetailBean = GsonUtils.json2Bean(result, SportDetailBean.class);
                    if (sportDetailBean != null) {
                        if (StatusCodeUtils.isSuccess(sportDetailBean.getCode()) && sportDetailBean.getData() != null) {
                            Map<String, Object> map = new HashMap<>();
                            SportDetailBean.DataBean data = sportDetailBean.getData();
                            map.put("meetId", "1");
                            map.put("isJoin", data.getIsJoin());
                            map.put("agreement", data.getAgreement());
                            map.put("name", name);
                            map.put("from", "1");
                            switch (data.getIsJoin()) {//0未参与1已参与
                                case 0:
                                    startAty(SportAgreeActivity.class, map);
                                    break;
                                case 1:
                                    startAty(SportMainV2Activity.class, map);
                                    break;
                            }
                        } else {
                            ToastUtils.getInstance().toast(sportDetailBean.getMsg());
                        }
                    }
                } else {
                    SportDetailBean sportDetailBean = GsonUtils.json2Bean(result, SportDetailBean.class);
                    if (sportDetailBean != null) {
                        if (StatusCodeUtils.isSuccess(sportDetailBean.getCode()) && sportDetailBean.getData() != null) {
                            Map<String, Object> map = new HashMap<>();

                            SportDetailBean.DataBean data = sportDetailBean.getData();

                            map.put("meetId", meetId);
                            map.put("state", data.getState());
                            map.put("isJoin", data.getIsJoin());
                            map.put("agreement", data.getAgreement());
                            map.put("from", "2");
                            map.put("name", name);

                            // Other meets: state 2 opens the join screen, state 1 opens the
                            // agreement screen if not joined and the join screen if joined, and
                            // any other state opens the agreement screen. For example, state 1
                            // with isJoin 1 opens SportJoinV2Activity with from "2".
                            if (data.getState() == 2) {
                                startAty(SportJoinV2Activity.class, map);
                            } else if (data.getState() == 1) {
                                switch (data.getIsJoin()) {//0未参与1已参与
                                    case 0:
                                        startAty(SportAgreeActivity.class, map);
                                        break;
                                    case 1:
                                        startAty(SportJoinV2Activity.class, map);
                                        break;
                                }
                            } else {
                                startAty(SportAgreeActivity.class, map);
                            }
                        } else {
                            ToastUtils.getInstance().toast(sportDetailBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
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
                // A token error closes the spinner and resends the detail request, using the
                // meetId field as it stands then.
                initAgreeData(name, code);
            }
        });
    }

    /**
     * Requests the user's open id for clientId and, on "P00000", launches packName with the phone
     * and the open id after TextUtil.isEmptyConvert. Any other code ends silently.
     */
    private void getOpenId(String clientId, String packName) {
        //获取openID
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://labor-api.example/uac/api/third_party/v1/open_id?clientId=" + clientId, headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        String openId = TextUtil.isEmptyConvert(bean.getData());
                        Map<String, Object> params = new HashMap<>();
                        params.put("phone", UserInfoManager.getUserPhone(mContext));
                        params.put("openId", openId);
                        Utils.startOtherApp(mContext, packName, params);
                    }
                }
            }

            @Override
            public void onError(String string) {
                super.onError(string);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getOpenId(clientId, packName);
            }
        });
    }

    /**
     * Loads the stores the user may serve. One store opens its write-off screen directly; several
     * are passed as a Serializable list to the store picker; an empty list or any code other than
     * "P00000" and "P10001" shows the revoked-permission toast.
     */
    private void getStoreData() {
        OkGoUtils.getInstance().Get("https://labor-api.example/api-gateway/store-api/api/ticket/use/user/store/list", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Shows whichever ProgressDialog the field holds at that moment: the one made in
                // initView or the latest one made by getRect or initAgreeData.
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                hidePageLayout();
                WriteOffCheckStoreBean bean = GsonHelper.getInstance().convert(response, WriteOffCheckStoreBean.class);
                if (bean != null) {
                    if ("P00000".equals(bean.getCode())) {
                        if (bean.getData() != null && !bean.getData().isEmpty()) {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            List<WriteOffCheckStoreBean.DataBean> list = bean.getData();
                            // Exactly one store skips the picker; its id and name go straight to
                            // WriteOffMainActivity.
                            if (list.size() == 1) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("id", list.get(0).getId());
                                map.put("name", list.get(0).getName());
                                startAty(WriteOffMainActivity.class, map);
                            } else {
                                Intent intent = new Intent(mContext, WriteOffCheckStoreActivity.class);
                                intent.putExtra("data", (Serializable) list);
                                startActivity(intent);
                            }
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                        }
                    } else if ("P10001".equals(bean.getCode())) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(bean.getMsg());
                    } else {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                    }
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    ToastUtils.getInstance().toast("您的商家服务权限已被撤销");
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("店铺获取失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error reloads the store list without first closing the spinner shown in
                // onLoading.
                getStoreData();
            }
        });
    }
}
