/*
 * Exercises FootPrint.FootPrintStore directly. It covers lookup of footprints added in any order,
 * keeping the first footprint for a repeated ID, and dropping half the entries when the store
 * overflows. It also covers the refusal of zero IDs and how the stored type prints.
 */
package com.gardarel.celltracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FootPrintTest {

    /**
     * Resets the store's static footPrints field by reflection, so no test sees another test's
     * footprints.
     */
    @Before
    public void emptyStore() {
        ReflectionHelpers.setStaticField(FootPrint.FootPrintStore.class, "footPrints", null);
    }

    @Test
    public void footPrintsAddedOutOfOrderAreFound() {
        FootPrint.FootPrintStore.add(274, 2, 30, 3, 4, 0.5, 0.25, -7);
        FootPrint.FootPrintStore.add(274, 1, 30, 9, 1, 0.5, 0.25, -8);
        FootPrint.FootPrintStore.add(274, 2, 10, 5, 7, 0.5, 0.25, -9);
        // The printed type comes from the type given to add (4 LTE, 1 GSM, 7 NR), though every
        // find here passes 1.
        assertEquals("LTE 274:2:30:3 (0.5 0.25) -7", FootPrint.FootPrintStore.find(274, 2, 30, 3, 1).toString());
        assertEquals("GSM 274:1:30:9 (0.5 0.25) -8", FootPrint.FootPrintStore.find(274, 1, 30, 9, 1).toString());
        assertEquals("NR  274:2:10:5 (0.5 0.25) -9", FootPrint.FootPrintStore.find(274, 2, 10, 5, 1).toString());
        assertNull(FootPrint.FootPrintStore.find(274, 2, 30, 4, 1));
    }

    @Test
    public void aRepeatedIdKeepsTheFirstFootPrint() {
        FootPrint.FootPrintStore.add(274, 1, 2, 3, 1, 1.0, 2.0, -70);
        // The second add, with a new position and signal, is ignored.
        FootPrint.FootPrintStore.add(274, 1, 2, 3, 1, 5.0, 6.0, -90);
        FootPrint found = FootPrint.FootPrintStore.find(274, 1, 2, 3, 1);
        assertEquals(1.0, found.getLat(), 0.0);
        assertEquals(-70, found.getSignal());
    }

    @Test
    public void theSixtyFifthFootPrintDropsTheLowestHalf() {
        // Adds cids 64 down to 1, filling the store with 64 footprints in reverse key order.
        for (int cid = 64; cid >= 1; cid--) {
            FootPrint.FootPrintStore.add(274, 1, 2, cid, 1, 0.0, 0.0, -70);
        }
        // This 65th footprint drops the 32 with the lowest keys, cids 1 to 32, and is itself kept.
        FootPrint.FootPrintStore.add(274, 1, 2, 100, 1, 0.0, 0.0, -70);
        assertNull(FootPrint.FootPrintStore.find(274, 1, 2, 32, 1));
        assertNotNull(FootPrint.FootPrintStore.find(274, 1, 2, 33, 1));
        assertNotNull(FootPrint.FootPrintStore.find(274, 1, 2, 100, 1));
    }

    /** A zero mnc, lac or cid is no ID; a zero mcc is a CDMA cell's and is looked up. */
    @Test
    public void findRefusesAnInvalidId() {
        FootPrint.FootPrintStore.add(0, 4, 7, 501, 2, 0.0, 0.0, -80);
        FootPrint.FootPrintStore.add(274, 0, 7, 501, 1, 0.0, 0.0, -80);
        assertEquals("CDMA 4:7:501 (0.0 0.0) -80", FootPrint.FootPrintStore.find(0, 4, 7, 501, 2).toString());
        // The entry with mnc 0 was added but is still not found, so the refusal lies in find.
        assertNull(FootPrint.FootPrintStore.find(274, 0, 7, 501, 1));
        assertNull(FootPrint.FootPrintStore.find(0, 4, 0, 501, 2));
        assertNull(FootPrint.FootPrintStore.find(0, 4, 7, 0, 2));
    }

    @Test
    public void anUnknownTypePrintsAsUnknown() {
        // Type 5 has no name.
        FootPrint.FootPrintStore.add(274, 1, 2, 3, 5, 0.0, 0.0, -70);
        assertEquals("UNKNOWN 274:1:2:3 (0.0 0.0) -70", FootPrint.FootPrintStore.find(274, 1, 2, 3, 1).toString());
    }
}
