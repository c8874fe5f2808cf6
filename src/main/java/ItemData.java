/**
 * Holds one item's name and stats, narrowing each int argument to a short; the id argument is not
 * stored. Values outside -32768 to 32767 wrap, so 40000 becomes -25536.
 */
final class ItemData {
    String name;
    short attack;
    short defense;
    short weight;
    short value;
    short durability;
    short rarity;
    short itemLevel;

    public ItemData(String name, int id, int attack, int defense, int weight, int value, int durability, int rarity, int itemLevel) {
        this.name = name;
        this.attack = (short) attack;
        this.defense = (short) defense;
        this.weight = (short) weight;
        this.value = (short) value;
        this.durability = (short) durability;
        this.rarity = (short) rarity;
        this.itemLevel = (short) itemLevel;
    }
}
