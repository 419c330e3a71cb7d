package edu.cmu.cs.cs214.hw4.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each constant copies its source map, so dealing never drains ScrabbleSystem's tile maps. DEFAULT
 * gets a random seed; TEST uses a fixed seed 31 so its deals repeat from run to run.
 */
enum Bag {
    DEFAULT(new HashMap<>(ScrabbleSystem.DEFAULTTILES), new Random().nextInt()),
    TEST(new HashMap<>(ScrabbleSystem.BAGTEST), 31);
    private Map<Integer, LetterTile> bag;
    private Random generator;
    private Map<Integer, LetterTile> tiles;
    private int size;

    Bag(Map<Integer, LetterTile> tiles, int seed) {
        this.tiles = tiles;
        this.bag = new HashMap<>(tiles.size());
        bag.putAll(tiles);
        size = bag.size();
        generator = new Random(seed);
    }

    /**
     * Set the bag back to original value
     */
    void getNew() {
        // Restores a fresh copy of the full tile map, so later removals by deal leave the stored
        // tiles untouched.
        bag = new HashMap<>(tiles);
    }

    /**
     * add the tiles from exchange back into bag
     *
     * @param tiles exchanged
     */
    void add(List<LetterTile> tiles) {
        for (LetterTile t : tiles) {
            // Tiles are keyed by getKey, so a tile whose key is already in the bag replaces that
            // entry instead of adding a second one.
            bag.put(t.getKey(), t);
        }
        // size counts every added tile, duplicates included. It sets the key range that deal draws
        // from.
        this.size += tiles.size();
    }

    /**
     * Check if the bag is empty
     *
     * @return true if empty
     */
    Boolean isEmpty() {
        return bag.isEmpty();
    }

    /**
     * Deal n number of tiles and removed them from the bag
     *
     * @param n number of tiles to deal
     * @return List of new tiles
     */
    List<LetterTile> deal(int n) {
        List<LetterTile> result = new ArrayList<>(n);
        // With fewer than n tiles left, every remaining tile is returned and the result is shorter
        // than n.
        if (bag.size() < n) {
            result = new ArrayList<>(bag.values());
            bag.clear();
            return result;
        }
        int i = 0;
        int rand = 0;
        while (i < n) {
            // Draws a key from 0 to size inclusive. Misses are retried, so the loop only ends
            // after n keys that are present have been found.
            rand = generator.nextInt(size + 1);
            if (bag.containsKey(rand)) {
                result.add(bag.get(rand));
                bag.remove(rand);
                i++;
            }
        }
        return result;
    }
}
