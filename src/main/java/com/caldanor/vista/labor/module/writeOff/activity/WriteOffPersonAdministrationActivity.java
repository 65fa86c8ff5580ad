/*
 * Shows the write-off staff of one store as a paged, pull-to-refresh list and lets the user remove
 * a staff member or open the add screen. initView reads merchantId, cantCode and storeId from the
 * launching intent. storeId goes into every list query, while merchantId and cantCode are only
 * forwarded to WriteOffAddActivity. A pull-to-refresh sets page to 1 and initData replaces the
 * list; a swipe up raises page and loadMore appends to it. Both fill the one data list the adapter
 * was built on. A delete passes through a confirmation dialog to deleteAssistant, which on success
 * starts a new refresh so the list reloads from page 1.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffPersonAdapter;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffAssistantDeleteBean;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffShopAssistantListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核销人员管理
 */
public class WriteOffPersonAdministrationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private RequestManager glide;
    /**
     * The confirmation dialog while it is open; a non-null value makes further delete taps do
     * nothing until one of its buttons clears it.
     */
    private NormalMessageDialog normalMessageDialog;
    private WriteOffPersonAdapter writeOffPersonAdapter;
    private Long merchantId;
    /**
     * Backing list handed to the adapter in initView; it is only cleared and added to, never
     * reassigned, so the adapter keeps reading the same instance and notifyDataSetChanged is
     * enough to redraw.
     */
    private List<WriteOffShopAssistantListBean.DataBean.ListBean> data = new ArrayList<>();
    private String cantCode = "";
    private String storeId = "";

    /**
     * One-based number of the page last requested; onLoadMore raises it before loadMore runs, and
     * loadMore's onError lowers it again so a failed page is asked for again on the next swipe.
     */
    private int page = 1;
    /**
     * Page size sent as the limit parameter on every list request.
     */
    private int limit = 10;
    @Override
    public int initLayout() {
        return R.layout.activity_write_off_person_admin;
    }

    @Override
    public void initView() {
        tvTitle.setText("店员管理");
        // merchantId falls back to 0 when the extra is absent, while the two string extras become
        // null in that case.
        merchantId = getIntent().getLongExtra("merchantId",0L);
        cantCode = getIntent().getStringExtra("cantCode");
        storeId = getIntent().getStringExtra("storeId");

        glide= Glide.with(this);

        Utils.hideSmartFreshFooter(classicsFooter);
        // Starts a refresh, which reaches initData only through the onRefresh callback registered
        // below; no request is made directly here.
        smartRefresh.autoRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares the data list and the Glide request manager tied to this activity, so
        // its image loads follow the activity's lifecycle.
        writeOffPersonAdapter = new WriteOffPersonAdapter(R.layout.adapter_write_off_person,data,glide);
        recyclerView.setAdapter(writeOffPersonAdapter);


        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request, e.g. with page 1 loaded a swipe up
                // asks for page 2.
                page += 1;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and initData then replaces rather
                // than appends.
                page = 1;
                initData();
            }
        });

        writeOffPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on an item's delete view are handled; other child clicks are ignored.
                if(view.getId() == R.id.tv_delete){
                    if(normalMessageDialog == null){
                        NormalMessageDialog dialog = new NormalMessageDialog(mContext);
                        dialog.setTitle(getString(R.string.prompt));
                        dialog.setMessage("确认删除核销人员？");
                        dialog.setConfirmButton(getString(R.string.confirm), R.color.red_f13232, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Cleared before the delete call so that a later delete tap can
                                // build a fresh dialog.
                                normalMessageDialog = null;
                                // The id is read at confirm time from data, at the position
                                // captured when the delete view was tapped.
                                deleteAssistant(data.get(position).getId());
                            }
                        });
                        dialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                normalMessageDialog = null;
                            }
                        });
                        // create applies the white message style and returns the dialog that is
                        // kept in the field while it is shown.
                        normalMessageDialog = dialog.create(R.style.dialog_message_normal_white);
                        normalMessageDialog.show();
                    }

                }
            }
        });
    }

    /**
     * Deletes one staff member by appending its id to the delete endpoint path, with no parameters
     * or body. Results are reported only by toast, and a success reloads the list through
     * autoRefresh.
     */
    private void deleteAssistant(String id){
        OkGoUtils.getInstance().Delete("https://labor-union.example/api-gateway/store-api/api/ticket/use/user/delete/" + id, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                WriteOffAssistantDeleteBean writeOffAssistantDeleteBean = GsonHelper.getInstance().convert(data,WriteOffAssistantDeleteBean.class);
                // Only a parsed response whose code equals "P00000" counts as success; any other
                // code shows the server's msg, and an unparseable response shows the generic
                // failure toast.
                if(writeOffAssistantDeleteBean != null && "P00000".equals(writeOffAssistantDeleteBean.getCode())){
                    ToastUtils.getInstance().toast("删除成功");
                    smartRefresh.autoRefresh();
                }else{
                    if(writeOffAssistantDeleteBean != null){
                        ToastUtils.getInstance().toast(writeOffAssistantDeleteBean.getMsg());
                    }else{
                        ToastUtils.getInstance().toast("删除失败");
                    }
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                ToastUtils.getInstance().toast("删除失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry on the network error layout reloads the list through initData; it does
                // not repeat the delete.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Issues the same delete again with the same id; each token error leads to one
                // further attempt.
                deleteAssistant(id);
            }
        });
    }

    /**
     * Fetches page number page with limit items for this store and, on a usable response, replaces
     * the whole list. It is reached from onRefresh, from the network retry layouts and from token
     * errors.
     */
    private void initData(){
        Map<String,Object> map = new HashMap<>();
        // limit and page go as request parameters, while storeId is joined into the query string
        // of the URL.
        map.put("limit",limit);
        map.put("page",page);
        OkGoUtils.getInstance().Get("https://labor-union.example/api-gateway/store-api/api/ticket/use/user/list?storeId=" + storeId, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Removes any empty or network layout left by an earlier call before the new
                // result is shown.
                hidePageLayout();
                WriteOffShopAssistantListBean writeOffShopAssistantListBean = GsonHelper.getInstance().convert(data,WriteOffShopAssistantListBean.class);
                // A usable response needs a parsed body, the code "P00000", a data object and a
                // non-empty list; anything else, including an empty first page, shows the empty
                // layout.
                if(writeOffShopAssistantListBean != null && "P00000".equals(writeOffShopAssistantListBean.getCode()) && writeOffShopAssistantListBean.getData() != null && writeOffShopAssistantListBean.getData().getList() != null && !writeOffShopAssistantListBean.getData().getList().isEmpty()){
                    WriteOffPersonAdministrationActivity.this.data.clear();
                    WriteOffPersonAdministrationActivity.this.data.addAll(writeOffShopAssistantListBean.getData().getList());
                    writeOffPersonAdapter.notifyDataSetChanged();
                    // Load-more is switched off when the reported page is the last, e.g. pages 1
                    // and pageNum 1; with pages 3 and pageNum 1 it is switched on, and the
                    // no-more-data flag left by an earlier load-more is reset.
                    if(writeOffShopAssistantListBean.getData().getPages() == writeOffShopAssistantListBean.getData().getPageNum()){
                        smartRefresh.setEnableLoadMore(false);
                    }else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                }else{
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据",false);
                }
                // Every outcome of onSuccess, onError and onErrorNet ends the refresh;
                // onErrorToken instead repeats initData, whose callbacks end it.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initData();
            }
        });
    }

    /**
     * Fetches the page already raised by onLoadMore and appends it to data, ending the load-more
     * state in every outcome except a token error.
     */
    private void loadMore(){
        Map<String,Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        OkGoUtils.getInstance().Get("https://labor-union.example/api-gateway/store-api/api/ticket/use/user/list?storeId=" + storeId, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                WriteOffShopAssistantListBean writeOffShopAssistantListBean = GsonHelper.getInstance().convert(data,WriteOffShopAssistantListBean.class);
                if(writeOffShopAssistantListBean != null && "P00000".equals(writeOffShopAssistantListBean.getCode()) && writeOffShopAssistantListBean.getData() != null && writeOffShopAssistantListBean.getData().getList() != null && !writeOffShopAssistantListBean.getData().getList().isEmpty()){
                    // Items are appended, not replaced, so earlier pages stay in the list.
                    WriteOffPersonAdministrationActivity.this.data.addAll(writeOffShopAssistantListBean.getData().getList());
                    writeOffPersonAdapter.notifyDataSetChanged();
                    if(writeOffShopAssistantListBean.getData().getPages() == writeOffShopAssistantListBean.getData().getPageNum()){
                        // On the last page the footer is finished with no-more-data, so further
                        // swipes request nothing.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        smartRefresh.finishLoadMore();
                    }
                }else{
                    // An empty or failed page ends loading and disables load-more until initData
                    // enables it again.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // Steps page back so the same page is requested on the next swipe, e.g. a failed
                // page 3 leaves page at 2 and the next swipe asks for 3 again.
                page -= 1;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry starts over from page 1 and replaces the list rather than
                        // repeating the failed page.
                        page = 1;
                        initData();
                    }
                });
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error restarts from page 1 through initData instead of repeating this
                // page.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Handles the back and add views bound in the view binding; the add screen receives merchantId
     * and cantCode as a map and is started with request code 10001.
     */
    @OnClick({R.id.iv_back, R.id.ll_add_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_add_person:
                Map<String,Object> map = new HashMap<>();
                map.put("merchantId",merchantId);
                map.put("cantCode",cantCode);
                startAtyForResult(WriteOffAddActivity.class,map,10001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whenever the returned result code is 10001.
        if(resultCode == 10001){
            smartRefresh.autoRefresh();
        }
    }
}
