package com.google.android.gms.ads;

/** Stands in for the Google Mobile Ads SDK's LoadAdError: why an ad did not load. */
public class LoadAdError {
}
