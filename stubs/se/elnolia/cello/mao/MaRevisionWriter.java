// Stand-in for the node's management framework (see README): writes which mopplet starts.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.Mopplet;

public final class MaRevisionWriter {
    private MaRevisionWriter() {
    }

    public static void writeRevision(Mopplet mopplet) {
        System.out.println("Starting " + mopplet.getClass().getName());
    }
}
