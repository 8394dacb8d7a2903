// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
	public static class Builder {
		/**
		 * All settings are dropped here.
		 */
		public Builder(String positionId) {
		}

		public Builder setBackUrlInfo(BackUrlInfo info) {
			return this;
		}

		public Builder setVideoPolicy(int policy) {
			return this;
		}

		public AdParams build() {
			return new AdParams();
		}
	}
}
