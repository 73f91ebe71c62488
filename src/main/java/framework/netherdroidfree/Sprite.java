/*
 * Describes a fixed-size frame rectangle, a list of frame corners within a Texture, and an origin
 * point. The three constructors differ only in how the frames are set: a shared single frame at
 * (0,0), a caller-supplied array, or a strip generated from an offset, a count and a direction.
 * Graphics.DrawSprite reads the texture, the size and frame 0 to build its source rectangle.
 */
package framework.netherdroidfree;

import android.graphics.Point;

/**
 * Represents a texture that can be animated. Each frame is a region of the texture, given by its top/left coordinates.
 */
public class Sprite {
	/**
	 * Shared by every sprite built with the first constructor, so writing into GetFrames() of one
	 * of them affects them all.
	 */
	private static Point[] DefaultFrames = new Point[] { new Point(0, 0) };

	private Point[] mFrames;
	private Texture mTexture;
	/**
	 * Stored and returned only; the drawing code here does not offset by it.
	 */
	private Point mOrigin;
	private int mHeight;
	private int mWidth;

	/**
	 * Initializes a new instance of the Sprite class, with a single frame.
	 * 
	 * @param texture
	 *            A Texture containing the sprite frames.
	 * @param origin
	 *            The origin points of the sprite.
	 * @param width
	 *            The width (in pixels) of each sprite frame. Use the Texture width if you only have one frame.
	 * @param height
	 *            The height (in pixels) of each sprite frame. Use the Texture height if you only have one frame.
	 */
	public Sprite(Texture texture, int width, int height, Point origin) {
		// Width and height describe one frame, not the whole texture, and set both the frame
		// stepping and the drawn size.
		mTexture = texture;
		mWidth = width;
		mHeight = height;
		mOrigin = origin;
		mFrames = DefaultFrames;
	}

	/**
	 * Initializes a new instance of the Sprite class.
	 * 
	 * @param texture
	 *            A Texture containing the sprite frames.
	 * @param origin
	 *            The origin points of the sprite.
	 * @param width
	 *            The width (in pixels) of each sprite frame. Use the Texture width if you only have one frame.
	 * @param height
	 *            The height (in pixels) of each sprite frame. Use the Texture height if you only have one frame.
	 * @param frames
	 *            An array of Point representing the top/left coordinates of each frame in the sprite, relative to the top/left corner of the texture.
	 */
	public Sprite(Texture texture, int width, int height, Point origin, Point[] frames) {
		mTexture = texture;
		mWidth = width;
		mHeight = height;
		mOrigin = origin;
		// The array is kept by reference, not copied, so later changes by the caller show up in
		// the sprite.
		mFrames = frames;
	}

	/**
	 * Initializes a new instance of the Sprite class, with a variable number of frames.
	 * 
	 * @param texture
	 *            A Texture containing the sprite frames.
	 * @param origin
	 *            The origin points of the sprite.
	 * @param width
	 *            The width (in pixels) of each sprite frame. Use the Texture width if you only have one frame.
	 * @param height
	 *            The height (in pixels) of each sprite frame. Use the Texture height if you only have one frame.
	 * @param frameOffset
	 *            A Point containing the top/left coordinates of the first frame of the sprite, relative to the top/left corner of the texture.
	 * @param frameCount
	 *            The total number of frames in the sprite.
	 * @param horizontal
	 *            A boolean containing the texture frame disposition. If true, the frames are stacked horizontally (from frameOffset.X to frameOffset.X + (frameCount * frameWidth), having frameOffset.Y as vertical offset). If false, the frames are stacked vertically (from frameOffset.Y to frameOffset.Y + (frameCount * frameHeight), having frameOffset.X as horizontal offset).
	 */
	public Sprite(Texture texture, int width, int height, Point origin, Point frameOffset, int frameCount, boolean horizontal) {
		mTexture = texture;
		mWidth = width;
		mHeight = height;
		mOrigin = origin;

		// A frameCount of zero yields an empty array, and a negative one makes this allocation
		// throw NegativeArraySizeException.
		Point[] frames = new Point[frameCount];
		for (int i = 0; i < frameCount; i++) {
			if (horizontal) {
				// Horizontal strip, where frame i sits i widths to the right; offset (0,16), width
				// 32 and count 3 give (0,16), (32,16), (64,16).
				frames[i] = new Point(frameOffset.x + (mWidth * i), frameOffset.y);
			} else {
				// Vertical strip, where frame i sits i heights down; offset (8,0), height 40 and
				// count 3 give (8,0), (8,40), (8,80).
				frames[i] = new Point(frameOffset.x, frameOffset.y + (mHeight * i));
			}
		}
		mFrames = frames;
	}

	/**
	 * Gets the texture containing the sprite frames.
	 * 
	 * @return A reference to a Texture instance.
	 */
	public Texture GetTexture() {
		return mTexture;
	}

	/**
	 * Gets an array of Point representing the top/left coordinates of each frame in the sprite, relative to the top/left corner of the texture.
	 * 
	 * @return An array of Point representing the top/left coordinates of each frame in the sprite.
	 */
	public Point[] GetFrames() {
		// Returns the internal array itself, not a copy.
		return mFrames;
	}

	/**
	 * Gets the width (in pixels) of each sprite frame.
	 * 
	 * @return An integer value containing the width (in pixels) of each sprite frame.
	 */
	public int GetWidth() {
		return mWidth;
	}

	/**
	 * Gets the height (in pixels) of each sprite frame.
	 * 
	 * @return An integer value containing the height (in pixels) of each sprite frame.
	 */
	public int GetHeight() {
		return mHeight;
	}

	/**
	 * Gets the origin points of the sprite.
	 * 
	 * @return A Point containing the origin of the sprite.
	 */
	public Point GetOrigin() {
		return mOrigin;
	}
}
