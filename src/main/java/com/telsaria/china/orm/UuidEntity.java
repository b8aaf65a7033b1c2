/*
 * Entity keyed by a UUID stored in the ID column. setId and withId assign the key and return the
 * same object cast to the caller's expected subtype, so calls can be chained.
 */
package com.telsaria.china.orm;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

public class UuidEntity extends BaseEntity<UUID>{
	private static final long serialVersionUID = -7968465213134137336L;
	
	@DatabaseField(columnName = "ID", id = true, canBeNull = false)
	public UUID id;

	@Override
	public UUID getId() {
		return id;
	}
	
	public <D extends UuidEntity> D setId(UUID id) {
		return withId(id);
	}

	public <D extends UuidEntity> D withId(UUID id) {
		this.id = id;
		return (D)this;
	}

	/**
	 * Assigns a random UUID through setId and returns this.
	 */
	public <D extends UuidEntity> D genarateId() {
		setId(UUID.randomUUID());
		return (D)this;
	}

	@Override
	public boolean equals(UUID id1, UUID id2) {
		// Throws NullPointerException when id1 is null.
		return id1.equals(id2);
	}
}
