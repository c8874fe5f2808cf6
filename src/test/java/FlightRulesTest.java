/*
 * Sets the board's seats, units, code and meter by hand and calls its handlers directly, to check
 * how a serve is judged and paid. judge and release leave seat [0][0] being served and return the
 * status that results: 3 perfect, 4 good or 5 failed. The last test checks the rank and pay
 * computed when the bar fills.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlightRulesTest {
    /**
     * Gives the selected seat [0][0] a finished code of the verdict (1 right, 2 misplaced, 3
     * wrong), puts the meter marker at the target plus offset and presses select.
     */
    private static int judge(BoardRenderer board, int verdict, int offset) {
        // The seat holds order 3, its ticks carry the code's verdict, and a nonzero last entry
        // marks the code as finished.
        board.state.orderSeat[0] = board.state.orderSeat[1] = 0;
        board.state.heldOrder = 3;
        board.cells[0][0].status = 2;
        board.cells[0][0].ticks = verdict;
        board.enteredCode[3] = 1;
        // target is the marker's spot on a 46-step meter counted from the top. A meterTargets[3]
        // of 50 gives 1000 * 50 / 100 = 500, then 46 * 500 / 1000 = 23, so target is 23.
        int target = 46 - 46 * (1000 * board.meterTargets[3] / 100) / 1000;
        // meterPos is in thousandths of the meter, and this takes the ceiling of (target + offset)
        // * 1000 / 46. Offset -3 on target 23 gives 20045 / 46 = 435.
        board.meterPos = ((target + offset) * 1000 + 45) / 46;
        board.handleCodePanelKey(-5);
        return board.cells[0][0].status;
    }

    @Test
    public void meterWindowIsThreeEarlyToFiveLateAndTakesARightCode() throws InterruptedException {
        GameCanvas game = Flights.start(1, FlightTest.QUIET);
        BoardRenderer board = game.board;
        // A right code at -3 is perfect and a misplaced one at 5 is good. At -4 or 6 even a right
        // code fails.
        assertEquals(3, judge(board, 1, -3));
        assertEquals(4, judge(board, 2, 5));
        assertEquals(5, judge(board, 1, -4));
        assertEquals(5, judge(board, 1, 6));
        assertEquals("a wrong code fails in the window", 5, judge(board, 3, 0));
        // One level of upgrades[1][4] widens the window by 2, bringing offset 7 inside it.
        game.player.upgrades[1][4] = 1;
        assertEquals("each level widens it by 2", 3, judge(board, 1, 7));
        game.player.upgrades[1][4] = 0;
    }

    @Test
    public void rewardsRiseWithTheRewardLevelAndOnlyAPerfectKeepsTheCombo() throws InterruptedException {
        GameCanvas game = Flights.start(1, FlightTest.QUIET);
        BoardRenderer board = game.board;
        int[] perfect = {10, 12, 14, 16, 20};
        int[] good = {5, 6, 7, 8, 10};
        int[] miss = {10, 8, 7, 6, 5};
        for (int tier = 0; tier < 5; tier++) {
            // Levels 1, 21, 41, 61 and 81 fall in each of the five tiers in turn.
            board.state.rewardLevel = tier * 20 + 1;
            int points = board.results.points;
            judge(board, 1, 0);
            assertEquals(perfect[tier], board.results.points - points);
            assertEquals(board.results.points, board.state.flightScore);
            judge(board, 2, 0);
            assertEquals(good[tier], board.results.points - points - perfect[tier]);
            // Complaints are zeroed so the count read after the miss is that miss alone, falling
            // from 10 to 5 as the tier rises.
            board.state.complaints = 0;
            judge(board, 3, 0);
            assertEquals(miss[tier], board.state.complaints);
        }
        judge(board, 1, 0);
        judge(board, 1, 0);
        assertEquals(2, board.results.combo);
        assertEquals(1, board.results.comboScene);
        judge(board, 2, 0);
        assertEquals("a good breaks it", 0, board.results.combo);
        assertEquals(-1, board.results.comboScene);
        // With item 38 in slot 0, a perfect then a good give a combo of 2, so the good adds to the
        // combo instead of breaking it.
        game.player.equipment[0] = 38;
        judge(board, 1, 0);
        judge(board, 2, 0);
        assertEquals("item 38 keeps it on a good", 2, board.results.combo);
        // 95 plus the top tier's miss of 5 gives 100. bestCombo keeps the highest combo reached,
        // 2.
        board.state.complaints = 95;
        judge(board, 3, 0);
        assertEquals("complaints stop at 100", 100, board.state.complaints);
        assertEquals(2, board.results.bestCombo);
    }

    /** Releases unit 3 of grade 1, placed for seat [0][0], after elapsed ticks. */
    private static int release(BoardRenderer board, int elapsed) {
        // Unit 3 of grade 1 is set up as cooked for elapsed ticks and placed for seat [0][0],
        // which wants item 3. The unit's status after placing is returned.
        board.units[3].status = 2;
        board.units[3].grade = 1;
        board.units[3].elapsedTicks = elapsed;
        board.units[3].seat[0] = board.units[3].seat[1] = 0;
        board.cells[0][0].status = 2;
        board.cells[0][0].wantedItem = 3;
        board.placeUnit(3);
        return board.units[3].status;
    }

    @Test
    public void aReleaseIsPerfectFromStartPlusFiveToTheEndOfTheWindow() throws InterruptedException {
        BoardRenderer board = Flights.start(0, FlightTest.QUIET).board;
        // window holds a start tick and a length. For {20, 30}, 19 fails, 20 to 24 are good, 25 to
        // 49 are perfect and 50 is good again.
        int[] window = board.cookTimes[3 + 8];
        assertEquals("before the start", 5, release(board, window[0] - 1));
        assertEquals(4, release(board, window[0]));
        assertEquals(4, release(board, window[0] + 4));
        assertEquals(3, release(board, window[0] + 5));
        int score = board.results.points;
        assertEquals(3, release(board, window[0] + window[1] - 1));
        // The perfect earns 15 points, 5 of them from grade 1.
        assertEquals("grade 1 adds 5 to a perfect", 15, board.results.points - score);
        assertEquals(4, release(board, window[0] + window[1]));
        assertEquals(4, board.cells[0][0].status);

        // Unit 0 of kind 0 and grade 0, five ticks past cookTimes[0][0], sends the seat to wait in
        // state 8 with its ticks set to 50.
        board.units[0].kind = 0;
        board.units[0].grade = 0;
        board.units[0].status = 2;
        board.units[0].elapsedTicks = board.cookTimes[0][0] + 5;
        board.placeUnit(0);
        assertEquals("a late unit 0 sends the seat to wait", 8, board.cells[0][0].status);
        assertEquals(50, board.cells[0][0].ticks);
    }

    @Test
    public void aCodeIsRightInPlaceMisplacedOrWrongAndHashErases() throws InterruptedException {
        BoardRenderer board = Flights.start(1, FlightTest.QUIET).board;
        board.state.orderSeat[0] = board.state.orderSeat[1] = 0;
        board.cells[0][0].status = 2;
        // Against the target 1 2 3 4, these entries are right in place, swap two tokens, and end
        // with a wrong token, giving verdicts 1, 2 and 3.
        int[][] codes = {{1, 2, 3, 4}, {2, 1, 3, 4}, {1, 2, 3, 5}};
        for (int verdict = 1; verdict <= 3; verdict++) {
            board.meterPos = 0;
            board.targetCode[0] = 1;
            board.targetCode[1] = 2;
            board.targetCode[2] = 3;
            board.targetCode[3] = 4;
            board.enteredCode[0] = board.enteredCode[1] = board.enteredCode[2] = board.enteredCode[3] = 0;
            // A token entered and then taken back with # leaves the code empty before the real
            // entry starts.
            board.placeToken(8);
            board.handleCodePanelKey(35);
            assertEquals("# takes the last entry back", 0, board.enteredCode[0]);
            for (int i = 0; i < 4; i++) {
                // placeToken takes a token index, one below the code value.
                board.placeToken(codes[verdict - 1][i] - 1);
            }
            // A fifth token after four changes nothing, and the verdict lands in the seat's ticks.
            board.placeToken(8);
            assertEquals(verdict, board.cells[0][0].ticks);
            assertEquals("entry closes after four", codes[verdict - 1][3], board.enteredCode[3]);
        }
    }

    @Test
    public void gradingRanksByFailsAndPaysPerPerfectByEquipment() throws InterruptedException {
        GameCanvas game = Flights.start(0, FlightTest.QUIET);
        BoardRenderer board = game.board;
        // One fail ranks 0, two rank 1, nine rank 4 and ten rank 5. Progress 400 makes
        // tickMealScene grade the flight, and grading asks for stage 2.
        int[] fails = {1, 2, 9, 10};
        int[] ranks = {0, 1, 4, 5};
        for (int i = 0; i < 4; i++) {
            board.results.failCount = fails[i];
            board.progress = 400;
            board.tickMealScene();
            assertEquals(ranks[i], board.results.rank);
        }
        assertEquals(2, game.nextGameMode);
        // Earnings are 39 with item 42 in slot 1 and 30 without it, that is 13 or 10 for each of
        // the 3 perfects. The total matches 100 per perfect, 10 per good and minus 10 per fail,
        // times the multiplier of 2.
        board.results.perfectCount = 3;
        board.results.goodCount = 2;
        board.results.failCount = 1;
        game.player.multiplier = 2;
        game.player.equipment[1] = 42;
        board.tickMealScene();
        assertEquals(39, board.results.earnings);
        assertEquals((300 + 20 - 10) * 2, board.results.total);
        game.player.equipment[1] = -1;
        board.tickMealScene();
        assertEquals(30, board.results.earnings);
    }
}
