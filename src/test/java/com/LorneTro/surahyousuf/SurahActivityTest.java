/*
 * Drives the reader screen through the list, playback with highlighting, row taps, go-to, last
 * read, transliteration, calls and network state. Every MediaPlayer lasts App.AUDIO_LENGTH ms
 * unless a test sets another provider. step moves the clock and then runs main-looper tasks, among
 * them the poll that moves global.ayahPos.
 */
package com.LorneTro.surahyousuf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurahActivityTest {

	MainActivity main;
	ActivityController<SurahActivity> reader;
	SurahActivity surah;
	GlobalClass global;
	ListView list;

	@Before
	public void openReader() {
		main = App.start();
		reader = App.open(main, R.id.btn_read, SurahActivity.class);
		surah = reader.get();
		global = (GlobalClass) surah.getApplication();
		list = surah.findViewById(R.id.listView);
	}

	/** Moves the clock on, then runs the main looper's tasks one by one, the player's poll among them. */
	void step(long ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		// Runs a fixed count of single tasks rather than idle(), so each step stays bounded even
		// when tasks keep posting new ones.
		for (int i = 0; i < 10; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
	}

	View row(int position, int id) {
		// Asks the adapter for a fresh view with nothing to recycle, so the row reflects the
		// adapter's current state.
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	String text(int position, int id) {
		return ((TextView) row(position, id)).getText().toString();
	}

	@Test
	public void listsBismillahAndEveryAyahInTheChosenFont() {
		assertEquals(View.GONE, surah.findViewById(R.id.progressBar).getVisibility());
		// 112 rows: row 0 is the Bismillah without an ayah number, and rows 1 to 111 carry the
		// ayah of that number.
		assertEquals(112, list.getAdapter().getCount());
		assertEquals(View.GONE, row(0, R.id.layout_ayah_no).getVisibility());
		assertEquals("In the name of Allah, the most Beneficent, the Merciful.", text(0, R.id.text_translation));
		assertEquals("111", text(111, R.id.text_ayah_no));
		assertTrue(text(111, R.id.text_translation).startsWith("There was certainly"));
		assertTrue(text(1, R.id.text_transliteration).startsWith("Aliflamra"));
		TextView arabic = (TextView) row(2, R.id.text_ayah);
		// U+FE70 to U+FEFF is the Arabic Presentation Forms-B block, so a match shows the text was
		// shaped into joined forms.
		assertTrue("shaped letters", arabic.getText().chars().anyMatch(c -> c >= 0xFE70 && c <= 0xFEFF));
		assertSame(global.faceArabic1, arabic.getTypeface());
		assertEquals(global.fontSize_A_small_1[2], arabic.getTextSize(), 0.5);
	}

	@Test
	public void playHighlightsEachAyahAsItStartsAndResetsAtTheEnd() {
		surah.findViewById(R.id.btn_audio).performClick();
		assertTrue(surah.mp.isPlaying());
		// step(0) runs the first poll with no time passed, so row 0 is highlighted at 0 ms.
		step(0);
		assertEquals(0, global.ayahPos);
		step(5000);
		assertEquals(0, global.ayahPos);
		// The highlight moves to row 1 somewhere after 5000 ms and no later than 6000 ms into the
		// audio.
		step(1000);
		assertEquals(1, global.ayahPos);
		assertEquals(R.drawable.selection_color, shadowOf(row(1, R.id.ayah_row).getBackground()).getCreatedFromResId());
		// While paused, the player holds at 6000 ms. After resuming, 10000 ms more brings it to
		// 16000 ms, which is still within row 2.
		surah.findViewById(R.id.btn_audio).performClick();
		assertFalse(surah.mp.isPlaying());
		surah.findViewById(R.id.btn_audio).performClick();
		step(10000);
		assertEquals(2, global.ayahPos);
		// Running past the 20000 ms end finishes the audio. The extra step(0) runs the work that
		// follows, which resets the highlight to -1 and disables stop.
		step(App.AUDIO_LENGTH);
		step(0);
		assertEquals(-1, global.ayahPos);
		assertFalse(surah.findViewById(R.id.btn_stop).isEnabled());

		surah.findViewById(R.id.btn_audio).performClick();
		step(7000);
		// Stopping in mid-play halts the audio, rewinds it to 0 and clears the highlight.
		surah.findViewById(R.id.btn_stop).performClick();
		App.idle();
		assertEquals(-1, global.ayahPos);
		assertEquals(0, surah.mp.getCurrentPosition());
		assertFalse(surah.mp.isPlaying());
	}

	@Test
	public void playingOnFromTheLastAyahPassesItsEndTimeAndStops() {
		int[] times = global.time_Reciter_1;
		// A length 1000 ms beyond times[112] makes the audio outlast row 111's end time;
		// initializeAudios rebuilds the player with that length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(times[112] + 1000, 0));
		surah.initializeAudios();
		list.performItemClick(null, 111, 111);
		surah.findViewById(R.id.btn_audio).performClick();
		step(0);
		// Starting from times[111], this step lands exactly on times[112], and playback is still
		// running there.
		step(times[112] - times[111]);
		assertTrue(surah.mp.isPlaying());
		// 1000 ms further on, at the audio's end, playback has stopped and the highlight has been
		// reset.
		step(1000);
		step(0);
		assertEquals(-1, global.ayahPos);
		assertFalse(surah.mp.isPlaying());
	}

	@Test
	public void tappingARowJumpsThereWhilePlayingAndMarksItWhileStopped() {
		// While stopped, a tap only moves the highlight. Play then starts from that row's time,
		// and a tap during play seeks there and keeps playing.
		list.performItemClick(null, 2, 2);
		assertEquals(2, global.ayahPos);
		assertFalse(surah.mp.isPlaying());
		surah.findViewById(R.id.btn_audio).performClick();
		step(0);
		// No clock time has passed since play started, so the position is exactly row 2's time.
		assertEquals(global.time_Reciter_1[2], surah.mp.getCurrentPosition());
		list.performItemClick(null, 1, 1);
		step(0);
		assertEquals(1, global.ayahPos);
		assertEquals(global.time_Reciter_1[1], surah.mp.getCurrentPosition());
		assertTrue(surah.mp.isPlaying());
	}

	void goTo(String number) {
		surah.findViewById(R.id.btn_goto).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtAyaatNo)).setText(number);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
	}

	@Test
	public void goToAcceptsZeroTo111Only() {
		goTo("111");
		assertEquals(111, global.ayahPos);
		// 0 and 111 are the accepted bounds. 112 and an empty field each give their own toast, and
		// neither moves ayahPos from 0.
		goTo("0");
		assertEquals(0, global.ayahPos);
		goTo("112");
		assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
		goTo("");
		assertEquals("Enter Value between 0 - 111", ShadowToast.getTextOfLatestToast());
		assertEquals(0, global.ayahPos);
	}

	@Test
	public void lastReadIsSavedOnLeavingAndRestored() {
		surah.findViewById(R.id.btn_last_read).performClick();
		// Nothing has been saved before the first leave. Ending the reader after scrolling to row
		// 40 stores that row, and a new reader restores 40 into the same application object.
		assertEquals("No Last Read Saved", ShadowToast.getTextOfLatestToast());
		list.setSelection(40);
		App.idle();
		reader.pause().stop().destroy();
		SurahActivity again = App.open(main, R.id.btn_read, SurahActivity.class).get();
		again.findViewById(R.id.btn_last_read).performClick();
		assertEquals(40, global.ayahPos);
	}

	@Test
	public void transliterationButtonShowsAndHidesIt() {
		assertEquals(View.GONE, row(1, R.id.text_transliteration).getVisibility());
		surah.findViewById(R.id.btn_transliteration).performClick();
		assertEquals(View.VISIBLE, row(1, R.id.text_transliteration).getVisibility());
		surah.findViewById(R.id.btn_transliteration).performClick();
		assertEquals(View.GONE, row(1, R.id.text_transliteration).getVisibility());
	}

	@Test
	public void aCallPausesPlaybackAndItsEndResumesIt() {
		TelephonyManager phone = surah.getSystemService(TelephonyManager.class);
		surah.findViewById(R.id.btn_audio).performClick();
		// The shadow tells registered listeners at once, so each effect is checked right after the
		// change.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(surah.mp.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(surah.mp.isPlaying());
		// The user paused before this call, so its end must not resume audio the call did not
		// stop.
		surah.findViewById(R.id.btn_audio).performClick();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse("audio the user paused stays paused", surah.mp.isPlaying());
	}

	@Test
	public void networkStateIsReported() {
		// Robolectric reports an active network by default; clearing the active network info makes
		// the check false.
		assertTrue(surah.isNetworkConnected());
		shadowOf(surah.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(surah.isNetworkConnected());
	}
}
