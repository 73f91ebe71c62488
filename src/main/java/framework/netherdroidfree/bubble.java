/*
 * Holds public position, velocity, radius, paint and destination-rectangle fields for one bubble;
 * a new bubble starts inactive with dy -5, which points upward in screen coordinates, and die
 * marks it inactive.
 */
package framework.netherdroidfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class bubble {
	public boolean bActive=false;
	public double x,y,dx,dy;
	public int radius=5;
	
	public Paint paint=null;
	public Rect destrect=new Rect(0,0,0,0);
	
	
	
	public Random r=null;
	
	public bubble() 
	{ bActive=false; dx=0;
	  dy=-5.0; radius=5;
	}
	
	public void spawn(int maxwidth, int maxheight) {
		
	}
	
	public void die() {
		bActive=false;		
	}

	public void doMove(long elapsed, int maxwidth,int maxheight) 
	{
		
		
	}

	public void doDraw(Canvas c,Bitmap bmpBubble) 
	{
		
		
		
	}
}
