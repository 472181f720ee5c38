/*
 * Callback that the remote map invokes when its my-location button is pressed; CellTracker rescans
 * from it.
 */
package maps.internal;

import android.os.IInterface;

public
interface IOnMyLocationButtonClickListener extends IInterface {

    /**
     * Returns true when the click is consumed, false to let the map also centre on the location.
     */
    boolean onMyLocationButtonClick();
}
