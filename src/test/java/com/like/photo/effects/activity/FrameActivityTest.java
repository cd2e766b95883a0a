/*
 * Drives FrameActivity under Robolectric the way a user would, with native graphics unless a test
 * says otherwise. open starts a layout number, slots finds its tappable slots, fill takes one slot
 * through the chooser and editor results, save presses Save, and dragBorder sets a border. The
 * tests check slot geometry, border spacing, pattern and colour backgrounds, the save rule and
 * what back does. photo is made once per test in the temporary folder and reused by every fill.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.like.photo.effects.utils.BitmapDisplayView;
import com.pixlarsoft.photoeditor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameActivityTest {
	/**
	 * Each test gets a fresh folder for the photo file, removed afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * slots() looks up each of these ids, so a layout using an id outside this list would go
	 * uncounted.
	 */
	private static final int[] SLOT_IDS = {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5,
			R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9};
	/** The number of slots of layouts 0 to 37; 0 and 37 are no layouts. */
	private static final int[] SLOT_COUNTS = {0, 1, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 7, 5, 6, 6,
			6, 5, 6, 6, 3, 5, 5, 6, 6, 6, 6, 9, 3, 0};
	/**
	 * Null at the start of each test; fill creates the file on first use.
	 */
	private Uri photo;

	/** Opens the collage screen with layout n, as the start screen does. */
	private FrameActivity open(int n) {
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class).putExtra("framenumber", n))
				.setup().get();
		// Running what is queued on the main looper lets anything the activity posted during setup
		// finish before sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The slots the layout built, in slot order. */
	private List<View> slots(FrameActivity activity) {
		List<View> slots = new ArrayList<>();
		for (int id : SLOT_IDS) {
			View slot = activity.findViewById(R.id.frame_layout).findViewById(id);
			// Only views under frame_layout that have a click listener count, so an id present in
			// the tree but not made into a slot is left out.
			if (slot != null && slot.hasOnClickListeners()) slots.add(slot);
		}
		return slots;
	}

	/**
	 * Fills a slot as a user does: tap it, pick a real photo file in the chooser, and take the editor's
	 * answer (its stand-in hands the image back unchanged).
	 */
	private void fill(FrameActivity activity, View slot) throws Exception {
		if (photo == null) {
			File file = folder.newFile("photo.png");
			// A real 8x8 PNG, so the picked Uri points to a readable file.
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
			photo = Uri.fromFile(file);
		}
		slot.performClick();
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The tap starts a chooser for result with code 99, whose wrapped EXTRA_INTENT is the
		// image pick.
		assertEquals(99, chooser.requestCode);
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Delivers the photo as the chooser's answer; the activity must then start the editor with
		// code 210 on the same Uri.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
		IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(210, edit.requestCode);
		assertEquals(photo, edit.intent.getData());
		assertEquals(new ComponentName(activity, AdobeImageEditorActivity.class), edit.intent.getComponent());
		// The editor's answer carries the same Uri, which the slot then loads.
		shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// Clearing the record keeps later lookups in save or in the next fill from seeing these
		// intents.
		shadowOf(activity).clearNextStartedActivities();
	}

	/** Taps the toolbar's Save. */
	private void save(FrameActivity activity) {
		// Resetting first makes getTextOfLatestToast refer only to this press; the Save action is
		// run on second_toolbar's menu, as a tap would run it.
		ShadowToast.reset();
		((Toolbar) activity.findViewById(R.id.second_toolbar)).getMenu()
				.performIdentifierAction(R.id.action_saveframe, 0);
	}

	/** Opens the border slider and drags it to three quarters; returns the border width it gives. */
	private int dragBorder(FrameActivity activity) {
		// The border button has to show seekbarlayout before the bar can be dragged.
		activity.findViewById(R.id.ll_framesize).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbarlayout).getVisibility());
		SeekBar bar = activity.findViewById(R.id.seekbar_border);
		float x = bar.getWidth() * 0.75f, y = bar.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at 75% of the width make the SeekBar jump to that position; the idle
		// afterwards runs whatever the release posted.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(bar.getProgress() > 0);
		// The border width is taken as the progress plus 2, so progress 30 means a 32-pixel
		// border.
		return bar.getProgress() + 2;
	}

	private static Rect rect(View slot) {
		// The slot's bounds relative to its parent, as laid out.
		return new Rect(slot.getLeft(), slot.getTop(), slot.getRight(), slot.getBottom());
	}

	/** Layout N builds its slots on a square canvas; 0 and numbers past 36 build none. */
	@Test
	public void layoutNumberBuildsItsSlotsOnASquareCanvas() {
		// 0 and 37 are included to check that numbers outside 1-36 build no slots but still build
		// the square canvas.
		for (int n = 0; n <= 37; n++) {
			FrameActivity activity = open(n);
			View canvas = activity.findViewById(R.id.frame_layout);
			// The canvas is as tall as the screen is wide, and as wide as it is tall.
			assertEquals(activity.getResources().getDisplayMetrics().widthPixels, canvas.getHeight());
			assertEquals(canvas.getWidth(), canvas.getHeight());
			List<View> slots = slots(activity);
			assertEquals("layout " + n, SLOT_COUNTS[n], slots.size());
			for (View slot : slots)
				assertTrue("layout " + n, slot.getWidth() > 0 && slot.getHeight() > 0);
		}
	}

	/**
	 * A tapped slot goes through chooser and editor and then shows the picked image. Under
	 * Robolectric MediaStore.Images.Media.getBitmap is a shadow that does not read the file (blank
	 * 100x100 under NATIVE graphics); under LEGACY its bitmap names the Uri, which the slot's drawing shows.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void tappedSlotShowsThePickedImageAfterTheEditor() throws Exception {
		FrameActivity activity = open(3);
		// Layout 3 has two slots; only the second is filled, so the first must stay without
		// children.
		View slot = activity.findViewById(R.id.frame2);
		fill(activity, slot);
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.frame1)).getChildCount());
		assertEquals(1, ((ViewGroup) slot).getChildCount());
		assertTrue(((ViewGroup) slot).getChildAt(0) instanceof BitmapDisplayView);
		// Under LEGACY graphics the shadow canvas keeps a text description of what was drawn, and
		// that description includes the Uri the bitmap came from.
		Canvas canvas = new Canvas(Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888));
		slot.draw(canvas);
		assertTrue(shadowOf(canvas).getDescription(), shadowOf(canvas).getDescription().contains(photo.toString()));
	}

	/** The pattern button lists 33 thumbnails (again 33 when pressed again); a tapped one is the canvas background. */
	@Test
	public void patternThumbnailBecomesTheCanvasBackground() {
		FrameActivity activity = open(8);
		ViewGroup gallery = activity.findViewById(R.id.bg_gallery);
		activity.findViewById(R.id.ll_pattern).performClick();
		// Pressing twice checks that the gallery stays open and is not filled a second time.
		activity.findViewById(R.id.ll_pattern).performClick();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		assertEquals(33, gallery.getChildCount());
		// The fifth item, at index 4, holds a thumbnail view whose id is also 4; it shows p5 and
		// sets pattern5, so the drawable names count from 1.
		ImageView thumbnail = gallery.getChildAt(4).findViewById(4);
		assertEquals(R.drawable.p5, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
		thumbnail.performClick();
		assertEquals(R.drawable.pattern5,
				shadowOf(activity.findViewById(R.id.frame_layout).getBackground()).getCreatedFromResId());
	}

	/**
	 * The border button shows the slider; on release every slot of layouts 1-35 stays in its
	 * place (overlapping where it was), on the canvas, and at least the border away from every other slot.
	 */
	@Test
	public void borderSliderSeparatesEverySlotByTheBorder() {
		for (int n = 1; n <= 35; n++) {
			FrameActivity activity = open(n);
			List<View> slots = slots(activity);
			List<Rect> before = new ArrayList<>();
			// Positions before the drag, so each slot can be compared with its own old place.
			for (View slot : slots) before.add(rect(slot));
			int border = dragBorder(activity);
			View canvas = activity.findViewById(R.id.frame_layout);
			for (int i = 0; i < slots.size(); i++) {
				Rect r = rect(slots.get(i));
				String where = "layout " + n + " slot " + (i + 1) + " " + r;
				// A slot may shrink or shift, but it must still overlap where it was.
				assertTrue(where, Rect.intersects(r, before.get(i)));
				assertTrue(where, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()).contains(r));
				for (int j = 0; j < i; j++) {
					Rect o = rect(slots.get(j));
					// The largest of the four signed gaps is positive only when the rectangles are
					// apart. For example, o.right 100 and r.left 110 give 10, which passes for any
					// border of 10 or less.
					assertTrue(where + " / " + o, Math.max(Math.max(o.left - r.right, r.left - o.right),
							Math.max(o.top - r.bottom, r.top - o.bottom)) >= border);
				}
			}
		}
	}

	/** setBorderSize on layout 25 (a row over a column, a square, a half row and a wide slot): n slots across take n+1 borders. */
	@Test
	public void borderSizesOfLayout25() {
		FrameActivity activity = open(25);
		int b = dragBorder(activity), w = activity.findViewById(R.id.frame_layout).getWidth();
		// Three slots across take four borders. For example, w 1080 and b 12 give third 344, which
		// puts the square slot 2 at 368..712 on both axes and slot 4 at 368..1068 across and
		// 724..1068 down.
		int third = (w - 4 * b) / 3;
		List<View> slots = slots(activity);
		// Slots that reach w - b absorb any remainder left by the integer division.
		assertEquals(new Rect(b, b, w - b, b + third), rect(slots.get(0)));
		assertEquals(new Rect(b, 2 * b + third, b + third, w - b), rect(slots.get(1)));
		assertEquals(new Rect(2 * b + third, 2 * b + third, 2 * b + 2 * third, 2 * b + 2 * third), rect(slots.get(2)));
		assertEquals(new Rect(3 * b + 2 * third, 2 * b + third, w - b, 2 * b + 2 * third), rect(slots.get(3)));
		assertEquals(new Rect(2 * b + third, 3 * b + 2 * third, w - b, w - b), rect(slots.get(4)));
	}

	/** The colour button lists the colours; the chosen one becomes the canvas background. */
	@Test
	public void chosenColourBecomesTheCanvasBackground() {
		FrameActivity activity = open(8);
		// The dialog offers nine colours, and item 3 is red.
		activity.findViewById(R.id.ll_btncolor).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(9, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(3);
		assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.frame_layout).getBackground()).getColor());
	}

	/**
	 * Save is refused while a slot is empty, also after a slot's image was replaced; then the
	 * collage is written under PhotoEditor/ and opened in pipFramesActivity.
	 */
	@Test
	public void saveWritesTheCollageAndOpensIt() throws Exception {
		FrameActivity activity = open(2);
		List<View> slots = slots(activity);
		for (int i = 0; i < 2; i++) {
			// The second pass refills the same slot; replacing an image must not count toward
			// filling the other slot.
			fill(activity, slots.get(0));
			save(activity);
			assertEquals("Please fill all layouts first", ShadowToast.getTextOfLatestToast());
			// No started activity means Save did nothing beyond the toast.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		fill(activity, slots.get(1));
		save(activity);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, pipFramesActivity.class), next.getComponent());
		assertEquals("file", next.getData().getScheme());
		assertTrue(next.getData().getPath(), next.getData().getPath().contains("PhotoEditor/"));
		// The saved file must decode to a bitmap exactly as large as the canvas.
		Bitmap collage = BitmapFactory.decodeFile(next.getData().getPath());
		View canvas = activity.findViewById(R.id.frame_layout);
		assertEquals(canvas.getWidth(), collage.getWidth());
		assertEquals(canvas.getHeight(), collage.getHeight());
		// filled slots turn from grey to the filled colour
		int filled = activity.getResources().getColor(R.color.color_frameBack);
		for (View slot : slots)
			assertEquals(filled, collage.getPixel(rect(slot).centerX(), rect(slot).centerY()));
	}

	/** The save rule on every layout: refused until each of its slots holds an image. */
	@Test
	public void everyLayoutSavesOnlyWhenAllItsSlotsAreFilled() throws Exception {
		for (int n = 1; n <= 36; n++) {
			FrameActivity activity = open(n);
			List<View> slots = slots(activity);
			for (int i = 0; i < slots.size(); i++) {
				save(activity);
				// Before the i-th fill only i slots hold images, so every press up to the last
				// must be refused. For example, layout 3 with two slots is refused with 0 and with
				// 1 filled, and saves with 2.
				assertEquals("layout " + n, "Please fill all layouts first", ShadowToast.getTextOfLatestToast());
				assertNull("layout " + n, shadowOf(activity).getNextStartedActivity());
				fill(activity, slots.get(i));
			}
			save(activity);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertNotNull("layout " + n, next);
			assertEquals(new ComponentName(activity, pipFramesActivity.class), next.getComponent());
		}
	}

	/** Back closes; only after images were added is the Pictures folder's media-store row deleted. */
	@Test
	public void backClosesAndDeletesThePicturesRowAfterImages() throws Exception {
		// The delete can arrive off the test thread, hence a thread-safe list that the test polls
		// later.
		final List<String> deletes = new CopyOnWriteArrayList<>();
		// The media provider registered here records every delete as its Uri, its selection and
		// its first argument; its other operations do nothing.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override public int delete(Uri uri, String where, String[] args) {
				deletes.add(uri + " " + where + " " + args[0]);
				return 1;
			}
			@Override public boolean onCreate() { return true; }
			@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
			@Override public String getType(Uri uri) { return null; }
			@Override public Uri insert(Uri uri, ContentValues values) { return null; }
			@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		FrameActivity empty = open(1);
		// With no images added, back should only finish; the one-entry list checked at the end
		// shows this activity caused no delete.
		empty.onBackPressed();
		assertTrue(empty.isFinishing());
		FrameActivity used = open(1);
		fill(used, slots(used).get(0));
		used.onBackPressed();
		assertTrue(used.isFinishing());
		// Waits up to 200 times 10 ms, two seconds in all, for the delete to be recorded.
		for (int i = 0; i < 200 && deletes.isEmpty(); i++) Thread.sleep(10);
		// Exactly one delete is expected: the external files row whose _data is the Pictures
		// folder's path.
		assertEquals("[content://media/external/file _data=? /storage/emulated/0/Pictures]", deletes.toString());
	}
}
