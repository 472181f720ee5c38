/*
 * Server-side Binder stub that accepts incoming map-ready transactions. It unpacks the map
 * delegate from the parcel and passes it to the subclass's onMapReady.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract
class OnMapReadyCallbackStub extends BaseStub implements IOnMapReadyCallback {

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    protected final
    boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled, and any other code returns false, reporting it as not handled
        // here.
        if(code == 1) {
            IBinder binder = data.readStrongBinder();
            IGoogleMapDelegate map;
            // A null binder yields a null map, which onMapReady must accept.
            if (binder == null) {
                map = null;
            } else {
                // Use the local delegate if the binder lives in this process, else wrap it in a proxy
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                map = local instanceof IGoogleMapDelegate ? (IGoogleMapDelegate) local : new GoogleMapDelegateProxy(binder);
            }
            // Runs after the single argument is read and before the callback is invoked.
            ParcelHelper.enforceNoDataAvail(data);
            this.onMapReady(map);
            // The reply only reports success, because onMapReady returns nothing.
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
