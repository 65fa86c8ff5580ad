/*
 * Looks up the question, answer and header views of the feedback details screen in the given root
 * and stores them on the target activity's fields, then wires the back icon to the activity's
 * onViewClicked. All lookups happen at once when the binding is built. unbind must then be called
 * exactly once. It clears the target's fields and detaches the click listener, so the binding no
 * longer reaches the activity or its views.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;

public class FeedBackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value means unbind has already run, which is
   * how a second unbind call is detected.
   */
  private FeedBackDetailsActivity target;

  /**
   * Kept because the back icon has no field on the activity, so this reference is the only way
   * unbind can reach the view to remove its listener.
   */
  private View view_iv_back;

  public FeedBackDetailsActivity_ViewBinding(FeedBackDetailsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole window
    // hierarchy, and the activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackDetailsActivity_ViewBinding(final FeedBackDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeaderQuestion = Utils.findRequiredViewAsType(source, R.id.iv_header_question, "field 'ivHeaderQuestion'", CircleImageView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    target.ivHeaderAnswer = Utils.findRequiredViewAsType(source, R.id.iv_header_answer, "field 'ivHeaderAnswer'", CircleImageView.class);
    target.tvAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'tvAnswerName'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.rlHeaderAnswer = Utils.findRequiredViewAsType(source, R.id.rl_header_answer, "field 'rlHeaderAnswer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only the click is bound for iv_back, not a field, so the view is fetched without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackDetailsActivity target = this.target;
    // Clearing target first makes any later unbind fail fast with this exception instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHeaderQuestion = null;
    target.tvQuestionName = null;
    target.tvOrganization = null;
    target.tvQuestionTime = null;
    target.tvContent = null;
    target.tvReply = null;
    target.tvEvaluate = null;
    target.tvPublic = null;
    target.ivHeaderAnswer = null;
    target.tvAnswerName = null;
    target.tvAnswerTime = null;
    target.tvAnswerContent = null;
    target.rlHead = null;
    target.rlTag = null;
    target.rlHeaderAnswer = null;
    target.recyclerView = null;

    // The anonymous listener captures target, so a view that kept its listener would keep the
    // activity reachable after unbind.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
