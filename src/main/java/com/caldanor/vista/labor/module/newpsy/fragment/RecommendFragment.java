/*
 * Shows a pull-to-refresh, paged list of tests for one code and lets the user pick one to
 * recommend. newInstance puts code and jumpUrl in the arguments, and initView reads them back,
 * builds the list and wires the refresh and load-more listeners, which reset or raise pageNum and
 * then call initData. initData sends one paged GET, and its callback clears or appends rows in
 * psyTestList, the list the adapter was built with, then ends the matching spinner. Confirming a
 * pick in the dialog posts the item id on the default EventBus and finishes the host activity.
 */
package com.caldanor.vista.labor.module.newpsy.fragment;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.adapter.RecommendTestAdapter;
import com.caldanor.vista.labor.module.newpsy.model.PsyListBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * 1-based page sent as the page parameter; 1 means a refresh that replaces the rows, and any
     * higher value appends.
     */
    private int pageNum = 1;
    /**
     * Set after the first token error of a request chain so only one automatic resend happens;
     * success and the second token error both clear it.
     */
    private boolean tokenRetried;
    /**
     * Created once in initView and handed to the adapter; the callbacks only clear it and add to
     * it, then call notifyDataSetChanged.
     */
    private List<PsyListBean.DataDTO.ListDTO> psyTestList;
    private RecommendTestAdapter recommendTestAdapter;

    /**
     * Non-null while a confirm dialog is open; the click handler opens a new one only when it is
     * null, and both buttons set it back to null.
     */
    NormalMessageDialog normalMessageDialog;

    /**
     * Read from the arguments and sent as the code parameter with every page request.
     */
    private String code;
    /**
     * Read from the arguments; its only use is as the link entry of the map built on confirm.
     */
    String jumpUrl;

    /**
     * Keeps both values in the argument bundle, under the keys initView reads, so they are there
     * again when the system recreates the fragment.
     */
    public static RecommendFragment newInstance(String code, String jumpUrl) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("jumpUrl", jumpUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        // Without arguments, code and jumpUrl stay null and the request is sent with a null code.
        if (getArguments() != null) {
            code = getArguments().getString("code");
            jumpUrl = getArguments().getString("jumpUrl");
        }
        // 分割线
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_11);
        recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds space under every item, the last one included; nothing is drawn in the gap.
                outRect.bottom = dividerHeight;
            }
        });
        psyTestList = new ArrayList<>();
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recommendTestAdapter = new RecommendTestAdapter(R.layout.item_recommend_test_layout, psyTestList);
        recommendRecyclerView.setAdapter(recommendTestAdapter);
        // 下拉刷新
        smartRefresh.autoRefresh();
        // A pull-down always restarts at page 1; the old rows are cleared only once the new first
        // page has arrived.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; a failed or empty load-more rolls it back,
            // so the next pull-up asks for the same page again.
            pageNum++;
            initData();
        });
        setListener();
    }

    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read on each call, so the resend after a token error uses whatever token is
        // stored at that moment.
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("code", code);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/ment-api/api/gauge/list", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                tokenRetried = false;
                PsyListBean psyListBean = GsonUtils.json2Bean(data, PsyListBean.class);
                // Rows count only when parsing worked, the code equals the expected value and the
                // list is non-empty; a parse failure, any other code or an empty list all take the
                // else branch.
                if (psyListBean != null && "P00000".equals(psyListBean.getCode()) && psyListBean.getData() != null && psyListBean.getData().getList() != null && !psyListBean.getData().getList().isEmpty()) {
                    hidePageLayout();
                    // Clearing after a good response keeps the old rows on screen until the new
                    // first page is ready.
                    if (pageNum == 1) {
                        psyTestList.clear();
                    }
                    psyTestList.addAll(psyListBean.getData().getList());
                    recommendTestAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the placeholder; an empty later page is treated as
                    // the end of the list. Example: on page 3 with no rows the footer stops and
                    // pageNum goes back to 2, so the next pull-up asks for page 3 again.
                    if (pageNum == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    } else {
                        smartRefresh.finishLoadMore();
                        pageNum--;
                        // Without this return, a rollback from page 2 to 1 would make the check
                        // below call finishRefresh instead of finishLoadMore.
                        return;
                    }
                }
                // pageNum tells which spinner started this request, since refresh sets it to 1 and
                // load-more raises it.
                if (pageNum == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // A failed first page keeps the rows already shown; a failed later page undoes the
                // increment from the load-more listener.
                if (pageNum == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    pageNum--;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Network failures end the spinner and roll back a load-more page in the same way
                // as onError.
                if (pageNum == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    pageNum--;
                }
            }

            // A token error repeats the same request with the same page once; a second token
            // error in a row ends the spinner as an error does.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                } else {
                    // Cleared so the next request chain gets its own single retry.
                    tokenRetried = false;
                    // Calls the onError override above with null text, so a load-more page is
                    // rolled back as well as the spinner ended.
                    onError(null);
                }
            }
        });
    }

    private void setListener() {
        // The position indexes psyTestList directly, the same list the adapter shows.
        recommendTestAdapter.setOnItemClickListener((adapter, view, position) -> {
            PsyListBean.DataDTO.ListDTO dto = psyTestList.get(position);
            // Taps while a dialog is open are ignored, so at most one confirm dialog exists at a
            // time.
            if (normalMessageDialog == null) {
                NormalMessageDialog builder = new NormalMessageDialog(getContext());
                builder.setTitle(getString(R.string.prompt));
                builder.setMessage("确定推荐"+dto.getName()+"吗？");
                builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cleared so the next tap can open a new dialog.
                        normalMessageDialog = null;
                        Map<String, Object> params = new HashMap<>();
                        params.put("link", jumpUrl);//测评地址
                        params.put("titleName", dto.getName());
                        params.put("hasShare", false);
                        params.put("hasCollect", false);
                        params.put("hasTitle", false);
                        params.put("dtoId", dto.getId());
                        params.put("types", "yes");
                        // Only the item id is posted; EventBus delivers it to subscribers by the
                        // id's type.
                        EventBus.getDefault().post(dto.getId());
                        // Finishing the host activity right after posting ends this screen once a
                        // test is chosen.
                        getActivity().finish();
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                    }
                });
               // Storing the created dialog in the field is what the null check above tests.
               normalMessageDialog   = builder.create(R.style.dialog_message_normal_white);
               normalMessageDialog.show();
            }
        });
    }
}
