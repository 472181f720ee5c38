/*
 * Holds a table of 5G NR bands, each with downlink and uplink ranges in MHz and the matching
 * NR-ARFCN number ranges, and maps a channel number to its band and to an uplink frequency.
 * createBands builds the table through three constructors, chosen by argument types, for FDD, for
 * TDD or SDL, and for SUL bands. Each constructor logs, but does not reject, entries whose numbers
 * disagree with freqToNrarfcn. findByNrarfcn and frequencyUl share the static bands array, build
 * it on first use, and pass it to findInTable, which tries the DL ranges of all bands before any
 * UL range. nrarfcnToMhz and freqToNrarfcn convert between numbers and MHz over three linear
 * segments.
 */
package com.gardarel.celltracker;

import android.util.Log;

public class NrBand {

@Override
public String toString() {
    //  Form a string summarizing one NR (5G) band
    StringBuilder result = new StringBuilder();

    // Prints type, ranges, region and name only; power class, bandwidths and UL power are left
    // out. Constructors put this string into their logs, so fields not yet assigned, or never
    // assigned for SDL and SUL bands, show as 0 or null.
    result.append("Band N");  result.append( bandNumber );  result.append( " " );
    result.append( typeName() );
    result.append( " freq_DL_low " ); result.append( freqDlLow );
    result.append( " freq_DL_high " ); result.append( freqDlHigh);
    result.append( " N_DL_low "); result.append( nDlLow);
    result.append( " N_DL_high "); result.append( nDlHigh);
    result.append( " freq_UL_low "); result.append( freqUlLow );
    result.append( " freq_UL_high "); result.append( freqUlHigh );
    result.append( " N_UL_Offs_low "); result.append( nUlLow);
    result.append( " N_UL_Offs_high "); result.append( nUlHigh );
    result.append( " " ); result.append(region);
    result.append( " " ); result.append(name);
    return result.toString();
}  //  toString()


public int bandNumber;

/**
 * Codes kept in type. Each constructor expects certain codes and only logs any other, so a band
 * with an unexpected code is still built.
 */
final static int TYPE_FDD = 1;
final static int TYPE_TDD = 2;
final static int TYPE_SDL = 3;
final static int TYPE_SUL = 4;

public int type;

/**
 * Any type other than TYPE_FDD to TYPE_SUL gives "ERROR", which toString prints.
 */
public String typeName() {
    switch (type) {
        case TYPE_FDD:
            return "FDD";
        case TYPE_TDD:
            return "TDD";
        case TYPE_SDL:
            return "SDL";
        case TYPE_SUL:
            return "SUL";
        default:
            return "ERROR";
    }
}  //  typeName()


public String name;

public int powerClass;

public int bandwidthMhz;

/**
 * Frequencies are in MHz and the N values are NR-ARFCN numbers; the lookup methods treat low and
 * high as inclusive bounds.
 */
public double freqDlLow;
public double freqDlHigh;
public int nDlLow;
public int nDlHigh;
public double freqUlLow;
public double freqUlHigh;


public double dlBandwidth;
/**
 * In every FDD row of createBands the value passed here equals DL low minus UL low (band 1: 2110 −
 * 1920 = 190, band 14: 758 − 788 = −30), so it can be negative; the other constructors set 0.
 */
public int ulBandwidth;

public String region;
public double ulPowerDbm;
/**
 * For TDD bands these equal the DL numbers; SDL bands keep 0 for both, so the UL search matches
 * them only for number 0.
 */
public int nUlLow;
public int nUlHigh;

/**
 * FDD form: UL frequencies come in as whole-MHz ints and are widened to the double fields.
 */
public NrBand(int bNumber, String name, int type, int bandwidthMHz,
              int powerClassdBm,
              double freqDLl, int nDLL,
              double freqDLh, int nDLh,
              double bwDL,
              int freqULl, int nULL,
              int freqULh, int nULh,
              int
              bwUL,
              String region, double ulPwr)
{

    bandNumber = bNumber;
    this.name = name;
    this.type = type;
    bandwidthMhz = bandwidthMHz;
    powerClass = powerClassdBm;
    freqDlLow = freqDLl;
    nDlLow = nDLL;
    freqDlHigh = freqDLh;
    nDlHigh = nDLh;
    dlBandwidth = bwDL;
    freqUlLow = freqULl;
    nUlLow = nULL;
    freqUlHigh = freqULh;
    nUlHigh = nULh;
    ulBandwidth = bwUL;
    this.region = region;
    ulPowerDbm = ulPwr;

    // The checks below only log; the band is still returned and added to the table.
    if (type != TYPE_FDD)
    { Log.e("BandNR constructor", "ERROR: wrong type " + type + " not FDD " + this ); }
    if (nDlHigh < nDlLow) {
        Log.e("BandNR constructor", "ERROR: band specification NrDL "  + this);
    }
    if (nUlHigh < nUlLow) {
        Log.e("BandNR constructor", "ERROR: band specification NrUL "  + this);
    }
    // One-sided check: it logs only when the stored number is above the one computed from the
    // frequency, and a lower stored number passes. Band 1: 2110.0 MHz gives 2110000 / 5 = 422000,
    // equal to nDlLow, so nothing is logged.
    if ((nDlLow - freqToNrarfcn( freqDlLow )) > 0)
    {  Log.e("BandNR constructor", "NrDLlow " + nDlLow + " " +
            freqToNrarfcn( freqDlLow ) + " band "
            + bandNumber );
    }
    if ((nDlHigh - freqToNrarfcn( freqDlHigh )) > 0)
    {  Log.e("BandNR constructor", "NrDLhigh " + nDlHigh + " " +
            freqToNrarfcn( freqDlHigh ) + " band "
            + bandNumber );
    }
    if ((nUlLow - freqToNrarfcn( freqUlLow )) > 0)
    {  Log.e("BandNR constructor", "NrULlow " + nUlLow + " "
            + freqToNrarfcn( freqUlLow ) + " band "
            + bandNumber );
    }
    if ((nUlHigh - freqToNrarfcn( freqUlHigh )) > 0)
    {  Log.e("BandNR constructor", "NrULhigh " + nUlHigh + " " +
            freqToNrarfcn( freqUlHigh ) + " band "
            + bandNumber );
    }
}  //  constructor  FDD

/**
 * TDD and SDL form, with no UL arguments.
 */
public NrBand(int bNumber, String name, int type, int bandwidthMHz,
              int powerClassdBm,
              double freqDLl, int nDLL,
              double freqDLh, int nDLh,
              double bwDL, String region, double ulPwr)
{
    bandNumber = bNumber;
    this.name = name;
    this.type = type;
    bandwidthMhz = bandwidthMHz;
    powerClass = powerClassdBm;
    freqDlLow = freqDLl;
    nDlLow = nDLL;
    freqDlHigh = freqDLh;
    nDlHigh = nDLh;
    dlBandwidth = bwDL;
    // TDD uses one range for both directions, so the UL fields copy the DL ones; for SDL they stay
    // at the default 0.
    if (type == TYPE_TDD) {
        freqUlLow = freqDLl;
        nUlLow = nDLL;
        freqUlHigh = freqDLh;
        nUlHigh = nDLh;
    }
    ulBandwidth = 0;
    this.region = region;
    ulPowerDbm = ulPwr;

    if ((type != TYPE_TDD) && (type != TYPE_SDL))
    { Log.e("BandNR constructor", "ERROR: wrong type " + type + " not TDD or SDL " + this ); }
    if (nDlHigh < nDlLow) {
        Log.e("BandNR constructor", "ERROR: band specification NrDL "  + this);
    }
    // Allows one number of slack either way because freqToNrarfcn truncates: 3550.0 MHz gives
    // 600000 + 550000 / 15 = 636666.67, cast to 636666, while band 48 stores 636667.
    if (Math.abs( nDlLow - freqToNrarfcn( freqDlLow )) > 1)
    {  Log.e("BandNR constructor", "NrDLlow " + nDlLow + " " +
            freqToNrarfcn( freqDlLow ) + " band "
            + bandNumber );
    }
    if (Math.abs( nDlHigh - freqToNrarfcn( freqDlHigh )) > 1)
    {  Log.e("BandNR constructor", "NrDLhigh " + nDlHigh + " " +
            freqToNrarfcn( freqDlHigh ) + " band "
            + bandNumber );
    }
}  //  constructor  TDD

/**
 * SUL form: the DL frequency and number fields are never assigned and stay 0, and bwDL only goes
 * to dlBandwidth.
 */
public NrBand(int bNumber, String name, int type, int bandwidthMHz,
              int powerClassdBm,
              double bwDL,
              double freqULl, int nULL,
              double freqULh, int nULh,
              String region, double ulPwr )
{
    // Runs before any field is set, so its message has no band details; the check below repeats
    // the test with toString.
    if (type != TYPE_SUL)
    { Log.e("BandNR constructor", "wrong type " + type + " not SUL" ); }

    bandNumber = bNumber;
    this.name = name;
    this.type = type;
    bandwidthMhz = bandwidthMHz;
    powerClass = powerClassdBm;
    dlBandwidth = bwDL;
    freqUlLow = freqULl;
    nUlLow = nULL;
    freqUlHigh = freqULh;
    nUlHigh = nULh;
    ulBandwidth = 0;
    this.region = region;
    ulPowerDbm = ulPwr;

    if (type != TYPE_SUL)
    { Log.e("BandNR constructor", "wrong type " + type + " not SUL " + this ); }
    if (nUlHigh < nUlLow) {
        Log.e("BandNR constructor", "ERROR: band specification NrUL "  + this);
    }
    if (Math.abs( nUlLow - freqToNrarfcn( freqUlLow )) > 1)
    {  Log.e("BandNR constructor", "NrULlow " + nUlLow + " " +
            freqToNrarfcn( freqUlLow ) + " band "
            + bandNumber );
    }
    if (Math.abs( nUlHigh - freqToNrarfcn( freqUlHigh )) > 1)
    {  Log.e("BandNR constructor", "NrULhigh " + nUlHigh + " " +
            freqToNrarfcn( freqUlHigh ) + " band "
            + bandNumber );
    }
}  //  constructor  SUL




/**
 * Shared reference table, null until the first findByNrarfcn or frequencyUl call fills it; it is
 * public, so other code can also set or replace it.
 */
public static NrBand [] bands;

public static NrBand findByNrarfcn(int NRARFCN)
//  Return the band for a given NRARFCN number, in DL or UL
//  Combine DL and UL search in one function.
{
    // Built once; later calls reuse the same array.
    if (bands == null) {  //  Initialize the bands reference table
        bands = NrBand.createBands();
    }

    NrBand result = findInTable(bands, NRARFCN);
    return result;
}  //  findByNrarfcn()



/**
 * Every band's DL range is tried before any UL range. 384000 is band 1's UL low but lies in band
 * 39's DL range 376000–384000, so band 39 is returned. Within one search the earliest row wins:
 * 422000 is in the DL ranges of bands 1, 65 and 66 and gives band 1. No match logs and returns
 * null.
 */
public static NrBand findInTable(NrBand [] bands, int NRARFCN)
{
    NrBand result = findByDlNrarfcn(bands, NRARFCN);
    if (result != null) return result;
    //  To be found in UL frequency  list
    result = findByUlNrarfcn(bands, NRARFCN);
    if (result != null) return result;

//  Report an error, if carrier is not in NR reference table.
        Log.e("band", "ERROR: NRARFCN " + NRARFCN + " not in table");
    return null;
}  //  findInTable()



public static NrBand findByDlNrarfcn(NrBand [] table, int NRARFCN)
//  Return the band covering a given NRARFCN number, in DL
//  Will not match UL frequencies, since these may "collide" with DL numbers
{
    // Linear scan in array order, with both bounds inclusive.
    for (NrBand band: table) {
        if ((NRARFCN >= band.nDlLow)  &&  (NRARFCN <= band.nDlHigh) ) {
            return band;
        }
    }  //  for each band
    return null;
}  //  findByDlNrarfcn()


public static NrBand findByUlNrarfcn(NrBand [] table, int NRARFCN)
//  Return the band covering a given NRARFCN number, in UL
{
    // Same scan over UL ranges; SUL bands are found here because their DL range is 0 to 0.
    for (NrBand band: table) {
        if ((NRARFCN >= band.nUlLow)  &&  (NRARFCN <= band.nUlHigh) ) {
            return band;
        }
    }  //  for each band
    return null;
}  //  findByUlNrarfcn()



/**
 * Three segments: below 600000 each number is 5 kHz; from 600000 each is 15 kHz above 3000 MHz;
 * from 2016667 each is 60 kHz above 24250.08 MHz.
 */
static double nrarfcnToMhz(int arfcn) {
//  Convert an ARFCN number to MHz.
//  This does not "care" whether it is a UL or DL frequency resource.
    if (arfcn < 600000) {
        return arfcn * 5 / 1000.0;
    } else if (arfcn < 2016667) {
        // Example: 636667 gives 3000 + 36667 × 15 / 1000 = 3550.005 MHz. The product is formed in
        // int arithmetic before dividing by 1000.0.
        return  3000.0 + (arfcn - 600000) * 15 / 1000.0;
    } else {
        return 24250.08 + (arfcn - 2016667) * 60 / 1000.0 ;
    }
}

public static double frequencyUl(int NrarfcnDl)
//  For a given DL NRARFCN, what is the UL frequency?
//  If the UL frequency is equal to the given DL frequency, should return
//  identical frequency. 
{  if (bands == null) {  //  Initialize the bands reference table
        bands = NrBand.createBands();
    }
    // Uses the same DL-first lookup, so a number covered by two bands maps through the first band
    // found.
    NrBand band = findInTable( bands, NrarfcnDl );
    // 0.0 means no band covers the number, or an SDL band, which has no uplink.
    if (band == null || band.type == TYPE_SDL) return 0.0;
    double freqUlMax = band.freqUlHigh;
    double freqUlMin = band.freqUlLow;
    int nUlMax = band.nUlHigh;
    int nUlMin = band.nUlLow;
    // MHz per number in the band's UL range; band 1: 60 MHz over 12000 numbers gives 0.005.
    double DeltaResource = (freqUlMax - freqUlMin) / (nUlMax-nUlMin);
    int nrDeltaOffset;
    // The offset is taken from whichever range of the found band holds the number and then applied
    // from UL low. Band 1 with 428000: offset 6000, so 1920 + 6000 × 0.005 = 1950.0 MHz. For TDD
    // the UL fields equal the DL ones, so the result is the DL frequency itself.
    if ((NrarfcnDl >= band.nDlLow)  &&  (NrarfcnDl <= band.nDlHigh) ) {
        nrDeltaOffset = NrarfcnDl - band.nDlLow;
    } else if ((NrarfcnDl >= band.nUlLow)  &&  (NrarfcnDl <= band.nUlHigh) ) {
        nrDeltaOffset = NrarfcnDl - band.nUlLow;
    } else {
        Log.e("frequencyUL", "ERROR: request " + NrarfcnDl + " " + band );
        return 0.0;
    }
    double frequency = freqUlMin + nrDeltaOffset * DeltaResource;
    return frequency;

}  //  frequencyUl()



/**
 * Inverse of nrarfcnToMhz on the same segments. The (int) cast truncates, so a frequency between
 * two numbers gives the lower one, and rounding can land one below the stored number: 24250.0 MHz
 * falls in the middle segment, gives 2016666.67 and returns 2016666.
 */
static int freqToNrarfcn(double frequency) {
    double ARFCN;
    //  Compute raw ARFCN value as a one-dimentional sequence, potentially invalid.
    if (frequency < 3000.0) {
        ARFCN =  (frequency * 1000.0) / 5.0;
    } else if (frequency < 24250.08) {
        ARFCN =  600000 + (frequency - 3000.0) * 1000.0 / 15.0;
    } else {
        ARFCN = 2016667 + (frequency - 24250.08) * 1000 / 60.0;
    }
    return (int)ARFCN;
}  //  freqToNrarfcn()



public static NrBand [] createBands() {
    // Passed as bandwidthMhz for most rows; some TDD rows pass 15 or 60 instead.
    int bwidth = 100;  //  MHz
// Overloads are picked by argument types. Seventeen arguments select the FDD constructor. Among
// twelve-argument rows, an int NRARFCN in seventh place selects the TDD/SDL constructor and a
// double frequency there selects the SUL one. A row that changes that pattern may bind to the
// other constructor or fail to compile.
NrBand [] result = {
    new NrBand(1, "2100", TYPE_FDD, bwidth, 20,
                2110.0, 422000, 2170.0, 434000, 60.0,
                1920, 384000, 1980, 396000, 190, "Global", 15.0),
    new NrBand(2, "1900 PCS", TYPE_FDD, bwidth, 20,
                1930.0, 386000, 1990.0, 398000, 60.0,
                1850, 370000, 1910, 382000, 80, "NAR", 15.0),
    new NrBand(3, "1800", TYPE_FDD, bwidth, 20,
                1805.0, 361000, 1880.0, 376000, 75.0,
                1710, 342000, 1785, 357000, 95, "Global", 15.0),
    new NrBand(5, "850", TYPE_FDD, bwidth, 20,
                869.0, 173800, 894.0, 178800, 25.0,
                824, 164800, 849, 169800, 45, "Global", 15.0),
    new NrBand(7, "2600", TYPE_FDD, bwidth, 20,
                2620.0, 524000, 2690.0, 538000, 70.0,
                2500, 500000, 2570, 514000, 120, "EMEA", 15.0),
    new NrBand(8, "900", TYPE_FDD, bwidth, 20,
                925.0, 185000, 960.0, 192000, 35.0,
                880, 176000, 915, 183000, 45, "Global", 15.0),
    new NrBand(12, "700 a", TYPE_FDD, bwidth, 20,
                729.0, 145800, 746.0, 149200, 17.0,
                699, 139800, 716, 143200, 30, "NAR", 15.2),
    new NrBand(14, "700 PS", TYPE_FDD, bwidth, 20,
                758.0, 151600, 768.0, 153600, 10.0,
                788, 157600, 798, 159600, -30, "NAR", 16.0),
    new NrBand(18, "800 lower", TYPE_FDD, bwidth, 20,
                860.0, 172000, 875.0, 175000, 15.0,
                815, 163000, 830, 166000, 45, "Japan", 16.0),
    new NrBand(20, "800", TYPE_FDD, bwidth, 20,
                791.0, 158200, 821.0, 164200, 30.0,
                832, 166400, 862, 172400, -41, "EMEA", 15.0),
    new NrBand(25, "1900+", TYPE_FDD, bwidth, 20,
                1930.0, 386000, 1995.0, 399000, 65.0,
                1850, 370000, 1915, 383000, 80, "NAR", 15.2),
    new NrBand(26, "850", TYPE_FDD, bwidth, 20,
                859.0, 171800, 894.0, 178800, 35.0,
                814, 162800, 849, 169800, 45, "NAR", 16.3),
    new NrBand(28, "700 APT", TYPE_FDD, bwidth, 20,
                758.0, 151600, 803.0, 160600, 45.0,
                703, 140600, 748, 149600, 55, "APAC,EU", 15.0),
    new NrBand(29, "700 d", TYPE_SDL, bwidth, 20,
                717.0, 143400,  728.0, 145600, 11.0, "NAR", 16.1),
    new NrBand(30, "2300 WCS", TYPE_FDD, bwidth, 20,
                2350.0, 470000, 2360.0, 472000, 10.0,
                2305, 461000, 2315, 463000, 45, "NAR", 16.0),
    new NrBand(34, "TD 2000", TYPE_TDD, bwidth, 20,
                2010.0, 402000, 2025.0, 405000, 15.0, "EMEA", 15.2),
    new NrBand(38, "TD 2600", TYPE_TDD, bwidth, 20,
                2570.0, 514000, 2620.0, 524000, 50.0, "EMEA", 15.0),
    new NrBand(39, "TD 1900+", TYPE_TDD, bwidth, 20,
                1880.0, 376000, 1920.0, 384000, 40.0, "China", 15.2),
    new NrBand(40, "TD 2300", TYPE_TDD, bwidth, 20,
                2300.0, 460000, 2400.0, 480000, 100.0, "APAC", 15.2),
    new NrBand(41, "TD 2600+", TYPE_TDD, 15, 3,
                2496.0, 499200, 2690.0, 537999, 194.0, "Global", 15.0),
    new NrBand(46, "TD Unlicensed", TYPE_TDD, 15, 1,
                5150.0, 743333, 5925.0, 795000, 775.0, "Global", 16.5),
    new NrBand(48, "TD 3600", TYPE_TDD, 15, 1,
                3550.0, 636667, 3700.0, 646666, 150.0, "Global", 16.0),
    new NrBand(50, "TD 1500", TYPE_TDD, bwidth, 20,
                1432.0, 286400, 1517.0, 303400, 85.0, "", 15.3),
    new NrBand(51, "TD 1500", TYPE_TDD, bwidth, 20,
                1427.0, 285400, 1432.0, 286400, 5.0, "", 15.0),
    new NrBand(53, "TD 2500", TYPE_TDD, bwidth, 20,
                2483.5, 496700, 2495.0, 499000, 11.5, "", 16.3),
    new NrBand(65, "2100+", TYPE_FDD, bwidth, 20,
                2110.0, 422000, 2200.0, 440000, 90.0,
                1920, 384000, 2010, 402000, 190, "Global", 16.0),
    new NrBand(66, "AWS-3", TYPE_FDD, bwidth, 20,
                2110.0, 422000, 2200.0, 440000, 900070.0,
                1710, 342000, 1780, 356000, 400, "NAR", 15.0),
    new NrBand(70, "AWS-4", TYPE_FDD, bwidth, 20,
                1995.0, 399000, 2020.0, 404000, 250015.0,
                1695, 339000, 1710, 342000, 300, "NAR", 15.0),
    new NrBand(71, "600", TYPE_FDD, bwidth, 20,
                617.0, 123400, 652.0, 130400, 35.0,
                663, 132600, 698, 139600, -46, "NAR", 15.0),
    new NrBand(74, "L-band", TYPE_FDD, bwidth, 20,
                1475.0, 295000, 1518.0, 303600, 43.0,
                1427, 285400, 1470, 294000, 48, "EMEA", 15.3),
    new NrBand(75, "DL 1500+", TYPE_SDL, bwidth, 20,
                1432.0, 286400, 1517.0, 303400, 85.0, "NAR", 15.0),
    new NrBand(76, "DL 1500-", TYPE_SDL, bwidth, 20,
                1427.0, 285400, 1432, 286400, 5.0, "NAR", 15),
    new NrBand(77, "TD 3700", TYPE_TDD, 15, 1,
                3300.0, 620000, 4200.0, 680000, 900.0, "", 15.0),
    new NrBand(78, "TD 3500", TYPE_TDD, 15, 1,
                3300.0, 620000, 3800.0, 653333, 500.0, "", 15.0),
    new NrBand(79, "TD 4700", TYPE_TDD, 15, 1,
                4400.0, 693334, 5000.0, 733333, 600.0, "", 15.0),
    new NrBand(80, "UL 1800", TYPE_SUL, bwidth, 20,
                75.0, 1710.0, 342000, 1785.0, 357000, "Global", 15.0),
    new NrBand(81, "UL 900", TYPE_SUL, bwidth, 20,
                35.0, 880.0, 176000, 915.0, 183000, "Global", 15.0),
    new NrBand(82, "UL 800", TYPE_SUL, bwidth, 20,
                30.0, 832.0, 166400, 862.0, 172400, "EMEA", 15.0),
    new NrBand(83, "UL 700", TYPE_SUL, bwidth, 20,
                45.0, 703.0, 140600, 748.0, 149600, "APAC,EU", 15.0),
    new NrBand(84, "UL 2100", TYPE_SUL, bwidth, 20,
                60.0, 1920.0, 384000, 1980.0, 396000, "Global", 15.0),
    new NrBand(86, "UL AWS", TYPE_SUL, bwidth, 20,
                70.0, 1710.0, 342000, 1780.0, 356000, "NAR", 15.2),
    new NrBand(89, "UL 850", TYPE_SUL, bwidth, 20,
                25.0, 824.0, 164800, 849.0, 169800, "NAR", 16.1),
    new NrBand(90, "TD 2600+", TYPE_TDD, 15, 3,
                2496.0, 499200, 2690.0, 537999, 194.0, "Global", 16.0),
    new NrBand(91, "FD 1500-", TYPE_FDD, bwidth, 20,
                1427.0, 285400, 1432.0, 286400, 5030.0,
                832, 166400, 862, 172400, 595, "NAR", 16.2),
    new NrBand(92, "FD 1500+", TYPE_FDD, bwidth, 20,
                1432.0, 286400, 1517.0, 303400, 850030.0,
                832, 166400, 862, 172400, 600, "NAR", 16.2),
    new NrBand(93, "FD 1500-", TYPE_FDD, bwidth, 20,
                1427.0, 285400, 1432.0, 286400, 50035.0,
                880, 176000, 915, 183000, 547, "NAR", 16.2),
    new NrBand(94, "FD 1500+", TYPE_FDD, bwidth, 20,
                1432.0, 286400, 1517.0, 303400, 850035.0,
                880, 176000, 915, 183000, 552, "NAR", 16.2),
    new NrBand(95, "UL 2000", TYPE_SUL, bwidth, 20,
                15.0, 2010.0, 402000, 2025.0, 405000, "China", 16.2),
    new NrBand(96, "TD 6500", TYPE_TDD, 15, 1,
                5925.0, 795000, 7125.0, 875000, 1200.0, "NAR", 16.5),
    new NrBand(257, "28 GHz", TYPE_TDD, 60, 1,
                26500.0, 2054166, 29500.0, 2104165, 3000.0, "Global ", 15.1),
    new NrBand(258, "26 GHz", TYPE_TDD, 60, 1,
                24250.0, 2016667, 27500.0, 2070832, 3250.0, "Global ", 15.1),
    new NrBand(259, "41 GHz", TYPE_TDD, 60, 1,
                39500.0, 2270832, 43500.0, 2337499, 4000.0, "Global ", 16.4),
    new NrBand(260, "39 GHz", TYPE_TDD, 60, 1,
                37000.0, 2229166, 40000.0, 2279165, 3000.0, "Global ", 15.1),
    new NrBand(261, "28 GHz US", TYPE_TDD, 60, 1,
                27500.0, 2070833, 28350.0, 2084999, 850.0, "NAR", 15.2),
};  //  array of bands

    //  Check that band numbers are in ascending sequence
    for (int i = 1; i < result.length; i++ ) {
        // Strict ascending check that only logs. The lookups scan linearly and do not need
        // sorting, but row order decides which of several overlapping bands is returned.
        if (result[i].bandNumber <= result[i-1].bandNumber)
        { Log.e("BandNR setup", "sequence error band number band["
              + i + "] " + result[i]);
        }
    }  //  for each band except the first one

    // With the table as written, the count is 54 bands.
    if (CellTracker.debugLogging) {
        Log.i("BandNR setup", "Have set up " + result.length +  " bands (5G NR)");
    }

    return result;

}  //  createBands()


}  //  class NrBand
