/**
 * One passenger seat in a cabin row. status is the seat's state: 0 free, 1 calling, 2
 * being served, 3, 4 and 5 the perfect, good and failed results, 6 selected and 8 waiting.
 */
final class GameState2 {
    /**
     * A late unit 0 puts a seat in state 8 with 50 ticks.
     */
    int status;
    /** Counts up while the passenger calls; a result shows while it is 4 or less. */
    int ticks;
    /** The wanted item, 1-based; 0 when nothing is wanted. */
    int wantedItem;
    /** Patience: the call fails once ticks reaches 200 plus this. */
    int patience;
    /** Grace ticks spent before ticks grows. */
    int graceTicks;
    /** Passenger type 0..23, taken from the seat's template. */
    int kind;
    /** Times the seat has been served. */
    int timesServed;

    public final void reset() {
        this.status = 0;
        this.ticks = 0;
        this.wantedItem = 0;
        this.patience = 0;
        this.graceTicks = 0;
        this.kind = 0;
        this.timesServed = 0;
    }

    /** Empties the seat for a new flight and seats the template's passenger type in it. */
    public final void setup(GameState2 template) {
        // reset clears kind too, so kind must be set after it.
        reset();
        this.kind = template.kind;
    }
}
