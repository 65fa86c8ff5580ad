/*
 * Wires a MessageConversationListActivity's views into its fields and click handler, and later
 * undoes that wiring. The one-argument constructor searches the activity window's decor view and
 * hands off to the two-argument constructor. That constructor finds each required view by id,
 * casts it into the matching target field, and gives the send, back and main page views debounced
 * listeners that all forward to target.onViewClicked. It keeps those three views so that unbind
 * can detach their listeners. unbind may run only once, since a second call throws.
 */
package com.caldanor.vista.labor.module.main.fragment.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MessageConversationListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MessageConversationListActivity target;

    /**
     * These three fields keep the clickable views only so that unbind can remove their listeners;
     * each is null after unbind.
     */
    private View view7f080291;
    private View view7f080225;
    private View view7f08038c;

    public MessageConversationListActivity_ViewBinding(MessageConversationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageConversationListActivity_ViewBinding(final MessageConversationListActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another type, ButterKnife throws, and the quoted
        // description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
        target.activityRoot = Utils.findRequiredViewAsType(source, R.id.activityRoot, "field 'activityRoot'", LinearLayout.class);
        // The send view is both a field and a click source, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        view7f080291 = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one
        // tap cannot trigger the handler repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler with the clicked view, so
                // onViewClicked must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // The back view and the main page view get a listener but no field, so they are not cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_page, "method 'onViewClicked'");
        view7f08038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageConversationListActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference listeners on views
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.edInput = null;
        target.activityRoot = null;
        target.ivSend = null;

        // Removing each listener drops the anonymous listener's reference to the target activity
        // before the view references are cleared.
        view7f080291.setOnClickListener(null);
        view7f080291 = null;
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
        view7f08038c.setOnClickListener(null);
        view7f08038c = null;
    }
}
