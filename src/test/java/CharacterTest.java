/*
 * Drives the character screen from the menu with keys. It checks that each figure's frame, tint
 * and flip, and the player's selection, stay within range, and that the right soft key goes back
 * to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterTest {
    /**
     * Each key press is followed by one step, so the screen draws a frame with the new values
     * before the next press.
     */
    private static void press(GameCanvas game, int key, int times) {
        for (int i = 0; i < times; i++) {
            game.keyPressed(key);
            game.step();
        }
    }

    @Test
    public void keysMoveTheFiguresWithinTheirBoundsAndTheRightSoftKeyLeaves() throws InterruptedException {
        GameCanvas game = Phone.held();
        Phone.choose(game, 1);
        assertEquals("the character screen", 9, game.mode);
        // Twenty presses overshoot the 14 steps of the 0..14 frame range, so the index must stop
        // at the bound. Tint and selection take 12 presses for their 0..10 range in the same way.
        press(game, -4, 20);
        assertEquals(14, game.figures[1].index);
        press(game, -3, 20);
        assertEquals(0, game.figures[1].index);
        press(game, -1, 20);
        assertEquals(14, game.figures[0].index);
        press(game, -2, 20);
        assertEquals(0, game.figures[0].index);
        press(game, 51, 12);
        assertEquals(10, game.figures[1].tint);
        press(game, 54, 12);
        assertEquals(0, game.figures[1].tint);
        press(game, 52, 12);
        assertEquals(10, game.player.selected);
        press(game, 49, 12);
        assertEquals(0, game.player.selected);
        press(game, 55, 3);
        assertEquals(1, game.figures[0].flip);
        press(game, 57, 2);
        assertEquals(0, game.figures[1].flip);
        game.keyPressed(-7);
        game.step();
        assertEquals(6, game.mode);
    }
}
