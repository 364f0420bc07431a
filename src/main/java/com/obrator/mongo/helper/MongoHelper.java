/*
 * Maintains per-collection counters in the sequence_id collection, with one SequenceId document
 * per collection name stored as its _id; it also holds a shared Morphia instance and a list lookup
 * for BSON documents. initSequenceId and getOrCreateSequenceId seed a counter only when none
 * exists, nextSequenceId atomically adds one and returns the new value, and getCurrentSequenceId
 * reads the value without changing it. All methods are static and use the caller's Datastore.
 */
package com.obrator.mongo.helper;

import com.obrator.mongo.model.SequenceId;

import java.util.List;

import org.bson.Document;
import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.FindAndModifyOptions;
import org.mongodb.morphia.Morphia;
import org.mongodb.morphia.query.Query;
import org.mongodb.morphia.query.UpdateOperations;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MongoHelper {
    private static final Logger logger = LoggerFactory.getLogger(MongoHelper.class);
    private static final Morphia morphia = new Morphia();
    /**
     * Shared by every nextSequenceId call: returnNew makes findAndModify hand back the document
     * after the increment, and upsert creates a missing counter.
     */
    private static FindAndModifyOptions options = new FindAndModifyOptions();

    static {
        options.returnNew(true);
        options.upsert(true);
    }

    /**
     * Leaves an existing counter untouched, so a stored seq of 50 stays 50 whatever id is passed.
     */
    public static void initSequenceId(Datastore datastore, String collectionName, long id) {
        Query<SequenceId> query = datastore.createQuery(SequenceId.class).field("_id").equal(collectionName);
        List<SequenceId> sequenceIdList = query.asList();
        if (sequenceIdList.isEmpty()) {
            SequenceId sequenceId = new SequenceId(collectionName, id);
            datastore.save(sequenceId);
        }
    }

    public static long nextSequenceId(Datastore datastore, String collectionName) {
        Query<SequenceId> query = datastore.createQuery(SequenceId.class).field("_id").equal(collectionName);
        UpdateOperations<SequenceId> update = datastore.createUpdateOperations(SequenceId.class).inc(SequenceId.SEQUENCE_ID_TAG, 1);
        // Because of upsert, a name with no counter gets a new document, so the first call returns
        // 1; a stored seq of 10 returns 11.
        SequenceId sequenceId = datastore.findAndModify(query, update, options);
        if (sequenceId == null) {
            throw new RuntimeException("Unable to next sequence id for collection : " + collectionName);
        }
        return sequenceId.getSequence();
    }

    public static long getCurrentSequenceId(Datastore datastore, String collectionName) {
        SequenceId sequenceId = datastore.get(SequenceId.class, collectionName);
        if (sequenceId == null) {
            throw new RuntimeException("Unable to load current sequence id for collection : " + collectionName);
        }
        return sequenceId.getSequence();
    }

    /**
     * When it creates the counter it returns defaultId itself, not incremented; when a counter
     * already exists, defaultId is ignored.
     */
    public static long getOrCreateSequenceId(Datastore datastore, String collectionName, long defaultId) {
        SequenceId sequenceId = datastore.get(SequenceId.class, collectionName);
        if (sequenceId == null) {
            sequenceId = new SequenceId(collectionName, defaultId);
            datastore.save(sequenceId);
        }
        return sequenceId.getSequence();
    }

    public static Morphia getMorphia() {
        return morphia;
    }

    /**
     * Any List value is returned through an unchecked cast, and its elements are not checked to be
     * Documents; a missing tag or a value of another type logs a warning and returns null, so
     * callers must check for null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<Document> getDocuments(Document document, String tag) {
        Object obj = document.get(tag);
        if (obj instanceof List) {
            return (List)obj;
        }
        logger.warn("Can't mapping string value with tag={}, return for document={}", tag, document);
        return null;
    }
}
