package com.android.vending.billing;

/**
 * Stand-in for the app store's billing service, which can't be reached here: every purchase is
 * answered unpaid. Only a test's own call to setPaidForTest makes it answer paid.
 */
public class BillingService {

	private static boolean paid = false;

	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public static boolean purchase(String sku) {
		return paid;
	}
}
