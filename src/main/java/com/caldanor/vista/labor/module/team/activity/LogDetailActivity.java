/*
 * Shows one work log's details. initView reads the log id from the launching intent, then sends
 * two independent authenticated requests: a GET for the log's fields and a POST for its picture
 * URLs, each filling its own views when it returns. The loaded DataDTO is kept in a field so the
 * edit button can pass its enterprise id and name, remark, on-site flag and split job dates on to
 * LogFillActivity. A FlushLogDetailBean posted on the EventBus reruns both requests, so the screen
 * reloads. The subscription opens in initView and is dropped in onDestroy.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.team.model.FlushLogDetailBean;
import com.caldanor.vista.labor.module.team.model.ImagePreviewInfo;
import com.caldanor.vista.labor.module.team.model.LogDetailBean;
import com.caldanor.vista.labor.module.team.model.PictureBean;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.lzy.okgo.model.HttpHeaders;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日志详情
 */

public class LogDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.rlRes)
    RelativeLayout rlRes;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvSuggest)
    TextView tvSuggest;
    @BindView(R.id.tvSuggestTips)
    TextView tvSuggestTips;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.tvServiceName)
    TextView tvServiceName;
    @BindView(R.id.tvServiceHang)
    TextView tvServiceHang;
    @BindView(R.id.tvServiceArea)
    TextView tvServiceArea;
    @BindView(R.id.tvServiceTime)
    TextView tvServiceTime;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.tvServiceDes)
    TextView tvServiceDes;
    @BindView(R.id.ngiMedia)
    NineGridImageView ngiMedia;

    /**
     * Taken from the "logId" intent extra and used by both requests; it stays null when there is
     * no intent or extra.
     */
    private String logId;
    /**
     * Picture URLs from the files request. The same list instance is handed to the grid, and it is
     * cleared and refilled in server order on each successful reload.
     */
    private List<String> imgList;
    /**
     * Loading dialog of the latest details request. Each onLoading creates a new one, and every
     * details callback dismisses it if it is set.
     */
    private ProgressDialog dialog;
    /**
     * Details from the last successful response, read by the edit click; it stays null until a
     * details response succeeds with data.
     */
    private LogDetailBean.DataDTO data;


    @Override
    public int initLayout() {
        return R.layout.activity_log_detail;
    }

    @Override
    public void initView() {
        // Pairs with the isRegistered check in onDestroy; without this registration onMessageEvent
        // would never receive the refresh event.
        EventBus.getDefault().register(this);
        tv_title.setText("日志详情");
        tv_title_text.setText("历史日志");
        tv_title_text.setTextColor(getResources().getColor(R.color.history_color));
        // logId must be set before initData and initPicture run, since both put it into their
        // request.
        Intent intent = getIntent();
        if (intent != null) {
            logId = intent.getStringExtra("logId");
        }
        // Created before initPicture so that its success callback can clear and fill it.
        imgList = new ArrayList<>();
        initData();
        initPicture();
    }

    /**
     * 获取日志的图片列表
     */
    private void initPicture() {
        // Same header set as initData: the stored user token as Authorization, a JSON content type
        // and a uuid; the token is read again on every call, including retries.
        HttpHeaders httpHeaders = new HttpHeaders();
        String token = UserInfoManager.getUserToken(this);
        httpHeaders.put("Authorization", token);
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String, Object> hashMap = new HashMap<>();
        // The files endpoint takes the log id in the POST body under "id", whereas initData puts
        // it in the URL path.
        hashMap.put("id", logId);
        OkGoUtils.getInstance().UserPost("https://labor.example/api-gateway/coll-api/app/files", httpHeaders, hashMap, "v1", new OnResultListener() {


            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {

                // When the code is not a success, nothing changes and no message is shown, unlike
                // in initData.
                PictureBean bean = GsonUtils.json2Bean(json, PictureBean.class);
                if (StatusCodeUtils.isSuccess(bean.getCode())) {
                    List<PictureBean.DataDTO> data = bean.getData();
                    // Clearing first makes a reload replace the list rather than append to it; for
                    // example, 3 URLs followed by a response with 2 leaves 2.
                    imgList.clear();
                    for (int i = 0; i < data.size(); i++) {
                        imgList.add(data.get(i).getUrl());
                    }
                    // Sets a new adapter and the data on every success, so the grid shows the
                    // refilled list.
                    showImgData();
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
                // On a token error the same request is sent again from the start.
                initPicture();
            }
        });
    }

    private void showImgData() {

        ngiMedia.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                // Each cell loads its URL through Glide, with the same default drawable as both
                // placeholder and error image.
                GlideUtils.loadNormalImgWithPlaceholderOrError(context, s, R.drawable.ic_show_defaulit, R.drawable.ic_show_defaulit, imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                ImageView imageView = new ImageView(context);
                // CENTER_CROP fills each cell and crops any overflow rather than leaving empty
                // bands.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

        });
        ngiMedia.setImagesData(imgList);
        // On a tap, the whole imgList is wrapped as ImagePreviewInfo items and the preview opens
        // at the tapped index. Only the tapped item gets bounds, taken from its thumbnail's
        // visible rectangle on screen.
        ngiMedia.setItemImageClickListener((context, imageView, index, list) -> {
            List<ImagePreviewInfo> imageInfoList = new ArrayList<>(imgList.size());

            for (String imageUrl : imgList) {
                ImagePreviewInfo imageInfo = new ImagePreviewInfo(imageUrl);
                imageInfoList.add(imageInfo);
            }

            ImagePreviewInfo imagePreviewInfo = imageInfoList.get(index);
            Rect bounds = new Rect();
            imageView.getGlobalVisibleRect(bounds);
            imagePreviewInfo.setBounds(bounds);
            // Inside the lambda, this is still the activity, so the preview is started from it.
            GPreviewBuilder.from(this)
                    .setData(imageInfoList)
                    .setCurrentIndex(index)
                    .setSingleFling(true)
                    .isDisableDrag(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });

    }

    /**
     * Runs on the main thread because both requests end by updating views. The call order does not
     * matter, since each request fills only its own views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlushLogDetailBean detailBean) {
        initPicture();
        initData();
    }

    private void initData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        String token = UserInfoManager.getUserToken(this);
        httpHeaders.put("Authorization", token);
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        HashMap<String, Object> hashMap = new HashMap<>();
        // The log id goes into the path and the query map stays empty.
        OkGoUtils.getInstance().UserGet("https://labor.example/api-gateway/coll-api/app/log/info/" + logId, httpHeaders, hashMap, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The field points to the newest dialog, which the result callbacks dismiss.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String json) {

                // Dismissed before parsing, so a failure while parsing or filling views leaves no
                // dialog showing.
                if (dialog != null) dialog.dialogDismiss();

                LogDetailBean bean = GsonUtils.json2Bean(json, LogDetailBean.class);
                if (StatusCodeUtils.isSuccess(bean.getCode())) {
                    data = bean.getData();
                    if (data != null) {
                        tvServiceName.setText(TextUtil.isEmptyConvert(data.getEntName()));
                        String entIndustry = data.getEntIndustry();

                        // Industry falls back from the enterprise industry to the national
                        // industry and then to 无 ("none"). For example, an empty entIndustry with
                        // natIndustry "X" shows "X".
                        if (!TextUtils.isEmpty(entIndustry)) {
                            tvServiceHang.setText(TextUtil.isEmptyConvert(entIndustry));
                        } else {
                            if (!TextUtil.isEmpty(data.getNatIndustry())) {
                                tvServiceHang.setText(TextUtil.isEmptyConvert(data.getNatIndustry()));
                            } else {
                                tvServiceHang.setText("无");
                            }
                        }


                        tvServiceArea.setText(TextUtil.isEmptyConvert(data.getEntAddr()));

                        tvServiceDes.setText(TextUtil.isEmptyConvert(data.getRemark()));

                        // "0" shows 否 (no) and "1" shows 是 (yes). Any other value, null included,
                        // leaves the text as it was, so a reload keeps the earlier answer.
                        String isSite = data.getIsSite();
                        if ("0".equals(isSite)) {
                            tvTeacher.setText("否");
                        } else if ("1".equals(isSite)) {
                            tvTeacher.setText("是");
                        }

                        //仅状态为3、5、8时显示编辑
                        String status = data.getStatus();
                        if ("3".equals(status) || "5".equals(status) || "8".equals(status)) {
                            tvEdit.setVisibility(View.VISIBLE);
                        } else {
                            tvEdit.setVisibility(View.GONE);
                        }

                        //服务结果
                        String resultName = data.getResultName();
                        // The whole result row is hidden when resultName is null or empty.
                        if (TextUtils.isEmpty(resultName)) {
                            rlRes.setVisibility(View.GONE);
                        } else {
                            rlRes.setVisibility(View.VISIBLE);
                            tvResult.setText(TextUtil.isEmptyConvert(resultName));
                        }

                        //意见建议
                        String comment = data.getComment();
                        // The suggestion text and its label are shown or hidden together.
                        if (TextUtils.isEmpty(comment)) {
                            tvSuggest.setVisibility(View.GONE);
                            tvSuggestTips.setVisibility(View.GONE);
                        } else {
                            tvSuggest.setVisibility(View.VISIBLE);
                            tvSuggestTips.setVisibility(View.VISIBLE);
                            tvSuggest.setText(TextUtil.isEmptyConvert(comment));
                        }

                        //起始时间的拼接
                        String jobDate = data.getJobDate();
                        if (!TextUtils.isEmpty(jobDate)) {
                            // jobDate is read as "start,end"; for example, "a,b" shows "a至b".
                            // Without a comma, or with either part empty, tvServiceTime is left as
                            // it was. Note that "a," splits to one part because split drops
                            // trailing empty strings.
                            String[] split = jobDate.split(",");
                            if (split.length > 1) {
                                if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                                    tvServiceTime.setText(split[0] + "至" + split[1]);
                                }
                            }
                        }

                    }
                } else {
                    // Only the details request shows the server's message when the code is not a
                    // success.
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Every failure path dismisses the dialog, so it does not stay up after an error.
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (dialog != null) dialog.dialogDismiss();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) dialog.dialogDismiss();
                // Retries after a token error, the same way initPicture does.
                initData();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tvEdit, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back and history clicks are ignored when FastUtils reports a fast click for that
                // view id; the edit click has no such check.
                if (FastUtils.isFastClick(view.getId())) return;
                finishAty();
                break;
            case R.id.tvEdit:
                //时间段+企业信息+日志id带到编辑页面
                HashMap<String, Object> hashMap = new HashMap<>();
                // Passes the loaded fields under these keys to LogFillActivity, with "from" fixed
                // to "2".
                hashMap.put("companyId", data.getEntId());
                hashMap.put("companyName", data.getEntName());
                hashMap.put("from", "2");
                hashMap.put("logID", data.getId());
                hashMap.put("remark", data.getRemark());
                hashMap.put("isSite", data.getIsSite());
                String jobDate = data.getJobDate();
                if (!TextUtils.isEmpty(jobDate)) {
                    // startLogTime is split[0]. endLogTime is added only when a second part
                    // exists, so "a,b" gives both and "a" gives only startLogTime.
                    String[] split = jobDate.split(",");
                    hashMap.put("startLogTime", split[0]);
                    if (split.length > 1) {
                        hashMap.put("endLogTime", split[1]);
                    }
                }
                startAty(LogFillActivity.class, hashMap);
                break;
            case R.id.tv_title_text:
                if (FastUtils.isFastClick(view.getId())) return;
                startAty(HistoryLogActivity.class);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
