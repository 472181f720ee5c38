package ipc;

import android.os.IInterface;

/**
 * A polygon on the remote map, handed back by IGoogleMapDelegate.addPolygon. Only its binder is held.
 */
public
interface IPolygonHandle extends IInterface {
}
