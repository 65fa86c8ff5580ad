/*
 * Shows the selectable sites in a two-column grid plus one separate top card, and records
 * whichever one the user taps. initView parses the JSON strings passed in the "data" argument. It
 * moves the entry whose name equals the literal in its loop onto the top card and the rest into
 * dataAll, then styles the card from two boolean arguments. A tap on a grid item or on the card
 * first clears selection through ChooseSiteActivity. It then saves the chosen site's id, name,
 * code and logo in UserInfoManager, sets result 10001, sends a fixed series of broadcasts and
 * closes the activity; setAllUnSelected clears the grid's selected flags and refreshes it.
 */
package com.caldanor.vista.labor.module.city.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.city.activity.ChooseSiteActivity;
import com.caldanor.vista.labor.module.city.adapter.ChooseSiteAdapter;
import com.caldanor.vista.labor.module.city.bean.SiteListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选站点fragment
 */
public class ChooseSitFragment extends BaseFragment {

    @BindView(R.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChooseSiteAdapter chooseSiteAdapter;
    private RequestManager glide;
    /**
     * Backs the grid: holds every parsed site except the top-card one, in argument order, and item
     * clicks index into it by adapter position.
     */
    private List<SiteListBean> dataAll = new ArrayList<>();
    @BindView(R.id.ll_top_btn)
    LinearLayout llTopBtn;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * Site shown on the top card; it stays null when no entry in the argument list carries the
     * matched name, and onViewClicked reads it.
     */
    private SiteListBean siteListBeanProvince;

    /**
     * Builds the grid before any data arrives, then fills dataAll from the arguments; without
     * arguments the grid stays empty and only the click listener is set.
     */
    @Override
    public void initView() {
        // Ties image loading to this fragment's lifecycle; the same request manager is passed to
        // the adapter.
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        chooseSiteAdapter = new ChooseSiteAdapter(R.layout.adapter_choose_site, dataAll, glide);
        recyclerView.setAdapter(chooseSiteAdapter);

        if (getArguments() != null) {
            //站点列表数据
            ArrayList<String> list = getArguments().getStringArrayList("data");
            boolean hasShanDong = getArguments().getBoolean("hasShanDong", false);
            boolean shanDongSelected = getArguments().getBoolean("shanDongSelected", false);

            // hasShanDong only toggles the top button row and the tag, while the card's texts are
            // filled later by the loop whether or not they are visible.
            if (hasShanDong) {
                llTopBtn.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.VISIBLE);
            } else {
                llTopBtn.setVisibility(View.GONE);
                tvTag.setVisibility(View.GONE);
            }

            // A red background with white text marks the card as the current choice; otherwise it
            // gets a gray background with dark name and gray description text.
            if (shanDongSelected) {
                llProvince.setBackgroundResource(R.drawable.sh_all_red_8);
                tvSiteName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvSupport.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                llProvince.setBackgroundResource(R.drawable.sh_all_gray_8_3);
                tvSiteName.setTextColor(ContextCompat.getColor(getContext(), R.color.black_141414));
                tvSupport.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_787878));

            }
            if (null != list) {
                for (int i = 0; i < list.size(); i++) {
                    SiteListBean siteListBean;
                    // Each list element is one JSON string converted into one SiteListBean.
                    siteListBean = GsonHelper.getInstance().convert(list.get(i), SiteListBean.class);
                    // The matched entry goes to the card instead of the grid, e.g. with three
                    // strings where the second matches, dataAll gets the first and third; if
                    // several match, the last one fills the card.
                    if ("山东省总工会".equals(siteListBean.getName())) {
                        siteListBeanProvince = siteListBean;
                        tvSiteName.setText(TextUtil.isEmptyConvert(siteListBean.getName()));
                        tvSupport.setText(TextUtil.isEmptyConvert(siteListBeanProvince.getSiteExplain()));
                    } else {
                        dataAll.add(siteListBean);
                    }
                }

            }
        }
        // Refreshes the adapter, because dataAll was filled after the adapter was created.
        chooseSiteAdapter.notifyDataSetChanged();

        chooseSiteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears selection state first, so the tapped item's flag, set on the next line,
                // is not cleared afterwards.
                ChooseSiteActivity activity = (ChooseSiteActivity) getActivity();
                if (activity != null) {
                    activity.setAllUnSelect();
                }
                dataAll.get(position).setSelected(true);
                chooseSiteAdapter.notifyDataSetChanged();
                // Puts the top card back in its unselected style, since a grid item now holds the
                // choice.
                llProvince.setBackgroundResource(R.drawable.sh_all_gray_8_3);
                tvSiteName.setTextColor(ContextCompat.getColor(getContext(), R.color.black_141414));
                tvSupport.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_787878));

                // Stores the chosen site's fields as text; String.valueOf turns a null field into
                // the word null.
                UserInfoManager.setCheckLaborId(getContext(), String.valueOf(dataAll.get(position).getOrgId()));
                UserInfoManager.setCheckLaborName(getContext(), String.valueOf(dataAll.get(position).getName()));
                Log.e("admin", "onItemClick: ===" + dataAll.get(position).getOrgCode());
                UserInfoManager.setCheckLaborCode(getContext(), String.valueOf(dataAll.get(position).getOrgCode()));
                UserInfoManager.setCheckLaborLogo(getContext(), String.valueOf(dataAll.get(position).getLogo()));

                // Result code 10001 carries the display name back to the caller, then each
                // broadcast goes out by its action string, the refreshCard one with showHide set
                // to "1"; finishThisAty runs only after all of them are sent.
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("showName", String.valueOf(dataAll.get(position).getName()));
                    getActivity().setResult(10001, intent);
                    Intent intent1 = new Intent();
                    intent1.setAction("showActivityMain");
                    getActivity().sendBroadcast(intent1);
                    Intent shuxinIntent = new Intent();
                    shuxinIntent.setAction("showActivity");
                    getActivity().sendBroadcast(shuxinIntent);
                    Intent allIntent = new Intent();
                    allIntent.setAction("showActivityAll");
                    getActivity().sendBroadcast(allIntent);
                    Intent bottomIntent = new Intent();
                    bottomIntent.setAction("refreshMainBottom");
                    getActivity().sendBroadcast(bottomIntent);
                    Intent helpIntent = new Intent();
                    helpIntent.setAction("refreshMainHelp");
                    getActivity().sendBroadcast(helpIntent);
                    Intent userNameIntent = new Intent();
                    userNameIntent.setAction("showUserName");
                    getActivity().sendBroadcast(userNameIntent);
                    Intent cardIntent = new Intent();
                    cardIntent.putExtra("showHide", "1");
                    cardIntent.setAction("refreshCard");
                    getActivity().sendBroadcast(cardIntent);
                    ((ChooseSiteActivity) getActivity()).finishThisAty();
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_choose_site_city;
    }

    /**
     * Handles taps on the top card with the same steps as a grid tap, but it highlights the card
     * instead of an item and reads siteListBeanProvince, which initView must have set.
     */
    @OnClick(R.id.ll_province)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_province:
                ChooseSiteActivity activity = (ChooseSiteActivity) getActivity();
                if (activity != null) {
                    activity.setAllUnSelect();
                }
                // The activity's setAllUnSelect has already run, so the card is the only element
                // styled as selected here.
                llProvince.setBackgroundResource(R.drawable.sh_all_red_8);
                tvSiteName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvSupport.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                UserInfoManager.setCheckLaborId(getContext(), String.valueOf(siteListBeanProvince.getOrgId()));
                UserInfoManager.setCheckLaborName(getContext(), String.valueOf(siteListBeanProvince.getName()));
                UserInfoManager.setCheckLaborCode(getContext(), String.valueOf(siteListBeanProvince.getOrgCode()));
                UserInfoManager.setCheckLaborLogo(getContext(), String.valueOf(siteListBeanProvince.getLogo()));

                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("showName", String.valueOf(siteListBeanProvince.getName()));
                    getActivity().setResult(10001, intent);
                    Intent intent1 = new Intent();
                    intent1.setAction("showActivityMain");
                    getActivity().sendBroadcast(intent1);
                    Intent shuxinIntent = new Intent();
                    shuxinIntent.setAction("showActivity");
                    getActivity().sendBroadcast(shuxinIntent);
                    Intent allIntent = new Intent();
                    allIntent.setAction("showActivityAll");
                    getActivity().sendBroadcast(allIntent);
                    Intent bottomIntent = new Intent();
                    bottomIntent.setAction("refreshMainBottom");
                    getActivity().sendBroadcast(bottomIntent);
                    Intent helpIntent = new Intent();
                    helpIntent.setAction("refreshMainHelp");
                    getActivity().sendBroadcast(helpIntent);
                    Intent userNameIntent = new Intent();
                    userNameIntent.setAction("showUserName");
                    getActivity().sendBroadcast(userNameIntent);
                    Intent cardIntent = new Intent();
                    cardIntent.putExtra("showHide", "1");
                    cardIntent.setAction("refreshCard");
                    getActivity().sendBroadcast(cardIntent);
                    ((ChooseSiteActivity) getActivity()).finishThisAty();
                }
                break;
        }
    }

    /**
     * Resets every grid selection flag; the adapter check covers calls made before initView
     * creates it, when dataAll is still empty and the loop does nothing.
     */
    public void setAllUnSelected() {
        for (int i = 0; i < dataAll.size(); i++) {
            dataAll.get(i).setSelected(false);
        }
        if (null != chooseSiteAdapter) {
            chooseSiteAdapter.notifyDataSetChanged();
        }

    }

}
