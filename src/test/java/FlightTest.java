/*
 * Flies scene 0 and scene 1 on a quiet one-row stage. In each, one calling passenger is served
 * right and one wrong, then the test checks seat statuses, result counts, score, and the player's
 * points and flight count. The held canvas is driven by keys and single steps only, so timing
 * comes from game.step.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlightTest {
    /** One cabin row, a short bar and no events. */
    static final int[] QUIET = {1, 400, 0, 0, 0, 0};

    @Test
    public void sceneZeroServesOnePassengerRightAndOneWrong() throws InterruptedException {
        GameCanvas game = Flights.start(0, QUIET);
        BoardRenderer board = game.board;
        int seat = Flights.callingSeat(game);
        game.keyPressed(Flights.SEAT_KEYS[seat]);
        int item = board.state.heldOrder;
        assertEquals(board.cells[0][seat].wantedItem, item);
        game.keyPressed(-5);
        assertEquals("the panel is open", 1, game.playScreen);
        game.keyPressed(49 + item);
        // Rows of cookTimes are indexed by item plus eight per grade, so item 2 at grade 1 reads
        // row 10. The loop steps until the unit is more than four ticks past that row's first
        // value.
        int[] window = board.cookTimes[item + board.units[item].grade * 8];
        while (board.units[item].elapsedTicks <= window[0] + 4) {
            game.step();
        }
        game.keyPressed(49 + item);
        assertEquals("perfect", 3, board.cells[0][seat].status);
        assertEquals(1, board.results.perfectCount);
        // One perfect serve adds 10 plus 5 per grade, so 15 at grade 1.
        assertEquals(10 + 5 * board.units[item].grade, board.state.flightScore);

        game.keyPressed(-5);
        int other = Flights.callingSeat(game);
        game.keyPressed(Flights.SEAT_KEYS[other]);
        game.keyPressed(-5);
        int wrong = 1;
        // Picks the lowest unit from 1 up that is not the held order and whose status is 0, so
        // this serve cannot be right.
        while (wrong == board.state.heldOrder || board.units[wrong].status != 0) {
            wrong++;
        }
        game.keyPressed(49 + wrong);
        assertEquals("miss", 5, board.cells[0][other].status);
        assertEquals(1, board.results.failCount);
        assertEquals(10, board.state.complaints);

        Flights.finish(game);
        Dialog results = board.results;
        // With one perfect, one fail and no good serves, the total is 100 - 10 = 90.
        assertEquals(results.perfectCount * 100 + results.goodCount * 10 - results.failCount * 10, results.total);
        assertEquals(results.total, game.player.points);
        // A new player starts at flight 1, so one finished flight makes 2.
        assertEquals("flight count", 2, game.player.flightNumber);
    }

    @Test
    public void sceneOneServesOnePassengerRightAndOneWrong() throws InterruptedException {
        GameCanvas game = Flights.start(1, QUIET);
        BoardRenderer board = game.board;
        int seat = Flights.callingSeat(game);
        game.keyPressed(Flights.SEAT_KEYS[seat]);
        game.keyPressed(-5);
        assertEquals("the code panel is open", 3, game.playScreen);
        for (int i = 0; i < 4; i++) {
            game.keyPressed(48 + board.targetCode[i]);
        }
        // Scales the order's meter target to a 46-step bar. A target of 50 gives 1000*50/100 =
        // 500, then 46*500/1000 = 23, then 46 - 23 = 23. The loop steps until the meter reaches
        // that step.
        int target = 46 - 46 * (1000 * board.meterTargets[board.state.heldOrder] / 100) / 1000;
        while (46 * board.meterPos / 1000 < target) {
            game.step();
        }
        game.keyPressed(-5);
        assertEquals("perfect", 3, board.cells[0][seat].status);
        assertEquals(1, board.results.perfectCount);

        while (game.playScreen != 2) {
            game.step();
        }
        int other = Flights.callingSeat(game);
        game.keyPressed(Flights.SEAT_KEYS[other]);
        game.keyPressed(-5);
        for (int i = 0; i < 4; i++) {
            // Keys digit targetCode[0] % 9 + 1 four times. For any first digit from 0 to 9 this
            // differs from it: 3 becomes 4, and 9 becomes 1.
            game.keyPressed(48 + (board.targetCode[0] % 9 + 1));
        }
        game.keyPressed(-5);
        assertEquals("miss", 5, board.cells[0][other].status);
        assertEquals(1, board.results.failCount);

        Flights.finish(game);
        assertEquals(board.results.total, game.player.points);
        assertEquals(2, game.player.flightNumber);
    }
}
