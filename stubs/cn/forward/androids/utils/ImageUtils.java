// Stand-in for cn.forward.androids.utils.ImageUtils (a library not served by any registry here): the
// two members that the graffiti screen calls.
package cn.forward.androids.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageUtils {

    /** Decodes the image, scaled down by powers of two until it fits the screen; null when it can't. */
    public static Bitmap createBitmapFromPath(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > screen.widthPixels
                || options.outHeight / options.inSampleSize > screen.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Adds the image file to MediaStore.Images, under the file's name. */
    public static String addImage(ContentResolver resolver, String path) throws FileNotFoundException {
        return MediaStore.Images.Media.insertImage(resolver, path, new File(path).getName(), null);
    }
}
