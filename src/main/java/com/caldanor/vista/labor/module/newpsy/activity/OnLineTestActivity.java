/*
 * Shows a tabbed screen of test categories. initView fills the title bar and calls initData.
 * initData requests the category list with the user's token and, on a successful response, builds
 * one PsyTestFragment tab per category. Fragments and tab titles sit in two parallel lists that
 * both the ViewPager adapter and the MagicIndicator navigator read; title clicks move the pager
 * and a page-change listener feeds pager motion back to the indicator, so the two stay in step. A
 * progress dialog covers each request, and the title-bar text opens a web page of the user's
 * tests.
 */
package com.caldanor.vista.labor.module.newpsy.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.ScaleTransitionPagerTitleView;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.fragment.PsyTestFragment;
import com.caldanor.vista.labor.module.newpsy.model.PsyTypeBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OnLineTestActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.onLineMagicIndicator)
    MagicIndicator onLineMagicIndicator;

    @BindView(R.id.onLineViewPager)
    ViewPager onLineViewPager;
    /**
     * Parallel to mTitleListNews: entry i of each comes from the same category, so pager page i
     * and indicator title i always match.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    /**
     * Replaced in each onLoading, so after a retry it refers to the newest request's dialog.
     */
    private ProgressDialog dialog;
    /**
     * Kept on the activity rather than in the listener because the retry builds a new listener,
     * and the flag has to outlive the one that set it.
     */
    private boolean tokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_on_line_test;
    }

    @Override
    public void initView() {
        tv_title.setText("在线检测");

        tv_title_text.setText("我的检测");
        tv_title_text.setTextColor(getResources().getColor(R.color.history_color));
        // The load starts only after the bound title views have their text; its callbacks later
        // fill the pager and indicator, which must already be bound.
        initData();
    }

    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read on every call, so a retry sends whatever token UserInfoManager holds
        // at that moment.
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        // Empty map: the request carries no extra parameters.
        HashMap<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UserGet("https://labor-api.example/api-gateway/ment-api/api/gauge/type", headers, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String s) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A null bean, a non-success code or null data all leave the screen without tabs;
                // the dialog has already been closed above.
                PsyTypeBean bean = GsonUtils.json2Bean(s, PsyTypeBean.class);
                if (bean != null && StatusCodeUtils.isSuccess(bean.getCode())) {
                    List<PsyTypeBean.DataDTO> data = bean.getData();
                    if (data != null) {
                        initFragment(data);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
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

            // Re-requests once right after a token error; further token errors do not issue
            // more requests.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    // Dismissed before retrying because the retry's onLoading overwrites dialog
                    // with a new one, and the old dialog would then have no reference left to
                    // close it.
                    dialog.dialogDismiss();
                }
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                }
            }
        });


    }

    private void initFragment(List<PsyTypeBean.DataDTO> mList) {
        // Clearing first means a repeated success replaces the tabs instead of appending a second
        // copy of each category.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        for (int i = 0; i < mList.size(); i++) {
            PsyTypeBean.DataDTO bean = mList.get(i);
            mFragmentListNews.add(PsyTestFragment.newInstance(bean.getCode()));
            mTitleListNews.add(bean.getValue());
        }

        // With an empty category list no adapter or indicator is set, so the pager stays blank.
        if (!mFragmentListNews.isEmpty()) {
            onLineViewPager.setAdapter(new ViewPagerAdapter(this.getSupportFragmentManager(), mFragmentListNews, mTitleListNews));

            // Six categories pass false, so titles keep their own width and the bar can scroll;
            // one to four pass true, so titles share the bar's width evenly.
            if (mList.size() > 4) {
                initMagicIndicator(false);
            } else {
                initMagicIndicator(true);
            }
        }
    }


    private void initMagicIndicator(boolean mode) {
        //指示器初始化
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(mode);   //设置自适应
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from mTitleListNews, which initFragment filled before this
                // navigator was built.
                return mTitleListNews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title scales and switches between the normal and selected colours as the
                // pager moves toward or away from its page.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(OnLineTestActivity.this);
                simplePagerTitleView.setText(mTitleListNews.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.history_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is also the pager page, because titles and fragments were added to
                        // their lists in the same order.
                        onLineViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // MODE_EXACTLY draws the line at the indicator's own set width, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                int color = getResources().getColor(R.color.history_color);
                indicator.setColors(color);
                // 3dp corner radius, converted to pixels for this context's screen density.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        onLineMagicIndicator.setNavigator(commonNavigator);

        // All three callbacks are forwarded, so the line follows a finger drag as well as the
        // final page choice.
        onLineViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onLineMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                onLineMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                onLineMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When FastUtils.isFastClick reports a repeat tap on this id, the tap is dropped
                // so finishAty is not called twice.
                if (FastUtils.isFastClick(view.getId())){
                    return;
                }
                finishAty();
                break;
            case R.id.tv_title_text:
                // Extras for WebLinkActivity: the page link and its title, with the share, collect
                // and title-bar flags all set to false.
                Map<String, Object> map = new HashMap<>();
                map.put("link", "https://labor-api.example/ment-h5-ui/#/pages/test/list");
                map.put("titleName", "我的检测");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", false);
                startAty(WebLinkActivity.class, map);
                break;
        }
    }
}
