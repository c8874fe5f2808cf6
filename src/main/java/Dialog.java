/**
 * The flight's running tally: the combo, the hit counts and, once the bar fills, the grade.
 */
final class Dialog {
    /** Hits in a row; 7 or more is the 7-combo state, where serving costs no stamina. */
    int combo;
    /** 0 when the combo was made in scene 0, 1 in scene 1, -1 once it breaks. */
    int comboScene;
    int failCount;
    int points;
    int perfectCount;
    int goodCount;
    int bestCombo;
    int servedCount;
    /**
     * Fails 1, 2, 9 and 10 grade ranks 0, 1, 4 and 5.
     */
    int rank;
    int earnings;
    /**
     * Three perfects, two goods and one fail at multiplier 2 total (300 + 20 - 10) * 2 = 620,
     * which the canvas adds to the player's points.
     */
    int total;
    int flashTimer;
    int selection;

    public final void reset() {
        this.combo = 0;
        this.comboScene = 0;
        this.failCount = 0;
        this.points = 0;
        this.perfectCount = 0;
        this.goodCount = 0;
        this.bestCombo = 0;
        this.servedCount = 0;
        this.rank = 0;
        this.earnings = 0;
        this.total = 0;
        this.flashTimer = 0;
        this.selection = 0;
    }
}
