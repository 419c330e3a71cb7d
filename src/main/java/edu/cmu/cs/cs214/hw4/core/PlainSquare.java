package edu.cmu.cs.cs214.hw4.core;

import java.awt.Color;

/**
 * Represent a plain square on the board.
 */
class PlainSquare implements Square {

    private String name = "Plain";
    private boolean used = false;
    private Color color = new Color(189, 183, 107);

    /**
     * @param score original score of the tile.
     * @param key   key of the tile.
     * @return score
     */
    @Override
    public int applyScore(int score, int key) {
        return score;
    }

    /**
     * @return the multiplier to the word.
     */
    @Override
    public int applyWordMult() {
        // A multiplier of 1 leaves the word score unchanged when multipliers are combined.
        return 1;
    }

    /**
     * @param b used or not
     */
    @Override
    public void setUsed(boolean b) {
        used = b;
    }

    /**
     * @return color of the square
     */
    @Override
    public Color getColor() {
        return color;
    }

    /**
     * @return empty label, a plain square shows no text
     */
    @Override
    public String toString() {
        return "";
    }
}
