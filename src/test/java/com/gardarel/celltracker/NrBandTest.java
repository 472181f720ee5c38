/*
 * Checks NR band lookup and the conversions between NR-ARFCN and MHz against fixed numbers.
 */
package com.gardarel.celltracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NrBandTest {

    @Test
    public void findByNrarfcnNamesTheBand() {
        // 428000 is 2140.0 MHz, which lies in band N1's DL range.
        NrBand band = NrBand.findByNrarfcn(428000);
        assertEquals(1, band.bandNumber);
        assertEquals("FDD", band.typeName());
        assertTrue(band.toString(), band.toString().startsWith("Band N1 FDD freq_DL_low 2110.0"));
    }

    @Test
    public void frequenciesFollowTheNrarfcn() {
        assertEquals(2140.0, NrBand.nrarfcnToMhz(428000), 1e-9);
        // freqToNrarfcn inverts nrarfcnToMhz: 2140.0 MHz gives back 428000.
        assertEquals(428000, NrBand.freqToNrarfcn(2140.0));
        // For N1, UL is 190 MHz below DL, so 2140.0 gives 1950.0.
        assertEquals(1950.0, NrBand.frequencyUl(428000), 1e-9);
    }

    /** DL ranges win over UL ones; a UL-only number finds its band; a number in none gives null and 0.0. */
    @Test
    public void searchTriesDlThenUl() {
        // 384000 is 1920.0 MHz at 5 kHz a step; the DL search finds it in band 39 before any UL
        // range is tried.
        assertEquals(39, NrBand.findByNrarfcn(384000).bandNumber);
        // 166500 is 832.5 MHz, in no DL range but in band 5's UL range, so frequencyUl returns
        // that frequency itself.
        assertEquals(5, NrBand.findByNrarfcn(166500).bandNumber);
        assertEquals(832.5, NrBand.frequencyUl(166500), 1e-9);
        assertNull(NrBand.findByNrarfcn(1));
        assertEquals(0.0, NrBand.frequencyUl(1), 0.0);
    }

    @Test
    public void eachRasterHasItsStep() {
        // Below 600000 the step is 5 kHz; from 600000 it is 15 kHz above 3000 MHz, so 620000 gives
        // 3300.0, and 2054166 lies on the 60 kHz raster and gives 26500.02.
        assertEquals(500.0, NrBand.nrarfcnToMhz(100000), 1e-9);
        assertEquals(3300.0, NrBand.nrarfcnToMhz(620000), 1e-9);
        assertEquals(26500.02, NrBand.nrarfcnToMhz(2054166), 1e-6);
        assertEquals(620000, NrBand.freqToNrarfcn(3300.0));
    }
}
