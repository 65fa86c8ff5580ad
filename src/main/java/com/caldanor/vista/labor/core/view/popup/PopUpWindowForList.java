/*
 * Shows a single-choice list in a popup whose height follows the number of items it is given at
 * construction. The caller's list is kept by reference. Tapping moves the checked flag within it,
 * and setData refills it in place, so the caller's list changes too. Each tap is passed on to the
 * optional listener after the flags and the display are updated. Back press does not close the
 * popup, while a touch outside does.
 */
package com.caldanor.vista.labor.core.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.module.menu.member.adapter.InnerPopupListAdapter;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForList extends BasePopupWindow {

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Each popup keeps its own context, list and adapter, and the height value that is stored
     * but not read here.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    private RecyclerView recyclerView;
    private List<PopUpWindowItemBean> mData;
    private InnerPopupListAdapter adapter;
    private int height;

    public PopUpWindowForList(Context context,int height ,List<PopUpWindowItemBean> data,InnerPopupListAdapter adapter) {
        super(context);
        this.mData = data;
        this.adapter = adapter;
        this.mContext = context;
        this.height = height;

        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);

        // This lookup relies on the layout from onCreateContentView, so it must follow
        // super(context).
        recyclerView=findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // More than four items caps the height at the 350 value, and fewer take 51 per item; e.g.
        // 3 items give 153, 4 give 204, 5 give 350 and scroll, and an empty list gives 0.
        if (data.size() > 4) {

            lp.height = ScreenUtils.dip2px(mContext, 350);
        } else {
            lp.height = ScreenUtils.dip2px(mContext, data.size() * 51);
        }
        recyclerView.setLayoutParams(lp);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the captured argument, which is the same object as mData; clearing all
                // flags then setting the tapped one keeps a single checked item.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheckedStaus(false);
                }
                data.get(position).setCheckedStaus(true);
                // The listener is called after the refresh, so it sees the new selection.
                adapter.notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Does nothing when the argument is null. The shown list is cleared and refilled with the new
     * items. The height set in the constructor is not recalculated.
     */
    public void setData(List<PopUpWindowItemBean> mDatas){
        if (recyclerView != null && mDatas != null) {
            // Copies first so that passing mData itself still works: otherwise clear() would empty
            // the source before addAll, and a three-item mData would end up empty.
            List<PopUpWindowItemBean> items = new ArrayList<>(mDatas);
            mData.clear();
            mData.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_for_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides down from an offset computed by ScreenUtils.dip2px from 350 to 0 over 300 ms; Y
        // values are pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,
                -ScreenUtils.dip2px(getContext(),350),0);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The reverse of the show animation, with the same offset and duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,
                0,-ScreenUtils.dip2px(getContext(),350));
        translateAnimation.setDuration(300);
        return translateAnimation;
    }


    /**
     * Receives the tapped view and its adapter position once the flags are updated.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
