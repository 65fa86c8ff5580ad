/*
 * Shows groups of app tiles. Each outer row is one List of MainMenuBean, with a header and a fresh
 * MainAllModuleAdapter in a four-column grid. A tap inside a grid becomes a pair of outer row
 * position and inner tile position. That pair goes to the two listeners given at construction, so
 * the caller can find the tile in its nested list.
 */
package com.caldanor.vista.labor.module.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.bean.MainMenuBean;

import java.util.List;

/**
 * 全部应用的分组列表(常用应用、附近服务)，每组内是应用格子
 */
public class MainAllModuleListAdapter extends BaseQuickAdapter<List<MainMenuBean>, BaseViewHolder> {
    private RequestManager glide;
    private onItemListener onItemListener;
    private onItemChildListener onItemChildListener;

    public MainAllModuleListAdapter(int layoutResId, List<List<MainMenuBean>> data, RequestManager glide, onItemListener onItemListener, onItemChildListener onItemChildListener) {
        super(layoutResId, data);
        this.glide = glide;
        this.onItemListener = onItemListener;
        this.onItemChildListener = onItemChildListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<MainMenuBean> item) {
        // Captured at bind time so each inner listener reports the outer row it was bound for.
        final int outIndex = helper.getAdapterPosition();
        //组名取组内应用的groupName
        String groupName = item.isEmpty() ? "" : item.get(0).getGroupName();
        helper.setText(R.id.tv_group_name, TextUtil.isEmptyConvert(groupName));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous group's grid or listeners.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        MainAllModuleAdapter mainAllModuleAdapter = new MainAllModuleAdapter(R.layout.adapter_main_all_module, item, glide);
        recyclerView.setAdapter(mainAllModuleAdapter);
        mainAllModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemListener != null) {
                    // Either listener may be null, and then the tap is dropped. Example: tapping
                    // the third tile of the second group calls onItem(1, 2).
                    onItemListener.onItem(outIndex, position);
                }
            }
        });
        mainAllModuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemChildListener != null) {
                    onItemChildListener.onItemChild(outIndex, position);
                }
            }
        });
    }

    /**
     * Receives a tile tap as the outer group position and the inner tile position.
     */
    public interface onItemListener {
        void onItem(int outIndex, int inIndex);
    }

    /**
     * Receives a tap on a tile's operation icon, the only child view the inner adapter registers,
     * with the same two positions.
     */
    public interface onItemChildListener {
        void onItemChild(int outIndex, int inIndex);
    }
}
