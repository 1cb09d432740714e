/*
 * Shows the beer scene in a full-screen GLSurfaceView drawn by a BeerRenderer, and stores itself
 * in a static field as the app context.
 */
package com.ixmetor.iBeerLive;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public class iBeerLiveActivity extends Activity {
	public static Context appContext;

	private GLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the renderer is built, so it is already in place when the renderer's surface
		// is created.
		appContext=this;

		mGLView=new GLSurfaceView(this);
		mGLView.setRenderer(new BeerRenderer());
		setContentView(mGLView);
	}

	// GLSurfaceView has to be told when the activity pauses and resumes.
	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}
}
