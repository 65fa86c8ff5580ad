/*
 * Binds the main screen's bottom navigation. For each of the five tabs (main, activity, message,
 * help, my) it stores the icon, label and container views on MainActivity. A click on any
 * container goes to the one onViewClicked method, which must tell the tabs apart by view id. The
 * title and the two red-dot images are bound too. The five containers are also kept here, since
 * unbind needs them to detach the listeners after the activity's fields are cleared.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private MainActivity target;

  /**
   * Each of these five holds the same view as the matching activity field, kept separately so
   * unbind can still reach it after nulling that field.
   */
  private View llMainView;

  private View llActivityView;

  private View llMessageView;

  private View llHelpView;

  private View llMyView;

  /**
   * The lookups touch views, so both constructors are marked to run on the main thread.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Passes the decor view as the root, so the activity's layout must be set before binding or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    // The container is looked up once as a plain View and then cast, so a single lookup serves
    // both the field and the click listener; castView throws if ll_main is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    // All five tab listeners call the same onViewClicked and pass the clicked view through as p0,
    // so its id is what selects the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    // ll_message and ll_my are cast to RelativeLayout, not LinearLayout, so changing either
    // container's layout type also means changing the field type on MainActivity, or castView
    // throws at bind time.
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onViewClicked'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", RelativeLayout.class);
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red-dot images are bound only as fields; nothing here shows or hides them.
    target.ivMyRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_red_point, "field 'ivMyRedPoint'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessageRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_message_red_point, "field 'ivMessageRedPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.tvMain = null;
    target.llMain = null;
    target.ivActivity = null;
    target.tvActivity = null;
    target.llActivity = null;
    target.llMessage = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.ivHelp = null;
    target.tvHelp = null;
    target.llHelp = null;
    target.ivMy = null;
    target.tvMy = null;
    target.llMy = null;
    target.ivMyRedPoint = null;
    target.tvTitle = null;
    target.ivMessageRedPoint = null;

    // Every stored container is non-null here, because a constructor that returned has assigned
    // all five; each listener is detached so its captured target is released.
    llMainView.setOnClickListener(null);
    llMainView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
  }
}
