package com.obrator.mongo;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import com.obrator.mongo.helper.MongoHelper;

import java.net.InetSocketAddress;

import org.junit.rules.ExternalResource;
import org.mongodb.morphia.Datastore;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Starts mongo-java-server, the in-memory stand-in for MongoDB, on a loopback port for one test
 * class, with a client and a Datastore made from MongoHelper's Morphia.
 */
public class InMemoryMongo extends ExternalResource {

    private MongoServer server;
    private MongoClient client;

    @Override
    protected void before() {
        server = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(server.bind()));
    }

    @Override
    protected void after() {
        client.close();
        server.shutdownNow();
    }

    public InetSocketAddress getAddress() {
        return server.getLocalAddress();
    }

    public Datastore createDatastore() {
        return MongoHelper.getMorphia().createDatastore(client, "test");
    }
}
