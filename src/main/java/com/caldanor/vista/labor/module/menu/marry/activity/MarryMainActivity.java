/*
 * Hosts the marriage module: on start it configures the status bar, registers a refresh receiver,
 * then posts a membership check whose response either opens the home tab or shows one notice
 * dialog. The response's state value chooses what appears: state 0 selects tab 0, states 1 to 6
 * each build a MarriageNoticeDialog with their own confirm action, and every one of these dialogs
 * finishes the activity on cancel. The marriageNoticeDialog field is shared by the check callback,
 * the dialog buttons and the receiver. When it is non-null no second dialog is built, and a
 * matching broadcast dismisses the dialog and reruns the check. Three bottom containers switch
 * between lazily created fragments that are hidden and shown inside fl_main. The receiver is
 * unregistered in onDestroy.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.MarriageNoticeDialog;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryCheckStateBean;
import com.caldanor.vista.labor.module.menu.marry.fragment.MarryMainFragment;
import com.caldanor.vista.labor.module.menu.marry.fragment.MarryMessageFragment;
import com.caldanor.vista.labor.module.menu.marry.fragment.MarryMineFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The initView and initLayout hooks are overridden from BaseNoBarActivity; mContext, startAty and
 * finishAty are inherited and are used throughout.
 */
public class MarryMainActivity extends BaseNoBarActivity {

    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    /**
     * Passed to ImmersionBar.titleBar as the view laid out against the status bar.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Each fragment is created the first time its tab is selected and then kept. Returning to a
     * tab reuses the same instance, so it is shown again rather than added a second time.
     */
    private MarryMainFragment marryMainFragment;
    private MarryMessageFragment marryMessageFragment;
    private MarryMineFragment marryMineFragment;

    /**
     * Starts as a plain Fragment that is never added, so it is never null for the first hide call.
     * The first showFragment call always differs from it and goes down the add path.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Holds the one notice dialog currently shown, or null when there is none. The null checks in
     * initCheck and in the receiver both rely on it being cleared whenever a dialog is dropped.
     */
    private MarriageNoticeDialog marriageNoticeDialog;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(tv_title)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .keyboardEnable(true)
                .init();
        // The receiver is registered before the asynchronous check starts, so a refresh sent while
        // a dialog is open is not missed.
        registerBroadCast();
        initCheck();
    }

    /**
     * Declared as an inner (non-static) class so onReceive can read and clear the activity's
     * dialog field and call initCheck.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshMarryMainDialog".equals(intent.getAction())){
                // A broadcast only has an effect while a dialog is open. For example, after state
                // 0 has already shown the tabs the field is null, so the broadcast is ignored.
                if (marriageNoticeDialog != null) {
                    marriageNoticeDialog.dismiss();
                    // The field is cleared before the check runs again so that the null guard in
                    // initCheck lets a new dialog be built from the fresh state.
                    marriageNoticeDialog = null;
                    initCheck();
                }
            }
        }
    }

    private void initCheck() {
        // Sends the request with null parameters and version "v1". The outcome arrives only
        // through the listener callbacks below, so nothing after this call waits for it.
        OkGoUtils.getInstance().POST("https://gateway.example/api-gateway/marriage-api/base/isMember", null,null,"v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MarryCheckStateBean marryCheckStateBean = GsonHelper.getInstance().convert(
                        result, MarryCheckStateBean.class);
                // If the parse returns null, the code does not match the expected value, or data
                // is null, the method returns without any visible change: no tab is selected and
                // no dialog appears.
                if(marryCheckStateBean != null && "P00000".equals(marryCheckStateBean.getCode())){
                    if (marryCheckStateBean.getData() != null){
                        // Dispatches on the state: 0 opens tab 0, and 1 through 6 each build a
                        // dialog through setMemberState. Any other value does nothing. The bean is
                        // captured by the click listeners below, which read it later when a button
                        // is pressed.
                        final int state = marryCheckStateBean.getData().getIsMember();
                        if (state == 0){
                            setDefaultFragment(0);
                        }else if (state == 1){
                            // This guard, repeated in every dialog state, stops a second dialog
                            // when a check finishes while one is still showing.
                            if (marriageNoticeDialog == null) {
                                MarriageNoticeDialog.Builder builder = new MarriageNoticeDialog.Builder(mContext);
                                // The state 1 confirm button opens MarryMyPersonEditActivity with
                                // firstApply=true through startAty's map. It neither dismisses the
                                // dialog nor clears the field.
                                builder.setConfirmButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, Object> paramMap = new HashMap<>();
                                        paramMap.put("firstApply",true);
                                        startAty(MarryMyPersonEditActivity.class, paramMap);
                                    }
                                });
                                // Every dialog state uses this same cancel handler: it dismisses
                                // the dialog, clears the field so the guard resets, and closes the
                                // activity.
                                builder.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        marriageNoticeDialog = null;
                                        finishAty();
                                    }
                                });
                                // setCancel(false) is passed for every dialog state built here.
                                builder.setCancel(false);
                                builder.setMemberState(state);
                                marriageNoticeDialog = builder.create();
                                marriageNoticeDialog.show();
                            }
                        }else if (state == 2){
                            // In state 2, confirm only clears the field. Whether the dialog itself
                            // closes is left to MarriageNoticeDialog.
                            if (marriageNoticeDialog == null) {
                                MarriageNoticeDialog.Builder builder = new MarriageNoticeDialog.Builder(mContext);
                                builder.setConfirmButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        marriageNoticeDialog = null;
                                    }
                                });
                                builder.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        marriageNoticeDialog = null;
                                        finishAty();
                                    }
                                });
                                builder.setCancel(false);
                                builder.setMemberState(state);
                                marriageNoticeDialog = builder.create();
                                marriageNoticeDialog.show();
                            }
                        }else if (state == 4){
                            if (marriageNoticeDialog == null) {
                                // State 4 replaces the default body with this text and adds a
                                // reason line taken from the response data.
                                MarriageNoticeDialog.Builder builder = new MarriageNoticeDialog.Builder(mContext, "   为了维护严肃的鹊桥相会氛围，防止诈骗等不良行为，本功能仅限单身会员使用。\n" +
                                        "    请根据要求填写申请资料，待审核通过后，即可正常使用本功能。\n" +
                                        "    工会将定期核查用户身份，以维护良好的交友环境。申请提交后，请联系您所在基层工会管理员进行审核。\n");
                                builder.setReason("  驳回原因：" + marryCheckStateBean.getData().getReason());
                                builder.setConfirmButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The apply entity is read from the captured bean when the
                                        // button is clicked, not when the dialog is built. It is
                                        // passed as the "history" extra, so its type must be one
                                        // that Intent.putExtra accepts, such as Serializable or
                                        // Parcelable.
                                        MarryCheckStateBean.DataBean.LvMemberApplyEntityBean lvMemberApplyEntity = marryCheckStateBean.getData().getLvMemberApplyEntity();
                                        Map<String, Object> paramMap = new HashMap<>();
                                        Intent intent = new Intent(mContext, MarryMyPersonEditActivity.class);
                                        intent.putExtra("history", lvMemberApplyEntity);
                                        // These extras go through a plain Intent rather than
                                        // startAty. State 4 sends type "againApply" together with
                                        // firstApply=true.
                                        intent.putExtra("type", "againApply");
                                        intent.putExtra("firstApply", true);
                                        startActivity(intent);
                                    }
                                });
                                builder.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        marriageNoticeDialog = null;
                                        finishAty();
                                    }
                                });
                                builder.setCancel(false);
                                builder.setMemberState(state);
                                marriageNoticeDialog = builder.create();
                                // Only states 4 and 6 attach a back-press listener, and it is set
                                // on the created dialog rather than on the builder. It finishes
                                // the activity without clearing the dialog field.
                                marriageNoticeDialog.setBackPressListener(new MarriageNoticeDialog.OnBackPressListener() {
                                    @Override
                                    public void onBackPress() {
                                        finishAty();
                                    }
                                });
                                marriageNoticeDialog.show();
                            }
                        }else if (state == 3){
                            // State 3 follows the same pattern as state 2: confirm clears the
                            // field and cancel closes the activity.
                            if (marriageNoticeDialog == null) {
                                MarriageNoticeDialog.Builder builder = new MarriageNoticeDialog.Builder(mContext);
                                builder.setConfirmButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        marriageNoticeDialog = null;
                                    }
                                });
                                builder.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        marriageNoticeDialog = null;
                                        finishAty();
                                    }
                                });
                                builder.setCancel(false);
                                builder.setMemberState(state);
                                marriageNoticeDialog = builder.create();
                                marriageNoticeDialog.show();
                            }
                        }else if(state == 5){
                            // The toast sits outside the null guard, so it appears on every state
                            // 5 response, even while a dialog from an earlier check is still
                            // showing.
                            ToastUtils.getInstance().toast("创建错误，账号未找到");
                            if (marriageNoticeDialog == null) {
                                MarriageNoticeDialog.Builder builder = new MarriageNoticeDialog.Builder(mContext);
                                builder.setConfirmButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        marriageNoticeDialog = null;
                                    }
                                });
                                builder.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        marriageNoticeDialog = null;
                                        finishAty();
                                    }
                                });
                                builder.setCancel(false);
                                builder.setMemberState(state);
                                marriageNoticeDialog = builder.create();
                                marriageNoticeDialog.show();
                            }
                        }else if(state == 6){
                            if (marriageNoticeDialog == null) {
                                // The state 6 body text comes from the R.string.marry_zhenggai
                                // string resource. Its confirm button passes only the "history"
                                // extra, without the type or firstApply values that state 4 sends.
                                String zhenggaiText = getResources().getString(R.string.marry_zhenggai);
                                MarriageNoticeDialog.Builder builder = new MarriageNoticeDialog.Builder(mContext, zhenggaiText);
                                builder.setReason("整改原因: " + marryCheckStateBean.getData().getReason());
                                builder.setConfirmButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MarryCheckStateBean.DataBean.LvMemberApplyEntityBean lvMemberApplyEntity = marryCheckStateBean.getData().getLvMemberApplyEntity();
                                        Map<String, Object> paramMap = new HashMap<>();
                                        Intent intent = new Intent(mContext, MarryMyPersonEditActivity.class);
                                        intent.putExtra("history", lvMemberApplyEntity);
                                        startActivity(intent);
                                    }
                                });
                                builder.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        marriageNoticeDialog = null;
                                        finishAty();
                                    }
                                });
                                builder.setCancel(false);
                                builder.setMemberState(state);
                                marriageNoticeDialog = builder.create();
                                marriageNoticeDialog.setBackPressListener(new MarriageNoticeDialog.OnBackPressListener() {
                                    @Override
                                    public void onBackPress() {
                                        finishAty();
                                    }
                                });
                                marriageNoticeDialog.show();
                            }
                        }

                    }
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the check is sent again. Each token error triggers one more
                // request, with no limit on retries.
                initCheck();
            }

            @Override
            public void onError(String result) {
                // onError and onErrorNet only call super, so a failure leaves the screen with no
                // tab selected and no dialog.
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }
        });
    }

    @Override
    public int initLayout() {
        // Returns the layout id used for the content view, which has to contain every id bound by
        // the binding class.
        return R.layout.activity_marry_main;
    }

    /**
     * Passes the state straight through as a tab index; the only caller passes 0.
     */
    private void setDefaultFragment(int checkState) {
        clickFragment(checkState);
    }


    /**
     * Maps 0, 1 and 2 to the home, message and mine tabs; any other id does nothing. The chosen
     * tab gets its checked icon and the red_C36CF5 text color, and the other two are reset to
     * unchecked icons and gray_BABDC4.
     */
    private void clickFragment(int id) {
        switch (id) {
            case 0:
                if (null == marryMainFragment) {
                    marryMainFragment = new MarryMainFragment();
                }
                showFragment(marryMainFragment);
                ivMain.setImageResource(R.drawable.icon_marry_main_checked);
                ivMessage.setImageResource(R.drawable.icon_marry_message_uncheck);
                ivMine.setImageResource(R.drawable.icon_marry_mine_uncheck);
                tvMain.setTextColor(ContextCompat.getColor(mContext, R.color.red_C36CF5));
                tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.gray_BABDC4));
                tvMine.setTextColor(ContextCompat.getColor(mContext, R.color.gray_BABDC4));
                break;
            case 1:
                if (null == marryMessageFragment) {
                    marryMessageFragment = new MarryMessageFragment();
                }
                showFragment(marryMessageFragment);
                ivMain.setImageResource(R.drawable.icon_marry_main_uncheck);
                ivMessage.setImageResource(R.drawable.icon_marry_message_checked);
                ivMine.setImageResource(R.drawable.icon_marry_mine_uncheck);
                tvMain.setTextColor(ContextCompat.getColor(mContext, R.color.gray_BABDC4));
                tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.red_C36CF5));
                tvMine.setTextColor(ContextCompat.getColor(mContext, R.color.gray_BABDC4));
                break;
            case 2:
                if (null == marryMineFragment) {
                    marryMineFragment = new MarryMineFragment();
                }
                showFragment(marryMineFragment);
                ivMain.setImageResource(R.drawable.icon_marry_main_uncheck);
                ivMessage.setImageResource(R.drawable.icon_marry_message_uncheck);
                ivMine.setImageResource(R.drawable.icon_marry_mine_checked);
                tvMain.setTextColor(ContextCompat.getColor(mContext, R.color.gray_BABDC4));
                tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.gray_BABDC4));
                tvMine.setTextColor(ContextCompat.getColor(mContext, R.color.red_C36CF5));
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // Choosing the tab that is already shown is a no-op, so repeated clicks cause no extra
        // transactions.
        if (currentFragment != fragment) {
            //开启Fragment事务
            FragmentTransaction transaction = fm.beginTransaction();
            //隐藏当前Fragment
            transaction.hide(currentFragment);
            // The current fragment is updated before the commit, so the next call hides the newly
            // shown fragment. commitAllowingStateLoss does not throw when the activity's state has
            // already been saved, but the change may then be lost if the activity is restored.
            currentFragment = fragment;
            //判断需要显示的Fragment是否已经添加过
            if (!fragment.isAdded()) {
                //没有添加则添加
                transaction.add(R.id.fl_main, fragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            } else {
                //已经添加则显示
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    private void registerBroadCast() {
        // The receiver is stored in the field so that onDestroy can unregister the same instance.
        refreshReceiver = new MarryMainActivity.RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshMarryMainDialog");//对应RefreshReceiver的刷新动作
        registerReceiver(refreshReceiver, filter);
    }

    @OnClick({R.id.ll_main, R.id.ll_message, R.id.ll_mine})
    public void onViewClicked(View view) {
        // Each tab container maps to the index that clickFragment expects: ll_main is 0,
        // ll_message is 1 and ll_mine is 2.
        switch (view.getId()) {
            case R.id.ll_main:
                clickFragment(0);
                break;
            case R.id.ll_message:
                clickFragment(1);
                break;
            case R.id.ll_mine:
                clickFragment(2);
                break;
        }
    }

    /**
     * Set only by registerBroadCast and read by onDestroy, so it stays null if initView never ran.
     */
    private MarryMainActivity.RefreshReceiver refreshReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when registration never happened.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }

    }
}
