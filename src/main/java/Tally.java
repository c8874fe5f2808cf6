/**
 * Three int counters; reset() sets all three back to zero.
 */
final class Tally {
    int hits;
    int misses;
    int total;

    public final void reset() {
        this.hits = 0;
        this.misses = 0;
        this.total = 0;
    }
}
