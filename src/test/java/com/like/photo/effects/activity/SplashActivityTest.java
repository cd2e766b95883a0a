/*
 * Tests SplashActivity, which shows a photo in grey and paints its colour back where touched, and
 * its hand-off to pipFramesActivity. photo() writes a 100x100 PNG, red on the left half and blue
 * on the right, into the cache directory and clears SplashResult.image, so a picture left over
 * from another test cannot pass the checks. Touches are given as fractions of the view size. The
 * finished picture travels back through the static SplashResult.image, not through the result
 * intent, and the frame screen must show that same Bitmap object.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.photo.effects.shared.SplashResult;
import com.pixlarsoft.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

	/** Writes a 100x100 photo, red on the left half and blue on the right, and returns its file:// Uri. */
	private Uri photo() throws Exception {
		// Cleared before each test, so a null or non-null check afterwards reflects only this
		// test's actions.
		SplashResult.image = null;
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(photo).drawRect(50, 0, 100, 100, blue);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	private static void assertGrey(int pixel) {
		// Grey means equal red, green and blue channels; the photo's pure red or blue pixels fail
		// this, since one channel is 255 and the others 0.
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}

	private static void touch(ImageView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The fractions are scaled by the view's size, so 0.75 of the width is three quarters
		// across whatever size the layout gives the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0));
	}

	/** A press and a drag paint the photo's colour back where touched; the rest stays grey; back cancels. */
	@Test
	public void touchBringsColourBackAndBackCancels() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
				.putExtra("uri", photo().toString());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
		// 0.75 across lies in the blue half; the press at 0.3 down and the move to 0.7 down both
		// paint.
		touch(image, MotionEvent.ACTION_DOWN, 0.75f, 0.3f);
		touch(image, MotionEvent.ACTION_MOVE, 0.75f, 0.7f);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// (75, 30) and (75, 70) match the touched fractions of the 100x100 picture, so both regain
		// their blue.
		assertEquals(Color.BLUE, shown.getPixel(75, 30));
		assertEquals(Color.BLUE, shown.getPixel(75, 70));
		// (25, 50), untouched in the red half, remains grey.
		assertGrey(shown.getPixel(25, 50));
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// Back ends with RESULT_CANCELED and leaves SplashResult.image null, so the frame screen
		// gets no picture.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
		assertNull(SplashResult.image);
	}

	/** The splash option opens this screen; Done hands the grey picture back and the frame screen shows it. */
	@Test
	public void doneHandsPictureBackAndPipFramesShowsIt() throws Exception {
		Uri photo = photo();
		ActivityController<pipFramesActivity> controller = Robolectric.buildActivity(pipFramesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), pipFramesActivity.class).setData(photo));
		ConfigurationInfo es2 = new ConfigurationInfo();
		// GL ES 2.0, the major version packed in the upper 16 bits, so pipFramesActivity sets up
		// instead of closing.
		es2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(es2);
		pipFramesActivity pip = controller.setup().get();
		pip.findViewById(R.id.ll_splash).performClick();
		ShadowActivity.IntentForResult started = shadowOf(pip).getNextStartedActivityForResult();
		assertEquals(new ComponentName(pip, SplashActivity.class), started.intent.getComponent());
		assertEquals(photo.toString(), started.intent.getStringExtra("uri"));
		assertEquals(301, started.requestCode);

		// The splash screen is built from the very intent the frame screen sent, so it reads the
		// photo from the "uri" extra.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started.intent).setup().get();
		TextView done = (TextView) splash.findViewById(R.id.action_done);
		assertEquals("Done", done.getText().toString());
		done.performClick();
		assertTrue(splash.isFinishing());
		assertNotNull(SplashResult.image);
		// Done stores the picture in SplashResult.image; (25, 50) was red in the photo and
		// untouched, so it must be grey.
		assertGrey(SplashResult.image.getPixel(25, 50));
		// The splash screen's own result code and intent are passed back under request code 301.
		shadowOf(pip).receiveResult(started.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
		ImageView shown = (ImageView) pip.findViewById(R.id.touchimgvw_frame);
		// The frame screen shows the same Bitmap object that SplashResult.image holds, not a copy.
		assertSame(SplashResult.image, ((IBitmapDrawable) shown.getDrawable()).getBitmap());
	}
}
