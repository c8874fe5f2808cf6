import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaveTest {
    @Test
    public void anEmptyStoreGivesANewPlayerAndAFlightsResultIsThereAtTheNextStart() throws InterruptedException {
        GameCanvas game = Phone.held();
        GameData player = game.player;
        assertEquals("a new player", 1, player.coins);
        assertEquals(20, player.posX);
        assertArrayEquals(new int[]{-1, -1, -1}, player.hands);
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1}, player.rowCounts);

        int[] scalars = {3, 4, 5, 6, 7, 8, 0, 1, 9, 2, 11, 12};
        Flights.start(0, FlightTest.QUIET);
        player.score = scalars[0];
        player.interval = scalars[1];
        player.posX = scalars[2];
        player.lives = scalars[3];
        player.coins = scalars[4];
        player.rating = scalars[5];
        player.stageRow = scalars[6];
        player.stageCol = scalars[7];
        player.flags = scalars[8];
        player.multiplier = scalars[9];
        player.points = scalars[10];
        player.selected = scalars[11];
        for (int i = 0; i < 6; i++) {
            player.board[0][i] = 0;
            player.board[1][i] = i < 5 ? i % 3 : 0;
        }
        int[][] arrays = {player.rowCounts, player.hands, player.tiles, player.history};
        for (int a = 0; a < arrays.length; a++) {
            for (int i = 0; i < arrays[a].length; i++) {
                arrays[a][i] = a == 1 ? -1 : i % 2;
            }
        }
        game.stageData[0][1] = FlightTest.QUIET;
        Flights.finish(game);
        scalars[4]++;
        scalars[10] = player.points;

        GameData loaded = Phone.hold(new GameCanvas(K_MIDlet.instance)).player;
        int[] got = {loaded.score, loaded.interval, loaded.posX, loaded.lives, loaded.coins, loaded.rating,
                loaded.stageRow, loaded.stageCol, loaded.flags, loaded.multiplier, loaded.points, loaded.selected};
        assertArrayEquals("the flight's points and count with the rest as saved", scalars, got);
        assertArrayEquals(player.board[0], loaded.board[0]);
        assertArrayEquals(player.board[1], loaded.board[1]);
        assertArrayEquals(player.rowCounts, loaded.rowCounts);
        assertArrayEquals(player.hands, loaded.hands);
        assertArrayEquals(player.tiles, loaded.tiles);
        assertArrayEquals(player.history, loaded.history);
    }
}
