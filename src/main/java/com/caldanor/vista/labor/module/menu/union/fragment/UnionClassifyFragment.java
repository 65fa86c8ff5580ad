/*
 * Lists the union positions of one category for the user's selected labor code and opens the
 * details screen for a tapped entry. initView reads the type argument, binds the adapter to
 * showData and loads once. initData replaces showData with the server list, or with a single blank
 * placeholder when there is none. A tap calls getUnionDetail, which fetches the organ record by id
 * and forwards its code, name, id and banner to UnionMatrixDetailsActivity. Each load outcome
 * closes the loading dialog held by a hosting UnionMatrixActivity.
 */
package com.caldanor.vista.labor.module.menu.union.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.ApiManager;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseFragment;
import com.caldanor.vista.labor.module.common.bean.RectDetailBean;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;
import com.caldanor.vista.labor.module.menu.union.adapter.UnionMatrixAdapter;
import com.caldanor.vista.labor.module.menu.union.bean.UnionListBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工会阵地分类列表：按区县(country)、行业(industry)、大企业(enterprise)列出当前工会下的阵地
 * 参数：type 分类
 */
public class UnionClassifyFragment extends BaseFragment {

    private RecyclerView recyclerView;

    /**
     * Category taken from the "type" argument in initView; left null when the fragment has no
     * arguments, and sent as is.
     */
    private String type;
    private UnionMatrixAdapter unionMatrixAdapter;
    /**
     * Backing list given to the adapter; after any success callback it holds at least one entry.
     */
    private List<UnionListBean.DataBean> showData = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_union_classify;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        unionMatrixAdapter = new UnionMatrixAdapter(R.layout.adapter_union_matrix_item, showData, Glide.with(this));
        recyclerView.setAdapter(unionMatrixAdapter);
        unionMatrixAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //空数据占位不可点击
                if (!TextUtil.isEmpty(showData.get(position).getORGAN_ID())) {
                    // Opening a position first fetches its detail record instead of using the list
                    // entry, so the banner comes from that record.
                    getUnionDetail(showData.get(position).getORGAN_ID());
                }
            }
        });
        // Loads once on creation; after that, only the network retry reloads.
        initData();
    }

    /**
     * 阵地列表
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // Positions are limited to the labor code currently chosen in UserInfoManager, together
        // with the category.
        map.put("laborCode", UserInfoManager.getCheckLaborCode(getContext()));
        OkGoUtils.getInstance().Get(ApiManager.GET_MATRIX_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Dismissed before parsing, so the dialog closes whatever the response holds.
                dismissDialog();
                hidePageLayout();
                // Cleared before decoding, so both branches start from an empty list.
                showData.clear();
                UnionListBean unionListBean = GsonHelper.getInstance().convert(data, UnionListBean.class);
                if (unionListBean != null && "P00000".equals(unionListBean.getCode())
                        && unionListBean.getData() != null && !unionListBean.getData().isEmpty()) {
                    // The empty flag changes together with the data, so both take effect in the
                    // same notifyDataSetChanged pass.
                    unionMatrixAdapter.setEmpty(false);
                    showData.addAll(unionListBean.getData());
                } else {
                    //空数据：一条占位显示空布局
                    unionMatrixAdapter.setEmpty(true);
                    // Exactly one blank bean is added, giving the list a row to show; its ORGAN_ID
                    // is unset, which the click handler checks.
                    showData.add(new UnionListBean.DataBean());
                }
                unionMatrixAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                showInterfaceErrorPageLayout();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dismissDialog();
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // Retry hides the network page and repeats the request with the same type
                        // and labor code.
                        hidePageLayout();
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error re-runs the request, and whichever callback ends that retry closes
                // the dialog.
                initData();
            }
        });
    }

    /**
     * 阵地详情（编码、名称、横幅），再进入阵地详情页
     */
    private void getUnionDetail(String id) {
        // This request sends the user's token and a device uuid as headers; the list request
        // passes null headers.
        HttpHeaders mHttpHeaders = new HttpHeaders();
        mHttpHeaders.put("Authorization", UserInfoManager.getUserToken(getContext()));
        mHttpHeaders.put("uuid", Utils.getUUID());
        // The organ id is appended straight to URL_RECT_DATA to form the path.
        OkGoUtils.getInstance().UserGet(ApiManager.URL_RECT_DATA + id, mHttpHeaders, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                RectDetailBean rectDetailBean = GsonHelper.getInstance().convert(data, RectDetailBean.class);
                // Success needs code "P00000" and a data object. A decoded failure toasts the
                // server message, and an undecodable response does nothing.
                if (rectDetailBean != null && "P00000".equals(rectDetailBean.getCode()) && rectDetailBean.getData() != null) {
                    RectDetailBean.DataDTO rectBean = rectDetailBean.getData();
                    Map<String, Object> map = new HashMap<>();
                    map.put("ORGAN_CODE", rectBean.getORGAN_CODE());
                    map.put("ORGAN_NAME", rectBean.getORGAN_NAME());
                    map.put("ORGAN_ID", rectBean.getORGAN_ID());
                    // The banner goes through TextUtil.isEmptyConvert, and the details screen
                    // hides its banner image when the value is empty.
                    map.put("banner", TextUtil.isEmptyConvert(rectBean.getBanner()));
                    startAty(UnionMatrixDetailsActivity.class, map);
                } else if (rectDetailBean != null) {
                    ToastUtils.getInstance().toast(rectDetailBean.getMsg());
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Token errors retry with the same id.
                getUnionDetail(id);
            }
        });
    }

    /**
     * 关闭阵地页打开时显示的加载框
     */
    private void dismissDialog() {
        // Only a hosting UnionMatrixActivity owns this dialog. Nothing happens when the fragment
        // sits elsewhere or the dialog was never created.
        if (getActivity() instanceof UnionMatrixActivity) {
            UnionMatrixActivity activity = (UnionMatrixActivity) getActivity();
            if (activity.dialog != null) {
                activity.dialog.dialogDismiss();
            }
        }
    }
}
