// Stand-in for the no-internet dialog library (org.imaginativeworld.oopsnointernet), written for
// this project from its callers; not the real library. Told of the connection state when it is
// first seen and whenever it changes.
package org.imaginativeworld.oopsnointernet.callbacks;

public interface ConnectionCallback {

    void hasActiveConnection(boolean hasActiveConnection);
}
