package edu.cmu.cs.cs214.hw4.core;

/**
 * Interface representing the action of challenging.
 */
interface Challenge {
    /**
     * challenge on word.
     *
     * @param word   being challenged
     * @param owner player who made the word
     * @return if the challenge is successful.
     */
    boolean execute(String word, Player owner);
}
