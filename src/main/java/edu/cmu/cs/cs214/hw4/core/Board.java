package edu.cmu.cs.cs214.hw4.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.util.Pair;

/**
 * The board of the game. Squares, letters and special tiles are keyed by index = row * size + col.
 * DEFAULT is the 15x15 game board and TEST a 7x7 board; each constant is shared, so getNew gives
 * it a fresh start.
 */
enum Board {
    DEFAULT(ScrabbleSystem.SDICT),
    TEST(ScrabbleSystem.testsquaredict);

    /** Bonus for laying seven tiles in one play. */
    private static final int ALL_TILES_BONUS = 50;

    private Map<Integer, Square> squares;
    private int size;
    private Map<Integer, LetterTile> letters;
    private Map<Integer, SpecialTile> specials;
    private Pair<List<Pair<Integer, Integer>>, List<LetterTile>> lastPlay;
    private int lastScore;
    private Pair<Integer, SpecialTile> lastSpecialPlacement;

    Board(Map<Integer, Square> squares) {
        getNew(squares);
    }

    /**
     * Set the board back to empty on the given squares: no letters, no specials, no last play.
     *
     * @param squares the squares of a square board, keyed by index
     */
    void getNew(Map<Integer, Square> squares) {
        this.squares = squares;
        this.size = (int) Math.round(Math.sqrt(squares.size()));
        for (Square s : squares.values()) {
            s.setUsed(false);
        }
        letters = new HashMap<>();
        specials = new HashMap<>();
        lastPlay = new Pair<>(new ArrayList<>(), new ArrayList<>());
        lastScore = 0;
        // Special tiles read the owner's index from here even before any special is placed.
        lastSpecialPlacement = new Pair<>(-1, null);
    }

    int getSize() {
        return size;
    }

    boolean isValidIndex(int r, int c) {
        return r >= 0 && r < size && c >= 0 && c < size;
    }

    /**
     * @param i index on the board
     * @return true if a letter stands at i; false for any index off the board
     */
    boolean hasTile(int i) {
        return letters.containsKey(i);
    }

    /** @return true if a letter stands at (r, c), which may be off the board */
    private boolean hasLetter(int r, int c) {
        return isValidIndex(r, c) && hasTile(r * size + c);
    }

    LetterTile getTile(int i) {
        return letters.get(i);
    }

    /**
     * Place a word that touches a letter already on the board.
     *
     * @param rclist (row, col) of each tile, in the order of tiles
     * @param tiles  tiles to place
     * @return score of the play
     * @throws IllegalArgumentException with a message for the player, if the placement is illegal
     */
    int placeLetterTiles(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles) {
        return place(rclist, tiles, true);
    }

    /**
     * Place the opening word, which need not touch any letter.
     *
     * @param rclist (row, col) of each tile, in the order of tiles
     * @param tiles  tiles to place
     * @return score of the play
     * @throws IllegalArgumentException with a message for the player, if the placement is illegal
     */
    int initPlace(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles) {
        return place(rclist, tiles, false);
    }

    private int place(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles,
            boolean mustTouch) {
        if (rclist == null || tiles == null || rclist.isEmpty() || rclist.size() != tiles.size()) {
            throw new IllegalArgumentException("Each tile must be given one square.");
        }
        Set<Integer> placed = new HashSet<>();
        boolean sameRow = true;
        boolean sameCol = true;
        boolean touches = false;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Pair<Integer, Integer> rc : rclist) {
            int r = rc.getKey();
            int c = rc.getValue();
            if (!isValidIndex(r, c)) {
                throw new IllegalArgumentException("Square (" + r + ", " + c
                        + ") is off the board.");
            }
            if (hasTile(r * size + c)) {
                throw new IllegalArgumentException("Square (" + r + ", " + c
                        + ") already holds a letter.");
            }
            sameRow = sameRow && r == rclist.get(0).getKey();
            sameCol = sameCol && c == rclist.get(0).getValue();
            touches = touches || hasLetter(r - 1, c) || hasLetter(r + 1, c)
                    || hasLetter(r, c - 1) || hasLetter(r, c + 1);
            placed.add(r * size + c);
            min = Math.min(min, r * size + c);
            max = Math.max(max, r * size + c);
        }
        if (!sameRow && !sameCol) {
            throw new IllegalArgumentException("Tiles must be placed in one row or one column.");
        }
        int step = sameRow ? 1 : size;
        for (int i = min; i <= max; i += step) {
            if (!placed.contains(i) && !hasTile(i)) {
                throw new IllegalArgumentException("A word can't have gaps.");
            }
        }
        if (mustTouch && !touches) {
            throw new IllegalArgumentException("A word must touch a letter on the board.");
        }
        for (int i = 0; i < rclist.size(); i++) {
            letters.put(rclist.get(i).getKey() * size + rclist.get(i).getValue(), tiles.get(i));
        }
        lastScore = score(rclist, tiles);
        lastPlay = new Pair<>(new ArrayList<>(rclist), new ArrayList<>(tiles));
        return lastScore;
    }

    /**
     * Score tiles that stand on the board at the given squares as a new play: the main word along
     * their line with the squares' bonuses, each cross word at face value, and 50 for seven tiles.
     *
     * @param rclist (row, col) of each tile, in the order of tiles
     * @param tiles  tiles at those squares
     * @return score of the play
     */
    int score(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles) {
        Set<Integer> placed = new HashSet<>();
        for (Pair<Integer, Integer> rc : rclist) {
            placed.add(rc.getKey() * size + rc.getValue());
        }
        int r0 = rclist.get(0).getKey();
        int c0 = rclist.get(0).getValue();
        boolean across;
        if (rclist.size() > 1) {
            across = r0 == rclist.get(1).getKey();
        } else {
            // A single tile's word runs the way it has a neighbour.
            across = hasLetter(r0, c0 - 1) || hasLetter(r0, c0 + 1)
                    || !hasLetter(r0 - 1, c0) && !hasLetter(r0 + 1, c0);
        }
        int total = wordScore(r0, c0, across, placed);
        for (Pair<Integer, Integer> rc : rclist) {
            total += wordScore(rc.getKey(), rc.getValue(), !across, null);
        }
        if (rclist.size() == 7) {
            total += ALL_TILES_BONUS;
        }
        return total;
    }

    /**
     * Score the run of letters through (r, c) in one direction.
     *
     * @param placed the new tiles' indexes, which take their squares' bonuses; null for a cross
     *               word, which counts at face value and only with two letters or more
     */
    private int wordScore(int r, int c, boolean across, Set<Integer> placed) {
        int dr = across ? 0 : 1;
        int dc = across ? 1 : 0;
        while (hasLetter(r - dr, c - dc)) {
            r -= dr;
            c -= dc;
        }
        int sum = 0;
        int mult = 1;
        int length = 0;
        for (; hasLetter(r, c); r += dr, c += dc) {
            int i = r * size + c;
            LetterTile tile = letters.get(i);
            if (placed != null && placed.contains(i)) {
                sum += squares.get(i).applyScore(tile.score(i), tile.getKey());
                mult *= squares.get(i).applyWordMult();
            } else {
                sum += tile.score(i);
            }
            length++;
        }
        return placed == null && length < 2 ? 0 : sum * mult;
    }

    Pair<List<Pair<Integer, Integer>>, List<LetterTile>> lastPlayed() {
        return lastPlay;
    }

    int getLastScore() {
        return lastScore;
    }

    /**
     * Take the last play off the board and free its squares.
     *
     * @return the score of the play taken off
     */
    int removeLast() {
        removeLetterTiles(lastPlay.getKey(), lastPlay.getValue());
        int score = lastScore;
        lastPlay = new Pair<>(new ArrayList<>(), new ArrayList<>());
        lastScore = 0;
        return score;
    }

    /**
     * Take the letters at the given squares off the board and free the squares' bonuses.
     *
     * @param rclist (row, col) of each tile
     * @param tiles  tiles at those squares
     */
    void removeLetterTiles(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles) {
        for (Pair<Integer, Integer> rc : rclist) {
            int i = rc.getKey() * size + rc.getValue();
            letters.remove(i);
            squares.get(i).setUsed(false);
        }
    }

    /**
     * Put a special tile on a square that holds no letter and no other special.
     *
     * @throws IllegalArgumentException if the square can't take it
     */
    void placeSpecialTiles(int r, int c, SpecialTile tile) {
        int i = r * size + c;
        if (!isValidIndex(r, c) || hasTile(i) || specials.containsKey(i)) {
            throw new IllegalArgumentException("Square (" + r + ", " + c
                    + ") can't take a special tile.");
        }
        specials.put(i, tile);
        lastSpecialPlacement = new Pair<>(i, tile);
    }

    Pair<Integer, SpecialTile> getLastSpecialPlacement() {
        return lastSpecialPlacement;
    }

    /**
     * Set off, once, each special tile at the given squares and take it off the board.
     *
     * @param rclist (row, col) of the squares
     */
    void activateSpecialTile(List<Pair<Integer, Integer>> rclist) {
        for (Pair<Integer, Integer> rc : rclist) {
            int i = rc.getKey() * size + rc.getValue();
            SpecialTile tile = specials.remove(i);
            if (tile != null) {
                tile.score(i);
            }
        }
    }
}
