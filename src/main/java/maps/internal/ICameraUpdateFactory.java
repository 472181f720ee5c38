/*
 * Binder interface whose two calls each return an IObjectWrapper built from a position or a zoom
 * value. CameraUpdateFactoryProxy implements it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public
interface ICameraUpdateFactory extends IInterface {

    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    IObjectWrapper zoomTo(float value) throws RemoteException;
}
