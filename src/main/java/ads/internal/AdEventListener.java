package ads.internal;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Single-method interface that takes one NativeCustomFormatAd, so a lambda can implement it.
 */
public interface AdEventListener {
    void onEvent(NativeCustomFormatAd ad);
}
