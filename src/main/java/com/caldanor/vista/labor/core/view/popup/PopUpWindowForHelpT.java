/*
 * Presents one list of items as a vertical single-column list inside a popup with a close button,
 * and lets the user pick one item. The list passed in is kept by reference. A tap moves the
 * checked flag within it, and setData replaces its contents in place, so the caller's list is
 * changed too. After each tap the optional listener is told the view and position. Showing slides
 * the content down from above, and dismissing slides it back up.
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
import com.caldanor.vista.labor.module.main.fragment.help.adapter.InnerPopupHelpAdapterT;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForHelpT extends BasePopupWindow {

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Each popup keeps its own context, list and adapter; setData() acts on this popup's list.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    private RecyclerView recyclerView;
    private List<PopUpWindowItemBean> mData;
    private InnerPopupHelpAdapterT adapter;

    public PopUpWindowForHelpT(Context context, List<PopUpWindowItemBean> data, InnerPopupHelpAdapterT adapter) {
        super(context);
        this.mData = data;
        this.adapter = adapter;
        this.mContext = context;
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);

        // The layout from onCreateContentView must already exist, so this lookup stays after
        // super(context).
        recyclerView=findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // A fixed height from ScreenUtils.dip2px(136), independent of the item count; longer lists
        // scroll.
        lp.height = ScreenUtils.dip2px(mContext, 136);
        recyclerView.setLayoutParams(lp);
        // A vertical list, one item per row, unlike the three-column grid in PopUpWindowForHelp.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The captured argument is the same object as mData, so setData's in-place edits
                // are visible here. Unchecking all items before checking the tapped one keeps one
                // selection; e.g. a tap on row 2 of four clears rows 0, 1 and 3.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheckedStaus(false);
                }
                data.get(position).setCheckedStaus(true);
                // The listener runs after this refresh, so it reads the updated flags.
                adapter.notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        // Tapping the close icon dismisses the popup through the normal dismiss animation.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing when the argument is null. Otherwise it replaces the contents of the displayed
     * list with the new items and refreshes.
     */
    public void setData(List<PopUpWindowItemBean> mDatas){
        if (recyclerView != null && mDatas != null) {
            // When the caller passes mData itself, clear() would wipe the source of addAll and
            // empty the list, so the copy is skipped and only the refresh runs.
            if (mData != mDatas) {
                mData.clear();
                mData.addAll(mDatas);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_for_help_t);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts at an offset computed by ScreenUtils.dip2px from 198 above its place and moves to
        // 0 in 200 ms; offsets are pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,
                -ScreenUtils.dip2px(getContext(),198),0);
        translateAnimation.setDuration(200);
        // Fill-after holds the end position after the animation finishes.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,
                0,-ScreenUtils.dip2px(getContext(),198));
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
