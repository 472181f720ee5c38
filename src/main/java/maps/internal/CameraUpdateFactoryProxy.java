/*
 * Client-side Binder proxy that turns camera-update requests into transactions on a remote
 * delegate. It wraps the binder each reply carries as an IObjectWrapper. Each call fills a fresh
 * parcel from obtainData, sends it with its transaction code and recycles the reply after reading
 * it.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import ipc.BaseProxy;
import ipc.ParcelHelper;

public final
class CameraUpdateFactoryProxy extends BaseProxy implements ICameraUpdateFactory {

    CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLng);
        // The data parcel is replaced by the returned reply. Code 8 has to match the remote side's
        // numbering for this call.
        parcel = transact(8, parcel);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    @Override
    public IObjectWrapper zoomTo(float value) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeFloat(value);
        // Code 4 is sent, and the float is the only argument written.
        parcel = transact(4, parcel);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
}
