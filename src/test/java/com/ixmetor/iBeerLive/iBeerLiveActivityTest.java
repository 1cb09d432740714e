/*
 * Checks that the activity's content view is a GLSurfaceView, that the activity publishes itself
 * as iBeerLiveActivity.appContext, and that a new BeerRenderer takes that context when its surface
 * is created.
 */
package com.ixmetor.iBeerLive;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class iBeerLiveActivityTest {
	@Test
	public void appShowsTheBeerInAGLSurfaceView() {
		// No wallpaper is running; a wallpaper test before this one may have left its context.
		MyWallpaperService.appContext=null;
		try (ActivityController<iBeerLiveActivity> controller=Robolectric.buildActivity(iBeerLiveActivity.class).setup()) {
			iBeerLiveActivity activity=controller.get();
			ViewGroup content=activity.findViewById(android.R.id.content);
			assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
			assertSame(activity, iBeerLiveActivity.appContext);

			BeerRenderer renderer=new BeerRenderer();
			// Called with a null GL and config. With the wallpaper context cleared above, the
			// renderer is expected to pick up the activity instead.
			renderer.onSurfaceCreated(null, null);
			assertSame(activity, renderer.appContext);
		}
	}
}
