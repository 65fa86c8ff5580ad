/*
 * Binds ScoreExplainActivity's title and WebView fields and forwards clicks on the back icon to
 * onViewClicked. unbind clears both fields and detaches that listener.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ScoreExplainActivity_ViewBinding implements Unbinder {
  private ScoreExplainActivity target;

  private View ivBackView;

  public ScoreExplainActivity_ViewBinding(ScoreExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreExplainActivity_ViewBinding(final ScoreExplainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The back icon has only a click method and no field, so just the view reference is stored for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreExplainActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
