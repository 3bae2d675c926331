/*
 * Robolectric test checking that the app's launch intent opens the bulb screen, and that taps
 * light and darken the torch, swap the bulb image and play the click, including after a stop and
 * restart.
 */
package flashlight.ledfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class launcherTest {

	/**
	 * Gives every shadowed media source a 100 ms length and no preparation delay, so
	 * MediaPlayer.create can prepare the click sounds and start() leaves them playing.
	 */
	static void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void launcherOpensFlashLightAndTapsToggleTheTorch() throws Exception {
		sounds();
		// The class comes from the launcher entry in the manifest, so the test also checks which
		// screen starts the app.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("flashlight.ledfree");
		var c = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		main m = (main) c.get();
		m.ivBul.performClick();
		assertTrue(screensTest.torch(m.camera));
		assertEquals(R.drawable.stb_on, screensTest.image(m.ivBul));
		assertTrue(m.mp.isPlaying());
		m.ivBul.performClick();
		assertFalse(screensTest.torch(m.camera));
		assertEquals(R.drawable.stb_off, screensTest.image(m.ivBul));
		// Stopping releases the camera and restarting opens a new one, so this tap checks that the
		// torch works on the reopened camera.
		c.pause().stop().restart();
		m.ivBul.performClick();
		assertTrue(screensTest.torch(m.camera));
	}
}
