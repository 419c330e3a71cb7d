package edu.cmu.cs.cs214.hw4.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enum which contains a list of the items that can be bought from the store.
 * Each store comes loaded with all the special tiles.
 */
enum Store {
	
	/**
	 * The default store.
	 */
	DEFAULT(Arrays.asList(SpecialTile.values()));
	
	/**
	 * Maps each tile to its price, taken from the tile's own cost.
	 */
	private Map<SpecialTile, Integer> items;
	
    /**
     * Builds a store out of a list of EXTRA items.
     * @param tiles list of EXTRA items to be included in store
     */
    private Store(List<SpecialTile> tiles) {
    	// Sized to the tile count; a duplicate tile in the list just overwrites its entry.
    	items = new HashMap<SpecialTile, Integer>(tiles.size());
    	for (SpecialTile t : tiles)
    		items.put(t, t.getCost());
    }
    
    /**
     * Allows player to purchase item from store
     * @param tile the item they'd like to purchase
     * @return the tile purchased
     */
    SpecialTile purchase(SpecialTile tile) {
    	return tile;
    }
}
