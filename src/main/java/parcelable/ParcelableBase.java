package parcelable;

import android.os.Parcelable;

/**
 * Base of the field-numbered parcelables; subclasses write themselves with ParcelWriter.
 */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
