/*
 * Shows the employment and entrepreneurship hub. On start it sets the title and fetches a job fair
 * banner over HTTP, and its tiles open the job fair, news, training, training video and
 * consultation screens. initBannerData sends an authorized GET; on a success code it loads the
 * banner image into ivWorkTopPic with rounded corners, and on a failure code it shows the server
 * message. A token error triggers one retry per activity instance, guarded by bannerTokenRetried.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.model.BannerWorkData;
import com.caldanor.vista.labor.module.video.activity.JobVideoActivity;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 就业创业：招聘会（专题招聘会）、创业资讯、培训服务、培训视频、在线咨询
 */
public class WorkAppActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivWorkTopPic)
    ImageView ivWorkTopPic;
    /**
     * Set before the retry call and never reset, so at most one retry happens in the life of this
     * activity, even if the retried request also gets a token error.
     */
    private boolean bannerTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_work_app;
    }

    @Override
    public void initView() {
        tv_title.setText("就业创业");
        initBannerData();
    }

    /**
     * 招聘会轮播图
     */
    private void initBannerData() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read again on every call, so a retry sends whatever UserInfoManager returns
        // at that moment.
        headers.put("Authorization", UserInfoManager.getUserToken(this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        // The map stays empty; the request carries no parameters of its own.
        Map<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UserGet("https://union-portal.example/api-gateway/employ-api/app/emp/job/fair", headers, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String rst) {
                BannerWorkData bannerData = GsonUtils.json2Bean(rst, BannerWorkData.class);
                // When json2Bean yields null, the callback ends without an image or a toast.
                if (bannerData != null) {
                    if (StatusCodeUtils.isSuccess(bannerData.getCode())) {
                        BannerWorkData.BannerBean data = bannerData.getData();
                        if (data != null) {
                            // A missing data object leaves the top image as it was.
                            GlideUtils.loadRoundeCornersImg(mContext, data.getBanner(), ivWorkTopPic, 5);
                        }
                    } else {
                        // Any non-success code shows the server's msg text to the user instead of
                        // loading the image.
                        ToastUtils.getInstance().toast(bannerData.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Example: the first token error sets the flag and calls initBannerData again; if
                // that call also gets a token error, the flag is already true and no further
                // request is made.
                if (!bannerTokenRetried) {
                    bannerTokenRetried = true;
                    initBannerData();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ivWorkTopPic, R.id.llZi, R.id.llTrain, R.id.llVideo, R.id.llConsult})
    public void onViewClicked(View view) {
        // A click that FastUtils reports as fast for this id is dropped before the switch, so it
        // opens nothing.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ivWorkTopPic://专题招聘会
                startAty(MajorJobActivity.class);
                break;
            case R.id.llZi://创业资讯
                startAty(ZiActivity.class);
                break;
            case R.id.llTrain://培训服务
                startAty(TrainPlanActivity.class);
                break;
            case R.id.llVideo://培训视频
                // JobVideoActivity receives its title and its category code through startAty's
                // map.
                Map<String, Object> map = new HashMap<>();
                map.put("titleName", "培训视频");
                map.put("code", "employment");
                startAty(JobVideoActivity.class, map);
                break;
            case R.id.llConsult://在线咨询
                startAty(JobConsultActivity.class);
                break;
        }
    }
}
