/*
 * Registers the SLF4J-backed Morphia logger, then builds a client whose options attach all five
 * default listeners. It works in turn through sequence ids, the repository's save, find and delete
 * calls, document-list extraction and cache expiry, printing each result. The client is closed in
 * a finally block, so its connections and monitor threads stop even if a step throws.
 */
package com.obrator.mongo.example;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.ServerAddress;
import com.obrator.mongo.helper.MongoHelper;
import com.obrator.mongo.listener.DefaultMongoClusterListener;
import com.obrator.mongo.listener.DefaultMongoCommandListener;
import com.obrator.mongo.listener.DefaultMongoConnectionPoolListener;
import com.obrator.mongo.listener.DefaultMongoServerListener;
import com.obrator.mongo.listener.DefaultMongoServerMonitorListener;
import com.obrator.mongo.support.log.LoggerFactoryImpl;
import com.obrator.utils.TimeUtils;

import java.util.Arrays;

import org.bson.Document;
import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.logging.MorphiaLoggerFactory;

/**
 * Uses the library as a caller would, against the MongoDB server at the address given as first
 * argument (default localhost:27017).
 */
public class Example {

    public static void main(String[] args) {
        // Done first, because Morphia picks its logger factory once per JVM.
        MorphiaLoggerFactory.registerLogger(LoggerFactoryImpl.class);
        MongoClientOptions options = MongoClientOptions.builder()
                .addClusterListener(new DefaultMongoClusterListener())
                .addCommandListener(new DefaultMongoCommandListener())
                .addConnectionPoolListener(new DefaultMongoConnectionPoolListener())
                .addServerListener(new DefaultMongoServerListener())
                .addServerMonitorListener(new DefaultMongoServerMonitorListener())
                .build();
        // ServerAddress takes both host and port from the one string, so an argument must use the
        // same host:port form as the default.
        MongoClient client = new MongoClient(new ServerAddress(args.length > 0 ? args[0] : "localhost:27017"), options);
        try {
            Datastore datastore = MongoHelper.getMorphia().createDatastore(client, "example");
            ItemRepository repository = new ItemRepository(datastore);

            // On a fresh database this seeds the item counter at 100, so the next three calls give
            // 101, 102 and 103. On a rerun the stored counter keeps its value and numbering
            // carries on from there.
            MongoHelper.initSequenceId(datastore, "item", 100);
            Item first = new Item(MongoHelper.nextSequenceId(datastore, "item"), "first");
            Item second = new Item(MongoHelper.nextSequenceId(datastore, "item"), "second");
            Item third = new Item(MongoHelper.nextSequenceId(datastore, "item"), "third");
            repository.save(first);
            // One entity and a list go through the two save overloads.
            repository.save(Arrays.asList(second, third));
            System.out.println("count: " + repository.count());
            System.out.println("findAll: " + repository.findAll());
            System.out.println("exists " + first.getId() + ": " + repository.exists(first.getId()));
            System.out.println("findMany: " + repository.findMany(Arrays.asList(first.getId(), third.getId())));
            // Prints the last id handed out, 103 on a fresh database, without advancing the
            // counter.
            System.out.println("getCurrentSequenceId: " + MongoHelper.getCurrentSequenceId(datastore, "item"));
            repository.delete(first.getId());
            System.out.println("count after delete " + first.getId() + ": " + repository.count());
            // The collection ends empty, but the sequence_id counter is left in place, which is
            // why a rerun starts above 103.
            repository.deleteAll();
            System.out.println("count after deleteAll: " + repository.count());

            Document document = new Document("items", Arrays.asList(new Document("name", "a"), new Document("name", "b")));
            System.out.println("getDocuments items: " + MongoHelper.getDocuments(document, "items"));
            // An absent key yields null rather than an empty list.
            System.out.println("getDocuments missing: " + MongoHelper.getDocuments(document, "missing"));

            // The stamp is inherited from CacheableEntity and was set when this Item was built
            // moments ago, so against a 60-second timeout this prints false.
            System.out.println("expired: " + first.isCacheExpired(TimeUtils.getCurrentTimeInSecond(), 60));
            first.invalidateCache();
            // After invalidateCache the same check prints true.
            System.out.println("expired after invalidateCache: " + first.isCacheExpired(TimeUtils.getCurrentTimeInSecond(), 60));
        } finally {
            client.close();
        }
    }
}
