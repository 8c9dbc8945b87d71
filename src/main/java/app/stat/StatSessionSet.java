/*
 * Plain holder of a static instance field and a HashSet of session id strings; its own code fills
 * neither.
 */
package app.stat;

import java.util.HashSet;
import java.util.Set;

public class StatSessionSet {


    public static StatSessionSet instance;

    public final Set<String> sessionIds = new HashSet<>();

}
