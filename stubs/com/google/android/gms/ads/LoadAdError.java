/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, v20+ API), which is not
 * served: the members the ads module calls. No load is ever made, so no ad ever arrives.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
