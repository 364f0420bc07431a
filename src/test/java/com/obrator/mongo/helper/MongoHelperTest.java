/*
 * Checks MongoHelper's sequence counters and list extraction against one in-memory server shared
 * by the class. The class rule starts the server before createDatastore runs. Each test uses its
 * own counter name, so the tests can run in any order.
 */
package com.obrator.mongo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.obrator.mongo.InMemoryMongo;

import java.util.Arrays;
import java.util.List;

import org.bson.Document;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.mongodb.morphia.Datastore;

public class MongoHelperTest {

    @ClassRule
    public static final InMemoryMongo mongo = new InMemoryMongo();

    private static Datastore datastore;

    @BeforeClass
    public static void createDatastore() {
        datastore = mongo.createDatastore();
    }

    @Test
    public void seededCounterCountsOnAndKeepsItsValue() {
        MongoHelper.initSequenceId(datastore, "seeded", 100);
        // Seeded at 100, next increments first and returns the new value: 101, then 102.
        // getCurrent reads 102 without moving it.
        assertEquals(101, MongoHelper.nextSequenceId(datastore, "seeded"));
        assertEquals(102, MongoHelper.nextSequenceId(datastore, "seeded"));
        assertEquals(102, MongoHelper.getCurrentSequenceId(datastore, "seeded"));

        // A second init with 5, and getOrCreate with 5, both leave an existing counter alone at
        // 102.
        MongoHelper.initSequenceId(datastore, "seeded", 5);
        assertEquals(102, MongoHelper.getOrCreateSequenceId(datastore, "seeded", 5));

        DBObject stored = datastore.getDB().getCollection("sequence_id").findOne("seeded");
        // The raw document shows the counter's layout: _id is the counter's name and seq holds a
        // long.
        assertEquals(new BasicDBObject("_id", "seeded").append("seq", 102L), stored);
    }

    @Test
    public void missingCounterIsCreatedByNextAndGetOrCreateOnly() {
        // A missing counter acts as if it were at 0, so next gives 1. getOrCreate instead stores
        // the given 7 and returns it unchanged.
        assertEquals(1, MongoHelper.nextSequenceId(datastore, "missing"));
        assertEquals(7, MongoHelper.getOrCreateSequenceId(datastore, "created", 7));
        assertEquals(7, MongoHelper.getCurrentSequenceId(datastore, "created"));
    }

    @Test(expected = RuntimeException.class)
    public void readingMissingCounterThrows() {
        // Unlike next and getOrCreate, getCurrent does not create a counter, so one never made
        // throws.
        MongoHelper.getCurrentSequenceId(datastore, "never");
    }

    @Test
    public void getDocumentsReturnsOnlyLists() {
        List<Document> items = Arrays.asList(new Document("name", "a"));
        Document document = new Document("items", items).append("name", "x");
        assertEquals(items, MongoHelper.getDocuments(document, "items"));
        // name holds a String, not a list, so it yields null just as a missing key does.
        assertNull(MongoHelper.getDocuments(document, "name"));
        assertNull(MongoHelper.getDocuments(document, "absent"));
    }
}
