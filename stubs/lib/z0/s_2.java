// Stand-in for SemanticsPropertiesKt.$$delegatedProperties under its minified name; only read.
package z0;

import kotlin.reflect.KProperty;

public final class s_2 {
    public static final KProperty[] a = new KProperty[23];
}
