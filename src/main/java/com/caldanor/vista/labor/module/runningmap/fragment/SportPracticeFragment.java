/*
 * Shows the user's sports entries for meet 1 and sends a tap on an entry's start button to the
 * matching screen. initSportData fetches the list when the view is built and again whenever a
 * MessageFlushSport event arrives. Running first passes a server check in goReadSport. Success
 * opens RunReadyActivity through startRun, while a reply with code S10019 raises a confirm dialog
 * whose confirm button calls changeDevice, which also ends in startRun. Skipping rope and sit-ups
 * open their intro screens directly. The progress dialog field and the two retry flags are shared
 * by these request callbacks.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.runningmap.activity.JumpIntroduceActivity;
import com.caldanor.vista.labor.module.runningmap.activity.RunReadyActivity;
import com.caldanor.vista.labor.module.runningmap.activity.YangIntroduceActivity;
import com.caldanor.vista.labor.module.runningmap.adapter.SportPracticeV2Adapter;
import com.caldanor.vista.labor.module.runningmap.model.CommonRespondBean;
import com.caldanor.vista.labor.module.runningmap.model.MessageFlushSport;
import com.caldanor.vista.labor.module.runningmap.model.SportJoinBean;
import com.caldanor.vista.labor.module.runningmap.view.Md5Utils;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 运动练习页面
 */
public class SportPracticeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backed by the joinList instance itself, so refilling joinList and calling
     * notifyDataSetChanged is how the rows refresh.
     */
    private SportPracticeV2Adapter sportShowAdapter;
    //参赛项目
    private List<SportJoinBean.DataDTO> joinList;
    /**
     * Non-null only while the change-device prompt is open; goChangePhone checks it so repeated
     * S10019 replies do not stack dialogs, and both buttons clear it.
     */
    private NormalMessageDialog normalMessageDialog;
    /**
     * Shared by goReadSport and changeDevice: their onLoading stores a new ProgressDialog here and
     * each of their result callbacks dismisses whatever it holds.
     */
    private ProgressDialog dialog;
    /**
     * Glide request manager bound to this fragment, created in initView.
     */
    private RequestManager glide;
    /**
     * Limits the start check to one token-error retry: reset on each running tap, set on the first
     * retry, so a second token error ends the attempt.
     */
    private boolean startTokenRetried;
    /**
     * Same one-retry limit for the device-replace request, reset when the user confirms the
     * prompt.
     */
    private boolean replaceTokenRetried;

    @Override
    public int initLayout() {
        return R.layout.fragment_sport_practice;
    }

    /**
     * Registers for events before anything else so refresh messages are caught, then ties the
     * adapter to the empty joinList and starts the first fetch.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        //初始化glide
        glide = Glide.with(this);
        joinList = new ArrayList<>();
        // The adapter keeps this list instance; giving joinList a new list later would detach it
        // from the adapter.
        sportShowAdapter = new SportPracticeV2Adapter(R.layout.item_sport_practice_v2_layout, joinList);
        recyclerView.setAdapter(sportShowAdapter);
        // Only clicks on btnStart act; i is the adapter position used to look the entry up in
        // joinList.
        sportShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Built per click; only the skipping-rope and sit-ups cases fill it, with meetId
                // as the string "1".
                Map<String, Object> params = new HashMap<>();
                if (view.getId() == R.id.btnStart) {
                    String sportsProject = joinList.get(i).getSportsProject();
                    // A String switch throws NullPointerException if getSportsProject returns
                    // null; unknown projects reach default and do nothing.
                    switch (sportsProject) {
                        case "running": {
                            // Cleared before each new check so every tap allows one token retry.
                            startTokenRetried = false;
                            goReadSport();
                            break;
                        }
                        //跳绳
                        case "skippingRope": {
                            params.put("meetId", "1");
                            startAty(JumpIntroduceActivity.class, params);
                            break;
                        }
                        //仰卧起坐
                        case "sitUps": {
                            params.put("meetId", "1");
                            startAty(YangIntroduceActivity.class, params);
                            break;
                        }
                        default:
                            break;
                    }
                }


            }
        });

        // First load; later loads come from onMessageEvent.
        initSportData();
    }

    /**
     * Delivered on the main thread, so the reload and adapter update run there; each
     * MessageFlushSport post reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(MessageFlushSport MessageFlushSport) {
        Log.e("admin", "SportFlush: ");
        initSportData();
    }


    /**
     * Unregisters only while still registered, pairing with the register call in initView.
     */
    @Override
    public void onDestroy() {
        //解注册eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //加载运动数据
    private void initSportData() {
        // The same three headers (user token, JSON content type, uuid) are built again for both
        // POST requests below.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        String path = "https://labor.example/api-gateway/labor-sports/api/stat/statMeet";
        Map<String, Object> params = new HashMap<>();
        // meetId goes out as the integer 1 here, while the POST bodies and screen extras use the
        // string "1".
        params.put("meetId", 1);
        String version = "v1";
        OkGoUtils.getInstance().UserGet(path, headers, params, version, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                // A null parse result leaves the list as it was.
                SportJoinBean SportJoinBean = GsonUtils.json2Bean(result, SportJoinBean.class);
                if (SportJoinBean != null) {
                    // Only a success code with non-null data replaces the rows; any other code
                    // shows the server message as a toast and keeps the old rows.
                    if (StatusCodeUtils.isSuccess(SportJoinBean.getCode()) && SportJoinBean.getData() != null) {
                        List<SportJoinBean.DataDTO> data = SportJoinBean.getData();
                        // The layout manager is set on each successful load rather than in
                        // initView, so the list has none until the first success.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        if (data != null) {
                            // Clear then addAll keeps the adapter's list reference; for example, 3
                            // entries loaded after 2 leave exactly 3 rows.
                            joinList.clear();
                            joinList.addAll(data);
                            sportShowAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.getInstance().toast(SportJoinBean.getMsg());
                    }
                }
            }

            // The error callbacks only defer to OnResultListener's default handling; the shown
            // rows stay unchanged.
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
            }
        });

    }

    //-----------------------------------------跑步判断流程--------------------------

    //判断跑步是不是能进去，接口检验
    private void goReadSport() {

        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        String version = "v1";
        String path = "https://labor.example/api-gateway/labor-sports/api/join/start";

        Map<String, Object> params = new HashMap<>();
        // Body of the start check: fixed meet "1", project running, a sign from
        // Md5Utils.md5Encoder over "running" and the device code, and the device code itself.
        params.put("meetId", "1");
        params.put("sportsProject", "running");
        params.put("sign", Md5Utils.md5Encoder("running", Utils.getPhoneCode(getContext())));
        params.put("device", Utils.getPhoneCode(getContext()));
        // The params map is also turned into JSON text, and both are passed to UserPostJson.
        final String jsonObject = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson(path, headers, params, version, jsonObject, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Stored in the shared field so whichever callback finishes the request can
                // dismiss it.
                dialog = new ProgressDialog(getActivity());
                dialog.show(getActivity(), null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                // Closed before parsing so the dialog goes away whatever the reply holds.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                try {
                    CommonRespondBean goSportCheckBean = GsonUtils.json2Bean(result, CommonRespondBean.class);
                    if (goSportCheckBean != null) {
                        // Three outcomes: success opens the run screen, code S10019 opens the
                        // change-device prompt with the old device id from data, and any other
                        // code shows the server message.
                        if (StatusCodeUtils.isSuccess(goSportCheckBean.getCode())) {
                            startRun();
                        } else if ("S10019".equals(goSportCheckBean.getCode())) { //更换手机
                            // data is read only on this branch; a NullPointerException from it is
                            // caught below and only logged.
                            goChangePhone(goSportCheckBean.getData().getOldV());
                        } else {
                            ToastUtils.getInstance().toast(goSportCheckBean.getMsg());
                        }

                    }
                } catch (Exception e) {
                    // Parse or navigation failures end here with just a log line; the progress
                    // dialog is already closed.
                    Log.e("admin", "onSuccess:2312 " + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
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
                // On a token error the same check is run again, at most once per tap.
                if (!startTokenRetried) {
                    startTokenRetried = true;
                    goReadSport();
                }
            }
        });
    }

    //开始运动
    private void startRun() {
        // Passes the running project and meet "1" as extras to RunReadyActivity through startAty.
        Map<String, Object> params = new HashMap<>();
        params.put("sportsProject", "running");
        params.put("meetId", "1");
        startAty(RunReadyActivity.class, params);

    }


    /**
     * 弹出更换手机对话框提示
     */
    private void goChangePhone(final String oldDevice) {
        // While a prompt exists no new one is built, so a second S10019 reply shows nothing new.
        if (normalMessageDialog == null) {
            NormalMessageDialog builder = new NormalMessageDialog(getActivity());
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage("该账号正在其他设备上参加运动，是否结束并继续在当前设备运动？");
            // Confirm clears the field so a later S10019 can prompt again, resets the replace
            // retry flag, then asks the server to move the run to this device.
            builder.setConfirmButton("确定", R.color.red_f13232, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                    replaceTokenRetried = false;
                    changeDevice(oldDevice);
                }
            });
            // Cancel only closes and clears the field; no request is sent.
            builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    normalMessageDialog = null;
                }
            });
            // The created dialog stays in the field until one of its buttons clears it.
            normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }


    /**
     * Asks the server to replace oldDevice with this device for running; success goes straight to
     * startRun without repeating the start check.
     */
    private void changeDevice(final String oldDevice) {

        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        String version = "v1";
        String path = "https://labor.example/api-gateway/labor-sports/api/join/replace";

        // Unlike the start check, this body carries no meetId but adds oldDevice.
        Map<String, Object> params = new HashMap<>();
        params.put("sportsProject", "running");
        params.put("device", Utils.getPhoneCode(getContext()));
        params.put("oldDevice", oldDevice);
        // The sign here covers three values, the project, the current device code and the old
        // device id, unlike the two-value sign of the start check.
        params.put("sign", Md5Utils.md5Encoder("running", Utils.getPhoneCode(getContext()), oldDevice));
        final String jsonObject = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson(path, headers, params, version, jsonObject, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(getActivity());
                dialog.show(getActivity(), null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                try {
                    // Read as the common RespondBean; only its code and message are used.
                    RespondBean goSportCheckBean = GsonUtils.json2Bean(result, RespondBean.class);
                    if (goSportCheckBean != null) {
                        if (StatusCodeUtils.isSuccess(goSportCheckBean.getCode())) {
                            startRun();
                        } else {
                            ToastUtils.getInstance().toast(goSportCheckBean.getMsg());
                        }

                    }
                } catch (Exception e) {
                }
            }

            // Network, server and token failures close the progress dialog; the token case also
            // retries once.
            @Override
            public void onError(String error) {
                super.onError(error);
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
                // Retries with the same old device id. As in the start check, at most once per
                // confirm.
                if (!replaceTokenRetried) {
                    replaceTokenRetried = true;
                    changeDevice(oldDevice);
                }
            }
        });

    }

}
