/*
 * Base of the client-side proxies for the maps interfaces. A proxy method takes a parcel from
 * obtainData and writes its arguments into it. It then sends the parcel with transact and reads
 * the reply, or with transactVoid when nothing comes back.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote Binder interface. Each call is a parcel that starts with the interface
 * token, sent under a transaction code that the remote side numbers the same way.
 */
public abstract
class BaseProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Every call must start with this token, because the remote side checks it before reading any
     * arguments.
     */
    protected Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data, which is recycled, and returns the reply after its exception header; an
     * exception written by the remote side is thrown here. The caller recycles the reply.
     */
    protected Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous, so reply is filled when transact returns.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // data is recycled even when the call throws, so callers must not touch it afterwards.
            data.recycle();
        }
        return reply;
    }

    protected void transactVoid(int code, Parcel data) throws RemoteException {
        transact(code, data).recycle();
    }
}
