/*
 * The application object holds the state shared by the screens: Arabic typefaces, the chosen font
 * sizes and colours, translation visibility flags, the highlighted ayah position and the purchase
 * flag. Activities and the list adapter read and write its public fields directly by casting
 * getApplicationContext. onCreate loads the purchase flag from InAppPreferences and creates the
 * static interstitial helper. showInterstialAd relies on that helper already existing.
 */
package com.LorneTro.surahyousuf;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.LorneTro.sharedPreference.InAppPreferences;
import com.LorneTro.surahyousuf.ads.InterstialClass;

public class GlobalClass extends Application {
	private static final String ARABIC_FONT_1 = "trado.ttf";
	private static final String ARABIC_FONT_2 = "AnjaliOldLipi.ttf";
	private static final String ARABIC_FONT_3 = "noorehira.ttf";


	/**
	 * These stay null until setTypeFace runs, so any reader must call it before using them.
	 */
	public Typeface faceArabic, faceArabic1, faceArabic2, faceArabic3;
	public boolean deviceS3 = false, chkAsianCountry;
	
	public boolean showTranslation = false, showTransliteration = false;
	/**
	 * The value -1 matches no list position, so no row is highlighted by default.
	 */
	public int ayahPos = -1;
	public String fontColor,bgcolor;

	/**
	 * These are parallel palettes of three hex colour strings each, in a form that
	 * Color.parseColor accepts.
	 */
	public final String[] fontColors = { "#050000", "#063E5A", "#8A0000" };
	public final String[] bgColors = { "#DEDEDE", "#FFF2E2", "#E9F8FC" };

	public InAppPreferences purchasePref = null;
	public static InterstialClass mInterstialClass;

	public boolean isPurchase = false;
	public static int  adCount=0;

	/**
	 * Each table holds six ascending sizes for one device size class, with Arabic and English
	 * sizes in separate tables.
	 */
	public final int[] fontSize_A_small = { 28, 30, 32, 34, 36, 38 };
	public final int[] fontSize_A_small_1 = { 34, 36, 38, 40, 42, 44 };
	public final int[] fontSize_E_small = { 16, 18, 20, 22, 24, 26 };
	public final int[] fontSize_A_med = { 40, 45, 55, 58, 61, 64 };
	public final int[] fontSize_A_med_1 = { 58, 61, 64, 67, 70, 73 };
	public final int[] fontSize_E_med = { 28, 30, 35, 43, 46, 49 };
	public final int[] fontSize_A_large = { 44, 50, 56, 60, 64, 68 };
	public final int[] fontSize_A_large_1 = { 60, 64, 68, 72, 76, 80 };
	public final int[] fontSize_E_large = { 22, 26, 32, 36, 40, 44 };

	public int font_size_arabic, font_size_eng, ayahPadding = 40,
			delayIndex = -1;

	int LastRead = 0;
	int gotowithoutplaying = 0;
	int posWithoutplaying = -1;


	// **************** Add different values accroding to your recitor
	// ***********************************
	int[] time_Reciter_1 = new int[]{0,5953, 15262, 25664, 42471, 61918, 77348, 110674, 119899, 135961, 149831, 169862, 181811, 190983, 204321, 214025, 234286, 244177, 265078, 283744, 303346, 314174, 349666, 362928,
			                         388246, 409293, 440497, 463106, 472567, 487875, 497694, 514774, 556389, 577644, 596295, 605964, 616609, 647248, 674209,
			                         702012, 712608, 754222, 776205, 791095, 821580, 831004, 842231, 869877, 885593, 902531, 913117, 933869, 960103, 970578, 
			                         987492, 1002618, 1011068, 1028878, 1036619, 1045682, 1062871, 1070396, 1078295, 1097868, 1117687, 1135594, 1162259, 
			                         1185018, 1212900, 1239433, 1256134, 1275796, 1281938, 1292377, 1302732, 1311806, 1324974,1356037,1376598,1398411,1411589,1445809,1467550,1480265,
			                         1497147,1507784,1517600,1531547,1547889,1572029,1581377,1604679,1614050,1623832,1637301,1649600,1655417,1675006,1684957,1692848,1708748,1752876,1774984,
			                         1789456,1796132,1803695,1813734,1821098,1838335,1853577,1881843,1905639,1944079};
	/**
	 * The values rise strictly, with one entry per step, so the entries can be looked up in order.
	 */
	int[] time_Reciter_2 = new int[]{0, 3754, 11558, 18779, 31078, 42315, 55168, 78297, 84951, 95199, 106127, 120785, 129045,
			                         136180, 147040, 154317, 170669, 177353, 194340, 214417, 229947, 237919, 268472, 277157, 297817, 314511,
			                         332795, 346647, 354175, 366579, 378167, 392182, 422903, 439449, 453685, 461457, 471629, 492037, 514100,
			                         535090, 546105, 574290, 590118, 606222, 629605, 636731, 646309, 669956, 680824, 693726, 701060, 721459,
			                         744301, 755277, 770196, 781866, 789120, 806274, 816033, 825239, 840173, 847094, 853209, 872651, 887192,
			                         903904, 925661, 948944, 972807, 998950, 1015451, 1029574, 1034613, 1044592, 1053217, 1059629, 1070786,
			                         1103139, 1122643, 1137241, 1149775, 1177902, 1192107, 1202542, 1226356, 1239583, 1249354, 1262918, 1282588,
			                         1302011, 1310742, 1332787, 1340830, 1351110, 1363432, 1373619, 1379451, 1396908, 1404975, 1414219, 1426722,
			                         1467199, 1487226, 1499889, 1504551, 1511446, 1520881, 1527006, 1539502, 1552783, 1577189, 1600115, 1631000};

	/**
	 * faceArabic and faceArabic1 are both loaded from the first font file; faceArabic2 and
	 * faceArabic3 come from the other two.
	 */
	public void setTypeFace(Context context) {
		faceArabic = Typeface.createFromAsset(context.getAssets(), ARABIC_FONT_1);
		faceArabic1 = Typeface.createFromAsset(context.getAssets(), ARABIC_FONT_1);
		faceArabic2 = Typeface.createFromAsset(context.getAssets(), ARABIC_FONT_2);
		faceArabic3 = Typeface.createFromAsset(context.getAssets(),
				ARABIC_FONT_3);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		purchasePref = new InAppPreferences(getApplicationContext());
		// The purchase flag is read once at startup, so a later setPurchased call does not change
		// isPurchase unless the field is updated too.
		isPurchase = purchasePref.getPurchased();
		mInterstialClass = new InterstialClass();
		mInterstialClass.showAdd(this);
	}
	/**
	 * The counter is static and shared across screens. It starts at 0, so the first call shows the
	 * ad if it is loaded and leaves the counter at 1. The second call only raises it to 2, and the
	 * third shows the ad again, resets to 0 and leaves it at 1. An ad is therefore attempted on
	 * every other call. mInterstialClass must already have been created by onCreate.
	 */
	public static void showInterstialAd(){
		if (adCount==0 || adCount == 2) {

			if (mInterstialClass.getAd().isLoaded()) {
				mInterstialClass.getAd().show();
			}
			adCount=0;
		}
		adCount++;
	}
	public boolean ChkAsianCountry() {
		return chkAsianCountry;
	}

	public void setChkAsianCountry(boolean chkAsianCountry) {
		this.chkAsianCountry = chkAsianCountry;
	}
	/**
	 * The default delayIndex of -1 is returned until some caller assigns the public field.
	 */
	public int getDelayIndex() {
		return delayIndex;
	}
}
