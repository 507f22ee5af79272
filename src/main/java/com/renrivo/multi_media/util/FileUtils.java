/*
 * Resolves the public Pictures directory once, when the class loads, and creates it if it is
 * missing.
 */
package com.renrivo.multi_media.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /**
     * 图片保存目录，不存在时创建
     */
    public static final String STORAGE_PICTURE = pictureDir();

    private static String pictureDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
