/*
 * Builds and shows an AlertDialog whose title chooses its shape, and reports the user's choice to
 * a DialogueButtonSelectionListener as the title, the stored index and a boolean. Titles
 * TITLE_REMOVE_ADS and TITLE_RESET_ALL get positive and negative buttons. Any other title gets
 * only a positive button, and cancelling reports false.
 */
package com.LorneTro.surahyousuf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.LorneTro.surahyousuf.listners.DialogueButtonSelectionListener;

public class DailogueClass {

	public static final String TITLE_RESET_ALL = "Reset Settings";
	public static final String TITLE_REMOVE_ADS = "Donate & Remove Ads";
	public static final String TITLE_COUNTER = "Set Counter";
	public static final String TITLE_DUA_INFO = "Additional Information";

	public static final String TEXT_EXIT = "Exit";
	public static final String TEXT_CANCEL = "Cancel";
	public static final String TEXT_REMOVE = "Remove";
	public static final String TEXT_OK = "OK";

	public static final String TEXT_MESSAGE_REMOVE_ADDS = "Please donate and remove ads and help us develop more valuable Islamic Applications for you and your kids.";

	String[] options;
	String title;
	Context context;
	int selectedIndex = 0;
	String textPositive = "";
	String textNegative = "";
	String textMessage = "";

	DialogueButtonSelectionListener listner;

	public DailogueClass(Context context, String title, String messageText,
			String[] options, int selctedIndex,
			DialogueButtonSelectionListener listner, String textPos,
			String textNeg) {

		this.title = title;
		this.options = options;
		this.context = context;
		// The index is stored one less than passed in, so passing 1 reports 0 to the listener.
		this.selectedIndex = selctedIndex - 1;
		this.listner = listner;
		this.textPositive = textPos;
		this.textNegative = textNeg;
		this.textMessage = messageText;

	}

	public void showDailog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// The title must be non-null, because equals is called on it directly.
		if (this.title.equals(DailogueClass.TITLE_REMOVE_ADS)
				|| this.title.equals(DailogueClass.TITLE_RESET_ALL)) {

			alertDialogBuilder
					.setCancelable(true)
					.setTitle(this.title)
					.setMessage(textMessage)
					.setPositiveButton(this.textPositive,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									listner.onDailogButtonSelectionListner(
											title, selectedIndex, true);
								}
							})
					.setNegativeButton(this.textNegative,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									listner.onDailogButtonSelectionListner(
											title, selectedIndex, false);
								}
							})
					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {

									// For the two-button titles, cancelling by back press or
									// outside touch does not reach the listener; it calls the
									// static RemoveAdsActivity.Finish instead.
									RemoveAdsActivity.Finish();
								}
							});

		}

		else
			alertDialogBuilder
					.setCancelable(true)
					.setTitle(this.title)
					.setMessage(textMessage)
					.setPositiveButton(this.textPositive,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									listner.onDailogButtonSelectionListner(
											title, selectedIndex, true);
								}
							})

					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									// In the single-button form, cancelling stands in for a
									// negative answer and reports false to the listener.
									listner.onDailogButtonSelectionListner(
											title, selectedIndex, false);
								}
							});

		alertDialogBuilder.show();
	}

}
