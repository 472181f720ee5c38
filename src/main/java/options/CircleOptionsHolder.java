package options;

import com.google.android.gms.maps.model.CircleOptions;

/**
 * What IGoogleMapDelegate sends for a new circle: the served CircleOptions parcel.
 */
public final
class CircleOptionsHolder extends OptionsHolder {

    public CircleOptionsHolder(CircleOptions options) {
        super(options);
    }
}
