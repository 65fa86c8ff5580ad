/*
 * Looks up each view of the email details screen by resource id, stores it into the activity's
 * fields, and routes back-button taps to onViewClicked; unbind reverses all of this. Every lookup
 * is required, so the binding must be created after the activity's layout is in place. Unbind may
 * run only once.
 */
package com.caldanor.vista.labor.module.chairman.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;

/**
 * Binds the question and answer views of UserChairManEmailDetailsActivity and its back button.
 */
public class UserChairManEmailDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private UserChairManEmailDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listener installed on it.
     */
    private View ivBackView;

    public UserChairManEmailDetailsActivity_ViewBinding(UserChairManEmailDetailsActivity target) {
        // Without an explicit root, lookups search the window's decor view, so the whole activity
        // layout is reachable.
        this(target, target.getWindow().getDecorView());
    }

    public UserChairManEmailDetailsActivity_ViewBinding(final UserChairManEmailDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is absent from source
        // or the view has another type. The layout ids and the activity field types must therefore
        // stay in step.
        target.ivHeaderQuestion = Utils.findRequiredViewAsType(source, R.id.iv_header_question, "field 'ivHeaderQuestion'", CircleImageView.class);
        target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
        target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivHeaderAnswer = Utils.findRequiredViewAsType(source, R.id.iv_header_answer, "field 'ivHeaderAnswer'", CircleImageView.class);
        target.tvAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'tvAnswerName'", TextView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
        target.rlHeaderAnswer = Utils.findRequiredViewAsType(source, R.id.rl_header_answer, "field 'rlHeaderAnswer'", RelativeLayout.class);
        // The back view is bound only for its click handler and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserChairManEmailDetailsActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeated call is caught by the check above.
        this.target = null;

        // Releases every view reference, so the activity no longer points at views from its old
        // layout.
        target.ivHeaderQuestion = null;
        target.tvQuestionName = null;
        target.tvTitle = null;
        target.tvQuestionTime = null;
        target.tvContent = null;
        target.tvOrganization = null;
        target.tvAnswerTime = null;
        target.recyclerView = null;
        target.ivHeaderAnswer = null;
        target.tvAnswerName = null;
        target.tvAnswerContent = null;
        target.tvReply = null;
        target.tvEvaluate = null;
        target.tvPublic = null;
        target.rlHead = null;
        target.rlTag = null;
        target.rlHeaderAnswer = null;

        // Removing the listener drops its reference to target, which would otherwise keep the
        // activity reachable from the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
