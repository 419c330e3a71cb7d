package edu.cmu.cs.cs214.hw4.core;

import java.awt.Color;

/**
 * Represents a square on the Scrabble board.
 */

public interface Square {
	/**
	 * Each square type supplies its letter and word multipliers and display colour.
	 */
	public abstract int applyScore(int score, int key);
	public abstract int applyWordMult();
	public abstract void setUsed(boolean usedBefore);
	public abstract Color getColor();
}
