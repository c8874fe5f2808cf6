/**
 * Holds the play state as plain fields, so the same object can be reused instead of allocated
 * again.
 */
class GameState {
    int score;
    int cursorSeat;
    int cabinSlide;
    int seatBlinkFrame;
    int seatBlinkStep;
    int stamina;
    int maxStamina;
    int rewardLevel;
    int complaints;
    int heldOrder;
    int[] orderSeat = new int[2];
    int[] itemGrades = new int[9];
    int flightNumber;
    int[] route = new int[2];
    int[] eventChances = new int[2];
    int incident;
    int flightScore;
    int bonusReloadTicks;

    /**
     * Sets every field and array slot back to zero in place. The arrays keep their identity and
     * length (orderSeat 2, itemGrades 9, route 2, eventChances 2), so other code holding them sees the
     * reset. A new field must be added here too, or it will carry over between games.
     */
    public final void reset() {
        this.score = 0;
        this.cursorSeat = 0;
        this.cabinSlide = 0;
        this.seatBlinkFrame = 0;
        this.seatBlinkStep = 0;
        this.stamina = 0;
        this.maxStamina = 0;
        this.rewardLevel = 0;
        this.complaints = 0;
        this.heldOrder = 0;
        this.orderSeat[0] = 0;
        this.orderSeat[1] = 0;
        this.itemGrades[0] = 0;
        this.itemGrades[1] = 0;
        this.itemGrades[2] = 0;
        this.itemGrades[3] = 0;
        this.itemGrades[4] = 0;
        this.itemGrades[5] = 0;
        this.itemGrades[6] = 0;
        this.itemGrades[7] = 0;
        this.itemGrades[8] = 0;
        this.flightNumber = 0;
        this.route[0] = 0;
        this.route[1] = 0;
        this.eventChances[0] = 0;
        this.eventChances[1] = 0;
        this.incident = 0;
        this.flightScore = 0;
        this.bonusReloadTicks = 0;
    }
}
