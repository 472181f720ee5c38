/*
 * Runs CellTracker against the scripted phone and maps service from Launcher, then checks the text
 * and what MapsRenderer recorded. The script gives a fix at 64.5, -21.5 and four cells. The tests
 * cover the first start, a rescan from the my-location button, and a start that must wait for the
 * permission.
 */
package com.gardarel.celltracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.Launcher;
import standin.MapsRenderer;

@RunWith(RobolectricTestRunner.class)
public class CellTrackerTest {

    /**
     * Records the calls the activity makes on the map: map type, location layer, camera, UI
     * switches and circles.
     */
    private MapsRenderer renderer;

    @Before
    public void playPhoneAndServices() {
        // Each cell line gives type, mcc, mnc, lac, cid, channel and dBm; the last LTE cell's
        // channel, 4990, lies in no band.
        Launcher.playPhone(Arrays.asList(
                "location 64.5 -21.5",
                "LTE 274 02 3000 7001 6300 -95",
                "NR 274 02 4000 7002 428000 -90",
                "CDMA 0 4 7 7003 0 -80",
                "LTE 274 02 3001 7004 4990 -100"));
        renderer = Launcher.playServices();
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void phoneTypesAreNamed() {
        assertEquals("NONE", CellTracker.getPhoneTypeName(TelephonyManager.PHONE_TYPE_NONE));
        assertEquals("GSM", CellTracker.getPhoneTypeName(TelephonyManager.PHONE_TYPE_GSM));
        assertEquals("CDMA", CellTracker.getPhoneTypeName(TelephonyManager.PHONE_TYPE_CDMA));
        assertEquals("SIP", CellTracker.getPhoneTypeName(TelephonyManager.PHONE_TYPE_SIP));
        assertEquals("UNKNOWN", CellTracker.getPhoneTypeName(99));
    }

    @Test
    public void theStartListsEachCellAndShowsThemOnTheMap() throws Exception {
        grantLocation();
        Activity activity = Launcher.start();
        // mnc "02" prints as 2, the NR prefix is padded to "NR  ", and the CDMA line drops its
        // zero mcc; each LTE and NR line ends with its band text.
        assertEquals("Phone type GSM\n"
                + "LTE 274:2:3000:7001 (64.5 -21.5) -95 Band 20 FDD DL 806.0 MHz UL 847.0 MHz\n"
                + "NR  274:2:4000:7002 (64.5 -21.5) -90 Band N1 FDD DL 2140.0 MHz UL 1950.0 MHz\n"
                + "CDMA 4:7:7003 (64.5 -21.5) -80\n"
                + "LTE 274:2:3001:7004 (64.5 -21.5) -100 no band", Launcher.screen(activity));
        // 1 is GoogleMap.MAP_TYPE_NORMAL.
        assertEquals(1, renderer.mapType);
        assertTrue(renderer.myLocationEnabled);
        assertEquals(new LatLng(64.5, -21.5), renderer.target);
        assertEquals(15.0f, renderer.zoom, 0.0f);
        // All seven UI switches that showMap sets are on.
        assertEquals(7, renderer.uiSettings.size());
        assertFalse(renderer.uiSettings.containsValue(false));
        // One circle per footprint, so four cells give four circles.
        assertEquals(4, renderer.circles.size());
        assertEquals(new LatLng(64.5, -21.5), renderer.circles.get(0).getCenter());
    }

    @Test
    public void theMyLocationButtonScansAgain() throws Exception {
        grantLocation();
        Activity activity = Launcher.start();
        // A new script with a new fix and a single GSM cell.
        Launcher.playPhone(Arrays.asList("location 65.0 -22.0", "GSM 274 01 101 7005 62 -75"));
        assertFalse(renderer.pressMyLocationButton());
        // The rescan is posted with runOnUiThread, so the main looper must run it before the
        // screen changes.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the new cell is listed, because each scan rebuilds the text from the cells it
        // reads.
        assertEquals("Phone type GSM\nGSM 274:1:101:7005 (65.0 -22.0) -75", Launcher.screen(activity));
    }

    @Test
    public void noCellIsReadBeforeThePermissionIsGranted() throws Exception {
        // Without the grant, onCreate only requests the permission, and the text stays empty.
        Activity activity = Launcher.start();
        assertEquals("", Launcher.screen(activity));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        grantLocation();
        // Delivers the grant; the callback then runs start, which scans and binds the maps
        // service.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Runs the work queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Launcher.screen(activity).contains("CDMA 4:7:7003 (64.5 -21.5) -80"));
        assertEquals(4, renderer.circles.size());
    }
}
