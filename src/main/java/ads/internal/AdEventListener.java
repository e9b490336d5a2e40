package ads.internal;

import com.google.android.gms.internal.ads.ih;

/**
 * Single-method interface that takes one ih value, so a lambda can implement it.
 */
public interface AdEventListener {
    void onEvent(ih ethernetAds);
}
