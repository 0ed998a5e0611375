package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * Base of the database entities: the table's auto-increment "id" column, by which the DAOs page
 * and order their queries; serializable, so that screens can pass an entity in an intent.
 */
public abstract class EntityBase implements Serializable {

    @Column(column = "id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
