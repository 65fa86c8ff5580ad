/*
 * Binds LawyerDetailsActivity's profile header, statistics text views, synopsis, answer list and
 * refresh layout, and routes clicks on the ask text and the back icon to one onViewClicked. Fields
 * are assigned in the constructor, which throws on the first missing or mistyped id, so the
 * activity ends up with either a full binding or none. unbind mirrors this once: it clears all
 * fifteen fields and detaches both listeners.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LawyerDetailsActivity_ViewBinding implements Unbinder {
  private LawyerDetailsActivity target;

  private View view_iv_back;
  /**
   * Kept only so unbind can detach the ask listener; the same view is also stored in tv_ask.
   */
  private View view_tv_ask;

  public LawyerDetailsActivity_ViewBinding(LawyerDetailsActivity target) {
    // Defaults the search root to the window's decor view, which holds the content only after it
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LawyerDetailsActivity_ViewBinding(final LawyerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_online_time = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tv_online_time'", TextView.class);
    // Three label/count pairs follow; the field names mix camelCase and underscores, and each must
    // match the activity's declared name exactly because they are assigned directly.
    target.tv_answer_count_ask = Utils.findRequiredViewAsType(source, R.id.tv_answer_count_ask, "field 'tv_answer_count_ask'", TextView.class);
    target.tvAnswerFeedbackRate = Utils.findRequiredViewAsType(source, R.id.tv_answer_feedback_rate, "field 'tvAnswerFeedbackRate'", TextView.class);
    target.tvFeedbackSatisfied = Utils.findRequiredViewAsType(source, R.id.tv_feedback_satisfied, "field 'tvFeedbackSatisfied'", TextView.class);
    target.tv_answer_count_count = Utils.findRequiredViewAsType(source, R.id.tv_answer_count_count, "field 'tv_answer_count_count'", TextView.class);
    target.tv_answer_feedback_rate_count = Utils.findRequiredViewAsType(source, R.id.tv_answer_feedback_rate_count, "field 'tv_answer_feedback_rate_count'", TextView.class);
    target.tv_feedback_satisfied_count = Utils.findRequiredViewAsType(source, R.id.tv_feedback_satisfied_count, "field 'tv_feedback_satisfied_count'", TextView.class);
    target.tv_synopsis_content = Utils.findRequiredViewAsType(source, R.id.tv_synopsis_content, "field 'tv_synopsis_content'", TextView.class);
    // tv_ask is both a field and a click source, so one lookup serves both and castView checks the
    // type.
    view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tv_ask' and method 'onViewClicked'");
    target.tv_ask = Utils.castView(view, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    view_tv_ask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // SmartRefreshLayout and ClassicsFooter come from the smartrefresh library; a layout whose ids
    // point at other view types fails here.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    // Both listeners are debounced and call the same method, so the activity must branch on the id
    // of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_header = null;
    target.tv_username = null;
    target.tv_online_time = null;
    target.tv_answer_count_ask = null;
    target.tvAnswerFeedbackRate = null;
    target.tvFeedbackSatisfied = null;
    target.tv_answer_count_count = null;
    target.tv_answer_feedback_rate_count = null;
    target.tv_feedback_satisfied_count = null;
    target.tv_synopsis_content = null;
    target.tv_ask = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;

    // Removing the listeners frees the closures that capture the activity; both view fields were
    // set in the constructor, so they are non-null when the guard passes.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_ask.setOnClickListener(null);
    view_tv_ask = null;
  }
}
