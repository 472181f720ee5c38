/*
 * Binder interface for driving a remote map fragment: inflation with GoogleMapOptions, view
 * creation from wrapped objects and several bundle-taking and no-argument calls. It also passes a
 * low-memory notice and delivers the map asynchronously through an IOnMapReadyCallback. Every
 * method declares RemoteException.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public
interface IMapFragmentDelegate extends IInterface {

    void onInflate(IObjectWrapper wrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException;

    void a() throws RemoteException;

    void b() throws RemoteException;

    void g(Bundle bundle) throws RemoteException;

    IObjectWrapper onCreateView(IObjectWrapper first, IObjectWrapper second, Bundle bundle) throws RemoteException;

    void d() throws RemoteException;

    void k(Bundle bundle) throws RemoteException;

    void e() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;

    void h() throws RemoteException;

    void i() throws RemoteException;
}
