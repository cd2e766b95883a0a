/*
 * Robolectric tests of the start screen and what each of its buttons opens. Each test builds the
 * activity in the JVM and clicks a button. It then reads the intents that the activity started
 * from the shadow's queue, so the next screen never runs. Collage goes through a list dialog. The
 * two frames buttons go through a photo pick whose result the test hands back itself.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.pixlarsoft.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

	/** The start: the manifest's launcher activity shows its three worded buttons. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launcherShowsThreeButtonsAndWritesScreen() throws Exception {
		// Going through the launch intent checks the manifest's launcher entry as well as the
		// class. Without a launcher entry the intent is null and the next line throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals("Collage", ((Button) activity.findViewById(R.id.btn_collage)).getText().toString());
		assertEquals("Photo frames", ((Button) activity.findViewById(R.id.btn_photoframes)).getText().toString());
		assertEquals("Online frames", ((Button) activity.findViewById(R.id.btn_onlineframes)).getText().toString());
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so setup() must already have laid out the
		// window. NATIVE graphics mode makes draw() paint real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream(new File("target/screen.png"));
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void collageOpensFrameActivityWithChosenLayout() {
		StartScreenActivity activity = Robolectric.setupActivity(StartScreenActivity.class);
		activity.findViewById(R.id.btn_collage).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Index 5 is the sixth item, and the test expects it as frame number 6. getIntExtra's
		// default of 0 makes a missing extra fail the check.
		shadowOf(dialog).clickOnItem(5);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, FrameActivity.class), next.getComponent());
		assertEquals(6, next.getIntExtra("framenumber", 0));
	}

	@Test
	public void photoFramesAndOnlineFramesOpenTheirScreenWithThePickedPhoto() {
		StartScreenActivity activity = Robolectric.setupActivity(StartScreenActivity.class);
		Uri photo = Uri.fromFile(new File("/sdcard/photo.jpg"));
		int[] buttons = {R.id.btn_photoframes, R.id.btn_onlineframes};
		Class<?>[] screens = {pipFramesActivity.class, pipFramesActivity1.class};
		for (int i = 0; i < 2; i++) {
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns. The later call therefore sees
			// only the screen started from the result, and nothing carries over to the next
			// button.
			Intent pick = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			// Delivers the picked photo to the activity's result handling, as the gallery would.
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(new ComponentName(activity, screens[i]), next.getComponent());
			assertEquals(photo, next.getData());
		}
	}
}
