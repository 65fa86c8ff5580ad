/*
 * Binds menu entries that show an app name and logo, and caches each logo as a PNG in the app's
 * external pictures directory. convert checks for a cached file named after the entry's app code.
 * When it exists Glide loads the logo from disk; otherwise the logo is loaded from its URL and
 * saveLogo downloads the same URL with OkGo into that file, so later binds can use the local copy.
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

public class MyFragmentMod1Adapter extends BaseQuickAdapter<MainFragmentBean.DataBean.MenuMod1Bean,BaseViewHolder> {
    private RequestManager glide;
    /**
     * Held for getExternalFilesDir, which both convert and saveLogo use to build the cache path.
     */
    private Activity activity;

    public MyFragmentMod1Adapter(int layoutResId, List<MainFragmentBean.DataBean.MenuMod1Bean> data, RequestManager glide,Activity activity) {
        super(layoutResId, data);
        this.glide = glide;
        this.activity=activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.MenuMod1Bean item) {
        ImageView iv_logo=(ImageView) helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getAppName()));
        // An empty name color falls back to "#141414"; any other value must be parseable by
        // Color.parseColor, which throws IllegalArgumentException otherwise.
        helper.setTextColor(R.id.tv_name, Color.parseColor(TextUtil.isEmpty(item.getNameColor())?"#141414":item.getNameColor()));
        // getExternalFilesDir can return null when external storage is unavailable; the cached
        // file is then skipped and the logo is shown from the network, as in saveLogo.
        File picturesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // For app code "news" the path is the pictures directory plus "/news_icon.png", the same
        // name saveLogo writes, so the two must stay in step.
        File file = picturesDir == null ? null : new File(picturesDir.getAbsolutePath()+"/" +TextUtil.isEmptyConvert(item.getAppCode())+"_icon.png");//应用外部图片目录+图标文件名
        // The cached file is loaded with Glide.with(mContext) rather than the shared request
        // manager.
        if (file != null && file.exists()){
            Glide.with(mContext)
                    .load(file)

                    .into(iv_logo);
        }else {
            // Each bind that finds no cached file starts another download, until one finishes and
            // the file exists.
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLogo()),iv_logo);
            saveLogo(TextUtil.isEmptyConvert(item.getAppCode()), TextUtil.isEmptyConvert(item.getLogo()));
        }
    }

    /**
     * Downloads the logo only while external storage is available. The request is tagged with this
     * adapter instance, so requests can be grouped or cancelled by that tag. A failure is not
     * retried; the next bind without a cached file tries again.
     */
    private void saveLogo(String appId, String logoUrl) {
        if (activity.getExternalFilesDir( Environment.DIRECTORY_PICTURES) != null) {
            String downloadPath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
             OkGo.<File>get(logoUrl)
                    .tag(this)
                    .execute(new FileCallback(downloadPath, appId+"_icon.png") {
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);

                        }

                        @Override
                        public void onSuccess(Response<File> response) {

                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                        }
                    });
        }
    }
}
