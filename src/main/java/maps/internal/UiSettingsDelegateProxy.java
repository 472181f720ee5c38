/*
 * Client-side Binder proxy that forwards each UI-setting toggle to a remote delegate. Each setter
 * writes its boolean into a fresh parcel from obtainData and sends it with transactVoid under its
 * own code, expecting no result. The codes are 1 for zoom controls, 2 for compass, 3 for the
 * my-location button, 5 for zoom gestures, 6 for tilt, 7 for rotate and 18 for the map toolbar.
 * They must match the numbering the remote side expects.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import ipc.ParcelHelper;

public final
class UiSettingsDelegateProxy extends BaseProxy implements IUiSettingsDelegate {

    UiSettingsDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(7, parcel);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(3, parcel);
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(6, parcel);
    }

    @Override
    public void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(2, parcel);
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(5, parcel);
    }

    @Override
    public void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        // Code 18 breaks the run of small codes used by the other setters.
        transactVoid(18, parcel);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(1, parcel);
    }
}
