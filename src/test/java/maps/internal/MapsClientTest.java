package maps.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import standin.MapsRenderer;

@RunWith(RobolectricTestRunner.class)
public class MapsClientTest {

    private static final String MAP = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
    private static final String CALLBACK = "com.google.android.gms.maps.internal.IOnMapReadyCallback";

    private final MapsRenderer renderer = new MapsRenderer();

    /** The callback of getMapAsync, keeping the map that it was handed. */
    private static class Callback extends OnMapReadyCallbackStub {
        IGoogleMapDelegate map;

        @Override
        public void onMapReady(IGoogleMapDelegate map) {
            this.map = map;
        }
    }

    /**
     * Writes the token, one strong binder and, when trailingData is set, one extra int that the
     * stub never reads. The result is transact's own, which is false when the stub does not know
     * the code.
     */
    private static boolean call(Binder stub, String token, int code, IBinder argument, boolean trailingData,
            Parcel reply) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        data.writeStrongBinder(argument);
        if (trailingData) {
            data.writeInt(1);
        }
        return stub.transact(code, data, reply, 0);
    }

    /** A local map delegate is used as it is, a remote one through the proxy, none as null. */
    @Test
    public void onMapReadyUsesALocalMapDirectlyAndARemoteOneThroughTheProxy() throws RemoteException {
        Callback callback = new Callback();
        IGoogleMapDelegate local = (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, (proxy, method, args) -> null);
        Binder localBinder = new Binder();
        // With the interface attached, queryLocalInterface on this Binder yields local, which is
        // why the very same object must reach onMapReady.
        localBinder.attachInterface(local, MAP);
        assertTrue(call(callback, CALLBACK, 1, localBinder, false, Parcel.obtain()));
        assertSame(local, callback.map);

        new MapFragmentDelegateProxy(renderer.fragment).getMapAsync(callback);
        assertTrue(callback.map instanceof GoogleMapDelegateProxy);
        assertSame(renderer.map, callback.map.asBinder());

        // A null binder must turn into a null map, clearing the one delivered before.
        call(callback, CALLBACK, 1, null, false, Parcel.obtain());
        assertNull(callback.map);
    }

    @Test
    public void stubsRefuseWrongTokensUnknownCodesAndUnreadData() throws RemoteException {
        Callback callback = new Callback();
        Parcel reply = Parcel.obtain();
        // The MAP token is wrong for a callback stub. The refusal is expected in the reply, where
        // readException rethrows it as SecurityException.
        call(callback, MAP, 1, renderer.map, false, reply);
        try {
            reply.readException();
            fail("a wrong interface token was accepted");
        } catch (SecurityException expected) {
        }
        assertFalse(call(callback, CALLBACK, 2, null, false, Parcel.obtain()));
        reply = Parcel.obtain();
        // The extra int from trailingData is left unread, and the stub is expected to report that
        // in the reply as BadParcelableException.
        call(callback, CALLBACK, 1, renderer.map, true, reply);
        try {
            reply.readException();
            fail("a parcel with unread data was accepted");
        } catch (BadParcelableException expected) {
        }
        assertNull(callback.map);
    }

    @Test
    public void anExceptionOfTheRemoteComesOutOfTheProxy() throws RemoteException {
        try {
            new GoogleMapDelegateProxy(renderer.map).moveCamera(IObjectWrapper.Stub.asInterface(new Binder()));
            fail("the remote's exception was lost");
        } catch (IllegalArgumentException expected) {
            assertEquals("not a camera update", expected.getMessage());
        }
    }

    /** Each call that the start does not make reaches the stand-in and brings back its answer. */
    @Test
    public void everyOtherCallReachesTheRemoteAndReturnsItsAnswer() throws RemoteException {
        ICreator creator = new CreatorProxy(renderer.creator);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(new Binder());
        creator.initialize(wrapper, 7);
        assertSame(wrapper.asBinder(), renderer.initializeWrapper);
        assertEquals(7, creator.getApiVersion());
        assertSame(renderer.options, creator.getOptions().asBinder());
        creator.onCreateView(wrapper, 3);
        assertSame(wrapper.asBinder(), renderer.createViewWrapper);
        assertEquals(3, renderer.createViewValue);

        IMapFragmentDelegate fragment = creator.getMapFragmentDelegate(wrapper);
        Bundle bundle = new Bundle();
        bundle.putString("state", "inflated");
        fragment.onInflate(wrapper, new GoogleMapOptions().mapType(2), bundle);
        assertEquals(2, renderer.fragmentOptions.getMapType());
        assertEquals("inflated", renderer.fragmentBundle.getString("state"));
        bundle.putString("state", "created");
        fragment.g(bundle);
        assertEquals("created", renderer.fragmentBundle.getString("state"));
        IObjectWrapper parent = IObjectWrapper.Stub.asInterface(new Binder());
        assertSame(renderer.view, fragment.onCreateView(wrapper, parent, null).asBinder());
        assertEquals(Arrays.asList(wrapper.asBinder(), parent.asBinder()), renderer.viewParents);
        bundle.putString("state", "saved");
        fragment.k(bundle);
        assertEquals("saved", renderer.fragmentBundle.getString("state"));
        fragment.a();
        fragment.b();
        fragment.d();
        fragment.e();
        fragment.onLowMemory();
        fragment.h();
        fragment.i();
        // This list fixes the code each method sends, in call order: onInflate 1, g 4,
        // onCreateView 5, k 7, a 2, b 3, d 6, e 8, onLowMemory 9, h 11, i 12. Code 10 is absent
        // because getMapAsync is not called here.
        assertEquals(Arrays.asList(1, 4, 5, 7, 2, 3, 6, 8, 9, 11, 12), renderer.fragmentCalls);

        IGoogleMapDelegate map = new GoogleMapDelegateProxy(renderer.map);
        assertNull(map.getCameraPosition());
        ICameraUpdateFactory camera = creator.getCameraUpdateFactory();
        map.moveCamera(camera.newLatLng(new LatLng(1.5, 2.5)));
        map.moveCamera(camera.zoomTo(9.0f));
        // The two updates land in separate fields, target 1.5, 2.5 and zoom 9, so together they
        // equal a single CameraPosition that holds both.
        assertEquals(CameraPosition.fromLatLngZoom(new LatLng(1.5, 2.5), 9.0f), map.getCameraPosition());
        assertTrue(map.addPolygon(new PolygonOptions().add(new LatLng(1, 2), new LatLng(3, 4))) != null);
        assertEquals(Arrays.asList(new LatLng(1, 2), new LatLng(3, 4)), renderer.polygons.get(0).getPoints());
        s_2 listener = Binder::new;
        // renderer.listener is set only in the MAP_SET_LISTENER case, so a non-null value shows
        // that a0 reaches that code.
        map.a0(listener);
        assertTrue(renderer.listener != null);
    }
}
