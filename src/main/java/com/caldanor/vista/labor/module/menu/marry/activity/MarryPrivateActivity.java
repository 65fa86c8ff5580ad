/*
 * Lets the user switch whether their profile is hidden. initView sets the title and runs initData,
 * which asks the server for the current state, and tapping the row calls changeHide with the
 * opposite of the checkbox. The checkbox changes only inside success callbacks, once a reply
 * parses and its code equals P00000, so it follows the server's answer rather than the tap.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 婚恋隐私设置：隐藏我的资料后，其他人在推荐中看不到我
 */
public class MarryPrivateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_hide)
    CheckBox cbHide;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_private;
    }

    @Override
    public void initView() {
        tvTitle.setText("隐私设置");
        initData();
    }

    /**
     * 查询是否隐藏资料
     */
    private void initData() {
        OkGoUtils.getInstance().Get("https://gateway.example/api-gateway/marriage-api/base/isHiden", null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The overlay is hidden whether or not the reply parses, so a rejected reply
                // leaves the box at its layout default.
                hidePageLayout();
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // data must equal the string true; any other value, null included, leaves the
                    // box unchecked.
                    cbHide.setChecked("true".equals(bean.getData()));
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry click on the network error layout calls initData again.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                initData();
            }
        });
    }

    /**
     * 修改隐藏状态
     */
    private void changeHide(final boolean isHiden) {
        Map<String, Object> map = new HashMap<>();
        map.put("isHiden", isHiden);
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/marriage-api/base/tohiden", null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NormalBean bean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // Set from the requested isHiden, not from the reply. Tapping an unchecked box
                    // sends true, and the box becomes checked only here.
                    cbHide.setChecked(isHiden);
                    ToastUtils.getInstance().toast("操作成功");
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("操作失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Resends with the same requested value after a token error.
                changeHide(isHiden);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_hide:
                // Negation picks the new state; for example, a checked box sends false.
                changeHide(!cbHide.isChecked());
                break;
        }
    }
}
