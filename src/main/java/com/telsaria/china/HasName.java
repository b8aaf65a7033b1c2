/*
 * Gives an item a name that lists and dialogs can show.
 */
package com.telsaria.china;

import java.io.Serializable;

/**
 * An item listed by its name; serializable so it can travel in dialog arguments.
 */
public interface HasName extends Serializable {

    String getName();
}
