/*
 * Tests SettingsActivity as opened from the reader. Options are found by numeric String tags, and
 * images tell checked from unchecked by their resource id. The seek bar picks an index into the
 * size tables. The reader is paused before settings opens, and resuming it is what shows the saved
 * choices on the reader.
 */
package com.LorneTro.surahyousuf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.LorneTro.sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	ActivityController<SurahActivity> reader;
	SurahActivity surah;
	SettingsActivity settings;
	GlobalClass global;

	@Before
	public void openSettingsFromReader() {
		reader = App.open(App.start(), R.id.btn_read, SurahActivity.class);
		surah = reader.get();
		global = (GlobalClass) surah.getApplication();
		// Paused as it would be under the new screen, so that reader.resume() later in a test can
		// apply what was saved.
		reader.pause();
		settings = App.open(surah, R.id.btn_settings, SettingsActivity.class).get();
	}

	void click(int tag) {
		// Searches from the content root and clicks the first view whose tag equals the number as
		// a String.
		settings.findViewById(android.R.id.content).findViewWithTag(String.valueOf(tag)).performClick();
	}

	int drawableOf(int id) {
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensWithTheDefaultsAndTogglesByTag() {
		assertEquals(2, ((SeekBar) settings.findViewById(R.id.seek_bar)).getProgress());
		assertEquals(R.drawable.radio_check, drawableOf(R.id.option1));
		assertEquals(R.drawable.check, drawableOf(R.id.img_translation));
		assertEquals(R.drawable.uncheck, drawableOf(R.id.img_transliteration));
		TextView arabic = settings.findViewById(R.id.txt_arabic);
		assertEquals(global.fontSize_A_small_1[2], arabic.getTextSize(), 0.5);
		// Two clicks on tag 3 turn translation off and then back on.
		click(3);
		click(3);
		assertEquals(R.drawable.check, drawableOf(R.id.img_translation));
		// Tag 6 moves the preview from fontSize_A_small_1 to fontSize_A_small at the same index 2
		// and adds 40 px of top padding.
		click(6);
		assertEquals(global.fontSize_A_small[2], arabic.getTextSize(), 0.5);
		assertEquals(40, arabic.getPaddingTop());
		// Tag 2 is a radio choice: choosing option2 clears option1.
		click(2);
		assertEquals(R.drawable.radio_uncheck, drawableOf(R.id.option1));
		assertEquals(R.drawable.radio_check, drawableOf(R.id.option2));
	}

	@Test
	public void savedSettingsAreAppliedByTheReader() {
		MediaPlayer firstAudio = surah.mp;
		// Together these tags choose reciter 2, Arabic face 3, font color #8A0000, background
		// #E9F8FC, translation off and transliteration on.
		for (int tag : new int[] { 2, 3, 4, 7, 10, 13 })
			click(tag);
		((SeekBar) settings.findViewById(R.id.seek_bar)).setProgress(4);
		clickText("Save");
		assertTrue(settings.isFinishing());
		// Save has finished settings; resuming the reader loads the choices, and idle runs what
		// that posted.
		reader.resume();
		App.idle();

		assertSame(global.time_Reciter_2, surah.timeAyahSurah);
		// A changed reciter gives a new MediaPlayer, not the one from the first setup.
		assertNotSame(firstAudio, surah.mp);
		assertSame(global.faceArabic3, global.faceArabic);
		assertEquals(global.fontSize_A_small[4], global.font_size_arabic);
		assertEquals(global.fontSize_E_small[4], global.font_size_eng);
		assertEquals("#8A0000", global.fontColor);
		assertEquals(Color.parseColor("#E9F8FC"),
				((ColorDrawable) surah.findViewById(R.id.main_layout).getBackground()).getColor());
		assertFalse(global.showTranslation);
		assertTrue(global.showTransliteration);
		assertEquals(View.GONE, surah.findViewById(R.id.progressBar).getVisibility());
	}

	void clickText(String text) {
		ArrayList<View> found = new ArrayList<>();
		settings.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Matches views whose text contains the string, ignoring case; with no match, get(0)
		// throws IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	@Test
	public void resetStoresTheDefaults() {
		click(2);
		click(7);
		clickText("Save");
		// Save stored reciter 2 and the tag 7 choice and then finished the screen, so a fresh
		// settings screen tests Reset against stored non-defaults.
		settings = App.open(surah, R.id.btn_settings, SettingsActivity.class).get();
		clickText("Reset");
		SettingsSharedPref pref = new SettingsSharedPref(settings);
		HashMap<String, Integer> fonts = pref.getFontSettings();
		// Reset alone, with no Save after it, has written these values to the preferences.
		assertEquals(1, (int) fonts.get("reciter"));
		assertEquals(1, (int) fonts.get("faceArabic"));
		assertEquals(2, (int) fonts.get("fontIndex"));
		assertEquals(global.fontColors[0], pref.getColorSettings().get("fontColor"));
		assertEquals(global.bgColors[0], pref.getColorSettings().get("backgrndColor"));
		assertEquals(true, pref.getTransSettings().get("translation"));
		assertEquals(false, pref.getTransSettings().get("transliteration"));
	}
}
