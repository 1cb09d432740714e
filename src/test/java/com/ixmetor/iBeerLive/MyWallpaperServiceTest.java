/*
 * Robolectric tests that start MyWallpaperService the way the system would and check the
 * BeerRenderer it draws with. Frames run by idling the main looper, where the stub engine posts
 * its draws, and tilts are fed to the registered listeners as accelerometer events. Each test
 * reads the renderer's beer state directly to check loading, bubbles, the pour angle and shake
 * detection, and one test runs with no accelerometer at all.
 */
package com.ixmetor.iBeerLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private WallpaperService.Engine engine;

	@Before
	public void setUp() {
		sensorManager=(SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The service can only see this sensor after a test passes it to addSensor, and the last
		// test leaves that step out.
		accelerometer=ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	}

	// Starts the wallpaper as the system does: the service, its engine, a 480x800 surface, shown.
	private BeerRenderer startWallpaper() throws Exception {
		MyWallpaperService service=Robolectric.setupService(MyWallpaperService.class);
		engine=service.onCreateEngine();
		SurfaceHolder holder=engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		// The renderer is a private field of the service, so the test reads it by reflection.
		Field renderer=MyWallpaperService.class.getDeclaredField("renderer");
		renderer.setAccessible(true);
		return (BeerRenderer)renderer.get(service);
	}

	private void runFrames(int frames) {
		// Each 16 ms step matches the engine's frame delay, so idling for frames times 16 ms lets
		// about that many posted draws run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L*frames));
	}

	private void tilt(float x, float y, float z) {
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
	}

	@Test
	public void wallpaperDrawsTheBeerAndTurnsItWithTheDevice() throws Exception {
		shadowOf(sensorManager).addSensor(accelerometer);
		BeerRenderer renderer=startWallpaper();

		tilt(0, 9.8f, 0);
		runFrames(10);
		assertTrue(renderer.beer.DoneLoaded);
		assertNotEquals(0, renderer.beer.mFoamTextureBuffer.get(19));
		assertTrue(renderer.beer.BubGeneratorCount>0);
		assertEquals(3.5f, renderer.beer.currentAngle, 0.01f);
		// The foam frames are loaded as the id of foam_0061 plus 0..19.
		assertEquals(R.drawable.foam_0061+19, R.drawable.foam_0080);

		// Shown again on a new surface, the renderer keeps a single listener.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		assertEquals(1, shadowOf(sensorManager).getListeners().size());

		// A hundred sideways readings let the smoothing settle, and one frame then turns the angle
		// to about -86.5, ninety degrees from the upright 3.5.
		for(int i=0; i<100; i++)tilt(9.8f, 0, 0);
		runFrames(1);
		assertEquals(-86.5f, renderer.beer.currentAngle, 1f);
	}

	@Test
	public void readingsAreSmoothedAndASuddenDropIsAJolt() throws Exception {
		shadowOf(sensorManager).addSensor(accelerometer);
		BeerRenderer renderer=startWallpaper();

		tilt(0, 10, 0);
		// One reading of 10 moves the smoothed Y only to 0.5, a twentieth of the way.
		assertEquals(0.5f, renderer.beer.AccelY, 0.001f);
		assertEquals(9f, renderer.beer.AccelerationY, 0.001f);
		assertFalse(renderer.beer.ShakeFlag);

		// After two hundred readings the smoothed Y sits near 10, so a sudden reading of 0 raises
		// ShakeFlag, and the next steady reading lowers it again.
		for(int i=0; i<200; i++)tilt(0, 10, 0);
		tilt(0, 0, 0);
		assertTrue(renderer.beer.ShakeFlag);
		tilt(0, 10, 0);
		assertFalse(renderer.beer.ShakeFlag);
	}

	@Test
	public void withoutAnAccelerometerNoListenerIsRegisteredAndFramesStillDraw() throws Exception {
		// No accelerometer was added here.
		BeerRenderer renderer=startWallpaper();
		runFrames(10);
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
		assertTrue(renderer.beer.BubGeneratorCount>0);
	}
}
