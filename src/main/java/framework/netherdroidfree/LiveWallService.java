/*
 * Runs a live wallpaper whose engine drives a Game through a Handler-based frame loop. While
 * visible, scheduleNext posts iter after minMS milliseconds, and iter reschedules itself before
 * drawing. Frames continue at roughly the chosen rate until visibility is lost or the surface or
 * engine is destroyed, all of which remove the pending callback. doDraw locks the surface canvas
 * and hands the clamped elapsed time to Game.Update, then calls Game.Draw. Shared preferences set
 * the frame rate and a Game flag, and surface, offset and touch callbacks are forwarded to the
 * Game.
 */
package framework.netherdroidfree;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallService   extends WallpaperService {
	
	public static final String SHARED_PREFS_NAME="mialivewallpaperfreesettings";
 
	@Override
	public void onCreate() {
	super.onCreate();
	}

	@Override
	public void onDestroy() {
	super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new MyEngine();
	}
	
	class MyEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {  
			 private Handler handler=new Handler();

			 /**
			  * Scheduling before drawing means the next tick is timed from the start of this one,
			  * so drawing time falls inside the interval.
			  */
			 private Runnable iter=new Runnable() {
					public void run() {
						scheduleNext();
						doDraw();
					}
				};
			private boolean bVisible;
			private boolean bDebug=true;
			private long lastTime;
			private long curTime;
			private long elapsedTime;
			private Game gm=null;
						
			
			private boolean bSurfaceOK=false;
			private boolean bDrawing=false;
			private boolean bPause=false;
			private long pauseCounter=0;
			private SharedPreferences mPrefs=null;
			
			/**
			 * A null key, as passed from the constructor, reapplies only the frame rate, not the
			 * headband flag; any unrecognised fps string falls back to 20.
			 */
			public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
				Log.d("changed",(key!=null?key:"null"));
				if (gm!=null){
					if(key==null || key.contentEquals("lwpstarterkit_fps")){
						String fpsstr=prefs.getString("lwpstarterkit_fps","20");
						double _fps=20.0;
						if (fpsstr.contentEquals("999")) _fps=999;
						else if (fpsstr.contentEquals("30")) _fps=30.0;
						else if (fpsstr.contentEquals("25")) _fps=25.0;
						else if (fpsstr.contentEquals("15")) _fps=15.0;
						else if (fpsstr.contentEquals("10")) _fps=10.0;
						
						setMaxFPS(_fps);										
					}else if(key.contentEquals("mia_headband_on")){
						gm.bHeadband=prefs.getBoolean("mia_headband_on",false);
					}
				}
			};
			
			private double maxFPS = 20.0;
			/**
			 * Derived once from the default 20 fps (50 ms) and recomputed by setMaxFPS.
			 */
			private long minMS = (long) (1000.0 / maxFPS);

			
			
			MyEngine() 
			{
					bSurfaceOK=false; bDrawing=false; bPause=false;
					SurfaceHolder holder =  this.getSurfaceHolder();
					gm=new Game();
					if (gm!=null){
						gm.Initialize(holder,getApplicationContext());
					}
					
					mPrefs = LiveWallService.this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
					mPrefs.registerOnSharedPreferenceChangeListener(this);
					// A null key makes the stored frame rate apply before the first frame.
					this.onSharedPreferenceChanged(mPrefs,null);
			} 
			
			@SuppressWarnings("deprecation")
			@Override
			public void onCreate(SurfaceHolder surfaceHolder) {
				super.onCreate(surfaceHolder);					
				setTouchEventsEnabled(true);			
			}			


			@Override
			public void onDestroy(){
				super.onDestroy();
				handler.removeCallbacks(iter);  				
				mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			}

			@Override
			public void onVisibilityChanged(boolean visible) 
			{
				bVisible=visible;
				if (visible) 
				{
					scheduleNext();
				}
				else { handler.removeCallbacks(iter); }
			}
			
			@Override
			public void onSurfaceCreated(SurfaceHolder holder) 
			{
				super.onSurfaceCreated(holder);
				bSurfaceOK=true;
			}	
			
			private int lastwidth=-1;
			private int lastheight=-1;
			
			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format,int width, int height)  
			{
				super.onSurfaceChanged(holder, format, width, height);
				if (gm!=null){
					gm.setSurfaceSize(width,height);				
					if (width!=lastwidth || height!=lastheight){
						lastwidth=width;lastheight=height;
					}
					
					// Restarts the loop after a resize, provided bVisible is set.
					scheduleNext();
				}
			}
			
			@Override
			public void onSurfaceDestroyed(SurfaceHolder holder)  
			{
				super.onSurfaceDestroyed(holder);
				// Clearing bVisible stops scheduleNext from posting until
				// onVisibilityChanged(true) sets it again.
				bVisible=false;
				bSurfaceOK=false;	  	
				handler.removeCallbacks(iter); 				
			}

			@Override
			public void onOffsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep, int xPixelOffset,int yPixelOffset) 
			{
				if (gm!=null){
					// Only the horizontal offset fraction, 0 to 1 across home screens, reaches the
					// Game.
					gm.setOffset(xOffset);
				}
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,	xPixelOffset, yPixelOffset);
			}
			
			@Override
			public void onTouchEvent(MotionEvent event)  
			{
			super.onTouchEvent(event);
			if (gm!=null){
				int pointerCount=event.getPointerCount();
				for(int p=0;p<pointerCount;p++)
				{
					// getAction is compared whole, so secondary pointer downs, which carry a
					// pointer index, aren't forwarded; a move forwards every pointer's position
					// with its index p.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						 gm.touch(event.getX(p),event.getY(p),p);				
					}else if(event.getAction()==MotionEvent.ACTION_MOVE)
					{
						gm.drag(event.getX(p),event.getY(p),p);				
					}
				}
				
				if (bDebug){
					if (pointerCount==2){
					bPause=true;
					pauseCounter=10000;
					}
				}
				
				}
			}
			
			
			protected void scheduleNext() 
			{
				handler.removeCallbacks(iter);
				if (bVisible)
				{
				// Posting only while visible is what stops the loop, and the removal above keeps
				// at most one tick pending.
				handler.postDelayed(iter,minMS);
				}
			}  
			
			protected void doDraw() 
			{
				if (gm!=null){
					// bDrawing prevents reentry; when lockCanvas gives null the frame is skipped
					// without touching lastTime.
					if (bVisible && bSurfaceOK && !bDrawing)
					{
						bDrawing=true;
						SurfaceHolder holder= this.getSurfaceHolder();
						Canvas c=null;
						try
						{c=holder.lockCanvas();
						if(c!=null)
						{
							curTime = System.currentTimeMillis();
							// lastTime starts at 0, so the first elapsed value is huge and is
							// clamped to 200; likewise a 450 ms gap after a pause yields
							// Update(200).
							elapsedTime = curTime - lastTime;
							lastTime = curTime;
							if (elapsedTime<0) elapsedTime=0;
							else if (elapsedTime>200) elapsedTime=200; // clamp the time step to at most 200 ms
							
							gm.Update(elapsedTime);
							gm.Draw(c);
							
						}
						}finally
						{ if(c!=null) holder.unlockCanvasAndPost(c);
						}
						bDrawing=false;
					}
				}
			} 
			
			
			public void setMaxFPS(double _maxfps) {
				// 30 fps gives minMS 33, and 999 gives 1, so the loop then runs about as fast as
				// the handler allows.
				maxFPS = _maxfps; minMS = (long) (1000.0 / maxFPS);						
			}
			
			
			
	}

}
