/*
 * Shows recommended scales grouped by category in tabs. initView reads an optional jumpUrl extra
 * and calls initData, which fetches the category list with the user's token. initData builds one
 * RecommendFragment per category, and each fragment gets the category code and the same jumpUrl.
 * Fragments and titles sit in two parallel lists read by both the ViewPager adapter and the
 * MagicIndicator navigator; title clicks and a page-change listener keep the two in step. A
 * progress dialog covers each request, and a token error triggers one repeat request.
 */
package com.caldanor.vista.labor.module.newpsy.activity;

import android.content.Context;
import android.content.Intent;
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
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.fragment.RecommendFragment;
import com.caldanor.vista.labor.module.newpsy.model.PsyTypeBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RecommendTestActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.onRecommendMagicIndicator)
    MagicIndicator onRecommendMagicIndicator;

    @BindView(R.id.onRecommendViewPager)
    ViewPager onRecommendViewPager;
    /**
     * Parallel to mTitleListNews: page i and title i come from the same category.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    /**
     * Overwritten in each onLoading, so it always points at the latest request's dialog.
     */
    private ProgressDialog dialog;
    /**
     * Lives on the activity because the retry creates a new listener, and the flag must outlive
     * the listener that set it.
     */
    private boolean tokenRetried;
    /**
     * Stays null when the intent lacks a "jumpUrl" extra, because getStringExtra returns null for
     * a missing key; every fragment then receives that null.
     */
    private String jumpUrl;

    @Override
    public int initLayout() {
        return R.layout.activity_recommend_test;
    }

    @Override
    public void initView() {
        tv_title.setText("推荐量表");

        Intent intent = getIntent();
        if (intent != null) {
            // Read before initData, so jumpUrl is already set when initFragment passes it to the
            // fragments.
            jumpUrl = intent.getStringExtra("jumpUrl");
        }
        initData();
    }

    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read on each call, so a retry picks up whatever token UserInfoManager holds
        // by then.
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        // Empty map: no extra request parameters.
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
                // A null bean, a non-success code or null data leave the screen without tabs, with
                // the dialog already closed.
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

            // Retries once; a token that keeps failing does not cause further requests.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    // Closed before the retry, whose onLoading replaces dialog and would otherwise
                    // leave this one with no reference to close it.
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
        // Cleared so a repeated success rebuilds the tabs instead of duplicating them.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        for (int i = 0; i < mList.size(); i++) {
            PsyTypeBean.DataDTO bean = mList.get(i);
            // Every tab gets the same jumpUrl; only the category code differs between fragments.
            mFragmentListNews.add(RecommendFragment.newInstance(bean.getCode(), jumpUrl));
            mTitleListNews.add(bean.getValue());
        }

        // An empty category list sets neither an adapter nor an indicator.
        if (!mFragmentListNews.isEmpty()) {
            onRecommendViewPager.setAdapter(new ViewPagerAdapter(this.getSupportFragmentManager(), mFragmentListNews, mTitleListNews));

            // For example, 5 categories pass false, so titles keep their own width and scroll; 1
            // to 4 pass true, so titles share the bar's width evenly.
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
                // The count is taken from mTitleListNews, which is already filled when the
                // navigator is built.
                return mTitleListNews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(RecommendTestActivity.this);
                simplePagerTitleView.setText(mTitleListNews.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.history_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index matches the pager page because titles and fragments were added in
                        // the same order.
                        onRecommendViewPager.setCurrentItem(index);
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                int color = getResources().getColor(R.color.history_color);
                indicator.setColors(color);
                // 3dp corner radius converted to pixels for this context's screen density.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        onRecommendMagicIndicator.setNavigator(commonNavigator);

        // Forwarding scroll, selection and state changes lets the indicator line track a drag, not
        // only the final page.
        onRecommendViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onRecommendMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                onRecommendMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                onRecommendMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A repeat tap that FastUtils.isFastClick flags for this id is ignored, so
                // finishAty runs once.
                if (FastUtils.isFastClick(view.getId())){
                    return;
                }
                finishAty();
                break;

        }
    }
}
