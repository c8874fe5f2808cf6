/*
 * Checks the prompt that the title's soft keys open. From it, the right soft key goes to the menu
 * and the left ends the game thread, after which run destroys the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ConfirmPromptTest {
    @Test
    public void theTitlesSoftKeysAskToLeaveAndTheLeftEndsTheGameThread() throws InterruptedException {
        GameCanvas game = Phone.boot();
        game.showNotify();
        Phone.waitForMode(game, 4);
        Phone.hold(game);
        game.keyPressed(-7);
        game.step();
        assertEquals("the prompt that leaves at once", 8, game.mode);
        game.keyPressed(-7);
        game.step();
        assertEquals("the right soft key goes to the menu", 6, game.mode);
        game.nextMode = 4;
        game.step();
        game.keyPressed(-6);
        game.step();
        game.keyPressed(-6);
        // The thread only leaves its loop at the end of a frame, so this waits up to 20 frames,
        // two seconds at 100 ms, for the MIDlet context to go.
        for (int i = 0; i < 20 && MIDletBridge.getMIDletContext(K_MIDlet.instance) != null; i++) {
            Thread.sleep(GameCanvas.FRAME_TIME);
        }
        assertNull("the thread ends and the MIDlet with it", MIDletBridge.getMIDletContext(K_MIDlet.instance));
    }
}
