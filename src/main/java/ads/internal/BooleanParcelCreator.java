/*
 * Rebuilds a BooleanParcelable by reading headers until the end position from readObjectEnd. It
 * keeps field 1 as the value, passes other ids to skipField, then calls ensureAtEnd.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

public final class BooleanParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                // A missing field 1 leaves false, and a repeated one keeps its last value.
                value = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BooleanParcelable(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanParcelable[size];
    }
}
