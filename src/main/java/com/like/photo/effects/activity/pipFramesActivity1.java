/*
 * Shows the photo from the launching intent and lets the user lay either a downloadable frame or a
 * blurred copy of that photo behind it, then save or share the result. onCreate wires the views,
 * loads the category thumbnails and starts the blur on a worker thread. A category tap either
 * reuses frames that FrameLoader already holds or asks it to download them, with onFrameLoadResult
 * as the callback; both paths fill extraFrameLayout through addFrameThumbnails. Saving snapshots
 * mainLayout and records savedPath, which the share dialog then reads, and a connectivity receiver
 * live between onStart and onStop can repeat a download.
 */
package com.like.photo.effects.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.like.photo.effects.frames.FrameLoader;
import com.like.photo.effects.frames.FrameItem;
import com.like.photo.effects.listeners.FrameLoadListener;
import com.like.photo.effects.utils.BlurProcessor;
import com.like.photo.effects.utils.BitmapDisplayView;
import com.like.photo.effects.utils.FrameAccess;
import com.pixlarsoft.photoeditor.R;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class pipFramesActivity1 extends BaseActivity implements View.OnClickListener,FrameLoadListener {
	private String logTag = "pipframeactivity";

	/**
	 * Screen size in pixels, read once in onCreate; frameWidth holds the width clamped to the
	 * range 550 to 1000.
	 */
	private int screenHeight = 0, screenWidth = 0, frameWidth = 0;

	private   String[] frameNames={"2_frame","3_frame","6_frame"};
	private boolean frame6Unlocked=false;

	private Toolbar toolbar;
	private ImageButton frameButton,resetButton,blurButton;
	
	private FrameLoader frameLoader;
	private BlurProcessor blurProcessor;
	private FrameAccess frameAccess;
	
	private View blurView;
	
	/**
	 * Id of the category thumbnail tapped last. The download retries in onFrameLoadResult,
	 * addFrameThumbnails and the network receiver all reload this category.
	 */
	private int currentFrameId;
	private  AdView mAdView;

	/**
	 * Set by the network receiver when it sees no connection, so that a later connected broadcast
	 * reloads currentFrameId.
	 */
	private boolean pendingNetworkRetry;

	/**
	 * Output path written by saveImage and read by every share target. showShareDialog falls back
	 * to the source path when nothing has been saved yet.
	 */
	private String savedPath;
	private Uri sourceUri;

	private int selectedFrame;
	private boolean frame2Unlocked,frame3Unlocked;
	/**
	 * frameModeActive decides whether the save menu item saves at once or first offers frames;
	 * blurApplied records that blurView has been built and added.
	 */
	private boolean frameModeActive=false,blurApplied;
	
	/**
	 * edited turns true once a frame is applied. It makes saveImage restore the recorded size and
	 * makes onPause delete the source file on finish.
	 */
	private boolean framesLoaded,edited;
	private int streamOpenCount = 0;
	
	private File imagesDir;

	private LinearLayout overlayGallery,galleryButtonLayout,frameGalleryLayout,extraFrameLayout;
	private FrameLayout frameContainer;

	private RelativeLayout mainLayout;
	private RelativeLayout galleryLayout;
	private ImageViewTouch imageView;
	
	private Animation showDownAnimation,showUpAnimation,showUpAnimationAlt,hideUpAnimation,hideAnimation,rightLeftAnimation;
	private Bitmap blurredBitmap;
	/**
	 * Size of imageView captured by updateFrameLayout; saveImage copies it onto mainLayout before
	 * taking the snapshot.
	 */
	private int galleryHeight,galleryWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frameslayout);

		toolbar = (Toolbar) findViewById(R.id.frameLayout_toolbar);
		frameLoader=new FrameLoader(getApplicationContext());

		setSupportActionBar(toolbar);
		blurProcessor=new BlurProcessor(getApplicationContext());

		// The editor needs OpenGL ES 2.0 or higher
		ActivityManager actManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo configurationInfo = actManager.getDeviceConfigurationInfo();
		// reqGlEsVersion packs the major version in its upper 16 bits, so 0x20000 is version 2.0.
		final boolean supportES2 = configurationInfo.reqGlEsVersion >= 0x20000;

		if (! supportES2) {
			Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_LONG).show();
			finish();
		}
		mAdView = (AdView) findViewById(R.id.pip_adview);
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		frameAccess=new FrameAccess(getApplicationContext());
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight=displaymetrics.heightPixels;
		screenWidth=displaymetrics.widthPixels;

		// Clamps the frame width. For example, a width of 480 gives 550, 1080 gives 1000, and 720
		// is kept.
		if(screenWidth<550){
			frameWidth=550;
		}else if(screenWidth>1000){
			frameWidth=1000;
		}else{
			frameWidth=screenWidth;
		}
		imagesDir=new File(getFilesDir()+"/Images");
		toolbar.setNavigationIcon(R.drawable.ic_big_back);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

		galleryButtonLayout=(LinearLayout)findViewById(R.id.btn_gallery);
		galleryButtonLayout.setVisibility(View.VISIBLE);
		frameContainer=(FrameLayout)findViewById(R.id.framell);

		frameGalleryLayout=(LinearLayout)findViewById(R.id.frame_gallery);
		galleryLayout=(RelativeLayout)findViewById(R.id.gallery_layout);
		galleryLayout.setVisibility(View.VISIBLE);
		overlayGallery=(LinearLayout)findViewById(R.id.overlay_gallery);
		frameGalleryLayout.setVisibility(View.GONE);

		mainLayout = (RelativeLayout) findViewById(R.id.pip_mainlayout);
		imageView = (ImageViewTouch) findViewById(R.id.touchimgvw_frame);
		frameButton = (ImageButton) findViewById(R.id.imgbtn_frame);
		resetButton = (ImageButton) findViewById(R.id.imgbtn_reset);

		blurButton = (ImageButton) findViewById(R.id.imgbtn_blur);
		frameButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		// The source uri is stored before the share dialog can need it as the fallback for
		// savedPath.
		readSourceUri();
		Log.e(logTag,""+screenHeight+screenWidth);
		// framesLoaded is a field that starts false on each new instance, so the category row is
		// built once per instance.
		if(! framesLoaded){
			loadFrameThumbnails();
			framesLoaded=true;
		}
		// Blurring runs on a worker thread, so blurredBitmap stays null until it finishes. Until
		// then the blur button only logs, and the frame button keeps the plain background.
		applyBlurBackground();

		Uri photoUri = getIntent().getData();
		// getFilePathFromUri returns the media "_data" column for content uris, or the uri path
		// when the resolver returns no cursor.
		String picturePath=  getFilePathFromUri(photoUri);
		File imgFile = new File(picturePath);
		Uri imageUri=Uri.fromFile(imgFile);
		Glide.with(this)
				.load(imageUri)
				.into(imageView);
		extraFrameLayout=(LinearLayout)findViewById(R.id.frame_gallery_extra);
		extraFrameLayout.setVisibility(View.GONE);
		// These animations are loaded after the thumbnail row is built. switchViews reads
		// hideAnimation, so it is ready only after onCreate returns.
		hideAnimation=AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
		rightLeftAnimation=AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
		showUpAnimationAlt=AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
		showUpAnimation=AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
		showDownAnimation=AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
		hideUpAnimation=AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void  readSourceUri(){
		sourceUri=getIntent().getData();

	}

	@Override
	public void onClick(View v) {
		try{
			switch(v.getId()){

				case R.id.imgbtn_frame:
					// Entering frame mode drops the blur overlay and shows the blurred bitmap as
					// the background behind the photo, then swaps the button bar for the category
					// row.
					frameModeActive = true;
					if (blurApplied) {
						mainLayout.removeView(blurView);
						mainLayout.setBackgroundResource(0);
					}
					if(blurredBitmap!=null){
						mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
					}

					imageView.setVisibility(View.VISIBLE);
					switchViews(galleryButtonLayout, frameGalleryLayout);
					break;
				case R.id.imgbtn_reset:
					try {
						showConfirmDialog("You are loosing your edited image.Do you want to reset?");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.imgbtn_blur:
					// Blur mode hides the photo and clears any applied frame. It shows the blurred
					// bitmap as the background with a BitmapDisplayView of the original file on
					// top. edited is cleared, so saving keeps the current layout size and onPause
					// keeps the source file.
					if(blurredBitmap!=null){
						edited = false;
						frameContainer.setBackgroundResource(0);
						imageView.setVisibility(View.GONE);
						mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
						// The blur view is built only on the first tap. Later taps re-add the same
						// view instance when it is not shown.
						if (!blurApplied) {
							blurApplied = true;
							blurView = new BitmapDisplayView(
									getApplicationContext(), BitmapFactory.decodeFile(getIntent().getData().getPath()));
						}
						if (blurView.getParent() == null) mainLayout.addView(blurView);
					}else{
						Log.e(logTag,"blur not working");
					}
					break;
				case 4:
					switchViews(galleryButtonLayout, frameGalleryLayout);

					break;

			}
		}catch (Exception e) {
					e.printStackTrace();
		}
	}
	/**
	 * Builds the reset prompt from the shared exit dialog layout by relabelling its buttons.
	 * Confirming clears blur and frame state and shows the photo again, while "No" only dismisses.
	 */
	public void showConfirmDialog(String msgTxt){
		try{
			final Dialog confirmDialog = new Dialog(pipFramesActivity1.this);
			confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmDialog.setContentView(R.layout.dialog_exit);
			confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			TextView messageTextView=(TextView)confirmDialog.findViewById(R.id.exitdialog_text);
			Button closeButton=(Button)confirmDialog.findViewById(R.id.exitdialogbtn_close);
			Button okButton=(Button)confirmDialog.findViewById(R.id.exitdialogButtonok);
			okButton.setText("Reset");
			closeButton.setText("No");
			messageTextView.setText(msgTxt);
			closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					confirmDialog.dismiss();
				}
			});
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						blurApplied = false;
						edited=false;
						frameContainer.setBackgroundResource(0);
						mainLayout.setBackgroundResource(0);
						imageView.setVisibility(View.VISIBLE);
						// removeView tolerates a view that is not a child, so a reset without a
						// prior blur still dismisses normally.
						mainLayout.removeView(blurView);
						confirmDialog.dismiss();
					}catch(Exception e){
					}
				}
			});
			confirmDialog.show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	@SuppressWarnings("deprecation")
	private void loadFrameThumbnails() {
		// categoryThumbnails drives the loop, so it alone decides how many category buttons
		// appear; frameThumbnails2 is filled but not read in this method.
		int[] categoryThumbnails=null,frameThumbnails2;
		categoryThumbnails=new int[]{R.drawable.thumb_01_02,R.drawable.thumb_03_03,R.drawable.thumb_03_08,R.drawable.thumb_03_17,
				R.drawable.thumb_03_25,R.drawable.thumb_03_29};
		frameThumbnails2=new int[]{R.drawable.frame_goodnight1,R.drawable.frame_hearts1,R.drawable.frame_kiss1,
				R.drawable.frame_love1,R.drawable.f_menyou1,R.drawable.frame_keepkalm1,R.drawable.frame_goodnight1};

		for(int n=0;n<categoryThumbnails.length;n++){
			View frameView=getLayoutInflater().inflate(R.layout.pic_frame_layout, null);
			final ImageView frameImage=(ImageView)frameView.findViewById(R.id.frame_img);
			final ImageView newView =(ImageView)frameView.findViewById(R.id.frame_new_view);
			// Each thumbnail's view id is its loop index (0 to 5). The badge check, the unlock
			// switch and the frameLoader lookup below all key off this index, so reordering
			// categoryThumbnails changes which frame set each thumbnail opens.
			frameImage.setId(n);
			Picasso.with(getApplicationContext()).load(categoryThumbnails[n])
					.into(frameImage);

			// The "new" badge is shown up front on the categories whose ids are listed here.
			if(frameImage.getId() == 2 ||frameImage.getId() == 3|| frameImage.getId() == 6){
				newView.setVisibility(View.VISIBLE);
			}
			frameGalleryLayout.addView(frameView);

			frameImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap first empties the frame row and sizes frameContainer to the photo, so
					// the frames of only one category are listed at a time.
					extraFrameLayout.removeAllViews();
					updateFrameLayout();
					currentFrameId = frameImage.getId();

					switch (frameImage.getId()) {
						case 2:
							// When a listed category is not both available in FrameAccess and
							// unlocked here, its id is stored in selectedFrame and its badge is
							// shown; the loading below runs either way.
							if (frameAccess.isFrame2Available() && frame2Unlocked) {
							} else {
								selectedFrame = frameImage.getId();
							}
							break;
						case 3:
							if (frameAccess.isFrame3Available() && frame3Unlocked) {
							} else {
								newView.setVisibility(View.VISIBLE);
								selectedFrame = frameImage.getId();
							}
							break;

						case 6:
							if (frameAccess.isFrame6Available() && frame6Unlocked) {
							} else {
								newView.setVisibility(View.VISIBLE);
								selectedFrame = frameImage.getId();
							}
							break;
					}
					if (frameLoader != null) {
						// Frames the loader already holds are listed directly. If listing them
						// throws, they are downloaded again.
						if (frameLoader.getFrames(frameImage.getId()) != null && frameLoader.getFrames(frameImage.getId()).size() > 0) {
							Log.e(logTag, "" + frameLoader.getFrames(frameImage.getId()).size());
							try {
								addFrameThumbnails(frameLoader.getFrames(frameImage.getId()));

							} catch (Exception e) {
								loadFramesFromUrl(frameImage.getId());
							}
						} else {
							// A download first puts a spinner and text into extraFrameLayout;
							// onFrameLoadResult clears them when frames arrive.
							if (frameAccess.isNetworkAvailable()) {
								showLoadingProgress(0);
								loadFramesFromUrl(frameImage.getId());
							} else {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.netconnectionnot)
										, Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			});
		}
	}
	public void switchViews(final View hideLayout , final View showLayout){

		// The first view is faded out and hidden, and the second is animated in and made visible.
		// Both steps hang off the shared hideAnimation. Its listener is replaced on every call, so
		// if calls overlap, only the latest pair is handled when the animation ends.
		hideLayout.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override 
			public void onAnimationStart(Animation animation){ 
				hideLayout.setVisibility(View.GONE);
			}
			@Override 
			public void onAnimationRepeat(Animation animation){} 
			@Override 
			public void onAnimationEnd(Animation animation){ 
				hideLayout.setVisibility(View.GONE);
				showLayout.startAnimation(rightLeftAnimation);
				showLayout.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Back unwinds the panels in reverse order: from the frame row to the category row, from the
	 * category row to the button bar, and from the button bar it closes the activity. Any other
	 * key resizes frameContainer. The method always returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e(logTag, "" + frameGalleryLayout.getVisibility());
			if (extraFrameLayout.getVisibility() == View.VISIBLE) {
				Log.e(logTag, "" + frameGalleryLayout.getVisibility());
				extraFrameLayout.setVisibility(View.GONE);
				frameGalleryLayout.setVisibility(View.VISIBLE);

				// The category row is set visible before its animation starts, so it shows even if
				// the animation is cut short.
				frameGalleryLayout.startAnimation(hideUpAnimation);
				return false;
			} else if (frameGalleryLayout.getVisibility() == View.VISIBLE) {
				Log.e(logTag, "" + frameGalleryLayout.getVisibility());
				frameGalleryLayout.setVisibility(View.GONE);
				galleryButtonLayout.setVisibility(View.VISIBLE);
				galleryButtonLayout.startAnimation(hideUpAnimation);
				return false;
			} else {
				finish();
			}
		}
		updateFrameLayout();
	 	   return false;
	 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pipframe_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	  
		    switch (item.getItemId()) {  
		    case R.id.action_pipshare: 
		    	showShareDialog();  
		    	break;  
		    case R.id.action_pipsave: 
			    // Outside frame mode, save first offers frames through showSaveDialog, and either
			    // dialog button decides whether to save now. In frame mode the SaveTask starts
			    // directly.
			    if(!frameModeActive){
			   		showSaveDialog();
			   		break;
			   	}
			    new SaveTask().execute(); 
		    	break;
		    } 
		    return true;  
	}
	public void showShareDialog(){
		try{
			// Without a prior save, sharing sends the original picture's path and tells the user
			// to save first.
			if(savedPath == null){
				savedPath = sourceUri.getPath();
			    Toast.makeText(getApplicationContext(), "Please save before share", Toast.LENGTH_SHORT).show();
			} 

			final Dialog dialog = new Dialog(pipFramesActivity1.this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.dialog_saveoptions);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        LinearLayout sharetoFBButton,sharetoWhatsappButton,sharetoInstagramButton,sharetoOther,sharetoSave;

	        sharetoFBButton = (LinearLayout)dialog.findViewById(R.id.dialogsave_sharetofb);
	        sharetoInstagramButton = (LinearLayout)dialog.findViewById(R.id.dialogsave_sharetoinstagram);
	        sharetoOther = (LinearLayout)dialog.findViewById(R.id.dialogsave_sharetoother);
			sharetoWhatsappButton = (LinearLayout)dialog.findViewById(R.id.dialogsave_sharetowhatsapp);
	        sharetoSave = (LinearLayout)dialog.findViewById(R.id.dialogsave_sharetosave);
	        
	        // Each share button sends an ACTION_SEND image intent with a file uri built from
	        // savedPath. When no app accepts it, startActivity throws ActivityNotFoundException,
	        // which shows a toast.
	        sharetoFBButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Uri u = Uri.parse(getFilePathFromUri(Uri.parse(savedPath)));
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					intent.setType("image/png");
					try{
						startActivity(intent);
					}catch(ActivityNotFoundException ex){
						Toast.makeText(getApplicationContext(), "Please Install", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
				
			});
	        sharetoInstagramButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Uri u = Uri.parse(getFilePathFromUri(Uri.parse(savedPath)));
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					intent.setType("image/png");
					try{
						startActivity(intent);
					}catch(ActivityNotFoundException ex){
						Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
				
			});
	        sharetoOther.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {			
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					intent.setType("image/png");
					try{
						startActivity(intent);
					}catch(ActivityNotFoundException ex){
						Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
				
			});
	        sharetoSave.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
				}
				
			});
	        sharetoWhatsappButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					intent.setType("image/png");
					// Setting the package limits delivery to that one app. This handler does not
					// dismiss the dialog, unlike the other targets.
					intent.setPackage("com.whatsapp");
					try{
						startActivity(intent);
					}catch(ActivityNotFoundException e){
						Toast.makeText(getApplicationContext(), "Please Install Whatsapp Messenger", Toast.LENGTH_SHORT).show();
					}
				}
	        	
	        });
			dialog.show();
		}catch (Exception e) {
					e.printStackTrace();
		}
	}
	public void saveImage(String fileName){
		// Restores the size captured by updateFrameLayout on mainLayout after a frame is applied,
		// so the drawing-cache snapshot below matches the photo area.
		if(edited){
			mainLayout.getLayoutParams().height=galleryHeight;
			mainLayout.getLayoutParams().width=galleryWidth;
		}
		mainLayout.setDrawingCacheEnabled(true);
		// The snapshot comes from mainLayout's drawing cache, so it contains the background, the
		// frame container, the photo and any blur overlay exactly as laid out.
		Bitmap bitmap = mainLayout.getDrawingCache();

		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		Log.e(logTag, isSDPresent.toString());
		
		// When external storage is not mounted, the JPEG goes to a private app directory and no
		// media scan is sent.
		if (! isSDPresent){
			ContextWrapper cw = new ContextWrapper(getApplicationContext());
			imagesDir= cw.getDir("PhotoEditor", Context.MODE_PRIVATE);
			File file = new File(imagesDir,fileName + ".jpg");
			savedPath = file.toString();
			try (FileOutputStream fos = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				Log.e(logTag, "Save Bitmap");
			} catch (Exception e){
					e.printStackTrace();
			}
		}else{
			// On mounted storage the file goes under a PhotoEditor folder at the storage root. Any
			// file of the same name is deleted and recreated before writing, so a repeated name
			// overwrites it.
			String filepath = Environment.getExternalStorageDirectory().toString() + File.separator + "/" + "PhotoEditor" + "/";
			File dir = new File(filepath);
			dir.mkdirs();
			File file;

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 5;
			
			savedPath = filepath + fileName + ".jpg";
			file = new File(savedPath);
			
			if (file.exists()) {
				file.delete();
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	        
	        FileOutputStream fOut;
			try {
				fOut = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fOut);

				try {
					// Compresses at JPEG quality 100, the maximum. Failures in compress or flush
					// are caught here, and the stream is still closed below.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();
					System.gc();
				} catch (NullPointerException e){
					
				} catch (Exception ex){
					
				} 

				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}

	        // The media-scan broadcast lets gallery apps list the new file.
	        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    File f = new File(savedPath);
		    Uri contentUri = Uri.fromFile(f);
		    mediaScanIntent.setData(contentUri);
		    this.sendBroadcast(mediaScanIntent);
		}
	}
	@Override
	protected void onPause(){
		super.onPause();
		try{
			// Once a frame has been applied, the file named by the intent's data path is deleted
			// on a background thread when the activity closes.
			if( edited && isFinishing()){
				new Thread(new Runnable() {
					public void run() {
						File imageFile=new File(getIntent().getData().getPath());
						imageFile.delete();
					}
				}).start();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		if (isFinishing()) {
			// Exit animation when the activity is closing
			overridePendingTransition(R.anim.slide_in_right,R.anim. slide_out_right);
		}
	}
		
	public void applyBlurBackground(){
		new Thread(new Runnable() {
			public void run() {
				try {
					// Decodes the intent's file and passes it with 25 to BlurProcessor.blur; any
					// failure is printed and leaves blurredBitmap null.
					blurredBitmap = blurProcessor.blur(BitmapFactory.decodeFile(getIntent().getData().getPath()), 25);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Offers frames before saving. The close button saves the image as it is through SaveTask,
	 * while the ok button enters frame mode the same way as the frame button.
	 */
	public void showSaveDialog(){
		final Dialog dialog = new Dialog(pipFramesActivity1.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_framealert);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	
		EditText feedbackText = (EditText)dialog.findViewById(R.id.feedbackdialog_text);
		Button closeButton = (Button)dialog.findViewById(R.id.framealertdialogbtn_close);
		Button okButton=(Button)dialog.findViewById(R.id.framealertdialogButtonok);

		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
					new SaveTask().execute();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				frameModeActive = true;

				if (blurApplied) {
					mainLayout.removeView(blurView);
					mainLayout.setBackgroundResource(0);
				}
				if(blurredBitmap!=null){
					mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
				}

				imageView.setVisibility(View.VISIBLE);
				switchViews(galleryButtonLayout, frameGalleryLayout);
				dialog.dismiss();
			}
		});
		dialog.show();	
	}

	private String getFilePathFromUri(Uri uri) {
		// Returns null when the cursor has no rows, and callers pass that straight into new File.
		String name = null;
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			name = uri.getPath();
		} else {
			if (cursor.moveToFirst()) {
				int column = cursor.getColumnIndex("_data");
				name = cursor.getString(column);
			}
			cursor.close();
		}
		return name;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(logTag, "Destroying helper.");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code RESULT_OK with request code 210 reloads the photo view, using the same
		// path resolution as onCreate.
		if(resultCode == RESULT_OK && requestCode == 210){
		Uri photoUri = data.getData();
		String picturePath=  getFilePathFromUri(photoUri);
		File imgFile = new File(picturePath);
		Uri imageUri=Uri.fromFile(imgFile);
			Glide.with(this)
					.load(imageUri)
					.into(imageView);
		}
	}

	/**
	 * Reads imageView's current size, which is 0 by 0 before the first layout pass, and gives that
	 * size to frameContainer so a frame background covers exactly the photo area.
	 */
	public void updateFrameLayout() {
		galleryHeight = imageView.getHeight();
		galleryWidth = imageView.getWidth();
		Log.e("layoutheight", ""+galleryWidth + " " + galleryHeight);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
				(galleryWidth, galleryHeight);
		frameContainer.setLayoutParams(params);
	}
	/**
	 * Starts the FrameLoader download for the category. The loader reports back through
	 * onFrameLoadResult on this activity, and the two lists and the inflated view built here are
	 * not used.
	 */
	public void loadFramesFromUrl(int frameId){
		Log.e(logTag,"loadFrames_url");
		final ArrayList<String> frameUrlList=new ArrayList<String>();
		final ArrayList<String> frameUrlSavelist=new ArrayList<String>();
		View frameView=getLayoutInflater().inflate(R.layout.pic_frame_layout, null);
		frameLoader.downloadFrames(frameId, this);
	}

	@Override
	public void onFrameLoadResult(boolean result, int frameId) {
		// A false result does nothing here, so the spinner from showLoadingProgress(0) stays until
		// another load succeeds.
		if(result){
			showLoadingProgress(1);
			try{
				// On success the spinner is cleared before the thumbnails are added, so the two
				// never share the row.
				addFrameThumbnails(frameLoader.getFrames(frameId));
			}catch(Exception e){
				loadFramesFromUrl(currentFrameId);
			}
		}
	}

	public void addFrameThumbnails(final ArrayList<FrameItem> frameItemlist){
		// Each frame thumbnail's id is its index in frameItemlist, and a tap uses that id to find
		// the file to decode.
		for(int n=0;n<frameItemlist.size();n++){
			View frameView=getLayoutInflater().inflate(R.layout.pic_frame_layout, null);
			final ImageView frameImage=(ImageView)frameView.findViewById(R.id.frame_img);
			final ImageView newView =(ImageView)frameView.findViewById(R.id.frame_new_view);
			frameImage.setId(n);
			Glide.with(getApplicationContext())
					.load(frameItemlist.get(n).getThumbnail())
					.into(frameImage);

			extraFrameLayout.addView(frameView);
			// Runs once per item. Each call restarts hideAnimation on the category row and
			// replaces its listener with the same pair of views, so the frame row ends up shown
			// once.
			switchViews(frameGalleryLayout, extraFrameLayout);
			frameImage.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					if (!edited){
						edited=true;
					}
					updateFrameLayout();
					try{
						// The frame is decoded from the file FrameItem stores locally and set as
						// frameContainer's background, behind the photo. If the decode or lookup
						// throws, the category is downloaded again.
						frameContainer.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(frameItemlist.get(frameImage.getId()).getFilePath())));
					}
					catch (Exception e){
						Log.e(logTag,"filenotfound exception");
						loadFramesFromUrl(currentFrameId);
						System.gc();
					}
				}
			});
		}
	}

	/**
	 * Both modes switch to the frame row. A value of 0 adds a spinner and a wait message, and any
	 * other value empties the row for the thumbnails.
	 */
	public void showLoadingProgress(int layoutSwitch){
		Log.w(logTag,"Show progress bar");
		switchViews(frameGalleryLayout, extraFrameLayout);
		ProgressBar progbar=new ProgressBar(this);
		TextView waitText=new TextView(this);
		waitText.setText("Please Wait, Frames are loading");
		if(layoutSwitch==0){
			waitText.setVisibility(View.VISIBLE);
			progbar.setVisibility(View.VISIBLE);
			extraFrameLayout.addView(progbar);
			extraFrameLayout.addView(waitText);
		}else{
			extraFrameLayout.removeAllViews();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onStop. These two calls must stay paired with the
		// same receiver object.
		registerReceiver(networkReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(networkReceiver);
	}

	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter only registers CONNECTIVITY_ACTION, so the Wi-Fi and boot actions match
			// only if delivered another way.
			if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) ||
					intent.getAction().equals("android.net.wifi.STATE_CHANGE")||
					(intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))){
				ConnectivityManager conManager=(ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
				if(conManager !=null){
					if(   conManager.getActiveNetworkInfo()!=null &&
							conManager.getActiveNetworkInfo().isConnected()
							){
						// A connected broadcast reloads the frames only after an earlier
						// disconnected one has set pendingNetworkRetry.
						if(pendingNetworkRetry){
							loadFramesFromUrl(currentFrameId);
						}
					}else{
						Toast.makeText(getApplicationContext() ,(getResources().getString(R.string.netconnectionnot)), Toast.LENGTH_SHORT).show();
						pendingNetworkRetry=true;
					}
				}
			}
		}
	};

	/**
	 * Shows a progress dialog and waits two seconds on the background thread. Back on the UI
	 * thread it saves under a name taken from the current time in milliseconds, dismisses the
	 * dialog and opens StartScreenActivity.
	 */
	public class SaveTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = new ProgressDialog(pipFramesActivity1.this, AlertDialog.THEME_TRADITIONAL);

        @Override
		protected void onPreExecute() {
            super.onPreExecute();
			progressDialog.show();
		}
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
            super.onPostExecute(result);
			// saveImage runs here on the UI thread because it reads the drawing cache of
			// mainLayout.
			saveImage(""+System.currentTimeMillis());
			progressDialog.dismiss();
			new Thread(new Runnable() {
				public void run() {
					// Opens and closes the saved file once per activity instance while the network
					// is up. streamOpenCount is raised after the first open, which stops later
					// saves from repeating it.
					if(frameAccess.isNetworkAvailable() && streamOpenCount == 0){
						try {
							InputStream instream = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)));
							streamOpenCount += 1;
							Log.e(logTag, instream.toString());
							instream.close();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}).start();
			Intent i = new Intent(pipFramesActivity1.this, StartScreenActivity.class);
			startActivity(i);
		}
	}
}
