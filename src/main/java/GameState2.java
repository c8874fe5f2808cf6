/**
 * One passenger seat in a cabin row. staminaValue is the seat's state: 0 free, 1 calling, 2
 * served, 3, 4 and 5 the perfect, good and failed results, 6 selected and 8 waiting.
 */
final class GameState2 {
    int staminaValue;
    /** Counts up while the passenger calls; a result shows while it is 4 or less. */
    int businessPoints;
    /** The wanted item, 1-based; 0 when nothing is wanted. */
    int skillValue;
    /** Patience: the call fails once businessPoints reaches 200 plus this. */
    int value;
    /** Grace ticks spent before businessPoints grows. */
    int flightCount;
    /** Passenger type 0..23, taken from the seat's template. */
    int kind;
    /** Times the seat has been served. */
    int coinCount;

    public final void reset() {
        this.staminaValue = 0;
        this.businessPoints = 0;
        this.skillValue = 0;
        this.value = 0;
        this.flightCount = 0;
        this.kind = 0;
        this.coinCount = 0;
    }

    /** Empties the seat for a new flight and seats the template's passenger type in it. */
    public final void setup(GameState2 template) {
        reset();
        this.kind = template.kind;
    }
}
