/*
 * Static helpers shared by the Robolectric tests. start resets static state that would otherwise
 * carry over between tests, and it fixes the length of every MediaPlayer. open clicks a button and
 * asserts which screen the started intent names. It then builds and sets up that screen from the
 * same intent.
 */
package com.LorneTro.surahyousuf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its host does and follows the screens it opens. */
class App {

	/** Reciter 1's recitation ends here, before its fourth ayah starts. */
	static final int AUDIO_LENGTH = 20000;

	static MainActivity start() {
		// AsyncTask work then runs inline on the calling thread, so its results are in place when
		// setup returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// adCount is static and outlives a test, so zeroing it makes interstitial counting restart
		// at the first opening.
		GlobalClass.adCount = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AUDIO_LENGTH, 0));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static <T extends Activity> ActivityController<T> open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// Runs the work the new screen posted to the main looper during setup.
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
