package maps.internal;

import android.os.IInterface;

/**
 * Listener handed to IGoogleMapDelegate.a0. Only its binder crosses to the remote map.
 */
public
interface s_2 extends IInterface {
}
