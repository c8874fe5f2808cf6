/*
 * Boots the phone through its title to the menu by key. It also restarts the splash on a bare
 * TitleScreen after the splash has run its course.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashHandsOverToTheTitleAndAKeyShowsTheMenu() throws InterruptedException {
        GameCanvas game = Phone.boot();
        game.showNotify();
        assertTrue("title", Phone.waitForMode(game, 4));
        game.keyPressed(53);
        assertTrue("menu", Phone.waitForMode(game, 6));
        // Down moves the cursor from 0 to 1; two ups then go from 1 to 0 to 2.
        game.keyPressed(-2);
        assertEquals(1, game.menu.cursor);
        game.keyPressed(-1);
        game.keyPressed(-1);
        assertEquals("up from the first entry wraps to the last", 2, game.menu.cursor);
    }

    @Test
    public void theSplashRunsAgainOnceItHasFinished() throws InterruptedException {
        TitleScreen title = new TitleScreen(Phone.boot());
        Graphics g = Image.createImage(240, 320).getGraphics();
        title.prepareSplash();
        for (int i = 0; i < 16; i++) {
            title.paint(g);
        }
        title.prepareSplash();
        // The test passes if painting the restarted splash throws nothing.
        title.paint(g);
    }
}
