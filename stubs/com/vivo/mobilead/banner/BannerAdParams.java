// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

public class BannerAdParams {
	public static class Builder {
		/**
		 * All settings are dropped here.
		 */
		public Builder(String positionId) {
		}

		public Builder setRefreshIntervalSeconds(int seconds) {
			return this;
		}

		public Builder setBackUrlInfo(BackUrlInfo info) {
			return this;
		}

		public BannerAdParams build() {
			return new BannerAdParams();
		}
	}
}
