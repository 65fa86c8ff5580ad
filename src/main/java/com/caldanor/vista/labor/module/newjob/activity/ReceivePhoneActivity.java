/*
 * Shows an incoming video-call prompt built from the "urlStr" and "useName" intent extras.
 * Answering closes this screen and opens WebLinkActivity on the URL with sharing and collecting
 * turned off. Hanging up or pressing back only closes the screen.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @features 视频通话
 */
public class ReceivePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvShowName)
    TextView tvShowName;
    @BindView(R.id.ivStartVideo)
    ImageView ivStartVideo;
    @BindView(R.id.ivEndVideo)
    ImageView ivEndVideo;

    /**
     * Both values come from intent extras in initView and stay null when the extra is absent.
     */
    private String urlStr;
    private String useName;

    @Override
    public int initLayout() {
        return R.layout.activity_receive_phone;
    }

    @Override
    public void initView() {
        tv_title.setText("视频通话");
        urlStr = getIntent().getStringExtra("urlStr");
        useName = getIntent().getStringExtra("useName");
        tvShowName.setText(useName+"邀请您进行视频通话？");

    }


    @OnClick({R.id.iv_back, R.id.ivEndVideo, R.id.ivStartVideo})
    public void onViewClicked(View view) {
        // A repeated click on the same view id within the fast-click window is dropped.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // ivEndVideo (hang up) and back both just close the screen. Only ivStartVideo
            // (answer) opens the link.
            case R.id.ivEndVideo:
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ivStartVideo:
                // This screen is closed before the web page starts, with the link, a fixed title
                // and both flags set to false.
                finishAty();
                Map<String, Object> map = new HashMap<>();

                map.put("link", TextUtil.isEmptyConvert(urlStr));
                map.put("titleName", TextUtil.isEmptyConvert("视频详情"));
                map.put("hasShare", false);
                map.put("hasCollect", false);
                startAty(WebLinkActivity.class, map);
                break;
        }

    }
}
