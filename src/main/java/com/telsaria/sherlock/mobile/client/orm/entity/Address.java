/*
 * Maps one ADDRESS table row for a place, with coordinates, a caption, a parent id and a cascaded
 * restrictions record, and derives short display captions from full ones. Both static helpers trim
 * the caption and then cut it down: one removes a parent address's caption and the separators left
 * around it, the other keeps only the text after the last comma. Both read caption directly, so a
 * null caption throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

@DatabaseTable(tableName = Address.TABLE_NAME)
public class Address extends UuidEntity {
    public static final String TABLE_NAME = "ADDRESS";
    public static final String ADDRESS_ID_COLUMN = "ADDRESS_ID";
    public static final String PARENT_ID_COLUMN = "PARENT_ID";
    public static final String CAPTION_COLUMN = "CAPTION";
    public static final String DATA_COLUMN = "ADDRESS_DATA";
    public static final String ADDRESS_SOURCE_COLUMN = "ADDRESS_SOURCE";
    public static final String ADDRESS_RESTRICTIONS_ID_COLUMN = "ADDRESS_RESTRICTIONS_ID";
    public static final String ADDRESS_SEARCH_COLUMN = "ADDRESS_SEARCH";
    public static final String LATITUDE_COLUMN = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";
    public static final String FROM_LATITUDE = "FROM_LATITUDE";
    public static final String FROM_LONGITUDE = "FROM_LONGITUDE";
    public static final String NOTE_COLUMN = "NOTE";

    @DatabaseField(columnName = ADDRESS_ID_COLUMN) public UUID addressId;
    @DatabaseField(columnName = ADDRESS_SEARCH_COLUMN) public Boolean addressSearch;
    @DatabaseField(columnName = PARENT_ID_COLUMN) public UUID parentId;
    @DatabaseField(columnName = LATITUDE_COLUMN) public Double latitude;
    @DatabaseField(columnName = LONGITUDE_COLUMN) public Double longitude;
    @DatabaseField(columnName = ADDRESS_SOURCE_COLUMN) public AddressSource source;
    /**
     * Foreign field: the column holds the restrictions row id, and ORMLite sets only that id on
     * the loaded object unless it is refreshed.
     */
    @Cascade @DatabaseField(columnName = ADDRESS_RESTRICTIONS_ID_COLUMN, foreign = true)
    public AddressesRestrictions restrictions;
    @DatabaseField(columnName = DATA_COLUMN) public String data;
    @DatabaseField(columnName = CAPTION_COLUMN) public String caption;
    @DatabaseField(columnName = FROM_LATITUDE) public Double fromLatitude;
    @DatabaseField(columnName = FROM_LONGITUDE) public Double fromLongitude;
    @DatabaseField(columnName = NOTE_COLUMN) public String note;
    /**
     * Not annotated, so ORMLite neither stores nor loads it.
     */
    public HashMap<String, String> fields;

    public Address() {
    }

    public String getCaption() {
        return caption;
    }

    // Strips the parent's caption and surrounding separators from the terminal's caption
    public static String getTerminalNormalizedCaption(Address parentAddress, Address terminalAddress) {
        String terminalNormalizedCaption = terminalAddress.caption.trim();
        // If the trimmed captions are equal, the trimmed terminal caption is returned unchanged.
        // Example: parent "London" with terminal "London, Baker Street." becomes ", Baker Street."
        // after the removal, then "Baker Street." once the leading comma goes, then "Baker
        // Street".
        if (!terminalNormalizedCaption.equals(parentAddress.getCaption().trim())) {
            // The parent caption is quoted so that characters like '.' or '(' in it match literally.
            terminalNormalizedCaption = terminalNormalizedCaption.replaceFirst(Pattern.quote(parentAddress.getCaption()), "").trim();
            // Nothing may be left after removing the parent caption.
            if (terminalNormalizedCaption.isEmpty()) return terminalNormalizedCaption;
            char firstElem = terminalNormalizedCaption.charAt(0);
            // Only one leading separator is dropped, so ", , X" comes out as ", X".
            if (firstElem == '.' || firstElem == ',') {
                terminalNormalizedCaption = terminalNormalizedCaption.substring(1).trim();
            }
            // The string can be empty again here if it was a lone '.' or ','.
            if (terminalNormalizedCaption.isEmpty()) return terminalNormalizedCaption;
            char lastElem = terminalNormalizedCaption.charAt(terminalNormalizedCaption.length() -1);
            if (lastElem == '.' || lastElem == ',') {
                terminalNormalizedCaption = terminalNormalizedCaption.substring(0, terminalNormalizedCaption.length() -1).trim();
            }
        }
        return terminalNormalizedCaption;
    }

    public static String getTerminalNormalizedCaption(Address terminalAddress) {
        String terminalNormalizedCaption = terminalAddress.caption.trim();
        // Keeps the text after the last comma unless that comma is the final character. For "A, B,
        // C" the index is 4, so "C" is returned. With no comma the index is -1, so the whole
        // string is kept. "A," fails the test and comes back unchanged, and an empty caption gives
        // "".
        if (terminalNormalizedCaption.lastIndexOf(',') + 1 <= terminalNormalizedCaption.length() - 1)
            terminalNormalizedCaption = terminalNormalizedCaption.substring(terminalNormalizedCaption.lastIndexOf(',') + 1).trim();
        return terminalNormalizedCaption;
    }
}
