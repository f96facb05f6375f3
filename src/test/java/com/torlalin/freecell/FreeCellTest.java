/*
 * Runs FreeCell under Robolectric through its lifecycle and checks the results in several places:
 * the engine.log file under FreeCell.mFilePath, the window flags, the music stream volume and the
 * show time kept in interstitial.dat.
 */
package com.torlalin.freecell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FreeCellTest {
	private static final long MINUTE = 60 * 1000;

	/**
	 * The statics outlive a test, so a launch in one test would otherwise leave its instance, ad
	 * manager or surface flag behind for the next.
	 */
	@Before
	public void resetStatics() {
		FreeCell.instance = null;
		GBAdManager.instance = null;
		hdSurfaceView.m_bInitialized = false;
	}

	/**
	 * Reads the whole log each time, so the checks use contains or endsWith against everything the
	 * engine has recorded since launch.
	 */
	static String engineLog() throws Exception {
		return new String(Files.readAllBytes(new File(FreeCell.mFilePath, "engine.log").toPath()));
	}

	@Test
	public void launchStartsEngineViewAndAds() throws Exception {
		FreeCell activity = Robolectric.buildActivity(FreeCell.class).setup().get();

		assertTrue(new File(FreeCell.mFilePath).isDirectory());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof hdSurfaceView);
		assertSame(activity.m_hdSurfaceView, content.getChildAt(0));
		assertSame(activity, FreeCell.instance);
		assertSame(activity.m_adManager, GBAdManager.instance);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(engineLog().contains("InitNative assets=set resourcePath=" + FreeCell.mResourcePath
				+ " storagePath=" + FreeCell.mFilePath + "\n"));
	}

	@Test
	public void launchStopsAndPausesWhenStorageCannotBeMade() throws Exception {
		// Turning the files folder into a plain file means the storage folder can't be created
		// there.
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		assertTrue(files.delete() && files.createNewFile());

		ActivityController<FreeCell> controller = Robolectric.buildActivity(FreeCell.class).setup();
		FreeCell activity = controller.get();
		// Pausing and resuming must also work when no view or ad manager was ever made.
		controller.pause().resume();

		assertNull(activity.m_hdSurfaceView);
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		assertNull(FreeCell.instance);
		assertNull(activity.m_adManager);
		assertNull(GBAdManager.instance);
	}

	@Test
	public void gameViewAndPauseReachEngine() throws Exception {
		ActivityController<FreeCell> controller = Robolectric.buildActivity(FreeCell.class).setup();
		hdSurfaceView view = controller.get().m_hdSurfaceView;
		// Robolectric never makes a surface: act as the GL thread would once it has one.
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, 480, 800);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));

		controller.pause().resume();

		assertTrue(hdSurfaceView.m_bInitialized);
		// Expects the calls in the order they were made: created, then changed, then the touch,
		// then the pause. Action 0 is ACTION_DOWN, and the pause sees the surface flag set.
		assertTrue(engineLog().endsWith("OnSurfaceCreated\nOnSurfaceChanged width=480 height=800\n"
				+ "OnTouchEvent action=0 x=10 y=20\nOnGamePause assets=set\n"));
	}

	@Test
	public void pauseBeforeSurfaceSkipsEngine() throws Exception {
		Robolectric.buildActivity(FreeCell.class).setup().pause();

		// No surface was made, so m_bInitialized stays false and the pause must not reach the
		// engine.
		assertFalse(engineLog().contains("OnGamePause"));
	}

	@Test
	public void backIsRecordedAndVolumeKeysStepMusic() {
		FreeCell activity = Robolectric.buildActivity(FreeCell.class).setup().get();
		AudioManager audio = activity.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// The flag is static, so it is cleared first to show that this key press is what sets it.
		FreeCell.m_bBackKeyPressed = false;

		// The key is recorded but not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(FreeCell.m_bBackKeyPressed);
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		// One raise step takes the music volume from 5 to 6. The lower step at the next check
		// brings it back to 5.
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Other keys are left unhandled and don't touch the volume.
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private static long storedShowTime(FreeCell activity) throws Exception {
		// The file holds a single long, the time of the last show in milliseconds.
		try (DataInputStream in = new DataInputStream(activity.openFileInput("interstitial.dat"))) {
			return in.readLong();
		}
	}

	private static void storeShowTime(FreeCell activity, long time) throws Exception {
		try (DataOutputStream out = new DataOutputStream(activity.openFileOutput("interstitial.dat", 0))) {
			out.writeLong(time);
		}
	}

	/** Shows when asked with the stored time set minutesAgo back, and tells whether the ad was shown. */
	private static boolean shows(FreeCell activity, long minutesAgo) throws Exception {
		// For example, with minutesAgo 11 the stored time is 660000 ms before now.
		long stored = System.currentTimeMillis() - minutesAgo * MINUTE;
		storeShowTime(activity, stored);
		activity.m_adManager.ShowInterstitialAds();
		// A show is detected because the stored time gets replaced.
		return storedShowTime(activity) != stored;
	}

	@Test
	public void interstitialsWaitAGrowingInterval() throws Exception {
		FreeCell activity = Robolectric.buildActivity(FreeCell.class).setup().get();
		long start = System.currentTimeMillis();

		// The ad loaded at start is held: the first show starts the interval instead.
		activity.m_adManager.ShowInterstitialAds();
		assertTrue(storedShowTime(activity) >= start);
		// Nine minutes is still inside the first wait.
		assertFalse(shows(activity, 9));
		// Shown, dropped and the next one loaded; that one waits 25 minutes.
		assertTrue(shows(activity, 11));
		assertFalse(shows(activity, 24));
		assertTrue(shows(activity, 26));
		// A stored time an hour ahead is still expected to let the ad show.
		assertTrue(shows(activity, -60));
	}

	@Test
	public void bannersStayOff() {
		GBAdManager ads = Robolectric.buildActivity(FreeCell.class).setup().get().m_adManager;

		ads.ShowBannerAds();
		ads.HideBannerAds();
		// Showing and hiding the banner leave its height at 0.
		assertEquals(0, ads.GetBannerHeight());
		ads.OnDestroy();
	}
}
