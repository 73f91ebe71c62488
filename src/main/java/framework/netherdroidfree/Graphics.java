/*
 * Wraps one Canvas at a time for drawing textures, sprite frames, text and fills with a shared
 * Paint. Callers must pair Lock with Unlock around each frame. Every draw call goes through
 * CheckState, which throws while no canvas is attached, and Lock throws if one already is. The
 * paint filters bitmaps and draws in white, so text is white.
 */
package framework.netherdroidfree;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class Graphics {
	/**
	 * Non-null exactly between Lock and Unlock; its nullness is the only lock state.
	 */
	private Canvas mCanvas;
	private Paint mPaint;

	/**
	 * Initializes a new instance of the Graphics class with a white, bitmap-filtering paint.
	 */
	public Graphics() {
		mPaint = new Paint();
		mPaint.setFilterBitmap(true);
		mPaint.setColor(Color.WHITE);
	}

	/**
	 * Locks the Graphics engine, attaching to the given canvas.
	 */
	public void Lock(Canvas canvas) {
		if (canvas == null)
			throw new IllegalArgumentException("The specified canvas mustn't be null");
		if (mCanvas != null)
			throw new IllegalStateException("Unlock() must be called after Lock()");
		mCanvas = canvas;
	}

	/**
	 * Unlocks the Graphics engine, freeing the current drawing canvas.
	 */
	public void Unlock() {
		if (mCanvas == null)
			throw new IllegalStateException("Lock() must be called before Unlock()");
		mCanvas = null;
	}

	/**
	 * Clears the backbuffer surface with the specified color.
	 * 
	 * @param red An integer value between 0 and 255 representing the value for red.
	 * @param green An integer value between 0 and 255 representing the value for green.
	 * @param blue An integer value between 0 and 255 representing the value for blue.
	 */
	public void Clear(int red, int green, int blue) {
		CheckState();
		mCanvas.drawColor(Color.rgb(red, green, blue));
	}

	/**
	 * Draws the given texture on backbuffer at the given position.
	 * 
	 * @param texture A texture to be drawn.
	 * @param position A Point containing the desired position for the texture.
	 */
	public void DrawTexture(Texture texture, Point position) {
		CheckState();
		// The source covers the whole bitmap and dest has the same size, so the texture is drawn
		// unscaled with its top-left corner at position.
		Rect source = new Rect(0, 0, texture.GetWidth(), texture.GetHeight());
		Rect dest = new Rect(position.x, position.y, position.x + texture.GetWidth(), position.y + texture.GetHeight());
		mCanvas.drawBitmap(texture.GetSourceBitmap(), source, dest, mPaint);
	}

	/**
	 * Draws the first frame of the given sprite on backbuffer at the given position.
	 * 
	 * @param sprite A sprite to be drawn.
	 * @param position A Point containing the desired position for the sprite.
	 */
	public void DrawSprite(Sprite sprite, Point position) {
		CheckState();
		// Only frame 0 is drawn; frame (64,0) of a 32x48 sprite placed at (10,20) copies source
		// (64,0)-(96,48) into dest (10,20)-(42,68). The sprite origin is not applied.
		Point current = sprite.GetFrames()[0];
		Rect source = new Rect(current.x, current.y, current.x + sprite.GetWidth(), current.y + sprite.GetHeight());
		Rect dest = new Rect(position.x, position.y, position.x + sprite.GetWidth(), position.y + sprite.GetHeight());
		mCanvas.drawBitmap(sprite.GetTexture().GetSourceBitmap(), source, dest, mPaint);
	}

	/**
	 * Draws a String on backbuffer at the given position.
	 * 
	 * @param text A String containing the text to be printed.
	 * @param position A Point containing the desired position for the text.
	 */
	public void DrawText(String text, Point position) {
		CheckState();
		// Canvas.drawText treats y as the text baseline, not its top.
		mCanvas.drawText(text, position.x, position.y, mPaint);
	}

	private void CheckState() {
		if (mCanvas == null)
			throw new IllegalStateException("Call Lock() before drawing");
	}
}
