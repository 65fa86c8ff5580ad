/*
 * Shows one course's video lessons. The course id, name and lecturer come from the launching
 * Intent. initData fetches the lesson list with the user's token and loads the first lesson into
 * the player. The horizontal lesson list is backed by coursePeriodListDTOS, which both the request
 * callback and the item-click handler change before notifying the adapter. Each lesson choice runs
 * initVideoPlayer, which builds a new controller and stores the title bar's back arrow in
 * imageView for the player-state listener to show or hide. The activity's pause, resume, destroy
 * and back events are passed on to the player.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.video.adapter.VideoPlayAdapter;
import com.caldanor.vista.labor.module.video.model.VideoAllBean;
import com.lzy.okgo.model.HttpHeaders;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;
import com.yc.video.ui.view.CustomCompleteView;
import com.yc.video.ui.view.CustomErrorView;
import com.yc.video.ui.view.CustomGestureView;
import com.yc.video.ui.view.CustomPrepareView;
import com.yc.video.ui.view.CustomTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放
 */

public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvCourseTeacher)
    TextView tvCourseTeacher;
    @BindView(R.id.tvCourseIntroduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;
    /**
     * Replaced with a new instance on every initVideoPlayer call, so it always refers to the
     * controller for the lesson loaded most recently.
     */
    private BasisVideoController controller;
    private CustomTitleView titleView;
    private ImageView thumb;
    private VideoPlayAdapter videoPlayAdapter;
    /**
     * Passed to VideoPlayAdapter as its data. initData clears and refills it, the click handler
     * rewrites its play flags, and both then call notifyDataSetChanged.
     */
    private List<VideoAllBean.DataDTO.CoursePeriodListDTO> coursePeriodListDTOS;
    private String courseName, lecturerName, courseId;

    /**
     * Back arrow inside the current title component. It is reassigned each time
     * addDefaultControlComponent runs and stays null until a lesson has first been loaded.
     */
    private ImageView imageView;
    /**
     * Created in onLoading and dismissed in onSuccess, onError, onErrorNet and onErrorToken.
     */
    private ProgressDialog dialog;
    /**
     * Allows at most one re-request after a token error for this activity instance. It is never
     * reset, so a second token error is not retried.
     */
    private boolean tokenRetried;

    /**
     * The Intent extras are read before initData runs, because courseId is the request's only
     * parameter.
     */
    @Override
    public void initView() {
        tv_title.setText("视频详情");
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra("courseId");
            courseName = intent.getStringExtra("courseName");
            lecturerName = intent.getStringExtra("lecturerName");
            tvCourseName.setText(TextUtil.isEmptyConvert(courseName));
            tvCourseTeacher.setText(TextUtil.isEmptyConvert("授课讲师：" + lecturerName));
        }
        // Every row gets a right-hand gap equal to the dp_7 dimension, including the last row,
        // which spaces the cards in the horizontal list.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_7);
        videoRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        coursePeriodListDTOS = new ArrayList<>();
        // With nested scrolling off, this list does not pass nested-scroll events to a scrolling
        // parent.
        videoRecyclerView.setNestedScrollingEnabled(false);
        // 设置 recyclerView 布局
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoPlayAdapter = new VideoPlayAdapter(R.layout.item_video_list, coursePeriodListDTOS);
        videoRecyclerView.setAdapter(videoPlayAdapter);
        initData();
        setListener();
    }

    /**
     * Tapping a lesson first clears the play flag on every row and then sets it on the tapped row,
     * so only one row is marked. For example, tapping position 2 of 4 rows gives false, false,
     * true, false. The player is then rebuilt for that lesson's URL, name and poster.
     */
    private void setListener() {
        videoPlayAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                List<VideoAllBean.DataDTO.CoursePeriodListDTO> data = videoPlayAdapter.getData();
                VideoAllBean.DataDTO.CoursePeriodListDTO item = data.get(position);
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setPlay(false);
                }
                item.setPlay(true);
                videoPlayAdapter.notifyDataSetChanged();
                initVideoPlayer(item.getVideoPlayUrl(), item.getVideoName(), item.getPosterUrl());

                if (mVideoPlayer != null) {
                    mVideoPlayer.replay(true);
                    mVideoPlayer.setScreenScaleType(3);
                }

            } catch (Exception e) {
                Log.e("admin", "setListener: ===" + e.getMessage());
            }
        });

        // Three player-mode codes toggle the back arrow: 1001 hides it, while 1002 and 1003 show
        // it. Any other code leaves it as it is.
        mVideoPlayer.setOnStateChangeListener(new OnVideoStateListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                // 根据播放器模式显示或隐藏返回按钮
                switch (playerState) {
                    case 1001:
                        imageView.setVisibility(View.GONE);
                        break;
                    case 1002:
                        imageView.setVisibility(View.VISIBLE);
                        break;
                    case 1003:
                        imageView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {

            }
        });
    }

    /**
     * Sends a GET with the token, a JSON content type and the device uuid as headers, and courseId
     * as the only parameter. The progress dialog opens in onLoading and is closed by whichever
     * outcome callback runs.
     */
    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        OkGoUtils.getInstance().UserGet("https://api.example/api-gateway/leader-course-api/open/course/v1/period/list", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so it closes even when the response is
                // unusable or the method returns early.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A null parse result does nothing. A non-success code shows the server's msg as a
                // toast. Null data returns before the list or the introduction is touched.
                VideoAllBean videoAllBean = GsonUtils.json2Bean(response, VideoAllBean.class);
                if (videoAllBean != null) {
                    if (StatusCodeUtils.isSuccess(videoAllBean.getCode())) {
                        VideoAllBean.DataDTO dataDTO = videoAllBean.getData();
                        if (dataDTO == null) {
                            return;
                        }
                        // The introduction is treated as HTML. Empty values are converted by
                        // TextUtil before rendering.
                        tvCourseIntroduce.setText(Html.fromHtml(TextUtil.isEmptyConvert(dataDTO.getCourseIntroduce())));
                        List<VideoAllBean.DataDTO.CoursePeriodListDTO> coursePeriodList = dataDTO.getCoursePeriodList();
                        coursePeriodListDTOS.clear();
                        // A null or empty period list is handled by skipping playback.
                        if (coursePeriodList != null) {
                            coursePeriodListDTOS.addAll(coursePeriodList);
                        }
                        // The first lesson is flagged and loaded here, so the row highlight and
                        // the player agree before the user taps anything.
                        if (coursePeriodListDTOS.size() > 0) {
                            coursePeriodListDTOS.get(0).setPlay(true);
                            VideoAllBean.DataDTO.CoursePeriodListDTO coursePeriodListDTO = coursePeriodListDTOS.get(0);
                            initVideoPlayer(coursePeriodListDTO.getVideoPlayUrl(), coursePeriodListDTO.getVideoName(), coursePeriodListDTO.getPosterUrl());
                        }
                        videoPlayAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.getInstance().toast(videoAllBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                //重新请求数据
                if (!tokenRetried) {
                    tokenRetried = true;
                    initData();
                }
            }
        });
    }

    /**
     * Every call creates a new controller and clears its components. It then loads the poster into
     * the controller's thumb with Glide, adds the control components, attaches the controller to
     * the player, and sets the URL and starts playback.
     */
    private void initVideoPlayer(String videoUrl, String videoName, String videoThumbUrl) {
        //设置视频控制器
        //初始化视频播放控制器
        controller = new BasisVideoController(this);
        controller.removeAllControlComponent();//清除所有控制器
        //网络图片封面
        Glide.with(this).load(videoThumbUrl).into(controller.getThumb());

        addDefaultControlComponent(videoName);
        mVideoPlayer.setController(controller);
        mVideoPlayer.setUrl(videoUrl);
        mVideoPlayer.start();
        // start is called again 300 ms later on the player view's message queue, in addition to
        // the immediate call above.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.start();
            }
        }, 300);

    }


    /**
     * 添加各种控制器
     */
    public void addDefaultControlComponent(String name) {
        CustomCompleteView completeView = new CustomCompleteView(this);
        completeView.setVisibility(View.GONE);
        LinearLayout llShare = (LinearLayout) completeView.getView().findViewById(R.id.ll_share);
        llShare.setVisibility(View.GONE);
        controller.addControlComponent(completeView);

        CustomErrorView errorView = new CustomErrorView(this);
        errorView.setVisibility(View.GONE);
        controller.addControlComponent(errorView);


        CustomPrepareView prepareView = new CustomPrepareView(this);
        thumb = prepareView.getThumb();
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);


        titleView = new CustomTitleView(this);
        titleView.setTitle(name);
        titleView.setVisibility(View.VISIBLE);
        controller.addControlComponent(titleView);
        imageView = (ImageView) titleView.getView().findViewById(R.id.iv_back);
        imageView.setVisibility(View.GONE);

        controller.changePlayType();

        CustomGestureView gestureView = new CustomGestureView(this);
        controller.addControlComponent(gestureView);
    }

    /**
     * The tap is ignored when FastUtils.isFastClick reports a rapid repeat for the same view id.
     * Otherwise the activity closes.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_play;
    }

    /**
     * mVideoPlayer is null before binding and after the binding's unbind, which is why these
     * lifecycle calls check for null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    /**
     * The player handles back first. The activity only handles back itself when the player is null
     * or returns false.
     */
    @Override
    public void onBackPressed() {
        if (mVideoPlayer == null || !mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
