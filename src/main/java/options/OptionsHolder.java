package options;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds served options and writes their parcel as is.
 */
abstract
class OptionsHolder implements Parcelable {

    private final Parcelable options;

    OptionsHolder(Parcelable options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        options.writeToParcel(dest, flags);
    }
}
