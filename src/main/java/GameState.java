/**
 * Holds the play state as plain fields, so the same object can be reused instead of allocated
 * again.
 */
class GameState {
    int score;
    int lives;
    int level;
    int timer;
    int speed;
    int posX;
    int posY;
    int velX;
    int velY;
    int health;
    int[] keys = new int[2];
    int[] inventory = new int[9];
    int coins;
    int[] ammo = new int[2];
    int[] cooldowns = new int[2];
    int stage;
    int flags;
    int interval;

    /**
     * Sets every field and array slot back to zero in place. The arrays keep their identity and
     * length (keys 2, inventory 9, ammo 2, cooldowns 2), so other code holding them sees the
     * reset. A new field must be added here too, or it will carry over between games.
     */
    public final void reset() {
        this.score = 0;
        this.lives = 0;
        this.level = 0;
        this.timer = 0;
        this.speed = 0;
        this.posX = 0;
        this.posY = 0;
        this.velX = 0;
        this.velY = 0;
        this.health = 0;
        this.keys[0] = 0;
        this.keys[1] = 0;
        this.inventory[0] = 0;
        this.inventory[1] = 0;
        this.inventory[2] = 0;
        this.inventory[3] = 0;
        this.inventory[4] = 0;
        this.inventory[5] = 0;
        this.inventory[6] = 0;
        this.inventory[7] = 0;
        this.inventory[8] = 0;
        this.coins = 0;
        this.ammo[0] = 0;
        this.ammo[1] = 0;
        this.cooldowns[0] = 0;
        this.cooldowns[1] = 0;
        this.stage = 0;
        this.flags = 0;
        this.interval = 0;
    }
}
