/*
 * Drives one repository through every save, find and delete form on this class's in-memory server,
 * taking the collection from four items down to none. The expected strings come from Item's
 * toString, so these assertions also pin the order in which findAll and findMany return items.
 */
package com.obrator.mongo.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrator.mongo.InMemoryMongo;
import com.obrator.mongo.example.Item;
import com.obrator.mongo.example.ItemRepository;

import java.util.Arrays;
import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;

public class AbstractMongoRepositoryTest {

    @ClassRule
    public static final InMemoryMongo mongo = new InMemoryMongo();

    @Test
    public void savesFindsAndDeletes() {
        ItemRepository repository = new ItemRepository(mongo.createDatastore());
        Item first = new Item(1L, "first");
        repository.save(first);
        repository.save(Arrays.asList(new Item(2L, "second"), new Item(3L, "third"), new Item(4L, "fourth")));
        assertEquals(4, repository.count());
        assertEquals("1:first", repository.findOne(1L).toString());
        assertEquals("1:first", repository.findOne(first).toString());
        // An unknown id yields null rather than throwing.
        assertNull(repository.findOne(9L));
        // findMany drops ids with no document, so 9 is skipped and only 1 and 3 come back; an
        // empty id list gives an empty result.
        assertEquals("[1:first, 3:third]", repository.findMany(Arrays.asList(1L, 3L, 9L)).toString());
        assertTrue(repository.findMany(Collections.<Long>emptyList()).isEmpty());
        assertEquals("[1:first, 2:second, 3:third, 4:fourth]", repository.findAll().toString());
        assertTrue(repository.exists(2L));
        assertFalse(repository.exists(9L));

        repository.delete(2L);
        // Delete works by id or by entity, removing 2 and then 1 here.
        repository.delete(first);
        assertEquals("[3:third, 4:fourth]", repository.findAll().toString());
        // The list form of delete takes ids, not entities.
        repository.delete(Arrays.asList(3L));
        assertEquals("[4:fourth]", repository.findAll().toString());
        repository.deleteAll();
        assertEquals(0, repository.count());
    }
}
