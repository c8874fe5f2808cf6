/**
 * Five short fields, type, x, y, width and height, all starting at zero.
 */
final class ShortPacket {
    short type;
    short x;
    short y;
    short width;
    short height;

    public ShortPacket() {
    }
}
