/*
 * Shows the signed-in user's own marriage profile: a pull-to-refresh fires two independent POSTs,
 * one that sets the marital status tag and one that picks between a review label and the edit
 * entry, and a refresh starts as soon as the view is set up. Avatar and nickname come from cached
 * user info, not from either response. Only the details request ends the refresh spinner, so its
 * callbacks decide when refreshing stops. A receiver on the host activity lets a broadcast trigger
 * the same refresh, and onDestroy removes it. Menu rows open their matching activities.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.GradientColorTextView;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryFilterActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryLoveActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMyPersonEditActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPrivateActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryReportListActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryShieldActivity;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryIsMemberAuditStateBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyDetailsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MarryMineFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_marriage_state)
    TextView tvMarriageState;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_review)
    GradientColorTextView tvReview;
    @BindView(R.id.ll_edit_person)
    LinearLayout llEditPerson;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Last parsed details response, replaced on every successful call even when its code is not
     * the success code or parsing gave null.
     */
    private MarryMyDetailsBean marryMyDetailsBean;
    /**
     * Request manager tied to this fragment's lifecycle; made once in initView and passed to
     * GlideShowUtils for the avatar.
     */
    private RequestManager glide;
    private RefreshReceiver refreshReceiver;
    /**
     * Per-refresh guards: each request is re-sent at most once after a token error, and onRefresh
     * sets both back to false before sending.
     */
    private boolean myDataTokenRetried;
    private boolean checkTokenRetried;

    @Override
    public int initLayout() {
        return R.layout.fragment_marry_mine;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        registerBroadCast();   //注册所需要的广播
        // Only pull-down refresh is used, so the footer is hidden and load-more is turned off.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting here gives each refresh its own single token retry, even if the
                // previous refresh already used one.
                myDataTokenRetried = false;
                checkTokenRetried = false;
                initMyData();
                // Both requests start together with no ordering between them; the audit-state call
                // never touches the refresh state.
                initCheck();
            }
        });
        // Fires onRefresh from code, so the first load takes the same path as a user pull.
        smartRefresh.autoRefresh();
        // Header and name are filled at once from cached user info, with empty values passed
        // through isEmptyConvert first.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(UserInfoManager.getHeadAvatar(getContext())), ivHeader, R.drawable.icon_my_default_icon, true);
        tvName.setText(TextUtil.isEmptyConvert(UserInfoManager.getNickName(getContext())));
    }

    /**
     * 我的详情
     */
    private void initMyData() {
        // Fetches the user's own profile and sets the status tag; every outcome except a first
        // token error ends the spinner.
        OkGoUtils.getInstance().POST("https://api.example/api-gateway/marriage-api/base/myInfo", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                // A null result from convert skips all view updates but still reaches
                // finishRefresh below.
                marryMyDetailsBean = GsonHelper.getInstance().convert(success, MarryMyDetailsBean.class);
                if (marryMyDetailsBean != null) {
                    if ("P00000".equals(marryMyDetailsBean.getCode()) && marryMyDetailsBean.getData() != null) {
                        // Each known status sets both text and a background drawable; any other
                        // value, such as 0, hides the tag.
                        MarryMyDetailsBean.DataBean dataBean = marryMyDetailsBean.getData();
                        // 1未婚 2离异 3丧偶
                        if (dataBean.getMaritalStatus() == 1) {
                            tvMarriageState.setVisibility(View.VISIBLE);
                            tvMarriageState.setText("未婚");
                            tvMarriageState.setBackgroundResource(R.drawable.sh_all_green_4);
                        } else if (dataBean.getMaritalStatus() == 2) {
                            tvMarriageState.setVisibility(View.VISIBLE);
                            tvMarriageState.setText("离异");
                            tvMarriageState.setBackgroundResource(R.drawable.sh_all_orange_4);
                        } else if (dataBean.getMaritalStatus() == 3) {
                            tvMarriageState.setVisibility(View.VISIBLE);
                            tvMarriageState.setText("丧偶");
                            tvMarriageState.setBackgroundResource(R.drawable.sh_all_red_4_3);
                        } else {
                            tvMarriageState.setVisibility(View.GONE);
                        }
                    }
                }
                // Reached for any parsed response, including a non-success code or null data,
                // which leave the tag as it was.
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
                // The retry button reloads only the details, not the audit state, and does not
                // reset myDataTokenRetried.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initMyData();
                    }
                });
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On the first token error of a refresh the spinner stays up and the re-sent
                // call's callbacks finish it; on a second one the spinner just stops.
                if (!myDataTokenRetried) {
                    myDataTokenRetried = true;
                    initMyData();
                } else {
                    smartRefresh.finishRefresh();
                }
            }
        });
    }
    /**
     * 审核状态
     */
    private void initCheck() {
        // Unlike initMyData, no callback here calls finishRefresh, and errors other than a token
        // error leave the views unchanged.
        OkGoUtils.getInstance().POST("https://api.example/api-gateway/marriage-api/base/isMemberAndEdit", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                MarryIsMemberAuditStateBean marryIsMemberBean = GsonHelper.getInstance().convert(success, MarryIsMemberAuditStateBean.class);
                if (marryIsMemberBean != null) {
                    if ("P00000".equals(marryIsMemberBean.getCode())) {
                        // True shows the review label and hides the edit entry; false does the
                        // reverse, so exactly one of the two is visible after a success.
                        if(!marryIsMemberBean.isData()){
                            tvReview.setVisibility(View.GONE);
                            llEditPerson.setVisibility(View.VISIBLE);
                        }else{
                            tvReview.setVisibility(View.VISIBLE);
                            llEditPerson.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Re-sent once per refresh.
                if (!checkTokenRetried) {
                    // A second token error in the same refresh does nothing, leaving the views as
                    // they were.
                    checkTokenRetried = true;
                    initCheck();
                }
            }
        });
    }

    /**
     * 广播
     */
    private void registerBroadCast() {
        // The receiver lives on the host activity, not the fragment, so onDestroy must remove it;
        // with no activity nothing is registered and broadcasts are missed.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMarryMine");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A matching broadcast reruns the whole refresh, which also resets the retry guards
            // through onRefresh.
            if ("refreshMarryMine".equals(intent.getAction())) {
                smartRefresh.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_edit, R.id.ll_love, R.id.ll_shield, R.id.ll_report, R.id.ll_filter, R.id.ll_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Assumes the host is MarryMainActivity; under any other host this cast throws
                // ClassCastException.
                MarryMainActivity mainActivity = (MarryMainActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.finishAty();
                }
                break;
            case R.id.ll_edit:
                // The remaining rows each open one activity through startAty and pass no extras.
                startAty(MarryMyPersonEditActivity.class);
                break;
            case R.id.ll_love:
                startAty(MarryLoveActivity.class);
                break;
            case R.id.ll_shield:
                startAty(MarryShieldActivity.class);
                break;
            case R.id.ll_report:
                startAty(MarryReportListActivity.class);
                break;
            case R.id.ll_filter:
                startAty(MarryFilterActivity.class);
                break;
            case R.id.ll_private:
                startAty(MarryPrivateActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver exists and the activity is still reachable, the same
        // conditions under which it could have been registered.
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }
}
