/*
 * Share helpers built on the WeChat SDK. Two dialog builders forward item taps to caller
 * listeners. The send methods build a WXMediaMessage, wrap it in a SendMessageToWX.Req whose scene
 * is the caller's flag, and send it through WxUtils.getWxApi(). Each WeChat send first checks that
 * WeChat is installed and otherwise shows a toast. Methods that fetch a network image send from
 * the BitmapUtils callback, using the bundled share logo as thumbnail when no bitmap arrives. When
 * the fetch fails they show an error toast on the UI thread, which requires the context to be an
 * Activity.
 */
package com.caldanor.vista.labor.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.dialog.ShareDialog;
import com.caldanor.vista.labor.core.view.dialog.ShareImgDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * The two int constants are scene values that callers pass as flag or scene; they are copied
 * unchanged into req.scene.
 */
public class ShareUtils {

    //分享给微信好友
    public static final int SHARE_TO_WX_FRIEND = 0;
    //分享给微信朋友圈
    public static final int SHARE_TO_WX_SPACE = 1;

    /**
     * 分享给微信好友，微信朋友圈，保存图片
     */
    public static void showShareDialog(Context context, final onShareImgListener listener1, final onShareWeChatFriendListener listener2, final onShareWeChatSpaceListener listener3){

        // Shows the image share dialog and routes its three items to the given listeners. None of
        // them may be null, since each is called without a check when its item is tapped.
        ShareImgDialog dialog = ShareImgDialog.show(context,true);
        dialog.setImgClickListener(new ShareImgDialog.OnImgClickListener() {
            @Override
            public void onItemClick(View v) {
                listener1.onImg();
            }
        });
        dialog.setWeChatFriendClickListener(new ShareImgDialog.OnWeChatFriendClickListener() {
            @Override
            public void onItemClick(View v) {
                listener2.onWeChatFriend();
            }
        });
        dialog.setWeChatSpaceClickListener(new ShareImgDialog.OnWeChatSpaceClickListener() {
            @Override
            public void onItemClick(View v) {
                listener3.onWeChatSpace();
            }
        });
    }


    /**
     * 分享到QQ好友，微信好友和微信朋友圈
     */
    public static void showShareDialog(Context context, final onShareQQListener listener1, final onShareWeChatFriendListener listener2, final onShareWeChatSpaceListener listener3){

        // Same wiring for the dialog that has a QQ item in place of the save-image item; all three
        // listeners must again be non-null.
        ShareDialog dialog = ShareDialog.show(context,true);
        dialog.setQQClickListener(new ShareDialog.OnQQClickListener() {
            @Override
            public void onItemClick(View v) {
                listener1.onQQ();
            }
        });
        dialog.setWeChatFriendClickListener(new ShareDialog.OnWeChatFriendClickListener() {
            @Override
            public void onItemClick(View v) {
                listener2.onWeChatFriend();
            }
        });
        dialog.setWeChatSpaceClickListener(new ShareDialog.OnWeChatSpaceClickListener() {
            @Override
            public void onItemClick(View v) {
                listener3.onWeChatSpace();
            }
        });
    }


    /**
     * 分享图片给好友,朋友圈或收藏
     */
    public static void shareImgToWx(final Context context, String imgUrl, final int flag) {
        // Nothing is downloaded or sent unless WeChat is installed.
        boolean isWXAppInstalled = WxUtils.getWxApi().isWXAppInstalled();
        if (isWXAppInstalled) {
            final WXMediaMessage msg = new WXMediaMessage();

            BitmapUtils bitmapUtils = new BitmapUtils();
            // The request is built and sent inside the callback, after the download has finished,
            // with flag as its scene.
            bitmapUtils.getImageYuan(imgUrl, new BitmapUtils.HttpCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                    WXImageObject imageObject;
                    if(bitmap!=null){
                        // The downloaded bitmap is redrawn on a white canvas by getImg, and that
                        // copy is what gets shared.
                        imageObject  = new WXImageObject(getImg(context, R.color.white, R.color.white,bitmap));
                       msg.mediaObject = imageObject;
                    }else {
                        // With no bitmap, the message carries only the logo thumbnail and no image
                        // object.
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_logo);
                        msg.thumbData = Utils.Bitmap2Bytes(thumb);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "img";
                    req.message = msg;
                    req.scene = flag;
                    WxUtils.getWxApi().sendReq(req);
                }

                // Casts context to Activity to post the toast on the UI thread, so this method
                // needs an Activity context.
                @Override
                public void onError(Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils
                                    .getInstance()
                                    .toast("图片有误，分享失败");
                        }
                    });
                }
            });

        } else {
            ToastUtils
                    .getInstance()
                    .toast("请先安装微信");
        }
    }

    /**
     * Returns a copy of bmp1 on a white background, 10 pixels shorter than the source, so the
     * bottom 10 rows are cut: a 200x300 source gives a 200x290 result. The source must be taller
     * than 10 pixels for createBitmap to accept the size.
     */
    private static Bitmap getImg(Context context,int topColor, int bottomColor,Bitmap bmp1){
        Paint paint = new Paint();
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, bmp1.getHeight(),
                topColor, bottomColor, Shader.TileMode.CLAMP);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStrokeWidth(bmp1.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight()-10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 白色背景上绘制原图
        canvas.drawRect(0,0,bmp1.getWidth(), bmp1.getHeight(), paint);
        // Drawn at the origin after the white fill, so transparent areas of the source show as
        // white.
        canvas.drawBitmap(bmp1, 0, 0, paint);
        return bitmap ;
    }

    /**
     * 分享网页给好友,朋友圈或收藏
     * @param drawableId  R.drawable.icon_share_logo
     */
    public static void sharePageToWx(Context context, String page_url, String page_title, String content, int drawableId, int flag) {
        boolean isWXAppInstalled = WxUtils.getWxApi().isWXAppInstalled();

        if (isWXAppInstalled) {
            WXWebpageObject webpage = new WXWebpageObject();
            // Links starting with either of the two fixed prefixes get a client query parameter.
            // It is joined with & when Utils.checkUrlHasParams reports an existing query and with
            // ? otherwise, so a page ending /news?id=3 becomes /news?id=3&client=qlgh and /news
            // becomes /news?client=qlgh.
            if(page_url.startsWith("http://203.0.113.10:88") || page_url.startsWith("https://portal.example")){
                if (Utils.checkUrlHasParams(page_url)){
                    webpage.webpageUrl = page_url + "&client=qlgh";
                }else {
                    webpage.webpageUrl = page_url + "?client=qlgh";
                }
            }else {
                webpage.webpageUrl = page_url;
            }
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = page_title;
            msg.description = content;
            // The thumbnail comes from the given drawable resource, not from the page.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), drawableId);
            msg.thumbData = Utils.Bitmap2Bytes(thumb);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            req.message = msg;
            req.scene = flag;
            WxUtils.getWxApi().sendReq(req);
        } else {
            ToastUtils
                    .getInstance()
                    .toast("请先安装微信");
        }
    }

    /**
     * 分享网页给好友,朋友圈或收藏
     * @param imgUrl 网络图片路径
     */
    public static void sharePageToWx(final Context context, final String page_url, final String page_title, final String content, String imgUrl, final int flag) {
        boolean isWXAppInstalled = WxUtils.getWxApi().isWXAppInstalled();

        if (isWXAppInstalled) {
            final WXWebpageObject webpage = new WXWebpageObject();
            // Same link rewrite as in the drawable overload.
            if(page_url.startsWith("http://203.0.113.10:88") || page_url.startsWith("https://portal.example")){
                if (Utils.checkUrlHasParams(page_url)){
                    webpage.webpageUrl = page_url + "&client=qlgh";
                }else {
                    webpage.webpageUrl = page_url + "?client=qlgh";
                }
            }else {
                webpage.webpageUrl = page_url;
            }
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = page_title;
            msg.description = content;

            BitmapUtils bitmapUtils = new BitmapUtils();
            // Only a thumbnail is needed here, so the webpage message is fully built before the
            // download. The callback fills in just thumbData and then sends.
            bitmapUtils.getImage(imgUrl, new BitmapUtils.HttpCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                    if (bitmap!=null) {
                        msg.thumbData = Utils.bmpToByteArray(bitmap, true);
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_logo);
                        msg.thumbData = Utils.Bitmap2Bytes(thumb);
                    }

                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = flag;
                    WxUtils.getWxApi().sendReq(req);
                }

                // Same Activity requirement as in shareImgToWx.
                @Override
                public void onError(Exception e) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils
                                    .getInstance()
                                    .toast("图片有误，分享失败");
                        }
                    });
                }
            });
        } else {
            ToastUtils
                    .getInstance()
                    .toast("请先安装微信");
        }
    }

    public static void sharePageToQQ(String page_url, String page_title, String content, String img_url){

    }

    /**
     * 分享本地图片至微信
     * @param drawableId R.drawable.icon_test_bg
     */
    public static void sharePictureToWx(Context context,int drawableId,int scene){
        boolean isWXAppInstalled = WxUtils.getWxApi().isWXAppInstalled();
        if(isWXAppInstalled){

            // The full drawable is sent as the image, with a 100x100 scaled copy as its thumbnail.
            Bitmap orgBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            WXImageObject imageObject = new WXImageObject(orgBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;

            Bitmap bmp = Bitmap.createScaledBitmap(orgBitmap, 100, 100, true);
            msg.thumbData = Utils.Bitmap2Bytes(bmp);
            // The scaled copy is recycled after Utils.Bitmap2Bytes has returned; orgBitmap stays
            // in use by the image object.
            bmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            req.message = msg;
            req.scene = scene;
            if(WxUtils.getWxApi() != null){
                WxUtils.getWxApi().sendReq(req);
            }

        }else {
            ToastUtils
                    .getInstance()
                    .toast("请先安装微信");
        }
    }

    /**
     * Callbacks for the share dialog items; each is called with no arguments when its item is
     * tapped.
     */
    public interface onShareQQListener {
        void onQQ();
    }

    public interface onShareWeChatFriendListener {
        void onWeChatFriend();
    }

    public interface onShareWeChatSpaceListener {
        void onWeChatSpace();
    }

    public interface onShareImgListener {
        void onImg();
    }

}
