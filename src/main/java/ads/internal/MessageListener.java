package ads.internal;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Single-method interface that passes a NativeCustomFormatAd and a channel id string, so a lambda can
 * implement it.
 */
public interface MessageListener {
    void onResult(NativeCustomFormatAd ad, String channelId);
}
