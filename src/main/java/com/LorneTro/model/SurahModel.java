package com.LorneTro.model;

//for storing arabic ayah and its translation
public class SurahModel {

	public String arabicAyah = "";
	public String translation = "";
	public String transliteration = "";

	/**
	 * Arguments are stored as given, so a null argument replaces the "" default.
	 */
	public SurahModel(String aya, String trans, String transliterate) {
		this.arabicAyah = aya;
		this.translation = trans;
		this.transliteration = transliterate;
	}

}
