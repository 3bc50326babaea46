/*
 * Stores purchase state, an ad counter and a database version number in a private
 * SharedPreferences file. Each setter commits at once, and each getter supplies a default when the
 * key is absent: version 1, not purchased, count 0.
 */
package com.LorneTro.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

public class InAppPreferences {

	// SharedPreferences file name
	private static final String PREF_NAME = "AndroidHivePref";
	
	// Shared Preferences
	SharedPreferences pref;
	
	// Editor for Shared preferences
	SharedPreferences.Editor editor;
	
	// Context
	Context _context;
	
	// Shared pref mode
	int PRIVATE_MODE = 0;

	public static final String DBVERSION = "dbVersion";
	public static final String IS_PURCHASED = "is_purchased";
	public static final String AD_COUNT = "ad_count";

	
	public InAppPreferences(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// A single editor is created here and reused by every setter, so each commit also writes
		// any edits still pending on it.
		editor = pref.edit();
	}
	
	
	public void setDbVersion(int dbVersion){
		editor.putInt(DBVERSION, dbVersion);
		editor.commit();
	}
		
	public int  chkDbVersion(){
		 return pref.getInt(DBVERSION,1);
	}
	
	public void setPurchased(boolean isPurchased){
		editor.putBoolean(IS_PURCHASED, isPurchased);
		editor.commit();
	}
		
	public boolean getPurchased(){
		 return pref.getBoolean(IS_PURCHASED,false);
	}
	
	public void setAdCount(int adCount){
		editor.putInt(AD_COUNT, adCount);
		editor.commit();
	}
		
	public int getAdCount(){
		 return pref.getInt(AD_COUNT,0);
	}
	
	
	/**
	 * Removes every key in this file, including the purchase flag, so getPurchased returns false
	 * afterwards.
	 */
	public void clearStoredData(){
		editor.clear();
		editor.commit();
	}
	
	
	
}
