/*
 * Checks the exit prompt opened from the menu's third entry. The left soft key goes back to the
 * menu, and the right must be pressed twice, the second press destroying the MIDlet in the key
 * handler with no step between.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitPromptTest {
    @Test
    public void theLeftSoftKeyReturnsToTheMenuAndTheRightTwiceQuits() throws InterruptedException {
        GameCanvas game = Phone.held();
        Phone.choose(game, 2);
        assertEquals("the exit prompt", 7, game.mode);
        game.keyPressed(-6);
        game.step();
        assertEquals(6, game.mode);
        game.keyPressed(-5);
        game.step();
        game.keyPressed(-7);
        assertNotNull("the first press only asks again", MIDletBridge.getMIDletContext(K_MIDlet.instance));
        game.keyPressed(-7);
        assertNull("destroyed", MIDletBridge.getMIDletContext(K_MIDlet.instance));
    }
}
