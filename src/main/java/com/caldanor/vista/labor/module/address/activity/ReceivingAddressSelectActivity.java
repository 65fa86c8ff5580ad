/*
 * Shows the user's receiving addresses in a swipeable list, lets one be picked, and either hands
 * it back to the caller or binds it to a record on the server. `initData` fetches the list into
 * `data`, which is the same list the adapter draws, and preselects the first default address. Taps
 * move the single selection, a right swipe deletes an address by id, and the add/edit screen
 * (request 999) or a `refreshAddressList` broadcast makes the list load again. On confirm, `from`
 * picks the path: `submitDataScore` returns the address fields in a result intent, and
 * `submitData` posts the address id with `recordId` and then finishes.
 */
package com.caldanor.vista.labor.module.address.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.address.adapter.ReceivingAddressSelectAdapter;
import com.caldanor.vista.labor.module.address.bean.ReceivingAddressBindBean;
import com.caldanor.vista.labor.module.address.bean.ReceivingAddressDeleteBean;
import com.caldanor.vista.labor.module.address.bean.ReceivingAddressListBean;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingAddressSelectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    /**
     * The adapter holds this same list object, so every reload clears and refills it in place and
     * then calls `notifyDataSetChanged`. Each bean's selected flag is the only selection state,
     * and the paths below leave at most one flag set.
     */
    private List<ReceivingAddressListBean.DataBean> data = new ArrayList<>();
    /**
     * Comes from the launching intent (0 if absent) and is sent only by `submitData`, as the `id`
     * field of the request body.
     */
    private Long recordId = 0L;
    private ReceivingAddressSelectAdapter receivingAddressSelectAdapter;
    /**
     * Chooses what confirm does; any value other than the two names checked in `onViewClicked`,
     * including null, leads to `submitData`.
     */
    private String from;
    private static final String ORDER_CONFIRM_ACTIVITY = "OrderConfirmActivity";
    private RefreshReceiver refreshReceiver;

    @Override
    public int initLayout() {
        return R.layout.activity_receiving_address_select;
    }

    @Override
    public void initView() {
        tvTitle.setText("配送至");
        tvTitleText.setText("新增地址");
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_141414));
        recordId = getIntent().getLongExtra("recordId", 0);
        from = getIntent().getStringExtra("from");
        // Registered here and unregistered in `onDestroy`, so reloads can be triggered from
        // outside while this screen exists.
        registerBroadCast();
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.autoRefresh();
        // Load-more is off because the list arrives in one request; loading happens only through
        // the refresh listener, `onActivityResult` and token retries.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        receivingAddressSelectAdapter = new ReceivingAddressSelectAdapter(R.layout.adapter_receiving_address_select, data);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The delete button is 75dp wide, converted to pixels for this screen's density,
                // and fills the row height.
                int width = ScreenUtils.dip2px(mContext, 75);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setText("删除");
                deleteItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_f13232));
                deleteItem.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                deleteItem.setWidth(width);
                deleteItem.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);

            }
        };

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // -1 is the right-side swipe menu holding the delete item
                if (menuBridge.getDirection() == -1) {
                    menuBridge.closeMenu();
                    deleteItem(adapterPosition);
                }
            }
        };
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setAdapter(receivingAddressSelectAdapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        receivingAddressSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the tapped one is set, which keeps selection
                // single; `position` indexes `data` directly because the adapter shows this list
                // unchanged.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(false);
                }
                data.get(position).setSelected(true);
                receivingAddressSelectAdapter.notifyDataSetChanged();
            }
        });
        receivingAddressSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap();
                // Opens the add/edit screen with the tapped row's id; request code 999 makes
                // `onActivityResult` reload when it returns.
                params.put("id", data.get(position).getId());
                startAtyForResult(ReceivingAddressAddActivity.class, params, 999);
            }
        });
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshAddressList");
        registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Any broadcast with this action starts a visual refresh, which runs `initData` through the
     * refresh listener.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refreshAddressList".equals(action)) {
                smartRefresh.autoRefresh();
            }
        }
    }

    private void initData() {
        OkGoUtils.getInstance().Get("https://labor-api.example/api-gateway/ticket-service/api/app/address/list", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The list is cleared before parsing, so a bad code or empty payload ends with an
                // empty list plus the empty-state page.
                hidePageLayout();
                data.clear();
                ReceivingAddressListBean bean = GsonHelper.getInstance().convert(result, ReceivingAddressListBean.class);
                // A null bean, a code other than the one treated as success, or null or empty data
                // all fall to the empty-state branch.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && !bean.getData().isEmpty()) {
                    data.addAll(bean.getData());
                    // Server beans may carry any flag value, so all flags are reset first and then
                    // only the first default row is selected. For example, isDefault values
                    // [0,1,1] select index 1 only, and [0,0] select nothing, so confirm will ask
                    // for a choice.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelected(false);
                    }
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIsDefault() == 1) {
                            data.get(i).setSelected(true);
                            break;
                        }
                    }
                    receivingAddressSelectAdapter.notifyDataSetChanged();
                } else {
                    receivingAddressSelectAdapter.notifyDataSetChanged();
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
                }
                // Ends the refresh animation on both success branches; the error and network
                // handlers end it too.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // `data` is not touched on a server error, so rows from an earlier load stay in
                // the list.
                showPageLayout(R.drawable.icon_empty_activity, "暂无数据", false);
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
                // A token failure sends the same request again; the refresh animation stops only
                // when a later attempt reaches another callback.
                initData();
            }
        });
    }

    private void deleteItem(int position) {
        // The address id is read when the request is built and goes into the URL path.
        OkGoUtils.getInstance().POST("https://labor-api.example/api-gateway/ticket-service/api/app/address/delete/" + data.get(position).getId(), null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ReceivingAddressDeleteBean bean = GsonHelper.getInstance().convert(result, ReceivingAddressDeleteBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("删除成功");
                    // After a delete the list is reloaded from the server instead of dropping the
                    // row locally, so selection and defaults are worked out again.
                    smartRefresh.autoRefresh();
                } else {
                    ToastUtils.getInstance().toast("删除失败");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                ToastUtils.getInstance().toast("删除失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The retry uses the same adapter position, so it deletes whatever row is at that
                // index when it runs.
                deleteItem(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_confirm:
                // These two callers get the address back through the result intent; every other
                // `from` value binds it on the server.
                if ("ExchangeRecordDetailsActivity".equals(from) || ORDER_CONFIRM_ACTIVITY.equals(from)) {
                    submitDataScore();
                } else {
                    submitData();
                }
                break;
            case R.id.tv_title_text:
                startAtyForResult(ReceivingAddressAddActivity.class, 999);
                break;
        }
    }

    private void submitDataScore() {
        // Without a selected row these defaults stay, and the empty address stops the method
        // below.
        Long addressId = -1L;
        String address = "";
        String receiverName = "";
        String receiverPhone = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                address = data.get(i).getAddress();
                receiverName = data.get(i).getUserName();
                receiverPhone = data.get(i).getUserPhone();
                addressId = data.get(i).getId();
                break;
            }
        }
        // The check is on the address text, not the id, so a selected row with an empty address is
        // also refused.
        if (TextUtil.isEmpty(address)) {
            ToastUtils.getInstance().toast("请选择地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("receiverName", receiverName);
        intent.putExtra("receiverPhone", receiverPhone);
        // The chosen id is stored through `UserInfoManager` before the screen returns.
        UserInfoManager.setUserLatestChooseAddress(mContext, addressId);
        setResult(RESULT_OK, intent);
        finishAty();
    }

    private void submitData() {
        // 0 means no selection, so a selected row whose id is 0 is treated the same as none.
        Long addressId = 0L;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                addressId = data.get(i).getId();
                break;
            }
        }
        if (addressId == 0) {
            ToastUtils.getInstance().toast("请选择地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The record id goes in the JSON body and the address id in the query string.
        map.put("id", recordId);
        OkGoUtils.getInstance().UpJson("https://labor-api.example/api-gateway/ticket-service/api/app/address/addAddress?addressId=" + addressId, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ReceivingAddressBindBean bean = GsonHelper.getInstance().convert(result, ReceivingAddressBindBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("保存成功");
                    // Finishes with the custom result code 10238 and no data intent.
                    setResult(10238);
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast("保存失败");
                }
            }

            // Server and network errors only defer to the base listener; this method shows no
            // toast for them.
            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The retry reads the selection again, so it uses whatever is selected at that
                // moment.
                submitData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a request-999 launch reloads the list, whatever the result code,
        // including cancel.
        if (requestCode == 999) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where `initView` never ran, since only `registerBroadCast` sets the
        // receiver.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
}
