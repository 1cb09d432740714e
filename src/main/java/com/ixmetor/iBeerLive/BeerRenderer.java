/*
 * Draws an animated glass of beer with OpenGL ES 1.x and tilts the liquid from accelerometer
 * readings. onSurfaceCreated picks an Android context and registers a listener that smooths each
 * acceleration sample into the outer fields and copies the results into the FluidView held in
 * beer. onSurfaceChanged sets an orthographic view that is 480 units tall. onDrawFrame loads the
 * textures and geometry once per surface through FluidView, then calls draw on every later frame.
 * draw spawns and moves bubbles, steps a one-dimensional wave along the liquid surface, rebuilds
 * the surface strips from it and advances the foam frame animation; the acceleration values it
 * reads are written by the sensor callback.
 */
package com.ixmetor.iBeerLive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

/**
 * Implements both GLSurfaceView.Renderer and the wallpaper library's Renderer, so one instance can
 * drive either kind of surface; the outer class owns the sensor listener and the viewport, and the
 * inner FluidView owns the beer state and drawing.
 */
class BeerRenderer implements GLSurfaceView.Renderer, GLWallpaperService.Renderer {
	
	/**
	 * Copies the bytes into a direct buffer and rewinds it to position 0, so a GL call reading it
	 * starts at the first byte; no byte order is needed for single bytes.
	 */
	ByteBuffer getByteBufferFromByteArray(byte[] buffer) {
	    ByteBuffer mNewBuffer=ByteBuffer.allocateDirect(buffer.length);
	    mNewBuffer.put(buffer);
	    mNewBuffer.position(0);
	    return mNewBuffer;
	}	
	
	/**
	 * GL reads vertex data from native memory, so the buffer is direct and in native byte order, 4
	 * bytes per float; the position is reset to 0 after put, or GL would read from the end.
	 */
	FloatBuffer getFloatBufferFromFloatArray(float buffer[]) {
		
	    ByteBuffer mNewBuffer=ByteBuffer.allocateDirect(buffer.length *4);
	    mNewBuffer.order(ByteOrder.nativeOrder());
	    FloatBuffer mNewFloatBuffer = mNewBuffer.asFloatBuffer();
	    mNewFloatBuffer.put(buffer);
	    mNewFloatBuffer.position(0);
	    return mNewFloatBuffer;
	}

	/**
	 * Same layout as the float helper, 4 bytes per int in native order, rewound to position 0.
	 */
	IntBuffer getIntBufferFromIntArray(int buffer[]) {
		
	    ByteBuffer mNewBuffer=ByteBuffer.allocateDirect(buffer.length *4);
	    mNewBuffer.order(ByteOrder.nativeOrder());
	    IntBuffer mNewIntBuffer = mNewBuffer.asIntBuffer();
	    mNewIntBuffer.put(buffer);
	    mNewIntBuffer.position(0);
	    return mNewIntBuffer;
	}
	
	public static final float PI=3.1415927f;
	
	/**
	 * Weight of each new sample in the slow low-pass filter, e.g. old 0 and raw 9.8 give 0.05*9.8
	 * = 0.49 after one sample.
	 */
	protected static final float kFilteringFactor = 0.05f;
	/**
	 * Weight used in the faster filter behind the accelDiff values.
	 */
	protected static final float kFastFilteringFactor=0.1f;
	
	/**
	 * Surface size in pixels, set in onSurfaceChanged before any loading runs in onDrawFrame.
	 */
	int displayWidth;
	int displayHeight;
	
	boolean isReady;
	
	/**
	 * Smoothed acceleration per axis, copied into beer.AccelX and beer.AccelY for tilt.
	 */
	float accelerationX;
	float accelerationY;
	float accelerationZ;
	
	/**
	 * Raw sample minus a fast-filtered value, so it stays near zero while the device is still and
	 * jumps on sudden motion; copied into beer.AccelerationX and AccelerationY.
	 */
	float accelDiffX;
	float accelDiffY;
	float accelDiffZ;
	
	float[] Rx;
	float[] I;
	
	float[] outR;
	float azimuth;
	float pitch;
	float roll;
	
	/**
	 * Taken from whichever host, wallpaper service or activity, has set its static context; used
	 * to reach resources and the sensor service.
	 */
	Context appContext;
	
	/**
	 * Half of the visible width in view units, with the height fixed at 480.
	 */
	float ratioFix;
	
	boolean LoadPhase=true;
	boolean beerNotSet=true;
	
	
	float[] accels;
	float[] mags;
	float[] orients;
	
	/**
	 * Single FluidView that holds all beer state; it survives surface changes, so only its loading
	 * flags are reset.
	 */
	FluidView beer=new FluidView();
	
	float[] values=new float[3];
	
	SensorEventListener MyListener;
	
	/**
	 * Holds the beer's simulation state and GL resources: texture names, vertex buffers, bubble
	 * slots, the surface wave arrays h and v, and the foam clip table. oglsetup must run first to
	 * create the texture names and the quad buffers; oglsetup2 (or LoadPieces, called repeatedly)
	 * then uploads the bitmaps and calls Beersetup, which fills the surface strip buffers and sets
	 * DoneLoaded. draw reads tilt from AccelX/AccelY/AccelZ and motion from
	 * AccelerationX/AccelerationY, then moves and renders bubbles, the background, the wavy liquid
	 * surface and the foam. All GL calls go through the context passed in or stored in gl.
	 */
	public class FluidView {

		public FluidView() {
			
			Slimepoints=new float[50][50];

			h=new float[100];
			v=new float[100];
			MaxBubbles=200;
			textures = new int[50];

			Foamlist_StartFrame=new int[8];
			Foamlist_EndFrame=new int[8];
			Foamlist_LoopEnabled=new boolean[8];
			Foamlist_NextFoam=new int[8];
			
			vertex_foam=new float[3240];
			vertex_slime=new float[3240];
			texcoord_slime=new float[2160];
			randomizer = new Random( System.currentTimeMillis() );
			
		}

		public GL10 gl;
		public int posOff;

		int ButxCount;
		boolean ScreenHitFlag;
		
		
		public int endcount;
		public boolean endflag;
		public boolean ShakeFlag;
		public boolean ShakeXitionFlag;
		public boolean extraBounce;
		public boolean firstflag;
		public boolean secondflag;
		
		public boolean secondLoaded;
		public int tempcount;
		
		
		public Random randomizer;
		
		public float RedShade;
		public float GreenShade;
		public float BlueShade;
		public float FoamFade;
		public float fadeFactor;
						
		public float AccelY;
		public float AccelX;
		public float AccelZ;
		
		public float AccelerationX;
		public float AccelerationY;
		public float AccelerationZ;		
		
		public int initBubCount;
		public int MaxBubbles;
		
		public float sA;
		public float minusone, plusone, zeropos,dt;
		
		float maxFill=.95f;
		public float Hoffset;
		public float Hmult;
		
		/**
		 * h holds the surface height at each of the 45 sample points and v the vertical speed at
		 * each; only indexes 0..44 are used, and each frame draw steps them.
		 */
		public float[] h, v;

		public float currentAngle = 0;

		public float WaveOffSetVal;
		public float yoff;

		public double sAd;
		public double Rangle;
		public float newX, newY, ffx, ffy, xFl;

		float ratioFix;
		
		public int MaxAgeZoom=6;
		public int MaxAgeStill=7;
		
		/**
		 * Parallel arrays, one slot per bubble; draw reuses the first MaxBubbles slots as a ring.
		 */
		public int[] BubbleListAge=new int[1000];
		public float[] BubbleListXpos=new float[1000];
		public float[] BubbleListYpos=new float[1000];
		public float[] BubbleListXaccl=new float[1000];
		public float[] BubbleListYaccl=new float[1000];
		public boolean[] BubbleListEnabled=new boolean[1000];
		public boolean[] BubbleListDoneZoom=new boolean[1000];
		
		public int tpoint, y, x, i;
		public float[][] Slimepoints;

		public float[] ctemp=new float[3];

		public boolean foamflag;
		public boolean smallfoamflag;
		public boolean newsmallfoamflag;
		
		public boolean mDone;
		public boolean mButtonView;
		public boolean mButtonDone;
		public boolean mButtonExit;
		
		public int iButtonCount;
		public int BeerDisplayMode;
		
		public int CurrentFoam;
		public int FoamSkip;
		public int FoamSkipCount;
		
		/**
		 * Clip table indexed by CurrentFoam: first and last frame, whether the clip plays back and
		 * forth, and which clip follows when it does not loop.
		 */
		public int Foamlist_StartFrame[];
		public int Foamlist_EndFrame[];
		public boolean Foamlist_LoopEnabled[];
		public int Foamlist_NextFoam[];
		
		public float[] vertex_foam;
		public float[] vertex_slime;
		public float[] texcoord_slime;
		
		public float fluidHeight;
		public int currentFluidHeight;
		float dripXpar=.87f;
		public boolean PourFlip;
		
		boolean glassFadedin;
		
		public int BubGeneratorCount;
		public int HeadZoomCount;
		public int smallfoamcount;
		float foamOffset;
		float targetFoamOffset;
		public int MaxFoamCount;
		public int FoamCount;
		public boolean BackFoamFlag;
		
		int MaxHeadZoomCount=25;
		
		public boolean glassPoured;
		
		public FloatBuffer mAniVerticesBuffer;
		
		public IntBuffer mTextureBuffer;
		public IntBuffer mFoamTextureBuffer;
		
		public FloatBuffer mElementVertexBuffer;
		public FloatBuffer mStandTextCoordsBuffer;
		public FloatBuffer mButtonVertices;

		/**
		 * 45 sample positions along the surface (indexes 0..44), filled by initRipple: Xpoints in
		 * view units, XCoords as texture coordinates 0..1.
		 */
		public float[] Xpoints = new float[50];
		public float[] sXpoints = new float[50];
		public float[] XCoords = new float[50];
		public float[] Ypoints = new float[50];
		public float[] sYpoints = new float[50];
		public float[] YCoords = new float[50];
		public float[] texcoord_foam = new float[2160];
		public int[] textures;

		public FloatBuffer mVertexFoamBuffer;
		public FloatBuffer mTexCoordFoamBuffer;
		public FloatBuffer mVertexSlimeBuffer;
		public FloatBuffer mTexCoordSlimeBuffer;
		public FloatBuffer mBubbleVertexBuffer;
		public FloatBuffer mFoamVertexBuffer;

		public boolean SlimeReady;

		public int Ani_count;
		public boolean DoneLoaded;


		public boolean smashsoundhit;

		/**
		 * Full background quad, 320 by 480 units; draw scales its width by ratioFix to match the
		 * screen.
		 */
		float[] elementVertices = new float[] {

				-160.0f, 240.0f, 0.0f, // 0, Top Left

				-160.0f, -240.0f, 0.0f, // 1, Bottom Left

				160.0f, -240.0f, 0.0f, // 2, Bottom Right

				160.0f, 240.0f, 0.0f // 3, Top Right

		};
		
		
		float[] ButtonVertices = new float[] {

			-120.0f, 120.0f, 0.0f, // 0, Top Left

			-120.0f, -120.0f, 0.0f, // 1, Bottom Left

			120.0f, -120.0f, 0.0f, // 2, Bottom Right

			120.0f, 120.0f, 0.0f // 3, Top Right

		};
		
		float[] AniVertices = new float[] {

			-40.0f, 60.0f, 0.0f, // 0, Top Left

			-40.0f, -60.0f, 0.0f, // 1, Bottom Left

			40.0f, -60.0f, 0.0f, // 2, Bottom Right

			40.0f, 60.0f, 0.0f // 3, Top Right

		};

		float[] foamVertices = new float[] {

				-160.0f, 31.0f, 0.0f, // 0, Top Left

				-160.0f, -41.0f, 0.0f, // 1, Bottom Left

				160.0f, -41.0f, 0.0f, // 2, Bottom Right

				160.0f, 31.0f, 0.0f // 3, Top Right

		};

		/**
		 * Texture corners in the same top-left, bottom-left, bottom-right, top-right order as the
		 * vertex quads, with v=0 at the top of the bitmap.
		 */
		float[] standardTextureCoordinates = new float[] {

				0.0f, 0.0f,

				0.0f, 1.0f,

				1.0f, 1.0f,

				1.0f, 0.0f

		};

		float[] bubbleVertices = new float[] {

				-5.0f, 5.0f, 0.0f, // 0, Top Left

				-5.0f, -5.0f, 0.0f, // 1, Bottom Left

				5.0f, -5.0f, 0.0f, // 2, Bottom Right

				5.0f, 5.0f, 0.0f // 3, Top Right

		};
		
		  /**
		   * Fills the sample grids; x runs 0..44 as a float so the divisions stay fractional, e.g.
		   * x=22 gives Xpoints 22*320/44-160 = 0 and XCoords 0.5, and x=44 gives 160 and 1.0.
		   */
		  void  initRipple()
		    {
				float x;
			    for(x=0; x<45;x++){
			    	Xpoints[(int)x]=(x*320/44.0f)-160;
				    sXpoints[(int)x]=((x*320/44.0f)-160)*0.25f;
				    XCoords[(int)x]=x/44;
			    }
			    
			    for(x=0; x<45;x++){
			    	Ypoints[(int)x]=x*480/44.0f;
				    sYpoints[(int)x]=(x*480/44.0f)*0.25f;
				    YCoords[(int)x]=x/44.0f;
			    }
			    
			    
		    }
		  
		
	
		/**
		 * Decodes a drawable, scales it to a power-of-two size as OpenGL ES 1.x textures commonly
		 * need, uploads it into the given texture name and sets linear filtering on that texture;
		 * the loaders that follow differ only in target size.
		 */
		void loadTexturenew(int tex,int textureID)
		{
			Bitmap bmp=BitmapFactory.decodeResource(appContext.getResources(), tex);
			Bitmap scaledBitmap=Bitmap.createScaledBitmap(bmp, 256, 256, false);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0,
					 scaledBitmap, 0);
			 
			 // texImage2D has already copied the pixels into GL, so both bitmaps can be recycled
			 // straight away.
			 bmp.recycle();
			 scaledBitmap.recycle();

		 // Texture parameters apply to whichever texture is bound, so they must follow the
		 // glBindTexture call.
		 gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

			 
		}
		
		
		/**
		 * Foam frames are wide strips, so they are scaled to 256 by 128.
		 */
		void loadTextureFoam(int tex,int textureID)
		{
			Bitmap bmp=BitmapFactory.decodeResource(appContext.getResources(), tex);
			Bitmap scaledBitmap=Bitmap.createScaledBitmap(bmp, 256, 128, false);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0,
					 scaledBitmap, 0);
			 
			 bmp.recycle();
			 scaledBitmap.recycle();

		 gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

			 
		}
		
		
		void loadTextureAni(int tex,int textureID)
		{
			Bitmap bmp=BitmapFactory.decodeResource(appContext.getResources(), tex);
			Bitmap scaledBitmap=Bitmap.createScaledBitmap(bmp, 64, 64, false);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0,
					 scaledBitmap, 0);
			 
			 bmp.recycle();
			 scaledBitmap.recycle();

		 gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

			 
		}
		
		void loadTextureBig(int tex,int textureID)
		{
			Bitmap bmp=BitmapFactory.decodeResource(appContext.getResources(), tex);
			Bitmap scaledBitmap=Bitmap.createScaledBitmap(bmp, 512, 512, false);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0,
					 scaledBitmap, 0);
			 
			 bmp.recycle();
			 scaledBitmap.recycle();

		 gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

			 
		}
		
		
		/**
		 * Creates 13 general texture names and 21 foam texture names, copies the first 13 into
		 * textures[], and builds the quad buffers; the loaders bind into these names, so this must
		 * run before any of them.
		 */
		void oglsetup(GL10 mGL)
		{
			// 200 is outside the clip table; draw's range check would map it to clip 0, and
			// Beersetup's call to ResetFluid sets 0 anyway.
			CurrentFoam=200;
			BackFoamFlag=false;
			ShakeXitionFlag=false;
			
			fluidHeight=0;
			currentAngle=0;
			
			FoamCount=0;
			MaxFoamCount=0;
			FoamSkipCount=1;
			SlimeDropPos=0;

			
			gl=mGL;
			
			
			mTextureBuffer = IntBuffer.allocate(13);

			mFoamTextureBuffer=IntBuffer.allocate(21);

			mGL.glGenTextures(13,mTextureBuffer);
			mGL.glGenTextures(21,mFoamTextureBuffer);

			textures[0] = mTextureBuffer.get(0);
			textures[1] = mTextureBuffer.get(1);
			textures[2] = mTextureBuffer.get(2);
			textures[3] = mTextureBuffer.get(3);
			textures[4] = mTextureBuffer.get(4);
			textures[5] = mTextureBuffer.get(5);
			textures[6] = mTextureBuffer.get(6);
			textures[7] = mTextureBuffer.get(7);
			textures[8] = mTextureBuffer.get(8);
			textures[9] = mTextureBuffer.get(9);
			textures[10] = mTextureBuffer.get(10);
			textures[11] = mTextureBuffer.get(11);
			textures[12] = mTextureBuffer.get(12);


			mElementVertexBuffer = getFloatBufferFromFloatArray(elementVertices);
			mStandTextCoordsBuffer = getFloatBufferFromFloatArray(standardTextureCoordinates);
			mAniVerticesBuffer= getFloatBufferFromFloatArray(AniVertices);
			mButtonVertices= getFloatBufferFromFloatArray(ButtonVertices);

			
			
		}
		
		

		
		public int loadPlace=0;
		
		/**
		 * Loads one piece per call so loading can be spread over frames: steps 2..5 upload the
		 * main textures, steps 10..29 upload foam frames into foam names 0..19, step 30 runs
		 * Beersetup. The call made with loadPlace 30 raises it to 31, which sets DoneLoaded.
		 */
		void LoadPieces(GL10 mGL)
		{
			
			if(loadPlace<10){
				switch(loadPlace){
				case 0: break;
				case 1: break;
				case 2: loadTexturenew(R.drawable.lager ,mTextureBuffer.get(0));break;
				case 3: loadTexturenew(R.drawable.black_tex ,mTextureBuffer.get(3));break;
				case 4: loadTexturenew(R.drawable.slime ,mTextureBuffer.get(1));break;
				case 5: loadTexturenew(R.drawable.bubble32 ,mTextureBuffer.get(4));break;
				case 6: break;
				case 7: break;
				case 8: break;
				case 9: break;
				}
			}
			else if(loadPlace<30){
				
				// foam frame drawables have consecutive resource ids
				loadTextureFoam(R.drawable.foam_0061+(loadPlace-10),mFoamTextureBuffer.get(loadPlace-10)); 
			}
			else
			{
				
				Beersetup(gl);
				
			}
			
			
			loadPlace++;
			if(loadPlace>30)
				DoneLoaded=true;
			
		}
		
		
		/**
		 * Loads everything in one call: the four main textures into names 0, 1, 3 and 4, foam
		 * frames into foam names 0..19, then Beersetup; it relies on oglsetup having created the
		 * names.
		 */
		void oglsetup2(GL10 mGL)
		{
			loadTexturenew(R.drawable.lager ,mTextureBuffer.get(0));
			loadTexturenew(R.drawable.slime ,mTextureBuffer.get(1));
			loadTexturenew(R.drawable.black_tex ,mTextureBuffer.get(3));
			loadTexturenew(R.drawable.bubble32 ,mTextureBuffer.get(4));

			for(int i=0; i<20; i++)
			loadTextureFoam(R.drawable.foam_0061+i,mFoamTextureBuffer.get(i)); 
			
			Beersetup(gl);
			
			DoneLoaded=true;
		}
		
		/**
		 * Fills the foam clip table, resets the fluid and builds the surface strip geometry. The
		 * strips are written into float arrays first and then wrapped into direct buffers, which
		 * draw later edits in place.
		 */
		void Beersetup(GL10 mGL)
		{
				
				// Clips 0, 5, 6 and 7 loop back and forth; the others jump to the clip in
				// Foamlist_NextFoam once they reach their last frame, e.g. clip 3 plays 0..13 and
				// then hands over to clip 6.
				Foamlist_StartFrame[0]=0;
				Foamlist_EndFrame[0]=19;
				Foamlist_LoopEnabled[0]=true;
				Foamlist_NextFoam[0]=7;
			
				Foamlist_StartFrame[1]=10;
				Foamlist_EndFrame[1]=45;
				Foamlist_LoopEnabled[1]=false;
				Foamlist_NextFoam[1]=4;
				
				Foamlist_StartFrame[2]=10;
				Foamlist_EndFrame[2]=45;
				Foamlist_LoopEnabled[2]=false;
				Foamlist_NextFoam[2]=5;

				Foamlist_StartFrame[3]=0;
				Foamlist_EndFrame[3]=13;
				Foamlist_LoopEnabled[3]=false;
				Foamlist_NextFoam[3]=6;
				
				Foamlist_StartFrame[4]=46;
				Foamlist_EndFrame[4]=64;
				Foamlist_LoopEnabled[4]=false;
				Foamlist_NextFoam[4]=1;

				Foamlist_StartFrame[5]=46;
				Foamlist_EndFrame[5]=64;
				Foamlist_LoopEnabled[5]=true;
				Foamlist_NextFoam[5]=2;
				
				Foamlist_StartFrame[6]=14;
				Foamlist_EndFrame[6]=33;
				Foamlist_LoopEnabled[6]=true;
				Foamlist_NextFoam[6]=3;
				
				Foamlist_StartFrame[7]=0;
				Foamlist_EndFrame[7]=19;
				Foamlist_LoopEnabled[7]=true;
				Foamlist_NextFoam[7]=0;
				
				FoamCount=Foamlist_StartFrame[0];

				
				
				RedShade=1.0f;
				GreenShade=1.0f;
				BlueShade=1.0f;

				// initRipple must run before the strip loop that follows, which reads Xpoints,
				// XCoords and YCoords.
				initRipple();
				ResetFluid();

				RedShade=1.0f;
				fadeFactor=1.0f;
				GreenShade=1.0f;
				BlueShade=1.0f;
				FadeSlimeFlag=false;				
				
				currentFluidHeight = 0;
				
				mBubbleVertexBuffer = getFloatBufferFromFloatArray(bubbleVertices);
				mFoamVertexBuffer = getFloatBufferFromFloatArray(foamVertices);

				// Two strips are built, from rows y=0 and y=22; each column x adds a vertex at row
				// y and one at row y+1, so tpoint grows by two per column and reaches 176 in
				// total.
				glassPoured=false;
				
				//Population of Slime Parts ++++++++++++++++++++++++++++++++++++++++++
				for (y = 0, tpoint = 0; y <= 44; y += 22)
				for (x = 0; x < 44; x++, tpoint++) {

				vertex_foam[3 * tpoint] = Xpoints[x];
				vertex_foam[3 * tpoint + 1] = 0;
				vertex_slime[3 * tpoint] = Xpoints[x];
				vertex_slime[3 * tpoint + 1] = 0;

				vertex_foam[3 * tpoint + 2] = 0.0f;
				vertex_slime[3 * tpoint + 2] = 0.0f;

				ffx = XCoords[x];
				ffy = YCoords[y];

				texcoord_foam[2 * tpoint] = ffx;
				texcoord_foam[2 * tpoint + 1] = 1 - ffy;

				// newX is added as a texture shift across the screen height; Y coordinates are
				// left at 0 here because draw rewrites them every frame.
				texcoord_slime[2 * tpoint] = ffx+(newX/displayHeight);
				texcoord_slime[2 * tpoint + 1] = 0;

				// The second increment, together with the loop's own one, puts the next vertex in
				// the same column at row y+1.
				tpoint++;

				vertex_foam[3 * tpoint] = Xpoints[x];
				vertex_slime[3 * tpoint] = Xpoints[x];

				vertex_foam[3 * tpoint + 2] = 0.0f;
				vertex_slime[3 * tpoint + 2] = 0.0f;

				ffx = XCoords[x];
				ffy = YCoords[y + 1];

				texcoord_foam[2 * tpoint] = ffx;
				texcoord_foam[2 * tpoint + 1] = 1 - ffy;

				texcoord_slime[2 * tpoint] = ffx+(newX/displayHeight);
				texcoord_slime[2 * tpoint + 1] = 0;

				}
				

				mVertexSlimeBuffer = getFloatBufferFromFloatArray(vertex_slime);
				mTexCoordSlimeBuffer = getFloatBufferFromFloatArray(texcoord_slime);
				mVertexFoamBuffer = getFloatBufferFromFloatArray(vertex_foam);
				mTexCoordFoamBuffer = getFloatBufferFromFloatArray(texcoord_foam);

				secondLoaded=true;
	}
	
	
		/**
		 * Runs once per frame after loading; before that it only clears to a red loading color.
		 */
		void draw(GL10 gl) {

			if (DoneLoaded) {

				// Foam offset target grows as AccelZ falls below 5, e.g. AccelZ 2 gives (5-2)*50 =
				// 150 and AccelZ -3 gives 400; at 5 or above the target is 0.
				if(Math.abs(AccelZ)<5.0f)
					targetFoamOffset=Math.abs(5.0f-AccelZ)*50.0f;
				else
					targetFoamOffset=0;
				
				// Moves 3 units per frame toward the target and stops once within 3, so the level
				// eases rather than jumps.
				if(Math.abs(foamOffset-targetFoamOffset)>3.0f)
				{
					if(foamOffset<targetFoamOffset)
						foamOffset+=(3.0f);
						else
						foamOffset-=(3.0f);
				}
				
				
				// atan2 in radians times 57.29578 gives degrees; upright with AccelX 0 and AccelY
				// 9.8 gives 90-90+3.5 = 3.5 degrees.
				currentAngle = (float)(StrictMath.atan2(AccelY,AccelX)*57.29578-90.0)+3.5f;

				// These values are fixed every frame here, so the slime always uses textures[1]
				// and the fluid height stays at 250.
				glassPoured=true;

				
				residueSetting=true;
				currentFluidHeight=250;
				
				// FoamFade of 60 makes fadeFactor exactly 1, so the shades below are drawn
				// unscaled.
				FoamFade=1.0f*60.0f;
				fadeFactor=FoamFade/60.0f;
				
				/*Drawing the fluid ++++++++++++++++++++++++++++++++++++++++++*/
				Rangle=(currentAngle*PI)/180.0f;

				// Pulls the radian angle back when it passes plus or minus PI before taking its
				// sine.
				if(Rangle>=PI)
					Rangle=(PI-Rangle);
				if(Rangle<=(-PI))
					Rangle=Rangle+PI;

				sAd=Math.sin(Rangle);
				sA=(float)sAd;
				// Fraction of the screen height where the surface sits; with foamOffset 0 it is
				// 250/250*0.95-0.35 = 0.6, and foamOffset 250 raises it to 1.55.
				xFl = (currentFluidHeight+foamOffset)/250.0f*maxFill-0.35f;
					
				newX = 0;
				// Maps the fraction to view units and lowers it with tilt, e.g. 0.6 gives 288-240
				// = 48 minus up to 20 units.
				newY = (xFl*480.0f)-240.0f-Math.abs(sA*20);

				
				/* +++++++++++++Drawning a bubble at the interface+++++++++++++*/

				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				// Every bubble shares one 10-by-10 quad and texture; each one is placed with its
				// own matrix push and pop.
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0,mBubbleVertexBuffer);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,mStandTextCoordsBuffer);
				
				gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[4]);


				// BubGeneratorCount caps at MaxBubbles, so at most the first 200 slots are
				// visited.
				for (int cpos = 0; cpos < BubGeneratorCount; cpos++) {

					if (BubbleListEnabled[cpos]) {
						gl.glPushMatrix();

						// Zoom phase: scale is age over MaxAgeZoom, so age 1 draws at 1/6; the
						// frame drawn at age 7 draws at 7/6 and raises age to 8, past MaxAgeStill,
						// so the bubble then starts moving.
						if (!BubbleListDoneZoom[cpos]) {

							gl.glTranslatef(BubbleListXpos[cpos] -160.0f, BubbleListYpos[cpos] -240.0f, 0.1f);
							float scale = BubbleListAge[cpos] / (float) MaxAgeZoom;
							gl.glScalef(scale, scale, 1.0f);
							BubbleListAge[cpos]++;
							if (BubbleListAge[cpos] > MaxAgeStill)
								BubbleListDoneZoom[cpos] = true;
						} else {

							// Floating phase: X speed grows by 0.1 and Y speed falls by 0.75 each
							// frame, so the bubble drifts left and speeds upward.
							BubbleListXaccl[cpos] += (0.1f);
							BubbleListYaccl[cpos] -= (0.75f);

							BubbleListXpos[cpos] -= (BubbleListXaccl[cpos]);
							BubbleListYpos[cpos] -= (BubbleListYaccl[cpos]);

							// Slots are disabled once the position leaves -50..400 by -50..550;
							// positions are in 0..320 by 0..480 space and shifted by -160 and -240
							// when drawn.
							if (
							  (BubbleListXpos[cpos]<-50)
							| (BubbleListXpos[cpos]>400)
							| (BubbleListYpos[cpos]<-50)
							| (BubbleListYpos[cpos]>550)
								) 
								BubbleListEnabled[cpos]=false;

							gl.glTranslatef(BubbleListXpos[cpos] -160.0f, BubbleListYpos[cpos] -240.0f, 0.1f);				
							}
						
						gl.glEnable(GL10.GL_BLEND);
						gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
						gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);

						gl.glPopMatrix();

					}
				}
				//+++++++++++++ end stand bubble drawing ++++++++++++++++++++++++++++++++++++++++.

				BubbleListXpos[initBubCount]=randomizer.nextInt(320);
				// The new bubble gets random integer coordinates in 0..319 by 0..479 and starts
				// its zoom at age 1 with zero speed.
				BubbleListYpos[initBubCount]=randomizer.nextInt(480);
				BubbleListEnabled[initBubCount]=true;
				BubbleListAge[initBubCount]=1;
				BubbleListXaccl[initBubCount]=0;
				BubbleListYaccl[initBubCount]=0;
				BubbleListDoneZoom[initBubCount]=false;
				
				// initBubCount wraps to 0 at MaxBubbles, so the oldest slot is overwritten once
				// 200 bubbles exist.
				initBubCount++;
				BubGeneratorCount++;
				
				if(initBubCount>=MaxBubbles)initBubCount=0;
				if(BubGeneratorCount>MaxBubbles)BubGeneratorCount=MaxBubbles;
				
				
				/*Drawing the fluid ++++++++++++++++++++++++++++++++++++++++++*/
				
				gl.glPushMatrix();
				
				// Background quad pushed back to z=-1.1 and stretched by ratioFix so its 320-unit
				// width fills the screen.
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0,mElementVertexBuffer);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,mStandTextCoordsBuffer);
				gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[0]);
				gl.glTranslatef(0f, 0f, -1.1f);
				gl.glScalef(ratioFix, 1.0f, 1.0f);
				
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
				
				gl.glPopMatrix();
	
				
				
				/* Slime movement engine ++++++++++++++++++++++++++++++++++++++++++ */

				dt = 0.96f;
				// Each step spreads height from the neighbours: with equal neighbours h, speed
				// gains h*(2/2.85-1), about -0.3h, pulling the wave toward zero, and the 0.73
				// damping makes it die out.
				zeropos = h[0];
				WaveOffSetVal=0;
				plusone=h[1];

				// OpenGL watervoxel visual rendering.
				for (i = 1; i < 45; i++) {
				
					// minusone takes the already updated h[i-1], while plusone is still the old
					// h[i+1], since h is updated in place from left to right.
					minusone=zeropos;
					zeropos=plusone;
					plusone=h[i+1];
					v[i] += (minusone+plusone)/2.85f-zeropos;
					v[i] *= 0.73f;
					zeropos += v[i] * dt;
					h[i] = zeropos;
					
					WaveOffSetVal+=zeropos;
				}
				
				// Edges copy their neighbours so the ends stay flat.
				h[0]=h[1];
				WaveOffSetVal+=h[1];
				WaveOffSetVal/=45;
				h[44]=h[43];


				// Picks where the impulse hits: at 3.5 degrees, |90-|180-3.5|| = 86.5, and
				// 86.5*0.2075 gives posOff 17.
				float angZRead = Math.abs(90.0f - Math.abs(180.0f - currentAngle));
				
				posOff=(int)(angZRead*0.2075f);
				// Clamping to 1..43 keeps posOff-1, posOff+1, 45-posOff and 43-posOff inside
				// 0..44.
				if(posOff<1)posOff=1;
				if(posOff>43)posOff=43;

				/* USE ACCELEROMETER POSITIONING AND MOVEMENT TO DEFORM SURFACE OF BEER+++++++++++++ */
				
				impulse=Math.abs(AccelerationX*0.1f)+Math.abs(AccelerationY*0.1f);

				// Impulse comes from sudden motion; it pushes up around posOff and down at the
				// mirrored points, so shaking tips the surface.
				v[posOff-1]+= impulse*0.5;
				v[posOff]+= impulse*1.0;
				v[posOff+1]+= impulse*0.5;
				
				v[45-posOff]-= impulse*0.5;
				v[44-posOff]-= impulse*1.0;
				v[43-posOff]-= impulse*0.5;
				
				
				Hoffset=0;
				Hmult=1.0f;
				
				//Update vertex slime heights....
				for (y = 0, tpoint = 0; y <= 44; y += 22){
					for (x = 0; x < 44; x++, tpoint++) {

						// Lifts both rows of each column by the surface level (newY/3) plus twice
						// the wave height at that column; foam rows use a flatter 0.15 row
						// spacing, slime rows 0.75.
						yoff=newY/3+h[x]*2;
						mVertexFoamBuffer.put(3*tpoint+1,Ypoints[y]*0.15f+yoff-12.0f);
						mVertexSlimeBuffer.put(3*tpoint+1,Ypoints[y]*0.75f+yoff);
						ffy = YCoords[y];
						
						mTexCoordSlimeBuffer.put(2*tpoint+1,ffy+(h[x]*2)/360.0f);
						
						tpoint++;
						
						mVertexFoamBuffer.put(3*tpoint+1,Ypoints[y+1]*0.15f+yoff-12.0f);
						mVertexSlimeBuffer.put(3*tpoint+1,Ypoints[y+1]*0.75f+yoff);
						ffy = YCoords[y+1];
						
						
						mTexCoordSlimeBuffer.put(2*tpoint+1,ffy+(h[x])*2/360.0f);

					}
				}
					
				
				// Blending is off for the liquid body, so it is drawn opaque over the background.
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexSlimeBuffer);
				gl.glEnable(GL10.GL_TEXTURE_2D);

				if(glassPoured){
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
				}
				else
				{
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);	
				}
				
				
				gl.glDisable(GL10.GL_BLEND);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordSlimeBuffer);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				// Rotation and 3x scale are applied on the projection matrix, inside a push and
				// pop, so only this draw is tilted.
				gl.glMatrixMode(GL10.GL_PROJECTION);
				gl.glPushMatrix();
				gl.glMatrixMode(GL10.GL_PROJECTION);
				
				gl.glRotatef(currentAngle, 0, 0, 1);
				gl.glScalef(3, 3, 1);
				
				gl.glMatrixMode(GL10.GL_TEXTURE);
				gl.glPushMatrix();
				
				// Texture matrix turns and shifts the texture with the same angle and surface
				// level, so the texture follows the tilted surface.
				gl.glTranslatef(0.5f, -0.55f, 0);
				gl.glScalef(1.9f, 1.9f, 1);
				
				gl.glTranslatef(0.5f, -0.5f, 0);
				gl.glRotatef(currentAngle, 0, 0, 1);
				gl.glTranslatef(-0.5f, 0, 0);
				gl.glTranslatef(0, (xFl*480.0f-240.0f)/960f, 0);
								
				// Each shade is scaled by fadeFactor; with fadeFactor 1 the texture colors pass
				// through unchanged.
				ctemp[0]=RedShade*fadeFactor;
				ctemp[1]=GreenShade*fadeFactor;
				ctemp[2]=BlueShade*fadeFactor;
				
				gl.glColor4f(ctemp[0],ctemp[1],ctemp[2],1.0f);
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 264);
				gl.glMatrixMode(GL10.GL_TEXTURE);
				gl.glPopMatrix();
				
				gl.glMatrixMode(GL10.GL_PROJECTION);
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				gl.glPopMatrix();
				
				

				//Draw any Foam particles
				if (currentFluidHeight > 0) {
					

					// Foam is drawn in white with blending on, over the liquid.
					gl.glPushMatrix();
					gl.glColor4f(1.0f, 1.0f, 1.0f,1.0f);
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0,mVertexFoamBuffer);
					gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,mTexCoordFoamBuffer);
					gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

					//Choose texture for current foam frame need
					gl.glBindTexture(GL10.GL_TEXTURE_2D, mFoamTextureBuffer.get(FoamCount));
					// The foam texture name comes from FoamCount, so FoamCount must stay within
					// the foam names that oglsetup created.
					gl.glEnable(GL10.GL_TEXTURE_2D);
					
					
					//Other animation frame capabilities here +++++++++++++++++++++++++++++
					FoamSkip++;
					
					// Forces CurrentFoam into 0..7 before it indexes the clip table.
					if(((CurrentFoam<0)|(CurrentFoam>7)))CurrentFoam=0;
					
					// FoamSkip reaches 2 every second frame while FoamSkipCount is 1, so the foam
					// advances one frame every other draw.
					if(FoamSkip>FoamSkipCount){

					if(BackFoamFlag)
					{
					// In shake transition the reverse step is doubled, and reaching the clip's
					// first frame ends the reverse phase.
					if(ShakeXitionFlag)FoamCount--;
						FoamCount--;
						
						if((FoamCount<=Foamlist_StartFrame[CurrentFoam])|(FoamCount<0))
						{
							BackFoamFlag=false;
							FoamCount=Foamlist_StartFrame[CurrentFoam];
						}
					}
					else{
						
						// Shake transition ends within 2 frames of the clip end; if FoamCount sits
						// before the clip start it is moved to start-1 so the increment lands on
						// the start frame.
						if(ShakeXitionFlag){
							if((Foamlist_EndFrame[CurrentFoam]-FoamCount)<2)ShakeXitionFlag=false;
							
							if(FoamCount<Foamlist_StartFrame[CurrentFoam])
								FoamCount=Foamlist_StartFrame[CurrentFoam]-1;
						}

						FoamCount++;
						
						
						// Clip 0 runs frames 0..19: at 19 it steps back to 18 and plays in reverse
						// to 0, then forward again.
						if(FoamCount>=Foamlist_EndFrame[CurrentFoam])
						{
							if(Foamlist_LoopEnabled[CurrentFoam])
							{
							FoamCount--;
							BackFoamFlag=true;
							}
							else
							{
							CurrentFoam=Foamlist_NextFoam[CurrentFoam];
							if(((CurrentFoam<0)|(CurrentFoam>7)))CurrentFoam=0;
							FoamSkipCount=1;
							
							// A jump of more than 10 frames to the next clip's start turns on
							// shake transition.
							if(Math.abs(Foamlist_StartFrame[CurrentFoam]-FoamCount)>10)ShakeXitionFlag=true;
							
							}
						}
					}
					
					FoamSkip=0;
					}
					
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					// Scales and rotates the foam strips by the same angle as the liquid and
					// nudges them down by 0.25 before scaling.
					gl.glScalef(3*Hmult,3*Hmult,1.0f);
					gl.glRotatef(currentAngle, 0.0f, 0.0f, 1.0f);
					gl.glTranslatef(0, (-Hoffset-0.25f), 0);

					gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0,264);
					gl.glPopMatrix();


				}
			currentFluidHeight = 250;
			HeadZoomCount++;
		}
		else
		{
		//Loading screen == Red screen shown while running initializations.
		gl.glClearColor(0.7f,0.0f,0.2f,1.0f);
		// Red clear shown while DoneLoaded is false.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);		
		}
		

	
}
		

		

		
		
		
		
		
		public float impulse;
		public boolean residueSetting;


		/**
		 * Puts the fill, angle, foam animation and shake counters back at their starting values;
		 * Beersetup calls it during loading.
		 */
		public void ResetFluid()
		{
			playFill=true;
			playBurp=true;
			shaketime=0;
			shakecount=0;
			
			
			currentFluidHeight = 250;
			currentAngle = 0;
			glassPoured=false;
			CurrentFoam=0;
			BackFoamFlag=false;
			ShakeXitionFlag=false;
			currentAngle=0;
			FoamCount=0;
			MaxFoamCount=0;
			FoamSkipCount=1;
			SlimeReady=false;
			FadeSlimeFlag=false;
			ShakeFlag=false;
		
		
		}
		
		
		public int SlimeDropPos;

		boolean playFill=true;
		
		public boolean FadeSlimeFlag;

		/**
		 * Scales every slime point down as endcount runs toward 60, e.g. endcount 30 multiplies by
		 * 0.5 and 60 by 0; past 60 the points are left as they are.
		 */
		void FadeSlimeDrips()
		{
			if(endcount<=60)
			{
				float multVal=(60-endcount)/60.0f;
			
			// Walks 45 by 45 of the 50 by 50 Slimepoints grid.
			for(int x=0;x<45;x++)
			{
				for(int y=0; y<45; y++)
				{
					Slimepoints[x][y]*=multVal;
				}
			}
			
			}

		}

		public int blubcount;
		public int shaketime;
		public int shakecount;
		boolean playBurp=true;

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		// The wallpaper service's context is used when it is set, otherwise the activity's.
		if(MyWallpaperService.appContext==null){
			appContext=iBeerLiveActivity.appContext;
		}
		else{
		appContext=MyWallpaperService.appContext;
		}
		
		// A new surface can mean a new GL context, so loading is flagged to run again in
		// onDrawFrame.
		beer.loadPlace=0;
		beer.DoneLoaded=false;

		SensorManager sman=(SensorManager)appContext.getSystemService(Context.SENSOR_SERVICE);
		// A surface made again replaces the listener of the one before.
		if(MyListener!=null)sman.unregisterListener(MyListener);
    	 
		// getSensorList returns an empty list when no accelerometer exists, so get(0) throws; the
		// catch then leaves no listener registered.
		try
	    	{
			   Sensor myAccelerometer=sman.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			
			   MyListener =new SensorEventListener(){

				@Override
				public void onAccuracyChanged(Sensor arg0, int arg1) {
				
			}
				@Override
				public void onSensorChanged(SensorEvent evt) {
					   
					// Slow low-pass filter: 5% of the new reading plus 95% of the previous value.
					accelerationX = kFilteringFactor * evt.values[0] + (1.0f-kFilteringFactor) * accelerationX;
					accelerationY = kFilteringFactor * evt.values[1] + (1.0f-kFilteringFactor) * accelerationY;
					accelerationZ = kFilteringFactor * evt.values[2] + (1.0f-kFilteringFactor) * accelerationZ;
					
					// Stored value is raw minus a 10% blend with the previous stored value; raw 10
					// twice from 0 gives 10-1 = 9, then 10-(1+8.1) = 0.9, so it spikes on change
					// and then fades.
					accelDiffX=evt.values[0]-(kFastFilteringFactor*evt.values[0] + (1.0f-kFastFilteringFactor) * accelDiffX);
					accelDiffY=evt.values[1]-(kFastFilteringFactor*evt.values[1] + (1.0f-kFastFilteringFactor) * accelDiffY);
					accelDiffZ=evt.values[2]-(kFastFilteringFactor*evt.values[2] + (1.0f-kFastFilteringFactor) * accelDiffZ);

                    // Squares of the smoothed and raw Y readings, compared below.
                    float y2=accelerationY*accelerationY;
                    
                    float rawY2=evt.values[1]*evt.values[1];

					    {
						beer.AccelX=accelerationX;
						beer.AccelY=accelerationY;
						beer.AccelZ=accelerationY;
						
						beer.AccelerationX=accelDiffX;
						beer.AccelerationY=accelDiffY;
						beer.AccelerationZ=accelDiffY;

                        // Set when the smoothed Y squared exceeds the raw Y squared by more than
                        // 10.55, e.g. smoothed 5 and raw 3 give 25-9 = 16.
                        beer.ShakeFlag=(y2-rawY2)>10.55;
				    }
				}
			  
		    };
		    
		    // Samples are asked for at the fastest rate; the filters above set how quickly the
		    // smoothed values follow them.
		    if(myAccelerometer!=null)sman.registerListener(MyListener,myAccelerometer,SensorManager.SENSOR_DELAY_FASTEST);

		}
		catch(IndexOutOfBoundsException e){;};

		      
	}
	
	/**
	 * Makes oglsetup run only on the first load, so later surfaces reuse the texture names and
	 * quad buffers made then.
	 */
	boolean InitOnceFlag=true;
	
	boolean SizeFlag=false;
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		displayWidth=width;
		displayHeight=height;
		
		// Keeps the height at 480 units and sizes the width to the screen, e.g. 480 by 800 pixels
		// gives 480*240/800 = 144, and beer.ratioFix 0.9 stretches the 320-unit quad to 288 units.
		ratioFix=width*240.0f/height;
		beer.ratioFix=(ratioFix/160);

	gl.glViewport(0,0,width,height);
	gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glLoadIdentity();
	gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
	// Near and far planes at plus and minus 8.5 contain the background quad at z=-1.1 and the
	// bubbles at z=0.1.
	gl.glOrthof(-ratioFix, ratioFix, -240, 240, -8.5f, 8.5f);

	// Vertex and texture coordinate arrays stay enabled for all later draws; draw only changes the
	// pointers.
	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	
	
	gl.glShadeModel(GL10.GL_SMOOTH);
	gl.glEnable(GL10.GL_TEXTURE_2D);
			
		beer.mButtonView=true;
		beer.BeerDisplayMode=0;


		}
	
	@Override
	public void onDrawFrame(GL10 gl) {

		// Loading happens in full on the first frame after a surface is created, and draw starts
		// on the frame after.
		if(beer.DoneLoaded==false)
		{
				if(InitOnceFlag)
				{
				InitOnceFlag=false;
				beer.oglsetup(gl);
				}
				
				beer.oglsetup2(gl);
			}
		else
			{
				beer.draw(gl);
			}

	}
	
	public void requestStop() {

				}

	public void setHit(boolean wasHit) {
		
	}
}
