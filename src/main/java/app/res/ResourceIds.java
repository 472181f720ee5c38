/*
 * Holds a block of integer resource identifiers as public static fields that other code reads by
 * name. Each field's value is the hexadecimal digits of its name read as a number, so id7f050002
 * holds 0x7F050002, which is 2131034114.
 */
package app.res;

/**
 * Unique resource id's
 */
public abstract
class ResourceIds {
    /**
     * The values here and below rise by one from 0x7F050002 through 0x7F050021 and then jump to
     * 0x7F050063. None of the fields is final, so any caller can reassign them.
     */
    public static int id7f050002 = 2131034114,
                      id7f050003 = 2131034115,
                      id7f050004 = 2131034116,
                      id7f050005 = 2131034117,
                      id7f050006 = 2131034118,
                      id7f050007 = 2131034119,
                      id7f050008 = 2131034120,
                      id7f050009 = 2131034121,
                      id7f05000a = 2131034122,
                      id7f05000b = 2131034123,
                      id7f05000c = 2131034124,
                      id7f05000d = 2131034125,
                      id7f05000e = 2131034126;

    public static int id7f05000f = 2131034127;

    public static int id7f050010 = 2131034128;

    public static int id7f050011 = 2131034129;

    public static int id7f050012 = 2131034130;

    public static int id7f050013 = 2131034131;

    public static int id7f050014 = 2131034132;

    public static int id7f050015 = 2131034133;

    public static int id7f050016 = 2131034134;

    public static int id7f050017 = 2131034135;

    public static int id7f050018 = 2131034136;

    public static int id7f050019 = 2131034137;

    public static int id7f05001a = 2131034138;

    public static int id7f05001b = 2131034139;

    public static int id7f05001c = 2131034140,
                      id7f05001d = 2131034141,
                      id7f05001e = 2131034142,
                      id7f05001f = 2131034143,
                      id7f050020 = 2131034144,
                      id7f050021 = 2131034145;

    public static int id7f050063 = 2131034211;
}
