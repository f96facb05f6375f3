package com.torlalin.freecell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start (README): launches FreeCell under Robolectric, the Android host here, hands the
 * game view a surface as a device's GL thread would, pauses, and prints the engine stand-in's log.
 * Not one of the tests: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFreeCell {
	@Test
	public void start() throws Exception {
		ActivityController<FreeCell> controller = Robolectric.buildActivity(FreeCell.class).setup();
		hdSurfaceView view = controller.get().m_hdSurfaceView;
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, view.getWidth(), view.getHeight());
		view.onDrawFrame(null);
		controller.pause();
		System.out.print(FreeCellTest.engineLog());
	}
}
