// Stand-in for LitePal's model base class (not served by any registry): save() inserts the
// object as a row of its class's table and sets its id, or updates the row when id is > 0.
package org.litepal.crud;

import org.litepal.ModelStore;

public class LitePalSupport {
    public boolean save() {
        return ModelStore.save(this);
    }
}
