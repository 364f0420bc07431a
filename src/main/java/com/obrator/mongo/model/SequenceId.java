/*
 * Morphia entity holding one counter in the sequence_id collection; noClassnameStored keeps a
 * class name field out of the stored documents.
 */
package com.obrator.mongo.model;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "sequence_id", noClassnameStored = true)
public class SequenceId {

    /**
     * MongoHelper also uses this as the field name in its increment update, so the mapping and the
     * update always name the same field.
     */
    public static final String SEQUENCE_ID_TAG = "seq";

    @Id
    private String id;  // use collectionName as default id

    @Property(SEQUENCE_ID_TAG)
    private long sequence;

    public SequenceId() {}

    public SequenceId(String id, long sequence) {
        this.id = id;
        this.sequence = sequence;
    }

    public String getId() {
        return id;
    }

    public long getSequence() {
        return sequence;
    }
}
