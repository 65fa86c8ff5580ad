/*
 * Shows the profile of the signed-in user: avatar, nickname, labor name and, for members only, the
 * card QR code, real name, member state, political status, worker flag and organization path. The
 * user can change the avatar or sign out. initView first draws the values stored in
 * UserInfoManager, then starts a pull-to-refresh. The refresh fetches user info, then member info,
 * writes both back to UserInfoManager and redraws through showUserData. Changing the avatar runs
 * through a permission request, the album picker and a multipart upload; on success it stores the
 * returned data as the avatar and sends a "showUserName" broadcast.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.method.uac.UacUtils;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.QRCodeUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyNewStatusActivity;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyWorkActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.login.utils.LoginUtils;
import com.caldanor.vista.labor.module.menu.join.bean.UserMemberCardBean;
import com.caldanor.vista.labor.module.user.adapter.UserOrganizationAdapter;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料：头像、昵称、所在工会、会员信息；更换头像；退出登录
 */
public class UserPersonalDataActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_work_place)
    TextView tv_work_place;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.rl_work_place)
    RelativeLayout rl_work_place;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.rl_card)
    RelativeLayout rl_card;
    @BindView(R.id.ll_add_time)
    LinearLayout llAddTime;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.rl_real_name)
    RelativeLayout rlRealName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.rl_member_state)
    RelativeLayout rlMemberState;
    @BindView(R.id.tv_member_state)
    TextView tvMemberState;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rl_political)
    RelativeLayout rlPolitical;
    @BindView(R.id.tvPolitical)
    TextView tvPolitical;
    @BindView(R.id.rl_worker)
    RelativeLayout rl_worker;
    @BindView(R.id.tvWorkState)
    TextView tvWorkState;
    @BindView(R.id.rl_new_status)
    RelativeLayout rl_new_status;
    @BindView(R.id.rl_scan_code)
    RelativeLayout rl_scan_code;
    @BindView(R.id.statusRecyclerView)
    RecyclerView statusRecyclerView;
    @BindView(R.id.ivWorkGo)
    ImageView ivWorkGo;

    /**
     * Glide request manager bound to this activity; it draws both the stored avatar and the newly
     * uploaded one.
     */
    private RequestManager glide;
    private UserOrganizationAdapter organizationAdapter;
    /**
     * Shared with organizationAdapter, so it is only ever cleared and refilled, never replaced;
     * showUserData notifies the adapter after each refill.
     */
    private final List<String> organizationList = new ArrayList<>();
    //入会时间
    private String joinDate = "";
    /**
     * Set anew in each upload's onLoading so that the later callbacks can dismiss it; it stays
     * null until the first upload starts.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_user_personal_data;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        tv_title.setText("个人资料");
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        organizationAdapter = new UserOrganizationAdapter(R.layout.adapter_user_organization, organizationList);
        statusRecyclerView.setAdapter(organizationAdapter);
        // Only pull-to-refresh is used, so the load-more footer is hidden and load-more is
        // switched off.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initUserData();
            }
        });
        // Draws the stored values at once so the page is not blank while the network chain runs.
        showUserData();
        // Fires the OnRefreshListener above, which starts initUserData; the spinner is stopped
        // later by finishRefresh in whichever callback ends the chain.
        smartRefresh.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_header, R.id.tv_login_out, R.id.rl_worker, R.id.rl_new_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_header:
                chooseHeader();
                break;
            case R.id.rl_worker://外来务工
                startAty(ApplyWorkActivity.class);
                break;
            case R.id.rl_new_status://用工形式
                startAty(ApplyNewStatusActivity.class);
                break;
            // After the user confirms, this clears the stored login info and closes the screen
            // without a server call; cancel only dismisses the dialog.
            case R.id.tv_login_out: {
                NormalMessageDialog messageDialog = new NormalMessageDialog(mContext);
                messageDialog.setTitle(getString(R.string.prompt));
                messageDialog.setMessage("确定退出登录吗？");
                messageDialog.setConfirmButton(getString(R.string.confirm), R.color.red_f13232, (dialog1, which) -> {
                    dialog1.dismiss();
                    LoginUtils.getInstance().clearLoginInfo(mContext);
                    ToastUtils.getInstance().toast("已退出登录");
                    finishAty();
                });
                messageDialog.setCancelButton(getString(R.string.cancel), -1, (dialog1, which) -> dialog1.dismiss());
                messageDialog.create(R.style.dialog_message_normal_white).show();
            }
            break;
        }
    }

    /**
     * 显示保存的个人信息；会员信息只对会员显示
     */
    private void showUserData() {
        // Draws from storage rather than from a response, so it always shows whatever the last
        // successful save left.
        GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(mContext), iv_header, R.drawable.icon_default_header, true);
        if (TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
            // When no nickname is stored, the phone number is shown instead, masked by
            // TextUtil.hideStr with arguments 3 and 4.
            tv_nickname.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
        } else {
            tv_nickname.setText(UserInfoManager.getNickName(mContext));
        }
        if (TextUtil.isEmpty(UserInfoManager.getLaborName(mContext))) {
            tv_work_place.setText(getString(R.string.no_setting));
        } else {
            tv_work_place.setText(UserInfoManager.getLaborName(mContext));
        }
        // Membership depends only on a non-empty stored member id, and that one flag shows or
        // hides all the member rows together.
        boolean isMember = !TextUtil.isEmpty(UserInfoManager.getMemberId(mContext));
        int memberVisibility = isMember ? View.VISIBLE : View.GONE;
        rl_card.setVisibility(memberVisibility);
        rlRealName.setVisibility(memberVisibility);
        rlMemberState.setVisibility(memberVisibility);
        rlPolitical.setVisibility(memberVisibility);
        rl_worker.setVisibility(memberVisibility);
        // Needs both membership and a non-empty joinDate. joinDate is held only in memory, so this
        // row stays hidden until initMemberData has succeeded in this activity instance.
        llAddTime.setVisibility(isMember && !TextUtil.isEmpty(joinDate) ? View.VISIBLE : View.GONE);
        // Cleared before the membership check, so a non-member ends with an empty list and a
        // hidden RecyclerView.
        organizationList.clear();
        if (isMember) {
            String memberCode = UserInfoManager.getMemberCode(mContext);
            if (!TextUtil.isEmpty(memberCode)) {
                // Builds a square QR bitmap of 60dp converted to pixels. When memberCode is empty
                // the ImageView keeps whatever it showed before.
                int size = ScreenUtils.dip2px(mContext, 60);
                iv_qr_code.setImageBitmap(QRCodeUtils.createQRCodeBitmap(memberCode, size, size, Color.BLACK));
            }
            tvAddTime.setText(joinDate);
            tvRealName.setText(TextUtil.desensitizationName(UserInfoManager.getFullName(mContext)));
            tvMemberState.setText(getMemberState(UserInfoManager.getMemberState(mContext)));
            tvPolitical.setText(TextUtil.isEmpty(UserInfoManager.getPoliticalStatus(mContext)) ? getString(R.string.no_setting) : UserInfoManager.getPoliticalStatus(mContext));
            // Only the exact string "1" counts as a worker; in that case the arrow icon is hidden
            // and the text reads 是.
            boolean isWorker = "1".equals(UserInfoManager.getWorkStatus(mContext));
            tvWorkState.setText(isWorker ? "是" : "否");
            ivWorkGo.setVisibility(isWorker ? View.GONE : View.VISIBLE);
            //所在组织逐级显示
            String struPathName = UserInfoManager.getUserStruPathName(mContext);
            if (!TextUtil.isEmpty(struPathName)) {
                // For example, "A/B//C/" gives A, B, C, because empty pieces from doubled, leading
                // or trailing slashes are skipped.
                for (String name : struPathName.split("/")) {
                    if (!TextUtil.isEmpty(name)) {
                        organizationList.add(name);
                    }
                }
            }
        }
        statusRecyclerView.setVisibility(organizationList.isEmpty() ? View.GONE : View.VISIBLE);
        organizationAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a stored state code to its label, with "1" and "2" both giving 正常. Any value other than
     * "1" to "6" gives 未知.
     */
    private String getMemberState(String state) {
        switch (TextUtil.isEmptyConvert(state)) {
            case "1":
            case "2":
                return "正常";
            case "3":
                return "保留";
            case "4":
                return "转出";
            case "5":
                return "除名";
            case "6":
                return "退会";
            default:
                return "未知";
        }
    }

    /**
     * 刷新个人信息，再刷新会员信息
     */
    private void initUserData() {
        // First step of the refresh chain. Only the member step or an error callback stops the
        // spinner.
        UacUtils.getInstance().getUserInfo(new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserDataBean userDataBean = GsonHelper.getInstance().convert(result, UserDataBean.class);
                // Saves only when the response parses, its code equals "P00000" and it has data;
                // otherwise the stored values stay unchanged.
                if (userDataBean != null && "P00000".equals(userDataBean.getCode()) && userDataBean.getData() != null) {
                    // The last argument is a plain substring check for "exireDays" on the raw
                    // response text, not a parsed field.
                    LoginUtils.getInstance().saveUserInfo(mContext, userDataBean.getData(), result.contains("exireDays"));
                }
                // Runs whether or not the save above happened, so the member data is still fetched
                // and the refresh still ends.
                initMemberData();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On error the member step is skipped, and the screen keeps the values drawn from
                // storage.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // super.onErrorToken runs first, then the same request is sent again.
                initUserData();
            }
        });
    }

    private void initMemberData() {
        UacUtils.getInstance().getMemberInfo(new OnResultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserMemberCardBean userMemberCardBean = GsonHelper.getInstance().convert(result, UserMemberCardBean.class);
                if (userMemberCardBean != null && "P00000".equals(userMemberCardBean.getCode()) && userMemberCardBean.getData() != null) {
                    UserMemberCardBean.DataBean data = userMemberCardBean.getData();
                    // Each value goes through isEmptyConvert before it is stored, so showUserData
                    // reads these values on its next call.
                    UserInfoManager.setUserMemberId(mContext, TextUtil.isEmptyConvert(data.getMemberId()));
                    UserInfoManager.setFullName(mContext, TextUtil.isEmptyConvert(data.getFullName()));
                    UserInfoManager.setLaborCode(mContext, TextUtil.isEmptyConvert(data.getLaborCode()));
                    UserInfoManager.setLaborName(mContext, TextUtil.isEmptyConvert(data.getLaborName()));
                    UserInfoManager.setLaborId(mContext, TextUtil.isEmptyConvert(data.getLaborId()));
                    UserInfoManager.setWorkStatus(mContext, TextUtil.isEmptyConvert(data.getMigrantworker()));
                    UserInfoManager.setMemberState(mContext, TextUtil.isEmptyConvert(data.getState()));
                    UserInfoManager.setUserStruPathName(mContext, TextUtil.isEmptyConvert(data.getStruPathName()));
                    UserInfoManager.setPoliticalStatus(mContext, TextUtil.isEmptyConvert(data.getPoliticalStatus()));
                    // The join date is not stored in UserInfoManager; it lives only in this field.
                    joinDate = TextUtil.isEmptyConvert(data.getJoinDate());
                }
                // Redraws before stopping the spinner, including when the response was rejected,
                // in which case the stored values are drawn again.
                showUserData();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On a server error the stored data is still redrawn. onErrorNet below only stops
                // the spinner and shows a toast.
                showUserData();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // super.onErrorToken runs first, then the member request is sent again.
                initMemberData();
            }
        });
    }

    /**
     * 从相册选择头像
     */
    private void chooseHeader() {
        // The album opens only after the permission callback reports success; onFail only shows a
        // toast.
        PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
            @Override
            public void onSuccess() {
                PictureSelectorUtils.getInstance().openAlbum(UserPersonalDataActivity.this, 1, true, true,
                        new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> selectList) {
                                //优先使用压缩路径，其次裁剪路径，否则使用原路径
                                String fileLocalPath = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() :
                                        selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getRealPath();
                                // If the picker gives no usable path, nothing is uploaded.
                                if (TextUtil.isEmpty(fileLocalPath)) {
                                    return;
                                }
                                List<File> files = new ArrayList<>();
                                files.add(new File(fileLocalPath));
                                uploadHeader(files);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onFail() {
                ToastUtils.getInstance().toast("未获取到存储、拍照权限，请前往系统设置-权限管理打开本应用存储、拍照权限");
            }
        });
    }

    /**
     * 上传头像，成功后保存新头像并通知"我的"页面刷新
     */
    private void uploadHeader(final List<File> files) {
        // Sends the chosen files as the multipart field "file" to POST_FILE_SINGLE_UAC.
        OkGoUtils.getInstance().PostAndFile(ApiManager.POST_FILE_SINGLE_UAC, null, null, "file", files, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // A new dialog is created for each loading callback and kept in the field for
                // dismissDialog.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dismissDialog();
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("头像修改成功");
                    // The response data becomes the stored avatar, and the image is then reloaded
                    // from storage rather than straight from the response.
                    UserInfoManager.setHeadAvatar(mContext, TextUtil.isEmptyConvert(normalBean.getData()));
                    GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(mContext), iv_header, R.drawable.icon_default_header, true);
                    Intent intent = new Intent();
                    // Broadcasts the action "showUserName" with onlyInitUser set to true, for any
                    // receiver that listens for it.
                    intent.setAction("showUserName");
                    intent.putExtra("onlyInitUser", true);
                    sendBroadcast(intent);
                } else if (normalBean != null) {
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                ToastUtils.getInstance().toast("头像上传失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dismissDialog();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                dismissDialog();
                // Dismisses the current dialog, then uploads the same file list again; the new
                // upload's onLoading opens a new dialog.
                uploadHeader(files);
            }
        });
    }

    /**
     * Only the most recently created dialog can be dismissed, and it is skipped while no upload
     * has started.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }
}
