/*
 * Copies an asset file or whole asset folder tree into a target directory, keeping the asset's
 * relative path under outPath. Folders are detected by listing them, created on disk, then walked
 * recursively, and each leaf is streamed out through FileUtil.copyToFile.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * A path counts as a folder only if listing it returns at least one entry; an empty folder or
     * a listing IOException is treated as a file.
     */
    private static boolean isAssetsDir(AssetManager assetManager,String path){

        try {
            String[] list = assetManager.list(path);
            return list != null && list.length > 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void copyAssetsFile(AssetManager assetManager, String path, String outPath) throws IOException {

        if(isAssetsDir(assetManager,path)){

            File file = new File(outPath +File.separator+ path);
            if(!file.exists()){
                boolean mkdirs = file.mkdirs();
                if(!mkdirs){
                    // A failed mkdirs surfaces as an unchecked RuntimeException, not as the
                    // declared IOException.
                    throw new RuntimeException("mkdir "+file.toString()+" fail");
                }
            }

            String[] list = assetManager.list(path);
            for(String name:list){
               // outPath never changes, so each child lands at outPath/path/name.
               copyAssetsFile(assetManager,path+"/"+name,outPath);
            }
        }else {
            InputStream open = assetManager.open(path);

            File des = new File(outPath, path);
            FileUtil.copyToFile(open, des);
        }
    }
}
