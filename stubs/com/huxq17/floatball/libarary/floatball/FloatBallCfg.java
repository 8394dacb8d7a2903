// Replacement for the floating ball library.
package com.huxq17.floatball.libarary.floatball;

import android.graphics.drawable.Drawable;

public class FloatBallCfg {
	public final int size;
	public final Drawable icon;
	public final Gravity gravity;

	public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
		this.size = size;
		this.icon = icon;
		this.gravity = gravity;
	}

	/**
	 * Only one placement here; the library offers more.
	 */
	public enum Gravity {
		RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);

		public final int value;

		Gravity(int value) {
			this.value = value;
		}
	}
}
