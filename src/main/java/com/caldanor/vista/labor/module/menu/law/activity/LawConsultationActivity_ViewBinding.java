/*
 * Connects LawConsultationActivity's bound fields to views found under a root view and sends
 * clicks on tv_more, iv_back, ll_btn_1 and ll_btn_2 to its onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required and typed, so a
 * missing id or a wrong view class fails during binding with a message that names the field or
 * method. unbind reverses all of this: it clears every field, detaches the four click listeners,
 * and throws if it is called a second time.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LawConsultationActivity_ViewBinding implements Unbinder {
    private LawConsultationActivity target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners; iv_back,
     * ll_btn_1 and ll_btn_2 have no matching field on the activity.
     */
    private View viewMore;
    private View viewBack;
    private View viewBtn1;
    private View viewBtn2;

    public LawConsultationActivity_ViewBinding(LawConsultationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LawConsultationActivity_ViewBinding(final LawConsultationActivity target, View source) {
        this.target = target;

        target.recyclerView_people = Utils.findRequiredViewAsType(source, R.id.recyclerView_people,
                "field 'recyclerView_people'", RecyclerView.class);
        target.recyclerView_ask = Utils.findRequiredViewAsType(source, R.id.recyclerView_ask, "field 'recyclerView_ask'",
                RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_more is looked up once and serves as both a bound field and a click target, so its
        // failure message names both.
        View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        viewMore = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tvTop1'", TextView.class);
        target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
        target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'tvTop3'", TextView.class);
        target.ll_btn_3 = Utils.findRequiredViewAsType(source, R.id.ll_btn_3, "field 'll_btn_3'", LinearLayout.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_submit_problem = Utils.findRequiredViewAsType(source, R.id.tv_submit_problem,
                "field 'tv_submit_problem'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'",
                SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'",
                ClassicsFooter.class);
        // iv_back is needed only for its click listener, so the view is not assigned to any
        // activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn_1, "method 'onViewClicked'");
        viewBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn_2, "method 'onViewClicked'");
        viewBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and then nulled before anything is cleared, so a second unbind sees
        // null and throws instead of clearing twice.
        LawConsultationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView_people = null;
        target.recyclerView_ask = null;
        target.tv_title = null;
        target.tv_more = null;
        target.tvTop1 = null;
        target.tvTop2 = null;
        target.tvTop3 = null;
        target.ll_btn_3 = null;
        target.tv_tag = null;
        target.tv_submit_problem = null;
        target.smartRefresh = null;
        target.classicsFooter = null;

        // Detaching the listeners stops these views from keeping references to the activity after
        // unbinding.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtn1.setOnClickListener(null);
        viewBtn1 = null;
        viewBtn2.setOnClickListener(null);
        viewBtn2 = null;
    }
}
