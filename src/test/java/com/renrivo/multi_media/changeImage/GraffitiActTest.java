/*
 * Robolectric tests for the graffiti screen: each test launches GraffitiAct from the FlutterSide
 * host activity, either through the Flutter channel or through GraffitiAct's
 * startActivityForResult overloads. open turns the recorded launch into a live activity, drag and
 * touch draw with synthetic events, and saved presses the check button and decodes the file named
 * in the result intent. Every test starts from the same 100 x 100 blue PNG in the host's cache
 * dir. Native graphics mode makes drawing, encoding and decoding produce real pixels for
 * assertColor to compare. The dialog interceptor is static state on GraffitiParams, so it is reset
 * after every test.
 */
package com.renrivo.multi_media.changeImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.android.kysoft.videosurveillance.VideoSaveToDiskActivity;
import com.ixrizo.renrivo.FlutterSide;
import com.renrivo.multi_media.R;
import com.renrivo.multi_media.util.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiActTest {
    /**
     * Each colour differs from red, from the green pen and from the other colour by more than 40
     * in at least one channel, so assertColor can always tell them apart; BLUE against red, for
     * example, differs by 225 in red.
     */
    private static final int BLUE = Color.rgb(30, 60, 200), YELLOW = Color.rgb(250, 230, 20);
    private final FlutterSide flutter = new FlutterSide();
    private final Activity host = flutter.activity;
    /**
     * Field initialisers run in textual order, and picture reads host's cache dir, so this line
     * must stay below host or it would hit a null host.
     */
    private final File image = picture("image.png", BLUE);

    @After
    public void noInterceptor() {
        // Without this reset, an interceptor set by one test would still be in force in the next,
        // because it is held statically.
        GraffitiParams.setDialogInterceptor(null);
    }

    /** A 100 x 100 picture of one colour. */
    private File picture(String name, int color) {
        // A second call with the same name overwrites the file.
        File file = new File(host.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel decodes back as exactly this colour; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write fails the test at once instead of leaving a missing or partial
            // picture for later steps.
            throw new AssertionError(e);
        }
        return file;
    }

    /** Opens the screen with the intent that the host started last. */
    private GraffitiAct open() {
        // This consumes the recorded launch, so a later open sees only a newer one; if nothing was
        // started the result is null and reading intent throws.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // setup takes the activity through create, start and resume and makes it visible, so the
        // graffiti view gets a real width and height that drag relies on.
        GraffitiAct act = Robolectric.buildActivity(GraffitiAct.class, intent).setup().get();
        // Runs whatever the screen posted to the main looper during start-up before any test step
        // touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private GraffitiView view(GraffitiAct act) {
        // The cast assumes the graffiti view is the container's first child; anything else in that
        // slot fails the cast.
        return (GraffitiView) ((FrameLayout) act.findViewById(R.id.graffiti_container)).getChildAt(0);
    }

    private void click(GraffitiAct act, int id) {
        act.findViewById(id).performClick();
    }

    private void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event goes straight into the view's
        // touch handling and is never recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A stroke across the whole view through the picture's middle row. */
    private void drag(GraffitiAct act) {
        View view = view(act);
        // The pixel checks treat the picture's row 50 as the stroke, so they rely on the view's
        // vertical middle mapping onto the middle of the 100-row picture.
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, 0, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth(), y);
    }

    private static void assertColor(int expected, int actual) {
        // Alpha is ignored and each channel may differ by up to 39, which absorbs anti-aliasing,
        // scaling and JPEG loss. For example, expected red (255, 0, 0) still passes against (230,
        // 20, 10). The message prints both colours as six hex digits.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    private void ok(AlertDialog dialog) {
        // Looper idling after the click makes sure that work the button posts has run before the
        // caller checks the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap saved(GraffitiAct act) {
        click(act, R.id.tv_check);
        // The result code is checked first, so a failed save fails here rather than on a null
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String path = shadowOf(act).getResultIntent().getStringExtra(GraffitiAct.KEY_IMAGE_PATH);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The path doubles as the failure message, so an undecodable file is named in the report.
        assertNotNull(path, bitmap);
        return bitmap;
    }

    @Test
    public void changeImageFromTheAppAnswersWithTheSavedPicture() {
        // The answer's value is only checked at the end, after the host has received the screen's
        // result.
        FlutterSide.Answer answer = flutter.call("multi_media", "changeImage", image.getAbsolutePath());
        // Peeking leaves the launch recorded so that open can still take it; the intent is kept to
        // pass back to receiveResult.
        Intent started = shadowOf(host).peekNextStartedActivityForResult().intent;
        GraffitiAct act = open();
        drag(act);
        Bitmap bitmap = saved(act);
        assertTrue(act.isFinishing());
        String path = shadowOf(act).getResultIntent().getStringExtra(GraffitiAct.KEY_IMAGE_PATH);
        // Without a target path the saved picture lands in FileUtils.STORAGE_PICTURE.
        assertEquals(FileUtils.STORAGE_PICTURE, new File(path).getParent());
        // (50, 50) is on the stroke through row 50, in the default red; (50, 10) is 40 rows above
        // it and keeps the picture's blue.
        assertColor(Color.RED, bitmap.getPixel(50, 50));
        assertColor(BLUE, bitmap.getPixel(50, 10));
        // The save must also register the picture as the first image in MediaStore, under the
        // saved file's name.
        try (Cursor media = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(media.moveToFirst());
            assertEquals(new File(path).getName(), media.getString(0));
        }

        // Hands the screen's result to the host as the system would; only after this is the
        // Flutter call's answer expected to carry the path.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, shadowOf(act).getResultIntent());
        assertEquals(path, answer.value);
    }

    @Test
    public void strokeInTheChosenColourAndThicknessIsSavedToTheGivenFile() {
        // The target is a JPEG, which is lossy, so the colour checks below lean on assertColor's
        // tolerance.
        File target = new File(host.getCacheDir(), "out.jpg");
        GraffitiAct.startActivityForResult(host, image.getAbsolutePath(), target.getAbsolutePath(), false, 1);
        GraffitiAct act = open();
        click(act, R.id.tv_color);
        assertEquals(View.VISIBLE, act.findViewById(R.id.graffiti_color_selector).getVisibility());
        // Picking a colour hides the colour selector again, as the next assertion checks.
        click(act, R.id.iv_green);
        assertEquals(View.GONE, act.findViewById(R.id.graffiti_color_selector).getVisibility());
        click(act, R.id.tv_thickness);
        click(act, R.id.iv_leve5); // 30: 15 either side of the stroke
        assertEquals(View.GONE, act.findViewById(R.id.graffiti_thickness_selector).getVisibility());
        drag(act);
        Bitmap bitmap = saved(act);
        assertEquals(target.getAbsolutePath(), shadowOf(act).getResultIntent().getStringExtra(GraffitiAct.KEY_IMAGE_PATH));
        // The expected green is (182, 220, 115). (10, 50) is on the stroke's row; (90, 62) is 12
        // rows below it, inside the 15-pixel half-width, so it is still green. (50, 70) is 20 rows
        // below, outside the stroke, so it stays blue.
        assertColor(Color.rgb(0xB6, 0xDC, 0x73), bitmap.getPixel(10, 50));
        assertColor(Color.rgb(0xB6, 0xDC, 0x73), bitmap.getPixel(90, 62));
        assertColor(BLUE, bitmap.getPixel(50, 70));
    }

    @Test
    public void eraserRubsBackToTheImageOrToTheEraserImage() {
        GraffitiParams params = new GraffitiParams();
        params.mImagePath = image.getAbsolutePath();
        // The first pass has no eraser picture, so erasing should bring back the picture's blue;
        // the second pass uses a yellow eraser picture, so erasing should paint yellow.
        for (String eraser : new String[]{null, picture("eraser.png", YELLOW).getAbsolutePath()}) {
            // The same params object is reused for both launches; only the eraser path changes
            // between them.
            params.mEraserPath = eraser;
            GraffitiAct.startActivityForResult(host, params, 1);
            GraffitiAct act = open();
            drag(act);
            // The first drag paints the default pen over row 50; after switching to the eraser,
            // the same drag must replace that paint at (50, 50).
            click(act, R.id.tv_eraser);
            drag(act);
            assertColor(eraser == null ? BLUE : YELLOW, saved(act).getPixel(50, 50));
        }
        // An eraser path to a file that was never written makes the screen finish during start-up
        // with RESULT_ERROR.
        params.mEraserPath = new File(host.getCacheDir(), "missing.png").getAbsolutePath();
        GraffitiAct.startActivityForResult(host, params, 1);
        GraffitiAct act = open();
        assertEquals(GraffitiAct.RESULT_ERROR, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    @Test
    public void textPenPlacesTheTypedTextAtTheTap() {
        GraffitiAct.startActivityForResult(host, image.getAbsolutePath(), 1);
        GraffitiAct act = open();
        click(act, R.id.tv_text);
        View view = view(act);
        // A tap is a down and an up at the same point, here the view's centre.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        // The tap opens a dialog whose content view is an EditText; the typed text is placed only
        // once OK is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("WWW");
        ok(dialog);
        assertTrue(view(act).isModified());
        Bitmap bitmap = saved(act);
        int red = 0; // the text's baseline is at the tap, (50, 50) of the picture
        // The loop scans a 30 x 10 box to the right of the tap and just above the baseline. The
        // blue picture has red 30, so only text pixels pass the test of red above 100, and any
        // more than 5 of them count as drawn text.
        for (int x = 50; x < 80; x++) {
            for (int y = 40; y < 50; y++) {
                red += Color.red(bitmap.getPixel(x, y)) > 100 ? 1 : 0; // red text on the blue picture
            }
        }
        assertTrue("no text pixels", red > 5);
    }

    @Test
    public void undoClearAndBack() {
        GraffitiAct.startActivityForResult(host, image.getAbsolutePath(), 1);
        GraffitiAct act = open();
        GraffitiView view = view(act);
        drag(act);
        drag(act);
        // The first click of graffiti_front takes back one of the two strokes, so the view is
        // still modified; the second click takes back the other one.
        click(act, R.id.graffiti_front);
        assertTrue(view.isModified());
        click(act, R.id.graffiti_front);
        assertFalse(view.isModified());

        drag(act);
        // An interceptor that answers true for CLEAR_ALL leaves the stroke in place, so a true
        // answer stops the clear. Once the interceptor is removed, the same click clears the view
        // without any dialog being answered.
        GraffitiParams.setDialogInterceptor((activity, graffitiView, type) -> type == GraffitiParams.DialogType.CLEAR_ALL);
        click(act, R.id.graffiti_after);
        assertTrue(view.isModified());
        GraffitiParams.setDialogInterceptor(null);
        click(act, R.id.graffiti_after);
        assertFalse(view.isModified());

        // unmodified: the original path comes back with result 0
        click(act, R.id.tv_fork);
        assertEquals(0, shadowOf(act).getResultCode());
        assertEquals(image.getAbsolutePath(), shadowOf(act).getResultIntent().getStringExtra(GraffitiAct.KEY_IMAGE_PATH));
    }

    @Test
    public void backWhenModifiedAsksAndItsOkLeavesWithoutSaving() {
        GraffitiAct.startActivityForResult(host, image.getAbsolutePath(), 1);
        GraffitiAct act = open();
        drag(act);
        // When the picture is modified, this button shows a confirmation titled
        // graffiti_saving_picture instead of finishing.
        click(act, R.id.graffiti_btn_back);
        assertFalse(act.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(act.getString(R.string.graffiti_saving_picture), shadowOf(dialog).getTitle().toString());
        // Confirming finishes the screen with no result intent, so nothing is saved or passed
        // back.
        ok(dialog);
        assertTrue(act.isFinishing());
        assertNull(shadowOf(act).getResultIntent());
    }

    @Test
    public void withAProjectNameTheSavedPictureGoesToTheCloudDrive() {
        GraffitiParams params = new GraffitiParams();
        params.mImagePath = image.getAbsolutePath();
        // The project name and the id 42 are expected to come back unchanged as extras on the next
        // activity.
        GraffitiAct.startActivityForResult(host, params, "工地A", 42, 1);
        GraffitiAct act = open();
        drag(act);
        click(act, R.id.tv_check);
        // With a project set, the check button starts VideoSaveToDiskActivity with the saved
        // file's path under url, and the screen still finishes.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoSaveToDiskActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("url")).isFile());
        assertEquals("工地A", next.getStringExtra("projectName"));
        assertEquals(42, next.getIntExtra("projectId", 0));
        assertTrue(act.isFinishing());
    }

    @Test
    public void noParamsOrAnUnreadableImageClosesAtOnce() {
        // An intent that carries only a projectId and no graffiti params closes the screen during
        // setup.
        Intent noParams = new Intent(host, GraffitiAct.class).putExtra("projectId", 1);
        assertTrue(Robolectric.buildActivity(GraffitiAct.class, noParams).setup().get().isFinishing());
        // A path to a file that was never written gives an unreadable image, which also closes the
        // screen.
        GraffitiAct.startActivityForResult(host, new File(host.getCacheDir(), "none.png").getAbsolutePath(), 1);
        assertTrue(open().isFinishing());
    }
}
