/*
 * Shows a one-field editing screen whose behaviour depends on the integer "tag" extra, and returns
 * the edited value to the caller with result code 10001. For tags 3, 4 and 5, each text change
 * restarts a short timer. When the timer fires, a company search runs on the current text, and its
 * results fill a list; tapping an entry returns that company's name, code, id, district and union
 * type. Tags 4 and 5 also show tip panels and hide the finish button. For the other tags, finish
 * validates the text and returns it, and any posted company item event closes the screen.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;
import com.caldanor.vista.labor.module.menu.newjoin.ChooseMemberActivity;
import com.caldanor.vista.labor.module.user.adapter.UserDataEditAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_page)
    RelativeLayout main_page;
    @BindView(R.id.llTipContainer)
    LinearLayout llTipContainer;
    @BindView(R.id.llTipContainerCenter)
    LinearLayout llTipContainerCenter;
    private String title = "";
    /**
     * Mode set by the caller: 2 switches the keyboard to phone input, 3 to 5 enable company
     * search, 4 and 5 also show tips and hide finish, and 0 and 1 add the name and ID card checks.
     */
    private int tag;
    /**
     * Starts as the intent's initial text; for tags 3 to 5 each edit overwrites it, and it is the
     * keyword searched when the timer fires.
     */
    private String inputStr = "";
    /**
     * The search debounce timer and its task; both are null when no search is pending.
     */
    private Timer timer1;
    private TimerTask timerTask;

    /**
     * Details of the selected company. Every edit clears code, id and district, and a search
     * result whose name equals inputStr refills them, so finish can return a code and id without a
     * tap.
     */
    private String targetUnionName = "";
    private String targetUnionCode = "";
    private String targetUnionId = "";
    private UserDataEditAdapter adapter;
    private String district = "";
    /**
     * The adapter's backing list; it is refilled in place so the adapter keeps the same list
     * reference.
     */
    private List<CompanyQueryListBeanV2.DataBeans.DataBean> showData = new ArrayList<>();
    /**
     * District filter for the search, read only for tags 3 to 5 and skipped when empty.
     */
    private String lastCountryId = "";
    private String countryId;
    private String company_area;

    @Override
    public int initLayout() {
        return R.layout.activity_user_data_edit;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; the subscriber closes this screen.
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");

        tag = getIntent().getIntExtra("tag", 0);
        Log.e("admin", "initView: ==" + tag);
        inputStr = getIntent().getStringExtra("inputStr");
        // countryId and company_area are read only for tags 4 and 5, and are later passed on by
        // the join buttons.
        if (tag == 4 || tag == 5) {
            countryId = getIntent().getStringExtra("countryId");
            company_area = getIntent().getStringExtra("company_area");
            tv_finish.setVisibility(View.INVISIBLE);
        } else {
            tv_finish.setVisibility(View.VISIBLE);
        }
        // Both resource strings are format templates whose single placeholder is filled with the
        // title.
        tv_title.setText(String.format(getString(R.string.edit_title), title));
        ed_input.setHint(String.format(getString(R.string.please_input), title));

        if (tag == 3 || tag == 4 || tag == 5) {
            lastCountryId = getIntent().getStringExtra("lastCountryId");
        }
        if (tag == 4) {
            llTipContainer.setVisibility(View.VISIBLE);
        } else if (tag == 5) {
            llTipContainer.setVisibility(View.VISIBLE);
        } else {
            llTipContainer.setVisibility(View.GONE);
        }

        if (tag == 2) {
            ed_input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            ed_input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // setText runs before setEditListener adds the watcher, so it starts no debounced search;
        // for tags 3 to 5 the search is therefore called directly.
        if (!TextUtil.isEmpty(inputStr)) {
            ed_input.setText(inputStr);
            ed_input.setSelection(inputStr.length());
            iv_clean.setVisibility(View.VISIBLE);
            if (tag == 3 || tag == 4 || tag == 5) {
                initDataV2(inputStr);
            }
        }
        KeyBoardUtils.showSoftKeyBoardDelay(ed_input, 800);
        setEditListener();
        // The result list stays hidden until a search returns at least one item.
        main_page.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserDataEditAdapter(R.layout.activity_user_data_edit_item, showData);
        recyclerView.setAdapter(adapter);
        // Tapping an item returns that item's fields with code 10001 and closes the screen; a null
        // name becomes an empty string, and the other fields are passed as they are.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (showData != null) {
                    targetUnionName = showData.get(position).getName();
                    targetUnionCode = showData.get(position).getUnion_code();
                    targetUnionId = showData.get(position).getOrgan_id();
                    district = showData.get(position).getDistrict();
                    String unionType = showData.get(position).getUnionType();
                    setResult(10001, new Intent().putExtra("title", title)
                            .putExtra("input", targetUnionName == null ? "" : targetUnionName)
                            .putExtra("inputCode", targetUnionCode)
                            .putExtra("inputId", targetUnionId)
                            .putExtra("district", district)
                            .putExtra("unionType", unionType));
                    finishAty();
                }
            }
        });
    }

    /**
     * Any posted DataBean closes this screen, whatever its content; EventBus delivers it on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompanyQueryListBeanV2.DataBeans.DataBean dataBean) {
        finishAty();
    }

    private void setEditListener() {
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit drops the previously matched code, id and district, so a stale
                // selection is not returned with changed text.
                targetUnionName = s.toString().trim();
                targetUnionCode = "";
                targetUnionId = "";
                district = "";
                // Empty text hides the clear button and the list, and starts no search.
                if (!TextUtil.isEmpty(s.toString())) {
                    iv_clean.setVisibility(View.VISIBLE);
                    if (tag == 3 || tag == 4 || tag == 5) {
                        inputStr = s.toString();
                        checkGetData();
                    }
                } else {
                    iv_clean.setVisibility(View.GONE);
                    main_page.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Counts timer ticks since the timer started; the search runs on the second tick.
     */
    private int cnt = 0;

    /**
     * Debounces searches. The task runs at 0 ms and then every 500 ms, and each tick, posted to
     * the UI thread, increments cnt. On the second tick, about 500 ms after the last keystroke,
     * the timer is cancelled and initDataV2 searches inputStr. Typing "a" then "b" within that
     * window restarts the wait, so only "ab" is searched.
     */
    private void checkGetData() {
        if (timer1 == null && timerTask == null && cnt == 0) {
            cnt = 0;
            timer1 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            cnt++;
                            if (cnt >= 2) {
                                cnt = 0;
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    // Both the task and the timer are cancelled before the fields
                                    // are cleared, so no further ticks are scheduled.
                                    timer1.cancel();
                                    timer1 = null;
                                    timerTask = null;
                                    initDataV2(inputStr);
                                }
                            }
                        }
                    });
                }
            };
            timer1.schedule(timerTask, 0, 500);
        } else {
            // A timer is already pending: cancel it and reset cnt so that the wait restarts from
            // this keystroke.
            if (timerTask != null) timerTask.cancel();
            if (timer1 != null) timer1.cancel();
            timer1 = null;
            timerTask = null;
            cnt = 0;
            timer1 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            cnt++;
                            if (cnt >= 2) {
                                cnt = 0;
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timer1.cancel();
                                    timer1 = null;
                                    timerTask = null;
                                    initDataV2(inputStr);
                                }
                            }
                        }
                    });
                }
            };
            timer1.schedule(timerTask, 0, 500);
        }
    }

    /**
     * Requests page 1 with at most 50 results for the name keyStr, and adds the district filter
     * only when lastCountryId is set.
     */
    private void initDataV2(String keyStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 50);
        params.put("name", keyStr);
        if (!TextUtil.isEmpty(lastCountryId)) {
            params.put("district", lastCountryId);
        }
        OkGoUtils.getInstance().Get("https://union-portal.example/api-gateway/es-api/search/company", null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CompanyQueryListBeanV2 detailBean = GsonHelper.getInstance().convert(result, CompanyQueryListBeanV2.class);
                // Only the code "P00000" counts as success; any other code, or a body that does
                // not convert, is handled like an empty result.
                if (detailBean != null && "P00000".equals(detailBean.getCode())) {
                    if (detailBean.getData().getContent().size() > 0) {
                        // Once results exist, tags 4 and 5 hide both tip panels.
                        if (tag == 4 || tag == 5) {
                            llTipContainer.setVisibility(View.GONE);
                            llTipContainerCenter.setVisibility(View.GONE);
                        }
                        showData.clear();
                        showData.addAll(detailBean.getData().getContent());
                        adapter.notifyDataSetChanged();
                        main_page.setVisibility(View.VISIBLE);
                        // Looks for an item whose name equals the typed text exactly, and the
                        // first match wins. For example, typing a full name that appears in the
                        // results fills code, id and district, so finish returns them without a
                        // tap.
                        if (!TextUtil.isEmpty(inputStr)) {
                            for (int i = 0; i < detailBean.getData().getContent().size(); i++) {
                                String target_union_name = detailBean.getData().getContent().get(i).getName();
                                if (inputStr.equals(target_union_name)) {
                                    targetUnionName = detailBean.getData().getContent().get(i).getName();
                                    targetUnionCode = detailBean.getData().getContent().get(i).getUnion_code();
                                    targetUnionId = detailBean.getData().getContent().get(i).getOrgan_id();
                                    district = detailBean.getData().getContent().get(i).getDistrict();
                                    return;
                                }
                            }
                        }
                    } else {
                        // With no results, tags 4 and 5 swap the top tip for the centred one, and
                        // the list is hidden.
                        if (tag == 4 || tag == 5) {
                            llTipContainer.setVisibility(View.GONE);
                            llTipContainerCenter.setVisibility(View.VISIBLE);
                        }
                        main_page.setVisibility(View.GONE);
                    }
                } else {
                    if (tag == 4 || tag == 5) {
                        llTipContainer.setVisibility(View.GONE);
                        llTipContainerCenter.setVisibility(View.VISIBLE);
                    }
                    main_page.setVisibility(View.GONE);
                }
            }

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
                // On a token error the search is sent again with the current inputStr, not the
                // original keyStr.
                initDataV2(inputStr);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.iv_clean, R.id.tvJoin, R.id.tvJoin1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both join buttons open ChooseMemberActivity with countryId and company_area; these
            // are read only for tags 4 and 5 and are null otherwise.
            case R.id.tvJoin1:
            case R.id.tvJoin:
                Map<String, Object> params = new HashMap<>();
                params.put("countryId", countryId);
                params.put("company_area", company_area);
                startAty(ChooseMemberActivity.class, params);
                break;
            case R.id.iv_clean:
                // Clearing the text fires the watcher, which hides the list and the clear button;
                // tags 4 and 5 then return to the top tip.
                ed_input.setText("");
                if (tag == 4 || tag == 5) {
                    llTipContainerCenter.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                finishAty();
                break;
            case R.id.tv_finish:
                // Validation runs in this order: emoji are rejected, then for tag 0 with a name
                // title any non-Chinese character is rejected, then tag 1 must pass the ID card
                // check. Each failure shows a toast and keeps the screen open.
                String editStr = ed_input.getText().toString().trim();
                if (EmojiFilterUtils.hasEmoji(editStr)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (tag == 0 && (title.equals(getString(R.string.real_name)) || title.equals("姓名"))) {
                    if (notAllInChinese(editStr)) {
                        ToastUtils.getInstance().toast("姓名仅支持汉字，请检查");
                        return;
                    }
                }
                if (tag == 1) {
                    if (!Utils.checkIdCard(editStr)) {
                        ToastUtils.getInstance().toast("请检查身份证号是否正确");
                        return;
                    }
                }
                // The returned text is the matched company name when one was found, and the
                // emoji-filtered text otherwise; an empty result shows a prompt instead of
                // returning.
                String filterString = EmojiFilterUtils.filterEmoji(ed_input.getText().toString().trim());
                if (!TextUtil.isEmpty(filterString)) {
                    setResult(10001, new Intent().putExtra("title", title)
                            .putExtra("input", TextUtil.isEmpty(targetUnionName) ? filterString : targetUnionName)
                            .putExtra("inputCode", targetUnionCode)
                            .putExtra("inputId", targetUnionId)
                            .putExtra("district", district));
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast("请输入" + title);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Counts the characters outside the accepted ideograph blocks and returns true if there are
     * any. An empty string gives false, so an empty name passes here and is caught later by the
     * empty-input prompt.
     */
    public boolean notAllInChinese(String checkStr) {
        int num = 0;
        for (int i = 0, n = checkStr.length(); i < n; i++) {
            char c = checkStr.charAt(i);
            if (!isChinese(c)) {
                num += 1;
            }
        }
        return num > 0;
    }

    /**
     * Accepts only CJK Unified Ideographs, CJK Compatibility Ideographs and Extension A;
     * punctuation, spaces and characters from other blocks count as non-Chinese.
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        return false;
    }
}
