/*
 * Maps one row of the AIRLINE table, keyed by an inherited id, and holds a server-side id, a name,
 * and IATA and ICAO codes.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Airline.TABLE_NAME)
public class Airline extends UuidEntity {
    public static final String TABLE_NAME = "AIRLINE";
    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String IATA_COLUMN = "IATA";
    public static final String ICAO_COLUMN = "ICAO";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN) public UUID serverEntityId;
    @DatabaseField(columnName = NAME_COLUMN) public String name;
    @DatabaseField(columnName = IATA_COLUMN) public String iata;
    @DatabaseField(columnName = ICAO_COLUMN) public String icao;

    public Airline() {
    }

    /**
     * Copies the id too, so the copy maps to the same database row. UUID and String are immutable,
     * so sharing these references ties no state between the two objects.
     */
    public Airline(Airline copyFrom) {
        this.id = copyFrom.id;
        this.serverEntityId = copyFrom.serverEntityId;
        this.name = copyFrom.name;
        this.iata = copyFrom.iata;
        this.icao = copyFrom.icao;
    }
}
