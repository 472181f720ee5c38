/*
 * Each delegate is a Remote that enforces its interface token, then switches on the code and
 * writes what it gets into the public fields that tests and Launcher read. Object answers go back
 * as strong binders. Among them is the factory's CameraUpdate, which moveCamera later recognises
 * by its class.
 */
package standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import ipc.ParcelHelper;

/**
 * Stand-in for Google Play services' maps renderer, which can't be had here: Binder objects that
 * answer the creator, the map fragment delegate, the map, the camera update factory and the UI
 * settings by transaction code, as a remote process would. It keeps the map's state from what it
 * is sent and answers from that state; it draws nothing.
 */
public final
class MapsRenderer {

    private static final String PACKAGE = "com.google.android.gms.maps.internal.";

    // The transaction codes, as the app's proxies number them.
    static final int CREATOR_INITIALIZE = 1, CREATOR_GET_OPTIONS = 2, CREATOR_ON_CREATE_VIEW = 3,
            CREATOR_GET_API_VERSION = 4, CREATOR_GET_CAMERA_UPDATE_FACTORY = 5,
            CREATOR_GET_MAP_FRAGMENT_DELEGATE = 6;
    static final int FRAGMENT_ON_INFLATE = 1, FRAGMENT_ON_CREATE = 4, FRAGMENT_ON_CREATE_VIEW = 5,
            FRAGMENT_ON_SAVE_INSTANCE_STATE = 7, FRAGMENT_GET_MAP_ASYNC = 10;
    static final int MAP_GET_CAMERA_POSITION = 1, MAP_ADD_CIRCLE = 2, MAP_SET_MY_LOCATION_BUTTON_LISTENER = 3,
            MAP_MOVE_CAMERA = 4, MAP_ADD_POLYGON = 5, MAP_SET_TYPE = 6, MAP_SET_MY_LOCATION_ENABLED = 7,
            MAP_SET_LISTENER = 8, MAP_GET_UI_SETTINGS = 9;
    static final int CAMERA_ZOOM_TO = 4, CAMERA_NEW_LAT_LNG = 8;
    static final int[] UI_SETTINGS = {1, 2, 3, 5, 6, 7, 18};
    static final int CALLBACK = 1;

    // What the creator was sent.
    public int clientVersion;
    public IBinder initializeWrapper, createViewWrapper;
    public int createViewValue;
    public final Binder options = new Binder();

    // What the fragment delegate was sent: its options, the last bundle and every call's code.
    public GoogleMapOptions fragmentOptions;
    public Bundle fragmentBundle;
    public final List<Integer> fragmentCalls = new ArrayList<>();
    public final List<IBinder> viewParents = new ArrayList<>();
    public final Binder view = new Binder();

    // The map.
    public int mapType;
    public boolean myLocationEnabled;
    public LatLng target;
    public float zoom;
    public final TreeMap<Integer, Boolean> uiSettings = new TreeMap<>();
    public final List<CircleOptions> circles = new ArrayList<>();
    public final List<PolygonOptions> polygons = new ArrayList<>();
    public IBinder myLocationButtonListener, listener;

    /** A camera update made by the factory: a new target, or a new zoom when target is null. */
    private static final
    class CameraUpdate extends Binder {
        final LatLng target;
        final float zoom;

        CameraUpdate(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    /** One remote object: checks the interface token, then answers by code. */
    private abstract static
    class Remote extends Binder {
        private final String descriptor;

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(descriptor);
            return answer(code, data, reply);
        }

        abstract boolean answer(int code, Parcel data, Parcel reply) throws RemoteException;
    }

    public final Binder uiSettingsDelegate = new Remote(PACKAGE + "IUiSettingsDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            for (int setting : UI_SETTINGS) {
                if (code == setting) {
                    uiSettings.put(code, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
            }
            return false;
        }
    };

    public final Binder cameraUpdateFactory = new Remote(PACKAGE + "ICameraUpdateFactoryDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            CameraUpdate update;
            if (code == CAMERA_NEW_LAT_LNG) {
                update = new CameraUpdate(ParcelHelper.readParcelable(data, LatLng.CREATOR), 0.0f);
            } else if (code == CAMERA_ZOOM_TO) {
                update = new CameraUpdate(null, data.readFloat());
            } else {
                return false;
            }
            reply.writeNoException();
            reply.writeStrongBinder(update);
            return true;
        }
    };

    public final Binder map = new Remote(PACKAGE + "IGoogleMapDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            IBinder answer = null;
            switch (code) {
                case MAP_GET_CAMERA_POSITION:
                    reply.writeNoException();
                    // Until a newLatLng update arrives, this answers a null position, whereas the
                    // Maps SDK's getCameraPosition always gives one.
                    ParcelHelper.writeParcelable(reply, target == null ? null : CameraPosition.fromLatLngZoom(target, zoom));
                    return true;
                case MAP_ADD_CIRCLE:
                    circles.add(ParcelHelper.readParcelable(data, CircleOptions.CREATOR));
                    // A bare Binder stands in for the circle object, so nothing the app later
                    // sends to that circle is answered here. The same holds for polygons.
                    answer = new Binder();
                    break;
                case MAP_SET_MY_LOCATION_BUTTON_LISTENER:
                    myLocationButtonListener = data.readStrongBinder();
                    break;
                case MAP_MOVE_CAMERA:
                    IBinder binder = data.readStrongBinder();
                    if (!(binder instanceof CameraUpdate)) {
                        // Binder writes this into the reply, and the caller's proxy throws it.
                        throw new IllegalArgumentException("not a camera update");
                    }
                    CameraUpdate update = (CameraUpdate) binder;
                    if (update.target == null) {
                        zoom = update.zoom;
                    } else {
                        target = update.target;
                    }
                    break;
                case MAP_ADD_POLYGON:
                    polygons.add(ParcelHelper.readParcelable(data, PolygonOptions.CREATOR));
                    answer = new Binder();
                    break;
                case MAP_SET_TYPE:
                    mapType = data.readInt();
                    break;
                case MAP_SET_MY_LOCATION_ENABLED:
                    myLocationEnabled = data.readInt() != 0;
                    break;
                case MAP_SET_LISTENER:
                    listener = data.readStrongBinder();
                    break;
                case MAP_GET_UI_SETTINGS:
                    answer = uiSettingsDelegate;
                    break;
                default:
                    return false;
            }
            reply.writeNoException();
            if (answer != null) {
                reply.writeStrongBinder(answer);
            }
            return true;
        }
    };

    public final Binder fragment = new Remote(PACKAGE + "IMapFragmentDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
            // Every code from 1 to 12 is accepted and logged. Only onInflate, onCreate,
            // onCreateView, onSaveInstanceState and getMapAsync read their arguments; the rest are
            // acknowledged and do nothing.
            if (code < 1 || code > 12) {
                return false;
            }
            fragmentCalls.add(code);
            if (code == FRAGMENT_ON_INFLATE) {
                data.readStrongBinder();
                fragmentOptions = ParcelHelper.readParcelable(data, GoogleMapOptions.CREATOR);
            } else if (code == FRAGMENT_ON_CREATE_VIEW) {
                viewParents.add(data.readStrongBinder());
                viewParents.add(data.readStrongBinder());
            } else if (code == FRAGMENT_GET_MAP_ASYNC) {
                Parcel call = Parcel.obtain();
                Parcel result = Parcel.obtain();
                call.writeInterfaceToken(PACKAGE + "IOnMapReadyCallback");
                call.writeStrongBinder(map);
                data.readStrongBinder().transact(CALLBACK, call, result, 0);
                result.readException();
                call.recycle();
                result.recycle();
            }
            if (code == FRAGMENT_ON_INFLATE || code == FRAGMENT_ON_CREATE || code == FRAGMENT_ON_CREATE_VIEW
                    || code == FRAGMENT_ON_SAVE_INSTANCE_STATE) {
                fragmentBundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
            }
            reply.writeNoException();
            if (code == FRAGMENT_ON_CREATE_VIEW) {
                reply.writeStrongBinder(view);
            }
            return true;
        }
    };

    public final Binder creator = new Remote(PACKAGE + "ICreator") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            IBinder answer = null;
            switch (code) {
                case CREATOR_INITIALIZE:
                    initializeWrapper = data.readStrongBinder();
                    clientVersion = data.readInt();
                    break;
                case CREATOR_GET_OPTIONS:
                    answer = options;
                    break;
                case CREATOR_ON_CREATE_VIEW:
                    createViewWrapper = data.readStrongBinder();
                    createViewValue = data.readInt();
                    break;
                case CREATOR_GET_API_VERSION:
                    // The version that the client gave initialize.
                    reply.writeNoException();
                    reply.writeInt(clientVersion);
                    return true;
                case CREATOR_GET_CAMERA_UPDATE_FACTORY:
                    answer = cameraUpdateFactory;
                    break;
                case CREATOR_GET_MAP_FRAGMENT_DELEGATE:
                    data.readStrongBinder();
                    answer = fragment;
                    break;
                default:
                    return false;
            }
            reply.writeNoException();
            if (answer != null) {
                reply.writeStrongBinder(answer);
            }
            return true;
        }
    };

    /**
     * Presses the my-location button: calls the listener that the app set and returns its answer.
     */
    public boolean pressMyLocationButton() throws RemoteException {
        Parcel call = Parcel.obtain();
        Parcel result = Parcel.obtain();
        call.writeInterfaceToken(PACKAGE + "IOnMyLocationButtonClickListener");
        myLocationButtonListener.transact(CALLBACK, call, result, 0);
        result.readException();
        boolean handled = result.readInt() != 0;
        call.recycle();
        result.recycle();
        return handled;
    }

    @Override
    public String toString() {
        StringBuilder state = new StringBuilder("map type " + mapType + ", my location " + myLocationEnabled
                + ", camera " + target + " zoom " + zoom + ", UI settings " + uiSettings);
        for (CircleOptions circle : circles) {
            state.append("\ncircle at ").append(circle.getCenter()).append(" radius ").append(circle.getRadius());
        }
        return state.toString();
    }
}
