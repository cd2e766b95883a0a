/*
 * Tests pipFramesActivity with Robolectric. build() writes a 40x40 half-red, half-blue PNG into a
 * per-test temporary folder, builds the activity with that Uri and fakes the GL ES version. open()
 * then runs it to resumed, while the GL ES 1 test stops at create. Tests tap the bottom-bar
 * buttons, gallery thumbnails, menu items and dialog buttons and check views, toasts, started
 * intents and saved files. Image loading, blur and saving finish off the main thread, so waitFor
 * polls with bounded real sleeps and looper idling, while idle alone advances looper time for
 * animations. Round trips to the editor and splash screens are completed by passing their results
 * back through receiveResult.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.like.photo.effects.shared.SplashResult;
import com.like.photo.effects.utils.BitmapDisplayView;
import com.pixlarsoft.photoeditor.R;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipFramesActivityTest {
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so
	 * newFile("photo.png") never clashes between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Uri photo;
	private pipFramesActivity activity;
	private ActivityController<pipFramesActivity> controller;

	/** Writes a 40x40 photo (left half red, right half blue) and opens the screen with it, as the start screen does. */
	private void open(int glEsVersion) throws Exception {
		// Building and starting are separate steps, so the GL ES 1 test can call create() alone on
		// the built controller.
		build(glEsVersion);
		activity = controller.setup().get();
	}

	private void build(int glEsVersion) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 40; y++) bitmap.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
		File file = folder.newFile("photo.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		photo = Uri.fromFile(file);
		// The intent names its component explicitly and carries the photo as data.
		controller = Robolectric.buildActivity(pipFramesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), pipFramesActivity.class).setData(photo));
		// Robolectric reports no OpenGL ES version by default; the screen refuses to run without 2.0.
		ConfigurationInfo gl = new ConfigurationInfo();
		// The major version sits in the upper 16 bits: 0x20000 is 2.0 and 0x10000 is 1.0.
		gl.reqGlEsVersion = glEsVersion;
		// This is set before any lifecycle call, so the check made during onCreate sees the faked
		// version.
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	/** Runs the main looper for ms of looper time (view animations, posted results). */
	private static void idle(long ms) {
		// idleFor advances the paused looper's clock and runs every task due in that span; no real
		// time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets background work (Glide, blur thread, save task) finish: a bounded wait. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round asserts the bound, sleeps 25 ms of real time for worker threads, then idles
		// 50 ms of looper time; 200 rounds allow about 5 s of real sleep.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 200);
			Thread.sleep(25);
			idle(50);
		}
	}

	/** The i-th thumbnail of a gallery row (pic_frame_layout's image, whose id is its index). */
	private static View thumb(ViewGroup gallery, int i) {
		// Each gallery child is a row layout whose first child is the image that receives taps.
		return ((ViewGroup) gallery.getChildAt(i)).getChildAt(0);
	}

	/** Taps Blur until the blurred photo is ready and shown. */
	private void blurShown() throws InterruptedException {
		waitFor(() -> {
			// The tap is repeated because a tap made before the blurred photo is ready does not
			// hide the photo view.
			view(R.id.ll_blur).performClick();
			return view(R.id.touchimgvw_frame).getVisibility() == View.GONE;
		});
	}

	private Bitmap shownGlideBitmap() throws InterruptedException {
		ImageView image = view(R.id.touchimgvw_frame);
		// Only a GlideBitmapDrawable counts, so the wait ends when that loaded drawable is in the
		// view.
		waitFor(() -> image.getDrawable() instanceof GlideBitmapDrawable);
		return ((GlideBitmapDrawable) image.getDrawable()).getBitmap();
	}

	private File savedPicture() throws InterruptedException {
		// Saving ends by starting the start screen, so its launch marks a finished save.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, StartScreenActivity.class), next.getComponent());
		// Masking with FLAG_ACTIVITY_CLEAR_TOP checks that this flag is set whatever other flags
		// are present.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// getDir creates the directory if needed, so listFiles returns an array; exactly one file
		// must be there.
		File[] saved = activity.getDir("PhotoEditor", Context.MODE_PRIVATE).listFiles();
		assertEquals(1, saved.length);
		// The saved image is as wide as the main layout, so it is a capture of the layout at view
		// size, not the 40-pixel photo.
		assertEquals(view(R.id.pip_mainlayout).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		return saved[0];
	}

	@Test
	public void opensWithThePhotoShown() throws Exception {
		open(0x20000);
		Bitmap shown = shownGlideBitmap();
		// (2, 20) lies in the red half and (37, 20) in the blue half of the loaded photo.
		assertEquals(Color.RED, shown.getPixel(2, 20));
		assertEquals(Color.BLUE, shown.getPixel(37, 20));
	}

	@Test
	public void withoutGlEs2TheScreenCloses() throws Exception {
		build(0x10000);
		// Only onCreate is run, since the screen finishes there.
		activity = controller.create().get();
		assertEquals("Editor is not supported in this device.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		controller.destroy(); // finishing in onCreate goes straight to onDestroy, without onStart
	}

	@Test
	public void editorRoundTripShowsTheReturnedImage() throws Exception {
		open(0x20000);
		// Waiting for the first load makes before the loaded drawable, so the identity check below
		// compares against it.
		shownGlideBitmap();
		Drawable before = ((ImageView) view(R.id.touchimgvw_frame)).getDrawable();
		view(R.id.ll_edit).performClick();
		IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		// 210 is the request code the editor result is matched by.
		assertEquals(210, sent.requestCode);
		assertEquals(photo, sent.intent.getData());
		// The editor is set up with the exact intent that was sent, and its own result code and
		// data are fed back, so the test does not make up the result.
		Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, sent.intent).setup().get();
		shadowOf(activity).receiveResult(sent.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		Bitmap shown = shownGlideBitmap();
		// A new drawable must replace the old one; the red pixel shows that the returned image
		// still carries the photo's left half.
		assertNotSame(before, ((ImageView) view(R.id.touchimgvw_frame)).getDrawable());
		assertEquals(Color.RED, shown.getPixel(2, 20));
	}

	@Test
	public void splashRoundTripShowsTheResult() throws Exception {
		open(0x20000);
		view(R.id.ll_splash).performClick();
		IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(301, sent.requestCode);
		assertEquals(new ComponentName(activity, SplashActivity.class), sent.intent.getComponent());
		assertEquals(photo.toString(), sent.intent.getStringExtra("uri"));
		// The picture travels back through the static SplashResult.image, which is why the result
		// intent can be empty.
		SplashResult.image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
		ImageView image = view(R.id.touchimgvw_frame);
		// assertSame requires the very same Bitmap object in the view, not a copy.
		assertSame(SplashResult.image, ((FastBitmapDrawable) image.getDrawable()).getBitmap());
		// The static field is cleared so a later test cannot pick up this bitmap.
		SplashResult.image = null;
	}

	@Test
	public void framesCategoriesOverlaysAndNewAppDialog() throws Exception {
		open(0x20000);
		ViewGroup categories = view(R.id.frame_gallery), overlays = view(R.id.frame_gallery_extra);
		view(R.id.imgbtn_frame).performClick();
		idle(500);
		assertEquals(View.GONE, view(R.id.btn_gallery).getVisibility());
		assertEquals(View.VISIBLE, categories.getVisibility());
		// The category row holds 11 entries.
		assertEquals(11, categories.getChildCount());
		thumb(categories, 4).performClick();
		// The fifth category thumbnail opens a dialog for a separate app; its download button
		// starts an ACTION_VIEW to the app store page.
		Dialog newApp = ShadowDialog.getLatestDialog();
		newApp.findViewById(R.id.newapp_btn_download).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.app", market.getDataString());
		thumb(categories, 2).performClick(); // the kiss thumbnail
		idle(500);
		assertEquals(View.VISIBLE, overlays.getVisibility());
		// The kiss category lists 8 overlays.
		assertEquals(8, overlays.getChildCount());
		thumb(overlays, 0).performClick();
		Bitmap overlay = ((BitmapDrawable) view(R.id.framell).getBackground()).getBitmap();
		// The first overlay lays the frame_kiss1 drawable pixel for pixel as framell's background.
		assertTrue(overlay.sameAs(((BitmapDrawable) activity.getDrawable(R.drawable.frame_kiss1)).getBitmap()));
		controller.pause(); // as when the splash screen, the editor or a share target opens
		// The sleep gives work started by the pause time to run before the photo file is checked
		// for.
		Thread.sleep(300);
		assertTrue(new File(photo.getPath()).exists());
	}

	@Test
	public void blurNotReadyToastThenBlurredPhotoBehind() throws Exception {
		List<Runnable> held = new ArrayList<>();
		// Holding AsyncTask work keeps the blur from being prepared, so the first Blur tap meets
		// an unready blur and toasts.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		open(0x20000);
		view(R.id.ll_blur).performClick();
		assertEquals("Blur effect is not working", ShadowToast.getTextOfLatestToast());
		held.forEach(Runnable::run); // the blur preparation starts now
		blurShown();
		ViewGroup main = view(R.id.pip_mainlayout);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof BitmapDisplayView);
		int edge = ((BitmapDrawable) main.getBackground()).getBitmap().getPixel(20, 20);
		// The border pixel at (20, 20) of the blurred background must blend red and blue, both
		// channels above 60 of 255.
		assertTrue(Color.red(edge) > 60 && Color.blue(edge) > 60);
	}

	@Test
	public void resetRemovesFrameAndBlur() throws Exception {
		open(0x20000);
		blurShown();
		// Frames are opened while the blur is shown, then the first category and its first overlay
		// are picked, so both effects are on at once.
		view(R.id.ll_frame).performClick();
		idle(500);
		thumb(view(R.id.frame_gallery), 0).performClick();
		idle(500);
		thumb(view(R.id.frame_gallery_extra), 0).performClick();
		ViewGroup main = view(R.id.pip_mainlayout);
		assertTrue(view(R.id.framell).getBackground() != null && main.getBackground() != null);
		view(R.id.ll_reset).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The confirmation's ok button is labelled "Reset".
		assertEquals("Reset", ((Button) dialog.findViewById(R.id.exitdialogButtonok)).getText().toString());
		dialog.findViewById(R.id.exitdialogButtonok).performClick();
		// Confirming clears both the frame overlay and the blurred background.
		assertNull(view(R.id.framell).getBackground());
		assertNull(main.getBackground());
		// "No" keeps the blur, and the frame button still takes its view away.
		blurShown();
		view(R.id.ll_reset).performClick();
		// The close button keeps the blur; the frame button then removes the BitmapDisplayView
		// from the top of the main layout.
		ShadowDialog.getLatestDialog().findViewById(R.id.exitdialogbtn_close).performClick();
		view(R.id.ll_frame).performClick();
		assertTrue(!(main.getChildAt(main.getChildCount() - 1) instanceof BitmapDisplayView));
	}

	@Test
	public void saveWithoutFrameAsksThenNoSavesAndReturnsToStart() throws Exception {
		List<Runnable> background = new ArrayList<>();
		// Collecting background parts lets the save be checked before and after its worker part
		// runs.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		open(0x20000);
		shadowOf(activity).clickMenuItem(R.id.action_pipsave);
		Dialog alert = ShadowDialog.getLatestDialog();
		// The alert shown for a save without frames contains a feedbackdialog_text EditText.
		assertTrue(alert.findViewById(R.id.feedbackdialog_text) instanceof EditText);
		// Its close button dismisses the alert and still goes ahead with the save.
		alert.findViewById(R.id.framealertdialogbtn_close).performClick();
		assertTrue(!alert.isShowing());
		// The views are captured on the main thread, not in the task's background part.
		Thread worker = new Thread(background.get(background.size() - 1));
		worker.start();
		worker.join();
		// Once the background part has run, no file exists yet; it appears only after the result
		// is delivered on the main looper, which savedPicture's wait runs.
		assertEquals(0, activity.getDir("PhotoEditor", Context.MODE_PRIVATE).listFiles().length);
		File saved = savedPicture();
		// The picture is saved as a .jpg file.
		assertTrue(saved.getName().endsWith(".jpg"));
	}

	@Test
	public void saveAlertYesOpensTheFrames() throws Exception {
		open(0x20000);
		shadowOf(activity).clickMenuItem(R.id.action_pipsave);
		Dialog alert = ShadowDialog.getLatestDialog();
		alert.findViewById(R.id.framealertdialogButtonok).performClick();
		idle(500);
		assertTrue(!alert.isShowing());
		assertEquals(View.VISIBLE, view(R.id.frame_gallery).getVisibility());
		assertEquals(View.GONE, view(R.id.btn_gallery).getVisibility());
		// Choosing Yes only opens the frame categories; nothing is saved.
		assertEquals(0, activity.getDir("PhotoEditor", Context.MODE_PRIVATE).listFiles().length);
	}

	@Test
	public void shareAsksToSaveFirstThenSendsTheSavedImage() throws Exception {
		open(0x20000);
		shadowOf(activity).clickMenuItem(R.id.action_pipshare);
		assertEquals("Please save before share", ShadowToast.getTextOfLatestToast());
		view(R.id.ll_frame).performClick(); // once frames were used, save needs no alert
		shadowOf(activity).clickMenuItem(R.id.action_pipsave);
		// savedPicture also consumes the start-screen intent, so the next started activity is the
		// one from sharing.
		Uri saved = Uri.fromFile(savedPicture());
		ShadowToast.reset();
		shadowOf(activity).clickMenuItem(R.id.action_pipshare);
		// After a save, share shows no warning toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		Dialog share = ShadowDialog.getLatestDialog();
		int[] rows = {R.id.dialogsave_sharetofb, R.id.dialogsave_sharetoinstagram, R.id.dialogsave_sharetowhatsapp,
				R.id.dialogsave_sharetoother};
		for (int row : rows) {
			share.findViewById(row).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));
			// Only the third row restricts the send to a single package; the others leave the
			// package null.
			assertEquals(row == R.id.dialogsave_sharetowhatsapp ? "com.whatsapp" : null, sent.getPackage());
		}
		share.findViewById(R.id.dialogsave_sharetosave).performClick();
		// The save row of the share dialog toasts "Saved".
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backStepsOutOfOverlaysThenCategoriesThenCloses() throws Exception {
		open(0x20000);
		view(R.id.ll_frame).performClick();
		idle(500);
		thumb(view(R.id.frame_gallery), 0).performClick();
		idle(500);
		// Only key-down events are sent, and each one moves a step back, so the activity reacts to
		// the down event.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertEquals(View.VISIBLE, view(R.id.frame_gallery_extra).getVisibility());
		activity.dispatchKeyEvent(back);
		assertEquals(View.GONE, view(R.id.frame_gallery_extra).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.frame_gallery).getVisibility());
		activity.dispatchKeyEvent(back);
		assertEquals(View.GONE, view(R.id.frame_gallery).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.btn_gallery).getVisibility());
		assertTrue(!activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}
}
