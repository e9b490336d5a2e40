package parcelable;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes the field-numbered parcel format: an object header, then one header per field holding
 * its id (low 16 bits) and byte size (high 16 bits; 0xFFFF means the size follows as an int).
 */
public final class ParcelWriter {

    /** Field id of an object header. */
    static final int OBJECT_HEADER = 0x4F45;

    private ParcelWriter() {
    }

    /** Starts an object; the returned position goes to endObject. */
    public static int beginObject(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void endObject(Parcel parcel, int start) {
        endField(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value ? 1 : 0);
    }

    /** A null binder is written as an empty field when writeNull is set, else left out. */
    public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeStrongBinder(binder);
        endField(parcel, start);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void endField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
