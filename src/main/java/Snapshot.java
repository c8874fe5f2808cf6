/**
 * One unit of the panel of nine: the dish it makes (kind) and its grade, its status (0 idle, 2
 * placed, 3, 4 and 5 the results), the seat {row, col} it serves and the ticks it counts. Units are
 * shuffled by copying, for reuse without allocation.
 */
final class Snapshot {
    int kind;
    int status;
    int[] seat = new int[2];
    int holdTicks;
    int lateTicks;
    int elapsedTicks;
    int fadeTicks;
    int grade;

    public final void clear() {
        this.kind = 0;
        this.status = 0;
        this.seat[0] = 0;
        this.seat[1] = 0;
        this.holdTicks = 0;
        this.lateTicks = 0;
        this.elapsedTicks = 0;
        this.fadeTicks = 0;
        this.grade = 0;
    }

    /**
     * Copies the seat contents into this object's own array, so the two snapshots never share
     * an array.
     */
    public final void copyFrom(Snapshot src) {
        this.kind = src.kind;
        this.status = src.status;
        this.seat[0] = src.seat[0];
        this.seat[1] = src.seat[1];
        this.holdTicks = src.holdTicks;
        this.lateTicks = src.lateTicks;
        this.elapsedTicks = src.elapsedTicks;
        this.fadeTicks = src.fadeTicks;
        this.grade = src.grade;
    }
}
