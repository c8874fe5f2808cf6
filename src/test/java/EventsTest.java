/*
 * Plays flights whose stage rows force one event each, and checks the outage, turbulence, rest,
 * complaint, skill box and story rules. A row follows stageData's layout: cabin rows, bar length,
 * event point, event on, outage and turbulence chance. So {1, 1000, 0, 0, 100, 0} is one cabin row
 * with a sure outage and no story. The tests drive the game through step and keyPressed and read
 * the board between frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventsTest {
    /**
     * Steps one frame at a time until the bar is at least progress, so the frame that reaches it
     * is the last one run.
     */
    private static void stepTo(GameCanvas game, int progress) {
        while (game.board.progress < progress) {
            game.step();
        }
    }

    @Test
    public void anOutageAtTheFirstCheckpointShowsItsScreenAndDarkensThePanelUntilTheNext() throws InterruptedException {
        GameCanvas game = Flights.start(0, new int[]{1, 1000, 0, 0, 100, 0});
        // A 100 percent outage chance makes the outage fire at the first checkpoint, 300 of
        // progress.
        stepTo(game, 300);
        assertEquals("the event screen", 5, game.playScreen);
        assertEquals("outage", 1, game.board.state.incident);
        assertNotNull(game.board.incidentImages[4]);
        while (game.playScreen == 5) {
            game.step();
        }
        assertEquals("play resumes", 0, game.playScreen);
        // The outage lasts until the next checkpoint at 600, and the extra step runs that turn.
        stepTo(game, 600);
        game.step();
        assertEquals("the next turn clears it", 0, game.board.state.incident);
    }

    @Test
    public void turbulenceShufflesTheUnitsAndTheNextTurnPutsThemBack() throws InterruptedException {
        GameCanvas game = Flights.start(0, new int[]{1, 1000, 0, 0, 0, 100});
        stepTo(game, 301);
        assertEquals("turbulence", 2, game.board.state.incident);
        stepTo(game, 601);
        // The next turn puts every one of the nine units back at its own index.
        for (int i = 0; i < 9; i++) {
            assertEquals(i, game.board.units[i].kind);
        }
    }

    @Test
    public void eachSkillLevelTakesFiveFromTheChance() throws InterruptedException {
        GameCanvas game = Flights.start(1, new int[]{1, 1000, 0, 0, 100, 0});
        // Twenty levels at five each take the whole 100 from the outage chance, leaving 0, so no
        // incident fires.
        game.player.upgrades[0][1] = 20;
        stepTo(game, 301);
        assertEquals(0, game.board.state.incident);
        game.player.upgrades[0][1] = 0;
    }

    @Test
    public void restRefillsStaminaAndSelectEndsItOnceAllowed() throws InterruptedException {
        GameCanvas game = Flights.start(0, FlightTest.QUIET);
        BoardRenderer board = game.board;
        board.state.stamina = 0;
        game.step();
        assertEquals("rest", 4, game.playScreen);
        assertNotNull(game.npcImages[0]);
        game.keyPressed(-5);
        // At 0 stamina select does nothing. The loop below refills stamina to 2, where select ends
        // the rest.
        assertEquals("too tired to end it", 4, game.playScreen);
        while (board.state.stamina < 2) {
            game.step();
        }
        assertEquals(2, board.state.stamina);
        game.keyPressed(-5);
        assertEquals("the flight goes on", 0, game.playScreen);

        // With item 39 in slot 0, each frame adds either nothing or 4, and screen 4 stays until
        // stamina is full.
        game.player.equipment[0] = 39;
        board.state.stamina = 0;
        game.step();
        while (board.state.stamina < board.state.maxStamina) {
            assertEquals(4, game.playScreen);
            int stamina = board.state.stamina;
            game.step();
            assertTrue("item 39 refills 4 at a time", board.state.stamina == stamina || board.state.stamina == stamina + 4);
        }
        game.step();
        assertEquals("a full bar ends the rest", 0, game.playScreen);
        game.player.equipment[0] = -1;
    }

    @Test
    public void complaintsAbove99EndTheFlightAndSelectGoesToTheMenu() throws InterruptedException {
        GameCanvas game = Flights.start(1, FlightTest.QUIET);
        // At 99 complaints scene 1 stays on its drink cabin, screen 2. At 101 the flight ends and
        // the count is cut back to 100.
        game.board.state.complaints = 99;
        game.step();
        assertEquals(2, game.playScreen);
        game.board.state.complaints = 101;
        game.step();
        assertEquals("game over", 7, game.playScreen);
        assertEquals(100, game.board.state.complaints);
        game.keyPressed(-5);
        game.step();
        assertEquals(6, game.mode);
    }

    @Test
    public void upWithASkillCardAndACallingPassengerOpensTheSkillBox() throws InterruptedException {
        GameCanvas game = Flights.start(0, FlightTest.QUIET);
        Flights.callingSeat(game);
        game.keyPressed(-1);
        assertEquals("no skill card", 0, game.playScreen);
        // Card 11 is of kind 3, since ids below 37 take id % 8. With it in slot 3 and a passenger
        // calling, Up opens screen 6.
        game.player.cardSlots[3] = 11;
        game.keyPressed(-1);
        assertEquals(6, game.playScreen);
        game.step();
        // On screen 6 any key, here 53, sends play back to screen 0 in scene 0.
        game.keyPressed(53);
        assertEquals("a key returns to play", 0, game.playScreen);
        game.player.cardSlots[3] = -1;
    }

    @Test
    public void theEventPointStoryHoldsTheBarAndSelectReadsItThrough() throws InterruptedException {
        // An event point of 50 with the event on opens the route story, event 198, when the bar
        // reaches 50.
        GameCanvas game = Flights.start(0, new int[]{1, 1000, 50, 1, 0, 0});
        stepTo(game, 50);
        game.step();
        assertEquals("story", 1, game.camera.mode);
        game.step();
        assertEquals("the bar holds", 50, game.board.progress);
        int lines = 0;
        // Each select skips blank lines to the next filled one, so the 13 presses count the
        // story's filled lines.
        while (game.camera.mode == 1) {
            assertTrue(GameGraphics.dialogueLinesA[game.storyLine].trim().length() > 0);
            game.keyPressed(-5);
            lines++;
        }
        assertEquals("the blank lines are skipped", 13, lines);
        // showStory ignores the event it last showed, so the bar moving on from 50 does not reopen
        // the story.
        game.step();
        game.step();
        assertTrue("the flight goes on, the story once", game.board.progress > 50 && game.camera.mode == 0);
    }

    @Test
    public void theTwentyFifthFlightOpensWithTheLongStorySkippingItsBlanks() throws InterruptedException {
        GameCanvas game = Phone.held();
        game.newPlayer();
        // Flight 25 opens event 13's story from DialogueText.lines as soon as play starts.
        game.player.flightNumber = 25;
        game.stageData[0][1] = FlightTest.QUIET;
        game.menu.items[0].selected = 0;
        Phone.choose(game, 0);
        while (game.gameMode != 1) {
            game.step();
        }
        assertEquals(1, game.camera.mode);
        assertEquals(0, game.storyLine);
        game.keyPressed(-5);
        // One select jumps several lines, and every line it passed over is empty.
        assertTrue(game.storyLine > 1);
        for (int i = 1; i < game.storyLine; i++) {
            assertEquals("", DialogueText.lines[i]);
        }
    }
}
