import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Boots K_MIDlet once in MicroEmulator's headless phone, with an in-memory record store, and
 * hands out its canvas.
 */
final class Phone {
    private static GameCanvas canvas;

    /**
     * The canvas is shared by every test in the JVM, so the phone boots only once.
     */
    static synchronized GameCanvas boot() throws InterruptedException {
        if (canvas == null) {
            // The record store lives in memory, so saves last only as long as this JVM.
            Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "K_MIDlet"});
            // The phone shows the canvas a moment after the MIDlet asks for it.
            while (canvas == null) {
                Thread.sleep(10);
                canvas = (GameCanvas) Display.getDisplay(K_MIDlet.instance).getCurrent();
            }
        }
        return canvas;
    }

    /** The canvas with its thread held, so that a test steps it alone. */
    static GameCanvas held() throws InterruptedException {
        return hold(boot());
    }

    static GameCanvas hold(GameCanvas game) throws InterruptedException {
        game.hideNotify();
        // Three frames let a frame already under way finish before the test steps the canvas
        // itself.
        Thread.sleep(3 * GameCanvas.FRAME_TIME);
        return game;
    }

    /** Picks the menu's entry with select and steps into the screen it opens. */
    static void choose(GameCanvas game, int entry) {
        // Setting nextMode reaches the menu from whatever screen the shared canvas was left on.
        game.nextMode = 6;
        game.step();
        game.menu.cursor = entry;
        game.keyPressed(-5);
        game.step();
    }

    /** Waits up to ten seconds for the thread to show the screen. */
    static boolean waitForMode(GameCanvas game, int mode) throws InterruptedException {
        for (int i = 0; i < 100 && game.mode != mode; i++) {
            Thread.sleep(100);
        }
        return game.mode == mode;
    }
}
