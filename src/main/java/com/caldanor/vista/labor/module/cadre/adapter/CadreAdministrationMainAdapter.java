/*
 * Shows cadre modules grouped into sections. Each outer item is a list of entries sharing a type
 * name, rendered as a titled section holding a four-column grid that its own
 * CadreAdministrationItemAdapter drives. Taps in an inner grid go to OnChildClickListener with
 * both the section index and the entry index.
 */
package com.caldanor.vista.labor.module.cadre.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;

import java.util.List;

public class CadreAdministrationMainAdapter extends BaseQuickAdapter<List<MainFragmentBean.DataBean.CadreCommonModBean>, BaseViewHolder> {

    private RequestManager glide;

    private OnChildClickListener onChildClickListener;

    public CadreAdministrationMainAdapter(int layoutResId, List<List<MainFragmentBean.DataBean.CadreCommonModBean>> data, RequestManager glide, OnChildClickListener onChildClickListener) {
        super(layoutResId, data);
        this.glide = glide;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<MainFragmentBean.DataBean.CadreCommonModBean> item) {
        // A new GridLayoutManager and inner adapter are built on every bind, so a recycled row
        // never keeps the previous section's entries.
        RecyclerView rv = ((RecyclerView) helper.getView(R.id.recyclerView));
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        CadreAdministrationItemAdapter adapter = new CadreAdministrationItemAdapter(R.layout.adapter_cadre_admin_item, item, glide);
        rv.setAdapter(adapter);
        // The section title comes from the first entry, so each inner list needs at least one
        // element; an empty list throws IndexOutOfBoundsException here.
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.get(0).getTypeName()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onChildClickListener != null) {
                    // getAdapterPosition is read at tap time rather than captured at bind, so the
                    // section index follows the row if it moves. Tapping the third icon of the
                    // second section reports (1, 2).
                    onChildClickListener.onClickPosition(helper.getAdapterPosition(), position);
                }
            }
        });
    }

    public interface OnChildClickListener {
        /**
         * line is the section's index in the outer list, and position is the entry's index within
         * that section.
         */
        void onClickPosition(int line, int position);
    }
}
