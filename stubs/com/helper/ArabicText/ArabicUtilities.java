package com.helper.ArabicText;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Stand-in for the ArabicText helper library, which no registry serves: it hands the shaping of
 * Arabic letters into their joined contextual forms on to the platform's ArabicShaping.
 */
public class ArabicUtilities {

	public static String reshapeSentence(String sentence) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(sentence);
		} catch (ArabicShapingException e) {
			return sentence;
		}
	}
}
