/**
 * A card or item: its kind picks what it works on and its icon column, level scales its bonus and
 * power sets the bonus timer of a card in slot 2.
 */
final class Card {
    int kind;
    int level;
    /**
     * Every card the canvas builds starts at level 1 with power 20.
     */
    int power;

    public Card(int kind, int level, int power) {
        this.kind = kind;
        this.level = level;
        this.power = power;
    }
}
