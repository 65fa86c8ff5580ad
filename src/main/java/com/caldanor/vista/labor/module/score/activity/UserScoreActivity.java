/*
 * Shows the user's points on two tabbed pages, details and rules. initView shows the score passed
 * in the intent, builds the pager and highlights the first tab. It then requests the current score
 * from the server, which replaces the shown value only on a valid reply. The tab row and the pager
 * stay in step both ways: tapping a tab changes the page, and every page change recolours the tabs
 * through changeUi.
 */
package com.caldanor.vista.labor.module.score.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.integralgift.bean.MyScoreBean;
import com.caldanor.vista.labor.module.score.fragment.UserScoreInfoFragment;
import com.caldanor.vista.labor.module.score.fragment.UserScoreRuleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分：积分明细和积分规则
 */
public class UserScoreActivity extends BaseActivity {
    /**
     * ButterKnife fills these non-private fields from the layout. They are null before binding and
     * after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_info)
    TextView tvScoreInfo;
    @BindView(R.id.view_line_score_info)
    View viewLineScoreInfo;
    @BindView(R.id.tv_score_rule)
    TextView tvScoreRule;
    @BindView(R.id.view_line_score_rule)
    View viewLineScoreRule;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * List order fixes the page index: 0 is details and 1 is rules, matching changeUi and
     * onViewClicked.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_user_score;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的积分");
        // 首页传入String，我的页面传入int，这里统一按文本显示
        Object score = getIntent().getExtras() == null ? null : getIntent().getExtras().get("score");
        if (score == null || TextUtil.isEmpty(String.valueOf(score))) {
            // An empty string also shows the dash placeholder.
            tvScore.setText("--");
        } else {
            tvScore.setText(String.valueOf(score));
        }
        initFragment();
        // Called once here because adding the listener does not fire onPageSelected for the page
        // already shown.
        changeUi(0);
        initScore();
    }

    private void initFragment() {
        mFragmentList.add(new UserScoreInfoFragment());
        mFragmentList.add(new UserScoreRuleFragment());
        mTitleList.add("积分明细");
        mTitleList.add("积分规则");
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //获取当前积分
    private void initScore() {
        OkGoUtils.getInstance().Get("https://api.example/api-gateway/rule-search/api/sce/summarizing/my", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyScoreBean scoreBean = GsonHelper.getInstance().convert(result, MyScoreBean.class);
                // On any other reply, the score from the intent, or the dash, stays shown.
                if (scoreBean != null && "P00000".equals(scoreBean.getCode()) && !TextUtil.isEmpty(scoreBean.getData())) {
                    tvScore.setText(scoreBean.getData());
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
                // A token error sends the same request again.
                initScore();
            }
        });
    }

    private void changeUi(int position) {
        // The active tab is red with its underline shown, and the other tab is grey.
        tvScoreInfo.setTextColor(getResources().getColor(position == 0 ? R.color.red_f13232 : R.color.gray_999999));
        tvScoreRule.setTextColor(getResources().getColor(position == 1 ? R.color.red_f13232 : R.color.gray_999999));
        // INVISIBLE rather than GONE keeps the space of both underlines, so the tab row does not
        // shift.
        viewLineScoreInfo.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewLineScoreRule.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.rl_score_info, R.id.rl_score_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_score_info:
                // Changing the current item fires onPageSelected, so the tab colours follow
                // without calling changeUi here.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_score_rule:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
