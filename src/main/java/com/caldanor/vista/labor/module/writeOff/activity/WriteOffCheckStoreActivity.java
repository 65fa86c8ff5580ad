/*
 * Shows the list of stores passed in through the data extra and opens the write-off home screen
 * for the store the user taps. The same list instance backs the adapter, so the click handler
 * marks the selection by changing the beans and then refreshing the whole adapter. When the extra
 * is missing or empty, an empty-page layout is shown in place of the list.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffCheckStoreAdapter;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择门店：有多个可核销门店时先选择门店，再进入该门店的核销主页
 * 参数：data 门店列表(Serializable List<WriteOffCheckStoreBean.DataBean>)
 */
public class WriteOffCheckStoreActivity extends BaseActivity {

    private List<WriteOffCheckStoreBean.DataBean> data = new ArrayList<>();
    private WriteOffCheckStoreAdapter writeOffCheckStoreAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_check_store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择门店");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());

        // The extra is cast unchecked, and a null extra leaves data empty instead of failing.
        List<WriteOffCheckStoreBean.DataBean> list = (List<WriteOffCheckStoreBean.DataBean>) getIntent().getSerializableExtra("data");
        if (list != null) {
            data.addAll(list);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        writeOffCheckStoreAdapter = new WriteOffCheckStoreAdapter(R.layout.adapter_write_off_store, data);
        recyclerView.setAdapter(writeOffCheckStoreAdapter);
        writeOffCheckStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing every flag before setting the tapped one keeps at most one store ticked.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(false);
            }
            data.get(position).setSelect(true);
            writeOffCheckStoreAdapter.notifyDataSetChanged();
            //进入所选门店的核销主页
            Map<String, Object> map = new HashMap<>();
            // id and name are the extras WriteOffMainActivity reads as its store id and title.
            // This screen stays open underneath it.
            map.put("id", data.get(position).getId());
            map.put("name", data.get(position).getName());
            startAty(WriteOffMainActivity.class, map);
        });

        if (data.isEmpty()) {
            showPageLayout(R.drawable.icon_empty_activity, "暂无门店", false);
        }
    }
}
