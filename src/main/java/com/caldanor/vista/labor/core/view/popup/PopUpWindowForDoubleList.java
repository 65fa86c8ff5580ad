/*
 * Shows two RecyclerView lists in one popup, and each list works as its own single-choice picker.
 * The constructor takes both data lists and their adapters and binds each adapter to its
 * RecyclerView. It also installs a click handler that moves the checked flag to the tapped row and
 * then calls the matching left or right listener. The two selections are independent, so a tap on
 * one side never changes the other side's flags. Back press is turned off for closing the popup,
 * while a touch outside closes it.
 */
package com.caldanor.vista.labor.core.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;
import com.caldanor.vista.labor.module.menu.recruit.adapter.InnerPopupListLeftAdapter;
import com.caldanor.vista.labor.module.menu.recruit.adapter.InnerPopupListRightAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForDoubleList extends BasePopupWindow {

    /**
     * The listener can be set or replaced at any time, even after showing, because the click
     * handler reads the field on each tap; with null, taps only update the checks.
     */
    public void setOnItemClickListenerLeft(OnItemClickListenerLeft onItemClickListenerLeft) {
        this.onItemClickListenerLeft = onItemClickListenerLeft;
    }

    public void setOnItemClickListenerRight(OnItemClickListenerRight onItemClickListenerRight) {
        this.onItemClickListenerRight = onItemClickListenerRight;
    }

    private OnItemClickListenerLeft onItemClickListenerLeft;
    private OnItemClickListenerRight onItemClickListenerRight;
    /**
     * These fields belong to each instance, so every popup keeps its own lists and views.
     */
    private RecyclerView recyclerView_left;
    private RecyclerView recyclerView_right;
    private int height;
    private List<PopUpWindowItemBean> mDataLeft;
    private List<PopUpWindowItemBean> mDataRight;


    public PopUpWindowForDoubleList(Context context,int height ,List<PopUpWindowItemBean> mDataLeft
            ,List<PopUpWindowItemBean> mDataRight,InnerPopupListLeftAdapter adapterLeft,InnerPopupListRightAdapter adapterRight) {
        super(context);
        this.height = height;
        this.mDataLeft = mDataLeft;
        this.mDataRight = mDataRight;

        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);

        // These lookups need the layout from onCreateContentView, so they must stay after
        // super(context).
        recyclerView_left=findViewById(R.id.recyclerView_left);
        recyclerView_left.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_left.setAdapter(adapterLeft);
        // position is used directly as an index into mDataLeft, so the left adapter's rows must
        // match that list in order and count, or get(position) throws.
        adapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps a single row checked; e.g. with three rows and a
                // tap on row 1, rows 0 and 2 become false and row 1 true.
                for (int i = 0; i < PopUpWindowForDoubleList.this.mDataLeft.size(); i++) {
                    PopUpWindowForDoubleList.this.mDataLeft.get(i).setCheckedStaus(false);
                }
                PopUpWindowForDoubleList.this.mDataLeft.get(position).setCheckedStaus(true);
                // A full refresh is used because two rows change (old and new checked) and the
                // previously checked row is not tracked.
                adapter.notifyDataSetChanged();
                // The listener runs after the flags and refresh, so it already sees the new
                // selection in mDataLeft.
                if (onItemClickListenerLeft != null) {
                    onItemClickListenerLeft.onItemClickLeft(view, position);
                }
            }
        });

        recyclerView_right=findViewById(R.id.recyclerView_right);
        recyclerView_right.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_right.setAdapter(adapterRight);
        // Same single-choice handling as the left side, but only on mDataRight; the left flags are
        // left untouched.
        adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < PopUpWindowForDoubleList.this.mDataRight.size(); i++) {
                    PopUpWindowForDoubleList.this.mDataRight.get(i).setCheckedStaus(false);
                }
                PopUpWindowForDoubleList.this.mDataRight.get(position).setCheckedStaus(true);
                adapter.notifyDataSetChanged();
                if (onItemClickListenerRight != null) {
                    onItemClickListenerRight.onItemClickRight(view, position);
                }
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_for_double_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content from an offset above its place, computed by ScreenUtils.dip2px from
        // 350, down to 0 over 300 ms; TranslateAnimation Y values are pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,
                -ScreenUtils.dip2px(getContext(),350),0);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: from 0 up to the same offset over the same 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,
                0,-ScreenUtils.dip2px(getContext(),350));
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * Receives the tapped view and its adapter position after the left flags are updated.
     */
    public interface OnItemClickListenerLeft {
        void onItemClickLeft(View view, int position);
    }

    /**
     * Receives the tapped view and its adapter position after the right flags are updated.
     */
    public interface OnItemClickListenerRight {
        void onItemClickRight(View view, int position);
    }
}
