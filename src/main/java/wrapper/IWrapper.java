package wrapper;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Opaque handle of an object on the other side of Binder. Only its binder is passed on.
 */
public
interface IWrapper extends IInterface {

    final
    class Stub {

        private Stub() {
        }

        /**
         * Null for a null binder.
         */
        public static
        IWrapper asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
