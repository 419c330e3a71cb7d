/*
 * Button that carries a Tile and the Player who owns it, so click handlers can read both from the
 * button; both stay null until set.
 */
package edu.cmu.cs.cs214.hw4.gui;

import edu.cmu.cs.cs214.hw4.core.Player;
import edu.cmu.cs.cs214.hw4.core.Tile;

import javax.swing.JButton;

/**
 * Represents a JButton that also contains the Tile for easy access.
 */
public class TileButton extends JButton {
	private static final long serialVersionUID = -1643956098584453939L;
	private Tile t;
	private Player owner;
	
	TileButton(String text) {
		super(text);
	}
	
	public Tile getTile() {
		return this.t;
	}
	
	public void setTile(Tile tile) {
		this.t = tile;
	}
	
	public Player getOwner() {
		return this.owner;
	}
	
	public void setOwner(Player p) {
		this.owner = p;
	}
}
