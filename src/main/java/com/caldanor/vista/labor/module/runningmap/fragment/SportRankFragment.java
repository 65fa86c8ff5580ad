/*
 * Shows one sport's ranking from values handed over at creation: newInstance packs the project
 * name, the user's rank text and the ranked user list into the arguments bundle, and initView
 * unpacks them. For running, skipping rope or sit-ups it sets a heading and shows either the
 * user's place or a not-ranked line, then gives the list to a RankAdapter in a vertical
 * RecyclerView.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.runningmap.adapter.RankAdapter;
import com.caldanor.vista.labor.module.runningmap.model.SportRankBean;

import java.io.Serializable;
import java.util.List;

public class SportRankFragment extends BaseFragment {

    @BindView(R.id.tvRankShow)
    TextView tvRankShow;
    @BindView(R.id.rankRecyclerView)
    RecyclerView rankRecyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private RankAdapter rankAdapter;
    private String sportsProject;
    private String rankNum;
    private List<SportRankBean.DataDTO.UserListDTO> userList;


    /**
     * The list is cast to Serializable, so the List passed in must be a serializable type such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static SportRankFragment newInstance(String one, String two, List<SportRankBean.DataDTO.UserListDTO> rankBeans) {
        SportRankFragment fragment = new SportRankFragment();
        Bundle args = new Bundle();
        args.putString("sportsProject", one);
        args.putString("rankNum", two);
        args.putSerializable("userList", (Serializable) rankBeans);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_sport_rank;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sportsProject = arguments.getString("sportsProject");
            rankNum = arguments.getString("rankNum");
            // Unchecked cast back from the bundle; all three values stay null when no arguments
            // were set.
            userList = (List<SportRankBean.DataDTO.UserListDTO>) arguments.getSerializable("userList");

        }
        // For any other project name, including null, both text views keep their layout text.
        if ("running".equals(sportsProject) || "skippingRope".equals(sportsProject) || "sitUps".equals(sportsProject)) {
            //工会
            tvRankShow.setText("工会");
            // A missing rank or "0" means not ranked; a rank of "12" shows as 第12名.
            if (rankNum == null || "0".equals(rankNum)) {
                tvNum.setText("—— 您暂未上榜，请继续努力 ——");
            } else {
                tvNum.setText("—— 您当前排名是第" + rankNum + "名 ——");
            }
        }

        rankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // userList is null here if the fragment was created without arguments.
        rankAdapter = new RankAdapter(R.layout.item_sport_rank_layout, userList);
        rankRecyclerView.setAdapter(rankAdapter);
    }


}
