/*
 * Checks how Bag.TEST deals, takes tiles back and empties. The asserted counts show that each
 * fresh copy of its tile map holds 26 tiles, and setUp builds ten extra tiles to hand back through
 * add.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BagTest {
    Bag bag;
    List<LetterTile> added;

    @Before
    public void setUp() {
        int i = 26;
        added = new ArrayList<LetterTile>();
        // Builds tiles A to J with keys 27 to 36 and scores 0 to 9; since add stores tiles by key,
        // the counts asserted below hold only while these keys differ from those already in the
        // bag.
        for (char alphabet = 'A'; alphabet <= 'J'; alphabet++) {
            i++;
            added.add(new LetterTile(String.valueOf(alphabet),
                    alphabet - 65, i));
        }
        bag = Bag.TEST;
        // Bag.TEST is one shared enum constant, so its map is restored here before every test.
        bag.getNew();
    }

    @Test
    public void testisEmpty() {
        Assert.assertTrue(!bag.isEmpty());
        bag.deal(5);
        Assert.assertTrue(!bag.isEmpty());
        bag.deal(10);
        Assert.assertTrue(!bag.isEmpty());
        bag.add(added);
        Assert.assertTrue(!bag.isEmpty());
        // 26 - 5 - 10 + 10 = 21 tiles remain before this deal.
        bag.deal(12);
        //9 tiles left
        Assert.assertTrue(!bag.isEmpty());
        bag.deal(9);
        Assert.assertTrue(bag.isEmpty());
    }

    @Test
    public void testDeal() {
        Assert.assertTrue(!bag.isEmpty());
        List<LetterTile> testa = bag.deal(5);
        Assert.assertTrue(!bag.isEmpty());
        Assert.assertEquals(testa.size(), 5);
        for (Tile tile : testa) {
            Assert.assertTrue(tile.score(0) >= 0);
            Assert.assertTrue(tile.score(0) <= 26);
        }
        Assert.assertTrue(!bag.isEmpty());
        List<LetterTile> testb = bag.deal(30);
        // 26 - 5 = 21 tiles remain, fewer than 30, so deal takes its short branch and returns all
        // of them.
        Assert.assertEquals(testb.size(), 21);
        for (Tile tile : testb) {
            Assert.assertTrue(tile.score(0) >= 0);
            Assert.assertTrue(tile.score(0) <= 26);
        }
        Assert.assertTrue(bag.isEmpty());
    }

    @Test
    public void testAdd() {
        bag.add(added);
        Assert.assertTrue(!bag.isEmpty());
        bag.deal(27);
        Assert.assertTrue(!bag.isEmpty());
        // 26 + 10 - 27 = 9 tiles remain, fewer than 10, so deal hands over all nine and clears the
        // bag.
        bag.deal(10);
        Assert.assertTrue(bag.isEmpty());
    }

}
