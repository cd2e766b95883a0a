/*
 * Builds a photo collage screen. The "framenumber" intent extra picks one of 36 slot layouts,
 * which is inflated into a square canvas. Tapping a slot starts an image pick, the picked image
 * goes through the Adobe editor, and the edited bitmap is placed in that slot. onClick records the
 * tapped slot in selectedFrame, and onActivityResult reads it two activity results later to route
 * the bitmap through setBitmapOnFrame, then recounts the filled slots into imageCount. The save
 * menu item compares imageCount with the slotCount that addFrameViews set, writes the canvas's
 * drawing cache to a file through saveFrame and opens another activity on that file, while a
 * border seek bar, a pattern gallery and a colour dialog restyle the canvas.
 */
package com.like.photo.effects.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.like.photo.effects.utils.BitmapDisplayView;
import com.pixlarsoft.photoeditor.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements View.OnClickListener so that the slot views created in addFrameViews and the three
 * tool button layouts wired in onCreate all go through the single onClick dispatcher below, told
 * apart only by view id.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener
{
	
		/**
		 * Number of the slot last tapped, from 1 to 9, set by onClick and 0 until a slot is
		 * tapped. It has to hold its value through both the gallery pick and the editor round
		 * trip, because setBitmapOnFrame reads it only when the edited image returns. A value
		 * outside 1 to 9 reaches the default case there and the image is dropped.
		 */
		public int selectedFrame=0;
		public int spareIndex=0;
		/**
		 * Border width in pixels, stored as seek bar progress plus 2 by onProgressChanged, so the
		 * thinnest border setBorderSize receives is 2 pixels. It is applied only when the user
		 * lets go of the thumb.
		 */
		int borderProgress=0;
		
		//these are all the patterns resourceids
		Integer [] patternResIds ={R.drawable.pattern1,R.drawable.pattern2,R.drawable.pattern3,R.drawable.pattern4,R.drawable.pattern5,R.drawable.pattern6,R.drawable.pattern7,
				R.drawable.pattern8,R.drawable.pattern9,R.drawable.pattern10,R.drawable.pattern11,R.drawable.pattern12,R.drawable.pattern13
				,R.drawable.pattern14,R.drawable.pattern15,R.drawable.pattern16,R.drawable.pattern17,R.drawable.pattern18,R.drawable.pattern19
				,R.drawable.pattern20,R.drawable.pattern21,R.drawable.pattern22,R.drawable.pattern23,R.drawable.pattern24,R.drawable.pattern25
				,R.drawable.pattern26,R.drawable.pattern27,R.drawable.pattern28,R.drawable.pattern29,R.drawable.pattern30,R.drawable.pattern31
				,R.drawable.pattern32,R.drawable.pattern33};
		// thumbnails shown in the background gallery, one per pattern
		Integer[] backgroundResIds ={R.drawable.p1,R.drawable.p2,R.drawable.p3,R.drawable.p4,R.drawable.p5,R.drawable.p6,R.drawable.p7
				,R.drawable.p8,R.drawable.p9,R.drawable.p10,R.drawable.p11,R.drawable.p12,R.drawable.p13,R.drawable.p14,R.drawable.p15
				,R.drawable.p16,R.drawable.p17,R.drawable.p18,R.drawable.p19,R.drawable.p20,R.drawable.p21,R.drawable.p22,R.drawable.p23
				,R.drawable.p24,R.drawable.p25,R.drawable.p26,R.drawable.p27,R.drawable.p28,R.drawable.p29,R.drawable.p30,R.drawable.p31
				,R.drawable.p32,R.drawable.p33};
		
		private int sdkVersion=0;
		/**
		 * slotCount is the number of image slots in the inflated layout, set by each case of
		 * addFrameViews to a value from 1 to 9 and compared with imageCount before saving. It
		 * stays 0 when frameNumber matches no case.
		 */
		private int selectedPattern=-1,slotCount=0;
		/**
		 * bgGallery holds the pattern thumbnails and seekbarLayout wraps the border seek bar.
		 * onClick and pickImage switch these panels between VISIBLE and GONE; onCreate starts both
		 * as GONE.
		 */
		private LinearLayout bgGallery,seekbarLayout,colorButtonLayout,patternButtonLayout, frameSizeButtonLayout;
		/**
		 * The canvas. onCreate sets its height to the screen width, addFrameViews adds the chosen
		 * slot layout into it, the pattern and colour choices set its background, and saveFrame
		 * captures its drawing cache as the saved image.
		 */
		private RelativeLayout frameLayout;
		private ImageButton frameSizeButton,colorButton,framesButton;
		private DisplayMetrics displayMetrics;
		/**
		 * screenWidth drives every slot size computed in this class, both the starting sizes in
		 * addFrameViews and the border-adjusted sizes in setBorderSize. Heights use it too,
		 * because the canvas height is set to the same value. screenHeight only sets the canvas's
		 * bottom margin.
		 */
		private int screenWidth,screenHeight;
		private SeekBar borderSeekBar;
		private String logTag="FrameActivity";
		/**
		 * Slot views of the current layout. addFrameViews looks up only as many of them as the
		 * layout has, and the rest stay null, so code that touches frameN must run only for
		 * layouts that include that slot.
		 */
		private FrameLayout frame1,frame2,frame3,frame4,frame5,frame6,frame7,frame8,frame9;
		/**
		 * savedFile is assigned only on the app-private branch of saveFrame. savedPath is assigned
		 * on both branches, and it is the value onOptionsItemSelected passes on to the next
		 * screen.
		 */
		private File savedFile;
		/**
		 * imageCount counts the slots holding an image. frameNumber comes from the
		 * "framenumber" intent extra and picks the layout.
		 */
		private int imageCount=0, layoutWidth,layoutHeight,frameNumber;
		/**
		 * Gates the colour, pattern and border buttons in onClick. In this class it is only ever
		 * assigned false: at its declaration and at the top of addFrameViews.
		 */
		private boolean  isShapeFrame=false;
		/**
		 * Raised by setBitmapOnFrame on every placement, including a replacement in an already
		 * filled slot. imageCount is different: it is recounted from the slots themselves.
		 */
		private int bitmapCount=0;
		private String savedPath;
		private Toolbar toolbar;
		/**
		 * Interstitial ad, loaded through loadAdRequest once in onCreate and again each time a
		 * shown ad is closed, so that onBackPressed can show it whenever isLoaded reports true.
		 */
		InterstitialAd interstitialAd;
		private AdView adView;	
		/**
		 * Routes every click on the screen. The nine slot ids set selectedFrame to their own
		 * number and open the image picker. The three tool layouts open the colour dialog, the
		 * pattern gallery or the border seek bar, unless isShapeFrame blocks them with a toast.
		 */
		@Override
		public void onClick(View view) 
		{
			switch(view.getId())
			{
			// Each slot id maps to the same number in selectedFrame, and setBitmapOnFrame later
			// uses that number to choose frameN, so the two switches must stay in agreement. For
			// example, tapping R.id.frame3 stores 3, and the edited image lands in frame3. The
			// cases for 6, 7 and 8 are not in numeric order, which has no effect on the result.
			case R.id.frame1:
			selectedFrame=1;
			pickImage();
			break;
			case R.id.frame2:
			selectedFrame=2;
			pickImage();
			break;
			case R.id.frame3:
			selectedFrame=3;
			pickImage();
			break;
			case R.id.frame4:
				selectedFrame=4;
				pickImage();
			break;
			case R.id.frame5:
				selectedFrame=5;
				pickImage();
				break;
			case R.id.frame8:
				selectedFrame=8;
				pickImage();
				break;
			case R.id.frame6:
				selectedFrame=6;
				pickImage();
				break;
			case R.id.frame7:
				selectedFrame=7;
				pickImage();
				break;
			case R.id.frame9:
				selectedFrame=9;
				pickImage();
				break;
			// Colour button: closes the pattern gallery and the seek bar view itself before the
			// dialog opens. The seekbarLayout wrapper is not touched here, so it keeps whatever
			// visibility it had.
			case R.id.ll_btncolor:
				if(bgGallery.getVisibility()==View.VISIBLE)
		        bgGallery.setVisibility(View.GONE);
				if(borderSeekBar.getVisibility()==View.VISIBLE)
				borderSeekBar.setVisibility(View.GONE);
				if(isShapeFrame){
		       		Toast.makeText(getApplicationContext(), "You Can't Apply Color For Shapes", Toast.LENGTH_SHORT).show();
		       		}
				else {
		       		applyColor();}
		       	break;
			// Pattern button: when isShapeFrame is true there is no break in this branch, so after
			// its toast, control runs into the ll_framesize case, whose own isShapeFrame check
			// shows a second toast about borders.
			case R.id.ll_pattern:
				if(isShapeFrame){
		       		Toast.makeText(getApplicationContext(), "You Can't Apply Patterns For Shapes", Toast.LENGTH_SHORT).show();
		       		// continues into the border case, which handles shapes as well
		       		}
		       	else {
		       		// The gallery is rebuilt on every tap. loadBackgroundGallery clears the old
		       		// thumbnails first, so repeated taps do not stack duplicate rows.
		       		loadBackgroundGallery();
		       		bgGallery.setVisibility(View.VISIBLE);
		       		if(borderSeekBar.getVisibility()==View.VISIBLE)
		       			borderSeekBar.setVisibility(View.GONE);
		       		// Any frameNumber up to 36, including 0 or a negative value, makes the canvas
		       		// visible. A larger value only shows the shape toast and leaves the canvas as
		       		// it was.
		       		if(frameNumber<=36)
		       			frameLayout.setVisibility(View.VISIBLE);
		       		else{
		       			Toast.makeText(getApplicationContext(), "You Can't Apply Patterns For Shapes", Toast.LENGTH_SHORT).show();
		       		}
		       		// This break sits inside the else block. That placement is what lets the
		       		// isShapeFrame branch above fall through into the border case.
		       		break;
		       	}
			// Border button: hides the pattern gallery and shows both the wrapper layout and the
			// seek bar. The width itself is applied later by the seek bar listener, not in this
			// case.
			case R.id.ll_framesize:
				if(isShapeFrame){
		       		Toast.makeText(getApplicationContext(), "You Can't Apply border For Shapes", Toast.LENGTH_SHORT).show();
		       		
		       		}
		       	else{
			       	if(bgGallery.getVisibility()==View.VISIBLE)
			    	bgGallery.setVisibility(View.GONE);   
			    	seekbarLayout.setVisibility(View.VISIBLE);
			    	borderSeekBar.setVisibility(View.VISIBLE);
		    	}
			}
		}

		/**
		 * Order matters in this method: the views must be found and the display measured before
		 * addFrameViews runs at the end, because every slot size it sets is a fraction of
		 * screenWidth and every slot it adds goes into frameLayout.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.second);
			sdkVersion = Build.VERSION.SDK_INT;

			// The close listener asks for a fresh interstitial after each display, because an
			// interstitial that has been shown must be loaded again before isLoaded reports true
			// once more.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.admob_Interstitial_id));
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadAdRequest();
				}
			});

			// First load of the interstitial. The banner at second_adview gets its own, separate
			// request a few statements below.
			loadAdRequest();
			adView = (AdView) findViewById(R.id.second_adview);
			toolbar=(Toolbar)findViewById(R.id.second_toolbar);
			toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
			toolbar.setNavigationIcon(R.drawable.ic_big_back);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			// The toolbar becomes the action bar, so the menu inflated in onCreateOptionsMenu
			// appears on it and its items reach onOptionsItemSelected.
			setSupportActionBar(toolbar);
		    
		    displayMetrics=new DisplayMetrics();
		    // Reads the full display size in pixels. These values are taken once, so every slot
		    // size in this class stays based on the width measured at creation.
		    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		    screenHeight=displayMetrics.heightPixels;
		    screenWidth=displayMetrics.widthPixels;
		    frameLayout=(RelativeLayout)findViewById(R.id.frame_layout);
		    
		    bgGallery=(LinearLayout) findViewById(R.id.bg_gallery);
		    // The pattern strip starts hidden and is filled only when the pattern button is first
		    // tapped.
		    bgGallery.setVisibility(View.GONE);
		    colorButton=(ImageButton)findViewById(R.id.btn_color);
		    frameSizeButton=(ImageButton)findViewById(R.id.btn_framesize);
		    framesButton=(ImageButton)findViewById(R.id.btn_frames);
		    colorButtonLayout=(LinearLayout)findViewById(R.id.ll_btncolor);
		    frameSizeButtonLayout=(LinearLayout)findViewById(R.id.ll_framesize);
		    patternButtonLayout=(LinearLayout)findViewById(R.id.ll_pattern);
		    // The three tool layouts, not the ImageButtons inside them, get the click listener, so
		    // onClick matches on the ll_ ids.
		    patternButtonLayout.setOnClickListener(this);
		    frameSizeButtonLayout.setOnClickListener(this);
		    colorButtonLayout.setOnClickListener(this);
		    borderSeekBar=(SeekBar)findViewById(R.id.seekbar_border);
		    seekbarLayout=(LinearLayout)findViewById(R.id.seekbarlayout);
		    // The seek bar panel starts hidden and appears only after the border button is tapped.
		    seekbarLayout.setVisibility(View.GONE);
		    // The canvas height is set to screenWidth, and its bottom margin to screenHeight/8.4.
		    // On a 1080 x 1920 display that gives a height of 1080 and a bottom margin of
		    // (int)(1920/8.4f) = 228 pixels. The params object is edited in place before the first
		    // layout pass, so no setLayoutParams call follows.
		    RelativeLayout.LayoutParams frameLayoutParams=(RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
		    frameLayoutParams.height=screenWidth;
		    frameLayoutParams.bottomMargin=(int) (screenHeight/8.4f);
		    // The toolbar's back arrow finishes the activity directly. Unlike the back key, it
		    // neither shows the interstitial nor starts the media-store cleanup in onBackPressed.
		    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		    // The listener only stores the width while the thumb is dragged and calls
		    // setBorderSize once, when the thumb is released, so the slot layout params are not
		    // rebuilt on every progress step.
		    borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
				{
					// Offset of 2: progress 0 gives a 2-pixel border, and progress 10 gives 12.
					borderProgress=progress+2;
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) 
				{
					setBorderSize(borderProgress);
				}
			});
		  // Read just before addFrameViews, which is the only place in this class that adds slots
		  // and which relies on frameLayout and screenWidth already being set.
		  frameNumber =getIntent().getIntExtra("framenumber",0);
		  Log.e(logTag,""+frameNumber);
		  addFrameViews();
		}
	  
		/**
		 * Inflates the layout that frameNumber picks into the canvas and keeps each slot in frame1
		 * to frameN. It registers this activity as the slots' click listener, sets starting slot
		 * sizes as fractions of screenWidth and records slotCount. It adds a layout without
		 * removing any earlier one, so a second call would stack a second layout on top and
		 * repoint the frame fields to it.
		 */
		public void addFrameViews()
		{
			
			isShapeFrame=false;
			Log.e(logTag, "addviesFrames");
			Log.e(logTag, screenWidth+"  "+ screenHeight);
			
			
			// Every case casts to FrameLayout and, in setBorderSize, to
			// RelativeLayout.LayoutParams. So each slot in the layout resources must be a
			// FrameLayout whose parent is a RelativeLayout, or a ClassCastException is thrown. The
			// figures quoted below assume a 1080-pixel screen width.
			switch(frameNumber)
			{
				// Single slot: no size override, so the inflated layout's own size is kept. The
				// border later gives it equal margins on all four sides.
				case 1:
					// Inflating with attachToRoot false returns the inflated view itself while
					// still taking layout params from frameLayout. findViewById therefore searches
					// only this layout, and addView attaches it to the canvas.
					View  singleFrameLayout=getLayoutInflater().inflate(R.layout.frame_inflate1, frameLayout,false);
					frameLayout.addView(singleFrameLayout);
					frame1=(FrameLayout) singleFrameLayout.findViewById(R.id.frame1);
	    			frame1.setOnClickListener(this);
	    		    slotCount=1;
					break;
				// Two slots: frame1 takes exactly half the width, 540 pixels at 1080. frame2 keeps
				// the size from its layout file.
				case 2:
					View frame2Layout=getLayoutInflater().inflate(R.layout.frame_inflate2, frameLayout,false);
					frameLayout.addView(frame2Layout);
					frame1=(FrameLayout) frame2Layout.findViewById(R.id.frame1);
					frame2=(FrameLayout) frame2Layout.findViewById(R.id.frame2);
					
					frame1.setOnClickListener(this);
					frame2.setOnClickListener(this);
					frame1.getLayoutParams().width=(int)(screenWidth/2.0f);
		    		    slotCount=2;
					break;
					// Two slots again, but here frame1's height is set to screenWidth/2.1f, 514
					// pixels at 1080, a little under half of the square canvas.
					case 3:
						
						View frame3Layout=getLayoutInflater().inflate(R.layout.frame_inflate3, frameLayout,false);
						frameLayout.addView(frame3Layout);
						 frame1=(FrameLayout) frame3Layout.findViewById(R.id.frame1);
						 frame2=(FrameLayout) frame3Layout.findViewById(R.id.frame2);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						
						frame1.getLayoutParams().height=(int)(screenWidth/2.1f);
			    		slotCount=2;
						break;
					// Three slots: frame1 and frame2 each get a width of screenWidth/3.1f, 348
					// pixels at 1080. frame3 gets no size override.
					case 4:
						View frame4Layout=getLayoutInflater().inflate(R.layout.frame_inflate4, frameLayout,false);
						frameLayout.addView(frame4Layout);
						 frame1=(FrameLayout) frame4Layout.findViewById(R.id.frame1);
						 frame2=(FrameLayout) frame4Layout.findViewById(R.id.frame2);
						 frame3=(FrameLayout) frame4Layout.findViewById(R.id.frame3);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						
						 frame1.getLayoutParams().width=(int)(screenWidth /3.1f);
						 frame2.getLayoutParams().width=(int)(screenWidth /3.1f);
			    		  slotCount=3;
						break;
					// Three slots: frame1 is a square of screenWidth/2.1f on each side, 514 x 514
					// at 1080. frame2 and frame3 keep their inflated sizes.
					case 5:
						View frame5Layout=getLayoutInflater().inflate(R.layout.frame_inflate5, frameLayout,false);
						frameLayout.addView(frame5Layout);
						frame1=(FrameLayout) frame5Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame5Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame5Layout.findViewById(R.id.frame3);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		slotCount=3;
						break;
					// Three slots: frame1's width and frame2's height both use screenWidth/2.1f,
					// so the two share one 514-pixel measure at 1080, in different directions.
					case 6:
						View frame6Layout=getLayoutInflater().inflate(R.layout.frame_inflate6, frameLayout,false);
						frameLayout.addView(frame6Layout);
						frame1=(FrameLayout) frame6Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame6Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame6Layout.findViewById(R.id.frame3);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		slotCount=3;
						break;
					// Same starting sizes as case 5: frame1 is a 514-pixel square at 1080.
					// setBorderSize treats the two layouts with different margins.
					case 7:
						View frame7Layout=getLayoutInflater().inflate(R.layout.frame_inflate7, frameLayout,false);
						frameLayout.addView(frame7Layout);
						frame1=(FrameLayout) frame7Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame7Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame7Layout.findViewById(R.id.frame3);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		slotCount=3;
						break;
					// Four slots: frame1 is a 514-pixel square at 1080, and frame2 takes the same
					// height so that the two line up.
					case 8:
						View frame8Layout=getLayoutInflater().inflate(R.layout.frame4_inflate8, frameLayout,false);
						frameLayout.addView(frame8Layout);
						frame1=(FrameLayout) frame8Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame8Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame8Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame8Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 and frame2 get a third of the width as their height, 360
					// at 1080. frame2 also gets half the width, 540, as its width.
					case 9:
						View frame9Layout=getLayoutInflater().inflate(R.layout.frame_inflate9, frameLayout,false);
						frameLayout.addView(frame9Layout);
						frame1=(FrameLayout) frame9Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame9Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame9Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame9Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 is a third of the width wide and half of it tall, 360 x
					// 540 at 1080. frame3 shares the 360 width.
					case 10:
						View frame10Layout=getLayoutInflater().inflate(R.layout.frame_inflate10, frameLayout,false);
						frameLayout.addView(frame10Layout);
						frame1=(FrameLayout) frame10Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame10Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame10Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame10Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.0f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 is half the width wide and a third of it tall, 540 x 360
					// at 1080, and frame3 shares the 360 height.
					case 11:
						View frame11Layout=getLayoutInflater().inflate(R.layout.frame_inflate11, frameLayout,false);
						frameLayout.addView(frame11Layout);
						frame1=(FrameLayout) frame11Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame11Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame11Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame11Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 and frame2 are each a third of the width wide, 360 at
					// 1080, and frame3 is half of it tall, 540.
					case 12:
						View frame12Layout=getLayoutInflater().inflate(R.layout.frame_inflate12, frameLayout,false);
						frameLayout.addView(frame12Layout);
						frame1=(FrameLayout) frame12Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame12Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame12Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame12Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/2.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 is 540 wide and 360 tall at 1080, and frame2 shares the
					// 360 height.
					case 13:
						View frame13Layout=getLayoutInflater().inflate(R.layout.frame_inflate13, frameLayout,false);
						frameLayout.addView(frame13Layout);
						frame1=(FrameLayout) frame13Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame13Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame13Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame13Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		slotCount=4;
						break;
					// Four slots: frame1 is half the width wide, 540 at 1080, while frame2 and
					// frame3 are each a third of it tall, 360.
					case 14:
						View frame14Layout=getLayoutInflater().inflate(R.layout.frame_inflate14, frameLayout,false);
						frameLayout.addView(frame14Layout);
						frame1=(FrameLayout) frame14Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame14Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame14Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame14Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 is half the width tall, 540 at 1080, while frame2 and
					// frame3 are a third of it wide, 360.
					case 15:
						View frame15Layout=getLayoutInflater().inflate(R.layout.frame_inflate15, frameLayout,false);
						frameLayout.addView(frame15Layout);
						frame1=(FrameLayout) frame15Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame15Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame15Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame15Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.0f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		slotCount=4;
						break;	
					// Same starting sizes as case 15. The two layouts differ in their inflated
					// resources and in the sides on which setBorderSize places margins.
					case 16:
						View frame16Layout=getLayoutInflater().inflate(R.layout.frame_inflate16, frameLayout,false);
						frameLayout.addView(frame16Layout);
						frame1=(FrameLayout) frame16Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame16Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame16Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame16Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.0f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 to frame3 each get screenWidth/4.1f, 263 pixels at 1080,
					// as their width. frame4 keeps its inflated width.
					case 17:
						View frame17Layout=getLayoutInflater().inflate(R.layout.frame_inflate17, frameLayout,false);
						frameLayout.addView(frame17Layout);
						frame1=(FrameLayout) frame17Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame17Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame17Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame17Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 and frame2 are a third of the width tall, 360 at 1080,
					// and frame3 is half of it wide, 540.
					case 18:
						View frame18Layout=getLayoutInflater().inflate(R.layout.frame_inflate18, frameLayout,false);
						frameLayout.addView(frame18Layout);
						frame1=(FrameLayout) frame18Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame18Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame18Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame18Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		slotCount=4;
						break;	
					// Four slots: frame1 is 360 tall and frame2 540 wide at 1080. frame3 uses the
					// divisor 3.2, giving a width of 337 pixels.
					case 19:
						View frame19Layout=getLayoutInflater().inflate(R.layout.frame_inflate19, frameLayout,false);
						frameLayout.addView(frame19Layout);
						frame1=(FrameLayout) frame19Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame19Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame19Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame19Layout.findViewById(R.id.frame4);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		slotCount=4;
						break;		
					// Seven slots. frame2's width is copied from frame1's after frame1 has been
					// set, so both equal (int)(screenWidth/3.1f), 348 at 1080. frame4 is a square
					// of the same size, and frame6 shares the width.
					case 20:
						View frame20Layout=getLayoutInflater().inflate(R.layout.frame_inflate20, frameLayout,false);
						frameLayout.addView(frame20Layout);
						frame1=(FrameLayout) frame20Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame20Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame20Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame20Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame20Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame20Layout.findViewById(R.id.frame6);
						frame7=(FrameLayout) frame20Layout.findViewById(R.id.frame7);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame7.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/3.1f);
			    		frame2.getLayoutParams().width=frame1.getLayoutParams().width;
			    		frame4.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame4.getLayoutParams().height=(int) (screenWidth/3.1f);
			    		frame6.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		slotCount=7;
						break;	
					// Five slots: frame1 and frame4 are a third of the width tall, and frame2 and
					// frame3 a third of it wide, 360 pixels each at 1080.
					case 21:
						View frame21Layout=getLayoutInflater().inflate(R.layout.frame_inflate21, frameLayout,false);
						frameLayout.addView(frame21Layout);
						frame1=(FrameLayout) frame21Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame21Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame21Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame21Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame21Layout.findViewById(R.id.frame5);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame4.getLayoutParams().height=(int) (screenWidth/3f);
			    		slotCount=5;
						break;	
					// Six slots: frame1 is a 360-pixel square at 1080. frame2 and frame4 share its
					// width and frame5 its height.
					case 22:
						View frame22Layout=getLayoutInflater().inflate(R.layout.frame_inflate22, frameLayout,false);
						frameLayout.addView(frame22Layout);
						frame1=(FrameLayout) frame22Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame22Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame22Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame22Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame22Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame22Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame4.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame5.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		slotCount=6;
						break;	
					// Six slots: frame1 is a 348-pixel square at 1080, and frame2 to frame4 share
					// its width. frame3 is much taller, at screenWidth*.62f, which is 669 pixels.
					case 23:
						View frame23Layout=getLayoutInflater().inflate(R.layout.frame_inflate23, frameLayout,false);
						frameLayout.addView(frame23Layout);
						frame1=(FrameLayout) frame23Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame23Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame23Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame23Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame23Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame23Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/3.1f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame3.getLayoutParams().height=(int) (screenWidth*.62f);
			    		frame4.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		slotCount=6;
						break;	
					// Six slots: frame1 is screenWidth*.66f wide, 712 at 1080, and a third of the
					// width tall, 360. frame3 is a 360-pixel square.
					case 24:
						View frame24Layout=getLayoutInflater().inflate(R.layout.frame_inflate24, frameLayout,false);
						frameLayout.addView(frame24Layout);
						frame1=(FrameLayout) frame24Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame24Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame24Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame24Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame24Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame24Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().width=(int) (screenWidth*.66f);
			    		frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		slotCount=6;
						break;	
					// Five slots: frame1 is 360 tall at 1080, frame2 is 360 wide and frame3 is a
					// 360-pixel square.
					case 25:
						View frame25Layout=getLayoutInflater().inflate(R.layout.frame_inflate25, frameLayout,false);
						frameLayout.addView(frame25Layout);
						frame1=(FrameLayout) frame25Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame25Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame25Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame25Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame25Layout.findViewById(R.id.frame5);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		slotCount=5;
						break;	
					// Six slots: frame1 and frame2 are each 540 wide and 360 tall at 1080, and
					// frame3 shares the 540 width.
					case 26:
						View frame26Layout=getLayoutInflater().inflate(R.layout.frame_inflate26, frameLayout,false);
						frameLayout.addView(frame26Layout);
						frame1=(FrameLayout) frame26Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame26Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame26Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame26Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame26Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame26Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/2.0f);
			    		slotCount=6;
						break;	
					// Six slots using the divisors 2.2 and 3.2. frame1 and frame2 are 337 wide and
					// 490 tall at 1080, and frame3 shares the 490 height.
					case 27:
						View frame27Layout=getLayoutInflater().inflate(R.layout.frame_inflate27, frameLayout,false);
						frameLayout.addView(frame27Layout);
						frame1=(FrameLayout) frame27Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame27Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame27Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame27Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame27Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame27Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.2f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/2.2f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/2.2f);
			    		slotCount=6;
						break;	
					// Three slots, each screenWidth/1.7f wide, 635 at 1080. frame1 and frame2 are
					// screenWidth/3.2f tall, 337. frame2's params are cast so that a left margin
					// of a quarter width, 270 pixels, can be set; setBorderSize case 28 never
					// overrides that margin.
					case 28:
						View frame28Layout=getLayoutInflater().inflate(R.layout.frame_inflate28, frameLayout,false);
						frameLayout.addView(frame28Layout);
						frame1=(FrameLayout) frame28Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame28Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame28Layout.findViewById(R.id.frame3);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/1.7f);
			    		RelativeLayout.LayoutParams frame2Params=(RelativeLayout.LayoutParams) frame2.getLayoutParams();
			    		frame2Params.leftMargin=(int) (screenWidth/4.0f);
			    		frame2Params.height=(int) (screenWidth/3.2f);
			    		frame2Params.width=(int) (screenWidth/1.7f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/1.7f);
			    		slotCount=3;
						break;	
					// Five slots with most sizes at screenWidth/3.2f, 337 pixels at 1080: frame1
					// to frame3 are squares of that size, frame4 shares the height and frame5 the
					// width.
					case 29:
						View frame29Layout=getLayoutInflater().inflate(R.layout.frame_inflate29, frameLayout,false);
						frameLayout.addView(frame29Layout);
						frame1=(FrameLayout) frame29Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame29Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame29Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame29Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame29Layout.findViewById(R.id.frame5);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame4.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame5.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		slotCount=5;
						break;	
					// Five slots: frame1 and frame2 are 337-pixel squares at 1080, while frame3 is
					// a slightly larger square at a third of the width, 360. frame4 and frame5 are
					// 337 wide.
					case 30:
						View frame30Layout=getLayoutInflater().inflate(R.layout.frame_inflate30, frameLayout,false);
						frameLayout.addView(frame30Layout);
						frame1=(FrameLayout) frame30Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame30Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame30Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame30Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame30Layout.findViewById(R.id.frame5);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.0f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/3.0f);
			    		frame4.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		frame5.getLayoutParams().width=(int) (screenWidth/3.2f);
			    		slotCount=5;
						break;	
					// Six slots: frame1 is 263 tall and 514 wide at 1080. frame2 shares the width,
					// frame3 the 263 height, and frame5 is 514 tall.
					case 31:
						View frame31Layout=getLayoutInflater().inflate(R.layout.frame_inflate31, frameLayout,false);
						frameLayout.addView(frame31Layout);
						frame1=(FrameLayout) frame31Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame31Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame31Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame31Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame31Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame31Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/4.1f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/4.1f);
			    		frame5.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		slotCount=6;
						break;	
					// Six slots: frame1 is a 514-pixel square at 1080, and frame2 is 514 tall.
					// frame3 and frame5 are a quarter of the width wide, 263.
					case 32:
						View frame32Layout=getLayoutInflater().inflate(R.layout.frame_inflate32, frameLayout,false);
						frameLayout.addView(frame32Layout);
						frame1=(FrameLayout) frame32Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame32Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame32Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame32Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame32Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame32Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		frame4.getLayoutParams();
			    		frame5.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		slotCount=6;
						break;	
					// The same measures as case 32 turned on their side: frame2 shares frame1's
					// 514 width, while frame3 and frame5 are 263 tall rather than wide.
					case 33:
						View frame33Layout=getLayoutInflater().inflate(R.layout.frame_inflate33, frameLayout,false);
						frameLayout.addView(frame33Layout);
						frame1=(FrameLayout) frame33Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame33Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame33Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame33Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame33Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame33Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame2.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/4.1f);
			    		frame5.getLayoutParams().height=(int) (screenWidth/4.1f);
			    		slotCount=6;
						break;	
					// Same starting sizes as case 32. The difference between the two layouts lies
					// in their inflated resources and in the margins that setBorderSize gives
					// them.
					case 34:
						View frame34Layout=getLayoutInflater().inflate(R.layout.frame_inflate34, frameLayout,false);
						frameLayout.addView(frame34Layout);
						frame1=(FrameLayout) frame34Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame34Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame34Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame34Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame34Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame34Layout.findViewById(R.id.frame6);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.1f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/2.1f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		frame5.getLayoutParams().width=(int) (screenWidth/4.1f);
			    		slotCount=6;
						break;
					// Nine slots, the largest layout. At 1080, frame1 is 257 tall and 490 wide,
					// frame2 is 257 tall, frame3 and frame4 are 257 tall and 348 wide, and frame5
					// is 348 wide.
					case 35:
						View frame35Layout=getLayoutInflater().inflate(R.layout.frame9_inflate35, frameLayout,false);
						frameLayout.addView(frame35Layout);
						frame1=(FrameLayout) frame35Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame35Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout) frame35Layout.findViewById(R.id.frame3);
						frame4=(FrameLayout) frame35Layout.findViewById(R.id.frame4);
						frame5=(FrameLayout) frame35Layout.findViewById(R.id.frame5);
						frame6=(FrameLayout) frame35Layout.findViewById(R.id.frame6);
						frame7=(FrameLayout) frame35Layout.findViewById(R.id.frame7);
						frame8=(FrameLayout) frame35Layout.findViewById(R.id.frame8);
						frame9=(FrameLayout) frame35Layout.findViewById(R.id.frame9);
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame4.setOnClickListener(this);
						frame5.setOnClickListener(this);
						frame6.setOnClickListener(this);
						frame7.setOnClickListener(this);
						frame8.setOnClickListener(this);
						frame9.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/4.2f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/2.2f);
			    		frame2.getLayoutParams().height=(int) (screenWidth/4.2f);
			    		frame3.getLayoutParams().height=(int) (screenWidth/4.2f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame4.getLayoutParams().height=(int) (screenWidth/4.2f);
			    		frame4.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		frame5.getLayoutParams().width=(int) (screenWidth/3.1f);
			    		slotCount=9;
						break;					
					// Same sizes and quarter-width left margin as case 28, but from its own layout
					// resource. setBorderSize has no case 36, so the border seek bar leaves this
					// layout as it is.
					case 36:
						View frame36Layout=getLayoutInflater().inflate(R.layout.frame3_inflate36, frameLayout,false);
						frameLayout.addView(frame36Layout);
						frame1=(FrameLayout) frame36Layout.findViewById(R.id.frame1);
						frame2=(FrameLayout) frame36Layout.findViewById(R.id.frame2);
						frame3=(FrameLayout)frame36Layout.findViewById(R.id.frame3);
						
			    		    frame1.setOnClickListener(this);
						frame2.setOnClickListener(this);
						frame3.setOnClickListener(this);
						frame1.getLayoutParams().height=(int) (screenWidth/3.2f);
			    		frame1.getLayoutParams().width=(int) (screenWidth/1.7f);
			    		RelativeLayout.LayoutParams frame2Params3=(RelativeLayout.LayoutParams) frame2.getLayoutParams();
			    		frame2Params3.leftMargin=(int) (screenWidth/4.0f);
			    		frame2Params3.height=(int) (screenWidth/3.2f);
			    		frame2Params3.width=(int) (screenWidth/1.7f);
			    		frame3.getLayoutParams().width=(int) (screenWidth/1.7f);
			    		slotCount=3;
						break;
					// An unknown frameNumber, including the 0 used when the extra is missing, adds
					// nothing and leaves slotCount at 0.
					default:
						break;
						
			}
		}
		
		// Applies the border width as margins and shrinks the slots so that the layout still fits the screen width.
		public void setBorderSize(int borderWidthPixels)
		{
			// Each case rewrites the margins of the current layout's slots, and some of their
			// sizes. A size comes from (screenWidth - b*(n+1))/n, which fits n slots and n+1
			// borders into one screen width. With screenWidth 1080 and b = 12, two columns give
			// (1080-36)/2 = 522, and 12+522+12+522+12 = 1080. Integer division can leave up to n-1
			// pixels spare.
			switch(frameNumber){
				// One slot: equal margins on all sides and no change of size.
				case 1:
					RelativeLayout.LayoutParams frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels,borderWidthPixels,borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					break;
				case 2:
					// frame1 gets no right margin because frame2's left margin already supplies
					// the gap between them. Many of the cases below leave one side at 0 in the
					// same way, so that each gap is one border wide, not two.
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					RelativeLayout.LayoutParams frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 0, borderWidthPixels);	
					// For example, b = 2 (seek bar at 0) on a 1080-pixel screen gives a width of
					// (1080-6)/2 = 537.
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					break;
				// The vertical counterpart of case 2: frame1 loses its bottom margin and has its
				// height recomputed. Heights can use screenWidth because onCreate made the canvas
				// exactly that tall.
				case 3:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,0 );	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					break;			
				// Three columns: at b = 10, frame1 and frame2 each become (1080-40)/3 = 346 wide,
				// with no right margin. frame3 gets margins on all four sides and keeps its width.
				case 4:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					RelativeLayout.LayoutParams frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels, borderWidthPixels, 0, borderWidthPixels);
					frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams.setMargins(borderWidthPixels, borderWidthPixels, 0, borderWidthPixels);	
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					// setLayoutParams is called after the params object has been edited so that
					// each view requests a new layout pass. Changing the returned params alone
					// would not trigger one.
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);
					break;
				// frame1 stays square: at b = 10 it becomes 525 x 525. frame3 gets no top margin,
				// so the gap above it comes from the slot before it.
				case 5:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels, borderWidthPixels, 0, borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);
					break;
				// frame1's width and frame2's height both shrink to (screenWidth-3b)/2. frame2 has
				// no left margin, and frame3 has neither a left nor a top margin.
				case 6:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels, borderWidthPixels,borderWidthPixels, borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);
					break;
				// Like case 5, frame1 stays a square of (screenWidth-3b)/2. Here frame2 drops its
				// left margin instead of frame1 dropping its right one.
				case 7:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					break;
				// Four slots: frame1 is a square of (screenWidth-3b)/2, and frame2 matches its
				// height. frame3 has no top margin, and frame4 has neither a top nor a left
				// margin.
				case 8:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,0 , borderWidthPixels, borderWidthPixels);
					RelativeLayout.LayoutParams frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);
					break;
				// frame1 and frame2 take a third of the width less four borders as their height,
				// and frame2 half of it less three borders as its width. At b = 10 that is 346 and
				// 525.
				case 9:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,0, borderWidthPixels, borderWidthPixels);
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);		
					break;
				// frame1 is a third wide and half tall after borders, 346 x 525 at b = 10. frame3
				// shares the 346 width.
				case 10:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);
					break;
			// frame1 is half wide and a third tall after borders, 525 x 346 at b = 10. frame3
			// repeats the 346 height.
			case 11:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
					
			// frame1 and frame2 shrink to a third of the width, and frame3's height to half.
			// frame4 has no top or left margin.
			case 12:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
			// frame1 is 525 wide and 346 tall at b = 10, and frame2 matches the 346 height.
			case 13:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
			// frame1 shrinks to half the width, and frame2 and frame3 to a third of it in height.
			// frame3 and frame4 have no top or left margin.
			case 14:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,0, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
			
			// frame1's height becomes half and the widths of frame2 and frame3 a third, the same
			// sizes as case 16 below. Only the margin sides differ.
			case 15:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,0, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
				// Here frame2 to frame4 drop their bottom margins, where case 15 drops top and
				// left margins instead.
				case 16:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, 0);
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, 0);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, 0);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
			// Four columns: at b = 10, frame1 to frame3 each become (1080-50)/4 = 257 wide. frame4
			// only gets margins.
			case 17:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);
					break;
			// frame1 and frame2 become a third tall after borders, and frame3 half wide. frame4
			// has no top or left margin.
			case 18:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
			// frame1 loses its right margin and frame4 has only a bottom margin. frame1's height
			// is half after borders, and frame2 and frame3 are a third wide.
			case 19:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 0,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels, borderWidthPixels );
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, 0, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);	
					break;
			// Seven slots. frame1's height subtracts three borders while its width subtracts four,
			// so at b = 10 it is (1080-30)/3 = 350 tall and (1080-40)/3 = 346 wide. frame4 is a
			// 346 square, and frame2 and frame6 are 346 wide.
			case 20:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels );
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame4ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					RelativeLayout.LayoutParams frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
					frame5ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					RelativeLayout.LayoutParams frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
					frame6ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame6ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					RelativeLayout.LayoutParams frame7ViewParams = (RelativeLayout.LayoutParams) frame7.getLayoutParams();	
					frame7ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);
					frame5.setLayoutParams(frame5ViewParams);
					frame6.setLayoutParams(frame6ViewParams);
					frame7.setLayoutParams(frame7ViewParams);
					break;
			// Five-slot layout, but only frame1 to frame4 are changed here, so frame5 keeps its
			// current margins. frame1 and frame4 become a third tall, and frame2 and frame3 a
			// third wide.
			case 21:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 0,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,0 );
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, 0);
					frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame4ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);
					break;
					
			// frame2 has margins only at top and bottom, so the borders beside it come from its
			// neighbours. frame1 is a square of a third after borders, 346 at b = 10.
			case 22:
					frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
					frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
					frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
					frame2ViewParams.setMargins(0,borderWidthPixels, 0,borderWidthPixels );
					frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
					frame3ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels, borderWidthPixels);
					frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
					frame4ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, borderWidthPixels);
					frame4ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
					frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
					frame5ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame5ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
					frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
					frame6ViewParams.setMargins(0, 0, borderWidthPixels, borderWidthPixels);
					frame1.setLayoutParams(frame1ViewParams);
					frame2.setLayoutParams(frame2ViewParams);
					frame3.setLayoutParams(frame3ViewParams);	
					frame4.setLayoutParams(frame4ViewParams);
					frame5.setLayoutParams(frame5ViewParams);
					frame6.setLayoutParams(frame6ViewParams);
					break;
					
			// Six slots. frame1's height subtracts three borders, so at b = 10 it is 350 tall and
			// 346 wide.
			case 23:	
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/3;
				frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels,borderWidthPixels );
				frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(0,borderWidthPixels, 0, borderWidthPixels);
				// frame3's height is derived from frame1's new height rather than from
				// screenWidth, so it must be computed after frame1's. At b = 10 it becomes 2 x 350
				// = 700.
				frame3ViewParams.height=(int)(frame1ViewParams.height*2.0f);
				frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(0, 0, 0, borderWidthPixels);
				frame4ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels,borderWidthPixels );
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;
				
			// Six-slot layout, but only frame1 to frame5 are changed here, so frame6 keeps its
			// current margins.
			case 24:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels,0,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				// frame1 takes 0.66 of the width left after three borders: at b = 10, (int)(1050 *
				// 0.66f) = 693.
				frame1ViewParams.width=(int) ((screenWidth-borderWidthPixels*3)*0.66f);
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels );
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, 0);
				frame3ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,borderWidthPixels, 0,borderWidthPixels );
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				break;
			// Five slots: frame1 becomes a third tall after borders and frame2 a third wide, and
			// frame3 becomes a square of that size, 346 at b = 10. frame3 and frame4 keep only a
			// right margin.
			case 25:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels,borderWidthPixels );
				frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(0,0, borderWidthPixels, 0);
				frame3ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(0,0, borderWidthPixels,0);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels,borderWidthPixels );
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				break;	
			
			// frame1 and frame2 become half wide and a third tall, 525 x 346 at b = 10, and frame3
			// shares the 525 width.
			case 26:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels,borderWidthPixels );
				frame2ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
				frame3ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels,borderWidthPixels);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,0, borderWidthPixels,borderWidthPixels );
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(0,0, borderWidthPixels, borderWidthPixels);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;	
			// frame1 and frame2 become a third wide and half tall after borders, 346 x 525 at b =
			// 10, and frame3 shares the height. frame5 keeps only a bottom margin.
			case 27:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(0,borderWidthPixels, 0,borderWidthPixels );
				frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels, borderWidthPixels);
				frame3ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,0, 0,borderWidthPixels );
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;	
			// Only heights change for frame1 and frame2, a third after borders. frame2 gets no
			// setMargins call, so it keeps the quarter-width left margin set in addFrameViews.
			case 28:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
				frame3ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);
				break;
			// Five slots: frame1 and frame3 become squares of a third after borders. frame3 gets
			// no setMargins call, so its margins stay as they were.
			case 29:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, 0 );
				frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, 0);
				frame4ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels );
				frame5ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				break;	
			// Five slots: frame1 to frame3 all become squares of a third after borders. frame3
			// again keeps its existing margins, and frame4 and frame5 get the same width.
			case 30:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame1ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels, borderWidthPixels );
				frame2ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame2ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.height=(screenWidth-borderWidthPixels*4)/3;
				frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, borderWidthPixels);
				frame4ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels );
				frame5ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				break;	
			// Mixes four and two divisions: at b = 10, frame1 is (1080-50)/4 = 257 tall and
			// (1080-30)/2 = 525 wide. frame3 shares the 257 height, and frame5 is 525 tall.
			case 31:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 0,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, 0 );
				frame2ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 0,borderWidthPixels);
				frame3ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(borderWidthPixels, 0,0, borderWidthPixels);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,0 );
				frame5ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels );
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;	
			
			// frame1 becomes a 525 square at b = 10, and frame2 shares its height. frame3 and
			// frame5 become a quarter width after five borders, 257.
			case 32:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels );
				frame2ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels);
				frame3ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(0, 0,borderWidthPixels, borderWidthPixels);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,0, borderWidthPixels,borderWidthPixels );
				frame5ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(0,0, borderWidthPixels,borderWidthPixels);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;	
			
			// The transposed form of case 32: frame3 and frame5 get the quarter measure as their
			// height, and frame2 shares frame1's width.
			case 33:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(borderWidthPixels,0, borderWidthPixels, borderWidthPixels );
				frame2ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels);
				frame3ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(0, 0,borderWidthPixels, borderWidthPixels);
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,0, borderWidthPixels,borderWidthPixels );
				frame5ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(0,0, borderWidthPixels, borderWidthPixels);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;	
			
			// Same sizes as case 32, but frame3 to frame6 drop their bottom margins, and frame4 to
			// frame6 their left margins as well.
			case 34:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame1ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, borderWidthPixels );
				frame2ViewParams.height=(screenWidth-borderWidthPixels*3)/2;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels, borderWidthPixels, borderWidthPixels, 0);
				frame3ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(0,borderWidthPixels, 
						  borderWidthPixels,0 );
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.setMargins(0,borderWidthPixels, 
						  borderWidthPixels,0 );
				frame5ViewParams.width=(screenWidth-borderWidthPixels*5)/4;
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(0,borderWidthPixels, 
				borderWidthPixels,0);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				break;	
				
			// Nine slots. frame1 to frame4 become a quarter tall after five borders, 257 at b =
			// 10. frame1 is half wide, and frame3 to frame5 are a third wide after four borders.
			// frame5 gets no setMargins call.
			case 35:
				frame1ViewParams = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
				frame1ViewParams.setMargins(borderWidthPixels,borderWidthPixels, borderWidthPixels,borderWidthPixels);	
				frame1ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame1ViewParams.width=(screenWidth-borderWidthPixels*3)/2;
				frame2ViewParams = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
				frame2ViewParams.setMargins(0,borderWidthPixels, borderWidthPixels, 0 );
				frame2ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame3ViewParams = (RelativeLayout.LayoutParams) frame3.getLayoutParams();	
				frame3ViewParams.setMargins(borderWidthPixels, 0, borderWidthPixels, 0);
				frame3ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame3ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame4ViewParams = (RelativeLayout.LayoutParams) frame4.getLayoutParams();	
				frame4ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 
						  borderWidthPixels,0 );
				frame4ViewParams.height=(screenWidth-borderWidthPixels*5)/4;
				frame4ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame5ViewParams = (RelativeLayout.LayoutParams) frame5.getLayoutParams();	
				frame5ViewParams.width=(screenWidth-borderWidthPixels*4)/3;
				frame6ViewParams = (RelativeLayout.LayoutParams) frame6.getLayoutParams();	
				frame6ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 
				borderWidthPixels,0);
				frame7ViewParams = (RelativeLayout.LayoutParams) frame7.getLayoutParams();	
				frame7ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 
						borderWidthPixels,0);
				RelativeLayout.LayoutParams frame8ViewParams = (RelativeLayout.LayoutParams) frame8.getLayoutParams();	
				frame8ViewParams.setMargins(borderWidthPixels,borderWidthPixels, 
						borderWidthPixels,borderWidthPixels);
				RelativeLayout.LayoutParams frame9ViewParams = (RelativeLayout.LayoutParams) frame9.getLayoutParams();	
				frame9ViewParams.setMargins(0,borderWidthPixels, 
							borderWidthPixels,borderWidthPixels);
				frame1.setLayoutParams(frame1ViewParams);
				frame2.setLayoutParams(frame2ViewParams);
				frame3.setLayoutParams(frame3ViewParams);	
				frame4.setLayoutParams(frame4ViewParams);
				frame5.setLayoutParams(frame5ViewParams);
				frame6.setLayoutParams(frame6ViewParams);
				frame7.setLayoutParams(frame7ViewParams);	
				frame8.setLayoutParams(frame8ViewParams);
				frame9.setLayoutParams(frame9ViewParams);
				break;	
			// Case 36 and any other number end here, so the seek bar changes nothing for them.
			default:
				break;
		}
			
		}
		
		/**
		 * Closes the gallery and seek bar panels, then opens a chooser for picking an image. The
		 * result returns to onActivityResult with request code 99.
		 */
		private void pickImage() 
		{
			if(bgGallery.getVisibility()==View.VISIBLE)
			bgGallery.setVisibility(View.GONE);
			if(seekbarLayout.getVisibility()==View.VISIBLE)
			seekbarLayout.setVisibility(View.GONE);
			Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    intent.setType("image/*");
		    // Request code 99 must match the check in onActivityResult, which forwards the picked
		    // image to the editor. The chooser title is what the system shows above the list of
		    // apps.
		    startActivityForResult(Intent.createChooser(intent,"Choose a Picture"), 99);
		    System.gc();
		}
		/**
		 * A two-step flow. Result 99 carries the picked image's Uri and forwards it to the Adobe
		 * editor under request code 210. Result 210 carries the edited image, which is loaded as a
		 * bitmap, placed in the slot held in selectedFrame, and then the filled slots are counted
		 * again.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			// A cancelled pick or edit does nothing, leaving the slot and imageCount as they were.
			if(resultCode==RESULT_OK)
			{
				// picked image goes to the Adobe editor first
				if (requestCode == 99 ) {
			         // A null Intent on code 99 ends the flow here: no editor is started and
			         // nothing changes.
			         if (data != null) {	        
			        	Uri selectedImage = data.getData();
				         // Starting the editor for a result brings its output back to this same
				         // method under code 210, with selectedFrame still holding the tapped
				         // slot.
				         startActivityForResult(new AdobeImageIntent.Builder(this).setData(selectedImage).build(), 210);
			    		}
			     }
				if (requestCode == 210 && resultCode == RESULT_OK && data != null)
				 {
				            Log.e("data", data.getData().toString());
				            try 
				            {
				            	// The editor's result Uri is resolved to a file path through the
				            	// media store, turned back into a file Uri and decoded.
				            	// getPathFromUri yields null when its query finds no row.
				            	String dataImage = getPathFromUri(data.getData());
				            	Uri uri = Uri.fromFile(new File(dataImage));
								// getBitmap decodes the image at full size. An IOException is only
								// printed, which leaves the slot and imageCount unchanged.
								Bitmap editedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
				            	
			        			setBitmapOnFrame(editedBitmap);
			        			// This counts the slots holding an image, so replacing the picture
			        			// in a slot that is already filled does not count again.
			        			imageCount=0;
			        			// Null entries are the slots the current layout does not have. For
			        			// example, in layout 8 with three slots filled, imageCount becomes
			        			// 3 against a slotCount of 4, so saving stays blocked.
			        			for(FrameLayout frame : new FrameLayout[]{frame1,frame2,frame3,frame4,frame5,frame6,frame7,frame8,frame9})
			        				if(frame!=null && frame.getChildCount()>0) imageCount++;
							} catch (IOException e)
				            {
								e.printStackTrace();
							}
				 	}
		   }
		}
		/**
		 * Wraps the bitmap in a BitmapDisplayView and puts it in the slot numbered selectedFrame.
		 * removeAllViews comes first, so a slot holds only the newest image. The slot's background
		 * is then painted with color_frameBack.
		 */
		public void setBitmapOnFrame(Bitmap bitmap)
		{
			
			Log.e(logTag, "setbitmaponview");
			// The view is built before the switch, so it is also created when selectedFrame
			// matches no case, and in that case it is then discarded.
			BitmapDisplayView bitmapDisplay=new BitmapDisplayView(getApplicationContext(),bitmap);
			
			switch(selectedFrame){
			
			case 1:
				RelativeLayout.LayoutParams frame1ViewParams=new RelativeLayout.LayoutParams(layoutWidth,layoutHeight);
				// Removing the old children is what keeps the child count at one per filled slot,
				// and that count is what onActivityResult uses to recompute imageCount.
				frame1.removeAllViews();
				frame1.addView(bitmapDisplay);
				Log.e(logTag, "frame1addview");
				bitmapCount++;
				frame1.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
			break;	
			case 2:
				frame2.removeAllViews();
				frame2.addView(bitmapDisplay);
				bitmapCount++;
				frame2.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
			break;
	
			case 3:
				frame3.removeAllViews();
				frame3.addView(bitmapDisplay);
				bitmapCount++;
				frame3.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
			
			case 4:
				frame4.removeAllViews();
				frame4.addView(bitmapDisplay);
				bitmapCount++;
				frame4.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
			
			case 5:
				frame5.removeAllViews();
				frame5.addView(bitmapDisplay);
				bitmapCount++;
				frame5.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
			
			case 6:
				frame6.removeAllViews();
				frame6.addView(bitmapDisplay);
				bitmapCount++;
				frame6.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
			
			case 7:
				frame7.removeAllViews();
				frame7.addView(bitmapDisplay);
				bitmapCount++;
				frame7.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
			case 8:
				frame8.removeAllViews();
				frame8.addView(bitmapDisplay);
				bitmapCount++;
				frame8.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
			case 9:
				frame9.removeAllViews();
				frame9.addView(bitmapDisplay);
				bitmapCount++;
				frame9.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
				 break;
				
				default:
					break;
					}
		}
		
		
			/**
			 * Fills bgGallery with one tappable thumbnail per entry of backgroundResIds, replacing
			 * the thumbnails of an earlier call.
			 */
			private void loadBackgroundGallery()
			{
				// Removing the old thumbnails first keeps one thumbnail per pattern, however often
				// the pattern button is tapped.
				bgGallery.removeAllViews();
				for(int i= 0;i<backgroundResIds.length;i++)
				{
					// Inflated with a null root, so the layout params declared on the item's root
					// element are not applied when it is added to bgGallery.
					View galleryItem=getLayoutInflater().inflate(R.layout.gallery_bg_layout, null);
					final ImageView bgIcon=(ImageView)galleryItem.findViewById(R.id.bg_icon_iv);
					// The loop index becomes the ImageView's id, so the click listener can recover
					// it later. It is used as an index into patternResIds, which must therefore
					// have at least as many entries as backgroundResIds; both hold 33 here.
					bgIcon.setId(i);
					bgIcon.setImageResource(backgroundResIds[i]);
					bgGallery.addView(galleryItem);
					 bgIcon.setOnClickListener(new View.OnClickListener() 
					 {
		                   @Override
		                    public void onClick(View v)
		                   {
		                	   // The id is read when the click happens, so it returns the index
		                	   // assigned above for this thumbnail.
		                	   setBackgroundPattern(bgIcon.getId());
		                   }
		                });
				}
				
			}
			/**
			 * Sets the canvas background to the pattern drawable at index id, replacing any colour
			 * chosen through applyColor, just as applyColor replaces a pattern. An index beyond
			 * the array throws ArrayIndexOutOfBoundsException.
			 */
			private void setBackgroundPattern(int id)
			{
				frameLayout.refreshDrawableState();
				frameLayout.setBackgroundResource(patternResIds[id]);
			}
			/**
			 * Lists the colours of R.array.frame_colors (names that Color.parseColor reads) and
			 * makes the chosen one the canvas background.
			 */
			public void applyColor()	{
				// The string array serves both as the dialog's list labels and as the input to
				// Color.parseColor, so each entry must be a colour string parseColor accepts, or
				// tapping it throws IllegalArgumentException.
				final String[] colors=getResources().getStringArray(R.array.frame_colors);
				new AlertDialog.Builder(this).setTitle("Choose a colour")
				.setItems(colors, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the position of the tapped row, so it indexes the same array
						// the dialog lists.
						frameLayout.setBackgroundColor(Color.parseColor(colors[which]));
					}
				}).show();
		}
		
			/**
			 * Snapshots the canvas through its drawing cache and writes it as savedAs plus ".jpg".
			 * It uses app-private storage when external storage is not mounted and an external
			 * PhotoEditor folder otherwise. savedPath is set on both branches before the write, so
			 * callers get the intended path even when the write fails.
			 */
			@SuppressWarnings("deprecation")
			public void saveFrame(String savedAs)
			{
				// Enabling the cache and then calling getDrawingCache yields a bitmap of the
				// canvas as it is currently drawn, with slots, borders and background included.
				frameLayout.setDrawingCacheEnabled(true);
				Bitmap bitmap=frameLayout.getDrawingCache();
				// MEDIA_MOUNTED means external storage is present and writable. Any other state,
				// read-only included, sends the image to private storage.
				Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				Log.e(logTag, isSDPresent.toString());
				if(!isSDPresent)
				{
					// getDir creates the named directory if needed, in the app's private data
					// area, which other apps cannot read.
					ContextWrapper cw = new ContextWrapper(getApplicationContext());
			        File directory = cw.getDir("PhotoEditor", Context.MODE_PRIVATE);
			        File file = new File(directory, savedAs + ".jpg");
			        savedFile=file;
			        savedPath=savedFile.toString();
			        try 
			        {
						@SuppressWarnings("resource")
						FileOutputStream fos = new FileOutputStream(file);
						// This branch writes PNG data. For PNG the quality argument is ignored,
						// because the format is lossless.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						Log.e(logTag, "Save Bitmap");
						fos.close();
					}	
			        catch (Exception e) 
					{
						e.printStackTrace();
					}
				        
				   }
				else 
				{	
					// The external root plus "/PhotoEditor/". mkdirs creates the folder when it is
					// absent and does nothing when it already exists.
					String savePath=Environment.getExternalStorageDirectory().toString()+File.separator+"/PhotoEditor/";
				    File dir = new File(savePath);
				    dir.mkdirs();
				    BitmapFactory.Options options=new BitmapFactory.Options();
				    options.inSampleSize=5;
				    savedPath=savePath+savedAs+".jpg";
				    File file=new File(savedPath);
				    // An existing file of the same name is deleted and recreated empty. With the
				    // millisecond timestamp that onOptionsItemSelected passes in, names only clash
				    // for two saves in the same millisecond.
				    if (file.exists())
				    {
					     file.delete();
					     try {
	                         file.createNewFile();
	                     } catch (IOException e) {
	                         e.printStackTrace();
	                     }

					} 
				    else
				     {
					     try {
					             file.createNewFile();
					         } catch (IOException e) {
					             e.printStackTrace();
					            }
				   }
				   FileOutputStream ostream;
				    try {
				        // Opening a FileOutputStream truncates the file, and the
				        // BufferedOutputStream around it batches the compressed bytes.
				        ostream = new FileOutputStream(file);

				        BufferedOutputStream bos = new BufferedOutputStream(ostream);

				         try {
				        	 // Quality 100 is the highest JPEG setting. Exceptions from compress
				        	 // and flush are swallowed, and the stream is still closed in the
				        	 // block that follows.
				        	 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							System.gc();
						} catch (NullPointerException e) {
						}
					        catch (Exception e) {
					        }
				         try {
				             bos.close();
				         } catch (IOException e) {
				             e.printStackTrace();
				         }

				    } catch (FileNotFoundException e) {
				        e.printStackTrace();
				    }
				 
				  // A media scanner broadcast so that the new file appears in gallery apps. Only
				  // the external branch sends one, because private files are not indexed.
				  Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				  intent.setData(Uri.fromFile(new File(savedPath)));
				  sendBroadcast(intent);  
				}
			}

		/**
		 * Adds the frame_menu items to the toolbar. The save item it contains is handled in
		 * onOptionsItemSelected.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.frame_menu, menu);
			return super.onCreateOptionsMenu(menu);
		}
		@Override
		protected void onPause() {
			super.onPause();
			
		}
		/**
		 * Handles the save item. The whole branch is wrapped, so any exception from saving or from
		 * starting the next screen is only printed.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case R.id.action_saveframe:
				try {
					 // Saving needs an image in every slot of the layout. Fewer only shows the
					 // toast.
					 if(imageCount==slotCount)
					 {
						 // The current time in milliseconds, as decimal digits, becomes the file
						 // name, which keeps successive saves from overwriting each other.
						 saveFrame(System.currentTimeMillis()+"");
						 // savedPath was set by saveFrame just before this call, and the next
						 // activity receives it as a file Uri.
						 Intent saveIntent = new Intent(FrameActivity.this, pipFramesActivity.class);
						 saveIntent.setData(Uri.fromFile(new File(savedPath)));
			    		 startActivity(saveIntent);
					 }
					 else
					 {
						 Toast.makeText(getApplicationContext(), "Please fill all layouts first", Toast.LENGTH_SHORT).show();
					 }
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			// Returns true for any item, so no item falls back to the superclass's handling.
			return true;
		}


		/**
		 * Resolves a Uri to a file path by reading the MediaStore DATA column of the first row.
		 * When the resolver returns no cursor, the Uri's own path is used, which suits file Uris.
		 * When the cursor has no rows, the result is null.
		 */
		private String getPathFromUri(Uri uri)
		{
			     String path = null;

				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				if (cursor == null) {
					path = uri.getPath();
				}
				else {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						path = cursor.getString(columnIndex);
					}
					// The cursor is closed on both the filled and the empty path, so no query
					// stays open.
					cursor.close();
				}
				return path;
			}


		/**
		 * super.onBackPressed runs first and finishes the activity. The interstitial is then shown
		 * if one is loaded, and a background thread removes a media-store row for the Pictures
		 * folder once at least one slot was filled.
		 */
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			// removes the media-store entry of the Pictures folder once images were picked
			Thread thread = new Thread(new Runnable(){
				@Override
				public void run() {
					if(imageCount > 0) {
						File picturesDir = new File("/storage/emulated/0/Pictures/");
						deleteFromMediaStore(getContentResolver(), picturesDir);
						Log.e(logTag, "deletecalled");
					}
				}
			});
			thread.start();
		}


		/**
		 * Builds a default request each time. It is called from onCreate and from the ad's close
		 * listener, so a new ad is requested after each display.
		 */
		private void loadAdRequest() {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}

		/**
		 * Deletes rows of the external Files table whose DATA column equals the file's path. The
		 * canonical path is tried first, and the absolute path only when that delete removed
		 * nothing and the two differ. For a path reached through a symbolic link, the canonical
		 * form resolves the link, and the unresolved absolute form is the fallback.
		 */
		public static void deleteFromMediaStore(final ContentResolver resolver, final File file) {
			String canonicalPath;
			try {
				// getCanonicalPath can throw IOException. The absolute path is then used, and the
				// retry below is skipped because the two strings match.
				canonicalPath = file.getCanonicalPath();
			} catch (IOException e) {
				canonicalPath = file.getAbsolutePath();
			}
			final Uri uri = MediaStore.Files.getContentUri("external");
			// The path is bound through the ? placeholder rather than joined into the selection
			// string, so quote characters in it need no escaping. The call returns the number of
			// rows deleted.
			final int result = resolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
			// Zero deleted rows is the only case that triggers the second attempt; a match on the
			// canonical path ends the method.
			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					resolver.delete(uri,
							MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
				}
			}
		}

	}
