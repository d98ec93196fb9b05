// Stand-in for the node's management framework (see README): the answer to a create request: the new FRO's id.
package se.elnolia.cello.mao;

public class FroCreateResult {
    private final int froId;

    public FroCreateResult(int froId) {
        this.froId = froId;
    }

    public int getFroId() {
        return froId;
    }
}
