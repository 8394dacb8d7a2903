/*
 * Saves arguments in shared static fields, then posts code 6 (ad) or 3 (purchase) to
 * MainActivity.myHandler; a second call before the handler runs overwrites them.
 */
package com.sdk;

import com.rentalio.MainActivity;

/**
 * The Unity game's calls into Java. Each stores what MainActivity reads and hands the request to
 * MainActivity.myHandler.
 */
public class API {
	public static int adType;
	public static int adIndex;
	public static String ProductID;

	public static void ShowADJAVA(int type, int index) {
		adType = type;
		adIndex = index;
		MainActivity.myHandler.sendEmptyMessage(6);
	}

	public static void PurchaseJAVA(String productId) {
		ProductID = productId;
		MainActivity.myHandler.sendEmptyMessage(3);
	}
}
