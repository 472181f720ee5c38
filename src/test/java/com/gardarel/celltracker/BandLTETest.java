/*
 * Checks LTE band lookup and channel-to-frequency conversion against fixed EARFCNs, through both
 * the binary and the linear search that BandLTE.useBinarySearch selects.
 */
package com.gardarel.celltracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BandLTETest {

    /**
     * useBinarySearch is static, so it is reset to true after each test, keeping one test's choice
     * out of the next.
     */
    @After
    public void restoreSearch() {
        BandLTE.useBinarySearch = true;
    }

    @Test
    public void getBandNamesTheBandOfAnEarfcn() {
        BandLTE band = BandLTE.getBand(6300);
        // EARFCN 6300 is in band 20, whose description begins with its 791.0 MHz DL edge.
        assertEquals(20, band.bandNumber);
        assertEquals("FDD", band.getDuplexName());
        assertTrue(band.toString(), band.toString().startsWith("Band 20 FDD F_DL_low 791.0 F_DL_high 820.9"));
    }

    @Test
    public void frequenciesFollowTheChannel() {
        // At 0.1 MHz a channel, 806.0 MHz is 150 channels above the band's 791.0 MHz edge, and UL
        // sits 41 MHz above DL.
        assertEquals(806.0, BandLTE.getFrequencyDl(6300), 1e-9);
        assertEquals(847.0, BandLTE.getFrequencyUl(6300), 1e-9);
    }

    /** DL and UL channels, UL channels beside SDL entries, TDD, SDL and a gap, through both searches. */
    @Test
    public void bothSearchesTryDlThenUlAndMissGaps() {
        // Every assertion runs under both searches, so the two must agree on each case.
        for (boolean binary : new boolean[] {true, false}) {
            BandLTE.useBinarySearch = binary;
            assertEquals(20, BandLTE.getBand(6300).bandNumber);
            // 18100 is found through the UL ranges: its UL frequency is 1930.0 MHz, and its DL
            // frequency is 190 MHz higher.
            assertEquals(1, BandLTE.getBand(18100).bandNumber);
            assertEquals(2120.0, BandLTE.getFrequencyDl(18100), 1e-9);
            assertEquals(1930.0, BandLTE.getFrequencyUl(18100), 1e-9);
            assertEquals("TDD", BandLTE.getBand(38000).getDuplexName());
            // A TDD channel has a UL frequency, 2595.0 MHz for 38000, while the SDL channel 9700
            // has 0.0.
            assertEquals(2595.0, BandLTE.getFrequencyUl(38000), 1e-9);
            assertEquals("SDL", BandLTE.getBand(9700).getDuplexName());
            assertEquals(0.0, BandLTE.getFrequencyUl(9700), 0.0);
            assertEquals(28, BandLTE.getBand(27300).bandNumber);
            assertEquals(30, BandLTE.getBand(27700).bandNumber);
            // 4990 falls in no band: getBand gives null, and both frequencies are 0.0.
            assertNull(BandLTE.getBand(4990));
            assertEquals(0.0, BandLTE.getFrequencyDl(4990), 0.0);
            assertEquals(0.0, BandLTE.getFrequencyUl(4990), 0.0);
        }
    }
}
