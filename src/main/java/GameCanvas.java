import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's only screen. A thread steps the game and draws it into an off-screen image at a
 * steady rate, and paint shows that image. nextMode picks what is shown: 0 the splash, 4 the
 * title, 6 the menu, 7 the exit prompt, 8 the prompt that leaves at once, 9 the character screen
 * and 10 a flight.
 */
public class GameCanvas extends Canvas implements Runnable {
    /** Milliseconds per frame. */
    static final int FRAME_TIME = 100;
    /** The record store that keeps the player. */
    static final String STORE = "player";

    /**
     * Static and shared; it draws into buffer, never onto the screen, and paint copies buffer out.
     */
    static Graphics graphics;
    /**
     * The buffer is made from these two sizes, not from the canvas's own width and height.
     */
    static int screenWidth = 240;
    static int screenHeight = 320;

    K_MIDlet midlet;
    boolean running = true;
    /**
     * Set by hideNotify; while set the thread keeps sleeping but neither steps nor draws.
     */
    private boolean hidden;
    private final Image buffer;

    /** The screen on show, and the one asked for; a step moves mode to nextMode. */
    int mode;
    int nextMode;
    /** Frames since the screen on show was asked for. */
    int elapsedTime;

    /**
     * A flight's stage: 0 the equipment lead-in, 1 play, 2 over. The board asks for the next one
     * in nextGameMode.
     */
    int gameMode;
    int nextGameMode;
    /** 0 serves dishes from the panel of nine units, 1 enters a four-item code. */
    int sceneState;
    /** What the play screen shows and takes keys for: see BoardRenderer.drawPlayScreen. */
    int playScreen;
    int frame;
    /** Nonzero holds the board's ticks. */
    int mode2;
    int dialogState;
    int choice;
    int cityIndex;
    Camera camera = new Camera();

    /** The story on show and its line; storyEvent is the last event that showed one. */
    private String[] story;
    int storyLine;
    private int storyEvent;

    /** The layout is 320 wide, centred on the 240-wide screen. */
    int offsetX = -40;
    int originY = 0;

    /** Marks which images of a set loadImages loads. */
    int[] loadFlags = new int[76];
    Image[] buttonImages = new Image[4];
    Image[] titleImages = new Image[1];
    Image[] iconImages = new Image[15];
    Image[] actImages = new Image[8];
    Image[] commonImages = new Image[12];
    Image[] charSelectImages = new Image[5];
    Image[] courseImages = new Image[2];
    Image[] itemImages = new Image[4];
    Image[] npcImages = new Image[1];

    GameData player;
    Session session;
    Menu menu;
    Figure[] figures = {new Figure(), new Figure()};
    /**
     * Ids 0..48: cards first, then the items of the three equipment slots.
     */
    Card[] cards = new Card[49];
    GameState2[][] slotTemplates = new GameState2[3][12];
    /**
     * stageData[origin][destination] of the ten cities: [0] cabin rows 1..3, [1] bar length, [2]
     * event point, [3] event on, [4] outage and [5] turbulence chance in percent.
     */
    int[][][] stageData = new int[10][10][];
    private final TitleScreen title;
    BoardRenderer board;

    public GameCanvas(K_MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        buffer = Image.createImage(screenWidth, screenHeight);
        graphics = buffer.getGraphics();
        session = new Session(this);
        // player is session.data itself, so loadPlayer and newPlayer fill it in place.
        player = session.data;
        loadPlayer();
        title = new TitleScreen(this);
        board = new BoardRenderer(this);
        menu = new Menu(new MenuItem[]{
                new MenuItem("\u5f00\u59cb\u98de\u884c", 0, "\u9910\u70b9", "\u996e\u54c1", null, null, null, 0, null, null, 0, 1),
                new MenuItem("\u4eba\u7269", 1, null, null, null, null, null, 0, null, null, 0, 0),
                new MenuItem("\u9000\u51fa", 2, null, null, null, null, null, 0, null, null, 0, 0)});
        for (int origin = 0; origin < 10; origin++) {
            for (int destination = 0; destination < 10; destination++) {
                // Every route starts with 2 rows, a bar of 1000, event point 150 with the event
                // on, and 50% outage and turbulence chances.
                stageData[origin][destination] = new int[]{2, 1000, 150, 1, 50, 50};
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int seat = 0; seat < 12; seat++) {
                slotTemplates[row][seat] = new GameState2();
                // Kind runs 0..23 and then repeats, so row 1 seat 0 is kind 12 and row 2 seat 0 is
                // kind 0 again.
                slotTemplates[row][seat].kind = (row * 12 + seat) % 24;
            }
        }
        // Ids 37..40, 41..43 and 44..48 are the items of the three equipment slots, their kind
        // being their place in the slot; the ids below them are cards of kinds 0..7.
        for (int id = 0; id < cards.length; id++) {
            // For example id 36 is kind 4, 40 is 3, 41 is 0 and 48 is 4.
            int kind = id < 37 ? id % 8 : id < 41 ? id - 37 : id < 44 ? id - 41 : id - 44;
            cards[id] = new Card(kind, 1, 20);
        }
        // The second figure takes image row 1; the first keeps row 0.
        figures[1].kind = 1;
        // Images load here while the phone still has the MIDlet starting; the thread's first
        // frames draw the splash.
        title.prepareSplash();
        // Started last, so run never meets a field that is not yet set.
        new Thread(this).start();
    }

    /** Sets up a player who has not flown yet. */
    void newPlayer() {
        session.reset();
        // A new player starts with full stamina, at flight 1, bound for city 1.
        player.stamina = 20;
        player.maxStamina = 20;
        player.flightNumber = 1;
        player.destination = 1;
        player.multiplier = 1;
        for (int i = 0; i < 3; i++) {
            // -1 marks an empty equipment or card slot.
            player.equipment[i] = -1;
        }
        for (int i = 0; i < 5; i++) {
            player.cardSlots[i] = -1;
        }
    }

    /** Loads the saved player, or sets up a new one where the store holds none. */
    void loadPlayer() {
        // A store with no record means the game has not been saved yet.
        if (!RecordStoreHelper.hasRecords(STORE)) {
            newPlayer();
            return;
        }
        try {
            player.read(new DataInputStream(new ByteArrayInputStream(RecordStoreHelper.loadRecord(STORE))));
        } catch (IOException e) {
            // A record that does not read is replaced in memory by a new player; the stored record
            // stays until the next save.
            e.printStackTrace();
            newPlayer();
        }
    }

    void savePlayer() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            player.write(new DataOutputStream(bytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecordStoreHelper.saveRecord(STORE, bytes.toByteArray());
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            if (!hidden) {
                step();
                repaint();
                // Blocks until paint has run, so the next step never draws into buffer while it is
                // being shown.
                serviceRepaints();
            }
            // The sleep fills the rest of the 100 ms frame; a frame that took 130 ms still sleeps
            // 1 ms.
            long wait = FRAME_TIME - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
        // Once running is cleared, the loop ends and this thread destroys the MIDlet.
        midlet.destroyApp(true);
    }

    /** Moves to the screen asked for, then runs and draws one frame of it. */
    synchronized void step() {
        if (nextMode != mode) {
            // leave runs on the old mode before it changes, freeing that screen's images; enter
            // then loads the new screen's images.
            leave(mode);
            mode = nextMode;
            // Zeroed so the title's blinking prompt starts shown.
            elapsedTime = 0;
            enter(mode);
        }
        switch (mode) {
            case 0:
                title.paint(graphics);
                break;
            case 4:
                drawTitle();
                break;
            case 6:
                drawMenu();
                break;
            case 7:
                title.paintExit(graphics);
                break;
            case 8:
                title.paintConfirm(graphics);
                break;
            case 9:
                board.drawCharacterScreen();
                break;
            case 10:
                stepFlight();
                break;
        }
        // Counted after the frame, so a screen's first frame sees 0.
        elapsedTime++;
    }

    private void enter(int screen) {
        switch (screen) {
            case 7:
            case 8:
                title.loadExitImages();
                break;
            case 9:
                GameGraphics.loadImages("char_select", charSelectImages);
                break;
            case 10:
                // A flight loads these three images on entry, and leave drops them.
                courseImages[1] = GameGraphics.loadImage("course", 1);
                itemImages[3] = GameGraphics.loadImage("item", 3);
                board.bunkImages[3] = GameGraphics.loadImage("bunk", 3);
                board.progress = 0;
                frame = 0;
                // Every flight opens at the lead-in, with no story holding the bar.
                gameMode = nextGameMode = 0;
                camera.mode = mode2 = 0;
                // Cleared so that a story shown on an earlier flight shows again on this one.
                storyEvent = 0;
                break;
        }
    }

    private void leave(int screen) {
        switch (screen) {
            case 7:
            case 8:
                title.releaseExitImages();
                break;
            case 9:
                clearImages(charSelectImages, charSelectImages.length);
                break;
            case 10:
                // At gameMode 0 the lead-in never gave way to play, and unloadImages is skipped.
                if (gameMode > 0) {
                    board.unloadImages(sceneState + 1);
                }
                courseImages[1] = itemImages[3] = board.bunkImages[3] = null;
                break;
        }
    }

    /**
     * The lead-in runs until the board asks for play; play ticks the board, draws it by playScreen and
     * lays any story over it; when the bar is full the result goes to the player.
     */
    private void stepFlight() {
        // A stage the board asks for takes effect on the next frame.
        if (nextGameMode != gameMode) {
            gameMode = nextGameMode;
            if (gameMode == 1) {
                board.startLevel(sceneState);
            } else if (gameMode == 2) {
                // Points, flight count and the save happen only on the one frame that gameMode
                // turns 2, and then the menu follows.
                player.points += board.results.total;
                player.flightNumber++;
                savePlayer();
                nextMode = 6;
                return;
            }
        }
        if (gameMode == 0) {
            board.drawEquipmentScreen();
            return;
        }
        if (sceneState == 0) {
            board.tickMealScene();
        } else {
            board.tickDrinkScene();
        }
        board.drawPlayScreen(playScreen);
        // The story draws last, over the play screen.
        if (camera.mode == 1) {
            drawStory();
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected synchronized void keyPressed(int keyCode) {
        switch (mode) {
            case 4:
                // The soft keys ask to leave at once.
                nextMode = keyCode == -6 || keyCode == -7 ? 8 : 6;
                break;
            case 6:
                menuKey(keyCode);
                break;
            case 7:
                title.onExitKey(keyCode);
                break;
            case 8:
                title.onConfirmKey(keyCode);
                break;
            case 9:
                board.handleCharacterKey(keyCode);
                // The key reaches the character screen first; -7 then also leaves for the menu.
                if (keyCode == -7) {
                    nextMode = 6;
                }
                break;
            case 10:
                // Keys during the lead-in or after the flight ends are dropped.
                if (gameMode == 1) {
                    flightKey(keyCode);
                }
                break;
        }
    }

    /** A story takes select for its next line; otherwise the key goes to the board by playScreen. */
    private void flightKey(int keyCode) {
        // While a story is open, only select counts and every other key is swallowed.
        if (camera.mode == 1) {
            if (keyCode == -5) {
                nextLine();
            }
            return;
        }
        switch (playScreen) {
            case 0:
                board.handleMealCabinKey(keyCode);
                break;
            case 1:
                board.handleUnitPanelKey(keyCode);
                break;
            case 2:
                board.handleDrinkCabinKey(keyCode);
                break;
            case 3:
                board.handleCodePanelKey(keyCode);
                break;
            case 4:
                board.handleRestKey(keyCode);
                break;
            case 6:
                // Any key closes the skill box and returns to the cabin of the current scene.
                playScreen = sceneState == 0 ? 0 : 2;
                break;
            case 7:
                board.handleGameOverKey(keyCode);
                break;
        }
    }

    public void hideNotify() {
        hidden = true;
    }

    protected void showNotify() {
        hidden = false;
    }

    private void drawTitle() {
        GameGraphics.fillColorRect(0, 0, screenWidth, screenHeight, 0);
        graphics.drawImage(titleImages[0], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawImage(buttonImages[0], 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        graphics.drawImage(buttonImages[1], screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
        GameGraphics.setColor(0xFFFFFF);
        // The prompt blinks, shown for 5 frames of every 10.
        if (elapsedTime % 10 < 5) {
            GameGraphics.drawString("\u6309\u4efb\u610f\u952e\u5f00\u59cb", screenWidth / 2, screenHeight - 60, 2);
        }
    }

    private void drawMenu() {
        GameGraphics.fillColorRect(0, 0, screenWidth, screenHeight, 0);
        drawPanel();
        for (int i = 0; i < menu.items.length; i++) {
            MenuItem item = menu.items[i];
            String text = item.label;
            // Only an entry with more than one option shows its choice between arrows.
            if (item.range[1] > item.range[0]) {
                text = text + " < " + item.options[item.selected] + " >";
            }
            GameGraphics.setColor(i == menu.cursor ? 0xFFFF00 : 0xFFFFFF);
            GameGraphics.drawString(text, screenWidth / 2, 140 + i * 30, 2);
        }
    }

    /** Up and Down move the cursor, Left and Right change the entry's option, select runs it. */
    private void menuKey(int keyCode) {
        // Read before Up or Down move the cursor; those two keys do not use it.
        MenuItem item = menu.items[menu.cursor];
        switch (keyCode) {
            case -1:
                // Adding length - 1 keeps the sum positive, so Up from entry 0 wraps to entry 2.
                menu.cursor = (menu.cursor + menu.items.length - 1) % menu.items.length;
                break;
            case -2:
                menu.cursor = (menu.cursor + 1) % menu.items.length;
                break;
            case -3:
                // Left and Right stop at the range ends instead of wrapping.
                if (item.selected > item.range[0]) {
                    item.selected--;
                }
                break;
            case -4:
                if (item.selected < item.range[1]) {
                    item.selected++;
                }
                break;
            case -5:
                if (item.id == 0) {
                    // Entry 0's option becomes the flight's sceneState.
                    sceneState = item.selected;
                    nextMode = 10;
                } else {
                    // Entry 1 opens the character screen, and any other entry opens the exit
                    // prompt.
                    nextMode = item.id == 1 ? 9 : 7;
                }
                break;
        }
    }

    /**
     * Opens a story at its first line and holds the flight for it: the promotion at flight 25
     * (event 13), the route news at the stage's event point (198) and the cabin's story as the
     * bar fills (199).
     */
    void showStory(int event, int kind) {
        // tickFlight asks again on every tick that progress stays at the event point, so one event
        // shows its story once.
        if (event == storyEvent) {
            return;
        }
        storyEvent = event;
        // Event 13 reads DialogueText.lines, 198 reads dialogueLinesA, and any other event reads
        // dialogueLinesB.
        story = event == 13 ? DialogueText.lines : event == 198 ? GameGraphics.dialogueLinesA : GameGraphics.dialogueLinesB;
        // -1 so that nextLine lands on the first line that is not blank.
        storyLine = -1;
        camera.mode = mode2 = 1;
        nextLine();
    }

    /** Moves to the story's next line that is not blank; past the last the flight goes on. */
    void nextLine() {
        do {
            storyLine++;
        } while (storyLine < story.length && story[storyLine].trim().length() == 0);
        if (storyLine >= story.length) {
            // Closing here keeps drawStory from reading past the last line.
            camera.mode = mode2 = 0;
        }
    }

    /** The story's line in a box at the foot of the screen, broken to fit its width. */
    private void drawStory() {
        Font font = graphics.getFont();
        // The box runs from y 230 for 90 pixels, down to the foot of the 320 screen.
        GameGraphics.fillColorRect(0, 230, screenWidth, 90, 0);
        GameGraphics.setColor(0xFFFFFF);
        graphics.drawRect(2, 232, screenWidth - 5, 85);
        String line = story[storyLine];
        int y = 238;
        int start = 0;
        for (int end = 1; end <= line.length(); end++) {
            // Breaks before the character that would take the piece past 224 pixels, which is
            // screenWidth - 16; the last piece draws when end reaches the length. A piece always
            // holds at least one character.
            if (end == line.length() || font.substringWidth(line, start, end + 1 - start) > screenWidth - 16) {
                graphics.drawSubstring(line, start, end - start, 8, y, Graphics.TOP | Graphics.LEFT);
                y += font.getHeight();
                start = end;
            }
        }
    }

    /** The flight's number and scene over the lead-in. */
    void drawHeader() {
        GameGraphics.fillColorRect(0, 0, screenWidth, 30, 0x4F0DF4);
        GameGraphics.setColor(0xFFFFFF);
        GameGraphics.drawString("\u7b2c " + player.flightNumber + " \u6b21\u98de\u884c  " + menu.items[0].options[sceneState], screenWidth / 2, 8, 2);
    }

    /** The player's points, flight count and selection, in a box. */
    void drawPanel() {
        GameGraphics.fillColorRect(20, 34, 200, 50, 0);
        GameGraphics.setColor(0xFFFFFF);
        GameGraphics.drawString("\u79ef\u5206 " + player.points + "  \u98de\u884c " + player.flightNumber, screenWidth / 2, 40, 2);
        GameGraphics.drawString("\u9009\u62e9 " + player.selected, screenWidth / 2, 60, 2);
    }

    /**
     * Draws a number with its right edge at x. The art has no digit strip, so the system font
     * stands for the strip that gap and style would pick.
     */
    void drawText(String text, int x, int y, int gap, int style) {
        GameGraphics.setColor(0xFFFFFF);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.RIGHT);
    }

    /** Draws the two figures of the character screen side by side, each with its values below. */
    void drawFigures(int index1, int kind1, int tint1, int flip1, int alpha1, int scale1,
                      int index2, int kind2, int tint2, int flip2, int alpha2, int scale2) {
        // The figures sit at x 20 and 140, each 80 wide.
        drawFigure(20, index1, kind1, tint1, flip1, alpha1);
        drawFigure(140, index2, kind2, tint2, flip2, alpha2);
    }

    /** Frame index of row kind's 80x160 strip, mirrored by flip and tinted by tint. */
    private void drawFigure(int x, int index, int kind, int tint, int flip, int alpha) {
        // Frame index starts at x index * 80 of the strip, so frame 14 takes x 1120..1199.
        GameGraphics.drawAnchoredRegion(x, 100, charSelectImages[kind], index * 80, 0, 80, 160, flip * 10, 0, alpha, 0);
        if (tint > 0) {
            // A tint of 0 draws no tint pass.
            GameGraphics.drawTintedArea(x, 100, 80, 160, tint);
        }
        GameGraphics.setColor(0);
        // x + 40 centres the values under the figure.
        GameGraphics.drawString(index + " / " + tint + " / " + flip, x + 40, 270, 2);
    }

    /** Empties the first count slots of images. */
    static void clearImages(Image[] images, int count) {
        for (int i = 0; i < count; i++) {
            images[i] = null;
        }
    }

    /** Loads /Resource/img/<set>/<n>.png into images[n] for each n that flags marks nonzero. */
    static void loadImages(String set, Image[] images, int[] flags) {
        // flags must be at least as long as images.
        for (int i = 0; i < images.length; i++) {
            if (flags[i] != 0) {
                images[i] = GameGraphics.loadImage(set, i);
            }
        }
    }
}
