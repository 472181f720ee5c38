package options;

import com.google.android.gms.maps.model.PolygonOptions;

/**
 * What IGoogleMapDelegate sends for a new polygon: the served PolygonOptions parcel.
 */
public final
class PolygonOptionsHolder extends OptionsHolder {

    public PolygonOptionsHolder(PolygonOptions options) {
        super(options);
    }
}
