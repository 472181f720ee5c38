/*
 * Records a cell observation keyed by mcc, mnc, lac and cid, with a network type, a position and a
 * signal value, and keeps recent records in one shared list sorted by that key. add builds a
 * record and passes it to insert. insert creates the list on first use, trims it and places the
 * record by binary search. find builds a key-only probe and binary-searches the same list. compare
 * defines the order both searches depend on, and the static lock guards the list.
 */
package com.gardarel.celltracker;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

class FootPrint {
    /**
     * Network type code. toString names 1, 2, 4 and 7 and prints any other value as UNKNOWN. It
     * stays 0 on key-only probes.
     */
    private int type;

    private double lat, lon;
    private int signal;

    /**
     * These four fields form the key, and they are final because the list's sorted order depends
     * on them.
     */
    private final int mcc, mnc, lac;
    private final long cid;

    /**
     * Key-only constructor, used by find to build a search probe whose other fields stay zero.
     */
    private FootPrint(int mcc, int mnc, int lac, long cid) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
    }

    private FootPrint(int mcc, int mnc, int lac, long cid, int type, double lat, double lon, int signal) {
        this(mcc, mnc, lac, cid);
        this.type = type;
        this.lat = lat;
        this.lon = lon;
        this.signal = signal;
    }

    /*
        Orders footprints by mcc, mnc, lac and cid
     */
    public static
    int compare(FootPrint first, FootPrint second) {
        // Fields are compared in priority order, and each returns as soon as the two differ. So a
        // record with mcc 234 sorts before one with mcc 235 even if its mnc, lac and cid are
        // larger. Direct comparison of ints also avoids the overflow that subtraction could cause.
        if (first.mcc < second.mcc) {
            return -1;
        } else if (first.mcc > second.mcc) {
            return 1;
        }

        if (first.mnc < second.mnc) {
            return -1;
        } else if (first.mnc > second.mnc) {
            return 1;
        }

        if (first.lac < second.lac) {
            return -1;
        } else if (first.lac > second.lac) {
            return 1;
        }

        // cid is a long, so Long.compare breaks the final tie. A result of 0 means the two keys
        // are equal.
        return Long.compare(first.cid, second.cid);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public
    int getSignal() {
        return signal;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public
    double getLat() {
        return lat;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public
    double getLon() {
        return lon;
    }

    @Override
    public
    String toString() {
        StringBuilder buf = new StringBuilder();

        // The CDMA label is printed without the mcc
        switch (type) {
            case 1:
                buf.append("GSM ").append(mcc).append(':');
                break;

            case 2:
                buf.append("CDMA ");
                break;

            case 4:
                buf.append("LTE ").append(mcc).append(':');
                break;

            case 7:
                buf.append("NR  ").append(mcc).append(':');
                break;

            default:
                buf.append("UNKNOWN ").append(mcc).append(':');
                break;
        }

        // The rest of the key, then the position and signal, follow, so a GSM record reads like
        // "GSM 234:10:5:99 (51.5 -0.1) -80".
        buf.append(mnc).append(':');
        buf.append(lac).append(':');
        buf.append(cid).append(' ');
        buf.append('(').append(lat).append(' ').append(lon).append(')').append(' ');
        buf.append(signal);

        return new String(buf);
    }

    @SuppressWarnings("Convert2Lambda")
    abstract
    static class FootPrintStore {
        /**
         * Created lazily by insert and null until then. It is kept sorted by compare so that
         * binarySearch works on it.
         */
        private static ArrayList<FootPrint> footPrints;

        /**
         * Guards footPrints for insert and for the search in find.
         */
        static final Object lock = new Object();

        /*
            Add a footprint in a sorted order.
         */
        public static
        void add(int mcc, int mnc, int lac, long cid, int type, double lat, double lon, int signal) {

            FootPrint footPrint = new FootPrint(mcc, mnc, lac, cid, type, lat, lon, signal);
            insert(footPrint);
        }

        public static
        void insert(FootPrint footPrint) {

            // Creation, trimming and insertion all run under one lock, so a concurrent caller
            // never sees a half-updated list.
            synchronized (FootPrintStore.lock) {
                if (footPrints == null) {
                    footPrints = new ArrayList<>(64);

                    if (CellTracker.debugEnabled)
                        Log.w("addFootPrint", "Created new array list for FootPrints (64)");
                }

                // Keep the sorted list below 64 footprints
                if (footPrints.size() >= 64) {
                    // Drops the first 32 entries in key order, meaning the lowest keys rather than
                    // the oldest ones. At 64 entries the list falls to 32 before the new record is
                    // placed.
                    footPrints.subList(0, 32).clear();

                    if (CellTracker.debugEnabled)
                        Log.w("addFootPrint", ("Reduced list from 64 to " + footPrints.size()));
                }

                // A negative result encodes the insertion point as -(point) - 1, so -3 means the
                // record belongs at index 2.
                int index = Collections.binarySearch(footPrints, footPrint, FootPrint::compare);
                // If an equal key is already present, nothing is added, and the stored record
                // keeps its first position and signal.
                if (index < 0) {
                    index = -(index + 1);
                    footPrints.add(index, footPrint);

                    if (CellTracker.debugEnabled)
                        Log.w("addFootPrint", "Added " + footPrint + " at " + index + " (total " + footPrints.size() + ")");
                }
            }
        }

        public static
        FootPrint find(int mcc, int mnc, int lac, long cid, int phoneType) {

            // A zero mnc, lac or cid counts as no ID and is never looked up.
            if ((mnc == 0) || (lac == 0) || (cid == 0)) {
                if (CellTracker.debugEnabled)
                    Log.e("findFootPrint", "Invalid ID " + mcc + ":" + mnc + ":" + lac + ":" + cid);
                return null;
            }
            if ((footPrints == null) || footPrints.isEmpty()) {
                if (CellTracker.debugEnabled)
                    Log.e("findFootPrint", "No footprints to search");
                return null;
            }

            // A zero mcc is accepted here and is only logged in the shorter form without it.
            if (CellTracker.debugEnabled) {
                if (mcc == 0)
                    Log.i("findFootPrint", mnc + ":" + lac + ":" + cid + " (" + CellTracker.getPhoneTypeName(phoneType) + ")");
                else
                    Log.i("findFootPrint", mcc + ":" + mnc + " " + lac + ":" + cid + " (" + CellTracker.getPhoneTypeName(phoneType) + ")");
            }

            synchronized (FootPrintStore.lock) {
                // The probe carries only the key, which is all that compare reads.
                FootPrint footPrint = new FootPrint(mcc, mnc, lac, cid);

                int index = Collections.binarySearch(footPrints, footPrint, FootPrint::compare);
                // A non-negative index is an exact key match. The stored record, with its position
                // and signal, is returned rather than the probe.
                if (index >= 0) {
                    FootPrint ret = footPrints.get(index);

                    if (CellTracker.debugEnabled)
                        Log.w("findFootPrint", ("Found match FootPrint " + ret + " (" + index + " in " + footPrints.size() + ")"));

                    return ret;
                }

                if (CellTracker.debugEnabled)
                    Log.w("findFootPrint", ("No match in table (" + index + ")"));
                // Every failed path returns null, whether an ID part was zero, the list was empty
                // or the key was absent.
                return null;
            }
        }
    }
}
