/*
 * Looks up the fragment's recyclerView in the given source view and stores it on the target.
 * unbind clears it again, and it may do so only once.
 */
package com.caldanor.vista.labor.module.score.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds the rule list of UserScoreRuleFragment.
 */
public class UserScoreRuleFragment_ViewBinding implements Unbinder {
    private UserScoreRuleFragment target;

    public UserScoreRuleFragment_ViewBinding(final UserScoreRuleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView. The
        // message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserScoreRuleFragment target = this.target;
        // The target is nulled before its field is cleared, so a second unbind fails here instead
        // of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
