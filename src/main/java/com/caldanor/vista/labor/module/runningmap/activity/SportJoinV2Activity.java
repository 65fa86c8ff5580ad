/*
 * Shows one online sports meet, chosen by the meetId intent extra: it loads the meet's banners,
 * its detail and its per-project statistics from the server, then sends clicks on items and
 * buttons to the related screens. When the detail arrives, it looks in the local database for an
 * unsubmitted sport record and offers to upload it through postData or to discard it. Starting a
 * run first calls join/start; if the server returns code S10019, the user can move the session to
 * this device through changeDevice, and only then does startRun open the run screen. The fields
 * meetId, state, drawUrl and rewardUrl are filled from the intent or from responses and read later
 * by click handlers, so a click made before a response arrives sees the field's earlier value. A
 * MessageFlushSport event reloads the statistics list.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideImageLoader;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.entity.HisPaceBean;
import com.caldanor.vista.labor.core.view.MyBanner;
import com.caldanor.vista.labor.core.view.dialog.ListCenterConfirmDialog;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.core.view.dialog.RecordDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.adapter.SportShowV2Adapter;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.module.runningmap.model.BannerListBean;
import com.caldanor.vista.labor.module.runningmap.model.CommonRespondBean;
import com.caldanor.vista.labor.module.runningmap.model.MessageFlushSport;
import com.caldanor.vista.labor.module.runningmap.model.SportDetailBean;
import com.caldanor.vista.labor.module.runningmap.model.SportJoinBean;
import com.caldanor.vista.labor.module.runningmap.model.SportResultBean;
import com.caldanor.vista.labor.module.runningmap.view.Md5Utils;
import com.lzy.okgo.model.HttpHeaders;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SportJoinV2Activity extends BaseActivity {
    @BindView(R.id.sportRecyclerView)
    RecyclerView sportRecyclerView;
    /**
     * Comes from the intent's "state" extra, default 0. The value 2 blocks starting any sport in
     * setListener, and it is also required before tvSportZheng is shown.
     */
    private int state;
    private SportShowV2Adapter sportShowAdapter;
    /**
     * This is the same list object handed to the adapter in initView. initSportData clears and
     * refills it in place so the adapter keeps seeing it; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<SportJoinBean.DataDTO> joinList;
    /**
     * Set only from a successful certificate response and then passed on to
     * SportCertificateActivity.
     */
    private String urlImg;
    /**
     * Created in initView. The onLoading of every POST request replaces it with a new
     * ProgressDialog, and the certificate request shows whichever instance is current. Nothing in
     * this class sets it to null.
     */
    private ProgressDialog dialog;
    @BindView(R.id.tvSportZheng)
    TextView tvSportZheng;
    /**
     * Sent with every request and forwarded to every child screen. It is null if the intent has no
     * "meetId" extra.
     */
    private String meetId;
    /**
     * Filled from the local database when the detail loads. When it is non-null, the
     * upload-reminder dialog appears and its confirm button submits this record.
     */
    private HisPaceBean hisPaceBean;
    @BindView(R.id.ivDrawBanner)
    ImageView ivDrawBanner;
    /**
     * Stays null until a detail response carries a non-empty draw url. It is forwarded to the
     * intro screens and to the draw web page.
     */
    private String drawUrl;
    @BindView(R.id.tv_cyperson_num)
    TextView tvCypersonNum;
    @BindView(R.id.tv_wsperson_num)
    TextView tvWspersonNum;
    @BindView(R.id.tvExtraTime)
    TextView tvExtraTime;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Read from the intent and only written to the log in this class.
     */
    private String agreement;
    @BindView(R.id.banner)
    MyBanner banner;
    private RecordDialog recordDialog;
    /**
     * Non-null while the device-replacement dialog is open. goChangePhone checks it so a second
     * dialog is not stacked on top, and both dialog buttons reset it to null.
     */
    private NormalMessageDialog normalMessageDialog;

    @Override
    public void initView() {

        // Registering is needed for onMessageEvent to receive MessageFlushSport; onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);
        dialog = new ProgressDialog(mContext);
        tv_title.setText("线上运动会");
        Intent intent = getIntent();
        if (intent != null) {
            meetId = intent.getStringExtra("meetId");
            // Falls back to 0 when the extra is missing, so the sport buttons stay enabled.
            state = intent.getIntExtra("state", 0);
            agreement = intent.getStringExtra("agreement");
            Log.e("admin", "initView: ===" + agreement);
            // This first visibility depends only on the intent state. initDetail sets it again
            // once the server's hasCertificate flag is known.
            if (2 == state) {
                tvSportZheng.setVisibility(View.VISIBLE);
            } else {
                tvSportZheng.setVisibility(View.GONE);
            }

            name = intent.getStringExtra("name");
        }
        tv_title.setText(name);
        // The dimension is read in pixels and truncated to an int, e.g. 13.5 px becomes 13.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_5);
        sportRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Only the bottom offset is set, so every item gets a gap below it, the last one
                // included.
                outRect.bottom = dividerHeight;
            }
        });
        // The list and adapter must exist before the requests below start, because initSportData's
        // callback fills joinList and notifies sportShowAdapter.
        joinList = new ArrayList<>();
        sportShowAdapter = new SportShowV2Adapter(R.layout.item_sport_show_v2_layout, joinList, state);
        sportRecyclerView.setAdapter(sportShowAdapter);
        // The three requests are asynchronous, so their responses can arrive in any order.
        // setListener runs synchronously, so item clicks have a handler before any list data
        // arrives.
        initDetail();
        initSportData();
        setListener();
        initBannerList();
    }

    /**
     * Fetches page 1 of the meet's banners with no extra headers, unlike the other requests, which
     * send token and uuid headers.
     */
    private void initBannerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("meetId", meetId);
        OkGoUtils.getInstance().Get("https://sports-api.example/api-gateway/labor-sports/api/meet/bannerList", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(final String json) {
                super.onSuccess(json);
                // All parsing and view updates are posted to the UI thread here, because the
                // banner views may only be touched there.
                SportJoinV2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final BannerListBean gameListBean = GsonHelper.getInstance().convert(json, BannerListBean.class);
                        if (gameListBean != null) {
                            // The banner is made visible only when the code equals "P00000" and
                            // the list is non-empty. Otherwise its visibility stays as the layout
                            // set it. This check compares the code directly instead of going
                            // through StatusCodeUtils.
                            if ("P00000".equals(gameListBean.getCode()) && gameListBean.getData() != null && !gameListBean.getData().isEmpty()) {
                                List<String> images = new ArrayList<>();
                                // The images are added in the same order as getData, so the click
                                // position below indexes the matching DataBean.
                                for (int i = 0; i < gameListBean.getData().size(); i++) {
                                    images.add(gameListBean.getData().get(i).getBannerUrl());
                                }
                                banner.setVisibility(View.VISIBLE);
                                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                banner.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        // A radius of 0 gives a plain rectangle, so clipping just
                                        // trims drawing to the view's bounds.
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0);

                                    }
                                });
                                banner.setClipToOutline(true);
                                banner.setBannerAnimation(Transformer.Default);
                                banner.isAutoPlay(true);
                                // Auto-play moves to the next page every 3000 ms.
                                banner.setDelayTime(3000);
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                banner.start();
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // gameListBean is captured from the enclosing callback, so
                                        // the position refers to the list that was shown, not to a
                                        // later response.
                                        BannerListBean.DataBean bannerItem = gameListBean.getData().get(position);
                                        // Banners with an empty link ignore clicks. The others
                                        // open WebLinkActivity with share and collect turned off.
                                        if (!TextUtil.isEmpty(bannerItem.getBannerLink())) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("link", bannerItem.getBannerLink());
                                            params.put("titleName", bannerItem.getBannerName());
                                            params.put("hasShare", false);
                                            params.put("hasCollect", false);
                                            startAty(WebLinkActivity.class, params);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String onError) {
                super.onError(onError);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });
    }

    /**
     * Authenticated GET of the meet detail. Its result sets the draw and reward urls, the
     * counters, the certificate button and the date text, and it triggers the check for a pending
     * local record.
     */
    private void initDetail() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_AUTHORIZATION, UserInfoManager.getUserToken(this));
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://sports-api.example/api-gateway/labor-sports/api/meet/detail", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                // Any exception during parsing or view updates is caught here, so a failure part
                // way through leaves the later steps undone without a message.
                try {
                    SportDetailBean bean = GsonUtils.json2Bean(s, SportDetailBean.class);
                    if (bean != null) {
                        // Success is decided by StatusCodeUtils here, while the banner and upload
                        // callbacks compare the code with "P00000" themselves.
                        boolean success = StatusCodeUtils.isSuccess(bean.getCode());
                        if (success && bean.getData() != null) {
                            SportDetailBean.DataBean data = bean.getData();
                            // drawUrl is assigned only when the value is non-empty, so an empty
                            // value hides the image and keeps the field's previous value.
                            if (TextUtil.isEmpty(data.getDrawUrl())) {
                                ivDrawBanner.setVisibility(View.GONE);
                            } else {
                                ivDrawBanner.setVisibility(View.VISIBLE);
                                drawUrl = data.getDrawUrl();
                            }
                            tvWspersonNum.setText("参与人次：" + data.getJoinTimes());
                            tvCypersonNum.setText("报名人数：" + data.getJoinNum());
                            // Both conditions are needed: for example, state 2 from the intent
                            // with hasCertificate false hides the button that initView may have
                            // shown.
                            if (data.isHasCertificate() && state == 2) {
                                tvSportZheng.setVisibility(View.VISIBLE);
                            } else {
                                tvSportZheng.setVisibility(View.GONE);
                            }

                            // Replaces the "" default. A null from the server leaves
                            // TextUtils.isEmpty true, so the reward click still shows the
                            // not-yet-published toast.
                            rewardUrl = data.getWinnersUrl();

                            // A server state of 1 uses 16 sp text and any other value uses 11 sp.
                            // The text itself is the meet date in both cases.
                            if (data.getState() == 1) {
                                tvExtraTime.setTextSize(16);
                            } else {
                                tvExtraTime.setTextSize(11);
                            }
                            tvExtraTime.setText(data.getMeetDate());
                            // Both queries use the current user id and meetId. The single record
                            // decides whether the dialog appears, and the list fills the dialog's
                            // rows.
                            hisPaceBean = DBConversationUtils.queryHisPaceForUserId(UserInfoManager.getUserId(SportJoinV2Activity.this), meetId);
                            List<HisPaceBean> hisUnRecordPaceList = DBConversationUtils.queryHisPaceList(UserInfoManager.getUserId(SportJoinV2Activity.this), meetId);
                            // The rows shown come from hisUnRecordPaceList, while the confirm
                            // button submits hisPaceBean alone through postData.
                            if (hisPaceBean != null) {
                                ListCenterConfirmDialog.Builder builder = new ListCenterConfirmDialog.Builder(mContext);
                                builder.setTitle("运动记录打卡提醒")
                                        .setMessage("注意：选择马上打卡，以上数据将按照运动日期记录。")
                                        .setCancelButton("永久放弃", R.color.gray_333333, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Discarding deletes the stored record for this user
                                                // and meet without uploading anything.
                                                DBConversationUtils.deleteHisPaceForUserId(UserInfoManager.getUserId(SportJoinV2Activity.this), meetId);
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setConfirmButton("马上打卡", R.color.gray_333333, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                // Dismissing before the upload lets the progress
                                                // dialog from postData's onLoading appear on its
                                                // own. A successful upload deletes the stored
                                                // record.
                                                postData(hisPaceBean);
                                            }
                                        })
                                        .setListData(hisUnRecordPaceList);
                                builder.create(R.style.dialog_message_normal_white).show();
                            }
                        } else {
                            // Shown when the code is not a success or the data is null.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base token handling runs, the same detail request is sent again.
                initDetail();
            }
        });
    }

    /**
     * Uploads one stored sport record to join/end. The body carries the times, a duration,
     * project-specific counts and a sign built from the same values.
     */
    private void postData(HisPaceBean hisPaceBean) {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_AUTHORIZATION, UserInfoManager.getUserToken(this));
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetId);
        params.put("sportsProject", hisPaceBean.getSportsProject());
        params.put("startTime", hisPaceBean.getStartTime());
        params.put("endTime", hisPaceBean.getEndTime());
        // The duration recorded with the record is the fallback when the times are missing or
        // cannot be parsed.
        long useTime = hisPaceBean.getUseTime();
        try {
            // Use the time span between start and end when it is within 10 seconds of the recorded duration
            if (hisPaceBean.getStartTime()!= null && hisPaceBean.getEndTime()!=null){
                long endTime = DateUtils.dateToStamp(hisPaceBean.getEndTime());
                long startTime = DateUtils.dateToStamp(hisPaceBean.getStartTime());
                // Dividing by 1000 turns the millisecond stamps into seconds. For example, a start
                // of 10:00:00 and an end of 10:05:03 give 303.
                long realUseTime = (endTime-startTime)/1000;
                // With 303 from the times and a recorded 300, the gap is 3, so 303 is sent. With a
                // recorded 280 the gap is 23, so 280 is kept.
                if (Math.abs(realUseTime-hisPaceBean.getUseTime())<10){
                    useTime = realUseTime;
                }
            }
        }catch (Exception e){

        }
        params.put("useTime",useTime);
        // Sit-ups and rope skipping send the count as "times" and sign the start, end and count.
        // Running sends distance and stepNum and adds the distance to the sign. Any other project
        // sends neither a count nor a sign.
        if ("sitUps".equals(hisPaceBean.getSportsProject()) ||
                "skippingRope".equals(hisPaceBean.getSportsProject())) {
            params.put("times", hisPaceBean.getStepNum());
            params.put("sign", Md5Utils.md5Encoder(hisPaceBean.getStartTime(),
                    hisPaceBean.getEndTime(), hisPaceBean.getStepNum() + ""));
        } else if ("running".equals(hisPaceBean.getSportsProject())) {
            long distance = hisPaceBean.getDistance();
            params.put("distance", distance);
            params.put("stepNum", hisPaceBean.getStepNum());
            params.put("sign", Md5Utils.md5Encoder(hisPaceBean.getStartTime(),
                    hisPaceBean.getEndTime(), hisPaceBean.getStepNum() + "", distance + ""));
        }
        params.put("device", Utils.getPhoneCode(this));
        // The same params are passed both as a map and as this JSON string to UserPostJson.
        String postData = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson("https://sports-api.example/api-gateway/labor-sports/api/join/end", headers, params, "v1", postData, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A fresh ProgressDialog replaces the field for each upload, so the dismiss calls
                // below close this one.
                dialog = new ProgressDialog(SportJoinV2Activity.this);
                dialog.show(SportJoinV2Activity.this, null, true, null);
            }

            @Override
            public void onSuccess(String s) {
                // dialog is set in initView and never set to null here, so once initView has run,
                // the response is always handled inside this block.
                if (dialog != null) {
                    dialog.dialogDismiss();
                    SportResultBean bean = GsonHelper.getInstance().convert(s, SportResultBean.class);
                    if (bean != null && "P00000".equals(bean.getCode())) {
                        ToastUtils.getInstance().displayToastShortGreen("运动数据已提交");
                        // The local record is deleted only when the code is "P00000". A failed
                        // upload keeps it, so the reminder comes back on the next detail load.
                        DBConversationUtils.deleteHisPaceForUserId(UserInfoManager.getUserId(SportJoinV2Activity.this), meetId);
                    } else if (bean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(bean.getMsg()));
                    }
                }
            }

            @Override
            public void onError(String onError) {
                super.onError(onError);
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
                // Resends the same record after the base token handling.
                postData(hisPaceBean);
            }
        });
    }

    /**
     * Handles taps on the views inside each statistics row, matching them by view id and taking
     * the project name from joinList at the tapped position.
     */
    private void setListener() {
        sportShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnGoSport) {
                    // State 2 shows a toast and returns before any sport can start.
                    if (2 == state) {
                        ToastUtils.getInstance().displayToastShortGreen("运动会已结束");
                        return;
                    }
                    // Project names other than the three below do nothing.
                    String name = joinList.get(position).getSportsProject();
                    if ("running".equals(name)) {
                        // Running must first be accepted by the server's join/start before
                        // RunReadyActivity opens. The other two projects open their intro screens
                        // directly.
                        goReadSport();
                    } else if ("skippingRope".equals(name)) {//跳绳
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("meetId", meetId);
                        params1.put("drawUrl", drawUrl);
                        startAty(JumpIntroduceActivity.class, params1);
                    } else if ("sitUps".equals(name)) {//仰卧起坐
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("meetId", meetId);
                        params1.put("drawUrl", drawUrl);
                        startAty(YangIntroduceActivity.class, params1);
                    }
                } else if (view.getId() == R.id.tvSportLabel || view.getId() == R.id.ivSportMore
                        || view.getId() == R.id.tvSignLabel || view.getId() == R.id.ivSignMore) {
                    String name = joinList.get(position).getSportsProject();
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("sportsProject", name);
                    params1.put("meetId", meetId);
                    startAty(CommonRecordActivity.class, params1);
                }
            }
        });
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled. It returns
     * false for a null context or when no LocationManager is returned.
     */
    public static boolean isOpenLocService(Context context) {
        if (context != null) {
            boolean gpsStatus = false;
            boolean netStatus = false;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                netStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            return gpsStatus || netStatus;
        }
        return false;
    }

    /**
     * Called only after join/start or join/replace succeeds, and passes drawUrl on to the
     * run-ready screen.
     */
    private void startRun() {
        Map<String, Object> params = new HashMap<>();
        params.put("sportsProject", "running");
        params.put("meetId", meetId);
        params.put("drawUrl", drawUrl);
        startAty(RunReadyActivity.class, params);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sport_join_v2;
    }

    /**
     * Runs on the main thread and reloads only the statistics list, not the detail or the banners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageFlushSport sport) {
        Log.e("admin", "SportFlush: ");
        initSportData();
    }

    /**
     * Authenticated GET of the per-project statistics that fill the RecyclerView rows.
     */
    private void initSportData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_AUTHORIZATION, UserInfoManager.getUserToken(this));
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetId);
        OkGoUtils.getInstance().UserGet("https://sports-api.example/api-gateway/labor-sports/api/stat/statMeet", headers, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String s) {
                SportJoinBean bean = GsonUtils.json2Bean(s, SportJoinBean.class);
                if (bean != null) {
                    boolean success = StatusCodeUtils.isSuccess(bean.getCode());
                    if (success && bean.getData() != null) {
                        List<SportJoinBean.DataDTO> data = bean.getData();
                        // The layout manager is set only here, so the list lays out nothing until
                        // the first successful response. Each later refresh installs a new one.
                        sportRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        if (data != null) {
                            // The list is cleared and refilled in place, so an empty data list
                            // empties the rows.
                            joinList.clear();
                            joinList.addAll(data);
                            sportShowAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Sends the statistics request again after the base token handling.
                initSportData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_units_rank, R.id.tvSportZheng, R.id.rl_rules, R.id.rl_style, R.id.relRank, R.id.ivDrawBanner, R.id.llReward, R.id.rl_reward, 2131232728})
    public void onViewClicked(View view) {
        // One map is shared by every case. In the certificate case it is filled later, inside the
        // asynchronous callback.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.rl_units_rank:
                map.put("meetId", meetId);
                startAty(SportUnitsRankActivity.class, map);
                break;
            case R.id.rl_rules:
                map.put("meetId", meetId);
                startAty(SportRulesActivity.class, map);
                break;
            case R.id.rl_style:
                map.put("meetId", meetId);
                startAty(SportStyleActivity.class, map);
                break;
            case R.id.relRank:
                map.put("meetId", meetId);
                startAty(SportRankActivity.class, map);
                break;
            // ivDrawBanner is made visible only in the detail branch that also sets drawUrl.
            case R.id.ivDrawBanner:
                map.put("link", drawUrl);
                map.put("titleName", "抽奖");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_reward:
            // Both reward views share one handler.
            case R.id.llReward:
                // TextUtils.isEmpty covers both the "" default and a null from the server, so
                // either shows the not-yet-published toast.
                if (TextUtils.isEmpty(rewardUrl)) {
                    ToastUtils.getInstance().displayToastShortGreen("暂未公布获奖名单");
                    return;
                }
                map.put("link", rewardUrl);
                map.put("titleName", "中奖名单");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
                break;
            case R.id.tvSportZheng:
                // meetId and the user token are appended as query parameters, and the request is
                // sent with no extra headers.
                String url_s = "https://sports-api.example/api-gateway/labor-sports/api/stat/exportCertificat" + "?meetId=" + meetId + "&sid=" + UserInfoManager.getUserToken(this);
                Log.e("admin", "dasd===: " + meetId);
                OkGoUtils.getInstance().Get(url_s, null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // Reuses the current dialog field instead of creating one, unlike the POST
                        // requests.
                        dialog.show(mContext, null, true, null);
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String url = "";
                                // The presence checks search the raw text. getString throws
                                // JSONException when a key is missing or not a string value, and
                                // the catch below handles it.
                                if (s.contains("data")) {
                                    url = object.getString("data");
                                }
                                if (s.contains("code")) {
                                    String code = object.getString("code");
                                    // Only "P00000" opens the certificate screen with the returned
                                    // url. Every other code shows the server's msg as a toast.
                                    if (code.equals("P00000")) {
                                        urlImg = url;
                                        map.put("meetId", meetId);
                                        map.put("urlImg", urlImg);
                                        startAty(SportCertificateActivity.class, map);
                                    } else if (object.getString("code").equals("P10001")) {
                                        ToastUtils.getInstance().displayToastShortGreen(object.getString("msg"));
                                    } else {
                                        ToastUtils.getInstance().displayToastShortGreen(object.getString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(String s) {
                        super.onError(s);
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
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private String newUrl;
    /**
     * Starts empty so that a reward click before the detail arrives shows the not-yet-published
     * toast.
     */
    private String rewardUrl = "";
    /**
     * Used as the title, but initView overwrites it with the intent's "name" extra.
     */
    private String name = "线上运动会";


    /**
     * Asks the server to start a running session for this meet on this device. The sign is built
     * from "running" and the device code, and the device code is sent alongside it.
     */
    private void goReadSport() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_AUTHORIZATION, UserInfoManager.getUserToken(this));
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetId);
        params.put("sportsProject", "running");
        params.put("sign", Md5Utils.md5Encoder("running", Utils.getPhoneCode(this)));
        params.put("device", Utils.getPhoneCode(this));
        String postData = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson("https://sports-api.example/api-gateway/labor-sports/api/join/start", headers, params, "v1", postData, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new ProgressDialog replaces the field, so the dismiss calls below close the
                // one shown here.
                dialog = new ProgressDialog(SportJoinV2Activity.this);
                dialog.show(SportJoinV2Activity.this, null, true, null);
            }

            @Override
            public void onSuccess(String s) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    CommonRespondBean bean = GsonUtils.json2Bean(s, CommonRespondBean.class);
                    if (bean != null) {
                        boolean success = StatusCodeUtils.isSuccess(bean.getCode());
                        // On success the run screen opens. Code "S10019" passes data.oldV to
                        // goChangePhone as the other device. Any other code shows the server
                        // message.
                        if (success) {//成功
                            startRun();
                        } else if ("S10019".equals(bean.getCode())) {//用户已在跑
                            goChangePhone(bean.getData().getOldV());
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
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
                goReadSport();
            }
        });
    }

    /**
     * Asks whether to move the running session from oldDevice to this one. The field check means a
     * second S10019 response while the dialog is open adds no new dialog.
     */
    private void goChangePhone(String oldDevice) {
        if (normalMessageDialog == null) {
            NormalMessageDialog builder = new NormalMessageDialog(this);
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage("该账号正在其他设备上参加运动，是否结束并继续在当前设备运动？");
            builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                    // The field is cleared before changeDevice, so a later S10019 response can
                    // open a new dialog.
                    changeDevice(oldDevice);
                }
            });
            builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                }
            });
            normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }

    /**
     * Moves the running session from oldDevice to this device through join/replace. The sign
     * covers "running", the new device code and oldDevice, and the body has no meetId.
     */
    private void changeDevice(String oldDevice) {
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_AUTHORIZATION, UserInfoManager.getUserToken(this));
        headers.put(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("sportsProject", "running");
        params.put("device", Utils.getPhoneCode(this));
        params.put("oldDevice", oldDevice);
        params.put("sign", Md5Utils.md5Encoder("running", Utils.getPhoneCode(this), oldDevice));

        String postData = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson("https://sports-api.example/api-gateway/labor-sports/api/join/replace", headers, params, "v1", postData, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(SportJoinV2Activity.this);
                dialog.show(SportJoinV2Activity.this, null, true, null);
            }

            @Override
            public void onSuccess(String s) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    RespondBean bean = GsonUtils.json2Bean(s, RespondBean.class);
                    if (bean != null) {
                        boolean success = StatusCodeUtils.isSuccess(bean.getCode());
                        if (success) {//成功
                            // A successful replacement goes straight to the run screen without
                            // calling join/start again.
                            startRun();
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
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
                // Resends the replacement with the same oldDevice after the base token handling.
                changeDevice(oldDevice);
            }
        });
    }
}
