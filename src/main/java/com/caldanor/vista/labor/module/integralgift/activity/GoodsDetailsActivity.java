/*
 * Shows one mall item's details from the goods-details endpoint and lets the user go on to
 * OrderConfirmActivity. initView reads the id extra and registers with EventBus; for a non-zero id
 * it installs the click handlers and calls getDetail. The success handler fills the views and
 * stores name, code, cover picture, score, isPost and kind, which the exchange button later passes
 * on. The same handler sets isClick from the item's state. EventBus messages can reload the
 * details or close the screen, and onDestroy removes the subscription.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GlideImageLoader;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.WebViewX5Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.EbMessage;
import com.caldanor.vista.labor.module.integralgift.bean.ShopGoodsDetailsBean;
import com.caldanor.vista.labor.module.runningmap.gles.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivGoodsPic)
    ImageView ivGoodsPic;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvPostType)
    TextView tvPostType;
    @BindView(R.id.tvStorage)
    TextView tvStorage;
    @BindView(R.id.tvExchangeNum)
    TextView tvExchangeNum;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btnDoExchange)
    TextView btnDoExchange;
    /**
     * Parsed from the "id" string extra. A value of 0 shows the empty layout instead of loading
     * anything.
     */
    private long id;
    private String code;
    /**
     * Set from the item's string kind only when it parses as an integer, so a null or non-numeric
     * kind leaves the previous value, 0 at first.
     */
    private int kind;
    private String name;
    private String coverPic;
    /**
     * Points required by the first ticket of the item; passed on as "score" to the order screen.
     */
    private Integer score;
    private int isPost;
    private String integralCount;
    private RequestManager glide;
    /**
     * Controls the exchange button. It is true for state 1 and for any unlisted state, and false
     * for states 2 and 3.
     */
    private boolean isClick=false;
    /**
     * Allows only one automatic retry after a token error. It is reset to false when a response
     * arrives or after the second failure.
     */
    private boolean tokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_goods_details_new;
    }

    @Override
    public void initView() {
        // Registration happens before the id check, so onDestroy's isRegistered check applies on
        // both paths.
        EventBus.getDefault().register(this);
        glide = Glide.with(this);
        tvTitle.setText("商品详情");
        // The extra must be a decimal string; for example "15" gives id 15.
        id = Long.parseLong(getIntent().getStringExtra("id"));
        if (id == 0) {
            showPageLayout(R.drawable.icon_empty_apply, "暂无此商品", false);
        } else {
            // Click handlers and the detail request are set up only when there is a real id.
            initClick();
            getDetail();
        }
    }

    /**
     * 获取商品详情
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkGoUtils.getInstance().Get("https://mall.example/api-gateway/integral-mall/api/mall/goods/details", null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                tokenRetried = false;
                ShopGoodsDetailsBean shopGoodsDetailsBean = GsonHelper.getInstance().convert(response, ShopGoodsDetailsBean.class);
                // Only a response whose code equals "P00000" and whose data is present updates the
                // screen. Any other response leaves the views as they are.
                if (shopGoodsDetailsBean != null && "P00000".equals(shopGoodsDetailsBean.getCode())) {
                    if (shopGoodsDetailsBean.getData() != null) {
                        ShopGoodsDetailsBean.DataBean goodsDataBean = shopGoodsDetailsBean.getData();

                        code = goodsDataBean.getCode();
                        isPost = goodsDataBean.getIsPost();
                        if (goodsDataBean.getKind() != null) {
                            // A parse failure is ignored, so kind keeps its previous value.
                            try {
                                kind = Integer.parseInt(goodsDataBean.getKind());
                            } catch (Exception e) {
                            }
                        }
                        name = goodsDataBean.getName();
                        coverPic = goodsDataBean.getCoverPic();
                        // Both score and integralCount come from the first entry of the ticket
                        // list.
                        score = goodsDataBean.getTicketList().get(0).getIntegral();
                        // When there are images, the banner shows each image's path in list order;
                        // otherwise a single placeholder drawable appears in ivGoodsPic.
                        if (!goodsDataBean.getImgList().isEmpty()) {
                            ivGoodsPic.setVisibility(View.GONE);
                            banner.setVisibility(View.VISIBLE);
                            List<String> bannerList = new ArrayList<>();
                            for (ShopGoodsDetailsBean.DataBean.ImgListBean imgListBean : goodsDataBean.getImgList()) {
                                bannerList.add(imgListBean.getPath());
                            }
                            initBanner(bannerList);
                        } else {
                            ivGoodsPic.setVisibility(View.VISIBLE);
                            banner.setVisibility(View.GONE);
                            GlideShowUtils.loadFromResource(glide, R.drawable.icon_activity_item_default, ivGoodsPic);
                        }
                        tvGoodsName.setText(TextUtil.isEmptyConvert(goodsDataBean.getName()));
                        tvTime.setText("使用期限："
                                + TextUtil.isEmptyConvert(goodsDataBean.getStartTime())
                                + " ~ " + TextUtil.isEmptyConvert(goodsDataBean.getEndTime()));
                        integralCount = String.valueOf(goodsDataBean.getTicketList().get(0).getIntegral());

                        String showTime = "";
                        // exchangeType 1 adds the "限每天兑换" prefix and 2 adds "限兑换"; other types add
                        // none. For example, type 1 with exchangeNum 2 shows "限每天兑换2件".
                        if (goodsDataBean.getExchangeType() == 1) {
                            showTime = "限每天兑换";
                        } else if (goodsDataBean.getExchangeType() == 2) {
                            showTime = "限兑换";
                        }
                        tvExchangeNum.setText(showTime + goodsDataBean.getExchangeNum().toString() + "件");

                        // This local value is the same as the isPost field. Values 0, 1 and 2 set
                        // one of three labels; any other value leaves the text from the layout.
                        int isPost = goodsDataBean.getIsPost();
                        switch (isPost) {
                            case 0:
                                tvPostType.setText("自取");
                                break;
                            case 1:
                                tvPostType.setText("邮寄");
                                break;
                            case 2:
                                tvPostType.setText("邮寄/自取");
                                break;
                        }
                        // For kind 1 the delivery label is hidden whatever isPost says.
                        if (kind == 1) {
                            tvPostType.setVisibility(View.GONE);
                        }
                        tvScore.setText(TextUtil.isEmptyConvert(integralCount));
                        // Shows remaining over total for the first ticket; remaining 3 of 10 shows
                        // "库存:3/10件".
                        tvStorage.setText("库存:" + goodsDataBean.getTicketList().get(0).getRemainingNo() + "/" + goodsDataBean.getTicketList().get(0).getTotalNum() + "件");

                        WebViewX5Utils.webSetting(mContext, webView, true);
                        webView.getSettings().setDefaultFontSize(36);
                        // Returns true for every URL, so this client decides each navigation
                        // itself. http and https URLs load in this view with a Referer header set
                        // to the URL itself. URLs starting with URL_STARTSWITH_WECHAT or
                        // containing URL_STARTSWITH_PLATFORMAPI, checked first even on https, go
                        // to an ACTION_VIEW intent.
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url.startsWith(URL_STARTSWITH_HTTP) || url.startsWith(URL_STARTSWITH_HTTPS)
                                        || url.startsWith(URL_STARTSWITH_WECHAT) || url.contains(URL_STARTSWITH_PLATFORMAPI)) {
                                    if (url.contains(URL_STARTSWITH_PLATFORMAPI) || url.startsWith(URL_STARTSWITH_WECHAT)) {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                        // The link is ignored if no installed app can handle it.
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                    } else {
                                        Map<String, String> extraHeaders = new HashMap<>();
                                        extraHeaders.put("Referer", url);
                                        view.loadUrl(url, extraHeaders);
                                    }
                                } else {
                                    // URLs with any other scheme are also passed to an ACTION_VIEW
                                    // intent, and nothing happens if no app handles them.
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                    }
                                }
                                return true;
                            }
                        });
                        if (!TextUtil.isEmpty(goodsDataBean.getDetails())) {
                            // The details HTML is loaded with a null base URL, and only when it is
                            // not empty.
                            webView.loadDataWithBaseURL(null, goodsDataBean.getDetails(), "text/html", "UTF-8", null);
                        }

                        if (goodsDataBean.getState() == 1) {//1-立即兑换 2-已兑罄 3-已过期
                            btnDoExchange.setText("立即兑换");
                            btnDoExchange.setBackgroundResource(R.drawable.sh_all_red_50_3);
                            btnDoExchange.setClickable(true);
                            isClick = true;
                        } else if (goodsDataBean.getState() == 2) {
                            btnDoExchange.setText("已兑罄");
                            btnDoExchange.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                            isClick = false;
                            btnDoExchange.setClickable(false);
                        } else if(goodsDataBean.getState() == 3){
                            btnDoExchange.setText("已过期");
                            btnDoExchange.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                            isClick = false;
                            btnDoExchange.setClickable(false);
                        }else {
                            btnDoExchange.setText("立即兑换");
                            btnDoExchange.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                            isClick = true;
                            btnDoExchange.setClickable(true);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error, the request is made once more; a second token error in a
                // row ends it as an error does.
                if (!tokenRetried) {
                    tokenRetried = true;
                    getDetail();
                } else {
                    tokenRetried = false;
                    // After the second token error in a row, control passes to this listener's own
                    // onError with a null message.
                    onError(null);
                }
            }
        });
    }

    private static final String URL_STARTSWITH_HTTP = "http://";
    private static final String URL_STARTSWITH_HTTPS = "https://";
    private static final String URL_STARTSWITH_WECHAT = "weixin://wap/pay?";
    private static final String URL_STARTSWITH_TENPAY = "https://wx.tenpay.com";
    private static final String URL_STARTSWITH_PLATFORMAPI = "platformapi/startApp";

    /**
     * Configures the banner to use the Glide loader, the default transformer and autoplay every
     * 3000 ms. start is called last, after all settings are applied.
     */
    private void initBanner(List<String> bannerList) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    private void initClick() {
        // When isClick is true, the stored detail fields are sent to OrderConfirmActivity;
        // otherwise a toast is shown. The fields are empty until getDetail succeeds.
        btnDoExchange.setOnClickListener(v -> {
            if (isClick){
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("score", score);
                map.put("code", code);
                map.put("coverPic", coverPic);
                map.put("isPost", isPost);
                map.put("kind", kind);
                startAty(OrderConfirmActivity.class, map);
            }else{
                ToastUtils.show(mContext,"该商品已领光");
            }
        });
        // The back icon closes the screen.
        ivBack.setOnClickListener(v -> finishAty());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so a second call does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Events arrive on the main thread, where getDetail's view updates run. Message "30202"
     * reloads the details and "30203" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbMessage message) {
        if ("30202".equals(message.getMsg())) {
            getDetail();
        }
        if ("30203".equals(message.getMsg())) {
            finishAty();
        }
    }
}
