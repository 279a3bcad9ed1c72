/*
 * A FrameLayout that, when ads are enabled, inflates a container layout, reads optional styling
 * attributes and shows a native ad inside it. Unit selection runs from every constructor. The
 * default path uses NATIVE_ADMOB alone, while alternate units try NATIVE_ADMOB_1 and then
 * NATIVE_ADMOB_2 on failure. The last failure on either path hides the whole view. The three
 * loaded handlers behave the same way: each destroys the previous ad, sets adLoaded, inflates a
 * fresh NativeAdView into adContainer and binds the assets through populateAdView. refreshAd
 * reloads only after an ad has loaded at least once.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.stub.StubHelper;

public class MyNativeView extends FrameLayout {

    private static final String LOG_TAG = "MyNativeView";
    /**
     * Stays null when ads were disabled at construction, because initView returns before
     * inflating. The loaded handlers check for null before using it.
     */
    private FrameLayout adContainer;
    private int buttonTextColor = Color.WHITE;
    /**
     * 0 means no tint: populateAdView then keeps the layout's own star colors.
     */
    private int starRatingColor;
    /**
     * Null keeps the call-to-action button's background from the layout.
     */
    private Drawable buttonBackground;
    /**
     * False until a loaded handler runs. refreshAd does nothing while it is false.
     */
    private boolean adLoaded = false;

    public MyNativeView(Context context) {
        super(context);
        initView(null);
    }

    public MyNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MyNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Runs from every constructor, so the ad request starts as soon as the view is created.
     * Attributes are read only when ads are enabled; otherwise the button text stays white and the
     * star color and background keep their defaults of 0 and null.
     */
    private void initView(AttributeSet attrs) {
        // When disabled, nothing is inflated and no attributes are read, so adContainer stays
        // null.
        if (!AdConfig.instance.isEnabled(getContext())) {
            setVisibility(GONE);
            return;
        }
        // Inflates the container straight into this view because this view is passed as the root.
        View.inflate(this.getContext(), AdLayoutIds.LayoutIds.nativeContainer, this);
        adContainer = findViewById(AdLayoutIds.ResId.adFrame);
        // attrs is null when the view is built from code, so the defaults stay in place.
        if (attrs != null && getContext() != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AdLayoutIds.ResStyleable.myNativeView);
                buttonBackground = typedArray.getDrawable(AdLayoutIds.ResStyleable.buttonBackground);
                // Defaults when an attribute is unset: white text and a star color of 0, which
                // means no tint.
                buttonTextColor = typedArray.getColor(AdLayoutIds.ResStyleable.buttonTextColor, Color.WHITE);
                starRatingColor = typedArray.getColor(AdLayoutIds.ResStyleable.starRatingColor, 0);
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadAd();
    }

    // Load ad with fallback logic
    private void loadAd() {
        // Only the alternate path has a fallback; a failure on the default path ends at the
        // primary unit.
        if (AdConfig.instance.useAlternateUnits()) {
            // Try 1st fallback ad first
            loadSecondaryAd();
        } else {
            // Try primary ad first
            loadPrimaryAd();
        }
    }

    /**
     * Package-private; holds the current ad so the next loaded handler can destroy it before
     * replacing it.
     */
    NativeAd nativeAd;
    private void onPrimaryAdLoaded(NativeAd nativeAd) {
        // Destroys the previous ad before replacing it, so only one ad is held at a time.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        // Set even when adContainer is null or populating fails, so refreshAd will still try to
        // reload.
        adLoaded = true;
        this.nativeAd = nativeAd;
        if (adContainer != null) {
            // Inflated without attaching; it is added only after populateAdView succeeds.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext())
                    .inflate(AdLayoutIds.LayoutIds.nativeAdView, adContainer, false);
            if (adView != null) {
                // Clears the old ad view so the container shows only one ad.
                adContainer.removeAllViews();
                // If binding throws, the error is printed and the new view is not added, which
                // leaves the container empty.
                try {
                    populateAdView(nativeAd, adView);
                    adContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as onPrimaryAdLoaded, for an ad from the NATIVE_ADMOB_1 unit.
     */
    private void onSecondaryAdLoaded(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        adLoaded = true;
        this.nativeAd = nativeAd;
        if (adContainer != null) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext())
                    .inflate(AdLayoutIds.LayoutIds.nativeAdView, adContainer, false);
            if (adView != null) {
                adContainer.removeAllViews();
                try {
                    populateAdView(nativeAd, adView);
                    adContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same steps as onPrimaryAdLoaded, for an ad from the NATIVE_ADMOB_2 unit, which is the last
     * fallback.
     */
    private void onTertiaryAdLoaded(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        adLoaded = true;
        this.nativeAd = nativeAd;
        if (adContainer != null) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext())
                    .inflate(AdLayoutIds.LayoutIds.nativeAdView, adContainer, false);
            if (adView != null) {
                adContainer.removeAllViews();
                try {
                    populateAdView(nativeAd, adView);
                    adContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Primary ad loading logic
    private void loadPrimaryAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getNativeId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB));
        builder.forNativeAd(this::onPrimaryAdLoaded);
        // Add error listener inline for primary ad
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Video assets start muted on every unit, since each of the three loaders uses the same
        // options.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // A failure on the primary unit hides the view with no further fallback.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // Hide native view if primary fails
                setVisibility(View.GONE);
            }
        }).build();

        new AdRequest.Builder().build();
        StubHelper.noOp();
    }

    // Fallback ad loading logic
    private void loadSecondaryAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getNativeId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_1));
        builder.forNativeAd(this::onSecondaryAdLoaded);
        // Add error listener inline for fallback ad
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // Moves on to the last unit in the chain, NATIVE_ADMOB_2.
                loadTertiaryAd();
            }
        }).build();

        new AdRequest.Builder().build();
        StubHelper.noOp();
    }

    private void loadTertiaryAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getNativeId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_2));
        builder.forNativeAd(this::onTertiaryAdLoaded);
        // Add error listener inline for fallback ad
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // Hide native view if the last fallback fails
                setVisibility(View.GONE);
            }
        }).build();
        new AdRequest.Builder().build();
        StubHelper.noOp();
    }

    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Setting the media view sits in its own try, so the other asset views are still
        // registered if it fails.
        MediaView mediaView = adView.findViewById(AdLayoutIds.ResId.adMedia);
        try {
            adView.setMediaView(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers each asset view with the NativeAdView; an id missing from the layout leaves
        // that view null.
        try {
            adView.setHeadlineView(adView.findViewById(AdLayoutIds.ResId.adHeadline));
            adView.setBodyView(adView.findViewById(AdLayoutIds.ResId.adBody));
            adView.setCallToActionView(adView.findViewById(AdLayoutIds.ResId.adCallToAction));
            adView.setIconView(adView.findViewById(AdLayoutIds.ResId.adIcon));
            adView.setPriceView(adView.findViewById(AdLayoutIds.ResId.adPrice));
            adView.setStarRatingView(adView.findViewById(AdLayoutIds.ResId.adStars));
            adView.setStoreView(adView.findViewById(AdLayoutIds.ResId.adStore));
            adView.setAdvertiserView(adView.findViewById(AdLayoutIds.ResId.adAdvertiser));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The headline cast has its own try, so a missing or non-TextView headline does not stop
        // the other assets.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set other ad assets
        if (adView.getBodyView() != null) {
            // A missing body uses INVISIBLE, which keeps its layout space; only the icon uses
            // GONE.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                // The call-to-action view must be an AppCompatButton. Any other type throws, the
                // loaded handler catches the error, and the ad view is not added.
                AppCompatButton button = (AppCompatButton) adView.getCallToActionView();
                button.setText(nativeAd.getCallToAction());
                // The background is replaced only when the attribute was given, but the text color
                // is always applied, white by default.
                if (buttonBackground != null) {
                    button.setBackground(buttonBackground);
                }
                button.setTextColor(buttonTextColor);
            }
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                // Uses GONE so a missing icon takes no space.
                adView.getIconView().setVisibility(GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(VISIBLE);
            }
        }

        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                // 0 stands for unset. A color attribute of fully transparent black is also 0, so
                // it is treated the same way and no tint is applied.
                if (starRatingColor != 0) {
                    ((RatingBar) adView.getStarRatingView()).setProgressTintList(ColorStateList.valueOf(starRatingColor));
                    ((RatingBar) adView.getStarRatingView()).setSecondaryProgressTintList(ColorStateList.valueOf(starRatingColor));
                }
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public void refreshAd() {
        // Hides the view when ads are disabled, even if an ad is already shown.
        if (AdUnitIds.isDisabled) {
            setVisibility(GONE);
            return;
        }

        // Nothing is reloaded until at least one ad has loaded.
        if (adLoaded) {
            try {
                // A null adContainer throws here, and the catch below takes it.
                adContainer.removeAllViews();
                // Makes the view visible again, since an earlier load failure may have set it to
                // GONE.
                setVisibility(VISIBLE);
                loadAd();
            }
            catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

}
