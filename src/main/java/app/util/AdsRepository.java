/*
 * Holds fixed ad catalogs for Android and Windows apps and builds the list of Android ads to show.
 * buildAdList picks entries from the Android catalog by position and appends a premium entry,
 * while the Windows catalog is returned whole. Each Android entry carries an id, a title, a Play
 * store market link, a web link and a drawable resource.
 */
package app.util;

import com.example.commoncodelibrary.model.AndroidAds;
import com.example.commoncodelibrary.model.WindowsAds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.valrevio.R;

public final class AdsRepository {
    /**
     * Single shared instance; buildAdList reads the Android catalog through it.
     */
    public static final AdsRepository INSTANCE = new AdsRepository();

    private AdsRepository() {
    }

    /**
     * Returns a new eight-entry list on each call. buildAdList indexes into positions 0 to 7, so
     * reordering entries changes which ads callers get. Ids repeat across entries, so an entry is
     * identified by its position, not its id.
     */
    private List<AndroidAds> buildAndroidAdsCatalog() {
        return CollectionsKt.listOf(
                new AndroidAds(1, "Medical Reminder", "market://details?id=com.medical_reminder", "https://play.google.com/store/apps/details?id=com.medical_reminder", R.drawable.medical_reminder),
                new AndroidAds(2, "Senior Safety Phone", "market://details?id=com.senior_safety_phone", "https://play.google.com/store/apps/details?id=com.senior_safety_phone", R.drawable.senior_safety),
                new AndroidAds(3, "Vision Enhancer", "market://details?id=com.valrevio", "https://play.google.com/store/apps/details?id=com.valrevio", R.drawable.valrevio),
                new AndroidAds(1, "Call For Help", "market://details?id=com.call_for_help", "https://play.google.com/store/apps/details?id=com.call_for_help", R.drawable.call_for_help),
                new AndroidAds(1, "IP Camera Monitor", "market://details?id=com.ip_camera_monitor", "https://play.google.com/store/apps/details?id=com.ip_camera_monitor", R.drawable.ip_camera_monitor),
                new AndroidAds(5, "Mobile To PC File Transfer", "market://details?id=com.example.pctomobiletransfer", "https://play.google.com/store/apps/details?id=com.example.pctomobiletransfer", R.drawable.pc_to_mobile_transfer),
                new AndroidAds(7, "Screen Cast", "market://details?id=com.screencast", "https://play.google.com/store/apps/details?id=com.screencast", R.drawable.screen_cast),
                new AndroidAds(2, "IP Phone Camera", "market://details?id=com.ipphonecamera", "https://play.google.com/store/apps/details?id=com.ipphonecamera", R.drawable.ip_phone_camera)
        );
    }

    /**
     * Maps each integer in androidAd to the catalog entry at that position, keeping order and
     * duplicates, then adds the premium entry last. For [2, 0] the result is the third entry, then
     * the first, then premium. A value outside 0 to 7 makes get throw IndexOutOfBoundsException,
     * and an empty list yields only the premium entry.
     */
    public static List<AndroidAds> buildAdList(int premiumId, ArrayList<Integer> androidAd) {
        Intrinsics.checkNotNullParameter(androidAd, "androidAd");
        Collection selectedAds = new ArrayList(CollectionsKt.collectionSizeOrDefault(androidAd, 10));
        Iterator<Integer> it = androidAd.iterator();
        while (it.hasNext()) {
            selectedAds.add(INSTANCE.buildAndroidAdsCatalog().get(it.next()));
        }
        List adList = CollectionsKt.toMutableList(selectedAds);
        // The premium entry has empty links and takes its id from the caller's premiumId.
        adList.add(new AndroidAds(premiumId, "Premium", "", "", R.drawable.premium));
        return adList;
    }

    public static List<WindowsAds> buildWindowsAdsCatalog() {
        return CollectionsKt.listOf(new WindowsAds(1, "SMP", "this", R.drawable.smp), new WindowsAds(2, "AFM", "this", R.drawable.afm), new WindowsAds(3, "MSRP", "this", R.drawable.msrp));
    }
}
