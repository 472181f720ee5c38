package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

import maps.internal.s_2;
import ipc.ICircleHandle;
import ipc.IPolygonHandle;
import options.CircleOptionsHolder;
import options.PolygonOptionsHolder;

/**
 * Remote map interface. Every method is a Binder call that can throw RemoteException.
 * getUiSettings hands back a further remote delegate rather than plain values.
 */
public
interface IGoogleMapDelegate extends IInterface {

    CameraPosition getCameraPosition() throws RemoteException;

    ICircleHandle v(CircleOptionsHolder options) throws RemoteException;

    void setOnMyLocationButtonClickListener(IOnMyLocationButtonClickListener listener) throws RemoteException;

    void O(IObjectWrapper wrapper) throws RemoteException;

    IPolygonHandle Q(PolygonOptionsHolder options) throws RemoteException;

    void p(int value) throws RemoteException;

    void T(boolean enabled) throws RemoteException;

    void a0(s_2 listener) throws RemoteException;

    IUiSettingsDelegate getUiSettings() throws RemoteException;
}
