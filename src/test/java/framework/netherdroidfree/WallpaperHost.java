/*
 * The start: runs LiveWallService on Robolectric, which stands in for an Android device, and does
 * the wallpaper system's part and no more. It takes the engine, gives it a 480x800 surface, shows
 * it, lets it run, passes one tap, writes the frames from before and after the tap as PNG files
 * under target/, and opens the settings screen as the wallpaper picker would.
 * Run it with: mvn -B test -Dtest=WallpaperHost
 */
package framework.netherdroidfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = "framework.netherdroidfree", shadows = WallpaperHost.ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {

	/**
	 * Stands in for the wallpaper system's surface: each frame is drawn into one Bitmap, and the
	 * frames posted are counted.
	 */
	public static class BitmapSurface implements SurfaceHolder {
		public Bitmap bitmap;
		public int frames;

		public Canvas lockCanvas() { return new Canvas(bitmap); }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) { frames++; }
		public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
		public boolean isCreating() { return false; }
		public Surface getSurface() { return null; }
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
	}

	/** Hands every engine the surface above, as the wallpaper system hands it its window's. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		static BitmapSurface sSurface;

		@Implementation
		protected SurfaceHolder getSurfaceHolder() { return sSurface; }
	}

	public static BitmapSurface surface() { return ShadowEngine.sSurface; }

	/** Creates the service and its engine, and shows the engine on a width x height surface. */
	public static WallpaperService.Engine start(int width, int height) {
		ShadowEngine.sSurface = new BitmapSurface();
		ShadowEngine.sSurface.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		WallpaperService.Engine engine = Robolectric.setupService(LiveWallService.class).onCreateEngine();
		engine.onCreate(surface());
		engine.onSurfaceCreated(surface());
		engine.onSurfaceChanged(surface(), PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	public static void run(long milliseconds) {
		ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
	}

	public static void touch(WallpaperService.Engine engine, int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public static int pixel(int x, int y) { return surface().bitmap.getPixel(x, y); }

	static File save(String name) throws Exception {
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			surface().bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void runWallpaper() throws Exception {
		WallpaperService.Engine engine = start(480, 800);
		run(5000);
		System.out.println("Frame before the tap: " + save("frame-before-tap").getAbsolutePath());
		touch(engine, MotionEvent.ACTION_DOWN, 240, 500);
		run(300);
		System.out.println("Frame after the tap: " + save("frame-after-tap").getAbsolutePath());
		System.out.println(surface().frames + " frames drawn");

		PreferenceScreen screen = Robolectric.buildActivity(LiveWallSettings.class).setup().get().getPreferenceScreen();
		System.out.println("Settings screen: " + screen.getTitle());
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference setting = screen.getPreference(i);
			Object value = setting instanceof ListPreference ? ((ListPreference) setting).getEntry() : ((CheckBoxPreference) setting).isChecked();
			System.out.println("  " + setting.getTitle() + ": " + value);
		}
	}
}
