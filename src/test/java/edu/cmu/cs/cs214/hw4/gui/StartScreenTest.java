/*
 * A StartScreen with a null frame is driven by walking its component tree. join types a name into
 * the text areas and presses JOIN!, click presses buttons by their text, and label(n) reads the
 * n-th label, where label 0 holds messages and label 1 holds the player list.
 */
package edu.cmu.cs.cs214.hw4.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Tests joining players and starting a game on a start screen with no frame, as tests run with
 * no display.
 */
public class StartScreenTest {
    private final StartScreen screen = new StartScreen(null);

    /** Every component on the screen, in the order it was added; the help label comes first. */
    private List<Component> parts(Container c, List<Component> found) {
        for (Component k : c.getComponents()) {
            found.add(k);
            // Every Swing component is a Container, so the cast holds, and each child is listed
            // straight after its parent, depth first.
            parts((Container) k, found);
        }
        return found;
    }

    private void click(String name) {
        for (Component c : parts(screen, new ArrayList<>())) {
            // Every button with this text is pressed, not just the first.
            if (c instanceof JButton && ((JButton) c).getText().equals(name)) {
                ((JButton) c).doClick();
            }
        }
    }

    private void join(String name) {
        for (Component c : parts(screen, new ArrayList<>())) {
            if (c instanceof JTextArea) {
                ((JTextArea) c).setText(name);
            }
        }
        click("JOIN!");
    }

    private String label(int n) {
        // Only labels are counted for n, and get() throws if fewer than n + 1 labels exist.
        return ((JLabel) parts(screen, new ArrayList<>()).stream()
                .filter(c -> c instanceof JLabel).skip(n).findFirst().get()).getText();
    }

    @Test
    public void joinRefusesEmptyTakenAndFifthNamesAndStartNeedsTwo() {
        join("Ann");
        click("START!");
        assertEquals("Must be at least two players for the game.", label(0));
        // A name of only spaces counts as no name.
        join("  ");
        assertEquals("Must enter a name.", label(0));
        join("Ann");
        assertEquals("Another player has taken this name.", label(0));
        join("Bob");
        join("Cy");
        join("Di");
        join("Ed");
        // Ann, Bob, Cy and Di fill four places, so Ed is refused and left off the list.
        assertEquals("Player limit reached.", label(0));
        assertEquals("Players in game: Ann Bob Cy Di", label(1));
    }
}
