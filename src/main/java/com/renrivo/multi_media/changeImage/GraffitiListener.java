package com.renrivo.multi_media.changeImage;

import android.graphics.Bitmap;

/**
 * Callbacks a GraffitiView reports to its host. GraffitiAct implements all five inline.
 */
public interface GraffitiListener {
    /**
     * 涂鸦模块初始化完毕
     */
    void onReady();

    /**
     * 保存回调
     *
     * @param bitmap      保存的图片
     * @param bitmapEraser 橡皮擦图片，可能为null
     */
    void onSaved(Bitmap bitmap, Bitmap bitmapEraser);

    /**
     * 模块错误
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    void onError(int code, String msg);

    /**
     * 是否选中文本
     *
     * @param selected true代表选中
     */
    void onSelectedText(boolean selected);


    void onEditText(boolean isNew,String text);
}
