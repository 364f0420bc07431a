/*
 * Morphia maps it to the item collection without a class-name field. The id:name form of toString
 * is what the repository test compares against.
 */
package com.obrator.mongo.example;

import com.obrator.mongo.support.CacheableEntity;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

/**
 * A caller's entity: the example and the repository test store it.
 */
@Entity(value = "item", noClassnameStored = true)
public class Item extends CacheableEntity {

    @Id
    private Long id;

    private String name;

    /**
     * Morphia uses the no-argument constructor to build instances when loading.
     */
    public Item() {}

    public Item(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String toString() {
        return id + ":" + name;
    }
}
