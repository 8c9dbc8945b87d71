package util;

import java.util.HashMap;

/** The kfmt.dat format table, keyed by event name. */
public class DatEncoder<K, V> extends HashMap<K, V> {
}
