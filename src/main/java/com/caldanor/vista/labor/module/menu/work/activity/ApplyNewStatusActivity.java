/*
 * Lets the user pick employment-form tags from a server dictionary and then either hands the picks
 * back or submits them. initView parses the preselected codes from the "employmentForm" extra into
 * employList, sets up the tag list and fetches the dictionary, marking each item whose code is in
 * employList. Each tap toggles one item, and the commit button is enabled only while the current
 * selection differs from employList. On commit, a "fromJoin" extra of "1" posts a NineJoinBean
 * through EventBus and closes the screen. Any other value posts the selection to the apply
 * endpoint and, on success, opens WorkAndNewStatusActivity.
 */
package com.caldanor.vista.labor.module.menu.work.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.join.bean.NineJoinBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.menu.work.adapter.FlagAdapter;
import com.caldanor.vista.labor.module.menu.work.bean.WorkStatusBean;
import com.caldanor.vista.labor.core.view.FlowLayoutManager;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyNewStatusActivity extends BaseActivity {
    @BindView(R.id.statusRecyclerView)
    RecyclerView statusRecyclerView;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * initView overwrites this with the extra, which is null when the extra is absent; null and
     * "0" both take the submit path, because commit only checks "1".equals.
     */
    private String fromJoin = "0";

    @Override
    public int initLayout() {
        return R.layout.activity_apply_new_status;
    }

    @Override
    public void initView() {
        tv_title.setText("十大群体");
        Intent intent = getIntent();
        if (intent != null) {
            employmentForm = intent.getStringExtra("employmentForm");
            fromJoin = intent.getStringExtra("fromJoin");
        }
        employList = new ArrayList<>();
        FlowLayoutManager layoutManagerFlag = new FlowLayoutManager();
        layoutManagerFlag.setAutoMeasureEnabled(true);
        statusRecyclerView.setNestedScrollingEnabled(false);
        statusRecyclerView.setLayoutManager(layoutManagerFlag);
        flagAdapter = new FlagAdapter(R.layout.item_flag_content, data);
        statusRecyclerView.setAdapter(flagAdapter);
        // Commit starts disabled: before any tap the selection equals the initial one, so there is
        // nothing new to send.
        showDefaultUI(true);
        //拆分传入的已选项编码
        if (!TextUtils.isEmpty(employmentForm)) {
            // For example, "A,C" gives employList ["A","C"]; order and duplicates are kept as
            // given.
            String[] split = employmentForm.split(",");
            for (int i = 0; i < split.length; i++) {
                employList.add(split[i]);
            }
        }
        // The fetch runs after employList is filled, because onSuccess calls isExist to preselect
        // items.
        getFullWorkStatus();
        setListener();
    }

    /**
     * Returns true when the selection counts as unchanged, meaning both lists have the same size
     * and every code in list also appears in employList. The retainAll inside isAllCommon removes
     * entries from list, which the caller builds fresh and then discards. Example: with employList
     * ["A","B"], the list ["B","A"] gives true, while ["A","C"] gives false.
     */
    private boolean isBoth(List<String> list) {
        if (!TextUtils.isEmpty(employmentForm)) {
            // When an initial choice exists, clearing every item returns false right away, so the
            // button stays enabled and an empty selection can be committed.
            if (list != null && list.size() == 0) {
                return false;
            }
        }
        if (list.size() != employList.size()) {
            return false;
        } else {//长度相等时
            return isAllCommon(list, employList);
        }
    }

    /**
     * Linear scan comparing codes with equals; it returns false when employList is null.
     */
    private boolean isExist(String itemCode) {
        if (employList == null) {
            return false;
        }
        for (int i = 0; i < employList.size(); i++) {
            String str = employList.get(i);
            if (itemCode.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is isBoth's result: true means the selection is unchanged, so the button is
     * disabled and greyed, while false enables it with the active background and white text.
     */
    private void showDefaultUI(boolean status) {
        if (status) {
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundResource(R.drawable.shape_choose_no);
            tvCommit.setTextColor(getResources().getColor(R.color.gray_f6f6f6));
        } else {
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundResource(R.drawable.shape_choose_yes);
            tvCommit.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Starts empty and is the list given to the FlagAdapter constructor; dictionary items arrive
     * later through addData.
     */
    ArrayList<WorkStatusBean.DataDTO> data = new ArrayList<>();
    private FlagAdapter flagAdapter;

    private void setListener() {
        // Each tap flips the item, rebuilds the chosen codes in adapter order and recomputes the
        // button state before redrawing. Example: the initial choice is "A" and the items are A
        // and B; tapping B gives ["A","B"], sizes 2 and 1 differ, and the button is enabled;
        // tapping B again gives ["A"] and disables it.
        flagAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WorkStatusBean.DataDTO> dataDTOS = flagAdapter.getData();
            // The guard skips clicks whose position is past the current data.
            if (position < dataDTOS.size()) {
                WorkStatusBean.DataDTO beanActivity = dataDTOS.get(position);
                if (beanActivity.isChoose()) {
                    beanActivity.setChose(false);
                } else {
                    beanActivity.setChose(true);
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < dataDTOS.size(); i++) {
                    WorkStatusBean.DataDTO beanActivity1 = dataDTOS.get(i);
                    if (beanActivity1.isChoose()) {
                        list.add(beanActivity1.getItemCode());
                    }
                }

                showDefaultUI(isBoth(list));
                flagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared by both requests: each onLoading replaces it, and every callback dismisses whichever
     * dialog is current.
     */
    private ProgressDialog dialog;
    /**
     * Never reset, so the dictionary request is retried after a token error at most once for the
     * life of this activity.
     */
    private boolean dictTokenRetried = false;
    /**
     * Reset on every commit click, so each commit gets its own single retry.
     */
    private boolean applyTokenRetried = false;

    private void getFullWorkStatus() {
        // Both requests send the user token, a JSON content type and the device uuid as headers.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://app.example/user-api/api/laborUnion/newEmployment/dict", headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                WorkStatusBean workStatusBean = GsonUtils.json2Bean(json, WorkStatusBean.class);
                // Items are marked chosen before addData, so the first render already shows the
                // preselection.
                if (StatusCodeUtils.isSuccess(workStatusBean.getCode())) {
                    List<WorkStatusBean.DataDTO> data = workStatusBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        WorkStatusBean.DataDTO dataDTO = data.get(i);
                        String itemCode = dataDTO.getItemCode();
                        dataDTO.setChose(isExist(itemCode));
                    }
                    flagAdapter.addData(data);
                    flagAdapter.notifyDataSetChanged();
                } else {
                    // A non-success code leaves the list empty and shows the server message.
                    ToastUtils.getInstance().toast(workStatusBean.getMsg());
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
                // After a token error the request is retried once; further token failures stop.
                if (!dictTokenRetried) {
                    dictTokenRetried = true;
                    getFullWorkStatus();
                }
            }
        });
    }

    /**
     * employmentForm keeps the raw extra, and employList keeps the parsed codes used as the
     * baseline for the unchanged check.
     */
    private String employmentForm;
    private List<String> employList;

    @OnClick({R.id.iv_back, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvCommit:
                // With "1" nothing is sent to the server: the picked codes and their display
                // values go back to the caller through EventBus.
                if ("1".equals(fromJoin)) {
                    NineJoinBean nineJoinBean = new NineJoinBean();
                    nineJoinBean.setEmploymentForm(getChooseStr());
                    nineJoinBean.setShowStr(getChooseText());
                    EventBus.getDefault().post(nineJoinBean);
                    finishAty();
                } else {
                    applyTokenRetried = false;
                    applyNewStatus();
                }
                break;
        }
    }

    private boolean isChooseOne() {
        boolean isChoose = false;
        List<WorkStatusBean.DataDTO> dataDTOS = flagAdapter.getData();
        for (int i = 0; i < dataDTOS.size(); i++) {
            WorkStatusBean.DataDTO beanActivity = dataDTOS.get(i);
            if (beanActivity.isChoose()) {
                isChoose = true;
                break;
            }
        }
        return isChoose;
    }

    /**
     * Joins the codes of chosen items in adapter order: with A and C chosen the result is "A,C",
     * and with none it is "".
     */
    private String getChooseStr() {
        List<WorkStatusBean.DataDTO> dataDTOS = flagAdapter.getData();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataDTOS.size(); i++) {
            WorkStatusBean.DataDTO beanActivity = dataDTOS.get(i);
            if (beanActivity.isChoose()) {
                list.add(beanActivity.getItemCode());
            }
        }
        return TextUtils.join(",", list);
    }

    /**
     * Uses the same order and the same chosen test as getChooseStr, so the n-th value here belongs
     * to the n-th code there.
     */
    private String getChooseText() {
        List<WorkStatusBean.DataDTO> dataDTOS = flagAdapter.getData();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataDTOS.size(); i++) {
            WorkStatusBean.DataDTO beanActivity = dataDTOS.get(i);
            if (beanActivity.isChoose()) {
                list.add(beanActivity.getItemValue());
            }
        }
        return TextUtils.join(",", list);
    }

    /**
     * Builds the JSON body from stored user data plus the current selection; because the selection
     * is read at call time, a retry sends what is chosen when it runs.
     */
    private void applyNewStatus() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        String userRealName = UserInfoManager.getFullName(mContext);
        String laborName = UserInfoManager.getLaborName(mContext);
        String laborId = UserInfoManager.getLaborId(mContext);
        String laborCode = UserInfoManager.getLaborCode(mContext);
        map.put("userName", userRealName);
        map.put("employmentForm", getChooseStr());
        map.put("laborName", laborName);
        map.put("laborId", laborId);
        map.put("laborCode", laborCode);

        // The id number is taken in masked form from UserInfoManager.
        map.put("userCard", UserInfoManager.getMaskingIdNo(this));
        String jsonObject = Utils.mapToJson(map);
        Log.e("接口", "applyNewStatus:===== "+jsonObject);
        OkGoUtils.getInstance().UserPostJson("https://app.example/api-gateway/labor-establish/api/user/employment/apply", headers, null, "v1", jsonObject, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                RespondBean respondBean = GsonUtils.json2Bean(json, RespondBean.class);
                // On success it opens WorkAndNewStatusActivity with tag 1 and closes this screen;
                // otherwise the server message is shown, the screen stays open and commit can be
                // pressed again.
                if (StatusCodeUtils.isSuccess(respondBean)) {
                    HashMap<String, Object> tagsMap = new HashMap<>();
                    tagsMap.put("tag", 1);
                    startAty(WorkAndNewStatusActivity.class, tagsMap);
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast(respondBean.getMsg());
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
                // Token errors are retried once per commit; the retry rebuilds the body from the
                // current selection.
                if (!applyTokenRetried) {
                    applyTokenRetried = true;
                    applyNewStatus();
                }
            }
        });
    }

    /**
     * 判断 list_A 的元素是否都在 list_B 中（会移除 list_A 中不在 list_B 里的元素）
     */
    private boolean isAllCommon(List<String> list_A, List<String> list_B) {
        // retainAll returns true when it removed something, so the negation yields true only if
        // every element of list_A is in list_B. Example: list_A ["A","C"] and list_B ["A","B"];
        // "C" is removed, retainAll returns true and the method returns false.
        boolean isAllCommon = list_A.retainAll(list_B);
        return !isAllCommon;
    }
}
