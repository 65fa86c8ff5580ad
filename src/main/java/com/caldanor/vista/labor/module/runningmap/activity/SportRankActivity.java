/*
 * Fetches a per-sport personal ranking for one meet and builds a tab with a SportRankFragment for
 * each sport the server returns. The meet id comes from the launch intent. Tab titles come from
 * getProjectName, which SportUnitsRankActivity also uses. Network failures show a retry layout,
 * token errors retry the request, and other server errors show a toast.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.fragment.SportRankFragment;
import com.caldanor.vista.labor.module.runningmap.model.SportRankBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明: 个人排行榜，每个运动项目一页
 */
public class SportRankActivity extends BaseActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager vpRank;
    /**
     * Read once from the intent "meetId" extra and sent with every request, including retries.
     */
    private String meetId;

    @Override
    public int initLayout() {
        return R.layout.activity_sport_rank;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("个人排行榜");
        tabLayout = findViewById(R.id.tabLayout);
        vpRank = findViewById(R.id.vpRank);
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        // May be null if the launcher passed no "meetId"; it is still put into the query map
        // unchanged.
        meetId = getIntent().getStringExtra("meetId");
        initRank();
    }

    private void initRank() {
        // Headers are rebuilt on each call, so a retry reads the token from UserInfoManager again
        // rather than reusing an earlier value.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://gateway.example/api-gateway/labor-sports/api/stat/rank", headers, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                SportRankBean bean = GsonUtils.json2Bean(data, SportRankBean.class);
                // An unparsable response leaves the screen untouched: no tabs, no empty page and
                // no toast.
                if (bean != null) {
                    // Tab order follows the order of the server list. For example, data entries
                    // for running and sitUps give two tabs, "健步走" then "仰卧起坐", and each fragment
                    // gets that item's rank number and user list.
                    if (StatusCodeUtils.isSuccess(bean.getCode()) && bean.getData() != null && !bean.getData().isEmpty()) {
                        hidePageLayout();
                        List<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (SportRankBean.DataDTO item : bean.getData()) {
                            fragments.add(SportRankFragment.newInstance(item.getSportsProject(), item.getRankNum(), item.getUserList()));
                            titles.add(getProjectName(item.getSportsProject()));
                        }
                        vpRank.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
                        tabLayout.setViewPager(vpRank);
                    } else if (StatusCodeUtils.isSuccess(bean.getCode())) {
                        // A success response with a null or empty list shows the empty-state page
                        // instead of tabs.
                        showPageLayout(R.drawable.icon_empty_sport, "暂无排行", false);
                    } else {
                        // Any non-success code shows the server message and leaves the previous
                        // layout as it is.
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry lambda runs initRank again from scratch, so each retry sends a new
                // request with rebuilt headers.
                showNetLayout(false, () -> initRank());
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // This retries straight away after the base handling. It has no counter, so it
                // runs again each time the token callback fires.
                initRank();
            }
        });
    }

    /**
     * Package-private so the unit ranking screen can share the same labels. An unknown code is
     * returned unchanged, for example "swimming" stays "swimming", and null returns null.
     */
    static String getProjectName(String sportsProject) {
        if ("running".equals(sportsProject)) {
            return "健步走";
        } else if ("skippingRope".equals(sportsProject)) {
            return "跳绳";
        } else if ("sitUps".equals(sportsProject)) {
            return "仰卧起坐";
        }
        return sportsProject;
    }
}
