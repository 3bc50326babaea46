/*
 * Shows the about screen with no title bar and applies a font loaded from the assets to its two
 * text views.
 */
package com.LorneTro.surahyousuf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class AboutActivity extends Activity {

	TextView txtAbout, txtSurahnam;

	GlobalClass mGlobal;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView; Android throws
		// AndroidRuntimeException once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_about);

		txtAbout = (TextView) findViewById(R.id.textView1);
		txtSurahnam = (TextView) findViewById(R.id.txtSurahName);

		
		Typeface selectFont = Typeface.createFromAsset(getAssets(),
				"myriadwebpro.ttf");

		mGlobal = (GlobalClass) getApplicationContext();
		txtAbout.setTypeface(selectFont);
		txtSurahnam.setTypeface(selectFont);
	

	}
}
