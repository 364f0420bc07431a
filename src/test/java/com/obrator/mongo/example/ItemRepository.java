package com.obrator.mongo.example;

import com.obrator.mongo.repository.AbstractMongoRepository;

import org.mongodb.morphia.Datastore;

/**
 * A caller's repository over its own entity.
 */
public class ItemRepository extends AbstractMongoRepository<Long, Item> {

    public ItemRepository(Datastore datastore) {
        super(Item.class, datastore);
    }
}
