/*
 * Static helpers that walk a length-prefixed parcel format. Each field starts with an int header
 * whose low 16 bits are the field id and whose high 16 bits are the size, unless they are all
 * ones, in which case the size is in the next int. Readers call readObjectEnd, then readHeader
 * with a typed read or skipField for each field, and ensureAtEnd last.
 */
package parcelable;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Reads the format SafeParcelWriter writes.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int size = readSize(parcel, readHeader(parcel));
        // The end is counted from just after the size, so it excludes the header and size ints.
        return parcel.dataPosition() + size;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt() != 0;
    }

    /** Null for an empty field. */
    public static IBinder readBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        // Seeking to start + size consumes the whole field, even when it holds more than the
        // binder.
        parcel.setDataPosition(start + size);
        return binder;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // For example, header 0x00040001 gives size 4 here, while 0xFFFF0001 takes the size from
        // the following int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }
}
