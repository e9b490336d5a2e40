/*
 * Wraps one immutable boolean that writeToParcel stores as field 1 and BooleanParcelCreator, its
 * CREATOR, reads back.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BooleanParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new BooleanParcelCreator();
    private final boolean value;

    BooleanParcelable(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader to close this object.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 must match the id BooleanParcelCreator checks, or the value decodes as false.
        SafeParcelWriter.writeBoolean(parcel, 1, getValue());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
