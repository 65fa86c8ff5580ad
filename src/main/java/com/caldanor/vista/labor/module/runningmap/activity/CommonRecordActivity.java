/*
 * Lists a user's sports records for one project and meet, with pull-to-refresh and paged
 * load-more. initView reads sportsProject and meetId from the intent, fits the header title, icons
 * and labels to the project, builds the list and wires two listeners that set page and clear
 * tokenRetried before calling initData. initData sends one GET with page, pageSize, project and
 * meet, and its callback replaces or appends rows in recordList, the list the adapter was built
 * with, then ends the matching spinner. The back button closes the screen.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.adapter.RecordAdapter;
import com.caldanor.vista.labor.module.runningmap.model.RecordAllBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rlCommonFinalBack)
    RelativeLayout rlCommonFinalBack;
    @BindView(R.id.tvCommonText)
    TextView tvCommonText;
    @BindView(R.id.ivCommonIcon)
    ImageView ivCommonIcon;

    @BindView(R.id.ll3Show)
    LinearLayout ll3Show;
    @BindView(R.id.ivChangeIcon)
    ImageView ivChangeIcon;
    @BindView(R.id.ivChangeText)
    TextView ivChangeText;

    @BindView(R.id.commonRecyclerView)
    RecyclerView commonRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Picks the header set-up and is passed to the adapter and the request; a value other than the
     * three checked leaves the layout's own header.
     */
    private String sportsProject;
    private String meetId;

    private RecordAdapter recordAdapter;
    private List<RecordAllBean.DataDTO.ListDTO> recordList;
    /**
     * 1-based; 1 replaces the rows, higher values append.
     */
    private int page = 1;
    /**
     * Fixed size sent with every request.
     */
    private int pageSize = 10;
    /**
     * Guards the single automatic resend after a token error; each refresh or load-more gesture
     * clears it, the success path does not.
     */
    private boolean tokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_common_record;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null){
            sportsProject = intent.getStringExtra("sportsProject");
            meetId = intent.getStringExtra("meetId");
            // Only the running project shows ll3Show; skipping rope and sit-ups hide it and share
            // the same count icon and label.
            if ("running".equals(sportsProject)){
                tv_title.setText("健步走记录");
                rlCommonFinalBack.setBackgroundResource(R.drawable.ic_record_run_back);
                tvCommonText.setText("健步走");
                ivCommonIcon.setImageResource(R.drawable.ic_record_type_run);
                ll3Show.setVisibility(View.VISIBLE);
                ivChangeIcon.setImageResource(R.drawable.ic_record_step);
                ivChangeText.setText("步数");
            }else if ("skippingRope".equals(sportsProject)){
                tv_title.setText("跳绳记录");
                rlCommonFinalBack.setBackgroundResource(R.drawable.ic_record_jump_back);
                tvCommonText.setText("跳绳");
                ivCommonIcon.setImageResource(R.drawable.ic_record_type_jump);
                ivChangeIcon.setImageResource(R.drawable.ic_record_ci);
                ivChangeText.setText("个数");
                ll3Show.setVisibility(View.GONE);
            }else if ("sitUps".equals(sportsProject)){
                tv_title.setText("仰卧起坐记录");
                rlCommonFinalBack.setBackgroundResource(R.drawable.ic_record_situp_back);
                tvCommonText.setText("仰卧起坐");
                ivCommonIcon.setImageResource(R.drawable.ic_record_type_situp);
                ll3Show.setVisibility(View.GONE);
                ivChangeIcon.setImageResource(R.drawable.ic_record_ci);
                ivChangeText.setText("个数");
            }
        }
        // 分割线
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_1);
        commonRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });
        recordList = new ArrayList<>();
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives sportsProject, which has to be read from the intent above before
        // this line runs.
        recordAdapter = new RecordAdapter(sportsProject,R.layout.item_sport_record_layout, recordList);
        commonRecyclerView.setAdapter(recordAdapter);
        // 下拉刷新
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Cleared per gesture so each new request chain gets its own retry.
            tokenRetried = false;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request and reverted on failure, so a failed page is
            // requested again on the next pull-up.
            page++;
            tokenRetried = false;
            initData();
        });
    }

    private void initData() {
        // 运动历史记录
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sportsProject", sportsProject);
        params.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/labor-sports/api/join/recordList", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                // The placeholder is hidden first and shown again below only when page 1 has no
                // rows.
                hidePageLayout();
                RecordAllBean recordAllBean = GsonUtils.json2Bean(data, RecordAllBean.class);
                // Rows count only when parsing worked, the code equals the expected value and the
                // list is non-empty; every other case goes to the else branch.
                if (recordAllBean != null && "P00000".equals(recordAllBean.getCode()) && recordAllBean.getData() != null && recordAllBean.getData().getList() != null && !recordAllBean.getData().getList().isEmpty()) {
                    List<RecordAllBean.DataDTO.ListDTO> list = recordAllBean.getData().getList();
                    // Clearing after a good response keeps the old rows visible until the new
                    // first page is ready.
                    if (page == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(list);
                    recordAdapter.notifyDataSetChanged();
                } else {
                    // Only an empty first page shows the placeholder; an empty later page just
                    // ends the footer below, and page keeps its raised value.
                    if (page == 1) {
                        showPageLayout(false);
                    }
                }
                // page tells which spinner started this request, since refresh sets it to 1 and
                // load-more raises it.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // A failed first page keeps the rows shown; a failed later page undoes the
                // increment from the load-more listener.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Network failures end the spinner and roll back a load-more page in the same way
                // as onError.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }

            // A token error retries the same page once; a repeated token error ends the spinner.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                } else {
                    // Runs the onError override with null text, which ends the spinner and rolls
                    // back a load-more page; tokenRetried stays set until the next gesture.
                    onError(null);
                }
            }
        });
    }

    /**
     * Only iv_back is handled; finishAty closes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  // 返回
                finishAty();
                break;
        }
    }

}
