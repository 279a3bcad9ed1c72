/*
 * Gives the ads code constant names for ids in the app's generated R class, grouped by kind.
 * Several names point at one resource, so each view class can use its own naming. The holder
 * classes cannot be instantiated.
 */
package com.lanbenix.adsmodule;

import vn.art.effect.photo.editor.R;

/**
 * Resource ids of the ads module's layouts, views and styleable attributes. NativeAdFrame and
 * MyNativeView share one container layout under their own names.
 */
public final class AdLayoutIds {
    private AdLayoutIds() {
    }

    public static final class LayoutIds {
        public static final int LOADING = R.layout.ads_loading_dialog;
        public static final int exit_sheet = R.layout.exit_sheet;
        /**
         * NATIVE_FRAME and nativeContainer both resolve to ads_native_container.
         */
        public static final int NATIVE_FRAME = R.layout.ads_native_container;
        public static final int nativeContainer = R.layout.ads_native_container;
        /**
         * Unlike the containers, the two ad views use different layouts: ads_native_frame_ad here
         * and ads_native_view_ad below.
         */
        public static final int NATIVE_AD_VIEW = R.layout.ads_native_frame_ad;
        public static final int nativeAdView = R.layout.ads_native_view_ad;

        private LayoutIds() {
        }
    }

    public static final class ResId {
        public static final int btn_exit = R.id.btn_exit;
        public static final int AD_CONTAINER = R.id.ad_container;
        /**
         * adFrame and AD_CONTAINER are the same view id.
         */
        public static final int adFrame = R.id.ad_container;
        // NativeAdFrame's ad view
        public static final int ROOT = R.id.ad_root;
        public static final int HEADLINE = R.id.ad_headline;
        public static final int STORE_TEXT = R.id.ad_store;
        public static final int STAR_RATING = R.id.ad_stars;
        public static final int CTA_BUTTON = R.id.ad_call_to_action;
        public static final int ICON = R.id.ad_icon;
        // MyNativeView's ad view
        public static final int adMedia = R.id.ad_media;
        /**
         * adHeadline, adCallToAction, adIcon, adStars and adStore repeat ids above; adMedia,
         * adBody, adPrice and adAdvertiser appear only here.
         */
        public static final int adHeadline = R.id.ad_headline;
        public static final int adBody = R.id.ad_body;
        public static final int adCallToAction = R.id.ad_call_to_action;
        public static final int adIcon = R.id.ad_icon;
        public static final int adPrice = R.id.ad_price;
        public static final int adStars = R.id.ad_stars;
        public static final int adStore = R.id.ad_store;
        public static final int adAdvertiser = R.id.ad_advertiser;

        private ResId() {
        }
    }

    public static final class ResStyleable {
        /**
         * The int[] is the attribute list passed to obtainStyledAttributes; each int below is an
         * index into the returned TypedArray, not a resource id.
         */
        public static final int[] NATIVE_FRAME_STYLE = R.styleable.NativeAdFrame;
        public static final int BACKGROUND = R.styleable.NativeAdFrame_adButtonBackground;
        public static final int BUTTON_TEXT_COLOR = R.styleable.NativeAdFrame_adButtonTextColor;
        public static final int STAR_TINT_COLOR = R.styleable.NativeAdFrame_adStarColor;
        /**
         * MyNativeView's styleable has the same three attributes, with its own index constants.
         */
        public static final int[] myNativeView = R.styleable.MyNativeView;
        public static final int buttonBackground = R.styleable.MyNativeView_adButtonBackground;
        public static final int buttonTextColor = R.styleable.MyNativeView_adButtonTextColor;
        public static final int starRatingColor = R.styleable.MyNativeView_adStarColor;

        private ResStyleable() {
        }
    }
}
