/**
 * Counters plus a two-slot ranks array; reset() zeroes all of them in place, keeping the same
 * ranks array.
 */
final class PlayerStats {
    int kills;
    int deaths;
    int wins;
    int losses;
    int score;
    int time;
    int[] ranks = new int[2];
    int best;

    public final void reset() {
        this.kills = 0;
        this.deaths = 0;
        this.wins = 0;
        this.losses = 0;
        this.score = 0;
        this.time = 0;
        this.ranks[0] = 0;
        this.ranks[1] = 0;
        this.best = 0;
    }
}
