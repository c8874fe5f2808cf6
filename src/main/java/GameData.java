/*
 * Keeps a game's progress as int fields and fixed-length int arrays that are allocated once with
 * the object and then reused. reset() zeroes everything in place, copyFrom() duplicates another
 * instance value by value, and write() and read() move a subset to and from a data stream in one
 * fixed order. The streamed subset is twelve scalars led by score, both upgrades rows, cardSlots,
 * equipment, itemGrades and history. The other arrays, such as grid, pairs and queue, and the
 * other scalars, such as mode and turn, are never streamed.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds the player's progress in fixed-size arrays that are allocated once. The array lengths are
 * hard-coded again in reset() and copyFrom(), so changing a size means editing all three places.
 */
final class GameData {
    int mode;
    int phase;
    int[] grid = new int[36];
    int[] cardSlots = new int[5];
    int[] colCounts = new int[5];
    int[] pieces = new int[12];
    int[] equipment = new int[3];
    int[] itemGrades = new int[8];
    int[][] upgrades = new int[2][6];
    int turn;
    int pieceCount;
    int cursor;
    int remaining;
    int lastMove;
    int depth;
    int bonus;
    int penalty;
    int captures;
    int selected;
    int target;
    int rotation;
    int step;
    int focus;
    int resultCode;
    int[] scores = new int[2];
    int[] history = new int[11];
    /**
     * Fifty rows of two ints each. reset() and copyFrom() walk all 50 by 2 slots, while write()
     * and read() leave this table out of the stream.
     */
    int[][] pairs = new int[50][2];
    int[] limits = new int[6];
    int[] reserve = new int[4];
    int best;
    int worst;
    int[] queue = new int[50];
    int finalScore;
    int score;
    int interval;
    /** Stamina and its maximum. */
    int stamina;
    int maxStamina;
    /** Flight count. */
    int flightNumber;
    /** Complaints. */
    int complaints;
    /** The route: origin and destination city. */
    int origin;
    int destination;
    int flightScore;
    int multiplier;
    int points;

    public GameData() {
    }

    /**
     * Zeroes every field and array slot in place rather than allocating new arrays, so any code
     * that already holds one of these arrays sees the zeros too.
     */
    public final void reset() {
        this.mode = 0;
        this.phase = 0;
        for (int i = 0; i < 36; i++) {
            this.grid[i] = 0;
        }
        for (int i = 0; i < 5; i++) {
            this.cardSlots[i] = 0;
        }
        for (int i = 0; i < 5; i++) {
            this.colCounts[i] = 0;
        }
        for (int i = 0; i < 12; i++) {
            this.pieces[i] = 0;
        }
        for (int i = 0; i < 3; i++) {
            this.equipment[i] = 0;
        }
        for (int i = 0; i < 8; i++) {
            this.itemGrades[i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 6; j++) {
                this.upgrades[i][j] = 0;
            }
        }
        this.turn = 0;
        this.pieceCount = 0;
        this.cursor = 0;
        this.remaining = 0;
        this.lastMove = 0;
        this.depth = 0;
        this.bonus = 0;
        this.penalty = 0;
        this.captures = 0;
        this.selected = 0;
        this.target = 0;
        this.rotation = 0;
        this.step = 0;
        this.focus = 0;
        this.resultCode = 0;
        for (int i = 0; i < 2; i++) {
            this.scores[i] = 0;
        }
        for (int i = 0; i < 11; i++) {
            this.history[i] = 0;
        }
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < 2; j++) {
                this.pairs[i][j] = 0;
            }
        }
        for (int i = 0; i < 6; i++) {
            this.limits[i] = 0;
        }
        for (int i = 0; i < 4; i++) {
            this.reserve[i] = 0;
        }
        this.best = 0;
        this.worst = 0;
        for (int i = 0; i < 50; i++) {
            this.queue[i] = 0;
        }
        this.finalScore = 0;
        this.score = 0;
        this.interval = 0;
        this.stamina = 0;
        this.maxStamina = 0;
        this.flightNumber = 0;
        this.complaints = 0;
        this.origin = 0;
        this.destination = 0;
        this.flightScore = 0;
        this.multiplier = 0;
        this.points = 0;
    }

    /**
     * Copies values element by element into this instance's own arrays, so afterwards the two
     * objects share no array and a change to one never shows in the other. other must not be null,
     * and each loop bound is the fixed size used here, not the length of other's array.
     */
    public final void copyFrom(GameData other) {
        this.mode = other.mode;
        this.phase = other.phase;
        for (int i = 0; i < 36; i++) {
            this.grid[i] = other.grid[i];
        }
        for (int i = 0; i < 5; i++) {
            this.cardSlots[i] = other.cardSlots[i];
        }
        for (int i = 0; i < 5; i++) {
            this.colCounts[i] = other.colCounts[i];
        }
        for (int i = 0; i < 12; i++) {
            this.pieces[i] = other.pieces[i];
        }
        for (int i = 0; i < 3; i++) {
            this.equipment[i] = other.equipment[i];
        }
        for (int i = 0; i < 8; i++) {
            this.itemGrades[i] = other.itemGrades[i];
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 6; j++) {
                this.upgrades[i][j] = other.upgrades[i][j];
            }
        }
        this.turn = other.turn;
        this.pieceCount = other.pieceCount;
        this.cursor = other.cursor;
        this.remaining = other.remaining;
        this.lastMove = other.lastMove;
        this.depth = other.depth;
        this.bonus = other.bonus;
        this.penalty = other.penalty;
        this.captures = other.captures;
        this.selected = other.selected;
        this.target = other.target;
        this.rotation = other.rotation;
        this.step = other.step;
        this.focus = other.focus;
        this.resultCode = other.resultCode;
        for (int i = 0; i < 2; i++) {
            this.scores[i] = other.scores[i];
        }
        for (int i = 0; i < 11; i++) {
            this.history[i] = other.history[i];
        }
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < 2; j++) {
                this.pairs[i][j] = other.pairs[i][j];
            }
        }
        for (int i = 0; i < 6; i++) {
            this.limits[i] = other.limits[i];
        }
        for (int i = 0; i < 4; i++) {
            this.reserve[i] = other.reserve[i];
        }
        this.best = other.best;
        this.worst = other.worst;
        for (int i = 0; i < 50; i++) {
            this.queue[i] = other.queue[i];
        }
        this.finalScore = other.finalScore;
        this.score = other.score;
        this.interval = other.interval;
        this.stamina = other.stamina;
        this.maxStamina = other.maxStamina;
        this.flightNumber = other.flightNumber;
        this.complaints = other.complaints;
        this.origin = other.origin;
        this.destination = other.destination;
        this.flightScore = other.flightScore;
        this.multiplier = other.multiplier;
        this.points = other.points;
    }

    /** Writes the fields a player keeps between flights, in the order read() takes them. */
    public final void write(DataOutputStream out) throws IOException {
        // The position in this array is the stream format: read() maps index 0 to score through
        // index 11 to selected. Reordering entries here without the same change there swaps values
        // on load.
        int[] scalars = {this.score, this.interval, this.stamina, this.maxStamina, this.flightNumber, this.complaints, this.origin,
                this.destination, this.flightScore, this.multiplier, this.points, this.selected};
        writeInts(out, scalars);
        // The arrays follow with no length prefix. read() consumes as many ints as its own arrays
        // hold, so both sides must keep the same lengths, in this order.
        writeInts(out, this.upgrades[0]);
        writeInts(out, this.upgrades[1]);
        writeInts(out, this.cardSlots);
        writeInts(out, this.equipment);
        writeInts(out, this.itemGrades);
        writeInts(out, this.history);
    }

    /**
     * Reverses write(): twelve scalars, then upgrades[0], upgrades[1], cardSlots, equipment,
     * itemGrades and history, which is 51 ints or 204 bytes in all, filled into the existing
     * arrays. If the stream ends inside the scalars, readInt throws EOFException and no field
     * changes, because they are assigned only after all twelve are read. If it ends later, the
     * arrays read so far stay overwritten.
     */
    public final void read(DataInputStream in) throws IOException {
        // Must match the length of the scalars array built in write().
        int[] scalars = new int[12];
        readInts(in, scalars);
        this.score = scalars[0];
        this.interval = scalars[1];
        this.stamina = scalars[2];
        this.maxStamina = scalars[3];
        this.flightNumber = scalars[4];
        this.complaints = scalars[5];
        this.origin = scalars[6];
        this.destination = scalars[7];
        this.flightScore = scalars[8];
        this.multiplier = scalars[9];
        this.points = scalars[10];
        this.selected = scalars[11];
        readInts(in, this.upgrades[0]);
        readInts(in, this.upgrades[1]);
        readInts(in, this.cardSlots);
        readInts(in, this.equipment);
        readInts(in, this.itemGrades);
        readInts(in, this.history);
    }

    /**
     * Writes each element with writeInt as four big-endian bytes apiece; an empty array writes
     * nothing.
     */
    private static void writeInts(DataOutputStream out, int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            out.writeInt(values[i]);
        }
    }

    /**
     * Reads exactly values.length ints into the given array, so the array's length, not the
     * stream, decides how many bytes are consumed: the 11 ints of history take 44 bytes.
     */
    private static void readInts(DataInputStream in, int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }
    }
}
