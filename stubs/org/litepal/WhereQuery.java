// Part of the stand-in for LitePal (not served by any registry): LitePal.where(..) gives this;
// find(class) runs the where-clause with its arguments as SQL parameters.
package org.litepal;

import java.util.List;

/**
 * Lacks FluentQuery's select, order, limit and offset chaining.
 */
public final class WhereQuery {
    private final String clause;
    private final String[] args;

    WhereQuery(String clause, String[] args) {
        this.clause = clause;
        this.args = args;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelStore.find(modelClass, clause, args);
    }
}
