package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelWriter;
import parcelable.ParcelableBase;

/**
 * Parcelable holding one boolean, written as field 1 and read back by BooleanParcelCreator.
 */
public final class BooleanParcelable extends ParcelableBase {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new BooleanParcelCreator();
    private final boolean value;

    BooleanParcelable(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObject must be passed to endObject to close this object.
        int a = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 1, getValue());
        ParcelWriter.endObject(parcel, a);
    }
}
