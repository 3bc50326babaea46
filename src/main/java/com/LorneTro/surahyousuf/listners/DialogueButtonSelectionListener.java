/*
 * One callback; RemoveAdsActivity acts only on isPositive and ignores the title and selectedIndex.
 */
package com.LorneTro.surahyousuf.listners;

/**
 * Told by DailogueClass which button of the dialog with the given title was chosen.
 */
public interface DialogueButtonSelectionListener {

	void onDailogButtonSelectionListner(String title, int selectedIndex, boolean isPositive);
}
