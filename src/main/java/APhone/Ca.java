package APhone;

/**
 * State and constants shared by the picture book's classes.
 */
public class Ca {

    /** Height of the counters' digits (a large bold font). */
    public static final int NO_CHAR_HEIGHT=16;

    public static int choisNo;          // number of chosen categories
    public static boolean andFunk=true; // found: every chosen category (true) or any mark (false)
    public static boolean help;
    public static boolean ShowStore;    // the rows show only the stored pictures
    public static boolean debug;
    public static boolean ShowText;     // the category's name is drawn on slot 2
    public static boolean guid;         // an enlarged picture is announced in an alert
    public static boolean music;

    public static int row, col, curCol; // shape of the category table, and a column cursor
    public static int[][] choicen;      // a chosen category's number in its cell, 0 elsewhere

    public static int noInMap;          // stored pictures
    public static int[] map={-1,-1,-1,-1,-1,-1}; // picture numbers stored; -1 is free
    public static int inxS;             // position in map of the picture shown in the stored view
    public static int choisFound;       // found pictures, counted by countPage

    /** Failures counted where they happen: 0 image load, 1 sound play. */
    public static int[] excPlc=new int[5];
}
