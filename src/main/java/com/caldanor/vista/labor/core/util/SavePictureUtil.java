/*
 * Saves a Base64-encoded image to the device gallery. It decodes the text to a Bitmap, writes it
 * as a JPEG under DCIM/Camera in external storage, registers it with MediaStore and then asks the
 * media scanner to index the file. Results go to an optional OnSaveListener: fail is reported for
 * a write error or any other exception, and success once the scanner connects.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SavePictureUtil {

    public interface OnSaveListener{
        void fail();
        void success();
    }

    /**
     * Held statically so the anonymous client below can reach its own connection to scan the file
     * and then disconnect.
     */
    private static MediaScannerConnection mMediaonnection;

    public static void saveImage(Context context, String imgUrl, final OnSaveListener onSaveListener) {
        try {
            // imgUrl holds the Base64 text itself, not an address. If the text does not decode to
            // an image, bitmap is null and compress throws; the outer catch reports that as fail.
            byte[] decodedBytes = Base64.decode(imgUrl, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // A millisecond timestamp names the file, for example 1234567890123.jpg.
            String fileName = System.currentTimeMillis() + ".jpg";
            final File file = new File(appDir, fileName);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                if(onSaveListener!=null){
                    onSaveListener.fail();
                }
                e.printStackTrace();
                return;
            } catch (IOException e) {
                if(onSaveListener!=null){
                    onSaveListener.fail();
                }
                e.printStackTrace();
                return;
            }

            try {
                // A failure to add the MediaStore entry is only printed, and the method still goes
                // on to the scanner step.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            mMediaonnection = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    if(onSaveListener!=null){
                        // success fires as soon as the scanner connects, before the scan of the
                        // file has finished.
                        onSaveListener.success();
                    }
                    mMediaonnection.scanFile(file.getPath(), "image/jpeg");
                }
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    mMediaonnection.disconnect();
                }

            });
            mMediaonnection.connect();
        } catch (Exception e) {
            if(onSaveListener!=null){
                onSaveListener.fail();
            }
            e.printStackTrace();
        }
    }
}
