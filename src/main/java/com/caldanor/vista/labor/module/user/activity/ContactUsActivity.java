/*
 * Fetches contact entries for the code returned by UserInfoManager.getCheckLaborCode and shows
 * them in a RecyclerView. A tap on an entry's call view dials that entry's number. A separate row
 * opens a common-questions page in WebLinkActivity. dataAll is the one list shared by the adapter
 * and the click listener, so loads change it in place and then notify the adapter, which keeps
 * positions matched to the data. A network failure shows a layout whose retry re-runs initData,
 * and other errors show a page layout.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseNoBarActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.adapter.ContactUsAdapter;
import com.caldanor.vista.labor.module.user.bean.ContactUsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactUsActivity extends BaseNoBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ImmersionBar immersionBar;
    /**
     * Same instance the adapter holds. Replacing the field would detach it from the adapter, so
     * loads clear and refill it instead.
     */
    private List<ContactUsBean.DataBean> dataAll = new ArrayList<>();
    private ContactUsAdapter contactUsAdapter;

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        // Styles the system bars with tv_title as the title view; init() applies the chained
        // settings.
        immersionBar.titleBar(tv_title).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contactUsAdapter = new ContactUsAdapter(R.layout.adapter_contact_us, dataAll);
        recyclerView.setAdapter(contactUsAdapter);
        //添加子项点击事件
        contactUsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                int id = view.getId();
                if (id == R.id.tv_call_phone) {
                    //拨打电话
                    Utils.callPhone(mContext, dataAll.get(i).getTel());
                }
            }
        });
        // Runs after the adapter and listener exist, so a response can refill dataAll and notify
        // the adapter.
        initData();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_contact_us;
    }

    private void initData() {
        // GET request whose path embeds the checked code. The result is handled by the listener
        // callbacks below.
        OkGoUtils.getInstance().Get("https://api.union.example/api-gateway/asp-api/api/contact/v1/app/" + UserInfoManager.getCheckLaborCode(mContext) + "/init", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The status layout is hidden on any successful response, even when the code check
                // below fails and the list stays unchanged.
                hidePageLayout();
                ContactUsBean contactUsBean = GsonHelper.getInstance().convert(body, ContactUsBean.class);
                // Only a non-null parse whose code equals "P00000" and whose data is non-null
                // updates the list; otherwise the previous entries stay.
                if (contactUsBean != null && "P00000".equals(contactUsBean.getCode())) {
                    if (contactUsBean.getData() != null) {
                        // Clearing before adding makes a repeated load replace the entries instead
                        // of appending duplicates.
                        dataAll.clear();
                        List<ContactUsBean.DataBean> data = contactUsBean.getData();
                        dataAll.addAll(data);
                        contactUsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                showPageLayout(true);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // The retry callback calls initData again, sending a fresh request with the same
                // code.
                showNetLayout(true, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Sends the same request again; no view is changed here.
                initData();
            }
        });
    }


    @OnClick({R.id.rlNormalQuestion, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rlNormalQuestion:
                // Extras for WebLinkActivity: the page link, its title, and flags that turn
                // sharing and collecting off.
                Map<String, Object> stringMap = new HashMap<>();
                stringMap.put("link", TextUtil.isEmptyConvert("https://web.union.example/app/#/newsDetail?type=winning&id=24530492309234245&showPraise=false"));
                stringMap.put("titleName", TextUtil.isEmptyConvert("常见问题"));
                stringMap.put("hasShare", false);
                stringMap.put("hasCollect", false);
                startAty(WebLinkActivity.class, stringMap);
                break;
        }
    }
}
