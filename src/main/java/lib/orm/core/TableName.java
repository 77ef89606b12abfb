/*
 * Resolves the entity's info once in the constructor, which throws IllegalArgumentException for
 * unregistered types, and reads the table name from it.
 */
package lib.orm.core;

import lib.orm.core.entity.EntityInfo;

public class TableName<T> extends BaseHelper {
    private final EntityInfo<T> info;

    protected TableName(EntityRegistry registry, Class<T> type) {
        super(registry);
        this.info = getEntityInfo(type);
    }

    public String getTableName() {
        return info.getTableName();
    }
}
