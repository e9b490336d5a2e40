/*
 * Round-trips parcels: two BinderParcelable objects and a hand-written boolean object are written
 * back to back into one parcel, then read in the same order from position zero.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import remote.RemoteCallbackStub;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalTest {

    @Test
    public void writesParcelsAndReadsThemBack() {
        RemoteCallbackStub callback = new RemoteCallbackStub() { };
        Parcel parcel = Parcel.obtain();
        // The full object carries a callback whose binder lives in this process, so reading it
        // back must give the very same object.
        new BinderParcelable(true, callback, new Binder()).writeToParcel(parcel, 0);
        new BinderParcelable(false, null, null).writeToParcel(parcel, 0);
        // a boolean object with an unknown field 7 ahead of field 1
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 7, new Binder(), false);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so the reads start at the first object.
        parcel.setDataPosition(0);

        BinderParcelable full = BinderParcelable.CREATOR.createFromParcel(parcel);
        assertTrue(full.getEnabled());
        assertSame(callback, full.getCallback());
        BinderParcelable empty = BinderParcelable.CREATOR.createFromParcel(parcel);
        assertFalse(empty.getEnabled());
        assertNull(empty.getCallback());
        assertTrue(BooleanParcelable.CREATOR.createFromParcel(parcel).getValue());
        // Every byte must be consumed, which shows the unknown field 7 was skipped by its size
        // instead of being left unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
