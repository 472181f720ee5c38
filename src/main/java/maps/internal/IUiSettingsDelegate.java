/*
 * Binder interface for toggling map UI features: rotate, tilt and zoom gestures, the compass, the
 * my-location button, the map toolbar and zoom controls. Each setter takes one boolean and
 * declares RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public
interface IUiSettingsDelegate extends IInterface {

    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;
}
