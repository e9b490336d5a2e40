package com.google.android.gms.ads.nativead;

/**
 * Stands in for the Google Mobile Ads SDK's NativeCustomFormatAd (play-services-ads is not
 * served here): the custom-format native ad that ads.internal's listeners receive.
 */
public interface NativeCustomFormatAd {
}
