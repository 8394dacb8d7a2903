// Replacement for the floating ball library.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {
	public final Drawable drawable;

	public MenuItem(Drawable drawable) {
		this.drawable = drawable;
	}

	public abstract void action();
}
