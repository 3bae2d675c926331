/*
 * Blinks the camera torch in an endless on/off cycle and shows each state on a bulb image, with
 * two bars that set the length of the two phases. liTim and daTim each start a one-shot
 * CountDownTimer whose onFinish switches the torch and then starts the other method, so the loop
 * lives in tmr and the work flag gates every switch. The camera is opened in onCreate and
 * onRestart. It is released in onStop, on back and when leaving through the menu, each time after
 * work is cleared.
 */
package flashlight.ledfree;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class strobe extends Activity {
	
	/**
	 * Phase lengths in milliseconds. Both start at 500, and the bars replace them with progress
	 * plus 10, so a bar at 0 still gives 10 ms.
	 */
	int light=500, dark=500;
	Camera camera;
	Camera.Parameters cameraParams; 
	/**
	 * Cleared before the camera is released. Each onFinish checks it, so the cycle stops instead
	 * of setting parameters on a released camera.
	 */
	boolean work=true;
	ImageView ivBul;
	CountDownTimer tmr;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.strobe);
			
			camera = Camera.open();
			// Parameters are read once here and shared by both phases, which only change the flash
			// mode before writing them back.
			cameraParams = camera.getParameters();
			camera.startPreview();
			
			ivBul = findViewById(R.id.ivStbBulb);
			final ProgressBar lightBar = findViewById(R.id.seekBar2);
			final ProgressBar darkBar = findViewById(R.id.seekBar1);
			 lightBar.setOnTouchListener(new OnTouchListener() {
		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
		            	// Reads the bar as it stands when the touch arrives. Returning false lets
		            	// the bar still handle the touch itself. The running timer keeps its old
		            	// length, so a new value takes effect from the next phase that starts.
		            	light=lightBar.getProgress()+10;
		                return false;
		            }
		        });
			 darkBar.setOnTouchListener(new OnTouchListener() {
		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
		            	// Same rule as the light bar, applied to the phase that daTim times.
		            	dark=darkBar.getProgress()+10;
		                return false;
		            }
		        });
			 liTim();
		}

		public void liTim()
		{
			// Waits light ms with the torch off and only then turns it on, so light sets the off
			// phase. For example, light 500 and dark 100 give 500 ms off and 100 ms on.
			tmr=new CountDownTimer(light, light) {
				
				 @Override
			     public void onTick(long millisUntilFinished) {
					 
			     }
				@Override
				public void onFinish() {
					if(work)
					{
						cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(cameraParams);
		  				ivBul.setImageResource(R.drawable.stb_on);
		  				daTim();
					}
				}
			}.start();
		}
		
		public void daTim()
		{
			// Waits dark ms with the torch on, then turns it off and calls liTim again, which
			// closes the loop.
			tmr=new CountDownTimer(dark, dark) {
				
				 @Override
			     public void onTick(long millisUntilFinished) {
					 
			     }
				@Override
				public void onFinish() {
					if(work)
					{
						cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(cameraParams);
						ivBul.setImageResource(R.drawable.stb_off);
						liTim();
					}
				}
			}.start();
		}

		
		 @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		   
			 menu.add("Flash Light").setIcon(R.drawable.icon_fl);
			 menu.add("Screen Light").setIcon(R.drawable.icon_scr);
			 menu.add("Police Light").setIcon(R.drawable.icon_pol);
			 menu.add("Morse Code").setIcon(R.drawable.icon_mo);
			 menu.add("Warning Light").setIcon(R.drawable.icon_war);
			 menu.add("Strobe Light").setIcon(R.drawable.icon_st);
			 menu.add("More apps");
		    return true;
		}
		
		 @Override
			public boolean onOptionsItemSelected(MenuItem item) {
				
				// Any choice other than Strobe Light stops the cycle and releases the camera
				// before the new screen is started. Choosing Strobe Light matches no branch and
				// leaves the cycle running.
				if(!item.getTitle().toString().equals("Strobe Light")){
					work=false;
		    		camera.release();
					}
				if(item.getTitle().toString().equals("Flash Light")){
					Intent intent = new Intent(); 
					   intent.setClass(this, main.class);
					   startActivity(intent);
					   finish();
					}
				if(item.getTitle().toString().equals("Screen Light")){
					Intent intent = new Intent(); 
					   intent.setClass(this, screenlight.class);
					   startActivity(intent);
					   finish();
					}
				if(item.getTitle().toString().equals("Police Light")){
					Intent intent = new Intent(); 
					   intent.setClass(this, police.class);
					   startActivity(intent);
					   finish();
					}
				if(item.getTitle().toString().equals("Warning Light")){
					Intent intent = new Intent(); 
					   intent.setClass(this, warning.class);
					   startActivity(intent);
					   finish();
					}
				if(item.getTitle().toString().equals("Morse Code")){
					Intent intent = new Intent(); 
					   intent.setClass(this, morse.class);
					   startActivity(intent);
					   finish();
					}				
				if(item.getTitle().equals("More apps")){
			        Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, 
			                                Uri.parse("http://catalog.example"));
			        startActivity(browserIntent);
			        finish();
			       }
	            
				return super.onOptionsItemSelected(item);
			}
		 protected void onStop(){
		       super.onStop();
		     
		    	work=false;
		    	// Cancels the timer currently held in tmr. The work flag also stops one whose
		    	// onFinish is already due.
		    	tmr.cancel();
		    	 if(camera!=null)
		    	camera.release();
		       
		     }
		protected void onRestart(){
			super.onRestart();
			// Reopens the camera released in onStop, sets work back to true and restarts the cycle
			// from the off phase.
			camera = Camera.open();
			cameraParams = camera.getParameters();
			camera.startPreview();
			work=true;
			liTim();
		}
		 public void onBackPressed()
			{
				MediaPlayer  mpx=MediaPlayer.create(this, R.raw.click);
				mpx.setOnCompletionListener(MediaPlayer::release);
				mpx.start();
				// Stops the cycle and releases the camera before main starts. The click plays on
				// its own player, which is released when it completes.
				work=false;
				if(camera!=null)camera.release();
				Intent intent = new Intent(); 
				   intent.setClass(this, main.class);
				   startActivity(intent);
				   finish();
			}

}
