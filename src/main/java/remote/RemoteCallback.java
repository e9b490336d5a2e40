package remote;

import android.os.IInterface;

/**
 * A callback carried across processes as a binder.
 */
public interface RemoteCallback extends IInterface {
}
