/*
 * Lets a logged-in user enter a real name and ID-card number and submit them for worker
 * certification. On open, initData fetches the user's profile, stores phone, member code and code
 * through UserInfoManager, and broadcasts "showUserName". The name and ID are edited in
 * UserDataEditActivity and come back through onActivityResult into inputRealName and inputIdCard.
 * doWorkerCertification checks those two values and the two agreement boxes, then posts them with
 * the stored phone. The length of the reply's data array picks the next step: several entries open
 * a company chooser whose pick goes to doLaborConfirm, one entry opens UserMembershipCardActivity,
 * and other codes show a toast or offer ApplyJoinUnionActivity.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.DoubleUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.IdCardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ListCenterDialog;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.bean.UserDataBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 工人认证
 */
public class WorkerCertificationActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_id_card)
    TextView tv_id_card;

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;

    @BindView(R.id.checkbox_agree)
    CheckBox checkbox_agree;

    @BindView(R.id.checkbox_agree_one)
    CheckBox checkbox_agree_one;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Raw values returned by the edit screen. They start empty, so a submit before any input stops
     * at the first check. Each is also passed back to the editor as its starting text.
     */
    private String inputIdCard = "";
    private String inputRealName = "";

    /**
     * One shared dialog for the P10007 reply and for unknown reply codes. It stays non-null while
     * shown, so a later reply with one of those codes opens no second dialog. Both of its buttons
     * set it back to null.
     */
    private NormalMessageDialog normalMessageDialog;

    /**
     * Filled together when a certification reply has more than one entry. Row i of the chooser
     * corresponds to map i in listData, and doLaborConfirm reads that map by the clicked position.
     */
    private List<ListCenterDialog.ListDialogItemBean> listDialogItemBeans;
    private List<Map<String,String>> listData;

    @Override
    public int initLayout() {
        return R.layout.activity_worker_certification;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.worker_certification);
        // The profile request runs on each initView. The phone it stores is what
        // doWorkerCertification later sends as registPhone.
        initData();
    }

    private void initData(){
        // The token and uuid header pair that every request in this class sends.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserGet("https://union.example/uac/api/v3/user_info/my_info",
                headers,
                null,
                "v3",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        showLoadingLayout(R.id.main_page, false);
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Removes the loading and page overlays before the body is handled, so the
                        // page is visible again after a retry.
                        hidePageLayout();
                        hideLoadingLayout();
                        UserDataBean userDataBean = GsonHelper.getInstance().convert(result, UserDataBean.class);
                        // Stored values are updated only when the body parses, has code P00000 and
                        // has non-null data. Any other reply leaves them unchanged and shows
                        // nothing.
                        if (userDataBean != null && "P00000".equals(userDataBean.getCode())) {
                            if (userDataBean.getData() != null) {
                                UserDataBean.DataBean dataBean = userDataBean.getData();
                                UserInfoManager.setUserPhone(mContext, TextUtil.isEmptyConvert(dataBean.getPhone()));
                                UserInfoManager.setUserMemberCode(mContext, TextUtil.isEmptyConvert(dataBean.getMemberCode()));
                                UserInfoManager.setUserCode(mContext, TextUtil.isEmptyConvert(dataBean.getCode()));
                                Intent intent = new Intent();//通知刷新用户名
                                intent.setAction("showUserName");
                                sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Shows the network-error layout over main_page. Tapping it runs the whole
                        // profile request again.
                        showNetLayout(R.id.main_page, false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initData();
                            }
                        });
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error runs initData again, which reads the token from
                        // UserInfoManager anew when it builds the headers.
                        initData();
                    }
                });
    }

    /**
     * One handler for all five clickable views. The binding class wires them to it, and the
     * handler dispatches on the view id.
     */
    @OnClick({R.id.iv_back,R.id.tv_agreement,R.id.tv_submit, R.id.rl_real_name, R.id.rl_id_card})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back://返回
                // Back goes to MainActivity through startAtyForTop rather than a plain finish, the
                // same as onBackPressed.
                startAtyForTop(MainActivity.class);
                break;
            case R.id.tv_agreement://服务协议
                // Extras for the web page: the link and the title, with share and collect turned
                // off.
                Map<String, Object> map = new HashMap<>();
                map.put("link", "https://union.example/app/#/user-agreement");
                map.put("titleName","齐鲁工惠用户协议");
                map.put("hasShare",false);
                map.put("hasCollect",false);
                startAty(WebLinkActivity.class,map);
                break;
            case R.id.rl_real_name://真实姓名
                // Tag 0 is passed for the name and 1 for the ID. The current value is sent so the
                // editor opens with it, and the title string is what onActivityResult later
                // matches on.
                startEditActivity(getString(R.string.real_name), 0, inputRealName);
                break;
            case R.id.rl_id_card://身份证号
                startEditActivity(getString(R.string.id_card_num), 1, inputIdCard);
                break;
            case R.id.tv_submit://提交认证
                // DoubleUtils decides whether this tap counts as a repeat. A repeat only shows a
                // toast and sends no request.
                if (!DoubleUtils.isFastDoubleClick()) {
                    doWorkerCertification();
                } else {
                    ToastUtils.getInstance().toast("请不要重复提交");
                }
                break;
        }
    }

    /**
     * Checks the name, then the ID, then the first and second agreement boxes, and stops with a
     * toast at the first failure. It then posts the form and disables tv_submit. Every reply
     * callback except onErrorToken enables the button again. onErrorToken calls this method again,
     * which repeats the checks and disables the button once more.
     */
    private void doWorkerCertification() {
        if (TextUtil.isEmpty(inputRealName)) {
            ToastUtils.getInstance().toast("请输入真实姓名");
            return ;
        }
        IdCardUtils idCardUtils = new IdCardUtils(inputIdCard);
        // isCorrect() 返回 0 表示身份证号校验通过
        if (TextUtil.isEmpty(inputIdCard)|| idCardUtils.isCorrect() != 0) {
            // An empty ID and an ID that fails isCorrect show the same toast.
            ToastUtils.getInstance().toast("请输入身份证号");
            return ;
        }
        if (!checkbox_agree.isChecked()){
            ToastUtils.getInstance().toast("请同意《齐鲁工惠用户协议》");
            return;
        }
        if (!checkbox_agree_one.isChecked()){
            ToastUtils.getInstance().toast("请同意“齐鲁工惠”获取您的姓名和身份证号信息");
            return;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        // The parameters are sent form-encoded, not as JSON.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("uuid", Utils.getUUID());
        Map<String, Object> params = new HashMap<>();
        params.put("fullName", inputRealName);//姓名
        params.put("idNo", inputIdCard);//身份证号
        // registPhone is whatever UserInfoManager holds at this moment. It is the value initData
        // stored, if that request has already succeeded.
        params.put("registPhone", UserInfoManager.getUserPhone(mContext));//注册手机号
        // The button stays disabled until a reply callback enables it, so taps during the request
        // do nothing.
        tv_submit.setEnabled(false);//不可点击
        OkGoUtils.getInstance().UserPost("https://union.example/uac/api/v1/labor_member/authentication",
                headers,
                params,
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            // The reply is parsed with org.json so the data array can be walked. A
                            // JSONException from any getString or getJSONArray below lands in the
                            // catch, which only enables the button again.
                            JSONObject json_result = new JSONObject(result);
                            if (json_result.has("code")) {
                                String code = json_result.getString("code");
                                if ("P00000".equals(code)) {//认证成功
                                    tv_submit.setEnabled(true);//可以点击
                                    // getJSONArray throws if data is missing or is not an array,
                                    // and the code ends up in the catch.
                                    JSONArray jsonArrData = json_result.getJSONArray("data");
                                    int length = jsonArrData.length();
                                    // Example: a data array with 3 entries opens the chooser with
                                    // 3 rows. With 1 entry the membership card opens directly, and
                                    // with 0 entries a toast shows "操作异常".
                                    if (length > 1) {
                                        ListCenterDialog.Builder builder = new ListCenterDialog.Builder(mContext);
                                        builder.setTitle(getString(R.string.prompt));
                                        builder.setMessage(getString(R.string.please_choose_your_company));
                                        listDialogItemBeans = new ArrayList<>();
                                        // Both lists are created anew on each such reply, so the
                                        // indexes always match the most recently built dialog.
                                        listData = new ArrayList<>();
                                        for (int i = 0; i < length; i++) {
                                            JSONObject jsonObject = jsonArrData.getJSONObject(i);
                                            ListCenterDialog.ListDialogItemBean listDialogItemBean = new ListCenterDialog.ListDialogItemBean();
                                            listDialogItemBean.setText(jsonObject.getString("laborName"));
                                            listDialogItemBean.setTextColor(R.color.blue_0070f9);
                                            listDialogItemBean.setText(jsonObject.getString("laborName"));
                                            listDialogItemBean.setId(jsonObject.getString("laborCode"));
                                            listDialogItemBean.setId(jsonObject.getString("laborCode"));
                                            listDialogItemBeans.add(listDialogItemBean);
                                            // Each entry's map holds seven string fields.
                                            // getString throws if any of them is absent, which
                                            // aborts the loop and shows no dialog.
                                            Map<String, String> mData = new HashMap<>();
                                            mData.put("memberId", jsonObject.getString("memberId"));
                                            mData.put("laborCode", jsonObject.getString("laborCode"));
                                            mData.put("laborName", jsonObject.getString("laborName"));
                                            mData.put("districtCode", jsonObject.getString("districtCode"));
                                            mData.put("districtName", jsonObject.getString("districtName"));
                                            mData.put("companyName", jsonObject.getString("companyName"));
                                            mData.put("idNo", jsonObject.getString("idNo"));
                                            listData.add(mData);
                                        }
                                        builder.setListData(listDialogItemBeans);
                                        builder.setCancelButton(getResources().getString(R.string.cancel), R.color.gray_666666, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        final ListCenterDialog dialog = builder.create(R.style.dialog_message_normal_white);
                                        // The clicked row's index is used directly as the index
                                        // into listData. This works because both lists are
                                        // appended in the same loop iteration.
                                        dialog.setOnItemClickListener(new ListCenterDialog.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int inPos) {
                                                doLaborConfirm(inPos);//点击某公司
                                            }
                                        });
                                        dialog.show();

                                    } else if (length == 1) {
                                        // With a single entry no confirmation request is sent. The
                                        // card screen opens with from set to WorkerCertification.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("from","WorkerCertification");
                                        startAty(UserMembershipCardActivity.class, map);
                                    } else {
                                        ToastUtils.getInstance().toast("操作异常");
                                    }
                                } else if ("C00018".equals(code)) {
                                    tv_submit.setEnabled(true);//可以点击
                                    // A toast appears only if the reply carries msg. Otherwise the
                                    // user sees nothing.
                                    if (json_result.has("msg")) {
                                        ToastUtils.getInstance().toast(json_result.getString("msg"));
                                    }
                                } else if ("P10007".equals(code)) {//未查到信息，是否申请加入工会
                                    tv_submit.setEnabled(true);//可以点击
                                    // If a dialog is already showing, this reply leaves it in
                                    // place and adds nothing.
                                    if (normalMessageDialog == null) {
                                        NormalMessageDialog builder = new NormalMessageDialog(mContext);
                                        builder.setTitle(getString(R.string.prompt));
                                        builder.setMessage(getString(R.string.no_check_your_information_want_to_join));
                                        builder.setConfirmButton(getString(R.string.apply_join_union), -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Clearing the field lets a later reply build a new
                                                // dialog.
                                                normalMessageDialog = null;
                                                //申请加入工会
                                                Map<String, Object> map = new HashMap<>();
                                                // The entered name and the full, unmasked ID go to
                                                // the application screen under the keys real_name
                                                // and idCode.
                                                map.put("real_name",inputRealName);
                                                map.put("idCode",inputIdCard);
                                                startAty(ApplyJoinUnionActivity.class, map);
                                            }
                                        });
                                        builder.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                normalMessageDialog = null;
                                            }
                                        });
                                        normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                                        normalMessageDialog.show();
                                    }
                                } else if ("C00019".equals(code)) {
                                    tv_submit.setEnabled(true);//可以点击
                                    if (json_result.has("msg")) {
                                        ToastUtils.getInstance().toast(json_result.getString("msg"));
                                    }
                                } else {
                                    tv_submit.setEnabled(true);//可以点击
                                    // Any code not handled above gets the same apply-to-join
                                    // dialog as P10007 and shares the normalMessageDialog field.
                                    if (normalMessageDialog == null) {
                                        NormalMessageDialog builder = new NormalMessageDialog(mContext);
                                        builder.setTitle(getString(R.string.prompt));
                                        builder.setMessage(getString(R.string.no_check_your_information_want_to_join));
                                        builder.setConfirmButton(getString(R.string.apply_join_union), -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                normalMessageDialog = null;
                                                //申请加入工会
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("real_name",inputRealName);
                                                map.put("idCode",inputIdCard);
                                                startAty(ApplyJoinUnionActivity.class, map);
                                            }
                                        });
                                        builder.setCancelButton(getString(R.string.cancel), -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                normalMessageDialog = null;
                                            }
                                        });
                                        normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                                        normalMessageDialog.show();
                                    }
                                }
                            } else {//认证失败
                                // A reply with no code field is treated as a failed certification.
                                ToastUtils.getInstance().toast("认证失败");
                                tv_submit.setEnabled(true);//可以点击
                            }
                        } catch (JSONException e) {
                            tv_submit.setEnabled(true);//可以点击
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        tv_submit.setEnabled(true);//可以点击
                        ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // A network error only enables the button again and shows no toast in this
                        // callback.
                        tv_submit.setEnabled(true);//可以点击
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Runs the whole method again, including the input checks, with headers
                        // rebuilt from UserInfoManager.
                        doWorkerCertification();
                    }
                });
    }

    /**
     * Sends the laborCode and memberId of the chosen company row to the confirmation endpoint. On
     * a P00000 reply it opens the membership card, as in the single-entry case. position is final
     * so that onErrorToken can retry with the same row.
     */
    private void doLaborConfirm(final int position) {
        Map<String, Object> params = new HashMap<>();
        // If the lists were never built, params stays empty and the request is sent without those
        // two fields.
        if (listDialogItemBeans != null) {
            Map<String, String> data = listData.get(position);
            String laborCode = data.get("laborCode");
            String memberId = data.get("memberId");
            String idNo = data.get("idNo");
            /**所在工会组织code*/
            params.put("laborCode", laborCode);
            /**工会会员id*/
            params.put("memberId", memberId);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("uuid", Utils.getUUID());
        OkGoUtils.getInstance().UserPost("https://union.example/uac/api/v1/labor_member/confirmation",
                headers,
                params,
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject json_result = new JSONObject(result);
                            // optString does not throw when code is missing. A missing code simply
                            // fails the P00000 test and goes to the else branch.
                            if ("P00000".equals(json_result.optString("code"))) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("from","WorkerCertification");
                                startAty(UserMembershipCardActivity.class, map);
                            } else {
                                // Shows the server's msg, or the fallback text when msg is absent.
                                ToastUtils.getInstance().toast(json_result.optString("msg", "操作异常"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.getInstance().toast("操作异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        ToastUtils.getInstance().toast("系统开小差了，请稍后重试");
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        doLaborConfirm(position);
                    }
                });
    }

    /**
     * Opens UserDataEditActivity for a result, passing the title, tag and current text. The answer
     * returns in onActivityResult, which matches it by the title the editor sends back.
     */
    private void startEditActivity(String title, int tag, String inputStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("position",title);
        map.put("tag", tag);
        map.put("inputStr", inputStr);
        startAtyForResult(UserDataEditActivity.class, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1001 that carry an Intent are read. A return without data
        // changes nothing.
        if (requestCode == 1001 && data != null) {
            String title = data.getStringExtra("title");
            String inputStr = data.getStringExtra("input");
            // The returned title selects the field, so it must equal the same string resource the
            // click handler passed. A title matching neither resource is ignored.
            if (!TextUtil.isEmpty(title)) {
                if (getString(R.string.real_name).equals(title)) {
                    inputRealName = inputStr;
                    tv_real_name.setText(inputStr);
                } else if (getString(R.string.id_card_num).equals(title)) {
                    inputIdCard = inputStr;
                    // The full number is kept in inputIdCard for submission, while the view shows
                    // it through hideStr(inputStr, 4, 4) rather than in full.
                    tv_id_card.setText(TextUtil.hideStr(inputStr,4,4));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is also started through startAtyForTop,
        // the same as the iv_back button does.
        startAtyForTop(MainActivity.class);
    }
}
