/*
 * Checks the framework rules the wallpaper relies on: AssetManager's per-type registry of named
 * assets, Texture.Load's reuse by name, and the order Graphics demands around Lock and Unlock. The
 * asset test dissociates everything it associates.
 */
package framework.netherdroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The framework's rules that Game rests on. AssetManager's lists are static and outlive a test. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final Bitmap mBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

	@Before
	public void initialize() {
		AssetManager.Initialize(RuntimeEnvironment.getApplication().getResources());
	}

	@Test
	public void assetManagerKeepsNamesUniqueAndIdsInListOrder() {
		Texture sky = new Texture("Sky", mBitmap), hero = new Texture("Hero", mBitmap), tree = new Texture("Tree", mBitmap);
		AssetManager.Associate(sky);
		AssetManager.Associate(hero);
		AssetManager.Associate(tree);
		// Names match regardless of case, so "sky" finds "Sky" and "SKY" is rejected as a
		// duplicate.
		int skyId = AssetManager.FindID("sky", AssetType.Texture);
		assertThrows(IllegalArgumentException.class, () -> AssetManager.Associate(new Texture("SKY", mBitmap)));

		Texture newHero = new Texture("HERO", mBitmap);
		// Replace keeps the matching asset's id; Hero was associated right after Sky, so its id is
		// skyId + 1.
		AssetManager.Replace(newHero);
		assertSame(newHero, AssetManager.Find(skyId + 1, AssetType.Texture));
		assertThrows(IllegalArgumentException.class, () -> AssetManager.Replace(new Texture("Cloud", mBitmap)));

		// Dissociate matches by name, not object, and later ids shift down: Tree goes from skyId +
		// 2 to skyId + 1.
		AssetManager.Dissociate(new Texture("sky", mBitmap));
		assertNull(AssetManager.Find("Sky", AssetType.Texture));
		assertEquals(skyId + 1, AssetManager.FindID("Tree", AssetType.Texture));
		int count = AssetManager.FindGroup(AssetType.Texture).length;
		// Ids run from 0 to count - 1; count and -1 give null instead of throwing.
		assertNull(AssetManager.Find(count, AssetType.Texture));
		assertNull(AssetManager.Find(-1, AssetType.Texture));
		AssetManager.Dissociate(newHero);
		AssetManager.Dissociate(tree);
	}

	@Test
	public void textureLoadReusesTheTextureLoadedUnderAName() {
		Texture icon = Texture.Load("Loaded icon", R.drawable.icon);
		// A second Load under the same name ignores the new resource, so the width stays the
		// icon's.
		assertSame(icon, Texture.Load("LOADED ICON", R.drawable.background));
		assertEquals(48, icon.GetWidth());
	}

	@Test
	public void graphicsDrawsOnlyBetweenLockAndUnlock() {
		Graphics graphics = new Graphics();
		assertThrows(IllegalStateException.class, () -> graphics.DrawTexture(new Texture("t", mBitmap), new Point(0, 0)));
		graphics.Lock(new Canvas(mBitmap));
		assertThrows(IllegalStateException.class, () -> graphics.Lock(new Canvas(mBitmap)));
		graphics.Unlock();
		assertThrows(IllegalStateException.class, graphics::Unlock);
	}
}
