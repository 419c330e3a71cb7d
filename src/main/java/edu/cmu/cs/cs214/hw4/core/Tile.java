/*
 * Contract for tiles: score at a board index, a letter-tile test, and owner get and set.
 */
package edu.cmu.cs.cs214.hw4.core;

/**
 * The Tile interface.
 */
public interface Tile {
	public abstract int score(int index);

	public abstract boolean isLetterTile();
	
	public abstract Player getOwner();
	
	public abstract void setOwner(Player p);
}
