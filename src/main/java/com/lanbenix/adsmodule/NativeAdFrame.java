/*
 * A FrameLayout that inflates its own layout, reads optional styling (button background, button
 * text color, star tint) and then calls loadNativeAd from its constructor. If AdConfig disables
 * ads, it hides itself instead and loads nothing. loadNativeAd builds an AdLoader for either a
 * single unit or a two-unit chain, depending on AdConfig. Each ad that arrives destroys the
 * previous NativeAd, inflates a fresh NativeAdView, and populateAdView fills and registers its
 * asset views. A failure of the last unit on either path hides the frame, and refreshAd shows it
 * again and reloads.
 */
package com.lanbenix.adsmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.stub.StubHelper;

public class NativeAdFrame extends FrameLayout {
  private static final String TAG = "x";

  // Native ad variables
  NativeAd nativeAd;

  // Attributes variables
  private FrameLayout adContainer;
  /**
   * Applied to the call-to-action button only when the style supplied one; null keeps the layout's
   * own background.
   */
  private Drawable background;
  private int buttonTextColor = Color.WHITE;
  /**
   * 0 means no tint, because populateAdView skips tinting for 0, so fully transparent black cannot
   * be requested.
   */
  private int starTintColor;
  /**
   * Set when an ad is shown; nothing in this class clears it.
   */
  private boolean hasNativeAd = false;

  public NativeAdFrame(Context context) {
    super(context);
    initView(null);
  }

  /**
   * An ad counts as a store listing when it names a store and no advertiser: a store name with an
   * empty advertiser gives true, and both filled gives false.
   */
  private boolean isStoreListing(NativeAd nativeAd) {
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
  }

  public NativeAdFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public NativeAdFrame(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  private void initView(AttributeSet attributeSet) {
    // On this early return nothing is inflated and adContainer stays null, which refreshAd's
    // NullPointerException catch covers.
    if (!AdConfig.instance.isEnabled(getContext())) {
      setVisibility(GONE);
      return;
    }

    // Inflating with this frame as root attaches the layout directly, so adContainer can be looked
    // up right after.
    inflate(getContext(), AdLayoutIds.LayoutIds.NATIVE_FRAME, this);

    adContainer = findViewById(AdLayoutIds.ResId.AD_CONTAINER);

    // Apply style attribute
    if (attributeSet != null && getContext() != null) {
      // Without attributes, buttonTextColor stays white, starTintColor keeps the int default 0
      // and background stays null.
      try {
        // Any failure reading attributes is logged and the defaults kept, so a bad style does not
        // stop the ad load below.
        TypedArray attributes =
            getContext()
                .obtainStyledAttributes(
                    attributeSet, AdLayoutIds.ResStyleable.NATIVE_FRAME_STYLE);
        background = attributes.getDrawable(AdLayoutIds.ResStyleable.BACKGROUND);
        buttonTextColor =
            attributes.getColor(AdLayoutIds.ResStyleable.BUTTON_TEXT_COLOR, Color.WHITE);
        starTintColor = attributes.getColor(AdLayoutIds.ResStyleable.STAR_TINT_COLOR, 0);
        // The values are already copied into fields, so the TypedArray can be released here.
        attributes.recycle();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    loadNativeAd();
  }

  /**
   * Load native ad — chains based on AB variant.
   * Variant A: Admob.
   * Variant B: Admob1 → Admob2.
   */
  private void loadNativeAd() {
    if (AdConfig.instance.useAlternateUnits()) {
      loadNativeAdFallback();
    } else {
      loadNativeAdPrimary();
    }
  }

  /**
   * Display the loaded native ad.
   */
  private void showNativeAd(NativeAd nativeAd) {
    // The previous ad is destroyed before the new one replaces it; its view leaves the container
    // just below.
    if (this.nativeAd != null) {
      this.nativeAd.destroy();
    }
    hasNativeAd = true;
    this.nativeAd = nativeAd;
    // adContainer is null when initView returned early or the layout lacks the container; the ad
    // is then kept but not displayed.
    if (adContainer != null) {
      @SuppressLint("InflateParams")
      NativeAdView adView =
          (NativeAdView) LayoutInflater.from(getContext())
              .inflate(AdLayoutIds.LayoutIds.NATIVE_AD_VIEW, adContainer, false);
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
   * Load native ad from primary AdMob ID.
   * Used by variant A; hides the view on failure.
   */
  private void loadNativeAdPrimary() {
    AdLoader.Builder builder =
        new AdLoader.Builder(
            getContext(), AdUnitIds.getNativeId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB));

    // Arriving ads go through showNativeAd; failures go to the AdListener below.
    builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));

    // Video ads start muted.
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
    builder.withNativeAdOptions(adOptions);

    AdLoader adLoader =
        builder
            .withAdListener(
                new AdListener() {
                  @Override
                  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // This path has no second unit; a failure hides the frame until refreshAd.
                    setVisibility(GONE);
                  }
                })
            .build();
    new AdRequest.Builder().build();
    StubHelper.noOp();
  }

  /**
   * Load native ad from the first AdMob ID of variant B.
   * On failure tries loadNativeAdSecondary.
   */
  private void loadNativeAdFallback() {
    AdLoader.Builder builder =
        new AdLoader.Builder(
            getContext(), AdUnitIds.getNativeId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_1));

    // Inline copy of showNativeAd's handling.
    builder.forNativeAd(
        new NativeAd.OnNativeAdLoadedListener() {
          @Override
          public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
            if (NativeAdFrame.this.nativeAd != null) {
              NativeAdFrame.this.nativeAd.destroy();
            }
            hasNativeAd = true;
            NativeAdFrame.this.nativeAd = nativeAd;
            if (adContainer != null) {
              @SuppressLint("InflateParams")
              NativeAdView adView =
                  (NativeAdView) LayoutInflater.from(getContext())
                      .inflate(AdLayoutIds.LayoutIds.NATIVE_AD_VIEW, adContainer, false);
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
        });

    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
    builder.withNativeAdOptions(adOptions);

    AdLoader adLoader =
        builder
            .withAdListener(
                new AdListener() {
                  @Override
                  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // The frame stays visible while the second unit is tried.
                    loadNativeAdSecondary();
                  }
                })
            .build();
    new AdRequest.Builder().build();
    StubHelper.noOp();
  }

  /**
   * Load native ad from secondary AdMob ID.
   * Second in chain for variant B; hides the view on failure.
   */
  private void loadNativeAdSecondary() {
    AdLoader.Builder builder =
        new AdLoader.Builder(
            getContext(), AdUnitIds.getNativeId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_2));

    builder.forNativeAd(
        new NativeAd.OnNativeAdLoadedListener() {
          @Override
          public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
            if (NativeAdFrame.this.nativeAd != null) {
              NativeAdFrame.this.nativeAd.destroy();
            }
            hasNativeAd = true;
            NativeAdFrame.this.nativeAd = nativeAd;
            if (adContainer != null) {
              @SuppressLint("InflateParams")
              NativeAdView adView =
                  (NativeAdView) LayoutInflater.from(getContext())
                      .inflate(AdLayoutIds.LayoutIds.NATIVE_AD_VIEW, adContainer, false);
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
        });

    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
    builder.withNativeAdOptions(adOptions);

    AdLoader adLoader =
        builder
            .withAdListener(
                new AdListener() {
                  @Override
                  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // End of the chain; the frame stays hidden until refreshAd.
                    setVisibility(GONE);
                  }
                })
            .build();
    new AdRequest.Builder().build();
    StubHelper.noOp();
  }

  /**
   * Fills the asset views and registers them on adView.
   */
  private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
    TextView headlineText = adView.findViewById(AdLayoutIds.ResId.HEADLINE);
    TextView storeText = adView.findViewById(AdLayoutIds.ResId.STORE_TEXT);
    AppCompatRatingBar rateBar = adView.findViewById(AdLayoutIds.ResId.STAR_RATING);
    // Disabled so the rating bar only displays a value and ignores taps.
    rateBar.setEnabled(false);
    AppCompatButton button = adView.findViewById(AdLayoutIds.ResId.CTA_BUTTON);
    ImageView icon = adView.findViewById(AdLayoutIds.ResId.ICON);
    ConstraintLayout root = adView.findViewById(AdLayoutIds.ResId.ROOT);

    String store = nativeAd.getStore();
    String advertiserValue = nativeAd.getAdvertiser();
    String headline = nativeAd.getHeadline();
    String body = nativeAd.getBody();
    String cta = nativeAd.getCallToAction();
    Double starRating = nativeAd.getStarRating();
    NativeAd.Image iconImage = nativeAd.getIcon();
    // Registering the headline and call-to-action views with adView lets the SDK treat them as the
    // ad's clickable assets.
    adView.setCallToActionView(button);
    adView.setHeadlineView(headlineText);
    adView.setVisibility(VISIBLE);

    // storeText shows either the store or the advertiser: a store listing registers it as the
    // store view, otherwise a non-empty advertiser replaces store and registers it as the
    // advertiser view, and with neither the text is empty.
    if (isStoreListing(nativeAd)) {
      adView.setStoreView(storeText);
    } else {
      if (!TextUtils.isEmpty(advertiserValue)) {
        adView.setAdvertiserView(storeText);
        store = advertiserValue;
      } else {
        store = "";
      }
    }

    headlineText.setText(headline);
    button.setText(cta);
    if (background != null) {
      button.setBackground(background);
    }
    button.setTextColor(buttonTextColor);

    // A positive rating replaces storeText with the rating bar, so a rating of 4.5 shows 4.5 stars
    // and hides the text; a null or zero rating shows the text instead.
    if (starRating != null && starRating > 0) {
      storeText.setVisibility(GONE);
      rateBar.setVisibility(VISIBLE);
      rateBar.setRating(starRating.floatValue());
      adView.setStarRatingView(rateBar);
      if (starTintColor != 0) {
        rateBar.setProgressTintList(ColorStateList.valueOf(starTintColor));
        rateBar.setSecondaryProgressTintList(ColorStateList.valueOf(starTintColor));
      }
    } else {

      storeText.setText(store);
      storeText.setVisibility(VISIBLE);
      rateBar.setVisibility(GONE);
    }

    // The icon view is hidden when the ad supplies no icon.
    if (iconImage != null) {
      icon.setVisibility(VISIBLE);
      icon.setImageDrawable(iconImage.getDrawable());
    } else {
      icon.setVisibility(GONE);
    }

    // Bound last so that every asset view is already registered when the ad is attached.
    adView.setNativeAd(nativeAd);
  }

  /**
   * Refresh native ad
   */
  public void refreshAd() {
    // Disabled units hide the frame and start no load.
    if (AdUnitIds.isDisabled) {
      setVisibility(GONE);
      return;
    }
    try {
      // Removes the old ad view and undoes the GONE set by a failed load; the old NativeAd itself
      // is only destroyed when the next one arrives.
      adContainer.removeAllViews();
      setVisibility(VISIBLE);
      loadNativeAd();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
