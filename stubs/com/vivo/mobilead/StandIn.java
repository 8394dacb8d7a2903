// Stand-in for vivo's ad SDK.
package com.vivo.mobilead;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StandIn {
	/**
	 * No ad request here; the vivo.ad.nofill system property chooses failure, otherwise ready.
	 */
	public static void load(Runnable ready, Runnable failed) {
		new Handler(Looper.getMainLooper()).post(Boolean.getBoolean("vivo.ad.nofill") ? failed : ready);
	}

	public static TextView view(Context context, String word, int colour, View.OnClickListener tap) {
		TextView view = new TextView(context);
		view.setText(word);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(colour);
		view.setOnClickListener(tap);
		return view;
	}

	public static void remove(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
