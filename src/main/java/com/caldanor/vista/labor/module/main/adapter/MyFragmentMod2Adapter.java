/*
 * Binds one menu entry per row, showing its name, its name color and its icon. The icon comes from
 * "<appCode>_icon.png" in the app's external pictures directory when that file exists. Otherwise
 * the icon is shown straight from the logo URL, and saveLogo downloads the same URL with OkGo into
 * that directory under the same name, so a later bind can find the local copy. convert and
 * saveLogo must build the file name the same way, or the saved file would never be found.
 */
package com.caldanor.vista.labor.module.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

/**
 * @function Mod2菜单适配器
 */
public class MyFragmentMod2Adapter extends BaseQuickAdapter<MainFragmentBean.DataBean.MenuMod2Bean, BaseViewHolder> {

    /**
     * Request manager for the network fallback path; the local-file path uses Glide.with(mContext)
     * instead.
     */
    private RequestManager glide;
    /**
     * Used only to resolve the app-specific external pictures directory, both when binding and
     * when saving.
     */
    private Activity activity;

    public MyFragmentMod2Adapter(int layoutResId, List<MainFragmentBean.DataBean.MenuMod2Bean> data, RequestManager g, Activity activity) {
        super(layoutResId, data);
        glide = g;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.MenuMod2Bean item) {
        // Icon view that receives either the cached file or the network image.
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        //应用名称
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getAppName()));
        //名称颜色
        helper.setTextColor(R.id.tv_name,
                Color.parseColor(TextUtil.isEmpty(item.getNameColor()) ? "#141414" : item.getNameColor()));

        //应用图标
        //首先判断图片是否存在
        File picturesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and then no file
        // lookup is attempted and the network branch runs.
        File file = picturesDir == null ? null : new File(picturesDir.getAbsolutePath()
                + "/" + TextUtil.isEmptyConvert(item.getAppCode()) + "_icon.png");
        // A hit here skips both the URL load and the download, so a cached icon is never refreshed
        // from the logo URL.
        if (file != null && file.exists()){//路径中存在图片，直接用路径中存在的文件
            Glide.with(mContext).load(file).into(iv_logo);
        } else {//路径中不存在图片，连接网络获取logo，然后存到本地
            //Mod2Bean得先拿到微应用的logo，然后获取logo
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLogo()), iv_logo);
            // The view already shows the network image, so this download only feeds later binds;
            // while the file is still absent, each bind starts another download.
            saveLogo(TextUtil.isEmptyConvert(item.getAppCode()),TextUtil.isEmptyConvert(item.getLogo()));
        }
    }

    /**
     * Repeats the directory lookup and does nothing when it is null, which matches the null case
     * in convert.
     */
    private void saveLogo(String appCode, String logo) {
        if (activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!=null){
            String path = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            String photoName = appCode+"_icon.png";//默认名字
            // FileCallback(path, name) writes the response body to path/name; the tag groups this
            // request under the adapter instance for OkGo's tag-based cancellation.
            OkGo.<File>get(logo)
                    .tag(this)
                    .execute(new FileCallback(path, photoName) {
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                        }

                        // Left empty because FileCallback has already written the file by the time
                        // success is reported.
                        @Override
                        public void onSuccess(Response<File> response) {
                        }

                        // Only the base handling runs, so after a failure the next bind that finds
                        // no file tries again.
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                        }

                    });
        }
    }
}
