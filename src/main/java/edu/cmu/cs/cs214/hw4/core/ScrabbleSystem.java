/*
 * Runs a game of Super Scrabble: the constructor numbers the players from zero in PMAP, and each
 * move (placing letter or special tiles, buying specials, exchanging) acts on the current player
 * against the static BOARD, BAG and STORE. endTurn refills the outgoing player's hand, advances
 * the turn and passes over players with pending skips. isEnd decides when play stops and endGame
 * reports winners and losers. Static blocks build the 15x15 premium-square map SDICT, a 7x7 test
 * map, an A to Z tile map and the default tile distribution. PMAP, BOARD, BAG and STORE are
 * static, so their state is shared by every instance.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.util.Pair;

/**
 * A class to handle the main aspects of the game of Super Scrabble.
 */
public class ScrabbleSystem {

    /**
     * Keys 0 to 25 map to one LetterTile per letter, both numeric arguments equal to the alphabet
     * offset; for example key 2 holds new LetterTile("C", 2, 2).
     */
    public static final HashMap<Integer, LetterTile> BAGTEST = new HashMap<Integer, LetterTile>();

    static {
        // i advances in step with alphabet - 'A', so it always equals that offset.
        int i = 0;
        for (char alphabet = 'A'; alphabet <= 'Z'; alphabet++) {
            BAGTEST.put(alphabet - 'A', new LetterTile(String.valueOf(alphabet),
                    alphabet - 'A', i));
            i++;
        }
    }

    /** Scrabble Dictionary for checking validity of words. */
    public static final Dictionary DICT = Dictionary.DEFAULT;

    /** Number of players in the game. */
    private final int playernum;

    /** The size of the board. */
    public static final int SIZE = 15;

    /** The current turn. */
    private int currentturn = 0;

    /** The current player. */
    private Player currentplayer;

    /** The turncount for the game. */
    private int turncount = 0;

    /** Starting value when searching for the highest score. */
    private final int min = -1;
    
    /**
     * Square colours used by the premium squares built in SDICT and the test map.
     */
    public static final Color DL_COLOR = Color.CYAN;
    public static final Color TL_COLOR = new Color(70, 138, 180);
    public static final Color DW_COLOR = Color.PINK;
    public static final Color TW_COLOR = Color.RED;

    /** A HashMap pairing integers and Players. */
    public static Map<Integer, Player> PMAP;

    /** Dictionary to contain standard Scrabble board. */
    public static final Map<Integer, Square> SDICT;

    /** Test square dictionary for a 7x7 Scrabble Board. */
    public static HashMap<Integer, Square> testsquaredict;

    public static final Board BOARD;

    /** A default configuration for a Scrabble Bag. */
    public static final Map<Integer, LetterTile> DEFAULTTILES;

    static {
        // Each square is keyed row * SIZE + col, so (7, 7) is 7 * 15 + 7 = 112. The branches are
        // tested in order and the first match wins, which is why the specific squares come before
        // the broad diagonal rules.
        SDICT = new HashMap<Integer, Square>(SIZE * SIZE);
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                int index = row * SIZE + col;
                // (SIZE - 1) / 2 is 7, so only the centre square (7, 7), index 112, gets the "*"
                // double-word square; it would otherwise fall to the row == col 2W rule below.
                if (row == col && row == (SIZE - 1) / 2) {
                    SDICT.put(index,
                            new SpecialSquare("*", 2, true, ScrabbleSystem.DW_COLOR));
                } else if (row == 0 && col == 0 || row == 0 && col == SIZE - 1
                        || row == 0 && col == (SIZE - 1) / 2
                        || row == (SIZE - 1) / 2 && col == 0
                        || row == (SIZE - 1) / 2 && col == SIZE - 1
                        || row == SIZE - 1 && col == 0 || row == SIZE - 1 && col == SIZE - 1
                        || row == SIZE - 1 && col == (SIZE - 1) / 2) {
                    // The eight triple-word squares: the four corners and the midpoints of the
                    // four edges, for example (0, 7) at index 7.
                    SDICT.put(index,
                            new SpecialSquare("3W", 3, true, ScrabbleSystem.TW_COLOR));
                } else if (row == col && row == 6 || row == col && row == 8 || row == 6 && col == 8
                        || row == 8 && col == 6) {
                    // Double letters around the centre at (6, 6), (8, 8), (6, 8) and (8, 6); they
                    // must be tested before the diagonal rules, since (6, 6) meets row == col and
                    // (6, 8) meets row + col == 14, and both would turn into 2W.
                    SDICT.put(index,
                            new SpecialSquare("2L", 2, false, ScrabbleSystem.DL_COLOR));
                } else if (row == col && row == 5 || row == col && row == 9 || row == 5 && col == 9
                        || row == 9 && col == 5) {
                    // Triple letters at (5, 5), (9, 9), (5, 9) and (9, 5), again placed ahead of
                    // the diagonal 2W rules they would otherwise match.
                    SDICT.put(index, new SpecialSquare("3L", 3, false,
                            ScrabbleSystem.TL_COLOR));
                } else if (row == col) {
                    // What is left of the main diagonal after the cases above, namely rows 1 to 4
                    // and 10 to 13, becomes double word.
                    SDICT.put(index,
                            new SpecialSquare("2W", 2, true, ScrabbleSystem.DW_COLOR));
                } else if (row + col == SIZE - 1) {
                    // The anti-diagonal, where row + col is 14, for example (1, 13) or (13, 1), is
                    // double word except where an earlier branch matched.
                    SDICT.put(index,
                            new SpecialSquare("2W", 2, true, ScrabbleSystem.DW_COLOR));
                } else if (col == 3 && (row == 0 || row == (SIZE - 1) / 2 || row == SIZE - 1)) {
                    // Double letters at column 3 in rows 0, 7 and 14.
                    SDICT.put(index, new SpecialSquare("2L", 2, false,
                            ScrabbleSystem.DL_COLOR));
                } else if (SIZE - col == 4
                        && (row == 0 || row == (SIZE - 1) / 2 || row == SIZE - 1)) {
                    // SIZE - col == 4 means column 11, the mirror of column 3.
                    SDICT.put(index, new SpecialSquare("2L", 2, false,
                            ScrabbleSystem.DL_COLOR));
                } else if (row == 3 && (col == 0 || col == (SIZE - 1) / 2 || col == SIZE - 1)) {
                    // Row 3 in columns 0, 7 and 14, the transposed form of the column-3 rule.
                    SDICT.put(index, new SpecialSquare("2L", 2, false,
                            ScrabbleSystem.DL_COLOR));
                } else if (SIZE - row == 4
                        && (col == 0 || col == (SIZE - 1) / 2 || col == SIZE - 1)) {
                    // SIZE - row == 4 means row 11, the mirror of row 3.
                    SDICT.put(index, new SpecialSquare("2L", 2, false,
                            ScrabbleSystem.DL_COLOR));
                } else if (col == 1 && (row == 5 || row == 9)) {
                    // Triple letters at (5, 1) and (9, 1); the next branch mirrors them to column
                    // 13.
                    SDICT.put(index, new SpecialSquare("3L", 3, false,
                            ScrabbleSystem.TL_COLOR));
                } else if (col == 13 && (row == 5 || row == 9)) {
                    SDICT.put(index, new SpecialSquare("3L", 3, false,
                            ScrabbleSystem.TL_COLOR));
                } else if (col == 2 && (row == 8 || row == 6)) {
                    // Double letters at (6, 2) and (8, 2); the next branch mirrors them to column
                    // 12.
                    SDICT.put(index,
                            new SpecialSquare("2L", 2, false, ScrabbleSystem.DL_COLOR));
                } else if (col == 12 && (row == 8 || row == 6)) {
                    SDICT.put(index,
                            new SpecialSquare("2L", 2, false, ScrabbleSystem.DL_COLOR));
                } else if ((col == 9 || col == 5) && (row == 1 || row == 13)) {
                    // Triple letters at (1, 5), (1, 9), (13, 5) and (13, 9).
                    SDICT.put(index, new SpecialSquare("3L", 3, false,
                            ScrabbleSystem.TL_COLOR));
                } else if ((col == 8 || col == 6) && (row == 2 || row == 12)) {
                    // Double letters at (2, 6), (2, 8), (12, 6) and (12, 8).
                    SDICT.put(index,
                            new SpecialSquare("2L", 2, false, ScrabbleSystem.DL_COLOR));
                } else {
                    // Every square not matched above is plain, so all 225 indices get an entry.
                    SDICT.put(index, new PlainSquare());
                }
            }
        }

        // Every index from 0 to 48 first gets a PlainSquare, then three entries are replaced with
        // premium squares because put overwrites an existing key.
        testsquaredict = new HashMap<Integer, Square>(49);
        for (int k = 0; k < 49; k++) {
            testsquaredict.put(k, new PlainSquare());
        }

        testsquaredict.put(24, new SpecialSquare("Double Word", 2, true,
                ScrabbleSystem.DW_COLOR));
        testsquaredict.put(32, new SpecialSquare("Double Letter", 2, false,
                ScrabbleSystem.DL_COLOR));
        testsquaredict.put(39, new SpecialSquare("Triple Word", 3, true,
                ScrabbleSystem.TW_COLOR));

        // BOARD comes from Board.DEFAULT; SDICT is not handed to it in this block.
        BOARD = Board.DEFAULT;
    }

    static {
        // Builds 98 letter tiles keyed 0 to 97 in one contiguous range per letter, each key equal
        // to the tile's third argument and each label holding letter and score; for example keys
        // 68 to 71 are four "D 2" tiles worth 2. The counts are 12 E, 9 A, 9 I, 8 O, 6 each of N,
        // R and T, 4 each of L, S, U and D, 3 G, 2 each of B, C, M, P, F, H, V, W and Y, and one
        // each of K, J, X, Q and Z.
        DEFAULTTILES = new HashMap<Integer, LetterTile>();

        for (int i = 0; i < 12; i++) {
            DEFAULTTILES.put(i, new LetterTile("E 1", 1, i));
        }
        for (int i = 12; i < 21; i++) {
            DEFAULTTILES.put(i, new LetterTile("A 1", 1, i));
        }
        for (int i = 21; i < 30; i++) {
            DEFAULTTILES.put(i, new LetterTile("I 1", 1, i));
        }
        for (int i = 30; i < 38; i++) {
            DEFAULTTILES.put(i, new LetterTile("O 1", 1, i));
        }
        for (int i = 38; i < 44; i++) {
            DEFAULTTILES.put(i, new LetterTile("N 1", 1, i));
        }
        for (int i = 44; i < 50; i++) {
            DEFAULTTILES.put(i, new LetterTile("R 1", 1, i));
        }
        for (int i = 50; i < 56; i++) {
            DEFAULTTILES.put(i, new LetterTile("T 1", 1, i));
        }
        for (int i = 56; i < 60; i++) {
            DEFAULTTILES.put(i, new LetterTile("L 1", 1, i));
        }
        for (int i = 60; i < 64; i++) {
            DEFAULTTILES.put(i, new LetterTile("S 1", 1, i));
        }
        for (int i = 64; i < 68; i++) {
            DEFAULTTILES.put(i, new LetterTile("U 1", 1, i));
        }

        for (int i = 68; i < 72; i++) {
            DEFAULTTILES.put(i, new LetterTile("D 2", 2, i));
        }
        for (int i = 72; i < 75; i++) {
            DEFAULTTILES.put(i, new LetterTile("G 2", 2, i));
        }

        for (int i = 75; i < 77; i++) {
            DEFAULTTILES.put(i, new LetterTile("B 3", 3, i));
        }
        for (int i = 77; i < 79; i++) {
            DEFAULTTILES.put(i, new LetterTile("C 3", 3, i));
        }
        for (int i = 79; i < 81; i++) {
            DEFAULTTILES.put(i, new LetterTile("M 3", 3, i));
        }
        for (int i = 81; i < 83; i++) {
            DEFAULTTILES.put(i, new LetterTile("P 3", 3, i));
        }

        for (int i = 83; i < 85; i++) {
            DEFAULTTILES.put(i, new LetterTile("F 4", 4, i));
        }
        for (int i = 85; i < 87; i++) {
            DEFAULTTILES.put(i, new LetterTile("H 4", 4, i));
        }
        for (int i = 87; i < 89; i++) {
            DEFAULTTILES.put(i, new LetterTile("V 4", 4, i));
        }
        for (int i = 89; i < 91; i++) {
            DEFAULTTILES.put(i, new LetterTile("W 4", 4, i));
        }
        for (int i = 91; i < 93; i++) {
            DEFAULTTILES.put(i, new LetterTile("Y 4", 4, i));
        }

        DEFAULTTILES.put(93, new LetterTile("K 5", 5, 93));

        DEFAULTTILES.put(94, new LetterTile("J 8", 8, 94));
        DEFAULTTILES.put(95, new LetterTile("X 8", 8, 95));

        DEFAULTTILES.put(96, new LetterTile("Q 10", 10, 96));
        DEFAULTTILES.put(97, new LetterTile("Z 10", 10, 97));

    }

    /**
     * Bag of letter tiles for the current game.
     */
    private static final Bag BAG = Bag.DEFAULT;
    /**
     * Shared source of special tiles for purchaseSpecial.
     */
    private static final Store STORE = Store.DEFAULT;

    /**
     * Players are keyed 0 to n - 1 in list order and the first one becomes current, though its
     * current flag is only set later by endTurn. With an empty list, playernum is 0 and
     * currentplayer stays null.
     */
    public ScrabbleSystem(final List<Player> plist) {
        playernum = plist.size();
        int i = 0;
        PMAP = new HashMap<Integer, Player>(playernum);
        for (Player p : plist) {
            PMAP.put(i, p);
            i++;
            currentplayer = PMAP.get(0);
        }
    }

    /**
     * The outgoing player is dealt before the turn moves, so it refills to seven letters.
     * turncount also counts each skipped turn. For example, with three players and player 2
     * ending, player 0 is next; if player 0 has a pending skip, isSkipped consumes it and play
     * moves to player 1. Each pass drops one pending skip, so the loop ends at the first player
     * reached with none.
     */
    public void endTurn() {
        currentplayer.setCurrent(false);
        turncount++;
        deal(currentplayer);
        currentturn = (currentturn + 1) % playernum;
        currentplayer = PMAP.get(currentturn);
        while (currentplayer.isSkipped()) {
            turncount++;
            currentturn = ((currentturn + 1) % playernum);
            currentplayer = PMAP.get(currentturn);
        }
        currentplayer.setCurrent(true);
    }

    /**
     * max starts at -1, so any score of 0 or more replaces it. Every player tied at the top gets a
     * win line and the rest get loss lines: scores 10, 10 and 4 give two winners and one loser.
     */
    public List<String> endGame() {
        List<String> result = new ArrayList<String>();
        int max = min;
        for (Player p : PMAP.values()) {
            if (p.getScore() > max) {
                max = p.getScore();
            }
        }
        for (Player p : PMAP.values()) {
            if (p.getScore() == max) {
                result.add(p.gameWon());
            }
        }
        for (Player p : PMAP.values()) {
            if (p.getScore() != max) {
                result.add(p.gameLost());
            }
        }
        return result;
    }

    /**
     * The owner is set only after the player accepts the tile, so when the player cannot afford it
     * the exception is rethrown and setOwner is never reached.
     */
    public void purchaseSpecial(SpecialTile tile) throws IllegalStateException {
        SpecialTile newtile = STORE.purchase(tile);
        try {
            currentplayer.purchaseSpecial(newtile);
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
            throw e;
        }
        newtile.setOwner(currentplayer);
    }

    /**
     * The board must accept the placement before the tile leaves the hand, so a rejected placement
     * leaves hand and owner unchanged.
     */
    public void placeSpecialTile(int r, int c, SpecialTile tile)
            throws IllegalArgumentException {
        if (currentplayer.hasTile(tile)) {
            try {
                BOARD.placeSpecialTiles(r, c, tile);
                tile.setOwner(currentplayer);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
                throw e;
            }
            currentplayer.removeHand(Arrays.asList(tile));
        } else {
            System.out.println("Player " + currentplayer.toString()
                    + " does not have neccesary special tile " + tile + " to make that move.");

            throw new IllegalArgumentException("Player " + currentplayer.toString()
                    + " does not have neccesary special tile " + tile + " to make that move.");
        }
    }
    public void placeLetterTile(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles) throws IllegalArgumentException {
        int score = 0;
        int sum = 0;
        // A total of zero across all players is taken to mean no word has been played yet, which
        // sends this move through initPlace instead of placeLetterTiles.
        for (Player p : PMAP.values()) {
            sum += p.getScore();
        }

        List<Tile> missing = new ArrayList<Tile>();
        // Every tile is checked before the board is touched, and the error lists all missing
        // tiles, not just the first one found.
        for (Tile t : tiles) {
            if (!currentplayer.hasTile(t)) {
                missing.add(t);
            }
        }
        if (missing.size() > 0){
            System.out.println("Player " + currentplayer.toString()
                    + " does not have neccesary tiles " + missing + " to make that move.");
            throw new IllegalArgumentException("Player " + currentplayer.toString()
                    + " does not have neccesary tiles " + missing + " to make that move.");
        }

        if (sum == 0) {
            try {
                score = BOARD.initPlace(rclist, tiles);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
                throw e;
            }
        } else {
            try {
                score = BOARD.placeLetterTiles(rclist, tiles);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
                throw e;
            }
        }
        // Hand and score change only after the board has accepted the tiles and returned a score.
        currentplayer.removeHand(tiles);
        currentplayer.updateScore(score);
    }

    /**
     * The tiles go back into the bag before the deal, so a player may draw some of them again; the
     * request is for exactly as many tiles as were returned.
     */
    public void exchange(List<LetterTile> tiles) {
        currentplayer.removeHand(tiles);
        BAG.add(tiles);
        currentplayer.addHand(BAG.deal(tiles.size()));
    }
    
    public boolean challenge(String word, Player challenged, Player challenger) {
        // The last-played value is reduced to lowercase letters only; a value rendering as "[C 3,
        // A 1, T 1]" becomes "cat". Every one of those letters must occur somewhere in word:
        // "Cats" passes and "dog" throws.
        String played = BOARD.lastPlayed().getValue().toString();
        played = played.replaceAll("[^A-Za-z]+", "");
        played = played.replaceAll("\\s+","");
        played = played.toLowerCase();
        for (int i = 0; i < played.length(); i++) {
            if (word.toLowerCase().indexOf(played.charAt(i)) == -1) {
                throw new IllegalArgumentException("Incorrect challenge made " + word);
            }
        }
        // The check itself is delegated to the challenger's own challenge object, with the word in
        // lowercase.
        return (challenger.challenge(word.toLowerCase(), challenged));
    }

    /**
     * True only when the bag is empty and at least one player's hand, special tiles included, is
     * empty.
     */
    public boolean isEnd() {
        boolean empty = false;
        for (Player p : PMAP.values()) {
            empty = empty || p.isEmptyHand();
        }
        if (BAG.isEmpty() && empty) {
            return true;
        }
        return false;
    }

    public void activateSpecialTiles(List<Pair<Integer, Integer>> rclist) {
        BOARD.activateSpecialTile(rclist);
    }
    
    public List<SpecialTile> getSpecialTiles(){
        return Arrays.asList(SpecialTile.values());
    }
    
    /**
     * numToAdd counts letters only, so held specials do not reduce the refill; afterwards every
     * letter tile in the hand, old or new, has p as owner.
     */
    public void deal(Player p) {
        int n = p.numToAdd();
        p.addHand(BAG.deal(n));
        for (Tile t : p.letterHand()) {
            t.setOwner(p);
        }
        
    }

    public Player getCurrent() {
        return currentplayer;
    }
    /**
     * Picks the player with the highest key whose name differs from the current player's. Matching
     * is by toString, so a player sharing the current name is also passed over; if no one
     * qualifies, max stays -1 and HashMap.get returns null.
     */
    public Player lastPlayerNotCurr() {
        int max =-1;
        for (Integer i : PMAP.keySet()) {
            if (max < i && (!PMAP.get(i).toString().equals(currentplayer.toString()))){
                max = i;
            }
        }
        return PMAP.get(max);
    }
}
