/*
 * Routes the three start buttons. The collage button picks a layout number from a dialog. The two
 * frame buttons open the gallery picker, each with its own request code. onActivityResult then
 * turns the picked content Uri into a file Uri and opens the frame screen that the request code
 * selects.
 */
package com.like.photo.effects.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.pixlarsoft.photoeditor.R;

import java.io.File;

/**
 * The start screen: Collage asks for one of the 36 layouts and opens FrameActivity; Photo frames
 * and Online frames ask for a photo and open pipFramesActivity or pipFramesActivity1 with it.
 */
public class StartScreenActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The request code is the only thing that tells the two photo picks apart when the result
	 * comes back.
	 */
	private static final int PICK_FOR_FRAMES = 1, PICK_FOR_ONLINE_FRAMES = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startscreen);
		findViewById(R.id.btn_collage).setOnClickListener(this);
		findViewById(R.id.btn_photoframes).setOnClickListener(this);
		findViewById(R.id.btn_onlineframes).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_collage:
			String[] layouts = new String[36];
			// Labels count from 1 and which counts from 0, so tapping "Layout 1" sends framenumber
			// 1 and the last item sends 36.
			for (int i = 0; i < layouts.length; i++) layouts[i] = "Layout " + (i + 1);
			new AlertDialog.Builder(this).setTitle("Choose a layout")
					.setItems(layouts, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(StartScreenActivity.this, FrameActivity.class)
									.putExtra("framenumber", which + 1));
						}
					}).show();
			break;
		case R.id.btn_photoframes:
			pickPhoto(PICK_FOR_FRAMES);
			break;
		case R.id.btn_onlineframes:
			pickPhoto(PICK_FOR_ONLINE_FRAMES);
			break;
		}
	}

	private void pickPhoto(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no Uri, starts nothing.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
		// Any code other than PICK_FOR_FRAMES, that is 2, leads to pipFramesActivity1.
		Class<?> screen = requestCode == PICK_FOR_FRAMES ? pipFramesActivity.class : pipFramesActivity1.class;
		Uri photo = Uri.fromFile(new File(getPathFromUri(data.getData())));
		startActivity(new Intent(this, screen).setData(photo));
	}

	/** The file behind a picked Uri: the DATA column, or the Uri's own path with no cursor. */
	private String getPathFromUri(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) return uri.getPath();
		try {
			// Queries every column of the picked row and reads the DATA file path from its first
			// row. An empty cursor falls back to the Uri's path, and the finally block closes the
			// cursor either way.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)) : uri.getPath();
		} finally {
			cursor.close();
		}
	}
}
