/*
 * Drives the wallpaper engine through WallpaperHost on a 480x800 mdpi surface, advancing the main
 * looper's clock by hand, and judges each behaviour by the colour at chosen pixels of the drawn
 * bitmap. It covers the frame rate, the blink timer, touches inside and outside the touch zone,
 * the settings screen, resizing and home-screen scrolling.
 */
package framework.netherdroidfree;

import static framework.netherdroidfree.WallpaperHost.pixel;
import static framework.netherdroidfree.WallpaperHost.run;
import static framework.netherdroidfree.WallpaperHost.start;
import static framework.netherdroidfree.WallpaperHost.surface;
import static framework.netherdroidfree.WallpaperHost.touch;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Runs the wallpaper through its engine and reads the drawn frame's placeholder colours. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = "framework.netherdroidfree", shadows = WallpaperHost.ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallServiceTest {
	/**
	 * Expected colours: the face open, in two blink frames and at two blush levels; the bust at
	 * rest and in three lift frames; the background; the headband; and black where nothing is
	 * drawn.
	 */
	static final int FACE = Color.rgb(255, 224, 200), BLINK1 = Color.rgb(120, 200, 255), BLINK2 = Color.rgb(40, 120, 220);
	static final int BLUSH1 = Color.rgb(255, 170, 170), BLUSH2 = Color.rgb(255, 110, 130);
	static final int BUST = Color.rgb(200, 200, 60), LIFT1 = Color.rgb(230, 130, 30), LIFT2 = Color.rgb(200, 60, 60), LIFT3 = Color.rgb(150, 60, 200);
	static final int BACKGROUND = Color.rgb(30, 60, 120), HEADDRESS = Color.rgb(230, 60, 180), EMPTY = Color.BLACK;

	/**
	 * These two points identify the current face and bust frames by colour.
	 */
	static int face() { return pixel(260, 260); }

	static int bust() { return pixel(245, 505); }

	/** The colours that a point shows, frame by frame, each change once. */
	static List<Integer> changes(int frames, int x, int y) {
		List<Integer> seen = new ArrayList<>();
		for (int i = 0; i < frames; i++) {
			// Each 50 ms step is one frame at the default 20 fps, so a run of equal frames is kept
			// once: FACE, FACE, BLINK1 gives [FACE, BLINK1].
			run(50);
			if (seen.isEmpty() || seen.get(seen.size() - 1) != pixel(x, y)) seen.add(pixel(x, y));
		}
		return seen;
	}

	@Test
	public void drawsAtTheSetRateOnlyWhileVisibleWithASurface() {
		WallpaperService.Engine engine = start(480, 800);
		run(1000);
		// At the default rate one frame is posted every 50 ms, so 1000 ms gives 20.
		assertEquals(20, surface().frames);

		engine.onVisibilityChanged(false);
		run(1000);
		assertEquals(20, surface().frames);

		engine.onVisibilityChanged(true);
		// Visible but without a surface, the engine posts nothing either.
		engine.onSurfaceDestroyed(surface());
		run(1000);
		assertEquals(20, surface().frames);
	}

	@Test
	public void idleFaceBlinksAfterFourSecondsAndOpensAgain() {
		start(480, 800);
		run(3750);
		// The ten frames cover 3750 to 4250 ms, so a blink starting at four seconds shows open,
		// half shut, shut, half shut and open again.
		assertEquals(Arrays.asList(FACE, BLINK1, BLINK2, BLINK1, FACE), changes(10, 260, 260));
	}

	@Test
	public void blinkCutOffWhileOpeningByATapOrDragPlaysWholeNextTime() {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
			WallpaperService.Engine engine = start(480, 800);
			run(3750);
			while (face() != BLINK2) run(50);
			run(100);
			assertEquals(BLINK1, face());
			touch(engine, action, 240, 500);
			run(5000);
			// Forty frames give a two-second window in which the next blink must play all its
			// frames.
			assertEquals(Arrays.asList(FACE, BLINK1, BLINK2, BLINK1, FACE), changes(40, 260, 260));
		}
	}

	@Test
	public void tapInTheZoneBlushesAndJigglesTheBustBackToRest() {
		WallpaperService.Engine engine = start(480, 800);
		run(100);
		touch(engine, MotionEvent.ACTION_DOWN, 240, 500);
		// Within one second the bust rises through three lift frames, falls back, rests, lifts
		// once more and settles.
		assertEquals(Arrays.asList(LIFT1, LIFT2, LIFT3, LIFT2, LIFT1, BUST, LIFT1, BUST), changes(20, 245, 505));
		assertEquals(BLUSH1, face());

		touch(engine, MotionEvent.ACTION_DOWN, 240, 500);
		run(50);
		// A second tap during the blush deepens it within one frame, and it then fades back in two
		// stages.
		assertEquals(BLUSH2, face());
		run(500);
		assertEquals(BLUSH1, face());
		run(2000);
		assertEquals(FACE, face());
	}

	@Test
	public void tapOutsideTheZoneChangesNothing() {
		WallpaperService.Engine engine = start(480, 800);
		run(100);
		// The first point lies above the zone and the second to its right.
		touch(engine, MotionEvent.ACTION_DOWN, 240, 300);
		touch(engine, MotionEvent.ACTION_DOWN, 420, 500);
		run(100);
		assertEquals(FACE, face());
		assertEquals(BUST, bust());
	}

	@Test
	public void dragInTheZoneHoldsTheStrongBlushAndFirstJiggleFrame() {
		WallpaperService.Engine engine = start(480, 800);
		run(100);
		for (int i = 0; i < 20; i++) {
			// Each move lies inside the zone, so every frame keeps the strong blush and the first
			// lift frame.
			touch(engine, MotionEvent.ACTION_MOVE, 200 + i, 500);
			run(50);
			assertEquals(BLUSH2, face());
			assertEquals(LIFT1, bust());
		}
	}

	@Test
	public void settingsScreenSetsTheFrameRateAndTheHeadband() {
		WallpaperService.Engine engine = start(480, 800);
		run(1000);
		assertEquals(BACKGROUND, pixel(40, 60));
		PreferenceActivity settings = Robolectric.buildActivity(LiveWallSettings.class).setup().get();

		((ListPreference) settings.findPreference("lwpstarterkit_fps")).setValue("10");
		run(100);
		int before = surface().frames;
		run(1000);
		assertEquals(10, surface().frames - before);

		CheckBoxPreference headband = (CheckBoxPreference) settings.findPreference("mia_headband_on");
		headband.setChecked(true);
		run(100);
		assertEquals(HEADDRESS, pixel(40, 60));
		headband.setChecked(false);
		run(100);
		assertEquals(BACKGROUND, pixel(40, 60));

		engine.onDestroy();
		// After onDestroy, a preference change adds no log lines under the tag "changed", so the
		// engine has stopped reacting to changes.
		int heard = ShadowLog.getLogsForTag("changed").size();
		headband.setChecked(true);
		assertEquals(heard, ShadowLog.getLogsForTag("changed").size());
	}

	@Test
	public void resizedSurfaceMovesTheTouchZone() {
		WallpaperService.Engine engine = start(480, 800);
		run(100);
		surface().bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// On the landscape surface, a tap at (400, 340) still lands in the zone, and the blush
		// then shows at (420, 100).
		engine.onSurfaceChanged(surface(), PixelFormat.RGBA_8888, 800, 480);
		touch(engine, MotionEvent.ACTION_DOWN, 400, 340);
		run(100);
		assertEquals(BLUSH1, pixel(420, 100));
	}

	@Test
	public void homeScreenOffsetScrollsOnlyTheBackground() {
		WallpaperService.Engine engine = start(480, 800);
		engine.onOffsetsChanged(0, 0, 0.25F, 0, 0, 0);
		run(100);
		assertEquals(BACKGROUND, pixel(450, 400));
		assertEquals(FACE, face());

		// With the offset at its far end the background has moved away from the left edge, leaving
		// black there, while the face stays put.
		engine.onOffsetsChanged(1, 0, 0.25F, 0, 0, 0);
		run(100);
		assertEquals(EMPTY, pixel(20, 400));
		assertEquals(FACE, face());
	}
}
