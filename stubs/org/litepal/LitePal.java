// Stand-in for LitePal (not served by any registry): a small object store on Android's SQLite.
// initialize(context) names the app; findAll, where(..).find, delete(class, id) read and remove
// rows of a model class's table (see ModelStore); models extend org.litepal.crud.LitePalSupport.
package org.litepal;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class LitePal {
    private LitePal() {
    }

    /**
     * Ignores assets/litepal.xml, which LitePal reads for the database name, version and mapped
     * classes. Here the file name is fixed and tables come from ModelStore.
     */
    public static void initialize(Context context) {
        ModelStore.initialize(context);
    }

    /** conditions[0] is a where-clause with ? marks; the rest are its arguments. */
    public static WhereQuery where(String... conditions) {
        return new WhereQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** Every row of the model's table, oldest first, as an ArrayList. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelStore.find(modelClass, null, null);
    }

    /** Removes the row with that id; returns how many rows went (0 or 1). */
    public static int delete(Class<?> modelClass, long id) {
        return ModelStore.delete(modelClass, id);
    }

    /** The same for an int id (a Kotlin Int does not widen to long by itself). */
    public static int delete(Class<?> modelClass, int id) {
        return ModelStore.delete(modelClass, (long) id);
    }
}
