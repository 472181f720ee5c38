/*
 * Lists the phone's radio cells on screen and draws their recorded footprints on a remote Play
 * services map. Once fine location is granted, start runs scan, which fills the location and shown
 * fields and the text, and then binds the maps service. When the map is ready, showMap reads those
 * same fields to centre the camera and draw one circle per footprint, so scan must come first.
 * Pressing the map's my-location button runs scan again on the UI thread, which refreshes the text
 * but draws no new circles.
 */
package com.gardarel.celltracker;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import maps.internal.CreatorProxy;
import maps.internal.ICameraUpdateFactory;
import maps.internal.ICreator;
import maps.internal.IGoogleMapDelegate;
import maps.internal.IUiSettingsDelegate;
import maps.internal.OnMapReadyCallbackStub;
import maps.internal.OnMyLocationButtonClickListenerStub;

/**
 * The launcher Activity. Lists each radio cell with its footprint, band and frequencies, records
 * the footprints and shows them on Play services' map.
 */
public
class CellTracker extends Activity {

    static boolean debugLogging, debugEnabled;

    /**
     * The activity's only view; each scan replaces its whole text.
     */
    private TextView text;
    /**
     * Last GPS fix read by the latest scan, or null when there is none; showMap moves the camera
     * only when it is set.
     */
    private Location location;
    /**
     * Footprints found in the latest scan, in cell order; scan clears it first, and showMap draws
     * one circle for each entry.
     */
    private final ArrayList<FootPrint> shown = new ArrayList<>();
    /**
     * Set when the maps service connects, and kept so that showMap can ask it for the camera
     * update factory.
     */
    private ICreator creator;

    /**
     * Any value other than the four named phone types, such as 99, gives UNKNOWN.
     */
    public static
    String getPhoneTypeName(int phoneType) {
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_NONE:
                return "NONE";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        setContentView(text);
        // Cells and location are read only with fine location granted; otherwise the request goes
        // out under code 1, and start waits for onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result counts, and the request code is not checked; a denial or an empty
        // result, as when the dialog is cancelled, leaves the screen empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        }
    }

    /**
     * Scans before binding, so that location and shown are filled by the time the map is ready and
     * showMap reads them.
     */
    private void start() {
        scan();
        // Binds to the Play services package, creating the service if needed; the binder handed
        // back is treated as the ICreator.
        bindService(new Intent().setPackage("com.google.android.gms"), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Kept in a field because showMap needs the creator later for camera updates.
                    creator = new CreatorProxy(service);
                    // Passes no wrapper; getMapAsync returns at once, and the remote side calls
                    // onMapReady once the map exists.
                    creator.getMapFragmentDelegate(null).getMapAsync(new OnMapReadyCallbackStub() {
                        @Override
                        public void onMapReady(IGoogleMapDelegate map) {
                            showMap(map);
                        }
                    });
                } catch (RemoteException e) {
                    // A failed remote call is only logged, so the list stays on screen without a
                    // map.
                    Log.e("CellTracker", "maps service failed", e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }

    private void showMap(IGoogleMapDelegate map) {
        try {
            // Each setting is its own remote call; a RemoteException from any of them skips every
            // later step, circles included.
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.setMyLocationEnabled(true);
            IUiSettingsDelegate settings = map.getUiSettings();
            settings.setZoomControlsEnabled(true);
            settings.setCompassEnabled(true);
            settings.setMyLocationButtonEnabled(true);
            settings.setZoomGesturesEnabled(true);
            settings.setTiltGesturesEnabled(true);
            settings.setRotateGesturesEnabled(true);
            settings.setMapToolbarEnabled(true);
            // Without a fix, the camera stays where the remote map puts it; with one, the camera
            // first centres on the fix and then zooms to level 15.
            if (location != null) {
                ICameraUpdateFactory camera = creator.getCameraUpdateFactory();
                map.moveCamera(camera.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                map.moveCamera(camera.zoomTo(15.0f));
            }
            // Each circle has a 100 m radius around the footprint's stored position, which may
            // come from an earlier scan because the store keeps the first footprint for an ID.
            for (FootPrint footPrint : shown) {
                map.addCircle(new CircleOptions()
                        .center(new LatLng(footPrint.getLat(), footPrint.getLon())).radius(100.0));
            }
            map.setOnMyLocationButtonClickListener(new OnMyLocationButtonClickListenerStub() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // The click comes in as a Binder call, which need not be on the UI thread, so
                    // the scan that sets the TextView is posted to the UI thread.
                    runOnUiThread(CellTracker.this::scan);
                    return false;
                }
            });
        } catch (RemoteException e) {
            Log.e("CellTracker", "map failed", e);
        }
    }

    /**
     * Reads the cells and the location, records a footprint for each cell and shows one line a cell.
     */
    private void scan() {
        TelephonyManager telephony = getSystemService(TelephonyManager.class);
        // Only the GPS provider's last fix is read; with none, location becomes null and every
        // footprint of this scan gets 0.0, 0.0.
        location = getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        double lat = location == null ? 0.0 : location.getLatitude();
        double lon = location == null ? 0.0 : location.getLongitude();
        int phoneType = telephony.getPhoneType();
        // The heading is the device's phone type, not any cell's, so a phone reporting GSM shows
        // "Phone type GSM" above LTE, NR and CDMA lines alike.
        StringBuilder lines = new StringBuilder("Phone type " + getPhoneTypeName(phoneType));
        // Cleared here so that shown holds only this scan's footprints.
        shown.clear();
        List<CellInfo> cells = telephony.getAllCellInfo();
        // A null cell list is read as empty, leaving just the phone type line.
        for (CellInfo cell : cells == null ? new ArrayList<CellInfo>() : cells) {
            // Each branch maps its cell's identity onto the same mcc, mnc, lac and cid slots, plus
            // the type code that FootPrint prints: 1 GSM, 2 CDMA, 4 LTE, 7 NR.
            int type, mcc, mnc, lac;
            long cid;
            String band = "";
            if (cell instanceof CellInfoGsm) {
                CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                type = 1;
                // mcc and mnc arrive as strings, so a leading zero is lost: mnc "02" is stored and
                // printed as 2.
                mcc = toInt(id.getMccString());
                mnc = toInt(id.getMncString());
                lac = id.getLac();
                cid = id.getCid();
            } else if (cell instanceof CellInfoCdma) {
                CellIdentityCdma id = ((CellInfoCdma) cell).getCellIdentity();
                type = 2;
                // CDMA has no mcc, so the mcc is 0, and the system, network and base station IDs
                // fill the mnc, lac and cid slots; system 4, network 7 and station 7003 print as
                // "CDMA 4:7:7003".
                mcc = 0;
                mnc = id.getSystemId();
                lac = id.getNetworkId();
                cid = id.getBasestationId();
            } else if (cell instanceof CellInfoLte) {
                CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                type = 4;
                mcc = toInt(id.getMccString());
                mnc = toInt(id.getMncString());
                lac = id.getTac();
                cid = id.getCi();
                int earfcn = id.getEarfcn();
                // The band and both frequencies come from the EARFCN; a channel in no band, such
                // as 4990, gives " no band" and no frequencies.
                BandLTE lte = BandLTE.getBand(earfcn);
                band = lte == null ? " no band" : " Band " + lte.bandNumber + " " + lte.getDuplexName()
                        + " DL " + BandLTE.getFrequencyDl(earfcn) + " MHz UL " + BandLTE.getFrequencyUl(earfcn) + " MHz";
            } else if (cell instanceof CellInfoNr) {
                // The cast is needed because getCellIdentity is called on the CellInfo and returns
                // the general CellIdentity type.
                CellIdentityNr id = (CellIdentityNr) cell.getCellIdentity();
                type = 7;
                mcc = toInt(id.getMccString());
                mnc = toInt(id.getMncString());
                lac = id.getTac();
                cid = id.getNci();
                int nrarfcn = id.getNrarfcn();
                // Works as for LTE, but from the NR-ARFCN: 428000 gives band N1 with DL 2140.0 and
                // UL 1950.0 MHz.
                NrBand nr = NrBand.findByNrarfcn(nrarfcn);
                band = nr == null ? " no band" : " Band N" + nr.bandNumber + " " + nr.typeName()
                        + " DL " + NrBand.nrarfcnToMhz(nrarfcn) + " MHz UL " + NrBand.frequencyUl(nrarfcn) + " MHz";
            } else {
                // Any other kind of cell is skipped, leaving neither a line nor a footprint.
                continue;
            }
            // The footprint is stored before it is looked up, so a cell with a valid ID finds one;
            // because a repeated ID keeps the first footprint, the line may show an earlier
            // position and signal. A zero mnc, lac or cid makes find return null, and the line
            // then reads "No footprint for" that ID.
            FootPrint.FootPrintStore.add(mcc, mnc, lac, cid, type, lat, lon, cell.getCellSignalStrength().getDbm());
            FootPrint footPrint = FootPrint.FootPrintStore.find(mcc, mnc, lac, cid, phoneType);
            if (footPrint == null) {
                lines.append("\nNo footprint for ").append(mcc).append(':').append(mnc).append(':')
                        .append(lac).append(':').append(cid);
            } else {
                shown.add(footPrint);
                lines.append('\n').append(footPrint);
            }
            // The band text follows either kind of line and is empty for GSM and CDMA cells.
            lines.append(band);
        }
        text.setText(lines);
    }

    /**
     * Turns a possibly null mcc or mnc string into a number, with null giving 0; a non-numeric
     * string throws NumberFormatException out of scan.
     */
    private static
    int toInt(String number) {
        return number == null ? 0 : Integer.parseInt(number);
    }
}
