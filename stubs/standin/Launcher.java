/*
 * Feeds a text file of cells and one location into Robolectric's telephony and location shadows,
 * then launches the app as a device would. In run, the cells, location, permission and bindService
 * answer must all be in place before start, because start runs the Activity's setup and drains the
 * main looper.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host: plays the phone and Android for one run. It sets the cells and the
 * location of a cells file (-Dcells, see stubs/cells.txt) into Robolectric's telephony and location
 * shadows, grants the location permission, hands the maps stand-in's creator to bindService,
 * starts the app's launcher Activity and prints the screen's text and the map's state.
 * Run it with: mvn -B -q test -Dtest=Launcher -Dcells=stubs/cells.txt
 */
@RunWith(RobolectricTestRunner.class)
public
class Launcher {

    /**
     * Sets the cells and the location of the given lines into the phone.
     */
    public static
    void playPhone(List<String> lines) {
        Application application = RuntimeEnvironment.getApplication();
        List<CellInfo> cells = new ArrayList<>();
        for (String line : lines) {
            String[] field = line.trim().split("\\s+");
            if (field[0].equals("location")) {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(field[1]));
                location.setLongitude(Double.parseDouble(field[2]));
                shadowOf(application.getSystemService(LocationManager.class))
                        .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
                continue;
            }
            if (field.length < 7 || field[0].startsWith("#")) {
                continue;
            }
            String mcc = field[1], mnc = field[2];
            int lac = Integer.parseInt(field[3]), channel = Integer.parseInt(field[5]), signal = Integer.parseInt(field[6]);
            long cid = Long.parseLong(field[4]);
            switch (field[0]) {
                case "GSM":
                    cells.add(CellInfoGsmBuilder.newBuilder().setCellIdentity(CellIdentityGsmBuilder.newBuilder()
                            .setMcc(mcc).setMnc(mnc).setLac(lac).setCid((int) cid).setArfcn(channel).build())
                            .setCellSignalStrength(new CellSignalStrengthGsm(signal, 0, 0)).build());
                    break;
                case "CDMA":
                    CellInfoCdma cdma = new CellInfoCdma();
                    // A CDMA line uses mnc as the system id, lac as the network id and cid as the
                    // base station id. Its mcc and channel are ignored.
                    cdma.setCellIdentity(new CellIdentityCdma(lac, Integer.parseInt(mnc), (int) cid, 0, 0, "", ""));
                    cdma.setCellSignalStrength(new CellSignalStrengthCdma(signal, -10,
                            CellInfo.UNAVAILABLE, CellInfo.UNAVAILABLE, CellInfo.UNAVAILABLE));
                    cells.add(cdma);
                    break;
                case "LTE":
                    cells.add(CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder()
                            .setMcc(mcc).setMnc(mnc).setTac(lac).setCi((int) cid).setEarfcn(channel).build())
                            .setCellSignalStrength(new CellSignalStrengthLte(CellInfo.UNAVAILABLE, signal,
                                    -10, 0, CellInfo.UNAVAILABLE, CellInfo.UNAVAILABLE)).build());
                    break;
                case "NR":
                    cells.add(CellInfoNrBuilder.newBuilder().setCellIdentity(CellIdentityNrBuilder.newBuilder()
                            .setMcc(mcc).setMnc(mnc).setTac(lac).setNci(cid).setNrarfcn(channel).build())
                            .setCellSignalStrength(new CellSignalStrengthNr(CellInfo.UNAVAILABLE, CellInfo.UNAVAILABLE,
                                    CellInfo.UNAVAILABLE, signal, -10, 0)).build());
                    break;
                default:
                    throw new IllegalArgumentException("unknown cell type in: " + line);
            }
        }
        shadowOf(application.getSystemService(TelephonyManager.class)).setAllCellInfo(cells);
    }

    /**
     * Installs a maps stand-in as the service that bindService reaches.
     */
    public static
    MapsRenderer playServices() {
        MapsRenderer renderer = new MapsRenderer();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "com.google.android.gms.maps.service"), renderer.creator);
        return renderer;
    }

    /**
     * Starts the app's launcher Activity as Android does and lets its main looper run.
     */
    public static
    Activity start() throws ReflectiveOperationException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The text that the Activity shows.
     */
    public static
    String screen(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void run() throws Exception {
        playPhone(Files.readAllLines(Paths.get(System.getProperty("cells", "stubs/cells.txt"))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapsRenderer renderer = playServices();
        Activity activity = start();
        System.out.println(screen(activity));
        System.out.println(renderer);
    }
}
