package model;

/** One line of kfmt.dat: "name:id:field type,field type,...". */
public class CacheEntry {
    public String name;
    public String line;
}
