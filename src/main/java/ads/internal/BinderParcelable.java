/*
 * Immutable parcelable holding an enabled flag, a RemoteCallback and a raw IBinder token. The
 * package-private constructor, called by BinderParcelCreator, wraps the callback binder with
 * RemoteCallbackStub.asInterface. writeToParcel unwraps it with asBinder and writes field ids 1 to
 * 3, the same ids the creator reads back.
 */
package ads.internal;

import remote.RemoteCallback;
import remote.RemoteCallbackStub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BinderParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BinderParcelable> CREATOR = new BinderParcelCreator();
    private final boolean enabled;
    private final RemoteCallback callback;
    private final IBinder token;

    BinderParcelable(boolean enabled, IBinder callbackBinder, IBinder token) {
        this.enabled = enabled;
        // A null binder stays a null callback and is never passed to asInterface.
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
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, enabled);
        // With the last argument false, a null binder writes no field, so on decoding the creator
        // leaves that value null.
        SafeParcelWriter.writeIBinder(parcel, 2, callback == null ? null : callback.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
