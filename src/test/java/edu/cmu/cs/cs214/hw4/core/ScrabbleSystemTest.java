/*
 * Each test gets a fresh three-player system and resets the shared board and bag in setUp, because
 * the Board and Bag constants keep their state across tests. It then drives the game only through
 * ScrabbleSystem calls and checks hands, scores, skip flags and turn order. Tests that need a word
 * on the board use layWord, which hands the current player the tiles and places them along row 7,
 * the row the Lose Next Turn special is laid in.
 */
package edu.cmu.cs.cs214.hw4.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.util.Pair;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests turns, exchanges, specials, challenges and the end of a game through the calls that the
 * play screen makes into ScrabbleSystem.
 */
public class ScrabbleSystemTest {
    /**
     * JUnit builds a new test object for each test, so these players start with no score or hand
     * each time, and the turn checks expect play to pass in the order Ann, Bob, Cat.
     */
    private final Player ann = new Player("Ann", 0);
    private final Player bob = new Player("Bob", 1);
    private final Player cat = new Player("Cat", 2);
    private final ScrabbleSystem sys = new ScrabbleSystem(Arrays.asList(ann, bob, cat));

    @Before
    public void setUp() {
        // The board and the bag are shared constants, so each test starts them afresh.
        ScrabbleSystem.BOARD.getNew(ScrabbleSystem.SDICT);
        Bag.DEFAULT.getNew();
    }

    /** The current player is given the letters and lays them from (7, 7) rightwards. */
    private List<Pair<Integer, Integer>> layWord(String... letters) {
        List<Pair<Integer, Integer>> rclist = new ArrayList<>();
        List<LetterTile> tiles = new ArrayList<>();
        for (int i = 0; i < letters.length; i++) {
            rclist.add(new Pair<>(7, 7 + i));
            // Each tile is worth 1 and gets its own key, 200 upward, so the letters of one word
            // never share a key.
            tiles.add(new LetterTile(letters[i], 1, 200 + i));
        }
        sys.getCurrent().addHand(tiles);
        sys.placeLetterTile(rclist, tiles);
        return rclist;
    }

    @Test
    public void exchangeReplacesTheTilesAndKeepsTheHandSize() {
        // Keys past the bag's range are never drawn, so the exchanged tiles can't come back.
        List<LetterTile> given = Arrays.asList(new LetterTile("Q", 10, 500),
                new LetterTile("Z", 10, 501));
        ann.addHand(given);
        // After the deal Ann holds the two given tiles plus dealt ones, and the exchange must swap
        // out both and leave her with seven.
        sys.deal(ann);
        sys.exchange(given);
        assertEquals(7, ann.letterHand().size());
        assertFalse(ann.hasTile(given.get(0)) || ann.hasTile(given.get(1)));
    }

    @Test
    public void endTurnRefillsPassesWrapsAndSkipsLoseNextTurnOnce() {
        // Ending Ann's first turn is expected to fill her empty hand to seven and pass play to
        // Bob.
        sys.endTurn();
        assertEquals(7, ann.letterHand().size());
        assertSame(bob, sys.getCurrent());
        sys.endTurn();
        sys.endTurn();
        assertSame(ann, sys.getCurrent());
        // Ann sets off Lose Next Turn under her own word.
        ann.updateScore(SpecialTile.LOSETURN.getCost());
        sys.purchaseSpecial(SpecialTile.LOSETURN);
        sys.placeSpecialTile(7, 7, SpecialTile.LOSETURN);
        // The word's first letter lands on (7, 7), the square holding the special, and
        // Board.activateSpecialTile sets off each special it finds there once and removes it.
        sys.activateSpecialTiles(layWord("A", "T"));
        sys.endTurn();
        sys.endTurn();
        sys.endTurn();
        // Three ends from Ann would come back round to her, so getting Bob shows that Ann's next
        // turn was passed over.
        assertSame(bob, sys.getCurrent());
        sys.endTurn();
        sys.endTurn();
        // Two more ends land on Ann again, so the skip lasts for only one turn.
        assertSame(ann, sys.getCurrent());
    }

    @Test
    public void specialPurchaseAndPlacementRefused() {
        ann.updateScore(10);
        assertThrows(IllegalStateException.class,
                () -> sys.purchaseSpecial(SpecialTile.NEGATIVEPOINT));
        assertEquals(Integer.valueOf(10), ann.getScore());
        assertTrue(ann.specialHand().isEmpty());
        // Ann holds no BOOM, so placing one is expected to be refused.
        assertThrows(IllegalArgumentException.class,
                () -> sys.placeSpecialTile(0, 0, SpecialTile.BOOM));
        ann.updateScore(30);
        sys.purchaseSpecial(SpecialTile.NEGATIVEPOINT);
        layWord("A", "T");
        // (7, 7) now holds the letter A, and Board.placeSpecialTiles rejects a square that holds a
        // letter.
        assertThrows(IllegalArgumentException.class,
                () -> sys.placeSpecialTile(7, 7, SpecialTile.NEGATIVEPOINT));
        assertTrue(ann.hasTile(SpecialTile.NEGATIVEPOINT));
    }

    @Test
    public void placingOneOfTwoEqualSpecialsKeepsTheOther() {
        ann.updateScore(2 * SpecialTile.BOOM.getCost());
        sys.purchaseSpecial(SpecialTile.BOOM);
        sys.purchaseSpecial(SpecialTile.BOOM);
        // The two BOOMs are the same enum constant, so the check is that placing one removes just
        // one.
        sys.placeSpecialTile(0, 0, SpecialTile.BOOM);
        assertEquals(Arrays.asList(SpecialTile.BOOM), ann.specialHand());
    }

    @Test
    public void innerTripleLetterSquareTriplesTheLetter() {
        List<LetterTile> tiles = Arrays.asList(new LetterTile("M", 3, 300),
                new LetterTile("I", 1, 301));
        ann.addHand(tiles);
        sys.placeLetterTile(Arrays.asList(new Pair<>(5, 5), new Pair<>(5, 6)), tiles);
        assertEquals(Integer.valueOf(3 * 3 + 1), ann.getScore());
    }

    @Test
    public void challengeWordWithoutThePlaysLettersRefused() {
        layWord("B", "O");
        // "cat" uses neither B nor O from the last play, so the challenge is expected to fail
        // without skipping Bob.
        assertThrows(IllegalArgumentException.class, () -> sys.challenge("cat", ann, bob));
        assertFalse(bob.isSkipped());
    }

    @Test
    public void gameEndsWithEmptyBagAndHandAndListsEveryWinnerFirst() {
        assertFalse(sys.isEnd());
        Bag.DEFAULT.deal(ScrabbleSystem.DEFAULTTILES.size());
        assertTrue(sys.isEnd());
        ann.updateScore(5);
        bob.updateScore(2);
        cat.updateScore(5);
        // Ann and Cat tie on 5 and both win, listed in player order before Bob.
        assertEquals(Arrays.asList(ann.gameWon(), cat.gameWon(), bob.gameLost()), sys.endGame());
    }
}
