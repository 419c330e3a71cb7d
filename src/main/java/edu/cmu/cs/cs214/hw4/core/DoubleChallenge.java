package edu.cmu.cs.cs214.hw4.core;

import java.util.List;

import javafx.util.Pair;

/**
 * Challenge the last word played.
 */
class DoubleChallenge implements Challenge {
    private Dictionary dict;
    private Board board = ScrabbleSystem.BOARD;
    private Player challenger;
    private Bag bag = Bag.DEFAULT;

    DoubleChallenge(Player challenger) {
        dict = ScrabbleSystem.DICT;
        this.challenger = challenger;
    }

    /**
     * challenge on word.
     *
     * @param word   being challenged
     * @param challenged player who made the word
     * @return if the challenge is successful.
     */
    @Override
    public boolean execute(String word, Player challenged) {
        // A word missing from the dictionary makes the challenge succeed.
        if (!dict.isIn(word)) {
            //update board
            Pair<List<Pair<Integer, Integer>>, List<LetterTile>> pair = board.lastPlayed();
            // The removed tiles go back into Bag.DEFAULT.
            bag.add(pair.getValue());
            int score = board.removeLast();
            //score the challenged the negative of score played
            challenged.updateScore(-score);
            return true;
        }
        //challenger loses a turn
        challenger.skipTurn();
        return false;
    }
}
