/*
 * Server-side Binder stub that runs the subclass's onMyLocationButtonClick for transaction code 1
 * and sends its boolean result back.
 */
package maps.internal;

import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract
class OnMyLocationButtonClickListenerStub extends BaseStub implements IOnMyLocationButtonClickListener {

    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    protected final
    boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if(code == 1) {
            boolean handled = this.onMyLocationButtonClick();
            // The no-exception header must come before the result, because the caller reads them
            // in that order.
            reply.writeNoException();
            ParcelHelper.writeBoolean(reply, handled);
            return true;
        } else {
            return false;
        }
    }
}
