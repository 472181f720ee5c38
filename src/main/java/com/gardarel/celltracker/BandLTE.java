/*
 * Maps an LTE EARFCN to its band and to downlink and uplink carrier frequencies in MHz, using a
 * band table built once and cached in a static field. Each entry stores its frequencies as integer
 * kHz and its inclusive DL and UL EARFCN ranges, with the duplex mode taken from which ranges are
 * zero. findBand first searches the table in its own order by DL low offset, then searches a copy
 * sorted by UL low offset. getBand, getFrequencyDl and getFrequencyUl each build the table on
 * first call. Frequencies step 100 kHz per EARFCN from the low edge of the matching range.
 */
package com.gardarel.celltracker;

import android.util.Log;

import java.util.Arrays;
import java.util.Comparator;

/*
 * Table of LTE bands and EARFCN ranges
 * table built on first use
 * lookup by EARFCN, first in the downlink ranges, then in the uplink ranges
 */
public class BandLTE {

	// for debugging
	static boolean useBinarySearch = true;

	public int bandNumber;
	/**
	 * Set only by the constructor: 1 FDD, 2 TDD, 3 SDL (both UL offsets zero), 4 SUL (both DL
	 * offsets zero).
	 */
	public int duplexMode;
	/**
	 * Band edges in kHz; the high edge is derived from the low edge and the EARFCN span, not
	 * passed in.
	 */
	public int fDlLow;
	public int fDlHigh;
	/**
	 * Inclusive EARFCN range for the downlink; both zero would mark an uplink-only band.
	 */
	public int nDlOffsLow;
	public int nDlOffsHigh;
	public int fUlLow;
	public int fUlHigh;
	/**
	 * Inclusive EARFCN range for the uplink; both zero marks a downlink-only band, as for bands
	 * 29, 32, 67, 69, 75 and 76.
	 */
	public int nUlOffsLow;
	public int nUlOffsHigh;
	public String region;
	public String description;

	// all channel frequencies are stored in KHz (10^-3) so just truncation doesn't lose precision
	public BandLTE(int bandNumber, double fDlLow, int nDlOffsLow, int nDlOffsHigh, double fUlLow, int nUlOffsLow,
			int nUlOffsHigh, String region, String description ) {
		this.bandNumber = bandNumber;
		this.fDlLow = (int)(fDlLow * 1000.0);
		// Band 1 example: 2110 MHz gives 2110000 kHz, and the span 599 - 0 adds 59900 kHz, so the
		// high edge is 2169.9 MHz.
		this.fDlHigh = this.fDlLow + (nDlOffsHigh - nDlOffsLow)*100;
		this.nDlOffsLow = nDlOffsLow;
		this.nDlOffsHigh = nDlOffsHigh;
		this.fUlLow  = (int)(fUlLow * 1000.0);
		this.fUlHigh = this.fUlLow + (nUlOffsHigh - nUlOffsLow)*100;
		this.nUlOffsLow = nUlOffsLow;
		this.nUlOffsHigh = nUlOffsHigh;
		this.region = region;
		this.description = description;
		// duplex mode, see getDuplexName
		if ((nUlOffsLow == 0) && (nUlOffsHigh == 0)) duplexMode = 3;
		else if ((nDlOffsLow == 0) && (nDlOffsHigh == 0)) duplexMode = 4;
		else if ((nDlOffsLow == nUlOffsLow) && (nDlOffsHigh == nUlOffsHigh)) duplexMode = 2;
		else duplexMode = 1;
		// These checks only log; the entry is still built and usable.
		if (nDlOffsHigh < nDlOffsLow) {
			Log.e("BandLTE constructor", "ERROR: band specification NDL " + this);
		}
		if (nUlOffsHigh < nUlOffsLow) {
			Log.e("BandLTE constructor", "ERROR: band specification NUL " + this);
		}
		if (nUlOffsLow > 0 && nUlOffsLow < nDlOffsLow) {
			Log.e("BandLTE constructor", "ERROR: band specification NUL < NDL " + this);
		}
	}
	
	/**
	 * Shared cache filled by whichever of getBand, getFrequencyDl or getFrequencyUl runs first;
	 * createTable can also be called directly for a fresh array.
	 */
	static BandLTE bandTable[];
	
	/** Looks up the band containing the given EARFCN, building the table on first use */
	public static BandLTE getBand(int arfcn) {
		if (bandTable == null)
			bandTable = createTable();
		return findBand(bandTable, arfcn);
	}
	
	/**
	 * Expects table ascending by nDlOffsLow, as createTable lists it, and returns the entry whose
	 * DL range holds earfcn, or null.
	 */
	public static BandLTE searchDlRange(BandLTE[] table, int earfcn) {
		if (useBinarySearch) {
	    	// The key's UL offsets are zero, so it becomes an SDL entry and none of the
	    	// constructor's checks log.
	    	BandLTE searchKey = new BandLTE(0, 0.0, earfcn, earfcn, 0.0, 0, 0, "", "");
	    	// The comparator reads only nDlOffsLow, so an exact hit is an entry starting at
	    	// earfcn.
	    	int offset = Arrays.binarySearch(table, 0, table.length, searchKey, new BandLTE.DlOffsetComparator());
	    	// no exact match: take the entry before the insertion point
	    	if (offset < 0) offset = -(offset + 1) - 1;
	    	// Example: earfcn 100 has insertion point 1 (band 2 starts at 600), so offset 0
	    	// selects band 1. An earfcn below the first start gives offset -1 and null.
	    	if (offset >= 0 && offset < table.length) {
	    		BandLTE entry = table[offset];
	    		// Landing on the nearest lower start does not prove membership: earfcn 4980 lands
	    		// on band 11 (4750..4949) and, being in a gap, returns null.
	    		if (earfcn >= entry.nDlOffsLow && earfcn <= entry.nDlOffsHigh) {
	    			return entry;
	    		}
	    	}
			return null;
		}
		// invariant: array[low] <= key < array[high]
		int low = 0;
		// Manual fallback used when useBinarySearch is false; it reads table[low] after the loop,
		// so the table must not be empty.
		int high = table.length;
		while (high > low) {
			int mid = (low + high)/2;
			// Once high - low is 1, mid equals low and low = mid would never advance, so the loop
			// stops there with low as the last start not above earfcn.
			if (mid == low || mid == high) {
				break;
			}
			if (table[mid].nDlOffsLow > earfcn) {
				high = mid;
			}
			else low = mid;
		}
		// low = high - 1 at point of failure
		BandLTE entry = table[low];
		if (earfcn >= entry.nDlOffsLow && earfcn <= entry.nDlOffsHigh) {
			return entry;
		}
		return null;
	}
	/**
	 * Tries DL ranges first, so for TDD bands, whose UL and DL ranges are equal, the UL search is
	 * never needed.
	 */
	public static BandLTE findBand(BandLTE[] table, int earfcn) {
		// first try downlink ranges
		BandLTE band = searchDlRange(table, earfcn);
		if (band != null) {
			return band;
		}
		// if not, try uplink ranges
		band = searchUlRange(table, earfcn);
		if (band != null) {
			return band;
		}
		// last resort - error
		Log.e("bandLTE", "ERROR: earfcn " + earfcn + " not in table");
		return null;
	}
	/*
	 *  not found in DL range so try UL range
	 *  i.e. search range 0 .. table.length
	 */
	public static BandLTE searchUlRange(BandLTE[] table, int earfcn) {
		// SDL entries carry a UL low offset of 0 between the others, so both searches run on a
		// copy sorted by ascending nUlOffsLow, which puts the SDL entries first.
		table = table.clone();
		// Sorting the clone leaves bandTable in DL order for searchDlRange. The object sort is
		// stable, so the zero-offset SDL entries stay in table order at the front.
		Arrays.sort(table, new BandLTE.UlOffsetComparator());

		if (useBinarySearch) {
	    	// UlOffsetComparator reads only nUlOffsLow, so the DL fields of this key are left at
	    	// 0.
	    	BandLTE searchKey = new BandLTE(0, 0.0, 0, 0, 0.0, earfcn, earfcn, "", "");
	    	// search the whole table
	    	int offset = Arrays.binarySearch(table, 0, table.length, searchKey, new BandLTE.UlOffsetComparator());
	    	// no exact match: take the entry before the insertion point
	    	if (offset < 0) offset = -(offset + 1) - 1;
	    	if (offset >= 0 && offset < table.length) {
	    		BandLTE entry = table[offset];
	    		// Example: earfcn 15000 has insertion point 6, after the six zero entries, so it
	    		// lands on band 76 (range 0..0) and returns null. Earfcn 18100 lands on band 1
	    		// (18000..18599) and matches.
	    		if (earfcn >= entry.nUlOffsLow && earfcn <= entry.nUlOffsHigh) {
	    			return entry;
	    		}
	    	}
			return null;
		}
		// search the whole table
		// invariant: array[low] <= key < array[high]
		int low = 0;
		// Same loop as in searchDlRange, keyed on nUlOffsLow of the sorted copy.
		int high = table.length;
		while (high > low) {
			int mid = (low + high)/2;
			if (mid == low || mid == high) {
				break;
			}
			if (table[mid].nUlOffsLow > earfcn) {
				high = mid;
			}
			else low = mid;
		}
		// low = high - 1 at point of failure
		BandLTE entry = table[low];
		if (earfcn >= entry.nUlOffsLow && earfcn <= entry.nUlOffsHigh) {
			return entry;
		}
		return null;
}
	
	// 100KHz channel raster, counted from the low offset of the matching range
	public static double getFrequencyDl(int earfcn) {
		if (bandTable == null)
			bandTable = createTable();
		// Returns 0.0 when no band holds the EARFCN.
		BandLTE entry = findBand(bandTable, earfcn);
		if (entry == null) {
			return 0.0;
		}
		int fInt;
		if (earfcn >= entry.nDlOffsLow && earfcn <= entry.nDlOffsHigh) {
			// Example: earfcn 100 in band 1 gives 2110000 + 100*100 = 2120000 kHz, returned as
			// 2120.0 MHz.
			fInt = entry.fDlLow + 100*(earfcn - entry.nDlOffsLow);
		}
		else if (earfcn >= entry.nUlOffsLow && earfcn <= entry.nUlOffsHigh) {
			// An uplink EARFCN is mapped to the paired downlink channel at the same offset: earfcn
			// 18100 in band 1 also gives 2120.0 MHz.
			fInt = entry.fDlLow + 100*(earfcn - entry.nUlOffsLow);
		}
		else {
			Log.e("frequencyDL", "ERROR: request " + earfcn + " " + entry);			
			return 0.0;
		}
		// Integer kHz divided by 1000.0 returns MHz.
		return fInt/1000.0;
	}
	// NB this finds the band by downlink then uplink ranges, then uses the band to get the uplink frequency
	public static double getFrequencyUl(int earfcn) {
		if (bandTable == null)
			bandTable = createTable();
		BandLTE entry = findBand(bandTable, earfcn);
		// An SDL entry has no uplink.
		if (entry == null || entry.duplexMode == 3) return 0.0;
		int fInt;
		if (earfcn >= entry.nDlOffsLow && earfcn <= entry.nDlOffsHigh) {
			// Downlink EARFCN mapped to the paired uplink channel: earfcn 100 in band 1 gives
			// 1920000 + 10000 kHz, so 1930.0 MHz. For TDD bands fUlLow equals fDlLow, so both
			// directions report the same frequency.
			fInt = entry.fUlLow + 100*(earfcn - entry.nDlOffsLow);
		}
		else if (earfcn >= entry.nUlOffsLow && earfcn <= entry.nUlOffsHigh) {
			fInt = entry.fUlLow + 100*(earfcn - entry.nUlOffsLow);
		}
		else {
			Log.e("frequencyUL", "ERROR: request " + earfcn + " " + entry);			
			return 0.0;
		}
		return fInt/1000.0;
	}
	
	public String getDuplexName() {
		// duplexMode is a public field; any value the constructor would not set yields ERROR.
		switch(duplexMode) {
		case 1 : return "FDD";
		case 2 : return "TDD";
		case 3 : return "SDL";
		case 4 : return "SUL";
		default : return "ERROR";
		}
	}
	@Override
	public String toString() {
		// kHz fields are divided by 1000.0 so the text shows MHz. The constructor calls this in
		// its error logs, after every field is set.
		return "Band " + bandNumber + " " + getDuplexName() + " F_DL_low " + fDlLow/1000.0 + 
				" F_DL_high " + fDlHigh/1000.0 +
				" N_DL_Offs_low " + nDlOffsLow + " N_DL_Offs_high " + nDlOffsHigh +
				" F_UL_low " + fUlLow/1000.0 + " F_UL_high " + fUlHigh/1000.0 +
				" N_UL_Offs_low " + nUlOffsLow + " N_UL_Offs_high " + nUlOffsHigh +
				" " + region + " " + description;
	}
	public static BandLTE[] createTable() {
		// Frequencies are given in MHz. Entries must stay ascending by band number and by
		// nDlOffsLow, because searchDlRange relies on this order. SDL entries pass zero UL values,
		// and TDD entries repeat their DL values on the UL side.
		BandLTE[] table = {
				new BandLTE(1, 2110, 0, 599, 1920, 18000, 18599, "Global", "2100 IMT"),
				new BandLTE(2, 1930, 600, 1199, 1850, 18600, 19199, "NAR", "1900 PCS"),
				new BandLTE(3, 1805, 1200, 1949, 1710, 19200, 19949, "Global", "1800+ DCS"),
				new BandLTE(4, 2110, 1950, 2399, 1710, 19950, 20399, "NAR", "AWS-1"),
				new BandLTE(5, 869, 2400, 2649, 824, 20400, 20649, "NAR", "850 CLR"),
				new BandLTE(6, 875, 2650, 2749, 830, 20650, 20749, "", "800 UMTS"),
				new BandLTE(7, 2620, 2750, 3449, 2500, 20750, 21449, "EMEA", "2600 IMT-E"),
				new BandLTE(8, 925, 3450, 3799, 880, 21450, 21799, "Global", "900 Extended GSM"),
				new BandLTE(9, 1844.9, 3800, 4149, 1749.9, 21800, 22149, "APAC", "1700 UMTS"),
				new BandLTE(10, 2110, 4150, 4749, 1710, 22150, 22749, "NAR", "EAWS 1700" ),
				new BandLTE(11, 1475.9, 4750, 4949, 1427.9, 22750, 22949, "Japan", "1500 lower PDC"),
				new BandLTE(12, 729, 5010, 5179, 699, 23010, 23179, "NAR", "700 a lower SMH"),
				new BandLTE(13, 746, 5180, 5279, 777, 23180, 23279, "NAR", "700 c upper SMH"),
				new BandLTE(14, 758, 5280, 5379, 788, 23280, 23379, "NAR", "700 PS upper SMH"),
				new BandLTE(17, 734, 5730, 5849, 704, 23730, 23849, "NAR", "700 b lower SMH"),
				new BandLTE(18, 860, 5850, 5999, 815, 23850, 23999, "Japan", "800 lower"),
				new BandLTE(19, 875, 6000, 6149, 830, 24000, 24149, "Japan", "800 upper"),
				new BandLTE(20, 791, 6150, 6449, 832, 24150, 24449, "EMEA", "800 Digital Dividend (EU)"),
				new BandLTE(21, 1495.9, 6450, 6599, 1447.9, 24450, 24599, "Japan", "1500 upper PDC"),
				new BandLTE(22, 3510, 6600, 7399, 3410, 24600, 25399, "EMEA", "3500"),
				new BandLTE(23, 2180, 7500, 7699, 2000, 25500, 25699, "", "1600 L-band"),
				new BandLTE(24, 1525, 7700, 8039, 1626.5, 25700, 26039, "NAR", "upper L-band (US)_"),
				new BandLTE(25, 1930, 8040, 8689, 1850, 26040, 26689, "NAR", "1900+ extended PCS"),
				new BandLTE(26, 859, 8690, 9039, 814, 26690, 27039, "NAR", "850+ extended CLR"),
				new BandLTE(27, 852, 9040, 9209, 807, 27040, 27209, "NAR", "800 SMR"),
				new BandLTE(28, 758, 9210, 9659, 703, 27210, 27659, "AAPAC,EU", "700 APT"),
				new BandLTE(29, 717, 9660, 9769, 0, 0, 0, "NAR", "700 d lower SMH"),	// SDL
				new BandLTE(30, 2350, 9770, 9869, 2305, 27660, 27759, "NAR", "2300 WCS"),
				new BandLTE(31, 462.5, 9870, 9919, 452.5, 27760, 27809, "Global", "450 NMT"),
				new BandLTE(32, 1452, 9920, 10359, 0, 0, 0, "EMEA", "1500 L-band (EU)"),	// SDL
				
				// NB TDD bands have matching entries on uplink
				new BandLTE(33, 1900, 36000, 36199, 1900, 36000, 36199, "EMEA", "TD 1900"),
				new BandLTE(34, 2010, 36200, 36349, 2010, 36200, 36349, "EMEA", "TD 2000 IMT"),
				new BandLTE(35, 1850, 36350, 36949, 1850, 36350, 36949, "NAR", "TD PCS lower"),
				new BandLTE(36, 1930, 36950, 37549, 1930, 36950, 37549, "NAR", "TD PCS upper"),
				new BandLTE(37, 1910, 37550, 37749, 1910, 37550, 37749, "NAR", "TD PCS center gap"),
				new BandLTE(38, 2570, 37750, 38249, 2570, 37750, 38249, "EU", "TD 2600 IMT-E"),
				new BandLTE(39, 1880, 38250, 38649, 1880, 38250, 38649, "China", "TD 1900+ DCS-IMT gap"),
				new BandLTE(40, 2300, 38650, 39649, 2300, 38650, 39649, "China", "TD 2300 S band"),
				new BandLTE(41, 2496, 39650, 41589, 2496, 39650, 41589, "Global", "TD 2600+ BRS (US)"),
				new BandLTE(42, 3400, 41590, 43589, 3400, 41590, 43589, "Japan", "TD 3500 CBRS (EU, Japan)"),
				new BandLTE(43, 3600, 43590, 45589, 3600, 43590, 45589, "Slovakia", "TD 3700 C band"),
				new BandLTE(44, 703, 45590, 46589, 703, 45590, 46589, "APAC", "TD 700 APT"),
				new BandLTE(45, 1447, 46590, 46789, 1447, 46590, 46789, "China", "TD 1500 L band"),
				new BandLTE(46, 5150, 46790, 54539, 5150, 46790, 54539, "Global", "TD unlicensed"),
				new BandLTE(47, 5855, 54540, 55239, 5855, 54540, 55239, "Global", "TD V2X"),
				new BandLTE(48, 3550, 55240, 56739, 3550, 55240, 56739, "Global", "TD 3600 CBRS (US)"),
				new BandLTE(49, 3550, 56740, 58239, 3550, 56740, 58239, "Global", "TD 3600r C band"),
				new BandLTE(50, 1432, 58240, 59089, 1432, 58240, 59089, "", "TD 1500+ L band (EU)"),
				new BandLTE(51, 1427, 59090, 59139, 1427, 59090, 59139, "", "TD 1500- L Band extension (EU)"),
				new BandLTE(52, 3300, 59140, 60139, 3300, 59140, 60139, "", "TD 3300 C band"),
				new BandLTE(53, 2483.5, 60140, 60254, 2483.5, 60140, 60254, "", "TD 2500 S band"),
			
				new BandLTE(65, 2110, 65536, 66435, 1920, 131072, 131971, "Global", "2100+ extended IMT"),
				new BandLTE(66, 2110, 66436, 67335, 1710, 131972, 132671, "NAR", "AWS-3 extended AWS"),
				new BandLTE(67, 738, 67336, 67535, 0, 0, 0, "EMEA", "700 EU"),
				new BandLTE(68, 753, 67536, 67835, 698, 132672, 132971, "EMEA", "700 ME"),
				new BandLTE(69, 2570, 67836, 68335, 0, 0, 0, "", "DL 2500 IMT-E"),
				new BandLTE(70, 1995, 68336, 68585, 1695, 132972, 133121, "NAR", "AWS-4 supplemental AWS"),
				new BandLTE(71, 617, 68586, 68935, 663, 133122, 133471, "NAR", "600 Digital Dividend (US)"),
				new BandLTE(72, 461, 68936, 68985, 451, 133472, 133521, "EMEA", "450 PMR/PAMR"),
				new BandLTE(73, 460, 68986, 69035, 450, 133522, 133571, "APAC", "450 PMR/APT"),
				new BandLTE(74, 1475, 69036, 69465, 1427, 133572, 134001, "NAR", "lower L-band (US)"),
				new BandLTE(75, 1432, 69466, 70315, 0, 0, 0, "NAR", "DL 1500+ L-band (EU)"),
				new BandLTE(76, 1427, 70316, 70365, 0, 0, 0, "NAR", "DL 1500- L-band extension (EU)"),
				new BandLTE(85, 728, 70366, 70545, 698, 134002, 134181, "NAR", "700 a+ extended lower SMH"),	
				new BandLTE(87, 420, 70546, 70595, 410, 134182, 134231, "EMEA", "410 PMR(APT)"),	
				new BandLTE(88, 422, 70596, 70645, 412, 134232, 134281, "EMEA", "410+ PMR(EU)"),	
			};
		// check the table ordering
		for (int i = 1; i < table.length; i++) {
			// The ordering checks only log, and the table is returned unchanged either way. The DL
			// searches depend on this order; the UL searches sort a copy.
			if (table[i].bandNumber <= table[i-1].bandNumber) {
				Log.e("band setup", "sequence error band number band[" + i + "] " + table[i]);				
			}
			// Only neighbours are compared. Because entries with a zero low offset skip the check,
			// the entry after an SDL band is compared with that band's UL high of 0.
			if (table[i].nDlOffsLow > 0 && table[i].nDlOffsLow < table[i-1].nDlOffsHigh) {
				Log.e("band setup", "sequence error DL offsets band[" + i + "] " + table[i]);				
			}
			if (table[i].nUlOffsLow > 0 && table[i].nUlOffsLow < table[i-1].nUlOffsHigh) {
				Log.e("band setup", "sequence error UL offsets band[" + i + "] " + table[i]);				
			}
			
		}
		// The count is logged only when the CellTracker debugLogging flag is set.
		if (CellTracker.debugLogging) Log.i("band setup", "Have set up " + table.length + " bands (4G LTE)");
		return table; 
	}
	
	// comparator for binary search on earfcn
    static class DlOffsetComparator implements Comparator<BandLTE> {
        /**
         * Orders entries by DL low offset only; the difference's sign gives the order, and table
         * values up to 70596 are small enough for this.
         */
        public int compareDl(BandLTE entry1, BandLTE entry2) {
            return entry1.nDlOffsLow - entry2.nDlOffsLow;
        }	
        @Override
		public int compare(BandLTE arg0, BandLTE arg1) {
			return compareDl(arg0, arg1);
		}
    }
    static class UlOffsetComparator implements Comparator<BandLTE> {
        /**
         * Orders by UL low offset only, so all zero-offset SDL entries compare as equal.
         */
        public int compareUl(BandLTE entry1, BandLTE entry2) {
            return entry1.nUlOffsLow - entry2.nUlOffsLow;
        }	
        @Override
		public int compare(BandLTE arg0, BandLTE arg1) {
			return compareUl(arg0, arg1);
		}
    }
	
}
