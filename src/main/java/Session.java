/**
 * Wraps one GameData with turn, moves and score counters; reset() zeroes the data in place along
 * with the three counters.
 */
final class Session {
    GameData data;
    int turn;
    int moves;
    int score;
    private final GameCanvas owner;

    public Session(GameCanvas owner) {
        this.owner = owner;
        this.data = new GameData();
    }

    public final void reset() {
        this.data.reset();
        this.turn = 0;
        this.moves = 0;
        this.score = 0;
    }
}
