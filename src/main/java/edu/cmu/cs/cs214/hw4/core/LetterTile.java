package edu.cmu.cs.cs214.hw4.core;

/**
 * Represent a letter tile.
 */
public class LetterTile implements Tile{

    private int score;
    private String name;
    private int key;
    private Player owner;

    /**
     * default constructor of letter tile.
     * @param name name of the tile
     * @param score score
     * @param index index of the tile in the original tile list
     */
    LetterTile(String name, int score, int index){
        this.name = name;
        this.score = score;
        this.key = index;
    }

    /**
     * return the tile representation.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int score(int idx){
        return score;
    }

    /**
     * return key for the tile.
     * @return key
     */
    public int getKey() {
        return key;
    }

    /**
     * return if it's a letter tile.
     * @return yes
     */
    @Override
    public boolean isLetterTile() {
        return true;
    }

    /**
     * get the owner of the tile.
     * @return owner of the tile.
     */
    @Override
    public Player getOwner() {
        // This is null until setOwner is called.
        return owner;
    }

    /**
     * Change the owner of the tile.
     * @param player new owner of the tile.
     */
    @Override
    public void setOwner(Player player) {
        owner = player;
    }
}
