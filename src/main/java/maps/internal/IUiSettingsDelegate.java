package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each setter sends one boolean to the remote side and returns nothing back.
 */
public
interface IUiSettingsDelegate extends IInterface {

    void J(boolean enabled) throws RemoteException;

    void P(boolean enabled) throws RemoteException;

    void R(boolean enabled) throws RemoteException;

    void U(boolean enabled) throws RemoteException;

    void V(boolean enabled) throws RemoteException;

    void X(boolean enabled) throws RemoteException;

    void z(boolean enabled) throws RemoteException;
}
