/*
 * Hosts a two-page pager that cannot be swiped, with JobNewFragment at index 0 and
 * GetPersonFragment at index 1, switched only by the tvFind and tvNa tabs, and tracks the visible
 * page in currentPosition. The activity registers on the default EventBus in initView and
 * unregisters in onDestroy. PassFreshBean events, and MessageEvent with flag "one", re-run showUI,
 * which labels the filter button from the filter values saved in UserInfoManager. The city button
 * fetches a division list, shows a picker, and posts the picked code as CityPassBean or CityNaBean
 * depending on currentPosition. The filter button opens JobChooseActivity with that position, or
 * LoginActivity when the user is not logged in.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.NoScrollViewPager;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.RuleDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.fragment.GetPersonFragment;
import com.caldanor.vista.labor.module.newjob.fragment.JobNewFragment;
import com.caldanor.vista.labor.module.newjob.model.CityKindBean;
import com.caldanor.vista.labor.module.newjob.model.CityNaBean;
import com.caldanor.vista.labor.module.newjob.model.CityPassBean;
import com.caldanor.vista.labor.module.newjob.model.MessageEvent;
import com.caldanor.vista.labor.module.newjob.model.PassFreshBean;
import com.caldanor.vista.labor.module.newjob.model.RuleData;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @features 专题招聘会
 */
public class MajorJobActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvFind)
    TextView tvFind;
    @BindView(R.id.tvNa)
    TextView tvNa;
    @BindView(R.id.tvChooseCity)
    TextView tvChooseCity;
    @BindView(R.id.tvChooseRule)
    TextView tvChooseRule;
    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;

    /**
     * Index of the visible page, 0 or 1, written only by the tab clicks. It decides which position
     * is passed to the filter screen and which city event type is posted. It starts at 0, matching
     * the pager's default first item.
     */
    private int currentPosition = 0;

    /**
     * Parallel lists: the entry at index i in mTitleListNews is the title for the fragment at
     * index i in mFragmentListNews. Titles are empty strings because the tabs are separate
     * TextViews, not pager titles.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_major_job;
    }

    @Override
    public void initView() {
        tv_title.setText("专题招聘会");
        // Registration must come before any event can refresh showUI. It is paired with the
        // guarded unregister in onDestroy.
        EventBus.getDefault().register(MajorJobActivity.this);
        initFragment();
        showUI();
        setListener();

    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registration actually happened, so tearing down an activity whose
        // initView never ran skips the call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initFragment() {
        // Clearing first keeps the lists at exactly two entries if this method is ever run again.
        mFragmentListNews.clear();
        mTitleListNews.clear();

        mTitleListNews.add("");
        mFragmentListNews.add(JobNewFragment.newInstance());

        mTitleListNews.add("");
        mFragmentListNews.add(GetPersonFragment.newInstance());

        if (!mFragmentListNews.isEmpty()) {
            noScrollViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews));
        }

    }

    /**
     * Shows "筛选" in the normal colour only when all five saved values (salary, education, work
     * length, district code, district address) are empty. Any single non-empty value switches the
     * button to "已筛选" in the highlight colour. For example, only a saved district code gives
     * "已筛选".
     */
    private void showUI() {
        String ruleSalaryData = UserInfoManager.getRuleSalaryData(MajorJobActivity.this);
        String ruleEduData = UserInfoManager.getRuleEduData(MajorJobActivity.this);
        String ruleWorkData = UserInfoManager.getRuleWorkData(MajorJobActivity.this);
        String districtCodeData = UserInfoManager.getDistrictCodeData(MajorJobActivity.this);
        String districtAddressData = UserInfoManager.getDistrictAddressData(MajorJobActivity.this);
        if (TextUtil.isEmpty(ruleSalaryData) && TextUtil.isEmpty(ruleEduData) &&
                TextUtil.isEmpty(ruleWorkData) && TextUtil.isEmpty(districtCodeData) && TextUtil.isEmpty(districtAddressData)) {
            tvChooseRule.setText("筛选");
            tvChooseRule.setTextColor(getResources().getColor(R.color.common_text_color));

        } else {
            tvChooseRule.setText("已筛选");
            tvChooseRule.setTextColor(getResources().getColor(R.color.history_color));
        }
    }

    /**
     * Runs on the main thread because showUI changes view text and colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassFreshBean passFreshBean) {
        showUI();
    }

    /**
     * Only the flag "one" triggers a refresh, and other flags are ignored. Calling equals on the
     * literal means a null flag is also just ignored rather than throwing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msgFlag = messageEvent.getMsgFlag();
        if ("one".equals(msgFlag)) {
            showUI();
        }

    }

    @OnClick({R.id.iv_back, R.id.tvChooseCity, R.id.tvChooseRule, R.id.tvNa, R.id.tvFind})
    public void onViewClicked(View view) {
        // Returns early when FastUtils.isFastClick reports a repeated click for this view id, so
        // no branch below runs twice for a double tap.
        if (FastUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back://返回
                finishAty();
                break;
            case R.id.tvChooseCity://城市
                getCityCode();
                break;
            case R.id.tvChooseRule://筛选
                // A logged-out user is sent to login and the filter screen is not opened.
                if (!UserInfoManager.getLoginState(MajorJobActivity.this)) {
                    startAty(LoginActivity.class);
                    return;
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // Passes the visible page index so the filter screen knows which list the
                    // filter applies to.
                    map.put("position", currentPosition);
                    startAty(JobChooseActivity.class, map);
                }
                break;
            case R.id.tvFind:
                // The selected tab gets the normal colour at 17sp and the other tab gets grey at
                // 13sp. currentPosition is updated together with the pager so later city and
                // filter actions target this page.
                currentPosition = 0;
                //设置状态
                tvFind.setTextColor(getResources().getColor(R.color.common_text_color));
                tvFind.setTextSize(17f);
                tvNa.setTextColor(getResources().getColor(R.color.gray_666666));
                tvNa.setTextSize(13f);
                noScrollViewPager.setCurrentItem(0);
                break;
            case R.id.tvNa:
                currentPosition = 1;
                tvNa.setTextColor(getResources().getColor(R.color.common_text_color));
                tvNa.setTextSize(17f);
                tvFind.setTextColor(getResources().getColor(R.color.gray_666666));
                tvFind.setTextSize(13f);
                noScrollViewPager.setCurrentItem(1);

                break;


        }

    }

    /**
     * Sends the user token, a JSON content type and a uuid as headers, then requests three
     * dictionary types in one call. It marks the stored selections in the returned lists and opens
     * RuleDialog with them.
     */
    private void getRuleData() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        Map<String, Object> params = new HashMap<>();
        // The three dictionary types go in one comma-separated value, and the response carries
        // each of them as a separate list.
        params.put("dictTypeArray", "MONEY_RANGE,EDUACATION,WORK_LENGTH");

        OkGoUtils.getInstance().UserGet("https://labor-gateway.example/api-gateway/employ-api/app/emp/pub/filter/dict/item/list",
                httpHeaders, params, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        RuleData ruleData = GsonUtils.json2Bean(result, RuleData.class);
                        if (ruleData != null) {
                            if (StatusCodeUtils.isSuccess(ruleData.getCode())) {
                                RuleData.DataDTO data = ruleData.getData();

                                String ruleSalaryData = UserInfoManager.getRuleSalaryData(MajorJobActivity.this);
                                //薪资
                                List<RuleData.DataDTO.MONEYRANGEDTO> MONEYRANGE = data.getMONEY_RANGE();
                                // Each salary item is set explicitly: true when its value equals
                                // the saved salary value, false otherwise, so the dialog shows
                                // exactly the saved choice as selected.
                                for (int i = 0; i < MONEYRANGE.size(); i++) {
                                    RuleData.DataDTO.MONEYRANGEDTO salaryData = MONEYRANGE.get(i);
                                    if (ruleSalaryData.equals(salaryData.getValue())) {
                                        salaryData.setChoose(true);
                                    } else {
                                        salaryData.setChoose(false);
                                    }
                                }
                                String ruleEduData = UserInfoManager.getRuleEduData(MajorJobActivity.this);
                                //教育
                                List<RuleData.DataDTO.EDUACATIONDTO> EDUACATION = data.getEDUACATION();
                                for (int i = 0; i < EDUACATION.size(); i++) {
                                    RuleData.DataDTO.EDUACATIONDTO eduacationDto = EDUACATION.get(i);
                                    if (ruleEduData.equals(eduacationDto.getValue())) {
                                        eduacationDto.setChoose(true);
                                    } else {
                                        eduacationDto.setChoose(false);
                                    }
                                }
                                String ruleWorkData = UserInfoManager.getRuleWorkData(MajorJobActivity.this);
                                //工作经验
                                List<RuleData.DataDTO.WORKLENGTHDTO> WORK_LENGTH = data.getWORK_LENGTH();
                                for (int i = 0; i < WORK_LENGTH.size(); i++) {
                                    RuleData.DataDTO.WORKLENGTHDTO workDto = WORK_LENGTH.get(i);
                                    if (ruleWorkData.equals(workDto.getValue())) {
                                        workDto.setChoose(true);
                                    } else {
                                        workDto.setChoose(false);
                                    }
                                }

                                // The dialog receives the whole response with the choose flags
                                // already set, plus currentPosition.
                                RuleDialog ruleDialog = new RuleDialog(MajorJobActivity.this, R.style.ActionSheetDialogStyle, ruleData, currentPosition);
                                ruleDialog.show();

                            } else {
                                // A response that parses but carries a non-success code only shows
                                // the server's message, and no dialog opens.
                                ToastUtils.getInstance().toast(ruleData.getMsg());
                            }
                        }

                    }


                    // All error callbacks defer entirely to OnResultListener's default handling.
                    @Override
                    public void onError(String ex) {
                        super.onError(ex);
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

    /**
     * Kept as a field so the picker callback can map the picked name back to its code. Each
     * successful fetch replaces it.
     */
    List<CityKindBean.DataDTO> cityData;

    private void getCityCode() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());

        // The request sends no query parameters; the division is fixed in the path.
        Map<String, Object> params = new HashMap<>();

        OkGoUtils.getInstance().UserGet("https://labor-gateway.example/api-gateway/employ-api/app/emp/pub/dict/division/370000",
                httpHeaders, params, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        CityKindBean cityBean = GsonUtils.json2Bean(result, CityKindBean.class);
                        if (cityBean != null) {
                            if (StatusCodeUtils.isSuccess(cityBean.getCode())) {
                                cityData = cityBean.getData();
                                // The names are built in the same order as cityData, so the picker
                                // list and the code lookup line up.
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < cityData.size(); i++) {
                                    list.add(cityData.get(i).getName());
                                }
                                PickerViewUtils.showPickerView(MajorJobActivity.this, "选择城市", list, new PickerViewUtils.onPickListenerOnePick() {
                                    @Override
                                    public void onPick(String title) {
                                        // Looks the picked name up by equality, and every matching
                                        // entry posts an event. A name that appears once in the
                                        // list posts exactly one event, of type CityPassBean on
                                        // page 0 or CityNaBean on page 1.
                                        tvChooseCity.setText(title);
                                        for (int i = 0; i < cityData.size(); i++) {
                                            CityKindBean.DataDTO dataDTO = cityData.get(i);
                                            if (title.equals(dataDTO.getName())) {
                                                if(currentPosition == 0){
                                                    CityPassBean passBean = new CityPassBean();
                                                    passBean.setCode(dataDTO.getCode());
                                                    EventBus.getDefault().post(passBean);
                                                }else if(currentPosition == 1){
                                                    CityNaBean passBean = new CityNaBean();
                                                    passBean.setCode(dataDTO.getCode());
                                                    EventBus.getDefault().post(passBean);
                                                }
                                            }
                                        }
                                    }
                                }, 0);
                            } else {
                                // A non-success code shows the server message, and no picker
                                // opens.
                                ToastUtils.getInstance().toast(cityBean.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(String ex) {
                        super.onError(ex);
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

    private void setListener() {
    }

}
