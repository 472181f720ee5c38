/*
 * Client proxy for the remote map fragment that ICreator.getMapFragmentDelegate returns.
 * CellTracker calls only getMapAsync. Each method sends its arguments after the token under its
 * code, and all but onCreateView read nothing from the reply past its exception header.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import ipc.BaseProxy;
import ipc.ParcelHelper;

/**
 * The remote map fragment. The transaction codes follow the order of IMapFragmentDelegate, from 1.
 */
public final
class MapFragmentDelegateProxy extends BaseProxy implements IMapFragmentDelegate {

    /**
     * Package-private, so only code in maps.internal builds one.
     */
    MapFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public void onInflate(IObjectWrapper wrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        ParcelHelper.writeParcelable(parcel, options);
        ParcelHelper.writeParcelable(parcel, bundle);
        transactVoid(1, parcel);
    }

    @Override
    public void a() throws RemoteException {
        // Sends code 2 with the token alone; b, d, e, h and i do the same under codes 3, 6, 8, 11
        // and 12.
        transactVoid(2, obtainData());
    }

    @Override
    public void b() throws RemoteException {
        transactVoid(3, obtainData());
    }

    /**
     * Sends the bundle, or 0 for null, under code 4; k does the same under code 7.
     */
    @Override
    public void g(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactVoid(4, parcel);
    }

    @Override
    public IObjectWrapper onCreateView(IObjectWrapper first, IObjectWrapper second, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(first);
        parcel.writeStrongInterface(second);
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel = transact(5, parcel);
        // asInterface gives null for a null binder, and a wrapper around it otherwise.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    @Override
    public void d() throws RemoteException {
        transactVoid(6, obtainData());
    }

    @Override
    public void k(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactVoid(7, parcel);
    }

    @Override
    public void e() throws RemoteException {
        transactVoid(8, obtainData());
    }

    @Override
    public void onLowMemory() throws RemoteException {
        transactVoid(9, obtainData());
    }

    @Override
    public void getMapAsync(IOnMapReadyCallback callback) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(callback);
        transactVoid(10, parcel);
    }

    @Override
    public void h() throws RemoteException {
        transactVoid(11, obtainData());
    }

    @Override
    public void i() throws RemoteException {
        transactVoid(12, obtainData());
    }
}
