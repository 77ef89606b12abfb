/*
 * Keeps the set of registered entity classes and a TypeInfoFactory that builds their metadata.
 * Lookups walk up the superclass chain, so a subclass of a registered entity resolves to the
 * registered class and its info. Sessions, table names and entity cursors are created bound to
 * this registry.
 */
package lib.orm.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import lib.orm.core.entity.EntityInfo;
import lib.orm.core.entity.TypeInfo;
import lib.orm.core.internal.convert.TypeInfoFactory;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EntityRegistry {
    private final TypeInfoFactory infoFactory;
    private boolean initialized = false;
    /**
     * A HashSet, so registering a class twice has no effect.
     */
    private Set<Class<?>> entityClasses = new HashSet<Class<?>>(128);

    public EntityRegistry() {
        infoFactory = new TypeInfoFactory(this);
    }

    public DatabaseSession createSession(SQLiteDatabase db) {
        return new DatabaseSession(this, db);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public <T> String getTableName(Class<T> type) {
        return tableFor(type).getTableName();
    }

    public boolean isEntity(Class<?> type) {
        return findRegisteredClass(type) != null;
    }

    public <T> void registerEntity(Class<T> type) {
        entityClasses.add(type);
    }

    public <T> TableName<T> tableFor(Class<T> type) {
        return new TableName<T>(this, type);
    }

    public EntityCursor wrapCursor(Cursor cursor) {
        return new EntityCursor(this, cursor);
    }

    @SuppressWarnings("unchecked")
    public <T> EntityInfo<T> getEntityInfo(Class<T> type) {
        Class<?> registeredClass = findRegisteredClass(type);
        if (registeredClass == null) {
            throw new IllegalArgumentException("Entity is not registered: " + type);
        }
        // The info built is for the registered ancestor, not the subclass passed in; the unchecked
        // cast relies on that ancestor relationship.
        return (EntityInfo<T>) infoFactory.getEntityInfo(registeredClass);
    }

    public Collection<Class<?>> getEntityClasses() {
        // A read-only view, so classes registered later show up in it.
        return Collections.unmodifiableSet(entityClasses);
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    EntityRegistry(EntityRegistry other) {
        // Builds a TypeInfoFactory from other's factory; entityClasses and initialized keep their
        // field defaults.
        infoFactory = new TypeInfoFactory(other.infoFactory, this);
    }

    public TypeInfo<?> getTypeInfo(Type type) {
        return infoFactory.getTypeInfo(type);
    }

    // Walks up the class hierarchy until a registered entity class is found.
    Class<?> findRegisteredClass(Class<?> type) {
        // Trace: with B extends A and only A registered, B is checked first, then A, which is
        // returned. The walk stops at Object or at a null superclass, such as for interfaces.
        do {
            if (entityClasses.contains(type)) {
                return type;
            }
            type = type.getSuperclass();
        }
        while (type != null && type != Object.class);

        return null;
    }
}
