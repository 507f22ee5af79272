/*
 * Hosts an image-doodling screen: it decodes the image named in a parcelable params extra, puts a
 * GraffitiView over it and lets the user undo, clear, pick pen mode, colour and stroke size, and
 * save. Saving runs from the check button through GraffitiView.save() to the listener's onSaved,
 * which writes a JPEG and then either returns its path as a result or, when a project name extra
 * is present, starts another activity found by class name. Leaving without drawing returns the
 * original path with RESULT_CANCELED. The listener callbacks and click handlers share
 * mGraffitiView and mGraffitiParams, so findViewsById must run before initUIData.
 */
package com.renrivo.multi_media.changeImage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.forward.androids.utils.ImageUtils;

import com.renrivo.multi_media.R;
import com.renrivo.multi_media.statusbar.ZTLUtils;
import com.renrivo.multi_media.util.FileUtils;
import com.renrivo.multi_media.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 涂鸦Activity
 */
public class GraffitiAct extends FragmentActivity implements View.OnClickListener {
    static final String TAG = "GraffitiAct";
    private GraffitiView mGraffitiView;
    private Bitmap mBitmap;
    /**
     * Intent extra key for the GraffitiParams parcelable; initUIData reads it back with
     * getParcelable.
     */
    public static final String KEY_PARAMS = "key_graffiti_params";
    /**
     * Result extra key; it carries the saved file's absolute path on success, or the untouched
     * input path when the user leaves without drawing.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";
    /**
     * Filled from the intent only while still null; the save callback later reads its save path,
     * directory flag and image path.
     */
    private GraffitiParams mGraffitiParams;
    /**
     * Holds -1 when the launching intent has no "projectId" extra.
     */
    private int mProjectId;
    /**
     * Null unless the project overload started this screen; onSaved uses null to choose returning
     * a result over starting the follow-up activity.
     */
    private String mProjectName;

    /**
     * Result code set by the listener's onError, which every write failure in onSaved reaches.
     */
    public static final int RESULT_ERROR = -111;
    ImageView graffiti_btn_back;
    TextView graffiti_front;
    TextView graffiti_after;
    FrameLayout graffiti_container;
    private ZTLUtils ztlUtils;
    TextView tv_fork, tv_color, tv_thickness, tv_eraser, tv_text, tv_check;
    LinearLayout graffiti_thickness_selector;
    LinearLayout graffiti_color_selector;
    ImageView iv_red, iv_yeloow, iv_green, iv_blue, iv_black, iv_leve1, iv_leve2, iv_leve3, iv_leve4, iv_leve5; //颜色选择器 画笔粗细选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API 26 exactly, and only for a translucent or floating window, is the declared
        // orientation reset before super.onCreate; that platform release rejects a fixed
        // orientation for such activities.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            if(isTranslucentOrFloating()){
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // findViewsById must run before initUIData, which uses graffiti_container, tv_color and
        // iv_leve1 straight away.
        setContentView(R.layout.activity_graffiti);
        findViewsById();
        initUIData();
        setListener();
    }

    /**
     * Gets the internal Window styleable array by reflection, resolves it against the current
     * theme, and asks the hidden static ActivityInfo.isTranslucentOrFloating for the answer; any
     * reflection failure leaves the result false.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try{
            int [] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",TypedArray.class);
            m.setAccessible(true);
            // The hidden method is static, so it is invoked with a null receiver.
            isTranslucentOrFloating = (boolean)m.invoke(null,ta);
            m.setAccessible(false);
            ta.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the declared orientation to unspecified on the activity's private ActivityInfo.
     * Returns false if the reflection fails; the caller ignores the result.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo)field.get(this);
            // Writes to the ActivityInfo object this activity actually holds, so later platform
            // checks read the unspecified orientation.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same API 26 translucent condition, orientation requests are dropped silently
        // instead of reaching the platform.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            if(isTranslucentOrFloating()){
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Empty hook called last in onCreate, after the views and GraffitiView exist.
     */
    protected void setListener() {
    }

    /**
     * Hides the keyboard for the given field's window; a null field or any other throwable is
     * swallowed, so the call never fails.
     */
    public void closeKeyBord(EditText mEditText) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Reaches FragmentActivity's back handling directly, skipping any onBackPressed override
     * further down.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }

    /**
     * @return 需要处理隐藏输入法的返回true 否则返回false
     */
    public boolean isNeedDispatchKeyBord() {
        // Returning false here makes dispatchTouchEvent pass every touch straight through unless a
        // subclass overrides this.
        return false;
    }

    /**
     * 点击edittext外，关闭输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger-down of a gesture is checked, so the keyboard is considered once
        // per touch sequence.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isNeedDispatchKeyBord())
                return super.dispatchTouchEvent(ev);
            View v = getCurrentFocus();// 得到当前的焦点view
            if (isHideInput(v, ev)) {// 判断是否需要隐藏输入法
                HideSoftInput(v.getWindowToken());// 隐藏软键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏输入法
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // Returns true only when an EditText holds focus and the touch falls strictly outside its
        // window rectangle. Example: a 300x50 field at window position (100,200) spans x 100..400
        // and y 200..250; a touch at (150,220) returns false, one at (50,220) returns true, and a
        // touch exactly on an edge counts as outside.
        if (v != null) {
            if (v instanceof EditText) {// 判断得到的焦点控件是否包含EditText
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                        + v.getWidth(); // 得到EditText在当前窗口的位置坐标
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {

                    return false; // 判断当前触点所在位置是否在EditText的矩形区域内
                } else {
                    return true; // 点击位置在EditText外，隐藏输入法
                }
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
        // A view detached from a window has no token, and nothing is hidden then.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE); // 隐藏软键盘
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ztlUtils is set only once initUIData has run, so the static cleanup is skipped when
        // setup never started.
        if (ztlUtils != null) {
            ZTLUtils.destory(this);
        }
        // mGraffitiView stays null when initUIData finished early on missing params or bitmap.
        if (mGraffitiView != null) {
            mGraffitiView.clear();
        }
    }

    /**
     * 启动涂鸦界面
     *
     * @param params 传递涂鸦Activity的必要参数
     */
    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent it = new Intent(activity, GraffitiAct.class);
        it.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(it, requestCode);
    }
    /**
     * Adds the project name and id extras; a non-null name makes onSaved start the follow-up
     * activity instead of returning a result.
     */
    public static void startActivityForResult(Activity activity, GraffitiParams params,String projectName,int projectId, int requestCode) {
        Intent it = new Intent(activity, GraffitiAct.class);
        it.putExtra(KEY_PARAMS, params);
        it.putExtra("projectName",projectName);
        it.putExtra("projectId",projectId);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * 直接传递图片路径、保存路径、和请求码，保存后返回路径不支持设置橡皮擦图片
     *
     * @param imagePath    图片路径
     * @param savePath     保存路径
     * @param savePathIsFileOrDir true代表savePath是一个目录（图片保存到默认图片目录）
     *                     false代表savePath是一个文件
     * @param requestCode  请求码
     */
    @Deprecated
    public static void startActivityForResult(Activity activity, String imagePath, String savePath, boolean savePathIsFileOrDir, int requestCode) {
        // The directory flag is stored as given; when true, onSaved ignores savePath and writes to
        // FileUtils.STORAGE_PICTURE.
        GraffitiParams params = new GraffitiParams();
        params.mImagePath = imagePath;
        params.mSavePath = savePath;
        params.mSavePathIsDir = savePathIsFileOrDir;
        startActivityForResult(activity, params, requestCode);
    }

    /**
     * 直接传递图片路径和请求码，保存后返回路径不支持设置橡皮擦图片
     *
     * @param imagePath   图片路径
     * @param requestCode 请求码
     */
    @Deprecated
    public static void startActivityForResult(Activity activity, String imagePath, int requestCode) {
        // With no save path set, the saved JPEG goes to FileUtils.STORAGE_PICTURE under a
        // millisecond-timestamp name.
        GraffitiParams params = new GraffitiParams();
        params.mImagePath = imagePath;
        startActivityForResult(activity, params, requestCode);
    }

    /**
     * Every clickable view shares this activity as its listener, and onClick tells them apart by
     * view id.
     */
    private void findViewsById() {
        graffiti_btn_back = findViewById(R.id.graffiti_btn_back);
        graffiti_front = findViewById(R.id.graffiti_front);
        graffiti_after = findViewById(R.id.graffiti_after);
        graffiti_container = findViewById(R.id.graffiti_container);

        tv_fork = findViewById(R.id.tv_fork);
        tv_color = findViewById(R.id.tv_color);
        tv_thickness = findViewById(R.id.tv_thickness);
        tv_eraser = findViewById(R.id.tv_eraser);
        tv_text = findViewById(R.id.tv_text);
        tv_check = findViewById(R.id.tv_check);
        graffiti_thickness_selector = findViewById(R.id.graffiti_thickness_selector);
        graffiti_color_selector = findViewById(R.id.graffiti_color_selector);
        iv_red = findViewById(R.id.iv_red);
        iv_yeloow = findViewById(R.id.iv_yeloow);
        iv_green = findViewById(R.id.iv_green);
        iv_blue = findViewById(R.id.iv_blue);
        iv_black = findViewById(R.id.iv_black);
        iv_leve1 = findViewById(R.id.iv_leve1);
        iv_leve2 = findViewById(R.id.iv_leve2);
        iv_leve3 = findViewById(R.id.iv_leve3);
        iv_leve4 = findViewById(R.id.iv_leve4);
        iv_leve5 = findViewById(R.id.iv_leve5);
        graffiti_btn_back.setOnClickListener(this);
        graffiti_front.setOnClickListener(this);
        graffiti_after.setOnClickListener(this);
        tv_fork.setOnClickListener(this);
        tv_color.setOnClickListener(this);
        tv_thickness.setOnClickListener(this);
        tv_eraser.setOnClickListener(this);
        tv_text.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        iv_red.setOnClickListener(this);
        iv_yeloow.setOnClickListener(this);
        iv_green.setOnClickListener(this);
        iv_blue.setOnClickListener(this);
        iv_black.setOnClickListener(this);
        iv_leve1.setOnClickListener(this);
        iv_leve2.setOnClickListener(this);
        iv_leve3.setOnClickListener(this);
        iv_leve4.setOnClickListener(this);
        iv_leve5.setOnClickListener(this);
    }

    /**
     * Sets up the status bar, reads params and project extras, decodes the bitmap, then builds the
     * GraffitiView; a missing piece ends the activity early.
     */
    protected void initUIData() {
        //沉浸式状态栏
        ztlUtils = new ZTLUtils(this);
        ztlUtils.setTranslucentStatus(R.color.color_232323);
        if (mGraffitiParams == null) {
            mGraffitiParams = getIntent().getExtras().getParcelable(KEY_PARAMS);
        }
        mProjectName=getIntent().getStringExtra("projectName");
        // A missing extra gives -1, matching the field's unset meaning.
        mProjectId=getIntent().getIntExtra("projectId",-1);

        // finish() only schedules the close, so the return is what stops the rest of setup from
        // running on null params.
        if (mGraffitiParams == null) { // 参数为空直接结束
            LogUtil.e(TAG, "mGraffitiParams is null!");
            finish();
            return;
        }

        // A null result (unreadable path or decode failure) is handled just below.
        mBitmap = ImageUtils.createBitmapFromPath(mGraffitiParams.mImagePath, this);

        if (mBitmap == null) { // 图片为空直接结束
            LogUtil.e(TAG, "bitmap is null!");
            finish();
            return;
        }

        // The anonymous listener reaches mGraffitiParams, mProjectName and mProjectId from this
        // activity when the view calls back.
        mGraffitiView = new GraffitiView(this, mBitmap, mGraffitiParams.mEraserPath, mGraffitiParams.mEraserImageIsResizeable, new GraffitiListener() {
            @Override
            public void onReady() {
                // 初始化画笔大小为10
                mGraffitiView.setPaintSize(10);
            }

            @Override
            public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                // Only the drawn bitmap is written, so the eraser bitmap is recycled at once.
                if (bitmapEraser != null) {
                    bitmapEraser.recycle();
                }
                // 保存路径
                String savePath = mGraffitiParams.mSavePath;
                // 保存路径是否是目录
                boolean savePathIsDir = mGraffitiParams.mSavePathIsDir;

                File saveFile;
                // An empty save path and a directory save path both give the same target, for
                // example STORAGE_PICTURE/123456789.jpg for a clock reading of 123456789 ms; only
                // a file path is used as given.
                if (TextUtils.isEmpty(savePath)) { // 保存路径为空
                    saveFile = new File(FileUtils.STORAGE_PICTURE, System.currentTimeMillis() + ".jpg");
                } else { // 保存路径不为空
                    if (savePathIsDir) { // 保存路径是目录
                        saveFile = new File(FileUtils.STORAGE_PICTURE, System.currentTimeMillis() + ".jpg");
                    } else { // 保存路径是文件
                        saveFile = new File(savePath);
                    }
                }

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(saveFile);
                    // JPEG at quality 95 into the open stream; the finally block closes it.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    // Registers the written file through the content resolver so other apps can
                    // list it.
                    ImageUtils.addImage(getContentResolver(), saveFile.getAbsolutePath());
                    Intent it = new Intent();
                    // Without a project name, the path goes back as RESULT_OK; the return still
                    // runs the finally block, closing the stream.
                    if(mProjectName==null){
                        it.putExtra(KEY_IMAGE_PATH, saveFile.getAbsolutePath());
                        setResult(RESULT_OK, it);
                        finish();
                        return;
                    }
                    try {
                        // The target activity is looked up by name at run time; if it cannot be
                        // loaded, a long toast shows, no result is set, and this screen stays
                        // open.
                        Class c = Class.forName("com.android.kysoft.videosurveillance.VideoSaveToDiskActivity");
                        it.setClass(GraffitiAct.this, c);
                        it.putExtra("url", saveFile.getAbsolutePath());
                        it.putExtra("projectName",mProjectName);
                        it.putExtra("projectId",mProjectId);
                        startActivity(it);
                        finish();
                    } catch (Exception e) {
                        Toast.makeText(GraffitiAct.this,"未能找到企业云盘",Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(-2, e.getMessage());
                } finally {
                    if (out != null) {
                        try {
                            // A failure while closing is ignored, since the result or error path
                            // has already been chosen.
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The code and message are not passed on; the caller only receives RESULT_ERROR
                // with no data.
                setResult(RESULT_ERROR);
                finish();
            }

            // Text edits and text selection from the view need no action on this screen.
            @Override
            public void onEditText(boolean isNew,String text) {

            }

            @Override
            public void onSelectedText(boolean selected) {

            }
        });

        // The view fills the container; the initial red colour icon and the level-1 highlight at
        // size 10 mirror selectChange index 1 on each panel.
        graffiti_container.addView(mGraffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_color.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruond_red_img, 0, 0);
        iv_leve1.setImageResource(R.drawable.ruond_blue_img);
        mGraffitiView.setPaintSize(10);
    }

    @Override
    public void onClick(View view) {
        // Each branch below is picked by the clicked view's id; ids matching none of them are
        // ignored.
        int id = view.getId();
        if (id == R.id.graffiti_front) {
            // Steps back through the GraffitiView's edit history.
            mGraffitiView.undo();

        } else if (id == R.id.graffiti_after) {
            // A registered interceptor that returns true from onShow takes over; otherwise
            // everything is cleared at once with no confirmation.
            if (GraffitiParams.getDialogInterceptor() == null || !GraffitiParams.getDialogInterceptor().onShow(GraffitiAct.this, mGraffitiView, GraffitiParams.DialogType.CLEAR_ALL)) {
                mGraffitiView.clear();
            }
        } else if (id == R.id.graffiti_btn_back || id == R.id.tv_fork) {
            // With nothing drawn, the original path goes back with RESULT_CANCELED.
            if (!mGraffitiView.isModified()) {
                Intent it = new Intent();
                it.putExtra(KEY_IMAGE_PATH, mGraffitiParams.mImagePath);
                setResult(RESULT_CANCELED, it);
                finish();
                return;
            }
            // Same interceptor rule for SAVE; without one, a dialog asks the user. The first
            // listener leaves through onBackPressed, which finishes without setting a result, and
            // the second keeps the user editing.
            if (GraffitiParams.getDialogInterceptor() == null || !GraffitiParams.getDialogInterceptor().onShow(GraffitiAct.this, mGraffitiView, GraffitiParams.DialogType.SAVE)) {
                DialogController.showEnterCancelDialog(GraffitiAct.this,
                        getString(R.string.graffiti_saving_picture),
                        null, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                            }
                        });
            }
        } else if (id == R.id.tv_color) {//颜色
            // Works as a toggle: a visible colour panel is hidden, otherwise index 0 opens it
            // without changing the colour, since 0 matches no case.
            if (graffiti_color_selector.getVisibility() == View.VISIBLE) {
                graffiti_color_selector.setVisibility(View.GONE);
            } else {
                selectChange(true, 0);
            }
            // Opening either panel also switches back to the freehand pen.
            mGraffitiView.setPen(GraffitiView.Pen.HAND);
        } else if (id == R.id.tv_thickness) {//画笔粗细
            if (graffiti_thickness_selector.getVisibility() == View.VISIBLE) {
                graffiti_thickness_selector.setVisibility(View.GONE);
            } else {
                selectChange(false, 0);
            }
            mGraffitiView.setPen(GraffitiView.Pen.HAND);
        } else if (id == R.id.tv_eraser) {//橡皮
            // Eraser and text modes close both panels so neither stays over the canvas.
            graffiti_color_selector.setVisibility(View.GONE);
            graffiti_thickness_selector.setVisibility(View.GONE);
            mGraffitiView.setPen(GraffitiView.Pen.ERASER);
        } else if (id == R.id.tv_text) {//文字
            graffiti_color_selector.setVisibility(View.GONE);
            graffiti_thickness_selector.setVisibility(View.GONE);
            mGraffitiView.setPen(GraffitiView.Pen.TEXT);
        } else if (id == R.id.tv_check) {//保存
            // The outcome comes back through the listener's onSaved or onError.
            mGraffitiView.save();
        } else if (id == R.id.iv_red) {//红色
            selectChange(true, 1);
        } else if (id == R.id.iv_yeloow) {//橙色
            selectChange(true, 2);
        } else if (id == R.id.iv_green) {//绿色
            selectChange(true, 3);
        } else if (id == R.id.iv_blue) {//蓝色
            selectChange(true, 4);
        } else if (id == R.id.iv_black) {//黑色
            selectChange(true, 5);
        } else if (id == R.id.iv_leve1) {//level-1
            selectChange(false, 1);
        } else if (id == R.id.iv_leve2) {//level-2
            selectChange(false, 2);
        } else if (id == R.id.iv_leve3) {//level-3
            selectChange(false, 3);
        } else if (id == R.id.iv_leve4) {//level-4
            selectChange(false, 4);
        } else if (id == R.id.iv_leve5) {//level-5
            selectChange(false, 5);
        }
    }

    /**
     * Shows one panel and hides the other, then applies a choice for index 1 to 5 and closes the
     * panel again; index 0 or any other value leaves the panel open with nothing changed.
     * Thickness follows size = 5 + 5 × index: index 1 gives 10, 3 gives 20, 5 gives 30.
     */
    public void selectChange(boolean isColor, int index) {
        if (isColor) {//颜色
            graffiti_color_selector.setVisibility(View.VISIBLE);
            graffiti_thickness_selector.setVisibility(View.GONE);
            switch (index) {
                case 1://红色
                    tv_color.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruond_red_img, 0, 0);
                    mGraffitiView.setColor(getResources().getColor(R.color.red));
                    graffiti_color_selector.setVisibility(View.GONE);
                    break;
                case 2://橙色
                    tv_color.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruond_yellow_img, 0, 0);
                    mGraffitiView.setColor(getResources().getColor(R.color.proj_qua_filter_orange));
                    graffiti_color_selector.setVisibility(View.GONE);
                    break;
                case 3://绿色
                    tv_color.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruond_green_img, 0, 0);
                    mGraffitiView.setColor(getResources().getColor(R.color.color_b6dc73));
                    graffiti_color_selector.setVisibility(View.GONE);
                    break;
                case 4://蓝色
                    tv_color.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruond_blue_img, 0, 0);
                    mGraffitiView.setColor(getResources().getColor(R.color.sky_blue));
                    graffiti_color_selector.setVisibility(View.GONE);
                    break;
                case 5://黑色
                    tv_color.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruond_black_img, 0, 0);
                    mGraffitiView.setColor(getResources().getColor(R.color.black));
                    graffiti_color_selector.setVisibility(View.GONE);
                    break;
            }
        } else {
            graffiti_color_selector.setVisibility(View.GONE);
            graffiti_thickness_selector.setVisibility(View.VISIBLE);
            switch (index) {
                case 1:
                    // Resetting every level icon to white first keeps exactly one level
                    // highlighted in blue.
                    leveViewVisibRest();
                    iv_leve1.setImageResource(R.drawable.ruond_blue_img);
                    mGraffitiView.setPaintSize(10);
                    graffiti_thickness_selector.setVisibility(View.GONE);
                    break;
                case 2:
                    leveViewVisibRest();
                    iv_leve2.setImageResource(R.drawable.ruond_blue_img);
                    mGraffitiView.setPaintSize(15);
                    graffiti_thickness_selector.setVisibility(View.GONE);
                    break;
                case 3:
                    leveViewVisibRest();
                    iv_leve3.setImageResource(R.drawable.ruond_blue_img);
                    mGraffitiView.setPaintSize(20);
                    graffiti_thickness_selector.setVisibility(View.GONE);
                    break;
                case 4:
                    leveViewVisibRest();
                    iv_leve4.setImageResource(R.drawable.ruond_blue_img);
                    mGraffitiView.setPaintSize(25);
                    graffiti_thickness_selector.setVisibility(View.GONE);
                    break;
                case 5:
                    leveViewVisibRest();
                    iv_leve5.setImageResource(R.drawable.ruond_blue_img);
                    mGraffitiView.setPaintSize(30);
                    graffiti_thickness_selector.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Puts every thickness icon back to white; callers then highlight the chosen level.
     */
    public void leveViewVisibRest() {
        iv_leve1.setImageResource(R.drawable.ruond_white_img);
        iv_leve2.setImageResource(R.drawable.ruond_white_img);
        iv_leve3.setImageResource(R.drawable.ruond_white_img);
        iv_leve4.setImageResource(R.drawable.ruond_white_img);
        iv_leve5.setImageResource(R.drawable.ruond_white_img);
    }
}
