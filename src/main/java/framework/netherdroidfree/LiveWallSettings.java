/*
 * The wallpaper's settings screen: the frame rate and the headband, kept in the preferences that
 * LiveWallService's engine and Game read.
 */
package framework.netherdroidfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallSettings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(LiveWallService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.lwpstarterkit_settings);
	}
}
