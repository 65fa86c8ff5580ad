/*
 * Shows the logged-in user's member card: organization name, avatar, a name or phone label, a QR
 * code built from the member code, and an authentication time. initView sets the title, creates
 * the Glide request manager and then calls initData, which reads every value from UserInfoManager
 * and writes it into the bound views. If the user is not logged in, initData opens LoginActivity
 * and leaves every view at its layout default.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.QRCodeUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;

import java.io.ByteArrayOutputStream;

public class CodeShowActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_nickname;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    /**
     * One Glide request manager tied to this activity, used by initData for both the avatar and
     * the QR code image.
     */
    private RequestManager glide;

    @Override
    public void initView() {
        tv_title.setText("电子会员卡");
        // Must be assigned before initData runs, because initData dereferences glide for both
        // images.
        glide = Glide.with(this);
        initData();
    }

    private void initData() {
        // Without a login state there is no member data, so the login screen is opened and none of
        // the steps below run.
        if (!UserInfoManager.getLoginState(mContext)) {
            startAty(LoginActivity.class);
            return;
        }
        //显示工会名称
        tv_organization.setText(TextUtil.isEmptyConvert(UserInfoManager.getLaborName(mContext)));
        //设置头像
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(UserInfoManager.getHeadAvatar(mContext)), iv_header, R.drawable.icon_my_default_icon, true);
        //展示用户信息
        if (TextUtil.isEmpty(UserInfoManager.getFullName(mContext))) {//判断是否有用户信息
            //展示电话号码
            tv_nickname.setText(TextUtil.hideStr(TextUtil.isEmptyConvert(UserInfoManager.getUserPhone(mContext)), 3, 4));
        } else {
            //展示姓名
            tv_nickname.setText(TextUtil.isEmptyConvert(TextUtil.desensitizationName(UserInfoManager.getFullName(mContext))));
        }
        //创建中间带有一个logo图片的二维码
        Bitmap qrCodeWithLogo = QRCodeUtils.createQRCodeWithLogo(TextUtil.isEmptyConvert(UserInfoManager.getMemberCode(mContext)),
                ScreenUtils.dip2px(mContext, 260), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        //展示二维码
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the bitmap as lossless PNG, so the quality value 100 has no effect. Glide is
        // then given these bytes rather than the Bitmap itself.
        qrCodeWithLogo.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        glide.load(bytes).into(iv_qr_code);

        // The authentication time is shown as the stored string, with no reformatting here.
        tvAddTime.setText(TextUtil.isEmptyConvert(UserInfoManager.getMemberAuthenticationTime(mContext)));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_code_show;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is wired to this handler, so the check passes for that view and ignores any
        // other view.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishAty();
        }
    }
}
