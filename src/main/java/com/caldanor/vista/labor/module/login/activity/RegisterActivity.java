/*
 * Registration screen. Getting a code runs in steps: the phone format is checked,
 * getCheckPhoneOnly asks the server whether the number is free, and only then does sendMessage
 * request the SMS. When that request is refused, the captcha row appears, later sends include its
 * text, and a tap on the image loads a new one. The area comes from a three-level picker fed by
 * cached or fetched region data and is stored as areaCode. register checks all fields and posts
 * them as JSON with the visitor headers.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.logic.LogicUtils;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.UrlManager;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.login.bean.SendMessageBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.bean.CheckPhoneOnlyBean;
import com.lzy.okgo.model.HttpHeaders;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册：手机号、短信验证码(需要时输入图片验证码)、所在地区、同意用户协议和隐私政策
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ed_reg_username)
    EditText ed_reg_username;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.checkbox_agree)
    CheckBox checkbox_agree;
    @BindView(R.id.tv_do_reg)
    TextView tv_do_reg;
    @BindView(R.id.tv_get_reg_code)
    TextView tv_get_reg_code;
    @BindView(R.id.tv_area_check)
    TextView tv_area_check;
    @BindView(R.id.ed_pic_code)
    EditText ed_pic_code;
    @BindView(R.id.iv_show_pic_code)
    ImageView iv_show_pic_code;
    @BindView(R.id.rl_pic_code)
    RelativeLayout rl_pic_code;

    //所选区县的编码
    private String areaCode = "";
    /**
     * Kept from startCountDown so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The captcha row starts hidden; sendMessage is the only place that shows it.
        rl_pic_code.setVisibility(View.GONE);
        ed_reg_username.setInputType(InputType.TYPE_CLASS_PHONE);
        Utils.setEditTextMaxLength(ed_reg_username, 11);
        ed_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utils.setEditTextMaxLength(ed_code, 6);
    }

    @OnClick({R.id.tv_do_reg, R.id.tv_get_reg_code, R.id.iv_show_pic_code, R.id.tv_pravicy, R.id.iv_back, R.id.tv_agreement, R.id.rl_area_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_get_reg_code:
                // The checks run in order: phone format first, then a non-empty captcha only while
                // its row is visible.
                if (!checkTelPhone()) {
                    ToastUtils.getInstance().toast("请检查输入手机号是否正确");
                } else if (rl_pic_code.getVisibility() == View.VISIBLE && TextUtil.isEmpty(ed_pic_code.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请输入图片验证码");
                } else {
                    getCheckPhoneOnly();
                }
                break;
            // Tapping the captcha image loads a new one for the current phone.
            case R.id.iv_show_pic_code:
                getPicCode();
                break;
            case R.id.rl_area_check:
                // Hides the keyboard so it does not cover the picker.
                KeyBoardUtils.hideSoftKeyBoard(this);
                initAreaData();
                break;
            case R.id.tv_agreement:
                openWeb(UrlManager.URL_USER_AGREEMENT, "用户协议");
                break;
            case R.id.tv_pravicy:
                openWeb(UrlManager.URL_PRIVACY_POLICY, "隐私政策");
                break;
            case R.id.tv_do_reg:
                KeyBoardUtils.hideSoftKeyBoard(this);
                register();
                break;
        }
    }

    /**
     * Opens the shared web screen for the agreement and privacy pages, with sharing and collecting
     * turned off.
     */
    private void openWeb(String link, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("link", link);
        map.put("titleName", title);
        map.put("hasShare", false);
        map.put("hasCollect", false);
        startAty(WebLinkActivity.class, map);
    }

    /**
     * 校验手机号是否已注册，未注册(S21007)才发送验证码
     */
    private void getCheckPhoneOnly() {
        // Disabled for the whole check-then-send chain. Each exit that does not start the
        // countdown enables it again.
        tv_get_reg_code.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        // The phone is sent as typed after trimming, without the emoji filter used by
        // checkTelPhone.
        map.put("phone", ed_reg_username.getText().toString().trim());
        OkGoUtils.getInstance().UserGet(ApiManager.USER_CHECK_PHONE_REG, visitHeaders(), map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckPhoneOnlyBean checkPhoneOnlyBean = GsonHelper.getInstance().convert(result, CheckPhoneOnlyBean.class);
                // Only "S21007" continues to sendMessage. Any other parsed code shows the server
                // message, and an unparsable response enables the button again without a toast.
                if (checkPhoneOnlyBean != null && "S21007".equals(checkPhoneOnlyBean.getCode())) {
                    sendMessage();
                } else {
                    if (checkPhoneOnlyBean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(checkPhoneOnlyBean.getMsg()));
                    }
                    tv_get_reg_code.setEnabled(true);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Unlike in sendMessage, a request error here enables the button again without a
                // message.
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Repeats the check, which reads the phone field again.
                getCheckPhoneOnly();
            }
        });
    }

    /**
     * 发送验证码；图片验证码显示时一并发送。发送被拒绝时要求输入图片验证码
     */
    private void sendMessage() {
        String phone = ed_reg_username.getText().toString().trim();
        // null while the captcha row is hidden, so the first send carries no captcha.
        String captcha = null;
        if (rl_pic_code.getVisibility() == View.VISIBLE) {
            captcha = ed_pic_code.getText().toString().trim();
        }
        LoginUtils.getInstance().sendSmsCode(phone, captcha, UserInfoManager.getVisitToken(mContext), new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SendMessageBean sendMessageBean = GsonHelper.getInstance().convert(result, SendMessageBean.class);
                if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                    ToastUtils.getInstance().toast("验证码发送成功");
                    countDownTimer = LoginUtils.getInstance().startCountDown(tv_get_reg_code);
                } else {
                    if (sendMessageBean != null) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(sendMessageBean.getMsg()));
                    } else {
                        ToastUtils.getInstance().toast("验证码发送失败");
                    }
                    tv_get_reg_code.setEnabled(true);
                    // Every refusal, including an unparsable reply, switches on the captcha: the
                    // row is shown, the old entry is cleared and a new image is requested, so the
                    // next tap must include it. Request errors and network errors do not do this.
                    rl_pic_code.setVisibility(View.VISIBLE);
                    ed_pic_code.setText("");
                    getPicCode();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.getInstance().toast("验证码发送失败");
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
                tv_get_reg_code.setEnabled(true);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                sendMessage();
            }
        });
    }

    /**
     * 获取注册图片验证码
     */
    private void getPicCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", ed_reg_username.getText().toString().trim());
        // The image is requested for the phone currently in the field, with headers from
        // visitHeaders.
        OkGoUtils.getInstance().UserGetBitMap(ApiManager.GET_REG_PIC_CODE, visitHeaders(), map, "v1", new OnResultListener() {
            @Override
            public void onSuccessBitmap(Bitmap bitmap) {
                super.onSuccessBitmap(bitmap);
                iv_show_pic_code.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("图片验证码获取失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        });
    }

    /**
     * 地区数据：优先用缓存的行政区域，没有时从服务器获取
     */
    private void initAreaData() {
        // Cached region JSON is used as it is; showCityDialog parses it again and reports failure
        // if it lacks data or a city list.
        String cityData = UserInfoManager.getLocationData(mContext);
        if (!TextUtil.isEmpty(cityData)) {
            showCityDialog(cityData);
            return;
        }
        LogicUtils.getInstance().getLocationData(new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LocationListBean bean = GsonHelper.getInstance().convert(data, LocationListBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // The raw response is cached only after it parses with "P00000", so a failed
                    // fetch is never stored.
                    UserInfoManager.setLocationData(mContext, data);
                    showCityDialog(data);
                } else {
                    ToastUtils.getInstance().toast("地区获取失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("地区获取失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        });
    }

    /**
     * 省、市、区县三级选择
     */
    private void showCityDialog(String cityData) {
        LocationListBean bean = GsonHelper.getInstance().convert(cityData, LocationListBean.class);
        // All three checks are needed because the loop below walks data.getNext() without further
        // guards.
        if (bean == null || bean.getData() == null || bean.getData().getNext() == null) {
            ToastUtils.getInstance().toast("地区获取失败");
            return;
        }
        LocationListBean.DataBean data = bean.getData();
        // The root region is the only first-level entry, so each of the picker's three lists has a
        // single outer element. Example: a root with cities A and B, where A has districts A1 and
        // A2 and B has none, gives provinces [root], optionsCityItems [[A, B]] and
        // optionsAreaItems [[[A1, A2], []]].
        List<Map<String, String>> provinces = new ArrayList<>();
        provinces.add(item(data.getName(), data.getCode()));
        List<Map<String, String>> cities = new ArrayList<>();
        List<List<Map<String, String>>> areas = new ArrayList<>();
        for (LocationListBean.DataBean.NextBeanX city : data.getNext()) {
            cities.add(item(city.getName(), city.getCode()));
            List<Map<String, String>> area = new ArrayList<>();
            // A city without a district list still adds an empty list, which keeps areas aligned
            // index by index with cities.
            if (city.getNext() != null) {
                for (LocationListBean.DataBean.NextBeanX.NextBean district : city.getNext()) {
                    area.add(item(district.getName(), district.getCode()));
                }
            }
            areas.add(area);
        }
        List<List<Map<String, String>>> optionsCityItems = new ArrayList<>();
        optionsCityItems.add(cities);
        List<List<List<Map<String, String>>>> optionsAreaItems = new ArrayList<>();
        optionsAreaItems.add(areas);
        PickerViewUtils.showPickerMapView(mContext, provinces, optionsCityItems, optionsAreaItems, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> valueMap, Map<String, String> valueMap2, Map<String, String> valueMap3) {
                // Nothing changes without a city pick.
                if (valueMap2 == null) {
                    return;
                }
                // A district pick stores the district code and shows the city plus district name.
                // With no district, the city code and name are used, so areaCode always holds the
                // most specific level chosen.
                if (valueMap3 != null) {
                    areaCode = valueMap3.get("id");
                    tv_area_check.setText(valueMap2.get("name") + valueMap3.get("name"));
                } else {
                    areaCode = valueMap2.get("id");
                    tv_area_check.setText(valueMap2.get("name"));
                }
            }
        }, 0, 0, 0);
    }

    /**
     * Builds the "name"/"id" entries that onPickMap reads back.
     */
    private Map<String, String> item(String name, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("id", id);
        return map;
    }

    /**
     * 提交注册
     */
    private void register() {
        // Checks run in this order and stop at the first failure. areaCode starts empty, so
        // registration needs a picker choice, and the agreement box must be ticked last.
        if (!checkTelPhone()) {
            ToastUtils.getInstance().toast("请检查输入手机号是否正确");
            return;
        }
        String code = ed_code.getText().toString().trim();
        if (TextUtil.isEmpty(code)) {
            ToastUtils.getInstance().toast("请输入验证码");
            return;
        }
        if (TextUtil.isEmpty(areaCode)) {
            ToastUtils.getInstance().toast("请选择所在地区");
            return;
        }
        if (!checkbox_agree.isChecked()) {
            ToastUtils.getInstance().toast("请阅读并同意用户协议和隐私政策");
            return;
        }
        // visitHeaders returns a new object on each call, so adding Content-Type here does not
        // affect other requests.
        HttpHeaders headers = visitHeaders();
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", ed_reg_username.getText().toString().trim());
        params.put("verification_code", code);
        // The picked region code is sent as cantCode.
        params.put("cantCode", areaCode);
        OkGoUtils.getInstance().UserPostJson(ApiManager.REGISTER_USER_V5, headers, null, "v1", Utils.mapToJson(params), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dismissDialog();
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Success returns to the previous screen without signing in. A parsed failure
                // shows the server message, and an unparsable reply only closes the dialog.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("注册成功，请登录");
                    finishAty();
                } else if (normalBean != null) {
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                ToastUtils.getInstance().toast("注册失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                // The dialog is dismissed before register runs again, because the retry repeats
                // all validation and the retried request's onLoading creates a new one.
                super.onErrorToken();
                dismissDialog();
                register();
            }
        });
    }

    /**
     * Visitor token from UserInfoManager plus a uuid from Utils.getUUID, shared by the phone
     * check, the captcha and the registration requests.
     */
    private HttpHeaders visitHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        headers.put("uuid", Utils.getUUID());
        return headers;
    }

    private boolean checkTelPhone() {
        // The trimmed, emoji-filtered text must be non-empty and pass Utils.checkPhoneNum.
        String phone = EmojiFilterUtils.filterEmoji(ed_reg_username.getText().toString().trim());
        return !TextUtil.isEmpty(phone) && Utils.checkPhoneNum(phone);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer touches tv_get_reg_code once the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
