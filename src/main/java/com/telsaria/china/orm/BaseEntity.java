package com.telsaria.china.orm;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base entity class.
 */
public abstract class BaseEntity<T> implements Serializable, Cloneable {
	private static final long serialVersionUID = -3452728165576519508L;
	public static final String ID_COLUMN = "ID";

	/**
	 * Derived classes must implement this method. It is used for comparing the
	 * ids of two entities
	 * 
	 * @param one
	 *            One of two ids to compare
	 * @param two
	 *            Another one of two ids to compare
	 * @return {@code true} if two ids are equal
	 */
	public abstract boolean equals(T one, T two);

	public abstract T getId();

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else if (getClass() != o.getClass())
			return false;
		else {
			// The class check above guarantees the same runtime class, so this cast only narrows
			// the id type.
			BaseEntity<T> that = (BaseEntity<T>) o;
			// Ids are compared only when both sides have one; an entity that has not been given an
			// id yet is equal to nothing but itself.
			if (that.getId() != null && this.getId() != null) {
				return this.equals(this.getId(), that.getId());
			} else {
				// without ids fall back to identity comparison
				return super.equals(o);
			}
		}
	}

	@Override
	public int hashCode() {
		T id = getId();
		// Must agree with equals: entities with ids hash by id, entities without fall back to
		// identity hash, so an id assigned later changes the hash of an object already in a hash
		// set.
		return id != null ? id.hashCode() : super.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + getId();
	}

	/**
	 * Cloning entity by calling "clone()" method
	 * 
	 * @return Clone of this entity
	 */
	@SuppressWarnings("unchecked")
	public <E extends BaseEntity<T>> E cloneSelf() {
		try {
			// Shallow copy: related entities and collections are shared with the original.
			return (E) super.clone();

		} catch (CloneNotSupportedException err) {
			throw new RuntimeException(err);
		}
	}

	/**
	 * Cloning entity with all related entities "marked" by annotation
	 * 
	 * @return Clone of this entity
	 */
	@SuppressWarnings("unchecked")
	public <E extends BaseEntity<T>> E cloneCascade() {
		return (E) cloneCascade(this, new ArrayList<BaseEntity<T>>());
	}

	/**
	 * The list holds clones, and contains uses BaseEntity.equals, so a related entity with the
	 * same id as an already cloned one is swapped for that clone; this is what stops cycles from
	 * recursing forever.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <E extends BaseEntity<T>> E cloneCascade(E entity, List<E> clonedEntities) {
		try {
			// cloning entity to be returned
			E clonedEntity = (E) entity.clone();
			clonedEntities.add(clonedEntity);

			// checking all public fields of entity for related entities
			for (Field field : clonedEntity.getClass().getFields()) {

				// checking if the field is related BaseEntity
				if (BaseEntity.class.isAssignableFrom(field.getType())) {
					// Only public fields are visited, since getFields returns public members,
					// including inherited ones.
					entity = (E) field.get(clonedEntity);

					if (entity == null) {
						// continue walking over fields if related entity is
						// null
						continue;
					}

					// reuse the clone if the entity has already been cloned
					if (!clonedEntities.contains(entity)) {
						// related entities not marked for cascade query are
						// skipped
						if (field.isAnnotationPresent(Cascade.class)) {
							if (field.getAnnotation(Cascade.class).query()) {
								entity = cloneCascade(entity, clonedEntities);
							} else {
								continue;
							}
						} else {
							continue;
						}
					} else {
						// An entity already cloned is reused even when its field has no Cascade
						// mark or query is false.
						entity = clonedEntities.get(clonedEntities.indexOf(entity));
					}

					field.set(clonedEntity, entity);

				} else if (Collection.class.isAssignableFrom(field.getType())) {
					Collection<?> values = ((Collection<?>) field.get(clonedEntity));
					if (values == null) {
						continue;
					}
					Collection<Object> newValues = field.getType().isAssignableFrom(ArrayList.class)
							? new ArrayList<Object>(values.size())
							: (Collection<Object>) values.getClass().newInstance();
					for (Object value : values) {
						// Non-entity elements are kept as they are, and every entity element not
						// already cloned is cloned regardless of any Cascade annotation.
						if (value instanceof BaseEntity<?>) {
							if (clonedEntities.contains(value)) {
								newValues.add(clonedEntities.get(clonedEntities.indexOf(value)));
							} else {
								newValues.add(cloneCascade((E) value, clonedEntities));
							}
						} else {
							newValues.add(value);
						}
					}

					field.set(clonedEntity, newValues);
				}
			}

			return clonedEntity;

		} catch (Throwable err) {
			throw new RuntimeException(err);
		}

	}

}
