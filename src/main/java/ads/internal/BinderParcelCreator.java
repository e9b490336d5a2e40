/*
 * Decodes a BinderParcelable by reading field headers until the end position from readObjectEnd.
 * Field 1 sets the enabled flag, field 2 the callback binder and field 3 the token, and every
 * other id goes to skipField. A field that is absent keeps false or null, and a repeated id keeps
 * its last value. ensureAtEnd runs once the loop exits.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

public final class BinderParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        IBinder callbackBinder = null;
        IBinder token = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                enabled = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                callbackBinder = ParcelReader.readBinder(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                token = ParcelReader.readBinder(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BinderParcelable(enabled, callbackBinder, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinderParcelable[size];
    }
}
