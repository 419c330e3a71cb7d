/*
 * A premium square that multiplies one letter through applyScore or the whole word through
 * applyWordMult, and only while its used flag is clear.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.awt.Color;

/**
 * A board square that multiplies either a letter score or a word score.
 */
class SpecialSquare implements Square {

    private String name;
    private int mult;
    private Boolean isWordMult;
    private Boolean used;
    private Color color;
    /**
     * -1 means no key has been recorded yet; the first applyScore call stores its caller's key.
     */
    private int key;

    SpecialSquare(String name, int mult, Boolean isWordMult, Color color) {
        this.mult = mult;
        this.name = name;
        this.isWordMult = isWordMult;
        this.used = false;
        this.color = color;
        this.key = -1;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * A call with the recorded key clears used, so it is multiplied again. On a 2L square, score 3
     * with key 5 returns 6; a later call with key 9 returns its score unchanged.
     */
    @Override
    public int applyScore(int score, int key) {
        int result = score;
        if (this.key == -1) {
            this.key = key;
        }
        if (this.key == key){
            used = false;
        }

        if (!used) {
            if (isWordMult) {
                // do nothing, word mult applied elsewhere
            } else {
                used = true;
                result = score * mult;
            }
        }

        return result;
    }

    /**
     * A word square returns mult once, then 1 until used is cleared; a letter square always
     * returns 1.
     */
    @Override
    public int applyWordMult() {
        int result = 1;

        if (!used) {
            if (isWordMult) {
                used = true;
                result = mult;

            } else {
                // do nothing, letter mult applied elsewhere
            }
        }

        return result;
    }

    @Override
    public void setUsed(boolean b) {
        used = b;
    }

    @Override
    public Color getColor() {
        return color;
    }
}
