/*
 * Base for a binder that carries a RemoteCallback: the constructor registers it under the
 * descriptor, and asInterface turns a received binder back into a callback.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder side of RemoteCallback, in the shape of an AIDL stub.
 */
public abstract class RemoteCallbackStub extends Binder implements RemoteCallback {

    private static final String DESCRIPTOR = "remote.RemoteCallback";

    public RemoteCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The callback itself when the binder belongs to this process, else a proxy holding it. */
    public static RemoteCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteCallback) {
            return (RemoteCallback) local;
        }
        // RemoteCallback adds nothing to IInterface, whose only method is asBinder, so this lambda
        // just returns the foreign binder.
        return () -> binder;
    }
}
