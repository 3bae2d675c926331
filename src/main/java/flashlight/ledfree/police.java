/*
 * Blinks the whole screen red and blue in turn every 500 ms and, like the other screens, offers a
 * menu to the rest and sends back presses to the bulb screen. A CountDownTimer ticking every 500
 * ms flips the colour on each tick, and when its 100 s run ends, onFinish starts it again so the
 * blinking never runs out. onStop cancels the timer and onRestart starts it again. The red flag
 * lives inside the timer object, so after a restart the colours continue from where they stopped
 * instead of starting over.
 */
package flashlight.ledfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;

public class police extends Activity {
	
	CountDownTimer tmr;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.police);
		
		final LinearLayout llPolice = findViewById(R.id.linLayPolice);
		
		// The first tick comes right after start(), so the panel is red straight away; one run
		// holds 100000 / 500 = 200 ticks.
		tmr=new CountDownTimer(100000, 500) {
			// Kept in the timer rather than reset, so a restart carries on the alternation: red
			// before the stop means blue just after.
			boolean red=false;
			@Override
			public void onFinish() {
				// Restarts the same timer object, so red keeps its value across runs.
				tmr.start();
			}
			
			@Override
			public void onTick(long millisUntilFinished) {
				
				red=!red;
				if(red)llPolice.setBackgroundColor(Color.RED);
				else llPolice.setBackgroundColor(Color.BLUE);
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
	
	 /**
	  * No camera is used here, so nothing is released; "Police Light" matches no branch and the
	  * screen stays.
	  */
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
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
			return super.onOptionsItemSelected(item);
		}
	 protected void onStop(){
	       super.onStop();
	    	// While stopped, no ticks run, so the last colour stays on the panel.
	    	tmr.cancel();
	     }
	protected void onRestart(){
		super.onRestart();
		tmr.start();
	}
	 public void onBackPressed()
		{
			MediaPlayer  mpx=MediaPlayer.create(this, R.raw.click);
			mpx.setOnCompletionListener(MediaPlayer::release);
			mpx.start();
			Intent intent = new Intent(); 
			   intent.setClass(this, main.class);
			   startActivity(intent);
			   finish();
		}

}
