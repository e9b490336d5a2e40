package ads.internal;

import com.google.android.gms.internal.ads.ih;

/**
 * Single-method interface that passes an ih value and a channel id string, so a lambda can
 * implement it.
 */
public interface MessageListener {
    void onResult(ih ethernetAds, String channelId);
}
