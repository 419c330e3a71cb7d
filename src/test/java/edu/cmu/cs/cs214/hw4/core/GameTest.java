package edu.cmu.cs.cs214.hw4.core;

import java.util.Arrays;
import java.util.List;

import javafx.util.Pair;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test the functionality of the game with manually created players.
 */
public class GameTest {
    Player P1 = new Player("Bob", 0);
    Player P2 = new Player("Rob", 1);
    ScrabbleSystem sys = new ScrabbleSystem(Arrays.asList(P1, P2));

    /** Gives the current player the tiles, which the system only lets a player lay from hand. */
    private void place(List<Pair<Integer, Integer>> rclist, List<LetterTile> tiles) {
        sys.getCurrent().addHand(tiles);
        sys.placeLetterTile(rclist, tiles);
    }

    @Test
    public void testGame() {
        //P1 places BO
        place(Arrays.asList(new Pair(7, 7), new Pair(7, 8)),
                Arrays.asList(new LetterTile("B", 3, 0), new LetterTile("O", 1, 1)));
        // The challenge succeeds, so BO is taken off the board and P1's 8 points are removed,
        // leaving 0.
        P2.challenge("bo", P1);
        //challenge is valid, P1 score 0
        Assert.assertEquals(P1.getScore(), Integer.valueOf(0));

        sys.endTurn();
        //P2 put BOX on top of the initial word
        place(Arrays.asList(new Pair(7, 7), new Pair(7, 8), new Pair(7, 9)),
                Arrays.asList(new LetterTile("B", 3, 0), new LetterTile("O", 1, 1),
                        new LetterTile("X", 8, 2)));
        P1.challenge("box", P2);
        //challenge isn't valid, so P1 lose a turn
        Assert.assertTrue(P1.isSkipped());
        //P2 scores 24 for BOX
        Assert.assertEquals(P2.getScore(), Integer.valueOf(24));

        sys.purchaseSpecial(SpecialTile.REVERSEORDER);
        //buying a reverse order costs P2 20 points
        Assert.assertEquals(P2.getScore(), Integer.valueOf(4));
        //place the reverse order on (7,10)
        sys.placeSpecialTile(7, 10, SpecialTile.REVERSEORDER);
        sys.endTurn();
        //It's P1's turn, BOXE
        place(Arrays.asList(new Pair(7, 10)),
                Arrays.asList(new LetterTile("E", 1, 3)));
        Assert.assertEquals(P1.getTurn(), 0);
        //It's natural order, P2 not skipped
        Assert.assertEquals(P2.getTurn(), 1);
        //Flip the reverse order tile just placed
        sys.activateSpecialTiles(Arrays.asList(new Pair(7, 10)));
        //It's reverseOrder so now it's P1's turn
        Assert.assertEquals(P1.getTurn(), 1);
        //It's reverseOrder so P2 is skipped
        Assert.assertEquals(P2.getTurn(), 0);

        sys.endTurn();
        //P1 plays seven Z tiles
        place(Arrays.asList(new Pair(7, 6), new Pair(7, 5), new Pair(7, 4), new Pair(7, 3),
                        new Pair(7, 2), new Pair(7, 1), new Pair(7, 0)),
                Arrays.asList(new LetterTile("Z", 10, 5), new LetterTile("Z", 10, 6), new LetterTile("Z", 10, 7),
                        new LetterTile("Z", 10, 8), new LetterTile("Z", 10, 9), new LetterTile("Z", 10, 10),
                        new LetterTile("Z", 10, 11)));
        // Seven Z tiles worth 10 each are expected to bring P1 to 342.
        Assert.assertEquals(P1.getScore(), Integer.valueOf(342));

        //P1 buys three special tiles
        sys.purchaseSpecial(SpecialTile.ABSORB);
        sys.purchaseSpecial(SpecialTile.NEGATIVEPOINT);
        sys.purchaseSpecial(SpecialTile.BOOM);
        // The three purchases together cost 342 - 162 = 180.
        Assert.assertEquals(P1.getScore(), Integer.valueOf(162));
        //place boom tile on (8, 6)
        sys.placeSpecialTile(8, 6, SpecialTile.BOOM);
        sys.endTurn();
        Assert.assertTrue(P2.isCurrent());
        Assert.assertEquals(P2.getScore(), Integer.valueOf(4));
        //P2 plays three O tiles over the boom tile
        place(Arrays.asList(new Pair(8, 5), new Pair(8, 6), new Pair(8, 7)),
                Arrays.asList(new LetterTile("O", 1, 13), new LetterTile("O", 1, 14), new LetterTile("O", 1, 15)));
        //score before the boom tile is activated
        Assert.assertEquals(Integer.valueOf(34), P2.getScore());
        sys.activateSpecialTiles(Arrays.asList(new Pair(8, 5), new Pair(8, 6), new Pair(8, 7)));
        // Activating BOOM takes away the 30 gained, leaving 4.
        Assert.assertEquals(Integer.valueOf(4), P2.getScore());

        sys.endTurn();
        Assert.assertTrue(P1.isCurrent());
        //absorb on (7,3) negative point on (7,4)
        sys.placeSpecialTile(7, 3, SpecialTile.ABSORB);
        sys.placeSpecialTile(7, 4, SpecialTile.NEGATIVEPOINT);
        sys.endTurn();

        Assert.assertTrue(P2.isCurrent());
        Assert.assertEquals(Integer.valueOf(4), P2.getScore());
        Assert.assertEquals(Integer.valueOf(162), P1.getScore());
        //turn over absorb and negative point
        place(Arrays.asList(new Pair(7, 3), new Pair(7, 4)),
                Arrays.asList(new LetterTile("O", 1, 17), new LetterTile("A", 1, 18)));
        sys.activateSpecialTiles(Arrays.asList(new Pair(7, 3), new Pair(7, 4)));
        // OA scores 33 for P2; ABSORB moves those 33 to P1 (162 to 195) and NEGATIVEPOINT takes
        // twice 33 from P2: 4 + 33 - 33 - 66 = -62.
        Assert.assertEquals(Integer.valueOf(-62), P2.getScore());
        Assert.assertEquals(Integer.valueOf(195), P1.getScore());
    }
}
