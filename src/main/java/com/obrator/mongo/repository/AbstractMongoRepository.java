/*
 * Implements the generic repository operations for one Morphia entity type by passing each call to
 * a Datastore. The constructor resolves the collection name once from the entity class, so the
 * datastore must already map that class. Methods that take a list skip the datastore call when the
 * list is empty, and findMany returns a new empty ArrayList in that case. exists is built on
 * findOne, so it loads the whole entity.
 */
package com.obrator.mongo.repository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.mongodb.morphia.Datastore;

public abstract class AbstractMongoRepository<K extends Serializable, V> implements IRepository<K, V> {

    protected final Class<V> entityClass;
    protected final Datastore datastore;
    protected final String collectionName;

    public AbstractMongoRepository(Class<V> entityClass, Datastore datastore) {
        this.entityClass = entityClass;
        this.datastore = datastore;
        this.collectionName = datastore.getCollection(entityClass).getName();
    }

    public Class<V> getEntityClass() {
        return entityClass;
    }

    public Datastore getDatastore() {
        return datastore;
    }

    public String getCollectionName() {
        return collectionName;
    }

    @Override
    public void save(V entity) {
        datastore.save(entity);
    }

    @Override
    public void save(List<V> entities) {
        if (!entities.isEmpty()) {
            datastore.save(entities);
        }
    }

    @Override
    public void delete(K key) {
        datastore.delete(entityClass, key);
    }

    @Override
    public void delete(V entity) {
        datastore.delete(entity);
    }

    @Override
    public void delete(List<? extends K> keys) {
        if (!keys.isEmpty()) {
            datastore.delete(entityClass, keys);
        }
    }

    // WARNING : BE CAREFUL, this action will be very heavy
    @Override
    public void deleteAll() {
        // The query has no filter, so every document in the entity's collection is removed.
        datastore.delete(datastore.createQuery(entityClass));
    }

    @Override
    public V findOne(K key) {
        return datastore.get(entityClass, key);
    }

    @Override
    public V findOne(V entity) {
        // Looks the entity up by its id field, not by its other field values.
        return datastore.get(entity);
    }

    @Override
    public List<V> findMany(List<? extends K> keys) {
        if (!keys.isEmpty()) {
            return datastore.get(entityClass, keys).asList();
        }
        return new ArrayList<>();
    }

    @Override
    public List<V> findAll() {
        return datastore.find(entityClass).asList();
    }

    @Override
    public boolean exists(K key) {
        return findOne(key) != null;
    }

    @Override
    public long count() {
        // Counts on the server instead of loading the entities.
        return datastore.getCount(entityClass);
    }
}
