/*
 * Robolectric tests that drive each screen by running the main looper ahead by set times, firing
 * due timers. They read torch state from the shadow camera, shown images by resource id and
 * backgrounds by colour. They also check that every menu item and back press of all six screens
 * starts the right screen.
 */
package flashlight.ledfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class screensTest {

	@Before
	public void sounds() {
		launcherTest.sounds();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static boolean torch(Camera camera) {
		// A released camera counts as off, whatever flash mode its parameters still hold.
		return !shadowOf(camera).isReleased() && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
	}

	static int image(ImageView iv) {
		return shadowOf(iv.getDrawable()).getCreatedFromResId();
	}

	static int colour(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void screenLightTapTogglesWhiteWithClickAndVibration() {
		screenlight a = Robolectric.setupActivity(screenlight.class);
		a.llglow.performClick();
		assertEquals(Color.WHITE, colour(a.llglow));
		assertTrue(a.mp.isPlaying());
		assertEquals(25, shadowOf(a.vibrator).getMilliseconds());
		a.llglow.performClick();
		assertEquals(0x00FFFFFF, colour(a.llglow));
	}

	@Test
	public void strobeTorchFollowsBothPhasesAndBarsSetThem() {
		// The time is taken before setup, so the idle steps below are measured from the creation
		// of the screen.
		long start = SystemClock.uptimeMillis();
		var c = Robolectric.buildActivity(strobe.class).setup();
		strobe a = c.get();
		touch(a.findViewById(R.id.seekBar2), 90);
		touch(a.findViewById(R.id.seekBar1), 190);
		// With these bar values the torch first lights 500 ms after start, stays on 200 ms and is
		// off 100 ms, as the steps below check.
		idle(start + 499 - SystemClock.uptimeMillis());
		assertFalse(torch(a.camera));
		idle(1);
		assertTrue(torch(a.camera));
		assertEquals(R.drawable.stb_on, image(a.ivBul));
		idle(199);
		assertTrue(torch(a.camera));
		idle(1);
		assertFalse(torch(a.camera));
		assertEquals(R.drawable.stb_off, image(a.ivBul));
		idle(100);
		assertTrue(torch(a.camera));
		c.pause().stop().restart();
		idle(100);
		assertTrue(torch(a.camera));
	}

	static void touch(View bar, int progress) {
		((ProgressBar) bar).setProgress(progress);
		// After setting the value, an ACTION_UP is sent to the bar's touch listener, so whatever
		// the screen does on release runs with the new value.
		shadowOf(bar).getOnTouchListener().onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void warningSwapsImageAndSoundEachTickUntilLeft() {
		ActivityController<warning> c = Robolectric.buildActivity(warning.class).setup();
		warning a = c.get();
		ImageView iv = a.findViewById(R.id.ivWarn);
		assertEquals(R.drawable.warn2, image(iv));
		assertTrue(a.mp1.isPlaying());
		idle(750);
		assertEquals(R.drawable.warn1, image(iv));
		assertTrue(a.mp2.isPlaying());
		assertFalse(a.mp1.isPlaying());
		idle(750);
		assertEquals(R.drawable.warn2, image(iv));
		c.pause().stop();
		idle(1500);
		// While stopped the image does not change, even after two full ticks.
		assertEquals(R.drawable.warn2, image(iv));
		c.restart();
		idle(1);
		assertEquals(R.drawable.warn1, image(iv));
		assertTrue(a.mp2.isPlaying());
	}

	@Test
	public void policeBlinksRedAndBlueUntilLeft() {
		ActivityController<police> c = Robolectric.buildActivity(police.class).setup();
		View panel = c.get().findViewById(R.id.linLayPolice);
		assertEquals(Color.RED, colour(panel));
		idle(500);
		assertEquals(Color.BLUE, colour(panel));
		idle(500);
		assertEquals(Color.RED, colour(panel));
		c.pause().stop();
		idle(1000);
		assertEquals(Color.RED, colour(panel));
		c.restart();
		idle(1);
		assertEquals(Color.BLUE, colour(panel));
	}

	/** The torch in each 200 ms unit after Send: 1 on, 0 off. */
	static String morseSent(String text, int units) {
		morse a = Robolectric.setupActivity(morse.class);
		a.etMsg.setText(text);
		a.findViewById(R.id.btnSend).performClick();
		StringBuilder sb = new StringBuilder();
		// Each unit is sampled in its middle, 100 ms in, so no sample falls on the instant the
		// torch switches.
		idle(100);
		for (int i = 0; i < units; i++) {
			sb.append(torch(a.camera) ? '1' : '0');
			idle(200);
		}
		return sb.toString();
	}

	@Test
	public void morseFlashesSosWithSignAndLetterGaps() {
		// SOS is 1,1,1,1,1, gap 3, 3,1,3,1,3, gap 3, 1,1,1,1,1: 27 units, then 4 more off.
		assertEquals("1010100011101110111000101010000", morseSent("SOS", 31));
		var c = Robolectric.buildActivity(morse.class).setup();
		c.get().etMsg.setText("T");
		c.get().findViewById(R.id.btnSend).performClick();
		c.pause().stop().restart();
		idle(100);
		assertTrue(torch(c.get().camera));
	}

	@Test
	public void morseTakesEitherCaseAndDigitsSkipsOthersAndSpacesAWord() {
		// "e ?E5" gives 1, 7 off (space, '?' skipped), 1, 3 off, then 5 as nine alternating units;
		// the empty text never lights.
		assertEquals("10000000100010101010100", morseSent("e ?E5", 23));
		assertEquals("0000", morseSent("", 4));
	}

	/**
	 * The order matches the menu, so item j starts SCREENS[j]; item 6 is the web link.
	 */
	static final Class<?>[] SCREENS = {main.class, screenlight.class, police.class, morse.class, warning.class, strobe.class};

	@Test
	public void menuTitlesStartTheirScreensAndBackPressStartsMain() {
		for (int i = 0; i < SCREENS.length; i++) {
			Menu menu = new RoboMenu();
			open(i).onCreateOptionsMenu(menu);
			for (int j = 0; j < 7; j++) {
				Activity a = open(i);
				a.onOptionsItemSelected(menu.getItem(j));
				Intent next = shadowOf(a).getNextStartedActivity();
				// A screen's own title starts nothing and leaves it open.
				if (j == i) {
					assertNull(next);
					assertFalse(a.isFinishing());
					continue;
				}
				if (j == 6) {
					assertEquals(Intent.ACTION_VIEW, next.getAction());
					assertEquals("http://catalog.example", next.getDataString());
				} else
					assertEquals(SCREENS[j].getName(), next.getComponent().getClassName());
				assertTrue(a.isFinishing());
			}
			Activity a = open(i);
			a.onBackPressed();
			Intent next = shadowOf(a).getNextStartedActivity();
			// The bulb screen keeps the default back action, which only finishes it.
			if (i == 0)
				assertNull(next);
			else
				assertEquals(main.class.getName(), next.getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}

	static Activity open(int i) {
		// A fresh screen for each check, since every other choice finishes the one it is made on.
		return Robolectric.setupActivity(SCREENS[i].asSubclass(Activity.class));
	}
}
