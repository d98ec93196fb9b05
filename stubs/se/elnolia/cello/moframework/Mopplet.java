// Stand-in for the node's management framework (see README): a plug-in the host loads, initialises and starts.
package se.elnolia.cello.moframework;

public interface Mopplet {
    void init();

    void start();
}
