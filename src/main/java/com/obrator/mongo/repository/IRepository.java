/*
 * Defines create, read and delete operations keyed by the serializable type K for entities of type
 * V, with single-item, list and whole-collection forms.
 */
package com.obrator.mongo.repository;

import java.io.Serializable;
import java.util.List;

public interface IRepository<K extends Serializable, V> {

    void save(V entity);

    void save(List<V> entities);

    void delete(K key);

    void delete(V entity);

    void delete(List<? extends K> keys);

    void deleteAll();

    V findOne(K key);

    V findOne(V entity);

    List<V> findMany(List<? extends K> keys);

    List<V> findAll();

    boolean exists(K key);

    long count();
}
