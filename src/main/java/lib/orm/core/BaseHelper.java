/*
 * Base for helpers that resolve entity metadata through a shared EntityRegistry, which throws for
 * unregistered types.
 */
package lib.orm.core;

import lib.orm.core.entity.EntityInfo;

class BaseHelper {
    protected final EntityRegistry registry;

    protected BaseHelper(EntityRegistry registry) {
        this.registry = registry;
    }

    protected <T> EntityInfo<T> getEntityInfo(Class<T> type) {
        return registry.getEntityInfo(type);
    }
}
