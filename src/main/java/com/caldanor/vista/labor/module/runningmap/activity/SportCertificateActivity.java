/*
 * Shows a runner's finish certificates as a swipeable banner and lets the user save or share them.
 * initView parses the "urlImg" extra into the URL list `list`, feeds that list to the banner, and
 * fetches each URL in the background into `listBitmap`. The banner's page listener keeps `sign` on
 * the visible page. The title-text action works on all fetched bitmaps: it saves them to Pictures
 * or shares them together. The share panel downloads or shares only `list.get(sign)`, handing the
 * URL and file name to a worker thread through the `strFilePath` and `mFilename` fields.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.BitmapUtils;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.ShareUtils;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.huadong.BannerAdapter;
import com.caldanor.vista.labor.core.view.huadong.BannerPageSnapHelper;
import com.caldanor.vista.labor.core.view.huadong.BannerSetting;
import com.caldanor.vista.labor.core.view.huadong.BannerView;
import com.caldanor.vista.labor.core.view.huadong.ScaleBannerLayoutManager;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.runningmap.adapter.SportCertificateAdapter;
import com.sch.share.WXShareMultiImageHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportCertificateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivShow)
    ImageView ivShow;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.iv_title_text)
    ImageView iv_title_text;

    private SportCertificateAdapter sportCertificateAdapter;
    private BannerAdapter adapter;

    private String meetId;
    private String urlImg;//证书的url
    /**
     * Certificate URLs in banner order; `sign` indexes into it, and the banner adapter receives
     * this same list instance.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Filled only by the list overload of downloadImg and read by saveFileRunnable.
     */
    private List<String> filePath = new ArrayList<>();
    private List<File> listFile = new ArrayList<>();
    /**
     * Filled asynchronously by the fetch callbacks in initView, and only with non-null results, so
     * it can hold fewer entries than `list`.
     */
    private List<Bitmap> listBitmap = new ArrayList<>();
    /**
     * Last decoded download, written by whichever worker runnable ran last and then passed to
     * saveFile.
     */
    private Bitmap mBitmap;
    /**
     * Set by downloadImg just before the worker thread starts; the runnable reads it from the
     * worker thread.
     */
    private String mFilename;
    private String strFilePath;
    /**
     * Index of the visible banner page, updated by the page-change listener; 0 matches the first
     * page before any swipe.
     */
    private int sign = 0;
    @Override
    public int initLayout() {
        return R.layout.activity_sport_certificate;
    }

    @Override
    public void initView() {
        tv_title.setText("完赛证书");
        Intent intent = getIntent();
        // Without extras, `urlImg` stays null and stringToList returns null.
        if (intent != null) {
            meetId = intent.getStringExtra("meetId");
            urlImg = intent.getStringExtra("urlImg");
        }

        list.clear();
        // Reassigns `list`, so the clear above only empties the old instance; for example,
        // ["x\/1.jpg", "x\/2.jpg"] becomes [x/1.jpg, x/2.jpg].
        list = stringToList(urlImg);

        listFile.clear();
        listBitmap.clear();
        for (int i = 0; i < list.size(); i++) {
            listFile.add(new File(list.get(i)));
            // Each URL is fetched separately; a null bitmap is dropped, and every non-null one is
            // redrawn by getImg before being stored.
            new BitmapUtils().getImageYuan(list.get(i), new BitmapUtils.HttpCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                    if (bitmap != null) {
                        listBitmap.add(getImg(mContext, R.color.white, R.color.white, bitmap));
                    }
                }

                @Override
                public void onError(Exception e) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().toast("图片有误，转化失败");
                        }
                    });
                }
            });
        }
        adapter = new BannerAdapter(list, this);
        // Paging happens only by touch: auto slide is off and looping is disabled, so the first
        // and last pages are hard ends.
        BannerSetting bannerSetting = new BannerSetting()
                .setAutoSlideSpeed(0)
                .setCanAutoSlide(false)
                .setCanSlideByTouch(true)
                .setLoop(false)
                .setSlideTimeGap(2000);
        bannerView.setLayoutManager(new ScaleBannerLayoutManager());
        // Keeps `sign` in step with the visible page, so the share panel always acts on the
        // certificate the user is looking at.
        bannerView.setOnPageChangeListener(new BannerView.onPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                sign = position;
            }
        });

        bannerView.setSnapHelper(new BannerPageSnapHelper());

        bannerView.setUp(bannerSetting, adapter);
    }

    /**
     * Returns a copy of the source image on a white background with the bottom 10 pixel rows cut
     * off; for example, an 800x1210 source gives an 800x1200 result. The rectangle is filled with
     * the white resource colour before the source is drawn, so transparent areas come out white.
     */
    private static Bitmap getImg(Context context, int newOne, int newTwo, Bitmap bitmap) {
        Paint mPaint = new Paint();
        Shader mShader = new LinearGradient(0, 0, 0, bitmap.getHeight(), newOne, newTwo, Shader.TileMode.CLAMP);
        mPaint.setColor(context.getResources().getColor(R.color.white));
        mPaint.setStrokeWidth(bitmap.getWidth());


        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() - 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), mPaint);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        return bmp;
    }

    /**
     * Turns a JSON-style array string into trimmed entries by stripping brackets, double quotes
     * and backslashes, then splitting on commas. Null input returns null, and an empty string
     * gives one empty entry. A comma inside an entry splits it in two.
     */
    public static List<String> stringToList(String strs) {
        if (strs == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        String str = strs.replace("[", "").replace("]", "").replaceAll("\"", "").replace("\\", "");
        String[] split = str.split(",");
        for (int i = 0; i < split.length; i++) {
            list.add(split[i].trim());
        }
        return list;
    }

    /**
     * The back button closes the screen. The title text opens a share dialog that acts on every
     * fetched bitmap, and the share area opens one that acts only on the current page's URL.
     */
    @OnClick({R.id.iv_back, R.id.ll_share,R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                ShareUtils.showShareDialog(mContext, new ShareUtils.onShareImgListener() {
                    @Override
                    public void onImg() {
                        if (list.size() < 0 || list == null) {
                            ToastUtils.getInstance().toast("保存的图片不能为空");
                            return;
                        }
                        // The timestamp is taken once, so every file in one batch gets the same
                        // prefix followed by its index, such as stamp0 and stamp1.
                        final Date date = new Date();
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        AlertDialog.Builder dialog = new AlertDialog.Builder(SportCertificateActivity.this);
                        dialog.setTitle("温馨提示")
                                .setMessage("您要保存到手机吗")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Storage permission is requested only after the user
                                        // confirms, and the files are written only when it is
                                        // granted.
                                        PermissionUtils.getInstance(mContext).requestDocumentForSportCert(new PermissionUtils.PermissionResultListener() {
                                            @Override
                                            public void onSuccess() {
                                                // Loops over `listBitmap` rather than `list`, so
                                                // certificates whose fetch failed or has not
                                                // finished yet are not saved.
                                                for (int i = 0; i < listBitmap.size(); i++) {
                                                    saveImage(dateFormat.format(date) + i, listBitmap.get(i));
                                                }
                                            }

                                            @Override
                                            public void onFail() {
                                                ToastUtils.getInstance().toast("请前往应用设置中允许文件访问权限");
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", null);
                        dialog.show();
                    }
                }, new ShareUtils.onShareWeChatFriendListener() {
                    @Override
                    public void onWeChatFriend() {
                        if (list.size() < 0 || list == null) {
                            ToastUtils.getInstance().toast("分享的图片不能为空");
                            return;
                        }
                        PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                            @Override
                            public void onSuccess() {
                                // Clears the helper's earlier temporary files before the bitmaps
                                // are shared as a multi-image message.
                                WXShareMultiImageHelper.clearTmpFile(SportCertificateActivity.this);
                                WXShareMultiImageHelper.shareToSession(
                                        SportCertificateActivity.this,
                                        listBitmap,
                                        "分享给微信好友");
                            }

                            @Override
                            public void onFail() {
                                ToastUtils.getInstance().toast("请前往应用设置中允许文件访问权限");
                            }
                        });
                    }
                }, new ShareUtils.onShareWeChatSpaceListener() {
                    @Override
                    public void onWeChatSpace() {
                        if (list.size() < 0 || list == null) {
                            ToastUtils.getInstance().toast("分享的图片不能为空");
                            return;
                        }
                        // Multi-image sharing to moments is not offered; the user only gets a
                        // toast.
                        ToastUtils.getInstance().toast("暂不支持多张图片分享到朋友圈");
                    }
                });
                break;
            case R.id.ll_share:
                ShareUtils.showShareDialog(mContext, new ShareUtils.onShareImgListener() {
                    @Override
                    public void onImg() {
                        if (list.size() < 0 || list == null) {
                            ToastUtils.getInstance().toast("保存的图片不能为空");
                            return;
                        }
                        final Date date = new Date();
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        AlertDialog.Builder dialog = new AlertDialog.Builder(SportCertificateActivity.this);
                        dialog.setTitle("温馨提示")
                                .setMessage("您要保存到手机吗")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionUtils.getInstance(mContext).requestDocumentForSportCert(new PermissionUtils.PermissionResultListener() {
                                            @Override
                                            public void onSuccess() {
                                                // Downloads the original image for the current page
                                                // on a background thread. The success toast appears
                                                // once the downloaded image has been written.
                                                downloadImg(list.get(sign), dateFormat.format(date));
                                            }

                                            @Override
                                            public void onFail() {
                                                ToastUtils.getInstance().toast("请前往应用设置中允许文件访问权限");
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", null);
                        dialog.show();
                    }
                }, new ShareUtils.onShareWeChatFriendListener() {
                    @Override
                    public void onWeChatFriend() {
                        if (list.size() < 0 || list == null) {
                            ToastUtils.getInstance().toast("分享的图片不能为空");
                            return;
                        }
                        // The third argument is 0 here and 1 in the moments listener below, which
                        // is how ShareUtils tells the two targets apart; both share the current
                        // page's URL.
                        ShareUtils.shareImgToWx(mContext,list.get(sign), 0);
                    }
                }, new ShareUtils.onShareWeChatSpaceListener() {
                    @Override
                    public void onWeChatSpace() {
                        if (list.size() < 0 || list == null) {
                            ToastUtils.getInstance().toast("分享的图片不能为空");
                            return;
                        }
                        ShareUtils.shareImgToWx(mContext,list.get(sign), 1);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into the external Pictures directory, on the
     * calling thread, which is the UI thread for the callers here. A media-scan broadcast then
     * makes the file visible to the gallery. mkdir creates only the last directory level, and an
     * IOException is only logged, with no toast.
     */
    public void saveImage(String fileName, Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator);
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(file, fileName + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.getInstance().toast("保存成功");
            Uri uri = Uri.fromFile(file1);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 从服务器上拉取图片 strFilePath ，保存名为 mfilename
     * strFilePath： 图片地址
     * mfilename：保存文件名
     */
    public void downloadImg(String strFilePath, String mfilename) {
        filePath.clear();
        this.strFilePath = strFilePath;
        this.mFilename = mfilename;
        Thread thread = new Thread(saveFileRunnable1);
        thread.start();
    }

    /**
     * Copies the URLs into `filePath`, where saveFileRunnable picks the entry at index `iis`.
     */
    public void downloadImg(List<String> list, String mfilename) {
        filePath.clear();
        filePath.addAll(list);
        this.mFilename = mfilename;
        Thread thread = new Thread(saveFileRunnable);
        thread.start();
    }
    /**
     * Index into `filePath` used by saveFileRunnable; it starts at 0.
     */
    private int iis = 0;

    private Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
                try {
                    // Runs on the worker thread; any exception from the download, decoding or
                    // saving is caught below and only logged.
                    byte[] data = getImage(filePath.get(iis));
                    if (data != null) {
                        mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } else {
                        ToastUtils.getInstance().toast("Image error");
                    }
                    saveFile(mBitmap, mFilename);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    };
    private Runnable saveFileRunnable1 = new Runnable() {
        @Override
        public void run() {
            try {
                // If the response is not 200, `data` is null and `mBitmap` keeps its previous
                // value, possibly null, which saveFile then receives.
                byte[] data = getImage(strFilePath);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    ToastUtils.getInstance().toast("Image error");
                }
                saveFile(mBitmap, mFilename);
                // Success is announced only when bytes were downloaded, and the toast is posted
                // back to the UI thread.
                if (data != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().toast("保存成功");
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 把图片变成byte[]
     */
    public byte[] getImage(String path) throws Exception {
        // Blocking GET with a 5-second connect timeout and no read timeout. The body is read only
        // for status 200; other statuses that reach the check return null. For 4xx and 5xx
        // responses, HttpURLConnection's getInputStream throws before the status is checked.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inStream);
        }
        return null;
    }

    /**
     * 保存文件
     */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        // Saves into DCIM/Camera under the given name plus ".png", creating missing parent
        // directories with mkdirs. A null bitmap throws here, and the calling runnables catch and
        // log that.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String tempFileName;
        tempFileName = fileName;
        tempFileName += ".png";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(path + "/" + tempFileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        // Asks the media scanner to index the new file so it appears in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * 将输入流转变成byte[]
     */
    public byte[] readStream(InputStream instream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = instream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        instream.close();
        byte[] data = outStream.toByteArray();
        return data;
    }
}
