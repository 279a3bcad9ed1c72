/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, v20+ API), which is not
 * served: the members the ads module calls. No load is ever made, so no ad ever arrives.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    /**
     * Every builder call ignores its argument, so the built loader keeps no ad unit, listener or
     * options.
     */
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
