/*
 * Shows a full-screen layout that switches between white and transparent on each tap, with a click
 * sound and a short vibration as feedback. The options menu and the back key move to the other
 * light screens by starting them and finishing this one.
 */
package flashlight.ledfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

public class screenlight extends Activity {
	
	/**
	 * Click sound that every tap reuses. It is created in onCreate and released in onDestroy.
	 */
	MediaPlayer mp;
	Vibrator vibrator;
	LinearLayout llglow;
	/**
	 * Current state of the screen light. It starts false, so the first tap turns the screen white.
	 */
	boolean glow=false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screenlight);
		vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);	
		mp=MediaPlayer.create(this, R.raw.click);
		llglow=findViewById(R.id.linLayScreenGlow);
		
		llglow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hit();	
			}
		});

	}
	/**
	 * Flips glow and repaints the layout. True gives opaque white; false gives 0x00FFFFFF, whose
	 * zero alpha makes the colour fully transparent, so whatever is behind the layout shows
	 * through. Each tap also vibrates for 25 ms.
	 */
	public void hit()
	{
		mp.start();
		glow=!glow;
		if(glow)llglow.setBackgroundColor(android.graphics.Color.WHITE);
		else llglow.setBackgroundColor(0x00FFFFFF);
		vibrator.vibrate(25);
	}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	   
	
		 // onOptionsItemSelected identifies items only by their title text, so these strings must
		 // match the ones it compares exactly.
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
			
			// Each matching title starts its activity and finishes this one. Screen Light has no
			// branch, so choosing it falls through to the superclass and the screen stays as it
			// is.
			if(item.getTitle().toString().equals("Flash Light")){
				Intent intent = new Intent(); 
				   intent.setClass(this, main.class);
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
		        // Opens the catalog address in whatever app handles ACTION_VIEW for it, then
		        // finishes this screen.
		        Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, 
		                                Uri.parse("http://catalog.example"));
		        startActivity(browserIntent);
		        finish();
		       }
			return super.onOptionsItemSelected(item);
		}
	 public void onBackPressed()
		{
			// A separate player is used so the click can keep playing after this activity
			// finishes. Its completion listener releases it.
			MediaPlayer  mpx=MediaPlayer.create(this, R.raw.click);
			mpx.setOnCompletionListener(MediaPlayer::release);
			mpx.start();
			Intent intent = new Intent(); 
			   intent.setClass(this, main.class);
			   startActivity(intent);
			   finish();
		}
	protected void onDestroy(){
		super.onDestroy();
		// Frees the tap sound when the activity is destroyed, so hit must not run after this
		// point.
		mp.release();
	}

}
