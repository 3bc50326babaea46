/*
 * Walks an XML pull parser from its current event to the end of the document and collects the text
 * of the aya elements inside the sura element whose first attribute matches the requested number.
 * The caller's text is always placed first, so the list is returned with at least that one entry.
 */
package com.LorneTro.adapter;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLParser {

	public static ArrayList<String> getTranslatedAyaList(int language,
			XmlPullParser parser, int surah, String bismillah) {
		ArrayList<String> currentQuran = new ArrayList<String>();
		try {

			boolean inSura = false;
			boolean stop = false;

			// Because index 0 holds the caller's text, the ayah entries start at index 1.
			currentQuran.add(bismillah);// Add the given text as first element
										// in ArrayList
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {

					if (parser.getName().equals("sura")) {

						// The first attribute is compared as a string, so surah 12 matches the
						// value "12". nextTag moves the parser onto the next tag, so the aya check
						// below sees the first aya in the same pass.
						if ((parser.getAttributeValue(0).equals("" + surah))) {
							inSura = true;
							parser.nextTag();
						} else if (inSura) {
							stop = true;
						}
					}
					if (stop) {
						break;
					}

					if (parser.getName().equals("aya")) {
						if (inSura) {
							// When language is 1, the first aya of the sura is replaced by the
							// fixed text instead of its own attribute value.
							if (currentQuran.size() == 1&&language==1) {
								String add = "\u0627\u0644\u0631 \u062a\u0650\u0644\u0652\u0643\u064e \u0622\u064a\u064e\u0627\u062a\u064f \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u0645\u064f\u0628\u0650\u064a\u0646\u0650";
								
								currentQuran.add(add);// Add fixed Arabic text as
														// second element in
														// ArrayList

							} else {
								// The aya text is read from the element's second attribute and
								// trimmed.
								String aya = parser.getAttributeValue(1);
								aya = aya.trim();
								currentQuran.add(aya);// Add Translation Ayah in

							}

						}

					}
				}
				parser.next();
			}// while loop ends
		} catch (Exception e) {

		}
		// Any exception ends the walk, and the entries gathered up to that point are returned.
		return currentQuran;

	}

}
