import javax.microedition.lcdui.Image;

/**
 * Draws one player's board of twelve cells: two blocks of 2 rows by 3 columns, cells 0-5 above and
 * cells 6-11 below, 113 pixels lower. Per-cell sprite geometry is looked up by the cell's kind in
 * the parallel offset and crop arrays, so every array must have an entry for each kind in use.
 */
public final class BoardRenderer {
    private GameCanvas game;
    /**
     * Per-kind horizontal anchor of the base sprite; a sprite is drawn at 44 - xShift[kind] within
     * its 78-pixel column. This table has 24 entries, so kinds must stay in 0..23.
     */
    private int[] xShift = {27, 25, 31, 29, 31, 27, 46, 26, 26, 36, 36, 28, 26, 27, 29, 24, 31, 25, 21, 24, 38, 27, 25, 38};
    private int[] yShift;
    /**
     * A cropW of 0 marks a kind whose overlay image is drawn whole instead of as strip frames;
     * kind 17 and kinds with cropW > 0 use strips of width cropW.
     */
    private int[] cropW;
    private int[] cropH;
    private int[] dxShift;
    private int[] dyShift;
    private int[] altXShift;
    private int[] altYShift;
    private int[] altCropW;
    private int[] altCropH;
    /**
     * Index layout: kind k's base sprite is at k, and its two overlay sheets are at 24 + 2k and 25
     * + 2k, so the array needs at least 24 + 2 * maxKind + 2 entries. For example, kind 23 uses
     * 23, 70 and 71.
     */
    private Image[] consumerImages;
    private Image[] hudImages;
    Image[] airtycoon2Images;
    Image[] images;
    GameState state;
    GameState2[][] cells;
    int currentPlayer;
    int count;
    int[] order;

    /**
     * The draw order sets the layering: background, floor strip, top shelf row, top block sprites,
     * bottom shelf row, top block status icons and bars, then the bottom block with its icons
     * drawn per cell. Later calls paint over earlier ones.
     */
    final void paintBoard() {
        // horizontal slide offset of the whole board
        int offsetX;
        // Direction 1 shifts everything 30 pixels right and direction 3 shifts it 30 pixels left.
        // Every x coordinate below adds offsetX, so the whole board moves as one.
        if (this.state.direction == 1) {
            offsetX = 30;
        } else if (this.state.direction == 3) {
            offsetX = -30;
        } else {
            offsetX = 0;
        }
        Painter.setColor(0, 0, 0);
        GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth,
                GameCanvas.screenHeight, 0);
        // Fills the top 30-pixel band across a fixed 240-pixel width, whatever the screen width.
        GameGraphics.fillColorRect(0, 0, 240, 30, 0xFFFF);

        int i;
        // Seven 36-pixel tiles cover 252 pixels, enough for a 240-pixel row plus the 30-pixel
        // slide.
        for (i = 0; i < 7; i++) {
            GameGraphics.drawImageSection(offsetX + i * 36, 40,
                    36, 40, game.iconImages[14],
                    0, 0);
        }

        // slots[2] chooses the floor pattern. Negative uses a 5-pixel tile repeated 48 times, and
        // 44..48 pick hudImages[17..21]. Any other value leaves the floor blank.
        if (game.player.slots[2] < 0) {
            for (i = 0; i < 48; i++) {
                GameGraphics.drawImage(hudImages[16], offsetX + i * 5, 80);
            }
        } else if (game.player.slots[2] == 44) {
            for (i = 0; i < 11; i++) {
                GameGraphics.drawImage(hudImages[17], offsetX + i * 22, 80);
            }

            // After the loop, i is 11, so this partial piece starts at x = 242. Only the first 20
            // pixels of the tile are drawn, to close the row. The later partial pieces reuse the
            // loop counter in the same way.
            GameGraphics.drawImageRegion(offsetX + i * 22, 80,
                    hudImages[17], 0, 0, 20, 187);
        } else if (game.player.slots[2] == 45) {
            for (i = 0; i < 5; i++) {
                GameGraphics.drawImage(hudImages[18], offsetX + i * 46, 80);
            }

            GameGraphics.drawImageRegion(offsetX + i * 46, 80,
                    hudImages[18], 0, 0, 10, 187);
        } else if (game.player.slots[2] == 46) {
            for (i = 0; i < 4; i++) {
                GameGraphics.drawImage(hudImages[19], offsetX + i * 56, 80);
            }

            GameGraphics.drawImageRegion(offsetX + i * 56, 80,
                    hudImages[19], 0, 0, 16, 187);
        } else if (game.player.slots[2] == 47) {
            for (i = 0; i < 3; i++) {
                GameGraphics.drawImage(hudImages[20], offsetX + i * 63, 80);
            }

            GameGraphics.drawImageRegion(offsetX + i * 63, 80,
                    hudImages[20], 0, 0, 51, 187);
        } else if (game.player.slots[2] == 48) {
            for (i = 0; i < 6; i++) {
                GameGraphics.drawImage(hudImages[21], offsetX + i * 40, 80);
            }
        }

        int gridRow;
        for (gridRow = 0; gridRow < 3; gridRow++) {
            // slots[1] selects the shelf graphic. Negative uses hudImages[2], and values from 41
            // up map to hudImages[12 + (slots[1] - 41)]; for example, 43 gives hudImages[14].
            if (game.player.slots[1] < 0) {
                GameGraphics.drawImage(hudImages[2], offsetX + 5 + gridRow * 78,
                        66);
            } else {
                GameGraphics.drawImage(hudImages[12 + (game.player.slots[1] - 41)],
                        offsetX + 5 + gridRow * 78, 66);
            }
        }

        Painter.setColor(0, 0, 0);

        int gridCol;
        int row;
        for (gridRow = 0; gridRow < 2; gridRow++) {
            for (gridCol = 0; gridCol < 3; gridCol++) {
                // Top block: cell index is gridRow * 3 + gridCol, so 0..5.
                row = this.cells[this.currentPlayer][gridRow * 3 + gridCol].kind;
                int half;
                // The phase comes from the time elapsed since the delay ended. Under 66 it is 0,
                // from 66 to 131 it is 2, and from 132 up it is 3. For example, timer 200 and
                // delay 50 give 150, so the phase is 3. While the timer is still below the delay,
                // the difference is negative, so the phase is 0.
                if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].timer
                        - this.cells[this.currentPlayer][gridRow * 3 + gridCol].delay < 66) {
                    half = 0;
                } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].timer
                        - this.cells[this.currentPlayer][gridRow * 3 + gridCol].delay < 132) {
                    half = 2;
                } else {
                    half = 3;
                }

                GameGraphics.drawImage(this.consumerImages[row],
                        offsetX + 44 - this.xShift[row] + gridCol * 78,
                        77 + gridRow * 39 + this.yShift[row]);
                // Kind 17 has its own frame rules: its overlay always comes from strip frames of
                // sheet 24 + 2k, and sheet 25 + 2k is added only for status 3 or 4.
                if (row == 17) {
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].level < 2) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)],
                                this.cropW[row], 0, this.cropW[row],
                                this.cropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].level > 1) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)],
                                this.cropW[row], 0, this.cropW[row],
                                this.cropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status != 3
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].status != 4) {
                        // Status 0 plays a random alternate frame on about 5% of repaints, and
                        // only when mode2 and the camera mode are both 0. Because it is random per
                        // repaint, it flickers without any state being stored.
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 0
                                && Painter.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    77 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)],
                                    this.cropW[row] << 1, 0, this.cropW[row],
                                    this.cropH[row]);
                        } else if (half == 3) {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    77 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)],
                                    this.cropW[row], 0, this.cropW[row],
                                    this.cropH[row]);
                        } else {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    77 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)], 0,
                                    0, this.cropW[row], this.cropH[row]);
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                77 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)], 0,
                                0, this.altCropW[row],
                                this.altCropH[row]);
                    }
                } else if (this.cropW[row] > 0) {
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].level < 2) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].level > 1) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                77 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)],
                                this.altCropW[row], 0,
                                this.altCropW[row], this.altCropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status != 3
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].status != 4) {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 0
                                && Painter.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            // Kind 22 draws its alternate frame at the usual height. Every other
                            // kind is drawn one pixel lower.
                            if (row == 22) {
                                GameGraphics.drawImageRegion(
                                        offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                        77 - this.dyShift[row] + gridRow * 39,
                                        this.consumerImages[24 + (row << 1)],
                                        this.cropW[row], 0, this.cropW[row],
                                        this.cropH[row]);
                            } else {
                                GameGraphics.drawImageRegion(
                                        offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                        77 - this.dyShift[row] + gridRow * 39 + 1,
                                        this.consumerImages[24 + (row << 1)],
                                        this.cropW[row], 0, this.cropW[row],
                                        this.cropH[row]);
                            }
                        } else {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    77 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)], 0,
                                    0, this.cropW[row], this.cropH[row]);
                            // Phase 2 draws no second layer, and phase 3 adds the layer's second
                            // frame. Phase 0 also draws nothing here.
                            if (half != 2) {
                                if (half == 3) {
                                    GameGraphics.drawImageRegion(
                                            offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                            77 - this.altYShift[row] + gridRow * 39,
                                            this.consumerImages[25 + (row << 1)],
                                            this.altCropW[row], 0,
                                            this.altCropW[row],
                                            this.altCropH[row]);
                                }
                            }
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                77 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)], 0,
                                0, this.altCropW[row],
                                this.altCropH[row]);
                    }
                } else {
                    // The width and height results are discarded, so these calls have no effect on
                    // what is drawn.
                    GameGraphics.imageWidth(this.consumerImages[24 + (row << 1)]);
                    GameGraphics.imageHeight(this.consumerImages[24 + (row << 1)]);
                    // Kinds with cropW 0 draw sheet 24 + 2k whole, and only sheet 25 + 2k is cut
                    // into frames. Status 5 picks frame 2 when the level is below 2 and frame 1
                    // otherwise, and status 3 or 4 picks frame 0.
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].level < 2) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (row << 1)],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                77 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)],
                                this.altCropW[row] << 1, 0,
                                this.altCropW[row], this.altCropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol].level > 1) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (row << 1)],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                77 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)],
                                this.altCropW[row], 0,
                                this.altCropW[row], this.altCropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 3
                            || this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 4) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (row << 1)],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                77 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)],
                                0, 0, this.altCropW[row],
                                this.altCropH[row]);
                    } else {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (row << 1)],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                77 - this.dyShift[row] + gridRow * 39);
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 0
                                && Painter.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                    77 - this.altYShift[row] + gridRow * 39,
                                    this.consumerImages[(row << 1) + 25],
                                    this.altCropW[row] << 1, 0,
                                    this.altCropW[row],
                                    this.altCropH[row]);
                        } else if (half != 2) {
                            if (half == 3) {
                                GameGraphics.drawImageRegion(
                                        offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                        77 - this.altYShift[row] + gridRow * 39,
                                        this.consumerImages[25 + (row << 1)],
                                        this.altCropW[row], 0,
                                        this.altCropW[row],
                                        this.altCropH[row]);
                            }
                        }
                    }
                }
            }
        }

        // The lower shelf row is drawn after the top sprites so it covers their lower edges. It
        // uses the same slots[1] mapping as the top shelf row.
        for (gridRow = 0; gridRow < 3; gridRow++) {
            if (game.player.slots[1] < 0) {
                GameGraphics.drawImage(hudImages[2], offsetX + 5 + gridRow * 78,
                        179);
            } else {
                GameGraphics.drawImage(hudImages[12 + (game.player.slots[1] - 41)],
                        offsetX + 5 + gridRow * 78, 179);
            }
        }

        for (gridRow = 0; gridRow < 2; gridRow++) {
            for (gridCol = 0; gridCol < 3; gridCol++) {
                row = this.cells[this.currentPlayer][gridRow * 3 + gridCol].kind;
                // Status 1 and 6 show an indicator. Before the delay elapses, the pair blinks,
                // visible while timer % 4 is 2 or 3. After that, a progress bar is shown.
                if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 1
                        || this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 6) {
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].timer
                            < this.cells[this.currentPlayer][gridRow * 3 + gridCol].delay) {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].timer % 4 >= 2) {
                            // The badge is frame 1 of hudImages[15] (x 30, 30x28). The digit strip
                            // hudImages[1] is cut into 8-pixel glyphs, one per cell index; for
                            // example, cell 4 starts at x = 32, so the strip needs 12 glyphs for
                            // cells 0..11.
                            GameGraphics.drawImageRegion(offsetX + 19 - 11
                                    + gridCol * 78, 47 + gridRow * 63, hudImages[15],
                                    30, 0, 30, 28);
                            GameGraphics.drawImageRegion(offsetX + 19 + gridCol
                                    * 78, 57 + gridRow * 63, hudImages[1],
                                    (gridRow * 3 + gridCol) << 3, 0, 8, 10);
                        }
                    } else {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 6) {
                            // Status 6 draws a black frame with an inner 0xFF00FF fill 2 pixels
                            // in, then icon iconIndex from a column of 37x27 icons. iconIndex is
                            // 1-based; for example, 3 reads from y = 54. An iconIndex of 0 would
                            // read above the sheet.
                            GameGraphics.fillColorRect(offsetX + 25 + gridCol * 78 + 14,
                                    45 + gridRow * 53 + 3, 42, 36, 0);
                            GameGraphics.fillColorRect(offsetX + 25 + gridCol * 78 + 14 + 2,
                                    45 + gridRow * 53 + 3 + 2, 38, 32, 0xFF00FF);
                            GameGraphics.drawImageRegion(offsetX + 41 + gridCol * 78,
                                    53 + gridRow * 53, this.airtycoon2Images[3], 0,
                                    (this.cells[this.currentPlayer][gridRow * 3 + gridCol].iconIndex - 1) * 27,
                                    37, 27);
                        } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].status == 1) {
                            int frame;
                            if (this.cells[this.currentPlayer][gridRow * 3 + gridCol].timer % 4 < 2) {
                                frame = 0;
                            } else {
                                frame = 1;
                            }

                            GameGraphics.drawImageRegion(offsetX + 6
                                    + gridCol * 78 - 10, 63 + gridRow * 53 - 24,
                                    hudImages[15], frame * 30, 0, 30, 28);
                            GameGraphics.drawImageRegion(offsetX + 6 + gridCol
                                    * 78 + 1, 63 + gridRow * 53 - 14,
                                    hudImages[1], (gridRow * 3 + gridCol) << 3, 0,
                                    8, 10);
                        }

                        GameGraphics.drawImage(hudImages[6], offsetX + 6
                                + gridCol * 78, 63 + gridRow * 53);
                        // The bar grows by 30 pixels for every 200 ticks past the delay, using
                        // integer division and with no upper clamp. For example, 150 ticks past
                        // gives 30 * 150 / 200 = 22 pixels.
                        int barLength = 30
                                * (this.cells[this.currentPlayer][gridRow * 3 + gridCol].timer
                                - this.cells[this.currentPlayer][gridRow * 3 + gridCol].delay) / 200;

                        for (int step = 0; step < barLength; step++) {
                            GameGraphics.drawImage(hudImages[8], offsetX + 6 + 2 + gridCol
                                    * 78, 94 + gridRow * 53 - step);
                        }

                        // Once the bar is longer than 24 pixels, it flashes on even lengths by
                        // redrawing the frame and the bar with the highlight images one pixel
                        // lower.
                        if (24 < barLength && barLength % 2 <= 0) {
                            GameGraphics.drawImage(hudImages[7], offsetX + 6
                                    + gridCol * 78 - 1, 63 + gridRow
                                    * 53 - 1);

                            for (int step = 0; step < barLength; step++) {
                                GameGraphics.drawImage(hudImages[9], offsetX + 6 + 2 + gridCol
                                        * 78, 95 + gridRow * 53 - step);
                            }
                        }
                    }
                }

                // These width and height results are discarded as well; the calls have no effect.
                if (this.cropW[row] == 0) {
                    GameGraphics.imageWidth(this.consumerImages[24 + (row << 1)]);
                }

                GameGraphics.imageHeight(this.consumerImages[24 + (row << 1)]);
            }
        }

        // Bottom block: cell indices 6..11 and a base y of 190, so all y values here are the top
        // block's values plus 113. Icons are drawn per cell inside this loop, so a later cell's
        // sprite can cover an earlier cell's icon.
        for (gridRow = 0; gridRow < 2; gridRow++) {
            for (gridCol = 0; gridCol < 3; gridCol++) {
                row = this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].kind;
                int half;
                if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].timer
                        - this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].delay < 66) {
                    half = 0;
                } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].timer
                        - this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].delay < 132) {
                    half = 2;
                } else {
                    half = 3;
                }

                GameGraphics.drawImage(this.consumerImages[row],
                        offsetX + 44 - this.xShift[row] + gridCol * 78,
                        190 + gridRow * 39 + this.yShift[row]);
                if (row == 17) {
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].level < 2) {
                        // Unlike the top block, kind 17 here shows frame 2 (2 * cropW) for status
                        // 5 below level 2.
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)],
                                this.cropW[row] << 1, 0,
                                this.cropW[row], this.cropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].level > 1) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)],
                                this.cropW[row], 0, this.cropW[row],
                                this.cropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status != 3
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status != 4) {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 0
                                && Painter.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    190 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)],
                                    this.cropW[row] << 1, 0, this.cropW[row],
                                    this.cropH[row]);
                        } else if (half == 3) {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    190 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)],
                                    this.cropW[row], 0, this.cropW[row],
                                    this.cropH[row]);
                        } else {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    190 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)], 0,
                                    0, this.cropW[row], this.cropH[row]);
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                190 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)], 0,
                                0, this.altCropW[row],
                                this.altCropH[row]);
                    }
                } else if (this.cropW[row] > 0) {
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].level < 2) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].level > 1) {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                190 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)],
                                this.altCropW[row], 0,
                                this.altCropW[row], this.altCropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status != 3
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status != 4) {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 0
                                && Painter.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            if (row == 22) {
                                GameGraphics.drawImageRegion(
                                        offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                        190 - this.dyShift[row] + gridRow * 39,
                                        this.consumerImages[24 + (row << 1)],
                                        this.cropW[row], 0, this.cropW[row],
                                        this.cropH[row]);
                            } else {
                                GameGraphics.drawImageRegion(
                                        offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                        190 - this.dyShift[row] + gridRow * 39 + 1,
                                        this.consumerImages[24 + (row << 1)],
                                        this.cropW[row], 0, this.cropW[row],
                                        this.cropH[row]);
                            }
                        } else {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                    190 - this.dyShift[row] + gridRow * 39,
                                    this.consumerImages[24 + (row << 1)], 0,
                                    0, this.cropW[row], this.cropH[row]);
                            if (half != 2) {
                                if (half == 3) {
                                    GameGraphics.drawImageRegion(
                                            offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                            190 - this.altYShift[row] + gridRow * 39,
                                            this.consumerImages[(row << 1) + 25],
                                            this.altCropW[row], 0,
                                            this.altCropW[row],
                                            this.altCropH[row]);
                                }
                            }
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39,
                                this.consumerImages[24 + (row << 1)], 0, 0,
                                this.cropW[row], this.cropH[row]);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                190 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[25 + (row << 1)], 0,
                                0, this.altCropW[row],
                                this.altCropH[row]);
                    }
                } else {
                    GameGraphics.imageWidth(this.consumerImages[(row << 1) + 24]);
                    GameGraphics.imageHeight(this.consumerImages[(row << 1) + 24]);
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].level < 2) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (row << 1)],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                190 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[(row << 1) + 25],
                                this.altCropW[row] << 1, 0,
                                this.altCropW[row], this.altCropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].level > 1) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (row << 1)],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                190 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[(row << 1) + 25],
                                this.altCropW[row], 0,
                                this.altCropW[row], this.altCropH[row]);
                    } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 3
                            || this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 4) {
                        GameGraphics.drawImage(
                                this.consumerImages[(row << 1) + 24],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                190 - this.altYShift[row] + gridRow * 39,
                                this.consumerImages[(row << 1) + 25], 0,
                                0, this.altCropW[row],
                                this.altCropH[row]);
                    } else {
                        GameGraphics.drawImage(
                                this.consumerImages[(row << 1) + 24],
                                offsetX + 44 - this.xShift[row] - this.dxShift[row] + gridCol * 78,
                                190 - this.dyShift[row] + gridRow * 39);
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 0
                                && Painter.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                    190 - this.altYShift[row] + gridRow * 39,
                                    this.consumerImages[(row << 1) + 25],
                                    this.altCropW[row] << 1, 0,
                                    this.altCropW[row],
                                    this.altCropH[row]);
                        } else if (half != 2) {
                            if (half == 3) {
                                GameGraphics.drawImageRegion(
                                        offsetX + 44 - this.xShift[row] - this.altXShift[row] + gridCol * 78,
                                        190 - this.altYShift[row] + gridRow * 39,
                                        this.consumerImages[25 + (row << 1)],
                                        this.altCropW[row], 0,
                                        this.altCropW[row],
                                        this.altCropH[row]);
                            }
                        }
                    }
                }

                // This uses the same indicator rules as the top block, shifted down 113. The glyph
                // index gridRow * 3 + gridCol + 6 reads glyphs 6..11.
                if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 1
                        || this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 6) {
                    if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].timer
                            < this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].delay) {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].timer % 4 >= 2) {
                            GameGraphics.drawImageRegion(offsetX + 19 - 11
                                    + gridCol * 78, 47 + gridRow * 63 + 113,
                                    hudImages[15], 30, 0, 30, 28);
                            GameGraphics.drawImageRegion(offsetX + 19 + gridCol
                                    * 78, 57 + gridRow * 63 + 113, hudImages[1],
                                    (gridRow * 3 + gridCol + 6) << 3, 0, 8, 10);
                        }
                    } else {
                        if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 6) {
                            GameGraphics.fillColorRect(offsetX + 25 + gridCol * 78 + 14,
                                    45 + gridRow * 53 + 113 + 3, 42, 36, 0);
                            GameGraphics.fillColorRect(offsetX + 25 + gridCol * 78 + 14 + 2,
                                    45 + gridRow * 53 + 113 + 3 + 2, 38, 32, 0xFF00FF);
                            GameGraphics.drawImageRegion(offsetX + 41 + gridCol * 78,
                                    53 + gridRow * 53 + 113, this.airtycoon2Images[3], 0,
                                    (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].iconIndex - 1) * 27,
                                    37, 27);
                        } else if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].status == 1) {
                            int frame;
                            if (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].timer % 4 < 2) {
                                frame = 0;
                            } else {
                                frame = 1;
                            }

                            GameGraphics.drawImageRegion(
                                    offsetX + 6 + gridCol * 78 - 10,
                                    63 + gridRow * 53 - 24 + 113,
                                    hudImages[15], frame * 30, 0, 30,
                                    28);
                            GameGraphics.drawImageRegion(
                                    offsetX + 6 + gridCol * 78 + 1,
                                    63 + gridRow * 53 - 14 + 113,
                                    hudImages[1],
                                    (gridRow * 3 + gridCol + 6) << 3, 0, 8,
                                    10);
                        }

                        GameGraphics.drawImage(
                                hudImages[6],
                                offsetX + 6 + gridCol * 78,
                                63 + gridRow * 53 + 113);
                        int barLength = 30
                                * (this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].timer
                                - this.cells[this.currentPlayer][gridRow * 3 + gridCol + 6].delay) / 200;

                        for (int step = 0; step < barLength; step++) {
                            GameGraphics.drawImage(hudImages[8], offsetX + 6 + 2 + gridCol
                                    * 78, 94 + gridRow * 53 - step
                                    + 113);
                        }

                        if (24 < barLength && barLength % 2 <= 0) {
                            GameGraphics.drawImage(hudImages[7], offsetX + 6
                                    + gridCol * 78 - 1, 63 + gridRow * 53 - 1
                                    + 113);

                            for (int step = 0; step < barLength; step++) {
                                GameGraphics.drawImage(hudImages[9], offsetX + 6 + 2 + gridCol
                                        * 78, 95 + gridRow * 53
                                        - step + 113);
                            }
                        }
                    }
                }

                if (this.cropW[row] == 0) {
                    GameGraphics.imageWidth(this.consumerImages[24 + (row << 1)]);
                }

                GameGraphics.imageHeight(this.consumerImages[24 + (row << 1)]);
            }
        }
    }
}
