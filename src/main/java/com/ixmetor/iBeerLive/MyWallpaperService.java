/*
 * Live wallpaper service whose engines draw continuously with OpenGL through a BeerRenderer; the
 * constructor publishes the service as a static Context.
 */
package com.ixmetor.iBeerLive;

import android.content.Context;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class MyWallpaperService extends GLWallpaperService {
	public static Context appContext;

	public MyWallpaperService() {
        super();
        appContext=this;
    }

    private BeerRenderer renderer;

	@Override
	public Engine onCreateEngine() {
		// Overwritten for each engine, so the field holds only the newest renderer.
		renderer = new BeerRenderer();

		return new GLEngine() {
			{
				setRenderer(renderer);
				setRenderMode(RENDERMODE_CONTINUOUSLY);
			}
		};
	}
	
   @Override
	public void onDestroy() {
	      super.onDestroy();
	}
}
