/*
 * Stand-in for the GLWallpaperService library, which no package registry serves. It holds only
 * the members this project calls. There is no EGL or GPU here: the engine hands its renderer a
 * plain GL10 that gives out texture names and ignores every other call, and draws its frames on
 * the main looper.
 */
package net.rbgrn.android.glwallpaperservice;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	public class GLEngine extends Engine {
		public static final int RENDERMODE_CONTINUOUSLY = 1;

		// About 60 frames a second.
		static final long FRAME_MILLIS = 16;

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final GL10 mGL = newGL();
		private Renderer mRenderer;
		private int mRenderMode = RENDERMODE_CONTINUOUSLY;
		private boolean mHasSurface;
		private boolean mVisible;

		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				mRenderer.onDrawFrame(mGL);
				// Frames here are paced by a fixed 16 ms delay on the main looper, whereas the
				// library's GL thread draws continuously with no such timer.
				if (mRenderMode == RENDERMODE_CONTINUOUSLY)
					mHandler.postDelayed(this, FRAME_MILLIS);
			}
		};

		public void setRenderer(Renderer renderer) {
			mRenderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			mRenderMode = renderMode;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mHasSurface = true;
			// The config is always null in this stub, unlike the library, which passes the
			// EGLConfig chosen for the surface.
			mRenderer.onSurfaceCreated(mGL, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mRenderer.onSurfaceChanged(mGL, width, height);
			updateDrawing();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			mVisible = visible;
			updateDrawing();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mHasSurface = false;
			updateDrawing();
			super.onSurfaceDestroyed(holder);
		}

		// Draws while there is a surface to draw on and the wallpaper is seen.
		private void updateDrawing() {
			mHandler.removeCallbacks(mDrawFrame);
			if (mHasSurface && mVisible)
				mHandler.post(mDrawFrame);
		}
	}

	static GL10 newGL() {
		final int[] nextName = {1};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						IntBuffer names = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							names.put(names.position() + i, nextName[0]++);
					}
					return null;
				});
	}
}
