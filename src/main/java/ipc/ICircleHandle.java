package ipc;

import android.os.IInterface;

/**
 * A circle on the remote map, handed back by IGoogleMapDelegate.addCircle. Only its binder is held.
 */
public
interface ICircleHandle extends IInterface {
}
