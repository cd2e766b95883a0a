/*
 * Builds a grey copy of the picked photo once in onCreate, then paints onto that copy at each
 * touch with a brush whose shader is the colour photo, so every circle shows the original colours
 * underneath. picture, canvas, brush and radius are all set up in onCreate and then shared by
 * onTouch and the Done handler. The back arrow finishes without calling setResult, so the opener
 * sees RESULT_OK only after Done.
 */
package com.like.photo.effects.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.like.photo.effects.shared.SplashResult;
import com.pixlarsoft.photoeditor.R;

/**
 * Colour splash: shows the photo of the "uri" extra in black and white, and each touch paints the
 * photo's own colours back in a round brush. Done hands the picture back through SplashResult.image.
 */
public class SplashActivity extends BaseActivity implements View.OnTouchListener {
	/**
	 * The grey copy that the view shows and that every stroke changes in place.
	 */
	private Bitmap picture;
	/**
	 * All strokes go through this canvas, so they land in picture itself.
	 */
	private Canvas canvas;
	private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		Toolbar toolbar = (Toolbar) findViewById(R.id.splash_toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_big_back);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Bitmap photo = BitmapFactory.decodeFile(Uri.parse(getIntent().getStringExtra("uri")).getPath());
		picture = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(picture);
		ColorMatrix grey = new ColorMatrix();
		grey.setSaturation(0);
		Paint greyPaint = new Paint();
		greyPaint.setColorFilter(new ColorMatrixColorFilter(grey));
		canvas.drawBitmap(photo, 0, 0, greyPaint);
		// The shader samples the colour photo at the same coordinates the canvas draws to, because
		// picture and photo are the same size; CLAMP only matters where a circle reaches past an
		// edge.
		brush.setShader(new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The brush radius is 4% of the longer side: a 1000x750 photo gives 40 pixels.
		radius = Math.max(photo.getWidth(), photo.getHeight()) * 0.04f;

		ImageView image = (ImageView) findViewById(R.id.splash_image);
		image.setImageBitmap(picture);
		image.setOnTouchListener(this);
	}

	/** The view stretches the picture over its bounds, so touch points scale to picture points. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Example: a 500-pixel-wide view over a 1000-pixel-wide picture maps a touch at x=100 to
		// x=200. Every event paints, moves included, and returning true keeps the rest of the
		// gesture's events coming here.
		canvas.drawCircle(event.getX() * picture.getWidth() / v.getWidth(),
				event.getY() * picture.getHeight() / v.getHeight(), radius, brush);
		// The bitmap was changed in place, so the view is told to draw again.
		v.invalidate();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.splash_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_done) {
			// The edited bitmap object itself is handed over; the opener reads it from the static
			// field once it gets RESULT_OK.
			SplashResult.image = picture;
			setResult(RESULT_OK);
			finish();
		}
		return true;
	}
}
