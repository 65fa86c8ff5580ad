/*
 * Shows the current user's own questions in a paged vertical list with pull-to-refresh and
 * load-more. Both gestures set the shared page counter and call initData. Its callback replaces
 * the rows on page 1, appends them on later pages and ends the matching refresh or load-more
 * animation. The row list is shared with MyAskAdapter and edited in place before each notify.
 * Tapping a row opens WebLinkActivity on that item's target link.
 */
package com.caldanor.vista.labor.module.newpsy.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.adapter.MyAskAdapter;
import com.caldanor.vista.labor.module.newpsy.model.MyAskList;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPsyFragment extends BaseFragment {

    @BindView(R.id.myZiRecyclerView)
    RecyclerView myZiRecyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    /**
     * The adapter is constructed over this list, and the callback only clears and appends to it
     * before notifying. Assigning a new list here would not reach the adapter.
     */
    private List<MyAskList.DataDTO.ListDTO> arrayList;
    private MyAskAdapter myAskAdapter;
    private int pageSize = 10;
    /**
     * The 1-based page number sent with each request. It is raised before a load-more and stepped
     * back when that page fails or comes back empty.
     */
    private int page = 1;


    public static MyPsyFragment newInstance() {
        return new MyPsyFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_psy;
    }

    @Override
    public void initView() {
        // Every row, including the last, gets a bottom offset of the dp_11 dimension as spacing.
        final int dividerHeight = (int) this.getResources().getDimension(R.dimen.dp_11);
        myZiRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });

        //设置列表信息
        arrayList = new ArrayList<>();
        myZiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        myAskAdapter = new MyAskAdapter(R.layout.item_new_zi_layout, arrayList);
        myZiRecyclerView.setAdapter(myAskAdapter);


        smartRefresh.autoRefresh();
        // Pull-to-refresh resets page to 1 and reloads. Load-more advances page first, so a load
        // after page 2 requests page 3.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });

        //设置点击事件
        setListener();
    }

    private void initData() {

        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/ment-api/api/my/question/list", httpHeaders, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The page layout is hidden before parsing, and the branches below may show it
                // again for an empty first page.
                hidePageLayout();
                MyAskList dealById = GsonUtils.json2Bean(result, MyAskList.class);
                // A page counts as loaded only when parsing succeeds, the code is P00000 and the
                // list is non-empty. Anything else takes the empty path.
                if (dealById != null && "P00000".equals(dealById.getCode()) && dealById.getData() != null && dealById.getData().getList() != null && !dealById.getData().getList().isEmpty()){
                    // Clearing only on page 1 makes refresh replace the rows while load-more
                    // appends to them.
                    if(page == 1){
                        arrayList.clear();
                    }
                    arrayList.addAll(dealById.getData().getList());
                    myAskAdapter.notifyDataSetChanged();
                }else{
                    // An empty later page keeps the loaded items, ends load-more and steps page
                    // back, so the next load-more asks for the same page again.
                    if(page == 1){
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }else{
                        smartRefresh.finishLoadMore();
                        page--;
                        return;
                    }
                }
                // Reached for a loaded page or an empty first page, because the empty later-page
                // case has already returned.
                if(page == 1){
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                }

            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // For example, if a load-more for page 3 fails, page returns to 2 and the next
                // load-more asks for page 3 again. A failed first page shows the empty layout.
                if(page == 1){
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    smartRefresh.finishRefresh();
                }else{
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if(page == 1){
                    showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    smartRefresh.finishRefresh();
                }else{
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Reissues the same request with the current page after the base token handling.
                initData();
            }
        });
    }

    private void setListener() {

        myAskAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> params = new HashMap<>();
            // position indexes the same list the adapter shows, so it picks the tapped row's
            // entry.
            params.put("link", TextUtil.isEmptyConvert(arrayList.get(position).getTarget()));
            params.put("titleName", TextUtil.isEmptyConvert("心理咨询详情"));
            params.put("hasShare", false);
            params.put("hasCollect", false);
            params.put("hasTitle", false);
            startAty(WebLinkActivity.class, params);
        });
    }
}
