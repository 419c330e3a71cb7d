/*
 * Entry point that, on the Swing event thread, builds the main window around a StartScreen, sizes
 * it to its contents and shows it; closing the window exits the program.
 */
package edu.cmu.cs.cs214.hw4.gui;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Main class runs the Scrabble + Stuff program.
 *
 */
public class Main {

	private static final String TITLE = "Scrabble With Stuff";
	
	public static void main(String[] args) {
		
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				
				JFrame game = new JFrame(Main.TITLE);
				game.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				
				StartScreen start = new StartScreen(game);
		        start.setOpaque(true);
		        game.add(start);
		        
		        game.validate();
		        
		        game.pack();
		        game.setVisible(true);
		        game.setResizable(true);
		        
				
			}
		});
		
		
	}
	
}
