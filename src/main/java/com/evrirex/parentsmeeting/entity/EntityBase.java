package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;

/**
 * Base of the database entities: the table's auto-increment "id" column, by which the DAOs page
 * and order their queries.
 */
public abstract class EntityBase {

    @Column(column = "id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
