/**
 * Four short edges, left, top, right and bottom, all starting at zero.
 */
final class ShortRect {
    short left;
    short top;
    short right;
    short bottom;

    public ShortRect() {
    }
}
