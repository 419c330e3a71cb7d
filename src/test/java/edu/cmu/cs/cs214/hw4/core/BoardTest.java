/*
 * Exercises Board.TEST placement: opening words through initPlace, later words through
 * placeLetterTiles, and undoing through removeLast and removeLetterTiles. setUp resets the shared
 * board from the test square map and prepares B at (3,3) and O at (3,4) as the default opening.
 * Tests that must succeed catch IllegalArgumentException and fail on it, while the refusal tests
 * expect it. The lay helper builds short runs of A tiles for those refusal cases.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.util.Pair;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BoardTest {
    Board board;
    List<Pair<Integer, Integer>> testrc;
    List<LetterTile> testtile;
    /**
     * setUp copies only this map on each reset: the Square objects inside, which carry a used flag
     * through setUsed, are the same instances every time.
     */
    public static Map<Integer, Square> squaredict = ScrabbleSystem.testsquaredict;

    @Before
    public void setUp() {
        testrc = new ArrayList<Pair<Integer, Integer>>();
        testtile = new ArrayList<LetterTile>();
        testtile.add(new LetterTile("B", 3, 0));
        testtile.add(new LetterTile("O", 1, 1));
        testrc.add(new Pair<Integer, Integer>(3, 3));
        testrc.add(new Pair<Integer, Integer>(3, 4));
        board = Board.TEST;
        // Board.TEST is one enum constant shared by all tests, so it is reset here before each
        // one.
        board.getNew(new HashMap<>(squaredict));
    }

    @Test
    public void testCorrectPlace() {
        try {
            // B and O have face values 3 and 1; the asserted totals here and below follow from
            // Board's scoring over the test square map.
            Assert.assertEquals(8, board.initPlace(testrc, testtile));
            testrc = new ArrayList<Pair<Integer, Integer>>();
            // The second BO lies directly below the first, in row 4 columns 3 and 4, so each of
            // its letters also lines up under an opening letter in the same column.
            testrc.add(new Pair<Integer, Integer>(4, 3));
            testrc.add(new Pair<Integer, Integer>(4, 4));
            testtile = new ArrayList<LetterTile>();
            testtile.add(new LetterTile("B", 3, 3));
            testtile.add(new LetterTile("O", 1, 4));
            Assert.assertEquals(13, board.placeLetterTiles(testrc, testtile));
            testtile = new ArrayList<LetterTile>();
            testtile.add(new LetterTile("X", 8, 7));
            testrc = new ArrayList<Pair<Integer, Integer>>();
            // The X at (5,4) sits under the O at (4,4), extending column 4 downward.
            testrc.add(new Pair<Integer, Integer>(5, 4));
            Assert.assertEquals(30, board.placeLetterTiles(testrc, testtile));
            testtile = new ArrayList<LetterTile>();
            testtile.add(new LetterTile("A", 1, 13));
            testtile.add(new LetterTile("A", 1, 14));
            testtile.add(new LetterTile("A", 1, 15));
            testtile.add(new LetterTile("A", 1, 16));
            testtile.add(new LetterTile("A", 1, 17));
            testtile.add(new LetterTile("A", 1, 18));
            testtile.add(new LetterTile("A", 1, 19));
            testrc = new ArrayList<Pair<Integer, Integer>>();
            // Seven A tiles fill column 2 from row 0 to row 6, running alongside the B tiles at
            // (3,3) and (4,3) in column 3.
            testrc.add(new Pair<Integer, Integer>(0, 2));
            testrc.add(new Pair<Integer, Integer>(1, 2));
            testrc.add(new Pair<Integer, Integer>(2, 2));
            testrc.add(new Pair<Integer, Integer>(3, 2));
            testrc.add(new Pair<Integer, Integer>(4, 2));
            testrc.add(new Pair<Integer, Integer>(5, 2));
            testrc.add(new Pair<Integer, Integer>(6, 2));
            Assert.assertEquals(67, board.placeLetterTiles(testrc, testtile));
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
            System.out.println("SHOULDN'T HAPPEN");
            Assert.assertTrue(false);
        }
    }

    @Test
    public void testCorrectLastRemove() {
        try {
            int testscore = board.initPlace(testrc, testtile);
            // removeLast is expected to return exactly the score the opening earned.
            Assert.assertEquals(testscore, board.removeLast());
            testrc = new ArrayList<Pair<Integer, Integer>>();
            testtile = new ArrayList<LetterTile>();
            testtile.add(new LetterTile("B", 3, 30));
            testtile.add(new LetterTile("O", 1, 31));
            testrc.add(new Pair<Integer, Integer>(3, 3));
            testrc.add(new Pair<Integer, Integer>(3, 4));
            // The same letters on the same squares must be accepted again as an opening and score
            // the same, so the test relies on removeLast freeing those squares.
            int newtestscore = board.initPlace(testrc, testtile);
            Assert.assertEquals(testscore, newtestscore);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
            System.out.println("SHOULDN'T HAPPEN");
            Assert.assertTrue(false);
        }
    }

    @Test
    public void testCorrectRemove() {
        try {
            int testscore = board.initPlace(testrc, testtile);
            int removed = board.removeLast();
            Assert.assertEquals(testscore, removed);
            testtile = new ArrayList<LetterTile>();
            testtile.add(new LetterTile("A", 1, 13));
            testtile.add(new LetterTile("A", 1, 14));
            testtile.add(new LetterTile("A", 1, 15));
            testtile.add(new LetterTile("A", 1, 16));
            testtile.add(new LetterTile("A", 1, 17));
            testtile.add(new LetterTile("A", 1, 18));
            testtile.add(new LetterTile("A", 1, 19));
            testrc = new ArrayList<Pair<Integer, Integer>>();
            // After the undo, seven A tiles in column 3, rows 0 to 6, are laid as a new opening
            // that passes through (3,3), the square the removed B held.
            testrc.add(new Pair<Integer, Integer>(0, 3));
            testrc.add(new Pair<Integer, Integer>(1, 3));
            testrc.add(new Pair<Integer, Integer>(2, 3));
            testrc.add(new Pair<Integer, Integer>(3, 3));
            testrc.add(new Pair<Integer, Integer>(4, 3));
            testrc.add(new Pair<Integer, Integer>(5, 3));
            testrc.add(new Pair<Integer, Integer>(6, 3));
            testscore = board.initPlace(testrc, testtile);
            // removeLetterTiles is given the same positions and tiles that initPlace just laid.
            board.removeLetterTiles(testrc, testtile);
            List<LetterTile> newtesttile = new ArrayList<LetterTile>();
            newtesttile.add(new LetterTile("X", 8, 7));
            List<Pair<Integer, Integer>> newtestrc = new ArrayList<Pair<Integer, Integer>>();
            newtestrc.add(new Pair<Integer, Integer>(5, 3));
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
            System.out.println("SHOULDN'T HAPPEN");
            Assert.assertTrue(false);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void widthIllegalArgument() throws Exception {
        testtile = new ArrayList<LetterTile>();
        testtile.add(new LetterTile("O", 1, 8));
        testtile.add(new LetterTile("X", 8, 9));
        testrc = new ArrayList<Pair<Integer, Integer>>();
        testrc.add(new Pair<Integer, Integer>(0, 7));
        testrc.add(new Pair<Integer, Integer>(0, 6));
        // The board is fresh from setUp with no opening laid; O and X go to (0,7) and (0,6), with
        // columns given in descending order, and the call must throw.
        board.placeLetterTiles(testrc, testtile);
    }

    @Test(expected = IllegalArgumentException.class)
    public void heightPositionInvalid() throws Exception {
        testtile = new ArrayList<LetterTile>();
        testtile.add(new LetterTile("H", 4, 10));
        testtile.add(new LetterTile("A", 1, 11));
        testrc = new ArrayList<Pair<Integer, Integer>>();
        testrc.add(new Pair<Integer, Integer>(7, 1));
        testrc.add(new Pair<Integer, Integer>(6, 1));
        // Mirrors the test above along rows: H and A go to (7,1) and (6,1), with rows in
        // descending order, no opening laid, and the call must throw.
        board.placeLetterTiles(testrc, testtile);
    }

    /** Lays an A at each (row, col) in rc, as the opening or as a later word. */
    private int lay(boolean opening, int... rc) {
        testrc = new ArrayList<Pair<Integer, Integer>>();
        testtile = new ArrayList<LetterTile>();
        // Reads rc as flat (row, col) pairs: lay(true, 3, 3, 3, 4) places A at (3,3) and (3,4)
        // with keys 40 and 42, since the key is 40 plus the array index, and each call starts
        // again at 40.
        for (int i = 0; i < rc.length; i += 2) {
            testrc.add(new Pair<Integer, Integer>(rc[i], rc[i + 1]));
            testtile.add(new LetterTile("A", 1, 40 + i));
        }
        // The flag picks initPlace for an opening and placeLetterTiles otherwise; the returned
        // score is ignored by the refusal test.
        return opening ? board.initPlace(testrc, testtile)
                : board.placeLetterTiles(testrc, testtile);
    }

    @Test
    public void placementRefusals() {
        // Not in one line, then a gap.
        Assert.assertThrows(IllegalArgumentException.class, () -> lay(true, 2, 2, 3, 3));
        Assert.assertThrows(IllegalArgumentException.class, () -> lay(true, 3, 3, 3, 5));
        // This opening is not wrapped in assertThrows, so the test also requires that the two
        // refused attempts above left no tiles on the board.
        lay(true, 3, 3, 3, 4);
        // Then a square taken, and a word that touches nothing.
        Assert.assertThrows(IllegalArgumentException.class, () -> lay(false, 3, 4));
        Assert.assertThrows(IllegalArgumentException.class, () -> lay(false, 0, 0));
        // The letters on the board fill the gap between (3,2) and (3,5).
        lay(false, 3, 2, 3, 5);
    }
}
