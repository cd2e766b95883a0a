/*
 * Shows the photo named by the launching Intent's data Uri and lets the user compose it: place a
 * decorative overlay frame over it, put it on a blurred copy of itself, or send it to an external
 * editor or to the splash screen, then save the composed layout as a JPEG and share it. A category
 * strip leads to loadFrameSet and populateFrames, which fill a second strip; tapping an entry
 * sizes frameContainer to the image through updateFrameSize and sets the overlay as its
 * background. Frames fetched through FrameLoader come back in onFrameLoadResult and
 * populateFrameList. The flags frameChosen, blurAdded and frameApplied are shared by the click
 * handlers, the reset dialog, the save gate and onPause. SaveTask calls saveImage, which records
 * savedPath for the share dialog, and then returns to the start screen.
 */
package com.like.photo.effects.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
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
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.like.photo.effects.frames.FrameItem;
import com.like.photo.effects.frames.FrameLoader;
import com.like.photo.effects.listeners.FrameLoadListener;
import com.like.photo.effects.shared.SplashResult;
import com.like.photo.effects.utils.BitmapDisplayView;
import com.like.photo.effects.utils.FrameAccess;
import com.like.photo.effects.utils.BlurEffect;
import com.like.photo.effects.utils.BlurProcessor;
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

@SuppressWarnings("deprecation")
@SuppressLint("SdCardPath")
public class pipFramesActivity extends BaseActivity implements
		OnClickListener, FrameLoadListener {
	
	private String logTag="pipframeactivity";
	private ImageButton frameButton,resetButton,blurButton,splashButton,editButton;
	private LinearLayout editLayout,splashLayout,frameOptionLayout,blurLayout,resetLayout;
	private FrameLayout frameContainer;
	private ImageViewTouch imageView;
	private RelativeLayout mainLayout,galleryLayout;
	private LinearLayout extraGallery,frameGallery,overlayGallery,galleryButtonLayout;
	private BlurEffect blurEffect;
	private Bitmap blurredBitmap;
	private Toolbar toolbar;
	
	private Uri imageUri;
	/**
	 * frameHeight and frameWidth hold the image view's size as last captured by updateFrameSize;
	 * saveImage reuses them to size mainLayout when a frame was chosen.
	 */
	private int screenHeight=0,screenWidth=0,frameHeight,frameWidth;
	/**
	 * clampedWidth is the screen width limited to the range 550 to 1000; savedCount makes the
	 * post-save file read in SaveTask happen once per activity instance.
	 */
	private int selectedFrame,clampedWidth=0,savedCount=0;
	/**
	 * Set once any overlay is tapped and cleared by blur and reset; it controls the layout resize
	 * in saveImage and the source-file delete in onPause.
	 */
	private boolean frameChosen;
	/**
	 * True once blurView has been built, which lets later frame and reset actions remove it from
	 * mainLayout.
	 */
	private boolean blurAdded;
	private View blurView;
	private FrameLoader frameLoader;
	/**
	 * Gates saving: while false, the save menu item shows showFrameAlert instead of starting
	 * SaveTask.
	 */
	private boolean frameApplied=false;
	
	private String[] frameTypes={"2_frame","3_frame","6_frame"};


	private FrameAccess frameAccess;
	
    /**
     * Set when a connectivity change reports no network, so that the next connected broadcast
     * downloads frames for selectedFrame again.
     */
    private boolean pendingRetry;

	private File outputDir;
	/**
	 * Path of the last saved JPEG, read by every share option; it stays null until saveImage runs,
	 * unless showShareDialog falls back to the source image path.
	 */
	private String savedPath;

	private boolean splashReturned=false;
	/**
	 * Guards populateFrameGallery so the category strip is filled only while this flag is still
	 * false.
	 */
	private boolean framesLoaded,isSaving=false;
	
    private AdView adView;
	/**
	 * hideAnim is one shared Animation object, so switchView replaces its listener on every call.
	 */
	private Animation showButtonAnim,hideAnim,showAnimUp,hideAnimUp,showAnimDown,rightLeftAnim;
	
	/**
	 * Builds the screen: loads the source image, starts blur preparation, sets up ads, toolbar and
	 * click targets, computes clampedWidth, fills the category strip and loads the animations. The
	 * Intent must carry a data Uri, because the image load, the blur, the splash screen and the
	 * share fallback all read it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frameslayout);
		imageView=(ImageViewTouch) findViewById(R.id.touchimgvw_frame);
		readImageUri();
		// Glide loads the image asynchronously, so the view has no bitmap yet when onCreate
		// returns.
		Glide.with(this)
        .load(imageUri)
		.into(imageView);
		// Blur is prepared only on API levels above JELLY_BEAN_MR2; on older devices blurredBitmap
		// stays null and the blur button only shows a toast.
		if(getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN_MR2)new PrepareBlurTask().execute();

		toolbar=(Toolbar) findViewById(R.id.frameLayout_toolbar);
		frameLoader=new FrameLoader(getApplicationContext());
		setSupportActionBar(toolbar);
		
		blurProcessor=new BlurProcessor(getApplicationContext());
         // Check if the system supports OpenGL ES 2.0.
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        // finish() does not return from onCreate, so the rest of the setup still runs on an
        // unsupported device before the activity closes.
        if (!supportsEs2)
        {
			Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_LONG).show();
            finish();
        }
        
        adView=(AdView) findViewById(R.id.pip_adview);
 	    AdRequest adRequest = new AdRequest.Builder().build();
 	    adView.loadAd(adRequest);
        frameAccess=new FrameAccess(getApplicationContext());
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight=dm.heightPixels;
		screenWidth=dm.widthPixels;
		// For example, a 480 pixel wide screen gives 550, a 1080 pixel wide screen gives 1000, and
		// a 720 pixel wide screen keeps 720.
		if(screenWidth<550)clampedWidth=550;
		else if(screenWidth>1000)clampedWidth=1000;
		else clampedWidth=screenWidth;
		
		// Default output folder under the app's private files directory; saveImage reassigns it
		// when external storage is not mounted.
		outputDir=new File(getFilesDir()+"/Images");
		toolbar.setNavigationIcon(R.drawable.ic_big_back);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		galleryButtonLayout=((LinearLayout) findViewById(R.id.btn_gallery));
		galleryButtonLayout.setVisibility(View.VISIBLE);
		frameContainer=(FrameLayout) findViewById(R.id.framell);
		frameGallery=(LinearLayout) findViewById(R.id.frame_gallery); 
		galleryLayout=(RelativeLayout) findViewById(R.id.gallery_layout);
		galleryLayout.setVisibility(View.VISIBLE);
		overlayGallery=(LinearLayout) findViewById(R.id.overlay_gallery); 
		frameGallery.setVisibility(View.GONE);
		mainLayout=(RelativeLayout) findViewById(R.id.pip_mainlayout);
		 editLayout=(LinearLayout) findViewById(R.id.ll_edit); 
		 splashLayout=(LinearLayout) findViewById(R.id.ll_splash);
		frameOptionLayout=(LinearLayout) findViewById(R.id.ll_frame);
		blurLayout=(LinearLayout) findViewById(R.id.ll_blur);	
	    resetLayout=(LinearLayout) findViewById(R.id.ll_reset);
		editLayout.setOnClickListener(this);
		resetLayout.setOnClickListener(this);
		blurLayout.setOnClickListener(this);
		frameOptionLayout.setOnClickListener(this);
		splashLayout.setOnClickListener(this);
		frameButton=(ImageButton) findViewById(R.id.imgbtn_frame);
		resetButton=(ImageButton) findViewById(R.id.imgbtn_reset);
		blurButton=(ImageButton) findViewById(R.id.imgbtn_blur);
		splashButton=(ImageButton) findViewById(R.id.imgbtn_splash);
		editButton=(ImageButton) findViewById(R.id.imgbtn_edit);
		frameButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		splashButton.setOnClickListener(this); 
		editButton.setOnClickListener(this);
 
		readImageUri();
		Log.e(logTag,""+screenHeight+screenWidth);
		extraGallery=(LinearLayout) findViewById(R.id.frame_gallery_extra);
		extraGallery.setVisibility(View.GONE);
		// The category strip must exist before any tap, because each category tap calls
		// loadFrameSet, which fills extraGallery from the data built here.
		if(!framesLoaded){
		 populateFrameGallery();
		 framesLoaded=true;
		}
		hideAnim=AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
		rightLeftAnim=AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
		showButtonAnim=AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
		showAnimUp=AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
		showAnimDown=AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
		hideAnimUp=AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);

		// The toolbar back arrow closes the screen directly, unlike the hardware back key, which
		// first steps back through the galleries.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	

	}
	 


	/**
	 * Reads the Uri from the launching Intent; every later reader of imageUri depends on this
	 * having run.
	 */
	private void readImageUri() { 
		imageUri=getIntent().getData();		
	}
	 
	

	/**
	 * Routes clicks from both the icon buttons and their surrounding layouts, so each pair shares
	 * one case; any exception thrown by a handler is caught and printed.
	 */
	@Override
	public void onClick(View v) {
		try {
		switch (v.getId()) {
		case 4:
			switchView(galleryButtonLayout, frameGallery);
			break;
		case R.id.imgbtn_edit:
		case R.id.ll_edit:
			Log.e("optionuser",
			new ContextWrapper(getApplicationContext()).getDir(
					"PhotoEditor", Context.MODE_PRIVATE).toString());

			// Request code 210 marks the editor result, which onActivityResult reads from the
			// "extra-output-uri" extra.
			try {
				startActivityForResult(
						new AdobeImageIntent.Builder(this)
								.setData(imageUri).build(), 210);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.imgbtn_splash:
		case R.id.ll_splash:
			// The splash screen receives the image Uri as a string extra, and request code 301
			// routes its result to the SplashResult.image branch.
			Intent intent=new Intent(this,SplashActivity.class);
			intent.putExtra("uri", imageUri.toString());
			startActivityForResult(intent,301);
			splashReturned=true;
			 
			break;

		case R.id.imgbtn_frame:
		case R.id.ll_frame:
			// Choosing frames marks frameApplied so saving is no longer gated, swaps any blur view
			// for the blurred bitmap as mainLayout's background, and shows the category strip.
			frameApplied=true;
			if (blurAdded){
				
				mainLayout.removeView(blurView);
				mainLayout.setBackgroundResource(0);}
			if(blurredBitmap!=null)
			mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
					blurredBitmap));
			imageView.setVisibility(View.VISIBLE);
			switchView(galleryButtonLayout, frameGallery);

			break;

		case R.id.imgbtn_blur:
		case R.id.ll_blur:
			// Blur mode hides the image view and any overlay and shows the blurred bitmap behind a
			// BitmapDisplayView of the source file; without a prepared blurredBitmap it only shows
			// a toast.
			if(blurredBitmap!=null){
			frameChosen = false;
			frameContainer.setBackgroundResource(0);
			imageView.setVisibility(View.GONE);
			mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
					blurredBitmap));
			if (!blurAdded) {
				blurAdded = true;
				// The display view decodes the source file only once; later blur clicks reuse the
				// same view.
				blurView = new BitmapDisplayView(getApplicationContext(),
						BitmapFactory.decodeFile(getIntent().getData()
								.getPath()));
			}
			// A view that already has a parent cannot be added again, so this check lets the blur
			// button be pressed repeatedly.
			if(blurView.getParent()==null)mainLayout.addView(blurView);}
			else {
				 Log.e(logTag,"blur not working");
				Toast.makeText(getApplicationContext(), "Blur effect is not working", Toast.LENGTH_SHORT).show();
					
			}
			break;
		case R.id.ll_reset:
		case R.id.imgbtn_reset:
			try{
				// The dialog restores the unedited view; the work happens in its Reset button
				// handler.
				showResetDialog("You are loosing your edited image.Do you want to reset?");
					} catch (Exception e) { 
				e.printStackTrace();
			}
			break;

		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		/**
		 * Builds a two-button dialog from dialog_exit with the given message; "No" only dismisses,
		 * and "Reset" clears the blur and overlay state.
		 */
		public void showResetDialog(String msg){
		try{
		
			
		final Dialog dialog = new Dialog(this);
		Button closeButton;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView alertTextView=(TextView)dialog.findViewById(R.id.exitdialog_text);
		alertTextView.setText(msg);

		closeButton = (Button) dialog.findViewById(R.id.exitdialogbtn_close);
		Button   okButton=(Button)dialog.findViewById(R.id.exitdialogButtonok);
		okButton.setText("Reset");
		closeButton.setText("No");
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {			
				  dialog.dismiss();

			  }
			});
		// Reset clears blurAdded and frameChosen, removes the overlay and backgrounds, shows the
		// image view again and takes the blur view out of mainLayout; frameApplied is left as it
		// is.
		okButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {				  
				  try{
					  blurAdded = false;
					  frameChosen = false;
					  frameContainer.setBackgroundResource(0); 
					  mainLayout.setBackgroundResource(0);
					  imageView.setVisibility(View.VISIBLE);
				  mainLayout.removeView(blurView);
			     dialog.dismiss();	 
				  }catch (Exception e) {
					  
				  }
			  }
			});

		dialog.show();
		}catch (Exception e) { 
			e.printStackTrace();
		 
		}
		}
	 

	/**
	 * Only RESULT_OK results change the view; a cancelled editor or splash screen leaves the
	 * current image in place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Log.e(logTag, "result-1");
			Uri aviaryUri;
			if (requestCode == 301) {

				// Clearing Glide first stops a pending Glide load from later replacing the bitmap
				// set from the splash result.
				Glide.clear(imageView);

				// The splash screen passes its bitmap back through the static SplashResult.image
				// field, not through the Intent; a null value keeps the current image.
				Bitmap splashResult = SplashResult.image;
				if (splashResult != null) {
					imageView.setImageDrawable(null);
					imageView.invalidate();
					imageView.setImageBitmap(splashResult);
				}
			}else if (requestCode == 210) {

				Glide.clear(imageView);	
				
				 
				// The editor's output Uri comes from the "extra-output-uri" parcelable extra, and
				// Glide loads it in place of the original.
				aviaryUri = data.getParcelableExtra("extra-output-uri");
				Log.e(logTag, "imagefrom aviary");			
				Glide.with(this)
                .load(aviaryUri)
                .into(imageView);
			}
			
		
		}

	}
	 


	/**
	 * Fills frameGallery with one thumbnail per category; a thumbnail's index becomes its view id,
	 * and tapping it either opens the new-app dialog or loads that category's overlays into
	 * extraGallery.
	 */
	private void populateFrameGallery() {
		final int[] categoryThumbnails = {R.drawable.f_goodnight1,R.drawable.f_hearts1,R.drawable.f_kiss1,
                                 R.drawable.f_love1,R.drawable.newapp1,R.drawable.newapp2,
                                 R.drawable.newapp3,R.drawable.newapp4, 
				R.drawable.frame_menyou1, R.drawable.f_keepkalm1,
						R.drawable.f_good1};
		final int[] frameimage = {R.drawable.frame_goodnight1,
                                  R.drawable.frame_hearts1,R.drawable.frame_kiss1,R.drawable.frame_love1,
				        R.drawable.f_menyou1,R.drawable.frame_keepkalm1,R.drawable.frame_goodnight1}; 
		for (int k = 0; k < categoryThumbnails.length; k++) {
			// The loop index is copied to a final local so the click listener can capture it.
			final int i = k;
			View frameChild = getLayoutInflater().inflate(
					R.layout.pic_frame_layout, null);
			final ImageView frameImage = (ImageView) frameChild
					.findViewById(R.id.frame_img);
			ImageView newView = (ImageView) frameChild.findViewById(R.id.frame_new_view);
			// The view id doubles as the category number, for example the third thumbnail gets id
			// 2 and later selects the kiss set in loadFrameSet.
			frameImage.setId(i);
			 
			Picasso.with(getApplicationContext()).load(categoryThumbnails[i]).into(frameImage);
			
	    // Entries 4 to 7 advertise another app and carry the "new" badge
	    if (frameImage.getId() == 4 || frameImage.getId() == 5
					|| frameImage.getId() == 6 || frameImage.getId() == 7) {
				newView.setVisibility(View.VISIBLE);

			}

			frameGallery
					.addView(frameChild);
			frameImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {	
					// Clears the overlay strip before any new set is added, so thumbnails from the
					// previous category do not stay behind.
					extraGallery.removeAllViews();
						selectedFrame=frameImage.getId();
						Log.e(logTag,""+selectedFrame);

						// Ids 4 to 7 show the new-app dialog; every other id resizes the frame
						// container and loads its overlay set, so id 9 loads the six keepkalm
						// frames.
						switch (frameImage.getId()) {

						case 4:
							showNewAppDialog();
							break;
						case 5:
							showNewAppDialog();
							break;
						case 6:
							showNewAppDialog();
							break;
						case 7:
							showNewAppDialog();
							break;
						default:
							updateFrameSize();
							loadFrameSet(v.getId());
							break;
						}

				 
					
				}
				
			});
			
		

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState,
			PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}
	
	
  	/**
  	 * Maps a category id to matching thumbnail and overlay resource arrays and hands them to
  	 * populateFrames; ids 0, 1, 2, 3, 8, 9 and 10 have sets, and any other id adds nothing.
  	 */
  	public void loadFrameSet(int id){
		
			 
			 
		switch(id){
		
		case 0:
			int[] thumbnails=new int[8];
			int[] overlays = {R.drawable.frame_goodnight1,R.drawable.frame_goodnight2,R.drawable.frame_goodnight3,R.drawable.frame_goodnight4
		                      ,R.drawable.frame_goodnight5,R.drawable.frame_goodnight6,R.drawable.frame_goodnight7,R.drawable.frame_goodnight8};
				
			 
			 
			thumbnails[0]=R.drawable.f_goodnight1;thumbnails[1]=R.drawable.f_goodnight2;thumbnails[2]=R.drawable.f_goodnight3;thumbnails[3]=R.drawable.f_goodnight4;thumbnails[4]=R.drawable.f_goodnight5;
	thumbnails[5]=R.drawable.f_goodnight6;thumbnails[6]=R.drawable.f_goodnight7;thumbnails[7]=R.drawable.f_goodnight8;
			
		 
			// Eight goodnight thumbnails paired index by index with eight overlays.
			populateFrames(thumbnails,overlays);
			
		break;
		case 1:
			thumbnails=new int[13];
			overlays = new int[]{R.drawable.frame_hearts1,R.drawable.frame_hearts2 
					,R.drawable.frame_hearts3,R.drawable.frame_hearts4
                    ,R.drawable.frame_hearts5,R.drawable.frame_hearts6,R.drawable.frame_hearts7,R.drawable.frame_hearts8,R.drawable.frame_hearts9,
                    R.drawable.frame_hearts10,R.drawable.frame_hearts11,R.drawable.frame_hearts12, R.drawable.frame_hearts13};
			
			thumbnails[0]=R.drawable.f_hearts1;thumbnails[1]=R.drawable.f_hearts2;
			thumbnails[2]=R.drawable.f_hearts3; thumbnails[3]=R.drawable.f_hearts4;
			thumbnails[4]=R.drawable.f_hearts5;
			 thumbnails[5]=R.drawable.f_hearts6;
				thumbnails[6]=R.drawable.f_hearts7; thumbnails[7]=R.drawable.f_hearts8;
				thumbnails[8]=R.drawable.f_hearts9;thumbnails[9]=R.drawable.f_hearts10;
				thumbnails[10]=R.drawable.f_hearts11; thumbnails[11]=R.drawable.f_hearts12;
			thumbnails[12]=R.drawable.f_hearts13; 
		 
			populateFrames(thumbnails,overlays);
			
		break;
		// Case 3 is written before case 2, but switch matching is by value, so order has no
		// effect.
		case 3:
			
			
			 
				thumbnails=new int[]{R.drawable.f_love1,R.drawable.f_love2,R.drawable.f_love3,
					R.drawable.f_love4,R.drawable.f_love5,R.drawable.f_love6}; 
				
				overlays=new int[]{R.drawable.frame_love1,R.drawable.frame_love2,R.drawable.frame_love3,
					R.drawable.frame_love4,R.drawable.frame_love5,R.drawable.frame_love6};
			
				populateFrames(thumbnails,overlays);
			
		break;
		case 2:
			thumbnails=new int[8];
			overlays= new int[8];
			thumbnails[0]=R.drawable.f_kiss1;
			thumbnails[1]=R.drawable.f_kiss2;
			thumbnails[2]=R.drawable.f_kiss3;
			thumbnails[3]=R.drawable.f_kiss4;
			thumbnails[4]=R.drawable.f_kiss5;
			thumbnails[5]=R.drawable.f_kiss6;
			thumbnails[6]=R.drawable.f_kiss7;
			thumbnails[7]=R.drawable.f_kiss8;
			
			overlays[0]=R.drawable.frame_kiss1;
			overlays[1]=R.drawable.frame_kiss2;
			overlays[2]=R.drawable.frame_kiss3;
			overlays[3]=R.drawable.frame_kiss4;
			overlays[4]=R.drawable.frame_kiss5;
			overlays[5]=R.drawable.frame_kiss6;
			overlays[6]=R.drawable.frame_kiss7;
			overlays[7]=R.drawable.frame_kiss8;
			
			populateFrames(thumbnails,overlays);
			
		break;
		// Both arrays have 11 entries, which keeps the rule in populateFrames that overlays are at
		// least as long as thumbnails.
		case 8:
			thumbnails=new int[11];
			 overlays= new int[11];
			thumbnails[0]=R.drawable.frame_menyou1;
			thumbnails[1]=R.drawable.frame_menyou2;
			thumbnails[2]=R.drawable.frame_menyou3;
			thumbnails[3]=R.drawable.frame_menyou4;
			thumbnails[4]=R.drawable.frame_menyou5;
			thumbnails[5]=R.drawable.frame_menyou6;
			thumbnails[6]=R.drawable.frame_menyou7;
			thumbnails[7]=R.drawable.frame_menyou8;
			thumbnails[8]=R.drawable.frame_menyou9;
			thumbnails[9]=R.drawable.frame_menyou10;
			thumbnails[10]=R.drawable.frame_menyou11;
			
			overlays[0]=R.drawable.f_menyou1;
			overlays[1]=R.drawable.f_menyou2;
			overlays[2]=R.drawable.f_menyou3;
			overlays[3]=R.drawable.f_menyou4;
			overlays[4]=R.drawable.f_menyou5;
			overlays[5]=R.drawable.f_menyou6;
			overlays[6]=R.drawable.f_menyou7;
			overlays[7]=R.drawable.f_menyou8;
			overlays[8]=R.drawable.f_menyou9;
			overlays[9]=R.drawable.f_menyou10;
			overlays[10]=R.drawable.f_menyou11;
			
			populateFrames(thumbnails,overlays);
			
		break;
		case 9:
			thumbnails=new int[6];
			overlays= new int[6];
			thumbnails[0]=R.drawable.f_keepkalm1;
			thumbnails[1]=R.drawable.f_keepkalm2;
			thumbnails[2]=R.drawable.f_keepkalm3;
			thumbnails[3]=R.drawable.f_keepkalm4;
			thumbnails[4]=R.drawable.f_keepkalm5;
			thumbnails[5]=R.drawable.f_keepkalm6;
			
			overlays[0]=R.drawable.frame_keepkalm1;
			overlays[1]=R.drawable.frame_keepkalm2;
			overlays[2]=R.drawable.frame_keepkalm3;
			overlays[3]=R.drawable.frame_keepkalm4;
			overlays[4]=R.drawable.frame_keepkalm5;
			overlays[5]=R.drawable.frame_keepkalm6;
			
			populateFrames(thumbnails,overlays);
			
		break;
		case 10:
			thumbnails=new int[6];
			overlays= new int[6];
			
			thumbnails[0]=R.drawable.f_good1;
			thumbnails[1]=R.drawable.f_good2;
			thumbnails[2]=R.drawable.f_good3;
			thumbnails[3]=R.drawable.f_good4;
			thumbnails[4]=R.drawable.f_good5;
			thumbnails[5]=R.drawable.f_good6;
			
			overlays[0]=R.drawable.frame_good1;
			overlays[1]=R.drawable.frame_good2;
			overlays[2]=R.drawable.frame_good3;
			overlays[3]=R.drawable.frame_good4;
			overlays[4]=R.drawable.frame_good5;
			overlays[5]=R.drawable.frame_good6;
			
			populateFrames(thumbnails,overlays);
			
	  	break;
		}
		 
		
	}
	/**
	 * The thumbnail at index i gets view id i, and that id selects overlays[i].
	 * overlays must therefore be at least as long as thumbnails.
	 */
	public void populateFrames(int[] thumbnails,final int[] overlays){
		// Each pass inflates one pic_frame_layout child, loads its thumbnail with Picasso and
		// appends it to extraGallery.
		for (int k = 0; k < thumbnails.length; k++) {
			final int i = k;
			View frameChild = getLayoutInflater().inflate(
					R.layout.pic_frame_layout, null);
			final ImageView frameImage = (ImageView) frameChild
					.findViewById(R.id.frame_img);
			ImageView newView = (ImageView) frameChild.findViewById(R.id.frame_new_view);
			frameImage.setId(i);

			Picasso.with(getApplicationContext()).load(thumbnails[k]).into(frameImage);
			
			extraGallery.addView(frameChild);			
			switchView(frameGallery, extraGallery);
			
			frameImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if(!frameChosen)frameChosen=true;
					if(frameImage.getId()==2){
						
				 		
					}
					
					
					
					 updateFrameSize();	
					try {
						// The overlay becomes the container's background over the image view; a
						// failed decode is swallowed, and OutOfMemoryError only requests a garbage
						// collection, so a failed tap leaves the previous overlay showing.
						frameContainer.setBackgroundResource(overlays[frameImage.getId()]);
                      } catch (NullPointerException e) {
					} catch (OutOfMemoryError w) {
						System.gc();
					} catch (Exception e) {
					}

					 
				}
				
			}); 
			
			
		}
 
		
	}

	/**
	 * Hides one panel and then slides another in with rightLeftAnim; the show step runs in the
	 * hide animation's end callback, so show stays hidden until hideAnim finishes.
	 */
	public void switchView(View hide,View show){
		hide.startAnimation(hideAnim);
		
		// Because the listener is set on the shared hideAnim, overlapping calls use only the last
		// call's hide and show views in the callbacks.
		hideAnim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
				// The hidden view is set to GONE as soon as its animation starts, and again at the
				// end.
				hide.setVisibility(View.GONE);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				hide.setVisibility(View.GONE);
				show.startAnimation(rightLeftAnim);
				show.setVisibility(View.VISIBLE);
				
				
			}
		});
		
	
	}
	
	/**
	 * The back key steps back one level at a time: from the overlay strip to the category strip,
	 * then from the category strip to the button row, and only after that does it finish the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// The two gallery branches return early; for other keys, and after finish(), the method
		// falls through to updateFrameSize.
		if(keyCode==KeyEvent.KEYCODE_BACK){
		Log.e(logTag, ""+frameGallery.getVisibility());
		if(extraGallery.getVisibility()==View.VISIBLE){
		Log.e(logTag, ""+frameGallery.getVisibility());
		extraGallery.setVisibility(View.GONE);
		frameGallery.setVisibility(View.VISIBLE);
		frameGallery.startAnimation(hideAnimUp);
		return false;
		}
		else if (frameGallery.getVisibility()==View.VISIBLE) {
			Log.e(logTag, ""+frameGallery.getVisibility());
			frameGallery.setVisibility(View.GONE);
			galleryButtonLayout.setVisibility(View.VISIBLE);	
			galleryButtonLayout.startAnimation(hideAnimUp);
			return false;
		}
      else  finish();
		}

    updateFrameSize();
    // Returning false reports the key as unhandled; the super call above has already been made.
    return false;
  }

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pipframe_menu, menu);

		return true;
	}

	/**
	 * Save and share are handled here; the method returns true for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_pipsave:
			// With no frame applied yet, the alert asks first, and either of its buttons can still
			// lead to saving.
			if (!frameApplied) {
				showFrameAlert();
				break;
			}
			new SaveTask().execute();
			break;
		case R.id.action_pipshare:
			showShareDialog();
			break;
		}

		return true;
	}

	/**
	 * Offers share targets for savedPath; each option sends an ACTION_SEND Intent with a file Uri
	 * of that path and an image/png type, and a missing receiver is reported with a toast.
	 */
	public void showShareDialog(){ 
		try {

		

		// Before any save, the source image path is used, so sharing still works but sends the
		// unedited original after the toast.
		if (savedPath == null) {
			savedPath = imageUri.getPath();
			Toast.makeText(getApplicationContext(), "Please save before share", Toast.LENGTH_SHORT).show();}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_saveoptions);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 
		LinearLayout fblayout = (LinearLayout) dialog
				.findViewById(R.id.dialogsave_sharetofb);
		LinearLayout instagramlayout = (LinearLayout) dialog
				.findViewById(R.id.dialogsave_sharetoinstagram);
		LinearLayout otherlayout = (LinearLayout) dialog
				.findViewById(R.id.dialogsave_sharetoother);
		LinearLayout whatsapplayout = (LinearLayout) dialog
				.findViewById(R.id.dialogsave_sharetowhatsapp);
		LinearLayout savelayout = (LinearLayout) dialog
				.findViewById(R.id.dialogsave_sharetosave); 

			fblayout.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {	
					  String realPath=getRealPathFromUri(Uri.parse(savedPath));
					  Uri uri=Uri.parse(realPath);
					  Intent intent=new Intent();
					  intent.setAction(Intent.ACTION_SEND);
					  // The stream is the file Uri of savedPath, built the same way in every share
					  // handler.
					  intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					  intent.setType("image/png");
					  try{
					  startActivity(intent);
					  }catch (ActivityNotFoundException e) {
						  Toast.makeText(getApplicationContext(), "Please Install", Toast.LENGTH_SHORT).show();

					  }
					  dialog.dismiss();
				  
				  }
				});
			instagramlayout.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {	
					  String realPath=getRealPathFromUri(Uri.parse(savedPath));
					  Uri uri=Uri.parse(realPath);
					  Intent intent=new Intent();
					  intent.setAction(Intent.ACTION_SEND);
					  intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					  intent.setType("image/png");
					  try{
					  startActivity(intent);
					  }catch (ActivityNotFoundException e) {
						  Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();

					  }
					  dialog.dismiss();
				  }
				});
			otherlayout.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {	
					  Intent intent=new Intent();
					  intent.setAction(Intent.ACTION_SEND);
					  intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					  intent.setType("image/png");
					  try{
					  startActivity(intent);
					  }catch (ActivityNotFoundException e) {
						  Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();

					  }
					  dialog.dismiss();
				  }
				});
			// The save option only shows a toast; the file on disk is written by SaveTask.
			savelayout.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {	
					  
					  Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
				  }
				});
			whatsapplayout.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {	
					  Intent intent=new Intent();
					  intent.setAction(Intent.ACTION_SEND);
					  intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
					  intent.setType("image/png");
					  // Setting a package limits the Intent to that one app, so
					  // ActivityNotFoundException is thrown when it is not installed.
					  intent.setPackage("com.whatsapp");
					  try{
						  startActivity(intent);						 
					  }catch (ActivityNotFoundException e) {
						  Toast.makeText(getApplicationContext(), "Please Install Whatsapp Messenger", Toast.LENGTH_SHORT).show();
					}
					
					 
				  }
				});
		dialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * Runs on the UI thread from SaveTask.onPostExecute and captures mainLayout through its drawing
	 * cache. The name is the current time in milliseconds, so files collide only within the same
	 * millisecond.
	 */
	public void saveImage(String fileName) {
		// With an overlay chosen, mainLayout takes the image view's captured size so the capture
		// matches the framed area.
		if (frameChosen) {
			mainLayout.getLayoutParams().height = frameHeight;
			mainLayout.getLayoutParams().width = frameWidth;
		}

		// The drawing cache gives a bitmap of mainLayout as currently drawn, including the overlay
		// background and any blur view.
		imageView.setDrawingCacheEnabled(true);
		mainLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = mainLayout.getDrawingCache();

		// When external storage is mounted, the file goes to a public PhotoEditor folder and is
		// announced to the media scanner; otherwise it goes to the app's private PhotoEditor
		// directory.
		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		Log.e(logTag, isSDPresent.toString());
		if (!isSDPresent) {
			outputDir = new ContextWrapper(getApplicationContext()).getDir(
					"PhotoEditor", Context.MODE_PRIVATE);
			// The private-storage branch writes at JPEG quality 100 through try-with-resources, so
			// the stream is closed even if compress throws.
			File file = new File(outputDir, fileName + ".jpg");

			savedPath = file.toString();

			try (FileOutputStream fOut = new FileOutputStream(file)) {

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				Log.e(logTag, "Save Bitmap");
			} catch (Exception e) {

				e.printStackTrace();
			}

		} else {
			String pathfolder = Environment
					.getExternalStorageDirectory().toString()
					+ File.separator + "/PhotoEditor/";

			// Create a new folder if the folder not Exists
			File dir = new File(pathfolder);
			// mkdirs also creates missing parent folders and simply returns false when the folder
			// already exists.
			dir.mkdirs();

			FileOutputStream out = null;
			
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inSampleSize=5;
			
		
			savedPath = pathfolder + fileName + ".jpg";
			File imagefile = new File(savedPath);

			// Any file with the same name is deleted and recreated empty before writing.
			if (imagefile.exists()) {
				imagefile.delete();
				try {
					imagefile.createNewFile();
					
				} catch (IOException e) {
					
					e.printStackTrace();
				}

			} else {
				
				try {
					imagefile.createNewFile();
				} catch (IOException e) {
					
					e.printStackTrace();
				}

				
			}
			try {
				

				// A buffered stream wraps the file stream; compress errors are swallowed, and
				// closing the buffered stream also closes the underlying file stream.
				out = new FileOutputStream(imagefile);
				BufferedOutputStream os=new BufferedOutputStream(out);
				try{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,os);
				os.flush();
				System.gc();
				}catch (NullPointerException e) {
				}catch (Exception e) {
				}
				try {
					os.close();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			}
			

			// The media scanner broadcast lets gallery apps list the new JPEG.
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(new File(savedPath)));
			sendBroadcast(intent);

		}
	}

 /**
  * After the source-file cleanup, a finishing activity also swaps in the slide-right transition.
  */
 @Override
    protected void onPause() {
    	super.onPause();
    	try {
    		// Once a frame has been chosen, the source image file named by the launching Intent is
    		// deleted when the screen closes. Other pauses (the editor, the splash screen, the share
    		// targets) keep it, since they and the blur still read it.
    		if(frameChosen && isFinishing())new Thread(new Runnable() { 
				@Override
				public void run() {
					File fileImage=new File(getIntent().getData().getPath());
					fileImage.delete();
					
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The transition is set only while finishing, so pauses caused by the editor, the splash
        // screen or share targets keep their own animations.
        if(isFinishing()){
        	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
 
        }
    }

    
    
	/**
	 * Starts blur preparation off the UI thread unless the Intent carries a "from" string extra,
	 * in which case no blur is built.
	 */
	public class PrepareBlurTask extends AsyncTask<Void, Void, Void> {


		@Override
		protected Void doInBackground(Void... params) {
			
			if(getIntent().getStringExtra("from")==null)prepareBlur();
			return null;
		}

		
	}
	/**
	 * Builds the blurred bitmap on a new thread: the first call decodes the source file and blurs
	 * it with a radius of 25, and later calls only reapply the existing effect.
	 */
	public void prepareBlur(){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try{
				// The reapply branch does not assign blurredBitmap, so only the first run sets it.
				if(blurEffect!=null){					
					blurEffect.reapply();
					} else {
				blurEffect=new BlurEffect(getApplicationContext(), BitmapFactory
						.decodeFile(getIntent().getData().getPath()));
			    blurredBitmap =blurEffect.applyBlur(25.0f);}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
private BlurProcessor blurProcessor;

 	/**
 	 * Retries frame downloads after connectivity returns: a broadcast with no connected network
 	 * shows a toast and sets pendingRetry, and a later connected broadcast calls loadFrames for
 	 * selectedFrame.
 	 */
 	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("android.net.wifi.STATE_CHANGE")
					|| action.equals("android.net.conn.CONNECTIVITY_CHANGE")
					|| action.equals("android.intent.action.BOOT_COMPLETED")) {
 
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm != null) {
					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

					if (activeNetwork != null && activeNetwork.isConnected()) {

						// Without a failed attempt recorded in pendingRetry, a reconnect triggers
						// no download.
						if (pendingRetry) {
							loadFrames(selectedFrame);
						}
					} else {
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.netconnectionnot),
								Toast.LENGTH_SHORT).show();
						pendingRetry=true;
					}
				}
			}
		}
	};

	
 

/**
 * Shown when saving before any frame was applied; both buttons dismiss the dialog.
 */
public void showFrameAlert(){
	 
	final Dialog dialog = new Dialog(this);
	 Button no;
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.dialog_framealert);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	EditText textview=(EditText)dialog.findViewById(R.id.feedbackdialog_text);
	no = (Button) dialog.findViewById(R.id.framealertdialogbtn_close);
	 Button yes=(Button)dialog.findViewById(R.id.framealertdialogButtonok); 
	
	// This button saves immediately, without a frame.
	no.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {			
			  dialog.dismiss();
			  new SaveTask().execute();
			  
		  }
		});
	
	// This button repeats the frames action from onClick, marking frameApplied, restoring the
	// blurred background and showing the category strip, without saving.
	yes.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {		
		
			  frameApplied=true;
				if (blurAdded){
					mainLayout.removeView(blurView);
					mainLayout.setBackgroundResource(0);}
				if(blurredBitmap!=null)
				mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
						blurredBitmap));
	
				imageView.setVisibility(View.VISIBLE);
				   switchView(galleryButtonLayout, frameGallery);
   
		      dialog.dismiss();	 
		  }
		});
	dialog.show();
 }
/**
 * Resolves a content Uri to a file path through the MediaStore DATA column; a null cursor falls
 * back to the Uri's own path, and an empty cursor gives null.
 */
private String getRealPathFromUri(Uri contentUri) {
    String result = null;
    Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
    if (cursor == null) {
        result = contentUri.getPath();
    } else {
    	// Only the first row is read, and the cursor is closed in either case.
    	if(cursor.moveToFirst())
        result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
    }
    return result;
}
@Override
public void onDestroy() {
	super.onDestroy();
	Log.d(logTag, "Destroying helper.");}
/**
 * Copies the image view's current size into frameHeight and frameWidth and gives frameContainer
 * the same size, so the overlay lines up with the image; before layout both values are 0.
 */
public void updateFrameSize(){
	
	frameHeight=imageView.getHeight();
	frameWidth=imageView.getWidth();	
	Log.e("layoutheight", ""+frameWidth+" "+frameHeight);
	
	RelativeLayout.LayoutParams params=
		    new RelativeLayout.LayoutParams(frameWidth, frameHeight);
		frameContainer.setLayoutParams(params);	
	
}

 
/**
 * Asks FrameLoader to download the frame set for index, with this activity as the
 * FrameLoadListener; the result arrives in onFrameLoadResult.
 */
public void loadFrames(int index){
	
	Log.e(logTag, "loadFrames_url");
	ArrayList<FrameItem> frameItems=new ArrayList<FrameItem>();
	
	ArrayList<String>sizes=new ArrayList<String>();
	 View frameAction = getLayoutInflater().inflate(
				R.layout.pic_frame_layout, null);
	 frameLoader.downloadFrames(index, this);
}

/**
 * On a successful download, clears extraGallery and fills it from the loader's frame list for id;
 * a false result does nothing.
 */
@Override
public void onFrameLoadResult(boolean result, int id) {
	if(result){
		showProgress(1);
		ArrayList<FrameItem> frameItems;
		try {
			frameItems = frameLoader.getFrames(id);
			populateFrameList(frameItems);
		} catch (Exception e) {
		 // If reading the downloaded frames throws, the download starts again for selectedFrame.
		 loadFrames(selectedFrame);
		}
		
	}
}

/**
 * Like populateFrames, but thumbnails load with Glide from each FrameItem, and a tap decodes that
 * item's file path into the container background.
 */
public void populateFrameList(final ArrayList<FrameItem> frameItems){
	
	
	 for(int k=0;k<frameItems.size();k++){
			final int i=k;
		 View frameChild = getLayoutInflater().inflate(
					R.layout.pic_frame_layout, null);
			final ImageView frameImage = (ImageView) frameChild
					.findViewById(R.id.frame_img);
			ImageView newView = (ImageView) frameChild.findViewById(R.id.frame_new_view);
			frameImage.setId(i);

			Glide.with(getApplicationContext()) 
			.load(frameItems.get(i).getThumbnail()) 
			.into(frameImage);
			
			extraGallery.addView(frameChild);		
			switchView(frameGallery, extraGallery);

			frameImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if(!frameChosen)frameChosen=true;
					
					
					
					updateFrameSize();	
					try {  
						// The view id is the list index, so a tap on the third thumbnail decodes
						// frameItems.get(2).getFilePath().
						frameContainer.setBackgroundDrawable(new BitmapDrawable(getResources(),BitmapFactory.decodeFile(frameItems.get(frameImage
								.getId()).getFilePath())));
                      } catch (Exception w) {
                    	  Log.e(logTag, "filenotfound exception");
						// If the decode or background set fails, the frames are downloaded again
						// for selectedFrame.
						loadFrames(selectedFrame);
						System.gc();
					}

					 
				}
				
			});
		 
	 }
}


/**
 * Shows the overlay strip; a value of 0 appends a spinner and a loading message, and any other
 * value empties the strip.
 */
public void showProgress(int show){
	Log.w(logTag, "Show progress bar");
	switchView(frameGallery, extraGallery);
	ProgressBar progressBar=new ProgressBar(this);
	TextView loadingTextView=new TextView(this);
	loadingTextView.setText("Please Wait, Frames are loading");
	if(show==0){
		loadingTextView.setVisibility(View.VISIBLE);
	progressBar.setVisibility(View.VISIBLE);
	extraGallery.addView(progressBar);
	extraGallery.addView(loadingTextView);
	}
	else {
		extraGallery.removeAllViews();
	}
}


/**
 * The receiver is registered only for CONNECTIVITY_CHANGE while the activity is started, and
 * onStop unregisters it, so the two calls must stay paired.
 */
@Override
protected void onStart() { 
	super.onStart();
	registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
}
@Override
protected void onStop() {
	super.onStop();
	unregisterReceiver(networkReceiver);
}
/**
 * Offers a store listing for another app through an ACTION_VIEW Intent; cancel only dismisses.
 */
public void showNewAppDialog(){
	 
	try {
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.dialog_newapp);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	 Button download=(Button)dialog.findViewById(R.id.newapp_btn_download);
	 Button cancel=(Button)dialog.findViewById(R.id.neapp_btn_cancel);
	
	download.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {			
			  dialog.dismiss();
			  startActivity(new Intent(Intent.ACTION_VIEW, 
	                    Uri.parse("market://details?id=" + "com.example.app")));
		  }
		});
	
	cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
	      dialog.dismiss();
	        }
	                 });
dialog.show();
	}catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Shows a progress dialog, waits two seconds on a background thread, then saves on the UI thread
 * and returns to the start screen.
 */
public class SaveTask extends AsyncTask<Void, Void, Void> {

	/**
	 * The dialog is created with the task, so each task must be created and executed on the UI
	 * thread.
	 */
	ProgressDialog progressDialog = new ProgressDialog(pipFramesActivity.this,ProgressDialog.THEME_TRADITIONAL);

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
// The background step only sleeps; the actual save happens in onPostExecute.
try{Thread.sleep(2000);}catch(InterruptedException e){e.printStackTrace();}

		return null;
	}

	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);
		// The file name is the current time in milliseconds, for example 1700000000000.jpg.
		saveImage("" + System.currentTimeMillis());
		progressDialog.dismiss();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Only the first save in this activity instance opens the saved file, and only
				// when frameAccess reports ready.
				if(frameAccess.isReady()){
					if(savedCount==0){
						try {
							InputStream ins=getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)));
							savedCount++;
							Log.e(logTag,ins.toString());
							ins.close();
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						}
				}
			}
		}).start();
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing start screen and closes the activities
		// above it, including this one.
		Intent intent=new Intent(pipFramesActivity.this,StartScreenActivity.class);	
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				

		startActivity(intent);	
		 
		

	}
	

}

/**
 * Invalidates the image view when the screen returns to the foreground, so it redraws with
 * whatever image onActivityResult set.
 */
@Override
protected void onResume() {
	super.onResume();
	imageView.invalidate();
	imageView.postInvalidate();
}
/**
 * Returns the API level of the device, used by onCreate to decide whether blur can be prepared.
 */
public  int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
}
}
