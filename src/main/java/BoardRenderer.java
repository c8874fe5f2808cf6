/*
 * Runs one round of the in-flight service game and draws every screen it uses. Round state lives
 * in state, results, a 3 by 12 grid of request cells and nine units, plus fields on the shared
 * game canvas. startLevel must run first, since it copies the player's stats, loads the images the
 * round needs and sets up the cells; unloadImages releases those images afterwards. Each tick,
 * tickMealScene or tickDrinkScene calls tickFlight to advance the route bar, then spawns requests
 * into idle cells, ages waiting cells and expires those that wait too long. Key handlers pick a
 * cell with the number keys and resolve it, either by placing it in a timed unit (scene 0,
 * placeUnit) or by typing a four-item code and stopping a moving meter (scene 1, placeToken and
 * handleCodePanelKey), and scoring outcomes go through applyResult.
 */
import javax.microedition.lcdui.Image;

/**
 * Draws the play screen for the current player: background, floor strip, two blocks of six
 * consumer cards, and the status badge over each card.
 *
 * Draws one player's board of twelve cells: two blocks of 2 rows by 3 columns, cells 0-5 above and
 * cells 6-11 below, 113 pixels lower. Per-cell sprite geometry is looked up by the cell's kind in
 * the parallel offset and crop arrays, so every array must have an entry for each kind in use.
 */
public final class BoardRenderer {
    /**
     * Horizontal step in pixels between the three unit columns of drawUnitPanel. Column c puts its
     * tile at x 22 + c * 57 and its icon at x 31 + c * 57.
     */
    private static final int CELL_SIZE = 57;
    /**
     * Vertical step between the three unit rows of drawUnitPanel, added as row * 55 to every y in
     * the grid.
     */
    private static final int ROW_HEIGHT = 55;
    /**
     * Width of one frame in the tile strips airtycoonImages1[16] and airtycoonImages1[1]. Frame n
     * is cut from x = n * 50, so frame 5 starts at x 250.
     */
    private static final int TILE_FRONT_WIDTH = 50;
    /**
     * Height of a tile frame; every tile cut takes the full 28 rows from y 0 of the strip.
     */
    private static final int TILE_FRONT_HEIGHT = 28;
    /**
     * Width of one icon frame. Icon strips hold frames side by side, and frame 4 (x 128,
     * ICON_WIDTH * 4) is the still pose drawn whenever an icon is not animating.
     */
    private static final int ICON_WIDTH = 32;
    /**
     * Height of an icon frame, always cut from y 0 of the strip.
     */
    private static final int ICON_HEIGHT = 35;

    /**
     * Owning canvas. Most screen state (playScreen, sceneState, frame, offsets, player data,
     * stageData and the shared image arrays) is read and written through it, so this class and the
     * canvas change each other's fields.
     */
    private GameCanvas game;

    // Consumer card parameters
    private int[] xShift = {27, 25, 31, 29, 31, 27, 46, 26, 26, 36, 36, 28, 26, 27, 29, 24, 31, 25, 21, 24, 38, 27, 25, 38};
    /**
     * Per-kind vertical offset added to the base image y. Like every per-kind table here it holds
     * 24 entries, so a cell's kind must stay in 0..23.
     */
    private int[] yShift;
    /**
     * Frame width in the first overlay strip consumerImages[24 + kind * 2]. A value of 0 means
     * that strip is drawn as one whole image and its size comes from imageWidth instead.
     */
    private int[] cropW;
    /**
     * Frame height in the first overlay strip, used with cropW for every region cut from it.
     */
    private int[] cropH;
    /**
     * Amount subtracted from the base x to place the first overlay strip over the base image.
     */
    private int[] dxShift;
    /**
     * Amount subtracted from the row y to place the first overlay strip, so larger values move it
     * up.
     */
    private int[] dyShift;
    /**
     * Like dxShift, for the second overlay strip consumerImages[25 + kind * 2].
     */
    private int[] altXShift;
    /**
     * Like dyShift, for the second overlay strip.
     */
    private int[] altYShift;
    /**
     * Frame width in the second overlay strip; its frames sit at x 0, altCropW and 2 * altCropW.
     */
    private int[] altCropW;
    /**
     * Frame height in the second overlay strip.
     */
    private int[] altCropH;
    /**
     * Two rows of 24 category values read by cell kind. Row 0 holds values 1 to 3 and picks both
     * the drink range in tickDrinkScene and the card match in computePatience; row 1 holds 1 and 2
     * and is read by computePatience.
     */
    int[][] kindCategories;

    /**
     * Round state copied from the player in startLevel: stamina, complaints, flightScore, route,
     * event odds, the current selection and the blink and slide counters all live here.
     */
    GameState state;
    /**
     * Indexed as cells[currentCabin][slot]; drawMealCabin reads slots 0 to 11, so each player's row
     * needs at least 12 cells.
     */
    GameState2[][] cells;
    /**
     * The nine units of the scene 0 panel, one per number key. Each is timed against the cookTimes
     * row kind + grade * 8.
     */
    Snapshot[] units;
    /**
     * Round counters: combo and best combo, counts of perfect, good and failed results, points,
     * and the rank, earnings and total that tickFlight sets when the bar fills.
     */
    Dialog results;

    /**
     * Index of the cell row being shown and selected, kept between 0 and stageData[...][0] - 1 by
     * the cabin key handlers.
     */
    int currentCabin;
    /**
     * Number of open requests: raised on each spawn and lowered when a request is resolved, failed
     * or expires.
     */
    int callCount;

    private int stepCounter;
    /**
     * The four entries typed on the code panel, in order. 0 marks an empty slot, which is why item
     * ids start at 1.
     */
    int[] enteredCode;
    /**
     * Ticks left before the next spawn. Both tick methods lower it by one per tick and draw a new
     * value when they spawn.
     */
    int spawnDelay;
    /**
     * Meter position on the code panel, reset to 0 when the fourth entry is typed and raised each
     * tick by meterSpeeds; past 1000 the attempt fails.
     */
    int meterPos;
    /**
     * Item id typed by each of the nine keys; 1 to 9 in key order unless updateTurn has shuffled
     * them.
     */
    int[] keypadItems;
    /**
     * Hidden four-item code for the current drink order, built from drinkCodes by
     * handleDrinkCabinKey.
     */
    int[] targetCode;
    /**
     * Shared blink counter. drawRouteBar wraps it after 5 and drawCallingIndicator after 8, and
     * the key handlers and handleRestKey set it back to 0.
     */
    int callBlinkPhase;
    /**
     * Ticks of the current flight, 0 to barMax, raised once per tick by tickFlight.
     * drawEquipmentScreen also uses it as its own draw count.
     */
    int progress;
    /**
     * Tick length of the flight: stageData[...][1], plus 200 with equipment 37. drawRouteBar
     * divides by it, so it must be nonzero.
     */
    private int barMax;
    /**
     * Attempt timer of the code panel; drawCodePanel turns it into the timer bar and
     * tickDrinkScene fails the attempt past its limit.
     */
    int codeTimer;
    /**
     * Set by the hurry key on the unit panel and cleared by drawStats after one draw.
     */
    boolean hurryMarkShown;
    /**
     * Set to 5 by a miss and lowered by one per tick in both tick methods, never below 0.
     */
    int missCooldown;

    /**
     * Serves that cost nothing: below combo 7, a confirm spends one of these before touching
     * paidServesLeft or stamina.
     */
    private int freeServes;
    /**
     * Counts down with each paid serve. At 0 or below, tickFlight refills both serve counters from
     * the card in slot 2 or from bonusReloadTicks.
     */
    private int paidServesLeft;

    /**
     * 76 consumer images: 0 to 23 are base images per kind, and 24 + 2k and 25 + 2k are the two
     * overlay strips of kind k. startLevel loads only the kinds the route uses.
     */
    private Image[] consumerImages;
    // HUD images
    private Image[] hudImages;
    /**
     * Scene 0 panel images: 0 is the background, 1 and 16 are tile strips, 14 is the still icon
     * for kind 0, the number strip and unit icons start at 20 (20 + kind + grade * 8), and unit
     * labels sit at 45 + kind + grade * 8.
     */
    Image[] airtycoonImages1;
    /**
     * Scene 1 images: background, item cells, separators, item rows, key flash, entry frame, meter
     * columns, window markers, number labels and the two HUD images 10 and 11.
     */
    Image[] airtycoon2Images;
    /**
     * Common badge images; startLevel flags entries 0, 1, 8, 14, 15, 16, 17 and 26, the ones drawn
     * by this class.
     */
    Image[] badgeImages;
    /**
     * Slot frames for drawEquipmentScreen, which draws index 3 for all three slots.
     */
    Image[] bunkImages;
    /**
     * Index 4 holds the picture of the current incident: updateTurn loads it and
     * drawIncidentScreen clears it when the incident ends.
     */
    Image[] incidentImages;

    /**
     * Per-row unit timing {start, length, tail} in ticks, rebuilt by startLevel in scene 0 from
     * baseCookTimes and the player's upgrades. Rows are indexed kind + grade * 8.
     */
    int[][] cookTimes;
    /**
     * Base timings for the 25 rows of cookTimes. Kinds 0 to 8 at grades 0 to 2 reach at most row 8
     * + 16 = 24.
     */
    int[][] baseCookTimes;

    /**
     * Six flight-number bands; computePatience reads column 0 of each as the base patience in
     * scene 0.
     */
    private int[][] mealPatience;
    /**
     * Six {min, max} pairs passed to randomRange for the scene 0 spawn delay, one per flight band.
     */
    private int[][] mealSpawnDelays;

    /**
     * Order names shown on the unit panel, indexed heldOrder + itemGrades[heldOrder] * 8.
     */
    private String[] foodNames;

    /**
     * Six flight bands for scene 1; computePatience reads column 0 of each.
     */
    private int[][] drinkPatience;
    /**
     * Six {min, max} spawn delays for scene 1, one per flight band.
     */
    private int[][] drinkSpawnDelays;
    /**
     * Meter step per tick, indexed by upgrades[1][4], so that upgrade must stay 0 to 2.
     */
    int[] meterSpeeds;
    /**
     * Four item ids per drink order, indexed by heldOrder.
     */
    private int[][] drinkCodes;
    /**
     * Target position of each drink order as a percentage of the meter, indexed by heldOrder.
     */
    int[] meterTargets;
    /**
     * Column of airtycoon2Images[8] used for each drink order's meter; drawCodePanel cuts it at x
     * = column * 36.
     */
    private int[] meterColumns;
    /**
     * Highlight counter per key. 0 means off; placeToken starts it at 1 and tickDrinkScene
     * advances it until it passes 4.
     */
    int[] keyFlash;

    /**
     * The branches are not exclusive. For example, screens 5 and 7 both draw the cabin again, and
     * screen 4 skips the calling indicator but still gets a panel plus the rest screen.
     */
    final void drawPlayScreen(int screen) {
        // Screen 0 is the meal cabin alone. The chain below tests game.playScreen, not the
        // argument, to pick the drink cabin and the code panel, so those depend on the canvas
        // state as well as on screen.
        if (screen == 0) {
            drawMealCabin();
        } else if (game.playScreen == 2) {
            // Reached for any screen other than 0 while game.playScreen is 2.
            drawDrinkCabin();
        } else if (screen != 4) {
            // Screens other than 0 and 4 that are not the drink cabin: screen 1 draws the unit
            // panel and game.playScreen 3 draws the code panel, and both get the calling indicator
            // on top.
            if (screen == 1) {
                drawUnitPanel();
            } else if (game.playScreen == 3) {
                drawCodePanel();
            }
            drawCallingIndicator();
        }
        // The rest screen draws the panel of the current scene under its overlay. drawRestScreen
        // can call handleRestKey and return before it draws anything.
        if (screen == 4) {
            if (game.sceneState == 0) {
                drawUnitPanel();
            } else {
                drawCodePanel();
            }
            drawRestScreen();
        }

        // The incident screen (5) and game over (7) use the cabin of the current scene as their
        // background.
        if (screen == 5 || screen == 7) {
            if (game.sceneState == 0) {
                drawMealCabin();
            } else {
                drawDrinkCabin();
            }
        }
        if (screen == 6) {
            // Card slot 3 holding 14 shows the unit panel; any other card shows the cabin of the
            // current scene.
            if (game.player.cardSlots[3] == 14) {
                drawUnitPanel();
            } else if (game.sceneState == 0) {
                drawMealCabin();
            } else {
                drawDrinkCabin();
            }
            // A 240 by 227 black box over the board area, placed relative to game.offsetX and
            // game.originY.
            GameGraphics.fillColorRect(game.offsetX + 40, game.originY + 40, 240, 227, 0);
        }
        // Stats and route bar are drawn after every screen, so they sit on top of whatever the
        // branches above drew.
        drawStats();
        drawRouteBar(progress);
        if (screen == 5) {
            // drawIncidentScreen can fill the whole screen black, so drawStats runs again to put
            // the bottom panel back on top.
            drawIncidentScreen();
            drawStats();
        } else if (screen == 7) {
            // drawGameOver reads game.frame, which tickFlight sets to 0 on entering screen 7, so
            // frames 0 to 19 play once and 16 to 19 then repeat.
            drawGameOver(game.frame);
            ++game.frame;
            // game.frame cycles through 16..19 while screen is 7.
            if (game.frame > 19) {
                game.frame = 16;
            }

        }
    }

    /**
     * Builds tables and empty objects only. startLevel must run before any tick or draw, since it
     * sets barMax, loads the images and sets up every cell.
     */
    public BoardRenderer(GameCanvas game) {
        // The nine per-kind geometry tables below all hold 24 entries and are indexed by a cell's
        // kind.
        this.yShift = new int[]{5, 4, 2, 1, 2, 8, 3, 4, 4, 2, 0, 4, 6, 1, 1, 5, 2, 1, 10, 7, 3, 8, 5, 5};
        this.cropW = new int[]{45, 50, 51, 42, 51, 42, 42, 0, 0, 0, 0, 46, 0, 52, 42, 0, 51, 33, 0, 0, 0, 42, 41, 52};
        this.cropH = new int[]{50, 39, 45, 43, 45, 48, 42, 0, 0, 0, 0, 43, 0, 41, 43, 0, 45, 38, 0, 0, 0, 48, 47, 38};
        this.dxShift = new int[]{15, 17, 11, 5, 11, 7, 42, 0, 0, 0, 0, 43, 0, 41, 43, 0, 45, 38, 0, 0, 0, 48, 47, 38};
        this.dyShift = new int[]{39, 33, 42, 35, 42, 36, 36, 40, 35, 37, 38, 38, 38, 39, 35, 34, 42, 34, 29, 30, 36, 36, 39, 31};
        this.altXShift = new int[]{3, 3, -3, -2, -3, 4, -20, 1, 3, -8, -8, 7, 3, 5, -2, 5, -3, 3, 4, 4, -13, 4, 1, -12};
        this.altYShift = new int[]{23, 15, 22, 34, 22, 22, 25, 21, 24, 29, 27, 31, 24, 31, 34, 22, 22, 22, 10, 18, 26, 22, 23, 8};
        this.altCropW = new int[]{25, 26, 25, 30, 25, 30, 26, 24, 26, 24, 25, 44, 29, 34, 30, 26, 25, 26, 26, 25, 24, 30, 27, 22};
        this.altCropH = new int[]{28, 21, 25, 35, 25, 30, 30, 25, 30, 31, 30, 27, 34, 33, 35, 28, 25, 22, 18, 27, 31, 30, 27, 14};
        this.mealPatience = new int[][]{{30, 2}, {30, 2}, {30, 4}, {20, 4}, {20, 5}, {20, 5}};
        this.mealSpawnDelays = new int[][]{{50, 80}, {50, 70}, {40, 70}, {30, 70}, {40, 60}, {30, 60}};
        this.foodNames = new String[]{"\u9762\u5305", "\u5976\u6cb9\u86cb\u7cd5", "\u5bff\u53f8", "\u70e4\u9e2d",
                "\u5496\u55b1\u996d", "\u70b8\u8089\u6392", "\u6392\u9aa8", "\u725b\u6392", "\u9cd7\u9c7c\u76d6\u996d"};
        this.drinkPatience = new int[][]{{30, 2}, {30, 2}, {30, 4}, {20, 4}, {20, 5}, {20, 5}};
        this.drinkSpawnDelays = new int[][]{{80, 120}, {80, 110}, {70, 110}, {60, 110}, {70, 100}, {60, 100}};
        // One speed per upgrades[1][4] level 0, 1 and 2. With speeds 20, 25 and 30, meterPos
        // passes 1000 after 51, 41 and 34 ticks.
        this.meterSpeeds = new int[]{20, 25, 30};
        this.kindCategories = new int[][]{{3, 2, 1, 2, 1, 1, 3, 3, 3, 3, 3, 3, 3, 1, 2, 1, 1, 3, 1, 1, 3, 3, 3, 3}, {1, 2, 2, 1, 2, 1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2}};
        // Row r is {start, length, tail}. Row 1, for example, waits 90 ticks before a 20-tick
        // window and then has a 30-tick tail.
        this.baseCookTimes = new int[][]{{20, 20, 20}, {90, 20, 30}, {100, 20, 30}, {110, 20, 40}, {110, 20, 40}, {120, 20, 40}, {120, 20, 40}, {90, 20, 30}, {130, 20, 40}, {110, 15, 30}, {120, 15, 30}, {130, 15, 30}, {130, 15, 30}, {140, 15, 40}, {140, 15, 40}, {150, 15, 40}, {150, 15, 40}, {130, 10, 30}, {130, 10, 30}, {160, 10, 40}, {150, 10, 30}, {160, 10, 40}, {160, 10, 40}, {170, 10, 40}, {160, 10, 40}};
        // 18 rows, one for each drink order id 0 to 17.
        this.drinkCodes = new int[][]{{0, 0, 0, 0}, {1, 1, 1, 1}, {1, 1, 2, 2}, {4, 5, 6, 9}, {4, 4, 9, 9}, {5, 5, 9, 9}, {6, 6, 9, 9}, {1, 2, 2, 4}, {1, 2, 2, 5}, {1, 2, 2, 6}, {3, 3, 9, 9}, {2, 3, 3, 9}, {4, 4, 8, 9}, {5, 5, 8, 9}, {6, 6, 8, 9}, {2, 7, 8, 9}, {3, 3, 7, 9}, {2, 3, 7, 9}};
        // A value of 50 puts the target 23 units from the top of the 46-unit meter (46 * 500 /
        // 1000).
        this.meterTargets = new int[]{0, 10, 10, 50, 10, 10, 10, 30, 30, 30, 10, 30, 30, 30, 30, 50, 30, 50};
        // Values 0 to 5 select six 36-pixel columns; column 5 at x 180 is also the column
        // drawCodePanel uses for a wrong code.
        this.meterColumns = new int[]{5, 3, 3, 0, 0, 1, 2, 0, 1, 2, 4, 4, 0, 1, 2, 3, 4, 4};
        this.keyFlash = new int[9];
        this.state = new GameState();
        // All three rows get 12 cells even when the route has fewer cabins, since several loops
        // walk the full 3 by 12 grid.
        this.cells = new GameState2[3][12];
        // Nine units, one per number key 1 to 9.
        this.units = new Snapshot[9];
        this.results = new Dialog();
        this.enteredCode = new int[4];
        this.keypadItems = new int[9];
        this.targetCode = new int[4];
        // Room for 24 base images plus 24 pairs of overlay strips, whose indexes reach 24 + 2 * 23
        // + 1 = 71.
        this.consumerImages = new Image[76];
        // Loading with loadFlags marks which images in the set to load. Indices 3, 4 and 5 of
        // 1..11 are left unflagged here.
        this.hudImages = new Image[23];
        this.airtycoonImages1 = new Image[70];
        this.airtycoon2Images = new Image[13];
        this.badgeImages = new Image[38];
        this.bunkImages = new Image[4];
        this.incidentImages = new Image[5];
        // Filled by startLevel in scene 0; until then every timing reads 0.
        this.cookTimes = new int[25][3];
        this.game = game;
        int i = 0;
        // Every unit and cell gets its own object here, so the rest of the class indexes them
        // without null checks.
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

    /**
     * Confirm (-5) leaves the rest screen and clears the round's requests and units. progress,
     * results and stamina keep their values; other keys do nothing.
     */
    final void handleRestKey(int key) {
        switch (key) {
            case -5:
                {
                    // Confirm is ignored while stamina is still under 2 and the bar has more than
                    // 3 steps left, so the rest cannot be left before it has refilled anything.
                    if (state.stamina < 2 && progress < barMax - 3) {
                        return;
                    }
                    // reset the round and go back to the start screen
                    codeTimer = 30;
                    // With every request cleared below, the open count starts again from 0.
                    callCount = 0;
                    state.orderSeat[0] = state.orderSeat[1] = 0;
                    state.heldOrder = 0;
                    currentCabin = 0;
                    callBlinkPhase = 0;
                    // Only wantedItem, ticks and status are cleared; kind, patience, graceTicks
                    // and timesServed keep their values.
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 12; j++) {
                            cells[i][j].wantedItem = 0;
                            cells[i][j].ticks = 0;
                            cells[i][j].status = 0;
                        }
                    }
                    // kind and grade are kept, so a shuffle left by updateTurn stays in place.
                    for (int i = 0; i < 9; i++) {
                        units[i].elapsedTicks = 0;
                        units[i].holdTicks = 0;
                        units[i].fadeTicks = 0;
                        units[i].lateTicks = 0;
                        units[i].seat[0] = units[i].seat[1] = 0;
                        units[i].status = 0;
                    }
                    // Releases the bunk and char_select images loaded when stamina ran out.
                    GameCanvas.clearImages(game.npcImages, 1);
                    game.charSelectImages[4] = null;
                    // sceneState 0 returns to play screen 0 and 1 returns to state 2, matching the
                    // start states set by startLevel. Other scene states leave playScreen unchanged.
                    if (game.sceneState == 0) {
                        game.playScreen = 0;
                        return;
                    }
                    if (game.sceneState == 1) {
                        game.playScreen = 2;
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Only confirm leaves the game over screen: it sets game.nextMode to 6 with the menu cursor on
     * its first entry.
     */
    final void handleGameOverKey(int key) {
        if (key == -5) {
            game.nextMode = 6;
            game.menu.cursor = 0;
        }
    }

    /**
     * Selecting a different cell restarts the timer. An empty cell, where wantedItem is 0, or one
     * with status 2 uses speed 2, and cells 0 to 2 start that timer at 2.
     */
    final void selectSeat(int cell) {
        // A cursor change restarts the blink animation that the tick methods run from
        // seatBlinkStep and seatBlinkFrame.
        if (state.cursorSeat != cell) {
            state.cursorSeat = cell;
            state.seatBlinkFrame = 0;
            if ((cells[currentCabin][cell].wantedItem == 0) || (cells[currentCabin][cell].status == 2)) {
                state.seatBlinkStep = 2;
                // Step 2 climbs to 10 and stops. Starting cells 0 to 2 at frame 2 shortens their
                // blink to 4 ticks (4, 6, 8, 10), against 5 for the other cells.
                if (cell < 3) {
                    state.seatBlinkFrame = 2;
                } else {
                    state.seatBlinkFrame = 0;
                }
            } else {
                // Step 1 bounces the frame 1, 2, 1, 0 over four ticks and then stops.
                state.seatBlinkStep = 1;
            }
        }
        // Selecting an empty cell drops any held order, but orderSeat still names the cell picked
        // before.
        if (cells[currentCabin][cell].wantedItem == 0) {
            state.heldOrder = 0;
            return;
        }
        // A cell that is already placed in a unit or being served on the code panel (status 2)
        // cannot be picked again.
        if (cells[currentCabin][cell].status == 2) {
            return;
        }
        // The cell's stats are taken only when the selection actually changes, which avoids
        // re-applying status 6 every call. ticks is raised to at least graceTicks
        // but never lowered.
        if ((state.heldOrder != cells[currentCabin][cell].wantedItem) || (state.orderSeat[0] != currentCabin) || (state.orderSeat[1] != cell) || (state.cursorSeat != cell)) {
            state.heldOrder = cells[currentCabin][cell].wantedItem;
            state.cursorSeat = cell;
            state.orderSeat[0] = currentCabin;
            state.orderSeat[1] = cell;
            // Status 6 marks the cell as the one being served; the cabins draw its order icon in
            // place of the call badge.
            cells[currentCabin][cell].status = 6;
            if (game.sceneState == 0) {
                if (cells[currentCabin][cell].ticks < cells[currentCabin][cell].graceTicks) {
                    cells[currentCabin][cell].ticks = cells[currentCabin][cell].graceTicks;
                    return;
                }
            } else if (game.sceneState == 1) {
                if (cells[currentCabin][cell].ticks < cells[currentCabin][cell].graceTicks) {
                    cells[currentCabin][cell].ticks = cells[currentCabin][cell].graceTicks;
                    return;
                }
            }
        }
    }

    private void tickFlight() {
        // With equipment 37 the story point sits 100 ticks later, in line with the 200 ticks
        // startLevel adds to barMax for that item. Both stageData columns 2 and 3 must be nonzero
        // for the story to show.
        if (game.player.equipment[0] == 37) {
            if ((game.stageData[state.route[0]][state.route[1]][2] != 0)
                    && (game.stageData[state.route[0]][state.route[1]][3] != 0)) {
                if (progress != 0) {
                    if (game.stageData[state.route[0]][state.route[1]][2] + 100 == progress) {
                        game.showStory(198, 2);
                        game.storyLine = 0;
                    }
                }
            }
        } else if ((game.stageData[state.route[0]][state.route[1]][2] != 0)
                && (game.stageData[state.route[0]][state.route[1]][3] != 0)) {
            if (progress != 0) {
                if (game.stageData[state.route[0]][state.route[1]][2] == progress) {
                    game.showStory(198, 2);
                    game.storyLine = 0;
                }
            }
        }
        // Camera mode 1 freezes the flight: progress, timers, serve refills and the end-of-round
        // check all wait, while the story check above still runs.
        if (game.camera.mode == 1) {
            return;
        }
        // One tick per call, so barMax 1200 makes the round last 1200 ticks.
        progress++;
        if (progress > barMax) {
            progress = barMax;
        }
        // showStory(199, 1) fires once, on the tick just before the bar fills.
        if (progress == (barMax - 1)) {
            game.showStory(199, 1);
        }
        codeTimer--;
        if (codeTimer < 0) {
            codeTimer = 0;
        }
        // Serve counters refill only after paidServesLeft is spent. Card power 20, 25, 30 or 50
        // gives one free serve and 4, 3, 2 or 1 paid ones; any other power leaves both counters as
        // they are.
        if (paidServesLeft <= 0) {
            if (game.player.cardSlots[2] >= 0) {
                if (game.cards[game.player.cardSlots[2]].power == 20) {
                    freeServes = 1;
                    paidServesLeft = 4;
                } else if (game.cards[game.player.cardSlots[2]].power == 25) {
                    freeServes = 1;
                    paidServesLeft = 3;
                } else if (game.cards[game.player.cardSlots[2]].power == 30) {
                    freeServes = 1;
                    paidServesLeft = 2;
                } else if (game.cards[game.player.cardSlots[2]].power == 50) {
                    freeServes = 1;
                    paidServesLeft = 1;
                }
            } else {
                // With no card in slot 2 there are no free serves, and the paid count comes from
                // the player's interval stored in bonusReloadTicks.
                freeServes = 0;
                paidServesLeft = state.bonusReloadTicks;
            }
        }

        // A rating above 99 is capped at 100 and switches to play screen 7.
        if (state.complaints > 99) {
            state.complaints = 100;
            game.frame = 0;
            game.playScreen = 7;
            game.cityIndex = 20;
        }
        // Running out of stamina before the last 3 steps of the bar loads the bunk and char_select
        // images and switches to play screen 4. The playScreen != 4 check stops this from reloading
        // every tick. player.history[10] is set only the first time.
        if ((state.stamina <= 0) && (game.playScreen != 4) && (progress < (barMax - 3))) {
            game.loadFlags[0] = 1;
            GameCanvas.loadImages("bunk", game.npcImages, game.loadFlags);
            game.charSelectImages[4] = GameGraphics.loadImage("char_select", 4);
            state.heldOrder = 0;
            game.frame = 0;
            game.playScreen = 4;
            if (game.player.history[10] == 0) {
                game.player.history[10] = 1;
            }
            // Returning here keeps the end-of-round grading below from running on the tick the
            // rest screen opens.
            return;
        }
        // the round is over: grade the result
        if (progress >= barMax) {
            game.nextGameMode = 2;
            // Rank rises by one for every two failures: 0 or 1 fail gives rank 0, 5 fails give
            // rank 2, and 10 or more give rank 5.
            if (results.failCount < 2) {
                results.rank = 0;
            } else if (results.failCount < 4) {
                results.rank = 1;
            } else if (results.failCount < 6) {
                results.rank = 2;
            } else if (results.failCount < 8) {
                results.rank = 3;
            } else if (results.failCount < 10) {
                results.rank = 4;
            } else {
                results.rank = 5;
            }
            // Earnings pay per perfect result: 12, 13 or 15 with equipment 41, 42 or 43, otherwise
            // 10. For example, 8 perfects with equipment 42 earn 104.
            if (game.player.equipment[1] == 41) {
                results.earnings = results.perfectCount * 12;
            } else if (game.player.equipment[1] == 42) {
                results.earnings = results.perfectCount * 13;
            } else if (game.player.equipment[1] == 43) {
                results.earnings = results.perfectCount * 15;
            } else {
                results.earnings = results.perfectCount * 10;
            }

            // servedCount 3, goodCount 2, perfectCount 1 and failCount 1 with multiplier 2 give
            // (15 + 20 + 100 - 10) * 2 = 250. Enough failures make the total negative.
            results.total = (((results.servedCount * 5) + (results.goodCount * 10) + (results.perfectCount * 100)) - (results.failCount * 10)) * game.player.multiplier;
        }
    }

    final void startLevel(int scene) {
        // state.reset runs first, so every field not copied below starts from its reset value.
        state.reset();
        // -1 matches no cell, so the first selectSeat of the round always counts as a change.
        state.cursorSeat = -1;
        state.score = game.player.score;
        // The player's interval; it becomes the paid serve count whenever card slot 2 is empty.
        state.bonusReloadTicks = game.player.interval;
        state.stamina = game.player.stamina;
        state.maxStamina = game.player.maxStamina;
        state.flightNumber = game.player.flightNumber;
        state.complaints = game.player.complaints;
        state.route[0] = game.player.origin;
        state.route[1] = game.player.destination;
        // Event odds for this route come from stageData columns 4 and 5. updateTurn zeroes each
        // one after it fires, so each event happens at most once per flight.
        state.eventChances[0] = game.stageData[game.player.origin][game.player.destination][4];
        state.eventChances[1] = game.stageData[game.player.origin][game.player.destination][5];
        state.flightScore = game.player.flightScore;
        for (int i = 0; i < 8; i++) {
            // The player's 8 item grades fill itemGrades slots 1..8. Slot 0 keeps whatever
            // reset() left there, and it becomes unit 0's grade.
            state.itemGrades[i + 1] = game.player.itemGrades[i];
        }
        results.reset();
        results.selection = -1;
        for (int i = 1; i < 12; i++) {
            if ((i != 3) && (i != 4) && (i != 5)) {
                game.loadFlags[i] = 1;
            }
        }
        // Image 15 holds the two call badge frames that both cabins cut 30 pixels apart.
        game.loadFlags[15] = 1;
        // Seat-back image: 2 with no equipment[1], otherwise 12 + (id - 41), so ids 41 to 43 give
        // 12 to 14, the same index the cabin draws compute.
        if (game.player.equipment[1] < 0) {
            game.loadFlags[2] = 1;
        } else {
            game.loadFlags[12 + (game.player.equipment[1] - 41)] = 1;
        }
        // Floor strip: 16 with no equipment[2], otherwise 17 + (id - 44), so ids 44 to 48 give 17
        // to 21, matching the floor branches of both cabins.
        if (game.player.equipment[2] < 0) {
            game.loadFlags[16] = 1;
        } else {
            game.loadFlags[17 + (game.player.equipment[2] - 44)] = 1;
        }
        GameCanvas.loadImages("airtycoon_order", hudImages, game.loadFlags);
        // The exclusions leave indexes 0, 1, 8, 14, 15, 16, 17 and 26 of 0 to 26, the badge images
        // this class draws.
        for (int i = 0; i < 27; i++) {
            if ((i != 4) && (i != 5) && (i != 6) && (i != 7) && (i != 9) && (i != 12) && (i != 13)
                    && (i != 2) && (i != 3) && (i != 10) && (i != 11)
                    && (i != 18) && (i != 19) && (i != 20) && (i != 21) && (i != 22) && (i != 23)
                    && (i != 24) && (i != 25)
                    && (i != 27)) {
                game.loadFlags[i] = 1;
            }
        }
        GameCanvas.loadImages("airtycoon_common", badgeImages, game.loadFlags);
        // All 76 flags are cleared so that the consumer load picks up only what the loop below
        // sets.
        for (int i = 0; i < 76; i++) {
            game.loadFlags[i] = 0;
        }
        // For each row of the route's cabins, every cell's kind flags its base image and both
        // overlay strips; kind 5, for example, flags 5, 34 and 35.
        for (int i = 0; i < game.stageData[state.route[0]][state.route[1]][0]; i++) {
            for (int j = 0; j < 12; j++) {
                game.loadFlags[game.slotTemplates[i][j].kind] = 1;
                game.loadFlags[(game.slotTemplates[i][j].kind << 1) + 24] = 1;
                game.loadFlags[(game.slotTemplates[i][j].kind << 1) + 25] = 1;
            }
        }
        GameCanvas.loadImages("airtycoon_consumer", consumerImages, game.loadFlags);
        // iconImages 0 and 14 are the combo frame drawn by drawComboBadge and the wall tile drawn
        // by both cabins.
        game.loadFlags[0] = 1;
        game.loadFlags[14] = 1;
        GameCanvas.loadImages("alpha", game.iconImages, game.loadFlags);
        // actImages[7] holds the separator dots drawStats draws between digit groups;
        // commonImages[2] is released again by unloadImages.
        game.actImages[7] = GameGraphics.loadImage("act", 7);
        game.commonImages[2] = GameGraphics.loadImage("game_common", 2);
        callCount = 0;
        currentCabin = 0;
        callBlinkPhase = 0;
        progress = 0;
        // barMax depends only on the route, plus the 200-tick bonus of equipment 37.
        barMax = game.stageData[state.route[0]][state.route[1]][1];
        if (game.player.equipment[0] == 37) {
            barMax += 200;
        }
        // Timer of the code panel starts at 50 for a new round.
        codeTimer = 50;
        stepCounter = 0;
        hurryMarkShown = false;
        // Same card-power-to-timer mapping as the reload in tickFlight. The two must be kept in step.
        if (game.player.cardSlots[2] >= 0) {
            if (game.cards[game.player.cardSlots[2]].power == 20) {
                freeServes = 1;
                paidServesLeft = 4;
            } else if (game.cards[game.player.cardSlots[2]].power == 25) {
                freeServes = 1;
                paidServesLeft = 3;
            } else if (game.cards[game.player.cardSlots[2]].power == 30) {
                freeServes = 1;
                paidServesLeft = 2;
            } else if (game.cards[game.player.cardSlots[2]].power == 50) {
                freeServes = 1;
                paidServesLeft = 1;
            }
        } else {
            freeServes = 0;
            paidServesLeft = state.bonusReloadTicks;
        }
        // All three rows are set up from slotTemplates even when the route uses fewer, so the
        // full-grid loops always see prepared cells.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 12; j++) {
                cells[i][j].setup(game.slotTemplates[i][j]);
            }
        }
        // Scene 0 runs the first scene, builds unit images from item grades and ends in play
        // screen 0. Scene 1 runs the second scene with order 1..9 and ends in play screen 2.
        if (scene == 0) {
            for (int i = 0; i < 9; i++) {
                units[i].clear();
            }
            // Upgrade [0][4] shortens the wait before the window by 10 per level, while [0][2] and
            // [0][3] lengthen the window and the tail. Row 1 {90, 20, 30} with levels 2, 1 and 0
            // becomes {70, 30, 30}.
            for (int i = 0; i < 25; i++) {
                cookTimes[i][0] = baseCookTimes[i][0] - (game.player.upgrades[0][4] * 10);
                cookTimes[i][1] = baseCookTimes[i][1] + (game.player.upgrades[0][2] * 10);
                cookTimes[i][2] = baseCookTimes[i][2] + (game.player.upgrades[0][3] * 10);
            }
            // Unit i takes grade itemGrades[i], so it is timed by cookTimes row i + grade * 8.
            for (int i = 0; i < 9; i++) {
                units[i].grade = state.itemGrades[i];
            }
            // Each unit's kind equals its slot, so key n places into the unit of kind n - 1 until
            // a shuffle moves them.
            for (int i = 0; i < 9; i++) {
                units[i].kind = i;
            }
            // Panel images 0 and 1 from this loop, then 14, 16, 19, 20 and 45 below, ahead of the
            // per-unit icons and labels.
            for (int i = 0; i < 8; i++) {
                if ((i < 2) || (i > 7)) {
                    game.loadFlags[i] = 1;
                }
            }
            for (int i = 14; i < 21; i++) {
                if ((i != 15) & (i != 17) & (i != 18)) {
                    game.loadFlags[i] = 1;
                }
            }
            game.loadFlags[45] = 1;
            for (int i = 1; i < 9; i++) {
                // Each unit i from 1 to 8 picks one of two image banks by its grade, 8 slots
                // apart. For example, with grade 1, unit 3 uses 31 and 56.
                game.loadFlags[i + 20 + (units[i].grade << 3)] = 1;
                game.loadFlags[i + 45 + (units[i].grade << 3)] = 1;
            }
            GameCanvas.loadImages("airtycoon1_create", airtycoonImages1, game.loadFlags);
            game.playScreen = 0;
        } else if (scene == 1) {
            // Scene 1 starts unshuffled: key 1 types item 1 up to key 9 typing item 9.
            for (int i = 0; i < 9; i++) {
                keypadItems[i] = i + 1;
            }
            GameGraphics.loadImages("airtycoon2_create", airtycoon2Images);
            game.playScreen = 2;
        }
        // commonImages[11] holds the two cabin arrows drawn by drawStats.
        game.commonImages[11] = GameGraphics.loadImage("game_common", 11);
        // Of the two flights tested, only flight 25 shows story 13 at the start of the round.
        if ((game.player.flightNumber == 25) || (game.player.flightNumber == 35)) {
            if (game.player.flightNumber == 25) {
                game.showStory(13, 2);
            }
        }
    }

    final void unloadImages(int which) {
        // which 1 releases the scene 0 panel images and clears unit 0, which 2 releases the scene
        // 1 images; any other value only releases the shared images below.
        if (which == 1) {
            units[0].clear();
            GameCanvas.clearImages(airtycoonImages1, airtycoonImages1.length);
        } else if (which == 2) {
            GameCanvas.clearImages(airtycoon2Images, airtycoon2Images.length);
        }
        // Resets the first nine cells of each of the three rows.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                cells[row][col].reset();
            }
        }
        // Releases the images startLevel loaded, including the canvas slots it filled.
        GameCanvas.clearImages(hudImages, hudImages.length);
        game.iconImages[14] = null;
        GameCanvas.clearImages(badgeImages, badgeImages.length);
        game.iconImages[0] = null;
        GameCanvas.clearImages(consumerImages, consumerImages.length);
        game.commonImages[11] = null;
        game.actImages[7] = null;
        game.commonImages[2] = null;
    }

    /**
     * Applies one hit result. Event 3 is perfect, 4 is good, 5 is a miss, and any other value only
     * breaks the combo. Each score gain goes to both results.points and state.flightScore, so the two
     * always grow together.
     */
    private void applyResult(int event) {
        if (event == 3) {
            results.perfectCount++;
            results.combo++;
            // bestCombo keeps the highest combo of the round, even after the streak breaks.
            if (results.combo > results.bestCombo) {
                results.bestCombo = results.combo;
            }
            // A perfect hit lowers complaints by one, never below 0.
            if (state.complaints > 0) {
                state.complaints--;
            }
            // comboScene tells drawComboBadge which layout to use; this method sets 0 in scene 0
            // and 1 otherwise.
            if (game.sceneState == 0) {
                results.comboScene = 0;
            } else {
                results.comboScene = 1;
            }
            // Perfect reward rises with rewardLevel in steps of 20: 10, 12, 14, 16, then 20 at 81 and
            // above.
            if (state.rewardLevel < 21) {
                results.points += 10;
                state.flightScore += 10;
            } else if (state.rewardLevel < 41) {
                results.points += 12;
                state.flightScore += 12;
            } else if (state.rewardLevel < 61) {
                results.points += 14;
                state.flightScore += 14;
            } else if (state.rewardLevel < 81) {
                results.points += 16;
                state.flightScore += 16;
            } else {
                results.points += 20;
                state.flightScore += 20;
            }
            // A kind 7 card in slot 1 adds its level to every perfect, so level 3 turns a base 10
            // into 13.
            if (game.player.cardSlots[1] >= 0) {
                if (game.cards[game.player.cardSlots[1]].kind == 7) {
                    results.points += game.cards[game.player.cardSlots[1]].level;
                    state.flightScore += game.cards[game.player.cardSlots[1]].level;
                }
            }
            if (results.combo == 7) {
                if (state.score == 0) {
                }
            }
        } else {
            // Every miss counts toward failCount, which decides the rank in tickFlight.
            if (event == 5) {
                results.failCount++;
                // A miss sets a 5-step missCooldown and raises complaints by 10 down to 5 as rewardLevel grows.
                // complaints is capped at 100 at the end of the method.
                missCooldown = 5;
                if (state.rewardLevel < 21) {
                    state.complaints += 10;
                } else if (state.rewardLevel < 41) {
                    state.complaints += 8;
                } else if (state.rewardLevel < 61) {
                    state.complaints += 7;
                } else if (state.rewardLevel < 81) {
                    state.complaints += 6;
                } else {
                    state.complaints += 5;
                }
            } else if (event == 4) {
                // Good rewards follow the same rewardLevel bands at about half the perfect amount:
                // 5, 6, 7, 8 and then 10.
                results.goodCount++;
                if (state.rewardLevel < 21) {
                    results.points += 5;
                    state.flightScore += 5;
                } else if (state.rewardLevel < 41) {
                    results.points += 6;
                    state.flightScore += 6;
                } else if (state.rewardLevel < 61) {
                    results.points += 7;
                    state.flightScore += 7;
                } else if (state.rewardLevel < 81) {
                    results.points += 8;
                    state.flightScore += 8;
                } else {
                    results.points += 10;
                    state.flightScore += 10;
                }
                // A kind 6 card in slot 1 adds its level to every good result.
                if (game.player.cardSlots[1] >= 0) {
                    if (game.cards[game.player.cardSlots[1]].kind == 6) {
                        results.points += game.cards[game.player.cardSlots[1]].level;
                        state.flightScore += game.cards[game.player.cardSlots[1]].level;
                    }
                }
            }
            // With item 38, a good hit keeps the combo going. Otherwise any non-perfect event
            // resets combo to 0 and comboScene to -1.
            if (game.player.equipment[0] == 38 && event == 4) {
                results.combo++;
                if (game.sceneState == 0) {
                    results.comboScene = 0;
                } else {
                    results.comboScene = 1;
                }
                if (results.combo > results.bestCombo) {
                    results.bestCombo = results.combo;
                }
                if (results.combo == 7) {
                    if (state.score == 0) {
                    }
                }
            } else {
                results.combo = 0;
                results.comboScene = -1;
            }
        }
        // Misses, plus the grade penalties some callers add before calling, can push complaints
        // past 100; the cap brings it back here.
        if (state.complaints > 100) {
            state.complaints = 100;
        }
    }

    private void updateTurn() {
        // One scratch Snapshot for swapping units by value.
        Snapshot tmp = new Snapshot();
        // A shuffle left over from the last turn (stage 2) is undone first. In scene 0 the units
        // are swapped back so units[i].kind == i; in other scenes order resets to 1..9.
        if (state.incident == 2) {
            for (int idx = 0; idx < 9; idx++) {
                if (game.sceneState == 0) {
                    for (int other = 0; other < 9; other++) {
                        if (units[other].kind == idx) {
                            tmp.copyFrom(units[idx]);
                            units[idx].copyFrom(units[other]);
                            units[other].copyFrom(tmp);
                        }
                    }
                } else {
                    keypadItems[idx] = idx + 1;
                }
            }
        }
        // Each call starts with no incident; only a successful roll below sets one.
        state.incident = 0;
        // tickMealScene calls this at stageData[...][2] + 300 and + 600 (each 100 later with
        // equipment 37). The later call returns here after undoing the shuffle, so events are
        // rolled on the earlier one; progress 600 also returns, which covers tickDrinkScene's
        // second call.
        if (game.player.equipment[0] == 37) {
            if (progress == 600
                    || progress
                    == game.stageData[state.route[0]][state.route[1]][2] + 600 + 100) {
                return;
            }
        } else if (progress == 600
                || progress == game.stageData[state.route[0]][state.route[1]][2] + 600) {
            return;
        }
        // When both eventChances are set, a coin flip picks which event to roll, so at most one event
        // fires per turn. Each roll succeeds with probability (eventChance - 5 * skill level)
        // percent; at or below zero it never fires.
        if (state.eventChances[0] != 0 && state.eventChances[1] != 0) {
            if (GameGraphics.randomInt(100) < 50) {
                // Event 1 is lowered by upgrade [0][1]: a chance of 20 with level 2 leaves 10.
                if (GameGraphics.randomInt(100) < state.eventChances[0] - game.player.upgrades[0][1] * 5) {
                    state.incident = 1;
                    state.eventChances[0] = 0;
                }
            } else if (GameGraphics.randomInt(100) < state.eventChances[1] - game.player.upgrades[0][0] * 5) {
                // Event 2 is lowered by upgrade [0][0] instead.
                state.incident = 2;
                state.eventChances[1] = 0;
            }
        } else if (state.eventChances[0] != 0) {
            if (GameGraphics.randomInt(100) < state.eventChances[0] - game.player.upgrades[0][1] * 5) {
                state.incident = 1;
                state.eventChances[0] = 0;
            }
        } else if (state.eventChances[1] != 0) {
            if (GameGraphics.randomInt(100) < state.eventChances[1] - game.player.upgrades[0][0] * 5) {
                state.incident = 2;
                state.eventChances[1] = 0;
            }
        }
        // The event 2 shuffle swaps each slot in turn with a random slot. In scene 0 whole units
        // move, so kinds land on other keys; in other scenes only keypad item ids move. The next
        // call undoes it.
        if (state.incident == 2) {
            for (int idx = 0; idx < 9; idx++) {
                if (game.sceneState == 0) {
                    int pick = GameGraphics.randomInt(9);
                    tmp.copyFrom(units[idx]);
                    units[idx].copyFrom(units[pick]);
                    units[pick].copyFrom(tmp);
                } else {
                    int pick = GameGraphics.randomInt(9);
                    int swap = keypadItems[idx];
                    keypadItems[idx] = keypadItems[pick];
                    keypadItems[pick] = swap;
                }
            }
        }
        // Any event resets game.frame and forces playScreen to 5. When playScreen was exactly 3, the active
        // cell's ticks and orderSeat are zeroed first and callCount drops by one.
        if (state.incident > 0) {
            if (game.playScreen == 3) {
                codeTimer = 0;
                meterPos = 0;
                enteredCode[3] = enteredCode[2] = enteredCode[1] = enteredCode[0] = 0;
                cells[state.orderSeat[0]][state.orderSeat[1]].status = 0;
                cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 0;
                // Chained assignment: wantedItem, heldOrder and both orderSeat all become 0. After this,
                // orderSeat point at cell [0][0].
                cells[state.orderSeat[0]][state.orderSeat[1]].wantedItem = state.heldOrder = state.orderSeat[1] = state.orderSeat[0] = 0;
                callCount--;
            }
            // The incident screen takes over until drawIncidentScreen sets playScreen back to the
            // scene's screen.
            game.playScreen = 5;
            game.frame = 0;
            // The event picture goes into incidentImages[4]. The variant number depends on the stage.
            if (state.incident == 1) {
                incidentImages[4] = GameGraphics.loadImage("outbreak", 6);
            } else if (state.incident == 2) {
                incidentImages[4] = GameGraphics.loadImage("outbreak", 4);
            }
        }
    }

    /**
     * Sets a cell's base value from coin count tiers: 1, then below 11, 21, 31 and 41, then the
     * rest. Scene 1 uses drinkPatience and has an upper tier below 53; at 53 or more the previous
     * value is left unchanged.
     */
    private void computePatience(int row, int col) {
        if (game.sceneState == 0) {
            if (state.flightNumber == 1) {
                cells[row][col].patience = mealPatience[0][0];
            } else if (state.flightNumber < 11) {
                cells[row][col].patience = mealPatience[1][0];
            } else if (state.flightNumber < 21) {
                cells[row][col].patience = mealPatience[2][0];
            } else if (state.flightNumber < 31) {
                cells[row][col].patience = mealPatience[3][0];
            } else if (state.flightNumber < 41) {
                cells[row][col].patience = mealPatience[4][0];
            } else {
                cells[row][col].patience = mealPatience[5][0];
            }
        } else if (game.sceneState == 1) {
            if (state.flightNumber == 1) {
                cells[row][col].patience = drinkPatience[0][0];
            } else if (state.flightNumber < 11) {
                cells[row][col].patience = drinkPatience[1][0];
            } else if (state.flightNumber < 21) {
                cells[row][col].patience = drinkPatience[2][0];
            } else if (state.flightNumber < 31) {
                cells[row][col].patience = drinkPatience[3][0];
            } else if (state.flightNumber < 41) {
                cells[row][col].patience = drinkPatience[4][0];
            } else if (state.flightNumber < 53) {
                cells[row][col].patience = drinkPatience[5][0];
            }
        }
        // Item slot 2 adds a flat 20 when the card kind matches the cell's category. Kinds 0-2
        // check row 0 of kindCategories for values 1-3; kinds 4 and 3 check row 1 for values 1 and 2.
        if (game.player.equipment[2] >= 0) {
            if (game.cards[game.player.equipment[2]].kind == 0) {
                if (kindCategories[0][cells[row][col].kind] == 1) {
                    cells[row][col].patience += 20;
                }
            } else if (game.cards[game.player.equipment[2]].kind == 1) {
                if (kindCategories[0][cells[row][col].kind] == 2) {
                    cells[row][col].patience += 20;
                }
            } else if (game.cards[game.player.equipment[2]].kind == 2) {
                if (kindCategories[0][cells[row][col].kind] == 3) {
                    cells[row][col].patience += 20;
                }
            } else if (game.cards[game.player.equipment[2]].kind == 4) {
                if (kindCategories[1][cells[row][col].kind] == 1) {
                    cells[row][col].patience += 20;
                }
            } else if (game.cards[game.player.equipment[2]].kind == 3) {
                if (kindCategories[1][cells[row][col].kind] == 2) {
                    cells[row][col].patience += 20;
                }
            }
        }
        // A card in slot 0 adds 10 per level on the same category match and stacks with the
        // equipment bonus: level 2 with matching equipment adds 20 + 20 = 40.
        if (game.player.cardSlots[0] >= 0) {
            if (game.cards[game.player.cardSlots[0]].kind == 0) {
                if (kindCategories[0][cells[row][col].kind] == 1) {
                    cells[row][col].patience += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 1) {
                if (kindCategories[0][cells[row][col].kind] == 2) {
                    cells[row][col].patience += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 2) {
                if (kindCategories[0][cells[row][col].kind] == 3) {
                    cells[row][col].patience += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 4) {
                if (kindCategories[1][cells[row][col].kind] == 1) {
                    cells[row][col].patience += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 3) {
                if (kindCategories[1][cells[row][col].kind] == 2) {
                    cells[row][col].patience += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            }
        }
    }

    final void drawRouteBar(int step) {
        // Counts the flagged rows this frame to decide whether the blink advances.
        int active = 0;
        // Clears the strip from y 22 to 42, then draws a 120-pixel white track 2 pixels high.
        GameGraphics.fillColorRect(0, 22, 240, 20, 0);
        GameGraphics.fillColorRect(54, 34, 120, 2, 0xffffff);
        int barWidth;
        int barX;
        // barWidth = step * 120 / barMax is the filled part and the badge starts at barWidth + 3.
        // Step 300 of barMax 1200 gives barWidth 30 and barX 33.
        GameGraphics.drawImageRegion(barX = ((barWidth = step * 120 / barMax) + 3), 5, badgeImages[1], 0, 14, 75, 23);
        // One 10-pixel pip per cabin row, 11 pixels apart, starting 26 pixels right of barX; a
        // one-row route draws its single pip in the second position.
        if (game.stageData[state.route[0]][state.route[1]][0] == 1) {
            GameGraphics.drawImageRegion(((barX + 26) + 11), 11, badgeImages[1], 38, 0, 10, 10);
        } else {
            for (int slot = 0; slot < game.stageData[state.route[0]][state.route[1]][0]; slot++) {
                GameGraphics.drawImageRegion((((barX) + 26) + slot * 11), 11, badgeImages[1], 38, 0, 10, 10);
            }
        }
        // The highlighted pip marks currentCabin at the same spacing.
        if (game.stageData[state.route[0]][state.route[1]][0] == 1) {
            GameGraphics.drawImageRegion((((barX) + 26) + 11), 11, badgeImages[1], 48, 0, 10, 10);
        } else {
            GameGraphics.drawImageRegion((((barX) + 26) + currentCabin * 11), 11, badgeImages[1], 48, 0, 10, 10);
        }
        // Cabin label for rows 0 to 2 at the top right; any other row draws none.
        if (currentCabin == 0) {
            GameGraphics.setColor(0x4F0DF4);
            GameGraphics.drawString("1号机舱", GameCanvas.screenWidth - 45, 1, 2);
        } else if (currentCabin == 1) {
            GameGraphics.setColor(0x4F0DF4);
            GameGraphics.drawString("2号机舱", GameCanvas.screenWidth - 45, 1, 2);
        } else if (currentCabin == 2) {
            GameGraphics.setColor(0x4F0DF4);
            GameGraphics.drawString("3号机舱", GameCanvas.screenWidth - 45, 1, 2);
        }
        // Scans 3 rows of 12 cells. The first cell in a row with status 1 draws a warning
        // over that row's pip while callBlinkPhase > 2, then stops scanning that row.
        for (int row = 0; row < 3; row++) {
            for (int cell = 0; cell < 12; cell++) {
                if (cells[row][cell].status == 1) {
                    if (callBlinkPhase > 2) {
                        if (game.stageData[state.route[0]][state.route[1]][0] == 1) {
                            GameGraphics.drawImageRegion((((barX) + 25) + 11), 9, badgeImages[1], 0, 0, 13, 14);
                            GameGraphics.drawImageRegion((((barX) + 18) + 11), -2, badgeImages[1], 13, 0, 25, 11);
                        } else {
                            GameGraphics.drawImageRegion((((barX) + 25) + row * 11), 9, badgeImages[1], 0, 0, 13, 14);
                            GameGraphics.drawImageRegion((((barX) + 18) + row * 11), -2, badgeImages[1], 13, 0, 25, 11);
                        }
                    }
                    // A flagged row counts toward the blink only when mode2 and camera.mode are
                    // both 0.
                    if (game.mode2 == 0) {
                        if (game.camera.mode == 0) {
                            active++;
                        }
                    }
                    break;
                }
            }
        }
        // The blink counter only advances while some row is flagged and playScreen is 0 or 2. It cycles
        // 0..5, so the warning is visible half the time.
        if (active > 0) {
            if (game.playScreen == 0 || game.playScreen == 2) {
                if (++callBlinkPhase > 5) {
                    callBlinkPhase = 0;
                }
            }
        }
        // Draws barWidth pixels of the fill image, the part of the route flown so far.
        GameGraphics.drawImageRegion(((game.offsetX) + 94), ((game.originY) + 34), badgeImages[8], 0, 0, barWidth, 2);
        GameGraphics.drawImageRegion((barX + 46), ((game.originY) + 27), badgeImages[1], 58, 0, 10, 9);
        GameGraphics.setColor(0xffffff);
        // Origin and destination city labels, indexed 0-9 by route[0] and route[1]. Any other index
        // draws no label.
        if (state.route[0] == 0) {
            GameGraphics.drawString("上海", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 1) {
            GameGraphics.drawString("东京", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 2) {
            GameGraphics.drawString("香港", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 3) {
            GameGraphics.drawString("夏威夷", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 4) {
            GameGraphics.drawString("悉尼", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 5) {
            GameGraphics.drawString("罗马", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 6) {
            GameGraphics.drawString("巴黎", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 7) {
            GameGraphics.drawString("伦敦", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 8) {
            GameGraphics.drawString("洛杉矶", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.route[0] == 9) {
            GameGraphics.drawString("纽约", ((game.offsetX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        }
        if (state.route[1] == 0) {
            GameGraphics.drawString("上海", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 1) {
            GameGraphics.drawString("东京", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 2) {
            GameGraphics.drawString("香港", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 3) {
            GameGraphics.drawString("夏威夷", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 4) {
            GameGraphics.drawString("悉尼", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 5) {
            GameGraphics.drawString("罗马", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 6) {
            GameGraphics.drawString("巴黎", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 7) {
            GameGraphics.drawString("伦敦", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 8) {
            GameGraphics.drawString("洛杉矶", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.route[1] == 9) {
            GameGraphics.drawString("纽约", ((game.offsetX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        }
    }

    final void drawStats() {
        // Bottom panel image 267 pixels below originY; both number rows are drawn over it.
        GameGraphics.drawImage(this.badgeImages[0], this.game.offsetX+40, this.game.originY+38+229);
        // Numbers are drawn in groups of three digits; lower groups are padded with zeros
        if ( this.state.flightScore >= 0 ) {
            // Scores above 999999 get a millions group, a separator and zero padding. flightScore
            // 1002345 draws 1, two padding zeros, the thousands value 2 and then 345, reading 1
            // 002 345.
            if ( this.state.flightScore > 999999 ) {
                GameGraphics.drawImageRegion(this.game.offsetX+223, this.game.originY+270+9, this.game.actImages[7],0,3,3,3);
                this.game.drawText(String.valueOf(this.state.flightScore/1000000),this.game.offsetX+223,this.game.originY+270+5,4,9);
                if ( this.state.flightScore % 1000000 < 100000 ) {
                    this.game.drawText("0",this.game.offsetX+223+10,this.game.originY+270+5,4,9);
                }
                if ( this.state.flightScore % 1000000 < 10000 ) {
                    this.game.drawText("0",this.game.offsetX+223+17,this.game.originY+270+5,4,9);
                }
            }
            // Thousands group: 5007 draws 5, padding zeros at +34 and +41 and then 7, reading 5
            // 007.
            if ( this.state.flightScore > 999 ) {
                GameGraphics.drawImageRegion(this.game.offsetX+223+24, this.game.originY+270+9, this.game.actImages[7],0,3,3,3);
                this.game.drawText(String.valueOf(this.state.flightScore%1000000/1000),this.game.offsetX+223+24,this.game.originY+270+5,4,9);
                if ( this.state.flightScore % 1000 < 100 ) {
                    this.game.drawText("0",this.game.offsetX+223+34,this.game.originY+270+5,4,9);
                }
                if ( this.state.flightScore % 1000 < 10 ) {
                    this.game.drawText("0",this.game.offsetX+223+41,this.game.originY+270+5,4,9);
                }
            }
            this.game.drawText(String.valueOf(this.state.flightScore%1000),this.game.offsetX+223+48,this.game.originY+270+5,4,9);
        }
        // Same grouping for game.player.points, 17 pixels lower, in text style 2 with the other
        // separator row.
        if ( this.game.player.points >= 0 ) {
            if (this.game.player.points > 999999){
                GameGraphics.drawImageRegion(this.game.offsetX+223, this.game.originY+270+26, this.game.actImages[7],0,0,3,3);
                this.game.drawText(String.valueOf(this.game.player.points/1000000),this.game.offsetX+223,this.game.originY+270+22,4,2);
                if (this.game.player.points % 1000000 < 100000){
                    this.game.drawText("0",this.game.offsetX+223+10,this.game.originY+270+22,4,2);
                }
                if (this.game.player.points % 1000000 < 10000){
                    this.game.drawText("0",this.game.offsetX+223+17,this.game.originY+270+22,4,2);
                }
            }
            if (this.game.player.points > 999){
                GameGraphics.drawImageRegion(this.game.offsetX+223+24, this.game.originY+270+26, this.game.actImages[7],0,0,3,3);
                this.game.drawText(String.valueOf(this.game.player.points%1000000/1000),this.game.offsetX+223+24,this.game.originY+270+22,4,2);
                if (this.game.player.points % 1000 < 100){
                    this.game.drawText("0",this.game.offsetX+223+34,this.game.originY+270+22,4,2);
                }
                if (this.game.player.points % 1000 < 10){
                    this.game.drawText("0",this.game.offsetX+223+41,this.game.originY+270+22,4,2);
                }
            }
            this.game.drawText(String.valueOf(this.game.player.points%1000),this.game.offsetX+223+48,this.game.originY+270+22,4,2);
        }

        // The fill width is a percentage of stamina over maxStamina. For example, stamina 30 and maxStamina 120
        // gives 25 pixels. maxStamina must be nonzero here, or the division throws.
        GameGraphics.drawImageRegion(this.game.offsetX+72, this.game.originY+38+238, this.badgeImages[14], 0, 0, 100*this.state.stamina/this.state.maxStamina, 5);
        // complaints is kept at 100 or less by drawRestScreen, so this fill width stays within 0..100
        // pixels.
        GameGraphics.drawImageRegion(this.game.offsetX+72, this.game.originY+38+255, this.badgeImages[14], 0, 5, 100*this.state.complaints/100, 5);
        // Priority order matters here. The combo warning (combo 7 or more) blinks on even progress
        // ticks. Play screen 4 blinks on frame%4 instead. The low-stamina warning (under 10)
        // shows only when neither of the others applies. It uses the lower half (y 18) of the same
        // strip.
        if ( this.results.combo >= 7 && this.progress%2 <= 0 && this.game.playScreen != 4 ) {
            GameGraphics.drawImageRegion(this.game.offsetX+42, this.game.originY+38+230, this.badgeImages[17], 0, 0, 139, 18);
        } else if ( this.game.playScreen == 4 && this.game.frame%4 != 0 ) {
            GameGraphics.drawImageRegion(this.game.offsetX+42, this.game.originY+38+230, this.badgeImages[17], 0, 0, 139, 18);
        } else if ( this.state.stamina < 10 && this.progress%2 <= 0 && this.game.playScreen != 4 ) {
            GameGraphics.drawImageRegion(this.game.offsetX+42, this.game.originY+38+230, this.badgeImages[17], 0, 18, 139, 18);
        }

        // Play screen 1 shows the hurry mark at most once. hurryMarkShown is cleared on every pass through
        // here, so it has to be set again for each frame that should show it.
        if ( this.game.playScreen == 1 ) {
            if ( this.hurryMarkShown ) {
                GameGraphics.drawImage(this.badgeImages[15], this.game.offsetX+138, this.game.originY+38+260-1);
            }
            this.hurryMarkShown = false;
            return;
        }
        // The code panel shows two fixed HUD images and skips the cabin arrows.
        if (this.game.playScreen == 3){
            GameGraphics.drawImage(this.airtycoon2Images[10],106,268+38);
            GameGraphics.drawImage(this.airtycoon2Images[11],192,268+38);
            return;
        }
        int rightShift;
        int leftShift;
        // cabinSlide 1 moves the left arrow 2 pixels left, 2 or 3 moves the right arrow 2 pixels
        // right, and 0 or 4 and above leaves both in place.
        if ( this.state.cabinSlide != 0 && this.state.cabinSlide < 2 ) {
            leftShift = -2;
            rightShift = 0;
        } else if ( this.state.cabinSlide == 0 || this.state.cabinSlide >= 4 ) {
            rightShift = 0;
            leftShift = 0;
        } else {
            rightShift = 2;
            leftShift = 0;
        }
        GameGraphics.drawImage(this.hudImages[10], 105, 268+38);
        // The left arrow appears only when a row exists before the current one.
        if ( this.currentCabin > 0 ) {
            GameGraphics.drawImageRegion(leftShift+109, 272+38, this.game.commonImages[11], 0, 0, 8, 8);
        }
        // The right arrow appears only while currentCabin is below the entry count stored at
        // stageData[route[0]][route[1]][0]. So the last valid index is that count minus 1.
        if ( this.currentCabin < this.game.stageData[this.state.route[0]][this.state.route[1]][0]-1 ) {
            GameGraphics.drawImageRegion(rightShift+158, 272+38, this.game.commonImages[11], 8, 0, 8, 8);
        }
        GameGraphics.drawImage(this.hudImages[11], 192, 268+38);
    }

    final void drawCallingIndicator() {
        int found = 0;
        // The scan stops at the first cell in the 3x12 grid whose status is 1, provided the
        // mode conditions also hold. found is reset to 0 after every cell that does not match, so
        // only that break can leave it at 1.
        for ( int row = 0; row < 3; ++row ) {
            for ( int col = 0; col < 12; ++col ) {
                // The mode conditions: mode2 0, and either camera.mode 0 or an open dialog.
                if ( this.cells[row][col].status == 1 && this.game.mode2 == 0 && (this.game.camera.mode == 0 || this.game.dialogState > 0) ) {
                    ++found;
                    break;
                }
                found = 0;
            }
            if ( found != 0 ) {
                break;
            }
        }

        if ( found > 0) {
            // callBlinkPhase cycles through 0..8. In thirds, the text steps right by 0, 8 and 16
            // pixels. Each string is drawn twice, 1 pixel apart, to fake a bold weight.
            if (this.callBlinkPhase < 3) {
                GameGraphics.setColor(65280);
                GameGraphics.drawString("呼叫...", this.game.offsetX + 200 + 45, this.game.originY + 39 + 6, 2);
                GameGraphics.drawString("呼叫...", this.game.offsetX + 200 + 45 + 1, this.game.originY + 39 + 6, 2);
            } else if (this.callBlinkPhase < 6) {
                GameGraphics.setColor(65280);
                GameGraphics.drawString("呼叫...", this.game.offsetX + 200 + 45 + 8, this.game.originY + 39 + 6, 2);
                GameGraphics.drawString("呼叫...", this.game.offsetX + 200 + 45 + 8 + 1, this.game.originY + 39 + 6, 2);
            } else {
                GameGraphics.setColor(65280);
                GameGraphics.drawString("呼叫...", this.game.offsetX + 200 + 45 + 16, this.game.originY + 39 + 6, 2);
                GameGraphics.drawString("呼叫...", this.game.offsetX + 200 + 45 + 16 + 1, this.game.originY + 39 + 6, 2);
            }

            // The counter only advances while the indicator shows; otherwise it keeps its value.
            if (++this.callBlinkPhase > 8) {
                this.callBlinkPhase = 0;
            }
        }

    }

    private void drawComboBadge() {
        // comboScene -1, set when a streak breaks, hides the badge.
        if ( this.results.comboScene < 0 ) {
            return;
        }

        // A combo of 0 or 1 shows nothing. comboScene 0 matches none of the branches below, so it
        // also draws nothing.
        if ( this.results.combo > 1) {
            if ( this.results.comboScene == 1) {
                // Digits are 13-pixel cells of badgeImages[26], digit d at x = d * 13. One digit
                // sits 70 pixels into a frame at x 198; two digits move the frame 13 left to 185,
                // so combo 12 cuts x 13 for the tens and x 26 for the units.
                if ( this.results.combo <= 9) {
                    GameGraphics.drawImageSection(this.game.offsetX+198, this.game.originY+110, 82, 93, this.game.iconImages[0], 0, 0);
                    GameGraphics.drawImageRegion(this.game.offsetX+198+70, this.game.originY+110+41, this.badgeImages[26], this.results.combo*13, 0, 13, 18);
                } else {
                    GameGraphics.drawImageSection(this.game.offsetX+185, this.game.originY+110, 82, 93, this.game.iconImages[0], 0, 0);
                    GameGraphics.drawImageRegion(this.game.offsetX+185+70, this.game.originY+110+41, this.badgeImages[26], this.results.combo/10*13, 0, 13, 18);
                    GameGraphics.drawImageRegion(this.game.offsetX+185+83, this.game.originY+110+41, this.badgeImages[26], this.results.combo%10*13, 0, 13, 18);
                }
            } else if ( this.results.comboScene == 2) {
                // Scenes 2 and 3 draw digits at fixed x 261 (units) and 248 (tens); their frame is
                // drawn by the block further down, after the digits.
                if ( this.results.combo <= 9) {
                    GameGraphics.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.results.combo*13, 0, 13, 18);
                } else {
                    GameGraphics.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.results.combo%10*13, 0, 13, 18);
                    GameGraphics.drawImageRegion(this.game.offsetX+248, this.game.originY+110+41, this.badgeImages[26], this.results.combo/10*13, 0, 13, 18);
                }
            } else if ( this.results.comboScene == 3 ) {
                if ( this.results.combo <= 9) {
                    GameGraphics.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.results.combo*13, 0, 13, 18);
                } else {
                    GameGraphics.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.results.combo%10*13, 0, 13, 18);
                    GameGraphics.drawImageRegion(this.game.offsetX+248, this.game.originY+110+41, this.badgeImages[26], this.results.combo/10*13, 0, 13, 18);
                }
            } else if ( this.results.comboScene == 4 ) {
                // Scene 4 draws no digits, only the frame below.
                if ( this.results.combo > 9) {
                }
            } else if ( this.results.comboScene == 5 ) {
                // Scene 5 combines the frame of scene 1 with the digit positions of scenes 2 and
                // 3.
                if ( this.results.combo <= 9) {
                    GameGraphics.drawImageSection(this.game.offsetX+198, this.game.originY+110, 82, 93, this.game.iconImages[0], 0, 0);
                    GameGraphics.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.results.combo*13, 0, 13, 18);
                } else {
                    GameGraphics.drawImageSection(this.game.offsetX+185, this.game.originY+110, 82, 93, this.game.iconImages[0], 0, 0);
                    GameGraphics.drawImageRegion(this.game.offsetX+248, this.game.originY+110+41, this.badgeImages[26], this.results.combo/10*13, 0, 13, 18);
                    GameGraphics.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.results.combo%10*13, 0, 13, 18);
                }
            }

            // For scenes 2 to 4 the frame grows with the combo: 82 by 93 below 7, 120 by 107 from
            // 7 to 9, and the same large frame 13 pixels further left from 10 up.
            if ( this.results.comboScene >= 2 && this.results.comboScene <= 4 ) {
                if ( this.results.combo < 7 ) {
                    GameGraphics.drawImageSection(this.game.offsetX+198, this.game.originY+110, 82, 93, this.game.iconImages[0], 0, 0);
                }
                else if ( this.results.combo <= 9)
                {
                    GameGraphics.drawImageSection(this.game.offsetX+160, this.game.originY+110, 120, 107, this.game.iconImages[0], 0, 0);
                } else
                {
                    GameGraphics.drawImageSection(this.game.offsetX+160-13, this.game.originY+110, 120, 107, this.game.iconImages[0], 0, 0);
                }
            }

        }


    }

    final void drawRestScreen() {
        // 1 on ticks that refilled stamina, 0 otherwise; it picks the highlighted last column of
        // the stamina bar.
        int gained;
        // The bar refills every 10th progress tick until stamina reaches maxStamina. When equipment[0] is 39
        // it gains 4 per tick, otherwise 2. complaints rises by 1, capped at 100.
        if ( this.state.stamina < this.state.maxStamina && this.progress%10 == 0 ) {
            if ( this.game.player.equipment[0] == 39 ) {
                this.state.stamina += 4;
            } else {
                this.state.stamina += 2;
            }

            ++this.state.complaints;
            if ( this.state.complaints > 100 ) {
                this.state.complaints = 100;
            }

            gained = 1;
        } else {
            // Reaching full, or running out the tick budget at barMax-2, ends the rest screen
            // through handleRestKey(-5) before anything is drawn. stamina is clamped first so it never
            // exceeds maxStamina.
            if ( this.state.stamina >= this.state.maxStamina ) {
                this.state.stamina = this.state.maxStamina;
                this.handleRestKey(-5);
                return;
            }

            gained = 0;
            // The rest also ends two ticks before the bar would fill.
            if ( this.progress == this.barMax-2 ) {
                this.handleRestKey(-5);
                return;
            }
        }

        // With game.choice 0 the current cabin is drawn first, but the black fill below covers
        // everything from y 40 down.
        if ( this.game.choice == 0 ) {
            if ( this.game.sceneState == 0 ) {
                this.drawMealCabin();
            } else if ( this.game.sceneState == 1 ) {
                this.drawDrinkCabin();
            }
        }

        GameGraphics.fillColorRect(0, 40, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
        // npcImages[0] is the bunk image tickFlight loaded on entering the rest screen.
        GameGraphics.drawImage(this.game.npcImages[0], this.game.offsetX+40, this.game.originY+38+49);
        GameGraphics.drawString("休息...", this.game.offsetX+97, this.game.originY+38+42+20, 2);
        // The bar is 80 pixels wide at full. For example, stamina 60 and maxStamina 120 gives 40. On a tick
        // that gained, the last column uses the highlighted row (y 3) of charSelectImages[4].
        int barWidth = 80*this.state.stamina/this.state.maxStamina;

        // One 1-pixel column per unit of barWidth, drawn from x 89.
        for ( int step = 0; step < barWidth; ++step ) {
            if ( step == barWidth-1 && gained == 1 ) {
                GameGraphics.drawImageRegion(this.game.offsetX+89+step, this.game.originY+38+178, this.game.charSelectImages[4], 0, 3, 1, 3);
            } else {
                GameGraphics.drawImageRegion(this.game.offsetX+89+step, this.game.originY+38+178, this.game.charSelectImages[4], 0, 0, 1, 3);
            }
        }

        // One pixel per complaint point; the bar grows upward from y 172 as complaints rise.
        int level = 100*this.state.complaints/100;
        GameGraphics.drawAnchoredRegion(this.game.offsetX+235, this.game.originY+38+172-level, this.badgeImages[14], 0, 6, level, 3, 0, 1, 0, 0);
        // frame cycles 0 to 11 here, and drawStats uses frame % 4 for the warning blink on this
        // screen.
        if ( ++this.game.frame > 11 ) {
            this.game.frame = 0;
        }

    }

    final void drawIncidentScreen() {
        // Each phase lasts two frames. Event 1 runs phases 0 to 14 and event 2 runs phases 0 to
        // 13.
        int phase = this.game.frame/2;
        // Phases 0 to 5 outline the screen in red on every frame.
        if ( phase < 6 ) {
            GameCanvas.graphics.setColor(255, 0, 0);
            GameCanvas.graphics.drawRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }

        // Phase 0 and phases 5 up blank the screen first; phases 1 to 4 leave the cabin drawn by
        // drawPlayScreen visible behind the alert.
        if ( phase <= 0 || phase > 4 ) {
            GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
        }

        // Both branches draw the same text three times, 1 pixel apart, for a heavier stroke.
        if ( phase == 1 || phase == 3 ) {
            GameGraphics.drawString("突 发 情 况！！！", this.game.offsetX+92+65, this.game.originY+38+109, 2);
            GameGraphics.drawString("突 发 情 况！！！", this.game.offsetX+92+65+1, this.game.originY+38+109, 2);
            GameGraphics.drawString("突 发 情 况！！！", this.game.offsetX+92+65+2, this.game.originY+38+109, 2);
        } else if ( phase == 2 || phase == 4 ) {
            GameGraphics.drawString("突 发 情 况！！！", this.game.offsetX+92+65, this.game.originY+38+109, 2);
            GameGraphics.drawString("突 发 情 况！！！", this.game.offsetX+92+65+1, this.game.originY+38+109, 2);
            GameGraphics.drawString("突 发 情 况！！！", this.game.offsetX+92+65+2, this.game.originY+38+109, 2);
        }

        if ( this.state.incident == 1 && phase > 5 ) {
            // Stage 1 alternates two 97x129 frames of incidentImages[4] in pairs of phases, leaving a gap
            // every third phase. Stage 2 blinks between the plain image and a tinted copy.
            if ( phase == 7 || phase == 8 || phase == 10 || phase == 11 || phase == 13 || phase == 14 ) {
                GameGraphics.setColor(14412543);
                GameGraphics.drawString("遭 遇 闪 电 云 层！！！", this.game.offsetX+92+65+2, this.game.originY+38+177, 2);
                GameGraphics.drawString("遭 遇 闪 电 云 层！！！", this.game.offsetX+92+65+2+1, this.game.originY+38+177, 2);
                // Phases 7, 10 and 13 cut the left frame and 8, 11 and 14 the right; the caption
                // above shows in the same six phases.
                if ( phase == 7 || phase == 10 || phase == 13 ) {
                    GameGraphics.drawImageRegion(this.game.offsetX+100, this.game.originY+52+38, this.incidentImages[4], 0, 0, 97, 129);
                } else if ( phase == 8 || phase == 11 || phase == 14 ) {
                    GameGraphics.drawImageRegion(this.game.offsetX+100, this.game.originY+52+38, this.incidentImages[4], 97, 0, 97, 129);
                }
            }
        } else if ( this.state.incident == 2 && phase > 5 ) {
            // The event 2 caption shows in phase 6 only.
            if ( phase == 6 ) {
                GameGraphics.setColor(14412543);
                GameGraphics.drawString("遭 遇 空 中 乱 流！！！", this.game.offsetX+92+65+2, this.game.originY+38+177, 2);
                GameGraphics.drawString("遭 遇 空 中 乱 流！！！", this.game.offsetX+92+65+2+1, this.game.originY+38+177, 2);
            }

            // Even phases 6 to 12 draw the plain picture and odd phases 7 to 13 draw it through
            // drawImageFrame with 20 as its mode argument.
            if ( phase == 6 || phase == 8 || phase == 10 || phase == 12 ) {
                GameGraphics.drawImage(this.incidentImages[4], this.game.offsetX+99+28, this.game.originY+38+81);
            } else if ( phase == 7 || phase == 9 || phase == 11 || phase == 13 ) {
                GameGraphics.drawImageFrame(this.game.offsetX+99+28, this.game.originY+38+81, this.incidentImages[4], 20, 0, 0, 0);
            }
        }

        // frame advances once per draw, so incident length is counted in draws.
        ++this.game.frame;
        // Stage 1 ends after frame 29 and stage 2 after frame 27. incidentImages[4] is released at that
        // point. playScreen then becomes 0 when sceneState is 0, or 2 when sceneState is 1.
        if ( this.state.incident == 1 && this.game.frame > 29 || this.state.incident == 2 && this.game.frame > 27 ) {
            this.game.frame = 0;
            GameCanvas.clearImages(this.incidentImages,4);
            if ( this.game.sceneState == 0 ) {
                this.game.playScreen = 0;
            } else if ( this.game.sceneState == 1 ) {
                this.game.playScreen = 2;
            }

        }
    }

    final void drawEquipmentScreen() {
        // Three slots side by side, 28 pixels apart. An equipped slot shows the card's icon from
        // itemImages[3], cut 18 pixels per card kind.
        GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 15982237);

        GameGraphics.drawImage(this.game.courseImages[1], this.game.offsetX+5, this.game.originY+38+12);
        this.game.drawHeader();
        this.game.drawPanel();
        GameGraphics.setColor(1048575);
        GameGraphics.drawString("人物装备", this.game.offsetX+42+110, this.game.originY+38+152+7, 2);
        GameGraphics.drawImage(this.bunkImages[3], this.game.offsetX+72, this.game.originY+38+184);
        if ( this.game.player.equipment[0] >= 0 ) {
            GameGraphics.drawImageRegion(this.game.offsetX+77, this.game.originY+38+188, this.game.itemImages[3], this.game.cards[this.game.player.equipment[0]].kind*18, 0, 18, 20);
        }

        GameGraphics.drawImage(this.bunkImages[3], this.game.offsetX+100, this.game.originY+38+184);
        if ( this.game.player.equipment[1] >= 0 ) {
            GameGraphics.drawImageRegion(this.game.offsetX+105, this.game.originY+38+188, this.game.itemImages[3], this.game.cards[this.game.player.equipment[1]].kind*18, 0, 18, 20);
        }

        GameGraphics.drawImage(this.bunkImages[3], this.game.offsetX+128, this.game.originY+38+184);
        if ( this.game.player.equipment[2] >= 0 ) {
            GameGraphics.drawImageRegion(this.game.offsetX+133, this.game.originY+38+188, this.game.itemImages[3], this.game.cards[this.game.player.equipment[2]].kind*18, 0, 18, 20);
        }

        // progress counts draws here; nextGameMode becomes 1 only on the draw where it reaches
        // exactly 2, so it should be 0 when the screen opens.
        ++this.progress;
        if ( this.progress == 2 ) {
            this.game.nextGameMode = 1;
        }

        // frame wraps from 309 back to 0.
        ++this.game.frame;
        if ( this.game.frame >= 310 ) {
            this.game.frame = 0;
        }

    }

    final void drawGameOver(int step) {
        // Steps 0 and 1 show a blank screen; steps 2 to 15 show the first message.
        if ( step < 16 ) {
            GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
            if ( step == 2 || step == 3 || step == 4 || step == 5 ) {
                GameGraphics.drawString("取消飞行资格", this.game.offsetX+160, this.game.originY+150, 2);
            } else if ( step > 4 ) {
                GameGraphics.drawString("取消飞行资格", this.game.offsetX+160, this.game.originY+150, 2);
            }
        } else {
            GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
            GameGraphics.drawString("游戏结束", this.game.offsetX+160, this.game.originY+150, 2);
            if ( step%4 < 2 ) {
                GameGraphics.setColor(255, 255, 255);
                GameGraphics.drawString("游戏结束", this.game.offsetX+160, this.game.originY+150-10, 2);
                GameGraphics.drawString("点击屏幕或按确认键继续", this.game.offsetX+160, this.game.originY+150+50, 2);
            }
        }

    }

    final void drawCharacterScreen() {
        GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 16777215);
        this.game.drawPanel();
        // Passes index, kind, tint, flip, alpha and scale of figure 0 and then of figure 1.
        this.game.drawFigures(this.game.figures[0].index, this.game.figures[0].kind, this.game.figures[0].tint, this.game.figures[0].flip, this.game.figures[0].alpha, this.game.figures[0].scale, this.game.figures[1].index, this.game.figures[1].kind, this.game.figures[1].tint, this.game.figures[1].flip, this.game.figures[1].alpha, this.game.figures[1].scale);
    }

    final void handleCharacterKey(int keyCode) {
        // Keys -1 and -2 move figure 0's index and -3 and -4 figure 1's, both kept in 0..14; 51
        // and 54 step figure 1's tint in 0..10; 49 and 52 step player.selected in 0..10; 55 and 57
        // toggle each figure's flip.
        switch (keyCode) {
            // Soft key -7 copies the nine itemGrades entries into units before leaving, then resets
            // through handleRestKey(-5). units must hold at least 9 entries.
            case -7:
                for(int i=0;i<9;i++){
                    this.units[i].grade = this.state.itemGrades[i];
                }
                // sceneState 0 makes handleRestKey return to play screen 0 after the reset.
                this.game.sceneState = 0;
                this.handleRestKey(-5);
                break;
            case -4:
                if ( this.game.figures[1].index < 14 ) {
                    ++this.game.figures[1].index;
                }
                break;
            case -3:
                if ( this.game.figures[1].index > 0 ) {
                    --this.game.figures[1].index;
                }
                break;
            case -2:
                if ( this.game.figures[0].index > 0 ) {
                    --this.game.figures[0].index;
                }
                break;
            case -1:
                if ( this.game.figures[0].index < 14 ) {
                    ++this.game.figures[0].index;
                }
                break;
            case 49:
                if ( this.game.player.selected > 0 ) {
                    --this.game.player.selected;
                }
                break;
            case 51:
                if ( this.game.figures[1].tint < 10 ) {
                    ++this.game.figures[1].tint;
                }
                break;
            case 52:
                if ( this.game.player.selected < 10 ) {
                    ++this.game.player.selected;
                }
                break;
            case 54:
                if ( this.game.figures[1].tint > 0 ) {
                    --this.game.figures[1].tint;
                }
                break;
            case 55:
                ++this.game.figures[0].flip;
                if ( this.game.figures[0].flip > 1 ) {
                    this.game.figures[0].flip = 0;
                }
                break;
            case 57:
                ++this.game.figures[1].flip;
                if ( this.game.figures[1].flip > 1 ) {
                    this.game.figures[1].flip = 0;
                }
        }

    }

    final void handleMealCabinKey(int key) {
        // -7, -6 and -2 do nothing on this screen.
        switch (key) {
            case -7:
                return;
            case -6:
                return;
            case -5:
                // Flips game.playScreen between 0 and 1, which only holds while game.playScreen is 0 or 1.
                // Any other value comes out as 1 minus that value, for example 6 becomes -5.
                game.playScreen = 1 - game.playScreen;
                // Below combo 7, each -5 press or release uses up one free serve first.
                // Only once those charges are spent do paidServesLeft and state.stamina go down, and
                // nothing here stops them from going negative.
                if (results.combo < 7) {
                    if (freeServes > 0) {
                        freeServes--;
                    } else {
                        paidServesLeft--;
                        state.stamina--;
                    }
                }
                // Resets the blink counter so the calling indicator restarts from its first
                // position.
                callBlinkPhase = 0;
                return;
            case -4:
                // Pressing -4 moves currentCabin down one row, and it is clamped to the last row,
                // which is the row count taken from stageData[...][0] minus one. If the clamp
                // hits, the call returns before state.cursorSeat and state.cabinSlide are touched, so
                // pushing against the edge gives no level signal.
                if (++currentCabin > game.stageData[state.route[0]][state.route[1]][0] - 1) {
                    currentCabin = game.stageData[state.route[0]][state.route[1]][0] - 1;
                    return;
                }
                state.cursorSeat = -1;
                state.cabinSlide = 4;
                return;
            case -3:
                // This is the mirror of -4. The row never drops below 0, and state.cabinSlide is set to
                // 2 only when the row really moved. In tickMealScene(), state.cabinSlide counts down from 2 to 1
                // and from 4 to 3, then goes to 0.
                if (--currentCabin < 0) {
                    currentCabin = 0;
                    return;
                }
                state.cursorSeat = -1;
                state.cabinSlide = 2;
                return;
            case -2:
                return;
            case -1:
                // Stage types 11 to 13 switch game.playScreen to 6. For types 11 and 12 that needs at
                // least one cell in the active rows with status 1 or 6. For type 13 it needs
                // results.combo below 7.
                if (game.player.cardSlots[3] >= 11 && game.player.cardSlots[3] <= 13) {
                    int found = 0;
                    if (game.player.cardSlots[3] == 11 || game.player.cardSlots[3] == 12) {
                        for (int row = 0; row < game.stageData[state.route[0]][state.route[1]][0]; row++) {
                            // Rows are always 12 cells wide. The same width is used to pack a cell
                            // index as row * 12 + col in tickMealScene().
                            for (int col = 0; col < 12; col++) {
                                if (cells[row][col].status == 1 || cells[row][col].status == 6) {
                                    found = 1;
                                    break;
                                }
                            }
                            if (found == 1) {
                                break;
                            }
                        }
                    }
                    if (game.player.cardSlots[3] == 13 && results.combo < 7) {
                        found = 1;
                    }
                    if (found == 1) {
                        game.playScreen = 6;
                    }
                }
                break;
            // Keypad codes 49 to 57 are keys 1 to 9 and select cells 0 to 8; 42 (star), 48 (zero)
            // and 35 (pound) select cells 9, 10 and 11. Each case pair splits again on the key
            // value.
            case 35:
            case 57:
                if (key == 57) {
                    selectSeat(8);
                    return;
                }
                selectSeat(11);
                return;
            case 42:
            case 55:
                if (key == 55) {
                    selectSeat(6);
                    return;
                }
                selectSeat(9);
                return;
            case 48:
            case 56:
                if (key == 56) {
                    selectSeat(7);
                    return;
                }
                selectSeat(10);
                return;
            case 49:
            case 52:
                if (key == 49) {
                    selectSeat(0);
                    return;
                }
                selectSeat(3);
                return;
            case 50:
            case 53:
                if (key == 50) {
                    selectSeat(1);
                    return;
                }
                System.out.println("==============\u6559\u5b66\u6309\u952e==========================");
                selectSeat(4);
                return;
            case 51:
            case 54:
                if (key == 51) {
                    selectSeat(2);
                    return;
                }
                selectSeat(5);
                return;
            default:
                break;
        }
    }

    final void handleUnitPanelKey(int key) {
        // -7, -4 and -3 do nothing on this panel.
        switch (key) {
            case -7:
                return;
            case -5:
                // Confirm returns to the cabin and costs a serve the same way opening the panel
                // does.
                game.playScreen = 0;
                if (results.combo < 7) {
                    if (freeServes > 0) {
                        freeServes--;
                    } else {
                        paidServesLeft--;
                        state.stamina--;
                    }
                }
                callBlinkPhase = 0;
                return;
            case -4:
                return;
            case -3:
                return;
            case -1:
                // On stage type 14, releasing -1 sets game.playScreen to 6 as soon as any of the nine
                // units is in status 2.
                if (game.player.cardSlots[3] == 14) {
                    for (int idx = 0; idx < 9; idx++) {
                        if (units[idx].status == 2) {
                            game.playScreen = 6;
                            return;
                        }
                    }
                }
                break;
            case 35:
                // Every unit in status 2 gets 1 + upgrades[0][5] extra ticks of elapsed, so it
                // moves further toward its cookTimes windows. hurryMarkShown is set whether or not any
                // unit was advanced.
                for (int idx = 0; idx < 9; idx++) {
                    if (units[idx].status == 2) {
                        units[idx].elapsedTicks = units[idx].elapsedTicks + 1 + game.player.upgrades[0][5];
                    }
                }
                hurryMarkShown = true;
                return;
            // Keys 1 to 9 release on units 0 to 8.
            case 49:
                placeUnit(0);
                return;
            case 50:
                placeUnit(1);
                return;
            case 51:
                placeUnit(2);
                return;
            case 52:
                placeUnit(3);
                return;
            case 53:
                placeUnit(4);
                return;
            case 54:
                placeUnit(5);
                return;
            case 55:
                placeUnit(6);
                return;
            case 56:
                placeUnit(7);
                return;
            case 57:
                placeUnit(8);
                return;
            default:
                break;
        }
    }

    /**
     * Resolves a release on one of the nine unit slots, 0 to 8. The statuses used are 0 idle, 2
     * placed, 3 and 4 the two scoring outcomes, and 5 the failed outcome. state.orderSeat holds
     * the selected cell as {row, col}.
     */
    final void placeUnit(int slot) {
        // With no held kind (state.heldOrder is 0), a release on an idle or fading unit is ignored.
        // Placed units can still be resolved.
        if (state.heldOrder == 0 && (units[slot].status == 0 || units[slot].status == 5 || units[slot].status == 3 || units[slot].status == 4)) {
            return;
        }
        // An idle unit takes the held order from the cell stored in orderSeat.
        if (units[slot].status == 0) {
            // Placing ends the cell's grace period.
            if (this.cells[state.orderSeat[0]][state.orderSeat[1]].graceTicks > 0) {
                this.cells[state.orderSeat[0]][state.orderSeat[1]].graceTicks = 0;
            }
            // A kind 0 unit accepts any order; any other kind must equal the held order, or unit
            // and cell fail at once.
            if (state.heldOrder != units[slot].kind && units[slot].kind != 0) {
                GameState2 cell = this.cells[state.orderSeat[0]][state.orderSeat[1]];
                units[slot].status = 5;
                cell.status = 5;
                this.cells[state.orderSeat[0]][state.orderSeat[1]].wantedItem = 0;
                this.cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 0;
                units[slot].fadeTicks = 0;
                state.heldOrder = 0;
                // These two writes reset the selection to {0,0}.
                state.orderSeat[1] = 0;
                state.orderSeat[0] = 0;
                // The request is closed, so the open count drops by one.
                callCount--;
                // The penalty depends on grade: grade 1 adds 2 to complaints and grade 2 adds 4. Any
                // other grade adds nothing. The same scale is used for every failure in this
                // class.
                if (units[slot].grade == 1) {
                    state.complaints += 2;
                } else if (units[slot].grade == 2) {
                    state.complaints += 4;
                }
                // applyResult then adds the standard miss penalty on top of the grade penalty
                // above.
                applyResult(5);
                return;
            }
            // A matching place moves unit and cell to status 2; the unit keeps the cell in seat
            // and the selection is released.
            GameState2 cell = this.cells[state.orderSeat[0]][state.orderSeat[1]];
            units[slot].status = 2;
            cell.status = 2;
            units[slot].seat[0] = state.orderSeat[0];
            units[slot].seat[1] = state.orderSeat[1];
            state.orderSeat[1] = 0;
            state.orderSeat[0] = 0;
            state.heldOrder = 0;
            // With ticks at 0 and status 2 the cell neither ages nor expires in tickMealScene
            // while the unit works.
            cell.ticks = 0;
            units[slot].elapsedTicks = 0;
            units[slot].holdTicks = 0;
            units[slot].lateTicks = 0;
            return;
        }
        // A placed unit is judged on release by how far elapsedTicks has run.
        if (units[slot].status == 2) {
            // The window bounds come from the cookTimes row at kind + grade * 8. As an example,
            // kind 3 at grade 1 uses row 11, with [0] as the start, [1] as the length and [2] as
            // the extra tail. A kind-0 unit released 5 or more ticks after the start skips
            // scoring. Its cell becomes status 8 with a 50-tick timer, and the unit is freed at
            // once.
            if (units[slot].kind == 0 && units[slot].elapsedTicks >= cookTimes[units[slot].kind + (units[slot].grade << 3)][0] + 5) {
                this.cells[units[slot].seat[0]][units[slot].seat[1]].status = 8;
                this.cells[units[slot].seat[0]][units[slot].seat[1]].ticks = 50;
                units[slot].status = 0;
                units[slot].elapsedTicks = 0;
                units[slot].holdTicks = 0;
                units[slot].lateTicks = 0;
                units[slot].seat[1] = 0;
                units[slot].seat[0] = 0;
                return;
            }
            // Released before windowStart: both unit and cell fail.
            if (units[slot].elapsedTicks < cookTimes[units[slot].kind + (units[slot].grade << 3)][0]) {
                GameState2 cell = this.cells[units[slot].seat[0]][units[slot].seat[1]];
                units[slot].status = 5;
                cell.status = 5;
                if (units[slot].grade == 1) {
                    state.complaints += 2;
                } else if (units[slot].grade == 2) {
                    state.complaints += 4;
                }
                applyResult(5);
            } else if (units[slot].elapsedTicks < cookTimes[units[slot].kind + (units[slot].grade << 3)][0] + cookTimes[units[slot].kind + (units[slot].grade << 3)][1]
                    && units[slot].elapsedTicks > cookTimes[units[slot].kind + (units[slot].grade << 3)][0] + 4) {
                // For kinds other than 0 the perfect window is strict: start + 5 to start + length
                // - 1. With row {90, 20, 30}, ticks 95 to 109 score perfect, while 90 to 94 and
                // 110 up score good.
                GameState2 cell = this.cells[units[slot].seat[0]][units[slot].seat[1]];
                units[slot].status = 3;
                cell.status = 3;
                // Perfect adds 5 for grade 1 and 10 for grade 2, on top of applyResult's reward.
                if (units[slot].grade == 1) {
                    results.points += 5;
                    state.flightScore += 5;
                } else if (units[slot].grade == 2) {
                    results.points += 10;
                    state.flightScore += 10;
                }
                applyResult(3);
            } else {
                GameState2 cell = this.cells[units[slot].seat[0]][units[slot].seat[1]];
                units[slot].status = 4;
                cell.status = 4;
                // Good adds 3 for grade 1 and 5 for grade 2.
                if (units[slot].grade == 1) {
                    results.points += 3;
                    state.flightScore += 3;
                } else if (units[slot].grade == 2) {
                    results.points += 5;
                    state.flightScore += 5;
                }
                applyResult(4);
            }
            // Every path that resolves the unit restarts its fade and detaches the cell. It also
            // decrements callCount, which tickMealScene() increments once for each spawn.
            units[slot].fadeTicks = 0;
            this.cells[units[slot].seat[0]][units[slot].seat[1]].wantedItem = 0;
            this.cells[units[slot].seat[0]][units[slot].seat[1]].ticks = 0;
            callCount--;
        }
    }

    final void tickMealScene() {
        // Scratch list of free cells, large enough for all 3 by 12 cells.
        int[] slots = new int[36];
        // Screens 5 to 7 and a nonzero mode2 freeze the whole scene, flight progress included.
        if (game.playScreen != 5 && game.playScreen != 6 && game.playScreen != 7 && game.mode2 == 0) {
            tickFlight();
            // tickFlight can switch to the rest screen, so playScreen is read again after it.
            if (game.playScreen != 4 && game.camera.mode != 1) {
                if (game.player.equipment[0] == 37) {
                    // The turn updates come 300 and 600 ticks after stageData[...][2]. Item 37
                    // pushes both of them 100 ticks later. If the update leaves state.incident
                    // positive, the rest of this tick is skipped.
                    if (progress == game.stageData[state.route[0]][state.route[1]][2] + 300 + 100 || progress == game.stageData[state.route[0]][state.route[1]][2] + 600 + 100) {
                        updateTurn();
                        if (state.incident > 0) {
                            return;
                        }
                    }
                } else if (progress == game.stageData[state.route[0]][state.route[1]][2] + 300 || progress == game.stageData[state.route[0]][state.route[1]][2] + 600) {
                    updateTurn();
                    if (state.incident > 0) {
                        return;
                    }
                }
                // flashTimer -1 is idle; any value from 0 counts up and returns to -1 once it
                // passes 5.
                if (results.flashTimer >= 0 && ++results.flashTimer > 5) {
                    results.flashTimer = -1;
                }
                // The spawn countdown lives in spawnDelay. A new cell is chosen only when spawnDelay is 0, and
                // the loop keeps going until the random delay it draws is not zero.
                if (spawnDelay == 0) {
                    for (int slot = 0; slot < 36; slot++) {
                        slots[slot] = -1;
                    }
                    int freeCount = 0;
                    // Only rows of the route's cabins are offered, each free cell packed as row *
                    // 12 + col.
                    for (int row = 0; row < game.stageData[state.route[0]][state.route[1]][0]; row++) {
                        for (int col = 0; col < 12; col++) {
                            if (cells[row][col].status == 0) {
                                slots[freeCount] = row * 12 + col;
                                freeCount++;
                            }
                        }
                    }
                    // Pick random free cells until a spawn delay has been chosen
                    if (freeCount > 0) {
                        while (true) {
                            int pick = GameGraphics.randomInt(freeCount);
                            // A packed entry unpacks with / 12 for the row and % 12 for the
                            // column.
                            if (slots[pick] != -1) {
                                int row = slots[pick] / 12;
                                int col = slots[pick] % 12;
                                // A free cell that still holds a wantedItem is skipped and the
                                // loop picks again.
                                if (cells[row][col].wantedItem == 0) {
                                    // If the unit with the drawn index is busy, the item is drawn
                                    // once more and the second draw is kept whatever it is.
                                    cells[row][col].wantedItem = GameGraphics.randomInt(8) + 1;
                                    if (units[cells[row][col].wantedItem].status != 0) {
                                        cells[row][col].wantedItem = GameGraphics.randomInt(8) + 1;
                                    }
                                    // Higher flight numbers choose a later row of mealSpawnDelays for the delay
                                    // range. The bands are 1, 2 to 10, 11 to 20, 21 to 30, 31 to
                                    // 40, and 41 or more. Coins of 0 or below match no band, which
                                    // leaves spawnDelay at 0 so the loop picks again.
                                    if (state.flightNumber == 1) {
                                        spawnDelay = GameGraphics.randomRange(mealSpawnDelays[0][0], mealSpawnDelays[0][1]);
                                    } else if (state.flightNumber >= 2 && state.flightNumber <= 10) {
                                        spawnDelay = GameGraphics.randomRange(mealSpawnDelays[1][0], mealSpawnDelays[1][1]);
                                    } else if (state.flightNumber >= 11 && state.flightNumber <= 20) {
                                        spawnDelay = GameGraphics.randomRange(mealSpawnDelays[2][0], mealSpawnDelays[2][1]);
                                    } else if (state.flightNumber >= 21 && state.flightNumber <= 30) {
                                        spawnDelay = GameGraphics.randomRange(mealSpawnDelays[3][0], mealSpawnDelays[3][1]);
                                    } else if (state.flightNumber >= 31 && state.flightNumber <= 40) {
                                        spawnDelay = GameGraphics.randomRange(mealSpawnDelays[4][0], mealSpawnDelays[4][1]);
                                    } else if (state.flightNumber >= 41) {
                                        spawnDelay = GameGraphics.randomRange(mealSpawnDelays[5][0], mealSpawnDelays[5][1]);
                                    }
                                    // The cell starts calling, gets its patience and counts as
                                    // open.
                                    cells[row][col].status = 1;
                                    computePatience(row, col);
                                    callCount++;
                                }
                                if (spawnDelay != 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Each unit is aged once per tick against the cookTimes row for its kind and
                // grade.
                for (int slot = 0; slot < 9; slot++) {
                    int windowStart = cookTimes[units[slot].kind + (units[slot].grade << 3)][0];
                    int windowLength = cookTimes[units[slot].kind + (units[slot].grade << 3)][1];
                    int windowTail = cookTimes[units[slot].kind + (units[slot].grade << 3)][2];
                    // A resolved unit stays on show for 7 fade ticks before it returns to idle,
                    // and its cell counts one more hit.
                    if ((units[slot].status == 5 || units[slot].status == 3 || units[slot].status == 4) && units[slot].fadeTicks > 6) {
                        GameState2 cell = cells[units[slot].seat[0]][units[slot].seat[1]];
                        units[slot].status = 0;
                        cell.status = 0;
                        units[slot].elapsedTicks = 0;
                        units[slot].seat[0] = 0;
                        units[slot].seat[1] = 0;
                        units[slot].fadeTicks = 0;
                        // timesServed grows with each finished visit; the cabins pick a different
                        // failure sprite once it passes 1.
                        cell.timesServed++;
                    }
                    // A placed unit left past start + length + tail fails its waiting cell even
                    // without a release.
                    if (units[slot].elapsedTicks > windowStart + windowLength + windowTail && cells[units[slot].seat[0]][units[slot].seat[1]].wantedItem != 0) {
                        GameState2 cell = cells[units[slot].seat[0]][units[slot].seat[1]];
                        units[slot].status = 5;
                        cell.status = 5;
                        cells[units[slot].seat[0]][units[slot].seat[1]].wantedItem = 0;
                        callCount--;
                        if (units[slot].grade == 1) {
                            state.complaints += 2;
                        } else if (units[slot].grade == 2) {
                            state.complaints += 4;
                        }
                        applyResult(5);
                    }
                    if (units[slot].status != 5 && units[slot].status != 3 && units[slot].status != 4) {
                        if (units[slot].status == 2) {
                            units[slot].elapsedTicks++;
                            // holdTicks counts ticks strictly inside the window and lateTicks
                            // ticks after it; the boundary ticks start and start + length count in
                            // neither.
                            if (units[slot].elapsedTicks > windowStart && units[slot].elapsedTicks < windowStart + windowLength) {
                                units[slot].holdTicks++;
                            } else if (units[slot].elapsedTicks > windowStart + windowLength) {
                                units[slot].lateTicks++;
                            }
                        }
                    } else {
                        units[slot].fadeTicks++;
                    }
                }
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 12; col++) {
                        // A cell that stays active for 200 ticks past its patience expires as a
                        // failure. Its penalty grade is read from the unit it pointed to.
                        if (cells[row][col].ticks >= cells[row][col].patience + 200) {
                            if (units[cells[row][col].wantedItem].grade == 1) {
                                state.complaints += 2;
                            } else if (units[cells[row][col].wantedItem].grade == 2) {
                                state.complaints += 4;
                            }
                            applyResult(5);
                            cells[row][col].status = 5;
                            cells[row][col].ticks = 0;
                            cells[row][col].wantedItem = 0;
                            callCount--;
                            if (row == currentCabin && game.playScreen == 0) {
                            }
                        } else if (cells[row][col].status != 1 && cells[row][col].status != 6 || cells[row][col].graceTicks > 0) {
                            // A calling cell (status 1 or 6) first spends graceTicks and then
                            // raises ticks in the last branch; any other status only runs the
                            // status 8 countdown.
                            if (cells[row][col].status != 1 && cells[row][col].status != 6 || cells[row][col].graceTicks <= 0) {
                                if (cells[row][col].status == 8) {
                                    cells[row][col].ticks--;
                                    if (cells[row][col].ticks < 0) {
                                        // When the status 8 countdown passes 0 the cell calls
                                        // again with a new item and keeps its earlier patience.
                                        cells[row][col].wantedItem = GameGraphics.randomInt(8) + 1;
                                        cells[row][col].status = 1;
                                        cells[row][col].ticks = 0;
                                    }
                                }
                            } else {
                                cells[row][col].graceTicks--;
                            }
                        } else {
                            cells[row][col].ticks++;
                        }
                        // Result statuses 3, 4 and 5 show for about six ticks: ticks climbs from 0
                        // past 4, then the cell goes idle.
                        if (cells[row][col].status == 5 || cells[row][col].status == 4 || cells[row][col].status == 3) {
                            if (cells[row][col].ticks > 4) {
                                cells[row][col].status = 0;
                                cells[row][col].ticks = 0;
                            } else {
                                cells[row][col].ticks++;
                            }
                        }
                    }
                }
                // Drops the held order once the selected cell has been emptied, except while that
                // cell shows a failure.
                if (state.heldOrder != 0 && cells[state.orderSeat[0]][state.orderSeat[1]].wantedItem == 0 && cells[state.orderSeat[0]][state.orderSeat[1]].status != 5) {
                    state.heldOrder = 0;
                    state.orderSeat[1] = 0;
                    state.orderSeat[0] = 0;
                }
                // Step 1 runs the blink frame 0 to 2 and back down to 0, then stops. Step 2 runs the
                // blink frame up to 10 and then resets it.
                if (state.seatBlinkStep != 0) {
                    state.seatBlinkFrame += state.seatBlinkStep;
                    if (state.seatBlinkStep == 1 || state.seatBlinkStep == -1) {
                        if (state.seatBlinkFrame == 2) {
                            state.seatBlinkStep = -1;
                        } else if (state.seatBlinkFrame == 0) {
                            state.seatBlinkStep = 0;
                        }
                    } else if (state.seatBlinkStep == 2 && state.seatBlinkFrame == 10) {
                        state.seatBlinkStep = 0;
                        state.seatBlinkFrame = 0;
                    }
                }
                if (missCooldown != 0) {
                    missCooldown--;
                }
                // The spawn countdown runs down to the next spawn.
                if (spawnDelay != 0) {
                    spawnDelay--;
                }
                // 4 becomes 3 and 2 becomes 1, then 3 or 1 becomes 0 the tick after; the cabins
                // draw the shifted board only on 1 and 3.
                if (state.cabinSlide == 2 || state.cabinSlide == 4) {
                    state.cabinSlide--;
                } else if (state.cabinSlide != 0) {
                    state.cabinSlide = 0;
                }
            }
        }
    }

	// Board and card rendering

	/** Render the main game board and card grid */
	final void drawMealCabin() {
		// Shifts the whole board during a cabin change: 30 pixels on slide 1, -30 on slide 3.
		int xOffset;
		if (this.state.cabinSlide == 1) {
			xOffset = 30;
		} else if (this.state.cabinSlide == 3) {
			xOffset = -30;
		} else {
			xOffset = 0;
		}

		GameGraphics.setColor(0, 0, 0);
		GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
		// Top strip filled with 0x00FFFF above the board.
		GameGraphics.fillColorRect(0, 0, 240, 30, 65535);

		int i;
		// Seven 36-pixel wall tiles from iconImages[14] cover 252 pixels, enough for the 240-pixel
		// width.
		for (i = 0; i < 7; ++i) {
			GameGraphics.drawImageSection(xOffset + i * 36, 40, 36, 40, this.game.iconImages[14], 0, 0);
		}

		// Each floor variant fills exactly 240 pixels with whole tiles plus a partial last piece:
		// 48 * 5, 10 * 22 + 20, 5 * 46 + 10, 4 * 56 + 16, 3 * 63 + 51 or 6 * 40.
		if (this.game.player.equipment[2] < 0) {
			for (i = 0; i < 48; ++i) {
				GameGraphics.drawImage(this.hudImages[16], xOffset + i * 5, 80);
			}
		} else if (this.game.player.equipment[2] == 44) {
			for (i = 0; i < 10; ++i) {
				GameGraphics.drawImage(this.hudImages[17], xOffset + i * 22, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 22, 80, this.hudImages[17], 0, 0, 20, 187);
		} else if (this.game.player.equipment[2] == 45) {
			for (i = 0; i < 5; ++i) {
				GameGraphics.drawImage(this.hudImages[18], xOffset + i * 46, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 46, 80, this.hudImages[18], 0, 0, 10, 187);
		} else if (this.game.player.equipment[2] == 46) {
			for (i = 0; i < 4; ++i) {
				GameGraphics.drawImage(this.hudImages[19], xOffset + i * 56, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 56, 80, this.hudImages[19], 0, 0, 16, 187);
		} else if (this.game.player.equipment[2] == 47) {
			for (i = 0; i < 3; ++i) {
				GameGraphics.drawImage(this.hudImages[20], xOffset + i * 63, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 63, 80, this.hudImages[20], 0, 0, 51, 187);
		} else if (this.game.player.equipment[2] == 48) {
			for (i = 0; i < 6; ++i) {
				GameGraphics.drawImage(this.hudImages[21], xOffset + i * 40, 80);
			}
		}

		// Upper seat backs, three of them 78 pixels apart at y 66, using the image startLevel
		// flagged for equipment[1].
		for (i = 0; i < 3; ++i) {
			if (this.game.player.equipment[1] < 0) {
				GameGraphics.drawImage(this.hudImages[2], xOffset + 5 + i * 78, 66);
			} else {
				GameGraphics.drawImage(this.hudImages[12 + (this.game.player.equipment[1] - 41)], xOffset + 5 + i * 78, 66);
			}
		}

		int j;
		GameGraphics.setColor(0, 0, 0);

		int frame;
		for (i = 0; i < 2; ++i) {
			for (j = 0; j < 3; ++j) {
				// kind selects every per-kind table and image used for this cell below.
				int type = this.cells[this.currentCabin][i * 3 + j].kind;
				// Mood frame from the margin ticks - patience, worked out only when
				// status is neither 0 nor 2; in those states it stays 0. A negative margin
				// gives 1, under 66 gives 0, under 132 gives 2, and anything higher gives 3.
				// Example: margin 100 gives frame 2.
				frame = 0;
				// Only calling, serving or result cells get a mood; idle (0) and placed (2) cells
				// keep frame 0.
				if (this.cells[this.currentCabin][i * 3 + j].status != 0 && this.cells[this.currentCabin][i * 3 + j].status != 2) {
					if (this.cells[this.currentCabin][i * 3 + j].ticks < this.cells[this.currentCabin][i * 3 + j].patience) {
						frame = 1;
					} else if (this.cells[this.currentCabin][i * 3 + j].ticks - this.cells[this.currentCabin][i * 3 + j].patience < 66) {
						frame = 0;
					} else if (this.cells[this.currentCabin][i * 3 + j].ticks - this.cells[this.currentCabin][i * 3 + j].patience < 132) {
						frame = 2;
					} else {
						frame = 3;
					}
				}

				// Base image for the kind, placed by xShift and yShift relative to x 44 + j * 78
				// and y 77 + i * 39.
				GameGraphics.drawImage(this.consumerImages[type], xOffset + 44 - this.xShift[type] + j * 78, 77 + i * 39 + this.yShift[type]);
				// Kind 17 draws only its first overlay strip and picks the frame by x: 0, cropW or
				// cropW * 2.
				if (type == 17) {
					if (this.cells[this.currentCabin][i * 3 + j].status == 5 && this.cells[this.currentCabin][i * 3 + j].timesServed < 2) {
						// Source x of 0, cropW or cropW << 1 picks the first, second or third
						// frame of the strip. A timesServed of at most 1 versus 2 or more picks a
						// different frame.
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j].status == 5 && this.cells[this.currentCabin][i * 3 + j].timesServed > 1) {
						// Failure on a cell served twice or more shows the second frame of the
						// strip.
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j].status != 3 && this.cells[this.currentCabin][i * 3 + j].status != 4) {
						// Idle blink: only for status 0, mode2 0 and camera.mode 0, and
						// on 5 % of draws. The roll repeats every frame, so the blink appears at
						// random moments.
						if (this.cells[this.currentCabin][i * 3 + j].status == 0 && GameGraphics.randomInt(100) < 5 && this.game.mode2 == 0 && this.game.camera.mode == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
						} else if (frame != 3) {
							// Moods 0, 1 and 2 draw the first frame; mood 1 draws it a second time
							// in the same place.
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
								}
							}
						} else {
							// Mood 3 shows the second frame of the strip.
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
						}
					} else {
						// Success (status 3 or 4) draws the first frame of both strips.
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else if (this.cropW[type] > 0) {
					// Kinds with a nonzero cropW draw their first strip as a cut frame and choose
					// second-strip frames by status and mood.
					if (this.cells[this.currentCabin][i * 3 + j].status == 5 && this.cells[this.currentCabin][i * 3 + j].timesServed < 2) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j].status == 5 && this.cells[this.currentCabin][i * 3 + j].timesServed > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						// Failure on a cell served twice or more adds the second frame of the
						// second strip.
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j].status != 3 && this.cells[this.currentCabin][i * 3 + j].status != 4) {
						if (this.cells[this.currentCabin][i * 3 + j].status == 0 && GameGraphics.randomInt(100) < 5 && this.game.mode2 == 0 && this.game.camera.mode == 0) {
							// During the idle blink kind 22 shows the second frame in place; other
							// kinds drop it by 1 pixel.
							if (type == 22) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							} else {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39 + 1, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							}
						} else {
							// Mood 3 adds the second-strip frame at x altCropW and mood 1 its
							// first frame; moods 0 and 2 add no overlay.
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 3) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
								} else if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
								}
							}
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else {
					// Kinds with cropW 0 draw the first strip whole and cut second-strip frames at
					// 0, altCropW and 2 * altCropW.
					GameGraphics.imageWidth(this.consumerImages[(type << 1) + 24]);
					GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
					if (this.cells[this.currentCabin][i * 3 + j].status == 5 && this.cells[this.currentCabin][i * 3 + j].timesServed < 2) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						// Failure with timesServed of 1 or less uses the third second-strip frame;
						// 2 or more uses the second.
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j].status == 5 && this.cells[this.currentCabin][i * 3 + j].timesServed > 1) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j].status != 3 && this.cells[this.currentCabin][i * 3 + j].status != 4) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						if (this.cells[this.currentCabin][i * 3 + j].status == 0 && GameGraphics.randomInt(100) < 5 && this.game.mode2 == 0 && this.game.camera.mode == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
						} else if (frame != 2) {
							if (frame == 3) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
							} else if (frame == 1) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
							}
						}
					} else {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				}
			}
		}

		int k;
		// Lower seat backs at y 179.
		for (i = 0; i < 3; ++i) {
			if (this.game.player.equipment[1] < 0) {
				GameGraphics.drawImage(this.hudImages[2], xOffset + 5 + i * 78, 179);
			} else {
				GameGraphics.drawImage(this.hudImages[12 + (this.game.player.equipment[1] - 41)], xOffset + 5 + i * 78, 179);
			}
		}

		// Badges for slots 0 to 5. They appear only in status 1 or 6 with wantedItem below
		// 9, because wantedItem also indexes state.itemGrades and the icon table.
		for (i = 0; i < 2; ++i) {
			for (j = 0; j < 3; ++j) {
				int type = this.cells[this.currentCabin][i * 3 + j].kind;
				if ((this.cells[this.currentCabin][i * 3 + j].status == 1 || this.cells[this.currentCabin][i * 3 + j].status == 6) && this.cells[this.currentCabin][i * 3 + j].wantedItem < 9) {
					// Negative margin: the warning icon and slot label flash, shown while
					// ticks % 4 is 2 or 3, so on half of each 4-step cycle.
					if (this.cells[this.currentCabin][i * 3 + j].ticks < this.cells[this.currentCabin][i * 3 + j].patience) {
						if (this.cells[this.currentCabin][i * 3 + j].ticks % 4 >= 2) {
							GameGraphics.drawImageRegion(xOffset + 19 - 11 + j * 78, 47 + i * 63, this.hudImages[15], 30, 0, 30, 28);
							// Cell number label, an 8-pixel cell of hudImages[1]. The shift binds
							// after the addition, so cell 4 cuts x 32.
							GameGraphics.drawImageRegion(xOffset + 19 + j * 78, 57 + i * 63, this.hudImages[1], i * 3 + j << 3, 0, 8, 10);
						}
					} else {
						if (this.cells[this.currentCabin][i * 3 + j].status == 6) {
							// status 6: a black 42 × 38 frame with a 38 × 34 fill of
							// 16711935 (0xFF00FF) inside it, then a 32 × 35 icon cut from x 128 of
							// airtycoonImages1[20 + skill + itemGrades[skill] * 8].
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14, 45 + i * 53, 42, 38, 0);
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14 + 2, 45 + i * 53 + 2, 38, 34, 16711935);
							// wantedItem 3 with itemGrades[3] of 1 gives airtycoonImages1[31], the
							// same icon the unit panel draws for that order.
							GameGraphics.drawImageRegion(xOffset + 44 + j * 78, 45 + i * 53, this.airtycoonImages1[20 + this.cells[this.currentCabin][i * 3 + j].wantedItem + (this.state.itemGrades[this.cells[this.currentCabin][i * 3 + j].wantedItem] << 3)], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
						} else if (this.cells[this.currentCabin][i * 3 + j].status == 1) {
							// The frame variable is reused here as the icon frame, alternating
							// every 2 steps of ticks.
							if (this.cells[this.currentCabin][i * 3 + j].ticks % 4 < 2) {
								frame = 0;
							} else {
								frame = 1;
							}

							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 - 10, 63 + i * 53 - 24, this.hudImages[15], frame * 30, 0, 30, 28);
							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 + 1, 63 + i * 53 - 14, this.hudImages[1], i * 3 + j << 3, 0, 8, 10);
						}

						// Patience meter frame; the fill is drawn over it upward, one pixel row
						// per step.
						GameGraphics.drawImage(this.hudImages[6], xOffset + 6 + j * 78, 63 + i * 53);
						// Fill height is 30 * (ticks - patience) / 200, so it reaches 30 as
						// tickMealScene expires the cell; a margin of 100 fills 15 rows.
						frame = 30 * (this.cells[this.currentCabin][i * 3 + j].ticks - this.cells[this.currentCabin][i * 3 + j].patience) / 200;

						for (k = 0; k < frame; ++k) {
							GameGraphics.drawImage(this.hudImages[8], xOffset + 6 + 2 + j * 78, 94 + i * 53 - k);
						}

						// Above 24 rows, even heights redraw the meter with the alternate images,
						// so it flickers as the height changes near expiry.
						if (24 < frame && frame % 2 <= 0) {
							GameGraphics.drawImage(this.hudImages[7], xOffset + 6 + j * 78 - 1, 63 + i * 53 - 1);

							for (k = 0; k < frame; ++k) {
								GameGraphics.drawImage(this.hudImages[9], xOffset + 6 + 2 + j * 78, 95 + i * 53 - k);
							}
						}
					}
				}

				if (this.cropW[type] == 0) {
					GameGraphics.imageWidth(this.consumerImages[(type << 1) + 24]);
				}

				GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
			}
		}

		// Lower block, cells 6 to 11, drawn like the upper block 113 pixels lower.
		for (i = 0; i < 2; ++i) {
			for (j = 0; j < 3; ++j) {
				// The same mood, sprite and badge rules as cells 0 to 5 apply here.
				int type = this.cells[this.currentCabin][i * 3 + j + 6].kind;
				frame = 0;
				if (this.cells[this.currentCabin][i * 3 + j + 6].status != 0 && this.cells[this.currentCabin][i * 3 + j + 6].status != 2) {
					if (this.cells[this.currentCabin][i * 3 + j + 6].ticks < this.cells[this.currentCabin][i * 3 + j + 6].patience) {
						frame = 1;
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].ticks - this.cells[this.currentCabin][i * 3 + j + 6].patience < 66) {
						frame = 0;
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].ticks - this.cells[this.currentCabin][i * 3 + j + 6].patience < 132) {
						frame = 2;
					} else {
						frame = 3;
					}
				}

				GameGraphics.drawImage(this.consumerImages[type], xOffset + 44 - this.xShift[type] + j * 78, 190 + i * 39 + this.yShift[type]);
				if (type == 17) {
					if (this.cells[this.currentCabin][i * 3 + j + 6].status == 5 && this.cells[this.currentCabin][i * 3 + j + 6].timesServed < 2) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].status == 5 && this.cells[this.currentCabin][i * 3 + j + 6].timesServed > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].status != 3 && this.cells[this.currentCabin][i * 3 + j + 6].status != 4) {
						if (this.cells[this.currentCabin][i * 3 + j + 6].status == 0 && GameGraphics.randomInt(100) < 5 && this.game.mode2 == 0 && this.game.camera.mode == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
						} else if (frame != 3) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
								}
							}
						} else {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else if (this.cropW[type] > 0) {
					if (this.cells[this.currentCabin][i * 3 + j + 6].status == 5 && this.cells[this.currentCabin][i * 3 + j + 6].timesServed < 2) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].status == 5 && this.cells[this.currentCabin][i * 3 + j + 6].timesServed > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].status != 3 && this.cells[this.currentCabin][i * 3 + j + 6].status != 4) {
						if (this.cells[this.currentCabin][i * 3 + j + 6].status == 0 && GameGraphics.randomInt(100) < 5 && this.game.mode2 == 0 && this.game.camera.mode == 0) {
							if (type == 22) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							} else {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39 + 1, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							}
						} else {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 3) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
								} else if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
								}
							}
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else {
					GameGraphics.imageWidth(this.consumerImages[(type << 1) + 24]);
					GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
					if (this.cells[this.currentCabin][i * 3 + j + 6].status == 5 && this.cells[this.currentCabin][i * 3 + j + 6].timesServed < 2) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].status == 5 && this.cells[this.currentCabin][i * 3 + j + 6].timesServed > 1) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentCabin][i * 3 + j + 6].status != 3 && this.cells[this.currentCabin][i * 3 + j + 6].status != 4) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						if (this.cells[this.currentCabin][i * 3 + j + 6].status == 0 && GameGraphics.randomInt(100) < 5 && this.game.mode2 == 0 && this.game.camera.mode == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
						} else if (frame != 2) {
							if (frame == 3) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
							} else if (frame == 1) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
							}
						}
					} else {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				}

				if ((this.cells[this.currentCabin][i * 3 + j + 6].status == 1 || this.cells[this.currentCabin][i * 3 + j + 6].status == 6) && this.cells[this.currentCabin][i * 3 + j + 6].wantedItem < 9) {
					if (this.cells[this.currentCabin][i * 3 + j + 6].ticks < this.cells[this.currentCabin][i * 3 + j + 6].patience) {
						if (this.cells[this.currentCabin][i * 3 + j + 6].ticks % 4 >= 2) {
							GameGraphics.drawImageRegion(xOffset + 19 - 11 + j * 78, 47 + i * 63 + 113, this.hudImages[15], 30, 0, 30, 28);
							GameGraphics.drawImageRegion(xOffset + 19 + j * 78, 57 + i * 63 + 113, this.hudImages[1], i * 3 + j + 6 << 3, 0, 8, 10);
						}
					} else {
						if (this.cells[this.currentCabin][i * 3 + j + 6].status == 6) {
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14, 45 + i * 53 + 113, 42, 38, 0);
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14 + 2, 45 + i * 53 + 113 + 2, 38, 34, 16711935);
							GameGraphics.drawImageRegion(xOffset + 44 + j * 78, 45 + i * 53 + 113, this.airtycoonImages1[20 + this.cells[this.currentCabin][i * 3 + j + 6].wantedItem + (this.state.itemGrades[this.cells[this.currentCabin][i * 3 + j + 6].wantedItem] << 3)], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
						} else if (this.cells[this.currentCabin][i * 3 + j + 6].status == 1) {
							if (this.cells[this.currentCabin][i * 3 + j + 6].ticks % 4 < 2) {
								frame = 0;
							} else {
								frame = 1;
							}

							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 - 10, 63 + i * 53 - 24 + 113, this.hudImages[15], frame * 30, 0, 30, 28);
							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 + 1, 63 + i * 53 - 14 + 113, this.hudImages[1], i * 3 + j + 6 << 3, 0, 8, 10);
						}

						GameGraphics.drawImage(this.hudImages[6], xOffset + 6 + j * 78, 63 + i * 53 + 113);
						frame = 30 * (this.cells[this.currentCabin][i * 3 + j + 6].ticks - this.cells[this.currentCabin][i * 3 + j + 6].patience) / 200;

						for (k = 0; k < frame; ++k) {
							GameGraphics.drawImage(this.hudImages[8], xOffset + 6 + 2 + j * 78, 94 + i * 53 - k + 113);
						}

						if (24 < frame && frame % 2 <= 0) {
							GameGraphics.drawImage(this.hudImages[7], xOffset + 6 + j * 78 - 1, 63 + i * 53 - 1 + 113);

							for (k = 0; k < frame; ++k) {
								GameGraphics.drawImage(this.hudImages[9], xOffset + 6 + 2 + j * 78, 95 + i * 53 - k + 113);
							}
						}
					}
				}

				if (this.cropW[type] == 0) {
					GameGraphics.imageWidth(this.consumerImages[(type << 1) + 24]);
				}

				GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
			}
		}

	}


    final void drawUnitPanel() {
        // All panel y positions are offsets from boardTop.
        int boardTop = game.originY + 77;
        int numberY = boardTop - 11;
        int iconY = boardTop - 21;
        int labelY = boardTop + 15;
        int finishY = boardTop - 17;
        int badgeY = boardTop - 11;
        int orderTextY = boardTop + 168;
        int orderIconY = boardTop + 144;
        // Panel background placed at the canvas origin.
        GameGraphics.drawImage(airtycoonImages1[0], game.offsetX + 40, game.originY);
        // A held order shows its name and a framed icon, both looked up by heldOrder and that
        // item's grade.
        if (state.heldOrder > 0) {
            GameGraphics.setColor(255, 255, 255);
            System.out.println("g_Airhero.order ============= " + state.heldOrder);
            // state.heldOrder selects a column and state.itemGrades[state.heldOrder] selects a band of 8,
            // so the name index is heldOrder + itemGrades[heldOrder] * 8. For example, heldOrder 3 with
            // itemGrades[3] = 2 gives index 19. foodNames must hold every index this can reach.
            GameGraphics.drawString(foodNames[state.heldOrder + state.itemGrades[state.heldOrder] * 8], 116, orderTextY - 2, 1);
            // Black frame with a magenta fill behind the icon, the same framing status 6 gets in
            // the cabins.
            GameGraphics.fillColorRect(4, 221, 45, 38, 0);
            GameGraphics.fillColorRect(6, 223, 41, 34, 0xff00ff);
            GameGraphics.drawImageRegion(11, orderIconY, airtycoonImages1[20 + state.heldOrder + state.itemGrades[state.heldOrder] * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
        }
        GameGraphics.setColor(0, 0, 0);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int idx = row * 3 + col;
                // A y of 0 means the cell is idle: only the first tile frame and the still icon
                // are drawn, and cookTimes is not read.
                if (units[idx].status == 0) {
                    // Idle unit: the first tile frame and its still icon.
                    GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 0, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                    if (units[idx].kind == 0) {
                        GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                    } else {
                        GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                    }
                } else {
                    // One cookTimes row per item, indexed the same way as the icon, gives three
                    // durations: [0] windowStart, [1] windowLength, [2] windowTail. The row
                    // must have at least three entries.
                    int windowStart = cookTimes[units[idx].kind + units[idx].grade * 8][0];
                    int windowLength = cookTimes[units[idx].kind + units[idx].grade * 8][1];
                    int windowTail = cookTimes[units[idx].kind + units[idx].grade * 8][2];
                    int elapsedTicks = units[idx].elapsedTicks;
                    // tile and icon frames follow the cell's progress through its timing phases
                    if (units[idx].elapsedTicks < windowStart) {
                        // The thresholds use integer division, so windowStart / 10 is truncated. With
                        // windowStart = 95 the steps are at 18, 36, 54, 72 and 90. Ticks from 90 to
                        // 94 match no branch, so no tile is drawn during those ticks. If windowStart
                        // is below 10, every threshold is 0 and no tile is drawn for the whole
                        // phase.
                        if (elapsedTicks < 2 * (windowStart / 10)) {
                            // Tile frames 0 to 4, one for each fifth of windowStart.
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 0 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (elapsedTicks < 4 * (windowStart / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 1 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (elapsedTicks < 6 * (windowStart / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 2 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (elapsedTicks < 8 * (windowStart / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 3 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        } else if (elapsedTicks < 10 * (windowStart / 10)) {
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 4 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                        }
                        // Kind 0 keeps its single still icon for the whole wait.
                        if (units[idx].kind == 0) {
                            GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 10.0F) {
                            // This first check uses integer division while the rest use float.
                            // With windowStart = 50, 50 / 40 = 1, so frame 0 is shown only for tick
                            // 0, even though the float step is 1.25.
                            if (elapsedTicks < windowStart / 40) {
                                // The icon cycles frames 0 to 4 in steps of windowStart / 40
                                // ticks; with windowStart 80 each frame shows for 2 ticks.
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 0, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 2.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 3.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 4.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 5.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 6.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 0, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 7.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 8.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 9.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 10.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (elapsedTicks < windowStart / 40.0F * 20.0F) {
                            // Steps 10 to 19 continue the cycle in a shifted order of frames.
                            if (elapsedTicks < windowStart / 40.0F * 11.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 12.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 13.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 14.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 15.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 0 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 16.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 17.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 18.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 19.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 20.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (elapsedTicks < windowStart / 40.0F * 30.0F) {
                            if (elapsedTicks < windowStart / 40.0F * 21.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 22.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 23.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 24.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 0 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 25.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 26.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 27.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 28.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else if (elapsedTicks < windowStart / 40.0F * 29.0F) {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (elapsedTicks < windowStart / 40.0F * 31.0F) {
                            // Past step 30 the icon steps through 3, 4, 0, 1, 2 and 3 once more
                            // and then holds frame 4 until the window opens.
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 32.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 33.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 0 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 34.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 1 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 35.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 2 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 36.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 3 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 37.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 38.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else if (elapsedTicks < windowStart / 40.0F * 39.0F) {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        } else {
                            GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], 4 * ICON_WIDTH, 0, ICON_WIDTH, ICON_HEIGHT);
                        }
                    } else if (elapsedTicks >= windowStart) {
                        // While in the rethink window, the tile alternates between frames 5 and 4
                        // every 2 ticks of holdTicks. The remainder of holdTicks % 4 is 0 or 1 for frame 5
                        // and 2 or 3 for frame 4.
                        if (elapsedTicks < windowStart + windowLength) {
                            if (units[idx].holdTicks % 4 < 2) {
                                GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 5 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            } else {
                                GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 4 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            }
                            // Kind 0 keeps its still icon during the window as well.
                            if (units[idx].kind == 0) {
                                GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                            } else {
                                GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else {
                            // tailTicks counts ticks since the rethink window ended. It is 0 on
                            // the first tick of processing.
                            int tailTicks = elapsedTicks - windowStart - windowLength;
                            int tailFrame;
                            // windowTail / 4 is truncated, so the last quarter takes up the
                            // leftover ticks. With windowTail = 10 the cuts fall at 2, 4 and
                            // 6, and frame 3 covers ticks 6 to 9. Once processing has ended, frame
                            // 3 is still drawn.
                            if (tailTicks < windowTail / 4) {
                                tailFrame = 0;
                            } else if (tailTicks < windowTail / 4 * 2) {
                                tailFrame = 1;
                            } else if (tailTicks < windowTail / 4 * 3) {
                                tailFrame = 2;
                            } else {
                                tailFrame = 3;
                            }
                            // Processing uses tile sheet 1 rather than 16, with one of its four
                            // frames chosen by tailFrame.
                            GameGraphics.drawImageRegion(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[1], tailFrame * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            // Once tailTicks reaches windowTail, only the tile is drawn
                            // and the icon is left off the cell.
                            if (tailTicks < windowTail) {
                                if (units[idx].kind == 0) {
                                    GameGraphics.drawImage(airtycoonImages1[14], 31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT);
                                    // The extra argument tailFrame * 8 + 1 gives 1, 9, 17 or 25
                                    // for the four quarters of the tail.
                                    GameGraphics.drawAnchoredRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[14], 0, 0, ICON_WIDTH, ICON_HEIGHT, 0, 0, tailFrame * 8 + 1, 7);
                                } else {
                                    GameGraphics.drawImageRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                                    GameGraphics.drawAnchoredRegion(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT, 0, 0, tailFrame * 8 + 1, 7);
                                }
                            }
                        }
                    }
                }
                // Slot number from an 8-pixel cell of airtycoonImages1[20] at x = idx * 8.
                GameGraphics.drawImageRegion(20 + col * CELL_SIZE, numberY + row * ROW_HEIGHT, airtycoonImages1[20], (col + row * 3) * 8, 0, 8, 8);
                // The unit label is centered on x 47 + col * 57 by subtracting half its width.
                int halfWidth = GameGraphics.imageWidth(airtycoonImages1[45 + units[idx].kind + units[idx].grade * 8]) / 2;
                GameGraphics.drawImage(airtycoonImages1[45 + units[idx].kind + units[idx].grade * 8], 47 + col * CELL_SIZE - halfWidth, labelY + row * ROW_HEIGHT);
            }
        }

        // Event 1 covers the unit grid with a black box and two lines of text.
        if (state.incident == 1) {
            GameGraphics.fillColorRect(13, 55, 175, 168, 0);
            GameGraphics.setColor(0xffffff);
            GameGraphics.drawString("\u7a81\u53d1\u60c5\u51b5!", game.offsetX + 130, game.originY + 90, 2);
            GameGraphics.drawString("\u505c\u7535\u4e2d\uff01", game.offsetX + 130, game.originY + 110, 2);
        }

        // A second pass draws window highlights and result badges over all tiles and icons.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int idx = row * 3 + col;
                if (units[idx].status != 0) {
                    // Only units inside their window get the highlight in this pass.
                    int windowStart = cookTimes[units[idx].kind + units[idx].grade * 8][0];
                    int windowLength = cookTimes[units[idx].kind + units[idx].grade * 8][1];
                    int elapsedTicks = units[idx].elapsedTicks;
                    if (elapsedTicks >= windowStart && elapsedTicks < windowStart + windowLength) {
                        // When holdTicks is 0, the rethink tile and icon are drawn again through
                        // drawAnchoredImage. An x of 0 still uses the single image 14.
                        if (units[idx].holdTicks == 0) {
                            GameGraphics.drawAnchoredImage(22 + col * CELL_SIZE, boardTop + row * ROW_HEIGHT, airtycoonImages1[16], 5 * TILE_FRONT_WIDTH, 0, TILE_FRONT_WIDTH, TILE_FRONT_HEIGHT);
                            if (units[idx].kind == 0) {
                                GameGraphics.drawAnchoredImage(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[14], 0, 0, ICON_WIDTH, ICON_HEIGHT);
                            } else {
                                GameGraphics.drawAnchoredImage(31 + col * CELL_SIZE, iconY + row * ROW_HEIGHT, airtycoonImages1[20 + units[idx].kind + units[idx].grade * 8], ICON_WIDTH * 4, 0, ICON_WIDTH, ICON_HEIGHT);
                            }
                        } else if (units[idx].holdTicks < 5) {
                            // For holdTicks values 1 to 3 nothing is drawn. The finish text appears at
                            // 4 and for every value from 5 up.
                            if (units[idx].holdTicks == 4) {
                                GameGraphics.setColor(0xfffff);
                                GameGraphics.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22, finishY + row * ROW_HEIGHT + 4, 2);
                                GameGraphics.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22 + 1, finishY + row * ROW_HEIGHT + 4, 2);
                            }
                        } else {
                            // Every holdTicks from 5 up draws the same finish text.
                            GameGraphics.setColor(0xfffff);
                            GameGraphics.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22, finishY + row * ROW_HEIGHT + 4, 2);
                            GameGraphics.drawString("\u5b8c\u6210", 21 + col * CELL_SIZE + 22 + 1, finishY + row * ROW_HEIGHT + 4, 2);
                        }
                    }
                }
                if (units[idx].status == 5 || units[idx].status == 3 || units[idx].status == 4) {
                    // While fadeTicks is below 2, only the left badge frame is shown with no text.
                    // From 2 up, the right frame at x = 38 is shown and the grade text is added.
                    if (units[idx].fadeTicks < 2) {
                        // Failure uses the badge row at y 28, success the row at y 0.
                        if (units[idx].status == 5) {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 0, 28, 38, 28);
                        } else {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 0, 0, 38, 28);
                        }
                    } else {
                        if (units[idx].status == 5) {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 38, 28, 38, 28);
                        } else {
                            GameGraphics.drawImageRegion(28 + col * CELL_SIZE, badgeY + row * ROW_HEIGHT, badgeImages[16], 38, 0, 38, 28);
                        }
                        if (units[idx].status == 3) {
                            // Perfect text in 0x4F0DF4, good in 0xFC6C04 and failure in black,
                            // each drawn twice 1 pixel apart.
                            GameGraphics.setColor(5180916);
                            GameGraphics.drawString("\u975e\u5e38\u597d", 26 + col * CELL_SIZE + 22, badgeY + 2 + row * ROW_HEIGHT, 2);
                            GameGraphics.drawString("\u975e\u5e38\u597d", 26 + col * CELL_SIZE + 22 + 1, badgeY + 2 + row * ROW_HEIGHT, 2);
                        } else if (units[idx].status == 4) {
                            GameGraphics.setColor(16542724);
                            GameGraphics.drawString("\u5f88\u597d", 26 + col * CELL_SIZE + 22, badgeY + 2 + row * ROW_HEIGHT, 2);
                            GameGraphics.drawString("\u5f88\u597d", 26 + col * CELL_SIZE + 22 + 1, badgeY + 2 + row * ROW_HEIGHT, 2);
                        } else if (units[idx].status == 5) {
                            GameGraphics.setColor(0);
                            GameGraphics.drawString("\u5931\u8d25", 26 + col * CELL_SIZE + 22, badgeY + 2 + row * ROW_HEIGHT, 2);
                            GameGraphics.drawString("\u5931\u8d25", 26 + col * CELL_SIZE + 22 + 1, badgeY + 2 + row * ROW_HEIGHT, 2);
                        }
                    }
                }
            }
        }

        // Combo badge over the unit grid.
        drawComboBadge();

        // The held order also shows its requesting consumer, centered at (210, 245), with a
        // patience meter beside it.
        if (state.heldOrder != 0) {
            // The consumer shown is the cell selected by state.orderSeat[0] and state.orderSeat[1]. Its
            // penaltyScore is used as the consumer index for all the per-consumer tables below.
            int consumerId = cells[state.orderSeat[0]][state.orderSeat[1]].kind;

            // sprite state depends on how far ticks has run past patience
            int stage;
            // The stage comes from the margin of ticks over patience: a negative margin
            // gives 1, 0 to 65 gives 0, 66 to 131 gives 2, and 132 or more gives 3.
            if (cells[state.orderSeat[0]][state.orderSeat[1]].ticks < cells[state.orderSeat[0]][state.orderSeat[1]].patience) {
                stage = 1;
            } else if (cells[state.orderSeat[0]][state.orderSeat[1]].ticks - cells[state.orderSeat[0]][state.orderSeat[1]].patience < 66) {
                stage = 0;
            } else if (cells[state.orderSeat[0]][state.orderSeat[1]].ticks - cells[state.orderSeat[0]][state.orderSeat[1]].patience < 132) {
                stage = 2;
            } else {
                stage = 3;
            }

            // A cropW of 0 means the strip is a single image, so its full width is used.
            int tempWidth = (cropW[consumerId] == 0) ? GameGraphics.imageWidth(consumerImages[24 + (consumerId << 1)]) : cropW[consumerId];
            int tempHeight = GameGraphics.imageHeight(consumerImages[24 + (consumerId << 1)]);
            // Kind 17 switches to its second frame at stage 3.
            if (consumerId == 17) {
                if (stage == 3) {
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
                // Only stage 3 adds the second-strip overlay here.
                if (stage != 2 && stage == 3) {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2 + dxShift[consumerId] - altXShift[consumerId], 245 - tempHeight / 2 + dyShift[consumerId] - altYShift[consumerId], consumerImages[25 + (consumerId << 1)], altCropW[consumerId], 0, altCropW[consumerId], altCropH[consumerId]);
                }
            }
            GameGraphics.drawImage(hudImages[6], 174, 232);
            // The same fill formula as the cabin meters, at a fixed place.
            int barHeight = 30 * (cells[state.orderSeat[0]][state.orderSeat[1]].ticks - cells[state.orderSeat[0]][state.orderSeat[1]].patience) / 200;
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

            // tempWidth and tempHeight are computed again for the status overrides, which
            // draw over the sprite that is already on screen.
            if (cropW[consumerId] == 0) {
                tempWidth = GameGraphics.imageWidth(consumerImages[24 + (consumerId << 1)]);
            } else {
                tempWidth = cropW[consumerId];
            }
            tempHeight = GameGraphics.imageHeight(consumerImages[24 + (consumerId << 1)]);

            // A status of 5 forces a sprite over the stage-based one. Below 3 business
            // points, the second frame is shown.
            if (cells[state.orderSeat[0]][state.orderSeat[1]].status == 5 && cells[state.orderSeat[0]][state.orderSeat[1]].ticks < 3) {
                // Both branches cut the second frame of the first strip.
                if (consumerId == 17) {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], tempWidth, 0, tempWidth, tempHeight);
                } else {
                    GameGraphics.drawImageRegion((208 + 2) - tempWidth / 2, 245 - tempHeight / 2, consumerImages[24 + (consumerId << 1)], tempWidth, 0, tempWidth, tempHeight);
                }
            } else if (cells[state.orderSeat[0]][state.orderSeat[1]].status == 5 && cells[state.orderSeat[0]][state.orderSeat[1]].ticks > 2) {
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


    final void handleDrinkCabinKey(int key) {
        // -7, -6 and -2 do nothing on this screen.
        switch (key) {
            case -7:
                break;
            case -6:
                break;
            case -5:
                // SELECT — confirm the selected cell
                if (state.heldOrder == 0) {
                    break;
                }

                // Confirming ends the grace period of the selected cell.
                if (cells[state.orderSeat[0]][state.orderSeat[1]].graceTicks > 0) {
                    cells[state.orderSeat[0]][state.orderSeat[1]].graceTicks = 0;
                }

                int i;
                for (i = 0; i < 4; ++i) {
                    enteredCode[i] = 0;
                    targetCode[i] = 0;
                }

                // With upgrades[1][3] at zero the hidden code is shuffled; otherwise it keeps the
                // pattern order.
                if (game.player.upgrades[1][3] == 0) {
                    for (i = 0; i < 4; ++i) {
                        int slot;
                        // Picks a free slot at random; this only ends if drinkCodes[heldOrder] holds no
                        // zeros, otherwise a slot may stay 0 and be picked again.
                        do {
                            slot = GameGraphics.randomInt(4);
                        } while (targetCode[slot] != 0);

                        // With the shuffle, drinkCodes row 7 {1, 2, 2, 4} can become {2, 4, 1, 2};
                        // placeToken accepts those items in any order but scores the exact order
                        // higher.
                        targetCode[slot] = drinkCodes[state.heldOrder][i];
                    }
                } else {
                    for (i = 0; i < 4; ++i) {
                        targetCode[i] = drinkCodes[state.heldOrder][i];
                    }
                }

                // Starts a new attempt: timer and meter at 0, the cell in status 2 and the code
                // panel shown.
                codeTimer = 0;
                meterPos = 0;
                // selectSeat stored this same cell in orderSeat, so both name it.
                cells[currentCabin][state.cursorSeat].status = 2;
                game.playScreen = 3;

                // Below combo 7 a confirm uses a free serve first, and only when none are left
                // does it cost paidServesLeft and stamina.
                if (results.combo < 7) {
                    if (freeServes > 0) {
                        --freeServes;
                        break;
                    }

                    // A paid serve costs one stamina, which tickFlight checks on the next tick for
                    // the rest screen.
                    --paidServesLeft;
                    --state.stamina;
                }

                return;
            case -4:
                // RIGHT D-pad
                ++currentCabin;
                if (currentCabin > game.stageData[state.route[0]][state.route[1]][0] - 1) {
                    currentCabin = game.stageData[state.route[0]][state.route[1]][0] - 1;
                    return;
                }

                state.cursorSeat = -1;
                // Unlike the meal cabin, changing row here also drops the held order.
                state.heldOrder = 0;
                state.cabinSlide = 4;
                break;
            case -3:
                // LEFT D-pad
                --currentCabin;
                if (currentCabin < 0) {
                    currentCabin = 0;
                    return;
                }

                state.cursorSeat = -1;
                state.heldOrder = 0;
                state.cabinSlide = 2;
                break;
            case -2:
                break;
            case -1:
                // UP D-pad — switch to state 6 when an active cell allows it
                if (game.player.cardSlots[3] < 11 || game.player.cardSlots[3] > 13) {
                    break;
                }

                int hasActiveCell = 0;

                if (game.player.cardSlots[3] == 11 || game.player.cardSlots[3] == 12) {
                    for (i = 0; i < game.stageData[state.route[0]][state.route[1]][0]; ++i) {
                        for (int j = 0; j < 12; ++j) {
                            if (cells[i][j].status == 1 || cells[i][j].status == 6) {
                                hasActiveCell = 1;
                                break;
                            }
                        }
                        if (hasActiveCell == 1) {
                            break;
                        }
                    }
                }

                if (game.player.cardSlots[3] == 13 && results.combo < 7) {
                    hasActiveCell = 1;
                }

                // Play screen 6 is one of the screens tickDrinkScene skips.
                if (hasActiveCell == 1 && state.score == 0) {
                    // This scene also requires state.score to be 0 before switching.
                    game.playScreen = 6;
                    return;
                }
                break;
            // Same key-to-cell mapping as the meal cabin.
            case 35:
            case 57:
                if (key == 57) {
                    selectSeat(8);
                    return;
                }
                selectSeat(11);
                return;
            case 42:
            case 55:
                if (key == 55) {
                    selectSeat(6);
                    return;
                }
                selectSeat(9);
                return;
            case 48:
            case 56:
                if (key == 56) {
                    selectSeat(7);
                    return;
                }
                selectSeat(10);
                return;
            case 49:
            case 52:
                if (key == 49) {
                    selectSeat(0);
                    return;
                }
                selectSeat(3);
                return;
            case 50:
            case 53:
                if (key == 50) {
                    selectSeat(1);
                    return;
                }
                selectSeat(4);
                return;
            case 51:
            case 54:
                if (key == 51) {
                    selectSeat(2);
                    return;
                }
                selectSeat(5);
                return;
        }

    }

    final void handleCodePanelKey(int key) {
        switch (key) {
            case -5:
                // SELECT — judge the timing of the entered code
                if (enteredCode[3] == 0) {
                    break;
                }

                // Only an attempt still running (status 2) can be judged.
                if (cells[state.orderSeat[0]][state.orderSeat[1]].status != 2) {
                    break;
                }

                // The meter is 46 units wide and meterPos runs 0..1000, so meterPos 500 gives marker
                // 23.
                int marker = 46 * meterPos / 1000;
                // The target sits meterTargets[heldOrder] percent from the right end; a ratio of 25 gives
                // 46 - 11 = 35.
                int target = 46 - 46 * (1000 * meterTargets[state.heldOrder] / 100) / 1000;
                // The window is 3 units early and 5 late, widened by 2 per upgrades[1][4] level;
                // ticks 3 marks a wrong code and always fails.
                if (marker >= target - 3 - (game.player.upgrades[1][4] << 1)
                        && marker <= target + 5 + (game.player.upgrades[1][4] << 1)
                        && cells[state.orderSeat[0]][state.orderSeat[1]].ticks != 3) {
                    // placeToken left ticks 1 for the exact order and 2 for the right items in
                    // another order. With meterTargets 30 and no upgrade, target is 33 and the
                    // window is marker 30 to 38, meaning meterPos 653 to 847.
                    if (cells[state.orderSeat[0]][state.orderSeat[1]].ticks == 1) {
                        cells[state.orderSeat[0]][state.orderSeat[1]].status = 3;
                        applyResult(3);
                    } else if (cells[state.orderSeat[0]][state.orderSeat[1]].ticks == 2) {
                        cells[state.orderSeat[0]][state.orderSeat[1]].status = 4;
                        applyResult(4);
                    }
                } else {
                    // Outside the window, or with a wrong code, the cell fails.
                    cells[state.orderSeat[0]][state.orderSeat[1]].status = 5;
                    applyResult(5);
                }

                // Clearing ticks starts the result display that tickDrinkScene times.
                cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 0;
                break;
            case 35:
                // POUND — erase the last entered entry
                if (meterPos == 0) {
                    // Only entries 0 to 2 can be erased, the latest first, and only while meterPos
                    // is 0.
                    if (enteredCode[2] != 0) {
                        enteredCode[2] = 0;
                        return;
                    }

                    if (enteredCode[1] != 0) {
                        enteredCode[1] = 0;
                        return;
                    }

                    if (enteredCode[0] != 0) {
                        enteredCode[0] = 0;
                        return;
                    }
                }
                break;
            // Keys 1 to 9 type the items bound to keys 0 to 8.
            case 49:
                placeToken(0);
                return;
            case 50:
                placeToken(1);
                return;
            case 51:
                placeToken(2);
                return;
            case 52:
                placeToken(3);
                return;
            case 53:
                placeToken(4);
                return;
            case 54:
                placeToken(5);
                return;
            case 55:
                placeToken(6);
                return;
            case 56:
                placeToken(7);
                return;
            case 57:
                placeToken(8);
                return;
        }

    }

    final void placeToken(int slot) {
        int matchCount = 0;
        int exactCount = 0;
        int[] entered = new int[4];
        // No entries are taken once the cell shows a result.
        if (cells[state.orderSeat[0]][state.orderSeat[1]].status == 5
                || cells[state.orderSeat[0]][state.orderSeat[1]].status == 4
                || cells[state.orderSeat[0]][state.orderSeat[1]].status == 3) {
            return;
        }

        if (enteredCode[3] == 0) {
            for (int pos = 0; pos < 4; ++pos) {
                if (enteredCode[pos] == 0) {
                    // Stores the item bound to the key, so a shuffled keypad changes what each key
                    // types.
                    enteredCode[pos] = keypadItems[slot];
                    // Starts the key highlight, which tickDrinkScene advances and clears after it passes 4.
                    keyFlash[slot] = 1;
                    if (pos == 3) {
                        // all four entries given: compare them with the hidden code
                        for (int i = 0; i < 4; ++i) {
                            entered[i] = enteredCode[i];
                        }

                        // For each target item the first unused matching entry is marked 10, an id
                        // no key types, so it cannot match twice. Target {1, 1, 2, 2} against
                        // entries {1, 2, 2, 2} matches three and counts as wrong.
                        for (int expected = 0; expected < 4; ++expected) {
                            for (int i = 0; i < 4; ++i) {
                                if (entered[i] == targetCode[expected]) {
                                    entered[i] = 10;
                                    ++matchCount;
                                    break;
                                }
                            }
                        }

                        // ticks carries the verdict to handleCodePanelKey: 3 for wrong items, 1
                        // for the exact order, 2 for the right items in another order.
                        if (matchCount != 4) {
                            cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 3;
                        } else {
                            for (int i = 0; i < 4; ++i) {
                                if (enteredCode[i] == targetCode[i]) {
                                    ++exactCount;
                                }
                            }

                            if (exactCount == 4) {
                                cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 1;
                            } else {
                                cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 2;
                            }
                        }

                        // The meter starts again from 0 once the fourth entry is in.
                        meterPos = 0;
                    }
                    break;
                }
            }
        }
    }

    final void tickDrinkScene() {
        // Modes 5 to 7 freeze the board, as does a nonzero mode2 or a busy camera after tickFlight.
        if (game.playScreen == 5 || game.playScreen == 6 || game.playScreen == 7) {
            return;
        }

        // A nonzero mode2 also freezes the scene.
        if (game.mode2 != 0) {
            return;
        }

        tickFlight();
        // Any camera mode other than 0 stops the rest of the tick after tickFlight.
        if (game.camera.mode != 0) {
            return;
        }

        // On the rest screen only tickFlight runs.
        if (game.playScreen == 4) {
            return;
        }

        // Scene 1 updates at fixed progress 300 and 600, not offset by stageData.
        if (progress == 300 || progress == 600) {
            updateTurn();
            if (state.incident > 0) {
                return;
            }
        }

        if (results.flashTimer >= 0) {
            ++results.flashTimer;
            if (results.flashTimer > 5) {
                results.flashTimer = -1;
            }
        }

        int row;
        if (spawnDelay == 0) {
            // spawnDelay counts down to the next spawn; at zero this loops until an empty cell is found,
            // so it never ends if every cell in the level has a skill value.
            do {
                // Picks any row of the route's cabins and any of its 12 cells.
                row = GameGraphics.randomInt(game.stageData[state.route[0]][state.route[1]][0]);
                int column = GameGraphics.randomInt(12);
                if (cells[row][column].wantedItem == 0) {
                    // Category 1 draws randomInt(11) + 1, category 2 draws randomInt(6) + 1 or
                    // randomRange(12, 15) on a coin flip, and others draw randomInt(17) + 1. The
                    // ids index drinkCodes, meterTargets and meterColumns.
                    if (kindCategories[0][cells[row][column].kind] == 1) {
                        cells[row][column].wantedItem = GameGraphics.randomInt(11) + 1;
                    } else if (kindCategories[0][cells[row][column].kind] == 2) {
                        if (GameGraphics.randomInt(100) < 50) {
                            cells[row][column].wantedItem = GameGraphics.randomInt(6) + 1;
                        } else {
                            cells[row][column].wantedItem = GameGraphics.randomRange(12, 15);
                        }
                    } else {
                        cells[row][column].wantedItem = GameGraphics.randomInt(17) + 1;
                    }

                    cells[row][column].status = 1;
                    computePatience(row, column);
                    ++callCount;
                    // The next spawn delay comes from the price range for the level band: 1, 2-10,
                    // 11-20, 21-30, 31-40, 41 and up; level 0 or below leaves spawnDelay at 0 and the
                    // loop spawns again.
                    if (state.flightNumber == 1) {
                        spawnDelay = GameGraphics.randomRange(drinkSpawnDelays[0][0], drinkSpawnDelays[0][1]);
                    } else if (state.flightNumber >= 2 && state.flightNumber <= 10) {
                        spawnDelay = GameGraphics.randomRange(drinkSpawnDelays[1][0], drinkSpawnDelays[1][1]);
                    } else if (state.flightNumber >= 11 && state.flightNumber <= 20) {
                        spawnDelay = GameGraphics.randomRange(drinkSpawnDelays[2][0], drinkSpawnDelays[2][1]);
                    } else if (state.flightNumber >= 21 && state.flightNumber <= 30) {
                        spawnDelay = GameGraphics.randomRange(drinkSpawnDelays[3][0], drinkSpawnDelays[3][1]);
                    } else if (state.flightNumber >= 31 && state.flightNumber <= 40) {
                        spawnDelay = GameGraphics.randomRange(drinkSpawnDelays[4][0], drinkSpawnDelays[4][1]);
                    } else if (state.flightNumber >= 41) {
                        spawnDelay = GameGraphics.randomRange(drinkSpawnDelays[5][0], drinkSpawnDelays[5][1]);
                    }
                }
            } while (spawnDelay == 0);
        }

        for (row = 0; row < 3; ++row) {
            for (int column = 0; column < 12; ++column) {
                // A waiting cell fails once its counter reaches 200 plus its patience;
                // graceTicks ticks are spent first and delay the count.
                if (cells[row][column].ticks >= 200 + cells[row][column].patience) {
                    cells[row][column].status = 5;
                    cells[row][column].ticks = 0;
                    // If the expired cell was the selected one, the held order is dropped too.
                    if (state.orderSeat[0] == row && state.orderSeat[1] == column) {
                        state.heldOrder = 0;
                    }

                    cells[row][column].wantedItem = 0;
                    --callCount;
                    applyResult(5);
                    if (row == currentCabin && game.playScreen == 2) {
                    }
                } else if (cells[row][column].status == 1 || cells[row][column].status == 6) {
                    // Calling cells spend their grace ticks first and only then age.
                    if (cells[row][column].graceTicks > 0) {
                        --cells[row][column].graceTicks;
                    } else {
                        ++cells[row][column].ticks;
                    }
                }

                // Results show for about six ticks before the cell goes idle.
                if (cells[row][column].status == 5 || cells[row][column].status == 4
                        || cells[row][column].status == 3) {
                    if (cells[row][column].ticks > 4) {
                        cells[row][column].status = 0;
                        cells[row][column].ticks = 0;
                    } else {
                        ++cells[row][column].ticks;
                    }
                }
            }
        }

        if (missCooldown != 0) {
            --missCooldown;
        }

        if (spawnDelay != 0) {
            --spawnDelay;
        }

        // A slide of 2 or 4, set by the LEFT and RIGHT keys, decays by one per tick to a resting 1 or
        // 3; any other value drops to 0.
        if (state.cabinSlide == 2 || state.cabinSlide == 4) {
            --state.cabinSlide;
        } else if (state.cabinSlide != 0) {
            state.cabinSlide = 0;
        }

        // Step 1 bounces the blink frame up to 2 and back down to 0; step 2 runs it to 10 and resets.
        if (state.seatBlinkStep != 0) {
            state.seatBlinkFrame += state.seatBlinkStep;
            if (state.seatBlinkStep == 1 || state.seatBlinkStep == -1) {
                if (state.seatBlinkFrame == 2) {
                    state.seatBlinkStep = -1;
                } else if (state.seatBlinkFrame == 0) {
                    state.seatBlinkStep = 0;
                }
            } else if (state.seatBlinkStep == 2 && state.seatBlinkFrame == 10) {
                state.seatBlinkStep = 0;
                state.seatBlinkFrame = 0;
            }
        }

        if (game.playScreen == 3) {
            // When the selected cell's result has shown out, it is emptied, the selection is
            // cleared and the play screen drops back to 2.
            if ((cells[state.orderSeat[0]][state.orderSeat[1]].status == 5
                    || cells[state.orderSeat[0]][state.orderSeat[1]].status == 4
                    || cells[state.orderSeat[0]][state.orderSeat[1]].status == 3)
                    && cells[state.orderSeat[0]][state.orderSeat[1]].ticks > 4) {
                // The attempt is over: the cell is emptied and the panel closes back to the cabin.
                cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 0;
                state.heldOrder = 0;
                cells[state.orderSeat[0]][state.orderSeat[1]].wantedItem = 0;
                game.playScreen = 2;
                --callCount;
                // Finishing an attempt charges another serve, the same way confirming did.
                if (results.combo < 7) {
                    if (freeServes > 0) {
                        --freeServes;
                    } else {
                        --paidServesLeft;
                        --state.stamina;
                    }
                }
            }

            // Each highlight runs 1 to 4 and then clears; drawCodePanel cuts frame 31 * (keyFlash
            // - 2).
            for (int i = 0; i < 9; ++i) {
                if (keyFlash[i] != 0) {
                    ++keyFlash[i];
                    if (keyFlash[i] > 4) {
                        keyFlash[i] = 0;
                    }
                }
            }

            // While the selected cell is in timing state 2, the meter advances by
            // meterSpeeds[upgrades[1][4]] per tick once all four entries are in.
            if (cells[state.orderSeat[0]][state.orderSeat[1]].status == 2) {
                ++codeTimer;
                if (enteredCode[3] > 0) {
                    // The meter moves only once all four entries are in, at the speed of upgrade
                    // [1][4].
                    meterPos += meterSpeeds[game.player.upgrades[1][4]];
                }

                // Running past 100 + 10 per upgrades[1][2] level ticks or past the meter end fails
                // the cell.
                if (codeTimer > 100 + game.player.upgrades[1][2] * 10 || meterPos > 1000) {
                    cells[state.orderSeat[0]][state.orderSeat[1]].status = 5;
                    // ticks 1 starts the result display one tick in.
                    cells[state.orderSeat[0]][state.orderSeat[1]].ticks = 1;
                    applyResult(5);
                }

            }
        }
    }


    final void drawDrinkCabin() {
        // horizontal slide offset of the whole board
        int xOffset;
        // Direction 1 shifts everything 30 pixels right and direction 3 shifts it 30 pixels left.
        // Every x coordinate below adds xOffset, so the whole board moves as one.
        if (this.state.cabinSlide == 1) {
            // Every x below adds xOffset, so the whole board shifts together.
            xOffset = 30;
        } else if (this.state.cabinSlide == 3) {
            xOffset = -30;
        } else {
            xOffset = 0;
        }
        GameGraphics.setColor(0, 0, 0);
        GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth,
                GameCanvas.screenHeight, 0);
        GameGraphics.fillColorRect(0, 0, 240, 30, 0xFFFF);

        int i;
        // Seven 36-pixel wall tiles cover the 240-pixel width.
        for (i = 0; i < 7; i++) {
            GameGraphics.drawImageSection(xOffset + i * 36, 40,
                    36, 40, game.iconImages[14],
                    0, 0);
        }

        if (game.player.equipment[2] < 0) {
            for (i = 0; i < 48; i++) {
                GameGraphics.drawImage(hudImages[16], xOffset + i * 5, 80);
            }
        } else if (game.player.equipment[2] == 44) {
            for (i = 0; i < 10; i++) {
                GameGraphics.drawImage(hudImages[17], xOffset + i * 22, 80);
            }

            // After the loop, i is 10, so this partial piece starts at x = 220. Only the first 20
            // pixels of the tile are drawn, to close the 240-pixel row. The later partial pieces
            // reuse the loop counter in the same way.
            GameGraphics.drawImageRegion(xOffset + i * 22, 80,
                    hudImages[17], 0, 0, 20, 187);
        } else if (game.player.equipment[2] == 45) {
            for (i = 0; i < 5; i++) {
                GameGraphics.drawImage(hudImages[18], xOffset + i * 46, 80);
            }

            GameGraphics.drawImageRegion(xOffset + i * 46, 80,
                    hudImages[18], 0, 0, 10, 187);
        } else if (game.player.equipment[2] == 46) {
            for (i = 0; i < 4; i++) {
                GameGraphics.drawImage(hudImages[19], xOffset + i * 56, 80);
            }

            GameGraphics.drawImageRegion(xOffset + i * 56, 80,
                    hudImages[19], 0, 0, 16, 187);
        } else if (game.player.equipment[2] == 47) {
            for (i = 0; i < 3; i++) {
                GameGraphics.drawImage(hudImages[20], xOffset + i * 63, 80);
            }

            GameGraphics.drawImageRegion(xOffset + i * 63, 80,
                    hudImages[20], 0, 0, 51, 187);
        } else if (game.player.equipment[2] == 48) {
            for (i = 0; i < 6; i++) {
                GameGraphics.drawImage(hudImages[21], xOffset + i * 40, 80);
            }
        }

        int gridRow;
        // Upper seat backs at y 66, three of them 78 pixels apart.
        for (gridRow = 0; gridRow < 3; gridRow++) {
            if (game.player.equipment[1] < 0) {
                GameGraphics.drawImage(hudImages[2], xOffset + 5 + gridRow * 78,
                        66);
            } else {
                GameGraphics.drawImage(hudImages[12 + (game.player.equipment[1] - 41)],
                        xOffset + 5 + gridRow * 78, 66);
            }
        }

        GameGraphics.setColor(0, 0, 0);

        int gridCol;
        int kind;
        for (gridRow = 0; gridRow < 2; gridRow++) {
            for (gridCol = 0; gridCol < 3; gridCol++) {
                kind = this.cells[this.currentCabin][gridRow * 3 + gridCol].kind;
                int phase;
                // Mood here uses only the margin of ticks over patience, for every status: below
                // 66 gives 0, below 132 gives 2, otherwise 3. There is no mood 1 in this cabin.
                if (this.cells[this.currentCabin][gridRow * 3 + gridCol].ticks
                        - this.cells[this.currentCabin][gridRow * 3 + gridCol].patience < 66) {
                    phase = 0;
                } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].ticks
                        - this.cells[this.currentCabin][gridRow * 3 + gridCol].patience < 132) {
                    phase = 2;
                } else {
                    phase = 3;
                }

                GameGraphics.drawImage(this.consumerImages[kind],
                        xOffset + 44 - this.xShift[kind] + gridCol * 78,
                        77 + gridRow * 39 + this.yShift[kind]);
                // Kind 17 picks its frame by x on the first strip: failure at 1 or fewer serves
                // uses 2 * cropW, two or more uses cropW.
                if (kind == 17) {
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].timesServed < 2) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)],
                                this.cropW[kind] << 1, 0, this.cropW[kind],
                                this.cropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].timesServed > 1) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)],
                                this.cropW[kind], 0, this.cropW[kind],
                                this.cropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status != 3
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].status != 4) {
                        // Idle blink, only for status 0 with mode2 and camera.mode both 0, on a
                        // fresh roll each draw.
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 0
                                && GameGraphics.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    77 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)],
                                    this.cropW[kind] << 1, 0, this.cropW[kind],
                                    this.cropH[kind]);
                        } else if (phase == 3) {
                            // Mood 3 shows the second frame of the strip.
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    77 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)],
                                    this.cropW[kind], 0, this.cropW[kind],
                                    this.cropH[kind]);
                        } else {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    77 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)], 0,
                                    0, this.cropW[kind], this.cropH[kind]);
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                77 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)], 0,
                                0, this.altCropW[kind],
                                this.altCropH[kind]);
                    }
                } else if (this.cropW[kind] > 0) {
                    // Kinds with a nonzero cropW: failure at 1 or fewer serves draws only the
                    // first frame.
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].timesServed < 2) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].timesServed > 1) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                77 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)],
                                this.altCropW[kind], 0,
                                this.altCropW[kind], this.altCropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status != 3
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].status != 4) {
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 0
                                && GameGraphics.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            // During the blink kind 22 shows the second frame in place; other
                            // kinds drop it by 1 pixel.
                            if (kind == 22) {
                                GameGraphics.drawImageRegion(
                                        xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                        77 - this.dyShift[kind] + gridRow * 39,
                                        this.consumerImages[24 + (kind << 1)],
                                        this.cropW[kind], 0, this.cropW[kind],
                                        this.cropH[kind]);
                            } else {
                                GameGraphics.drawImageRegion(
                                        xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                        77 - this.dyShift[kind] + gridRow * 39 + 1,
                                        this.consumerImages[24 + (kind << 1)],
                                        this.cropW[kind], 0, this.cropW[kind],
                                        this.cropH[kind]);
                            }
                        } else {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    77 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)], 0,
                                    0, this.cropW[kind], this.cropH[kind]);
                            // Only mood 3 adds an overlay, the second-strip frame at x altCropW.
                            if (phase != 2) {
                                if (phase == 3) {
                                    GameGraphics.drawImageRegion(
                                            xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                            77 - this.altYShift[kind] + gridRow * 39,
                                            this.consumerImages[25 + (kind << 1)],
                                            this.altCropW[kind], 0,
                                            this.altCropW[kind],
                                            this.altCropH[kind]);
                                }
                            }
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                77 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)], 0,
                                0, this.altCropW[kind],
                                this.altCropH[kind]);
                    }
                } else {
                    GameGraphics.imageWidth(this.consumerImages[24 + (kind << 1)]);
                    GameGraphics.imageHeight(this.consumerImages[24 + (kind << 1)]);
                    // Kinds with cropW 0 draw the first strip whole, with second-strip frames at
                    // 0, altCropW and 2 * altCropW.
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].timesServed < 2) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (kind << 1)],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                77 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)],
                                this.altCropW[kind] << 1, 0,
                                this.altCropW[kind], this.altCropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol].timesServed > 1) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (kind << 1)],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                77 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)],
                                this.altCropW[kind], 0,
                                this.altCropW[kind], this.altCropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 3
                            || this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 4) {
                        // Success draws the whole first strip and the first frame of the second
                        // strip.
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (kind << 1)],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                77 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)],
                                0, 0, this.altCropW[kind],
                                this.altCropH[kind]);
                    } else {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (kind << 1)],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                77 - this.dyShift[kind] + gridRow * 39);
                        // The idle blink here uses the third second-strip frame.
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 0
                                && GameGraphics.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                    77 - this.altYShift[kind] + gridRow * 39,
                                    this.consumerImages[(kind << 1) + 25],
                                    this.altCropW[kind] << 1, 0,
                                    this.altCropW[kind],
                                    this.altCropH[kind]);
                        } else if (phase != 2) {
                            if (phase == 3) {
                                GameGraphics.drawImageRegion(
                                        xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                        77 - this.altYShift[kind] + gridRow * 39,
                                        this.consumerImages[25 + (kind << 1)],
                                        this.altCropW[kind], 0,
                                        this.altCropW[kind],
                                        this.altCropH[kind]);
                            }
                        }
                    }
                }
            }
        }

        // Lower seat backs at y 179.
        for (gridRow = 0; gridRow < 3; gridRow++) {
            if (game.player.equipment[1] < 0) {
                GameGraphics.drawImage(hudImages[2], xOffset + 5 + gridRow * 78,
                        179);
            } else {
                GameGraphics.drawImage(hudImages[12 + (game.player.equipment[1] - 41)],
                        xOffset + 5 + gridRow * 78, 179);
            }
        }

        for (gridRow = 0; gridRow < 2; gridRow++) {
            for (gridCol = 0; gridCol < 3; gridCol++) {
                kind = this.cells[this.currentCabin][gridRow * 3 + gridCol].kind;
                // Call badges and meters appear only for calling (1) or serving (6) cells.
                if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 1
                        || this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 6) {
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol].ticks
                            < this.cells[this.currentCabin][gridRow * 3 + gridCol].patience) {
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol].ticks % 4 >= 2) {
                            GameGraphics.drawImageRegion(xOffset + 19 - 11
                                    + gridCol * 78, 47 + gridRow * 63, hudImages[15],
                                    30, 0, 30, 28);
                            GameGraphics.drawImageRegion(xOffset + 19 + gridCol
                                    * 78, 57 + gridRow * 63, hudImages[1],
                                    (gridRow * 3 + gridCol) << 3, 0, 8, 10);
                        }
                    } else {
                        // Status 6 shows the wanted item as a 37 by 27 row of airtycoon2Images[3]
                        // at y = (wantedItem - 1) * 27, so item 4 uses y 81.
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 6) {
                            GameGraphics.fillColorRect(xOffset + 25 + gridCol * 78 + 14,
                                    45 + gridRow * 53 + 3, 42, 36, 0);
                            GameGraphics.fillColorRect(xOffset + 25 + gridCol * 78 + 14 + 2,
                                    45 + gridRow * 53 + 3 + 2, 38, 32, 0xFF00FF);
                            GameGraphics.drawImageRegion(xOffset + 41 + gridCol * 78,
                                    53 + gridRow * 53, this.airtycoon2Images[3], 0,
                                    (this.cells[this.currentCabin][gridRow * 3 + gridCol].wantedItem - 1) * 27,
                                    37, 27);
                        } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol].status == 1) {
                            int frame;
                            // The call badge alternates two frames every two ticks.
                            if (this.cells[this.currentCabin][gridRow * 3 + gridCol].ticks % 4 < 2) {
                                frame = 0;
                            } else {
                                frame = 1;
                            }

                            GameGraphics.drawImageRegion(xOffset + 6
                                    + gridCol * 78 - 10, 63 + gridRow * 53 - 24,
                                    hudImages[15], frame * 30, 0, 30, 28);
                            GameGraphics.drawImageRegion(xOffset + 6 + gridCol
                                    * 78 + 1, 63 + gridRow * 53 - 14,
                                    hudImages[1], (gridRow * 3 + gridCol) << 3, 0,
                                    8, 10);
                        }

                        GameGraphics.drawImage(hudImages[6], xOffset + 6
                                + gridCol * 78, 63 + gridRow * 53);
                        // Fill height is 30 * (ticks - patience) / 200, as in the meal cabin.
                        int barLength = 30
                                * (this.cells[this.currentCabin][gridRow * 3 + gridCol].ticks
                                - this.cells[this.currentCabin][gridRow * 3 + gridCol].patience) / 200;

                        for (int step = 0; step < barLength; step++) {
                            GameGraphics.drawImage(hudImages[8], xOffset + 6 + 2 + gridCol
                                    * 78, 94 + gridRow * 53 - step);
                        }

                        if (24 < barLength && barLength % 2 <= 0) {
                            GameGraphics.drawImage(hudImages[7], xOffset + 6
                                    + gridCol * 78 - 1, 63 + gridRow
                                    * 53 - 1);

                            for (int step = 0; step < barLength; step++) {
                                GameGraphics.drawImage(hudImages[9], xOffset + 6 + 2 + gridCol
                                        * 78, 95 + gridRow * 53 - step);
                            }
                        }
                    }
                }

                if (this.cropW[kind] == 0) {
                    GameGraphics.imageWidth(this.consumerImages[24 + (kind << 1)]);
                }

                GameGraphics.imageHeight(this.consumerImages[24 + (kind << 1)]);
            }
        }

        // Lower block, cells 6 to 11, drawn 113 pixels lower with the same rules.
        for (gridRow = 0; gridRow < 2; gridRow++) {
            for (gridCol = 0; gridCol < 3; gridCol++) {
                kind = this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].kind;
                int phase;
                if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].ticks
                        - this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].patience < 66) {
                    phase = 0;
                } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].ticks
                        - this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].patience < 132) {
                    phase = 2;
                } else {
                    phase = 3;
                }

                GameGraphics.drawImage(this.consumerImages[kind],
                        xOffset + 44 - this.xShift[kind] + gridCol * 78,
                        190 + gridRow * 39 + this.yShift[kind]);
                if (kind == 17) {
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].timesServed < 2) {
                        // As in the top block, kind 17 shows frame 2 (2 * cropW) for status 5
                        // below level 2.
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)],
                                this.cropW[kind] << 1, 0,
                                this.cropW[kind], this.cropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].timesServed > 1) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)],
                                this.cropW[kind], 0, this.cropW[kind],
                                this.cropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status != 3
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status != 4) {
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 0
                                && GameGraphics.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    190 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)],
                                    this.cropW[kind] << 1, 0, this.cropW[kind],
                                    this.cropH[kind]);
                        } else if (phase == 3) {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    190 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)],
                                    this.cropW[kind], 0, this.cropW[kind],
                                    this.cropH[kind]);
                        } else {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    190 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)], 0,
                                    0, this.cropW[kind], this.cropH[kind]);
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                190 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)], 0,
                                0, this.altCropW[kind],
                                this.altCropH[kind]);
                    }
                } else if (this.cropW[kind] > 0) {
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].timesServed < 2) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].timesServed > 1) {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                190 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)],
                                this.altCropW[kind], 0,
                                this.altCropW[kind], this.altCropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status != 3
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status != 4) {
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 0
                                && GameGraphics.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            if (kind == 22) {
                                GameGraphics.drawImageRegion(
                                        xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                        190 - this.dyShift[kind] + gridRow * 39,
                                        this.consumerImages[24 + (kind << 1)],
                                        this.cropW[kind], 0, this.cropW[kind],
                                        this.cropH[kind]);
                            } else {
                                GameGraphics.drawImageRegion(
                                        xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                        190 - this.dyShift[kind] + gridRow * 39 + 1,
                                        this.consumerImages[24 + (kind << 1)],
                                        this.cropW[kind], 0, this.cropW[kind],
                                        this.cropH[kind]);
                            }
                        } else {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                    190 - this.dyShift[kind] + gridRow * 39,
                                    this.consumerImages[24 + (kind << 1)], 0,
                                    0, this.cropW[kind], this.cropH[kind]);
                            if (phase != 2) {
                                if (phase == 3) {
                                    GameGraphics.drawImageRegion(
                                            xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                            190 - this.altYShift[kind] + gridRow * 39,
                                            this.consumerImages[(kind << 1) + 25],
                                            this.altCropW[kind], 0,
                                            this.altCropW[kind],
                                            this.altCropH[kind]);
                                }
                            }
                        }
                    } else {
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39,
                                this.consumerImages[24 + (kind << 1)], 0, 0,
                                this.cropW[kind], this.cropH[kind]);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                190 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[25 + (kind << 1)], 0,
                                0, this.altCropW[kind],
                                this.altCropH[kind]);
                    }
                } else {
                    GameGraphics.imageWidth(this.consumerImages[(kind << 1) + 24]);
                    GameGraphics.imageHeight(this.consumerImages[(kind << 1) + 24]);
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].timesServed < 2) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (kind << 1)],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                190 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[(kind << 1) + 25],
                                this.altCropW[kind] << 1, 0,
                                this.altCropW[kind], this.altCropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 5
                            && this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].timesServed > 1) {
                        GameGraphics.drawImage(
                                this.consumerImages[24 + (kind << 1)],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                190 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[(kind << 1) + 25],
                                this.altCropW[kind], 0,
                                this.altCropW[kind], this.altCropH[kind]);
                    } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 3
                            || this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 4) {
                        GameGraphics.drawImage(
                                this.consumerImages[(kind << 1) + 24],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39);
                        GameGraphics.drawImageRegion(
                                xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                190 - this.altYShift[kind] + gridRow * 39,
                                this.consumerImages[(kind << 1) + 25], 0,
                                0, this.altCropW[kind],
                                this.altCropH[kind]);
                    } else {
                        GameGraphics.drawImage(
                                this.consumerImages[(kind << 1) + 24],
                                xOffset + 44 - this.xShift[kind] - this.dxShift[kind] + gridCol * 78,
                                190 - this.dyShift[kind] + gridRow * 39);
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 0
                                && GameGraphics.randomInt(100) < 5
                                && game.mode2 == 0
                                && game.camera.mode == 0) {
                            GameGraphics.drawImageRegion(
                                    xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                    190 - this.altYShift[kind] + gridRow * 39,
                                    this.consumerImages[(kind << 1) + 25],
                                    this.altCropW[kind] << 1, 0,
                                    this.altCropW[kind],
                                    this.altCropH[kind]);
                        } else if (phase != 2) {
                            if (phase == 3) {
                                GameGraphics.drawImageRegion(
                                        xOffset + 44 - this.xShift[kind] - this.altXShift[kind] + gridCol * 78,
                                        190 - this.altYShift[kind] + gridRow * 39,
                                        this.consumerImages[25 + (kind << 1)],
                                        this.altCropW[kind], 0,
                                        this.altCropW[kind],
                                        this.altCropH[kind]);
                            }
                        }
                    }
                }

                if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 1
                        || this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 6) {
                    if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].ticks
                            < this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].patience) {
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].ticks % 4 >= 2) {
                            GameGraphics.drawImageRegion(xOffset + 19 - 11
                                    + gridCol * 78, 47 + gridRow * 63 + 113,
                                    hudImages[15], 30, 0, 30, 28);
                            GameGraphics.drawImageRegion(xOffset + 19 + gridCol
                                    * 78, 57 + gridRow * 63 + 113, hudImages[1],
                                    (gridRow * 3 + gridCol + 6) << 3, 0, 8, 10);
                        }
                    } else {
                        // Lower block status 6 item icon, placed like the upper one plus 113.
                        if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 6) {
                            GameGraphics.fillColorRect(xOffset + 25 + gridCol * 78 + 14,
                                    45 + gridRow * 53 + 113 + 3, 42, 36, 0);
                            GameGraphics.fillColorRect(xOffset + 25 + gridCol * 78 + 14 + 2,
                                    45 + gridRow * 53 + 113 + 3 + 2, 38, 32, 0xFF00FF);
                            GameGraphics.drawImageRegion(xOffset + 41 + gridCol * 78,
                                    53 + gridRow * 53 + 113, this.airtycoon2Images[3], 0,
                                    (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].wantedItem - 1) * 27,
                                    37, 27);
                        } else if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].status == 1) {
                            int frame;
                            if (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].ticks % 4 < 2) {
                                frame = 0;
                            } else {
                                frame = 1;
                            }

                            GameGraphics.drawImageRegion(
                                    xOffset + 6 + gridCol * 78 - 10,
                                    63 + gridRow * 53 - 24 + 113,
                                    hudImages[15], frame * 30, 0, 30,
                                    28);
                            GameGraphics.drawImageRegion(
                                    xOffset + 6 + gridCol * 78 + 1,
                                    63 + gridRow * 53 - 14 + 113,
                                    hudImages[1],
                                    (gridRow * 3 + gridCol + 6) << 3, 0, 8,
                                    10);
                        }

                        GameGraphics.drawImage(
                                hudImages[6],
                                xOffset + 6 + gridCol * 78,
                                63 + gridRow * 53 + 113);
                        int barLength = 30
                                * (this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].ticks
                                - this.cells[this.currentCabin][gridRow * 3 + gridCol + 6].patience) / 200;

                        for (int step = 0; step < barLength; step++) {
                            GameGraphics.drawImage(hudImages[8], xOffset + 6 + 2 + gridCol
                                    * 78, 94 + gridRow * 53 - step
                                    + 113);
                        }

                        if (24 < barLength && barLength % 2 <= 0) {
                            GameGraphics.drawImage(hudImages[7], xOffset + 6
                                    + gridCol * 78 - 1, 63 + gridRow * 53 - 1
                                    + 113);

                            for (int step = 0; step < barLength; step++) {
                                GameGraphics.drawImage(hudImages[9], xOffset + 6 + 2 + gridCol
                                        * 78, 95 + gridRow * 53
                                        - step + 113);
                            }
                        }
                    }
                }

                if (this.cropW[kind] == 0) {
                    GameGraphics.imageWidth(this.consumerImages[24 + (kind << 1)]);
                }

                GameGraphics.imageHeight(this.consumerImages[24 + (kind << 1)]);
            }
        }
    }

    final void drawCodePanel() {
        // Grid badge origin is relative to the game offset, unlike the absolute tile positions
        // below, so badges move with the game while tiles stay fixed.
        int cx = this.game.offsetX + 58;
        // Number labels are placed from cx and cy.
        int cy = this.game.originY + 60;
        GameGraphics.drawImage(this.airtycoon2Images[0], 0, 0);

        for (int iy = 0; iy < 3; iy++) {
            for (int ix = 0; ix < 3; ix++) {
                // Item ids are 1-based; id 1 maps to the first 25-pixel frame of airtycoon2Images[1], so an
                // id of 0 gives a negative source x.
                int itemFrame = this.keypadItems[ix + 3 * iy] - 1;

                // Key tiles sit 50 pixels apart across and 42 down from (30, 57).
                GameGraphics.drawImageRegion(30 + 50 * ix, 57 + 42 * iy, this.airtycoon2Images[1], 25 * itemFrame, 0, 25, 23);
                // Key number labels come from 8-pixel cells of airtycoon2Images[12].
                GameGraphics.drawImageRegion(cx + 50 * ix, cy + 42 * iy, this.airtycoon2Images[12], ix + iy * 3 << 3, 0, 8, 8);
                if (this.keyFlash[ix + 3 * iy] > 0) {
                    // Flash frame cut at x 31 * (keyFlash - 2).
                    GameGraphics.drawImageRegion(27 + 50 * ix, 54 + 42 * iy, this.airtycoon2Images[5], 31 * (this.keyFlash[ix + 3 * iy] - 2), 0, 31, 29);
                }
            }
        }

        // Power-outage event overlay
        if (this.state.incident == 1) {
            GameGraphics.fillColorRect(this.game.offsetX + 57, this.game.originY + 48, 145, 122, 0);
            GameGraphics.setColor(0xFFFFFF);
            GameGraphics.drawString("突发情况!", this.game.offsetX + 130, this.game.originY + 90, 2);
            GameGraphics.drawString("停电中！", this.game.offsetX + 130, this.game.originY + 110, 2);
        }

        // With playScreen at 4 only the board and any outage overlay are drawn; the HUD below is
        // skipped.
        if (this.game.playScreen == 4) {
            return;
        } else {

            for (int i = 0; i < 4; i++) {
                // The target code is drawn from x 78 at 35-pixel spacing, each item a 25-pixel
                // cell at x 25 * (id - 1).
                GameGraphics.drawImageRegion(78 + 35 * i, 238, this.airtycoon2Images[1], 25 * (this.targetCode[i] - 1), 0, 25, 23);
                // Separators go between the four items, three in all.
                if (i != 3) {
                    GameGraphics.drawImage(this.airtycoon2Images[2], 106 + 35 * i, 247);
                }
            }

            GameGraphics.fillColorRect(3, 224, 46, 38, 0);
            GameGraphics.fillColorRect(5, 226, 42, 34, 0xFF00FF);

            // Health selects a 27-pixel row of airtycoon2Images[3] and must be at least 1.
            GameGraphics.drawImageRegion(8, 230, this.airtycoon2Images[3], 0, 27 * (this.state.heldOrder - 1), 37, 27);

            // Timer frame; the fill below is drawn upward one row per step.
            GameGraphics.drawImage(this.hudImages[6], 223, 230);

            // Energy bar, scaled to 30 pixels against the upgraded maximum
            int power = 30 * this.codeTimer / (100 + this.game.player.upgrades[1][2] * 10);
            // codeTimer 55 against a limit of 110 fills 15 rows.
            for (int i = 0; i < power; i++) {
                GameGraphics.drawImage(this.hudImages[8], 225, 261 - i);
            }

            if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 2 && this.enteredCode[3] > 0) {
                // meterPos runs 0 to 1000 over 46 pixels; 500 fills 23 rows, drawn upward from
                // the bottom of the 46-pixel area.
                int fillHeight = 46 * this.meterPos / 1000;

                // The fill top is at 221 - fillHeight, and handleCodePanelKey's target 46 -
                // targetY puts a hit where that top meets 175 + targetY. With meterTargets 30,
                // targetY is 13.
                int targetY = 46 * (1000 * this.meterTargets[this.state.heldOrder] / 100) / 1000;

                if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].ticks == 3) {

                    // Stage 3 uses the sixth 36-pixel column of airtycoon2Images[8] in place of the
                    // per-heldOrder column.
                    GameGraphics.drawImageRegion(189, 175 - fillHeight + 46, this.airtycoon2Images[8], 180, 46 - fillHeight, 36, fillHeight);

                } else {

                    // Meter column by order; the fill is cut from the bottom of the column, so it
                    // rises as meterPos grows.
                    GameGraphics.drawImageRegion(189, 175 - fillHeight + 46, this.airtycoon2Images[8], this.meterColumns[this.state.heldOrder] * 36, 46 - fillHeight, 36, fillHeight);

                }

                // Target window markers around the goal level
                GameGraphics.drawImage(this.airtycoon2Images[9], 184, 175 + targetY - 5 - (this.game.player.upgrades[1][4] << 1));
                // The two markers sit at the edges of the scoring window, 170 + targetY and 178 +
                // targetY, each moved 2 further out per upgrade [1][4] level; with targetY 13 they
                // land at 183 and 191.
                GameGraphics.drawImage(this.airtycoon2Images[9], 184, 175 + targetY + 3 + (this.game.player.upgrades[1][4] << 1));

            }

            // Combo badge over the code panel.
            this.drawComboBadge();

            for (int n = 0; n < 4; n++) {
                // Typed entries appear in 35-pixel slots from x 24, each on its own frame.
                if (this.enteredCode[n] > 0) {
                    GameGraphics.drawImage(this.airtycoon2Images[6], 24 + 35 * n, 184);
                    GameGraphics.drawImageRegion(27 + 35 * n, 187, this.airtycoon2Images[1], 25 * (this.enteredCode[n] - 1), 0, 25, 23);
                }
            }

            // Result badge: below ticks 2 only the left frame shows, from 2 the right frame and
            // its text.
            if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 5 || this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 4 || this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 3) {

                if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].ticks < 2) {
                    if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 5) {
                        GameGraphics.drawImageRegion(187, 188, this.badgeImages[16], 0, 28, 38, 28);
                    } else {
                        GameGraphics.drawImageRegion(187, 188, this.badgeImages[16], 0, 0, 38, 28);
                    }
                } else {
                    if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 5) {
                        GameGraphics.drawImageRegion(187, 188, this.badgeImages[16], 38, 28, 38, 28);
                    } else {
                        GameGraphics.drawImageRegion(187, 188, this.badgeImages[16], 38, 0, 38, 28);
                    }

                    if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 3) {
                        // Perfect text in 0x4F0DF4, good in 0xFC6C04 and failure in black, each
                        // drawn twice 1 pixel apart.
                        GameGraphics.setColor(0x4F0DF4);

                        GameGraphics.drawString("非常好", 207, 190, 2);
                        GameGraphics.drawString("非常好", 208, 190, 2);

                    } else if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 4) {
                        GameGraphics.setColor(0xFC6C04);

                        GameGraphics.drawString("很好", 207, 190, 2);
                        GameGraphics.drawString("很好", 208, 190, 2);

                    } else if (this.cells[this.state.orderSeat[0]][this.state.orderSeat[1]].status == 5) {
                        GameGraphics.setColor(0);

                        GameGraphics.drawString("失败", 207, 190, 2);
                        GameGraphics.drawString("失败", 208, 190, 2);
                    }
                }
            }
        }
    }

}
