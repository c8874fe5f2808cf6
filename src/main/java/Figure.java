/**
 * One figure on the character screen: its frame (index 0..14), image row (kind), tint 0..10 and
 * flip 0 or 1, drawn with alpha and scale.
 */
final class Figure {
    int index;
    int kind;
    int tint;
    /**
     * Passed on times 10 to drawAnchoredRegion.
     */
    int flip;
    int alpha;
    int scale;
}
