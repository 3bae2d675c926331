/*
 * Shows a bulb image whose taps switch the camera flash between torch and off, with a click sound
 * each time, and offers an options menu that moves to the other light screens. onCreate opens the
 * camera, starts its preview and keeps the Parameters object that hit() edits and writes back,
 * while the image follows the on flag. The camera is released when the screen stops or is left
 * through the menu. On restart the camera is reopened and the saved parameters are reapplied, so
 * the flash mode from before the stop comes back.
 */
package flashlight.ledfree;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

/** The launcher's screen: a tap on the bulb turns the torch on and off. */
public class main extends Activity {
	
	MediaPlayer mp;
	Camera camera;
	Camera.Parameters cameraParams;
	ImageView ivBul;
	/**
	 * Whether the torch should be lit; it is flipped before the flash mode is chosen, so it always
	 * matches the image shown after a tap.
	 */
	boolean on=false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		mp=MediaPlayer.create(this, R.raw.click);
		
		camera = Camera.open();
		cameraParams = camera.getParameters();
		camera.startPreview();
		
		ivBul = findViewById(R.id.ivBulb);
		ivBul.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hit();	
			}
		});
	}
	public void hit()
	{
		mp.start();
		// Flipping first means the first tap, from false, lights the torch.
		on=!on;
		if(on){
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			ivBul.setImageResource(R.drawable.stb_on);
		}
		else {
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			ivBul.setImageResource(R.drawable.stb_off);
		}
		// Changing the mode on cameraParams does nothing by itself; the flash changes only once
		// the whole Parameters object is handed back to the camera here.
		camera.setParameters(cameraParams);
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
			
			// Any title but this screen's own frees the camera before the next screen starts;
			// picking "Flash Light" here matches no branch, so the screen stays and keeps the
			// camera.
			if(!item.getTitle().toString().equals("Flash Light")){
	    		camera.release();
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
			if(item.getTitle().toString().equals("Strobe Light")){
				Intent intent = new Intent(); 
				   intent.setClass(this, strobe.class);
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
			// A matched title has already started its screen and called finish(); super's result
			// is returned in every case.
			return super.onOptionsItemSelected(item);
		}
	 protected void onStop(){
	       super.onStop();
	    	 if(camera!=null)
	    	camera.release();
	     }
	protected void onRestart(){
		super.onRestart();
		// onStop released the old camera, so a new one is opened; reapplying cameraParams restores
		// the torch or off mode that was set before the stop.
		camera = Camera.open();
		camera.startPreview();
		camera.setParameters(cameraParams);
	}
	protected void onDestroy(){
		super.onDestroy();
		// The click player is made once in onCreate and lives until the activity is destroyed.
		mp.release();
	}

}
