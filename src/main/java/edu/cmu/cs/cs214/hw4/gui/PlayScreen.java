package edu.cmu.cs.cs214.hw4.gui;

import static edu.cmu.cs.cs214.hw4.core.ScrabbleSystem.PMAP;
import static edu.cmu.cs.cs214.hw4.core.ScrabbleSystem.SDICT;
import static java.awt.Color.BLACK;

import edu.cmu.cs.cs214.hw4.core.LetterTile;
import edu.cmu.cs.cs214.hw4.core.Player;
import edu.cmu.cs.cs214.hw4.core.ScrabbleSystem;
import edu.cmu.cs.cs214.hw4.core.SpecialTile;
import edu.cmu.cs.cs214.hw4.core.Tile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javafx.util.Pair;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

/**
 * Contains code for creating a GUI for use with a Scrabble game. Is not used directly but
 * is used by other classes for its main functionality of playing screens.
 */

class PlayScreen extends JPanel {
    private static final long serialVersionUID = 7210239240574411905L;
    // Variables to represent game
    /** The ScrabbleSystem the GUI is initialized for. */
    private ScrabbleSystem game;
    /** The fixed size of the board, it is 15x15. */
    private final int boardSize;
    /** The fixed number of players playing at the start of the game. */
    private final int playerNum;
    /** The player whose turn it currently is. */
    private Player currPlayer;
    /** List of tiles on the board. */
    private List<TileButton> board;
    /** Columns on the top of the GUI displaying information about the players. */
    private List<Pair<JLabel, JLabel>> playerStatusList;
    // Variables for each player
    /** List of letter tiles in each players hand. */
    private List<Pair<Player, List<TileButton>>> playerLetterRackList;
    /** List of special tiles in each players hand. */
    private List<Pair<Player, List<TileButton>>> playerSpecialRackList;
    // Associated GUI components
    private JLabel currPlayerLabel;
    private JLabel instructionLabel;
    private JLabel helpLabel;
    private JLabel challengeLabel;
    private JLabel endGameLabel;
    private JPanel boardPanel;
    private JPanel playerInfoPanel;
    private JPanel playerActionPanel;
    private JPanel rackPanel;
    private JPanel helpPanel;
    // GUI-use variables
    private Tile lastTile;
    /**
     * Label and button of each square changed in the current move, kept so they can be restored on
     * clear.
     */
    private List<Pair<String, TileButton>> lastTiles;
    private List<Pair<String, TileButton>> specialsPlaced;
    private List<Pair<Player, SpecialTile>> specialsInfo;
    /**
     * Set while a rack tile has been picked and not yet dropped on the board.
     */
    private boolean pressed = false;
    private boolean specialplace = false;
    private boolean letterplace = false;
    private boolean touched = false;
    /**
     * While set, every handler returns at once. It is set during challenges and after the game
     * ends.
     */
    private boolean freeze = false;
    private boolean challenge = false;
    /**
     * Counter that anonymous listeners read at the moment they are created.
     */
    private int index;
    // Lists for use with ScrabbleSystem methods
    private List<Pair<Integer, Integer>> moverclist;
    /**
     * Kept in step with moverclist: the nth tile goes to the nth coordinate.
     */
    private List<Tile> movetiles;
    private List<TileButton> rackClearList;
    private List<Integer> selectionList;
    /**
     * Squares that already held BOOM and received a tile in the current move.
     */
    private List<Pair<Integer, Integer>> boomList;
    // Action Panel Buttons
    private JButton clear;
    private JButton placeWord;
    private JButton placeSpecial;
    private JButton exchange;
    private JButton endTurn;
    private JButton quit;
    private JButton completePurchase;
    // Dropdown menu for selecting purchases
    private JComboBox<SpecialTile> purchase;
    // GUI that pops up when player decides to challenge
    private List<JFrame> popup;
    // Constructor for initializing PlayScreen variables
    PlayScreen(ScrabbleSystem game) {
        this.game = game;
        boardSize = ScrabbleSystem.SIZE;
        // playerNum is read from PMAP once. It sizes the status grid and bounds the challenge
        // loop.
        playerNum = PMAP.size();
        // Store current player in PlayScreen
        currPlayer = game.getCurrent();
        // Initialize player's letter rack list containing tiles stored as TileButtons
        playerLetterRackList = new ArrayList<>();
        for (Player p : PMAP.values()) {
            List<TileButton> rack = new ArrayList<>();
            for (Tile t : p.letterHand()) {
                TileButton tile = new TileButton(t.toString());
                tile.setTile(t);
                rack.add(tile);
            }
            playerLetterRackList.add(new Pair<Player, List<TileButton>>(p, rack));
        }
        // Initialize player's special rack list containing tiles stored as TileButtons
        playerSpecialRackList = new ArrayList<>();
        for (Player p : PMAP.values()) {
            List<TileButton> rack = new ArrayList<>();
            for (Tile t : p.specialHand()) {
                TileButton tile = new TileButton(t.toString());
                tile.setTile(t);
                rack.add(tile);
            }
            playerSpecialRackList.add(new Pair<Player, List<TileButton>>(p, rack));
        }
        // Initialize player status with players on top and their scores on bottom
        playerStatusList = new ArrayList<Pair<JLabel, JLabel>>(playerNum);
        for (Player p : PMAP.values()) {
            playerStatusList.add(new Pair<JLabel, JLabel>(new JLabel(p.toString()), new JLabel("SCORE: " + p.getScore().toString())));
        }
        // Initialize current player label
        currPlayerLabel = new JLabel("CURRENT PLAYER: " + currPlayer.toString() + System.lineSeparator() + "SCORE: " + currPlayer.getScore());
        // Initialize help label used to give instructions or when error occurs
        helpLabel = new JLabel();
        endGameLabel = new JLabel();
        instructionLabel = new JLabel("Click on rack in order of selection to select and on board to place.");
        challengeLabel = new JLabel();
        // Panels
        boardPanel = new JPanel();
        rackPanel = new JPanel();
        playerInfoPanel = new JPanel();
        playerActionPanel = new JPanel();
        helpPanel = new JPanel();
        // Initialize buttons in action panel
        clear = new JButton("CLEAR");
        placeWord = new JButton("PLACE WORD");
        placeSpecial = new JButton("PLACE SPECIAL");
        exchange = new JButton("EXCHANGE");
        endTurn = new JButton("END TURN");
        quit = new JButton("QUIT");
        completePurchase = new JButton("PURCHASE");
        purchase = new JComboBox<>(SpecialTile.values());
        // Initialize empty lists
        lastTiles = new ArrayList<>();
        moverclist = new ArrayList<>();
        movetiles = new ArrayList<>();
        rackClearList = new ArrayList<>();
        selectionList = new ArrayList<>();
        specialsPlaced = new ArrayList<>();
        specialsInfo = new ArrayList<>();
        boomList = new ArrayList<>();
        popup = new ArrayList<>(playerNum);
        for (Player p : PMAP.values()) {
            popup.add(new JFrame(p + "'s Challenge"));
        }
        // Called to initialize all GUI components
        initializeAll();
    }
    // Method for updating GUI variables for each player
    void updateAll() {
        currPlayer = game.getCurrent();
        // Fresh frames for the next round of challenges, one per player in PMAP.values() order.
        popup = new ArrayList<>(playerNum);
        for (Player p : PMAP.values()) {
            popup.add(new JFrame(p + "'s Challenge"));
        }
        for (Pair<String, TileButton> p : specialsPlaced) {
            TileButton t = p.getValue();
            if (t.getTile() != null && !t.getTile().isLetterTile()) {
                // A placed special shows its real name only to its owner. Other players see the
                // square's original label, saved when the special was placed.
                if (t.getOwner().toString().equals(currPlayer.toString())) {
                    t.setText(t.getTile().toString());
                } else {
                    t.setText(p.getKey());
                }
            }
        }
        // A new label object replaces the old one, so it reaches the screen only because
        // playerInfoPanel is emptied and rebuilt below.
        currPlayerLabel = new JLabel("CURRENT PLAYER: " + currPlayer.toString() + System.lineSeparator() + "SCORE: " + currPlayer.getScore());
        // Racks are rebuilt from each player's hand, so buttons from the previous rack are dropped
        // along with their listeners.
        playerLetterRackList = new ArrayList<>();
        for (Player p : PMAP.values()) {
            List<TileButton> rack = new ArrayList<>();
            for (Tile t : p.letterHand()) {
                TileButton tile = new TileButton(t.toString());
                tile.setTile(t);
                rack.add(tile);
            }
            playerLetterRackList.add(new Pair<Player, List<TileButton>>(p, rack));
        }
        playerSpecialRackList = new ArrayList<>();
        for (Player p : PMAP.values()) {
            List<TileButton> rack = new ArrayList<>();
            for (Tile t : p.specialHand()) {
                TileButton tile = new TileButton(t.toString());
                tile.setTile(t);
                rack.add(tile);
            }
            playerSpecialRackList.add(new Pair<Player, List<TileButton>>(p, rack));
        }
        playerStatusList = new ArrayList<Pair<JLabel, JLabel>>(playerNum);
        for (Player p : PMAP.values()) {
            playerStatusList.add(new Pair<JLabel, JLabel>(new JLabel(p.toString()), new JLabel("SCORE: " + p.getScore().toString())));
        }
        playerInfoPanel.removeAll();
        initializePlayerInfoPanel();
        rackPanel.removeAll();
        initializeRack();
        // After removeAll and re-adding on a shown container, Swing needs revalidate and repaint
        // to lay out and draw the new children.
        playerInfoPanel.revalidate();
        rackPanel.revalidate();
        playerInfoPanel.repaint();
        rackPanel.repaint();
    }
    // Method for initializing the boardPanel
    void initializeBoardPanel() {
        board = new ArrayList<TileButton>();
        // 15 × 15 gives 225 squares, and SDICT supplies the label and colour for each index.
        for (int i = 0; i < boardSize * boardSize; i++) {
            board.add(new TileButton(SDICT.get(i).toString()));
            board.get(i).setBackground(SDICT.get(i).getColor());
        }
        boardPanel.setLayout(new GridLayout(boardSize, boardSize));
        index = 0;
        for (TileButton tile : board) {
            tile.addActionListener(new ActionListener() {
                // The field initializer runs when each listener is built, so it fixes the square
                // number for that loop pass. Reading the shared index field inside actionPerformed
                // would give its later value instead.
                private final int i = index;
                public void actionPerformed(ActionEvent e) {
                    // Disable interactions when challenging
                    if (freeze) return;
                    // Prevents double selection
                    if (selectionList.contains(i)) return;
                    // Convert to board row and column
                    int row = i / boardSize;
                    int col = i % boardSize;
                    // Prompt to select something from rack if nothing selected
                    if (!pressed) {
                        helpLabel.setText("Please select tile to place.");
                        return;
                    }
                    // Add coordinates to boomlist
                    if (tile.getTile() != null && tile.getTile().equals(SpecialTile.BOOM)) {
                        boomList.add(new Pair<Integer, Integer>(row, col));
                    }
                    // Saved so clearSelection can put the square's label back if the move is
                    // abandoned.
                    String prevText = tile.getText();
                    // Set fields of destination tile
                    tile.setText(lastTile.toString());
                    tile.setTile(lastTile);
                    tile.setOwner(currPlayer);
                    // Store previously selected
                    moverclist.add(new Pair<Integer, Integer>(row, col));
                    lastTiles.add(new Pair<>(prevText, board.get(i)));
                    selectionList.add(i);
                    pressed = false;
                    // touched marks that the board was changed this turn, which blocks exchange
                    // until CLEAR is pressed.
                    touched = true;
                }
            });
            tile.setBorder(new LineBorder(BLACK));
            // With the content area unfilled and the button opaque, the background colour set
            // above fills the square.
            tile.setContentAreaFilled(false);
            tile.setOpaque(true);
            boardPanel.add(tile);
            index++;
        }
        boardPanel.setVisible(true);
    }
    // Initialize the rack and set certain tiles visible/invisible
    void initializeRack() {
        rackPanel.setLayout(new GridLayout(1, 0));
        // Letter rack
        for (Pair<Player, List<TileButton>> pair : playerLetterRackList) {
            for (TileButton button : pair.getValue()) {
                button.setBackground(new Color(240, 230, 140));
                button.setBorder(new LineBorder(BLACK));
                button.setContentAreaFilled(false);
                button.setOpaque(true);
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Disable interactions when challenging
                        if (freeze) return;
                        // Unlike the special rack, a second letter click before placing is
                        // accepted. lastTile is replaced and movetiles grows past moverclist,
                        // which PLACE WORD then rejects.
                        pressed = true;
                        letterplace = true;
                        lastTile = button.getTile();
                        movetiles.add(lastTile);
                        rackClearList.add(button);
                        // The button is hidden rather than removed so clearSelection can show it
                        // again through rackClearList.
                        button.setVisible(false);
                    }
                });
                // Buttons and listeners are made for every player, but only the current player's
                // rack is added to the panel.
                if (pair.getKey().toString().equals(currPlayer.toString())) {
                    rackPanel.add(button);
                }
            }
        }
        // Special rack
        for (Pair<Player, List<TileButton>> pair : playerSpecialRackList) {
            for (TileButton button : pair.getValue()) {
                button.setBackground(new Color(128, 0, 128));
                button.setBorder(new LineBorder(BLACK));
                button.setContentAreaFilled(false);
                button.setOpaque(true);
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Disable interactions when challenging
                        if (freeze) return;
                        // Only one special can be held at a time, until it is dropped on the
                        // board.
                        if (pressed) {
                            helpLabel.setText("Please place selected tile on board.");
                            return;
                        }
                        pressed = true;
                        specialplace = true;
                        lastTile = button.getTile();
                        movetiles.add(lastTile);
                        rackClearList.add(button);
                        button.setVisible(false);
                    }
                });
                if (pair.getKey().toString().equals(currPlayer.toString())) {
                    rackPanel.add(button);
                }
            }
        }
        rackPanel.setVisible(true);
    }
    // Creates a panel that contains players' information
    void initializePlayerInfoPanel() {
        playerInfoPanel.setLayout(new GridLayout(2, 1));
        playerInfoPanel.add(currPlayerLabel);
        JPanel statusGrid = new JPanel();
        // Names fill the first row and scores the second, in the same order, so each score sits
        // under its name. Three players give a 2 by 3 grid.
        statusGrid.setLayout(new GridLayout(2, playerNum));
        for (Pair<JLabel, JLabel> pair : playerStatusList) {
            statusGrid.add(pair.getKey());
        }
        for (Pair<JLabel, JLabel> pair : playerStatusList) {
            statusGrid.add(pair.getValue());
        }
        playerInfoPanel.add(statusGrid);
        playerInfoPanel.setVisible(true);
    }
    // Creates a panel that the player uses to interact with the game
    void initializePlayerActionPanel() {
        // Set layout
        playerActionPanel.setLayout(new GridLayout(0, 1));
        // Initialize button to place a word & add behavior to button
        placeWord.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                // Check that each tile is associated with a coordinate
                assert moverclist.size() == movetiles.size();
                // Prompt for player to finish tile selection before pressing
                if (pressed) {
                    helpLabel.setText("Please place selected tile on board.");
                    return;
                }
                // Prompt for player when no tiles are selected
                if (movetiles.size() == 0) {
                    helpLabel.setText("Please select tiles to place.");
                    return;
                }
                // Prevents word from being placed when each tile corresponds to specific letter in a word is not selected in any order
                if (movetiles.size() != moverclist.size()) {
                    helpLabel.setText("Please place tiles one by one when placing");
                    clearSelection();
                    return;
                }
                // Prevents word from being placed when a non-letter tile is selected
                for (Tile t : movetiles) {
                    if (!t.isLetterTile()) {
                        helpLabel.setText("Please use only letter tiles when placing a word." + System.lineSeparator() + "Please make another selection.");
                        clearSelection();
                        return;
                    }
                }
                // Prevents word from being placed unless only letters were selected
                if (!letterplace || specialplace) {
                    helpLabel.setText("Please use only letter tiles when placing a word." + System.lineSeparator() + "Please make another selection.");
                    clearSelection();
                    return;
                }
                // Place the selected tiles at selected location
                List<LetterTile> letters = new ArrayList<>();
                // The cast relies on the isLetterTile check above.
                for (Tile t : movetiles) {
                    letters.add((LetterTile) t);
                }
                try {
                    // The word is committed to the game before anyone is asked whether to
                    // challenge.
                    game.placeLetterTile(moverclist, letters);
                } catch (IllegalArgumentException ex) {
                    helpLabel.setText(ex.getMessage() + System.lineSeparator() + "Please make another selection.");
                    clearSelection();
                    return;
                }
                // The word is on the board and the turn ends with the challenges, so the next
                // player starts untouched.
                touched = false;
                // check to see if any players challenge the move
                List<String> failed = new ArrayList<>();
                // Starts at 1 and counts only players who get a frame; the submit listener depends
                // on this count.
                index = 1;
                // This loop shows all the frames without waiting for a reply. Answers arrive later
                // through the listeners below, and those are what clear freeze.
                for (int i = 0; i < playerNum && !challenge; i++) {
                    // Disable all interactions while challenging takes place
                    helpLabel.setText("Please challenge in order of turn!");
                    freeze = true;
                    // Get player to challenge:
                    Player p = PMAP.get(i);
                    // Current player cannot challenge their own move
                    if (p.toString().equals(currPlayer.toString())) continue;
                    // Create and handle pop-up GUI to query if user would like to challenge
                    JFrame frame = popup.get(i);
                    // Closing with the window button would leave freeze set with no way out, so
                    // only CHALLENGE or CANCEL may dismiss the frame.
                    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    JPanel panel = new JPanel(new GridLayout(3,1));
                    JPanel buttonPanel = new JPanel(new GridLayout(1, 2));
                    JLabel instructiona = new JLabel("Please type in word made by last move that you wish to challenge.");
                    JLabel instructionb = new JLabel("Please press SUBMIT or CANCEL to proceed.");
                    JLabel instructionc = new JLabel("NOTE: Window can only be closed by the cancel button!");
                    JTextArea input = new JTextArea();
                    JButton submit = new JButton("CHALLENGE");
                    JButton cancel = new JButton("CANCEL");
                    submit.addActionListener(new ActionListener() {
                        // Copies the challenger's position when the listener is created. index
                        // starts at 1 and grows only for players who get a frame, so the last
                        // frame built holds playerNum - 1. With three players, the two challengers
                        // get 1 and 2, and only the one with 2 finishes the move on a failed
                        // challenge. Inside this listener, i means this field, not the loop
                        // variable.
                        final int i = index;
                        public void actionPerformed(ActionEvent e) {
                            boolean success = false;
                            String word = input.getText();
                            try {
                                success = game.challenge(word, currPlayer, p);
                            } catch (IllegalArgumentException ex) {
                                helpLabel.setText(ex.getMessage());
                                return;
                            }
                            helpLabel.setText("");
                            challengeLabel.setText("");
                            // A successful challenge undoes the tentative placement.
                            // clearSelection restores labels and rack buttons, no specials fire,
                            // and the turn passes.
                            if (success) {
                                input.setText("");
                                clearSelection();
                                challenge = true;
                                letterplace = false;
                                specialplace = false;
                                moverclist.clear();
                                movetiles.clear();
                                lastTiles.clear();
                                selectionList.clear();
                                if (!failed.isEmpty()) {
                                    // List.toString gives the form "[A failed, B failed]" ahead of
                                    // the successful challenger's name.
                                    challengeLabel.setText(failed + " " + p + "'s challenge successful");
                                } else {
                                    challengeLabel.setText(p + "'s challenge successful");
                                }
                                game.endTurn();
                                frame.setVisible(false);
                                frame.dispose();
                                // The move is settled, so no other challenger's frame may answer
                                // it; updateAll then makes fresh frames.
                                for (JFrame other : popup) {
                                    other.dispose();
                                }
                                // updateAll must follow endTurn so that currPlayer, the racks and
                                // the scores show the next player.
                                updateAll();
                                freeze = false;
                                challenge =false;
                            } else {
                                input.setText("");
                                failed.add(p + " failed");
                                if (i == playerNum - 1) {
                                    // Specials under the new word fire before the coordinate list
                                    // is cleared and before endTurn moves to the next player.
                                    // removeTilesForBoom then blanks the area around each BOOM
                                    // recorded during placement.
                                    game.activateSpecialTiles(moverclist);
                                    removeTilesForBoom(moverclist);
                                    letterplace = false;
                                    specialplace = false;
                                    moverclist.clear();
                                    movetiles.clear();
                                    lastTiles.clear();
                                    selectionList.clear();
                                    challengeLabel.setText(failed.toString());
                                    failed.clear();
                                    freeze = false;
                                    helpLabel.setText("Word placed!");
                                    game.endTurn();
                                    updateAll();
                                    if (game.isEnd()) {
                                        helpLabel.setText("Game has ended!");
                                        // Once the game ends, freeze stays set, so every handler
                                        // ignores input from here on.
                                        endGameLabel.setText(game.endGame().toString());
                                        freeze = true;
                                    }
                                }
                                // A failed challenger has had their say, so the frame closes.
                                frame.setVisible(false);
                                frame.dispose();
                            }
                        }
                    });
                    buttonPanel.add(submit);
                    cancel.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // On cancel, only the frame of the player lastPlayerNotCurr returns
                            // completes the move. Any other cancel just closes its own frame and
                            // leaves the board frozen for the remaining answers.
                            if (game.lastPlayerNotCurr().toString().equals(p.toString())) {
                                game.activateSpecialTiles(moverclist);
                                removeTilesForBoom(moverclist);
                                letterplace = false;
                                specialplace = false;
                                moverclist.clear();
                                movetiles.clear();
                                lastTiles.clear();
                                selectionList.clear();
                                if (!failed.isEmpty()) {
                                    challengeLabel.setText(failed.toString());
                                } else {
                                    challengeLabel.setText("");
                                }
                                failed.clear();
                                freeze = false;
                                helpLabel.setText("Word placed!");
                                game.endTurn();
                                updateAll();
                                if (game.isEnd()) {
                                    helpLabel.setText("Game has ended!");
                                    endGameLabel.setText(game.endGame().toString());
                                    freeze = true;
                                }
                            }
                            frame.setVisible(false);
                            frame.dispose();
                        }
                    });
                    buttonPanel.add(cancel);
                    JPanel instructionPanel = new JPanel(new GridLayout(3, 1));
                    instructionPanel.add(instructiona);
                    instructionPanel.add(instructionb);
                    instructionPanel.add(instructionc);
                    panel.add(instructionPanel);
                    panel.add(input);
                    panel.add(buttonPanel);
                    panel.setVisible(true);
                    frame.add(panel);
                    frame.validate();
                    frame.pack();
                    frame.setVisible(true);
                    frame.setResizable(true);
                    index++;
                }
            }
        });
        playerActionPanel.add(placeWord);
        // Initialize button to place a special & add behavior to button
        placeSpecial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                // Check that each tile is associated with a coordinate
                assert moverclist.size() == movetiles.size();
                // Prompt for player to finish tile selection before pressing
                if (pressed) {
                    helpLabel.setText("Please place selected tile on board.");
                    return;
                }
                // Prompt for player when no tiles are selected
                if (movetiles.size() == 0) {
                    helpLabel.setText("Please select tiles to place.");
                    return;
                }
                // Prompt for player to select only one tile when placing a special
                if (movetiles.size() != 1) {
                    helpLabel.setText("Please place special tiles one by one." + System.lineSeparator() + "Please make another selection.");
                    clearSelection();
                    return;
                }
                // Prevents special from being placed with letters
                for (Tile t : movetiles) {
                    if (t.isLetterTile()) {
                        helpLabel.setText("Please place special tiles one by one." + System.lineSeparator() + "Please make another selection.");
                        clearSelection();
                        return;
                    }
                }
                // Prevents special from being placed unless only specials were selected
                if (letterplace || !specialplace) {
                    helpLabel.setText("Please use only special tiles when placing one." + System.lineSeparator() + "Please make another selection.");
                    clearSelection();
                    return;
                }
                // Place the selected special tile at selected location
                SpecialTile special = (SpecialTile) movetiles.get(0);
                try {
                    game.placeSpecialTile(moverclist.get(0).getKey(), moverclist.get(0).getValue(), special);
                } catch (IllegalArgumentException ex) {
                    helpLabel.setText(ex.getMessage() + System.lineSeparator() + "Please make another selection.");
                    clearSelection();
                    return;
                }
                // Store placed special tile
                specialsPlaced.add(new Pair<String, TileButton>(SDICT.get(moverclist.get(0).getKey() * boardSize + moverclist.get(0).getValue()).toString(), board.get(moverclist.get(0).getKey() * boardSize + moverclist.get(0).getValue())));
                specialsInfo.add(new Pair<Player, SpecialTile>(currPlayer, special));
                // Clear lists with stored values
                letterplace = false;
                specialplace = false;
                moverclist.clear();
                movetiles.clear();
                lastTiles.clear();
                selectionList.clear();
                // Emptied so that a later CLEAR does not show the placed special on the rack
                // again.
                rackClearList.clear();
                helpLabel.setText("Special Tile placed!");
            }
        });
        playerActionPanel.add(placeSpecial);
        // Initialize button to exchange & add behavior to button
        exchange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                // Prompt for player when no tiles are selected
                if (movetiles.size() == 0) {
                    helpLabel.setText("Please select tiles to exhange.");
                    return;
                }
                // Tiles must be cleared before exchanging
                if (touched) {
                    helpLabel.setText("Please remove any selections on board and make another selection.");
                    clearSelection();
                    return;
                }
                // For each selected letter tile
                List<LetterTile> letters = new ArrayList<>();
                for (Tile t : movetiles) {
                    // Only letter tiles go back into the bag.
                    if (!t.isLetterTile()) {
                        helpLabel.setText("Please use only letter tiles when exchanging." + System.lineSeparator() + "Please make another selection.");
                        pressed = false;
                        clearSelection();
                        return;
                    }
                    letters.add((LetterTile) t);
                }
                game.exchange(letters);
                helpLabel.setText("Tiles exchanged!");
                assert lastTiles.isEmpty();
                pressed = false;
                clearSelection();
                // Exchanging uses up the turn.
                game.endTurn();
                updateAll();
                if (game.isEnd()) {
                    helpLabel.setText("Game has ended!");
                    endGameLabel.setText(game.endGame().toString());
                    freeze = true;
                }
            }
        });
        playerActionPanel.add(exchange);
        // Add purchase panel
        playerActionPanel.add(purchase);
        completePurchase.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                SpecialTile tile = (SpecialTile) purchase.getSelectedItem();
                try {
                    game.purchaseSpecial(tile);
                } catch (IllegalStateException ex) {
                    helpLabel.setText(ex.getMessage());
                }
                // Runs whether or not the purchase was accepted, so the racks always match the
                // game. The rebuilt racks show every tile, so the selection is put back first.
                clearSelection();
                pressed = false;
                touched = false;
                updateAll();
            }
        });
        playerActionPanel.add(completePurchase);
        // Change the previously selected tiles back
        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                helpLabel.setText("Tiles cleared!");
                clearSelection();
                // clearSelection leaves pressed and touched alone, so this button resets them.
                pressed = false;
                touched = false;
            }
        });
        playerActionPanel.add(clear);
        // Initialize button to end turn & call game's endturn() & add behavior to button
        endTurn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                // Tentative board labels are reverted before the turn passes.
                clearSelection();
                pressed = false;
                touched = false;
                helpLabel.setText("New Turn!");
                game.endTurn();
                updateAll();
                if (game.isEnd()) {
                    helpLabel.setText("Game has ended!");
                    endGameLabel.setText(game.endGame().toString());
                    freeze = true;
                }
            }
        });
        playerActionPanel.add(endTurn);
        // Initialize button to quit
        quit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable interactions when challenging
                if (freeze) return;
                // Clear all selections
                clearSelection();
                helpLabel.setText("Player " + currPlayer + " has quit!");
                // After a quit, freeze is set and never cleared, so the board stops responding.
                endGameLabel.setText(game.endGame().toString());
                // Disable interactions
                freeze = true;
            }
        });
        playerActionPanel.add(quit);
        playerActionPanel.setVisible(true);
    }
    // Clear all selections
    void clearSelection() {
        // Restores each square's label as it was saved at drop time.
        for (Pair<String, TileButton> pair : lastTiles) {
            TileButton b = pair.getValue();
            b.setText(pair.getKey());
        }
        for (TileButton b : rackClearList) {
            b.setVisible(true);
        }
        // A special whose square was covered in this move gets its owner and tile back, because
        // the board click replaced both. specialsPlaced and specialsInfo are read by the same
        // index.
        for (int i = 0; i < specialsPlaced.size(); i++) {
            Pair<String, TileButton> pair = specialsPlaced.get(i);
            int row  = board.indexOf(pair.getValue()) / boardSize;
            int col = board.indexOf(pair.getValue()) % boardSize;
            if (moverclist.contains(new Pair<Integer, Integer>(row, col))) {
                pair.getValue().setOwner(specialsInfo.get(i).getKey());
                pair.getValue().setTile(specialsInfo.get(i).getValue());
            }
        }
        letterplace = false;
        specialplace = false;
        moverclist.clear();
        movetiles.clear();
        selectionList.clear();
        // BOOM squares from an abandoned move must not fire on a later placement.
        boomList.clear();
    }
    // Initialize panel to show instructions, help messages, challenge results and end game results
    void initializeHelpPanel() {
        helpPanel.setLayout(new GridLayout(0, 1));
        helpPanel.add(instructionLabel);
        helpPanel.add(helpLabel);
        helpPanel.add(challengeLabel);
        helpPanel.add(endGameLabel);
    }
    // Initialize all internal JPanel components and GUI
    void initializeAll() {
        initializeBoardPanel();
        initializeRack();
        initializePlayerInfoPanel();
        // Listeners are attached here, so calling initializePlayerActionPanel a second time would
        // stack duplicate listeners on each button.
        initializePlayerActionPanel();
        initializeHelpPanel();
        // Add components to frame
        setLayout(new BorderLayout());
        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.Y_AXIS));
        // A large maximum size lets the vertical BoxLayout stretch the board while the rack keeps
        // its own height.
        boardPanel.setMaximumSize(new Dimension(100000,  100000));
        boardPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        rackPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        newPanel.add(boardPanel);
        newPanel.add(rackPanel);
        add(newPanel, BorderLayout.CENTER);
        add(playerInfoPanel, BorderLayout.NORTH);
        add(playerActionPanel, BorderLayout.EAST);
        add(helpPanel, BorderLayout.WEST);
    }
    // Method to remove tiles on board for the Boom special tile
    void removeTilesForBoom(List<Pair<Integer, Integer>> rclist) {
        // For each boom placed
        for (Pair<Integer, Integer> pair : boomList) {
            // Get row and column of boom
            int row = pair.getKey();
            int col = pair.getValue();
            // Get row of removed tiles and set board to not contain those tiles
            for (int r = Math.max(row - 3, 0); r <= row + 3 && r < boardSize; r++) {
                for (int c = Math.max(col - 3, 0); c <= col + 3 && c < boardSize; c++) {
                    // This local index shadows the field, so the listener counter is left
                    // untouched.
                    int index = r * boardSize + c;
                    if (board.get(index).getTile() != null) {
                        board.get(index).setText("");
                        board.get(index).setOwner(null);
                        board.get(index).setTile(null);
                    }
                }
            }
        }
        boomList.clear();
    }
}
