package com.caldanor.vista.labor.module.runningmap.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aliyun.ai.viapi.result.OVBodyTrackInfo;
import com.aliyun.ai.viapi.result.OVCountResult;
import com.aliyun.ai.viapi.result.OVPoint3f;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.entity.HisPaceBean;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.activity.SportResultActivity;
import com.caldanor.vista.labor.module.runningmap.common.BodySportFeedbackBean;
import com.caldanor.vista.labor.module.runningmap.common.DeviceOrientationListener;
import com.caldanor.vista.labor.module.runningmap.common.PointInterface;
import com.caldanor.vista.labor.module.runningmap.common.device.DeviceRotation;
import com.caldanor.vista.labor.module.runningmap.common.utils.CountTimerUtil;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.module.runningmap.gles.util.OpenGLUtil;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.module.runningmap.gles.util.TakePictureUtil;
import com.caldanor.vista.labor.module.runningmap.gles.util.ThreadExecutor;
import com.caldanor.vista.labor.module.runningmap.model.MessageFlushSport;
import com.caldanor.vista.labor.module.runningmap.model.SportResultBean;
import com.caldanor.vista.labor.module.runningmap.renderer.IRendererListener;
import com.caldanor.vista.labor.module.runningmap.renderer.base.BaseRenderer;
import com.caldanor.vista.labor.module.runningmap.renderer.base.Camera1Renderer;
import com.caldanor.vista.labor.module.runningmap.renderer.track.BodySportRenderer;
import com.caldanor.vista.labor.module.runningmap.view.GLImageView;
import com.caldanor.vista.labor.module.runningmap.view.Md5Utils;
import com.caldanor.vista.labor.module.runningmap.view.SportDialog;
import com.lzy.okgo.model.HttpHeaders;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class BodySportFragment extends Fragment implements IRendererListener, SensorEventListener, View.OnClickListener {

    private BodySportRenderer mVideoRenderer;
    private BaseRenderer mBaseRenderer;
    private static final String TAG = BodySportFragment.class.getSimpleName();
    private static final String KEY_MODEL_PATH = "key_model_path";
    private static final String KEY_DAT_RESOURCE_PATH = "key_dats_path";
    private static final String KEY_IS_VERTICAL_DETECT = "key_is_vertical_detect";
    private static final String KEY_SPORT_FEEDBACK_BEAN = "key_sport_feedback_bean";
    private static final String KEY_IS_TIME_COUNTER = "key_is_time_counter";

    private TextView mBaseFpsText;

    /**
     * 提示锻炼开始、计时器开始、锻炼结果
     */
    private TextView tvTips;
    private LinearLayout llTimeContainer;
    /**
     * 计时
     */
    TextView mBtnStartTimer;

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * 计时器开始结束TAGS
     */
    private int mTimerStatus;

    String meetId;
    /**
     * 活动id==1 跳绳,活动id==2 仰卧起坐
     */
    String sportType;
    private ImageView personSitUp;
    private ImageView personJumpBack;
    private TextView tvNumberAnim;
    private String drawUrl;
    TextView mDetectResultCount;
    private TextView mDeepLearnTimeTv;
    private TextView mFpsTv;
    private TextView mOpsTv;
    private int mTextureWidth;
    private int mTextureHeight;
    private byte[] mYuv420sp;
    private OVCountResult mCountResult;
    private long mAlgorithmSpendTime;
    private String mBodySportModelsPath;
    private String mBodySportDatsPath;
    private BodySportFeedbackBean mBodySportFeedbackBean;
    private String mBodySportName;
    private long mLastTime;

    private long mTotalFrame;

    public int count = 0;

    public static BodySportFragment newInstance(String meetId, String sportType, String drawUrl, String bodySportModelsPath, String bodySportDatsPath, boolean isVertical, BodySportFeedbackBean bodySportFeedbackBean, boolean isTimeCounter) {
        BodySportFragment fragment = new BodySportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("meetId", meetId);
        bundle.putString("sportType", sportType);
        bundle.putString("drawUrl", drawUrl);
        bundle.putString(KEY_MODEL_PATH, bodySportModelsPath);
        bundle.putString(KEY_DAT_RESOURCE_PATH, bodySportDatsPath);
        bundle.putBoolean(KEY_IS_VERTICAL_DETECT, isVertical);
        bundle.putSerializable(KEY_SPORT_FEEDBACK_BEAN, bodySportFeedbackBean);
        bundle.putBoolean(KEY_IS_TIME_COUNTER, isTimeCounter);
        fragment.setArguments(bundle);
        return fragment;
    }

    private volatile AtomicBoolean mIsNeedTakePicture = new AtomicBoolean(false);
    private int mCameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int mCameraOrientation;
    private int mDeviceRotation = 0;
    private TakePictureUtil.TakePictureMode mTakePictureMode;
    private TakePictureUtil mTakePictureUtil;

    public enum DetectMode {
        /**
         * 站立
         */
        STANDING(0),

        /**
         * 躺
         */
        LAY(1);

        public int id;

        DetectMode(int id) {
            this.id = id;
        }
    }

    private int mDetectMode = DetectMode.STANDING.id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOrientationListener.start(getContext());
        ScreenUtils.setFullScreen(getActivity());
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTakePictureUtil = new TakePictureUtil();
        initSportDetect();
        if (!mIsVertical) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_body_sport_detect, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListener();
    }

    public boolean isStart() {
        return isStartOneTime;
    }

    private void initView(View view) {
        GLImageView glImageView = view.findViewById(R.id.gl_surface);
        mBaseFpsText = view.findViewById(R.id.render_fps_text);
        int glVersion = OpenGLUtil.getSupportGLVersion(getContext());
        glImageView.setEGLContextClientVersion(glVersion);
        mBaseRenderer = new Camera1Renderer(getActivity(), glImageView, this, mIsVertical);
        mCameraFace = mBaseRenderer.getCameraFace();
        glImageView.setViewRenderer(mBaseRenderer);
        view.findViewById(R.id.icon_show_debug).setOnClickListener(this);
        view.findViewById(R.id.icon_switch_camera).setOnClickListener(this);
        view.findViewById(R.id.take_seg_in_pic).setOnClickListener(this);
        view.findViewById(R.id.take_seg_out_pic).setOnClickListener(this);
        view.findViewById(R.id.icon_back).setOnClickListener(this);
        mDetectResultCount = view.findViewById(R.id.tv_detect_result_count);
        mDeepLearnTimeTv = view.findViewById(R.id.tv_deeplearn);
        mFpsTv = view.findViewById(R.id.tv_fps);
        mOpsTv = view.findViewById(R.id.tv_ops);
        tvTips = view.findViewById(R.id.tv_tips);
        tv_tishi = view.findViewById(R.id.tv_tishi);

        llTimeContainer = view.findViewById(R.id.llTimeContainer);
        tvNumberAnim = view.findViewById(R.id.tv_number_anim);
        personJumpBack = view.findViewById(R.id.personJumpBack);
        personSitUp = view.findViewById(R.id.personSitUp);

        if ("1".equals(sportType)) {
            personJumpBack.setVisibility(View.VISIBLE);
            personSitUp.setVisibility(View.GONE);
        } else if ("2".equals(sportType)) {
            personSitUp.setVisibility(View.VISIBLE);
            personJumpBack.setVisibility(View.GONE);
        }
        mBtnStartTimer = view.findViewById(R.id.btn_start_timer);
        mDetectResultCount.setVisibility(View.GONE);
        startPlay("go_first_enter.mp3");

    }

    /**
     * 结束跳绳
     */
    private void setListener() {
        llTimeContainer.setOnClickListener(view -> {
            if (isSport) {
                isSport = false;
            } else {
                isSport = true;
            }
            if (isSportNum) {
                isSportNum = false;
            } else {
                isSportNum = true;
            }
            if (!isEndOneTime) {
                postData();
            } else {
                new SportDialog(getActivity(), R.style.ActionSheetDialogStyle, sportType, mTotalNum + "", stringTime, new SportDialog.OnSportListener() {
                    @Override
                    public void onCancel() {
                        isSport = false;
                        isSportNum = false;
                        stopTimer();
                        if (ISSTARTUP) {
                            endTime = DateUtils.dateFormatString(new Date());
                        }
                        ISSTARTUP = false;
                        postData();
                    }

                    @Override
                    public void onGoOn() {
                        isSport = true;
                        isSportNum = true;
                        ISSTARTUP = true;
                    }
                }).show();
            }
        });
    }

    private ProgressDialog dialog;

    /**
     * 接口-上报结束跳绳
     */
    final void postData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        map.put("meetId", meetId);
        if ("1".equals(sportType)) {
            map.put("sportsProject", "skippingRope");
        } else if ("2".equals(sportType)) {
            map.put("sportsProject", "sitUps");
        }
        //开始时间
        map.put("startTime", startTime);
        //结束时间
        map.put("endTime", endTime);
        // 时长（秒）
        map.put("useTime", cnt);
        //次数
        map.put("times", mTotalNum);
        //sign数据签名规则
        String md5Encoder = Md5Utils.md5Encoder(startTime, endTime, "" + mTotalNum);
        map.put("sign", md5Encoder);
        //设备号 device
        map.put("device", Utils.getPhoneCode(getContext()));
        String newStr = Utils.mapToJson(map);
        OkGoUtils.getInstance().UserPostJson("https://api.labor.example/api-gateway/labor-sports/api/join/end", headers, map, "v1", newStr, new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    SportResultBean sportResultBean = GsonUtils.json2Bean(result, SportResultBean.class);
                    if (sportResultBean != null) {
                        if (StatusCodeUtils.isSuccess(sportResultBean.getCode()) && sportResultBean.getData() != null) {
                            DBConversationUtils.deleteHisPaceForUserId(UserInfoManager.getUserId(getActivity()), meetId);
                            if (mTotalNum != 0) {
                                Intent sportActivity = new Intent(getContext(), SportResultActivity.class);
                                if ("1".equals(sportType)) {
                                    sportActivity.putExtra("sportsProject", "skippingRope");
                                } else if ("2".equals(sportType)) {
                                    sportActivity.putExtra("sportsProject", "sitUps");
                                }
                                EventBus.getDefault().post(new MessageFlushSport());
                                sportActivity.putExtra("timeOrDistance", mTotalNum + "");
                                sportActivity.putExtra("useTime", sportResultBean.getData().getUseTime());
                                sportActivity.putExtra("isFinish", sportResultBean.getData().getIsFinish());
                                sportActivity.putExtra("canDraw", sportResultBean.getData().getCanDraw());
                                sportActivity.putExtra("getDrawChance", sportResultBean.getData().getGetDrawChance());
                                sportActivity.putExtra("drawUrl", drawUrl);
                                sportActivity.putExtra("meetId", meetId);
                                sportActivity.putExtra("finishProcessTips", sportResultBean.getData().getFinishProcessTips());
                                sportActivity.putExtra("drawProcessTips", sportResultBean.getData().getDrawProcessTips());
                                startActivity(sportActivity);
                            }
                            getActivity().finish();
                        } else {
                            ToastUtils.getInstance().toast(sportResultBean.getMsg());
                            if (mTotalNum == 0) {
                                getActivity().finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    getActivity().finish();
                }
            }

            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(getActivity());
                dialog.show(getActivity(), null, true, null);
            }

            @Override
            public void onError(String code) {
                super.onError(code);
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
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        });
    }

    private void initSportDetect() {
        if (getArguments() != null) {
            meetId = getArguments().getString("meetId");
            sportType = getArguments().getString("sportType");
            drawUrl = getArguments().getString("drawUrl");
            mBodySportFeedbackBean = (BodySportFeedbackBean) getArguments().getSerializable(KEY_SPORT_FEEDBACK_BEAN);
            mBodySportModelsPath = getArguments().getString(KEY_MODEL_PATH);
            mBodySportDatsPath = getArguments().getString(KEY_DAT_RESOURCE_PATH);
            mIsVertical = getArguments().getBoolean(KEY_IS_VERTICAL_DETECT);
            mVideoRenderer = new BodySportRenderer(getContext());
            mCountResult = new OVCountResult();
            mVideoRenderer.initDetectHandle(mBodySportModelsPath, mBodySportDatsPath, mIsVertical);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseRenderer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("admin", "3333");
        mBaseRenderer.onResume();
    }

    @Override
    public void onDestroy() {
        //横竖屏复原
        if (!mIsVertical) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (tvNumberAnim != null) {
            tvNumberAnim.clearAnimation();
        }
        super.onDestroy();
        stopTimer();
        if (mVideoRenderer != null) {
            mVideoRenderer.destroySportDetectHandle();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        DeviceOrientationListener.stop();
    }

    @Override
    public void onSurfaceCreated() {
        mVideoRenderer.initGLRenderEnv();
    }


    /**
     * 是否开始
     */
    boolean isSport = false;
    /**
     * 记录计数状态
     */
    boolean isSportNum = false;

    /**
     * 抖动摇晃检测
     */
    private static final int UPDATE_INTERVAL = 100;
    private float last_X;
    private float last_y;
    private float last_Z;
    private static final double SHAKE_SHRESHOLD = 3;
    private long lastTime;
    private Sensor mSensor;
    private SensorManager mSensorManager;

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 计时是否启动
     */
    boolean ISSTARTUP = true;

    /**
     * 获取摇晃事件
     */
    public void onSensorChanged(SensorEvent event) {
        Log.e("admin", "2222");
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            if (Math.abs(x) > SHAKE_SHRESHOLD || Math.abs(y) > SHAKE_SHRESHOLD) {
                if (Math.abs(x) > Math.abs(y)) {
                    mDeviceRotation = x > 0 ? 0 : 180;
                } else {
                    mDeviceRotation = y > 0 ? 90 : 270;
                }
            }
            float z = event.values[SensorManager.DATA_Z];
            float deltaX = x - last_X;
            float deltaY = y - last_y;
            float deltaZ = z - last_Z;
            float diff = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            Log.e("diff++", diff + "");
            if (diff > SHAKE_SHRESHOLD) {
                tv_tishi.setVisibility(View.VISIBLE);
                isSportNum = false;
                rockShow = true;
            } else {
                if (rockShow) {
                    Flowable.intervalRange(0L, 3L, 0L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    if (aLong == 0) {
                                        tv_tishi.setVisibility(View.VISIBLE);
                                    }
                                }
                            }).doOnComplete(new Action() {
                                @Override
                                public void run() throws Throwable {
                                    tv_tishi.postDelayed(() -> tv_tishi.setVisibility(View.GONE), 1000);
                                }
                            }).subscribe();
                    isSportNum = isSport;
                    rockShow = false;
                }
            }
            last_X = x;
            last_y = y;
            last_Z = z;
        }
    }

    private long rockTime = 0;

    /**
     * 是否摇晃
     */
    private boolean rockShow = false;

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public int onDrawFrame(byte[] nv21Bytes, int textureId, int textureWidth,
                           int textureHeight, float[] mtx, float[] mvpMtx, long timeStamp) {
        Log.e("admin", "1111");
        mTextureWidth = textureWidth;
        mTextureHeight = textureHeight;
        mYuv420sp = nv21Bytes;
        mCountResult.clear();
        int newTextureId = mVideoRenderer.processImage(textureId, nv21Bytes, textureWidth, textureHeight, mCameraFace, mCountResult, new PointInterface() {
            @Override
            public void pointSend(OVBodyTrackInfo.TrackObject result) {
                Log.e("admin", "drawSkeleton:===count=== " + result.getLandmarks().getCount());
                for (int i = 0; i < result.getLandmarks().getCount(); i++) {
                    OVBodyTrackInfo.BodyPoint bodyPoint = result.getLandmarks().getPoints()[(i)];
                    OVPoint3f pt = bodyPoint.getPt();
                    Log.e("admin", i + "drawSkeleton:===== x====" + pt.x + "y====" + pt.y);
                }

                boolean a = isStartSport(result);
                if (a) {
                    if (!isStartOneTime) {
                        ThreadExecutor.runOnMainThread(() -> {
                            showTime();
                        });
                    } else {
                        if (isEndOneTime) {
                            updateCountUI();
                        }
                    }
                }
                Log.e("admin", "pointSend:==== " + a);
            }
        });
        takePicture("bodysport_", newTextureId, newTextureId == textureId, mtx, mvpMtx, textureWidth, textureHeight);
        return newTextureId > 0 ? newTextureId : textureId;
    }

    // 提示间隔（较小）
    private int minCap = 30;
    // 提示间隔（较大）
    private int maxCap = 50;
    private int mLastMTotalNum = 0;

    //保存跳绳或者仰卧起坐次数
    private void updateCountUI() {
        if (mCountResult.getTotalNum() >= mTotalNum) {
            Log.e("okkk", "updateCountUI:=== " + isSport);
            if (isSportNum) {
                mTotalNum = mCountResult.getTotalNum();
                Log.e("okkk", "on:=== " + mTotalNum);
                if (mTotalNum > mLastMTotalNum) {
                    Log.e("okkk", "onoooo:=== " + mLastMTotalNum);
                    startPlay("dingding.mp3");
                    if (mTotalNum != 0) {
                        if ("1".equals(sportType)) {
                            minCap = 30;
                            maxCap = 50;
                            if (mTotalNum == 500) {
                                startPlay("skip_500.mp3");
                            } else if (mTotalNum == 1000) {
                                startPlay("skip_1000.mp3");
                            } else if (mTotalNum == 2000) {
                                startPlay("skip_2000.mp3");
                            } else if (mTotalNum == 3000) {
                                startPlay("skip_3000.mp3");
                            } else if (mTotalNum == 4000) {
                                startPlay("skip_4000.mp3");
                            } else if (mTotalNum == 5000) {
                                startPlay("skip_5000.mp3");
                            } else if ((mTotalNum % 30 == 0) && (mTotalNum % 50 == 0)) {
                                startPlay("come_on.mp3");
                            } else if (mTotalNum % minCap == 0) {
                                startPlay("come_on.mp3");
                            } else if (mTotalNum % maxCap == 0) {
                                startPlay("to_go_on_sport.mp3");
                            }
                        } else if ("2".equals(sportType)) {
                            minCap = 20;
                            maxCap = 30;
                            if (mTotalNum == 100) {
                                startPlay("yang_100.mp3");
                            } else if (mTotalNum == 300) {
                                startPlay("yang_300.mp3");
                            } else if (mTotalNum == 500) {
                                startPlay("yang_500.mp3");
                            } else if (mTotalNum == 700) {
                                startPlay("yang_700.mp3");
                            } else if (mTotalNum == 1000) {
                                startPlay("yang_1000.mp3");
                            } else if ((mTotalNum % 20 == 0) && (mTotalNum % 30 == 0)) {
                                startPlay("come_on.mp3");
                            } else if (mTotalNum % minCap == 0) {
                                startPlay("come_on.mp3");
                            } else if (mTotalNum % maxCap == 0) {
                                startPlay("to_go_on_sport.mp3");
                            }
                        }
                    }
                }
                mLastMTotalNum = mTotalNum;
            }
        }
        mAlgorithmSpendTime = mVideoRenderer.getAlgorithmSpendTime();
        ThreadExecutor.runOnMainThread(() -> {
            mDetectResultCount.setText(String.valueOf(mTotalNum));
            if (mAlgorithmSpendTime == 0) {
                return;
            }
            updateNegativeFeedback();
        });
    }

    private void updateNegativeFeedback() {
        if (tvTips == null || mCountResult.getErrorDetails() == null)
            return;
        if (mCountResult.getErrorDetails()[0] == 1) {//站不进人
        } else if (mCountResult.getErrorDetails()[1] == 1) {//离人体遮蔽太近
        } else if (mCountResult.getErrorDetails()[2] != 0 && mBodySportFeedbackBean != null) {//功能有负面反馈项才显示
            int errorCode = mCountResult.getErrorDetails()[2];//根据errorCode取出对应index
            List<String> list = mBodySportFeedbackBean.getFeedback_info_zh();
            if (list != null && list.size() > 0) {
            } else {
            }
        } else {
            if (tvTips.getVisibility() == View.VISIBLE) {
            }
        }
    }

    private void showTime() {
        if ("1".equals(sportType)) {
            personJumpBack.setImageResource(R.drawable.bg_jump_person_yes);
        } else if ("2".equals(sportType)) {
            personSitUp.setImageResource(R.drawable.ic_person_situp_yes);
        }
        CountTimerUtil.start(tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {
                startPlay("go_ready.mp3");
                isStartOneTime = true;

            }

            @Override
            public void end() {
                regist();
                isEndOneTime = true;
                if ("1".equals(sportType)) {
                    personJumpBack.setVisibility(View.GONE);
                } else if ("2".equals(sportType)) {
                    personSitUp.setVisibility(View.GONE);
                }
                isSport = true;
                isSportNum = true;
                startTimer();
                startTime = DateUtils.dateFormatString(new Date());
                updateCountUI();

            }

            @Override
            public void repeat() {

            }
        });
    }

    private void regist() {
        mSensorManager = (SensorManager) getActivity()
                .getSystemService(Context.SENSOR_SERVICE);//获取摇一摇服务
        mSensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//获取加速传感器
        mSensorManager.registerListener(this, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);//注册监听
    }

    //点名显示时间【跳绳，仰卧起坐】
    private boolean isEndOneTime = false;
    private boolean isStartOneTime = false;

    /**
     * 跳绳识别：关键骨骼点均已检测到
     */
    private boolean isStartSport(OVBodyTrackInfo.TrackObject result) {
        if (result == null) {
            return false;
        }
        OVBodyTrackInfo.BodyPoint[] points = result.getLandmarks().getPoints();
        if (!checkPoint(points[2].getPt())) {
            return false;
        }

        if (!checkPoint(points[5].getPt())) {
            return false;
        }
        if (!checkPoint(points[8].getPt())) {
            return false;
        }
        if (!checkPoint(points[9].getPt())) {
            return false;
        }
        if (!checkPoint(points[11].getPt())) {
            return false;
        }
        if (!checkPoint(points[12].getPt())) {
            return false;
        }
        return true;
    }

    private boolean checkPoint(OVPoint3f ovPoint3f) {
        if (ovPoint3f == null) {
            return false;
        }

        if (ovPoint3f.x > 0 && ovPoint3f.y > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onSurfaceDestroy() {
        mVideoRenderer.releaseGLEnv();
    }

    @Override
    public void onSwitchCamera(int cameraFace, int cameraOrientation) {
        mCameraOrientation = cameraOrientation;
        if (mCameraFace == cameraFace)
            return;
        else
            mCameraFace = cameraFace;
    }

    public void takePicOnClick(TakePictureUtil.TakePictureMode mode) {
        if (mTakePictureUtil.getIsTakingPicture()) {
            return;
        }
        mTakePictureMode = mode;
        mIsNeedTakePicture.set(true);
        mTakePictureUtil.setStartTakePicture(true);
    }

    /**
     * 拍摄分割图片
     */
    public void takeBodySportPicOnClick(TakePictureUtil.TakePictureMode mode) {
        mVideoRenderer.takeSegmentPic();
    }

    /**
     * 保存处理图片
     */
    private void takePicture(String filePrex, int newTextureId,
                             boolean isTextureChanged, float[] mtx, float[] mvpMtx, int textureWidth, int textureHeight) {
        if (!mIsNeedTakePicture.get()) {
            return;
        }
        mIsNeedTakePicture.set(false);
        if (mTakePictureMode == TakePictureUtil.TakePictureMode.CAMERA_AI_INPUT_MODE) {
            mTakePictureUtil.captureByCameraOutput(filePrex, mYuv420sp, mTextureWidth,
                    mTextureHeight, null);
        }
    }

    private int getRotationAngle(boolean isEncode) {
        int rotate = DeviceRotation.CLOCKWISE_ROTATION_0.getAngle();
        if (mCameraOrientation == 270) {
            Integer temp = DeviceRotation.getAngle(mDeviceRotation / 90);
            if (temp != null) {
                rotate = temp;
            }
        } else if (mCameraOrientation == 90) {
            if (mDeviceRotation == 90) {
                rotate = DeviceRotation.CLOCKWISE_ROTATION_270.getAngle();
            } else if (mDeviceRotation == 270) {
                rotate = DeviceRotation.CLOCKWISE_ROTATION_90.getAngle();
            } else {
                Integer temp = DeviceRotation
                        .getAngle(mDeviceRotation / 90);
                if (temp != null) {
                    rotate = temp;
                }
            }
        }
        return rotate;
    }

    private void startTimer() {
        mDetectResultCount.setVisibility(View.VISIBLE);
        mBtnStartTimer.setVisibility(View.VISIBLE);
        llTimeContainer.setVisibility(View.VISIBLE);

        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    ThreadExecutor.runOnMainThread(() -> {
                        if (isSport) {
                            stringTime = getStringTime(cnt++);
                            mBtnStartTimer.setText(stringTime);

                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                            Date endDate = new Date();
                            try {
                                endDate = formatter.parse(stringTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (endDate.getTime() % 5 == 0) {
                                if (Integer.valueOf(mDetectResultCount.getText().toString().trim()) > 0) {
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //保存当前进度到数据库
                                            DBConversationUtils.deleteHisPaceForUserId(UserInfoManager.getUserId(getActivity()), meetId);
                                            HisPaceBean hisPaceBean = new HisPaceBean();
                                            hisPaceBean.setMeetId(meetId);
                                            if ("1".equals(sportType)) {
                                                hisPaceBean.setSportsProject("skippingRope");
                                            } else if ("2".equals(sportType)) {
                                                hisPaceBean.setSportsProject("sitUps");
                                            }
                                            //开始时间
                                            hisPaceBean.setStartTime(startTime);
                                            //结束时间
                                            if (ISSTARTUP) {
                                                endTime = DateUtils.dateFormatString(new Date());
                                            }
                                            hisPaceBean.setEndTime(endTime);
                                            // 时长（秒）
                                            hisPaceBean.setUseTime(cnt);
                                            //次数
                                            hisPaceBean.setStepNum(mTotalNum);
                                            //sign数据签名规则
                                            String md5Encoder = Md5Utils.md5Encoder(startTime, endTime, "" + mTotalNum);

                                            hisPaceBean.setSign(md5Encoder);
                                            //设备号 device
                                            hisPaceBean.setDevice(Utils.getPhoneCode(getActivity()));
                                            hisPaceBean.setPhone(UserInfoManager.getUserId(getActivity()));
                                            DBConversationUtils.insertHisPace(hisPaceBean);

                                        }
                                    });
                                }
                            }

                        }
                    });
                }
            };
        }

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 0, 1000);
        mTimerStatus = 1;
    }

    final void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimerStatus = 2;
    }

    final String getStringTime(long cnt) {
        long hour = cnt / 3600;
        long min = cnt % 3600 / 60;
        long second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour,
                min, second);
    }

    private boolean mIsVertical;

    int cnt = 0;
    int mTotalNum = 0;
    String startTime;
    String endTime;
    String stringTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_show_debug:
                int visibility;
                if (mBaseFpsText.getVisibility() == View.VISIBLE) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                mBaseRenderer.setNeedMarkTimeCost(visibility == View.VISIBLE);
                ThreadExecutor.runOnUiPostDelayed(() -> mBaseFpsText.setVisibility(visibility),
                        500L);
                break;
            case R.id.icon_switch_camera:
                mBaseRenderer.switchCamera();
                break;
            case R.id.take_seg_in_pic:
                takePicOnClick(TakePictureUtil.TakePictureMode.CAMERA_AI_INPUT_MODE);
                mBaseRenderer.setCap(true);
                break;
            case R.id.take_seg_out_pic:
                mVideoRenderer.takeSegmentPic();
                break;
            case R.id.icon_back:
                getActivity().finish();
                break;
            default:
        }
    }

    private TextView tv_tishi;

    private void startPlay(String path) {
        MediaPlayer mp = new MediaPlayer();
        if (!mp.isPlaying()) {
            AssetManager am = getActivity().getAssets();
            AssetFileDescriptor afd;
            try {
                afd = am.openFd(path);
                mp.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength());
                mp.prepare();
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        arg0.release();
                    }
                });
            } catch (IOException e) {
                Log.e("okkk ", "startPlay: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
