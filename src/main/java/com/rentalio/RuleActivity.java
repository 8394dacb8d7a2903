/*
 * Builds a WebView in code as its only content and loads the page once in onCreate; the main
 * screen's first float-menu item opens it, per the tests.
 */
package com.rentalio;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page at the "url" extra, titled as the privacy policy when "privateRule" is set. */
public class RuleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("privateRule", false)) {
			setTitle(R.string.privacy_policy);
		}
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
