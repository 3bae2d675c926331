/*
 * Flashes typed text in Morse code on the camera torch. send() turns the text into a list of
 * durations counted in 200 ms units, alternating torch-on and torch-off entries. liTim and daTim
 * play the list by chaining one CountDownTimer per entry, each finish advancing pos and starting
 * the other phase. Even positions are light and odd ones dark, which onRestart uses to resume in
 * the right phase. The work flag stops the chain once the screen is left, and onStop also cancels
 * the pending timer and releases the camera.
 */
package flashlight.ledfree;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

public class morse extends Activity {
	
	/**
	 * The index of a sign here is the index of its pattern in CODES: letters first, then digits.
	 */
	static final String SIGNS="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	static final String[] CODES={".-","-...","-.-.","-..",".","..-.","--.","....","..",".---","-.-",".-..","--",
		"-.","---",".--.","--.-",".-.","...","-","..-","...-",".--","-..-","-.--","--..",
		"-----",".----","..---","...--","....-",".....","-....","--...","---..","----."};
	/**
	 * Milliseconds per Morse unit: a dot lasts 1 unit, a dash 3, and the gaps are 1 inside a sign,
	 * 3 between signs and 7 between words.
	 */
	int unit=200;
	Camera camera;
	Camera.Parameters cameraParams; 
	/**
	 * Cleared when the screen is left, so a timer that still finishes leaves the camera and pos
	 * alone.
	 */
	boolean work=true;
	EditText etMsg;
	/** Units of torch on, then off, in turn; pos is the current one. */
	ArrayList<Integer> seq=new ArrayList<Integer>();
	/**
	 * Index of the entry now playing; reaching seq.size() means the message is done.
	 */
	int pos=0;
	CountDownTimer tmr;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.morse);
			
			camera = Camera.open();
			cameraParams = camera.getParameters();
			camera.startPreview();
			
			etMsg = findViewById(R.id.etMorse);
			findViewById(R.id.btnSend).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					send();
				}
			});
		}

		public void send()
		{
			// A new send is ignored while a message is still playing; at first seq is empty, so
			// the first send passes.
			if(pos<seq.size())return;
			seq=new ArrayList<Integer>();
			pos=0;
			// Pause to put before the next known sign: 3 units, or 7 after a space. It is reset
			// only once a known sign is added, so in "e ?E" the '?' keeps the 7 and the list
			// becomes 1,7,1.
			int gap=3;
			for(char c : etMsg.getText().toString().toCharArray())
			{
				if(c==' ')gap=7;
				int i=SIGNS.indexOf(Character.toUpperCase(c));
				if(i<0)continue;
				// No gap goes before the first sign, so a leading space is dropped and the list
				// always starts and ends with a light entry.
				if(!seq.isEmpty())seq.add(gap);
				gap=3;
				for(int s=0;s<CODES[i].length();s++)
				{
					// One-unit gap between the elements of a sign; S ("...") becomes 1,1,1,1,1.
					if(s>0)seq.add(1);
					seq.add(CODES[i].charAt(s)=='.'?1:3);
				}
			}
			// Text with no known signs leaves seq empty and starts nothing.
			if(!seq.isEmpty())liTim();
		}

		/**
		 * Lights the torch for seq[pos] units, then switches it off, moves to the gap entry and
		 * hands over to daTim. Because the list ends on a light entry, the chain stops here with
		 * the torch off.
		 */
		public void liTim()
		{
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(cameraParams);
			// A dash lasts 3*200 = 600 ms; with the tick interval equal to the duration, only
			// onFinish does any work.
			long d=seq.get(pos)*unit;
			tmr=new CountDownTimer(d, d) {
				
				 @Override
			     public void onTick(long millisUntilFinished) {
					 
			     }
				@Override
				public void onFinish() {
					if(work)
					{
						cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(cameraParams);
						pos++;
						if(pos<seq.size())daTim();
					}
				}
			}.start();
		}
		
		/**
		 * Keeps the torch off for the gap at pos, then moves to the next light entry; it depends
		 * on seq never ending with a gap.
		 */
		public void daTim()
		{
			long d=seq.get(pos)*unit;
			tmr=new CountDownTimer(d, d) {
				
				 @Override
			     public void onTick(long millisUntilFinished) {
					 
			     }
				@Override
				public void onFinish() {
					if(work)
					{
						pos++;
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
				
				// Leaving through the menu stops the chain and frees the camera; this screen's own
				// title keeps both.
				if(!item.getTitle().toString().equals("Morse Code")){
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
				if(item.getTitle().toString().equals("Strobe Light")){
					Intent intent = new Intent(); 
					   intent.setClass(this, strobe.class);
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
		    	// The cancelled timer never finishes, so pos still points at the interrupted
		    	// entry.
		    	if(tmr!=null)tmr.cancel();
		    	 if(camera!=null)
		    	camera.release();
		     }
		protected void onRestart(){
			super.onRestart();
			camera = Camera.open();
			// Parameters are read again from the new camera, not reused from the released one.
			cameraParams = camera.getParameters();
			camera.startPreview();
			work=true;
			// Resumes an unfinished message by replaying the interrupted entry at full length: an
			// odd pos is a gap, so daTim; an even pos is light, so liTim. A stopped "T" (one
			// entry, 3) restarts lit.
			if(pos<seq.size()){if(pos%2>0)daTim();else liTim();}
		}
		 public void onBackPressed()
			{
				// This player releases itself when it finishes, since the screen closes at once.
				MediaPlayer  mpx=MediaPlayer.create(this, R.raw.click);
				mpx.setOnCompletionListener(MediaPlayer::release);
				mpx.start();
				work=false;
				if(camera!=null)camera.release();
				Intent intent = new Intent(); 
				   intent.setClass(this, main.class);
				   startActivity(intent);
				   finish();
			}

}
