/*
 * Once, when the class is first loaded, tries by reflection to load the named provider class and
 * create an instance of it. Any failure is swallowed and leaves the fields unset, which
 * OaidSupplier.isReady checks for.
 */
package oaid;

/**
 * OAID反射机制，用于获取 OAID
 */
public final class OaidReflection {

    public static Object idProvider;
    public static Class idProviderClass;

    static {
        try {
            String className = "com.android.id.impl.IdProviderImpl";
            idProviderClass = Class.forName(className);
            idProvider = idProviderClass.newInstance();
        } catch (Throwable throwable) {
            //ignore
        }
    }
}
