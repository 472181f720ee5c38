/*
 * Entry point to the remote maps service; CreatorProxy implements it, and CellTracker uses it to
 * reach the map fragment and the camera update factory.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.IOptionsDelegate;

/**
 * Top-level remote interface. The options, camera update factory and map fragment delegates are
 * all obtained through it.
 */
public
interface ICreator extends IInterface {

    void initialize(IObjectWrapper wrapper, int value) throws RemoteException;

    IOptionsDelegate getOptions() throws RemoteException;

    void onCreateView(IObjectWrapper wrapper, int value) throws RemoteException;

    int getApiVersion() throws RemoteException;

    /**
     * Returns null when the remote side hands back no binder.
     */
    ICameraUpdateFactory getCameraUpdateFactory() throws RemoteException;

    /**
     * Accepts a null wrapper, as CellTracker passes, and returns null when no fragment binder
     * comes back.
     */
    IMapFragmentDelegate getMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException;
}
