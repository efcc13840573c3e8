/*
 * Receives binder transactions for the sign-in callback interface named in the constructor.
 * Transaction code 1 is unpacked into a Status and a cy0 result, which are handed to the abstract
 * Q2.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BeginSignInCallbackStub extends wji implements uki {

    public BeginSignInCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
    }

    /**
     * Any code other than 1 returns false, reporting the transaction as not handled here.
     */
    @Override
    public final boolean U(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            Status status = (Status) aki.a(data, Status.CREATOR);
            cy0 result = (cy0) aki.a(data, cy0.CREATOR);
            aki.b(data);
            // Status is read before the result because Parcel values must be read in the order the
            // sender wrote them.
            this.Q2(status, result);
            return true;
        } else {
            return false;
        }
    }
}
