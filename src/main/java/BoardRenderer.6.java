import javax.microedition.lcdui.Image;

public final class BoardRenderer {
    private static final int CELL_SIZE = 57;
    private static final int ROW_HEIGHT = 55;
    private static final int TILE_FRONT_WIDTH = 50;
    private static final int TILE_FRONT_HEIGHT = 28;
    private static final int ICON_WIDTH = 32;
    private static final int ICON_HEIGHT = 35;

    private GameCanvas game;
    private int[] cropW;
    private int[] dxShift;
    private int[] dyShift;
    private int[] altXShift;
    private int[] altYShift;
    private int[] altCropW;
    private int[] altCropH;
    int[][] cellKinds;
    GameState state;
    GameState2[][] cells;
    Snapshot[] units;
    int currentPlayer;
    int count;
    int[] counters;
    int bonus;
    int offsetX;
    int[] order;
    int[] counts;
    int mode;
    boolean paused;
    private Image[] consumerImages;
    private Image[] hudImages;
    Image[] airtycoonImages1;
    Image[] badgeImages;
    Image[] images;
    int[][] effectPos;
    private String[] foodNames;

    /**
     * Draws the whole level screen in a fixed order: background, order panel, the 3x3 board, the
     * overlay text, the level badge, then the consumer sprite and its bar. Later steps paint over
     * earlier ones, so reordering changes what ends up on top.
     */
    final void drawLevelScreen() {
        // Every board coordinate below is an offset from boardTop, so moving the board only needs
        // this one value changed.
        int boardTop = game.originY + 77;
        int numberY = boardTop - 11;
        int iconY = boardTop - 21;
        int labelY = boardTop + 15;
        int finishY = boardTop - 17;
        int badgeY = boardTop - 11;
        int orderTextY = boardTop + 168;
        int orderIconY = boardTop + 144;
        GameGraphics.drawImage(airtycoonImages1[0], game.originX + 40, game.originY);
        if (state.health > 0) {
            Painter.setRgb(255, 255, 255);
            System.out.println("g_Airhero.order ============= ".concat(String.valueOf(String.valueOf(state.health))));
            // state.health selects a column and state.inventory[state.health] selects a band of 8,
            // so the name index is health + inventory[health] * 8. For example, health 3 with
            // inventory[3] = 2 gives index 19. foodNames must hold every index this can reach.
            Painter.drawString(foodNames[state.health + state.inventory[state.health] * 8], 116, orderTextY - 2, 1);
            // The black rectangle is painted first and the magenta one inset by 2 pixels on each
            // side, so a 2-pixel black border is left around the order icon.
            GameGraphics.fillColorRect(4, 221, 45, 38, 0);
            GameGraphics.fillColorRect(6, 223, 41, 34, 0xff00ff);
            // The icon strip is offset by 20 into airtycoonImages1, and the source x of ICON_WIDTH
            // * 4 = 128 picks the fifth 32-pixel frame as the still frame.
            GameGraphics.drawImageRegion(11, orderIconY, airtycoonImages1[20 + state.health + state.inventory[state.health] * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
        }
        Painter.setRgb(0, 0, 0);

        // First pass over the nine cells draws tiles and icons. Overlay text is drawn in a second
        // pass after the stage overlay, so labels stay visible above it.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Cells are stored row-major, so units must hold at least 9 entries. Index 4 is
                // the centre cell.
                int idx = row * 3 + col;
                // A y of 0 means the cell is idle: only the first tile frame and the still icon
                // are drawn, and effectPos is not read.
                if (units[idx].y == 0) {
                    GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 0, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                    if (units[idx].x == 0) {
                        // An x of 0 uses the single image 14 instead of a frame from the icon
                        // strip.
                        GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                    } else {
                        GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                    }
                } else {
                    // One effectPos row per item, indexed the same way as the icon, gives three
                    // durations: [0] thinking, [1] rethinkDuration, [2] processDuration. The row
                    // must have at least three entries.
                    int thinking = effectPos[units[idx].x + units[idx].flags * 8][0];
                    int rethinkDuration = effectPos[units[idx].x + units[idx].flags * 8][1];
                    int processDuration = effectPos[units[idx].x + units[idx].flags * 8][2];
                    int ticksPlacing = units[idx].layer;
                    // tile and icon frames follow the cell's progress through its timing phases
                    if (units[idx].layer < thinking) {
                        // The thresholds use integer division, so thinking / 10 is truncated. With
                        // thinking = 95 the steps are at 18, 36, 54, 72 and 90. Ticks from 90 to
                        // 94 match no branch, so no tile is drawn during those ticks. If thinking
                        // is below 10, every threshold is 0 and no tile is drawn for the whole
                        // phase.
                        if (ticksPlacing < 2 * (thinking / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 0 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (ticksPlacing < 4 * (thinking / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 1 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (ticksPlacing < 6 * (thinking / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 2 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (ticksPlacing < 8 * (thinking / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 3 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (ticksPlacing < 10 * (thinking / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 4 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        }
                        if (units[idx].x == 0) {
                            GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 10.0F) {
                            // This first check uses integer division while the rest use float.
                            // With thinking = 50, 50 / 40 = 1, so frame 0 is shown only for tick
                            // 0, even though the float step is 1.25.
                            if (ticksPlacing < thinking / 40) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 0, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 2.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 3.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 4.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 5.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 6.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 0, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 7.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 8.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 9.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 10.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (ticksPlacing < thinking / 40.0F * 20.0F) {
                            if (ticksPlacing < thinking / 40.0F * 11.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 12.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 13.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 14.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 15.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 0 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 16.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 17.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 18.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 19.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 20.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (ticksPlacing < thinking / 40.0F * 30.0F) {
                            if (ticksPlacing < thinking / 40.0F * 21.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 22.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 23.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 24.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 0 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 25.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 26.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 27.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 28.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (ticksPlacing < thinking / 40.0F * 29.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (ticksPlacing < thinking / 40.0F * 31.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 32.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 33.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 0 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 34.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 35.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 36.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 37.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 38.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (ticksPlacing < thinking / 40.0F * 39.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        }
                    } else if (ticksPlacing >= thinking) {
                        // While in the rethink window, the tile alternates between frames 5 and 4
                        // every 2 ticks of angle. The remainder of angle % 4 is 0 or 1 for frame 5
                        // and 2 or 3 for frame 4.
                        if (ticksPlacing < thinking + rethinkDuration) {
                            if (units[idx].angle % 4 < 2) {
                                GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 5 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            } else {
                                GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 4 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            }
                            if (units[idx].x == 0) {
                                GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                            } else {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else {
                            // displayLayer counts ticks since the rethink window ended. It is 0 on
                            // the first tick of processing.
                            int displayLayer = ticksPlacing - thinking - rethinkDuration;
                            int tileImage;
                            // processDuration / 4 is truncated, so the last quarter takes up the
                            // leftover ticks. With processDuration = 10 the cuts fall at 2, 4 and
                            // 6, and frame 3 covers ticks 6 to 9. Once processing has ended, frame
                            // 3 is still drawn.
                            if (displayLayer < processDuration / 4) {
                                tileImage = 0;
                            } else if (displayLayer < processDuration / 4 * 2) {
                                tileImage = 1;
                            } else if (displayLayer < processDuration / 4 * 3) {
                                tileImage = 2;
                            } else {
                                tileImage = 3;
                            }
                            // Processing uses tile sheet 1 rather than 16, with one of its four
                            // frames chosen by tileImage.
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[1], tileImage * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            // Once displayLayer reaches processDuration, only the tile is drawn
                            // and the icon is left off the cell.
                            if (displayLayer < processDuration) {
                                if (units[idx].x == 0) {
                                    GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                                    // The icon is drawn plainly first, then drawn again through
                                    // drawAnchoredRegion with a parameter that rises by 8 per
                                    // processing quarter (1, 9, 17, 25). The second draw builds on
                                    // the first.
                                    GameGraphics.drawAnchoredRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[14], 0, 0, ICON_WIDTH, ICON_HEIGHT, 0, 0, tileImage * 8 + 1, 7);
                                } else {
                                    GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                                    GameGraphics.drawAnchoredRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT, 0, 0, tileImage * 8 + 1, 7);
                                }
                            }
                        }
                    }
                }
                // The cell number is an 8x8 glyph taken from image 20 at x = idx * 8, so the glyph
                // strip must hold nine glyphs.
                GameGraphics.drawImageRegion(20 + col * CELL_SIZE, numberY + row * ROW_HEIGHT, airtycoonImages1[20], (col + row * 3) * 8, 0, 8, 8);
                // The label is centred on x = 47 + col * CELL_SIZE by subtracting half its width.
                // The label images begin at index 45 and use the same item index as the icons.
                int halfWidth = GameGraphics.imageWidth(airtycoonImages1[45 + units[idx].x + units[idx].flags * 8]) / 2;
                GameGraphics.drawImage(airtycoonImages1[45 + units[idx].x + units[idx].flags * 8], 47 + col * CELL_SIZE - halfWidth, labelY + row * ROW_HEIGHT);
            }
        }

        // When stage is 1, a black panel and two lines of text are drawn over the board. The
        // second pass below still draws the cell text on top of it.
        if (state.stage == 1) {
            GameGraphics.fillColorRect(13, 55, 175, 168, 0);
            Painter.setColor(0xffffff);
            Painter.drawString("\u7a81\u53d1\u60c5\u51b5!", game.originX + 130, game.originY + 90, 2);
            Painter.drawString("\u505c\u7535\u4e2d\uff01", game.originX + 130, game.originY + 110, 2);
        }

        // Second pass over the nine cells, drawn after the overlay so finish marks and grade
        // badges always stay visible.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int idx = row * 3 + col;
                if (units[idx].y != 0) {
                    int thinking = effectPos[units[idx].x + units[idx].flags * 8][0];
                    int rethinkDuration = effectPos[units[idx].x + units[idx].flags * 8][1];
                    int ticksPlacing = units[idx].layer;
                    // This check repeats the rethink window from the first pass. Only cells in
                    // that window get the finish effect.
                    if (ticksPlacing >= thinking && ticksPlacing < thinking + rethinkDuration) {
                        // When angle is 0, the rethink tile and icon are drawn again through
                        // drawAnchoredImage. An x of 0 still uses the single image 14.
                        if (units[idx].angle == 0) {
                            GameGraphics.drawAnchoredImage(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 5 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            if (units[idx].x == 0) {
                                GameGraphics.drawAnchoredImage(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[14], 0, 0, 32, 35);
                            } else {
                                GameGraphics.drawAnchoredImage(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].x + units[idx].flags * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (units[idx].angle < 5) {
                            // For angle values 1 to 3 nothing is drawn. The finish text appears at
                            // 4 and for every value from 5 up.
                            if (units[idx].angle == 4) {
                                Painter.setColor(0xfffff);
                                Painter.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22, finishY + row * ROW_HEIGHT + 4, 2);
                                // Each label is drawn twice, offset by 1 pixel, to make the text
                                // look bold. The badge text below does the same.
                                Painter.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22 + 1, finishY + row * ROW_HEIGHT + 4, 2);
                            }
                        } else {
                            // phase is computed but never read, so every angle from 5 up draws the
                            // same finish text.
                            int phase = units[idx].angle % 4;
                            Painter.setColor(0xfffff);
                            Painter.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22, finishY + row * ROW_HEIGHT + 4, 2);
                            Painter.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22 + 1, finishY + row * ROW_HEIGHT + 4, 2);
                        }
                    }
                }
                // y values 3, 4 and 5 carry a grade badge. The badge sheet has two rows: row 0 for
                // 3 and 4, and row 28 for 5.
                if (units[idx].y == 5 || units[idx].y == 3 || units[idx].y == 4) {
                    // While alpha is below 2, only the left badge frame is shown with no text.
                    // From 2 up, the right frame at x = 38 is shown and the grade text is added.
                    if (units[idx].alpha < 2) {
                        if (units[idx].y == 5) {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 0, 28, 38, 28);
                        } else {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 0, 0, 38, 28);
                        }
                    } else {
                        if (units[idx].y == 5) {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 38, 28, 38, 28);
                        } else {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 38, 0, 38, 28);
                        }
                        if (units[idx].y == 3) {
                            Painter.setColor(5180916);
                            Painter.drawString("\u975e\u5e38\u597d", 26 + col * CELL_SIZE + 22, badgeY + 2 + row * ROW_HEIGHT, 2);
                            Painter.drawString("\u975e\u5e38\u597d", 26 + col * CELL_SIZE + 22 + 1, badgeY + 2 + row * ROW_HEIGHT, 2);
                        } else if (units[idx].y == 4) {
                            Painter.setColor(16542724);
                            Painter.drawString("\u5f88\u597d", 26 + col * CELL_SIZE + 22, badgeY + 2 + row * ROW_HEIGHT, 2);
                            Painter.drawString("\u5f88\u597d", 26 + col * CELL_SIZE + 22 + 1, badgeY + 2 + row * ROW_HEIGHT, 2);
                        } else if (units[idx].y == 5) {
                            Painter.setColor(0);
                            Painter.drawString("\u5931\u8d25", 26 + col * CELL_SIZE + 22, badgeY + 2 + row * ROW_HEIGHT, 2);
                            Painter.drawString("\u5931\u8d25", 26 + col * CELL_SIZE + 22 + 1, badgeY + 2 + row * ROW_HEIGHT, 2);
                        }
                    }
                }
            }
        }

        drawLevelBadge();

        if (state.health != 0) {
            // The consumer shown is the cell selected by state.keys[0] and state.keys[1]. Its
            // penaltyScore is used as the consumer index for all the per-consumer tables below.
            int consumerId = cells[state.keys[0]][state.keys[1]].penaltyScore;

            // sprite state depends on how far businessPoints has run past mealCount
            int stage;
            // The stage comes from the margin of businessPoints over mealCount: a negative margin
            // gives 1, 0 to 65 gives 0, 66 to 131 gives 2, and 132 or more gives 3.
            if (cells[state.keys[0]][state.keys[1]].businessPoints < cells[state.keys[0]][state.keys[1]].mealCount) {
                stage = 1;
            } else if (cells[state.keys[0]][state.keys[1]].businessPoints - cells[state.keys[0]][state.keys[1]].mealCount < 66) {
                stage = 0;
            } else if (cells[state.keys[0]][state.keys[1]].businessPoints - cells[state.keys[0]][state.keys[1]].mealCount < 132) {
                stage = 2;
            } else {
                stage = 3;
            }

            // A cropW of 0 means the consumer image is drawn whole, so the image width is used. A
            // nonzero cropW is the width of one frame in a strip.
            int tempWidth = (cropW[consumerId] == 0) ? GameGraphics.imageWidth(consumerImages[24 + (consumerId << 1)]) : cropW[consumerId];
            int tempHeight = GameGraphics.imageHeight(consumerImages[24 + (consumerId << 1)]);
            // Consumer 17 swaps frames instead of adding an overlay, taking its second frame at x
            // = tempWidth when stage is 3.
            if (consumerId == 17) {
                if (stage == 3) {
                    // The sprite is centred on the point (210, 245).
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], tempWidth, 0, tempWidth, tempHeight);
                }
                else {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], 0, 0, tempWidth, tempHeight);
                }
            } else {
                if (cropW[consumerId] > 0) {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], 0, 0, tempWidth, tempHeight);
                }
                else {
                    GameGraphics.drawImage(consumerImages[24 + (consumerId << 1)], (208 + 2) - tempWidth / 2, 245 - tempHeight / 2);
                }
                // Only stage 3 reaches the overlay, since the stage != 2 part adds nothing. The
                // overlay comes from the paired image at 25 + consumerId * 2 and is positioned by
                // the per-consumer shift tables.
                if (stage != 2 && stage == 3) {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2 + dxShift[consumerId] - altXShift[consumerId], 245 - tempHeight / 2 + dyShift[consumerId] - altYShift[consumerId], consumerImages[25 + (consumerId << 1)], altCropW[consumerId], 0, altCropW[consumerId], altCropH[consumerId]);
                }
            }
            GameGraphics.drawImage(hudImages[6], 174, 232);
            // The bar is 30 pixels tall at a margin of 200, because 30 * margin / 200 is
            // truncated. A margin of 150 gives 22. A negative margin gives a height of 0 or less,
            // and then the loop draws nothing.
            int barHeight = 30 * (cells[state.keys[0]][state.keys[1]].businessPoints - cells[state.keys[0]][state.keys[1]].mealCount) / 200;
            // The bar is drawn one pixel row at a time, upward from y = 263.
            for (int step = 0; step < barHeight; step++) {
                GameGraphics.drawImage(hudImages[8], 176, 263 - step);
            }
            // near the top the bar is redrawn with the alternate images on even heights
            if ((24 < barHeight) && (barHeight % 2 <= 0)) {
                GameGraphics.drawImage(hudImages[7], 173, 231);
                for (int step = 0; step < barHeight; step++) {
                    GameGraphics.drawImage(hudImages[9], 176, 264 - step);
                }
            }

            // tempWidth and tempHeight are computed again for the staminaValue overrides, which
            // draw over the sprite that is already on screen.
            if (cropW[consumerId] == 0) {
                tempWidth = GameGraphics.imageWidth(consumerImages[24 + (consumerId << 1)]);
            } else {
                tempWidth = cropW[consumerId];
            }
            tempHeight = GameGraphics.imageHeight(consumerImages[24 + (consumerId << 1)]);

            // A staminaValue of 5 forces a sprite over the stage-based one. Below 3 business
            // points, the second frame is shown.
            if (cells[state.keys[0]][state.keys[1]].staminaValue == 5 && cells[state.keys[0]][state.keys[1]].businessPoints < 3) {
                if (consumerId == 17) {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], tempWidth, 0, tempWidth, tempHeight);
                } else {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], tempWidth, 0, tempWidth, tempHeight);
                }
            } else if (cells[state.keys[0]][state.keys[1]].staminaValue == 5 && cells[state.keys[0]][state.keys[1]].businessPoints > 2) {
                if (consumerId == 17) {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], tempWidth, 0, tempWidth, tempHeight);
                } else {
                    if (cropW[consumerId] > 0) {
                        GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], 0, 0, tempWidth, tempHeight);
                    }
                    else {
                        GameGraphics.drawImage(consumerImages[24 + (consumerId << 1)], (208 + 2) - tempWidth / 2, 245 - tempHeight / 2);
                    }
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2 + dxShift[consumerId] - altXShift[consumerId], 245 - tempHeight / 2 + dyShift[consumerId] - altYShift[consumerId], consumerImages[25 + (consumerId << 1)], altCropW[consumerId], 0, altCropW[consumerId], altCropH[consumerId]);
                }
            }
        }
    }

}
