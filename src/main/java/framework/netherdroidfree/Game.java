/*
 * Animates a character scene over a background that can scroll sideways. Initialize reads the
 * display size and the preferences and loads the textures. A press or drag in a box below the
 * screen centre starts a blush and a bust jiggle. Update advances the face, bust and hair timers
 * by the elapsed milliseconds, and Draw paints the layers from those states. Each character layer
 * is drawn at a fixed origin minus mOffset, which is half the size difference between background
 * and screen. Initialize must run before setOffset, Update or Draw, because those read fields it
 * fills.
 */
package framework.netherdroidfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

public class Game {
	
	/**
	 * Update returns Blinking to Idle through mFaceFrame, and each blush level times out into a
	 * calmer state.
	 */
	private enum FaceState {
		Idle,
		Blinking,
		Blushing,
		Blushing2,
		Blushing3
	}
	
	/**
	 * Update moves to the constant whose value is one higher and wraps to Idle after Jiggle7. Each
	 * value must therefore equal its position in this list.
	 */
	private enum BustState {
		Idle(0),
		Jiggle1(1),
		Jiggle2(2),
		Jiggle3(3),
		Jiggle4(4),
		Jiggle5(5),
		Jiggle6(6),
		Jiggle7(7);
		
		private final int value;
		private BustState(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
	}
	
	/**
	 * The left frames L1 to L4 and the right frames R1 to R4 each play in order and then return to
	 * Idle.
	 */
	private enum HairState {
		Idle,
		L1,
		L2,
		L3,
		L4,	
		R1,
		R2,
		R3,
		R4
	}
	
	/**
	 * Each constant carries a value alongside its position.
	 */
	private enum EarState {
		Idle(0),
		Down1(1),
		Down2(2),
		Down3(3),
		Down4(4),
		Down5(5);	
		
		private final int value;
		private EarState(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
	}
	
	private Resources mResources;
	
	/**
	 * Viewport size in pixels, which stays 480x800 until setSurfaceSize stores the display size.
	 */
	private int mViewportWidth = 480;
	private int mViewportHeight = 800;
	
	/**
	 * Set in setSurfaceSize, and subtracted from the origin of every character layer in Draw.
	 */
	private Point mOffset;
	/**
	 * Last fraction given to setOffset, applied again whenever the surface size changes. The
	 * starting 0.5 centres the background.
	 */
	private float mBackgroundScroll = 0.5F;
	
	private FaceState mFaceState = FaceState.Idle;
	private BustState mBustState = BustState.Idle;
	private HairState mHairState = HairState.Idle;
	private EarState  mEarState =  EarState.Idle;
	
	private Sprite mBackgroundSprite;
	
	private Texture[] mFaceBlinkingTextures;
	private Texture[] mFaceBlushingTextures;
	
	private Texture[] mHeaddressTextures;
	
	private Texture[] mHairTexturesl;
	private Texture[] mHairTexturesr;
	
	private Texture mBaseTexture;
	private Texture mHairNormalTexture;
	private Texture mFaceNormalTexture;
	private Texture[] mBustLiftedTextures;
	private Texture mHairFrontTexture;
	private Texture mBustNormalTexture;
	
	private Texture mCostumeTexture;
	
	/**
	 * 0 is the open face, while 1 and 2 select mFaceBlinkingTextures[0] and [1] in Draw.
	 */
	private int mFaceFrame;
	
	/**
	 * Millisecond timers for each animation. Update adds each frame's delta and compares them with
	 * each state's frame length.
	 */
	private long mElapsedBlushTime;
	private long mElapsedBlinkTime;
	private long mElapsedJiggleTime;
	private long mElapsedHairTime;
	private long mElapsedEarTime;
	/**
	 * Time spent in Idle since the last blink. A blink starts each time it reaches 4000 ms.
	 */
	private long mElapsedBlinkDelay;
	
	/**
	 * True while a blink runs back from frame 2 toward frame 0.
	 */
	private boolean mIsOpeningEyes;
	
	private Graphics mGraphics;
	
	/**
	 * Positions in background coordinates. Draw uses index 0 for the normal and blinking faces,
	 * and 3, 4 and 5 for the three blush textures.
	 */
	private Point[] mFaceOrigin = {new Point(874,417), new Point(874,417), new Point(874,417),new Point(877,427), new Point(879,431), new Point(874,417)};
	private Point mHairOrigin = new Point(792,229);
	/**
	 * Index 0 places the normal bust texture, and indices 1 to 3 place lifted textures 0 to 2.
	 * updateCostume writes into this array in place.
	 */
	private Point[] mBustOrigins = {new Point(872,685), new Point(862,685), new Point(853,681), new Point(842,674)};
	/**
	 * One origin for each left hair frame, L1 to L4. The right frames use mHairOrigin.
	 */
	private Point[] mHairLOrigins ={new Point(717,229), new Point(611,229), new Point(444,229), new Point(618,229)};
	/**
	 * Each index matches the headdress texture index that Draw uses with it.
	 */
	private Point[] mHeaddressOrigins ={new Point(666,232), new Point(674,252), new Point(685,265), new Point(709,268)};
	private Point mCostumeOrigin = new Point(749,531);
	private Point mHairFrontOrigin = new Point(815,262);
	private Point mBaseOrigin = new Point(768, 262);
	
	private boolean tappedBust = false;
	
	/**
	 * Loaded from preferences in Initialize. When it is false, Draw skips the headdress layer.
	 */
	public boolean bHeadband = true;
	/**
	 * Costume id as a decimal string. If the text is not an integer, Integer.parseInt in
	 * updateCostume throws NumberFormatException.
	 */
	public String nCostume = "0";
	
	// Reads the screen size, loads the textures and the settings
	public void Initialize(SurfaceHolder surfaceHolder,Context gameContext)
	{
		// Get the screen dimensions
		WindowManager wm = (WindowManager)gameContext.getSystemService(Context.WINDOW_SERVICE);
	 	// Its width and height become the first viewport size.
	 	Display display = wm.getDefaultDisplay();
	 	
	 	// Make the resources globally available
		AssetManager.Initialize(mResources = gameContext.getResources());

		// Builds mOffset and the background sprite, which setOffset and Draw both need.
		setSurfaceSize(display.getWidth(), display.getHeight());
				
		// Load the character textures and setup the sprites
		mBaseTexture = Texture.Load("base", R.drawable.base);
		mHairFrontTexture = Texture.Load("hair_front", R.drawable.hair_front);
		
		//Base Colors
		mFaceNormalTexture = Texture.Load("Face-Normal", R.drawable.face_normal);
		mHairNormalTexture = Texture.Load("Hair-Idle", R.drawable.hair_normal);
		
		//Hairclip
		mHeaddressTextures = new Texture[4];
		mHeaddressTextures[0] = Texture.Load("Headdress1", R.drawable.headdress1);
		
		//Face
		mFaceBlinkingTextures = new Texture[2];
		mFaceBlinkingTextures[0] = Texture.Load("Face-Blinking1", R.drawable.face_blinking_1);
		mFaceBlinkingTextures[1] = Texture.Load("Face-Blinking2", R.drawable.face_blinking_2);
		
		//Blush faces
		mFaceBlushingTextures = new Texture[3];
		mFaceBlushingTextures[0] = Texture.Load("Face-Blushing1", R.drawable.face_blushing_1);
		mFaceBlushingTextures[1] = Texture.Load("Face-Blushing2", R.drawable.face_blushing_2);
		mFaceBlushingTextures[2] = Texture.Load("Face-Blushing3", R.drawable.face_blushing_3);
		
		//Preferences
		SharedPreferences prefs = gameContext.getSharedPreferences(LiveWallService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Falls back to false when the key has never been saved.
		bHeadband = prefs.getBoolean("mia_headband_on",false);
		// Each Initialize resets the costume to 0, whatever nCostume held before.
		nCostume = "0";
		
		// Loads the costume and bust textures and their origins for the costume just set.
		updateCostume();
		
		// Create the graphics helper class
		mGraphics = new Graphics();
	}
	
	public void updateCostume()
	{
		// Any value other than 0 takes the default branch, which loads the same student assets
		// under another texture name.
		switch(Integer.parseInt(nCostume)){
			case 0: //School uniform
				//Standard
				mCostumeTexture = Texture.Load("student outfit",R.drawable.outfit_student);
				//Base boobs
				mBustNormalTexture = Texture.Load("student Bust-Normal", R.drawable.student_bust_normal);
				//Lifted boobs
				mBustLiftedTextures = new Texture[3];
				mBustLiftedTextures[0] = Texture.Load("student Bust-Lifted1", R.drawable.student_bust_lifted_1);
				mBustLiftedTextures[1] = Texture.Load("student Bust-Lifted2", R.drawable.student_bust_lifted_2);
				mBustLiftedTextures[2] = Texture.Load("student Bust-Lifted3", R.drawable.student_bust_lifted_3);
				//Costume origin
				mCostumeOrigin = new Point(749,531);
				//Boob origins
				mBustOrigins[0] = new Point(872,685);
				mBustOrigins[1] = new Point(862,685);
				mBustOrigins[2] = new Point(853,681);
				mBustOrigins[3] = new Point(842,674);
				break;
			default: //School uniform
				//Standard
				mCostumeTexture = Texture.Load("outfit",R.drawable.outfit_student);
				//Base boobs
				mBustNormalTexture = Texture.Load("student Bust-Normal", R.drawable.student_bust_normal);
				//Lifted boobs
				mBustLiftedTextures = new Texture[3];
				mBustLiftedTextures[0] = Texture.Load("student Bust-Lifted1", R.drawable.student_bust_lifted_1);
				mBustLiftedTextures[1] = Texture.Load("student Bust-Lifted2", R.drawable.student_bust_lifted_2);
				mBustLiftedTextures[2] = Texture.Load("student Bust-Lifted3", R.drawable.student_bust_lifted_3);
				//Costume origin
				mCostumeOrigin = new Point(749,531);
				//Boob origins
				mBustOrigins[0] = new Point(872,685);
				mBustOrigins[1] = new Point(862,685);
				mBustOrigins[2] = new Point(853,681);
				mBustOrigins[3] = new Point(842,674);
				break;
		}
	}
	
	/**
	 * Call this again whenever the surface size changes. It recomputes mOffset, rebuilds the
	 * background sprite and reapplies the saved scroll.
	 */
	public void setSurfaceSize(int width,int height)
	{
	 	//Assign the height and width
	 	mViewportWidth = width;
	 	mViewportHeight = height;
	 	
		// Load the character screen background
		Texture background = Texture.Load("background",R.drawable.background);
		// Example: a 960 px wide background on a 480 px screen gives (480 - 960) / 2 = -240. The
		// float division is truncated toward zero by the cast.
		int diffX = (int) ((mViewportWidth - background.GetWidth())/2.0F);
		int diffY = (int) ((mViewportHeight - background.GetHeight())/2.0F);
		// abs turns the offset into a positive distance whether the background is wider or
		// narrower than the screen, so -240 becomes 240.
		diffX = Math.abs(diffX);
		diffY = Math.abs(diffY);
		mOffset = new Point(diffX,diffY);
	 	Log.d("Offset",mOffset.toString());
		// The sprite's only frame starts out as the mOffset object itself.
		mBackgroundSprite = new Sprite(background,mViewportWidth,mViewportHeight,new Point(0, 0), new Point[]{mOffset});
		// Keeps the relative scroll position across a size change.
		setOffset(mBackgroundScroll);
	}
	
	public int getScreenWidth()
	{	
		return mViewportWidth;
	}
	
	public int getScreenHeight()
	{	
		return mViewportHeight;
	}
	
	/**
	 * Returns 1 for landscape and 0 for every other configuration value, including undefined.
	 */
	public int getScreenOrientation ()
	{
		// mResources is set in Initialize, so this call needs Initialize first.
		Configuration config = mResources.getConfiguration();
		
		int orientation = 0;
		
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Landscape mode
			orientation = 1;
		}
		else
		{
			// Portrait mode ( the default )
			orientation = 0;
		}
		return orientation;
	}
	
	/**
	 * Scrolls the background across its spare width: 0 shows its left part, 1 its right part and
	 * 0.5 the centred part. The other layers and the touch zone stay where they are.
	 */
	public void setOffset(float offset)
	{
		mBackgroundScroll = offset;
		// A new Point replaces the frame, which is mOffset itself, so the other layers don't move.
		int spare = Math.abs(mViewportWidth - mBackgroundSprite.GetTexture().GetWidth());
		// Example: a 960 px background on a 480 px screen leaves 480 spare pixels, so an offset of
		// 0.25 gives a frame x of 120.
		mBackgroundSprite.GetFrames()[0] = new Point((int) (offset * spare), mOffset.y);
	}

	/**
	 * A press outside the zone changes nothing, apart from clearing tappedBust.
	 */
	public void touch(float x, float y, int id) {

		tappedBust = false;
		// The hit zone is a box 334 px wide and 266 px tall, centred 100 px below the screen
		// centre. For example, on a 480x800 screen it covers x 73..407 and y 367..633.
		float diffX = Math.abs(x - (mViewportWidth/2));
		float diffY = Math.abs(y - ((mViewportHeight/2) + 100));
		
		if (diffX<=167)
		{	
			if(diffY<=133)
			{
				// A tap during a blush shows the stronger Blushing2 face for 500 ms and then drops
				// back to Blushing. A first tap starts Blushing, which lasts 2000 ms. Resetting
				// mFaceFrame, the opening flag and the blink timer makes a blink that was cut off
				// play whole next time.
				if ((mFaceState == FaceState.Blushing)||(mFaceState == FaceState.Blushing2))
				{
					mFaceState = FaceState.Blushing2;
					mElapsedBlushTime = 0;
				}
				else
				{
					mFaceState = FaceState.Blushing;
					mFaceFrame = 0;
					mIsOpeningEyes = false;
					mElapsedBlinkTime = 0;
				}
				// A tap does not restart a jiggle that is already running, so that jiggle plays
				// out all of its frames.
				if (mBustState == BustState.Idle)
				{
					tappedBust = true;
					mBustState = BustState.Jiggle1;
					mElapsedJiggleTime = 0;
				}
				return;
			}
		}
	}

	/**
	 * Uses the same hit zone as touch. Unlike touch, it restarts the jiggle even in the middle of
	 * the animation.
	 */
	public void drag(float x, float y, int id) {
		
		float diffX = Math.abs(x - (mViewportWidth/2));
		float diffY = Math.abs(y - ((mViewportHeight/2) + 100));
		
		if (diffX<=167)
		{	
			if(diffY<=133)
			{
				// Each drag event in the zone resets both timers, so the strong blush and the
				// first jiggle frame hold for as long as the drag continues. A blink that it cuts off
				// plays whole next time.
				mFaceState = FaceState.Blushing2;
				mElapsedBlushTime = 0;
				mIsOpeningEyes = false;
				mElapsedBlinkTime = 0;
				mBustState = BustState.Jiggle1;
				mElapsedJiggleTime = 0;
			}
		}
	}
	
	/**
	 * Advances every animation by deltaTime milliseconds. Call it once per frame, before Draw.
	 */
	public void Update(long deltaTime)
	{
		switch (mFaceState) {
			case Idle:
				mElapsedBlinkDelay += deltaTime;
				if (mElapsedBlinkDelay>=4000)
				{
					// Subtracting instead of zeroing keeps the overshoot, so blinks stay 4000 ms
					// apart on average even when frame times vary.
					mElapsedBlinkDelay -= 4000;
					mFaceFrame = mFaceFrame + 1;
					mFaceState = FaceState.Blinking;
				}
				break;
			case Blinking:
				mElapsedBlinkTime += deltaTime;
				// Trace: the frame is set to 1 on entry, becomes 2 after 100 ms, then goes back to
				// 1 and then 0. The eyes close for about 300 ms before the face returns to Idle.
				if (mElapsedBlinkTime >= 100)
				{
					mElapsedBlinkTime -= 100;
					if (!mIsOpeningEyes)
					{
						mFaceFrame = mFaceFrame + 1;
						if (mFaceFrame == 2)
						{
							mIsOpeningEyes = true;
						}
					}
					else
					{
						mFaceFrame = mFaceFrame - 1;
						if (mFaceFrame == 0)
						{
							mFaceState = FaceState.Idle;
							mIsOpeningEyes = false;
						}
					}
				}
				break;
			case Blushing:
				mElapsedBlushTime += deltaTime;
				// Blush timers are set back to 0, which drops any overshoot. This differs from the
				// blink timer.
				if (mElapsedBlushTime >= 2000)
				{
					mElapsedBlushTime = 0;
					mFaceState = FaceState.Idle;
					mFaceFrame = 0;
				}
				break;
			case Blushing2:
				mElapsedBlushTime += deltaTime;
				// Blushing2 lasts 500 ms, then falls back to Blushing, which runs a full 2000 ms
				// on a fresh timer.
				if (mElapsedBlushTime >= 500)
				{
					mElapsedBlushTime = 0;
					mFaceState = FaceState.Blushing;
					mFaceFrame = 0;
				}
				break;
			case Blushing3:
				mElapsedBlushTime += deltaTime;
				if (mElapsedBlushTime >= 2000)
				{
					mElapsedBlushTime = 0;
					mFaceState = FaceState.Idle;
					mFaceFrame = 0;
				}
				break;
		      default:
				break;
		}
		
		switch (mBustState) {
			case Idle:
				break;
			default:		
				mElapsedJiggleTime += deltaTime;
				// Resetting to 0 means that one long frame advances the jiggle by only one step.
				if (mElapsedJiggleTime >= 100)
				{
					mElapsedJiggleTime = 0;
					BustState[] busts = BustState.values();
					// values() returns the constants in declaration order, and getValue matches
					// that order, so this picks the next state. Jiggle7 gives 8 % 8 = 0, which is
					// Idle, so a full jiggle takes seven steps of 100 ms.
					mBustState = busts[(mBustState.getValue() + 1) % busts.length];
				}
				break;
		}
		
		if (mHairState != HairState.Idle)
		{
			mElapsedHairTime += deltaTime;
			if (mElapsedHairTime >= 100)
			{
				// Idle is filtered out above, so each case here is a moving frame. L4 and R4 end
				// the sway.
				switch (mHairState)
				{
					case L1:
						mHairState = HairState.L2;
						break;
					case L2:	
						mHairState = HairState.L3;
						break;
					case L3:
						mHairState = HairState.L4;
						break;
					case L4:	
						mHairState = HairState.Idle;
						break;
					case R1:
						mHairState = HairState.R2;
						break;
					case R2:	
						mHairState = HairState.R3;
						break;
					case R3:	
						mHairState = HairState.R4;
						break;
					case R4:	
						mHairState = HairState.Idle;
						break;
				}
			// The timer resets only when a step is taken, and any leftover time past 100 ms is
			// dropped.
			mElapsedHairTime = 0;
			}
		}
	}
	
	/**
	 * Paints back to front, so each later layer covers the earlier ones: background, base, back
	 * hair, costume, bust, headdress, front hair and face. mGraphics is created in Initialize, so
	 * Draw needs it first.
	 */
	public void Draw(Canvas canvas)
	{
		// Lock the buffer so that we can start drawing to the screen
		mGraphics.Lock(canvas);

		// Clear the screen buffer
		mGraphics.Clear(0,0,0);
		
		//Draw the background
		mGraphics.DrawSprite(mBackgroundSprite,new Point(0,0));
		
		//Draw the face base
		mGraphics.DrawTexture(mBaseTexture, new Point(mBaseOrigin.x - mOffset.x, mBaseOrigin.y - mOffset.y));

		//Draw hair back
		switch (mHairState) {
			case Idle:
				mGraphics.DrawTexture(mHairNormalTexture, new Point(mHairOrigin.x - mOffset.x, mHairOrigin.y - mOffset.y));
				break;
			case L1:
				mGraphics.DrawTexture(mHairTexturesl[0], new Point(mHairLOrigins[0].x - mOffset.x, mHairLOrigins[0].y - mOffset.y));
				break;
			case L2:
				mGraphics.DrawTexture(mHairTexturesl[1], new Point(mHairLOrigins[1].x - mOffset.x, mHairLOrigins[1].y - mOffset.y));
				break;
			case L3:
				mGraphics.DrawTexture(mHairTexturesl[2], new Point(mHairLOrigins[2].x - mOffset.x, mHairLOrigins[2].y - mOffset.y));
				break;
			case L4:
				mGraphics.DrawTexture(mHairTexturesl[3], new Point(mHairLOrigins[3].x - mOffset.x, mHairLOrigins[3].y - mOffset.y));
				break;
			case R1:		
				// The right hair frames share mHairOrigin, while each left frame has its own
				// origin.
				mGraphics.DrawTexture(mHairTexturesr[0], new Point(mHairOrigin.x - mOffset.x, mHairOrigin.y - mOffset.y));
				break;
			case R2:
				mGraphics.DrawTexture(mHairTexturesr[1], new Point(mHairOrigin.x - mOffset.x, mHairOrigin.y - mOffset.y));
				break;
			case R3:
				mGraphics.DrawTexture(mHairTexturesr[2], new Point(mHairOrigin.x - mOffset.x, mHairOrigin.y - mOffset.y));
				break;
			case R4:
				mGraphics.DrawTexture(mHairTexturesr[3], new Point(mHairOrigin.x - mOffset.x, mHairOrigin.y - mOffset.y));
				break;
			default:
				break;
		}
		
		//Draw the costume
		mGraphics.DrawTexture(mCostumeTexture, new Point(mCostumeOrigin.x - mOffset.x, mCostumeOrigin.y - mOffset.y));
		// Jiggle1 to Jiggle7 show lifted textures 0, 1, 2, 1, 0, then the normal texture, then
		// lifted 0. The bust rises, settles and bounces once more before Idle.
		switch (mBustState) {
			case Idle:
				mGraphics.DrawTexture(mBustNormalTexture, new Point(mBustOrigins[0].x - mOffset.x, mBustOrigins[0].y - mOffset.y));
				break;
			case Jiggle1:
				mGraphics.DrawTexture(mBustLiftedTextures[0], new Point(mBustOrigins[1].x - mOffset.x, mBustOrigins[1].y - mOffset.y));
				break;
			case Jiggle2:
				mGraphics.DrawTexture(mBustLiftedTextures[1], new Point(mBustOrigins[2].x - mOffset.x, mBustOrigins[2].y - mOffset.y));
				break;
			case Jiggle3:
				mGraphics.DrawTexture(mBustLiftedTextures[2], new Point(mBustOrigins[3].x - mOffset.x, mBustOrigins[3].y - mOffset.y));
				break;
			case Jiggle4:
				mGraphics.DrawTexture(mBustLiftedTextures[1], new Point(mBustOrigins[2].x - mOffset.x, mBustOrigins[2].y - mOffset.y));
				break;
			case Jiggle5:
				mGraphics.DrawTexture(mBustLiftedTextures[0], new Point(mBustOrigins[1].x - mOffset.x, mBustOrigins[1].y - mOffset.y));
				break;
			case Jiggle6:
				mGraphics.DrawTexture(mBustNormalTexture, new Point(mBustOrigins[0].x - mOffset.x, mBustOrigins[0].y - mOffset.y));
				break;
			case Jiggle7:
				mGraphics.DrawTexture(mBustLiftedTextures[0], new Point(mBustOrigins[1].x - mOffset.x, mBustOrigins[1].y - mOffset.y));
				break;
			default:
				break;
		}
		
		//Draw the headdress
		if (bHeadband)
		{
			// Down1 to Down5 show textures 1, 2, 3, 2, 1, a down-and-back motion. Idle uses
			// texture 0.
			switch (mEarState) {
				case Idle:
					mGraphics.DrawTexture(mHeaddressTextures[0], new Point(mHeaddressOrigins[0].x - mOffset.x, mHeaddressOrigins[0].y - mOffset.y));
					break;
				case Down1:
					mGraphics.DrawTexture(mHeaddressTextures[1], new Point(mHeaddressOrigins[1].x - mOffset.x, mHeaddressOrigins[1].y - mOffset.y));
					break;
				case Down2:
					mGraphics.DrawTexture(mHeaddressTextures[2], new Point(mHeaddressOrigins[2].x - mOffset.x, mHeaddressOrigins[2].y - mOffset.y));
					break;
				case Down3:
					mGraphics.DrawTexture(mHeaddressTextures[3], new Point(mHeaddressOrigins[3].x - mOffset.x, mHeaddressOrigins[3].y - mOffset.y));
					break;
				case Down4:
					mGraphics.DrawTexture(mHeaddressTextures[2], new Point(mHeaddressOrigins[2].x - mOffset.x, mHeaddressOrigins[2].y - mOffset.y));
					break;
				case Down5:
					mGraphics.DrawTexture(mHeaddressTextures[1], new Point(mHeaddressOrigins[1].x - mOffset.x, mHeaddressOrigins[1].y - mOffset.y));
					break;
				default:
					break;
			}
		}
			
		//Draw hair front
		mGraphics.DrawTexture(mHairFrontTexture,new Point(mHairFrontOrigin.x - mOffset.x, mHairFrontOrigin.y - mOffset.y));
		
		// The face is drawn last, so it lies over the front hair. The blush faces take origins 3
		// to 5 instead of origin 0.
		switch (mFaceState) {
			case Idle:
				mGraphics.DrawTexture(mFaceNormalTexture, new Point(mFaceOrigin[0].x - mOffset.x, mFaceOrigin[0].y - mOffset.y));
				break;
			case Blinking:
				if (mFaceFrame == 0)
				{
					mGraphics.DrawTexture(mFaceNormalTexture, new Point(mFaceOrigin[0].x - mOffset.x, mFaceOrigin[0].y - mOffset.y));
				} else {
					// Within Blinking, mFaceFrame is 1 or 2 here, which selects blink texture 0 or
					// 1.
					mGraphics.DrawTexture(mFaceBlinkingTextures[mFaceFrame - 1], new Point(mFaceOrigin[0].x - mOffset.x, mFaceOrigin[0].y - mOffset.y));
				}
				break;
			case Blushing:
				mGraphics.DrawTexture(mFaceBlushingTextures[0],new Point(mFaceOrigin[3].x - mOffset.x, mFaceOrigin[3].y - mOffset.y));
				break;
			case Blushing2:
				mGraphics.DrawTexture(mFaceBlushingTextures[1], new Point(mFaceOrigin[4].x - mOffset.x, mFaceOrigin[4].y - mOffset.y));
				break;
			case Blushing3:
				mGraphics.DrawTexture(mFaceBlushingTextures[2], new Point(mFaceOrigin[5].x - mOffset.x, mFaceOrigin[5].y - mOffset.y));
				break;
			default:
				break;
		}
		
		// Tell the graphics object to do the actual unlocking and rendering of the canvas
		mGraphics.Unlock();
	}
}
