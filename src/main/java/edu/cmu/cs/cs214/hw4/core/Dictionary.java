package edu.cmu.cs.cs214.hw4.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keep track of the dictionary of this game.
 */
enum Dictionary {
    DEFAULT("words.txt");

    private Path file;
    private List<String> wordList;
    private Set<String> dict;

    Dictionary(String file) {
        // The path is relative to the working directory, so the game must be started from the
        // project root.
        this.file = Paths.get("src/main/java/edu/cmu/cs/cs214/hw4/core/resources", file);
        try {
            wordList = Files.readAllLines(this.file);
        } catch (IOException e) {
            // A read failure stops initialization of the enum constant, so the dictionary can
            // never be used in that run.
            throw new RuntimeException("Cannot find dictionary " + file + " : " + e);
        }
        // Each whole line is one word, and lookups are exact and case-sensitive.
        dict = new HashSet<>(wordList);
    }

    /**
     * Check if word is in the dictionary.
     *
     * @param word the word to check
     * @return true if this word is in the dictionary
     */
    boolean isIn(String word) {
        return dict.contains(word);
    }

    /**
     * add word into the dictionary.
     *
     * @param word to add
     */
    void add(String word) {
        // Changes the shared instance for every caller for the rest of the run.
        dict.add(word);
    }

    /**
     * remove word from the dictionary.
     *
     * @param word to remove
     */
    void remove(String word) {
        dict.remove(word);
    }
}
