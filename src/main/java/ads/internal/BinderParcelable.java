package ads.internal;

import remote.RemoteCallback;
import remote.RemoteCallbackStub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelWriter;
import parcelable.ParcelableBase;

/**
 * Parcelable with an enabled flag, an optional callback and a token binder, written as fields 1 to
 * 3.
 */
public final class BinderParcelable extends ParcelableBase {

    public static final Parcelable.Creator<BinderParcelable> CREATOR = new BinderParcelCreator();
    private final boolean enabled;
    private final RemoteCallback callback;
    private final IBinder token;

    BinderParcelable(boolean enabled, IBinder callbackBinder, IBinder token) {
        this.enabled = enabled;
        // A null binder stays null instead of being wrapped.
        this.callback = callbackBinder != null ? RemoteCallbackStub.asInterface(callbackBinder) : null;
        this.token = token;
    }

    public final RemoteCallback getCallback() {
        return callback;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 3 must match the ids BinderParcelCreator reads.
        int a = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 1, enabled);
        IInterface callback = this.callback;
        // The callback goes out as its binder, or as null when none is set.
        ParcelWriter.writeBinder(parcel, 2, callback == null ? null : callback.asBinder(), false);
        ParcelWriter.writeBinder(parcel, 3, token, false);
        ParcelWriter.endObject(parcel, a);
    }
}
