/*
 * Carries the graffiti screen's settings in an Intent as a Parcelable, plus a process-wide dialog
 * interceptor. The instance fields travel through the parcel. sDialogInterceptor is static and
 * never parcelled, so it is set once with setDialogInterceptor and read back by any screen in the
 * same process.
 */
package com.renrivo.multi_media.changeImage;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 涂鸦参数
 */
public class GraffitiParams implements Parcelable {
    /**
     * 图片路径
     */
    public String mImagePath;
    /**
     * 保存路径，为空时保存到FileUtils.STORAGE_PICTURE
     */
    public String mSavePath;
    /**
     * 保存路径是否为目录
     */
    public boolean mSavePathIsDir;
    /**
     * 橡皮擦底图路径，为空时擦回原图
     */
    public String mEraserPath;
    /**
     * 橡皮擦底图是否缩放到与原图一样大
     */
    public boolean mEraserImageIsResizeable = true;

    /**
     * Shared by every GraffitiParams and null until set.
     */
    private static DialogInterceptor sDialogInterceptor;

    public GraffitiParams() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected GraffitiParams(Parcel in) {
        mImagePath = in.readString();
        mSavePath = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false.
        mSavePathIsDir = in.readInt() == 1;
        mEraserPath = in.readString();
        mEraserImageIsResizeable = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeInt(mSavePathIsDir ? 1 : 0);
        dest.writeString(mEraserPath);
        dest.writeInt(mEraserImageIsResizeable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
        @Override
        public GraffitiParams createFromParcel(Parcel in) {
            return new GraffitiParams(in);
        }

        @Override
        public GraffitiParams[] newArray(int size) {
            return new GraffitiParams[size];
        }
    };

    public static DialogInterceptor getDialogInterceptor() {
        return sDialogInterceptor;
    }

    public static void setDialogInterceptor(DialogInterceptor dialogInterceptor) {
        sDialogInterceptor = dialogInterceptor;
    }

    public enum DialogType {
        SAVE, CLEAR_ALL
    }

    /**
     * 拦截涂鸦界面的对话框
     */
    public interface DialogInterceptor {
        /**
         * @return true代表拦截，不再显示默认对话框
         */
        boolean onShow(Activity activity, GraffitiView graffitiView, DialogType dialogType);
    }
}
