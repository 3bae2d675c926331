/*
 * Runs a warning display that alternates two images and two sounds every 750 ms while the screen
 * is shown. One CountDownTimer drives it: each tick flips a flag and picks an image and a player,
 * and onFinish restarts the same timer, so the cycle never ends on its own. onStop cancels the
 * timer and releases both players. onRestart recreates the players before it starts the timer
 * again.
 */
package flashlight.ledfree;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

public class warning extends Activity {
	
	CountDownTimer tmr;
	MediaPlayer mp1;
	MediaPlayer mp2;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.warning);
		
		mp1=MediaPlayer.create(this, R.raw.c1);
		mp2=MediaPlayer.create(this, R.raw.c2);
		
		final ImageView ivWarning = findViewById(R.id.ivWarn);
		
		// 100000 ms at a 750 ms interval gives about 133 ticks per run before onFinish starts the
		// same timer again.
		tmr=new CountDownTimer(100000, 750) {
			// Belongs to the timer object, so it keeps its value across restarts. The first tick
			// flips it to false and shows warn2 with sound c1.
			boolean up=true;
			@Override
			public void onFinish() {
				tmr.start();
			}
			
			@Override
			public void onTick(long millisUntilFinished) {
				
				up=!up;
				if(up){
					ivWarning.setImageResource(R.drawable.warn1);
					// The tick reads the activity's mp1 and mp2 fields each time, so the players
					// recreated in onRestart are used without building a new timer.
					mp2.start();
				}
				else 
				{
					ivWarning.setImageResource(R.drawable.warn2);
					mp1.start();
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
			
			// Each matching title starts its screen and finishes this one. Warning Light has no
			// branch and falls through to the superclass. The timer and players are stopped in
			// onStop, not here.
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
			// Opens the catalog address in whatever app handles ACTION_VIEW, then finishes this
			// screen.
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
	     
	    	tmr.cancel();
	    	// Both players are released here, so onRestart must recreate them before the timer
	    	// ticks again.
	    	mp1.release();
	    	mp2.release();
	       
	     }
	protected void onRestart(){
		super.onRestart();
		mp1=MediaPlayer.create(this, R.raw.c1);
		mp2=MediaPlayer.create(this, R.raw.c2);
		tmr.start();
	}
	 public void onBackPressed()
		{
			// A separate player, released when it completes, lets the click finish after this
			// activity ends.
			MediaPlayer  mpx=MediaPlayer.create(this, R.raw.click);
			mpx.setOnCompletionListener(MediaPlayer::release);
			mpx.start();
			Intent intent = new Intent(); 
			   intent.setClass(this, main.class);
			   startActivity(intent);
			   finish();
		}

}
