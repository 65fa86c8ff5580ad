/*
 * Binds UserConsultationActivity's nine view fields and its pager, and sends clicks from the back
 * icon and the four tab rows to onViewClicked. The one-argument constructor searches the window's
 * decor view; the two-argument one resolves each id inside the given root and fails if a required
 * view is missing or has the wrong type. unbind reverses both steps and may run only once: it
 * clears the target first, so a second call throws.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserConsultationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null to detect a repeated call.
     */
    private UserConsultationActivity target;

    /**
     * These five views carry the click listeners and are kept here so unbind can detach them.
     */
    private View ivBackView;
    private View rlLawView;
    private View rlPsychologyView;
    private View rlEntrepreneurshipView;
    private View rlHelpAskView;

    public UserConsultationActivity_ViewBinding(UserConsultationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserConsultationActivity_ViewBinding(final UserConsultationActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the target field or method in the error raised when a
        // required view is missing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLaw = Utils.findRequiredViewAsType(source, R.id.tv_law, "field 'tvLaw'", TextView.class);
        target.viewLineLaw = Utils.findRequiredView(source, R.id.view_line_law, "field 'viewLineLaw'");
        target.tvPsychology = Utils.findRequiredViewAsType(source, R.id.tv_psychology, "field 'tvPsychology'", TextView.class);
        target.viewLinePsychology = Utils.findRequiredView(source, R.id.view_line_psychology, "field 'viewLinePsychology'");
        target.tvEntrepreneurship = Utils.findRequiredViewAsType(source, R.id.tv_entrepreneurship, "field 'tvEntrepreneurship'", TextView.class);
        target.viewLineEntrepreneurship = Utils.findRequiredView(source,
                R.id.view_line_entrepreneurship, "field 'viewLineEntrepreneurship'");
        target.tvHelpAsk = Utils.findRequiredViewAsType(source, R.id.tv_help_ask, "field 'tvHelpAsk'", TextView.class);
        target.viewLineHelpAsk = Utils.findRequiredView(source, R.id.view_line_help_ask, "field 'viewLineHelpAsk'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // One view variable is reused for every click source; its current value is saved in the
        // matching field before the listener is set.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Each row gets its own debouncing listener, but all of them forward to the single
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_law, "method 'onViewClicked'");
        rlLawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_psychology, "method 'onViewClicked'");
        rlPsychologyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_entrepreneurship, "method 'onViewClicked'");
        rlEntrepreneurshipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help_ask, "method 'onViewClicked'");
        rlHelpAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling it lets the fields below still be cleared,
        // and leaves the null check to reject a second unbind.
        UserConsultationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLaw = null;
        target.viewLineLaw = null;
        target.tvPsychology = null;
        target.viewLinePsychology = null;
        target.tvEntrepreneurship = null;
        target.viewLineEntrepreneurship = null;
        target.tvHelpAsk = null;
        target.viewLineHelpAsk = null;
        target.viewPager = null;

        // Click listeners are cleared so the views stop calling into the activity once it is
        // unbound.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlLawView.setOnClickListener(null);
        rlLawView = null;
        rlPsychologyView.setOnClickListener(null);
        rlPsychologyView = null;
        rlEntrepreneurshipView.setOnClickListener(null);
        rlEntrepreneurshipView = null;
        rlHelpAskView.setOnClickListener(null);
        rlHelpAskView = null;
    }
}
