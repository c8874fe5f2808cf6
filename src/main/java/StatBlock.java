/**
 * Five int stats that start at zero; clear() sets all five back to zero so the object can be
 * reused.
 */
final class StatBlock {
    int hp;
    int mp;
    int attack;
    int defense;
    int speed;

    public StatBlock() {
    }

    public final void clear() {
        this.hp = 0;
        this.mp = 0;
        this.attack = 0;
        this.defense = 0;
        this.speed = 0;
    }
}
