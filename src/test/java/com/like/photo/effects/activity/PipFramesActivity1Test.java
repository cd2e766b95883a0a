/*
 * Drives pipFramesActivity1 through Robolectric the way a user would. open() writes a two-coloured
 * 40x40 PNG into the cache directory, fakes a device with GL ES 2.0 and runs the activity to
 * resumed. Each test then taps views, menu items and dialog buttons and checks the shown pixels,
 * toasts, started intents and saved files. Image loading, blur preparation, frame downloads and
 * saving finish on real threads, so waitFor alternates idling the paused main looper with real
 * sleeps until a condition holds. Every helper reads the activity, controller and photo fields, so
 * open() must run first in each test.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.like.photo.effects.utils.BitmapDisplayView;
import com.pixlarsoft.photoeditor.R;
import com.sun.net.httpserver.HttpServer;

import frameserver.FramesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * NATIVE graphics mode makes Bitmap, Canvas and getPixel produce real pixels, which every colour
 * check on the shown photo and the blur depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipFramesActivity1Test {
	private pipFramesActivity1 activity;
	private ActivityController<pipFramesActivity1> controller;
	private Uri photo;

	/** Opens the screen as StartScreenActivity does, on a 40x40 photo: red left half, blue right half. */
	private void open() throws Exception {
		Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(picture).drawRect(20, 0, 40, 40, blue);
		photo = write(picture, "photo.png");
		// The photo Uri is passed as the intent's data; the controller is only built here, so the
		// activity's lifecycle has not started yet.
		controller = Robolectric.buildActivity(pipFramesActivity1.class, new Intent().setData(photo));
		// Robolectric reports no OpenGL ES version (0); a device running the editor has 2.0 or more.
		ConfigurationInfo gl = new ConfigurationInfo();
		// The version is packed with the major number in the upper 16 bits and the minor in the
		// lower, so 0x20000 means 2.0.
		gl.reqGlEsVersion = 0x20000;
		// This has to happen between buildActivity and setup(), so that whatever the activity
		// reads while it is being created already sees version 2.0.
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
		activity = controller.setup().get();
	}

	private Uri write(Bitmap picture, String name) throws Exception {
		// A fixed name in the application's cache directory means a second write with the same
		// name replaces the first file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the decoded pixels stay exactly Color.RED and Color.BLUE, which lets
		// the exact equality checks below hold; the quality argument has no effect for PNG.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	/** Runs the main looper, up to 20 s of real time, until done. */
	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// The condition is checked once before looping, so a condition that already holds costs no
		// wait.
		boolean met = done.getAsBoolean();
		// Each round advances looper time by 100 ms, which fires posted and delayed main-thread
		// work, and then sleeps 100 ms of real time so worker threads can progress; 200 rounds
		// bound the wait at about 20 s.
		for (int i = 0; i < 200 && !met; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			met = done.getAsBoolean();
		}
		// If the condition never held, the test fails here instead of continuing on a half-loaded
		// screen.
		assertTrue(met);
	}

	/**
	 * The generic return type lets callers assign the result to ImageView or ViewGroup without a
	 * cast; a mismatch throws ClassCastException at that assignment.
	 */
	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private ViewGroup frames() {
		// This row lists one category's frames, or a ProgressBar while they download.
		return view(R.id.frame_gallery_extra);
	}

	/** Frame button, then a tap on category id's thumbnail. */
	private void openCategory(int id) throws InterruptedException {
		view(R.id.imgbtn_frame).performClick();
		waitFor(() -> view(R.id.frame_gallery).getVisibility() == View.VISIBLE);
		// The category row must be visible and hold its six thumbnails before the tap, because the
		// thumbnails are looked up by their id.
		assertEquals(6, ((ViewGroup) view(R.id.frame_gallery)).getChildCount());
		view(R.id.frame_gallery).findViewById(id).performClick();
	}

	/** Downloads category 1 from the frames server and taps its second frame. */
	private void layFrame() throws Exception {
		// Frames are fetched from this local server on port 8089; stopping it in finally frees the
		// port even if the wait fails, so the next test can bind it again.
		HttpServer server = FramesServer.start(8089);
		try {
			openCategory(1);
			// Right after the tap, a spinner is the first child while the download runs.
			assertTrue(frames().getChildAt(0) instanceof ProgressBar);
			// Done when three children are listed and the one with id 2 has its image, so the
			// download and decoding have both finished.
			waitFor(() -> frames().getChildCount() == 3 && ((ImageView) frames().findViewById(2)).getDrawable() != null);
		} finally {
			server.stop(0);
		}
		// The tap comes after the server has stopped, so laying the frame uses only what was
		// already downloaded.
		frames().findViewById(1).performClick();
	}

	private Drawable frameOverlay() {
		// A laid frame is shown as framell's background, so null here means no frame is laid.
		return view(R.id.framell).getBackground();
	}

	private void tapBlurWhenReady() throws InterruptedException {
		waitFor(() -> {
			// The tap is repeated inside the wait because a tap made before the blur is ready does
			// not switch views; once it is ready, the photo view goes GONE.
			view(R.id.imgbtn_blur).performClick();
			return view(R.id.touchimgvw_frame).getVisibility() == View.GONE;
		});
	}

	private void pressBack() {
		// Both a down and an up event are sent, as a real key press would produce.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The pixel at (x, y) of what the photo view shows. */
	private int shownPixel(int x, int y) {
		// Whatever Drawable subclass the view holds is drawn into a fresh 40x40 bitmap, so the
		// check does not depend on how the view scales or wraps the image.
		Drawable shown = ((ImageView) view(R.id.touchimgvw_frame)).getDrawable();
		Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// Bounds of 40x40 match the source photo, so (5, 20) falls in the red half and (35, 20) in
		// the blue half.
		shown.setBounds(0, 0, 40, 40);
		shown.draw(new Canvas(picture));
		return picture.getPixel(x, y);
	}

	private static boolean mixed(int colour) {
		// A pure red or pure blue pixel has 0 in the other channel; both channels above 60 of 255
		// means red and blue were blended, which only a blurred copy produces near the border.
		return Color.red(colour) > 60 && Color.blue(colour) > 60;
	}

	@Test
	public void openShowsPhotoAndPreparesItsBlur() throws Exception {
		open();
		// Waiting on the pixel as well as on the drawable covers a drawable that is set before the
		// photo has finished loading.
		waitFor(() -> ((ImageView) view(R.id.touchimgvw_frame)).getDrawable() != null && shownPixel(5, 20) == Color.RED);
		assertEquals(Color.BLUE, shownPixel(35, 20));
		// Frame mode puts the blur behind the photo once it is ready.
		waitFor(() -> {
			// Repeated taps cover the case where the blur is still being prepared; the background
			// appears once the blur exists.
			view(R.id.imgbtn_frame).performClick();
			return view(R.id.pip_mainlayout).getBackground() != null;
		});
		Bitmap blurred = ((BitmapDrawable) view(R.id.pip_mainlayout).getBackground()).getBitmap();
		// Pixels 18 and 22 lie two pixels either side of the red and blue border at x = 20, so
		// both must be blends.
		assertTrue(mixed(blurred.getPixel(18, 20)) && mixed(blurred.getPixel(22, 20)));
	}

	@Test
	public void categoryIsDownloadedListedAndItsFrameLaidOverThePhoto() throws Exception {
		open();
		layFrame();
		Bitmap overlay = ((BitmapDrawable) frameOverlay()).getBitmap();
		// The path is relative to the test's working directory; sameAs compares size,
		// configuration and every pixel, so the overlay must be exactly the served second frame of
		// category 1.
		assertTrue(overlay.sameAs(BitmapFactory.decodeFile("stubs/frameserver/frames/1/frame_2.png")));
		controller.pause(); // as when a share target opens
		// The sleep gives any work started by the pause time to run before the photo file is
		// checked for.
		Thread.sleep(300);
		assertTrue(new File(photo.getPath()).exists());
		// Downloaded once, the category lists at once, with the server gone.
		view(R.id.frame_gallery).findViewById(1).performClick();
		assertEquals(3, frames().getChildCount());
		assertNotNull(frames().findViewById(2));
	}

	@Test
	public void withoutNetworkCategoryToastsAndReconnectLoadsIt() throws Exception {
		open();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The shadowed connectivity service starts out connected; keeping this NetworkInfo lets
		// the test restore it later.
		assertTrue(network.isConnected());
		// Clearing the active network makes the activity see no connection when it checks.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openCategory(4);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		// Offline, nothing is added to the frame row, not even a spinner.
		assertEquals(0, frames().getChildCount());
		// The connectivity receiver toasts on losing the network and fetches the category on its return.
		ShadowToast.reset();
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// idle() runs the receiver on the main looper before the toast is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		// The server is started before the network is restored, so the fetch set off by the next
		// broadcast finds it listening.
		HttpServer server = FramesServer.start(8089);
		try {
			shadowOf(connectivity).setActiveNetworkInfo(network);
			activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// Category 4 lists two children, and the row is shown only once its contents have
			// loaded.
			waitFor(() -> frames().getChildCount() == 2 && frames().getVisibility() == View.VISIBLE);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void blurShowsPhotoOverItsBlurredCopy() throws Exception {
		open();
		tapBlurWhenReady();
		ViewGroup main = view(R.id.pip_mainlayout);
		// The main layout's background holds the blurred copy; the border pixel at (20, 20) must
		// be a red and blue blend.
		assertTrue(mixed(((BitmapDrawable) main.getBackground()).getBitmap().getPixel(20, 20)));
		// In blur mode a BitmapDisplayView is added as the topmost child of the main layout.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof BitmapDisplayView);
	}

	@Test
	public void resetRemovesFrameAndBlur() throws Exception {
		open();
		layFrame();
		assertNotNull(frameOverlay());
		view(R.id.imgbtn_reset).performClick();
		// Reset acts only after confirmation, through the ok button of the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.exitdialogButtonok).performClick();
		assertEquals(null, frameOverlay());
		tapBlurWhenReady();
		view(R.id.imgbtn_reset).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.exitdialogButtonok).performClick();
		ViewGroup main = view(R.id.pip_mainlayout);
		assertEquals(null, main.getBackground());
		// Two children means the BitmapDisplayView added for the blur has been removed again.
		assertEquals(2, main.getChildCount());
		assertEquals(View.VISIBLE, view(R.id.touchimgvw_frame).getVisibility());
		// "No" keeps the blur, and the frame button still takes its view away.
		tapBlurWhenReady();
		view(R.id.imgbtn_reset).performClick();
		// The close button dismisses without resetting; the frame button then removes the display
		// view, which the child count of 2 shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.exitdialogbtn_close).performClick();
		view(R.id.imgbtn_frame).performClick();
		assertEquals(2, main.getChildCount());
	}

	@Test
	public void saveOffersFramesFirstThenSavesAndOpensStartScreen() throws Exception {
		List<Runnable> background = new ArrayList<>();
		// AsyncTask background parts are collected here instead of run, so the test chooses the
		// thread that runs them.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		open();
		// Saving is exercised with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(activity).clickMenuItem(R.id.action_pipsave);
		// Without a frame, saving first asks; its ok button opens the frame categories instead of
		// saving.
		ShadowDialog.getLatestDialog().findViewById(R.id.framealertdialogButtonok).performClick();
		waitFor(() -> view(R.id.frame_gallery).getVisibility() == View.VISIBLE);
		// In frame mode it saves straight away.
		shadowOf(activity).clickMenuItem(R.id.action_pipsave);
		// The save shows a ProgressDialog while it runs.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The views are captured on the main thread, not in the task's background part.
		Thread worker = new Thread(background.get(background.size() - 1));
		worker.start();
		worker.join();
		// Nothing has been broadcast yet; the media scan and the start-screen launch come from the
		// task's result, which waitFor's looper idling then delivers.
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(StartScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The scan intent's data is the saved file, which sits in a directory named PhotoEditor
		// and decodes as an image.
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		File saved = new File(scan.getData().getPath());
		assertEquals("PhotoEditor", saved.getParentFile().getName());
		assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
		// Share then sends that file.
		shadowOf(activity).clickMenuItem(R.id.action_pipshare);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogsave_sharetoother).performClick();
		// After a save, share sends the saved file rather than the original photo.
		assertEquals(scan.getData(), shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareBeforeSaveWarnsAndEachTargetSendsThePhoto() throws Exception {
		open();
		shadowOf(activity).clickMenuItem(R.id.action_pipshare);
		// Sharing before saving toasts a warning but still opens the share dialog.
		assertEquals("Please save before share", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int target : new int[]{R.id.dialogsave_sharetofb, R.id.dialogsave_sharetoinstagram,
				R.id.dialogsave_sharetowhatsapp, R.id.dialogsave_sharetoother}) {
			dialog.findViewById(target).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			// Each share row starts an ACTION_SEND whose stream is the opened photo's Uri, since
			// nothing has been saved yet.
			assertEquals(photo, sent.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		dialog.findViewById(R.id.dialogsave_sharetosave).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyStepsOutOfFramesThenCategoriesThenCloses() throws Exception {
		open();
		openCategory(3);   // the frames server is down: the spinner takes the frame list's place
		// The frame row becomes visible with the spinner in it although the download cannot
		// succeed.
		waitFor(() -> frames().getVisibility() == View.VISIBLE);
		pressBack();
		// The first Back hides the frame row and shows the categories again.
		assertEquals(View.GONE, frames().getVisibility());
		assertEquals(View.VISIBLE, view(R.id.frame_gallery).getVisibility());
		pressBack();
		// The second Back hides the categories and brings back the main button bar.
		assertEquals(View.GONE, view(R.id.frame_gallery).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.btn_gallery).getVisibility());
		assertFalse(activity.isFinishing());
		pressBack();
		// Only the third Back finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void editorResultShowsTheReturnedImage() throws Exception {
		open();
		Bitmap edited = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		edited.eraseColor(Color.GREEN);
		// A result with request code 210 is delivered directly, carrying a green image file,
		// without starting any other screen.
		shadowOf(activity).callOnActivityResult(210, Activity.RESULT_OK, new Intent().setData(write(edited, "edited.png")));
		// The photo view must switch to the green image; (5, 20) was red before.
		waitFor(() -> ((ImageView) view(R.id.touchimgvw_frame)).getDrawable() != null && shownPixel(5, 20) == Color.GREEN);
	}
}
