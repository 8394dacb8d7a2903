// Replacement for the floating ball library.
package com.huxq17.floatball.libarary.menu;

public class FloatMenuCfg {
	public final int size;
	public final int itemSize;

	public FloatMenuCfg(int size, int itemSize) {
		this.size = size;
		this.itemSize = itemSize;
	}
}
