/*
 * Looks up the fifteen view fields of the settle-in form under a root view and attaches a click
 * listener to nine views, all routed to the activity's one onViewClicked handler. Six of the
 * clickable views are also stored on the activity, and three are reached only through their
 * listener. Every clickable view is also kept in a holder field of this binding so unbind can
 * detach it. unbind nulls the activity's fields and listeners in one pass and throws if it is
 * called again.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;

public class BusinessSettledInActivity_ViewBinding implements Unbinder {
    private BusinessSettledInActivity target;

    /**
     * Holds the nine clickable views so unbind can clear their listeners even after the activity's
     * own fields are nulled.
     */
    private View view2131296471;
    private View view2131296559;
    private View view2131296560;
    private View view2131296587;
    private View view2131296628;
    private View view2131296881;
    private View view2131296882;
    private View view2131296867;
    private View view2131296827;

    /**
     * Uses the activity's decor view as the root, so this must run after the content view is set
     * or the required lookups fail.
     */
    public BusinessSettledInActivity_ViewBinding(BusinessSettledInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessSettledInActivity_ViewBinding(final BusinessSettledInActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields use findRequiredViewAsType, which throws with the quoted description if the
        // id is absent or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
        view2131296471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The form inputs get no listeners, so editing them never reaches onViewClicked.
        target.edBusinessName = Utils.findRequiredViewAsType(source, R.id.etBusinessName, "field 'edBusinessName'", EditText.class);
        target.etSocialCode = Utils.findRequiredViewAsType(source, R.id.etSocialCode, "field 'etSocialCode'", EditText.class);
        target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", EditText.class);
        target.etContactTel = Utils.findRequiredViewAsType(source, R.id.etContactTel, "field 'etContactTel'", EditText.class);
        target.edBusinessAddress = Utils.findRequiredViewAsType(source, R.id.etBusinessAddress, "field 'edBusinessAddress'", EditText.class);
        target.edBusinessInfo = Utils.findRequiredViewAsType(source, R.id.etBusinessInfo, "field 'edBusinessInfo'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivLicense, "field 'ivLicense' and method 'onViewClicked'");
        target.ivLicense = Utils.castView(view, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
        view2131296559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        view2131296560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The start and end time views share the handler used by every other tap, so onViewClicked
        // must branch on the view id to tell them apart.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view2131296881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvRegCounties gets no listener here; the rlCounties view bound below is the one that
        // receives taps.
        target.tvRegCounties = Utils.findRequiredViewAsType(source, R.id.tvRegCounties, "field 'tvRegCounties'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDoSubmit, "field 'btnDoSubmit' and method 'onViewClicked'");
        target.btnDoSubmit = Utils.castView(view, R.id.btnDoSubmit, "field 'btnDoSubmit'", Button.class);
        view2131296587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last three targets are never stored on the activity, so the holder field is the
        // only reference unbind has to detach them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCounties, "method 'onViewClicked'");
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBusInfo, "method 'onViewClicked'");
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the method throw on a second call before touching anything, since
        // the first call sets this.target to null.
        BusinessSettledInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the views. The holder fields below
        // are still set, so their listeners can still be detached.
        target.tvTitle = null;
        target.ivHeader = null;
        target.edBusinessName = null;
        target.etSocialCode = null;
        target.etContactName = null;
        target.etContactTel = null;
        target.edBusinessAddress = null;
        target.edBusinessInfo = null;
        target.recyclerView = null;
        target.ivLicense = null;
        target.ivLocation = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvRegCounties = null;
        target.btnDoSubmit = null;

        // Each listener captures the activity through target, so clearing it stops the views from
        // keeping the activity reachable.
        view2131296471.setOnClickListener(null);
        view2131296471 = null;
        view2131296559.setOnClickListener(null);
        view2131296559 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296881.setOnClickListener(null);
        view2131296881 = null;
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296587.setOnClickListener(null);
        view2131296587 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
    }
}
