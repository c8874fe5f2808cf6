/**
 * A copyable set of position and display values, for reuse without allocation.
 */
final class Snapshot {
    int x;
    int y;
    int[] velocity = new int[2];
    int angle;
    int color;
    int layer;
    int alpha;
    int flags;

    public final void clear() {
        this.x = 0;
        this.y = 0;
        this.velocity[0] = 0;
        this.velocity[1] = 0;
        this.angle = 0;
        this.color = 0;
        this.layer = 0;
        this.alpha = 0;
        this.flags = 0;
    }

    /**
     * Copies the velocity contents into this object's own array, so the two snapshots never share
     * an array.
     */
    public final void copyFrom(Snapshot src) {
        this.x = src.x;
        this.y = src.y;
        this.velocity[0] = src.velocity[0];
        this.velocity[1] = src.velocity[1];
        this.angle = src.angle;
        this.color = src.color;
        this.layer = src.layer;
        this.alpha = src.alpha;
        this.flags = src.flags;
    }
}
