/*
 * Shows one zone's course list page by page in a pull-to-refresh list. Refresh resets the page
 * counter to 1 and load-more raises it before initData posts the request. The success handler then
 * replaces or appends items, ends the matching refresh or load-more animation, and steps the
 * counter back when a later page fails. searchFlush runs the same flow from page 1 with new search
 * text, and tapping a row opens VideoPlayActivity with that course's id, name and lecturer.
 */
package com.caldanor.vista.labor.module.video.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.video.activity.VideoPlayActivity;
import com.caldanor.vista.labor.module.video.adapter.VideoTabAdapter;
import com.caldanor.vista.labor.module.video.model.TabItemBean;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseFragment {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.videoListRecyclerView)
    RecyclerView videoListRecyclerView;
    /**
     * Zone code read from the arguments in initView; every refresh and load-more sends it as
     * zoneCode.
     */
    private String code;
    private int pageSize = 10;
    /**
     * One-based page asked for by the next request, shared by the listeners, initData and its
     * callbacks. The callbacks read it when the answer arrives to choose between replacing and
     * appending.
     */
    private int pageNum = 1;
    private VideoTabAdapter videoTabAdapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TabItemBean.DataVideoBean> dataVideoBeanList;
    /**
     * Last search text, kept so that refresh and load-more repeat the current search.
     */
    private String searchText = "";

    /**
     * The zone code travels in the arguments bundle, which the system keeps when it recreates the
     * fragment, so initView can always read it back.
     */
    public static VideoListFragment newInstance(String code) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString("code");
        }
        // Every row gets the same bottom gap: the dp_11 dimension converted to pixels and
        // truncated to an int.
        final int dividerHeight = (int) getResources().getDimension(R.dimen.dp_11);
        videoListRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //条目底部间距
                outRect.bottom = dividerHeight;
            }
        });
        dataVideoBeanList = new ArrayList<>();
        videoListRecyclerView.setNestedScrollingEnabled(false);
        videoListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        videoTabAdapter = new VideoTabAdapter(R.layout.item_video_tab_list, dataVideoBeanList);
        videoListRecyclerView.setAdapter(videoTabAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts at page 1, so its answer replaces the list instead of adding
            // to it.
            pageNum = 1;
            initData(searchText, code);
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request is sent; the callbacks lower it again if this page fails.
            pageNum++;
            initData(searchText, code);
        });
        setListener();
    }

    /**
     * 网络访问
     */
    private void initData(String searchText, String code) {
        // Each request sends the stored token, a JSON content type and the Utils.getUUID value as
        // headers, and pageSize, pageNum, zoneCode and courseName as a JSON body.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("zoneCode", code);
        map.put("courseName", searchText);
        String json = Utils.mapToJson(map);
        Log.e("接口", "initData:===== " + json);
        OkGoUtils.getInstance().UserPostJson("https://api.example/api-gateway/leader-course-api/open/course/v1/list", headers, null, "v1", json, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                TabItemBean tabItemBean = GsonUtils.json2Bean(json, TabItemBean.class);
                if (tabItemBean != null && "P00000".equals(tabItemBean.getCode())) {
                    if (tabItemBean.getData() != null && tabItemBean.getData().getList() != null && !tabItemBean.getData().getList().isEmpty()) {
                        // Page 1 replaces the rows and later pages append. An empty page 1 shows
                        // the empty layout without clearing the rows already held.
                        if (pageNum == 1) {
                            dataVideoBeanList.clear();
                        }
                        hidePageLayout();
                        dataVideoBeanList.addAll(tabItemBean.getData().getList());
                        videoTabAdapter.notifyDataSetChanged();
                    } else {
                        if (pageNum == 1) {
                            showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                        }
                    }
                } else {
                    if (pageNum == 1) {
                        showPageLayout(R.drawable.icon_empty_activity, "暂无数据");
                    }
                }
                // smartRefresh is null-checked because unbinding the views sets it to null, and an
                // answer can arrive after that.
                if (smartRefresh != null) {
                    if (pageNum == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
                // Steps back only when a later page failed to parse or came back with another
                // code. For example, load-more raised pageNum from 2 to 3 and the answer failed,
                // so pageNum returns to 2 and the next load-more asks for 3 again. A later page
                // that succeeds with no items keeps its number.
                if (pageNum > 1 && (tabItemBean == null || !"P00000".equals(tabItemBean.getCode()))) {
                    pageNum--;
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                if (smartRefresh != null) {
                    if (pageNum == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
                // Same rollback as for a failed code, so the next load-more retries the page that
                // failed.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (smartRefresh != null) {
                    if (pageNum == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After super.onErrorToken() the request is repeated with the current search text,
                // zone code and page number.
                initData(searchText, code);
            }
        });
    }

    private void setListener() {
        // position indexes the adapter's data, which is dataVideoBeanList, so it names the tapped
        // row's course.
        videoTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabItemBean.DataVideoBean dataVideoBean = videoTabAdapter.getData().get(position);
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId",dataVideoBean.getCourseId());
            params.put("courseName",dataVideoBean.getCourseName());//视频标题
            params.put("lecturerName",dataVideoBean.getLecturerName());//老师
            startAty(VideoPlayActivity.class,params);
        });
    }

    /**
     * Resets to page 1 so the answer replaces the list. The code argument is sent with this
     * request only; the field keeps the zone from the arguments, so later refresh and load-more
     * still use that zone.
     */
    public void searchFlush(String text, String code) {
        searchText = text;
        pageNum = 1;
        initData(searchText, code);
    }
}
