/*
 * Binds VideoSearchActivity's views into its fields and sends taps on both the search icon and the
 * back arrow to onViewClicked. unbind clears the fields and removes both listeners. Because target
 * is cleared first, a second unbind call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  private View ivGoSearchView;

  private View ivBackView;

  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    View view;
    // The search icon is both a field and a click target. It is found once as a View, cast to
    // ImageView for the field, and kept in ivGoSearchView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivGoSearch, "field 'ivGoSearch' and method 'onViewClicked'");
    target.ivGoSearch = Utils.castView(view, R.id.ivGoSearch, "field 'ivGoSearch'", ImageView.class);
    ivGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.resultRecyclerView, "field 'resultRecyclerView'", RecyclerView.class);
    // The back arrow is only a click target, so just its view is kept, in ivBackView.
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
    VideoSearchActivity target = this.target;
    // Reading and clearing target first makes a repeated call fail here, before any listener is
    // removed a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etSearchContent = null;
    target.ivGoSearch = null;
    target.resultRecyclerView = null;

    ivGoSearchView.setOnClickListener(null);
    ivGoSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
