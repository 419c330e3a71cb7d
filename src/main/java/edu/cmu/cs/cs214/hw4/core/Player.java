/*
 * Holds one player's name, turn slot, score, tile hand and pending skips, and routes challenges to
 * a DoubleChallenge built around the player itself. The hand mixes letter and special tiles:
 * letterHand and specialHand split it by isLetterTile, and numToAdd counts how many letters are
 * needed to reach seven. Score is both game points and the currency that purchaseSpecial spends.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Players in Super Scrabble. 
 *
 */
public class Player {
    
    private String name;
    private int turn;
    private int score;
    private Challenge challenge;
    private List<Tile> hand;
    /**
     * Each entry is one pending skipped turn; only the count matters, since isSkipped drops one
     * entry per call.
     */
    private List<Boolean> skipped;
    private boolean current;
    
    /** Constructor. */
    public Player(String name, int turn) {
        this.name = name;
        this.turn = turn;
        this.skipped = new ArrayList<Boolean>();
        this.hand = new ArrayList<Tile>();
        // Set here so challenge always has a delegate, with this player as the challenger.
        this.setChallenge(this);
    }
    
    @Override
    public String toString() {
        return name;
    }
    
    String gameWon() {
        return name + " HAS WON! " + name + " has " + score + " points." + System.lineSeparator();
    }
    String gameLost() {
        return name + " HAVE LOST! " + name + " has " + score + " points." + System.lineSeparator();
    }
    void updateScore(int change) {
        this.score += change;
    }

    /**
     * Membership goes through List.contains, so the result depends on how Tile defines equality.
     */
    Boolean hasTile(Tile tile) {
        return hand.contains(tile);
    }
    
    void addHand(List<? extends Tile> tiles) {
        this.hand.addAll(tiles);
    }
    
    void removeHand(List<? extends Tile> tiles) {
        // One hand entry goes for each tile given, so a second copy of the same special stays.
        for (Tile t : tiles) {
            this.hand.remove(t);
        }
    }

    void skipTurn() {
        skipped.add(true);
    }
    /**
     * Consumes one pending skip per call, so two skipTurn calls make the player lose the next two
     * turns, not one.
     */
    boolean isSkipped() {
        boolean result = false;
        if (!skipped.isEmpty()) {
            skipped.remove(true);
            result = true;
        }

        return result;
    }
    
    boolean challenge(String word, Player challenged) {
        return challenge.execute(word, challenged);
    }
    
    void setTurn(int turn) {
        this.turn = turn;
    }
    int getTurn() {
        return this.turn;
    }
    public boolean isCurrent() {
        return this.current;
    }

    void setCurrent(boolean bool) {
        this.current = bool;
    }
    public Integer getScore() {
        return score;
    }

    /**
     * With 10 points and a cost-4 tile, the tile joins the hand and the score drops to 6; a cost
     * equal to the score is allowed and leaves 0. With 3 points the exception is thrown and
     * neither hand nor score changes.
     */
    void purchaseSpecial(SpecialTile tile) throws IllegalStateException {
        if (this.getScore() >= tile.getCost()) {
            this.addHand(Arrays.asList(tile));
            updateScore(-tile.getCost());
        } else {
            throw new IllegalStateException("You have " + this.getScore() + " points."
                    + System.lineSeparator() + "This is insufficient to buy " + tile
                    + " which costs " + tile.getCost() + " points.");
        }
    }

    boolean isEmptyHand() {
        return hand.isEmpty();
    }
    void setChallenge(Player challenger) {
        challenge = new DoubleChallenge(challenger);
    }
    /**
     * Special tiles take no slots here: 5 letters and 2 specials give 2. A hand with more than
     * seven letters gives a negative number.
     */
    int numToAdd() {
        int num = 0;
        for (Tile t : hand) {
            if (t.isLetterTile()) {
                num++;
            }
        }
        return 7 - num;
    }

    /**
     * Builds a new list on each call, so adding to or removing from it leaves the hand itself
     * unchanged.
     */
    public List<Tile> letterHand() {
        List<Tile> result = new ArrayList<Tile>();
        for (Tile t : hand) {
            if (t.isLetterTile()) {
                result.add(t);
            }
        }
        return result;
    }
    public List<Tile> specialHand() {
        List<Tile> result = new ArrayList<Tile>();
        for (Tile t : hand) {
            if (!t.isLetterTile()) {
                result.add(t);
            }
        }
        return result;
    }
}
