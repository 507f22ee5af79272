/*
 * Builds and shows a plain OK/Cancel AlertDialog and forwards its button clicks to
 * View.OnClickListener callbacks.
 */
package com.renrivo.multi_media.changeImage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 涂鸦界面的对话框
 */
public class DialogController {

    /**
     * 确定/取消对话框，两个按钮分别回调enter和cancel
     */
    public static void showEnterCancelDialog(Activity activity, String title, String msg,
                                             final View.OnClickListener enter, final View.OnClickListener cancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // `which` is the positive button constant, so getButton hands the listener
                        // the Button view that was pressed.
                        enter.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both listeners are called without a null check, so callers must pass
                        // non-null ones for both buttons.
                        cancel.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }
}
