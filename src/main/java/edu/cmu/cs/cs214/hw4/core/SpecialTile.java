/*
 * Five special tiles, each a single shared enum constant whose score(index) applies an effect
 * through the static ScrabbleSystem.BOARD and ScrabbleSystem.PMAP instead of returning points.
 * Every score returns 0, and the change lands on player scores or turn order. Effects find the
 * current player by scanning PMAP for isCurrent. Because each constant is one instance, its owners
 * map holds the owner of every placement of that kind, keyed by board index. setOwner reads the
 * key from the board's last special placement, so it must run after the board has recorded that
 * placement.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.util.Pair;

/**
 * Enum which contains all the special tiles.
 */
public enum SpecialTile implements Tile {
	
	/**
	 * Negative Points tile.
	 */
	NEGATIVEPOINT(40, "Negative Points Tile", "N P") {
		// Subtracts twice the board's last score from the current player; a last score of 12 takes
		// 24 points off.
		public int score(int index) {
			// board and pmap are re-read on each call so the effect uses the static values current
			// at that moment, not those seen when the constants were created.
			this.board = ScrabbleSystem.BOARD;
			this.pmap = ScrabbleSystem.PMAP;
			
			for (Player p: pmap.values()) {
				if (p.isCurrent()) {
					p.updateScore(-2 * this.board.getLastScore());
				}
			}
			return 0;
		}
	},
	
	/**
	 * Reverse Order tile.
	 */
	REVERSEORDER(20, "Reverse Order Tile", "R O") {
		// Mirrors turn positions by swapping map entries pairwise from both ends. With four
		// players, i=0 moves keys 0 and 3 and i=1 moves 1 and 2; with three, the middle key 1 is
		// left alone. p1's new turn comes from its own getTurn and p2's from i, so the result
		// mirrors positions when keys match turns.
		public int score(int index) {
			this.pmap = ScrabbleSystem.PMAP;
			
			for (int i = 0; i < this.pmap.size() / 2; i++) {
				Player p1 = this.pmap.get(i);
				Player p2 = this.pmap.get(this.pmap.size() - 1 - i);
				
				p1.setTurn(this.pmap.size() - 1 - p1.getTurn());
				p2.setTurn(i);
				
				this.pmap.put(p1.getTurn(), p1);
				this.pmap.put(p2.getTurn(), p2);
			}
			return 0;
		}
	},
	
	/**
	 * Bomb tile.
	 */
	BOOM(60, "BOOM tile", "B O") {
		// Removes every tile in the 7x7 block centred on index. It then rescores the parts of the
		// last play that start four squares away orthogonally, and replaces the current player's
		// last score with that rescored total.
		public int score(int index) {
			this.board = ScrabbleSystem.BOARD;
			this.pmap = ScrabbleSystem.PMAP;
			List<LetterTile> tiles = this.board.lastPlayed().getValue();
			List<Pair<Integer, Integer>> rclist = this.board.lastPlayed().getKey();
			List<Pair<Integer, Integer>> newrclist = new ArrayList<Pair<Integer, Integer>>();
			List<LetterTile> newtiles = new ArrayList<LetterTile>();
			int row = index / this.board.getSize();
			int col = index % this.board.getSize();
			for (int r = row - 3; r <= row + 3; r++) {
				for (int c = col - 3; c <= col + 3; c++) {
					// Flat index for (r, c). isValidIndex is checked first because an off-board
					// column wraps: on a 15-wide board, r=1, c=-1 gives 14, a real square on row
					// 0.
					int i = r * this.board.getSize() + c;
					if (this.board.isValidIndex(r, c) && this.board.hasTile(i)) {
						newrclist.add(new Pair<Integer, Integer>(r, c));
						newtiles.add(this.board.getTile(i));
					}
				}
			}
			this.board.removeLetterTiles(newrclist, newtiles);
			int score = 0;
			// If the square just past the blast below is occupied and was part of the last play,
			// the last-played tiles from that position to the end of the list are scored again;
			// the next three blocks do the same above, right and left.
			if (this.board.hasTile((row + 4) * this.board.getSize() + col) && rclist.contains(new Pair<Integer, Integer>(row + 4, col))) {
				int i = rclist.indexOf(new Pair<Integer, Integer>(row + 4, col));
				newtiles = new ArrayList<LetterTile>(tiles.subList(i, tiles.size()));
				newrclist = new ArrayList<Pair<Integer, Integer>>(rclist.subList(i, tiles.size()));
				score += this.board.score(newrclist, newtiles);
			}
			if (this.board.hasTile((row - 4) * this.board.getSize() + col) && rclist.contains(new Pair<Integer, Integer>(row - 4, col))) {
				int i = rclist.indexOf(new Pair<Integer, Integer>(row - 4, col));
				newtiles = new ArrayList<LetterTile>(tiles.subList(i, tiles.size()));
				newrclist = new ArrayList<Pair<Integer, Integer>>(rclist.subList(i, tiles.size()));
				score += this.board.score(newrclist, newtiles);
			}
			if (this.board.hasTile(row * this.board.getSize() + col + 4) && rclist.contains(new Pair<Integer, Integer>(row, col + 4))) {
				int i = rclist.indexOf(new Pair<Integer, Integer>(row, col + 4));
				newtiles = new ArrayList<LetterTile>(tiles.subList(i, tiles.size()));
				newrclist = new ArrayList<Pair<Integer, Integer>>(rclist.subList(i, tiles.size()));
				score += this.board.score(newrclist, newtiles);
			}
			if (this.board.hasTile(row * this.board.getSize() + col - 4) && rclist.contains(new Pair<Integer, Integer>(row, col - 4))) {
				int i = rclist.indexOf(new Pair<Integer, Integer>(row, col - 4));
				newtiles = new ArrayList<LetterTile>(tiles.subList(i, tiles.size()));
				newrclist = new ArrayList<Pair<Integer, Integer>>(rclist.subList(i, tiles.size()));
				score += this.board.score(newrclist, newtiles);
			}
			// The net change is the rescored total minus the last score; a last score of 20 and a
			// rescore of 7 give -13.
			for (Player p: pmap.values()) {
				if (p.isCurrent()) {
					p.updateScore(-this.board.getLastScore() + score);
				}
			}
			return 0;
		}
	},
	
	
	/**
	 * Absorb tile.
	 */
	ABSORB(80, "Absorbing tile", "A B") {
		// Moves the last score from the current player to the player recorded as owner of this
		// tile at index.
		public int score(int index) {
			this.board = ScrabbleSystem.BOARD;
			int score = this.board.getLastScore();
			for (Player p: ScrabbleSystem.PMAP.values()) {
				if (p.isCurrent()) {
					p.updateScore(-score);
				}
			}
			this.owners.get(index).updateScore(score);
			return 0;
		}
	},
	
	/**
	 * Lose-turn tile.
	 */
	LOSETURN(60, "Lose Next Turn Tile", "L T") {
		// The current player skips a turn; no score changes.
		public int score(int index) {
			for (Player p: ScrabbleSystem.PMAP.values()) {
				if (p.isCurrent()) {
					p.skipTurn();
				}
			}
			return 0;
		}
	};
	
	private int cost;
	private String name;
	private String simple;
	Board board;
	Map<Integer, Player> pmap;
	/**
	 * Maps the board index of each placement of this tile kind to the player who placed it, in
	 * insertion order.
	 */
	Map<Integer, Player> owners;
	
	private SpecialTile(int cost, String name, String simple) {
		this.cost = cost;
		this.name = name;
		this.board = ScrabbleSystem.BOARD;
		this.pmap = ScrabbleSystem.PMAP;
		this.simple = simple;
		this.owners = new LinkedHashMap<Integer, Player>();
	}
	
	public String displayLong() {
		return this.name;
	}
	
	@Override
	public String toString() {
		return this.simple;
	}
	
	public int getCost () {
		return this.cost;
	}

	@Override
	public boolean isLetterTile() {
		return false;
	}
	/**
	 * LinkedHashMap iterates in insertion order, so the loop ends on the most recently added
	 * owner, or null when none is set. Putting an existing key again keeps its old position.
	 */
	public Player getOwner() {
		Player result = null;
		for (Player p: this.owners.values()) {
			result = p;
		}
		return result;
	}
	
	public void setOwner(Player p) {
		this.owners.put(ScrabbleSystem.BOARD.getLastSpecialPlacement().getKey(), p);
	}
}
