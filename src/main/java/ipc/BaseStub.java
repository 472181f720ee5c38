/*
 * Base for local Binder objects that the remote side calls back. onTransact checks the token and
 * then hands the call to the subclass's dispatchTransaction.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Local side of a Binder interface that the remote side calls. A call whose interface token is not
 * this descriptor is refused with a SecurityException.
 */
public abstract
class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        // attachInterface lets queryLocalInterface return this object for the descriptor, so an
        // in-process caller gets it directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // enforceInterface throws SecurityException on a different token, so dispatchTransaction
        // sees only calls meant for this descriptor.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Answers one call. Returns false for a code that it does not handle.
     */
    protected abstract
    boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
