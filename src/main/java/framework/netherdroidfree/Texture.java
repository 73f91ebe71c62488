/*
 * Wraps a decoded Bitmap as an Asset of type Texture; Load caches textures in AssetManager by name
 * so each name is decoded only once.
 */
package framework.netherdroidfree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Texture extends Asset {
	private Bitmap  mSourceBitmap;
	/**
	 * Created on the first Load and reused; inScaled false keeps the bitmap at its stored pixel
	 * size instead of scaling it for screen density.
	 */
	private static BitmapFactory.Options sOptions;

	/**
	 * Initializes a new instance of the Texture class, using the specified name and source bitmap.
	 */
	public Texture(String name, Bitmap bitmap) {
		super(name);
		mSourceBitmap = bitmap;
		SetType(AssetType.Texture);
	}

	/**
	 * Gets the Bitmap used to retrieve this texture.
	 * 
	 * @return A Bitmap instance referencing the source of this texture.
	 */
	public Bitmap GetSourceBitmap() {
		return mSourceBitmap;
	}

	/**
	 * Gets the width of the texture (in pixels).
	 * 
	 * @return An integer value containing the width (in pixels) of the texture.
	 */
	public int GetWidth() {
		return mSourceBitmap.getWidth();
	}

	/**
	 * Gets the height of the texture (in pixels).
	 * 
	 * @return An integer value containing the height (in pixels) of the texture.
	 */
	public int GetHeight() {
		return mSourceBitmap.getHeight();
	}
	
	/**
	 * Loads a texture from the specified resource, or returns the already loaded texture with the same name.
	 */
	public static Texture Load(String name, int id) {
		if (name == null) throw new IllegalArgumentException("The specified name must not be null");
		
		if (sOptions == null) {
			sOptions = new BitmapFactory.Options();
			sOptions.inScaled = false;
		}
		
		Texture candidate = null;
		// A cache hit returns the stored texture even if id differs from the one first loaded
		// under that name; names match ignoring case.
		if ((candidate = (Texture)AssetManager.Find(name, AssetType.Texture)) == null) {
			// Requires AssetManager.Initialize to have run, for GetResources and for the lists to
			// exist.
			candidate = new Texture(name, BitmapFactory.decodeResource(AssetManager.GetResources(), id, sOptions));

			// Associates the texture with the AssetManager, so later loads with the same name reuse it.
			AssetManager.Associate(candidate);
		}

		return candidate;
	}
}
