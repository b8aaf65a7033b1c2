// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.inject;

public interface MetaScopeMetacode<S> {
    MetaScope<S> getMetaScope(S scope);
}
