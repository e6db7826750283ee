// Stand-in for com.founder.common.widget.LibLibrary, the app maker's reader of strings kept in its native library
// (served by no registry). Those strings stay hidden: the native library is absent here, so the stand-in
// decodes nothing and hands back an empty string, as the app sees when the library cannot be loaded.
package com.founder.common.widget;

public class LibLibrary {
    /** The hidden string: empty, as the native library that holds it is absent. */
    public String getString() {
        return "";
    }
}
