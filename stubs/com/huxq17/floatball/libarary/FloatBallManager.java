// Replacement for the floating ball library.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;

/**
 * The ball and menu are plain views in the activity's content frame here, placed by gravity, with
 * no dragging, unlike the library's floating ball, which can be dragged.
 */
public class FloatBallManager {
	private final Activity activity;
	private final FloatBallCfg ballCfg;
	private final FloatMenuCfg menuCfg;
	private final LinearLayout menu;
	private final ImageView ball;
	private FrameLayout content;

	public FloatBallManager(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
		this.activity = activity;
		this.ballCfg = ballCfg;
		this.menuCfg = menuCfg;
		menu = menuCfg == null ? null : new LinearLayout(activity);
		ball = new ImageView(activity);
		ball.setImageDrawable(ballCfg.icon);
		ball.setOnClickListener(v -> toggleMenu());
	}

	public FloatBallManager(Activity activity, FloatBallCfg ballCfg) {
		this(activity, ballCfg, null);
	}

	public FloatBallManager addMenuItem(MenuItem item) {
		ImageView view = new ImageView(activity);
		view.setImageDrawable(item.drawable);
		view.setOnClickListener(v -> {
			content.removeView(menu);
			item.action();
		});
		menu.addView(view, menuCfg.itemSize, menuCfg.itemSize);
		return this;
	}

	public void buildMenu() {
		menu.setGravity(ballCfg.gravity.value);
	}

	public void show() {
		content = activity.findViewById(android.R.id.content);
		content.addView(ball, new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size, ballCfg.gravity.value));
	}

	public void hide() {
		content.removeView(menu);
		content.removeView(ball);
	}

	private void toggleMenu() {
		if (menu == null) {
			return;
		}
		if (menu.getParent() != null) {
			content.removeView(menu);
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(menuCfg.size, menuCfg.itemSize, ballCfg.gravity.value);
			params.leftMargin = params.rightMargin = ballCfg.size;
			content.addView(menu, params);
		}
	}
}
