import javax.microedition.lcdui.Image;

public final class GameView {

    private GameCanvas canvas;

    GameState state;

    Cell[][] cells;

    int[] trayItems;

    int energy;

    int gaugeLevel;

    int[] gridItems;

    int[] orderItems;

    int frame;

    private Image[] hudImages;

    Image[] images;

    Image[] effectImages;

    Image[] iconImages;

    private int[] targetLevels;

    private int[] gaugeColumns;

    int[] gridMarks;

    final void drawScreen() {
        // Grid badge origin is relative to the canvas offset, unlike the absolute tile positions
        // below, so badges move with the canvas while tiles stay fixed.
        int cx = this.canvas.offsetX + 58;
        int cy = this.canvas.originY + 60;
        Painter.drawImage(this.images[0], 0, 0);

        for (int iy = 0; iy < 3; iy++) {
            for (int ix = 0; ix < 3; ix++) {
                // Item ids are 1-based; id 1 maps to the first 25-pixel frame of images[1], so an
                // id of 0 gives a negative source x.
                int curSt = this.gridItems[ix + 3 * iy] - 1;

                Painter.drawImageRegion(30 + 50 * ix, 57 + 42 * iy, this.images[1], 25 * curSt, 0, 25, 23);
                // Each cell index picks an 8-pixel frame, e.g. cell 5 (ix 2, iy 1) starts at x 40.
                Painter.drawImageRegion(cx + 50 * ix, cy + 42 * iy, this.images[12], 0 + (ix + iy * 3 << 3), 0, 8, 8);
                if (this.gridMarks[ix + 3 * iy] > 0) {
                    // Mark values start at 2 for the first 31-pixel frame; a mark of 1 passes the
                    // check but gives a negative source x.
                    Painter.drawImageRegion(27 + 50 * ix, 54 + 42 * iy, this.images[5], 31 * (this.gridMarks[ix + 3 * iy] - 2), 0, 31, 29);
                }
            }
        }

        // Power-outage event overlay
        if (this.state.mode == 1) {
            Painter.fillColorRect(this.canvas.offsetX + 57, this.canvas.originY + 48, 145, 122, 0);
            FontRenderer.setColor(0xFFFFFF);
            FontRenderer.drawString("突发情况!", this.canvas.offsetX + 130, this.canvas.originY + 90, 2);
            FontRenderer.drawString("停电中！", this.canvas.offsetX + 130, this.canvas.originY + 110, 2);
        }

        // With lives at 4 only the board and any outage overlay are drawn; the HUD below is
        // skipped.
        if (this.canvas.lives == 4) {
            return;
        } else {

            for (int i = 0; i < 4; i++) {
                Painter.drawImageRegion(78 + 35 * i, 238, this.images[1], 25 * (this.orderItems[i] - 1), 0, 25, 23);
                if (i != 3) {
                    Painter.drawImage(this.images[2], 106 + 35 * i, 247);
                }
            }

            Painter.fillColorRect(3, 224, 46, 38, 0);
            Painter.fillColorRect(5, 226, 42, 34, 0xFF00FF);

            // Health selects a 27-pixel row of images[3] and must be at least 1.
            Painter.drawImageRegion(8, 230, this.images[3], 0, 27 * (this.state.health - 1), 37, 27);

            Painter.drawImage(this.hudImages[6], 223, 230);

            // Energy bar, scaled to 30 pixels against the upgraded maximum
            int power = 30 * this.energy / (100 + this.canvas.player.upgrades[1][2] * 10);
            for (int i = 0; i < power; i++) {
                Painter.drawImage(this.hudImages[8], 225, 261 - i);
            }

            // The gauge shows only while the selected cell has status 2 and the fourth tray slot
            // holds an item.
            if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 2 && this.trayItems[3] > 0) {
                // gaugeLevel runs 0 to 1000 over 46 pixels; 500 fills 23 rows, drawn upward from
                // the bottom of the 46-pixel area.
                int dfyl = 46 * this.gaugeLevel / 1000;

                // The target is a percentage scaled to the same 46 pixels; 50 percent gives 23.
                int dfsjyl = 46 * (1000 * this.targetLevels[this.state.health] / 100) / 1000;

                if (this.cells[this.state.keys[0]][this.state.keys[1]].stage == 3) {

                    // Stage 3 uses the sixth 36-pixel column of images[8] in place of the
                    // per-health column.
                    Painter.drawImageRegion(189, 175 - dfyl + 46, this.images[8], 180, 46 - dfyl, 36, dfyl);

                } else {

                    Painter.drawImageRegion(189, 175 - dfyl + 46, this.images[8], this.gaugeColumns[this.state.health] * 36, 46 - dfyl, 36, dfyl);

                }

                // Target window markers around the goal level
                Painter.drawImage(this.images[9], 184, 175 + dfsjyl - 5 - (this.canvas.player.upgrades[1][4] << 1));
                Painter.drawImage(this.images[9], 184, 175 + dfsjyl + 3 + (this.canvas.player.upgrades[1][4] << 1));

            }

            this.drawLevelBadge();

            for (int n = 0; n < 4; n++) {
                if (this.trayItems[n] > 0) {
                    Painter.drawImage(this.images[6], 24 + 35 * n, 184);
                    Painter.drawImageRegion(27 + 35 * n, 187, this.images[1], 25 * (this.trayItems[n] - 1), 0, 25, 23);
                }
            }

            if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 5 || this.cells[this.state.keys[0]][this.state.keys[1]].status == 4 || this.cells[this.state.keys[0]][this.state.keys[1]].status == 3) {

                if (this.cells[this.state.keys[0]][this.state.keys[1]].stage < 2) {
                    if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 5) {
                        Painter.drawImageRegion(187, 188, this.effectImages[16], 0, 28, 38, 28);
                    } else {
                        Painter.drawImageRegion(187, 188, this.effectImages[16], 0, 0, 38, 28);
                    }
                } else {
                    if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 5) {
                        Painter.drawImageRegion(187, 188, this.effectImages[16], 38, 28, 38, 28);
                    } else {
                        Painter.drawImageRegion(187, 188, this.effectImages[16], 38, 0, 38, 28);
                    }

                    if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 3) {
                        FontRenderer.setColor(0x4F0DF4);

                        // Drawing twice one pixel apart gives a bold look.
                        FontRenderer.drawString("非常好", 207, 190, 2);
                        FontRenderer.drawString("非常好", 208, 190, 2);

                    } else if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 4) {
                        FontRenderer.setColor(0xFC6C04);

                        FontRenderer.drawString("很好", 207, 190, 2);
                        FontRenderer.drawString("很好", 208, 190, 2);

                    } else if (this.cells[this.state.keys[0]][this.state.keys[1]].status == 5) {
                        FontRenderer.setColor(0);

                        FontRenderer.drawString("失败", 207, 190, 2);
                        FontRenderer.drawString("失败", 208, 190, 2);
                    }
                }
            }
        }
    }

}
