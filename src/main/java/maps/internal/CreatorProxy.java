/*
 * Client proxy for ICreator over the binder that the maps service hands back on binding. Each
 * method writes its arguments after the token and sends them under its code. It then reads any
 * returned binder and wraps it in the matching proxy, through which later calls reach the camera
 * update factory or the map fragment.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.BaseProxy;
import ipc.IOptionsDelegate;

/**
 * The remote creator that Play services' maps service hands back. The transaction codes follow
 * the order of ICreator, from 1.
 */
public final
class CreatorProxy extends BaseProxy implements ICreator {

    public CreatorProxy(IBinder binder) {
        // The descriptor must match the remote interface's name, or the remote side refuses every
        // call.
        super(binder, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public void initialize(IObjectWrapper wrapper, int value) throws RemoteException {
        Parcel parcel = obtainData();
        // A null wrapper is written as a null binder.
        parcel.writeStrongInterface(wrapper);
        parcel.writeInt(value);
        transactVoid(1, parcel);
    }

    @Override
    public IOptionsDelegate getOptions() throws RemoteException {
        Parcel parcel = transact(2, obtainData());
        IBinder options = parcel.readStrongBinder();
        parcel.recycle();
        // IInterface has only asBinder, so a lambda returning the binder makes the whole handle; a
        // null binder gives null.
        return options == null ? null : () -> options;
    }

    @Override
    public void onCreateView(IObjectWrapper wrapper, int value) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        parcel.writeInt(value);
        transactVoid(3, parcel);
    }

    @Override
    public int getApiVersion() throws RemoteException {
        Parcel parcel = transact(4, obtainData());
        int version = parcel.readInt();
        parcel.recycle();
        return version;
    }

    @Override
    public ICameraUpdateFactory getCameraUpdateFactory() throws RemoteException {
        Parcel parcel = transact(5, obtainData());
        IBinder factory = parcel.readStrongBinder();
        parcel.recycle();
        // A null binder gives null rather than a proxy around nothing.
        return factory == null ? null : new CameraUpdateFactoryProxy(factory);
    }

    @Override
    public IMapFragmentDelegate getMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(wrapper);
        // transact has recycled the data parcel, so the variable now holds the reply, which is
        // recycled once the binder is read.
        parcel = transact(6, parcel);
        IBinder fragment = parcel.readStrongBinder();
        parcel.recycle();
        return fragment == null ? null : new MapFragmentDelegateProxy(fragment);
    }
}
