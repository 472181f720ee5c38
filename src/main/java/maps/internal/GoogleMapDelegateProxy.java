/*
 * Client proxy for the remote map that getMapAsync hands to onMapReady. The setters write one
 * argument and expect nothing back. The add methods send their options as a flagged Parcelable and
 * get a binder back, which becomes a handle holding only that binder. getUiSettings wraps its
 * binder in UiSettingsDelegateProxy.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import ipc.BaseProxy;
import ipc.ICircleHandle;
import ipc.IPolygonHandle;
import ipc.ParcelHelper;

/**
 * A remote map. The transaction codes follow the order of IGoogleMapDelegate, from 1.
 */
public final
class GoogleMapDelegateProxy extends BaseProxy implements IGoogleMapDelegate {

    /**
     * Package-private, so only code in maps.internal builds one.
     */
    GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public CameraPosition getCameraPosition() throws RemoteException {
        Parcel parcel = transact(1, obtainData());
        // Reads the flag int and then the position; a 0 flag gives null.
        CameraPosition position = ParcelHelper.readParcelable(parcel, CameraPosition.CREATOR);
        parcel.recycle();
        return position;
    }

    @Override
    public ICircleHandle addCircle(CircleOptions options) throws RemoteException {
        Parcel parcel = obtainData();
        // Null options are sent as a single 0.
        ParcelHelper.writeParcelable(parcel, options);
        parcel = transact(2, parcel);
        IBinder circle = parcel.readStrongBinder();
        parcel.recycle();
        // A null binder gives null; otherwise the lambda is a handle whose asBinder is the
        // circle's binder.
        return circle == null ? null : () -> circle;
    }

    @Override
    public void setOnMyLocationButtonClickListener(IOnMyLocationButtonClickListener listener) throws RemoteException {
        Parcel parcel = obtainData();
        // The listener's binder goes to the remote map, which calls it back on a press; a null
        // listener writes a null binder.
        parcel.writeStrongInterface(listener);
        transactVoid(3, parcel);
    }

    @Override
    public void moveCamera(IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = obtainData();
        // The wrapper is a camera update, such as those CellTracker gets from
        // ICameraUpdateFactory.
        parcel.writeStrongInterface(wrapper);
        transactVoid(4, parcel);
    }

    @Override
    public IPolygonHandle addPolygon(PolygonOptions options) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, options);
        parcel = transact(5, parcel);
        IBinder polygon = parcel.readStrongBinder();
        parcel.recycle();
        return polygon == null ? null : () -> polygon;
    }

    @Override
    public void setMapType(int value) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeInt(value);
        transactVoid(6, parcel);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = obtainData();
        // Sent as int 1 or 0.
        ParcelHelper.writeBoolean(parcel, enabled);
        transactVoid(7, parcel);
    }

    /**
     * Sends the listener's binder under code 8 and reads nothing back.
     */
    @Override
    public void a0(s_2 listener) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeStrongInterface(listener);
        transactVoid(8, parcel);
    }

    @Override
    public IUiSettingsDelegate getUiSettings() throws RemoteException {
        Parcel parcel = transact(9, obtainData());
        IBinder settings = parcel.readStrongBinder();
        parcel.recycle();
        // Wraps a non-null binder in UiSettingsDelegateProxy, whose setters CellTracker calls;
        // null gives null.
        return settings == null ? null : new UiSettingsDelegateProxy(settings);
    }
}
