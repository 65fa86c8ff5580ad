/*
 * Connects a UserPersonalDataActivity to its layout: the constructor looks up twenty-four views by
 * id and stores them in the activity's fields, then attaches a click listener to nine views. All
 * nine listeners forward the tapped view to the activity's single onViewClicked method. unbind
 * reverses both steps: it clears the activity's view fields, then detaches the listeners and drops
 * the views it kept. Call unbind once, after the constructor has run.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * An instance serves one activity and can be unbound only once; the target field records whether
 * that has already happened.
 */
public class UserPersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks for null to refuse a second call.
     */
    private UserPersonalDataActivity target;

    /**
     * The nine clickable views are kept here only so unbind can remove their listeners. iv_back
     * and rl_nick_name have no activity field, so these fields are the binding's only handle on
     * those two views.
     */
    private View view2131297319;
    private View view2131298149;
    private View view2131297525;
    private View view2131297597;
    private View view2131297607;
    private View view2131297427;
    private View view2131297443;
    private View view2131296558;
    private View view2131296559;

    /**
     * The lookup root is the window's decor view, so the activity's content view must already be
     * set. Otherwise the required lookups below throw.
     */
    public UserPersonalDataActivity_ViewBinding(UserPersonalDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserPersonalDataActivity_ViewBinding(final UserPersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the id under source and casts it to the given class. It
        // throws if the id is missing or the type does not match, and the quoted text names the
        // field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Clickable fields are bound in two steps. The view is found once and cast for the
        // activity field, and the same View is then kept for the listener. This avoids a second
        // lookup of the same id.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onViewClicked'");
        target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
        view2131297319 = view;
        // The debouncing listener filters rapid repeated taps, so a double tap on this or any
        // other bound view does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the view that was tapped.
                // onViewClicked must therefore tell the nine views apart by their id.
                target.onViewClicked(p0);
            }
        });
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_work_place = Utils.findRequiredViewAsType(source, R.id.tv_work_place, "field 'tv_work_place'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onViewClicked'");
        target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
        view2131298149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_work_place, "field 'rl_work_place' and method 'onViewClicked'");
        target.rl_work_place = Utils.castView(view, R.id.rl_work_place, "field 'rl_work_place'", RelativeLayout.class);
        view2131297597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.rl_card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
        target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
        target.rlRealName = Utils.findRequiredViewAsType(source, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.rlMemberState = Utils.findRequiredViewAsType(source, R.id.rl_member_state, "field 'rlMemberState'", RelativeLayout.class);
        target.tvMemberState = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tvMemberState'", TextView.class);
        // The footer and the refresh layout are looked up separately from source. Each must exist
        // somewhere under the root, whatever their nesting.
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // rlPolitical follows the same find, cast, keep and listen pattern as the clickable views
        // above. Its kept view is stored in view2131297525.
        view = Utils.findRequiredView(source, R.id.rl_political, "field 'rlPolitical' and method 'onViewClicked'");
        target.rlPolitical = Utils.castView(view, R.id.rl_political, "field 'rlPolitical'", RelativeLayout.class);
        view2131297525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPolitical = Utils.findRequiredViewAsType(source, R.id.tvPolitical, "field 'tvPolitical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_worker, "field 'rl_worker' and method 'onViewClicked'");
        target.rl_worker = Utils.castView(view, R.id.rl_worker, "field 'rl_worker'", RelativeLayout.class);
        view2131297607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvWorkState is only a display field. Taps go to the surrounding rl_worker row bound just
        // above.
        target.tvWorkState = Utils.findRequiredViewAsType(source, R.id.tvWorkState, "field 'tvWorkState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_new_status, "field 'rl_new_status' and method 'onViewClicked'");
        target.rl_new_status = Utils.castView(view, R.id.rl_new_status, "field 'rl_new_status'", RelativeLayout.class);
        view2131297427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scan_code, "field 'rl_scan_code' and method 'onViewClicked'");
        target.rl_scan_code = Utils.castView(view, R.id.rl_scan_code, "field 'rl_scan_code'", RelativeLayout.class);
        view2131297443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.statusRecyclerView = Utils.findRequiredViewAsType(source, R.id.statusRecyclerView, "field 'statusRecyclerView'", RecyclerView.class);
        target.ivWorkGo = Utils.findRequiredViewAsType(source, R.id.ivWorkGo, "field 'ivWorkGo'", ImageView.class);
        // Only a method is bound here. No activity field is set, and the description passed to the
        // lookup says so for its error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like iv_back, rl_nick_name gets a click handler but no field. Its name can still appear
        // as the tapped view's id inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
        view2131296559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields first and the listeners second. The order matters little,
     * because no step reads a field that an earlier step cleared.
     */
    @Override
    public void unbind() {
        UserPersonalDataActivity target = this.target;
        // A second unbind reaches this check with target already null and throws instead of
        // clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so the guard holds even if a later line throws
        // partway through.
        this.target = null;

        // Nulling the fields drops the activity's references to the views. After unbind, any code
        // in the activity that uses these fields will hit null.
        target.tv_title = null;
        target.iv_header = null;
        target.tv_nickname = null;
        target.tv_work_place = null;
        target.tv_login_out = null;
        target.rl_work_place = null;
        target.iv_qr_code = null;
        target.rl_card = null;
        target.llAddTime = null;
        target.tvAddTime = null;
        target.rlRealName = null;
        target.tvRealName = null;
        target.rlMemberState = null;
        target.tvMemberState = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.rlPolitical = null;
        target.tvPolitical = null;
        target.rl_worker = null;
        target.tvWorkState = null;
        target.rl_new_status = null;
        target.rl_scan_code = null;
        target.statusRecyclerView = null;
        target.ivWorkGo = null;

        // Each anonymous listener captures target. Removing the listeners stops the views from
        // keeping the activity reachable, and nulling the fields then frees the views themselves.
        view2131297319.setOnClickListener(null);
        view2131297319 = null;
        view2131298149.setOnClickListener(null);
        view2131298149 = null;
        view2131297597.setOnClickListener(null);
        view2131297597 = null;
        view2131297525.setOnClickListener(null);
        view2131297525 = null;
        view2131297607.setOnClickListener(null);
        view2131297607 = null;
        view2131297427.setOnClickListener(null);
        view2131297427 = null;
        view2131297443.setOnClickListener(null);
        view2131297443 = null;
        // The two method-only views are cleared last, like the others. Without these lines their
        // listeners would stay attached, since nothing else refers to them.
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
        view2131296559.setOnClickListener(null);
        view2131296559 = null;
    }
}
