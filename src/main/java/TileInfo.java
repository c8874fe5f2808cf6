/**
 * Seven short fields, each zero until other code assigns it.
 */
final class TileInfo {
    short frameId;
    short offsetX;
    short offsetY;
    short width;
    short height;
    short flags;
    short extra;

    public TileInfo() {
    }
}
