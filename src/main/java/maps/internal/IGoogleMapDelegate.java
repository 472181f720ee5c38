/*
 * Binder interface for acting on a map: reading the camera position and moving the camera with a
 * wrapped object. It also adds circles and polygons, which come back as handles, and sets the map
 * type and my-location behaviour. Other calls register listeners and reach the UI settings. Every
 * method declares RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import ipc.ICircleHandle;
import ipc.IPolygonHandle;

public
interface IGoogleMapDelegate extends IInterface {

    CameraPosition getCameraPosition() throws RemoteException;

    ICircleHandle addCircle(CircleOptions options) throws RemoteException;

    void setOnMyLocationButtonClickListener(IOnMyLocationButtonClickListener listener) throws RemoteException;

    void moveCamera(IObjectWrapper wrapper) throws RemoteException;

    IPolygonHandle addPolygon(PolygonOptions options) throws RemoteException;

    void setMapType(int value) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void a0(s_2 listener) throws RemoteException;

    IUiSettingsDelegate getUiSettings() throws RemoteException;
}
