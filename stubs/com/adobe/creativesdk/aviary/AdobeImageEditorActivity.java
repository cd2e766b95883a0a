/*
 * Stand-in for the image editor SDK's editor screen. It edits nothing: it hands the same image
 * back at once, as data and as the "extra-output-uri" extra, with RESULT_OK.
 */
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AdobeImageEditorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		setResult(RESULT_OK, new Intent().setData(uri).putExtra("extra-output-uri", uri));
		finish();
	}
}
