package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import wrapper.IWrapper;

/**
 * Remote Binder interface. Each call may throw RemoteException if the remote side fails.
 */
public
interface ICameraUpdateFactory extends IInterface {

    IWrapper newLatLng(LatLng latLng) throws RemoteException;

    IWrapper u(float value) throws RemoteException;
}
