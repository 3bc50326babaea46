/*
 * Persists reader display settings in a private SharedPreferences file. saveSettings writes nine
 * values in one commit, and the getters read them back as small maps keyed by the same public
 * constants. Each getter supplies a default for keys that have never been written. Device size and
 * last-read position have their own setters, and the last-read value is returned through
 * getFontSettings.
 */
package com.LorneTro.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {
	private static final String PREF_NAME = "SettingsPref";
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context _context;
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sahred pref keys
	public static final String DEVICE = "device";
	public static final String FONT_INDEX = "fontIndex";
	public static final String FONT_ARABIC = "fontArabic";
	public static final String FONT_ENGLISH = "fontEnglish";
	public static final String TRANSLATION = "translation";
	public static final String TRANSLITERATION = "transliteration";
	public static final String FONT_COLOR = "fontColor";
	public static final String BACKGROUND_COLOR = "backgrndColor";
	public static final String RECITER = "reciter";
	public static final String LAST_READ = "lastRead";
	public static final String FACE_ARABIC = "faceArabic";

	public SettingsSharedPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * All nine values are written through the shared editor and committed together, so a later
	 * read sees either all of them or none.
	 */
	public void saveSettings(int fontIndex, int fontArabic, int fontEnglish,
			String fontColor, String backgroundColor, int reciter,
			boolean translation, boolean transliteration,int faceArabic) {

		editor.putInt(FONT_INDEX, fontIndex);
		editor.putInt(FONT_ARABIC, fontArabic);
		editor.putInt(FONT_ENGLISH, fontEnglish);
		editor.putString(FONT_COLOR, fontColor);
		editor.putString(BACKGROUND_COLOR, backgroundColor);
		editor.putInt(RECITER, reciter);
		editor.putBoolean(TRANSLATION, translation);
		editor.putBoolean(TRANSLITERATION, transliteration);
		editor.putInt(FACE_ARABIC, faceArabic);
		editor.commit();

	}

	public void setDevice(String device) {
		editor.putString(DEVICE, device);
		editor.commit();
	}

	public String getDevice() {
		// An unset device value reads back as "small".
		return pref.getString(DEVICE, "small");
	}

	/**
	 * The value written here is only read back as the LAST_READ entry of getFontSettings.
	 */
	public void setLastRead(int lastPosition) {
		editor.putInt(LAST_READ, lastPosition);
		editor.commit();
	}

	/**
	 * Translation defaults to shown and transliteration to hidden when neither has been saved.
	 */
	public HashMap<String, Boolean> getTransSettings() {
		HashMap<String, Boolean> transSettings = new HashMap<String, Boolean>();

		transSettings.put(TRANSLATION,
				pref.getBoolean(TRANSLATION, true));
		transSettings.put(TRANSLITERATION,
				pref.getBoolean(TRANSLITERATION, false));

		return transSettings;
	}

	/**
	 * Defaults when unset: the font index and last-read position are -1, the Arabic and English
	 * sizes are 0, and the reciter and Arabic face are 1.
	 */
	public HashMap<String, Integer> getFontSettings() {
		HashMap<String, Integer> fontSettings = new HashMap<String, Integer>();

		fontSettings.put(FONT_INDEX,
				pref.getInt(FONT_INDEX, -1));
		fontSettings.put(FONT_ARABIC,
				pref.getInt(FONT_ARABIC, 0));
		fontSettings.put(FONT_ENGLISH, pref.getInt(
				FONT_ENGLISH, 0));
		fontSettings.put(RECITER, pref.getInt(RECITER, 1));
		fontSettings.put(LAST_READ,
				pref.getInt(LAST_READ, -1));
		fontSettings.put(FACE_ARABIC, pref.getInt(FACE_ARABIC,
				1));

		return fontSettings;
	}

	/**
	 * Both colour strings are returned as stored, with no check that they are valid colours.
	 */
	public HashMap<String, String> getColorSettings() {
		HashMap<String, String> fontSettings = new HashMap<String, String>();

		fontSettings.put(FONT_COLOR,
				pref.getString(FONT_COLOR, ""));
		fontSettings.put(BACKGROUND_COLOR,
				pref.getString(BACKGROUND_COLOR, ""));

		return fontSettings;
	}

	/**
	 * Removes every key in this settings file, so each getter then falls back to its defaults.
	 */
	public void clearStoredData() {
		editor.clear();
		editor.commit();
	}

}
