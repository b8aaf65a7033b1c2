// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta;

/** Handle of one bus subscription or observer registration. */
public interface Registration {
    void unregister();
}
