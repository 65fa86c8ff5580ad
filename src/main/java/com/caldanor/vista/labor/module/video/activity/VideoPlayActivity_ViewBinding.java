/*
 * Binds VideoPlayActivity's views from a source view into its fields and sends taps on the back
 * arrow to onViewClicked. unbind reverses this by clearing the fields and removing the click
 * listener. Because target is cleared first, a second unbind call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.yc.video.player.VideoPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the source, so every lookup searches the whole window.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // The description string names the field that a failed lookup refers to.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayer.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tvCourseTeacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tvCourseIntroduce, "field 'tvCourseIntroduce'", TextView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    View view;
    // The back arrow is only a click target and not a field, so its view is kept in ivBackView so
    // that unbind can remove the listener. DebouncingOnClickListener filters rapid repeat clicks
    // before onViewClicked, in addition to the activity's own FastUtils check.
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
    VideoPlayActivity target = this.target;
    // Reading and clearing target before anything else means a repeated call fails here, before
    // the views are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mVideoPlayer = null;
    target.tvCourseName = null;
    target.tvCourseTeacher = null;
    target.tvCourseIntroduce = null;
    target.videoRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
