/*
 * Checks Dictionary.DEFAULT against the word file it loads: every line of the file must be found,
 * made-up strings must not be, and add and remove must change membership at once. The enum
 * constant is shared, so each test sees any words earlier tests left in it.
 */
package edu.cmu.cs.cs214.hw4.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DictionaryTest {
    String filename;
    Dictionary dict;

    @Before
    public void setUp() throws IOException {
        // Same file and folder that Dictionary.DEFAULT reads; the relative path resolves against
        // the working directory, so the tests must run from the directory holding src.
        filename = "words.txt";
        dict = Dictionary.DEFAULT;
    }

    @Test
    public void testisIn() throws IOException {
        for (String word :
                Files.readAllLines(Paths.get(
                "src/main/java/edu/cmu/cs/cs214/hw4/core/resources", filename))) {
            // Lookup matches whole lines as exact strings, so every line read from the file must
            // be present.
            Assert.assertTrue(dict.isIn(word));
        }
        Assert.assertTrue(!dict.isIn("hhaaa"));
        Assert.assertTrue(!dict.isIn("zzzllk"));
        Assert.assertTrue(!dict.isIn("barnskkel"));
        Assert.assertTrue(!dict.isIn("yarlanj"));
    }

    @Test
    public void testAdd() {
        // All four strings must be absent before adding; the test does not remove them afterwards.
        Assert.assertTrue(!dict.isIn("adol"));
        Assert.assertTrue(!dict.isIn("zygite"));
        Assert.assertTrue(!dict.isIn("barnsla"));
        Assert.assertTrue(!dict.isIn("yarla"));
        dict.add("adol");
        dict.add("zygite");
        dict.add("barnsla");
        dict.add("yarla");
        Assert.assertTrue(dict.isIn("adol"));
        Assert.assertTrue(dict.isIn("zygite"));
        Assert.assertTrue(dict.isIn("barnsla"));
        Assert.assertTrue(dict.isIn("yarla"));
    }

    @Test
    public void testRemove() throws IOException {
        for (String word :
                Files.readAllLines(Paths.get(
                        "src/main/java/edu/cmu/cs/cs214/hw4/core/resources", filename))) {
            Assert.assertTrue(dict.isIn(word));
            // Removes each file word in turn and checks that it is gone at once, then puts it
            // back, so the shared dictionary is whole for the tests that run after this one.
            dict.remove(word);
            Assert.assertTrue(!dict.isIn(word));
            dict.add(word);
        }
    }
}
