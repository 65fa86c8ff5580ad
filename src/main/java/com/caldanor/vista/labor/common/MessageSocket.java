/*
 * Serializable message holder made of an integer id, two text fields and an arbitrary object, all
 * public and mutable.
 */
package com.caldanor.vista.labor.common;

import java.io.Serializable;

public class MessageSocket implements Serializable {
    public int id;
    public String content1;
    public String content2;
    public Object object;

    /**
     * Every shorter constructor delegates here, putting empty strings in missing text fields and
     * null in a missing object.
     */
    public MessageSocket(int id, String content1, String content2, Object object) {
        this.id = id;
        this.content1 = content1;
        this.content2 = content2;
        this.object = object;
    }


    public MessageSocket(int id) {
        this(id, "", "", null);
    }


    public MessageSocket(int id, String content1) {
        this(id, content1, "", null);
    }


    public MessageSocket(int id, String content1, String content2) {
        this(id, content1, content2, null);
    }

    public MessageSocket(int id, Object object) {
        this(id, "", "", object);
    }

    public MessageSocket(int id, String content1, Object object) {
        this(id, content1, "", object);
    }
}
