package d0;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.IOptionsDelegate;
import maps.internal.ICameraUpdateFactory;
import maps.internal.IMapFragmentDelegate;

/**
 * Top-level remote interface. The options, camera update factory and map fragment delegates are
 * all obtained through it.
 */
public
interface o_2 extends IInterface {

    void initialize(IObjectWrapper wrapper, int value) throws RemoteException;

    IOptionsDelegate getOptions() throws RemoteException;

    void onCreateView(IObjectWrapper wrapper, int value) throws RemoteException;

    int getApiVersion() throws RemoteException;

    ICameraUpdateFactory getCameraUpdateFactory() throws RemoteException;

    IMapFragmentDelegate getMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException;
}
