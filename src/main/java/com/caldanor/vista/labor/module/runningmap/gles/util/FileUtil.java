/*
 * Copies a stream into a file, creating any missing parent folders, and reads a text file under
 * the app's private files directory as UTF-8.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写：拷贝流到文件，读取应用目录下的json文件
 */
public class FileUtil {

    /**
     * 把输入流写到目标文件（父目录不存在时创建），写完关闭输入流
     */
    public static void copyToFile(InputStream inputStream, File destFile) throws IOException {
        File parent = destFile.getParentFile();
        // A null parent means destFile is a bare name with no folder part, so no folder is
        // created.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("mkdir " + parent + " fail");
        }
        // Both streams are closed even when the copy throws, and that includes the caller's
        // stream; an existing destFile is truncated first.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * 读取应用文件目录下相对路径的json文件，读不到返回null
     */
    public static String getJsonFromFile(Context context, String relativePath) {
        try {
            return new String(Files.readAllBytes(new File(context.getFilesDir(), relativePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
