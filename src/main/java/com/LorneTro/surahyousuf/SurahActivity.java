/*
 * Shows one surah's ayahs in a list, each with Arabic text, translation and transliteration, and
 * plays a bundled recitation that highlights each ayah as its start time passes. AsyncTaskHandler
 * runs initializeSettings off the UI thread to load preferences into fields and GlobalClass. Its
 * post step then rebuilds the player if the reciter changed, and either builds the list or
 * refreshes it. While audio plays, the sendUpdatesToUI runnable polls the player position against
 * timeAyahSurah[delayIndex], sets GlobalClass.ayahPos and advances delayIndex. Row taps, the go-to
 * dialog, stop and playback completion all reset or move delayIndex and ayahPos, and phone calls
 * pause and resume playback.
 */
package com.LorneTro.surahyousuf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.LorneTro.adapter.CustomAyaListAdapter;
import com.LorneTro.adapter.XMLParser;
import com.LorneTro.model.SurahModel;
import com.LorneTro.sharedPreference.SettingsSharedPref;
import com.LorneTro.surahyousuf.ads.GoogleAds;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SurahActivity extends Activity implements MediaPlayer.OnCompletionListener {

	TelephonyManager telephonyManeger;
	private final Handler handler = new Handler();
	/**
	 * Reposts itself with zero delay, so it polls on the main thread until removeCallbacks is
	 * called. Every place that starts it removes it first, so only one copy stays queued.
	 */
	private Runnable sendUpdatesToUI = new Runnable() {

		@Override
		public void run() {

			focusOnView();
			handler.postDelayed(this, 0);
		}
	};

	SettingsSharedPref settngPref;
	Button btnAudio, btnStop, btnTransprnt;
	MediaPlayer mp;

	String fontColor, bgColor, suraName;

	/**
	 * Start time of each ayah in milliseconds, as passed to seekTo, indexed like the list rows. It
	 * stays empty until initializeSettings picks the current reciter's table.
	 */
	int[] timeAyahSurah = {};
	/**
	 * delayIndex is the next ayah whose start time is awaited. play is 1 while playing and 0
	 * otherwise. prev_Reciter starts at 0, so the first load builds a player unless the stored
	 * reciter is 0. lastRead of -1 means nothing is saved.
	 */
	int f_index, fontEnglish, fontArabic, suraPosition = 12, play = 0, delayIndex = 0, topPadding = 15, faceArabic = 1, reciter = 1, prev_Reciter = 0, lastRead = -1;

	/**
	 * callCheck marks audio paused by a call, so idle resumes only that playback. chkSettngs marks
	 * a trip to settings. rowClick marks a row chosen while paused, so the next Play seeks to it.
	 */
	boolean callCheck = false, chkTranslation = true, chkTransliteration = true, chkSettngs = false, rowClick = false;

	RelativeLayout mainLayout;

	XmlPullParser xpp;
	ListView ayahListView;
	ProgressBar progressBar;

	CustomAyaListAdapter customAdapter;
	GlobalClass mGlobal;
	AdView adview;
	GoogleAds googleAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_surah);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		settngPref = new SettingsSharedPref(this);
		mGlobal = (GlobalClass) getApplicationContext();

		initializeAds();

		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btnTransprnt = (Button) findViewById(R.id.btn_transparent);

		ayahListView = (ListView) findViewById(R.id.listView);
		btnAudio = (Button) findViewById(R.id.btn_audio);
		btnStop = (Button) findViewById(R.id.btn_stop);
		btnStop.setEnabled(false);

		((GlobalClass) getApplication()).ayahPos = -1;

		// The task's post step uses the list, progress bar and overlay button, so they must be
		// bound before it starts.
		startAsyncTask();

		ayahListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				chkSelection(pos, false);
			}
		});

		// Call state is watched so audio pauses during calls. The listener is unregistered in
		// onDestroy.
		telephonyManeger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManeger != null) {
			telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	private void initializeAds() {
		adview = (AdView) findViewById(R.id.adView);
		adview.setVisibility(View.GONE);
		// googleAds is only created when not purchased. Every later ad call checks the same flag.
		if (!mGlobal.isPurchase) {
			googleAds = new GoogleAds(this, adview);
		}

	}

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Ringing and off-hook stop polling and pause only if audio is playing, recording that
			// in callCheck. Idle resumes only when callCheck is set, so a call that arrives while
			// paused does not start audio.
			if (mp != null) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					// Ringing
					handler.removeCallbacks(sendUpdatesToUI);
					if (mp.isPlaying()) {
						callCheck = true;
						mp.pause();
					}
				} else if (state == TelephonyManager.CALL_STATE_IDLE) {
					// Run when idle (after call and ring)
					if (callCheck == true && mp != null) {
						callCheck = false;
						handler.removeCallbacks(sendUpdatesToUI);
						handler.postDelayed(sendUpdatesToUI, 0);
						mp.start();
					}
				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					// Run when busy (during call)
					handler.removeCallbacks(sendUpdatesToUI);
					if (mp.isPlaying()) {
						callCheck = true;
						mp.pause();
					}
				}
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	/**
	 * Runs on the background thread from doInBackground. It reads preferences and maps the device
	 * class and font index onto GlobalClass sizes, typeface, colors, timing table and visibility
	 * flags.
	 */
	public void initializeSettings() {

		int[] font_size_A = {};
		int[] font_size_A1 = {};

		((GlobalClass) getApplication()).setTypeFace(getApplicationContext());

		String device = settngPref.getDevice();
		HashMap<String, Boolean> hashMapTransSetting = settngPref.getTransSettings();
		HashMap<String, String> hashMapColorSetting = settngPref.getColorSettings();
		HashMap<String, Integer> hashMapFontSetting = settngPref.getFontSettings();

		chkTranslation = hashMapTransSetting.get(SettingsSharedPref.TRANSLATION);
		chkTransliteration = hashMapTransSetting.get(SettingsSharedPref.TRANSLITERATION);

		fontColor = hashMapColorSetting.get(SettingsSharedPref.FONT_COLOR);
		bgColor = hashMapColorSetting.get(SettingsSharedPref.BACKGROUND_COLOR);

		f_index = hashMapFontSetting.get(SettingsSharedPref.FONT_INDEX);
		fontArabic = hashMapFontSetting.get(SettingsSharedPref.FONT_ARABIC);
		fontEnglish = hashMapFontSetting.get(SettingsSharedPref.FONT_ENGLISH);
		reciter = hashMapFontSetting.get(SettingsSharedPref.RECITER);
		lastRead = hashMapFontSetting.get(SettingsSharedPref.LAST_READ);
		faceArabic = hashMapFontSetting.get(SettingsSharedPref.FACE_ARABIC);

		// -1 means no stored font index, so entry 2 is used. On a "medium" device the English size
		// becomes fontSize_E_med[2].
		if (f_index == -1) {
			f_index = 2;
		}

		if (device.equals("small")) {
			topPadding = 40;
			font_size_A = ((GlobalClass) getApplication()).fontSize_A_small;
			font_size_A1 = ((GlobalClass) getApplication()).fontSize_A_small_1;
			((GlobalClass) getApplication()).font_size_eng = ((GlobalClass) getApplication()).fontSize_E_small[f_index];
		} else if (device.equals("medium")) {
			topPadding = 50;
			font_size_A = ((GlobalClass) getApplication()).fontSize_A_med;
			font_size_A1 = ((GlobalClass) getApplication()).fontSize_A_med_1;
			((GlobalClass) getApplication()).font_size_eng = ((GlobalClass) getApplication()).fontSize_E_med[f_index];
		} else if (device.equals("large")) {
			topPadding = 30;
			font_size_A = ((GlobalClass) getApplication()).fontSize_A_large;
			font_size_A1 = ((GlobalClass) getApplication()).fontSize_A_large_1;
			((GlobalClass) getApplication()).font_size_eng = ((GlobalClass) getApplication()).fontSize_E_large[f_index];
		}

		// Face 1 uses the _1 Arabic size table; faces 2 and 3 use the other table. Only face 2
		// takes topPadding as ayahPadding, for example 50 on a medium device.
		if (faceArabic == 1) {
			((GlobalClass) getApplication()).ayahPadding = 0;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic1;
			((GlobalClass) getApplication()).font_size_arabic = font_size_A1[f_index];
		} else if (faceArabic == 2) {
			((GlobalClass) getApplication()).ayahPadding = topPadding;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic2;
			((GlobalClass) getApplication()).font_size_arabic = font_size_A[f_index];
		} else if (faceArabic == 3) {
			((GlobalClass) getApplication()).ayahPadding = 0;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic3;
			((GlobalClass) getApplication()).font_size_arabic = font_size_A[f_index];
		}

		// A color not yet chosen falls back to the first entry of the matching palette.
		if (fontColor.equals("")) {
			((GlobalClass) getApplication()).fontColor = ((GlobalClass) getApplication()).fontColors[0];
		} else
			((GlobalClass) getApplication()).fontColor = fontColor;

		if (bgColor.equals(""))
			((GlobalClass) getApplication()).bgcolor = ((GlobalClass) getApplication()).bgColors[0];
		else
			((GlobalClass) getApplication()).bgcolor = bgColor;

		// Reciter 1 uses the first timing table and any other value uses the second. This must
		// agree with the raw resource that initializeAudios loads for the same reciter.
		if (reciter == 1)
			timeAyahSurah = ((GlobalClass) getApplication()).time_Reciter_1;
		else
			timeAyahSurah = ((GlobalClass) getApplication()).time_Reciter_2;

		((GlobalClass) getApplication()).showTranslation = chkTranslation;
		((GlobalClass) getApplication()).showTransliteration = chkTransliteration;

	}

	/**
	 * Parses the Arabic, translation and transliteration XML resources for suraPosition, each with
	 * its own type code and opening line. It zips the three lists by index into SurahModel rows.
	 * The Arabic list sets the count, so the other two must be at least as long.
	 */
	public void initializaSurahData() {

		// Arabic
		xpp = getResources().getXml(R.xml.quran_simple);
		List<String> sura = XMLParser.getTranslatedAyaList(1, xpp, suraPosition, "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");

		// English Translation
		xpp = getResources().getXml(R.xml.english_translation);
		List<String> englishSura = XMLParser.getTranslatedAyaList(2, xpp, suraPosition, "In the name of Allah, the most Beneficent, the Merciful.");

		// English Transliteration
		xpp = getResources().getXml(R.xml.english_transliteration);
		List<String> transliterationSura = XMLParser.getTranslatedAyaList(3, xpp, suraPosition, "Bismi Allahi arrahmani arraheem");

		// populate surah aya instance
		List<SurahModel> objs = new ArrayList<SurahModel>();
		for (int i = 0; i < sura.size(); i++) {
			objs.add(new SurahModel(sura.get(i), englishSura.get(i), transliterationSura.get(i)));
		}
		sura.clear();
		englishSura.clear();
		transliterationSura.clear();
		customAdapter = new CustomAyaListAdapter(this, objs);
		ayahListView.setAdapter(customAdapter);
	}

	/**
	 * Stops and releases any previous player and resets delayIndex, since timings restart. It then
	 * looks up the raw resource "surah_yousuf_" + reciter; for example, reciter 2 gives
	 * surah_yousuf_2.
	 */
	public void initializeAudios() {

		if (mp != null) {
			mp.stop();
			mp.release();
		}
		delayIndex = 0;

		mp = new MediaPlayer();
		int surahId = getResources().getIdentifier("surah_yousuf" + "_" + reciter, "raw", getPackageName());

		if (surahId > 0) {
			// The placeholder player is released before create replaces it. If the resource is
			// missing, the unprepared placeholder stays and has no completion listener.
			mp.release();
			mp = MediaPlayer.create(this, surahId);
			mp.setOnCompletionListener(this);
		}

	}

	/**
	 * prev_Reciter is saved so onPostExecute can detect a reciter change. chkSettngs makes
	 * onResume reload settings on return.
	 */
	public void onSettingClick(View v) {
		prev_Reciter = reciter;
		chkSettngs = true;
		startActivity(new Intent(SurahActivity.this, SettingsActivity.class));
	}

	/**
	 * From paused, a pending row choice seeks to that ayah's start, selects its row and advances
	 * delayIndex past it, since it is already reached. Otherwise playback resumes where it was,
	 * and the other branch pauses.
	 */
	public void onPlayClick(View v) {
		if (play == 0 && mp != null) {
			play = 1;
			if (rowClick) {
				rowClick = false;
				mp.seekTo(timeAyahSurah[delayIndex]);
				mp.start();
				ayahListView.setSelection(delayIndex);
				delayIndex++;
			} else
				mp.start();

			handler.removeCallbacks(sendUpdatesToUI);
			handler.postDelayed(sendUpdatesToUI, 0);
			btnAudio.setBackgroundResource(R.drawable.btn_setting_pause);
		} else {

			handler.removeCallbacks(sendUpdatesToUI);
			if (mp.isPlaying())
				mp.pause();
			play = 0;
			btnAudio.setBackgroundResource(R.drawable.btn_setting_play);
		}
		btnStop.setEnabled(true);
	}

	public void onStopClick(View v) {
		reset();
	}

	/**
	 * Shared by the stop button and playback completion. It rewinds to 0, clears the highlight
	 * with ayahPos -1 and sets delayIndex to 0, so polling restarts from the first ayah.
	 */
	public void reset() {
		handler.removeCallbacks(sendUpdatesToUI);
		if (mp.isPlaying())
			mp.pause();

		mp.seekTo(0);
		((GlobalClass) getApplication()).ayahPos = -1;

		customAdapter.notifyDataSetChanged();

		btnAudio.setBackgroundResource(R.drawable.btn_setting_play);
		btnStop.setEnabled(false);

		delayIndex = 0;
		play = 0;
	}

	/**
	 * Advances at most one ayah per tick, so after a forward seek it catches up over the next
	 * ticks. With times {0, 5000, 9000}, a position of 5200 and delayIndex 1, it highlights row 1
	 * and sets delayIndex to 2. The length check ends the advance after the last ayah.
	 */
	private final void focusOnView() {

		if (delayIndex < timeAyahSurah.length && mp.getCurrentPosition() >= timeAyahSurah[delayIndex]) {
			Log.v(String.valueOf(mp.getCurrentPosition()), (String.valueOf(timeAyahSurah[delayIndex])) + "---" + String.valueOf(delayIndex));
			((GlobalClass) getApplication()).ayahPos = delayIndex;
			customAdapter.notifyDataSetChanged();
			ayahListView.setSelection(((GlobalClass) getApplication()).ayahPos);
			delayIndex++;
		}
	}

	/**
	 * Flips the GlobalClass flag and refreshes the list so rows redraw with or without
	 * transliteration.
	 */
	public void onTransliteration(View v) {
		if (((GlobalClass) getApplication()).showTransliteration == true) {
			((GlobalClass) getApplication()).showTransliteration = false;
			customAdapter.notifyDataSetChanged();
		} else {
			((GlobalClass) getApplication()).showTransliteration = true;
			customAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * lastRead comes from preferences, which onPause fills with the first visible row.
	 */
	public void onLastRead(View v) {
		if (lastRead == -1)
			Toast.makeText(getBaseContext(), "No Last Read Saved", Toast.LENGTH_SHORT).show();
		else {
			chkSelection(lastRead, true);
			ayahListView.setSelection(lastRead);
		}
	}

	/**
	 * While playing, it jumps at once: it seeks to pos, highlights and scrolls there, sets
	 * delayIndex to pos+1 and restarts polling. While paused, it only highlights and records
	 * rowClick and delayIndex so the next Play seeks there. setScrollPosition matters only in the
	 * paused branch.
	 */
	public void chkSelection(int pos, boolean setScrollPosition) {

		if (mp != null)
			if (mp.isPlaying()) {
				mp.pause();
				delayIndex = pos;
				play = 1;

				((GlobalClass) getApplication()).ayahPos = delayIndex;
				customAdapter.notifyDataSetChanged();
				ayahListView.setSelection(((GlobalClass) getApplication()).ayahPos);
				delayIndex++;
				mp.seekTo(timeAyahSurah[pos]);
				mp.start();
				handler.removeCallbacks(sendUpdatesToUI);
				handler.postDelayed(sendUpdatesToUI, 0);
			} else {
				rowClick = true;
				delayIndex = pos;
				((GlobalClass) getApplication()).ayahPos = delayIndex;
				customAdapter.notifyDataSetChanged();
				if (setScrollPosition)
					ayahListView.setSelection(((GlobalClass) getApplication()).ayahPos);
			}
	}

	@SuppressLint("InflateParams")
	public void onClickGoTo(View v) {

		LayoutInflater lInflater = LayoutInflater.from(SurahActivity.this);
		View textEntryView = lInflater.inflate(R.layout.custom_alert, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SurahActivity.this);
		textEntryView.setBackgroundResource(R.color.white2_color);
		alertDialogBuilder.setView(textEntryView);
		final EditText edtAyaaNumber = (EditText) textEntryView.findViewById(R.id.edtAyaatNo);

		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				getCurrentFocus();
				// Accepts one to three characters and then the range 0 to 111, and passes the
				// index to chkSelection with scrolling.
				if (edtAyaaNumber.getText().toString().length() > 0 && edtAyaaNumber.getText().toString().length() <= 3) {
					int pos = Integer.parseInt(edtAyaaNumber.getText().toString());
					if (pos < 112 && pos >= 0)
						chkSelection(pos, true);
					else
						Toast.makeText(getBaseContext(), "Invalid Input", 1000).show();
				} else

					Toast.makeText(getBaseContext(), "Enter Value between 0 - 111", 1000).show();

			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert = alertDialogBuilder.create();
		// The keyboard opens with the dialog so the number can be typed at once.
		alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alert.show();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		reset();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On return from settings, the progress bar and overlay button show until the reload's
		// post step hides them.
		if (chkSettngs) {
			progressBar.setVisibility(View.VISIBLE);
			btnTransprnt.setVisibility(View.VISIBLE);
			startAsyncTask();
		}
		// onPause removed the poller, so it is restarted if audio kept playing.
		if (mp != null)
			if (mp.isPlaying()) {
				handler.removeCallbacks(sendUpdatesToUI);
				handler.postDelayed(sendUpdatesToUI, 0);
			}

		if (!mGlobal.isPurchase)
			googleAds.startAdsCall();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The first visible row is saved as the last read position, which the next
		// initializeSettings reads back.
		settngPref.setLastRead(ayahListView.getFirstVisiblePosition());
		handler.removeCallbacks(sendUpdatesToUI);
		// Audio is paused only when leaving for settings. Otherwise it keeps playing while polling
		// stops until resume.
		if (chkSettngs)
			if (mp.isPlaying()) {
				mp.pause();
				play = 0;
				btnAudio.setBackgroundResource(R.drawable.btn_setting_play);
			}

		if (!mGlobal.isPurchase)
			googleAds.stopAdsCall();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (!mGlobal.isPurchase)
			googleAds.destroyAds();

		if (mp != null) {
			mp.stop();
			mp.release();
		}

		if (telephonyManeger != null) {
			telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	/**
	 * Returns false when there is no active network, and otherwise requires it to be both
	 * connected and available.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return (ni != null && ni.isConnected() && ni.isAvailable());
	}

	public void startAsyncTask() {
		new AsyncTaskHandler().execute("s");
	}

	/**
	 * Settings load off the UI thread. onPostExecute runs on the UI thread, where the player is
	 * used, so it rebuilds the audio there and touches views. An exception is only printed, and
	 * the post step still runs.
	 */
	private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				initializeSettings();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// A reciter change needs a new player and matching timings. prev_Reciter is set only
			// in onSettingClick.
			if (prev_Reciter != reciter)
				initializeAudios();
			// After settings, existing rows only need redrawing. The first run builds the rows and
			// adapter.
			if (chkSettngs) {
				chkSettngs = false;
				customAdapter.notifyDataSetChanged();
			} else
				initializaSurahData();

			// bgcolor is the color string set by initializeSettings and parsed here on the UI
			// thread.
			mainLayout.setBackgroundColor(Color.parseColor(((GlobalClass) getApplication()).bgcolor));
			progressBar.setVisibility(View.GONE);
			btnTransprnt.setVisibility(View.GONE);
		}
	}
}
