/*
 * Shows the user's joined events by placing JoinGameListFragment into the flGameList container,
 * and turns the title bar's right-hand text into a link to SportAllGameActivity.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.runningmap.fragment.JoinGameListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明: 我参加的赛事，右上角进入全部赛事
 */
public class SportMyJoinGameActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_sport_my_join_game;
    }

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的赛事");
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        tv_title_text.setText("全部赛事");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        // The extra "position" is fixed at 0 for every launch from this screen.
        tv_title_text.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("position", 0);
            startAty(SportAllGameActivity.class, map);
        });
        // replace, not add, so a repeated initView swaps in a fresh list fragment instead of
        // stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flGameList, new JoinGameListFragment())
                .commit();
    }
}
