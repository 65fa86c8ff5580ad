/*
 * Shows a row of hot law-topic chips and a paged list of rights-protection articles, both loaded
 * with GET requests through OkGoUtils. initView builds the list and its adapter over the shared
 * showData list, then calls initTag to fill the FlowLayout and initData to load the first page and
 * register the refresh, load-more and item-click listeners. LoadMore appends later pages using the
 * shared page counter. An item click opens WebLinkActivity for a result, and onActivityResult then
 * uses the remembered row view and position to raise that row's read count. The header buttons
 * open other screens; the legal-consultation button may first show a dialog that rewrites the
 * stored labor selection and broadcasts refresh actions.
 */
package com.caldanor.vista.labor.module.menu.safeguarding.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.law.activity.LawConsultationActivity;
import com.caldanor.vista.labor.module.menu.psychology.activity.PsyLawInformationActivity;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;
import com.caldanor.vista.labor.module.menu.safeguarding.adapter.WantSafeguardingRightsAdapter;
import com.caldanor.vista.labor.module.menu.safeguarding.bean.LawHotListBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workersafe.activity.WorkerSafeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

//我要维权
public class WantSafeguardingRightsActivity extends BaseActivity {
    /**
     * Wraps showData by reference, so each change to showData must be followed by
     * notifyDataSetChanged before the rows redraw.
     */
    private WantSafeguardingRightsAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Page size sent with every list request; page starts at 1, is raised before each LoadMore,
     * lowered again when that request fails, and reset to 1 on refresh.
     */
    private int limit = 10;
    private int page = 1;
    private RequestManager glide;
    /**
     * Last parsed list response; initData and LoadMore both overwrite it, so it only ever reflects
     * the most recent request.
     */
    private PsyLawInformationBean newsInformationBean;
    public ProgressDialog dialog;
    /**
     * Replaced on each successful tag load; the chip click listeners read it by index when
     * clicked, so they always see the latest list rather than the one they were built from.
     */
    private List<LawHotListBean.DataBean.ListBean> hotList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    private String organId;//当前大条机构id
    private String organCode;//当前大条机构code
    private String organName;//当前大条机构名称
    private String thisCityName;//当前city
    /**
     * Passed to startAtyForResult for article clicks and matched in onActivityResult to tell those
     * returns apart.
     */
    private int REQUEST_CODE = 1001;//回显请求码
    /**
     * Row view and position of the last opened article, set in the item-click handler and read
     * when the detail page returns.
     */
    private View clickView;
    private int clickPosition;//点击的postion
    /**
     * Backing list shared with the adapter: initData's success replaces its contents, LoadMore
     * appends to it, and a token error in LoadMore empties it.
     */
    private List<PsyLawInformationBean.DataBean.ListBean> showData = new ArrayList<>();

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        tv_title.setText(R.string.i_want_safeguarding_rights);
        initTag();
        glide = Glide.with(this);
        // Vertical scrolling is turned off in the layout manager and nested scrolling is disabled
        // below, so the list lays out every row and never scrolls on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        Utils.hideSmartFreshFooter(classicsFooter);
        // The adapter must exist before initData runs, because initData calls
        // adapter.setOnItemClickListener and its callbacks call notifyDataSetChanged.
        adapter = new WantSafeguardingRightsAdapter(mContext, showData, glide);
        recyclerView.setAdapter(adapter);
        initData();
    }

    /**
     * Requests up to 4 hot-law entries from page 1 and rebuilds the chip row from them; it is
     * called on start, on pull-to-refresh and again after a token error.
     */
    private void initTag() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 4);
        params.put("page", 1);
        params.put("type", "hotlaw");
        OkGoUtils.getInstance().Get("https://union-app.example/law-api/api/lawLawyer/lawHotList", null, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                hidePageLayout();
                LawHotListBean bean = GsonHelper.getInstance().convert(value, LawHotListBean.class);
                // Only a non-null response with the expected code and a non-empty list replaces
                // the chips; any other result leaves the existing chips untouched.
                if (bean != null && "P00000".equals(bean.getCode())
                        && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    // Clears old chips first so a refresh does not add a second set next to the
                    // first.
                    flowLayout.removeAllViews();
                    hotList = bean.getData().getList();
                    for (int i = 0; i < hotList.size(); i++) {
                        // Inflated with attachToRoot false and added by hand with addView on the
                        // next lines.
                        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_want_safeguarding_item, flowLayout, false);
                        TextView tvTag = inflate.findViewById(R.id.tv_tag);
                        tvTag.setText(hotList.get(i).getTitle() + "");
                        // The tag stores the loop index, because the click listener cannot capture
                        // i, which is not effectively final; onClick reads it back to find the
                        // entry.
                        tvTag.setTag(i);
                        flowLayout.addView(inflate);
                        // Marks the first chip as selected; this runs on every pass but always
                        // targets child 0.
                        flowLayout.getChildAt(0).setSelected(true);
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is on the RelativeLayout container, so the index is
                                // read from its tv_tag child rather than from v itself.
                                int position = (int) v.findViewById(R.id.tv_tag).getTag();
                                //点击后跳转到详情页面,显示分享、收藏
                                if (!TextUtil.isEmpty(hotList.get(position).getUrl())) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("link", hotList.get(position).getUrl());
                                    params.put("titleName", getString(R.string.information_details));
                                    params.put("hasShare", true);
                                    params.put("hasCollect", true);
                                    params.put("itemId", String.valueOf(hotList.get(position).getId()));
                                    params.put("itemTitle", hotList.get(position).getTitle());
                                    params.put("type", "information");
                                    // A share picture is passed only when the cover list is
                                    // non-null and has at least one entry, and only the first
                                    // picture is used.
                                    if (hotList.get(position).getCoverPictures() != null) {
                                        List<String> coverPictures1 = hotList.get(position).getCoverPictures();
                                        if (coverPictures1.size() > 0) {
                                            params.put("sharePicUrl", coverPictures1.get(0));
                                        }
                                    }
                                    // Started without a request code, so chip clicks never reach
                                    // onActivityResult and never raise a read count.
                                    startAty(WebLinkActivity.class, params);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                hidePageLayout();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error sends the same request again by calling initTag.
                initTag();
            }
        });
    }

    /**
     * Loads the current page, usually 1, and replaces showData with it; each call also sets the
     * refresh, load-more and item-click listeners again.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        //获取维权
        OkGoUtils.getInstance().Get("https://union-app.example/law-api/api/lawLawyer/law", null, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
                // The progress dialog is shown only when its inner dialog has not been created
                // yet, so repeated loads do not stack dialogs.
                if (dialog.dialog == null) {
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                hidePageLayout();
                dialog.dialogDismiss();
                newsInformationBean = GsonHelper.getInstance().convert(value, PsyLawInformationBean.class);
                // A null response, an unexpected code or an empty list falls to the else branch,
                // which shows the empty-state page instead of changing the list.
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())
                        && newsInformationBean.getData().getList() != null && newsInformationBean.getData().getList().size() > 0) {
                    showData.clear();
                    showData.addAll(newsInformationBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Load-more is allowed only while the current page is behind the total:
                    // totalPage 1 with currPage 1 disables it, while totalPage 3 with currPage 1
                    // enables it and clears any earlier no-more-data state.
                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                }
                // Called on both branches so the pull-to-refresh spinner always stops after a
                // successful response.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String message) {
                // On failure the progress dialog is dismissed and the refresh ends, but showData
                // keeps its previous contents.
                super.onError(message);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error repeats the whole load by calling initData again.
                initData();
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so LoadMore asks for the next page; for example page 1
                // becomes 2.
                page++;
                LoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again from page 1 and reloads both the list and the
                // chips.
                page = 1;
                initData();
                initTag();
            }
        });
        adapter.setOnItemClickListener(new WantSafeguardingRightsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes showData directly, so it must match the adapter's current
                // contents.
                String url = showData.get(position).getUrl();
                if (!TextUtil.isEmpty(url)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("link", url);
                    params.put("titleName", getString(R.string.information_details));
                    params.put("hasShare", true);
                    params.put("hasCollect", true);
                    params.put("itemId", String.valueOf(showData.get(position).getId()));
                    params.put("itemTitle", showData.get(position).getTitle());
                    params.put("type", "information");
                    if (showData.get(position).getCoverPictures() != null) {
                        // Unlike the chip clicks, a share picture is added here only when the
                        // content type is "img" and the cover list is non-empty.
                        if (!TextUtil.isEmpty(showData.get(position).getContentType()) && "img".equals(showData.get(position).getContentType())) {
                            List<String> coverPictures1 = showData.get(position).getCoverPictures();
                            if (coverPictures1.size() > 0) {
                                params.put("sharePicUrl", coverPictures1.get(0));
                            }
                        }
                    }
                    // Started for a result so that onActivityResult can update this row's read
                    // count when the detail page closes.
                    startAtyForResult(WebLinkActivity.class, params, REQUEST_CODE);
                    //插入数据库
                    DBVisitUtils.insertVisited(showData.get(position).getId());
                    //填充已读UI
                    TextView tvType1 = v.findViewById(R.id.tv_type_1_info);
                    TextView tvType2 = v.findViewById(R.id.tv_type_2_info);
                    TextView tvType3 = v.findViewById(R.id.tv_type_3_info);
                    // Marks the row as read right away, without waiting for the adapter to rebind
                    // it.
                    Utils.setVisited(mContext, tvType1);
                    Utils.setVisited(mContext, tvType2);
                    Utils.setVisited(mContext, tvType3);
                    // Remembered for onActivityResult; a later click overwrites both values.
                    clickView = v;
                    clickPosition = position;

                }

            }
        });

    }

    /**
     * Requests the page already raised by the load-more listener and appends its rows to showData
     * instead of replacing them.
     */
    private void LoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("laborId", TextUtil.isEmptyConvert(UserInfoManager.getCheckLaborId(mContext)));
        //获取维权列表信息
        OkGoUtils.getInstance().Get("https://union-app.example/law-api/api/lawLawyer/law", null, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                newsInformationBean = GsonHelper.getInstance().convert(value, PsyLawInformationBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())
                        && newsInformationBean.getData().getList() != null && newsInformationBean.getData().getList().size() > 0) {
                    showData.addAll(newsInformationBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // On the last page the footer switches to its no-more-data state; otherwise it
                    // only stops loading.
                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }

                } else {
                    // An empty or failed page stops the footer and disables load-more, while page
                    // keeps its raised value.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Failures undo the page increase so the next load-more asks for the same page
                // again; for example page 3 fails, drops back to 2, and the next attempt requests
                // 3.
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                page--;
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error restarts paging: page goes back to 1, the list is emptied and
                // redrawn, and initData reloads from the first page.
                page = 1;
                showData.clear();
                adapter.notifyDataSetChanged();
                smartRefresh.finishLoadMore();
                initData();
            }
        });
    }

    @Override
    public int initLayout() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_want_safeguarding_rights;
    }

    @OnClick({R.id.iv_back, R.id.tv_more, R.id.iv_call_12351, R.id.iv_law})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_call_12351:
                //工人安全工作的进入
                startAty(WorkerSafeActivity.class);
                break;
            case R.id.iv_law:
                //进入法律咨询界面
                if (!UserInfoManager.getParentLaborCode(mContext).equals(UserInfoManager.getCheckLaborCode(mContext))
                        && !"370000000000".equals(UserInfoManager.getCheckLaborCode(mContext))) {
                    showSwitchCityDialog();
                } else {
                    startAty(LawConsultationActivity.class);
                }
                break;
            case R.id.tv_more:
                //维权指南
                Map<String, Object> map = new HashMap<>();
                // Opens the guide list with fixed tag, title and type arguments.
                map.put("tag", "interpretation");
                map.put("title", getString(R.string.rights_protection_guide));
                map.put("type", "hot");
                startAty(PsyLawInformationActivity.class, map);
                break;
        }
    }
    /**
     * Non-null only while the switch dialog is showing; the null checks stop a second dialog, and
     * both buttons set it back to null.
     */
    private NormalMessageDialog normalMessageDialog;

    /**
     * 切换城市
     **/
    private void showSwitchCityDialog() {
        //当大条机构为省总工会时
        if ("370000000000".equals(UserInfoManager.getParentLaborCode(mContext))) {
            if (normalMessageDialog == null) {
                NormalMessageDialog messageDialog = new NormalMessageDialog(mContext);
                messageDialog.setTitle(getString(R.string.prompt));
                messageDialog.setMessage("您的工会隶属于山东省总工会，请切换到山东省总工会进行使用");
                messageDialog.setConfirmButton(getString(R.string.switch_city), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        // The confirm button writes fixed id, code, district and name values as
                        // the checked labor selection before telling the rest of the app to
                        // refresh.
                        UserInfoManager.setCheckLaborId(mContext, "O370000000000");
                        UserInfoManager.setCheckLaborCode(mContext, "370000000000");
                        UserInfoManager.setCheckDistrictCode(mContext, "3700");
                        UserInfoManager.setCheckLaborName(mContext, "山东省总工会");
                        Intent intent = new Intent();
                        intent.setAction("showUserName");
                        intent.putExtra("showUser", true);
                        // Four broadcasts follow, one per action string, so that screens listening
                        // for those actions can refresh after the selection changes.
                        sendBroadcast(intent);
                        Intent intent1 = new Intent();
                        intent1.setAction("showMain");
                        sendBroadcast(intent1);
                        Intent intent2 = new Intent();
                        intent2.setAction("showActivity");
                        sendBroadcast(intent2);
                        Intent intent3 = new Intent();
                        intent3.setAction("refreshCard");
                        intent3.putExtra("showHide", "1");
                        sendBroadcast(intent3);
                        // Brings MainActivity back to the top once the new selection has been
                        // stored.
                        startAtyForTop(MainActivity.class);
                    }
                });
                messageDialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;

                    }
                });
                normalMessageDialog = messageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            if (normalMessageDialog == null) {
                NormalMessageDialog messageDialog = new NormalMessageDialog(mContext);
                messageDialog.setTitle(getString(R.string.prompt));
                // The message uses a fixed union name when the parent name contains the matched
                // text; otherwise it names the parent union twice.
                if (UserInfoManager.getParentLaborName(mContext).contains("济南")) {
                    messageDialog.setMessage("您的工会隶属于泉城工会，请切换到泉城工会进行使用");
                } else {
                    messageDialog.setMessage("您的工会隶属于" + UserInfoManager.getParentLaborName(mContext) + "，请切换到" + UserInfoManager.getParentLaborName(mContext) + "进行使用");
                }
                messageDialog.setConfirmButton(getString(R.string.switch_city), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        // This branch copies the parent code and name into the checked selection
                        // but does not set the checked labor id.
                        UserInfoManager.setCheckLaborCode(mContext, UserInfoManager.getParentLaborCode(mContext));
                        // The district code is the first four characters of the parent code; for
                        // example "123456000000" gives "1234". A code shorter than four characters
                        // makes substring throw.
                        UserInfoManager.setCheckDistrictCode(mContext, UserInfoManager.getParentLaborCode(mContext).substring(0, 4));
                        UserInfoManager.setCheckLaborName(mContext, UserInfoManager.getParentLaborName(mContext));
                        Intent intent = new Intent();
                        intent.setAction("showUserName");
                        intent.putExtra("showUser", true);
                        sendBroadcast(intent);
                        Intent intent1 = new Intent();
                        intent1.setAction("showMain");
                        sendBroadcast(intent1);
                        Intent intent2 = new Intent();
                        intent2.setAction("showActivity");
                        sendBroadcast(intent2);
                        Intent intent3 = new Intent();
                        intent3.setAction("refreshCard");
                        intent3.putExtra("showHide", "1");
                        sendBroadcast(intent3);
                        startAtyForTop(MainActivity.class);
                    }
                });
                messageDialog.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;

                    }
                });
                normalMessageDialog = messageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The size check guards against a refresh or token reset having shrunk showData while the
        // detail page was open.
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < showData.size()) {
            // Runs for every return from the detail page, whatever the result code, and bumps the
            // read count shown on the row that was opened, while clickView and clickPosition from
            // the item click that started the detail page with REQUEST_CODE still apply.
            int visitation = showData.get(clickPosition).getVisitation();
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            visitation++;
            tvReadCount.setText(String.valueOf(visitation));
            // The new count is also written back to the bean, so the adapter shows the same number
            // when it rebinds the row.
            showData.get(clickPosition).setVisitation(visitation);

        }


    }
}
