/*
 * Draws a bitmap fitted and centred in the view and records hand strokes, eraser strokes and text
 * as a list of steps. The steps are kept in the bitmap's own pixel coordinates. Touch positions
 * are mapped back from view space with the scale and offsets set in onSizeChanged, and onDraw
 * replays the steps under the same transform. Because steps are stored at bitmap size, save can
 * replay them on an unscaled copy and return an image as large as the source. undo, clear and
 * isModified all work on the same step list.
 */
package com.renrivo.multi_media.changeImage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.forward.androids.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦控件：图片居中缩放显示，手绘、橡皮擦、文字，可撤销、清空，保存为原图大小
 */
public class GraffitiView extends View {

    public enum Pen {
        HAND, // 手绘
        ERASER, // 橡皮擦
        TEXT // 文字
    }

    /**
     * 一步涂鸦：一笔（path不为空）或一段文字，坐标都以原图为准
     */
    private static class Step {
        /**
         * Pen, colour and size are copied when the step is made, so later setter calls never
         * restyle existing steps.
         */
        Pen pen;
        int color;
        float size;
        Path path;
        String text;
        float x, y;
    }

    private final Bitmap mBitmap;
    private Bitmap mEraserBitmap; // 橡皮擦擦回的图片
    /**
     * Built once from the eraser image; eraser steps paint with it, so the stroke shows that
     * image's pixels at the same spot.
     */
    private final BitmapShader mEraserShader;
    private final boolean mHasEraserImage;
    private final GraffitiListener mListener;
    private final List<Step> mSteps = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Pen mPen = Pen.HAND;
    private int mColor = Color.RED;
    private float mPaintSize;
    private float mScale = 1, mOffsetX, mOffsetY; // 图片在控件中的缩放和偏移
    private boolean mReady;
    private Step mCurrent;
    private float mDownX, mDownY;

    /**
     * @param eraserPath              橡皮擦底图，为空时擦回原图
     * @param eraserImageIsResizeable 橡皮擦底图是否缩放到原图大小
     */
    public GraffitiView(Context context, Bitmap bitmap, String eraserPath, boolean eraserImageIsResizeable, GraffitiListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        mHasEraserImage = eraserPath != null;
        mEraserBitmap = bitmap;
        if (mHasEraserImage) {
            mEraserBitmap = ImageUtils.createBitmapFromPath(eraserPath, context);
            // If the eraser image can't load, the listener gets error code -1 and the eraser falls
            // back to the source bitmap, so the view still works.
            if (mEraserBitmap == null) {
                mListener.onError(-1, "Can't load eraser image: " + eraserPath);
                mEraserBitmap = bitmap;
            } else if (eraserImageIsResizeable) {
                // Scaling to the source size keeps eraser pixels lined up with source pixels;
                // without it, CLAMP repeats the eraser image's edge pixels beyond its own size.
                mEraserBitmap = Bitmap.createScaledBitmap(mEraserBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            }
        }
        mEraserShader = new BitmapShader(mEraserBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fit-centre: a 1000×500 bitmap in a 500×500 view gets scale min(0.5, 1.0) = 0.5, offsetX
        // (500 − 500) / 2 = 0 and offsetY (500 − 250) / 2 = 125.
        mScale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
        mOffsetX = (w - mBitmap.getWidth() * mScale) / 2;
        mOffsetY = (h - mBitmap.getHeight() * mScale) / 2;
        // onReady fires once, on the first size; later size changes only recompute the transform.
        if (!mReady) {
            mReady = true;
            mListener.onReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mOffsetX, mOffsetY);
        canvas.scale(mScale, mScale);
        drawPicture(canvas);
        canvas.restore();
    }

    /**
     * 在原图坐标系中画出图片和每一步涂鸦
     */
    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
        for (Step step : mSteps) {
            // mPaint is shared by all steps, so any shader left by an eraser step is cleared
            // before each step.
            mPaint.setShader(null);
            mPaint.setColor(step.color);
            // A step with no path is text, drawn filled at its stored point with its size as the
            // text size.
            if (step.path == null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(step.size);
                canvas.drawText(step.text, step.x, step.y, mPaint);
                continue;
            }
            if (step.pen == Pen.ERASER) {
                mPaint.setShader(mEraserShader);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(step.size);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            canvas.drawPath(step.path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverts the onDraw transform: with the numbers above, a touch at (250, 250) lands on
        // bitmap point (500, 250).
        float x = (event.getX() - mOffsetX) / mScale;
        float y = (event.getY() - mOffsetY) / mScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // The text pen makes no step on down, so mCurrent stays null and moves draw
                // nothing; the dialog opens on up, at the down point.
                if (mPen != Pen.TEXT) {
                    mCurrent = newStep();
                    mCurrent.path = new Path();
                    mCurrent.path.moveTo(x, y);
                    mSteps.add(mCurrent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                    mCurrent = null;
                } else if (mPen == Pen.TEXT) {
                    askText(mDownX, mDownY);
                }
                break;
        }
        invalidate();
        return true;
    }

    private Step newStep() {
        Step step = new Step();
        step.pen = mPen;
        step.color = mColor;
        step.size = mPaintSize;
        return step;
    }

    /**
     * 弹出输入框，把输入的文字放在点击处
     */
    private void askText(final float x, final float y) {
        final EditText editText = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();
                        // Empty input adds nothing and skips onEditText.
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        Step step = newStep();
                        step.text = text;
                        step.x = x;
                        step.y = y;
                        mSteps.add(step);
                        invalidate();
                        mListener.onEditText(true, text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setPaintSize(float paintSize) {
        mPaintSize = paintSize;
    }

    public void setPen(Pen pen) {
        mPen = pen;
    }

    /**
     * 撤销上一步
     */
    public void undo() {
        if (!mSteps.isEmpty()) {
            // Removes the latest step, whether it was a stroke or text.
            mSteps.remove(mSteps.size() - 1);
            invalidate();
        }
    }

    /**
     * 清空所有涂鸦
     */
    public void clear() {
        mSteps.clear();
        invalidate();
    }

    public boolean isModified() {
        // True only while some step remains, so undoing everything counts as unmodified.
        return !mSteps.isEmpty();
    }

    /**
     * 按原图大小画出涂鸦后的图片，交给onSaved
     */
    public void save() {
        // Copies into a mutable ARGB_8888 bitmap and draws without the view transform, so the
        // result has the source's size.
        Bitmap bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawPicture(new Canvas(bitmap));
        // The eraser bitmap is copied only when a separate eraser image was given; otherwise null
        // is passed.
        mListener.onSaved(bitmap, mHasEraserImage ? mEraserBitmap.copy(Bitmap.Config.ARGB_8888, false) : null);
    }
}
