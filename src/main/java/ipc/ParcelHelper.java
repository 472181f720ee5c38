/*
 * Static helpers that proxies and stubs share, so that both sides read and write parcels the same
 * way.
 */
package ipc;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel conventions shared by proxies and stubs: a Parcelable is preceded by 1, or is 0 when
 * null; a boolean is an int.
 */
public final
class ParcelHelper {

    private ParcelHelper() {
    }

    public static
    void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 write the value as a plain argument.
            value.writeToParcel(parcel, 0);
        }
    }

    public static
    <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Reads the flag int first; a 0 gives null without calling the creator.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static
    void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Refuses a call whose parcel holds more than its reader took.
     */
    public static
    void enforceNoDataAvail(Parcel parcel) {
        // dataAvail counts the bytes after the read position, so a parcel with one unread int
        // throws with unread size 4.
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
