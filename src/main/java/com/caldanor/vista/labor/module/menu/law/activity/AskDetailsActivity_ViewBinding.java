/*
 * Binds the ask-details screen's views into AskDetailsActivity's fields and sends clicks on the
 * back icon, the evaluate text and the reply text to the activity's single onViewClicked, which
 * must tell them apart by view id. The constructor fills every field at once and throws on the
 * first id the layout lacks or the first view of the wrong type. unbind reverses this by nulling
 * the fields and detaching the three listeners, and it may run only once per instance.
 */
package com.caldanor.vista.labor.module.menu.law.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;

public class AskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; nulling it is the sole record that the binding is spent, so a second
   * unbind throws.
   */
  private AskDetailsActivity target;

  /**
   * Views that carry a listener are kept here so unbind can detach it; iv_back has no field on the
   * activity, so this is its only reference.
   */
  private View view_iv_back;
  private View view_tv_evaluate;
  private View view_tv_reply;

  public AskDetailsActivity_ViewBinding(AskDetailsActivity target) {
    // Looks ids up from the window's decor view, so the activity's content must already be set, or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AskDetailsActivity_ViewBinding(final AskDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up once as a plain View so the same instance both fills tvEvaluate and gets the
    // listener; castView fails with the given description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view_tv_evaluate = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    view_tv_reply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_answer = Utils.findRequiredViewAsType(source, R.id.recyclerView_answer, "field 'recyclerView_answer'", RecyclerView.class);
    target.ivHeaderQuestion = Utils.findRequiredViewAsType(source, R.id.iv_header_question, "field 'ivHeaderQuestion'", CircleImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvEvaluate = null;
    target.tvReply = null;
    target.tvQuestionName = null;
    target.tvOrganization = null;
    target.tvQuestionTime = null;
    target.tvPublic = null;
    target.recyclerView = null;
    target.recyclerView_answer = null;
    target.ivHeaderQuestion = null;
    target.rlBottom = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_evaluate.setOnClickListener(null);
    view_tv_evaluate = null;
    view_tv_reply.setOnClickListener(null);
    view_tv_reply = null;
  }
}
