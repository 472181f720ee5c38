/*
 * Binder callback that is handed an IGoogleMapDelegate through onMapReady.
 */
package maps.internal;

import android.os.IInterface;

public
interface IOnMapReadyCallback extends IInterface {

    void onMapReady(IGoogleMapDelegate map);
}
