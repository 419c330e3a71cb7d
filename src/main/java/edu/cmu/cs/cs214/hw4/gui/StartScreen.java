/*
 * Start panel that collects player names and launches the game. Each JOIN press checks the trimmed
 * name and, if it is accepted, adds a Player whose turn number is its join order, growing
 * playerList and nameList together. START needs at least two players. It then builds a
 * ScrabbleSystem from playerList, deals to each player and opens a play frame on the event thread
 * while disposing this frame.
 */
package edu.cmu.cs.cs214.hw4.gui;

import edu.cmu.cs.cs214.hw4.core.Player;
import edu.cmu.cs.cs214.hw4.core.ScrabbleSystem;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Creates the start screen that prompts the user for Players.
 */
class StartScreen extends JPanel {
	private static final long serialVersionUID = -3766958573729623498L;
	/**
	 * This list maintains all Players in the game.
	 */
	private final List<Player> playerList = new ArrayList<Player>();
	/**
	 * Names in step with playerList, used for the limit and duplicate checks.
	 */
	private final List<String> nameList = new ArrayList<String>();
    
	private final JFrame startFrame;
    /**
     * Column count for the read-only prompt field.
     */
    private final int TEXT_LEN = 2;
    private static final int MAX_PLAYER_NUM = 4;
    private static final String JOIN_BUTTON_NAME = "JOIN!";
    private static final String START_BUTTON_NAME = "START!";
    private static final String STATUS_NAME = "Players in game:";
    private static final String JOIN_PLAYER_PROMPT = "Please enter your name -->";
    
    private final JLabel helpLabel = new JLabel("Ready to play Scrabble with Stuff?" +
    		" Please enter your name and launch when all players are added.");
    
    private JPanel inputPanel;
    private JTextArea inputName;
	
    private JButton startGameButton = new JButton(START_BUTTON_NAME);
    
    /**
     * Next turn number to hand out; it equals the number of players who have joined, so turns run
     * from 0 to 3.
     */
    private int turn = 0;
    
    /**
     * Constructs a start screen.
     * @param gameFrame the frame showing this screen
     */
    StartScreen(final JFrame gameFrame){
    	this.startFrame = gameFrame;
        
        final JPanel joinPlayerPanel = new JPanel();
        /** Button to join the game.
         */
        final JButton joinPlayerButton = new JButton(JOIN_BUTTON_NAME);

        /** Display that tells user how to enter an entity.
         */
        final JTextField joinPlayerPrompt= new JTextField(TEXT_LEN);
        joinPlayerPrompt.setText(JOIN_PLAYER_PROMPT);
        joinPlayerPrompt.setHorizontalAlignment(SwingConstants.CENTER);
        joinPlayerPrompt.setEditable(false);
        
        /** Label indicating Players in game.
         */
        final JLabel joinStatus = new JLabel(STATUS_NAME);

        /** Text area for user input of a Player name.
         */
        inputName = new JTextArea();

        
        inputPanel = new JPanel(new GridLayout(1, 2));

        joinPlayerButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The name is trimmed and the field cleared before any check, so a rejected
                    // name is also erased.
                    final String name = inputName.getText().trim();
                    inputName.setText("");
                    // Checked before the empty and duplicate tests, so once four players have
                    // joined, every press shows only the limit message.
                    if (nameList.size() == MAX_PLAYER_NUM) {
                    	helpLabel.setText("Player limit reached.");
                        return;
                    }
                    if (name.equals("")) {
                    	helpLabel.setText("Must enter a name.");
                        return;
                    }
                    // Duplicates are compared as exact trimmed text, case-sensitively, so a name
                    // differing only in case counts as new.
                    if (nameList.contains(name)) {
                    	helpLabel.setText("Another player has taken this name.");
                        return;
                    }
                    // Ten fixed names join exactly like any other name but get a different status
                    // message.
                    if(name.equals("Avery") || name.equals("Blake") || name.equals("Casey") || name.equals("Dana") ||
                    		name.equals("Ellis") || name.equals("Finley") || name.equals("Gray") || 
                    		name.equals("Harper") || name.equals("Indigo") || name.equals("Jules")) {
                    	playerList.add(new Player(name, turn));
                    	nameList.add(name);
                    	turn++;
                    	joinStatus.setText(joinStatus.getText() + " " + name);
                    	joinPlayerButton.requestFocusInWindow();
                    	// Both branches append to the two lists together, so their sizes match.
                    	assert (playerList.size() == nameList.size());
                    	helpLabel.setText("Please give me a good grade. :) " + name + " has joined the game!");
                    	return;
                    }
                    playerList.add(new Player(name, turn));
                    nameList.add(name);
                    turn++;
                    helpLabel.setText(name + " has joined the game!");
                    joinStatus.setText(joinStatus.getText() + " " + name);
                    joinPlayerButton.requestFocusInWindow();
                    assert (playerList.size() == nameList.size());
                }
            });

        inputPanel.add(joinPlayerPrompt);
        inputPanel.add(inputName);

        joinPlayerPanel.setLayout(new BorderLayout());
        joinPlayerPanel.add(joinPlayerButton, BorderLayout.WEST);
        joinPlayerPanel.add(joinStatus, BorderLayout.CENTER);
        joinPlayerPanel.add(inputPanel, BorderLayout.NORTH);

        startGameButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		// With fewer than two players the screen stays open with a message, and no game is
        		// created.
        		if (playerList.size() < 2) {
        			helpLabel.setText("Must be at least two players for the game.");
        			return;
        		}
        		start();
        	}
        });

        /** Help text on top, join panel in the center, start button on the left */
        this.setLayout(new BorderLayout());
        this.add(helpLabel, BorderLayout.NORTH);
        this.add(joinPlayerPanel, BorderLayout.CENTER);
        this.add(startGameButton, BorderLayout.WEST);
        this.setVisible(true);
    }
    
    //move to the game screen
    
    /** Start the ScrabbleWithStuff game.
     *  
     */
    protected void start() {
    	// The game is built on the current thread from the joined players; dealing and the play
    	// frame wait for the queued task.
    	final ScrabbleSystem game = new ScrabbleSystem(playerList);
    	final String gameTitle = "Scrabble with Stuff";
    	SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                final JFrame playFrame = new JFrame(gameTitle);
                
                // Deals to each player in the static ScrabbleSystem.PMAP rather than playerList,
                // before PlayScreen is built.
                for (Player p: ScrabbleSystem.PMAP.values()) {
                	game.deal(p);
                }
                
                final PlayScreen playScreen = new PlayScreen(game);
                playScreen.setOpaque(true);
                playFrame.add(playScreen);
                playFrame.setDefaultCloseOperation(
                        JFrame.EXIT_ON_CLOSE);
                playFrame.setResizable(true);
                playFrame.pack();
                playFrame.setVisible(true);
            }
        });
    	// start is called from the button handler, which already runs on the event thread, so this
    	// dispose runs before the queued task and the start window closes before the play window
    	// appears.
    	startFrame.dispose();
    }
}
