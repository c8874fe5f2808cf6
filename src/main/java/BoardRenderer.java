import javax.microedition.lcdui.Image;

public final class BoardRenderer {
    private GameCanvas game;

    private int[] xShift = {27, 25, 31, 29, 31, 27, 46, 26, 26, 36, 36, 28, 26, 27, 29, 24, 31, 25, 21, 24, 38, 27, 25, 38};
    private int[] yShift;
    private int[] cropW;
    private int[] cropH;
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
    Dialog clock;

    int currentPlayer;
    int count;

    private int stepCounter;
    int[] counters;
    int mode;
    int offsetX;
    int[] order;
    int[] counts;
    int blinkCount;
    int progress;
    private int barMax;
    int bonus;
    boolean paused;
    int cooldown;

    private int bonusActive;
    private int bonusTimer;

    private Image[] consumerImages;
    private Image[] hudImages;
    Image[] airtycoonImages1;
    Image[] airtycoon2Images;
    Image[] badgeImages;
    Image[] bunkImages;
    Image[] images;

    int[][] effectPos;
    int[][] effectBase;

    private int[][] altSizes;
    private int[][] sizes;

    private String[] foodNames;

    private int[][] altBonuses;
    private int[][] priceRanges;
    int[] scoreTable;
    private int[][] patterns;
    private int[] ratios;
    private int[] indexes;
    int[] achievements;

    /**
     * The branches are not exclusive. For example, ja 5 and 7 both run the lower fill or swap, and
     * ja 4 skips the dispense branch but still gets shape or move plus an inventory update.
     */
    final void activateCallSystem(int ja) {
        if (ja == 0) {
            craneFill();
        } else if (game.lives == 2) {
            craneSwap();
        } else if (ja != 4) {
            if (ja == 1) {
                craneShape();
            } else if (game.lives == 3) {
                craneMove();
            }
            craneDispense();
        }
        if (ja == 4) {
            if (game.sceneState == 0) {
                craneShape();
            } else {
                craneMove();
            }
            updateInventory();
        }

        if (ja == 5 || ja == 7) {
            if (game.sceneState == 0) {
                craneFill();
            } else {
                craneSwap();
            }
        }
        if (ja == 6) {
            if (game.player.cardSlots[3] == 14) {
                craneShape();
            } else if (game.sceneState == 0) {
                craneFill();
            } else {
                craneSwap();
            }
            Hud.drawBox(game.originX + 40, game.originY + 40, 240, 227, 0);
        }
        drawStats();
        triggerAchievement(progress);
        if (ja == 5) {
            spawnUnit();
            drawStats();
        } else if (ja == 7) {
            triggerGameCompletion(game.frame);
            ++game.frame;
            // game.frame cycles through 16..19 while ja is 7.
            if (game.frame > 19) {
                game.frame = 16;
            }

        }
    }

    public BoardRenderer(GameCanvas game) {
        this.yShift = new int[]{5, 4, 2, 1, 2, 8, 3, 4, 4, 2, 0, 4, 6, 1, 1, 5, 2, 1, 10, 7, 3, 8, 5, 5};
        this.cropW = new int[]{45, 50, 51, 42, 51, 42, 42, 0, 0, 0, 0, 46, 0, 52, 42, 0, 51, 33, 0, 0, 0, 42, 41, 52};
        this.cropH = new int[]{50, 39, 45, 43, 45, 48, 42, 0, 0, 0, 0, 43, 0, 41, 43, 0, 45, 38, 0, 0, 0, 48, 47, 38};
        this.dxShift = new int[]{15, 17, 11, 5, 11, 7, 42, 0, 0, 0, 0, 43, 0, 41, 43, 0, 45, 38, 0, 0, 0, 48, 47, 38};
        this.dyShift = new int[]{39, 33, 42, 35, 42, 36, 36, 40, 35, 37, 38, 38, 38, 39, 35, 34, 42, 34, 29, 30, 36, 36, 39, 31};
        this.altXShift = new int[]{3, 3, -3, -2, -3, 4, -20, 1, 3, -8, -8, 7, 3, 5, -2, 5, -3, 3, 4, 4, -13, 4, 1, -12};
        this.altYShift = new int[]{23, 15, 22, 34, 22, 22, 25, 21, 24, 29, 27, 31, 24, 31, 34, 22, 22, 22, 10, 18, 26, 22, 23, 8};
        this.altCropW = new int[]{25, 26, 25, 30, 25, 30, 26, 24, 26, 24, 25, 44, 29, 34, 30, 26, 25, 26, 26, 25, 24, 30, 27, 22};
        this.altCropH = new int[]{28, 21, 25, 35, 25, 30, 30, 25, 30, 31, 30, 27, 34, 33, 35, 28, 25, 22, 18, 27, 31, 30, 27, 14};
        this.altSizes = new int[][]{{30, 2}, {30, 2}, {30, 4}, {20, 4}, {20, 5}, {20, 5}};
        this.sizes = new int[][]{{50, 80}, {50, 70}, {40, 70}, {30, 70}, {40, 60}, {30, 60}};
        this.foodNames = new String[]{"\u9762\u5305", "\u5976\u6cb9\u86cb\u7cd5", "\u5bff\u53f8", "\u70e4\u9e2d",
                "\u5496\u55b1\u996d", "\u70b8\u8089\u6392", "\u6392\u9aa8", "\u725b\u6392", "\u9cd7\u9c7c\u76d6\u996d"};
        this.altBonuses = new int[][]{{30, 2}, {30, 2}, {30, 4}, {20, 4}, {20, 5}, {20, 5}};
        this.priceRanges = new int[][]{{80, 120}, {80, 110}, {70, 110}, {60, 110}, {70, 100}, {60, 100}};
        this.scoreTable = new int[]{20, 25, 30};
        this.cellKinds = new int[][]{{3, 2, 1, 2, 1, 1, 3, 3, 3, 3, 3, 3, 3, 1, 2, 1, 1, 3, 1, 1, 3, 3, 3, 3}, {1, 2, 2, 1, 2, 1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2}};
        int[] sizes1 = {41, 35, 43, 43, 43, 39, 56, 36, 36, 49, 46, 43, 39, 38, 43, 37, 43, 38, 33, 33, 48, 39, 35, 47};
        int[] frameOffsets = {0, 117, 646, 566, 646, 841, 223, 279, 315, 351, 400, 446, 489, 528, 566, 609, 646, 689, 727, 760,
                793, 841, 880, 915};
        int[] extraDx = {4, 4, 2, 2, 2, -6, 14, 0, 4, 0, 1, 0, 2, 18, 2, 2, 2, 0, 6, 4, 6, -6, 2, 8};
        int[] extraDy = {10, 18, 20, -6, 20, 10, 10, 17, 11, 6, 10, 0, 14, 8, -6, 12, 20, 0, 16, 12, 10, 10, 12, 22};
        int[] tagWidths = {19, 10, 23, 23, 23, 22, 38, 14, 13, 30, 26, 33, 22, 21, 23, 13, 23, 27, 15, 14, 27, 22, 22, 28};
        int[] tagDy = {-3, -4, -7, -4, -7, -4, -4, -4, -4, -4, -4, -4, -4, -4, -4, -5, -7, -3, -4, -4, -4, -4, -4, -4};
        int[] tagDx = {15, 16, 9, 13, 9, 9, 9, 14, 13, 11, 12, 12, 14, 13, 13, 7, 9, 9, 11, 11, 14, 9, 10, 12};
        int[] tagOffsets = {0, 40, 193, 173, 193, 247, 75, 84, 98, 111, 122, 134, 146, 160, 173, 186, 193, 202, 211, 222, 233,
                247, 256, 266};
        this.effectBase = new int[][]{{20, 20, 20}, {90, 20, 30}, {100, 20, 30}, {110, 20, 40}, {110, 20, 40}, {120, 20, 40}, {120, 20, 40}, {90, 20, 30}, {130, 20, 40}, {110, 15, 30}, {120, 15, 30}, {130, 15, 30}, {130, 15, 30}, {140, 15, 40}, {140, 15, 40}, {150, 15, 40}, {150, 15, 40}, {130, 10, 30}, {130, 10, 30}, {160, 10, 40}, {150, 10, 30}, {160, 10, 40}, {160, 10, 40}, {170, 10, 40}, {160, 10, 40}};
        this.patterns = new int[][]{{0, 0, 0, 0}, {1, 1, 1, 1}, {1, 1, 2, 2}, {4, 5, 6, 9}, {4, 4, 9, 9}, {5, 5, 9, 9}, {6, 6, 9, 9}, {1, 2, 2, 4}, {1, 2, 2, 5}, {1, 2, 2, 6}, {3, 3, 9, 9}, {2, 3, 3, 9}, {4, 4, 8, 9}, {5, 5, 8, 9}, {6, 6, 8, 9}, {2, 7, 8, 9}, {3, 3, 7, 9}, {2, 3, 7, 9}};
        this.ratios = new int[]{0, 10, 10, 50, 10, 10, 10, 30, 30, 30, 10, 30, 30, 30, 30, 50, 30, 50};
        this.indexes = new int[]{5, 3, 3, 0, 0, 1, 2, 0, 1, 2, 4, 4, 0, 1, 2, 3, 4, 4};
        this.achievements = new int[9];
        this.state = new GameState();
        this.cells = new GameState2[3][12];
        this.units = new Snapshot[9];
        this.clock = new Dialog();
        this.counters = new int[4];
        this.order = new int[9];
        this.counts = new int[4];
        this.consumerImages = new Image[76];
        // Loading with cardCounts marks which images in the set to load. Indices 3, 4 and 5 of
        // 1..11 are left unflagged here.
        this.hudImages = new Image[23];
        this.airtycoonImages1 = new Image[70];
        this.airtycoon2Images = new Image[13];
        this.badgeImages = new Image[38];
        this.bunkImages = new Image[4];
        this.images = new Image[5];
        this.effectPos = new int[25][3];
        this.game = game;
        int i = 0;
        while (i < units.length) {
            units[i] = new Snapshot();
            i = i + 1;
        }
        i = 0;
        while (i < 3) {
            for (int k = 0; k < 12; k = k + 1) {
                cells[i][k] = new GameState2();
            }
            i = i + 1;
        }
    }

    final void onRetryKey(int key) {
        switch (key) {
            case -5:
                {
                    // Confirm is ignored while posX is still at least 2 and the bar has more than
                    // 3 steps left, so a round cannot be abandoned mid-play.
                    if (state.posX < 2 && progress < barMax - 3) {
                        return;
                    }
                    // reset the round and go back to the start screen
                    bonus = 30;
                    count = 0;
                    state.keys[0] = state.keys[1] = 0;
                    state.health = 0;
                    currentPlayer = 0;
                    blinkCount = 0;
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 12; j++) {
                            cells[i][j].skillValue = 0;
                            cells[i][j].businessPoints = 0;
                            cells[i][j].staminaValue = 0;
                        }
                    }
                    for (int i = 0; i < 9; i++) {
                        units[i].timer = 0;
                        units[i].step = 0;
                        units[i].frame = 0;
                        units[i].delay = 0;
                        units[i].target[0] = units[i].target[1] = 0;
                        units[i].state = 0;
                    }
                    // Releases the bunk and char_select images loaded when posX ran out.
                    GameCanvas.releaseImages(game.npcImages, 1);
                    game.barImages[4] = null;
                    // sceneState 0 returns to lives state 0 and 1 returns to state 2, matching the
                    // start states set by startLevel. Other scene states leave lives unchanged.
                    if (game.sceneState == 0) {
                        game.lives = 0;
                        return;
                    }
                    if (game.sceneState == 1) {
                        game.lives = 2;
                    }
                    break;
                }
            default:
                break;
        }
    }

    final void onExitKey(int key) {
        if (key == -5) {
            game.screenId = 6;
            game.menu.cursor = 0;
        }
    }

    /**
     * Selecting a different cell restarts the timer. An empty cell, where skillValue is 0, or one
     * with staminaValue 2 uses speed 2, and cells 0 to 2 start that timer at 2.
     */
    final void selectSlot(int cell) {
        if (state.y != cell) {
            state.y = cell;
            state.timer = 0;
            if ((cells[currentPlayer][cell].skillValue == 0) || (cells[currentPlayer][cell].staminaValue == 2)) {
                state.speed = 2;
                if (cell < 3) {
                    state.timer = 2;
                } else {
                    state.timer = 0;
                }
            } else {
                state.speed = 1;
            }
        }
        if (cells[currentPlayer][cell].skillValue == 0) {
            state.health = 0;
            return;
        }
        if (cells[currentPlayer][cell].staminaValue == 2) {
            return;
        }
        // The cell's stats are taken only when the selection actually changes, which avoids
        // re-applying staminaValue 6 every call. businessPoints is raised to at least flightCount
        // but never lowered.
        if ((state.health != cells[currentPlayer][cell].skillValue) || (state.keys[0] != currentPlayer) || (state.keys[1] != cell) || (state.y != cell)) {
            state.health = cells[currentPlayer][cell].skillValue;
            state.y = cell;
            state.keys[0] = currentPlayer;
            state.keys[1] = cell;
            cells[currentPlayer][cell].staminaValue = 6;
            if (game.sceneState == 0) {
                if (cells[currentPlayer][cell].businessPoints < cells[currentPlayer][cell].flightCount) {
                    cells[currentPlayer][cell].businessPoints = cells[currentPlayer][cell].flightCount;
                    return;
                }
            } else if (game.sceneState == 1) {
                if (cells[currentPlayer][cell].businessPoints < cells[currentPlayer][cell].flightCount) {
                    cells[currentPlayer][cell].businessPoints = cells[currentPlayer][cell].flightCount;
                    return;
                }
            }
        }
    }

    private void tick3() {
        if (game.player.equipment[0] == 37) {
            if ((game.stageData[state.ammo[0]][state.ammo[1]][2] != 0)
                    && (game.stageData[state.ammo[0]][state.ammo[1]][3] != 0)) {
                if (progress != 0) {
                    // With equipment 37 the bar is 200 longer, so this trigger fires at the
                    // stage's value plus 100 instead of at the stage's value.
                    if (game.stageData[state.ammo[0]][state.ammo[1]][2] + 100 == progress) {
                        game.enterLevel(198, 2);
                        game.cursorC = 0;
                    }
                }
            }
        } else if ((game.stageData[state.ammo[0]][state.ammo[1]][2] != 0)
                && (game.stageData[state.ammo[0]][state.ammo[1]][3] != 0)) {
            if (progress != 0) {
                if (game.stageData[state.ammo[0]][state.ammo[1]][2] == progress) {
                    game.enterLevel(198, 2);
                    game.cursorC = 0;
                }
            }
        }
        // In camera mode 1 the bar, the bonus and grading are frozen. The trigger checks above
        // still run.
        if (game.camera.mode == 1) {
            return;
        }
        progress++;
        // progress is clamped at barMax, so the end-of-round grading below runs on every tick once
        // it is reached.
        if (progress > barMax) {
            progress = barMax;
        }
        // enterLevel(199, 1) fires once, on the tick just before the bar fills.
        if (progress == (barMax - 1)) {
            game.enterLevel(199, 1);
        }
        bonus--;
        if (bonus < 0) {
            bonus = 0;
        }
        // Reloads the bonus timer from the card in slot 2. A power of 20, 25, 30 or 50 gives timer
        // 4, 3, 2 or 1. Any other power leaves both fields unchanged. An empty slot, which is
        // negative, turns the bonus off and uses the stage interval.
        if (bonusTimer <= 0) {
            if (game.player.cardSlots[2] >= 0) {
                if (game.cards[game.player.cardSlots[2]].power == 20) {
                    bonusActive = 1;
                    bonusTimer = 4;
                } else if (game.cards[game.player.cardSlots[2]].power == 25) {
                    bonusActive = 1;
                    bonusTimer = 3;
                } else if (game.cards[game.player.cardSlots[2]].power == 30) {
                    bonusActive = 1;
                    bonusTimer = 2;
                } else if (game.cards[game.player.cardSlots[2]].power == 50) {
                    bonusActive = 1;
                    bonusTimer = 1;
                }
            } else {
                bonusActive = 0;
                bonusTimer = state.interval;
            }
        }

        // A rating above 99 is capped at 100 and switches to lives state 7.
        if (state.rating > 99) {
            state.rating = 100;
            game.frame = 0;
            game.lives = 7;
            game.cityIndex = 20;
        }
        // Running out of posX before the last 3 steps of the bar loads the bunk and char_select
        // images and switches to lives state 4. The lives != 4 check stops this from reloading
        // every tick. unlocks[10] is set only the first time.
        if ((state.posX <= 0) && (game.lives != 4) && (progress < (barMax - 3))) {
            game.cardCounts[0] = 1;
            GameCanvas.loadImages("bunk", game.npcImages, game.cardCounts);
            game.barImages[4] = Painter.loadImage("char_select", 4);
            state.health = 0;
            game.frame = 0;
            game.lives = 4;
            if (game.player.unlocks[10] == 0) {
                game.player.unlocks[10] = 1;
            }
            return;
        }
        // the round is over: grade the result
        if (progress >= barMax) {
            game.nextGameMode = 2;
            // Rank goes up by one for every two fails, from 0 for 0 to 1 fails up to 5 for 10 or
            // more.
            if (clock.failCount < 2) {
                clock.rank = 0;
            } else if (clock.failCount < 4) {
                clock.rank = 1;
            } else if (clock.failCount < 6) {
                clock.rank = 2;
            } else if (clock.failCount < 8) {
                clock.rank = 3;
            } else if (clock.failCount < 10) {
                clock.rank = 4;
            } else {
                clock.rank = 5;
            }
            // Equipment 41, 42 or 43 pays 12, 13 or 15 per perfect. Anything else pays 10.
            if (game.player.equipment[1] == 41) {
                clock.earnings = clock.perfectCount * 12;
            } else if (game.player.equipment[1] == 42) {
                clock.earnings = clock.perfectCount * 13;
            } else if (game.player.equipment[1] == 43) {
                clock.earnings = clock.perfectCount * 15;
            } else {
                clock.earnings = clock.perfectCount * 10;
            }

            // Example: 4 served, 2 good, 1 perfect and 3 fails give 20 + 20 + 100 − 30 = 110, then
            // multiplied by the player multiplier.
            clock.total = (((clock.servedCount * 5) + (clock.goodCount * 10) + (clock.perfectCount * 100)) - (clock.failCount * 10)) * game.player.multiplier;
        }
    }

    final void startLevel(int k) {
        state.reset();
        state.y = -1;
        state.score = game.player.score;
        state.interval = game.player.interval;
        state.posX = game.player.posX;
        state.lives = game.player.lives;
        state.coins = game.player.coins;
        state.rating = game.player.rating;
        state.ammo[0] = game.player.stageRow;
        state.ammo[1] = game.player.stageCol;
        state.cooldowns[0] = game.stageData[game.player.stageRow][game.player.stageCol][4];
        state.cooldowns[1] = game.stageData[game.player.stageRow][game.player.stageCol][5];
        state.flags = game.player.flags;
        for (int i = 0; i < 8; i++) {
            // The player's 8 inventory entries fill state slots 1..8. Slot 0 keeps whatever
            // reset() left there, and it becomes unit 0's flags.
            state.inventory[i + 1] = game.player.inventory[i];
        }
        clock.reset();
        clock.selection = -1;
        for (int i = 1; i < 12; i++) {
            if ((i != 3) && (i != 4) && (i != 5)) {
                game.cardCounts[i] = 1;
            }
        }
        game.cardCounts[15] = 1;
        if (game.player.equipment[1] < 0) {
            game.cardCounts[2] = 1;
        } else {
            // Equipment ids 41..43 map to image slots 12..14, for example id 42 gives slot 13. A
            // negative id means nothing is equipped and uses slot 2 instead.
            game.cardCounts[12 + (game.player.equipment[1] - 41)] = 1;
        }
        if (game.player.equipment[2] < 0) {
            game.cardCounts[16] = 1;
        } else {
            // Equipment ids from 44 upward map to image slots from 17 upward, for example id 45
            // gives slot 18. A negative id uses slot 16.
            game.cardCounts[17 + (game.player.equipment[2] - 44)] = 1;
        }
        GameCanvas.loadImages("airtycoon_order", hudImages, game.cardCounts);
        // Flags are added on top of those already set for the order set, because nothing clears
        // them in between.
        for (int i = 0; i < 27; i++) {
            if ((i != 4) && (i != 5) && (i != 6) && (i != 7) && (i != 9) && (i != 12) && (i != 13)
                    && (i != 2) && (i != 3) && (i != 10) && (i != 11)
                    && (i != 18) && (i != 19) && (i != 20) && (i != 21) && (i != 22) && (i != 23)
                    && (i != 24) && (i != 25)
                    && (i != 27)) {
                game.cardCounts[i] = 1;
            }
        }
        GameCanvas.loadImages("airtycoon_common", badgeImages, game.cardCounts);
        // Clears every flag before the consumer set, so flags set for the order and common sets do
        // not carry over into it.
        for (int i = 0; i < 76; i++) {
            game.cardCounts[i] = 0;
        }
        // Only the first stageData[..][0] rows of templates need consumer images. Each kind k
        // flags image k and the pair at 2k+24 and 2k+25, for example kind 3 flags 3, 30 and 31.
        for (int i = 0; i < game.stageData[state.ammo[0]][state.ammo[1]][0]; i++) {
            for (int j = 0; j < 12; j++) {
                game.cardCounts[game.slotTemplates[i][j].kind] = 1;
                game.cardCounts[(game.slotTemplates[i][j].kind << 1) + 24] = 1;
                game.cardCounts[(game.slotTemplates[i][j].kind << 1) + 25] = 1;
            }
        }
        GameCanvas.loadImages("airtycoon_consumer", consumerImages, game.cardCounts);
        game.cardCounts[0] = 1;
        game.cardCounts[14] = 1;
        GameCanvas.loadImages("alpha", game.iconImages, game.cardCounts);
        game.actImages[7] = Painter.loadImage("act", 7);
        game.commonImages[2] = Painter.loadImage("game_common", 2);
        count = 0;
        currentPlayer = 0;
        blinkCount = 0;
        progress = 0;
        // The bar length comes from the stage, and equipment 37 lengthens it by 200.
        barMax = game.stageData[state.ammo[0]][state.ammo[1]][1];
        if (game.player.equipment[0] == 37) {
            barMax += 200;
        }
        bonus = 50;
        stepCounter = 0;
        paused = false;
        // Same card-power-to-timer mapping as the reload in tick3. The two must be kept in step.
        if (game.player.cardSlots[2] >= 0) {
            if (game.cards[game.player.cardSlots[2]].power == 20) {
                bonusActive = 1;
                bonusTimer = 4;
            } else if (game.cards[game.player.cardSlots[2]].power == 25) {
                bonusActive = 1;
                bonusTimer = 3;
            } else if (game.cards[game.player.cardSlots[2]].power == 30) {
                bonusActive = 1;
                bonusTimer = 2;
            } else if (game.cards[game.player.cardSlots[2]].power == 50) {
                bonusActive = 1;
                bonusTimer = 1;
            }
        } else {
            bonusActive = 0;
            bonusTimer = state.interval;
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 12; j++) {
                cells[i][j].setup(game.slotTemplates[i][j]);
            }
        }
        // k 0 runs the first scene, builds unit images from inventory flags and ends in lives
        // state 0. k 1 runs the second scene with order 1..9 and ends in lives state 2.
        if (k == 0) {
            for (int i = 0; i < 9; i++) {
                units[i].clear();
            }
            for (int i = 0; i < 25; i++) {
                // Player stats shift each effect from its base by 10 per point. For example, with
                // stat [0][4] at 2, base 90 becomes 70.
                effectPos[i][0] = effectBase[i][0] - (game.player.stats[0][4] * 10);
                effectPos[i][1] = effectBase[i][1] + (game.player.stats[0][2] * 10);
                effectPos[i][2] = effectBase[i][2] + (game.player.stats[0][3] * 10);
            }
            for (int i = 0; i < 9; i++) {
                units[i].flags = state.inventory[i];
            }
            for (int i = 0; i < 9; i++) {
                units[i].x = i;
            }
            for (int i = 0; i < 8; i++) {
                if ((i < 2) || (i > 7)) {
                    game.cardCounts[i] = 1;
                }
            }
            for (int i = 14; i < 21; i++) {
                if ((i != 15) & (i != 17) & (i != 18)) {
                    game.cardCounts[i] = 1;
                }
            }
            game.cardCounts[45] = 1;
            for (int i = 1; i < 9; i++) {
                // Each unit i from 1 to 8 picks one of two image banks by its flags, 8 slots
                // apart. For example, with flags 1, unit 3 uses 31 and 56.
                game.cardCounts[i + 20 + (units[i].flags << 3)] = 1;
                game.cardCounts[i + 45 + (units[i].flags << 3)] = 1;
            }
            GameCanvas.loadImages("airtycoon1_create", airtycoonImages1, game.cardCounts);
            game.lives = 0;
        } else if (k == 1) {
            for (int i = 0; i < 9; i++) {
                order[i] = i + 1;
            }
            Painter.loadImages("airtycoon2_create", airtycoon2Images);
            game.lives = 2;
        }
        game.commonImages[11] = Painter.loadImage("game_common", 11);
        if ((game.player.coins == 25) || (game.player.coins == 35)) {
            if (game.player.coins == 25) {
                game.enterLevel(13, 2);
            }
        }
    }
}
