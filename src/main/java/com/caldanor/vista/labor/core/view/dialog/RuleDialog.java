/*
 * Shows a bottom sheet where the user picks one salary range, one education level and one
 * work-length option from ruleData, each laid out in a three-column grid, plus an area chosen
 * through a cascading picker. onCreate finds the views and fills the three grids (initData). It
 * then loads the area tree from cached JSON held by UserInfoManager or, when none is cached, from
 * a network request (initLocationData), and finally wires the clicks (setListener). The choose
 * flags on the ruleData items are the shared selection state: grid taps set them, reset clears
 * them, and confirm saves every chosen value plus districtCode through UserInfoManager before
 * dismissing. Reset and confirm both post a MessageEvent whose flag depends on the flag passed to
 * the constructor.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newjob.adapter.RuleEduAdapter;
import com.caldanor.vista.labor.module.newjob.adapter.RuleMoneyAdapter;
import com.caldanor.vista.labor.module.newjob.adapter.RuleWorkAdapter;
import com.caldanor.vista.labor.module.newjob.model.MessageEvent;
import com.caldanor.vista.labor.module.newjob.model.RuleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RuleDialog extends Dialog {

    private Context mContext;
    private ImageView ivRuleClose;
    private TextView tvGoRestart;
    private TextView tvGoConfirm;
    private TextView tvAddress;
    /**
     * Static, so it is shared by every instance; each onCreate overwrites it with the dialog being
     * created, so it refers to the most recently created one.
     */
    private static RuleDialog ruleDialog;
    private RuleData ruleData;
    private RecyclerView salaryRecyclerView;
    private RecyclerView eduRecyclerView;
    private RecyclerView jobRecyclerView;

    /**
     * The three lists form one tree. options1Items holds one map per province with the keys name
     * and id. options2Items.get(p) lists the cities of province p, and options3Items.get(p).get(c)
     * lists the districts of city c, so the indices must stay aligned across all three.
     */
    private List<Map<String, String>> options1Items = new ArrayList<>();//拼接行政城市列表数据，省级数据

    private List<List<Map<String, String>>> options2Items = new ArrayList<>();//第二级数据
    private List<List<List<Map<String, String>>>> options3Items = new ArrayList<>();//第三级数据
    private RuleMoneyAdapter ruleMoneyAdapter;
    private RuleEduAdapter eduAdapter;
    RuleWorkAdapter ruleWorkAdapter;
    private LocationListBean locationListBean;
    /**
     * Area id saved on confirm; only a picker selection sets it, so it is null until the user
     * picks an area.
     */
    private String districtCode;
    private boolean locationTokenRetried;

    /**
     * Chooses the MessageEvent flag on reset and confirm: 0 posts "one", 1 posts "two", and any
     * other value posts no event. The item-click lambdas in setListener declare a parameter with
     * the same name, which hides this field inside them.
     */
    private int position;

    /**
     * ruleData stays null with this constructor, and initData dereferences it in onCreate, so a
     * dialog that will be shown needs the four-argument constructor.
     */
    public RuleDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * themeResId goes to Dialog; flag is kept as position and only steers which event flag is
     * posted.
     */
    public RuleDialog(@NonNull Context context, int themeResId, RuleData ruleData, int flag) {
        super(context, themeResId);
        mContext = context;
        this.ruleData = ruleData;
        position = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ruleDialog = this;
        setContentView(R.layout.rule_base_layout);
        ivRuleClose = findViewById(R.id.ivRuleClose);
        salaryRecyclerView = findViewById(R.id.salaryRecyclerView);
        eduRecyclerView = findViewById(R.id.eduRecyclerView);
        jobRecyclerView = findViewById(R.id.jobRecyclerView);
        tvGoRestart = findViewById(R.id.tvGoRestart);
        tvGoConfirm = findViewById(R.id.tvGoConfirm);
        tvAddress = findViewById(R.id.tvAddress);
        // initData must run before setListener, because setListener attaches handlers to the
        // adapters and iterates the lists that initData creates.
        initData();
        // May return before the area tree is ready, since the uncached path fills it in a network
        // callback; until locationListBean is set, taps on the address field do nothing.
        initLocationData();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        setListener();
    }

    /**
     * These are the lists held inside ruleData, shared by the adapters and the click handlers;
     * flipping an item's choose flag changes what its grid shows after notifyDataSetChanged.
     */
    List<RuleData.DataDTO.MONEYRANGEDTO> moneyRange;
    List<RuleData.DataDTO.EDUACATIONDTO> eduacationdtos;
    List<RuleData.DataDTO.WORKLENGTHDTO> worklengthdtos;

    private void initData() {
        // getDimension returns pixels as a float and the cast drops the fraction; the same gap is
        // used for all three grids.
        int dividerHeight = (int) mContext.getResources().getDimension(R.dimen.dp_12);
        // Adds the gap on the right of every cell, the last column included, so each row also ends
        // with a gap.
        salaryRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        salaryRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Turned off so the grid does not take part in nested scrolling with a scrolling parent.
        salaryRecyclerView.setNestedScrollingEnabled(false);
        // The list must be non-null, because setListener calls size() on it in its loops.
        moneyRange = ruleData.getData().getMONEY_RANGE();
        ruleMoneyAdapter = new RuleMoneyAdapter(R.layout.item_rule_layout, moneyRange);
        salaryRecyclerView.setAdapter(ruleMoneyAdapter);


        eduRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        eduRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        eduRecyclerView.setNestedScrollingEnabled(false);
        eduacationdtos = ruleData.getData().getEDUACATION();
        eduAdapter = new RuleEduAdapter(R.layout.item_rule_layout, eduacationdtos);
        eduRecyclerView.setAdapter(eduAdapter);


        jobRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = dividerHeight;
            }
        });
        jobRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        jobRecyclerView.setNestedScrollingEnabled(false);
        worklengthdtos = ruleData.getData().getWORK_LENGTH();
        ruleWorkAdapter = new RuleWorkAdapter(R.layout.item_rule_layout, worklengthdtos);
        jobRecyclerView.setAdapter(ruleWorkAdapter);

    }

    private void setListener() {
        // The picker opens only after locationListBean has been set by the cache read or a
        // successful response.
        tvAddress.setOnClickListener(view -> {
            if (locationListBean != null) {
                showOptionPicker();
            }
        });
        ivRuleClose.setOnClickListener(view -> {
            this.dismiss();
        });
        tvGoRestart.setOnClickListener(view -> {
            // Reset clears the stored choices, unchecks every item in all three grids and posts
            // the event. The dialog stays open, and districtCode and the address text are kept.
            UserInfoManager.clearRuleData(mContext);
            for (int i = 0; i < moneyRange.size(); i++) {
                moneyRange.get(i).setChoose(false);
            }
            ruleMoneyAdapter.notifyDataSetChanged();


            for (int i = 0; i < eduacationdtos.size(); i++) {
                eduacationdtos.get(i).setChoose(false);
            }
            eduAdapter.notifyDataSetChanged();


            for (int i = 0; i < worklengthdtos.size(); i++) {
                worklengthdtos.get(i).setChoose(false);
            }
            ruleWorkAdapter.notifyDataSetChanged();
            MessageEvent messageEvent = new MessageEvent();
            if (position == 0) {
                messageEvent.setMsgFlag("one");
                EventBus.getDefault().post(messageEvent);
            } else if (position == 1) {
                messageEvent.setMsgFlag("two");
                EventBus.getDefault().post(messageEvent);
            }

        });
        tvGoConfirm.setOnClickListener(view -> {
            // Confirm saves districtCode first (null if no area was picked), then the value of
            // each chosen item in list order. After any grid tap, at most one item per list is
            // chosen. A list with no chosen item gets no save call.
            UserInfoManager.savaDistrictCodeData(mContext, districtCode);
            for (int i = 0; i < moneyRange.size(); i++) {
                RuleData.DataDTO.MONEYRANGEDTO moneyrangedto = moneyRange.get(i);
                if (moneyrangedto.isChoose()) {
                    Log.e("admin", "setListener:11==== " + moneyrangedto.getValue());
                    UserInfoManager.savaRuleSalaryData(mContext, moneyrangedto.getValue());
                }
            }
            for (int i = 0; i < eduacationdtos.size(); i++) {
                RuleData.DataDTO.EDUACATIONDTO eduacationdto = eduacationdtos.get(i);
                if (eduacationdto.isChoose()) {
                    Log.e("admin", "setListener:222==== " + eduacationdto.getValue());
                    UserInfoManager.savaRuleEduData(mContext, eduacationdto.getValue());
                }
            }
            for (int i = 0; i < worklengthdtos.size(); i++) {
                RuleData.DataDTO.WORKLENGTHDTO worklengthdto = worklengthdtos.get(i);
                if (worklengthdto.isChoose()) {
                    Log.e("admin", "setListener:3333==== " + worklengthdto.getValue());
                    UserInfoManager.savaRuleWorkData(mContext, worklengthdto.getValue());
                }
            }
            // Posted only after all the save calls have been made, and before the dialog is
            // dismissed.
            MessageEvent messageEvent = new MessageEvent();
            if (position == 0) {
                messageEvent.setMsgFlag("one");
                EventBus.getDefault().post(messageEvent);
            } else if (position == 1) {
                messageEvent.setMsgFlag("two");
                EventBus.getDefault().post(messageEvent);
            }

            this.dismiss();
        });

        // Single choice: every item is unchecked, then the tapped index is checked. Here position
        // is the clicked index, not the field. Tapping the chosen item keeps it chosen; only reset
        // unchecks everything.
        ruleMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < moneyRange.size(); i++) {
                moneyRange.get(i).setChoose(false);
            }
            moneyRange.get(position).setChoose(true);
            ruleMoneyAdapter.notifyDataSetChanged();
        });
        // The same single-choice rule applies to the education grid.
        eduAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < eduacationdtos.size(); i++) {
                eduacationdtos.get(i).setChoose(false);
            }
            eduacationdtos.get(position).setChoose(true);
            eduAdapter.notifyDataSetChanged();
        });
        // The same single-choice rule applies to the work-length grid.
        ruleWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < worklengthdtos.size(); i++) {
                worklengthdtos.get(i).setChoose(false);
            }
            worklengthdtos.get(position).setChoose(true);
            ruleWorkAdapter.notifyDataSetChanged();
        });
    }

    private static void setGray() {// 设置屏幕为灰色
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        ruleDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private static void setDefault() {// 去除灰色效果
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        ruleDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    /**
     * Opens the cascading picker on the three option lists. Inside onPickMap, the parameters hide
     * the fields with the same names and hold the single province, city and district maps that
     * were picked.
     */
    private void showOptionPicker() {
        PickerViewUtils.showPickerMapView(mContext, options1Items, options2Items, options3Items, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> options1Items, Map<String, String> options2Items, Map<String, String> options3Items) {
                // If the third level is null or empty, the city is the finest level. Example:
                // province P and city C with no district give the text "PC" and districtCode set
                // to C's id; with a district D, the text is "PCD" and D's id is used.
                if (options3Items == null || options3Items.size() <= 0) {
                    tvAddress.setText(options1Items.get("name") + options2Items.get("name"));
                    districtCode = options2Items.get("id");
                } else {
                    tvAddress.setText(options1Items.get("name") + options2Items.get("name") + options3Items.get("name"));
                    districtCode = options3Items.get("id");
                }
            }
        }, 0, 0, 0);
    }


    /**
     * Builds the option tree from location JSON: the cached string when it is not empty, otherwise
     * the body of a GET request. Both paths use the data only when the code is "P00000" and data
     * is present. They add the single top-level entry, then for each city its map and a list of
     * its district maps. Nothing is cleared first, so each accepted parse appends one more
     * province entry.
     */
    private void initLocationData() {
        if (!TextUtil.isEmpty(UserInfoManager.getLocationData(mContext))) {
            // getLocationData is read twice, once for the emptiness test and once to parse.
            locationListBean = GsonUtils.json2Bean(UserInfoManager.getLocationData(mContext), LocationListBean.class);
            if (locationListBean != null && "P00000".equals(locationListBean.getCode())) {
                if (locationListBean.getData() != null) {
                    LocationListBean.DataBean data = locationListBean.getData();
                    Map<String, String> dataBeanMap = new HashMap<>();
                    dataBeanMap.put("name", data.getName());
                    dataBeanMap.put("id", data.getCode());
                    options1Items.add(dataBeanMap);
                    List<Map<String, String>> strings1 = new ArrayList<>();
                    List<List<Map<String, String>>> nextBeans1 = new ArrayList<>();
                    List<LocationListBean.DataBean.NextBeanX> cityBeans1 = data.getNext();
                    // Each city map and its district list are added in step, so index i of
                    // strings1 and index i of nextBeans1 describe the same city.
                    for (int i = 0; i < cityBeans1.size(); i++) {
                        // In this cached branch, a city whose code is "371200" is skipped together
                        // with its districts, which keeps the two lists aligned; the network
                        // branch below has no such check.
                        if ("371200".equals(cityBeans1.get(i).getCode())) {
                            continue;
                        }
                        Map<String, String> dataBeanMap2 = new HashMap<>();
                        dataBeanMap2.put("name", cityBeans1.get(i).getName());
                        dataBeanMap2.put("id", cityBeans1.get(i).getCode());
                        strings1.add(dataBeanMap2);
                        List<Map<String, String>> strings2 = new ArrayList<>();
                        List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeans = cityBeans1.get(i).getNext();
                        // getNext() must be non-null for every city, since size() is called on it;
                        // a city with no districts adds an empty list.
                        for (int j = 0; j < nextBeans.size(); j++) {
                            Map<String, String> dataBeanMap3 = new HashMap<>();
                            dataBeanMap3.put("name", nextBeans.get(j).getName());
                            dataBeanMap3.put("id", nextBeans.get(j).getCode());
                            strings2.add(dataBeanMap3);
                        }
                        nextBeans1.add(strings2);
                    }
                    // Each outer list gets exactly one entry, matching the single province added
                    // to options1Items.
                    options2Items.add(strings1);
                    options3Items.add(nextBeans1);

                }
            }

        } else {
            // The request runs asynchronously and the lists are filled in onSuccess; this code
            // does not write the response to the cache.
            OkGoUtils.getInstance().Get("https://api.example/uac/api/v1/pub/cant/list/location", null, null, "v1", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    // Uses the same building steps as the cached branch, but every city is kept.
                    locationListBean = GsonUtils.json2Bean(s, LocationListBean.class);
                    if (locationListBean != null && "P00000".equals(locationListBean.getCode())) {
                        if (locationListBean.getData() != null) {
                            LocationListBean.DataBean data = locationListBean.getData();
                            Map<String, String> dataBeanMap = new HashMap<>();
                            dataBeanMap.put("name", data.getName());
                            dataBeanMap.put("id", data.getCode());
                            options1Items.add(dataBeanMap);
                            List<Map<String, String>> strings1 = new ArrayList<>();
                            List<List<Map<String, String>>> nextBeans1 = new ArrayList<>();
                            List<LocationListBean.DataBean.NextBeanX> cityBeans1 = data.getNext();
                            for (int i = 0; i < cityBeans1.size(); i++) {
                                Map<String, String> dataBeanMap2 = new HashMap<>();
                                dataBeanMap2.put("name", cityBeans1.get(i).getName());
                                dataBeanMap2.put("id", cityBeans1.get(i).getCode());
                                strings1.add(dataBeanMap2);
                                List<Map<String, String>> strings2 = new ArrayList<>();
                                List<LocationListBean.DataBean.NextBeanX.NextBean> nextBeans = cityBeans1.get(i).getNext();
                                for (int j = 0; j < nextBeans.size(); j++) {
                                    Map<String, String> dataBeanMap3 = new HashMap<>();
                                    dataBeanMap3.put("name", nextBeans.get(j).getName());
                                    dataBeanMap3.put("id", nextBeans.get(j).getCode());
                                    strings2.add(dataBeanMap3);
                                }
                                nextBeans1.add(strings2);
                            }
                            options2Items.add(strings1);
                            options3Items.add(nextBeans1);
                        }
                    }
                }

                // For other errors only the listener's base handling runs; the lists stay empty
                // and locationListBean stays null, so address taps do nothing.
                @Override
                public void onError(String s) {
                    super.onError(s);
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                }

                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    // A token error starts the whole load again, once per dialog. The cache is still
                    // empty, so it sends the same request a single further time.
                    if (!locationTokenRetried) {
                        locationTokenRetried = true;
                        initLocationData();
                    }
                }
            });
        }
    }

}
